/*
 * Lists every host WWN entry of a SAS-type device as SASHost objects. getHostList checks the model
 * and loads three sources through lazily cached helpers: the host WWN list, the host response map
 * and the alias list. createSASHostList merges them for each host. The name comes from the alias
 * list, and the address and response number come from the HostWwn. The response name and host
 * specific mode come from the matching HostResponseInfo.
 */
package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.action.HostWwnInformation;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwn;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SASHostVisibleAction extends BaseAction implements ISASHostVisibleAction {

    /**
     * Cached per instance, so repeated getHostList calls reuse the same helpers.
     */
    private HostWwnInformation _hostWwnInfo;
    private HostResponseInformation _hrInfo;
    private AliasInformation _aliasInfo;

    @Override
    public List<SASHost> getHostList() throws ETLException {
        DeviceInfo di = getDeviceInfo();
        Model model = di.getModel();
        requireSasModel(model, di);

        HostWwnInformation hwi = getHostWwnInformation();
        List<HostWwn> hostWwnList = hwi.getHostWwnList();
        HostResponseInformation hri = getHostResponseInformation();
        Map<Integer, HostResponseInfo> hrInfoMap = hri.getHostResponseInfoMap();
        AliasInformation ai = getAliasInformation();
        List<String> wwnAliasList = ai.getWwnAliasList();
        return createSASHostList(hostWwnList, wwnAliasList, hrInfoMap, hri);
    }

    private void requireSasModel(Model model, DeviceInfo di) throws ETLException {
        if (! model.isSASType()) {
            throw MsgCode2Exception.unsupportedDevice(di.getAddress(), di.getProductId());
        }
    }

    private HostWwnInformation getHostWwnInformation() {
        if (_hostWwnInfo == null) {
            _hostWwnInfo = new HostWwnInformation(getDeviceInfo());
        }
        return _hostWwnInfo;
    }

    private HostResponseInformation getHostResponseInformation() throws ETLException {
        if (_hrInfo == null) {
            HostResponseInformationFactory hrif = HostResponseInformationFactory.getInstance();
            _hrInfo = hrif.create(getDeviceInfo());
        }
        return _hrInfo;
    }

    /**
     * Returns the alias information, creating it on first use.
     */
    private AliasInformation getAliasInformation() {
        if (_aliasInfo == null) {
            _aliasInfo = new AliasInformation(getDeviceInfo());
        }
        return _aliasInfo;
    }

    /**
     * Creates the SASHost list from the host WWN list.
     */
    private List<SASHost> createSASHostList(List<HostWwn> hostWwnList, List<String> wwnAliasList,
            Map<Integer, HostResponseInfo> hrInfoMap, HostResponseInformation hri) {
        List<SASHost> sasHostList = new ArrayList<SASHost>();
        // One SASHost is built per HostWwn, in the order of the device list.
        for (HostWwn hw : hostWwnList) {
            SASHost sh = new SASHost();
            int idx = hw.getHostNo();
            sh.setHostNo(new PositiveInt(idx));
            // The alias list is indexed by host number, so host 5's name is element 5; the list
            // needs an entry for every host number present.
            sh.setName(wwnAliasList.get(idx));
            sh.setWwn(hw.getHostWWN());
            int hostResponseNo = hw.getHostResponseNo();
            // The response info is looked up by the host's response number, and the same object
            // feeds both the response name and the mode below.
            HostResponseInfo hri2 = hrInfoMap.get(hostResponseNo);
            sh.setHostResponseNo(new PositiveInt(hostResponseNo));
            sh.setHostResponseName(hri.getHostResponseName(hri2));
            sh.setHostSpecificMode(hri.toHostSpecificMode(hri2));
            sasHostList.add(sh);
        }
        return sasHostList;
    }
}
