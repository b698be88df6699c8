/*
 * Lists the host WWNs that the device can see on one given port. The port is checked first: it
 * must be given and must not be an invalid CA. The action then opens one SSH session, asks for the
 * WWNs discovered on that port, and ends the session in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostwwn.IHostWWNRetrieveAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * VISIBLE_ACTIONのホストWWN一覧取得(指定ポート)
 * 
 *
 */
public class NOrcaHostWWNVisibleRetrieveAction extends NOrcaBaseAction implements IHostWWNRetrieveAction {

    /** パラメータ名：ポート */
    private static final String PARAM_PORT = "port";

    @Override
    public List<Wwn> retrieve(PortID portID) throws ETLException {

        // Validation runs before any session is opened, so bad input never reaches the device.
        checkParameters(portID);
        // SSHセッション接続
        MiccSshAccessor accessor = getMiccSshAccessor();
        // Replaced by the device's list when discovery succeeds; if discovery throws, the
        // exception propagates instead.
        List<Wwn> wwnList = new ArrayList<Wwn>();
        try {
            accessor.start();
            HostInfoAccessor access = new HostInfoAccessorImpl(accessor);
            wwnList = access.discoverHostWwnNames(portID).getHostWwnList();
        } finally {
            // SSHセッション切断
            accessor.end();
        }
        return wwnList;
    }

    /**
     * 入力パラメータのデータチェックを行う
     * 
     * @param portNo
     *            ポート
     * @throws ETLException
     */
    private void checkParameters(PortID portNo) throws ETLException {
        // The required check comes before the port is dereferenced by isInvalidCA.
        ParameterUtilities paramDef = ParameterUtilities.getInstance();
        // ポート 指定の必須チェック
        paramDef.checkRequiredParam(PARAM_PORT, portNo);
        // ポートが不正値でないかチェック
        if (portNo.isInvalidCA()) {
            // A port that fails isInvalidCA is reported as an invalid "port" value.
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT, portNo);
        }
    }
}
