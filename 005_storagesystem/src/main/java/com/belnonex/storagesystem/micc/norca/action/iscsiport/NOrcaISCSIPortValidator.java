/*
 * Checks an ISCSIPortMode1 parameter set according to the port kind (CA, RA or common-use),
 * throwing an ETLException built by ParameterExceptionCreator or MsgCode2Exception at the first
 * value that fails. It also supplies the base validator with the ordered parameter values and
 * boolean flags for CA and RA ports, and with the transfer rates that may be chosen. The CA and RA
 * paths share most checks but differ in which fields they examine: CA checks reset scope, chip
 * reset, jumbo frame and affinity, while RA checks MTU size, rejects iSNS settings and then runs
 * the optional RA checks.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsiport;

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
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.net.InetAddress;

/**
 * N-Orca ISCSIPortバリデータクラス.
 */
public class NOrcaISCSIPortValidator extends AbstractISCSIPortValidator {
    /**
     * CAポートに関するバリデーション実行.
     * 
     * @param iSCSIPortMode ISCSIPortモード
     * @throws ETLException 検査の失敗
     */
    @Override
    public void validateForCAPort(ISCSIPortMode1 iSCSIPortMode) throws ETLException {
        // The checks run in a fixed order and each throws on failure, so only the first bad
        // parameter is reported.
        ParameterUtilities util = ParameterUtilities.getInstance();
        
        PortID port = iSCSIPortMode.getPortID();
        // The required-parameter check runs before isInvalidCA is called on port. The RA path
        // applies the same isInvalidCA test.
        util.checkRequiredParam("port", port);
        if (port.isInvalidCA()) {
            throw ParameterExceptionCreator.invalidParameterValue("port", port);
        }
        
        String iscsiName = iSCSIPortMode.getIscsiName();
        // A null name is treated as not given and skips every check. An empty string passes the
        // character check but skips the format check here, whereas the RA path checks its format.
        if (iscsiName != null) {
            util.checkStringForNOrca("iscsi", iscsiName);
            if (!iscsiName.equals("")) {
                util.checkISCSINameParameterFormat(iscsiName);
            }
        }
        
        // Alias, CHAP user name and new password are checked only for allowed characters, and only
        // when present.
        if (iSCSIPortMode.getAliasName() != null) {
            util.checkStringForNOrca("alias", iSCSIPortMode.getAliasName());
        }
        
        if (iSCSIPortMode.getChapUserName() != null) {
            util.checkStringForNOrca("user", iSCSIPortMode.getChapUserName());
        }
        
        if (iSCSIPortMode.getChapNewPassword() != null) {
            util.checkStringForNOrca("newpw", iSCSIPortMode.getChapNewPassword());
        }
        
        ISCSITransferRate transferRate = iSCSIPortMode.getTransferRate();
        if (!this.validateTransferRate(transferRate)) {
            // The error reports the CLI parameter name form of the rate, not the enum constant
            // itself.
            throw ParameterExceptionCreator.invalidParameterValue("rate", this.toCLIParameterName(transferRate));
        }
        
        DigestEnum headerDigest = iSCSIPortMode.getHeaderDigest();
        if (!this.validateDigest(headerDigest)) {
            throw ParameterExceptionCreator.invalidParameterValue("headerdig", headerDigest);
        }
        
        DigestEnum dataDigest = iSCSIPortMode.getDataDigest();
        if (!this.validateDigest(dataDigest)) {
            throw ParameterExceptionCreator.invalidParameterValue("datadig", dataDigest);
        }
        
        VLAN vlan = iSCSIPortMode.getVLAN();
        if (!validateVLAN(vlan)) {
            // A VLAN failure is reported with the ranged-value variant of the error, unlike the
            // other enum checks.
            throw ParameterExceptionCreator.invalidRangedParameterValue("vlan", vlan);
        }
        
        ResetScopeEnum resetScope = iSCSIPortMode.getResetScope();
        if (!validateResetScope(resetScope)) {
            throw ParameterExceptionCreator.invalidParameterValue("scope", resetScope);
        }
        
        ChipReset reserveCancelAtChipReset = iSCSIPortMode.getReserveCancelAtChipReset();
        if (!validateChipReset(reserveCancelAtChipReset)) {
            throw ParameterExceptionCreator.invalidParameterValue("chiprst", reserveCancelAtChipReset);
        }
        
        JumboFrameMode jumboFrame = iSCSIPortMode.getJumboFrame();
        if (!validateJumboFrame(jumboFrame)) {
            throw ParameterExceptionCreator.invalidParameterValue("jumboframe", jumboFrame);
        }

        // Affinity and host response number are judged as a pair. A failure is reported as the two
        // parameters having been given together.
        if (!validateAffinityModeAndHostRespNo(iSCSIPortMode.getAffinity(),
                                               iSCSIPortMode.getHostResponseNo())) {
            throw ParameterExceptionCreator.simultaneousSpecifiedParams("affinity", "hostrsp");            
        }
        
        InetAddress ipAddress = iSCSIPortMode.getIscsiIpAddress();
        // Null addresses are skipped. A non-IPv4 address such as an IPv6 one is rejected and
        // reported by its getHostAddress text. The netmask and gateway follow the same rule.
        if ((ipAddress != null) && !NetUtil.isIPv4(ipAddress)) {
            throw ParameterExceptionCreator.invalidParameterValue("ipaddr", ipAddress.getHostAddress());
        }
        InetAddress netmask = iSCSIPortMode.getIscsiSubnetMask();
        if ((netmask != null) && (!NetUtil.isIPv4(netmask))) {
            throw ParameterExceptionCreator.invalidParameterValue("netmask", netmask.getHostAddress());
        }
        InetAddress defroute = iSCSIPortMode.getIscsiGateway();
        if ((defroute != null) && !NetUtil.isIPv4(defroute)) {
            throw ParameterExceptionCreator.invalidParameterValue("gateway", defroute.getHostAddress());
        }
    }

