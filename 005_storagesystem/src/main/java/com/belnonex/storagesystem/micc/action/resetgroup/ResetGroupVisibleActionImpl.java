/*
 * Reads reset groups from the device, but only while a hidden function flag is enabled. It runs
 * the legacy ResetGroup View command at the device address, using the device's SSL mode. Each
 * output line after the header becomes one ResetGroup, holding the port IDs from that line's first
 * field.
 */
package com.belnonex.storagesystem.micc.action.resetgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ResetGroup;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 * リセットグループ参照アクションクラス
 * </pre>
 *
 *
 */
public class ResetGroupVisibleActionImpl extends BaseAction implements ResetGroupVisibleAction {

    /**
     * @see com.belnonex.storagesystem.micc.action.resetgroup.ResetGroupVisibleAction#visible()
     */
    @Override
    public List<ResetGroup> visible() throws ETLException {
        // Without the hidden function flag the request is refused as unsupported before any call
        // to the device.
        if (!isEnableHiddenFunction("com.belnonex.storagesystem.resetgroup.view")) {
            throw MsgCode2Exception.unsupportedType("ResetGroup");
        }
        LegacyCodeExecutor exeCutor = new LegacyCodeExecutor();
        exeCutor.setAddress(getAddress());
        exeCutor.setSSLMode(getDeviceInfo().isSSLMode());

        return parseCSV(exeCutor.execute(LegacyCodeExecutor.FunctionName.ResetGroup,
            LegacyCodeExecutor.ActionOperator.View, LegacyCodeExecutor.ActionOption.None).getLines());
    }

    /**
     * The list must hold at least the header line, because that line is removed by index from the
     * list itself before the loop runs.
     */
    private List<ResetGroup> parseCSV(List<String> result) {
        List<ResetGroup> list = new ArrayList<ResetGroup>();
        // 1行目はヘッダなので除去
        result.remove(0);
        for (String line : result) {
            List<String> parsedLines = new LegacyCodeUtil().split(line);
            ResetGroup resetGroup = new ResetGroup();
            // Only the first split field of each line is used; any other fields are ignored.
            resetGroup.addPortId(toPortIDList(parsedLines.get(0)));
            list.add(resetGroup);
        }
        return list;
    }

    private List<PortID> toPortIDList(String str) {
        // The literal "Unknown" yields null instead of a list.
        if (str.equals("Unknown")) {
            return null;
        }
        List<PortID> list = new ArrayList<PortID>();
        // The limit of -1 keeps trailing empty fields. For example, "a,b," splits into three
        // strings, the last one empty, and each is passed to PortID.valueOfID.
        String[] strArray = str.split(",", -1);
        for (String str2 : strArray) {
            list.add(PortID.valueOfID(str2));
        }
        return list;
    }

}
