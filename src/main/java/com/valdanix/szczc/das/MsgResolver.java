/*
 * Decodes inbound datagram payloads into platform messages: bufToMsg wraps decode, which checks a
 * two-byte header, skips one byte, reads an unsigned 16-bit body length and walks fixed 13-byte
 * records into one parameter map. Each packet with a matching header yields a connection message
 * followed by a device message that carries that map, both under the fixed device code. Encoding a
 * message back to bytes returns null. The injected dasConfig supplies the transport node id for
 * connection messages.
 */
package com.valdanix.szczc.das;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.das.DasConfig;
import com.valdanix.das.msg.DeviceConnectionMsg;
import com.valdanix.das.msg.DeviceDataMsg;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.pojo.DeviceGuid;
import com.valdanix.das.simple.ISimpleMsgResolver;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 字节缓冲区和消息(IMsg)互协议转换
 *
 */
@Component
public class MsgResolver implements ISimpleMsgResolver {

    private static final Logger LOGGER = LoggerFactory.getLogger(MsgResolver.class);

    private static final byte[] HEAD = new byte[]{0x54, 0x57};//包头

    private static final String DEVICE_CODE = "00001";//模拟设备号

    @Autowired
    private DasConfig dasConfig;

    @Override
    public List<IMsg> bufToMsg(ChannelHandlerContext ctx, ByteBuffer byteBuffer) {
        // This empty list is what the caller gets when decode throws, for example on a datagram
        // shorter than the header; the exception is only logged.
        List<IMsg> msgList = Lists.newArrayList();
        try {
            // decode returns null when the header does not match, so the caller then receives null
            // rather than an empty list.
            msgList = decode(ctx, byteBuffer);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        return msgList;
    }

    private List<IMsg> decode(ChannelHandlerContext ctx, ByteBuffer byteBuffer) {
        List<IMsg> msgList = null;

        ByteBuf buf = Unpooled.wrappedBuffer(byteBuffer);
        byte[] head = new byte[HEAD.length];
        // readBytes throws when fewer than two bytes are readable, and bufToMsg catches that.
        buf.readBytes(head);

        if (Arrays.equals(HEAD, head)) {
            msgList = Lists.newArrayList();

            buf.skipBytes(1);
            // The length is read big-endian, giving a range of 0 to 65535.
            int bodyLen = buf.readUnsignedShort();
            Map<String, Object> params = Maps.newHashMap();

            // The slice starts at the current reader index without advancing it, and throws when
            // bodyLen exceeds the bytes left in the packet.
            ByteBuf bodyBuf = buf.slice(buf.readerIndex(), bodyLen);

            // 每条记录: 1字节状态 + 4字节地址 + 8字节数值
            while (bodyBuf.readableBytes() >= 13) {
                byte stat = bodyBuf.readByte();
                // The address and the value are little-endian, unlike the big-endian body length.
                long addr = bodyBuf.readUnsignedIntLE();
                double value = Double.longBitsToDouble(bodyBuf.readLongLE());
                // For address 5 the keys are "5_stat" for the status byte and "5" for the value; a
                // repeated address overwrites the earlier record.
                params.put(addr + "_stat", stat);
                params.put(String.valueOf(addr), value);
            }
            // The time of receipt on this host is stored, not a time read from the packet.
            params.put("dataTime", System.currentTimeMillis());
            // 设置设备连接消息
            addDeviceConnectionMsg(ctx, msgList, DEVICE_CODE, true);
            // 建立设备
            addDeviceMsg(msgList, DEVICE_CODE, "01", params);
        }
        return msgList;
    }

    @Override
    public ByteBuffer msgToBuf(IMsg msg) {
        return null;
    }


    /**
     * 简单地构造设备连接消息(表示设备进入或下线)
     *
     * @param msgList      处理后的消息列表
     * @param sourceDeviceId 客户软件的设备编码
     */
    private void addDeviceConnectionMsg(ChannelHandlerContext ctx, List<IMsg> msgList, String sourceDeviceId, boolean connected) {
        DeviceConnectionMsg dcMsg = new DeviceConnectionMsg();
        dcMsg.setSourceDevice("SZCZC", sourceDeviceId);
        dcMsg.setTargetDevice(DeviceGuid.getCloudType(), DeviceGuid.getCloudNum());// 向平台发
        dcMsg.setMsgCode("01");// 消息代码
        dcMsg.setConnected(true);
        // 附加参数
        dcMsg.setDasNodeId(dasConfig.getDasNodeId());// 传输节点
        msgList.add(dcMsg);
    }

    /**
     * 简单地构造设备数据消息
     *
     * @param msgList    处理后的消息列表
     * @param deviceCode 客户软件的设备编码
     * @param paramMap   协议数据转换为参数列表
     * @param timeStamp  消息时间戳
     */
    private void addDeviceDataMsg(List<IMsg> msgList, String deviceCode, String msgCode, Map<String, Object> paramMap, Long timeStamp) {
        DeviceDataMsg dataMsg = new DeviceDataMsg();
        dataMsg.setSourceDevice("SZCZC", deviceCode);
        dataMsg.setTargetDevice(DeviceGuid.getCloudType(), DeviceGuid.getCloudNum());// 向平台发
        dataMsg.setMsgCode(msgCode);
        dataMsg.setTimestamp(timeStamp);
        dataMsg.getParams().putAll(paramMap);
        msgList.add(dataMsg);
    }

    /**
     * 建立新设备
     */
    private void addDeviceMsg(List<IMsg> msgList, String deviceCode, String msgCode, Map<String, Object> paramMap) {
        // The code given to the factory is replaced by "02" below, so the device message always
        // ends up with code "02".
        DeviceMsg deviceMsg = DeviceMsg.newMsgToCloud(msgCode);
        deviceMsg.setSourceDevice("SZCZC", deviceCode);
        deviceMsg.setParams(paramMap);
        deviceMsg.setMsgCode("02");
        msgList.add(deviceMsg);
    }
}
