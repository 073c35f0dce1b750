// Stand-in for the maker's DAS framework.
package com.valdanix.das.msg;

/** A device's data, with the time it was taken. */
public class DeviceDataMsg extends DeviceMsg {

    private Long timestamp;

    /** Sets the time the data was taken. */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
