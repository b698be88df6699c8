package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.RaidGroup;

import java.util.List;

/**
 * Interface for (RAID グループの) RaidGroup (来簡可視モードに定義);
 * Get RaidGroup Information.
 *
 */
public interface RaidGroupVisibleAction extends Action {

    /**
     * Get RaidGroup Information.
     * Information of all RaidGroups are acquired and obtained as {@link RaidGroup} list.
     *
     * @return {@link RaidGroup}のリスト
     * @throws ETLException 呼び出し処理でのエラー
     */
    List<RaidGroup> getList() throws ETLException;

}
