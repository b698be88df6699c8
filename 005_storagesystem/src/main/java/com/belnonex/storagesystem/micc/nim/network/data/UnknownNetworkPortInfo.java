package com.belnonex.storagesystem.micc.nim.network.data;

/**
 * Unknown network port information (Extended).<br>
 * <p>
 * Used if the type of received data for 1004h command cannot be identified.<br>
 * Currently, no specific data is defined for NetworkInfo.
 * </p>
 */
public class UnknownNetworkPortInfo extends NetworkInfo {
}
