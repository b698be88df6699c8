/*
 * Lists the host response patterns of Orca-family models. visible first requires a hidden function
 * to be enabled. It then reads the pattern table through HostResponseInformation, names the
 * default entry, and copies each valid entry's number, name and host-specific mode into a
 * HostResponse.
 */
package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

/**
 * ホスト応答パターンの一覧表示を行うアクションの実装です。
 * <p/>
 * Orcaモデルの場合に使われるクラスです。<br>
 */
public class HostResVisibleActionImpl extends BaseAction implements HostResVisibleAction {

    @Override
    public List<HostResponse> visible() throws ETLException {
        // Without the hidden view function, listing fails as unsupported, like the other Orca
        // host-response actions.
        if (!isEnableHiddenFunction("com.belnonex.storagesystem.hostres.view")) {
            throw MsgCode2Exception.unsupportedType("HostRes");
        }

        DeviceInfo devInfo = getDeviceInfo();
        HostResponseInformation hri =
            HostResponseInformationFactory.getInstance().create(devInfo);

        List<HostResponseInfo> hriList = hri.getHostResponse().getHostResponseInfoList();
        // Naming runs before filtering and changes the HostResponseInfo objects in hriList in
        // place.
        fillUpDefaultName(hriList);

        List<HostResponse> result = new ArrayList<HostResponse>();
        for (HostResponseInfo param : hriList) {
            // Invalid table entries are skipped, so the result can be shorter than the table and
            // its numbers can have gaps.
            if (param.isValid()) {
                HostResponse hr = new HostResponse();
                hr.setHostResponseNo(PositiveInt.valueOf(param.getTableNumber()));
                hr.setHostResponseName(param.getHostResponseName());
                hr.setHostSpecificMode(hri.toHostSpecificMode(param));
                result.add(hr);
            }
        }

        return result;
    }

    /**
     * デフォルト設定の名称を埋めます
     * <p/>
     * 先頭がテーブル番号0で名称が空の場合、"Default"を設定します。
     *
     * @param infoList HostResponseInfoのリスト
     */
    private void fillUpDefaultName(List<HostResponseInfo> infoList) {
        if (!infoList.isEmpty()) {
            HostResponseInfo info = infoList.get(0);
            // Only the first entry is examined. For example, table number 0 with the name ""
            // becomes "Default", while table number 0 with a name already set, or any later entry,
            // keeps its name.
            if (info.getTableNumber() == 0 && info.getHostResponseName().equals("")) {
                info.setHostResponseName("Default");
            }
        }
    }
}
