/*
 * Checks where SqlOpenHelper takes its database from. A file dropped in the external folder wins
 * over the bundled asset when the stored version allows it, and it is taken only once. The
 * three-argument constructor with true copies the asset again. exportDatabse copies the database
 * bytes to external storage.
 */
package com.taldevex.trafic_pp.database.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.taldevex.trafic_pp.constants.DBConstants;
import com.taldevex.trafic_pp.utils.FileUtils;
import com.taldevex.trafic_pp.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SqlOpenHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static long cameras(SqlOpenHelper helper) {
        // queryNumEntries returns the row count of the cameras table.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "cameras");
    }

    @Test
    public void newVersionIsTakenFromSdCardBeforeAssetAndOnlyOnce() {
        File sdCard = new File(FileUtils.getPathDBFileSDCard(context) + DBConstants.DB_NAME);
        SQLiteDatabase dropped = SQLiteDatabase.openOrCreateDatabase(sdCard, null);
        dropped.execSQL("CREATE TABLE cameras (traffic_cam_id INTEGER PRIMARY KEY, name TEXT)");
        dropped.execSQL("INSERT INTO cameras VALUES (1, 'Airport')");
        dropped.close();
        // With stored version 2 the dropped one-row file is used. Afterwards the stored version
        // reads 3, and a second helper, with the file deleted, still sees one row rather than the
        // 21 from the asset.
        SharedPrefUtils.setInt(context, DBConstants.DATABASE_VERSION_KEY, 2);

        assertEquals(1, cameras(new SqlOpenHelper(context, DBConstants.DB_NAME)));
        assertEquals(3, SharedPrefUtils.getInt(context, DBConstants.DATABASE_VERSION_KEY));
        sdCard.delete();
        assertEquals(1, cameras(new SqlOpenHelper(context, DBConstants.DB_NAME)));
    }

    @Test
    public void firstTimeConstructorCopiesTheAsset() {
        // Emptying the table first shows that the 21 rows come from a fresh asset copy.
        DatabaseManager.getInstance().executeQuery(db -> db.delete("cameras", null, null));
        assertEquals(21, cameras(new SqlOpenHelper(context, DBConstants.DB_NAME, true)));
    }

    @Test
    public void exportCopiesTheDatabaseToExternalStorage() throws Exception {
        File database = new File(Environment.getDataDirectory(),
                "data/" + context.getPackageName() + "/databases/export.db");
        database.getParentFile().mkdirs();
        // Arbitrary bytes are enough to show a byte-for-byte copy to backupname.db.
        Files.write(database.toPath(), new byte[]{1, 2, 3});
        SqlOpenHelper.exportDatabse(context, "export.db");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "backupname.db").toPath()));
    }
}
