/*
 * Does the hosts' part under Robolectric and prints one line per job: the game engine's scripts
 * calling the ads and Drive classes from PlayerActivity, and the Mobile Ads SDK loading the three
 * mediation adapters by class name. Run it with: mvn -q test -Dtest=NamekoExample
 */
package jp.co.belvatia.example;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import jp.co.belvatia.bwgext.ads.BWGRectangleAds;
import jp.co.belvatia.bwgext.ads.BWGSmartBannerAds;
import jp.co.belvatia.bwgext.drive.MyDriverHelper;
import jp.co.belvatia.bwglib.RewardedVideoAd;
import localdrive.LocalDriveServer;

/**
 * The qualifiers give a 411 by 891 dp screen at xxhdpi, which is 3 px per dp, so the printed
 * margins are in those pixels and the smart-banner choice depends on that screen size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NamekoExample {

    /** The example's input. */
    private static final int RECTANGLE_X_DP = -10, RECTANGLE_Y_DP = 24;
    /**
     * ACCOUNT is the name the chooser result hands back and that sign-in then reports, and
     * SAVE_TEXT is the text steps 5 and 6 upload and expect to get back.
     */
    private static final String ACCOUNT = "player@example.com", SAVE_TEXT = "stage=7;coins=1200";
    /**
     * Each name is loaded by reflection and built with its public no-argument constructor, as the
     * Mobile Ads SDK does, so a missing class throws ClassNotFoundException and ends the run.
     */
    private static final String[] ADAPTERS = {"jp.lorlevik.mediation.gma.LorlevikMediationAdapter",
            "jp.lorlevik.mediation.gma.LorlevikMediationAdapterOptimizer", "jp.lorlevik.mediation.gma.LorlevikMediationAdapterStarter"};

    /**
     * One host is shared by the rewarded video and every adapter, and its events list is cleared
     * at the start of each adapter's turn.
     */
    private final Host host = new Host();

    @Test
    public void run() throws Exception {
        // setup() runs create, start and resume, so PlayerActivity.onCreate has already
        // initialised the Drive helper with this activity before the Drive steps begin.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        PlayerActivity activity = controller.get();

        // Views are created invisible and only show calls make them visible, so each show must
        // follow its CreateAdView.
        BWGRectangleAds.CreateAdView("rectangle-unit", activity, AdSize.MEDIUM_RECTANGLE, 0, 0, 0, 0);
        BWGRectangleAds.showRectangleAdBanner(activity, RECTANGLE_X_DP, RECTANGLE_Y_DP);
        BWGSmartBannerAds.CreateAdView("banner-unit", activity, AdSize.SMART_BANNER);
        BWGSmartBannerAds.showRectangleAdBanner(activity);
        // Drives PlayerActivity's onPause and onResume, which pass the lifecycle on to both banner
        // classes while their views exist.
        controller.pause().resume();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Indices 0 and 1 depend on the rectangle being created before the smart banner and on
        // content holding no other children yet.
        AdView rectangle = (AdView) content.getChildAt(0), banner = (AdView) content.getChildAt(1);
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) rectangle.getLayoutParams();
        System.out.printf("1 rectangle banner: offset (%d, %d) dp -> margins left %d top %d right %d bottom %d px, visible %b%n",
                RECTANGLE_X_DP, RECTANGLE_Y_DP, margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin,
                rectangle.getVisibility() == android.view.View.VISIBLE);
        // getFullHeightInPoint gives the screen's width and height in dp as a PointF, and this
        // size decides which AdSize the smart banner ends up with.
        System.out.printf("2 smart banner: screen %s dp -> %s, visible %b%n", BWGSmartBannerAds.getFullHeightInPoint(activity),
                banner.getAdSize(), banner.getVisibility() == android.view.View.VISIBLE);

        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd();
        // The listener is set before loadAd so that the load event is recorded too.
        rewardedVideoAd.setListener(host);
        rewardedVideoAd.loadAd(activity, "rewarded-unit");
        // Show follows load without waiting, so step 3 prints whatever events and flags exist at
        // that moment.
        rewardedVideoAd.showAd(activity);
        System.out.printf("3 rewarded video: %s -> rewarded %b, shown %b, ready %b%n", host.events,
                rewardedVideoAd.isRewarded(), rewardedVideoAd.isShowingAdSucceeded(), rewardedVideoAd.isReady());

        LocalDriveServer server = new LocalDriveServer();
        MyDriverHelper drive = MyDriverHelper.GetInstance();
        // Pointing the helper's root URL at the local server sends all of its Drive requests
        // there, and the server's stored bytes can be read back by file id.
        drive.DriveRootUrl = server.getRootUrl();
        Task<MyDriverHelper> signIn = drive.SetupGoogleSignIn();
        // Idling lets the sign-in start the account chooser, which must happen before the next
        // started activity can be read.
        shadowOf(getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult goes through PlayerActivity.onActivityResult, which hands the result to
        // MyDriverHelper.callProcessOnActivityResult and so completes signIn.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT));
        Host.await(signIn);
        System.out.println("4 Drive sign-in: signed in as " + drive.DriveServiceAccount);

        // An empty id means nothing was found, as MyDriverHelperTest checks, so the folder and
        // file are created only on a first run.
        String root = Host.await(drive.checkRootDir());
        if (root.isEmpty()) root = Host.await(drive.createRootDir());
        // The suffix is added to the Drive search query so that files in the trash are not
        // matched.
        String file = Host.await(drive.checkAppFile(root, " and trashed = false"));
        if (file.isEmpty()) file = Host.await(drive.createAppFile("save.txt", root));
        Host.await(drive.updateAppFile(file, root, SAVE_TEXT));
        File local = new File(activity.getFilesDir(), "save.txt");
        Host.await(drive.downloadAppFile(file, local.getPath()));
        // Searching again should return the same id that was created or found, which shows the
        // upload did not make a second file.
        System.out.printf("5 Drive folder and file: root %s, app file %s (found again: %s), saved \"%s\", downloaded \"%s\"%n", root, file,
                Host.await(drive.checkAppFile(root, " and trashed = false")), SAVE_TEXT, new String(Files.readAllBytes(local.toPath()), UTF_8));

        // A fresh random key each run, so the encrypted bytes differ from run to run; the
        // encrypting and decrypting ciphers must share it.
        SecretKey key = KeyGenerator.getInstance("AES").generateKey();
        Cipher encrypt = Cipher.getInstance("AES/ECB/PKCS5Padding");
        encrypt.init(Cipher.ENCRYPT_MODE, key);
        Host.await(drive.updateAppCrypted(file, root, local.getPath(), encrypt));
        // If the whole file passes through the cipher, the 18 bytes of SAVE_TEXT pad to 32 under
        // PKCS5 with 16-byte blocks.
        byte[] onDrive = server.getContent(file);
        Cipher decrypt = Cipher.getInstance("AES/ECB/PKCS5Padding");
        decrypt.init(Cipher.DECRYPT_MODE, key);
        File restored = new File(activity.getFilesDir(), "restored.txt");
        Host.await(drive.downloadAppCrypted(file, restored.getPath(), decrypt));
        System.out.printf("6 encrypted backup: %d bytes -> %d encrypted bytes on Drive, plain text on Drive %b -> restored \"%s\"%n",
                local.length(), onDrive.length, Arrays.equals(onDrive, SAVE_TEXT.getBytes(UTF_8)), new String(Files.readAllBytes(restored.toPath()), UTF_8));
        // The Drive steps are done, and the adapters below make no Drive calls.
        server.stop();

        for (String name : ADAPTERS) {
            host.events.clear();
            Adapter adapter = (Adapter) Class.forName(name).getDeclaredConstructor().newInstance();
            // The completion callback logs "initialized", and the empty list means no mediation
            // configurations are passed in.
            adapter.initialize(activity, () -> host.events.add("initialized"), Collections.emptyList());
            // The ad is read at once, so a load that fails or answers later throws
            // NullPointerException here.
            MediationBannerAd bannerAd = host.loadBanner(adapter, activity, "banner-unit").ad;
            // Adding the banner's view attaches it to the window, and idling then runs any work
            // the view posted, such as an impression.
            content.addView(bannerAd.getView());
            shadowOf(getMainLooper()).idle();
            // A click on the view reaches the host only if the network's view forwards it to the
            // loader's onClicked.
            bannerAd.getView().performClick();
            host.loadInterstitial(adapter, activity, "interstitial-unit").ad.showAd(activity);
            host.loadRewarded(adapter, activity, "rewarded-unit").ad.showAd(activity);
            // The substring after the last dot is the adapter's simple class name.
            System.out.printf("7 mediation %s %s: %s%n", name.substring(name.lastIndexOf('.') + 1), adapter.getVersionInfo(), host.events);
        }
        // Destroy runs PlayerActivity.onDestroy, which calls CallOnDestroy on both banner classes
        // and resets their state.
        controller.pause().stop().destroy();
    }
}
