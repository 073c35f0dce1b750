// Stand-in for the maker's DAS framework.
package com.valdanix.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/** A Spring Boot application whose component scan also finds the framework's beans. */
@Retention(RetentionPolicy.RUNTIME)
@SpringBootApplication(scanBasePackages = "com.valdanix")
public @interface VortexApplication {
}
