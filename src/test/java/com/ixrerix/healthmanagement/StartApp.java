/*
 * Uses Robolectric as a way to run the app rather than to check it: nothing is asserted, and
 * results are only printed. start resolves the launcher activity through the package manager, sets
 * it up, drains the main looper and walks its view tree with print; sendFeedback then drives a
 * screen through real clicks. idle gives both background threads and looper tasks time to
 * progress.
 */
package com.ixrerix.healthmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixrerix.common.net.NetModule;
import com.ixrerix.common.toast.BaseToast;
import com.ixrerix.healthmanagement.ui.my.feeback.add.FeeBackAddActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command, not a test (its name matches no test pattern, so `mvn test` skips
 * it): Robolectric creates App from AndroidManifest.xml, the launcher activity is opened, and the
 * texts it shows are printed. -Dbackend=http://127.0.0.1:PORT points NetModule.host and
 * NetModule.updateHost at the backend stand-in before the network component is first used.
 * -Dfeedback=TEXT then opens FeeBackAddActivity, attaches -Dpicture=FILE (if given) as the album
 * hands it back, types TEXT, taps submit and prints the outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String backend = System.getProperty("backend");
        // An absent or empty property leaves both hosts unchanged.
        if (backend != null && !backend.isEmpty()) {
            NetModule.host = backend;
            NetModule.updateHost = backend;
        }
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry; its component class is
        // loaded and narrowed to Activity so it can be passed to buildActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs tasks posted during setup so text they set is on screen before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("App: " + app.getClass().getName() + ", screen: " + cls.getSimpleName());
        print(activity.getWindow().getDecorView());
        String feedback = System.getProperty("feedback");
        if (feedback != null) {
            sendFeedback(feedback, System.getProperty("picture"));
        }
    }

    private static void sendFeedback(String text, String picture) throws InterruptedException {
        FeeBackAddActivity screen = Robolectric.buildActivity(FeeBackAddActivity.class).setup().get();
        // The picture goes through the same taps a user makes up to bt_select, and the chosen file
        // is then handed straight to AlbumActivity.sResult.
        if (picture != null) {
            screen.findViewById(R.id.iv_update_pic).performClick();
            idle(5);
            // The picker is looked up by its tag only after the looper has run following the tap.
            Fragment picker = screen.getSupportFragmentManager().findFragmentByTag("SelectPictureFragment");
            picker.getView().findViewById(R.id.bt_select).performClick();
            AlbumFile file = new AlbumFile();
            // The path is made absolute, so a relative -Dpicture is resolved against the working
            // directory.
            file.setPath(new File(picture).getAbsolutePath());
            AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(file)));
            // 3000 ms of sleep and looper time let work started by the album result finish and
            // post back.
            idle(3000);
        }
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        screen.findViewById(R.id.bt_submit).performClick();
        // Polls in 10 ms steps, at most 500 times, so about 5 s, until the screen finishes, taken
        // as success, or a toast appears, taken as refusal.
        for (int i = 0; i < 500 && !screen.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            idle(10);
        }
        System.out.println(screen.isFinishing() ? "feedback submitted"
                : "feedback refused: " + ((BaseToast) ShadowToast.getLatestToast()).getText());
    }

    /**
     * Sleeps first so background threads get real time to post, then advances the looper by the
     * same span to run what they posted and any delayed tasks.
     */
    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Prints the text of each visible TextView depth first; a view that is not VISIBLE hides its
     * whole subtree, because the return comes before its children are visited.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
