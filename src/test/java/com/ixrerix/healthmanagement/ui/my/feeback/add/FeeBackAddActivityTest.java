package com.ixrerix.healthmanagement.ui.my.feeback.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixrerix.common.Config;
import com.ixrerix.common.module.LoginModule;
import com.ixrerix.common.module.event.EventFlag;
import com.ixrerix.common.net.NetModule;
import com.ixrerix.healthmanagement.App;
import com.ixrerix.healthmanagement.Loopers;
import com.ixrerix.healthmanagement.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeeBackAddActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final String savedHost = NetModule.host;
    private FeeBackAddActivity activity;

    @Before
    public void setUp() throws Exception {
        Loopers.enableButterKnifeClicks();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("uploadPictures.do")) {
                    return json("{\"code\":200,\"data\":{\"url\":\"" + server.url("/files/a.png") + "\"}}");
                }
                if (path.endsWith("submitFeedback.do")) {
                    return request.getRequestUrl().queryParameter("feedbackContent").isEmpty()
                            ? json("{\"code\":400,\"msg\":\"反馈内容不能为空\"}") : json("{\"code\":200,\"msg\":\"ok\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        NetModule.host = server.url("/").toString();
        Config.userInfo = new LoginModule();
        Config.userInfo.token = "tok-1";
        activity = Robolectric.buildActivity(FeeBackAddActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        NetModule.host = savedHost;
        Config.userInfo = null;
        EventBus.getDefault().removeAllStickyEvents();
        server.shutdown();
    }

    @Test
    public void submitsTextWithUploadedPictureAndFinishes() throws Exception {
        assertEquals("意见反馈", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        File picture = new File(activity.getCacheDir(), "p.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        pickFromAlbum(picture);
        RecordedRequest upload = server.takeRequest();
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(upload.getBody().readUtf8().contains("filename=\"p.png\""));
        Loopers.await(() -> server.getRequestCount() == 2); // Glide fetches the returned URL into iv_update_pic
        assertEquals("/files/a.png", server.takeRequest().getPath());

        submit("很好用");
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("很好用", url.queryParameter("feedbackContent"));
        assertEquals(server.url("/files/a.png").toString(), url.queryParameter("feedbackEnclosure"));
        Loopers.await(activity::isFinishing);
        assertEquals(EventFlag.FLAG_ADD_FEEBACK_SUCCESS,
                EventBus.getDefault().getStickyEvent(EventFlag.class).viewType);
    }

    @Test
    public void failedResultShowsServerMessageAndStays() throws Exception {
        submit("");
        RecordedRequest request = server.takeRequest();
        assertEquals("tok-1", request.getHeader("Authorization"));
        Loopers.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("反馈内容不能为空", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(EventBus.getDefault().getStickyEvent(EventFlag.class));
    }

    @Test
    public void deleteRestoresPlaceholderAndClearsUrl() throws Exception {
        File picture = new File(activity.getCacheDir(), "p.png");
        Files.write(picture.toPath(), new byte[]{1});
        pickFromAlbum(picture);
        Loopers.await(() -> server.getRequestCount() == 2);

        activity.findViewById(R.id.iv_update_pic).performClick();
        idle();
        openPicker().getView().findViewById(R.id.bt_delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.mipmap.update_pic, shadowOf(activity.ivUpdatePic.getDrawable()).getCreatedFromResId());

        submit("再试");
        Loopers.await(() -> server.getRequestCount() >= 3);
        RecordedRequest last;
        do {
            last = server.takeRequest();
        } while (!last.getPath().contains("submitFeedback"));
        assertNull(last.getRequestUrl().queryParameter("feedbackEnclosure"));
    }

    private void pickFromAlbum(File picture) {
        activity.findViewById(R.id.iv_update_pic).performClick();
        idle();
        openPicker().getView().findViewById(R.id.bt_select).performClick();
        AlbumFile file = new AlbumFile();
        file.setPath(picture.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(file);
        AlbumActivity.sResult.onAction(result);
    }

    private DialogFragment openPicker() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SelectPictureFragment");
    }

    private void submit(String text) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        activity.findViewById(R.id.bt_submit).performClick();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
