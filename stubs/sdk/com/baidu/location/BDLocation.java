// Stand-in for the Baidu location SDK's BDLocation: one fix with coordinates and, if asked for, an address.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;

    public BDLocation(double latitude, double longitude, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Province name, or null when the client was not asked for addresses. */
    public String getProvince() {
        return province;
    }

    /** City name, or null when the client was not asked for addresses. */
    public String getCity() {
        return city;
    }
}
