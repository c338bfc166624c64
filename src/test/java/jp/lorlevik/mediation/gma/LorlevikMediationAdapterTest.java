/*
 * Exercises the Lorlevik mediation adapters as the Google Mobile Ads SDK would use them:
 * initialize, then load a banner, an interstitial and a rewarded ad through Host helpers. Each
 * helper returns a Load that holds either the ad or the error. The test uses each ad on the same
 * line that loads it, relying on the LorlevikAd stub answering inside its load call.
 */
package jp.lorlevik.mediation.gma;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import jp.co.belvatia.example.Host;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationBannerCustomEventLoaderOptimizer;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationBannerCustomEventLoaderStarter;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationInterstitialCustomEventLoaderOptimizer;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationInterstitialCustomEventLoaderStarter;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationRewardedCustomEventLoaderOptimizer;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikMediationRewardedCustomEventLoaderStarter;
import jp.lorlevik.sdk.LorlevikAd;

@RunWith(RobolectricTestRunner.class)
public class LorlevikMediationAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Host host = new Host();

    @Test
    public void eachKindLoadsAndShowsWithItsEvents() {
        Adapter adapter = new LorlevikMediationAdapter();
        adapter.initialize(activity, () -> host.events.add("initialized"), Collections.emptyList());
        // Both versions must read 9.9.9; the VersionInfo stub's toString joins the three parts
        // with dots.
        assertEquals("9.9.9", adapter.getVersionInfo().toString());
        assertEquals("9.9.9", adapter.getSDKVersionInfo().toString());

        // The LorlevikAd stub reports a banner's impression only once its view is attached to a
        // window, hence the view is added to the activity's content. The view's click listener
        // reports the click.
        MediationBannerAd banner = host.loadBanner(adapter, activity, "banner-unit").ad;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner.getView());
        shadowOf(getMainLooper()).idle();
        banner.getView().performClick();
        host.loadInterstitial(adapter, activity, "interstitial-unit").ad.showAd(activity);
        host.loadRewarded(adapter, activity, "rewarded-unit").ad.showAd(activity);

        // The "reward 1 reward" entry carries the LorlevikAd stub's fixed amount and type.
        // "initialized" heads the list because initialize's callback is expected to fire before
        // any load.
        assertEquals(List.of("initialized", "impression", "clicked",
                "opened", "impression", "closed",
                "opened", "impression", "reward 1 reward", "closed"), host.events);
    }

    @Test
    public void anEmptyAdUnitFailsWithTheNetworksErrorCode() {
        Adapter adapter = new LorlevikMediationAdapter();
        // The wildcard Load<?, ?> lets the three loads, typed by different ad and callback
        // classes, share one list. Each must yield no ad and the network's own ERROR_NO_AD_UNIT,
        // which the LorlevikAd stub reports for an empty or null id.
        for (Host.Load<?, ?> load : List.of(host.loadBanner(adapter, activity, ""),
                host.loadInterstitial(adapter, activity, ""), host.loadRewarded(adapter, activity, ""))) {
            assertNull(load.ad);
            assertEquals(LorlevikAd.ERROR_NO_AD_UNIT, load.error.getCode());
        }
    }

    @Test
    public void theOtherAdaptersHandRequestsToTheirOwnLoaders() {
        // The Optimizer and Starter adapters are checked only by the class of the ad each load
        // returns: one loader class per format and adapter.
        Adapter optimizer = new LorlevikMediationAdapterOptimizer();
        assertTrue(host.loadBanner(optimizer, activity, "unit").ad instanceof LorlevikMediationBannerCustomEventLoaderOptimizer);
        assertTrue(host.loadInterstitial(optimizer, activity, "unit").ad instanceof LorlevikMediationInterstitialCustomEventLoaderOptimizer);
        assertTrue(host.loadRewarded(optimizer, activity, "unit").ad instanceof LorlevikMediationRewardedCustomEventLoaderOptimizer);
        Adapter starter = new LorlevikMediationAdapterStarter();
        assertTrue(host.loadBanner(starter, activity, "unit").ad instanceof LorlevikMediationBannerCustomEventLoaderStarter);
        assertTrue(host.loadInterstitial(starter, activity, "unit").ad instanceof LorlevikMediationInterstitialCustomEventLoaderStarter);
        assertTrue(host.loadRewarded(starter, activity, "unit").ad instanceof LorlevikMediationRewardedCustomEventLoaderStarter);
    }
}
