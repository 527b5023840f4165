/*
 * Downloads an image from a URL into a temporary file in the app's files directory, adds that file
 * to the system image media store, deletes the temporary file and reports a
 * StorePictureTaskOutcome to the callback. The constructor starts the work at once on a background
 * thread. The worker writes the outcome field and then posts notifyFinished to the main looper, so
 * the callback always runs on the main thread. Each early-return error path posts its own
 * notification; the other paths share the final post.
 */
package com.zendelia.visx.sdk.mraid;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StorePictureTask {
    public interface Callback {
        void onTaskFinished(StorePictureTaskOutcome outcome);
    }

    public final URL url;
    public final Context context;
    public final Callback callback;
    /**
     * Null until the worker sets it; each path assigns it before posting notifyFinished.
     */
    public StorePictureTaskOutcome outcome;

    public StorePictureTask(URL url, Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.url = url;
        // Called last, so url, context and callback are assigned before the worker reads them.
        start();
    }

    public final void start() {
        // A new single-thread executor per task; shutdown right after execute still lets the
        // queued job finish, and then the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this::downloadAndSave);
        executor.shutdown();
    }

    private void downloadAndSave() {
        // A null or empty URL skips the network and falls through to the final post with
        // ERROR_INVALID_ARGUMENT.
        if (url == null || url.toString().isEmpty()) {
            outcome = StorePictureTaskOutcome.ERROR_INVALID_ARGUMENT;
        } else {
            URL urlImg = url;
            // This local String shadows the url field for the rest of the block.
            String url = urlImg.toString();
            // Uses a separate connection only to read the Content-Type header; it yields "" when
            // that fails.
            String type = getContentType(url);
            // Builds for example ".../visx_sdk_mraid_tmpfile_417." with a random int from 0 to
            // 999, and the next line appends the extension, such as "png" for "image/png"; an
            // unmapped type appends the text "null".
            String imageFileName = context.getApplicationContext().getFilesDir().getAbsolutePath()
                    + "/" + "visx_sdk_mraid_tmpfile_"
                    + (int)(Math.random() * 1000)
                    + ".";
            imageFileName += MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            try {
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(urlImg.openConnection());
                connection.setRequestProperty("Content-Type", "image/*");
                connection.setRequestProperty("Accept", "image/*");
                connection.connect();
                // The bytes are read from a second stream opened on the same URL, not from the
                // connection above.
                try (InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(urlImg));
                     OutputStream output = new FileOutputStream(imageFileName)) {
                    byte[] data = new byte[1024];
                    int count;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
            } catch (IOException e) {
                // Removes any partial file, reports ERROR_CONNECTION and returns, so the final
                // post does not run a second time.
                new File(imageFileName).delete();
                outcome = StorePictureTaskOutcome.ERROR_CONNECTION;
                new Handler(Looper.getMainLooper()).post(this::notifyFinished);
                return;
            }
            // Checked only after the download, so the temporary file exists on this path too and
            // is removed further down.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                outcome = StorePictureTaskOutcome.ERROR_NO_SD_CARD;
            else {
                String insertedUrl;
                try {
                    // Copies the file into the media store with an empty title and description and
                    // returns a URI string, or null if nothing was inserted.
                    insertedUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            imageFileName, "", "");
                } catch (FileNotFoundException e) {
                    // Temp file could not really be saved.
                    new File(imageFileName).delete();
                    Log.w("VISX_SDK", "FileNotFoundException " + e);
                    outcome = StorePictureTaskOutcome.ERROR_SAVING;
                    new Handler(Looper.getMainLooper()).post(this::notifyFinished);
                    return;
                } catch (NullPointerException e) {
                    // Temp file could not really be saved.
                    new File(imageFileName).delete();
                    Log.w("VISX_SDK", "NullPointerException " + e);
                    outcome = StorePictureTaskOutcome.ERROR_SAVING;
                    new Handler(Looper.getMainLooper()).post(this::notifyFinished);
                    return;
                } catch (OutOfMemoryError e) {
                    // Temp file could not really be saved.
                    new File(imageFileName).delete();
                    Log.w("VISX_SDK", "OutOfMemoryError " + e);
                    outcome = StorePictureTaskOutcome.ERROR_IMAGE_TOO_BIG;
                    new Handler(Looper.getMainLooper()).post(this::notifyFinished);
                    return;
                } catch (IllegalArgumentException e) {
                    // Temp file could not really be saved.
                    new File(imageFileName).delete();
                    Log.w("VISX_SDK", "IllegalArgumentException " + e);
                    outcome = StorePictureTaskOutcome.ERROR_SAVING;
                    new Handler(Looper.getMainLooper()).post(this::notifyFinished);
                    return;
                }
                // A null result from the insert counts as a failed save.
                outcome = insertedUrl != null ? StorePictureTaskOutcome.SUCCESS
                        : StorePictureTaskOutcome.ERROR_SAVING;
            }
            // Deletes the temporary file after both the no-storage path and the insert path.
            new File(imageFileName).delete();
        }
        new Handler(Looper.getMainLooper()).post(this::notifyFinished);
    }

    private void notifyFinished() {
        // Runs on the main thread; a null callback would throw here.
        callback.onTaskFinished(outcome);
    }

    private String getContentType(String url) {
        String content = "";
        try {
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument((new URL(url).openConnection()));
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            for (int i = 0; i < headerFields.size(); i++) {
                // Keeps the first value of the Content-Type header; if there is no such header or
                // no value, content stays "".
                if (headerFields.get("Content-Type") != null && headerFields.get("Content-Type").get(0) != null)
                    content = headerFields.get("Content-Type").get(0);
            }
        } catch (Exception exception) {
            // Any failure, including a malformed URL, is only logged, and "" is returned.
            Log.e("VISX-SDK", "getContentType with error: " + exception);
        }
        return content;
    }
}
