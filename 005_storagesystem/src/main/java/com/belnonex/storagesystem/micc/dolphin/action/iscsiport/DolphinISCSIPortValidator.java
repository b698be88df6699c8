/*
 * Validates the parameters of an iSCSI port command for a storage device, with separate rule sets
 * for CA ports, RA ports and common use ports. It also supplies the lists of parameter values and
 * disable flags for each port kind, and the transfer rates that are offered. Each validate method
 * reads fields from an ISCSIPortMode1 and runs its checks in a fixed order. The first check that
 * fails throws an ETLException, so only one bad parameter is reported per call. Range and enum
 * checks are delegated to the inherited validateX helpers, while this class decides which checks
 * apply to which port kind. The RA rules come in two stages: checks that need no device
 * information, and checks in the overload that takes a SupportFlag, which depend on what the
 * device reports it supports.
 */
package com.belnonex.storagesystem.micc.dolphin.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsiport.AbstractISCSIPortValidator;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.DigestEnum;
import com.belnonex.storagesystem.micc.constants.ISCSITransferRate;
import com.belnonex.storagesystem.micc.constants.ISNSServerMode;
import com.belnonex.storagesystem.micc.constants.JumboFrameMode;
import com.belnonex.storagesystem.micc.constants.MTUSizeEnum;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.VLAN;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.net.InetAddress;

public class DolphinISCSIPortValidator extends AbstractISCSIPortValidator {

    @Override
    public void validateForCAPort(final ISCSIPortMode1 cmd) throws ETLException {
        // The port is required and is checked first, so every later error message assumes a usable
        // port ID. A port for which isInvalidCA() is true is rejected with its own value.
        ParameterUtilities utilities = ParameterUtilities.getInstance();
        final PortID portID = cmd.getPortID();
        utilities.checkRequiredParam("port", portID);
        if (portID.isInvalidCA()) {
            throw ParameterExceptionCreator.invalidParameterValue("port", portID);
        }

        // An iSCSI name is optional. When it is given, the checkStringForNOrca check always runs,
        // but the format check is skipped for an empty string, so "" gets past the format rule
        // here.
        final String iscsiName = cmd.getIscsiName();
        if (iscsiName != null) {
            utilities.checkStringForNOrca("iscsi", iscsiName);
            if (!iscsiName.equals("")) {
                utilities.checkISCSINameParameterFormat(iscsiName);
            }
        }

        // The alias, CHAP user and new CHAP password are each checked only when present; a null
        // means the parameter was not given.
        if (cmd.getAliasName() != null) {
            utilities.checkStringForNOrca("alias", cmd.getAliasName());
        }

        if (cmd.getChapUserName() != null) {
            utilities.checkStringForNOrca("user", cmd.getChapUserName());
        }

        if (cmd.getChapNewPassword() != null) {
            utilities.checkStringForNOrca("newpw", cmd.getChapNewPassword());
        }

        final ISCSITransferRate transferRate = cmd.getTransferRate();
        // The error reports the CLI spelling of the rate from toCLIParameterName, not the enum
        // constant, so the message matches what the user typed.
        if (!validateTransferRate(transferRate)) {
            throw ParameterExceptionCreator.invalidParameterValue("rate",
                                                                  toCLIParameterName(transferRate));
        }

        final DigestEnum headerDigest = cmd.getHeaderDigest();
        if (!validateDigest(headerDigest)) {
            throw ParameterExceptionCreator.invalidParameterValue("headerdig", headerDigest);
        }

        final DigestEnum dataDigest = cmd.getDataDigest();
        if (!validateDigest(dataDigest)) {
            throw ParameterExceptionCreator.invalidParameterValue("datadig", dataDigest);
        }

        final VLAN vlan = cmd.getVLAN();
        // A VLAN failure uses the ranged error variant, unlike the enum checks around it.
        if (!validateVLAN(vlan)) {
            throw ParameterExceptionCreator.invalidRangedParameterValue("vlan", vlan);
        }

        final ResetScopeEnum resetScope = cmd.getResetScope();
        if (!validateResetScope(resetScope)) {
            throw ParameterExceptionCreator.invalidParameterValue("scope", resetScope);
        }

        final ChipReset reserveCancelAtChipReset = cmd.getReserveCancelAtChipReset();
        if (!validateChipReset(reserveCancelAtChipReset)) {
            throw ParameterExceptionCreator.invalidParameterValue("chiprst", reserveCancelAtChipReset);
        }

        final JumboFrameMode jumboFrame = cmd.getJumboFrame();
        if (!validateJumboFrame(jumboFrame)) {
            throw ParameterExceptionCreator.invalidParameterValue("jumboframe", jumboFrame);
        }

        // The affinity mode and host response number are judged as a pair. A failed pair is
        // reported as the two being specified together, not as a bad value for either one.
        if (!validateAffinityModeAndHostRespNo(cmd.getAffinity(), cmd.getHostResponseNo())) {
            throw ParameterExceptionCreator.simultaneousSpecifiedParams("affinity",
                                                                        "hostrsp");
        }

        final InetAddress iscsiIpAddress = cmd.getIscsiIpAddress();
        // Address, netmask and gateway are optional, but any one that is given must be IPv4. An
        // IPv6 address such as ::1 is rejected, and the message shows its text from
        // getHostAddress.
        if (iscsiIpAddress != null && !NetUtil.isIPv4(iscsiIpAddress)) {
            throw ParameterExceptionCreator.invalidParameterValue("ipaddr", iscsiIpAddress.getHostAddress());
        }

        final InetAddress iscsiSubnetMask = cmd.getIscsiSubnetMask();
        if (iscsiSubnetMask != null && !NetUtil.isIPv4(iscsiSubnetMask)) {
            throw ParameterExceptionCreator.invalidParameterValue("netmask", iscsiSubnetMask.getHostAddress());
        }

        final InetAddress iscsiGateway = cmd.getIscsiGateway();
        if (iscsiGateway != null && !NetUtil.isIPv4(iscsiGateway)) {
            throw ParameterExceptionCreator.invalidParameterValue("gateway", iscsiGateway.getHostAddress());
        }
    }

