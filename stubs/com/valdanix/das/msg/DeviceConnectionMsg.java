// Stand-in for the maker's DAS framework.
package com.valdanix.das.msg;

/** Tells that a device came online or went offline, through which DAS node. */
public class DeviceConnectionMsg extends DeviceMsg {

    private boolean connected;
    private String dasNodeId;

    /** Sets whether the device is connected. */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** Sets the DAS node the device is connected through. */
    public void setDasNodeId(String dasNodeId) {
        this.dasNodeId = dasNodeId;
    }

    @Override
    public String toString() {
        return super.toString() + " connected=" + connected + " dasNodeId=" + dasNodeId;
    }
}
