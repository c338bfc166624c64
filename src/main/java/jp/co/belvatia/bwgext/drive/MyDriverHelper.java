/*
 * Signs a user in to Google with the Drive appdata and file scopes, builds a Drive client for that
 * account, and forwards folder, file, upload and download requests to a DriveServiceHelper. init
 * must run first: it stores the activity, builds the sign-in client and publishes the instance for
 * GetInstance and callProcessOnActivityResult. SetupGoogleSignIn starts the sign-in screen and
 * returns a task that waits on a background thread until the activity result either builds the
 * helper or records a failure. The Drive methods use that helper, so they need a finished sign-in,
 * and the encrypted variants pass file bytes through a caller-supplied Cipher.
 */
package jp.co.belvatia.bwgext.drive;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.sample.driveapimigration.DriveServiceHelper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

/**
 * Belvatia GoogleDrive Service on REST
 */
public class MyDriverHelper {
    private Activity parentContext;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * One thread runs both the sign-in wait and the continuations of checkRootDir and
     * checkAppFile, so those continuations queue behind any wait in progress.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set only by a successful sign-in; once it is non-null, the wait in SetupGoogleSignIn ends.
     */
    private DriveServiceHelper mDriveServiceHelper = null;
    /**
     * Cleared by each SetupGoogleSignIn, so only a failure of that sign-in ends its wait.
     */
    private Exception failsOnSignIn = null;
    /**
     * Account ID of the last successful sign-in, set just before the helper is built.
     */
    public String DriveServiceAccount;
    /**
     * The Drive server that the service built at sign-in talks to.
     */
    public String DriveRootUrl = Drive.DEFAULT_ROOT_URL;

    /**
     * Request code passed to startActivityForResult and matched in processOnActivityResult;
     * because it is a constant, it can serve as the switch case label.
     */
    public final int MySignInRequest = 3191;
    public final String ThisAppName = "Nameko App";

    //
    // Singleton
    //
    private static MyDriverHelper singleton;
    /**
     * Returns null until init has been called on some instance; the last call to init wins.
     */
    public static MyDriverHelper GetInstance(){return singleton;}
    public MyDriverHelper(){ }

    public void init(Activity activity){
        singleton = this;
        this.parentContext = activity;
        mGoogleSignInClient = GoogleSignIn.getClient(parentContext, createMyRequest());
    }

    /**
     * Requests the same two Drive scopes that createMyDriveScope gives the credential, plus the
     * email and account ID that onSuccessAtSignIn reads.
     */
    private  GoogleSignInOptions createMyRequest(){
        return new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"), new Scope("https://www.googleapis.com/auth/drive.file"))
                .requestEmail().requestId()
                .build(); }

    private Collection<String> createMyDriveScope(){
        return Arrays.asList("https://www.googleapis.com/auth/drive.appdata", "https://www.googleapis.com/auth/drive.file");
    }

    public  Task<MyDriverHelper> SetupGoogleSignIn(){
        failsOnSignIn = null;
        // The sign-in intent is launched only after sign-out completes, so each setup starts from
        // a signed-out state.
        mGoogleSignInClient.signOut().addOnCompleteListener( parentContext, new OnCompleteListener<Void>() {
            public void onComplete(Task<Void> task) {
                parentContext.startActivityForResult(mGoogleSignInClient.getSignInIntent(), MySignInRequest);
            }});
        return Tasks.call(mExecutor, new Callable<MyDriverHelper>() {
            public MyDriverHelper call() throws Exception {
                // Polls every 100 ms. A helper left from an earlier sign-in ends the wait at once,
                // and a recorded failure is rethrown so the returned task fails with it.
                while(mDriveServiceHelper == null){
                    if(failsOnSignIn !=null){ throw failsOnSignIn; }
                    Thread.sleep(100);
                }
                return MyDriverHelper.this;
        }});
    }

    // コールバック元(Main)から
    public static boolean callProcessOnActivityResult(int requestCode, int resultCode, Intent data){
        if(singleton==null) return false;
        return singleton.processOnActivityResult(requestCode,resultCode,data);
    }
    /**
     * Returns true for the sign-in request code whatever the result, which tells the caller the
     * result was consumed; a cancelled result or missing data records a failure that ends the
     * wait.
     */
    public boolean processOnActivityResult(int requestCode, int resultCode, Intent data){
        switch(requestCode){
            case MySignInRequest:
                if(resultCode == Activity.RESULT_OK  && data != null) {
                    handleSignInResult(data);
                }else{
                    failsOnSignIn = new Exception("Sign in result No");
                }
                return true;
        }
        return false; }

