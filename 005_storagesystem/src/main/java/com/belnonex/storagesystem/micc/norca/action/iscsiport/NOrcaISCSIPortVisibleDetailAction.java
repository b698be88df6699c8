/*
 * Reads one iSCSI port's settings from the storage device over an SSH session and returns them
 * either as an ISCSIPort (visibleDetail) or as an ISCSIPortMode1 (getDetailMode1). Both methods
 * first call getIscsiPortInformation, which checks the port ID, opens the session, loads the raw
 * port parameters, the host port mode and, when needed, the host response detail, and closes the
 * session before returning. The nested IscsiPortInformation holds that raw data and converts it on
 * demand into the constant and address types each result needs, mostly through
 * NOrcaISCSIPortUtilities. Settings such as ISNS, jumbo frame, affinity and digests are filled in
 * only for ISCSI_CA and ISCSI_CARA ports.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.HostResponseConverter;
import com.belnonex.storagesystem.micc.action.HostResponseConverterFactory;
import com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortVisibleDetailAction;
import com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortVisibleDetailMode1Action;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChapMode;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.DHCP;
import com.belnonex.storagesystem.micc.constants.DHCPtoISNS;
import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.DigestEnum;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.ISCSITransferRate;
import com.belnonex.storagesystem.micc.constants.ISNSServerMode;
import com.belnonex.storagesystem.micc.constants.JumboFrameMode;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.MTUSizeEnum;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.constants.VLAN;
import com.belnonex.storagesystem.micc.data.Chap;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.data.ISNSServer;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.data.THostPortModeDetail;
import com.belnonex.storagesystem.micc.ssh.port.data.TIscsiPort;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Provides implementations for the ISCSIPortVisibleDetailAction and ISCSIPortVisibleDetailMode1Action interfaces used to obtain a ISCSI port's settings.
 */
