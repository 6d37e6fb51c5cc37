/*
 * Callback that receives an open database from DatabaseManager.executeQuery, as ExecQueriesTask
 * uses it.
 */
package com.taldevex.trafic_pp.database.utils;

import android.database.sqlite.SQLiteDatabase;

public interface QueryExecutor {

    public void run(SQLiteDatabase db);

}
