package com.belnonex.storagesystem.micc.nim.disk.data;

/**
 * 
 * Holds the information of a Unknown Port
 *
 */
public class UnknownPortInfo extends PortInfo {
}
