package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.RaidGroup;

/**
 * Interface to set RAID groups.<br>
 * 
 *
 */
public interface RaidGroupSetAction extends Action {

  /**
   * Change RAID group settings.<br>
   * 
   * @param raidGroup RAID group information
   * @throws ETLException When arguments are not set.
   */
  void set(RaidGroup raidGroup) throws ETLException;

}