    @Override
    public void validateForRAPort(final ISCSIPortMode1 cmd) throws ETLException {
        ParameterUtilities utilities = ParameterUtilities.getInstance();
        final PortID portID = cmd.getPortID();
        utilities.checkRequiredParam("port", portID);
        if (portID.isInvalidCA()) {
            throw ParameterExceptionCreator.invalidParameterValue("port", portID);
        }

        // Unlike the CA path, a non-null name is always passed to the format check here, including
        // an empty string.
        final String iscsiName = cmd.getIscsiName();
        if (iscsiName != null) {
            utilities.checkStringForNOrca("iscsi", iscsiName);
            utilities.checkISCSINameParameterFormat(iscsiName);
        }

        if (cmd.getAliasName() != null) {
            utilities.checkStringForNOrca("alias", cmd.getAliasName());
        }

        if (cmd.getChapUserName() != null) {
            utilities.checkStringForNOrca("user", cmd.getChapUserName());
        }

        if (cmd.getChapNewPassword() != null) {
            utilities.checkStringForNOrca("newpw", cmd.getChapNewPassword());
        }

        final ISCSITransferRate transferRate = cmd.getTransferRate();
        if (!validateTransferRate(transferRate)) {
            throw ParameterExceptionCreator.invalidParameterValue("rate",
                                                                  toCLIParameterName(transferRate));
        }

        final DigestEnum headerDigest = cmd.getHeaderDigest();
        if (!validateDigest(headerDigest)) {
            throw ParameterExceptionCreator.invalidParameterValue("headerdig", headerDigest);
        }

        final DigestEnum dataDigest = cmd.getDataDigest();
        if (!validateDigest(dataDigest)) {
            throw ParameterExceptionCreator.invalidParameterValue("datadig", dataDigest);
        }

        final VLAN vlan = cmd.getVLAN();
        if (!validateVLAN(vlan)) {
            throw ParameterExceptionCreator.invalidRangedParameterValue("vlan", vlan);
        }
        // The RA rules replace the CA-only checks (reset scope, chip reset, jumbo frame and
        // affinity) with an MTU size check.
        final MTUSizeEnum mtuSize = cmd.getMtuSize();
        if (!validateMtuSize(mtuSize)) {
            throw ParameterExceptionCreator.invalidParameterValue("mtu", mtuSize);
        }

        final InetAddress iscsiIpAddress = cmd.getIscsiIpAddress();
        if (iscsiIpAddress != null && !NetUtil.isIPv4(iscsiIpAddress)) {
            throw ParameterExceptionCreator.invalidParameterValue("ipaddr", iscsiIpAddress.getHostAddress());
        }

        final InetAddress iscsiSubnetMask = cmd.getIscsiSubnetMask();
        if (iscsiSubnetMask != null && !NetUtil.isIPv4(iscsiSubnetMask)) {
            throw ParameterExceptionCreator.invalidParameterValue("netmask", iscsiSubnetMask.getHostAddress());
        }

        final InetAddress iscsiGateway = cmd.getIscsiGateway();
        if (iscsiGateway != null && !NetUtil.isIPv4(iscsiGateway)) {
            throw ParameterExceptionCreator.invalidParameterValue("gateway", iscsiGateway.getHostAddress());
        }
        
        // iSNS parameters are not usable on an RA port
        if(cmd.getISNSServerEnabled() != null || cmd.getISNSServerAddress() != null ){
            // iSNS parameters count as given if either the enabled setting or the server address
            // is non-null, and one is enough to reject the command.
            throw MsgCode2Exception.unusableParameterForThisDevice("isns"); 
        }
        
        // In this class the single-argument overload has an empty body, so this call adds no
        // checks. The checks that depend on the device are in the overload that takes a
        // SupportFlag.
        validateOptionalParametersForRAPort(cmd);

    }

