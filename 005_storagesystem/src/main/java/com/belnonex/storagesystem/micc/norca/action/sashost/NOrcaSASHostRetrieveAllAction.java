/*
 * Lists the SAS addresses discovered on every port of the device, one RetrieveSAS per port. After
 * refusing devices that are not NOrca1, it starts the accessor and fetches the per-port discovery
 * results in one call. It copies each port ID and its address list into a RetrieveSAS and ends the
 * accessor in finally. There are no parameters to check.
 */
package com.belnonex.storagesystem.micc.norca.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.sashost.SASHostRetrieveAllAction;
import com.belnonex.storagesystem.micc.data.RetrieveSAS;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.TDiscoveredSASAddress;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

public class NOrcaSASHostRetrieveAllAction extends NOrcaBaseAction implements SASHostRetrieveAllAction {

    @Override
    public List<RetrieveSAS> retrieveAll() throws ETLException {

        // 操作可能装置チェック
        DeviceInfo deviceInfo = getDeviceInfo();
        if ( !deviceInfo.isNOrca1() ) {
            throw MsgCode2Exception.unsupportedDevice(
                deviceInfo.getAddress(),
                deviceInfo.getProductId());
        }

        // SSH接続設定
        MiccSshAccessor accessor = getMiccSshAccessor();

        List<RetrieveSAS> retrieveSasList = new ArrayList<RetrieveSAS>();

        try {

            accessor.start();
            HostInfoAccessor hostInfoAccessor = new HostInfoAccessorImpl(accessor);
            List<TDiscoveredSASAddress> tDiscoveredSASAddressList = hostInfoAccessor.discoverHostSasAddressesForAllPort();
            for (TDiscoveredSASAddress tdiscoveredSasAddress : tDiscoveredSASAddressList){
                RetrieveSAS retrieveSas = new RetrieveSAS();
                // Each entry is built with unseparatedPort set to false, and entries keep the
                // order of the discovery results.
                retrieveSas.setUnseparatedPort(false);
                retrieveSas.setPortID(tdiscoveredSasAddress.getPortId());
                retrieveSas.addSASAddressList(tdiscoveredSasAddress.getSasAddressList());
                retrieveSasList.add(retrieveSas);
            }

        } finally {
            accessor.end();
        }

        return retrieveSasList;
    }

}
