/*
 * Accepts every inbound message without acting on it, and reports success whatever hasThrow holds.
 */
package com.valdanix.szczc.das;

import com.valdanix.das.core.InboundMsgProcessor;
import com.valdanix.das.msg.IMsg;

import org.springframework.stereotype.Component;

/**
 * 消息处理器
 */
@Component
public class MsgProcessor implements InboundMsgProcessor {

    @Override
    public boolean processInboundMsg(IMsg msg, boolean hasThrow) {
        return true;//处理成功
    }

}
