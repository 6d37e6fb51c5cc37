package com.taldevex.trafic_pp.model;

/**
 * A camera's place on the map; id is the camera's id in the database.
 */
public class CamLocation extends AbstractModel {

    private int id;
    private String name;
    private double lat;
    private double lng;

    public CamLocation(int id, String name, double lat, double lng) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
