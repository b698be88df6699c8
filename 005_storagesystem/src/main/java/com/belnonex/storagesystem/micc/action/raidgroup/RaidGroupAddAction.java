package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;

import java.util.List;

/**
 * Interface to add RAID groups.<br>
 * 
 *
 */
public interface RaidGroupAddAction extends Action {

  /**
   * Registers a new RAID group.<br>
   * 
   * @param driveList Drive list
   * @param group RAID group information
   * @return RAID group No. (RLU number) registered.
   * @throws ETLException
   *           When argument string length exceeds limit or is not null-terminated.<br>
   *           When required property is null.
   */
  PositiveInt add(List<PositiveInt> driveList, RaidGroup group) throws ETLException;
}