    private void onSuccessAtSignIn(GoogleSignInAccount googleAccount){
        Log.d(TAG, "Signed in as " + googleAccount.getEmail());
        // If no signed-in account is found, the helper is not built and the wait goes on.
        if(null == GoogleSignIn.getLastSignedInAccount(parentContext)){
            Log.d(TAG, "State: Signed out");
            return;}
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(parentContext, createMyDriveScope());
        credential.setSelectedAccount(googleAccount.getAccount());
        Log.d(TAG, "Signed in for " + googleAccount.getId());

        // Use the authenticated account to sign in to the Drive service.
        Drive googleDriveService = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setApplicationName(ThisAppName)
                .setRootUrl(DriveRootUrl)
                .build();
        DriveServiceAccount = googleAccount.getId();
        mDriveServiceHelper = new DriveServiceHelper(googleDriveService);
    }

    private void handleSignInResult(Intent result){
        GoogleSignIn.getSignedInAccountFromIntent(result)
                .addOnSuccessListener(parentContext, new OnSuccessListener<GoogleSignInAccount>() {
                    @Override
                    public void onSuccess(GoogleSignInAccount googleAccount) {
                        onSuccessAtSignIn(googleAccount);
                    }
                })
                .addOnFailureListener(parentContext, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "Unable to sign in.", e);
                        // Storing the exception makes the polling task in SetupGoogleSignIn fail
                        // with it.
                        failsOnSignIn = e;
                    }
                });
    }

    private String TAG = "Nameko App REST";

    // 検索結果の先頭ファイルのIDを返す（無ければ空文字）
    private Continuation<FileList, String> singleFileIdGetter = new Continuation<FileList, String>() {
        // getResult rethrows the error of a failed query, so the returned task fails as well
        // instead of yielding an ID.
        @Override public String then(Task<FileList> task) throws Exception {
            FileList fl = task.getResult();
            List<File> fls = fl.getFiles();
            if(fls.size()==0){ return ""; }else{ return fls.get(0).getId(); }
        }};

    public Task<String> checkRootDir(){
        // Resolves to the ID of the first matching folder; this needs a finished sign-in, because
        // the helper is null before one.
        return mDriveServiceHelper.queryRootDir().continueWith(mExecutor, singleFileIdGetter);
    }
    public Task<String> createRootDir(){ return mDriveServiceHelper.createRootDir(); }

    // APP用のアプリファイルの有無をチェック、あるファイルを返す
    public Task<String> checkAppFile(String parentId, String noTrash){
        return mDriveServiceHelper.queryAppFile(parentId, noTrash).continueWith(mExecutor, singleFileIdGetter);
    }

    public Task<String> createAppFile(String fileName, String parentId){ return mDriveServiceHelper.createAppFile(fileName, parentId); }
    public Task<File> updateAppFile(String fileId, String parentId, String contents){ return mDriveServiceHelper.updateAppFile(fileId, parentId, contents); }
    // ダウンロードファイルをCommit
    public  Task<Void> downloadAppFile(String targetId, final String fileName){
        return mDriveServiceHelper.downloadAppFile(targetId, fileName);
    }

    // ファイルロード＋暗号化
    public Task<File> updateAppCrypted(final String fileId, String parentId, String srcFileName, Cipher cipher) throws IOException {
        // The whole transformed file is collected in memory, read in 1 MiB chunks, before the
        // upload; an unreadable source throws IOException here, before any Drive call.
        ByteArrayOutputStream boss = new ByteArrayOutputStream();
        CipherInputStream cis = new CipherInputStream(new FileInputStream(srcFileName), cipher);
        int readBytes = 1024*1024; byte[] buffer = new byte[readBytes];
        // read returns -1 only at the end of the stream, after the cipher's final output has been
        // produced.
        while(true) { readBytes = cis.read(buffer); if(readBytes != -1) { boss.write(buffer, 0, readBytes); }else{break;} }
        cis.close(); boss.flush(); boss.close();
        // Labelled as generic binary data because the bytes are cipher output.
        ByteArrayContent nos = new ByteArrayContent("application/octet-stream", boss.toByteArray() );
        return mDriveServiceHelper.updateAppContents(fileId, parentId, nos);
    }

    // ダウンロードファイルを復号化してCommit
    public Task<Void> downloadAppCrypted(final String fileId, final String dstFileName, Cipher cipher) throws IOException {
        // The destination is created or truncated at once, before the download starts, and the
        // cipher processes the bytes as they are written.
        final java.io.File dstFile = new java.io.File(dstFileName);
        final FileOutputStream fos = new FileOutputStream(dstFile, false); final CipherOutputStream cos = new CipherOutputStream(fos, cipher);
        // This continuation has no executor argument, so it runs on the main thread.
        return  mDriveServiceHelper.downloadAppCrypted(fileId, cos).continueWith(new Continuation<Void, Void>() {
            // Closing the cipher stream writes the final block and closes fos. This runs whatever
            // the download's outcome; getResult then carries a failed download into the returned task.
            public Void then(Task<Void> task) throws Exception { cos.flush(); fos.flush(); cos.close(); task.getResult(); return null;}
        });
    }

}
