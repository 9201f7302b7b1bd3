/*
 * Exercises the dialog proxies against real Robolectric dialogs on an AboutActivity: the alert
 * built from a Configurator, the loader, and the list and grid action sheets. Each check finds
 * views by their exact text in the latest dialog's decor view and taps them with tap, which also
 * asserts that the tap dismissed the dialog. Listener calls are recorded as strings in taps, so a
 * test can compare the whole sequence of callbacks at its end.
 */
package com.ixrerix.common.widget;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.ixrerix.common.R;
import com.ixrerix.common.widget.proxy.*;
import com.ixrerix.healthmanagement.ui.my.about.AboutActivity;
import com.ixrerix.widget.core.widget.action.sheet.UIActionSheetDialog.SheetItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity act = Robolectric.buildActivity(AboutActivity.class).setup().get();
    private final List<String> taps = new ArrayList<>();

    /** The TextView of the latest dialog whose text is exactly s, or null. */
    public static TextView find(String s) {
        ArrayList<View> out = new ArrayList<>();
        // findViewsWithText matches text that contains s, ignoring case, so the loop keeps only an
        // exact match; each hit is cast to TextView.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(out, s, View.FIND_VIEWS_WITH_TEXT);
        for (View v : out) if (s.equals(((TextView) v).getText().toString())) return (TextView) v;
        return null;
    }

    /**
     * Taps the view showing s in the latest dialog and fails unless that dialog was showing before
     * the tap and is gone after it.
     */
    private static void tap(String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        find(s).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void alertShowsTextsAndHandsEachButtonTapToListenerWithWhich() {
        // Each pass builds a new dialog and taps one button; only the positive text is configured,
        // yet a 取消 button is present and reports BUTTON_NEGATIVE.
        for (String b : new String[] {"好的", "取消"}) {
            new DialogProxy(act).setConfigurator(new DialogProxy.Configurator().title("标题").message("内容")
                    .positiveButtonS("好的").setListener((d, which) -> taps.add(b + which))).show();
            assertNotNull(find("标题"));
            assertNotNull(find("内容"));
            tap(b);
        }
        // which arrives as the DialogInterface constant, so the list reads 好的-1 then 取消-2.
        assertEquals(Arrays.asList("好的" + BUTTON_POSITIVE, "取消" + BUTTON_NEGATIVE), taps);
    }

    @Test
    public void emptyMessageThrowsBeforeAnythingIsShown() {
        try {
            // An empty message makes show throw IllegalArgumentException before any dialog has
            // been created.
            new DialogProxy(act).setConfigurator(new DialogProxy.Configurator().title("标题").message("")).show();
            fail();
        } catch (IllegalArgumentException expected) {
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void loadingIsNotCancelableShowsMessageAndCancelLeavesNoneShowing() {
        LoadProxy load = new LoadProxy(act);
        load.show("加载中");
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(find("加载中"));
        assertFalse(shadowOf(first).isCancelable());
        // A second show without a message leaves no view with the earlier text in the latest
        // dialog.
        load.show();
        assertNull(find("加载中"));
        // cancel leaves both the latest dialog and the first one hidden, whether or not the second
        // show reused the first.
        load.cancel();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(first.isShowing());
    }

    @Test
    public void listSheetShowsTitleItemsCancelAndHandsItemTapWithPosition() {
        new SheetDialogProxy(act).show(Arrays.<CharSequence>asList("拍照", "相册"), "选择",
                (d, v, p) -> taps.add(((TextView) v).getText() + "@" + p));
        assertNotNull(find("选择"));
        assertNotNull(find(act.getString(R.string.cancel)));
        assertEquals(act.getColor(R.color.colorActionSheetItemText), find("拍照").getCurrentTextColor());
        // The window behind the sheet is dimmed to exactly 0.6.
        assertEquals(0.6f, ShadowDialog.getLatestDialog().getWindow().getAttributes().dimAmount, 0f);
        tap("相册");
        assertEquals(Arrays.asList("相册@1"), taps);
    }

    @Test
    public void gridSheetHasThreeColumnsOfImageItemsAndIsBuiltOnceThenReshown() {
        ArrayList<SheetItem> items = new ArrayList<>();
        // Splitting ABCD on the empty pattern gives the four items A, B, C and D.
        for (String s : "ABCD".split("")) items.add(new SheetItem(s, android.R.drawable.ic_menu_share));
        SheetDialogProxy proxy = new SheetDialogProxy(act);
        proxy.showGrid(items, "分享", (d, v, p) -> taps.add(((TextView) v).getText() + "@" + p));
        // Runs any main-looper tasks queued while the grid was shown before its views are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog grid = ShadowDialog.getLatestDialog();
        assertNotNull(find("分享"));
        // Four items in rows of three put A, B and C in the first row and D alone in the second,
        // so the two parents hold 3 and 1 children.
        assertEquals(3, ((ViewGroup) find("A").getParent()).getChildCount());
        assertEquals(1, ((ViewGroup) find("D").getParent()).getChildCount());
        // Index 1 of getCompoundDrawables is the top drawable, so the icon sits above the item
        // text.
        assertNotNull(find("D").getCompoundDrawables()[1]);
        // The grid dialog's decor view carries the light status bar flag.
        assertNotEquals(0, grid.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tap("D");
        // A second showGrid with no items, an empty title and a null listener shows the same
        // dialog again, so the first items and listener still apply and tapping B records B@1.
        proxy.showGrid(new ArrayList<>(), "", null);
        assertSame(grid, ShadowDialog.getLatestDialog());
        tap("B");
        assertEquals(Arrays.asList("D@3", "B@1"), taps);
    }
}
