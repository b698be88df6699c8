package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ProgressOfRaidGroup;

import java.util.List;

/**
 * Interface for (RAID グループの) RaidGroup (来簡可視モードに定義);Get LDE Progress
 *
 */
public interface RaidGroupVisibleProgressAction extends Action {

    /**
     * Gets LDE Progress.
     *
     * @return {@link ProgressOfRaidGroup}の一覧
     * @throws ETLException
     *             If unsupported item is operated. And/or
     *             exception occurred in the called process.
     */
    List<ProgressOfRaidGroup> getProgress() throws ETLException;

}
