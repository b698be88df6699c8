/*
 * Checks, in order, every requested LU number for presence, uniqueness and existence. It returns
 * those that are SDPVs after their delete-reserve flag has been checked against the given deletion
 * mode. The first failing check throws, so no partial result is returned on error.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.LuInformationHandler;
import com.belnonex.storagesystem.micc.constants.DeletionMode;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * SDPVの削除可否をチェックする。
 */
public class VolumeSetCheckSDPVDeletableAction extends BaseUpdateAction {

    private static final String PARM_VOLUME = "volume";

    /**
     * 指定したSDPVがそれぞれ削除可能か否かをチェックする。<br>
     * 1つでも削除不可能な個所がある場合は、その個所でエラーとなる。<br>
     * @param luNo 存在チェックを行うLU番号
     * @param deletionMode　削除モード
     * @return 削除可能なLUの番号のリスト
     * @throws ETLException
     */
    public List<PositiveInt> checkSDPVDeletable(List<PositiveInt> luNo,
            DeletionMode deletionMode)
        throws ETLException {

        ParameterUtilities util = ParameterUtilities.getInstance();

        //必須パラメータチェック
        util.checkRequiredParam(PARM_VOLUME, luNo);

        //null要素が含まれているかのチェック
        util.checkNoNullElements(PARM_VOLUME, luNo);

        //重複指定値があるかのチェック
        util.checkDuplication(PARM_VOLUME, luNo);

        List<PositiveInt> deletableSDPV = new ArrayList<PositiveInt>();

        LuInformationHandler handler = new LuInformationHandler(getDeviceInfo());

        for (PositiveInt lu : luNo) {

            //存在チェック
            handler.checkExistance(lu);

            // LUs that exist but are not SDPVs are skipped without error, so the result can be
            // shorter than the input.
            if (handler.isSDPV(lu, true)) {
                //deletionModeに渡された削除モードのチェック
                handler.checkDeleteReserveFlag(lu, deletionMode);

                deletableSDPV.add(lu);//削除可能SDPV
            }
        }

        return deletableSDPV;
    }
}
