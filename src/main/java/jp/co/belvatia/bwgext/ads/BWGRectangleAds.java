/*
 * Keeps one AdMob view in a static field, creates it centered over the activity's content, hidden
 * and already loading, and shows it with margins on request. Every public method returns at once
 * when no view exists. Each change to the view is posted to the activity's UI thread, where the
 * field is checked again. The lifecycle calls pause, resume and destroy that same view, and
 * destroy clears the field so a later CreateAdView can build a new one.
 */
package jp.co.belvatia.bwgext.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Belvatia Google AdMob RectangleBanner
 * Google AdMob RectangleBanner表示コントロールを行うSINGLETON class
 */
public class BWGRectangleAds {

    /**
     * Shared by every static method; null until the UI-thread part of CreateAdView runs, and null
     * again after CallOnDestroy.
     */
    private static AdView rectangleThis;

    public static void CallOnPause(){
        if(rectangleThis !=null) rectangleThis.pause();
    }

    public static void CallOnResume(){
        if(rectangleThis !=null) rectangleThis.resume();
    }

    public static void CallOnDestroy(){
        if(rectangleThis !=null){ rectangleThis.destroy(); rectangleThis =null; }
    }

    /**
     * Must run on the UI thread; builds a fresh request each time, marks three device IDs as test
     * devices, and starts a load into the existing view.
     */
    private static void loadAdInUIThread(){
        if(rectangleThis ==null) return;
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("17A66C7B653B6E15AEE2273216BB55F8")
                .addTestDevice("5156C90C6869168B3E5A9E0BF4967B89")
                .build();
        rectangleThis.loadAd(adRequest);
    }

    /**
     * Offsets are in density-independent units: a positive X goes into the left margin and a
     * negative X, negated, into the right; a positive Y becomes the bottom margin and a negative Y
     * the top. For example, offsetXinDP 20 and offsetYinDIP -10 at density 2.0 give left 40, right
     * 0, top 20 and bottom 0 pixels.
     */
    public static void showRectangleAdBanner(final Activity me, final int offsetXinDP, final int offsetYinDIP) {
        if(rectangleThis ==null) return;
        me.runOnUiThread(new Runnable() { public void run() {
            if(rectangleThis ==null) return;
            DisplayMetrics displayMetrics = me.getResources().getDisplayMetrics();
            int left = (int)((offsetXinDP > 0 ? offsetXinDP : 0) * displayMetrics.density);
            int right = (int)((offsetXinDP < 0 ? -offsetXinDP : 0) * displayMetrics.density);
            int top = (int)((offsetYinDIP < 0 ? -offsetYinDIP : 0) * displayMetrics.density);
            int bottom = (int)((offsetYinDIP > 0 ? offsetYinDIP : 0) * displayMetrics.density);
            // Without layout parameters the banner stays hidden and no new load starts.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) rectangleThis.getLayoutParams();
            if (mlp == null) { return; }
            mlp.setMargins(left, top, right, bottom);
            setVisibleInUIThread(true);
            loadAdInUIThread();
    }});}

    //
    // AdView の作成 -> 既にある場合は何もしない
    //
    public static void CreateAdView(String AdUnitId, final Activity ctx, final AdSize adSize,  int marginLeft,  int marginTop,  int marginRight,  int marginBottom) {
        if(rectangleThis !=null) return;
        ctx.runOnUiThread(new Runnable(){ public void run() {
            if(rectangleThis !=null) { loadAdInUIThread(); return;}
            //
            // discriptor の作成
            //
            rectangleThis = new AdView(ctx);
            rectangleThis.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            rectangleThis.setAdUnitId(AdUnitId);
            rectangleThis.setAdSize(adSize);
            //
            // View としての発行
            //
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            ctx.addContentView(rectangleThis, params);
            setVisibleInUIThread(false);
            loadAdInUIThread();
    }});}

    private static void setVisibleInUIThread(boolean flag){
        if(rectangleThis ==null) return;
        rectangleThis.setVisibility(flag ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }

    public static void SetVisible(Activity activity, final boolean flag){
        if(rectangleThis ==null) return;
        activity.runOnUiThread(new Runnable(){ public void run() {
            BWGRectangleAds.setVisibleInUIThread(flag);
    }});}

}
