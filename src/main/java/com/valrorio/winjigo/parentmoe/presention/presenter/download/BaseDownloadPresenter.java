/*
 * downLoadFileList records each call in downloads under its list position and enqueues it on one
 * OkHttp client shared by every instance. A successful answer is streamed by write into the
 * ".part" file and then renamed. Every ending goes through finish, which frees the position so it
 * can be requested again. Errors go through fail, which stays silent for cancelled calls because
 * cancelDownloadFile has already reported them. Every view callback passes through post, so it
 * runs on the main thread and is dropped once onDestroy has cleared the view.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.download;

import android.os.Handler;
import android.os.Looper;

import com.valrorio.winjigo.domains.DomainsConstants;
import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.presention.presenter.MainPresenter;
import com.valrorio.winjigo.parentmoe.presention.ui.views.DownloadViewList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files for a list, each under the list position that asked for it, and reports start,
 * progress (in whole percent), completion, cancel and errors to the view on the main thread. A
 * file is written under a ".part" name and renamed when complete, so an unfinished download never
 * looks like a downloaded file.
 */
public class BaseDownloadPresenter implements MainPresenter {

    /**
     * Created on first use by client() under the class lock, so all instances share one client.
     */
    private static OkHttpClient client;

    /**
     * Cleared by onDestroy; post checks it when an event is delivered, not when it is queued.
     */
    private DownloadViewList view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Running calls by list position, guarded by this instance's lock; an entry's presence is what
     * turns a second request for the same position into a no-op.
     */
    private final Map<Integer, Call> downloads = new HashMap<>();

    public BaseDownloadPresenter(DownloadViewList view) {
        this.view = view;
    }

    /**
     * Starts downloading url into dirPath/fileName, unless position pos is already downloading.
     */
    public void downLoadFileList(int pos, String url, String dirPath, String fileName) {
        Request.Builder request = new Request.Builder().url(url);
        // The backend's own files need the session.
        String authorization = Member.getInstance().getAuthorization();
        // Only URLs under the API base get the headers, and only while a session exists; any other
        // host gets a bare request.
        if (url.startsWith(DomainsConstants.getApiBaseUrl()) && authorization != null)
            request.header("Authorization", authorization).header("ApplicationId", "WinjigoParent");
        // The call is built before the duplicate check, so a refused duplicate only discards a
        // call that was never enqueued.
        Call call = client().newCall(request.build());
        synchronized (this) {
            // The check and the put share one lock, so two threads asking for the same position
            // cannot both start.
            if (downloads.containsKey(pos))
                return;
            downloads.put(pos, call);
        }
        File target = new File(dirPath, fileName);
        // For fileName "a.pdf" the bytes go to "a.pdf.part" in the same directory.
        File part = new File(dirPath, fileName + ".part");
        // Posted before enqueue, so on the main thread's queue it comes ahead of any progress or
        // result for this position.
        post(() -> view.onDownloadStart(pos));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed on every path, including the thrown IOException.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null)
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    write(pos, body, part);
                    // Any older file at target is deleted before the rename; if either step fails,
                    // the IOException sends the part file through fail.
                    if ((target.exists() && !target.delete()) || !part.renameTo(target))
                        throw new IOException("Cannot write " + target);
                    // The position is freed before onDownloadComplete is posted, so the view may
                    // request it again from that callback.
                    finish(pos);
                    post(() -> view.onDownloadComplete(pos, target.getAbsolutePath()));
                } catch (IOException e) {
                    // Any IOException from reading, writing or renaming ends here; fail then
                    // decides from isCanceled whether to report it.
                    fail(call, pos, part, e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, pos, part, e);
            }
        });
    }

    private void write(int pos, ResponseBody body, File part) throws IOException {
        File dir = part.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs())
            throw new IOException("Cannot create " + dir);
        // OkHttp gives -1 when the length is unknown.
        long total = body.contentLength();
        long written = 0;
        int lastProgress = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // An unknown length (chunked answer) gives no progress until the end.
                int progress = total > 0 ? (int) (written * 100 / total) : 0;
                // An event is posted only when the whole percent rises, so even a large file
                // yields at most 100 progress events, not one per buffer.
                if (progress > lastProgress) {
                    lastProgress = progress;
                    post(() -> view.onDownloadProgress(pos, progress));
                }
            }
        }
    }

    private void fail(Call call, int pos, File part, IOException e) {
        // The delete result is ignored, because the part may not exist when the failure came
        // before writing.
        part.delete();
        // This frees the position for a retry. After cancelDownloadFile the entry is already gone,
        // so the removal does nothing.
        finish(pos);
        // A cancelled download was reported by cancelDownloadFile.
        if (!call.isCanceled())
            post(() -> view.onError(new com.downloader.Error(e.getMessage())));
    }

    private synchronized void finish(int pos) {
        downloads.remove(pos);
    }

    /**
     * Cancels every running download; each reports onDownloadCancel.
     */
    public synchronized void cancelDownloadFile() {
        // Runs under the instance lock, so callbacks that reach finish on OkHttp threads wait
        // until the map is cleared.
        for (Map.Entry<Integer, Call> download : downloads.entrySet()) {
            download.getValue().cancel();
            int pos = download.getKey();
            post(() -> view.onDownloadCancel(pos));
        }
        // The map is cleared after the loop, so finish calls from the cancelled callbacks find
        // nothing to remove.
        downloads.clear();
    }

    /**
     * Runs on the main thread, unless the view is gone by then.
     */
    private void post(Runnable event) {
        // The view is checked on the main thread when the event runs, so events queued before
        // onDestroy are dropped.
        mainHandler.post(() -> {
            if (view != null)
                event.run();
        });
    }

    /**
     * Static synchronized uses the class lock, so two presenters cannot each create a client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null)
            client = new OkHttpClient();
        return client;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Downloads already running keep writing their files; only their events stop reaching the
        // view.
        view = null;
    }
}
