/*
 * Runs MyDriverHelper's requests on the Drive v3 service: the app's root folder, which is named
 * after the Drive client's application name, and the files in it. Each request runs on this
 * helper's own executor through Tasks.call.
 */
package com.google.android.gms.drive.sample.driveapimigration;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DriveServiceHelper {
    private static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    private final Drive mDriveService;

    public DriveServiceHelper(Drive driveService) {
        mDriveService = driveService;
    }

    public Task<FileList> queryRootDir() {
        return Tasks.call(mExecutor, () -> mDriveService.files().list()
                .setQ("mimeType = '" + FOLDER_MIME_TYPE + "' and name = '" + mDriveService.getApplicationName() + "' and trashed = false")
                .execute());
    }

    public Task<String> createRootDir() {
        return Tasks.call(mExecutor, () -> mDriveService.files()
                .create(new File().setName(mDriveService.getApplicationName()).setMimeType(FOLDER_MIME_TYPE))
                .execute().getId());
    }

    /**
     * Lists what lies in parentId. noTrash is appended to the query as it stands, for example
     * " and trashed = false"; "" lists trashed files too.
     */
    public Task<FileList> queryAppFile(String parentId, String noTrash) {
        return Tasks.call(mExecutor, () -> mDriveService.files().list()
                .setQ("'" + parentId + "' in parents" + noTrash)
                .execute());
    }

    public Task<String> createAppFile(String fileName, String parentId) {
        return Tasks.call(mExecutor, () -> mDriveService.files()
                .create(new File().setName(fileName).setParents(Collections.singletonList(parentId)))
                .execute().getId());
    }

    public Task<File> updateAppFile(String fileId, String parentId, String contents) {
        return updateAppContents(fileId, parentId, ByteArrayContent.fromString("text/plain", contents));
    }

    /** Replaces the file's content in one upload, and keeps the file in parentId. */
    public Task<File> updateAppContents(String fileId, String parentId, ByteArrayContent contents) {
        return Tasks.call(mExecutor, () -> {
            Drive.Files.Update update = mDriveService.files().update(fileId, null, contents).setAddParents(parentId);
            update.getMediaHttpUploader().setDirectUploadEnabled(true);
            return update.execute();
        });
    }

    /** Writes the file's content into the local file fileName. */
    public Task<Void> downloadAppFile(String fileId, String fileName) {
        return Tasks.call(mExecutor, () -> {
            try (OutputStream out = new FileOutputStream(fileName)) {
                download(fileId, out);
            }
            return null;
        });
    }

    /** Writes the file's content into stream, which stays open for the caller. */
    public Task<Void> downloadAppCrypted(String fileId, OutputStream stream) {
        return Tasks.call(mExecutor, () -> {
            download(fileId, stream);
            return null;
        });
    }

    private void download(String fileId, OutputStream out) throws IOException {
        mDriveService.files().get(fileId).executeMediaAndDownloadTo(out);
    }
}
