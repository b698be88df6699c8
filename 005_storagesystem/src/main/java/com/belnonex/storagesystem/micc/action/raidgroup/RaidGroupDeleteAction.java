package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Interface for deleting a RAID group.<br>
 * 
 *
 */
public interface RaidGroupDeleteAction extends Action {

  /**
   * Delete multiple RAID groups.<br>
   * 
   * @param rgNoList Raid group No. list
   * @throws ETLException When argument is null.
   */
  void delete(List<PositiveInt> rgNoList) throws ETLException;
}
