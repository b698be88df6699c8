/*
 * Turns the settings held in one SIscsiPort into a single set iscsi-parameters command line.
 * buildCommand starts a CLIStringBuilder with the command name and the port, then reads the port's
 * getters in a fixed order and appends an option only when its value is non-null, so a null value
 * leaves that setting out of the command. Enum values are mapped to CLI words or booleans by
 * private helpers, each of which throws AssertionError for a constant it does not list.
 * hasConfidential reports whether the built text carries any of the three CHAP passwords.
 */
package com.belnonex.storagesystem.micc.ssh.port.builder;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChapMode;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.DigestEnum;
import com.belnonex.storagesystem.micc.constants.ISCSITransferRate;
import com.belnonex.storagesystem.micc.constants.ISNSServerMode;
import com.belnonex.storagesystem.micc.constants.JumboFrameMode;
import com.belnonex.storagesystem.micc.constants.MTUSizeEnum;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.VLAN;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.port.data.SIscsiPort;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * Description: [set iscsi-parameters] command builder
 * 
 */
public class SetIscsiParametersBuilder implements CommandBuilder {

    /**
     * The port whose values are read on every buildCommand call; it is held by reference, so
     * changes made to it after construction show up in later builds.
     */
    private SIscsiPort _sIscsiPort;

    /**
     * No null check is done here; a null port only fails later, with a NullPointerException when
     * buildCommand reads its port ID.
     */
    public SetIscsiParametersBuilder(SIscsiPort sIscsiPort) {

        _sIscsiPort = sIscsiPort;
    }

