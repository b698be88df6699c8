/*
 * Converts module IDs and item IDs from a device into PortID, CM and ConnectCM values, with bit
 * layouts that depend on the model. createInstance picks HelperForBeluga when isDXHS3 to isDXHS6
 * is true and HelperForDefault otherwise, then init builds the AssignedCMFactory used by toCM. The
 * base methods toPortID(int,int), toFcOcLinkPortID and toConnectCM return null. Only the subclass
 * overrides give real results, and toConnectCM is overridden only in HelperForDefault.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.micc.action.cm.AssignedCMFactory;
import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.ConnectCM;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;

/**
 * moduleIdを変換する口。機種によって Beluga固有の変換を行うか否かが異なる。
 *
 */
public class ModuleIdHelper {
	public static ModuleIdHelper createInstance(Model model) {
		ModuleIdHelper helper = model.isDXHS3() || model.isDXHS4()
				|| model.isDXHS5() || model.isDXHS6() ? new HelperForBeluga() : new HelperForDefault();
		// The private constructor leaves factory null, so init must run here before toCM can work.
		helper.init(model);
		return helper;
	}

	private AssignedCMFactory factory;

	private ModuleIdHelper() {
	}

	private void init(Model model) {
		this.factory = new AssignedCMFactory(model);
	}

	/**
	 * An unknown ID string gives null instead of the IllegalArgumentException from
	 * PortID.valueOfID.
	 */
	public PortID toPortID(String value) {
		try {
			return PortID.valueOfID(value);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Module IDとportNumberからPortIDを返します。
	 * @param portNumber 1ワードあたり2ポート分(上位8Bit,下位8Bit)あるので、portIndexを渡してください。
	 */
	public PortID toPortID(int moduleId, int portNumber) {
		return null;
	}

	/**
	 * Module IDからFC-OC LinkPortIDを返します。
	 */
	public PortID toFcOcLinkPortID(int moduleId) {
		return null;
	}

	public CM toCM(int value) {
		return factory.getConverter().toCM(value);
	}

	public ConnectCM toConnectCM(int value) {
		return null;
	}

	private static class HelperForDefault extends ModuleIdHelper {
		private HelperForDefault() {
		}

		public PortID toPortID(int moduleId, int portNumber) {
			// For example, moduleId 0x1A with portNumber 1 gives CM 0x1A&7=2, CE (0x1A>>4)&3=1 and
			// port 2+1=3; bit 3 picks ports 2-3 over ports 0-1.
			return PortID.valueOf(
					moduleId & 0x07, // CM番号
					(moduleId >> 4) & 0x03, // CE番号
					(((moduleId & 0x08) >> 2) + (portNumber & 0x01)) // ポート番号
			);
		}

		public PortID toFcOcLinkPortID(int moduleId) {
			// Bit 3 of the module ID alone selects link port 0 or 1.
			return PortID.valueOf(
					moduleId & 0x07, // CM番号
					(moduleId >> 4) & 0x03, // CE番号
					(moduleId & 0x08) >> 3
			);
		}

		public ConnectCM toConnectCM(int value) {
			ItemID itemID = new ItemID(value);
			// Only code byte 0x01 maps. The 0x17 mask keeps bit 4 and the low three bits, so
			// location 0x1D gives 0x15, which is CM5; without bit 4, the result is null.
			if (itemID.getCode() != 0x01) {
				return null;
			}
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
	}

	private static class HelperForBeluga extends ModuleIdHelper {
		private HelperForBeluga() {
		}

		public PortID toPortID(int moduleId, int portNumber) {
			// Uses the four-argument PortID.valueOf, with CE first and an added CA number, unlike
			// the default layout's CM, CE and port.
			return PortID.valueOf(
					caMidToCeNumber(moduleId), // CE番号
					caMidToCmNumber(moduleId), // CM番号
					caMidToCaNumber(moduleId), // CA番号
					caMidToPortNumber(moduleId, portNumber) // PortID
			);
		}

		public PortID toFcOcLinkPortID(int moduleId) {
			return PortID.valueOf(
					caMidToCeNumber(moduleId), // CE番号
					caMidToCmNumber(moduleId), // CM番号
					caMidToCaNumber(moduleId),
					(moduleId & 0x08) >> 3
			);
		}

		public static int caMidToCeNumber(int mid) {
			// For example, mid 0x42 gives (0x40>>4)=4, then 4-4+((0x02)>>1)=1 as the CE number.
			int ce = (mid & 0xC0) >> 4;
			return ce - 4 + ((mid & 0x06) >> 1) ;
		}

		public static int caMidToCmNumber(int mid) {
			return mid & 0x01;
		}

		public static int caMidToCaNumber(int mid) {
			// Bits 4 and 5 give the CA number; for example, mid 0x30 gives 3.
			return (mid & 0x30) >> 4;
		}

		public static int caMidToPortNumber(int mid, int pn) {
			// Bit 3 contributes 2 and the port index adds its low bit; for example, mid 0x08 with
			// pn 1 gives 3.
			return ((mid & 0x08) >> 2) | (pn & 0x01);
		}
	}
}
