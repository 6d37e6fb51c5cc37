/*
 * Thin wrappers that unpack DatabaseParams objects into SQLiteDatabase calls and return what
 * SQLiteDatabase returns: rows affected, the new row id, or an open Cursor that the caller must
 * close. Also holds a helper that builds "?" lists, and a background task that runs raw SQL
 * through DatabaseManager.
 */
package com.taldevex.trafic_pp.database.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

public final class DatabaseUtils {

    private DatabaseUtils() {

    }

    public static int delete(SQLiteDatabase db, DatabaseParams.Delete params) {
        return db.delete(params.table, params.whereClause, params.whereArgs);
    }

    public static long insert(SQLiteDatabase db, DatabaseParams.Insert params) {
        return db.insert(params.table, params.nullColumnHack, params.values);
    }

    public static Cursor select(SQLiteDatabase db, DatabaseParams.Select params) {
        return db.query(params.distinct, params.table, params.columns, params.selection,
                params.selectionArgs, params.groupBy, params.having, params.orderBy, params.limit);
    }

    public static int update(SQLiteDatabase db, DatabaseParams.Update params) {
        return db.update(params.table, params.values, params.whereClause, params.whereArgs);
    }

    /**
     * Builds len question marks joined by commas; for example, 3 gives "?,?,?" for an IN (...)
     * clause. The buffer capacity len*2-1 is exactly that length, and len below 1 throws because
     * an empty list is not valid SQL.
     */
    public static String makePlaceholders(int len) {
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    public static class ExecQueriesTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(final String... params) {
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase db) {
                    for (String query : params) {
                        // Each statement runs on its own, so a failing statement is logged and the
                        // rest still run; the task returns true in every case.
                        try {
                            db.execSQL(query);
                        } catch (SQLiteException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
            return true;
        }
    }
}
