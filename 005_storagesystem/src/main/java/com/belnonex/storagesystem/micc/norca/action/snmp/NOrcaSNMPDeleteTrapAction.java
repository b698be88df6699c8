/*
 * Removes an SNMP trap destination on the device over SSH in the same steps as adding one: read
 * the support flags, validate, copy the name and IP address into the SSH-layer record, then call
 * deleteSnmpTrap inside a started session that is always ended. Unlike adding, only the name is
 * required here. The IP address may be null, and the IPv6 check is skipped in that case.
 */
package com.belnonex.storagesystem.micc.norca.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.snmp.ISNMPDeleteTrapAction;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.util.IPv6Refuser;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * SNMPに関するETA操作NOrca実装。
 * {@link ISNMPDeleteTrapAction}の操作を実装しています。
 * 
 */
public class NOrcaSNMPDeleteTrapAction extends NOrcaBaseAction implements
		ISNMPDeleteTrapAction {
    private static final String PARAM_NAME = "name";
    /**
     * Written by deleteTrap before checkParameter reads it, so checkParameter depends on that call
     * order.
     */
    private SupportFlag _supportFlag;
	
	/**
	 * SNMP Trap情報を削除します。
	 * 
	 * @param snmpAgentEnvironment SNMP Trap情報
	 * @throws ETLException SSH接続エラー及びMICC実行時エラー発見時に通知されます。
	 * @see ISNMPDeleteTrapAction#deleteTrap(SNMPAgentEnvironment )
	 */
	@Override
	public void deleteTrap(SNMPAgentEnvironment snmpAgentEnvironment)
			throws ETLException {
        MiccSshAccessor sshAccessor = getMiccSshAccessor();

        NOrcaSshAccessor norcaSshAccessor = NOrcaSshAccessorImpl
            .newInstance(sshAccessor);
        _supportFlag = norcaSshAccessor.getSupportFlag();

        checkParameter(snmpAgentEnvironment);

        SSNMPAgentEnvironment sssnmpenv = new SSNMPAgentEnvironment();
        sssnmpenv.setIPAddress(snmpAgentEnvironment.getIPAddress());
        sssnmpenv.setName(snmpAgentEnvironment.getName());

        // The session is ended in finally even when deleteSnmpTrap throws.
        try {
            sshAccessor.start();
            new NetworkInfoAccessorImpl(sshAccessor).deleteSnmpTrap(sssnmpenv);
        } finally {
            sshAccessor.end();
        }
	}

    private void checkParameter(SNMPAgentEnvironment sNMPAgentEnvironment)
        throws ETLException {
        ParameterUtilities pu = ParameterUtilities.getInstance();
        pu.checkRequiredParam(PARAM_NAME, sNMPAgentEnvironment);
        pu.checkRequiredParam(PARAM_NAME, sNMPAgentEnvironment.getName());
        // Beyond the required check, validateName rejects the empty string and reports it as an
        // invalid value of name.
        validateName(sNMPAgentEnvironment.getName());

        // A null IP address skips the IPv6 test entirely, so a delete given only a name passes
        // this check on any device.
        if (sNMPAgentEnvironment.getIPAddress() != null &&
            !_supportFlag.isIPv6Supported()) {
            IPv6Refuser.refuseIPv6(sNMPAgentEnvironment);
        }
    }

    private void validateName(String hostnameOrIPaddress) throws ETLException {
        // 空文字列の場合は無効なパラメタとする
        if("".equals(hostnameOrIPaddress)) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_NAME, hostnameOrIPaddress);
        }
    }
}
