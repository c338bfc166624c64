/*
 * Runs the Drive helper against a local server: sign-in through the account chooser's result,
 * folder and file lookup and creation, plain and cipher-wrapped upload and download, and the
 * sign-in failure paths. Each test gets a new server and a new helper initialised with its own
 * activity and pointed at that server's root URL. Every task is finished through Host.await, which
 * keeps the main looper running while the test waits.
 */
package jp.co.belvatia.bwgext.drive;

import static android.os.Looper.getMainLooper;
import static jp.co.belvatia.example.Host.await;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import localdrive.LocalDriveServer;

@RunWith(RobolectricTestRunner.class)
public class MyDriverHelperTest {

    private LocalDriveServer server;
    private Activity activity;
    private MyDriverHelper helper;

    @Before
    public void setUp() throws Exception {
        server = new LocalDriveServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = new MyDriverHelper();
        helper.init(activity);
        // Must come after init so that every request the helper makes goes to this test's server.
        helper.DriveRootUrl = server.getRootUrl();
    }

    @After
    public void tearDown() {
        // Stops the server even after a failed test, so the next test's server can start.
        server.stop();
    }

    /** Starts the sign-in and answers the account chooser as the activity would. */
    private Task<MyDriverHelper> signIn(int resultCode, Intent chooserResult) {
        Task<MyDriverHelper> signIn = helper.SetupGoogleSignIn();
        // Idling lets the sign-in launch the chooser before the started activity is read.
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Pins the request code the helper starts the chooser with; callProcessOnActivityResult
        // must get the same code back.
        assertEquals(3191, chooser.requestCode);
        // The result is handed to the helper directly, as PlayerActivity.onActivityResult does,
        // and true means the helper took it.
        assertTrue(MyDriverHelper.callProcessOnActivityResult(chooser.requestCode, resultCode, chooserResult));
        return signIn;
    }

    private void signInAs(String accountName) throws Exception {
        // A successful sign-in resolves to the helper itself.
        assertSame(helper, await(signIn(Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName))));
    }

    @Test
    public void makesFindsSavesAndDownloadsTheAppFile() throws Exception {
        signInAs("player@example.com");
        assertEquals("player@example.com", helper.DriveServiceAccount);

        // An empty string means no root folder exists yet; after createRootDir the search returns
        // the new id.
        assertEquals("", await(helper.checkRootDir()));
        String root = await(helper.createRootDir());
        assertEquals(root, await(helper.checkRootDir()));
        // The trashed clause is part of the search query, and the file is found only after
        // createAppFile.
        assertEquals("", await(helper.checkAppFile(root, " and trashed = false")));
        String file = await(helper.createAppFile("save.txt", root));
        assertEquals(file, await(helper.checkAppFile(root, " and trashed = false")));

        // The upload replaces the file's content, and downloading writes it to the given local
        // path.
        await(helper.updateAppFile(file, root, "stage 7"));
        File local = new File(activity.getFilesDir(), "save.txt");
        await(helper.downloadAppFile(file, local.getPath()));
        assertEquals("stage 7", new String(Files.readAllBytes(local.toPath()), UTF_8));
    }

    @Test
    public void encryptedBackupRestoresTheOriginalBytes() throws Exception {
        signInAs("player@example.com");
        String root = await(helper.createRootDir());
        String file = await(helper.createAppFile("save.dat", root));
        byte[] original = "coins=1200;stage=7".getBytes(UTF_8);
        File source = new File(activity.getFilesDir(), "save.dat");
        Files.write(source.toPath(), original);
        // The fixed key and IV are shared by both ciphers, so decryption must undo the encryption
        // exactly.
        SecretKeySpec key = new SecretKeySpec("0123456789abcdef".getBytes(UTF_8), "AES");
        IvParameterSpec iv = new IvParameterSpec(new byte[16]);

        Cipher encrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
        encrypt.init(Cipher.ENCRYPT_MODE, key, iv);
        await(helper.updateAppCrypted(file, root, source.getPath(), encrypt));
        // The stored bytes must differ from the plain text, which shows the cipher was applied
        // before upload.
        assertFalse(Arrays.equals(original, server.getContent(file)));

        Cipher decrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
        decrypt.init(Cipher.DECRYPT_MODE, key, iv);
        File restored = new File(activity.getFilesDir(), "restored.dat");
        await(helper.downloadAppCrypted(file, restored.getPath(), decrypt));
        assertArrayEquals(original, Files.readAllBytes(restored.toPath()));
        // An unknown file id makes the download task fail, and await rethrows that failure.
        assertThrows(Exception.class, () -> await(helper.downloadAppCrypted("missing", restored.getPath(), decrypt)));
    }

    @Test
    public void signInFailsWhenCancelledOrNoAccountIsChosenAndCanBeRetried() throws Exception {
        // Cancelling the chooser fails the task.
        Task<MyDriverHelper> cancelled = signIn(Activity.RESULT_CANCELED, null);
        assertThrows(Exception.class, () -> await(cancelled));

        // RESULT_OK with no account name also fails, and DriveServiceAccount stays unset.
        Task<MyDriverHelper> noAccount = signIn(Activity.RESULT_OK, new Intent());
        assertThrows(Exception.class, () -> await(noAccount));
        assertNull(helper.DriveServiceAccount);

        // A later successful sign-in shows the failures left the helper usable.
        signInAs("player@example.com");
    }
}
