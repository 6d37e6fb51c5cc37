/*
 * Plain holders for the arguments of SQLiteDatabase query, insert, update and delete, with one
 * class per operation. DatabaseUtils passes each field straight into the matching call. Null
 * fields are passed on unchanged, so a null where clause affects every row.
 */
package com.taldevex.trafic_pp.database.utils;

import android.content.ContentValues;

public class DatabaseParams {

    public static class Select {

        public String selection;

        public String table;

        public String[] selectionArgs;

        public String orderBy;

        public String groupBy;

        public String having;

        /**
         * Stored as text because SQLiteDatabase.query takes the limit as a string, for example
         * "10".
         */
        public String limit;

        public boolean distinct;

        public String[] columns;

    }

    public static class Insert {
        public String table;

        public String nullColumnHack;

        public ContentValues values;
    }

    public static class Update {

        public String table;

        public ContentValues values;

        public String whereClause;

        public String[] whereArgs;
    }

    public static class Delete {

        public String table;

        public String whereClause;

        public String[] whereArgs;
    }
}