public class NOrcaISCSIPortVisibleDetailAction
		extends NOrcaBaseAction 
		implements IISCSIPortVisibleDetailAction, ISCSIPortVisibleDetailMode1Action {

	/**
	 * Parameter name reported in required-parameter and invalid-value errors for the port
	 * argument.
	 */
	static private final String PARM_PORT = "port";
	/**
	 * Host response name reported when the host response number is zero and the device gives no
	 * name.
	 */
	static private final String NAME_DEFAULT = "Default";
	/**
	 * Host response name reported when no host response detail was loaded for the port.
	 */
	static private final String NAME_UNKNOWN = "Unknown";

	/**
	 * @see com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortVisibleDetailAction#visibleDetail(com.belnonex.storagesystem.micc.constants.PortID)
	 */
	@Override
	public ISCSIPort visibleDetail(PortID portID) throws ETLException {
		// All device access happens in this call; everything after it only reads the cached raw
		// data, so no SSH session is open while the result is built.
		IscsiPortInformation iscsiPortInformation = getIscsiPortInformation(portID);

		ISCSIPort returnValue = new ISCSIPort();
		returnValue.setForVisible(false);
		returnValue.setPortID(portID);
		returnValue.getPort().setPortType(iscsiPortInformation.getPortType());

		returnValue.setIscsiIpAddress(iscsiPortInformation.getIpAddress());
		returnValue.setIscsiSubnetMask(iscsiPortInformation.getSubnetMask());
		// Null, all-zero or empty IPv6 gateway values become a null host string in getHostAddress
		// before conversion.
		returnValue.setIscsiGateway(iscsiPortInformation.getGatewayAsInternetAddress());

		// An ISNSServer object is attached for every port type, but it is filled only for CA and
		// CARA ports; other types get one with nothing set.
		ISNSServer isnsServer = new ISNSServer();
		//ISNS neccessary when CA or commet
		if (iscsiPortInformation.isIScsiCAOrCommonUse()) {
			isnsServer.setISNSServer(iscsiPortInformation.getISNSEnable());
			isnsServer.setInternetAddress(iscsiPortInformation.getISNSServerInternetAddress());
		}
		returnValue.setISNSServer(isnsServer);
		returnValue.setIscsiName(iscsiPortInformation.getIscsiName());
		returnValue.setAliasName(iscsiPortInformation.getAliasName());
		returnValue.setTransferRate(iscsiPortInformation.getTransferRate());
		returnValue.setBandWidthLimit(iscsiPortInformation.getBandWidthLimit());

		returnValue.setMtuSize(iscsiPortInformation.getMtuSize());
		returnValue.setMtu(iscsiPortInformation.getMtu());

		// Jumbo frame and affinity settings are reported only for CA and CARA ports.
		if (iscsiPortInformation.isIScsiCAOrCommonUse()) {

			returnValue.setJumboFrame(iscsiPortInformation.getJumboFrameEnabled());

			// CA or commet

			// Affinity on
			if (iscsiPortInformation.isEnableHostAffnity()) {
				returnValue.setAffinityOn();
			  } else {
				// Affinity off
				returnValue.setAffinityOff();
				// Host response data is reported only when host affinity is off, the same case in
				// which getIscsiPortInformation loads the host response detail.
				returnValue.setHostResponseNo(iscsiPortInformation.getHostRespNo());
				// The name and host specific mode read the loaded detail, so they are taken only
				// when it exists; otherwise the name is "Unknown", the mode null and the response
				// marked unusable.
				if (iscsiPortInformation.isValidHostResponse()) {
					returnValue.setHostResponseName(iscsiPortInformation
							.getHostResponseName());
					returnValue.setHostSpecificMode(iscsiPortInformation.getHostSpecificMode());
					returnValue.setHostResponseUsable(true);
				} else {
					returnValue.setHostResponseName(NAME_UNKNOWN);
					returnValue.setHostSpecificMode(null);
					returnValue.setHostResponseUsable(false);
				}
				// This flag comes from the host response converter alone, so it is set whether or
				// not the detail was loaded.
				returnValue.setHostSpecificModeSupported(iscsiPortInformation.isHostSpecificModeSupported());
			}
		}

		returnValue.setResetScope(iscsiPortInformation.getResetScope());
		returnValue.setReserveCancelAtChipReset(iscsiPortInformation.getReserveCancel());
		// The CHAP user name is null whenever CHAP is off, even if the device holds a name.
		Chap chap = new Chap();
		chap.setChap(iscsiPortInformation.getChapModeOnOff());
		chap.setUsername(iscsiPortInformation.getChapUsername());
		returnValue.setChap(chap);

		//CA or commet
		if (iscsiPortInformation.isIScsiCAOrCommonUse()) {
			returnValue.setHeaderDigest(iscsiPortInformation.getHeaderDigest());
			returnValue.setDataDigest(iscsiPortInformation.getDataDigest());
		}
		// IPv6 settings are reported for every port type; a null or empty link-local address comes
		// back as null.
		returnValue.setLinkLocalAddress(iscsiPortInformation.getLinkLocalIp());
		returnValue.setConnectIpAddress(iscsiPortInformation.getGlobalIpAsInternetAddress());
		returnValue.setV6GatewayAddress(iscsiPortInformation.getDefaultRouterIpAsInternetAddress());
		return returnValue;
	}

	/**
	 * @see com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortVisibleDetailMode1Action#getDetailMode1(com.belnonex.storagesystem.micc.constants.PortID)
	 */
	@Override
	public ISCSIPortMode1 getDetailMode1(PortID portID) throws ETLException {
		// Uses the same raw data as visibleDetail but maps it to enum types, marks disabled
		// gateway and connect addresses with explicit disable setters, and adds DHCP, MAC, VLAN
		// and CHAP RA settings.
		IscsiPortInformation iscsiPortInformation = getIscsiPortInformation(portID);

		ISCSIPortMode1 returnValue = new ISCSIPortMode1();
		returnValue.setPortID(portID);
		returnValue.getPort().setPortType(iscsiPortInformation.getPortType());
		returnValue.setIscsiIpAddress(iscsiPortInformation.getIpAddress());
		returnValue.setIscsiSubnetMask(iscsiPortInformation.getSubnetMask());

		// The IPv4 gateway counts as disabled when the device returns null or an empty address.
		if (iscsiPortInformation.isGatewayEnabled()) {
			// GW ip - enabled
			returnValue.setIscsiGateway(iscsiPortInformation.getGateway());
		} else {
			// gateway - disabled
			returnValue.setIscsiGatewayDisable();
		}

		// CA or commet -----
		if (iscsiPortInformation.isIScsiCAOrCommonUse()) {
			// When ISNS is off the server address is null; both values are read from the same ISNS
			// flag.
			returnValue.setISNSServerEnabled(iscsiPortInformation.getISNSServerMode());
			returnValue.setISNSServer(iscsiPortInformation.getISNSServerAddress());
		  }
		// CA or commet -----

		returnValue.setIscsiName(iscsiPortInformation.getIscsiName());
		returnValue.setAliasName(iscsiPortInformation.getAliasName());
		returnValue.setTransferRate(iscsiPortInformation.getTransferRateEnum());
		returnValue.setBandWidthLimit(iscsiPortInformation.getBandWidthLimit());

		returnValue.setMtuSize(iscsiPortInformation.getMtuSizeEnum());
		returnValue.setMtu(iscsiPortInformation.getMtu());

		// For non-CA/CARA ports the jumbo frame, affinity, host response and DHCP fields are left
		// unset.
		if (iscsiPortInformation.isIScsiCAOrCommonUse()) {
			returnValue.setJumboFrame(iscsiPortInformation.getJumboFrameMode());

			// CA or commet -----
			returnValue.setAffinity(Affinity.valueOf(iscsiPortInformation.isEnableHostAffnity()));
			//iSCSICA_Affinity == Disable
			if (iscsiPortInformation.isEnableHostAffnity() == false) {
				// Same rules as in visibleDetail: the number is always reported, the name and mode
				// only if the detail was loaded.
				returnValue.setHostResponseNo(iscsiPortInformation.getHostRespNo());
				if (iscsiPortInformation.isValidHostResponse()) {
					returnValue.setHostResponseName(iscsiPortInformation.getHostResponseName());
					returnValue.setHostSpecificMode(iscsiPortInformation.getHostSpecificMode());
					returnValue.setHostResponseUsable(true);
				} else {
					returnValue.setHostResponseName(NAME_UNKNOWN);
					returnValue.setHostSpecificMode(null);
					returnValue.setHostResponseUsable(false);
				}
				returnValue.setHostSpecificModeSupported(iscsiPortInformation.isHostSpecificModeSupported());
			}
			// DHCP and DHCP-to-ISNS are both decoded from the port's iSCSI flag word.
			returnValue.setDHCP(iscsiPortInformation.getDHCP());
			returnValue.setDHCPToISNS(iscsiPortInformation.getDHCPToISNS());
		}
		// CA or commet -----

		returnValue.setResetScope(iscsiPortInformation.getResetScopeEnum());
		returnValue.setReserveCancelAtChipReset(iscsiPortInformation.getChipReset());
		returnValue.setChap(iscsiPortInformation.getChapMode());
		returnValue.setChapUserName(iscsiPortInformation.getChapUsername());

		// CA or commet -----
		if (iscsiPortInformation.isIScsiCAOrCommonUse()) {
			returnValue.setHeaderDigest(iscsiPortInformation.getHeaderDigestEnum());
			returnValue.setDataDigest(iscsiPortInformation.getDataDigestEnum());
		}
		// CA or commet -----

		returnValue.setMACAddress(iscsiPortInformation.getMacAddress());
		// VLAN is marked unsupported only for a non-CA/CARA port with a nonzero raw bandwidth
		// limit; in every other case the VLAN mode and ID are read and VLAN is marked supported.
		if (iscsiPortInformation.isCommetRA() == true) {
			// vlan is not supported
			returnValue.setVLANSupported(false);
		} else {
			returnValue.setVLAN(iscsiPortInformation.getVLAN());
			returnValue.setVlanId(iscsiPortInformation.getVLanId());
			// vlan is supported
			returnValue.setVLANSupported(true);
		}
		// jumboframe is always supported
		returnValue.setJumboFrameSupported(true);
		// dhcp is always supported
		returnValue.setDHCPSupported(true);
		// DHCPtoISNS is always supported
		returnValue.setDHCPToISNSSupported(true);
		// CARA
		if (iscsiPortInformation.isCommonUse()) {
			// CHAP RA settings are reported only for ISCSI_CARA ports.
			returnValue.setChapRa(iscsiPortInformation.getChapModeRa());
			returnValue.setChapRaUserName(iscsiPortInformation.getChapRaUsername());
		}
		returnValue.setLinkLocalAddress(iscsiPortInformation.getLinkLocalIp());
		// The connect address counts as disabled when it is null or an empty IPv6 address.
		if (iscsiPortInformation.isGlobalIpEnabled()) {
			// connect ip - enabled
			returnValue.setConnectIpAddress(iscsiPortInformation.getGlobalIp());
		} else {
			// connect ip - disabled
			returnValue.setConnectIpDisable();
		}
		// The IPv6 default router counts as disabled when it is null or an empty IPv6 address.
		if (iscsiPortInformation.isDefaultRouterIpEnabled()) {
			// GW ip - enabled
			returnValue.setV6GatewayAddress(iscsiPortInformation.getDefaultRouterIp());
		} else {
			// gateway - disabled
			returnValue.setV6GatewayDisable();
		}
		return returnValue;
	}

	/**
	 * Validates the port ID, then gathers all raw data for one port inside a single SSH session;
	 * the returned object is fully loaded, so its getters need no further device access.
	 */
	private IscsiPortInformation getIscsiPortInformation(PortID portID) throws ETLException {
		// Check required parameter
		checkRequiredParameter(portID);

		MiccSshAccessor miccSsh = getMiccSshAccessor();
		try {
			// The session is closed in the finally block, so it is ended even when a query or the
			// port-type check throws.
			miccSsh.start();

	        IscsiPortInformation returnValue = new IscsiPortInformation();
			PortInfoAccessor portInfoAccessor = new PortInfoAccessorImpl(miccSsh);
			TIscsiPort tIscsiPort = portInfoAccessor.getIscsiParameters(portID);
			// Stored before the null check; on null the method throws, so the object is never
			// returned without parameters.
			returnValue.setIscsiParameters(tIscsiPort);
			// invalid port id
			if (tIscsiPort == null) {
				// No parameters for the port ID means the port is not an iSCSI port, reported as
				// an unsupported port type.
				throw MsgCode2Exception.unsupportedPortType(portID);
			}
			// The host port mode sets the port type, which must be known before
			// isIScsiCAOrCommonUse and the port-type-dependent conversions can be used.
			THostPortModeDetail hostPortMode =  portInfoAccessor.getHostPortMode(portID);
			returnValue.setHostPortMode(hostPortMode);
	        // Host response detail is fetched only for CA or CARA ports with host affinity off;
	        // otherwise it stays null and isValidHostResponse reports false.
	        if (returnValue.isIScsiCAOrCommonUse()) {
                if (!returnValue.isEnableHostAffnity()) {
                	AffinityInfoAccessorImpl affinityInfoAccessor = new AffinityInfoAccessorImpl(miccSsh);
                	PositiveInt hostRespNo = tIscsiPort.getHostRespNo();

                	THostResponseDetail hostResponseDetail =
                			affinityInfoAccessor.getHostResponse(hostRespNo);
	                returnValue.setHostResponseDetail(hostResponseDetail);
	            }
	        }
	        // The converter is attached for every port type because isHostSpecificModeSupported is
	        // called without checking for the detail.
	        returnValue.setHostResponseConverter(getHostResponseConverter());
			return returnValue;
        } finally {
			miccSsh.end();
		}
	}

	/**
	 * Fails with a required-parameter error for a missing port ID and with an invalid-value error
	 * when the ID is flagged as an invalid CA, before any SSH session is opened.
	 */
	private void checkRequiredParameter(PortID portID) throws ETLException {
		// Check port id
		ParameterUtilities.getInstance().checkRequiredParam(PARM_PORT, portID);
		if (portID.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(
					PARM_PORT,
					portID);
		}
	}

    /**
     * Holds the raw port parameters, the derived port type, the optional host response detail and
     * the converter, and turns them into result values on each getter call; nothing is cached
     * beyond these four fields.
     */
    private static class IscsiPortInformation {

        /**
         * Raw port parameters; set first and read by almost every getter, so they must be present
         * before any getter is used.
         */
        private TIscsiPort _tIscsiPort;
        /**
         * Derived from the host port mode; null until setHostPortMode runs, in which case the
         * CA/CARA checks report false.
         */
        private PortType _portType;
        /**
         * Null unless the port is CA or CARA with host affinity off.
         */
        private THostResponseDetail _hostResDet;
        private HostResponseConverter _hostRspConverter;

        public IscsiPortInformation() {
        }

        public void setIscsiParameters(TIscsiPort tIscsiPort) {
            _tIscsiPort = tIscsiPort;
        }

        /**
         * An empty IPv4 address means the address is disabled and is reported as null.
         */
        public InetAddress getIpAddress() {
            InetAddress returnValue = _tIscsiPort.getIpAddress();
            if (IPAddressUtil.getInstance().isEmpty(returnValue)) {
                // ip ad - disabled
            	returnValue = null;
            }
            return  returnValue;
        }

        public InetAddress getSubnetMask() {
            InetAddress returnValue = _tIscsiPort.getSubnetMask();
            if (IPAddressUtil.getInstance().isEmpty(returnValue)) {
                // sn - disabled
            	returnValue = null;
            }
            return  returnValue;
        }

        /**
         * Disabled when the raw gateway is null or empty; any other value counts as enabled.
         */
        public boolean isGatewayEnabled() {
            if (getGateway() == null) {
                // GW ip - disabled
                return false;
            }
            if (IPAddressUtil.getInstance().isEmpty(getGateway())) {
                // GW ip - disabled
                return false;
            } else {
                // GW ip - enabled
                return true;
            }
        }

        public InetAddress getGateway() {
            return _tIscsiPort.getGateway();
        }

        /**
         * Failures while building the address are wrapped as a system error naming this method.
         */
        public InternetAddress getGatewayAsInternetAddress()
                throws ETLException {
            try {
                return InternetAddress.getByName(getHostAddress(_tIscsiPort.getGateway()));
            } catch (UnknownHostException e) {
                throw MsgCode2Exception.systemError(e, new MethodName(getClass(),
                            "getGatewayAsInternetAddress"));
            }
        }

        /**
         * Raw flag word from which the ISNS, jumbo frame, DHCP, DHCP-to-ISNS and VLAN settings are
         * decoded.
         */
        private int getIscsiFlag() {
            return _tIscsiPort.getIscsiFlag();
        }

        public boolean isISNSEnable() {
            return (new NOrcaISCSIPortUtilities().isISNSEnable(getIscsiFlag()));
        }

        public OnOff getISNSEnable() {
            return OnOff.valueOf(isISNSEnable());
        }

        public ISNSServerMode getISNSServerMode() {
            return ISNSServerMode.valueOf(isISNSEnable());
        }

        /**
         * The server address string is resolved only when ISNS is enabled; otherwise null is
         * returned, and a resolution failure becomes a system error.
         */
        public InetAddress getISNSServerAddress() throws ETLException {
            try {
            	InetAddress returnValue = null;
                if (isISNSEnable()) {
                    returnValue = InetAddress.getByName(_tIscsiPort.getISNSServerAddress());
                }
                return returnValue;
            } catch (UnknownHostException e) {
                throw MsgCode2Exception.systemError(e, new MethodName(getClass(),
                			"getISNSServerAddress"));
            }
        }

        /**
         * Unlike getISNSServerAddress, this always calls InternetAddress.getByName, passing null
         * when ISNS is disabled.
         */
        public InternetAddress getISNSServerInternetAddress() throws ETLException {
            try {
            	String returnValue = null;
                if (isISNSEnable()) {
                	returnValue = _tIscsiPort.getISNSServerAddress();
                }
                return InternetAddress.getByName(returnValue);
            } catch (UnknownHostException e) {
                throw MsgCode2Exception.systemError(e, new MethodName(getClass(),
                        "getISNSServerInternetAddress"));
            }
        }

        public String getIscsiName() {
            return _tIscsiPort.getIscsiName();
        }

        public String getAliasName() {
            return _tIscsiPort.getAliasName();
        }

        public TransferRate getTransferRate() {
            return (new NOrcaISCSIPortUtilities().toTransferRate(_tIscsiPort
                    .getTransferRate()));
        }

        public ISCSITransferRate getTransferRateEnum() {
            return (new NOrcaISCSIPortUtilities().toTransferRateEnum(_tIscsiPort
                    .getTransferRate()));
        }

        /**
         * A raw limit that the parameters flag as invalid means the limit is disabled and is
         * reported as null; otherwise it is converted according to the port type.
         */
        public PositiveInt getBandWidthLimit() {
            if (_tIscsiPort.isInvalidBandWidthLimit()) {
                // invalid bandwidth limit ~ disabled
                return null;
            }
            return (new NOrcaISCSIPortUtilities().toBandWidthLimit(
            		_tIscsiPort.getBandWidthLimit(), _portType));
        }

        /**
         * The MTU conversions depend on the port type, so they rely on setHostPortMode having run.
         */
        public MTUSize getMtuSize() {
            return (new NOrcaISCSIPortUtilities().toMTUSize(_tIscsiPort
                    .getMtuSize(), _portType));
        }

        public MTUSizeEnum getMtuSizeEnum() {
            return (new NOrcaISCSIPortUtilities().toMTUSizeEnum(_tIscsiPort
                    .getMtuSize(), _portType));
        }

        /**
         * Reads the port type through getPortType, which returns the same field the other
         * conversions use.
         */
        public PositiveInt getMtu() {
            return (new NOrcaISCSIPortUtilities().toMTU(_tIscsiPort.getMtuSize(),
                    getPortType()));
        }

        public boolean isJumboFrameEnabled() {
            return new NOrcaISCSIPortUtilities().isJumboFrameOn(getIscsiFlag());
        }

        public OnOff getJumboFrameEnabled() {
            return OnOff.valueOf(isJumboFrameEnabled());
        }

        public JumboFrameMode getJumboFrameMode() {
            return JumboFrameMode.valueOf(isJumboFrameEnabled());
        }

        public DHCP getDHCP() {
            return new NOrcaISCSIPortUtilities().toDHCP(getIscsiFlag());
        }

        public DHCPtoISNS getDHCPToISNS() {
            return new NOrcaISCSIPortUtilities().toDHCPToISNS(getIscsiFlag());
        }

        public boolean isEnableHostAffnity() {
            return _tIscsiPort.isEnableHostAffnity();
        }

        public PositiveInt getHostRespNo() {
            return _tIscsiPort.getHostRespNo();
        }

        /**
         * Reset scope and reserve cancel are both converted according to the port type.
         */
        public ResetScope getResetScope() {
            return new NOrcaISCSIPortUtilities().toResetScope(_tIscsiPort
                    .getResetScope(), _portType);
        }

        public ResetScopeEnum getResetScopeEnum() {
            return new NOrcaISCSIPortUtilities().toResetScopeEnum(_tIscsiPort
                    .getResetScope(), _portType);
        }

        public OnOff getReserveCancel() {
            return new NOrcaISCSIPortUtilities().toReserveCancel(_tIscsiPort
                    .isReserveCancel(), _portType);
        }

        public ChipReset getChipReset() {
            return new NOrcaISCSIPortUtilities().toReserveCancelEnum(_tIscsiPort
                    .isReserveCancel(), _portType);
        }

        /**
         * CHAP on/off and CHAP mode are both decoded from the iSCSI option flag, not from the main
         * flag word.
         */
        public OnOff getChapModeOnOff() {
            return new NOrcaISCSIPortUtilities().toChapOn(_tIscsiPort
                    .getIscsiOptionFlag());
        }

        public ChapMode getChapMode() {
            return new NOrcaISCSIPortUtilities().toChapMode(_tIscsiPort
                    .getIscsiOptionFlag());
        }

        /**
         * Returns the raw user name only when CHAP is on; otherwise null.
         */
        public String getChapUsername() {
            if (OnOff.isOn(getChapModeOnOff())) {
                return _tIscsiPort.getChapUserName();
            }else{
                return null;
            }
        }

        public Digest getHeaderDigest() {

            return new NOrcaISCSIPortUtilities().toDigest(_tIscsiPort
                    .getHeaderDigest());
        }

        public DigestEnum getHeaderDigestEnum() {

            return new NOrcaISCSIPortUtilities().toDigestEnum(_tIscsiPort
                    .getHeaderDigest());
        }

        public Digest getDataDigest() {

            return (new NOrcaISCSIPortUtilities().toDigest(_tIscsiPort
                    .getDataDigest()));
        }

        public DigestEnum getDataDigestEnum() {

            return (new NOrcaISCSIPortUtilities().toDigestEnum(_tIscsiPort
                    .getDataDigest()));
        }

        /**
         * True only for a port that is neither CA nor CARA and has a nonzero raw bandwidth limit;
         * for example, such a port with limit 100 gives true and with limit 0 gives false, while a
         * CA port gives false at any limit.
         */
        public boolean isCommetRA() {
            if (!isIScsiCAOrCommonUse() && _tIscsiPort.getBandWidthLimit() != 0) {
                return true;
            } else {
                return false;
            }
        }

        public VLAN getVLAN() {
            return new NOrcaISCSIPortUtilities().toVLAN(getIscsiFlag());
        }

        public PositiveInt getVLanId() {
            return _tIscsiPort.getVLanId();
        }

        /**
         * CHAP RA mode is decoded from the same option flag as the CHAP mode.
         */
        public ChapMode getChapModeRa() {
            return new NOrcaISCSIPortUtilities().toChapModeRa(_tIscsiPort
                    .getIscsiOptionFlag());
        }

        /**
         * The RA user name is returned only when CHAP RA is ChapMode.Enable; otherwise null.
         */
        public String getChapRaUsername() {
            // user name only when chap/ra is enabled
            if (getChapModeRa().equals(ChapMode.Enable)) {
                return _tIscsiPort.getChapRaUserName();
            }else{
                return null;
            }
        }

        /**
         * Only the port type is kept from the host port mode detail.
         */
        public void setHostPortMode(THostPortModeDetail hostPortMode) {
            _portType = new NOrcaISCSIPortUtilities().toPortType(
            		hostPortMode.getMode());
        }

        public String getMacAddress() {
            return _tIscsiPort.getMacAddress();
        }


        public void setHostResponseDetail(THostResponseDetail hostResDet) {
            this._hostResDet = hostResDet;
        }

        /**
         * True only when the host response number is zero and the name is null or empty; with
         * number 3 and an empty name this is false, so the empty name itself is returned. Requires
         * the detail to be loaded.
         */
        public boolean isHostResponseNameEmpty() {
            String hostRespName = this._hostResDet.getHostResp().getName();

            return (this.getHostRespNo().isZero() && (hostRespName == null || hostRespName
                    .length() == 0));
        }

        /**
         * Replaces an empty name for response number zero with "Default"; otherwise returns the
         * device's name unchanged.
         */
        public String getHostResponseName() {
            if (isHostResponseNameEmpty()) {
                return NAME_DEFAULT;
            } else {
                return this._hostResDet.getHostResp().getName();
            }
        }


        public void setHostResponseConverter(
                HostResponseConverter hostRspConverter) {
            this._hostRspConverter = hostRspConverter;
        }

        /**
         * Needs both the converter and the loaded detail; callers check isValidHostResponse first.
         */
        public HostSpecificMode getHostSpecificMode() {
            return this._hostRspConverter.getHostSpecificMode(this._hostResDet
                    .getOptionMode());
        }

        public boolean isHostSpecificModeSupported() {
            // ask to HostResponseConverter
            return this._hostRspConverter.isHostSpecificModeSupported();
        }

        public PortType getPortType() {
            return this._portType;
        }

        /**
         * False when the detail was never loaded, that is, for non-CA/CARA ports or when host
         * affinity is on.
         */
        public boolean isValidHostResponse() {
            return (this._hostResDet != null);
        }

        /**
         * Link-local addresses are checked with the IPv6 empty test rather than the IPv4 one.
         */
        public InetAddress getLinkLocalIp() {
            InetAddress returnValue = _tIscsiPort.getLinkLocalIp();
            if ((returnValue == null)
                    || (IPAddressUtil.getInstance().isEmptyIPv6(returnValue))) {
                // linklocal - disabled
            	returnValue = null;
            }
            return  returnValue;
        }

        public InetAddress getGlobalIp() {
            return _tIscsiPort.getConnectIP();
        }

        /**
         * Same conversion as the gateway: a null or empty connect address becomes a null host
         * string first.
         */
        public InternetAddress getGlobalIpAsInternetAddress() throws ETLException {
            try {
                return InternetAddress.getByName(getHostAddress(_tIscsiPort.getConnectIP()));
            } catch (UnknownHostException e) {
                throw MsgCode2Exception.systemError(e, new MethodName(getClass(),
                            "getGlobalIpAsInternetAddress"));
            }
        }

        /**
         * Disabled when the connect address is null or an empty IPv6 address.
         */
        public boolean isGlobalIpEnabled() {
            if (getGlobalIp() == null) {
                // connect ip - disabled
                return false;
            }
            if (IPAddressUtil.getInstance().isEmptyIPv6(getGlobalIp())) {
                // connect ip - disabled
                return false;
            } else {
                // connect ip - enabled
                return true;
            }
        }

        public InetAddress getDefaultRouterIp() {
            return _tIscsiPort.getGatewayIPv6();
        }

        public InternetAddress getDefaultRouterIpAsInternetAddress()
                throws ETLException {
            try {
                return InternetAddress.getByName(getHostAddress(_tIscsiPort.getGatewayIPv6()));
            } catch (UnknownHostException e) {
                throw MsgCode2Exception.systemError(e, new MethodName(getClass(),
                            "getDefaultRouterIpAsInternetAddress"));
            }
        }

        /**
         * Disabled when the IPv6 default router is null or an empty IPv6 address.
         */
        public boolean isDefaultRouterIpEnabled() {
            if (getDefaultRouterIp() == null) {
                // GW ip - disabled
                return false;
            }
            if (IPAddressUtil.getInstance().isEmptyIPv6(getDefaultRouterIp())) {
                // GW ip - disabled
                return false;
            } else {
                // GW ip - enabled
                return true;
            }
        }

        /**
         * Both ISCSI_CA and ISCSI_CARA count; equals on the constant keeps a null port type from
         * throwing and yields false.
         */
        public boolean isIScsiCAOrCommonUse() {
            return PortType.ISCSI_CA.equals(_portType)
                    || PortType.ISCSI_CARA.equals(_portType);
        }

        /**
         * Only ISCSI_CARA counts here, which gates the CHAP RA fields.
         */
        public boolean isCommonUse() {
            return PortType.ISCSI_CARA.equals(_portType);
        }


        /**
         * Maps a null address, an empty IPv4 address or an empty IPv6 address to null, and any
         * other address to its textual form.
         */
        private String getHostAddress(InetAddress address){

        	IPAddressUtil address_util = IPAddressUtil.getInstance();

        	if(address == null){
        		return null;
        	}
        	if(address_util.isEmpty(address)){
        		return null;
        	}else if(address_util.isEmptyIPv6(address)){
        		return null;
        	}else{
        		return address.getHostAddress();
        	}
        }
    }

	/**
	 * A new converter is built from the device information each time this is called.
	 */
	private HostResponseConverter getHostResponseConverter() {
        return new HostResponseConverterFactory(getDeviceInfo()).createInstance();
    }
}
