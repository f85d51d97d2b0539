/*
 * publishVideo builds one multipart form with the signature, the video and an optional cover,
 * records the total size and enqueues it on a new OkHttp client. Each file part is a ProgressBody
 * that reports every chunk it writes. progress and complete run on OkHttp's thread and post to a
 * main-looper Handler, so the listener is called only on the main thread. The byte counters are
 * instance fields shared by the parts of one upload and are reset at each publishVideo call.
 */
package com.zero.commonLibrary.util.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zero.commonLibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * VOD upload client: posts the file (and cover) with the server-issued signature as
 * multipart/form-data to R.string.vod_upload_url; progress and result reach the listener on the
 * main thread.
 */
public class TXUGCPublish {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private Context context;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    /**
     * Posts to the main thread from whatever thread the upload runs on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Running count of file bytes written, updated on OkHttp's writer thread.
     */
    private long uploadBytes;
    private long totalBytes;

    public TXUGCPublish(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the upload and returns 0; the outcome comes through the listener.
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        File video = new File(param.videoPath);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("file", video.getName(), new ProgressBody(video));
        // The total counts file bytes only, not the multipart headers, so a 10,000,000-byte video
        // and a 200,000-byte cover give 10,200,000, and progress reaches it when both are fully
        // written.
        totalBytes = video.length();
        if (!TextUtils.isEmpty(param.coverPath)) {
            File cover = new File(param.coverPath);
            builder.addFormDataPart("cover", cover.getName(), new ProgressBody(cover));
            totalBytes += cover.length();
        }
        // Reset before enqueuing, since the parts start writing only once the call runs.
        uploadBytes = 0;
        Request request = new Request.Builder()
                .url(context.getString(R.string.vod_upload_url))
                .post(builder.build())
                .build();
        // A new client with default settings for each upload.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                // -1 marks a transport failure; descMsg carries the exception's message.
                result.retCode = -1;
                result.descMsg = e.getMessage();
                complete(result);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                String body = response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    // Missing keys fall back to retCode -1 and null strings.
                    result.retCode = json.optInt("retCode", -1);
                    result.descMsg = json.optString("descMsg", null);
                    result.videoId = json.optString("videoId", null);
                    result.videoURL = json.optString("videoURL", null);
                    result.coverURL = json.optString("coverURL", null);
                } catch (JSONException e) {
                    // A body that is not JSON, such as an HTML error page, reports the HTTP status
                    // as retCode and the raw text as descMsg.
                    result.retCode = response.code();
                    result.descMsg = body;
                }
                complete(result);
            }
        });
        return 0;
    }

    /**
     * The listener is read when the post runs, so one cleared in the meantime gets nothing.
     */
    private void complete(final TXUGCPublishTypeDef.TXPublishResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPublishComplete(result);
                }
            }
        });
    }

    private void progress(long count) {
        uploadBytes += count;
        // Copies the running total, so each posted update shows the count at its own chunk even if
        // more bytes are written before it runs.
        final long upload = uploadBytes;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPublishProgress(upload, totalBytes);
                }
            }
        });
    }

    /**
     * A file part that reports every chunk written.
     */
    private class ProgressBody extends RequestBody {

        private File file;

        ProgressBody(File file) {
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return OCTET_STREAM;
        }

        @Override
        public long contentLength() {
            // Equals the bytes writeTo sends, so the part's length can be declared up front.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // try-with-resources closes the file even if the network write fails.
            try (Source source = Okio.source(file)) {
                Buffer buffer = new Buffer();
                long count;
                // Reads up to 8192 bytes per pass and forwards each chunk at once, so a
                // 20,000-byte file is reported in at least three progress updates.
                while ((count = source.read(buffer, 8192)) != -1) {
                    sink.write(buffer, count);
                    progress(count);
                }
            }
        }
    }
}