    @Override
    public String buildCommand() {

        // A fresh builder is made on each call, so repeated calls give independent strings built
        // from the port's current state.
        CLIStringBuilder builder = new CLIStringBuilder();

        builder.append("set iscsi-parameters");

        // The port option is always written, right after the command name, even when every other
        // setting is null.
        builder.appendPort("-port", _sIscsiPort.getPortID());
        // set up host affinity for port
        Affinity affinity = _sIscsiPort.getAffinity();
        if(affinity != null) {
            builder.appendEnable("-host-affinity", affinity.toBoolean());
        }
        // set iscsi name
        String iscsiName = _sIscsiPort.getIscsiName();
        if(iscsiName != null) {
            builder.appendName("-iscsi-name", iscsiName);
        }
        // set up alias name
        String aliasName = _sIscsiPort.getAliasName();
        if(aliasName != null) {
            builder.appendName("-alias-name", aliasName);
        }
        // set up host response number
        PositiveInt hostResponseNo = _sIscsiPort.getHostResponseNo();
        if(hostResponseNo != null) {
            builder.appendNumber("-host-response-number", hostResponseNo);
        }
        // reset scope
        ResetScopeEnum resetScope = _sIscsiPort.getResetScope();
        if(resetScope != null) {
            // The scope is sent as a word, e.g. SCOPE_I_T_L becomes -reset-scope with
            // initiator-lun; a constant toResetScope does not list aborts the whole build with
            // AssertionError.
            builder.append("-reset-scope", this.toResetScope(resetScope));
        }
        // when chip reset,reset cancel.
        ChipReset reserveCancelAtChipReset = _sIscsiPort.getReserveCancelAtChipReset();
        if(reserveCancelAtChipReset != null) {
            builder.appendEnable("-reserve-cancel", reserveCancelAtChipReset.toBoolean());
        }
        // enable ipv4 address
        Boolean enableIPv4 = _sIscsiPort.isEnableIPv4();
        if(enableIPv4 != null) {
            // The Boolean is unboxed only after the null check, so an unset flag is omitted rather
            // than throwing.
            builder.appendEnable("-ipv4-flag", enableIPv4.booleanValue());
        }
        // set ip host address
        String iscsiIpHostAddress = _sIscsiPort.getIscsiIpHostAddress();
        if(iscsiIpHostAddress != null) {
            builder.append("-ip", iscsiIpHostAddress);
        }
        // set subnet address
        String iscsiSubnetMaskHostAddress = _sIscsiPort.getIscsiSubnetMaskHostAddress();
        if(iscsiSubnetMaskHostAddress != null) {
            builder.append("-netmask", iscsiSubnetMaskHostAddress);
        }
        // set up gateway ip address
        String iscsiGatewayHostAddress = _sIscsiPort.getIscsiGatewayHostAddress();
        if(_sIscsiPort.isValidGateway()) {
            if(iscsiGatewayHostAddress != null) {
                builder.append("-gateway", iscsiGatewayHostAddress);
            }
        } else {
            builder.append("-gateway", "0.0.0.0");
        }
        // isns server host address
        String isnsServerHostAddress = _sIscsiPort.getISNSServerHostAddress();
        if(isnsServerHostAddress != null) {
            builder.append("-isns-server-ip", isnsServerHostAddress);
        }
        // set isnsserver enble/disble
        ISNSServerMode isnsServerEnabled = _sIscsiPort.getISNSServerEnabled();
        if(isnsServerEnabled != null) {
            builder.appendEnable("-isns-server", isnsServerEnabled.toBoolean());
        }

        // set chap mode
        ChapMode chapMode = _sIscsiPort.getChapMode();
        if(chapMode != null) {
            builder.appendEnable("-chap", chapMode.toBoolean());
        }
        // set chap uer name
        String username = _sIscsiPort.getUsername();
        if(username != null) {
            builder.appendName("-chap-user", username);
        }
        // set chap password
        String newPassword = _sIscsiPort.getNewPassword();
        // The CHAP, CHAP ca and CHAP ra new passwords appended here and below are exactly the
        // values hasConfidential checks.
        if(newPassword != null) {
            builder.appendName("-chap-passwd", newPassword);
        }
        // set chap ca mode Enable/Disable
        ChapMode chapCaMode = _sIscsiPort.getChapCaMode();
        if(chapCaMode != null) {
            builder.appendEnable("-chap-ca", chapCaMode.toBoolean());
        }
        // set chap ca user name
        String caUsername = _sIscsiPort.getCaUsername();
        if(caUsername != null) {
            builder.appendName("-chap-user-ca", caUsername);
        }
        // set chap ca password
        String caNewPassword = _sIscsiPort.getCaNewPassword();
        if(caNewPassword != null) {
            builder.appendName("-chap-passwd-ca", caNewPassword);
        }
        // set chap ra mode Enable/Disable
        ChapMode chapRaMode = _sIscsiPort.getChapRaMode();
        if(chapRaMode != null) {
            builder.appendEnable("-chap-ra", chapRaMode.toBoolean());
        }
        // set chap ra user name
        String raUsername = _sIscsiPort.getRaUsername();
        if(raUsername != null) {
            builder.appendName("-chap-user-ra", raUsername);
        }
        // set chap ra password
        String raNewPassword = _sIscsiPort.getRaNewPassword();
        if(raNewPassword != null) {
            builder.appendName("-chap-passwd-ra", raNewPassword);
        }
        // set up header digest
        DigestEnum headerDigest = _sIscsiPort.getHeaderDigest();
        if(headerDigest != null) {
            // The digest goes through toDigest to a boolean, so CRC32C turns the option on and OFF
            // turns it off.
            builder.appendEnable("-header-digest", toDigest(headerDigest));
        }
        // set up data digest
        DigestEnum dataDigest = _sIscsiPort.getDataDigest();
        if(dataDigest != null) {
            builder.appendEnable("-data-digest", toDigest(dataDigest));
        }

        // set up jumbo frame
        JumboFrameMode jumboFrame = _sIscsiPort.getJumboFrame();
        if(jumboFrame != null) {
            builder.appendEnable("-jumbo-frame", jumboFrame.toBoolean());
        }

        // set up iSCSI transfer rate
        ISCSITransferRate transferRate = _sIscsiPort.getTransferRate();
        if(transferRate != null) {
            builder.append("-rate", toRate(transferRate));
        }
        // set up vlan enabled
        VLAN enableVLanID = _sIscsiPort.getEnableVLanID();
        if(enableVLanID != null) {
            // The VLAN on/off flag and the VLAN ID value below are checked separately, so either
            // can be sent without the other.
            builder.appendEnable("-vlan-id", enableVLanID.toBoolean());
        }
        // set up vlanid
        PositiveInt vLanID = _sIscsiPort.getVLanID();
        if(vLanID != null) {
            builder.appendInteger("-vlan-id-value", vLanID);
        }
        // set up mtu size
        MTUSizeEnum mtuSize = _sIscsiPort.getMtuSize();
        if(mtuSize != null) {
            // The MTU text comes from toMTUSize, which returns the enum constant's own toString
            // rather than a string held in this class.
            builder.append("-mtu", toMTUSize(mtuSize));
        }
        // set up bandwidth limit
        PositiveInt bandWidthLimit = _sIscsiPort.getBandWidthLimit();
        if(bandWidthLimit != null) {
            builder.appendInteger("-bandwidth", bandWidthLimit);
        }
        // enable ipv6 address
        Boolean enableIPv6 = _sIscsiPort.isEnableIPv6();
        if(enableIPv6 != null) {
            builder.appendEnable("-ipv6-flag", enableIPv6.booleanValue());
        }
        // set ipv6 link local ip address
        String linkLocalIPAddressHostAddress = _sIscsiPort.getLinkLocalIPAddressHostAddress();
        if(linkLocalIPAddressHostAddress != null) {
            builder.append("-link-local-ip", linkLocalIPAddressHostAddress);
        }
        // set ipv6 connect ip address
        String connectIPAddressHostAddress = _sIscsiPort.getConnectIPAddressHostAddress();
        // Same rule as the IPv4 gateway: when isValidConnectIP is false the IPv6 unspecified
        // address :: is sent, and a valid connect IP with a null address omits the option.
        if(_sIscsiPort.isValidConnectIP()) {
            if(connectIPAddressHostAddress != null) {
                builder.append("-connect-ip", connectIPAddressHostAddress);
            }
        } else {
            builder.append("-connect-ip", "::");
        }
        // set ipv6 gateway ip address
        String gatewayIPAddressV6HostAddress = _sIscsiPort.getGatewayIPAddressV6HostAddress();
        // When isValidGatewayV6 is false the IPv6 gateway is forced to ::, otherwise it is sent
        // only if an address is present.
        if(_sIscsiPort.isValidGatewayV6()) {
            if(gatewayIPAddressV6HostAddress != null) {
                builder.append("-ipv6-gateway", gatewayIPAddressV6HostAddress);
            }
        } else {
            builder.append("-ipv6-gateway", "::");
        }

        return builder.toString();
    }

