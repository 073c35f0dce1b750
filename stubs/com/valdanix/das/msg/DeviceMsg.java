// Stand-in for the maker's DAS framework.
package com.valdanix.das.msg;

import com.valdanix.das.pojo.DeviceGuid;

import java.util.HashMap;
import java.util.Map;

/** A device's message: source, target, code and params; the other messages extend it. */
public class DeviceMsg implements IMsg {

    private String source;
    private String target;
    private String msgCode;
    private Map<String, Object> params = new HashMap<>();

    /** @return a message with this code, addressed to the platform */
    public static DeviceMsg newMsgToCloud(String msgCode) {
        DeviceMsg msg = new DeviceMsg();
        msg.setTargetDevice(DeviceGuid.getCloudType(), DeviceGuid.getCloudNum());
        msg.setMsgCode(msgCode);
        return msg;
    }

    /** Sets the sending device. */
    public void setSourceDevice(String type, String num) {
        source = type + "/" + num;
    }

    /** Sets the device it is addressed to. */
    public void setTargetDevice(String type, String num) {
        target = type + "/" + num;
    }

    /** Sets the message code. */
    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    /** @return the params */
    public Map<String, Object> getParams() {
        return params;
    }

    /** Sets the params. */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " source=" + source + " target=" + target + " msgCode=" + msgCode
                + " params=" + params;
    }
}
