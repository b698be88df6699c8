/*
 * Converts port settings in both directions between FCPort and FCPortMode1, and between ISCSIPort
 * and ISCSIPortMode1. The public methods copy fields one by one and send each enum-like value
 * through a private helper that maps between paired constant types, such as ResetScope and
 * ResetScopeEnum, or OnOff and ChapMode. Each helper returns null for null input, so a field left
 * unset stays unset. A disabled address is held as an invalid InternetAddress on the ISCSIPort
 * side, and as an address plus a disable flag on the Mode1 side. No state is kept, and each call
 * builds a new object.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChapMode;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.DigestEnum;
import com.belnonex.storagesystem.micc.constants.ISCSITransferRate;
import com.belnonex.storagesystem.micc.constants.ISNSServerMode;
import com.belnonex.storagesystem.micc.constants.JumboFrameMode;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.MTUSizeEnum;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DataTypeConverter {

	// FCPort Mode1
	public FCPortMode1 toFCPortMode1(FCPort fcp) {
		// Copies each FCPort field into a new FCPortMode1 unchanged, except the reset scope, which
		// goes through toResetScopeEnum.
		FCPortMode1 fcp1 = new FCPortMode1();

		fcp1.setPortID(fcp.getPortID());
		fcp1.setPortStatus(fcp.getPortStatus());
		fcp1.setPortType(fcp.getPortType());
		fcp1.setConnection(fcp.getConnection());
		fcp1.setLoopIdAuto(fcp.getLoopIdAuto());
		fcp1.setLoopIdManual(fcp.getLoopIdManual());
		fcp1.setFCTransferRate(fcp.getFCTransferRate());
		fcp1.setFrameSize(fcp.getFrameSize());
		fcp1.setAffinity(fcp.getAffinity());
		fcp1.setHostResponseNo(fcp.getHostResponseNo());
		fcp1.setResetScope(toResetScopeEnum(fcp.getResetScope()));
		fcp1.setChipReset(fcp.getChipReset());
		fcp1.setWWN(fcp.getWWN());
		fcp1.setHostResponseName(fcp.getHostResponseName());
		fcp1.setSpecificMode(fcp.getSpecificMode());
		// Service class is set to null here rather than copied, and toFCPort never reads it back.
		fcp1.setServiceClass(null);
		fcp1.setHostResponseUsable(fcp.isHostResponseUsable());
		fcp1.setHostSpecificModeSupported(fcp.isHostSpecificModeSupported());

		return fcp1;
	}

	/**
	 * Reverses toFCPortMode1. The reset scope goes back through toResetScope, which throws
	 * AssertionError for any constant other than SCOPE_I_T_L or SCOPE_T_L.
	 */
	public FCPort toFCPort(FCPortMode1 fcp1) {
		FCPort fcp = new FCPort();

		fcp.setPortID(fcp1.getPortID());
		fcp.setPortStatus(fcp1.getPortStatus());
		fcp.setPortType(fcp1.getPortType());
		fcp.setConnection(fcp1.getConnection());
		fcp.setLoopIdAuto(fcp1.getLoopIdAuto());
		fcp.setLoopIdManual(fcp1.getLoopIdManual());
		fcp.setFCTransferRate(fcp1.getFCTransferRate());
		fcp.setFrameSize(fcp1.getFrameSize());
		fcp.setAffinity(fcp1.getAffinity());
		fcp.setHostResponseNo(fcp1.getHostResponseNo());
		fcp.setResetScope(toResetScope(fcp1.getResetScope()));
		fcp.setChipReset(fcp1.getChipReset());
		fcp.setWWN(fcp1.getWWN());
		fcp.setHostResponseName(fcp1.getHostResponseName());
		fcp.setSpecificMode(fcp1.getSpecificMode());
		fcp.setHostResponseUsable(fcp1.isHostResponseUsable());
		fcp.setHostSpecificModeSupported(fcp1.isHostSpecificModeSupported());

		return fcp;
	}

	// ISCSIPort Mode1
	public ISCSIPortMode1 toISCSIPortMode1(ISCSIPort iscsip) {
		// Builds the Mode1 view of an iSCSI port. The null checks here decide which Mode1 fields
		// stay unset, and toISCSIPort relies on that when it reads them back.
		ISCSIPortMode1 iscsip1 = new ISCSIPortMode1();

		iscsip1.setPortID(iscsip.getPortID());
		iscsip1.setPortStatus(iscsip.getPortStatus());
		iscsip1.setPortType(iscsip.getPortType());
		iscsip1.setIscsiName(iscsip.getIscsiName());
		iscsip1.setIscsiIpAddress(iscsip.getIscsiIpAddress());
		iscsip1.setIscsiSubnetMask(iscsip.getIscsiSubnetMask());

		// A valid gateway is copied as is. An invalid one becomes IPAddressUtil's empty address
		// plus the disable flag. A null gateway leaves both unset.
		InternetAddress address = iscsip.getIscsiGateway();
		if (address != null) {
			if (address.isValid() == true) {
				iscsip1.setIscsiGateway(address.getAddress());
			} else {
				iscsip1.setIscsiGateway(IPAddressUtil.getInstance().getEmptyAddress());
				iscsip1.setIscsiGatewayDisable();
			}
		}

		OnOff affinity = iscsip.getAffinity();
		if (affinity != null) {
			// With a null affinity the Mode1 affinity stays unset, and toISCSIPort then neither
			// switches affinity on nor off.
			iscsip1.setAffinity(Affinity.valueOf(affinity));
		}

		iscsip1.setHostResponseNo(iscsip.getHostResponseNo());
		iscsip1.setHostResponseName(iscsip.getHostResponseName());
		iscsip1.setHostSpecificMode(iscsip.getHostSpecificMode());
		iscsip1.setAliasName(iscsip.getAliasName());

		iscsip1.setBandWidthLimit(iscsip.getBandWidthLimitPI());

		// The CHAP on/off mode and credentials are copied here. toISCSIPort reads the mode back
		// through getChap.
		Chap chap = iscsip.getChap();
		// Without a Chap object none of the four CHAP fields are set, yet toISCSIPort always
		// builds a Chap from them.
		if (chap != null) {
			iscsip1.setChap(toChapMode(chap.getChap()));
			iscsip1.setChapUserName(chap.getUsername());
			iscsip1.setChapPassword(chap.getPassword());
			iscsip1.setChapNewPassword(chap.getNewPassword());
		}

		// The RA credentials live on the port itself, not in Chap, so they are copied whether or
		// not a Chap exists.
		iscsip1.setChapRaUserName(iscsip.getChapRaUserName());
		iscsip1.setChapRaPassword(iscsip.getChapRaPassword());

		iscsip1.setHeaderDigest(toDigestEnum(iscsip.getHeaderDigest()));
		iscsip1.setDataDigest(toDigestEnum(iscsip.getDataDigest()));

		iscsip1.setMtuSize(toMTUSizeEnum(iscsip.getMtuSize()));
		iscsip1.setMtu(iscsip.getMtu());

		iscsip1.setReserveCancelAtChipReset(toChipReset(iscsip.getReserveCancelAtChipReset()));
		iscsip1.setResetScope(toResetScopeEnum(iscsip.getResetScope()));

		ISNSServer iSNSServer = iscsip.getISNSServer();
		// An explicit enabled flag wins. Otherwise the mode comes from whether the server's
		// internet address is valid, so an invalid address gives ISNSServerMode.valueOf(false).
		// The address is copied in every case, but only when an ISNSServer exists.
		if (iSNSServer != null) {
			if (iscsip.getISNSServerEnabled() != null) {
				iscsip1.setISNSServerEnabled(toISNSServerMode(iscsip.getISNSServerEnabled()));
			} else if (iSNSServer.getInternetAddress() != null){
				iscsip1.setISNSServerEnabled(ISNSServerMode.valueOf(iSNSServer.getInternetAddress().isValid()));
			}
			iscsip1.setISNSServer(iscsip.getISNSServerAddress());
		}

		iscsip1.setTransferRate(toISCSITransferRate(iscsip.getTransferRate()));
		iscsip1.setJumboFrame(toJumboFrameMode(iscsip.getJumboFrame()));

		// MAC, DHCP, DHCP-to-iSNS, VLAN and VLAN id are not read from ISCSIPort; they are always
		// written as null.
		iscsip1.setMACAddress(null);
		iscsip1.setDHCP(null);
		iscsip1.setDHCPToISNS(null);
		iscsip1.setVLAN(null);
		iscsip1.setVlanId(null);
		iscsip1.setHostResponseUsable(iscsip.isHostResponseUsable());
		iscsip1.setHostSpecificModeSupported(iscsip.isHostSpecificModeSupported());
		iscsip1.setV4Disable(iscsip.getV4Disable());
		iscsip1.setV6Disable(iscsip.getV6Disable());
		iscsip1.setLinkLocalAddress(iscsip.getLinkLocalAddress());
		// The address is copied even when it is invalid. The disable flag marks that case, and
		// toISCSIPort checks the flag before the address.
		InternetAddress connectIpAddress = iscsip.getConnectIpAddress();
		if (connectIpAddress != null) {
			iscsip1.setConnectIpAddress(connectIpAddress.getAddress());
			if (connectIpAddress.isValid() == false)
				iscsip1.setConnectIpDisable();
		}
		InternetAddress v6GatewayAddress = iscsip.getV6GatewayAddress();
		if (v6GatewayAddress != null) {
			iscsip1.setV6GatewayAddress(v6GatewayAddress.getAddress());
			if (v6GatewayAddress.isValid() == false)
				iscsip1.setV6GatewayDisable();
		}

		return iscsip1;
	}

	/**
	 * Rebuilds an ISCSIPort from Mode1. Disable flags turn back into invalid addresses, and any
	 * UnknownHostException leaves that address unset.
	 */
	public ISCSIPort toISCSIPort(ISCSIPortMode1 iscsip1) {
		ISCSIPort iscsip = new ISCSIPort();

		// Port ID, status and type are grouped into a separate Port that is attached through
		// setPort.
		Port port = new Port();
		port.setPortID(iscsip1.getPortID());
		port.setPortStatus(iscsip1.getPortStatus());
		port.setPortType(iscsip1.getPortType());
		iscsip.setPort(port);

		iscsip.setIscsiName(iscsip1.getIscsiName());
		iscsip.setIscsiIpAddress(iscsip1.getIscsiIpAddress());
		iscsip.setIscsiSubnetMask(iscsip1.getIscsiSubnetMask());

		// When a gateway is present and enabled, its host address string is resolved again with
		// InternetAddress.getByName. When it is disabled, a null name is passed. If there is no
		// gateway but the disable flag is set, getByName(null) is still used; with neither, the
		// gateway stays unset.
		InetAddress iscsiGateway = iscsip1.getIscsiGateway();
		if (iscsiGateway != null) {
			try {
				String address = null;
				if (iscsip1.isIscsiGatewayDisable() == false) {
					address = iscsiGateway.getHostAddress();
				}
				iscsip.setIscsiGateway(InternetAddress.getByName(address));
			} catch (UnknownHostException e) {
			}
		} else {
			try {
				if (iscsip1.isIscsiGatewayDisable() == true) {
					iscsip.setIscsiGateway(InternetAddress.getByName(null));
				}
			} catch (UnknownHostException e) {
			}
		}

		// Affinity is set only when it is recognised as enabled or disabled. Any other value,
		// including null, leaves the default in place.
		Affinity affinity = iscsip1.getAffinity();
		if (Affinity.isAffinityEnable(affinity)) {
			iscsip.setAffinityOn();
		} else if (Affinity.isAffinityDisable(affinity)) {
			iscsip.setAffinityOff();
		}

		iscsip.setHostResponseNo(iscsip1.getHostResponseNo());
		iscsip.setHostResponseName(iscsip1.getHostResponseName());
		iscsip.setHostSpecificMode(iscsip1.getHostSpecificMode());
		iscsip.setAliasName(iscsip1.getAliasName());
		iscsip.setBandWidthLimit(iscsip1.getBandWidthLimit());

		// A Chap is always created, even when every Mode1 CHAP field is null, in which case its
		// mode is null.
		Chap chap = new Chap();
		chap.setChap(toOnOff(iscsip1.getChap()));
		chap.setUsername(iscsip1.getChapUserName());
		chap.setPassword(iscsip1.getChapPassword());
		chap.setNewPassword(iscsip1.getChapNewPassword());
		iscsip.setChap(chap);

		iscsip.setChapRaUserName(iscsip1.getChapRaUserName());
		iscsip.setChapRaPassword(iscsip1.getChapRaPassword());
		iscsip.setHeaderDigest(toDigest(iscsip1.getHeaderDigest()));
		iscsip.setDataDigest(toDigest(iscsip1.getDataDigest()));
		iscsip.setMtuSize(toMTUSize(iscsip1.getMtuSize()));
		iscsip.setMtu(iscsip1.getMtu());
		iscsip.setReserveCancelAtChipReset(toOnOff(iscsip1.getReserveCancelAtChipReset()));
		iscsip.setResetScope(toResetScope(iscsip1.getResetScope()));

		// Uses the same pattern as the gateway, keyed on ISNSServerMode.isISNSServerDisable. An
		// ISNSServer is attached even when it has no address.
		ISNSServer iSNSServer = new ISNSServer();
		InetAddress iSNSServerAddress = iscsip1.getISNSServerAddress();
		if (iSNSServerAddress != null) {
			try {
				String address = null;
				if (ISNSServerMode.isISNSServerDisable(iscsip1.getISNSServerEnabled()) == false) {
					address = iSNSServerAddress.getHostAddress();
				}
				iSNSServer.setInternetAddress(InternetAddress.getByName(address));
			} catch (UnknownHostException e) {
			}
		} else {
			try {
				if (ISNSServerMode.isISNSServerDisable(iscsip1.getISNSServerEnabled()) == true) {
					iSNSServer.setInternetAddress(InternetAddress.getByName(null));
				}
			} catch (UnknownHostException e) {
			}
		}
		iscsip.setISNSServer(iSNSServer);

		iscsip.setTransferRate(toTransferRate(iscsip1.getTransferRate()));
		iscsip.setJumboFrame(toOnOff(iscsip1.getJumboFrame()));
		iscsip.setHostResponseUsable(iscsip1.isHostResponseUsable());
		iscsip.setHostSpecificModeSupported(iscsip1.isHostSpecificModeSupported());
		iscsip.setV4Disable(iscsip1.getV4Disable());
		iscsip.setV6Disable(iscsip1.getV6Disable());
		iscsip.setLinkLocalAddress(iscsip1.getLinkLocalAddress());
		// The disable flag takes priority over the stored address, which toISCSIPortMode1 copies
		// even when it is invalid.
		if (iscsip1.isConnectIpDisable() == true) {
			iscsip.setConnectIpAddress(InternetAddress.createInvalidObject());
		} else {
			iscsip.setConnectIpAddress(InternetAddress.newInstance(iscsip1.getConnectIpAddress()));
		}
		if (iscsip1.isV6GatewayDisable() == true) {
			iscsip.setV6GatewayAddress(InternetAddress.createInvalidObject());
		} else {
			iscsip.setV6GatewayAddress(InternetAddress.newInstance(iscsip1.getV6GatewayAddress()));
		}

		return iscsip;
	}

	/**
	 * Forward helpers such as this one use the source constant's own getEnum, so no switch is
	 * needed.
	 */
	private ResetScopeEnum toResetScopeEnum(ResetScope scope) {
		if (scope == null)
			return null;
		return scope.getEnum();
	}

	/**
	 * Reverse helpers switch over every known constant. The AssertionError is reached only by a
	 * constant the switch does not list.
	 */
	private ResetScope toResetScope(ResetScopeEnum rse) {
		if (rse == null)
			return null;
		switch (rse) {
		case SCOPE_I_T_L:
			return ResetScope.ITL;
		case SCOPE_T_L:
			return ResetScope.TL;
		}
		throw new AssertionError(rse); // must not happen
	}

	private DigestEnum toDigestEnum(Digest digest) {
		if (digest == null)
			return null;
		return digest.getEnum();
	}

	private Digest toDigest(DigestEnum de) {
		if (de == null)
			return null;
		switch (de) {
		case CRC32C:
			return Digest.CRC32C;
		case OFF:
			return Digest.OFF;
		}
		throw new AssertionError(de); // must not happen
	}

	private MTUSizeEnum toMTUSizeEnum(MTUSize size) {
		if (size == null)
			return null;
		return size.getEnum();
	}

	/**
	 * Maps each of the ten MTU sizes one to one, from SIZE_1000 up to SIZE_1438.
	 */
	private MTUSize toMTUSize(MTUSizeEnum mtuse) {
		if (mtuse == null)
			return null;
		switch (mtuse) {
		case SIZE_1000:
			return MTUSize.SIZE_1000;
		case SIZE_1050:
			return MTUSize.SIZE_1050;
		case SIZE_1100:
			return MTUSize.SIZE_1100;
		case SIZE_1150:
			return MTUSize.SIZE_1150;
		case SIZE_1200:
			return MTUSize.SIZE_1200;
		case SIZE_1250:
			return MTUSize.SIZE_1250;
		case SIZE_1300:
			return MTUSize.SIZE_1300;
		case SIZE_1350:
			return MTUSize.SIZE_1350;
		case SIZE_1400:
			return MTUSize.SIZE_1400;
		case SIZE_1438:
			return MTUSize.SIZE_1438;
		}
		throw new AssertionError(mtuse); // must not happen
	}

	/**
	 * An OnOff whose getEnum is null gives null. ON maps to ChipReset.valueOf(true) and OFF to
	 * ChipReset.valueOf(false).
	 */
	private ChipReset toChipReset(OnOff off) {
		if (off == null)
			return null;
		OnOffEnum ooe = off.getEnum();
		if (ooe == null)
			return null;
		switch (ooe) {
		case ON:
		case OFF:
			return ChipReset.valueOf(ooe.toBoolean());
		}
		throw new AssertionError(off); // must not happen
	}

	private ChapMode toChapMode(OnOff off) {
		if (off == null)
			return null;
		OnOffEnum ooe = off.getEnum();
		if (ooe == null)
			return null;
		switch (ooe) {
		case ON:
		case OFF:
			return ChapMode.valueOf(ooe.toBoolean());
		}
		throw new AssertionError(off); // must not happen
	}

	/**
	 * Derives the boolean by comparing with OnOffEnum.ON, so ON gives valueOf(true) and OFF gives
	 * valueOf(false).
	 */
	private ISNSServerMode toISNSServerMode(OnOff off) {
		if (off == null)
			return null;
		OnOffEnum ooe = off.getEnum();
		if (ooe == null)
			return null;
		switch (ooe) {
		case ON:
		case OFF:
			return ISNSServerMode.valueOf(ooe == OnOffEnum.ON);
		}
		throw new AssertionError(off); // must not happen
	}

	private ISCSITransferRate toISCSITransferRate(TransferRate rate) {
		if (rate == null)
			return null;
		return rate.getEnum();
	}

	/**
	 * Maps each of the six iSCSI rates to the TransferRate constant with the same speed and mode,
	 * for example RATE_10G_AUTO to TR_10G_AUTO.
	 */
	private TransferRate toTransferRate(ISCSITransferRate rate) {
		if (rate == null)
			return null;
		switch (rate) {
		case RATE_1000_AUTO:
			return TransferRate.TR_1000_AUTO;
		case RATE_1000_FULL:
			return TransferRate.TR_1000_FULL;
		case RATE_100_AUTO:
			return TransferRate.TR_100_AUTO;
		case RATE_100_FULL:
			return TransferRate.TR_100_FULL;
		case RATE_10G_AUTO:
			return TransferRate.TR_10G_AUTO;
		case RATE_AUTO:
			return TransferRate.TR_AUTO;
		}
		throw new AssertionError(rate); // must not happen
	}

	private JumboFrameMode toJumboFrameMode(OnOff off) {
		if (off == null)
			return null;
		OnOffEnum ooe = off.getEnum();
		if (ooe == null)
			return null;
		switch (ooe) {
		case ON:
		case OFF:
			return JumboFrameMode.valueOf(ooe == OnOffEnum.ON);
		}
		throw new AssertionError(off); // must not happen
	}

	/**
	 * The three toOnOff overloads reverse toChapMode, toChipReset and toJumboFrameMode through
	 * each constant's toBoolean.
	 */
	private OnOff toOnOff(ChapMode mode) {
		if (mode == null)
			return null;
		switch (mode) {
		case Enable:
		case Disable:
			return OnOff.valueOf(mode.toBoolean());
		}
		throw new AssertionError(mode); // must not happen
	}

	private OnOff toOnOff(ChipReset reset) {
		if (reset == null)
			return null;
		switch (reset) {
		case CHIP_RESET_ON:
		case CHIP_RESET_OFF:
			return OnOff.valueOf(reset.toBoolean());
		}
		throw new AssertionError(reset); // must not happen
	}

	private OnOff toOnOff(JumboFrameMode mode) {
		if (mode == null)
			return null;
		switch (mode) {
		case Enable:
		case Disable:
			return OnOff.valueOf(mode.toBoolean());
		}
		throw new AssertionError(mode); // must not happen
	}
}
