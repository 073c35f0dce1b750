/*
 * Builds a MsgResolver by hand, gives it a DasConfig by reflection, and checks what bufToMsg
 * returns for hex frames. A full frame's second message carries each record's value and stat byte,
 * plus a Long dataTime. A frame with another header gives null. Frames shorter than the header, or
 * than their stated body length, give an empty list.
 */
package com.valdanix.szczc.das;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdanix.das.DasConfig;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;

import java.nio.ByteBuffer;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

/** MsgResolver's frame rules. */
class MsgResolverTest {

    /** Header, skipped byte, body length 30: records (1, 16, 1.5), (0, 17, -2.25), then 4 more bytes. */
    static final String FRAME = "545700001e0110000000000000000000f83f001100000000000000000002c001020304";

    private List<IMsg> resolve(String hex) {
        MsgResolver resolver = new MsgResolver();
        // No Spring context runs here, so the field is set by reflection. The DasConfig's @Value
        // fields keep their Java defaults: port 0 and node id null.
        ReflectionTestUtils.setField(resolver, "dasConfig", new DasConfig());
        return resolver.bufToMsg(null, ByteBuffer.wrap(HexFormat.of().parseHex(hex)));
    }

    @Test
    void frameRules() {
        // get(1) is the frame's second message; the first message is not checked here.
        Map<String, Object> params = ((DeviceMsg) resolve(FRAME).get(1)).getParams();
        // dataTime is taken out after its type check so that the remaining params can be compared
        // as one exact map.
        assertTrue(params.remove("dataTime") instanceof Long);
        assertEquals(Map.of("16", 1.5, "16_stat", (byte) 1, "17", -2.25, "17_stat", (byte) 0), params);
        assertNull(resolve("5458000000"), "another header");
        assertTrue(resolve("54").isEmpty(), "shorter than the header");
        assertTrue(resolve("54570000ff01").isEmpty(), "body length beyond the bytes received");
    }
}
