/*
 * Maps the numeric port type and speed/duplex codes reported for network ports to PortType and
 * SpeedDuplex. An unrecognized port type yields null, while an unrecognized speed code yields an
 * unknown SpeedDuplex, so callers must handle the two cases differently.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.action.networkport.PortType;
import com.belnonex.storagesystem.micc.constants.SpeedDuplex;

/**
 * NetworkPortから返されるデータのモデル変換を行うクラスです。<br>
 */
public class NOrcaNetworkConverter {

	/** ポートタイプを表す数値 */
	private static final int PORT_ID_MNT = 0;
	private static final int PORT_ID_RMT = 1;

	/** 速度・DUPLEXを表す数値 */
	private static final int SPEED_DUPLEX_AUTO = 0;
	/**
	 * These codes appear to pair a speed group in the high nibble with half (1) or full (2) duplex
	 * in the low one, as in 33 = 0x21 for 100M half.
	 */
	private static final int SPEED_DUPLEX_10M_HALF = 17;
	private static final int SPEED_DUPLEX_10M_FULL = 18;
	private static final int SPEED_DUPLEX_100M_HALF = 33;
	private static final int SPEED_DUPLEX_100M_FULL = 34;
	private static final int SPEED_DUPLEX_1G_FULL = 50;

	/**
	 * ポートタイプをPortTypeクラスに変換します。<br>
	 * @param portType ポートタイプを表す数値
	 * @return portType ポートタイプ
	 */
	public PortType getPortType(final int portType) {
		PortType type = null;
		// Code 0 is the maintenance port, mapped to USER, and code 1 is the remote port, mapped to
		// REMCS.
		switch ( portType ) {
		case PORT_ID_MNT:
			type = PortType.USER;
			break;
		case PORT_ID_RMT:
			type = PortType.REMCS;
			break;
		default:
			// Callers receive null for any port code other than 0 or 1.
			type = null;
			break;
		}
		return type;
	}

	/**
	 * 速度・DUPLEXをSpeedDuplexクラスに変換します。<br>
	 * @param speedDuplex 速度・DUPLEXを表す数値
	 * @return speedDuplex 速度・DUPLEX
	 */
	public SpeedDuplex getSpeedDuplex( final int speedDuplex ) {
		SpeedDuplex sd = null;
		switch ( speedDuplex ) {
		case SPEED_DUPLEX_AUTO:
			sd = SpeedDuplex.SD_AUTO;
			break;
		case SPEED_DUPLEX_10M_HALF:
			sd = SpeedDuplex.SD_10HALF;
			break;
		case SPEED_DUPLEX_10M_FULL:
			sd = SpeedDuplex.SD_10FULL;
			break;
		case SPEED_DUPLEX_100M_HALF:
			sd = SpeedDuplex.SD_100HALF;
			break;
		case SPEED_DUPLEX_100M_FULL:
			sd = SpeedDuplex.SD_100FULL;
			break;
		case SPEED_DUPLEX_1G_FULL:
			sd = SpeedDuplex.SD_1000;
			break;
		default:
			// Unlike getPortType, an unmatched code such as 49 gives a non-null unknown value.
			sd = SpeedDuplex.createUnknown();
			break;
		}
		return sd;
	}
}
