/*
 * Checks iSCSI port setting parameters before they are applied, and throws an ETLException from
 * ParameterExceptionCreator or MsgCode2Exception at the first value it rejects. The public
 * validate methods read each field from an ISCSIPort or ISCSIPortMode1 and pass it to a small
 * boolean check for that value type. Those value checks accept null, so a parameter that was left
 * out passes and only a value that is given but not allowed fails. Subclasses supply the
 * device-specific parts: the full CA and RA mode validations, the values the
 * at-least-one-parameter checks inspect, and the list of allowed transfer rates. Three
 * optional-check methods are left empty here so subclasses can override them.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.DigestEnum;
import com.belnonex.storagesystem.micc.constants.ISCSITransferRate;
import com.belnonex.storagesystem.micc.constants.JumboFrameMode;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.MTUSizeEnum;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.constants.VLAN;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.net.InetAddress;

public abstract class AbstractISCSIPortValidator implements
    ISCSIPortValidator {

    /**
     * Parameter names passed to the exception creators, so each error names the field the user
     * gave.
     */
    protected static final String PARM_PORT = "port";
    protected static final String PARM_ISCSI = "iscsi";
    protected static final String PARM_ALIAS = "alias";
    protected static final String PARM_RATE = "rate";
    protected static final String PARM_HEADERDIG = "headerdig";
    protected static final String PARM_DATADIG = "datadig";
    protected static final String PARM_NEWPW = "newpw";
    protected static final String PARM_USER = "user";
    protected static final String PARM_VLAN = "vlan";
    /**
     * This is the name reported when none of the optional settings is supplied, because no single
     * field can be blamed.
     */
    protected static final String MESSAGE_ETC = "ipaddr etc...";
    protected static final String PARM_SCOPE = "scope";
    protected static final String PARM_CHIPRST = "chiprst";
    protected static final String PARM_JUMBOFRAME = "jumboframe";
    protected static final String PARM_AFFINITY = "affinity";
    protected static final String PARAM_HOSTRSP = "hostrsp";
    protected static final String PARM_MTUSIZE = "mtu";

    @Override
    public void validateForCAPortTentative(ISCSIPort param) throws ETLException {

        // The port ID is checked before any value check, so a problem with it is reported ahead of
        // errors in the other fields.
        ParameterUtilities util = ParameterUtilities.getInstance();

        util.checkRequiredParam(PARM_PORT, param.getPortID());

        // The checks run in a fixed order and stop at the first failure. For example, if both rate
        // and header digest are invalid, only the rate error is thrown.
        TransferRate rate = param.getTransferRate();
        if ( !validateTransferRate(rate) ){
            throw ParameterExceptionCreator.invalidParameterValue(PARM_RATE, rate);
        }
        Digest header = param.getHeaderDigest();
        if ( !validateDigest(header) ){
            throw ParameterExceptionCreator.invalidParameterValue(PARM_HEADERDIG, header);
        }
        Digest data = param.getDataDigest();
        if ( !validateDigest(data) ){
            throw ParameterExceptionCreator.invalidParameterValue(PARM_DATADIG, data);
        }
        // Only this CA tentative path checks affinity, reset scope, reserve cancel at chip reset
        // and jumbo frame. The RA tentative path below checks MTU size instead.
        OnOff affinity = param.getAffinity();
        if( !validateOnOff(affinity) ){
            throw ParameterExceptionCreator.invalidParameterValue(PARM_AFFINITY, affinity);
        }

        ResetScope scope = param.getResetScope();
        if ( !validateResetScope(scope) ){
            throw ParameterExceptionCreator.invalidParameterValue(PARM_SCOPE, scope);
        }
        // The reserve-cancel setting uses the generic on/off check, not validateChipReset.
        OnOff reset = param.getReserveCancelAtChipReset();
        if ( !validateOnOff(reset) ){
            throw ParameterExceptionCreator.invalidParameterValue(PARM_CHIPRST, reset);
        }
        OnOff jmbFrm = param.getJumboFrame();
        if ( !validateOnOff(jmbFrm) ){
            throw ParameterExceptionCreator.invalidParameterValue(PARM_JUMBOFRAME, jmbFrm);
        }
    }

    @Override
    public void validateForRAPortTentative(ISCSIPort param) throws ETLException {

        ParameterUtilities util = ParameterUtilities.getInstance();

        util.checkRequiredParam(PARM_PORT, param.getPortID());

        TransferRate rate = param.getTransferRate();
        if ( !validateTransferRate(rate) ){
            throw ParameterExceptionCreator.invalidParameterValue(PARM_RATE, rate);
        }
        Digest header = param.getHeaderDigest();
        if ( !validateDigest(header) ){
            throw ParameterExceptionCreator.invalidParameterValue(PARM_HEADERDIG, header);
        }
        Digest data = param.getDataDigest();
        if ( !validateDigest(data) ){
            throw ParameterExceptionCreator.invalidParameterValue(PARM_DATADIG, data);
        }
        // MTU size is validated only in the RA tentative path. A null MTU passes, and an MTU whose
        // enum is null fails.
        MTUSize mtuSize = param.getMtuSize();
        if ( !validateMtuSize(mtuSize) ){
            throw ParameterExceptionCreator.invalidParameterValue(PARM_MTUSIZE, mtuSize);
        }
    }

    @Override
    public abstract void validateForCAPort(ISCSIPortMode1 param)
        throws ETLException;

    @Override
    public abstract void validateForRAPort(ISCSIPortMode1 param)
        throws ETLException;

    /**
     * Empty default, so subclasses that need no extra RA or common-use checks inherit one that
     * accepts everything.
     */
    @Override
    public void validateOptionalParametersForRAPort(ISCSIPortMode1 param)
        throws ETLException {

    }

    @Override
    public void validateForCommonUsePort(ISCSIPortMode1 param)
        throws ETLException {

    }

    /**
     * Variant that also takes a SupportFlag. It is empty here and accepts every input unless a
     * subclass overrides it.
     */
    @Override
    public void validateOptionalParametersForRAPort(ISCSIPortMode1 param,
    		SupportFlag supportFlag) throws ETLException {

	}

    @Override
    public void validateParametersInIPv6Supported(ISCSIPortMode1 param) throws ETLException {

        // Format checks come first: each disable flag must be on or off and each supplied IPv6
        // address must really be IPv6. Combination errors are raised only after every field is
        // well formed.
        OnOff v4disable = param.getV4Disable();
        if ( !validateOnOff(v4disable) ){
            throw ParameterExceptionCreator.invalidParameterValue("v4disable", v4disable);
        }
        OnOff v6disable = param.getV6Disable();
        if ( !validateOnOff(v6disable) ){
            throw ParameterExceptionCreator.invalidParameterValue("v6disable", v6disable);
        }


        InetAddress v6LinkLocalIP = param.getLinkLocalAddress();
        // The address is checked only when one is given. Its getHostAddress text is what appears
        // in the error.
        if ( v6LinkLocalIP != null && !NetUtil.isIPv6(v6LinkLocalIP)) {
            throw ParameterExceptionCreator.invalidParameterValue("v6localip", v6LinkLocalIP.getHostAddress());
        }

        InetAddress v6ConnectionIP = param.getConnectIpAddress();
        if ( v6ConnectionIP != null && !NetUtil.isIPv6(v6ConnectionIP)) {
            throw ParameterExceptionCreator.invalidParameterValue("v6connip", v6ConnectionIP.getHostAddress());
        }

        InetAddress v6GatewayAddress = param.getV6GatewayAddress();
        if( v6GatewayAddress != null && !NetUtil.isIPv6(v6GatewayAddress)) {
            throw ParameterExceptionCreator.invalidParameterValue("v6gtway", v6GatewayAddress.getHostAddress());
        }

        // Both families cannot be disabled at once. For example, v4disable=on with v6disable=on
        // throws here, while v4disable=on alone goes on to the IPv4 address checks below.
        boolean v4Off = OnOff.isOn(v4disable);
        boolean v6Off = OnOff.isOn(v6disable);
        if ( v4Off && v6Off ) {
            throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
                    "v4disable", "on",
                    "v6disable", "on");
        }

        InetAddress ipAddr = param.getIscsiIpAddress();
        InetAddress netmask = param.getIscsiSubnetMask();
        InetAddress gateway = param.getIscsiGateway();

        // With IPv4 disabled, no IPv4 address, netmask or gateway may be supplied. They are tested
        // in that order, and the first one present is named together with v4disable=on.
        if( v4Off ) {
            if ( ipAddr != null ) {
                throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
                        "v4disable", "on",
                        "ipAddr", ipAddr.getHostAddress());
            }
            if ( netmask != null ) {
                throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
                        "v4disable", "on",
                        "netmask", netmask.getHostAddress());
            }
            if ( gateway != null ) {
                throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
                        "v4disable", "on",
                        "gateway", gateway.getHostAddress());
            }
        }

        // The same rule applies to IPv6: once v6disable is on, the link-local, connect and gateway
        // addresses must all be absent.
        if( v6Off ) {
            if ( v6LinkLocalIP != null ) {
                throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
                        "v6disable", "on",
                        "v6localip", v6LinkLocalIP.getHostAddress());
            }
            if ( v6ConnectionIP != null ) {
                throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
                        "v6disable", "on",
                        "v6connip", v6ConnectionIP.getHostAddress());
            }
            if ( v6GatewayAddress != null ) {
                throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
                        "v6disable", "on",
                        "v6gtway", v6GatewayAddress.getHostAddress());
            }
        }
    }

    @Override
    public void validateParametersInIPv6Unsupported(ISCSIPortMode1 param) throws ETLException {

        // For a device without IPv6, the iSNS server address must be IPv4 if it is given, and
        // every IPv6-related parameter must be left out entirely.
        InetAddress nsIP = param.getISNSServerAddress();
        if( nsIP!= null && !NetUtil.isIPv4(nsIP)) {
            throw ParameterExceptionCreator.invalidParameterValue("isns", nsIP.getHostAddress());
        }
        if( param.getV4Disable() != null ) {
            throw MsgCode2Exception.unusableParameterForThisDevice("v4disable");
        }
        if( param.getV6Disable() != null ) {
            throw MsgCode2Exception.unusableParameterForThisDevice("v6disable");
        }
        if( param.getLinkLocalAddress() != null ) {
            throw MsgCode2Exception.unusableParameterForThisDevice("v6localip");
        }
        // An explicit disable request for the connect IP or the IPv6 gateway counts as using that
        // parameter. So it is rejected even when no address is given.
        if( param.getConnectIpAddress() != null || param.isConnectIpDisable()) {
            throw MsgCode2Exception.unusableParameterForThisDevice("v6connip");
        }
        if( param.getV6GatewayAddress() != null || param.isV6GatewayDisable()) {
            throw MsgCode2Exception.unusableParameterForThisDevice("v6gtway");
        }
	}

	@Override
    public void requiredOneOrMoreParametersForCAPort(ISCSIPortMode1 param)
        throws ETLException {

        // Returns as soon as any object value is non-null or any boolean value is true. It throws
        // only when every entry is null or false, and empty arrays from the subclass count as
        // nothing supplied.
        Object[] objects = getParameterNamesForCAPort(param);
        for (Object object : objects) {
            if ( object != null ){
                return;
            }
        }
        boolean[] bools = getBooleanParameterNamesForCAPort(param);
        for (boolean bool : bools) {
            if ( bool ){
                return;
            }
        }
        throw ParameterExceptionCreator.requiredParameterOmitted(MESSAGE_ETC);
    }

    @Override
    public void requiredOneOrMoreParametersForRAPort(ISCSIPortMode1 param) throws ETLException {

        // Same rule as the CA version, applied to the arrays the subclass returns for RA mode.
        Object[] objects = getParameterNamesForRAPort(param);
        for (Object object : objects) {
            if ( object != null ){
                return;
            }
        }
        boolean[] bools = getBooleanParameterNamesForRAPort(param);
        for (boolean bool : bools) {
            if ( bool ){
                return;
            }
        }
        throw ParameterExceptionCreator.requiredParameterOmitted(MESSAGE_ETC);
    }

    /**
     * Subclass hooks that return the parameter values from param, not their names, for the
     * at-least-one checks above. Nulls and false mean not supplied.
     */
    public abstract Object[] getParameterNamesForCAPort(ISCSIPortMode1 param);
    public abstract boolean[] getBooleanParameterNamesForCAPort(ISCSIPortMode1 param);

    public abstract Object[] getParameterNamesForRAPort(ISCSIPortMode1 param);
    public abstract boolean[] getBooleanParameterNamesForRAPort(ISCSIPortMode1 param);

    @Override
    public boolean validateOnOff(OnOff onOff) {

        // Null means omitted and is accepted. Any other value must test as on or off, so a third
        // state is rejected.
        if ( onOff == null ){
            return true;
        }
        return OnOff.isOn(onOff) || OnOff.isOff(onOff);
    }

    @Override
    public boolean validateResetScope(ResetScope scope) {

        if ( scope == null ){
            return true;
        }

        // A wrapper whose enum is null is rejected, unlike a null wrapper. For example, a null
        // scope gives true, while a scope with a null enum gives false.
        ResetScopeEnum en = scope.getEnum();
        if ( en == null ){
            return false;
        }
        return validateResetScope(en);
    }

    @Override
    public boolean validateResetScope(ResetScopeEnum en) {
        // Null is accepted here too, but the wrapper overload never reaches this line with null
        // because it returns false first.
        if ( en == null ){
            return true;
        }

        return en.matches( new ResetScopeEnum[]{
                ResetScopeEnum.SCOPE_I_T_L, ResetScopeEnum.SCOPE_T_L
        });
    }

    @Override
    public boolean validateChipReset(ChipReset chipReset) {

        if ( chipReset == null ){
            return true;
        }

        return chipReset.matches(new ChipReset[]{
                ChipReset.CHIP_RESET_OFF, ChipReset.CHIP_RESET_ON
        });
    }

    @Override
    public boolean validateDigest(Digest digest) {

        if ( digest == null ){
            return true;
        }

        // Same pattern as reset scope: a null digest passes, and a digest that resolves to no enum
        // fails before the allowed-list match.
        DigestEnum en = digest.getEnum();
        if ( en == null ){
            return false;
        }
        return validateDigest(en);
    }

    @Override
    public boolean validateDigest(DigestEnum digestEnum) {

        if ( digestEnum == null ){
            return true;
        }

        return digestEnum.matches(new DigestEnum[]{
                DigestEnum.CRC32C, DigestEnum.OFF
        });
    }

    @Override
    public boolean validateJumboFrame(JumboFrameMode jumboFrameMode) {

        if ( jumboFrameMode == null ){
            return true;
        }
        return jumboFrameMode.matches(new JumboFrameMode[] {
            JumboFrameMode.Enable, JumboFrameMode.Disable });
    }

    @Override
    public boolean validateVLAN(VLAN vlan) {

        if ( vlan == null ){
            return true;
        }
        return vlan.matches(new VLAN[] {
                VLAN.ON, VLAN.OFF
        });
    }

    @Override
    public boolean validateTransferRate(TransferRate transferRate) {
        if ( transferRate == null ){
            return true;
        }

        // A transfer rate that maps to no known enum fails here, before the device's rate list is
        // consulted.
        ISCSITransferRate en = transferRate.getEnum();
        if ( en == null ){
            return false;
        }
        return validateTransferRate(en);
    }

    @Override
    public boolean validateTransferRate(ISCSITransferRate transferRateEnum){
        if ( transferRateEnum == null ){
            return true;
        }

        // The allowed rates come from the subclass, so the same rate can be accepted on one device
        // and rejected on another.
        return transferRateEnum.matches(getAvailableISCSITransferRate());
    }

    @Override
    public boolean validateTransferRate(ISCSITransferRate transferRateEnum, SupportFlag supportFlag) {
        if ( transferRateEnum == null ){
            return true;
        }

        // Delegates to the SupportFlag overload of getAvailableISCSITransferRate, which by default
        // ignores the flag and returns the same list as the plain overload.
        return transferRateEnum.matches(getAvailableISCSITransferRate(supportFlag));
    }

    public abstract ISCSITransferRate[] getAvailableISCSITransferRate();
    /**
     * Override this when the allowed rates depend on the support flag. Otherwise it falls back to
     * the subclass's fixed list.
     */
    public ISCSITransferRate[] getAvailableISCSITransferRate(SupportFlag supportFlag) {
        return getAvailableISCSITransferRate();
	}

    @Override
    public boolean validateMtuSize(MTUSize mtuSize) {
        if ( mtuSize == null ){
            return true;
        }

        // A null MTU passes, and an MTU whose enum is null fails, matching the other wrapper
        // checks.
        MTUSizeEnum en = mtuSize.getEnum();
        if ( en == null ){
            return false;
        }
        return validateMtuSize(en);
    }

    @Override
    public boolean validateMtuSize(MTUSizeEnum mtuSizeEnum){
        if ( mtuSizeEnum == null ){
            return true;
        }

        // Unlike transfer rates, this accepted list is fixed in this class and is the same for
        // every subclass unless one overrides it.
        return mtuSizeEnum.matches(new MTUSizeEnum[]{
                MTUSizeEnum.SIZE_1000, MTUSizeEnum.SIZE_1050, MTUSizeEnum.SIZE_1100, MTUSizeEnum.SIZE_1150,
                MTUSizeEnum.SIZE_1200, MTUSizeEnum.SIZE_1250, MTUSizeEnum.SIZE_1300, MTUSizeEnum.SIZE_1350,
                MTUSizeEnum.SIZE_1400, MTUSizeEnum.SIZE_1438
        });
    }

    @Override
    public boolean validateAffinityModeAndHostRespNo(Affinity affinity, PositiveInt hostRespNo) {
    	// Fails only when affinity is enabled and a host response number is also given. For
    	// example, enabled with 3 gives false, enabled with null gives true, and disabled with 3
    	// gives true.
    	return !Affinity.isAffinityEnable(affinity) || hostRespNo == null;
	}

    /**
     * get cli parameter name
     * @param transferRate ISCSITransferRate
     * @return cli parameter name, or an empty string for null
     */
    @SuppressWarnings("incomplete-switch")
	protected String toCLIParameterName(ISCSITransferRate transferRate){

        // Maps a rate to its CLI parameter name. Null gives an empty string, and any rate not
        // listed below falls back to the enum's toString().
        if( transferRate == null ){
            return "";
        }
        switch( transferRate ){
        case RATE_1000_AUTO:
            return "1g";
        case RATE_1000_FULL:
            return "1gfull";
        case RATE_100_AUTO:
            return "100";
        case RATE_100_FULL:
            return "100full";
        case RATE_10G_AUTO:
            return "10g";
        case RATE_AUTO:
            return "auto";
        default:
            return transferRate.toString();
        }
    }

}
