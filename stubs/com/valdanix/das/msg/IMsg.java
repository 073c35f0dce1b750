// Stand-in for the maker's DAS framework.
package com.valdanix.das.msg;

/** A message between a device and the platform. */
public interface IMsg {
}
