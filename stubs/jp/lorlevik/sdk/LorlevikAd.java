/*
 * Stand-in for the Lorlevik ad network's SDK, which no registry serves: it serves no real ads.
 * A non-empty ad unit id loads, an empty one fails with ERROR_NO_AD_UNIT. A banner is a View that
 * reports its impression once attached to a window and each click; an interstitial or rewarded ad
 * shows by reporting opened, (rewarded) the reward, and closed.
 */
package jp.lorlevik.sdk;

import android.content.Context;
import android.view.View;

public class LorlevikAd {

    public static final int ERROR_NO_AD_UNIT = 1;
    public static final String ERROR_DOMAIN = "jp.lorlevik.sdk";

    public enum Format { BANNER, INTERSTITIAL, REWARDED }

    /** The load's answer and then the ad's events; a format reports only its own events. */
    public interface Listener {
        void onLoaded(LorlevikAd ad);

        void onFailedToLoad(int errorCode, String message);

        default void onImpression() { }

        default void onClicked() { }

        default void onOpened() { }

        default void onRewarded(String type, int amount) { }

        default void onClosed() { }
    }

    private final Format format;
    private final Listener listener;
    private View view;

    private LorlevikAd(Format format, Listener listener) {
        this.format = format;
        this.listener = listener;
    }

    public static void load(Context context, String adUnitId, Format format, Listener listener) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onFailedToLoad(ERROR_NO_AD_UNIT, "No ad unit id");
            return;
        }
        LorlevikAd ad = new LorlevikAd(format, listener);
        if (format == Format.BANNER) {
            ad.view = new View(context);
            ad.view.setOnClickListener(v -> listener.onClicked());
            ad.view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) { listener.onImpression(); }

                public void onViewDetachedFromWindow(View v) { }
            });
        }
        listener.onLoaded(ad);
    }

    /** The banner's view; null for the other formats. */
    public View getView() { return view; }

    public void show() {
        listener.onOpened();
        if (format == Format.REWARDED) listener.onRewarded("reward", 1);
        listener.onClosed();
    }
}
