/*
 * Keeps one AdMob banner in a static field, anchored to the bottom center of the activity's
 * content; it is created hidden with a load already started and is shown later on request. Work
 * that touches the view is posted to the UI thread, where the field is checked again. Before
 * creation, the screen size in density-independent units decides whether a requested SMART_BANNER
 * is replaced by BANNER on tall, narrow screens.
 */
package jp.co.belvatia.bwgext.ads;

import android.app.Activity;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Belvatia Google AdMob SmartBanner
 * Google AdMob SmartBanner表示コントロールを行うSINGLETON class
 */
public class BWGSmartBannerAds {

    /**
     * Null until creation on the UI thread, and null again after CallOnDestroy, which lets
     * CreateAdView build a new banner.
     */
    private static AdView bannerThis;

    public static void CallOnPause(){
        if(bannerThis !=null) bannerThis.pause();
    }

    public static void CallOnResume(){
        if(bannerThis !=null) bannerThis.resume();
    }

    public static void CallOnDestroy(){
        if(bannerThis !=null){ bannerThis.destroy(); bannerThis =null; }
    }

    private static void loadAdInUIThread(){
        if(bannerThis ==null) return;
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("17A66C7B653B6E15AEE2273216BB55F8")
                .addTestDevice("5156C90C6869168B3E5A9E0BF4967B89")
                .build();
        bannerThis.loadAd(adRequest);
    }

    /**
     * Makes the banner visible and requests a fresh ad without changing its layout.
     */
    public static void showRectangleAdBanner(final Activity activity) {
        if (bannerThis == null) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (bannerThis == null) return;
                setVisibleInUIThread(true);
                loadAdInUIThread();
            }
        });
    }

    /***
     * リアルサイズの情報を得る（下部情報は含まず）
     */
    public static PointF getFullHeightInPoint(final Activity activity) {
        // Divides pixel counts by density so both values are density-independent; for example,
        // 1080 by 2340 pixels at density 2.625 give about 411 by 891.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float screenHeight = dm.heightPixels / dm.density;  //ここはポイント換算で（PCでのピクセル数でなく。。）
        float screenWidth = dm.widthPixels / dm.density; //ここはポイント換算で
        return new PointF(screenWidth, screenHeight);
    }


    //
    // AdView の作成 -> 既にある場合は何もしない
    //
    public static void CreateAdView(String AdUnitId, final Activity ctx, final AdSize adSize_initial) {
        if(bannerThis !=null) return;
        //
        // 縦長の大画面で SMART_BANNER が指定された場合は BANNER に置き換える
        //
        PointF psize = getFullHeightInPoint(ctx);
        // The swap needs all three conditions. At 411 by 891, the height is over 720 and the ratio
        // is about 2.17, so BANNER is used; a 600 by 960 screen has a ratio of 1.6 and keeps
        // SMART_BANNER.
        final AdSize Final_Adsize =  (psize.y > 720  &&  adSize_initial == AdSize.SMART_BANNER && (psize.y/psize.x > 1.61f)) ? AdSize.BANNER:adSize_initial;

        ctx.runOnUiThread(new Runnable(){ public void run() {
            // Another post may have created the banner after the outer check; in that case only a
            // new load is requested.
            if(bannerThis !=null) { loadAdInUIThread(); return;}
            //
            // discriptor の作成
            //
            bannerThis = new AdView(ctx);
            bannerThis.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            bannerThis.setAdUnitId(AdUnitId);
            bannerThis.setAdSize(Final_Adsize);
            //
            // View としての発行
            //
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
            ctx.addContentView(bannerThis, params);
            setVisibleInUIThread(false);
            loadAdInUIThread();
        }});}

    private static void setVisibleInUIThread(boolean flag){
        if(bannerThis ==null) return;
        bannerThis.setVisibility(flag ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }

    public static void SetVisible(Activity activity, final boolean flag){
        if(bannerThis ==null) return;
        activity.runOnUiThread(new Runnable(){ public void run() {
            setVisibleInUIThread(flag);
        }});}

}
