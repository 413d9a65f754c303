// Stand-in for Baidu location's BDLocation: one fix (or the lack of one) as the stand-in client reports it.
package com.baidu.location;

public class BDLocation {

    static final int TypeGpsLocation = 61;
    static final int TypeCriteriaException = 62;

    private final int locType;
    private double latitude;
    private double longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocTypeDescription() {
        return locType == TypeGpsLocation ? "location fixed" : "no location fix";
    }
}
