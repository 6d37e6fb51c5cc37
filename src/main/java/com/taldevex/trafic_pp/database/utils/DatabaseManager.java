package com.taldevex.trafic_pp.database.utils;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the app's one SQLiteOpenHelper and counts the opens of its database, so nested or
 * repeated queries share one connection that closes when the last of them ends.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private int openCounter;

    private DatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static synchronized void initialize(SQLiteOpenHelper helper) {
        instance = new DatabaseManager(helper);
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public synchronized void executeQuery(QueryExecutor executor) {
        if (openCounter++ == 0) {
            database = helper.getWritableDatabase();
        }
        try {
            executor.run(database);
        } finally {
            if (--openCounter == 0) {
                database.close();
            }
        }
    }
}