    @Override
    public void validateForCommonUsePort(final ISCSIPortMode1 cmd) throws ETLException {
        // A common use port has only one rule. Any non-null jumbo frame value is rejected,
        // whatever it is.
        final JumboFrameMode jumboFrame = cmd.getJumboFrame();
        // "jumboframe=" cannot be specified for a common use port.
        if (jumboFrame != null) {
            throw ParameterExceptionCreator.invalidParameterValue("jumboframe", jumboFrame);
        }
    }

    @Override
    public Object[] getParameterNamesForCAPort(final ISCSIPortMode1 cmd) {
        // The array holds the parameter values themselves, not names, in a fixed order, with nulls
        // where a parameter was not given. The CA list has the affinity, host response, reset
        // scope, chip reset and jumbo frame entries that the RA list does not have.
        return new Object[]{
            cmd.getIscsiIpAddress(), cmd.getIscsiSubnetMask(), cmd.getIscsiGateway(),
            cmd.getISNSServerAddress(),
            cmd.getIscsiName(), cmd.getAliasName(), cmd.getTransferRate(), cmd.getAffinity(),
            cmd.getHostResponseNo(),
            cmd.getResetScope(), 
            cmd.getReserveCancelAtChipReset(), cmd.getChapUserName(), cmd.getChapNewPassword(),
            cmd.getHeaderDigest(), cmd.getDataDigest(), 
            cmd.getJumboFrame(),
            cmd.getVLAN(), cmd.getVlanId(),
            //ipv6
            cmd.getV4Disable(), cmd.getV6Disable(), cmd.getLinkLocalAddress(),
            cmd.getConnectIpAddress(), cmd.getV6GatewayAddress()
        };
    }
    @Override
    public boolean[] getBooleanParameterNamesForCAPort(ISCSIPortMode1 cmd) {
        // Four disable flags, in this order: gateway, iSNS server, connect IP and IPv6 gateway.
        // The iSNS entry is derived from the enabled setting through ISNSServerMode, not read
        // directly.
        return new boolean[]{
            cmd.isIscsiGatewayDisable(),
            ISNSServerMode.isISNSServerDisable(cmd.getISNSServerEnabled()),
            cmd.isConnectIpDisable(),
            cmd.isV6GatewayDisable(),
        };
    }
    
