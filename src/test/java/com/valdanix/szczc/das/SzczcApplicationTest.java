/*
 * Starts the whole application through main on a free UDP port and sends it three datagrams from a
 * loopback socket. It then checks the captured stdout for the platform stub's log lines: a
 * connection message, and a data message whose params include 16=1.5. The header-only and
 * wrong-header frames are sent ahead of the full frame, so the full frame's messages must still
 * appear after them.
 */
package com.valdanix.szczc.das;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/** The service as main starts it: frames sent to its port reach the platform. */
@ExtendWith(OutputCaptureExtension.class)
class SzczcApplicationTest {

    @Test
    void framesReachThePlatform(CapturedOutput output) throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port. The socket is closed before main runs so
        // that the application can bind the same port.
        try (DatagramSocket free = new DatagramSocket(0)) {
            port = free.getLocalPort();
        }
        // The property is set before main so that DasConfig's @Value resolves das.udp.port to this
        // port.
        System.setProperty("das.udp.port", String.valueOf(port));
        SzczcApplication.main(new String[0]);
        try (DatagramSocket device = new DatagramSocket()) {
            for (String hex : new String[]{"54", "5458000000", MsgResolverTest.FRAME}) {
                byte[] frame = HexFormat.of().parseHex(hex);
                device.send(new DatagramPacket(frame, frame.length, InetAddress.getLoopbackAddress(), port));
            }
        }
        // Datagrams are handled on Netty's thread, so this polls up to 50 times at 100 ms, about 5
        // seconds in all. It stops once a line for a plain DeviceMsg appears.
        for (int i = 0; i < 50 && !output.getOut().contains("DeviceMsg "); i++) {
            Thread.sleep(100);
        }
        String out = output.getOut();
        assertTrue(out.contains("DeviceConnectionMsg source=SZCZC/00001 target=CLOUD/0 msgCode=01 params={}"
                + " connected=true dasNodeId=das-01"), out);
        // Only the start of the params is matched because HashMap gives no fixed key order; the
        // value for key 16 is checked on its own below.
        assertTrue(out.contains("DeviceMsg source=SZCZC/00001 target=CLOUD/0 msgCode=02 params={"), out);
        assertTrue(out.contains("16=1.5"), out);
    }
}
