package com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import io.reactivex.Single;
import sdk.chat.core.handlers.UploadHandler;

/**
 * Stores the files that chat messages carry in the app's own storage (folder "chat_uploads") and
 * gives back their file address for the message.
 */
public class MyChatUploadHandler implements UploadHandler {

    private final Context context;

    public MyChatUploadHandler(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    @Override
    public Single<String> uploadFile(byte[] data, String name, String mimeType) {
        return Single.fromCallable(() -> {
            File dir = new File(context.getFilesDir(), "chat_uploads");
            if (!dir.isDirectory() && !dir.mkdirs())
                throw new IOException("Cannot create " + dir);
            // A unique prefix keeps two uploads with the same name apart; the name keeps only
            // characters that are safe in a file name.
            String safeName = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
            File file = new File(dir, UUID.randomUUID() + "_" + safeName);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            return Uri.fromFile(file).toString();
        });
    }
}
