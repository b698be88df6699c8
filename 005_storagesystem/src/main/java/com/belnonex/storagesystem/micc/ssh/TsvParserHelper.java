/*
 * Converts raw values from parsed TSV output into addresses, port IDs, WWNs, CMs and RAID levels,
 * using the non-Beluga bit layouts. Several conversions return null for input they cannot parse.
 * The deprecated module ID conversions match HelperForDefault in ModuleIdHelper, which also
 * handles Beluga models.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.micc.action.cm.AssignedCMFactory;
import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.ConnectCM;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.net.NetUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * TSVパース結果の値を変換するヘルパー。
 * 非Beluga機種向けの変換を持つ。
 *
 */

public class TsvParserHelper {

    /**
     * Reads the hex string two characters per byte and passes the bytes to NetUtil.getAddress; for
     * example, "0A000001" gives bytes 0A 00 00 01. A non-hex character throws
     * NumberFormatException.
     */
    public InetAddress toIpAddressByHexString(String hexString) {
        return NetUtil.getAddress(parseByteByByteString(hexString));
    }

    private byte[] parseByteByByteString(String hexString) {
        StringBuilder hex = new StringBuilder(hexString);
        int length = hex.length();
        // An odd length gets a leading zero so the last pair is whole; for example, "A0001"
        // becomes "0A0001", which is three bytes.
        if (length % 2 == 1) {
            hex.insert(0, "0");
            ++length;
        }

        byte[] bytes = new byte[length / 2];
        for (int i = 0, b = 0; i < length; i += 2) {
            bytes[b++] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return bytes;
    }


	public InetAddress toIpAddress(String address) {
		InetAddress addr = null;
		try {
			// A name or address that cannot be resolved gives null instead of
			// UnknownHostException.
			addr = InetAddress.getByName(address);
		} catch (UnknownHostException e) {
		}
		return addr;
	}

	@Deprecated
	public PortID toPortID(String value) {
		try {
			return PortID.valueOfID(value);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Deprecated
	public PortID toPortID(int moduleId, int portNumber) {
		// For example, moduleId 0x1A with portNumber 1 gives CM 2, CE 1 and port 3.
		return PortID.valueOf(
				moduleId & 0x07, // CM番号
				(moduleId >> 4) & 0x03, // CE番号
				(((moduleId & 0x08) >> 2) + (portNumber & 0x01)) // ポート番号
		);
	}

	@Deprecated
	public PortID toOcLinkPortID(int moduleId) {
		return PortID.valueOf(
				moduleId & 0x07, // CM番号
				(moduleId >> 4) & 0x03, // CE番号
				(moduleId & 0x08) >> 3
			);
	}

	public Wwn toWwn(String value) {
		// Both null and a value rejected by Wwn.valueOf give null.
		if (value == null) {
			return null;
		}

		try {
			return Wwn.valueOf(value);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Deprecated
	public CM toCM(int value, Model model) {
        // Builds a new AssignedCMFactory on every call.
        return new AssignedCMFactory(model).getConverter().toCM(value);
	}

	@Deprecated
	public ConnectCM toConnectCM(int value) {
		ItemID itemID = new ItemID(value);
		if (itemID.getCode() != 0x01) {
			return null;
		}
		// The 0x17 mask keeps bit 4 and the low three bits, so location 0x1D gives 0x15, which is
		// CM5; code bytes other than 0x01 give null.
		switch (itemID.getLocation() & 0x17) {
		case 0x10:
			return ConnectCM.CM0;
		case 0x11:
			return ConnectCM.CM1;
		case 0x12:
			return ConnectCM.CM2;
		case 0x13:
			return ConnectCM.CM3;
		case 0x14:
			return ConnectCM.CM4;
		case 0x15:
			return ConnectCM.CM5;
		case 0x16:
			return ConnectCM.CM6;
		case 0x17:
			return ConnectCM.CM7;
		}
		return null;
	}

	public RaidLevel toRaidLevel(int value) {
		RaidLevel raidLevel = null;
		// Codes not listed here, such as 0x02, leave raidLevel null.
		switch (value) {
			case 0x01://"RAID5"
				raidLevel = RaidLevel.RAID5;
				break;
			case 0x03://"RAID6"
				raidLevel = RaidLevel.RAID6;
				break;
			case 0x08://"RAID0"
				raidLevel = RaidLevel.RAID0;
				break;
			case 0x04://"RAID1"
				raidLevel = RaidLevel.RAID1;
				break;
			case 0x0C://"RAID10"
				raidLevel = RaidLevel.RAID10;
				break;
			case 0x13://"RAID6(FR)"
				raidLevel = RaidLevel.RAID6_FR;
				break;
			case 0x09://"RAID50"
				raidLevel = RaidLevel.RAID50;
				break;
			default:
				break;
		}
		return raidLevel;
	}

}
