// Stand-in for the maker's DAS framework.
package com.valdanix.das.core;

import com.valdanix.das.msg.IMsg;

/** Told of every message received. */
public interface InboundMsgProcessor {

    /** @return whether the message was handled; hasThrow: handing it to the platform threw */
    boolean processInboundMsg(IMsg msg, boolean hasThrow);
}
