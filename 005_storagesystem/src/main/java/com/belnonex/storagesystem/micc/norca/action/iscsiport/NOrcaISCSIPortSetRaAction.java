/*
 * Applies a caller's iSCSI settings to a port working as RA or as shared CA/RA, over one SSH
 * session. It follows the same flow as the CA set action, with four differences. The device model
 * must support REC before anything else runs. Ports must report mode 1 or 4. Optional RA
 * parameters are validated against the support flag. The SIscsiPort carries MTU size and bandwidth
 * limit but no iSNS, affinity or host-response settings.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortSetRaAction;
import com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortValidator;
import com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortValidatorFactory;
import com.belnonex.storagesystem.micc.constants.ChapMode;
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
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.net.InetAddress;

public class NOrcaISCSIPortSetRaAction extends NOrcaBaseAction implements IISCSIPortSetRaAction {

    /** RA port type */
    private static final int PORT_TYPE_RA = 1;

    /** CA/RA port type */
    private static final int PORT_TYPE_CARA = 4;

    @Override
    public void setRa(final ISCSIPort port) throws ETLException {
        // Only the ISCSIPort form gets this tentative RA check; both overloads then reach
        // setISCSIPortInfo.
        this.getValidator().validateForRAPortTentative(port);
        final DataTypeConverter converter = new DataTypeConverter();
        this.setISCSIPortInfo(converter.toISCSIPortMode1(port));
    }

    @Override
    public void setRa(final ISCSIPortMode1 port) throws ETLException {
        this.setISCSIPortInfo(port);
    }

    private void setISCSIPortInfo(final ISCSIPortMode1 port) throws ETLException {
        // The model gate comes before any validation or SSH work; models without REC support get
        // unsupportedType for "iSCSIPort".
        if (!getDeviceInfo().getModel().isRECSupportModel()) {
            throw MsgCode2Exception.unsupportedType("iSCSIPort");
        }
        final ISCSIPortValidator validator = this.getValidator();

        // Runs before start(), so input it rejects opens no SSH session.
        validator.validateForRAPort(port);

        final MiccSshAccessor sshAccessor = this.getMiccSshAccessor();
        try {
            sshAccessor.start();
            final NOrcaSshAccessor norcaAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);

            final PortInfoAccessor portAccessor = norcaAccessor.getPortInfoAccessor();
            final TIscsiPort target = portAccessor.getIscsiParameters(port.getPortID());
            this.checkTargetPortType(port, target);
            // After checkTargetPortType passes, portType is either PORT_TYPE_RA (1) or
            // PORT_TYPE_CARA (4).
            final int portType = target.getPortMode();

            final SupportFlag flag = norcaAccessor.getSupportFlag();
            if (flag.isIPv6IscsiSupported()) {
                validator.validateParametersInIPv6Supported(port);
            } else {
                validator.validateParametersInIPv6Unsupported(port);
            }

            // These optional-parameter checks receive the support flag, so what is accepted can
            // depend on the device's firmware.
            validator.validateOptionalParametersForRAPort(port, flag);
            validator.requiredOneOrMoreParametersForRAPort(port);
            final SIscsiPort sshData = this.toSshData(port, portType, flag.isIPv6IscsiSupported());
            portAccessor.setIscsiParameters(sshData);
        } finally {
            // Ends the session on success and on any exception thrown after start().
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
     * @return true if the port type is RA or CA/RA
     */
    private boolean isValidPortType(final int portType) {
        // Example: a CA-only port reports mode 0, so this returns false and checkTargetPortType
        // throws unsupportedPortType.
        if ((portType != PORT_TYPE_RA) && (portType != PORT_TYPE_CARA)) {
            return false;
        } else {
            return true;
        }
    }

    private SIscsiPort toSshData(final ISCSIPortMode1 port, final int portType, final boolean isSupportedIPv6) {

        final SIscsiPort sshData = new SIscsiPort();

        // RA port
        sshData.setPortID(port.getPortID());
        // The name is sent as given; an empty string is not replaced by the machine's iSCSI name
        // as it is in the CA action.
        sshData.setIscsiName(port.getIscsiName());
        sshData.setAliasName(port.getAliasName());
        sshData.setIscsiIpAddress(port.getIscsiIpAddress());
        sshData.setIscsiSubnetMask(port.getIscsiSubnetMask());
        sshData.setValidGateway(!port.isIscsiGatewayDisable());
        sshData.setIscsiGatewayAddress(port.getIscsiGateway());
        sshData.setHeaderDigest(port.getHeaderDigest());
        sshData.setDataDigest(port.getDataDigest());
        sshData.setTransferRate(port.getTransferRate());
        sshData.setEnableVLANID(port.getVLAN());
        sshData.setVLanID(port.getVlanId());
        // MTU size and bandwidth limit are sent only on this RA path, while the CA action sends a
        // jumbo frame setting instead.
        sshData.setMtuSize(port.getMtuSize());
        sshData.setBandWidthLimit(port.getBandWidthLimit());

        // MCTコメント：
        // MCTの入力処理を考慮し、セットするメンバーを分ける。
        // RAポートの場合は、CHAP認証で、chapMode = RA用と判断してセットする。
        // CA/RAポートの場合は、CHAP認証で、chapRaMode = RA用と判断してセットする。
        if (portType == PORT_TYPE_CARA) {
            sshData.setChapRaMode(port.getChap());
            sshData.setRaUsername(port.getChapUserName());
            sshData.setRaNewPassword(port.getChapNewPassword());
        } else {
            sshData.setChapMode(port.getChap());
            sshData.setUsername(port.getChapUserName());
            sshData.setNewPassword(port.getChapNewPassword());
        }

        // A non-null CHAP user name overrides the mode copied above. An empty string disables CHAP
        // and clears the user name in the field set for the port type, while any other name
        // enables it. A null name keeps the caller's mode.
        if (port.getChapUserName() != null) {
            if (portType == PORT_TYPE_RA) {
                if (port.getChapUserName().equals("")) {
                    sshData.setChapMode(ChapMode.Disable);
                    sshData.setUsername(null);
                } else {
                    sshData.setChapMode(ChapMode.Enable);
                }
            } else {
                if (port.getChapUserName().equals("")) {
                    sshData.setChapRaMode(ChapMode.Disable);
                    sshData.setRaUsername(null);
                } else {
                    sshData.setChapRaMode(ChapMode.Enable);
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
     * Builds a fresh validator from the current device info; setISCSIPortInfo fetches it once and
     * uses it for every check.
     */
    private ISCSIPortValidator getValidator() {
        return new ISCSIPortValidatorFactory(getDeviceInfo()).create();
    }

}
