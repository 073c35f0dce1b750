// Stand-in for the maker's DAS framework.
package com.valdanix.das.simple.udp;

import com.valdanix.das.DasConfig;
import com.valdanix.das.core.InboundMsgProcessor;
import com.valdanix.das.core.PlatformClient;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.simple.ISimpleMsgResolver;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/** UDP server: each datagram is decoded, each message handed to the platform, then the processor. */
public abstract class AbsSimpleUdpServer {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbsSimpleUdpServer.class);

    @Autowired
    private DasConfig dasConfig;

    @Autowired
    private ISimpleMsgResolver msgResolver;

    @Autowired
    private InboundMsgProcessor inboundMsgProcessor;

    @Autowired
    private PlatformClient platformClient;

    /** Binds the configured UDP port; Netty's thread keeps the process running. */
    public void start() {
        new Bootstrap().group(new NioEventLoopGroup(1)).channel(NioDatagramChannel.class)
                .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) {
                        List<IMsg> msgs = msgResolver.bufToMsg(ctx, packet.content().nioBuffer());
                        for (IMsg msg : msgs == null ? List.<IMsg>of() : msgs) {
                            boolean hasThrow = false;
                            try {
                                platformClient.send(msg);
                            } catch (RuntimeException e) {
                                LOGGER.error(e.getMessage(), e);
                                hasThrow = true;
                            }
                            inboundMsgProcessor.processInboundMsg(msg, hasThrow);
                        }
                    }
                }).bind(dasConfig.getPort()).syncUninterruptibly();
        LOGGER.info("Listening on UDP port {}", dasConfig.getPort());
    }
}
