package com.belnonex.storagesystem.micc.func;

/**
 * Function interface.
 */
public interface Function {
}
