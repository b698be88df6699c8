/*
 * Lists the SAS addresses discovered on one port of the device. It rejects devices other than
 * NOrca1 and requires a port whose CA is valid. It then starts the accessor, asks for the
 * addresses discovered on that port and returns their list. The accessor is ended in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.sashost.ISASHostRetrieveAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

public class NOrcaSASHostRetrieveAction extends NOrcaBaseAction implements ISASHostRetrieveAction {

    private static final String PARAM_PORT = "port";

    @Override
    public List<Wwn> retrieve(PortID portID) throws ETLException {

        // 操作可能装置チェック
        DeviceInfo deviceInfo = getDeviceInfo();
        if ( !deviceInfo.isNOrca1() ) {
            throw MsgCode2Exception.unsupportedDevice(
                deviceInfo.getAddress(),
                deviceInfo.getProductId());
        }

        // 引数チェック
        checkParameters(portID);

        // SSH接続設定
        MiccSshAccessor accessor = getMiccSshAccessor();

        // This empty list is replaced by the discovered list when the call succeeds; if anything
        // throws, the exception propagates and no list is returned.
        List<Wwn> wwnList = new ArrayList<Wwn>();

        try {

            accessor.start();

            HostInfoAccessor hostInfoAccessor = new HostInfoAccessorImpl(accessor);
            wwnList = hostInfoAccessor.discoverHostSasAddresses(portID).getSasAddressList();

        } finally {
            accessor.end();
        }

        return wwnList;
    }

    private void checkParameters(PortID portID) throws ETLException {
        ParameterUtilities utils =  ParameterUtilities.getInstance();

        // The required check comes first, so a missing port is reported as omitted before
        // isInvalidCA is called on it.
        utils.checkRequiredParam(PARAM_PORT, portID);

        if(portID.isInvalidCA()){
            // A port with an invalid CA is rejected here, before any SSH work starts.
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT, portID);
        }
    }

}
