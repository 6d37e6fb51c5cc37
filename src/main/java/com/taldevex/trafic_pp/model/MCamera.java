/*
 * Maps one traffic camera between an SQLite row and a Java object. The Cursor constructor reads a
 * row into the fields, and getContentValues turns a camera back into column values for an insert
 * or update. Both use the same column-name constants.
 */
package com.taldevex.trafic_pp.model;

import android.content.ContentValues;
import android.database.Cursor;

public class MCamera {
    public static String TABLE_NAME = "cameras";
    public static String COLUMN_ID = "traffic_cam_id";
    public static String COLUMN_NAME = "name";
    public static String COLUMN_NAME_KH= "name_kh";
    public static String COLUMN_HTTP= "http";
    public static String COLUMN_THUMBNAIL= "thumbnail";

    private int traffic_cam_id;
    private String name;
    private String name_kh;
    private String http;
    private String thumbnail;

    public MCamera (){

    }

    /**
     * The cursor must already sit on a row that has all five columns. A null cursor leaves the id
     * at 0 and every string field null.
     */
    public MCamera (Cursor cursor){
        if (cursor != null){
            traffic_cam_id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
            name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
            name_kh = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_KH));
            http = cursor.getString(cursor.getColumnIndex(COLUMN_HTTP));
            thumbnail = cursor.getString(cursor.getColumnIndex(COLUMN_THUMBNAIL));
        }
    }

    /**
     * Reads from the camera argument, not from this instance. Its keys match the column constants
     * that the Cursor constructor reads, so a row written with these values can be read back by
     * it.
     */
    public ContentValues getContentValues(MCamera camera){
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ID, camera.getTraffic_cam_id());
        cv.put(COLUMN_NAME, camera.getName());
        cv.put(COLUMN_HTTP, camera.getHttp());
        cv.put(COLUMN_NAME_KH, camera.getName_kh());
        cv.put(COLUMN_THUMBNAIL, camera.getThumbnail());
        return cv;
    }

    public int getTraffic_cam_id() {
        return traffic_cam_id;
    }

    public void setTraffic_cam_id(int traffic_cam_id) {
        this.traffic_cam_id = traffic_cam_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_kh() {
        return name_kh;
    }

    public void setName_kh(String name_kh) {
        this.name_kh = name_kh;
    }

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
