// Stand-in for the update-checker library's DownloadBuilder class, written for this project.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.core.http.HttpHeaders;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {
    private static final String TAG = "DownloadBuilder";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "versionchecklib");
        t.setDaemon(true);
        return t;
    });
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String requestUrl;
    private final HttpHeaders headers;
    private final RequestVersionListener requestListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CustomVersionDialogListener versionDialogListener;
    private CustomDownloadingDialogListener downloadingDialogListener;
    private String downloadAPKPath;

    DownloadBuilder(String requestUrl, HttpHeaders headers, RequestVersionListener requestListener) {
        this.requestUrl = requestUrl;
        this.headers = headers;
        this.requestListener = requestListener;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.versionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.downloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String dir) {
        this.downloadAPKPath = dir;
        return this;
    }

    public void executeMission(Context context) {
        Request.Builder builder = new Request.Builder().url(requestUrl);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Request request = builder.build();
        EXECUTOR.execute(() -> {
            String body = null;
            String error = null;
            try (Response response = CLIENT.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    body = response.body().string();
                } else {
                    error = "HTTP " + response.code() + " " + response.message();
                }
            } catch (IOException e) {
                error = e.toString();
            }
            String result = body;
            String message = error;
            mainHandler.post(() -> {
                if (message != null) {
                    requestListener.onRequestVersionFailure(message);
                    return;
                }
                UIData uiData = requestListener.onRequestVersionSuccess(this, result);
                if (uiData != null && versionDialogListener != null) {
                    showVersionDialog(context, uiData);
                }
            });
        });
    }

    private void showVersionDialog(Context context, UIData uiData) {
        Dialog dialog = versionDialogListener.getCustomVersionDialog(context, uiData);
        dialog.show();
        View cancel = dialog.findViewById(viewId(context, "versionchecklib_version_dialog_cancel"));
        View commit = dialog.findViewById(viewId(context, "versionchecklib_version_dialog_commit"));
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.dismiss());
        }
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                startDownload(context, uiData);
            });
        }
    }

    private static int viewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void startDownload(Context context, UIData uiData) {
        Dialog progressDialog = downloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        progressDialog.show();
        downloadingDialogListener.updateUI(progressDialog, 0, uiData);

        String url = uiData.getDownloadUrl();
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "update.apk";
        }
        File dir = new File(downloadAPKPath);
        File file = new File(dir, name);
        EXECUTOR.execute(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                dir.mkdirs();
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                int lastPercent = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                mainHandler.post(() ->
                                        downloadingDialogListener.updateUI(progressDialog, percent, uiData));
                            }
                        }
                    }
                }
                mainHandler.post(() -> {
                    progressDialog.dismiss();
                    install(context, file);
                });
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "APK download failed: " + url, e);
                file.delete();
                mainHandler.post(progressDialog::dismiss);
            }
        });
    }

    private static void install(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".versionProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
