// Stand-in for the maker's DAS framework.
package com.valdanix.das;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/** The DAS node's settings. */
@Component
public class DasConfig {

    /** UDP port the server listens on. */
    @Value("${das.udp.port}")
    private int port;

    /** Id of this DAS node. */
    @Value("${das.node-id}")
    private String dasNodeId;

    /** @return the UDP port */
    public int getPort() {
        return port;
    }

    /** @return the node id */
    public String getDasNodeId() {
        return dasNodeId;
    }
}
