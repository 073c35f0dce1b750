// Stand-in for the maker's DAS framework.
package com.valdanix.das.pojo;

/** Device addresses. */
public final class DeviceGuid {

    /** @return the platform's device type */
    public static String getCloudType() {
        return "CLOUD";
    }

    /** @return the platform's device number */
    public static String getCloudNum() {
        return "0";
    }
}
