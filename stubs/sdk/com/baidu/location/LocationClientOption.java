// Stand-in for the Baidu location SDK's LocationClientOption: holds the settings a LocationClient uses.
package com.baidu.location;

public class LocationClientOption {
    int priority;
    LocationMode locationMode;
    String coorType = "gcj02";
    int scanSpan;
    boolean needDeviceDirect;
    boolean isNeedAddress;

    public LocationClientOption() {
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Interval in ms between repeated fixes while started; below 1000 means a single fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    /** Whether fixes carry province and city. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
