// Stand-in for the maker's DAS framework.
package com.valdanix.das.simple;

import com.valdanix.das.msg.IMsg;

import io.netty.channel.ChannelHandlerContext;

import java.nio.ByteBuffer;
import java.util.List;

/** Converts between received bytes and messages. */
public interface ISimpleMsgResolver {

    /** @return the messages of a received frame; null for another protocol's frame */
    List<IMsg> bufToMsg(ChannelHandlerContext ctx, ByteBuffer byteBuffer);

    /** @return the bytes to send for a message */
    ByteBuffer msgToBuf(IMsg msg);
}
