/*
 * Stores and reads notification messages in the msglist table through the shared DatabaseManager.
 * The constructor registers the DbHelperSQLite singleton with DatabaseManager. The methods then
 * pair openDatabase with closeDatabase in finally blocks. Caught failures are recorded in
 * errorMsg, so callers see only false, an empty list or zero. A new row gets its content and the
 * current time, and updates change only the read count and read flag.
 */
package com.ixrerix.healthmanagement.db.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixrerix.healthmanagement.db.DatabaseManager;
import com.ixrerix.healthmanagement.db.DbHelperSQLite;
import com.ixrerix.healthmanagement.utils.DateUtils;

import java.util.ArrayList;

public class MsgListBLL {

    private static final String TABLE = "msglist";

    private static final String RECEIVE_TIME = "receive_time";
    private static final String READ_COUNT = "read_count";
    private static final String IS_READ = "is_read";
    private static final String MSG_CONTENT = "msg_content";
    private static final String ID = "id";

    private static final String TAG = "MsgListBLL";

    private Context context = null;
    /**
     * Holds the message of the last caught exception. Each failure overwrites it, and a success
     * does not clear it.
     */
    private String errorMsg = null;
    /**
     * Page size used by the one-argument getMsgList.
     */
    private int mPageSize=10;

    public MsgListBLL(Context context) {
        this.context = context;
        // Runs on every construction and passes the same helper singleton each time.
        DatabaseManager.initializeInstance(DbHelperSQLite.getInstance(context));
    }

    /**
     * 插入一条到数据库
     * @param msgContent
     * @return
     */
    public boolean insert(String msgContent) {
        boolean isOK = false;
        // Null or empty content returns false before the database is opened.
        if(TextUtils.isEmpty(msgContent)){
            return isOK;
        }
        try {
            ContentValues cvs = beanToValues(msgContent);
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, so only a positive
            // id counts as success.
            long id_ = db.insert(TABLE, null, cvs);
            if(id_ > 0) {
                isOK = true;
            }
        } catch (Exception e) {
            errorMsg = e.getMessage();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return isOK;
    }
    /**
     * 分页查询消息
     * @return
     */
    public ArrayList<MsgBean> getMsgList(int pageNum) {
        ArrayList<MsgBean> list = new ArrayList<MsgBean>();

        // Pages are zero-based. For example, pageNum 2 with size 10 gives an offset of 20, which
        // returns rows 21 to 30.
        int startPage=pageNum*mPageSize;
        try {
            // Ordering by id descending puts the newest inserted messages on the first page.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // LIMIT offset,count
            Cursor cursor = db.rawQuery("select * from " + TABLE + " ORDER BY "+ID+" DESC LIMIT "+startPage+","+mPageSize, null);
            if(cursor != null) {
                while(cursor.moveToNext()) {
                    MsgBean bean = cursorToBean(cursor);
                    list.add(bean);
                }
                cursor.close();
            }
        } catch (Exception e) {
            errorMsg = e.getMessage();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return list;
    }

    /**
     * 分页查询消息
     * @return
     */
    public ArrayList<MsgBean> getMsgList(int pageNum,int pageSize) {
        ArrayList<MsgBean> list = new ArrayList<MsgBean>();

        // Same paging as the one-argument version but with the caller's size. For example, pageNum
        // 3 and pageSize 5 give LIMIT 15,5.
        int startPage=pageNum*pageSize;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // LIMIT offset,count
            Cursor cursor = db.rawQuery("select * from " + TABLE + " ORDER BY "+ID+" DESC LIMIT "+startPage+","+pageSize, null);
            if(cursor != null) {
                while(cursor.moveToNext()) {
                    MsgBean bean = cursorToBean(cursor);
                    list.add(bean);
                }
                cursor.close();
            }
        } catch (Exception e) {
            errorMsg = e.getMessage();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return list;
    }

    public boolean updateAllUnRead() {
        boolean isOK = false;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Sets is_read to 1 on every row whatever its current value. This still returns true
            // on an empty table.
            db.execSQL("UPDATE " + TABLE + " SET is_read=1");

            isOK = true;
        } catch (Exception e) {
            errorMsg = e.getMessage();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return isOK;
    }

    /**
     * 查询未读消息数量
     * @return
     */
    public int getNuRead() {
        int unReadCount=0;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Counts unread rows by fetching all rows with is_read 0 and taking the cursor's row
            // count. The ORDER BY has no effect on the count.
            Cursor cursor = db.rawQuery("select * from " + TABLE + " where is_read = ? "+" ORDER BY "+ID, new String[] {"0"});
            if(cursor != null) {
                unReadCount=cursor.getCount();
                cursor.close();
            }
        } catch (Exception e) {
            errorMsg = e.getMessage();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return unReadCount;
    }
    /**
     * 跟新一条到数据库
     * @param bean
     * @return
     */
    public boolean update(MsgBean bean) {
        boolean isOK = false;
        if(bean == null) {
            return isOK;
        }
        try {
            ContentValues cvs = beanToValues(bean);
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // update returns the number of rows changed, so an id that matches no row gives 0 and
            // false.
            long id_ = db.update(TABLE, cvs, ID + " = ?", new String[] {bean.id});
            if(id_ > 0) {
                isOK = true;
            }
        } catch (Exception e) {
            errorMsg = e.getMessage();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return isOK;
    }


    /**
     * 从数据中删除一条
     * @param bean
     * @return
     */
    public boolean delete(MsgBean bean) {
        boolean isOK = false;
        if(bean == null) {
            return isOK;
        }
        SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if(null == sqLiteDatabase){
            return isOK;
        }
        // The delete commits only after setTransactionSuccessful. The number of deleted rows is
        // not checked, so a missing id still returns true.
        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.delete(TABLE, ID + " = ?", new String[] {bean.id+""});
            sqLiteDatabase.setTransactionSuccessful();
            isOK = true;
        } catch (Exception e) {
            errorMsg = e.getMessage();
        } finally {
            sqLiteDatabase.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
        return isOK;
    }
    private MsgBean cursorToBean(Cursor cursor) {
        MsgBean bean = new MsgBean();
        // The integer id is turned into text to match MsgBean.id, which update and delete later
        // pass back as a where argument.
        bean.id = cursor.getInt(cursor.getColumnIndex(ID))+"";
        bean.isRead = cursor.getInt(cursor.getColumnIndex(IS_READ));
        bean.msgContent = cursor.getString(cursor.getColumnIndex(MSG_CONTENT));

        bean.receiveTime = cursor.getString(cursor.getColumnIndex(RECEIVE_TIME));
        bean.readCount = cursor.getInt(cursor.getColumnIndex(READ_COUNT));
        return bean;
    }

    /**
     * Used for new rows: only the content and the receive time from DateUtils.getNowTime are set
     * here.
     */
    private ContentValues beanToValues(String msgContent) {
        ContentValues cvs = new ContentValues();
        cvs.put(MSG_CONTENT, msgContent);

        cvs.put(RECEIVE_TIME, DateUtils.getNowTime());
        return cvs;
    }

    /**
     * Used by update: only READ_COUNT and IS_READ are written, so the row's content and receive
     * time are left as they were.
     */
    private ContentValues beanToValues(MsgBean bean) {
        ContentValues cvs = new ContentValues();
        cvs.put(READ_COUNT, bean.readCount);
        cvs.put(IS_READ, bean.isRead);
        return cvs;
    }
}
