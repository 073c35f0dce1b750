// Stand-in for the platform, a server that is not rebuilt: it logs each message it is handed.
package com.valdanix.das.core;

import com.valdanix.das.msg.IMsg;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/** The platform the messages are addressed to. */
@Component
public class PlatformClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(PlatformClient.class);

    /** Hands a message to the platform. */
    public void send(IMsg msg) {
        LOGGER.info("Handed to the platform: {}", msg);
    }
}
