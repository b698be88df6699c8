/*
 * Builds the list of REC buffers that the AdvancedCommand side can see. It first checks the model
 * and the license, then reads the AdvancedCopy status and the REC consistency buffer list through
 * the model's utilities, indexing the consistency entries by group ID. It then walks the buffer
 * status list by position. Each registered position becomes one RECBuffer, which joins the status
 * entry with its group's consistency settings, converted through the model's RECNimConverter.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.RECNimConverter;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.AdvancedCopyStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.BufferStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AdvancedCommand内部で参照・制御可能なRec用バッファ情報一覧取得アクション
 *
 */
public abstract class AbstractAdvancedCopyVisibleRecBufferAction extends BaseAction implements
        AdvancedCopyVisibleRecBufferAction {

    @Override
    public List<RECBuffer> visibleRECBuffer() throws ETLException {
        // インスタンスファクトリを生成
        AdvancedCopyUtilities util = new AdvancedCopyUtilitiesFactory(this.getDeviceInfo())
                .createInstance();

        // VolumeのくくりとしてRECバッファを管理していないモデルが指定された場合、またはAdvanceCopyライセンスがインストールされていない場合エラーとする
        util.requiredRECSupportModel();
        // Both requirement checks run before any status is read, so an unsupported model or a
        // missing license fails with an ETLException before any buffer data is fetched.
        util.requiredAdvancedCopyLicense();

        // AdvancedCopyステータスの取得
        AdvancedCopyStatus advancedCopyStatus = util.getAdvancedCopyStatus();
        // RECバッファ共有構成情報リスト
        Map<Integer, RECConsistencyBuffer> recConsistencyBufferMap = toRECConsistencyBufferMap(util
                .getRECConsistencyBufferList());
        List<BufferStatus> bufferStatusList = advancedCopyStatus.getBufferStatusList();

        List<RECBuffer> recBufferList = new ArrayList<RECBuffer>();

        RECNimConverter converter = util.getRECNimConverter();
        // The buffer number is the list position, so the status at index 2 becomes buffer number
        // 2. Unregistered positions are skipped, so the result can be shorter than the status list
        // and its numbers can have gaps.
        for (int i = 0; i < bufferStatusList.size(); i++) {
            PositiveInt bufferNo = PositiveInt.valueOf(i);
            if (!util.isRECBufferRegistered(bufferNo, advancedCopyStatus)) {
                continue;
            }

            BufferStatus bufferStatus = bufferStatusList.get(i);
            RECConsistencyBuffer consBuffer;
            // A group ID with no consistency entry gets a freshly constructed
            // RECConsistencyBuffer. Its size, interval, monitoring and halt-wait values then come
            // from that object's initial state instead of the lookup failing.
            if (recConsistencyBufferMap.containsKey(bufferStatus.getGroupId())) {
                consBuffer = recConsistencyBufferMap.get(bufferStatus.getGroupId());
            } else {
                consBuffer = new RECConsistencyBuffer();
            }

            RECBuffer recBuffer = toRECBuffer(converter, bufferNo, bufferStatus, consBuffer);

            recBufferList.add(recBuffer);
        }

        return recBufferList;
    }

    /**
     * Box ID and status are copied straight from the status entry; volume type and usage are
     * converted from the status entry, while size and the three timer values are converted from
     * the consistency entry.
     */
    private RECBuffer toRECBuffer(RECNimConverter converter, PositiveInt bufferNo,
            BufferStatus bufferStatus, RECConsistencyBuffer recConsistencyBuffer) {

        RECBuffer recBuffer = new RECBuffer();
        recBuffer.setNumber(bufferNo);
        recBuffer.setRemoteBoxID(bufferStatus.getBoxId());

        recBuffer.setBufferSize(converter.getRECBufferSize(recConsistencyBuffer.getSize()));

        recBuffer.setCopyType(converter.getCopyType(bufferStatus.getVolumeType()));
        recBuffer.setBufferType(converter.getRECBufferType(bufferStatus.getUsage()));

        recBuffer.setInterval(converter.getRECIntervalTime(recConsistencyBuffer.getInterval()));
        recBuffer.setMonitoringTime(converter.getRECMonitoringTime(recConsistencyBuffer
                .getMonitorTime()));
        recBuffer.setHaltWaitTimer(converter.getRECHaltWaitTimer(recConsistencyBuffer
                .getHaltTime()));

        recBuffer.setStatus(PositiveInt.valueOf(bufferStatus.getStatus()));

        return recBuffer;
    }

    /**
     * Keys each consistency entry by its group ID; when two entries share a group ID, the later
     * one in the list replaces the earlier.
     */
    private Map<Integer, RECConsistencyBuffer> toRECConsistencyBufferMap(
            List<RECConsistencyBuffer> recConsistencyBufferList) {

        Map<Integer, RECConsistencyBuffer> map = new HashMap<Integer, RECConsistencyBuffer>();

        for (RECConsistencyBuffer recConsistencyBuffer : recConsistencyBufferList) {
            int groupId = recConsistencyBuffer.getGroupId();
            map.put(groupId, recConsistencyBuffer);
        }

        return map;
    }

}
