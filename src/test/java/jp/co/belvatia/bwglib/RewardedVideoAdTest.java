/*
 * Drives RewardedVideoAd through loading, showing and failing under Robolectric. It checks the
 * ad's status flags and error codes, and the exact order of the events that the Host listener
 * collects in host.events. Each test sets the listener before it loads or shows anything.
 */
package jp.co.belvatia.bwglib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jp.co.belvatia.example.Host;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoAdTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own resumed activity, ad
     * and event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd();
    private final Host host = new Host();

    @Test
    public void loadsShowsRewardsAndIsDismissed() {
        rewardedVideoAd.setListener(host);
        rewardedVideoAd.loadAd(activity, "rewarded-unit");
        assertTrue(rewardedVideoAd.isReady());
        assertFalse(rewardedVideoAd.isLoading());
        assertTrue(rewardedVideoAd.isLoadingAdSucceeded());

        rewardedVideoAd.showAd(activity);
        // The reward entry is amount 1 and type "reward", the fixed values the RewardedAd stub
        // grants. isReady turns false once the single show has used the loaded ad.
        assertEquals(List.of("loaded", "showed", "impression", "reward 1 reward", "dismissed"), host.events);
        assertTrue(rewardedVideoAd.isRewarded());
        assertTrue(rewardedVideoAd.isShowingAdSucceeded());
        assertFalse(rewardedVideoAd.isReady());
    }

    @Test
    public void secondShowBeforeTheFirstRunsShowsTheAdOnce() throws Exception {
        rewardedVideoAd.setListener(host);
        rewardedVideoAd.loadAd(activity, "rewarded-unit");
        // Both calls come back to back from a thread other than the main one. idle() then runs
        // whatever they left queued on the main looper, so the assertions see the outcome of both
        // calls.
        Thread game = new Thread(() -> { rewardedVideoAd.showAd(activity); rewardedVideoAd.showAd(activity); });
        game.start();
        game.join();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("loaded", "showed", "impression", "reward 1 reward", "dismissed"), host.events);
        assertTrue(rewardedVideoAd.isShowingAdSucceeded());
    }

    @Test
    public void showWithNothingReadyFailsWithCodeZero() {
        rewardedVideoAd.setListener(host);
        rewardedVideoAd.showAd(activity);
        assertFalse(rewardedVideoAd.isShowingAdSucceeded());
        assertFalse(rewardedVideoAd.isRewarded());
        // With no ad loaded, no listener event is expected and the show error code stays 0.
        assertEquals(0, rewardedVideoAd.getLastErrorCodeForShowingAd());
        assertEquals(List.of(), host.events);
    }

    @Test
    public void failedLoadKeepsItsErrorCodeUntilTheNextLoad() {
        rewardedVideoAd.setListener(host);
        rewardedVideoAd.loadAd(activity, "");
        assertFalse(rewardedVideoAd.isReady());
        assertFalse(rewardedVideoAd.isLoading());
        assertFalse(rewardedVideoAd.isLoadingAdSucceeded());
        assertEquals(AdRequest.ERROR_CODE_INVALID_REQUEST, rewardedVideoAd.getLastErrorCodeForLoadingAd());

        // After releaseListener, the successful load adds no "loaded" event, so the list still
        // holds only the failure. The load error code returns to 0 once a load succeeds.
        rewardedVideoAd.releaseListener();
        rewardedVideoAd.loadAd(activity, "rewarded-unit");
        assertTrue(rewardedVideoAd.isReady());
        assertEquals(0, rewardedVideoAd.getLastErrorCodeForLoadingAd());
        assertEquals(List.of("failed to load " + AdRequest.ERROR_CODE_INVALID_REQUEST), host.events);
    }
}
