/*
 * Robolectric tests for PermissionProxy, run from AboutActivity, covering four paths. A camera
 * permission already granted reports success. A rationale dialog's resume button leads on to a
 * denied request. A plain denial leads to a settings dialog. Disabled notifications show a
 * rationale whose button opens notification settings. A shared listener records outcomes as
 * strings in results, so each test asserts the exact callback sequence. AndPermission's
 * BridgeActivity is built by hand from the intent the activity started, because Robolectric does
 * not launch started activities itself, and the permission result is fed to it directly.
 */
package com.ixrerix.common.permission;

import static android.Manifest.permission.CAMERA;
import static com.ixrerix.common.widget.DialogsTest.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixrerix.common.R;
import com.ixrerix.healthmanagement.Loopers;
import com.ixrerix.healthmanagement.ui.my.about.AboutActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.runtime.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PermissionProxyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity act = Robolectric.buildActivity(AboutActivity.class).setup().get();
    /**
     * Comparing results.toString() with a one-element string also proves the callback ran exactly
     * once.
     */
    private final List<String> results = new ArrayList<>();
    private final PermissionRequestListener listener = new PermissionRequestListener() {
        public void permissionSuccess() { results.add("success"); }
        public void permissionFailed() { results.add("failed"); }
    };
    /**
     * The camera permission's display names joined by newlines, used as the format argument of the
     * expected dialog messages.
     */
    private final String names = TextUtils.join("\n", Permission.transformText(app, CAMERA));

    /** Waits for AndPermission to start its BridgeActivity, then creates it. */
    private Activity bridge() throws InterruptedException {
        // Only peeks, so the following getNextStartedActivity can still consume the same intent.
        Loopers.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BridgeActivity.class, shadowOf(act).getNextStartedActivity()).create().get();
    }

    private void denyInBridge() throws InterruptedException {
        Activity b = bridge();
        ShadowActivity.PermissionsRequest r = shadowOf(b).getLastRequestedPermission();
        assertEquals(Arrays.asList(CAMERA), Arrays.asList(r.requestedPermissions));
        // Answers with a denial under the request code the bridge used, as if the user refused the
        // system prompt.
        b.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void grantedPermissionReportsSuccess() throws Exception {
        // Granted up front, so success is expected without any dialog or bridge.
        shadowOf(app).grantPermissions(CAMERA);
        new PermissionProxy(act).requestPermission(listener, CAMERA);
        Loopers.await(() -> !results.isEmpty());
        assertEquals("[success]", results.toString());
    }

    @Test
    public void rationaleIsShownFirstItsButtonResumesAndADenialReportsFailure() throws Exception {
        // With a rationale due, the proxy must show its dialog before any system request is made.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        new PermissionProxy(act).requestPermission(listener, CAMERA);
        assertNotNull(find(act.getString(R.string.title_dialog)));
        assertNotNull(find(act.getString(R.string.message_permission_rationale, names)));
        // Tapping resume lets the request continue to the bridge, where it is then denied.
        find(act.getString(R.string.resume)).performClick();
        denyInBridge();
        Loopers.await(() -> !results.isEmpty());
        assertEquals("[failed]", results.toString());
    }

    @Test
    public void alwaysDeniedShowsSettingsDialogAndReportsFailureWhileItsButtonOpensAppSettings() throws Exception {
        // With no rationale set, the denial below is expected to bring up the settings dialog.
        new PermissionProxy(act).requestPermission(listener, CAMERA);
        denyInBridge();
        String message = act.getString(R.string.message_permission_always_failed, names);
        Loopers.await(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(find(message));
        // This button is found by literal text rather than by a string resource, unlike the other
        // lookups.
        find("设置").performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());
        // Failure has already been reported once the settings dialog is up, and opening settings
        // adds no second callback.
        assertEquals("[failed]", results.toString());
    }

    @Test
    public void notificationsOffShowRationaleWhoseButtonOpensSettingsThenReportsResult() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications being off is the only setup; requestNotification takes no permission name.
        shadowOf(nm).setNotificationsEnabled(false);
        new PermissionProxy(act).requestNotification(listener);
        assertNotNull(find(act.getString(R.string.message_notification_rationale)));
        find(act.getString(R.string.setting)).performClick();
        Activity b = bridge();
        ShadowActivity.IntentForResult settings = shadowOf(b).getNextStartedActivityForResult();
        // The bridge, not AboutActivity, starts the notification settings for a result, so the
        // test can return from it through callOnActivityResult.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.intent.getAction());
        // Re-enabled before returning, so the check after the result finds notifications on and
        // success is reported.
        shadowOf(nm).setNotificationsEnabled(true);
        shadowOf(b).callOnActivityResult(settings.requestCode, Activity.RESULT_OK, null);
        Loopers.await(() -> !results.isEmpty());
        assertEquals("[success]", results.toString());
    }
}
