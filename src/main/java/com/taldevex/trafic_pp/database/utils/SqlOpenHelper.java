/*
 * Installs a prebuilt SQLite file instead of creating a schema. On construction it compares the
 * version saved in preferences with DATABASE_VERSION. When they differ, it overwrites the device
 * database with a file of that name from the app's SD-card folder if one exists, or else with the
 * bundled asset, and then saves the new version. The helper is opened and closed first so that the
 * databases directory and file exist before being overwritten. onCreate and onUpgrade do nothing
 * because the copied file supplies the tables.
 */
package com.taldevex.trafic_pp.database.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.taldevex.trafic_pp.constants.DBConstants;
import com.taldevex.trafic_pp.utils.DebugUtil;
import com.taldevex.trafic_pp.utils.FileUtils;
import com.taldevex.trafic_pp.utils.SharedPrefUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class SqlOpenHelper extends SQLiteOpenHelper {

    public SQLiteDatabase db;
    private String dbName;
    private String dbPath;
    private Context context;

    public SqlOpenHelper(Context context, String dbName) {
        super(context, dbName, null, DBConstants.DATABASE_VERSION);
        this.context = context;
        this.dbName = dbName;
        // Resolves the database's file path inside the app's databases directory; an SD-card copy
        // is written to this path.
        dbPath = context.getDatabasePath(dbName).getPath();
        try {
            // The copy runs synchronously inside the constructor, so a copy failure ends
            // construction with an Error instead of a checked exception.
            createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

    }

    public SqlOpenHelper(Context context, String dbName, boolean isFirstTime) {
        super(context, dbName, null, DBConstants.DATABASE_VERSION);
        // When isFirstTime is false, context, dbName and dbPath stay null and nothing is copied;
        // only the framework helper is set up.
        if (isFirstTime) {
            this.context = context;
            this.dbName = dbName;
            dbPath = context.getDatabasePath(dbName).getPath();
            try {
                getReadableDatabase(); //must be to create database to overwrite with our seed
                copyDataBase(context, dbPath, dbName);
                // Saving the version means the other constructor's check then sees a match and
                // skips a second copy.
                SharedPrefUtils.setInt(context,
                        DBConstants.DATABASE_VERSION_KEY, DBConstants.DATABASE_VERSION);
            } catch (IOException e) {
                throw new Error("Unable to create database");
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @SuppressLint("NewApi")
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    /**
     * Left empty because the tables come with the copied file rather than being created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * An older file opened during createDataBase reaches this method and is left as it is, because
     * the copy then overwrites it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Copies the database file to backupname.db in the external storage root, but only when that
     * storage is writable and the file exists. Any exception is logged and swallowed, so the
     * caller gets no result.
     */
    public static void exportDatabse(Context context, String databaseName) {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            DebugUtil.logInfo(new Exception(), "test sd=" + sd.getAbsolutePath());
            if (sd.canWrite()) {
                String currentDBPath = "//data//" + context.getPackageName() + "//databases//" + databaseName;
                DebugUtil.logInfo(new Exception(), "test currentDBPath=" + currentDBPath);
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, "backupname.db");
                if (currentDB.exists()) {
                    // try-with-resources closes both channels even when transferFrom throws.
                    try (FileChannel src = new FileInputStream(currentDB).getChannel();
                         FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                        dst.transferFrom(src, 0, src.size());
                    }
                }
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
        }
    }

    /**
     * Returns true whenever the stored number differs from version; for example, a stored 2
     * against 3 triggers a fresh copy.
     */
    private boolean isDifferenceVersionDatabase(int version) {
        int versionPres = SharedPrefUtils.getInt(context, DBConstants.DATABASE_VERSION_KEY);
        return !(versionPres == version);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    //////////////////// Copy database from assets  To  device////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    private void copyDataBase(Context context, String dbPath, String dbName) throws IOException {
        // getDatabaseName returns the name given to the superclass, so the asset must have the
        // same file name as the database.
        InputStream fis = context.getAssets().open(getDatabaseName());
        // Opening the database and closing it again yields its real file path and makes sure the
        // file exists before the stream overwrites it.
        SQLiteDatabase db = this.getReadableDatabase();
        String databasePathOutput = db.getPath();
        db.close();
        OutputStream fos = new FileOutputStream(databasePathOutput);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = fis.read(buffer)) > 0) {
            fos.write(buffer, 0, length);
        }
        fos.flush();
        fos.close();
        fis.close();
    }

    private void copyDataBaseFromSDCard(String inputPath, String outputPath) throws IOException {
        FileInputStream inputStream = new FileInputStream(inputPath);
        OutputStream outputStream = new FileOutputStream(outputPath);
        byte[] buffer = new byte[1024];
        int length;
        // Copies the file byte for byte in 1024-byte chunks until the end of the stream.
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    private void createDataBase() throws IOException {
        if (isDifferenceVersionDatabase(DBConstants.DATABASE_VERSION)) {
            // Opening and closing first makes the framework create the databases directory and
            // file, so the copy below has somewhere to write.
            getReadableDatabase().close();
            // A file with the database name in the app's SD-card folder takes priority over the
            // bundled asset.
            String filePathFromSDCard = FileUtils.getPathDBFileSDCard(context) + DBConstants.DB_NAME;
            File file = new File(filePathFromSDCard);
            if (file.exists()) {
                copyDataBaseFromSDCard(filePathFromSDCard, dbPath);
            } else copyDataBase(context, dbPath, dbName);

            // The version is recorded only after a copy succeeds, so a failed copy is tried again
            // on the next start.
            SharedPrefUtils.setInt(context, DBConstants.DATABASE_VERSION_KEY, DBConstants.DATABASE_VERSION);
        }
    }
}
