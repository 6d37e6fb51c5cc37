/*
 * Defines the contract for table access objects. They insert, update or delete by a where clause,
 * clear the table, and fetch one row by id, each against a database the caller has already opened.
 */
package com.taldevex.trafic_pp.database;

import android.database.sqlite.SQLiteDatabase;

interface DAO<E> {

    public long insert(SQLiteDatabase db, E model);

    public int update(SQLiteDatabase db, String whereClause, E model);

    public int delete(SQLiteDatabase db, String whereClause);

    public void deleteAll(SQLiteDatabase db);

    public E select(SQLiteDatabase db, String id);

}
