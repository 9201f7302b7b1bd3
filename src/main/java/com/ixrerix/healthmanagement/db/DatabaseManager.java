/*
 * Reference-counts one writable SQLiteDatabase shared across threads. Callers pair each
 * openDatabase() with one closeDatabase(), and the counter decides when the helper's database is
 * fetched and when it is closed. Instance methods are synchronized on the manager and static ones
 * on the class.
 */
package com.ixrerix.healthmanagement.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one database among callers: it is opened on the first openDatabase and closed when the
 * last caller has called closeDatabase.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private static SQLiteOpenHelper mDatabaseHelper;

    private int mOpenCounter;
    private SQLiteDatabase mDatabase;

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        // Passing a different helper replaces the manager, and with it its counter and open
        // database; passing the same helper again keeps the existing one.
        if (instance == null || mDatabaseHelper != helper) {
            instance = new DatabaseManager();
            mDatabaseHelper = helper;
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        mOpenCounter++;
        // Only the call that takes the count from 0 to 1 fetches the database, and later callers
        // share it. With two opens and then two closes, the count goes 1, 2, 1, 0, and only the
        // last close closes it.
        if (mOpenCounter == 1) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        mOpenCounter--;
        if (mOpenCounter == 0) {
            mDatabase.close();
        }
    }
}
