/*
 * Maps MCamera rows to and from the camera table by giving BaseDAO the cursor and ContentValues
 * conversions. Each query is built from a parameter object made by a BaseDAO factory and is run
 * through DatabaseUtils. Every method takes an open database from the caller, so the caller
 * controls the thread and any transaction, for example through DatabaseManager.executeQuery.
 */
package com.taldevex.trafic_pp.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taldevex.trafic_pp.database.utils.DatabaseParams;
import com.taldevex.trafic_pp.database.utils.DatabaseUtils;
import com.taldevex.trafic_pp.model.MCamera;

import java.util.ArrayList;

public class CameraDAO extends BaseDAO<MCamera> {

    public CameraDAO() {
        super(MCamera.TABLE_NAME, MCamera.class);
    }

    @Override
    protected MCamera cursorToObject(Cursor cursor) {
        return new MCamera(cursor);
    }

    @Override
    protected ContentValues getContentValues(MCamera model) {
        return new MCamera().getContentValues(model);
    }

    public ArrayList<MCamera> selectCameras(SQLiteDatabase db) {
        DatabaseParams.Select params = newInstanceSelectParams();

        // Leaves out the row whose id is 0 and sorts the remaining cameras by name in ascending
        // order.
        params.selection = MCamera.COLUMN_ID + "!=?";
        params.selectionArgs = new String[]{"0"};

        params.orderBy = MCamera.COLUMN_NAME + " ASC";
        return select(db, params);
    }

    public MCamera getCameraById(SQLiteDatabase db, String id) {
        return select(db, id);
    }

    public int updateCamera(SQLiteDatabase db, MCamera camera) {
        DatabaseParams.Update params = newInstanceUpdateParams(camera);
        params.whereClause = MCamera.COLUMN_ID + " = ?";
        // Matches rows on traffic_cam_id converted to text, so that value must equal the stored id
        // column. Returns the number of rows changed, which is 0 when no row matches.
        params.whereArgs = new String[]{camera.getTraffic_cam_id() + ""};
        return DatabaseUtils.update(db, params);
    }

    public long insertCamera(SQLiteDatabase db, MCamera camera) {
        DatabaseParams.Insert params = newInstanceInsertParams(camera);
        return DatabaseUtils.insert(db, params);
    }

    public int deleteCamera(SQLiteDatabase db, MCamera camera) {
        DatabaseParams.Delete params = newInstanceDeleteParams();
        params.whereClause = MCamera.COLUMN_ID + " = ?";
        params.whereArgs = new String[]{camera.getTraffic_cam_id() + ""};
        return DatabaseUtils.delete(db, params);
    }

    public long replaceCamera(SQLiteDatabase db, MCamera mCamera) {
        // Unlike insertCamera, replace deletes any row that conflicts on a unique key such as the
        // id, then inserts the new row. It returns the new row id, or -1 on failure.
        ContentValues cv = mCamera.getContentValues(mCamera);
        return db.replace(MCamera.TABLE_NAME, null, cv);
    }
}
