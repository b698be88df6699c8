/*
 * Applies a caller's iSCSI settings to a port working as CA or as shared CA/RA, over one SSH
 * session. Both set overloads end in setISCSIPortInfo; the ISCSIPort overload first runs a
 * tentative check and converts its input to ISCSIPortMode1. Inside the session the port's current
 * parameters are read to learn its mode (0 or 4). That mode and the device's IPv6 support flag
 * choose which validations run and how toSshData fills an SIscsiPort, which is then written back.
 * The session is ended in a finally block whether or not a step throws.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortSetAction;
import com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortValidator;
import com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortValidatorFactory;
import com.belnonex.storagesystem.micc.constants.ChapMode;
import com.belnonex.storagesystem.micc.constants.ISNSServerMode;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.DataTypeConverter;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.port.data.SIscsiPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TIscsiPort;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.net.InetAddress;

public class NOrcaISCSIPortSetAction extends NOrcaBaseAction implements IISCSIPortSetAction {

    /** CA port type */
    private static final int PORT_TYPE_CA = 0;

    /** CA/RA port type */
    private static final int PORT_TYPE_CARA = 4;

    @Override
    public void set(final ISCSIPort port) throws ETLException {
        // Only the ISCSIPort form gets this tentative check; both overloads then get the full
        // validation in setISCSIPortInfo.
        getValidator().validateForCAPortTentative(port);
        final DataTypeConverter converter = new DataTypeConverter();
        setISCSIPortInfo(converter.toISCSIPortMode1(port));
    }

    @Override
    public void set(final ISCSIPortMode1 port) throws ETLException {
        setISCSIPortInfo(port);
    }

    private void setISCSIPortInfo(final ISCSIPortMode1 port) throws ETLException {
        final ISCSIPortValidator validator = this.getValidator();

        // This check runs before start(), so input it rejects never opens an SSH session, and the
        // finally block below is not reached.
        validator.validateForCAPort(port);

        final MiccSshAccessor sshAccessor = getMiccSshAccessor();
        try {
            sshAccessor.start();
            final NOrcaSshAccessor norcaAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);

            final PortInfoAccessor portAccessor = norcaAccessor.getPortInfoAccessor();
            // A null result means the device reports no iSCSI parameters for this id;
            // checkTargetPortType turns that into an unsupportedPortType error.
            final TIscsiPort target = portAccessor.getIscsiParameters(port.getPortID());
            this.checkTargetPortType(port, target);
            // After checkTargetPortType passes, portType is either PORT_TYPE_CA (0) or
            // PORT_TYPE_CARA (4).
            final int portType = target.getPortMode();

            if (portType == PORT_TYPE_CARA) {
                // Shared CA/RA ports get this extra check before the IPv6 and required-parameter
                // checks.
                validator.validateForCommonUsePort(port); // only for CA/RA
            }

            // The same flag picks the IPv6 validator here and later decides whether toSshData adds
            // the IPv6 fields.
            final SupportFlag flag = norcaAccessor.getSupportFlag();
            if (flag.isIPv6IscsiSupported()) {
                validator.validateParametersInIPv6Supported(port);
            } else {
                validator.validateParametersInIPv6Unsupported(port);
            }

            validator.requiredOneOrMoreParametersForCAPort(port);
            final SIscsiPort sshData = this.toSshData(port, portType, flag.isIPv6IscsiSupported());
            portAccessor.setIscsiParameters(sshData);
        } finally {
            // Runs on success and on any exception thrown after start(), so the session never
            // stays open.
            sshAccessor.end();
        }
    }

    private void checkTargetPortType(final ISCSIPortMode1 inputPort, final TIscsiPort target) throws ETLException {
        final PortID portId = inputPort.getPortID();

        if (target == null) {
            throw MsgCode2Exception.unsupportedPortType(portId);
        }

        final int portType = target.getPortMode();
        if (!this.isValidPortType(portType)) {
            throw MsgCode2Exception.unsupportedPortType(portId);
        }
    }

    /**
     * @param portType
     * @return true if the port type is CA or CA/RA
     */
    private boolean isValidPortType(final int portType) {
        // Example: a port reporting mode 1 is neither 0 nor 4, so this returns false and
        // checkTargetPortType throws unsupportedPortType.
        if ((portType != PORT_TYPE_CA) && (portType != PORT_TYPE_CARA)) {
            return false;
        } else {
            return true;
        }
    }

    private SIscsiPort toSshData(final ISCSIPortMode1 port, final int portType, final boolean isSupportedIPv6) {

        final SIscsiPort sshData = new SIscsiPort();

        // CA port
        sshData.setPortID(port.getPortID());
        String iqnName = port.getIscsiName();
        // An empty name is replaced by the device's machine iSCSI name. A null name passes through
        // as null.
        if (iqnName != null && iqnName.equals("")) {
            iqnName = getDeviceInfo().getMachineId().getIScsiName();
        }
        sshData.setIscsiName(iqnName);
        sshData.setAliasName(port.getAliasName());
        sshData.setAffinity(port.getAffinity());
        sshData.setHostResponseNo(port.getHostResponseNo());
        sshData.setResetScope(port.getResetScope());
        sshData.setReserveCancelAtChipReset(port.getReserveCancelAtChipReset());
        sshData.setIscsiIpAddress(port.getIscsiIpAddress());
        sshData.setIscsiSubnetMask(port.getIscsiSubnetMask());
        // The gateway is marked valid unless the caller set the gateway-disable flag; the address
        // itself is copied regardless.
        sshData.setValidGateway(!port.isIscsiGatewayDisable());
        sshData.setIscsiGatewayAddress(port.getIscsiGateway());
        sshData.setHeaderDigest(port.getHeaderDigest());
        sshData.setDataDigest(port.getDataDigest());
        sshData.setJumboFrame(port.getJumboFrame());
        sshData.setTransferRate(port.getTransferRate());
        sshData.setEnableVLANID(port.getVLAN());
        sshData.setVLanID(port.getVlanId());

        // MCTコメント：
        // MCTの入力処理を考慮し、セットするメンバーを分ける。
        // CAポートの場合は、CHAP認証で、chapMode = CA用と判断してセットする。
        // CA/RAポートの場合は、CHAP認証で、chapCaMode = CA用と判断してセットする。
        if (portType == PORT_TYPE_CARA) {
            sshData.setChapCaMode(port.getChap());
            sshData.setCaUsername(port.getChapUserName());
            sshData.setCaNewPassword(port.getChapNewPassword());
        } else {
            sshData.setChapMode(port.getChap());
            sshData.setUsername(port.getChapUserName());
            sshData.setNewPassword(port.getChapNewPassword());
        }

        sshData.setIsnsServerEnabled(port.getISNSServerEnabled());
        sshData.setISNSServerAddress(port.getISNSServerAddress());
        // When an address is given, the requested enabled mode is recomputed. A Disable request,
        // or an address IPAddressUtil reports as empty in IPv4 or IPv6 form, forces Disable and
        // clears the address; otherwise Enable is sent. With a null address the caller's mode
        // passes through unchanged.
        if (port.getISNSServerAddress() != null) {
            if (ISNSServerMode.isISNSServerDisable(port.getISNSServerEnabled())
                    || IPAddressUtil.getInstance().isEmpty(port.getISNSServerAddress())
                    || IPAddressUtil.getInstance().isEmptyIPv6(port.getISNSServerAddress())) {
                sshData.setIsnsServerEnabled(ISNSServerMode.Disable);
                sshData.setISNSServerAddress(null);
            } else {
                sshData.setIsnsServerEnabled(ISNSServerMode.Enable);
            }
        }

        // A non-null CHAP user name overrides the mode copied above. An empty string disables CHAP
        // and clears the user name in the field set for the port type, while any other name
        // enables it. A null name keeps the caller's mode.
        if (port.getChapUserName() != null) {
            if (portType == PORT_TYPE_CA) {
                if (port.getChapUserName().equals("")) {
                    sshData.setChapMode(ChapMode.Disable);
                    sshData.setUsername(null);
                } else {
                    sshData.setChapMode(ChapMode.Enable);
                }
            } else {
                // This branch is the CA/RA case, since checkTargetPortType admits only modes 0 and
                // 4.
                if (port.getChapUserName().equals("")) {
                    sshData.setChapCaMode(ChapMode.Disable);
                    sshData.setCaUsername(null);
                } else {
                    sshData.setChapCaMode(ChapMode.Enable);
                }
            }
        }

        // IPv6
        if (isSupportedIPv6) {
            // Without firmware IPv6 support, none of the IPv6 fields and neither enableIPv4 nor
            // enableIPv6 are set.
            this.setupForIPv6(port, sshData);
        }

        return sshData;
    }

    private void setupForIPv6(final ISCSIPortMode1 port, final SIscsiPort sshData) {
        final InetAddress linkLocalAddress = port.getLinkLocalAddress();
        final InetAddress connectIpAddress = port.getConnectIpAddress();
        final InetAddress v6GatewayAddress = port.getV6GatewayAddress();

        // enableIPv6
        if (linkLocalAddress != null || connectIpAddress != null || v6GatewayAddress != null
                || OnOff.isOff(port.getV6Disable()) || port.isConnectIpDisable() || port.isV6GatewayDisable()) {
            sshData.setEnableIPv6(Boolean.TRUE);
        } else {
            if (OnOff.isOn(port.getV6Disable())) {
                sshData.setEnableIPv6(Boolean.FALSE);
            }
        }

        sshData.setLinkLocalIPAddress(linkLocalAddress);
        sshData.setConnectIPAddress(connectIpAddress);
        sshData.setValidConnectIP(!port.isConnectIpDisable());
        sshData.setGatewayIPAddressV6(v6GatewayAddress);
        sshData.setValidGatewayV6(!port.isV6GatewayDisable());

        // enableIPv4
        if (port.getIscsiIpAddress() != null || port.getIscsiSubnetMask() != null || port.getIscsiGateway() != null
                || OnOff.isOff(port.getV4Disable()) || port.isIscsiGatewayDisable()) {
            sshData.setEnableIPv4(Boolean.TRUE);
        } else {
            if (OnOff.isOn(port.getV4Disable())) {
                sshData.setEnableIPv4(Boolean.FALSE);
            }
        }
    }

    /**
     * Builds a fresh validator from the current device info on each call; setISCSIPortInfo fetches
     * it once and reuses it.
     */
    private ISCSIPortValidator getValidator() {
        return new ISCSIPortValidatorFactory(getDeviceInfo()).create();
    }

}
