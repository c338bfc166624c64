/*
 * Checks the two banner classes through the AdViews they add to the activity's content view: views
 * start invisible, show and SetVisible toggle them, the rectangle's dp offsets become pixel
 * margins, and the smart banner's size is chosen from the screen in dp. The classes are driven
 * through static calls whose state outlives a single call, so each test's teardown destroys both,
 * letting the next test create fresh views. Screen size and density come from each test's
 * Robolectric qualifiers.
 */
package jp.co.belvatia.bwgext.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity built with that
     * test's qualifiers.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // Without this, the static state from one test would stop the next test's CreateAdView
        // from adding a view, as the create-once test shows.
        BWGRectangleAds.CallOnDestroy();
        BWGSmartBannerAds.CallOnDestroy();
    }

    /**
     * Keeps only AdView children, in child order, so index 0 is the first banner created.
     */
    private List<AdView> adViews() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<AdView> found = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) found.add((AdView) content.getChildAt(i));
        }
        return found;
    }

    private static void assertMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Comparing the four values as lists makes a failure show all of them at once.
        assertEquals(List.of(left, top, right, bottom), List.of(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void rectangleTakesItsMarginsFromDpOffsets() {
        // At xhdpi (2 px per dp) the margins given to CreateAdView come out unscaled: 1, 2, 3 and
        // 4 stay 1, 2, 3 and 4.
        BWGRectangleAds.CreateAdView("rectangle-unit", activity, AdSize.MEDIUM_RECTANGLE, 1, 2, 3, 4);
        AdView view = adViews().get(0);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        assertMargins(view, 1, 2, 3, 4);
        assertEquals(View.INVISIBLE, view.getVisibility());

        // The offset (-10, 5) dp gives margins (0, 0, 20, 10): a negative x becomes the right
        // margin 10 × 2, a positive y becomes the bottom margin 5 × 2, and the others reset to 0.
        BWGRectangleAds.showRectangleAdBanner(activity, -10, 5);
        assertMargins(view, 0, 0, 20, 10);
        assertEquals(View.VISIBLE, view.getVisibility());
        // The offset (7, -3) gives left 14 and top 6, and the earlier right and bottom go back to
        // 0, so each show replaces all four margins.
        BWGRectangleAds.showRectangleAdBanner(activity, 7, -3);
        assertMargins(view, 14, 6, 0, 0);

        BWGRectangleAds.SetVisible(activity, false);
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void rectangleIsMadeOnceAndAgainAfterDestroy() {
        BWGRectangleAds.CreateAdView("rectangle-unit", activity, AdSize.MEDIUM_RECTANGLE, 0, 0, 0, 0);
        // A second create while a view exists adds nothing.
        BWGRectangleAds.CreateAdView("rectangle-unit", activity, AdSize.MEDIUM_RECTANGLE, 0, 0, 0, 0);
        assertEquals(1, adViews().size());
        // Pause and resume with a live view must complete without throwing.
        BWGRectangleAds.CallOnPause();
        BWGRectangleAds.CallOnResume();

        BWGRectangleAds.CallOnDestroy();
        // After destroy, show no longer reaches the old view, which stays in the content view but
        // invisible.
        BWGRectangleAds.showRectangleAdBanner(activity, 10, 10);
        assertEquals(View.INVISIBLE, adViews().get(0).getVisibility());
        BWGRectangleAds.CreateAdView("rectangle-unit", activity, AdSize.MEDIUM_RECTANGLE, 0, 0, 0, 0);
        // The old view is not removed from the layout, so creating again leaves two AdViews and
        // the new one is a different object.
        assertEquals(2, adViews().size());
        assertNotSame(adViews().get(0), adViews().get(1));
    }

    @Test
    @Config(qualifiers = "w450dp-h800dp-xxhdpi")
    public void smartBannerBecomesBannerOnATallScreen() {
        // getFullHeightInPoint reports the qualifiers' dp size, 450 by 800, not pixels.
        assertEquals(new PointF(450, 800), BWGSmartBannerAds.getFullHeightInPoint(activity));
        BWGSmartBannerAds.CreateAdView("banner-unit", activity, AdSize.SMART_BANNER);
        AdView view = adViews().get(0);
        // On this screen SMART_BANNER is swapped for the BANNER constant itself, placed at bottom
        // centre.
        assertSame(AdSize.BANNER, view.getAdSize());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        assertEquals(View.INVISIBLE, view.getVisibility());

        BWGSmartBannerAds.showRectangleAdBanner(activity);
        assertEquals(View.VISIBLE, view.getVisibility());
        BWGSmartBannerAds.SetVisible(activity, false);
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void smartBannerStaysOnAWideScreen() {
        BWGSmartBannerAds.CreateAdView("banner-unit", activity, AdSize.SMART_BANNER);
        // On an 800 by 1280 dp screen the requested SMART_BANNER is kept.
        assertSame(AdSize.SMART_BANNER, adViews().get(0).getAdSize());
    }
}
