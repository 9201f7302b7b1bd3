/*
 * Tests MsgListBLL's message store on a real SQLite database: messages listed newest first,
 * paging, read-state updates, deletes and refusal of empty input. DbHelperSQLite is destroyed
 * after each test, which the counts here rely on to start from no rows.
 */
package com.ixrerix.healthmanagement.db;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;

import com.ixrerix.healthmanagement.db.bll.MsgBean;
import com.ixrerix.healthmanagement.db.bll.MsgListBLL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgListBLLTest {
    private final MsgListBLL bll = new MsgListBLL(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        DbHelperSQLite.destroy();
    }

    @Test
    public void storesMessagesNewestFirstAndTracksReads() {
        assertTrue(bll.insert("a"));
        assertTrue(bll.insert("b"));
        // Page 0 lists the newest messages first, so b, inserted last, comes before a.
        List<MsgBean> list = bll.getMsgList(0);
        assertEquals(2, list.size());
        MsgBean b = list.get(0);
        assertEquals("b", b.msgContent);
        assertEquals("a", list.get(1).msgContent);
        assertEquals(0, b.isRead);
        assertEquals(0, b.readCount);
        // receiveTime is stored as text in the form yyyy-MM-dd HH:mm:ss.
        assertTrue(b.receiveTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // getNuRead counts unread rows; both new messages are unread.
        assertEquals(2, bll.getNuRead());

        b.isRead = 1;
        b.readCount = 3;
        // update writes isRead and readCount back for the bean's id, so the unread count drops
        // from 2 to 1 and readCount reads 3 afterwards.
        assertTrue(bll.update(b));
        assertEquals(1, bll.getNuRead());
        assertEquals(3, bll.getMsgList(0).get(0).readCount);

        // updateAllUnRead marks the remaining unread message read, leaving none.
        assertTrue(bll.updateAllUnRead());
        assertEquals(0, bll.getNuRead());

        assertTrue(bll.delete(b));
        list = bll.getMsgList(0);
        assertEquals(1, list.size());
        assertEquals("a", list.get(0).msgContent);
    }

    @Test
    public void pagesByTenOrGivenSize() {
        // With 12 messages and the default page size of 10, page 0 holds m12 down to m3 and page 1
        // holds m2 and m1.
        for (int i = 1; i <= 12; i++) {
            bll.insert("m" + i);
        }
        List<MsgBean> first = bll.getMsgList(0);
        assertEquals(10, first.size());
        assertEquals("m12", first.get(0).msgContent);
        List<MsgBean> second = bll.getMsgList(1);
        assertEquals(2, second.size());
        assertEquals("m1", second.get(1).msgContent);
        // With a page size of 5, page 1 skips the newest five, m12 to m8, and starts at m7.
        List<MsgBean> sized = bll.getMsgList(1, 5);
        assertEquals(5, sized.size());
        assertEquals("m7", sized.get(0).msgContent);
    }

    @Test
    public void refusesEmptyMessagesAndUnknownRows() {
        assertFalse(bll.insert(""));
        assertFalse(bll.insert(null));
        assertFalse(bll.update(null));
        assertFalse(bll.delete(null));
        MsgBean ghost = new MsgBean();
        // An id with no matching row makes update return false rather than throw.
        ghost.id = "99";
        assertFalse(bll.update(ghost));
        assertTrue(bll.getMsgList(0).isEmpty());
    }

    @Test
    public void innerCloseKeepsOuterDatabaseOpen() {
        // DatabaseManager counts opens: the open and close done inside insert and getNuRead leave
        // this outer handle open, and only the matching outer close shuts it.
        SQLiteDatabase outer = DatabaseManager.getInstance().openDatabase();
        assertTrue(bll.insert("x"));
        assertEquals(1, bll.getNuRead());
        assertTrue(outer.isOpen());
        DatabaseManager.getInstance().closeDatabase();
        assertFalse(outer.isOpen());
    }
}
