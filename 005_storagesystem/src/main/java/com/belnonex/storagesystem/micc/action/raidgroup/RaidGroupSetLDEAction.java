package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Configure/recover the Logical Drive Expander (LDE) size for RAID groups.<br>
 * 
 *
 */
public interface RaidGroupSetLDEAction extends Action {

  /**
   * Sets or recovers the logical drive expander (LDE) of the specified RAID group.<br>
   * 
   * @param rgNo RAID group number of the specified RAID group.
   *        <p>
   *        This means the RLU number.<br>
   * @param raidLevel RAID level of the specified RAID group.
   * @param driveList Drive No-list
   *        <p>
   *        Specify the drive number of the drive to which you want to apply the logical drive
   *        expander (LDE).<br>
   * @throws ETLException
   *           When a property value of a parameter is not valid.<br>
   *           When required property is null.
   */
  void setLDE(PositiveInt rgNo, RaidLevel raidLevel, List<PositiveInt> driveList)
      throws ETLException;
}
