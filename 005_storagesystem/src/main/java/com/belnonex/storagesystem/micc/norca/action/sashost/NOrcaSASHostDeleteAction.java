/*
 * Deletes SAS host entries, identified by host number, from the device. After refusing devices
 * that are not NOrca1, it checks that the list is given, has no null elements and has no repeated
 * numbers. It then passes the whole list to deleteHostSasAddress in one call, over an accessor
 * that is ended in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.sashost.ISASHostDeleteAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

public class NOrcaSASHostDeleteAction extends NOrcaBaseAction implements ISASHostDeleteAction {

    private static final String PARAM_HOST_NO = "host_no";

    @Override
    public void deleteHost(List<PositiveInt> hostNoList) throws ETLException {

        // 操作可能装置チェック
        DeviceInfo deviceInfo = getDeviceInfo();
        if ( !deviceInfo.isNOrca1() ) {
            throw MsgCode2Exception.unsupportedDevice(
                deviceInfo.getAddress(),
                deviceInfo.getProductId());
        }

        // 引数チェック
        checkParameters(hostNoList);

        // SSH接続設定
        MiccSshAccessor accessor = getMiccSshAccessor();

        try {
            accessor.start();
            HostInfoAccessor hostInfoAccessor = new HostInfoAccessorImpl(accessor);
            hostInfoAccessor.deleteHostSasAddress(hostNoList);
        } finally {
            accessor.end();
        }

    }

    private void checkParameters(List<PositiveInt> hostNo) throws ETLException {
        ParameterUtilities utils =  ParameterUtilities.getInstance();

        // The checks run in this order so the null-element check sees a list that is present, and
        // duplicates are checked only once null elements have been ruled out.
        utils.checkRequiredParam(PARAM_HOST_NO, hostNo);
        utils.checkNoNullElements(PARAM_HOST_NO, hostNo);
        utils.checkDuplication(PARAM_HOST_NO, hostNo);
    }

}
