package com.valdanix.szczc.das;

import com.valdanix.das.simple.udp.AbsSimpleUdpServer;

import org.springframework.stereotype.Component;

/**
 * UDP服务器
 */
@Component
public class Server extends AbsSimpleUdpServer {

}
