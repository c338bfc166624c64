/*
 * Stands for the game engine's player activity, which the project's classes are built for: it sets
 * up the Drive helper, passes its lifecycle to both banners and hands activity results to the
 * Drive helper.
 */
package jp.co.belvatia.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import jp.co.belvatia.bwgext.ads.BWGRectangleAds;
import jp.co.belvatia.bwgext.ads.BWGSmartBannerAds;
import jp.co.belvatia.bwgext.drive.MyDriverHelper;

public class PlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MyDriverHelper().init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BWGRectangleAds.CallOnPause();
        BWGSmartBannerAds.CallOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BWGRectangleAds.CallOnResume();
        BWGSmartBannerAds.CallOnResume();
    }

    @Override
    protected void onDestroy() {
        BWGRectangleAds.CallOnDestroy();
        BWGSmartBannerAds.CallOnDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!MyDriverHelper.callProcessOnActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