    /**
     * RAポートに関するバリデーション実行.
     * 
     * @param iSCSIPortMode ISCSIPortモード
     * @throws ETLException 検査の失敗
     */
    @Override
    public void validateForRAPort(ISCSIPortMode1 iSCSIPortMode) throws ETLException {
        ParameterUtilities util = ParameterUtilities.getInstance();
        
        PortID port = iSCSIPortMode.getPortID();
        util.checkRequiredParam("port", port);
        if (port.isInvalidCA()) {
            throw ParameterExceptionCreator.invalidParameterValue("port", port);
        }
        
        String iscsiName = iSCSIPortMode.getIscsiName();
        if (iscsiName != null) {
            util.checkStringForNOrca("iscsi", iscsiName);
            // On an RA port the format check runs for any non-null name, including an empty
            // string.
            util.checkISCSINameParameterFormat(iscsiName);
        }
        
        if (iSCSIPortMode.getAliasName() != null) {
            util.checkStringForNOrca("alias", iSCSIPortMode.getAliasName());
        }
        
        if (iSCSIPortMode.getChapUserName() != null) {
            util.checkStringForNOrca("user", iSCSIPortMode.getChapUserName());
        }
        
        if (iSCSIPortMode.getChapNewPassword() != null) {
            util.checkStringForNOrca("newpw", iSCSIPortMode.getChapNewPassword());
        }
        
        ISCSITransferRate transferRate = iSCSIPortMode.getTransferRate();
        if (!this.validateTransferRate(transferRate)) {
            throw ParameterExceptionCreator.invalidParameterValue("rate", this.toCLIParameterName(transferRate));
        }
        
        DigestEnum headerDigest = iSCSIPortMode.getHeaderDigest();
        if (!this.validateDigest(headerDigest)) {
            throw ParameterExceptionCreator.invalidParameterValue("headerdig", headerDigest);
        }
        
        DigestEnum dataDigest = iSCSIPortMode.getDataDigest();
        if (!this.validateDigest(dataDigest)) {
            throw ParameterExceptionCreator.invalidParameterValue("datadig", dataDigest);
        }
        
        VLAN vlan = iSCSIPortMode.getVLAN();
        if (!validateVLAN(vlan)) {
            throw ParameterExceptionCreator.invalidRangedParameterValue("vlan", vlan);
        }
        
        // MTU size is checked only on this RA path. Reset scope, chip reset, jumbo frame and
        // affinity are checked only on the CA path.
        MTUSizeEnum mtu = iSCSIPortMode.getMtuSize();
        if (!validateMtuSize(mtu)) {
            throw ParameterExceptionCreator.invalidParameterValue("mtu", mtu);
        }
        
        InetAddress ipAddress = iSCSIPortMode.getIscsiIpAddress();
        if ((ipAddress != null) && !NetUtil.isIPv4(ipAddress)) {
            throw ParameterExceptionCreator.invalidParameterValue("ipaddr", ipAddress.getHostAddress());
        }
        InetAddress netmask = iSCSIPortMode.getIscsiSubnetMask();
        if ((netmask != null) && (!NetUtil.isIPv4(netmask))) {
            throw ParameterExceptionCreator.invalidParameterValue("netmask", netmask.getHostAddress());
        }
        InetAddress defroute = iSCSIPortMode.getIscsiGateway();
        if ((defroute != null) && !NetUtil.isIPv4(defroute)) {
            throw ParameterExceptionCreator.invalidParameterValue("gateway", defroute.getHostAddress());
        }
        
        // If either the iSNS enabled setting or the iSNS address is present at all, the request is
        // rejected for this device, whatever the value.
        if (iSCSIPortMode.getISNSServerEnabled() != null
            || iSCSIPortMode.getISNSServerAddress() != null) {
            throw MsgCode2Exception.unusableParameterForThisDevice("isns");
        }
        
        // Runs last, so it is reached only after every earlier RA check has passed.
        this.validateOptionalParametersForRAPort(iSCSIPortMode);
    }

