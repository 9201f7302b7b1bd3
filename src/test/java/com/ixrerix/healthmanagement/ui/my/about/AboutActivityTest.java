/*
 * Drives AboutActivity's screen and its update check end to end against a MockWebServer whose URL
 * replaces NetModule.updateHost. Each update test queues an answer and taps the update row, which
 * shows a loader dialog, then waits through Loopers.await while the reply is handled and either an
 * update dialog or a toast is posted back. Committing downloads the APK into the external cache
 * and starts an install intent. setUp saves the static host and tearDown restores it, and
 * ButterKnife clicks are re-enabled before each activity is built.
 */
package com.ixrerix.healthmanagement.ui.my.about;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrerix.common.Config;
import com.ixrerix.common.net.NetModule;
import com.ixrerix.common.update.AppUpdate;
import com.ixrerix.common.update.AppUpdateListener;
import com.ixrerix.healthmanagement.Loopers;
import com.ixrerix.healthmanagement.R;
import com.ixrerix.healthmanagement.ui.web.WebActivity;


import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private String oldHost;
    private AboutActivity about;

    @Before
    public void setUp() throws Exception {
        server.start();
        oldHost = NetModule.updateHost;
        // The trailing slash is stripped because request paths are appended to the host, as the
        // expected path beginning with /api shows.
        NetModule.updateHost = server.url("/").toString().replaceAll("/$", "");
        Loopers.enableButterKnifeClicks();
        // External storage is reported as mounted for the APK download into the external cache
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        NetModule.updateHost = oldHost;
        server.shutdown();
    }

    @Test
    public void aboutScreenShowsTitleAppNameAndVersion() {
        assertEquals(View.VISIBLE, about.findViewById(R.id.rl_title).getVisibility());
        assertEquals("关于我们", text(about.findViewById(R.id.tv_title)));
        assertEquals("健康管理", text(about.findViewById(R.id.tv_appname)));
        assertEquals("当前版本号：V1.0.4", text(about.findViewById(R.id.tv_version)));
        about.findViewById(R.id.tv_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void newerReleaseShowsDialogAndCommitDownloadsAndInstallsApk() throws Exception {
        byte[] apk = "APK-BYTES".getBytes();
        Dialog loader = tapUpdate(release(5, 0, 0));
        // MockWebServer answers in queue order, so the version query takes the release and the
        // download that follows gets these bytes.
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(apk)));
        assertTrue(loader.isShowing());
        Dialog dialog = awaitUpdateDialog(loader);
        assertFalse(loader.isShowing());
        // The version query carries app=gsjcws and deviceType=1 as query parameters.
        assertEquals("/api/app/getAppVersion?app=gsjcws&deviceType=1", server.takeRequest().getPath());
        assertEquals("修复已知问题", text(dialog.findViewById(R.id.tv_msg)));
        assertEquals("V1.0.5", text(dialog.findViewById(R.id.tv_version_name)));
        // A newer release also sets the static Config.HAVE_VERSION_APP and Config.VERSION_NAME.
        assertTrue(Config.HAVE_VERSION_APP);
        assertEquals("1.0.5", Config.VERSION_NAME);

        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // Committing shows a separate progress dialog; the test then waits until an activity start
        // has been recorded.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, progress);
        Loopers.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is offered through a content URI from the versionProvider authority under
        // external_cache, not as a file path.
        assertEquals("content://com.ixrerix.healthmanagement.versionProvider/external_cache/download/app.apk",
                install.getData().toString());
        File file = new File(app.getExternalCacheDir(), "download/app.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("V1.0.5", text(progress.findViewById(R.id.tv_version_name)));
        assertEquals("100%", text(progress.findViewById(R.id.tv_progress_value)));
        // At the end the progress dialog reads 100% and has been dismissed.
        assertFalse(progress.isShowing());
    }

    @Test
    public void forcedUpdateHidesClose() throws Exception {
        Dialog dialog = awaitUpdateDialog(tapUpdate(release(5, 1, 0)));
        assertEquals(View.GONE, dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
    }

    @Test
    public void closeDismissesUpdateDialog() throws Exception {
        Dialog dialog = awaitUpdateDialog(tapUpdate(release(5, 0, 0)));
        View close = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notNewerReleaseShowsLatestToast() throws Exception {
        // The flag is set true first so the test shows that a release that is not newer resets it
        // to false.
        Config.HAVE_VERSION_APP = true;
        Dialog loader = tapUpdate(release(4, 0, 0));
        assertEquals("已经是最新版本了！", awaitToast());
        assertFalse(loader.isShowing());
        // No update dialog follows; the loader is only dismissed and stays the latest dialog.
        assertSame(loader, ShadowDialog.getLatestDialog());
        assertFalse(Config.HAVE_VERSION_APP);
    }

    @Test
    public void notNewerReleaseNotifiesListenerOnce() throws Exception {
        server.enqueue(release(4, 0, 0));
        List<Integer> calls = new ArrayList<>();
        // AppUpdate is called directly, without the screen, so the status reaches this listener;
        // once the first call arrives the recorded statuses read [1].
        AppUpdate.getInstance().checkAppUpdate(app, new AppUpdateListener() {
            public void updateListener(int status) { calls.add(status); }
            public void isHaveAppUpdate(boolean isHave, String version) { }
        });
        Loopers.await(() -> !calls.isEmpty());
        assertEquals("[1]", calls.toString());
    }

    @Test
    public void unreachableServerShowsLatestToast() throws Exception {
        // A 500 answer ends the same way as a release that is not newer: the loader closes and the
        // latest-version toast shows.
        Dialog loader = tapUpdate(new MockResponse().setResponseCode(500));
        assertEquals("已经是最新版本了！", awaitToast());
        assertFalse(loader.isShowing());
    }

    @Test
    public void noNetworkShowsHostNonetToast() throws Exception {
        // With no active network the check stops before showing a dialog or sending a request, and
        // shows host_nonet instead.
        shadowOf((ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        about.findViewById(R.id.ll_update).performClick();
        assertEquals(app.getString(R.string.host_nonet), awaitToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void privacyAgreementOpensWebActivityWithAsset() {
        // The privacy link starts WebActivity; building that activity from the captured intent
        // checks the asset page it loads into its WebView.
        about.findViewById(R.id.tv_go_xy).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, web.findViewById(R.id.rl_title).getVisibility());
        assertEquals("file:///android_asset/yinsixieyi.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * versionCode decides the outcome in these tests: 5 leads to the update dialog and 4 to the
     * latest-version toast, while forced 1 hides the close button; the url points the download at
     * this server.
     */
    private MockResponse release(int versionCode, int forced, int audit) {
        return new MockResponse().setBody("{\"app\":\"gsjcws\",\"version\":\"1.0.5\",\"versionCode\":" + versionCode
                + ",\"forcedUpdate\":" + forced + ",\"isAudit\":" + audit + ",\"updateMsg\":\"修复已知问题\",\"url\":\""
                + server.url("/apk/app.apk") + "\"}");
    }

    /** Queues the server's answer, taps 检查更新 and returns the loader it shows. */
    private Dialog tapUpdate(MockResponse answer) {
        server.enqueue(answer);
        about.findViewById(R.id.ll_update).performClick();
        // Right after the click the latest dialog is the loader, before any reply has been
        // handled.
        return ShadowDialog.getLatestDialog();
    }

    private Dialog awaitUpdateDialog(Dialog loader) throws InterruptedException {
        // Waits until some dialog other than the loader is the latest, then requires that dialog
        // to be showing.
        Loopers.await(() -> ShadowDialog.getLatestDialog() != loader);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private String awaitToast() throws InterruptedException {
        Loopers.await(() -> ShadowToast.getLatestToast() != null);
        // The toast's view is read as a TextView for its text.
        return text(ShadowToast.getLatestToast().getView());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
