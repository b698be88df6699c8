/*
 * Builds the detail view of one snap data pool volume, including its per-session usage rows. The
 * caller's volume number is validated in order: firmware support, advanced copy license, required
 * parameter, existence, and that the volume is an SDPV. Only then are the LU info, the BLU session
 * list and the RLU area map read. The RLU area map is used only to work out the encryption range.
 * Sessions are sorted by session ID and then mapped to SnapDataPoolVolumeSession rows. Rows for
 * blocks used by an SDV, or for reserved sessions, carry fewer fields than full copy sessions.
 */
package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AdvancedCopyInformation;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.LuInformationHandler;
import com.belnonex.storagesystem.micc.action.VolumeStatus;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetUtilities;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolumeDetail;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolumeSession;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.copy.data.BLUSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.BLUSessionListInfo;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SDPVisibleSessionAction extends BaseAction implements ISDPVisibleSessionAction {

    /**
     * Parameter name reported by checkRequiredParam when the volume argument is missing.
     */
    private static final String PARM_VOLUME = "volume";

    @Override
    public SnapDataPoolVolumeDetail visibleSession(PositiveInt volume) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "visibleSession");
        DeviceInfo deviceInfo = getDeviceInfo();
        LuInformationHandler luHndl = new LuInformationHandler(deviceInfo);
        luHndl.checkSDPSupportedFirmwareVersion();
        AdvancedCopyInformation advancedCopyInfo = new AdvancedCopyInformation(deviceInfo);
        advancedCopyInfo.checkAdvancedCopyLicenseRegistered();
        ParameterUtilities paramUtil = ParameterUtilities.getInstance();
        // The null check on volume must come before checkExistance and the volume.intValue() call
        // further down, which both dereference it.
        paramUtil.checkRequiredParam(PARM_VOLUME, volume);
        // SDPV存在チェック
        luHndl.checkExistance(volume);
        // This check keeps the volume number restricted to snap data pool volumes before the
        // session list is requested for it.
        luHndl.checkSDPV(volume);
        LuInfo luInfo = luHndl.getLuInfo(volume);
        CopyInfoAccess copyInfoAccess = new CopyInfoAccessFactory().create(deviceInfo);
        BLUSessionListInfo sdpSessionList;
        try {
            // The session list supplies both the volume's capacity totals and the per-session rows
            // built below.
            sdpSessionList = copyInfoAccess.getBLUSessionListInformation(volume.intValue());
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
        Map rluAreaInfoMap;
        try {
            DiskInfoAccess access = new DiskInfoAccessFactory().create(deviceInfo);
            RluMap rluMap = new RluMap();
            // The map request is sent with an RLU count of 0, and only the returned area map is
            // kept, for the getEncryption lookup.
            rluMap.setRluCount(0);
            rluAreaInfoMap = access.readRluMap(rluMap).getRluAreaInfoMap();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
        SnapDataPoolVolumeDetail spv = new SnapDataPoolVolumeDetail();
        // ボリューム番号
        spv.setNo(volume);
        // ボリューム状態
        spv.setVolumeStatus(VolumeStatus.createVolumeStatus(luInfo, deviceInfo));
        // 予約削除
        spv.setReservedDeletion(LuInformationHandler.getReservedDeletion(luInfo));
        // ボリュームタイプ
        spv.setVolumeType(luInfo.getLuTypeString());
        // 暗号化範囲
        spv.setEncrypt(luHndl.getEncryption(luInfo, rluAreaInfoMap));
        // 全容量
        spv.setTotalCapacity(VolumeSetUtilities.convLBA2GB(sdpSessionList.getTotalBlockCount()));
        // 割り当て済みホスト容量
        spv.setHostCapacity(VolumeSetUtilities.convLBA2GB(sdpSessionList.getAllocHostBlockCount()));
        // 割り当て済みコピー容量
        spv.setCopyCapacity(VolumeSetUtilities.convLBA2GB(sdpSessionList.getAllocCopyBlockCount()));
        // SDPE
        int bluResolution = luInfo.getBluResolution();
        // A BLU resolution with no matching SDPE constant is reported as an unknown SDPE instead
        // of failing. The RG number that follows is taken from the first SLU entry of the volume.
        spv.setSDPE(SDPE.exists(bluResolution) ? SDPE.valueOf(bluResolution) : SDPE.createUnknown());
        // RGNo
        spv.setRGNo(PositiveInt.valueOf(luInfo.getSluInfoList().get(0).getRlun()));
        // スナップデータプールボリュームセッション
        List<BLUSessionInfo> sessionList = sdpSessionList.getSessionInformation();
        // セッションID順にソートする
        Collections.sort(sessionList, new BLUSessionInfoComparator());
        // The sorted session list is walked in place, so rows are added to spv in ascending
        // session ID order.
        for (BLUSessionInfo sessionInfo : sessionList) {
            SnapDataPoolVolumeSession sdpSession = new SnapDataPoolVolumeSession();
            // A block area used by an SDV has no session ID, so type, status and resolution show
            // "-" and only the target volume and used host blocks are filled.
            if (sessionInfo.isBLUUsedBySDV()) {
                sdpSession.setSessionType("-");
                sdpSession.setSessionStatus("-");
                sdpSession.setResolution("-");
                sdpSession.setToVolume(PositiveInt.valueOf(sessionInfo.getSdvLUN()));
                sdpSession.setUsedHostBlock(sessionInfo.getBluUsedHostBlockCount());
            } else {
                sdpSession.setSid(PositiveInt.valueOf(sessionInfo.getSessionID()));
                // The session type string decides below whether generation data is set: only
                // "SOPC+" sessions get generation and total generation count.
                String sessionType = AdvancedCopyInformation.toSessionType(sessionInfo);
                sdpSession.setSessionType(sessionType);
                // Reserved sessions stop after type, status and optional generation. Error code,
                // source and target volumes, block counts and resolution are only set when the
                // status is not reserve.
                sdpSession.setSessionStatus(AdvancedCopyInformation.getStatusString(sessionInfo));
                // SOPC+の場合のみ
                if ("SOPC+".equals(sessionType)) {
                    // 世代
                    sdpSession.setGeneration(PositiveInt.valueOf(sessionInfo.getSnapOPCPlusGen()));
                    // 累計世代
                    sdpSession.setTotalGenerationCount(PositiveInt.valueOf(sessionInfo.getSnapOPCPlusCnt()));
                }
                // セッションステータスがリザーブ以外の場合のみ
                if (!sessionInfo.isStatusReserve()) {
                    // エラーコード
                    sdpSession.setErrorCode(PositiveInt.valueOf(sessionInfo.getErrorCode()));
                    // コピー元LUN
                    sdpSession.setFromVolume(PositiveInt.valueOf(sessionInfo.getSourceLUN()));
                    // 全ブロック数
                    sdpSession.setTotalBlock(sessionInfo.getTotalBlockCount());
                    // コピー済みブロック数
                    sdpSession.setCompletedBlock(sessionInfo.getCopiedBlockCount());
                    // 使用済みコピー容量
                    sdpSession.setUsedCopyBlock(sessionInfo.getBluUsedCopyBlockCount());
                    // 解像度
                    sdpSession.setResolution(String.valueOf(sessionInfo.getResolution()));
                    // SDV
                    sdpSession.setToVolume(PositiveInt.valueOf(sessionInfo.getSdvLUN()));
                    // 使用済みホスト容量
                    sdpSession.setUsedHostBlock(sessionInfo.getBluUsedHostBlockCount());
                }
            }
            // Each session becomes exactly one row, whether it is an SDV row, a reserved session
            // or a full session.
            spv.addSessionInformationList(sdpSession);
        }
        return spv;
    }

    /**
     * セッションIDでソートするためのコンパレーターです。
     * 
     */
    private static class BLUSessionInfoComparator implements Comparator<BLUSessionInfo>, Serializable {

        private static final long serialVersionUID = 2799942213780033485L;

        @Override
        public int compare(BLUSessionInfo lvalue, BLUSessionInfo rvalue) {
            // Ordering is ascending by session ID, taken from the difference of the two IDs:
            // comparing IDs 3 and 7 gives -4, so session 3 is placed first.
            return lvalue.getSessionID() - rvalue.getSessionID();
        }
    }

}
