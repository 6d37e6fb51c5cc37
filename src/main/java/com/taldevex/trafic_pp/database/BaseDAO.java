/*
 * A generic base for table-bound data access objects: a subclass supplies how one cursor row
 * becomes a model (cursorToObject) and how a model becomes column values (getContentValues). The
 * base fills in the table name on a fresh DatabaseParams object for each operation and hands it to
 * DatabaseUtils. Each public operation takes its SQLiteDatabase from the caller, so the caller
 * opens and closes it, as the tests do through DatabaseManager.executeQuery. Lookup by id builds
 * on the list-returning select and keeps the first row.
 */
package com.taldevex.trafic_pp.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taldevex.trafic_pp.constants.DBConstants;
import com.taldevex.trafic_pp.database.utils.DatabaseParams;
import com.taldevex.trafic_pp.database.utils.DatabaseUtils;

import java.util.ArrayList;

public abstract class BaseDAO<E> implements DAO<E> {

    /**
     * Set once and copied into every params object, so one DAO instance always works on a single
     * table.
     */
    private final String tableName;
    /**
     * Resolved once in the constructor and used only by the lookup by id.
     */
    private final String idColumn;

    /**
     * The id column is the model class's static COLUMN_ID when it declares one (MCamera does),
     * else DBConstants.COLUMN_ID.
     */
    public BaseDAO(String tableName, Class<E> modelClass) {
        this.tableName = tableName;
        String column;
        try {
            // getField sees only public fields, inherited ones included; a private or missing
            // field raises NoSuchFieldException, which falls back to the shared column name. The
            // null target works because the field is read as a static.
            column = (String) modelClass.getField("COLUMN_ID").get(null);
        } catch (ReflectiveOperationException e) {
            column = DBConstants.COLUMN_ID;
        }
        this.idColumn = column;
    }

    /**
     * Called once per row while the cursor sits on that row; select does the moving and closing,
     * so an implementation must read only the current row and leave the cursor where it is.
     */
    protected abstract E cursorToObject(Cursor cursor);

    /**
     * Used by both insert and update, so an update writes every column this returns, not just the
     * changed ones.
     */
    protected abstract ContentValues getContentValues(E model);

    protected DatabaseParams.Select newInstanceSelectParams() {
        DatabaseParams.Select params = new DatabaseParams.Select();
        params.table = tableName;
        return params;
    }

    protected DatabaseParams.Insert newInstanceInsertParams(E model) {
        DatabaseParams.Insert params = new DatabaseParams.Insert();
        params.table = tableName;
        params.values = getContentValues(model);
        return params;
    }

    protected DatabaseParams.Update newInstanceUpdateParams(E model) {
        DatabaseParams.Update params = new DatabaseParams.Update();
        params.table = tableName;
        params.values = getContentValues(model);
        return params;
    }

    protected DatabaseParams.Delete newInstanceDeleteParams() {
        DatabaseParams.Delete params = new DatabaseParams.Delete();
        params.table = tableName;
        return params;
    }

    /**
     * Drains the cursor into a list in the order the query returns rows. No rows gives an empty
     * list, never null. The finally block closes the cursor even when cursorToObject throws.
     */
    protected ArrayList<E> select(SQLiteDatabase db, DatabaseParams.Select params) {
        ArrayList<E> list = new ArrayList<>();
        Cursor cursor = DatabaseUtils.select(db, params);
        try {
            while (cursor.moveToNext()) {
                list.add(cursorToObject(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public long insert(SQLiteDatabase db, E model) {
        return DatabaseUtils.insert(db, newInstanceInsertParams(model));
    }

    @Override
    public int update(SQLiteDatabase db, String whereClause, E model) {
        DatabaseParams.Update params = newInstanceUpdateParams(model);
        // The clause is raw SQL with no bound arguments; deleteAll passes null to match every row,
        // which CameraDAOTest confirms by finding no cameras afterwards.
        params.whereClause = whereClause;
        return DatabaseUtils.update(db, params);
    }

    @Override
    public int delete(SQLiteDatabase db, String whereClause) {
        DatabaseParams.Delete params = newInstanceDeleteParams();
        params.whereClause = whereClause;
        return DatabaseUtils.delete(db, params);
    }

    @Override
    public void deleteAll(SQLiteDatabase db) {
        delete(db, null);
    }

    /**
     * The row whose id column equals id, or null when there is none.
     */
    @Override
    public E select(SQLiteDatabase db, String id) {
        DatabaseParams.Select params = newInstanceSelectParams();
        // The id is bound as an argument rather than pasted into the SQL; for id "28" the
        // selection is the id column followed by "=?", with arguments ["28"].
        params.selection = idColumn + "=?";
        params.selectionArgs = new String[]{id};
        ArrayList<E> list = select(db, params);
        return list.isEmpty() ? null : list.get(0);
    }
}