    /**
     * 共用ポートに関するバリデーションの実行.
     * 
     * @param iSCSIPortMode ISCSIPortモード
     * @throws ETLException 検査の失敗
     */    
    @Override
    public void validateForCommonUsePort(ISCSIPortMode1 iSCSIPortMode) throws ETLException {
        // The only check here is that jumbo frame is not given: any non-null value is rejected,
        // and no other field is examined.
        JumboFrameMode jumboFrame = iSCSIPortMode.getJumboFrame();
        if (jumboFrame != null) {
            throw ParameterExceptionCreator.invalidParameterValue("jumboframe", jumboFrame);
        }
        return;
    }
    
    /**
     * CAポートにおけるパラメータ取得.
     * 
     * @param iSCSIPortMode ISCSIPortモード
     * @return パラメータの配列
     */    
    @Override
    public Object[] getParameterNamesForCAPort(ISCSIPortMode1 iSCSIPortMode) {
        // Returns a new array of the CA values in a fixed order. Absent parameters appear as null
        // entries.
        return new Object[] { 
                iSCSIPortMode.getIscsiIpAddress(),
                iSCSIPortMode.getIscsiSubnetMask(),
                iSCSIPortMode.getIscsiGateway(),
                iSCSIPortMode.getISNSServerAddress(),
                iSCSIPortMode.getIscsiName(),
                iSCSIPortMode.getAliasName(),
                iSCSIPortMode.getTransferRate(),
                iSCSIPortMode.getAffinity(),
                iSCSIPortMode.getHostResponseNo(),
                iSCSIPortMode.getResetScope(),
                iSCSIPortMode.getReserveCancelAtChipReset(),
                iSCSIPortMode.getChapUserName(),
                iSCSIPortMode.getChapNewPassword(),
                iSCSIPortMode.getHeaderDigest(),
                iSCSIPortMode.getDataDigest(),
                iSCSIPortMode.getJumboFrame(),
                iSCSIPortMode.getVLAN(),
                iSCSIPortMode.getVlanId(),
                iSCSIPortMode.getV4Disable(),
                iSCSIPortMode.getV6Disable(),
                iSCSIPortMode.getLinkLocalAddress(),
                iSCSIPortMode.getConnectIpAddress(),
                iSCSIPortMode.getV6GatewayAddress() };
    }

