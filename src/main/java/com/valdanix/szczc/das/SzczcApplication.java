/*
 * Starts the Spring context, then gets the UDP server bean and starts it, which happens only after
 * the context is fully built.
 */
package com.valdanix.szczc.das;

import com.valdanix.common.VortexApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ApplicationContext;

@VortexApplication
public class SzczcApplication {

    public static void main(String[] args) {
        ApplicationContext ctx = SpringApplication.run(SzczcApplication.class);
        Server server = ctx.getBean(Server.class);
        server.start();
    }
}
