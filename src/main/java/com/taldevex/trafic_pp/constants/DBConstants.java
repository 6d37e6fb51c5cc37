/*
 * Holds the names and settings shared by the database code.
 */
package com.taldevex.trafic_pp.constants;

public final class DBConstants {

    /**
     * When this number differs from the version saved in preferences, SqlOpenHelper recopies the
     * bundled database on the next start.
     */
    public static final int DATABASE_VERSION = 3; // Newest version

    public static final String DATABASE_VERSION_KEY = "database_version";
    public static final String DB_NAME = "traffic.sqlite";

    public static final String COLUMN_ID = "id";

    private DBConstants() {

    }

    public static final String QUERY_ENABLE_FOREIGN_KEY = "PRAGMA foreign_keys=ON";
}