    @Override
    public Object[] getParameterNamesForRAPort( final ISCSIPortMode1 cmd) {
        // Compared with the CA list, this one has bandwidth limit and MTU size instead of the
        // CA-only entries. The IPv4, iSNS, name, CHAP, digest and VLAN entries keep the same
        // relative order.
        return new Object[] {
            cmd.getIscsiIpAddress(), cmd.getIscsiSubnetMask(), cmd.getIscsiGateway(),
            cmd.getISNSServerAddress(),
            cmd.getIscsiName(), cmd.getAliasName(), cmd.getTransferRate(), cmd.getChapUserName(), cmd.getChapNewPassword(),
            cmd.getHeaderDigest(), cmd.getDataDigest(), cmd.getVLAN(),cmd.getVlanId(),
            cmd.getBandWidthLimit(),
            cmd.getMtuSize(),
            //ipv6
            cmd.getV4Disable(), cmd.getV6Disable(), cmd.getLinkLocalAddress(),
            cmd.getConnectIpAddress(), cmd.getV6GatewayAddress()
        };
    }
    
    @Override
    public boolean[] getBooleanParameterNamesForRAPort(ISCSIPortMode1 cmd) {
        // Same four flags in the same order as the CA variant.
        return new boolean[]{
            cmd.isIscsiGatewayDisable(),
            ISNSServerMode.isISNSServerDisable(cmd.getISNSServerEnabled()),
            cmd.isConnectIpDisable(),
            cmd.isV6GatewayDisable()
        };
    }

    @Override
    public void validateOptionalParametersForRAPort(final ISCSIPortMode1 cmd) throws ETLException{
        // No optional parameters to check without support flags
    }
    @Override
    public void validateOptionalParametersForRAPort(final ISCSIPortMode1 cmd, final SupportFlag flag)
        throws ETLException{

        //Check "bandwidth=" parameter
        final PositiveInt bandWidthLimit = cmd.getBandWidthLimit();
        // A bandwidth limit is accepted only when the device reports Comet RA support. When
        // support is present, any non-null value passes this check.
        if ((!flag.isCometRASupported()) && (bandWidthLimit != null)) {
            throw MsgCode2Exception.unusableParameterForThisDevice("bandwidth");
        }
        //Check "rate=" parameter
        if(! validateTransferRate(cmd.getTransferRate(), flag)){
            throw MsgCode2Exception.unsupportedParameterValue("rate",toCLIParameterName(cmd.getTransferRate()));
        }
    }

    @Override
    public ISCSITransferRate[] getAvailableISCSITransferRate(final SupportFlag flag) {
        // With Comet RA support, the full list of five rates is returned. Without it, only the two
        // auto-negotiating rates are offered, so for example RATE_100_FULL is left out.
        if (flag.isCometRASupported()) {
            return this.getAvailableISCSITransferRate();
        } else {
            return new ISCSITransferRate[] {
                ISCSITransferRate.RATE_1000_AUTO, ISCSITransferRate.RATE_10G_AUTO
            };
        }
    }

    @Override
    public ISCSITransferRate[] getAvailableISCSITransferRate() {
        // The complete rate list, including the fixed-speed full duplex rates and the generic auto
        // rate.
        return new ISCSITransferRate[] { 
                ISCSITransferRate.RATE_1000_AUTO, 
                ISCSITransferRate.RATE_1000_FULL, 
                ISCSITransferRate.RATE_100_FULL, 
                ISCSITransferRate.RATE_10G_AUTO, 
                ISCSITransferRate.RATE_AUTO };
    }
}
