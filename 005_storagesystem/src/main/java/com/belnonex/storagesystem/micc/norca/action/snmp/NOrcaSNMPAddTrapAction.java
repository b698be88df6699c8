/*
 * Adds one SNMP trap destination on the device over SSH. addTrap reads the device support flags,
 * checks the request against them, copies the name and IP address into the SSH-layer trap record,
 * and sends that record inside a started session. The support flag is kept in a field between
 * addTrap and checkParameter, so checkParameter must run only after addTrap has set it.
 */
package com.belnonex.storagesystem.micc.norca.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.snmp.ISNMPAddTrapAction;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.util.IPv6Refuser;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * SNMPに関するETA操作NOrca実装。
 * {@link ISNMPAddTrapAction}の操作を実装しています。
 * 
 */
public class NOrcaSNMPAddTrapAction extends NOrcaBaseAction implements
		ISNMPAddTrapAction {
    /**
     * Parameter name used in validation errors for the object and for its name.
     */
    private static final String PARAM_NAME = "name";
    private static final String PARAM_IPADDRESS = "ipaddr";
    /**
     * Set at the start of every addTrap call and read by checkParameter; it holds the flags of the
     * device from the most recent call.
     */
    private SupportFlag _supportFlag;

    /**
	 * SNMP Trap情報を追加します。
	 * 
	 * @param snmpAgentEnvironment SNMP Trap情報
	 * @throws ETLException SSH接続エラー及びMICC実行時エラー発見時に通知されます。
	 * @see ISNMPAddTrapAction#addTrap(SNMPAgentEnvironment )
	 */
	@Override
	public void addTrap(SNMPAgentEnvironment snmpAgentEnvironment)
			throws ETLException {
        MiccSshAccessor sshAccessor = getMiccSshAccessor();

        NOrcaSshAccessor norcaSshAccessor = NOrcaSshAccessorImpl
            .newInstance(sshAccessor);
        _supportFlag = norcaSshAccessor.getSupportFlag();

        checkParameter(snmpAgentEnvironment);

        // Only the IP address and the name are carried over to the SSH-layer record.
        SSNMPAgentEnvironment sssnmpenv = new SSNMPAgentEnvironment();
        sssnmpenv.setIPAddress(snmpAgentEnvironment.getIPAddress());
        sssnmpenv.setName(snmpAgentEnvironment.getName());

        // end runs in finally, so the session closes whether setSnmpTrap succeeds or throws.
        try {
            sshAccessor.start();
            new NetworkInfoAccessorImpl(sshAccessor).setSnmpTrap(sssnmpenv);
        } finally {
            sshAccessor.end();
        }
	}

    private void checkParameter(SNMPAgentEnvironment sNMPAgentEnvironment)
        throws ETLException {
        ParameterUtilities pu = ParameterUtilities.getInstance();
        pu.checkRequiredParam(PARAM_NAME, sNMPAgentEnvironment);
        pu.checkRequiredParam(PARAM_NAME, sNMPAgentEnvironment.getName());
        pu.checkRequiredParam(PARAM_IPADDRESS, sNMPAgentEnvironment.getIPAddress());
 
        // When the device does not report IPv6 support, the request goes to IPv6Refuser before any
        // session is started.
        if (!_supportFlag.isIPv6Supported()) {
            IPv6Refuser.refuseIPv6(sNMPAgentEnvironment);
        }
    }
}