    /**
     * CAポートにおけるフラグパラメータ取得.
     * 
     * @param iSCSIPortMode ISCSIPortモード
     * @return フラグパラメータの配列
     */    
    @Override
    public boolean[] getBooleanParameterNamesForCAPort(ISCSIPortMode1 iSCSIPortMode) {
        // Returns four flags, with the iSNS one derived from the enabled setting through
        // ISNSServerMode. The RA method returns the same four in the same order.
        return new boolean[] { 
                iSCSIPortMode.isIscsiGatewayDisable(),
                ISNSServerMode.isISNSServerDisable(iSCSIPortMode.getISNSServerEnabled()),
                iSCSIPortMode.isConnectIpDisable(),
                iSCSIPortMode.isV6GatewayDisable() };
    }

    /**
     * RAポートにおけるパラメータ取得.
     * 
     * @param iSCSIPortMode ISCSIPortモード
     * @return パラメータの配列
     */    
    @Override
    public Object[] getParameterNamesForRAPort(ISCSIPortMode1 iSCSIPortMode) {
        // Unlike the CA list, this omits affinity, host response number, reset scope, reserve
        // cancel and jumbo frame, and adds bandwidth limit and MTU size.
        return new Object[] { 
                iSCSIPortMode.getIscsiIpAddress(),
                iSCSIPortMode.getIscsiSubnetMask(),
                iSCSIPortMode.getIscsiGateway(),
                iSCSIPortMode.getISNSServerAddress(),
                iSCSIPortMode.getIscsiName(),
                iSCSIPortMode.getAliasName(),
                iSCSIPortMode.getTransferRate(),
                iSCSIPortMode.getChapUserName(),
                iSCSIPortMode.getChapNewPassword(),
                iSCSIPortMode.getHeaderDigest(),
                iSCSIPortMode.getDataDigest(),
                iSCSIPortMode.getVLAN(),
                iSCSIPortMode.getVlanId(),
                iSCSIPortMode.getBandWidthLimit(),
                iSCSIPortMode.getMtuSize(),
                iSCSIPortMode.getV4Disable(),
                iSCSIPortMode.getV6Disable(),
                iSCSIPortMode.getLinkLocalAddress(),
                iSCSIPortMode.getConnectIpAddress(),
                iSCSIPortMode.getV6GatewayAddress() };
    }

    /**
     * RAポートにおけるフラグパラメータ取得.
     * 
     * @param iSCSIPortMode ISCSIPortモード
     * @return フラグパラメータの配列
     */    
    @Override
    public boolean[] getBooleanParameterNamesForRAPort(ISCSIPortMode1 iSCSIPortMode) {
        return new boolean[] { 
                iSCSIPortMode.isIscsiGatewayDisable(),
                ISNSServerMode.isISNSServerDisable(iSCSIPortMode.getISNSServerEnabled()),
                iSCSIPortMode.isConnectIpDisable(),
                iSCSIPortMode.isV6GatewayDisable() };
    }

    /**
     * 選択可能ISCSI転送速度取得.
     * 
     * @return ISCSI転送速度の配列
     */    
    @Override
    public ISCSITransferRate[] getAvailableISCSITransferRate() {
        // Five rates can be chosen. A new array is built on each call, so a caller that changes it
        // affects no other caller.
        return new ISCSITransferRate[] {
            ISCSITransferRate.RATE_1000_AUTO,
            ISCSITransferRate.RATE_1000_FULL,
            ISCSITransferRate.RATE_100_FULL,
            ISCSITransferRate.RATE_10G_AUTO,
            ISCSITransferRate.RATE_AUTO, };
    }
}
