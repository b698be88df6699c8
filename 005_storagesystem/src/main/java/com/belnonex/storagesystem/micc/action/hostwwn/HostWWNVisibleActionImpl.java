/*
 * Builds the host WWN list for one device by joining three device reads: the host WWN entries, a
 * map of host response info keyed by response number, and a WWN alias list indexed by host number.
 * The three information objects are created on first use and cached in fields, so repeated getList
 * calls on one instance reuse them. Before any device data is read, getList rejects the call when
 * the hidden view function is off, and rejects Orcaj and Orcaj3 models that are not FC type.
 */
package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.action.HostWwnInformation;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwn;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HostWWNVisibleActionImpl extends BaseAction implements HostWWNVisibleAction {

    /**
     * Cached host response information, built through the factory by getHostResponseInformation on
     * first use.
     */
    private HostResponseInformation _hrInfo;

    /**
     * Cached alias information, built by getAliasInformation on first use.
     */
    private AliasInformation _aliasInfo;

    /**
     * Cached host WWN information, built by getHostWwnInformation on first use.
     */
    private HostWwnInformation _hostWwnInfo;

    /**
     * 
     * <br>［説明］<br>
     * ホストWWN一覧を取得します。
     *
     * @return WWN一覧
     * @throws ETLException
     *             取得失敗時
     */
    public List<WWNHost> getList() throws ETLException {
        // The feature is gated by a hidden function key, so a disabled key ends the call with an
        // unsupported type error.
        if (!isEnableHiddenFunction("com.belnonex.storagesystem.hostwwn.view")) {
            throw MsgCode2Exception.unsupportedType("HostWWN");
        }

        DeviceInfo devInfo = getDeviceInfo();

        // Only Orcaj and Orcaj3 are filtered here, and only when not FC type; for example a non-FC
        // Orcaj3 fails with its address and product id, while other models pass.
        if ((devInfo.getModel().isOrcaj() || devInfo.getModel().isOrcaj3()) && !devInfo.getModel().isFcType()) {
            throw MsgCode2Exception.unsupportedDevice(devInfo.getAddress(), devInfo.getProductId());
        }

        HostWwnInformation hwinfo = getHostWwnInformation();
        List<HostWwn> hostWwnList = hwinfo.getHostWwnList();
        HostResponseInformation hrinfo = getHostResponseInformation();
        Map<Integer, HostResponseInfo> hrInfoMap = hrinfo.getHostResponseInfoMap();
        AliasInformation ainfo = getAliasInformation();
        List<String> aliases = ainfo.getWwnAliasList();

        List<WWNHost> hostList = new ArrayList<WWNHost>();

        for (HostWwn hw : hostWwnList) {
            WWNHost host = new WWNHost();

            int hostNo = hw.getHostNo();
            int responseNo = hw.getHostResponseNo();

            host.setHostNo(PositiveInt.valueOf(hostNo));
            host.setWWN(hw.getHostWWN());
            // The alias list is indexed by host number, not by position in hostWwnList, so host 3
            // takes aliases.get(3); an empty list means no aliases and every host gets "".
            if (aliases.size() > 0) {
                host.setAliasName(aliases.get(hostNo));
            } else {
                host.setAliasName("");
            }
            host.setHostResponseNo(PositiveInt.valueOf(responseNo));

            // The response number selects the entry, and the result may be null when the map has
            // none; isValid decides below.
            HostResponseInfo hostResponse = hrInfoMap.get(responseNo);

            // Only a valid response entry fills the name and specific mode; otherwise the host is
            // marked unusable with both left null, so callers can tell the two cases apart.
            if (HostResponseInformation.isValid(hostResponse)) {
                host.setHostResponseUsable(true);
                host.setHostResponseName(hrinfo.getHostResponseName(hostResponse));
                host.setSpecificMode(hrinfo.toHostSpecificMode(hostResponse));
            } else {
                host.setHostResponseUsable(false);
                host.setHostResponseName(null);
                host.setSpecificMode(null);
            }

            hostList.add(host);
        }

        return hostList;
    }

    /**
     * 
     * <br>[機  能] : ホストWWN情報を返します。
     * <br>[解  説] : 
     * <br>[備  考] :
     *
     * @return ホストWWN情報
     * @throws ETLException
     */
    private HostWwnInformation getHostWwnInformation() throws ETLException {
        // Device info is read when the object is first needed, not in a constructor.
        if (_hostWwnInfo == null) {
            _hostWwnInfo = new HostWwnInformation(getDeviceInfo());
        }

        return _hostWwnInfo;
    }

    private HostResponseInformation getHostResponseInformation() throws ETLException {
        if (_hrInfo == null) {
            // Unlike the other two cached objects, response information comes from a factory
            // chosen by device info.
            HostResponseInformationFactory factory = HostResponseInformationFactory.getInstance();
            _hrInfo = factory.create(getDeviceInfo());
        }

        return _hrInfo;
    }

    /**
     * 
     * <br>[機  能] : WWNエイリアス情報を返します。
     * <br>[解  説] : 
     * <br>[備  考] :
     *
     * @return WWNエイリアス情報
     * @throws ETLException
     */
    private AliasInformation getAliasInformation() throws ETLException {
        if (_aliasInfo == null) {
            _aliasInfo = new AliasInformation(getDeviceInfo());
        }

        return _aliasInfo;
    }
}
