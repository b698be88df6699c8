package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroupDetail;

import java.util.List;

/**
 * Interface for (来簡可視モードに定義された RAID グループの) RaidGroup;
 * Get RaidGroup Detail Information.
 *
 */
public interface RaidGroupVisibleDetailAction extends Action {

    /**
     * Get RaidGroup Detail Information.
     * RaidGroup Detail information that corresponds to the specified RAID group number is acquired and obtained as {@link RaidGroupDetail}.
     *
     * @param rgNo
     *            Required parameter. RAID group number
     *
     * @return {@link RaidGroupDetail}.
     * @throws ETLException 呼び出し処理でのエラー
     */
    RaidGroupDetail getDetail(PositiveInt rgNo) throws ETLException;

    /**
     * Get RaidGroup Detail Information.
     * All RaidGroup Detail Information is acquired and obtained as {@link RaidGroupDetail} list.
     *
     * @return {@link RaidGroupDetail} list.
     * @throws ETLException 呼び出し処理でのエラー
     */
    List<RaidGroupDetail> getAllDetail() throws ETLException;

}
