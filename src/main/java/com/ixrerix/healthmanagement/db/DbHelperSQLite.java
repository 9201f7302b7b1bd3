/*
 * Opens the app's SQLite database through one shared SQLiteOpenHelper and builds its schema from a
 * SQL script in the app assets. getInstance lazily creates the helper and destroy closes and drops
 * it. Both onCreate and onUpgrade run the same script through excuteSQLFile, which gets the
 * statements from readSqlFile and runs them in one transaction.
 */
package com.ixrerix.healthmanagement.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DbHelperSQLite extends SQLiteOpenHelper {

    /**
     * Not final, but only read when the constructor runs, so a new value takes effect only after
     * destroy and the next getInstance.
     */
    public static String DATABASENAME="healthmanagent.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which replays the whole creation script
     * on the existing database.
     */
    public static final int VERSION = 1;

    private Context context = null;
    private static final String tag = "DbHelperSQLite";

    private static DbHelperSQLite instance = null;

    /**
     * Private, so the only way to get a helper is through getInstance.
     */
    private DbHelperSQLite(Context context) {
        super(context, DATABASENAME, null, VERSION);
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot each build a helper. Later calls ignore the context they
     * pass and return the first helper.
     */
    public static synchronized DbHelperSQLite getInstance(Context context) {
        if(instance == null) {
            instance = new DbHelperSQLite(context);
        }
        return instance;
    }


    public static void destroy() {
        if(instance != null) {
            try {
                // Nulling after close lets the next getInstance build a fresh helper. If close
                // throws, the old instance stays in place.
                instance.close();
                instance = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e(tag, "数据库关闭");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        excuteSQLFile(db, "healthmanagent.sql");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        excuteSQLFile(db, "healthmanagent.sql");
    }

    /**
     * 执行一个SQL文件
     * @param db
     * @param filePath SQL文件地址
     */
    private void excuteSQLFile(SQLiteDatabase db, String filePath) {
        String[] sqls = readSqlFile(filePath);
        // A null array means the asset could not be read, so no statement runs and no error
        // reaches the caller.
        if(sqls != null) {
            // If any statement throws, the loop stops and setTransactionSuccessful is skipped, so
            // endTransaction rolls back every statement already run.
            db.beginTransaction();
            try {
                for(String sql : sqls) {
                    db.execSQL(sql);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * 读取一个SQL文件，以封号(;)为分隔符
     * @param filePath
     * @return
     * SQL文件内容
     */
    private String[] readSqlFile(String filePath) {
        try {
            // The script is read from the APK assets through the stored context, not from the file
            // system.
            AssetManager assetManager = context.getResources().getAssets();
            InputStream inStream = assetManager.open(filePath);

            InputStreamReader in =  new InputStreamReader(inStream);
            BufferedReader br = new BufferedReader(in);
            String line = null;
            List<String> sqlList = new ArrayList<String>();
            StringBuilder sqlBuffer = new StringBuilder();
            // Lines starting with "--" are skipped, and other lines are appended with no
            // separator. For example, "CREATE TABLE t(" and "id INTEGER);" become "CREATE TABLE
            // t(id INTEGER);".
            while((line = br.readLine()) != null) {
                if(line.startsWith("--")) {
                    continue;
                }
                sqlBuffer.append(line);
                // A statement ends only where a line ends with ";". Text after the last such line
                // is never added to the list.
                if(line.endsWith(";")) {
                    Log.v(filePath, sqlBuffer.toString());
                    sqlList.add(sqlBuffer.toString());
                    sqlBuffer.delete(0, sqlBuffer.length());
                }
            }

            br.close();
            in.close();
            inStream.close();

            return sqlList.toArray(new String[sqlList.size()]);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