    /**
     * Maps the two listed reset scopes to CLI words; any other constant throws AssertionError,
     * which is unchecked and leaves buildCommand without a result.
     */
    private String toResetScope(ResetScopeEnum rse) {
        switch (rse) {
            case SCOPE_T_L:
                return "target-lun";
            case SCOPE_I_T_L:
                return "initiator-lun";
            default:
                throw new AssertionError(rse);
        }
    }

    /**
     * Gives the enable state for a digest option: OFF yields false and CRC32C yields true; any
     * other constant throws AssertionError.
     */
    private boolean toDigest(DigestEnum de) {
        switch (de) {
            case OFF:
                return false;
            case CRC32C:
                return true;
            default:
                throw new AssertionError(de);
        }
    }

    /**
     * Translates transfer rate constants into CLI rate words, e.g. RATE_1000_FULL becomes 1gfull
     * and RATE_10G_AUTO becomes 10gauto; unlisted constants throw AssertionError.
     */
    private String toRate(ISCSITransferRate rate) {
        switch (rate) {
            case RATE_AUTO:
                return "auto";
            case RATE_100_FULL:
                return "100mfull";
            case RATE_1000_AUTO:
                return "1gauto";
            case RATE_1000_FULL:
                return "1gfull";
            case RATE_10G_AUTO:
                return "10gauto";
            default:
                throw new AssertionError(rate);
        }
    }

    /**
     * Accepts only the ten listed sizes, SIZE_1000 through SIZE_1438, returning the constant's
     * toString for each; any other MTU constant throws AssertionError.
     */
    private String toMTUSize(MTUSizeEnum mtuse) {
        switch (mtuse) {
            case SIZE_1000:
            case SIZE_1050:
            case SIZE_1100:
            case SIZE_1150:
            case SIZE_1200:
            case SIZE_1250:
            case SIZE_1300:
            case SIZE_1350:
            case SIZE_1400:
            case SIZE_1438:
                return mtuse.toString();
            default:
                throw new AssertionError(mtuse);
        }
    }

    /**
     * True when any of the CHAP, CHAP ca or CHAP ra new passwords is set, matching the three
     * password options buildCommand appends; user names and other fields do not count.
     */
    @Override
    public boolean hasConfidential() {

        return (_sIscsiPort.getNewPassword() != null || _sIscsiPort.getCaNewPassword() != null || _sIscsiPort
                .getRaNewPassword() != null);
    }

    /**
     * Returns the same text that buildCommand puts first, without any options.
     */
    @Override
    public String getCommandName() {

        return "set iscsi-parameters";
    }

}
