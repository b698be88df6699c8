/*
 * Deletes SDPV BLUs. The ModeOfDeleteVolume overload maps FORCE and RESERVE to a DeletionMode and
 * delegates. The DeletionMode overload waits once for pending configuration changes and builds one
 * DeleteLUInfo per LU number. It sends them in batches of up to 128, and after each batch
 * deleteBLU checks progress and waits for the configuration update. A failing batch stops the
 * loop, but batches already sent stay deleted. The plain delete calls are rejected as unsupported.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.constants.DeletionMode;
import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.DeleteBLU;
import com.belnonex.storagesystem.micc.nim.disk.data.DeleteLUInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

/**
 * SDPVのBLU削除を行う。
 */
public class VolumeSetDeleteAction extends BaseUpdateAction implements
        IVolumeSetDeleteAction {

    /**
     * maximum number of LUs per BLU deletion request
     */
    private static final int MAX_SDPV_DELETE_COUNT = 128;

    private static final String FUNC_NAME = "VolumeSet";

    /*
     * (Non JavaDoc)
     * 
     * @see
     * com.belnonex.storagesystem.micc.action.volumeset.IVolumeSetDeleteAction
     * #delete(java.util.List)
     */
    @Override
    public void delete(List<PositiveInt> volumeScope) throws ETLException {
        // Plain volume deletion is not supported; every call fails.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);

    }

    /*
     * (Non JavaDoc)
     * 
     * @see
     * com.belnonex.storagesystem.micc.action.volumeset.IVolumeSetDeleteAction
     * #delete(java.util.List,
     * com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume)
     */
    @Override
    public void delete(List<PositiveInt> volumeScope,
            ModeOfDeleteVolume deleteVolumeMode) throws ETLException {
        // Plain volume deletion is not supported; every call fails.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    /*
     * (Non JavaDoc)
     * 
     * @see
     * com.belnonex.storagesystem.micc.action.volumeset.IVolumeSetDeleteAction
     * #deleteSDPV(java.util.List,
     * com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume)
     */
    @Override
    public void deleteSDPV(List<PositiveInt> luNo, ModeOfDeleteVolume mode)
            throws ETLException {
        DeletionMode delMode = null;
        if (mode == null) {
            // A null mode stays null here and becomes RESERVE in the DeletionMode overload.
            delMode = null;
        } else {
            switch (mode) {
            case DEL_MODE_FORCE:
                delMode = DeletionMode.FORCE;
                break;
            case DEL_MODE_RESERVE:
                delMode = DeletionMode.RESERVE;
                break;
            default:
                // Any ModeOfDeleteVolume value other than FORCE or RESERVE fails at once.
                throw new IllegalStateException();
            }
        }

        deleteSDPV(luNo, delMode);

    }

    /**
     * Deletes SDPVs in batches.<br>
     * 
     * @param luNo
     *            SDPVで定義されたLU番号の配列
     * @param mode
     *            deletionMode
     */
    public void deleteSDPV(List<PositiveInt> luNo, DeletionMode mode)
            throws ETLException {

        final MethodName methodName = new MethodName(getClass(), "deleteSDPV");

        //PositiveIntのリストからIntegerのリストを作成
        List<Integer> luNoInt = new ArrayList<Integer>(luNo.size());
        for (PositiveInt lu : luNo) {
            luNoInt.add(lu.intValue());
        }

        // With no mode given, deletion is reserved rather than forced.
        DeletionMode deleteMode = (mode == null) ? DeletionMode.RESERVE : mode;

        DiskInfoAccessFactory factory = new DiskInfoAccessFactory();
        DiskInfoAccess diskInfo = factory.create(getDeviceInfo());

        //含む構成変更終了待ちを行う
        this.checkConfigurationChange();

        List<DeleteLUInfo> deleteInfos = new ArrayList<DeleteLUInfo>(
                luNoInt.size());
        for (Integer lu : luNoInt) {
            DeleteLUInfo deleteInfo = new DeleteLUInfo();
            deleteInfo.setLuNo(lu);
            deleteInfo.setMode(deleteMode.intValue());
            deleteInfos.add(deleteInfo);
        }

        int index = 0;
        while (index < deleteInfos.size()) {
            // The end index is capped at the list size; for 300 LUs, the batches cover 0 to 128,
            // 128 to 256 and 256 to 300.
            int end = (index + MAX_SDPV_DELETE_COUNT > deleteInfos.size()) ? deleteInfos
                    .size() : index + MAX_SDPV_DELETE_COUNT;
            try {
                deleteBLU(diskInfo, deleteInfos.subList(index, end));
            } catch (NIMException e) {
                // Only NIMException is converted here; ETLException from progress checks inside
                // deleteBLU passes through unchanged.
                throw Nim2Etl.toETLException(methodName, e);
            }
            index += MAX_SDPV_DELETE_COUNT;
        }
    }

    /**
     * call deleteBLU of DiskInfoAccess<br>
     * shared process
     */
    private void deleteBLU(DiskInfoAccess diskInfo, List<DeleteLUInfo> deleteInfos) throws ETLException,
            NIMException {
        final MethodName methodName = new MethodName(getClass(), "deleteBLU");

        DeleteBLU deleteBLU = new DeleteBLU();
        deleteBLU.setDeleteLuInfo(deleteInfos);
        diskInfo.deleteBLU(deleteBLU);

        StxsLogManager.getInstance().info(methodName,
                "BLU Deleted. Deleted SLU No.=[" + deleteInfos + "]");

        //Progressチェック
        this.checkProgress(33031);

        //実行処理後の構成情報更新の完了待機処理
        this.updateConfiguration();

    }

}
