package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.RaidGroup;

import java.util.List;

/**
 * RAID group acquisition interface for remote devices.<br>
 * 
 *
 */
public interface RaidGroupRemoteVisibleAction extends Action {

  /**
   * Get a list of RAID groups registered on the remote device.<br>
   * 
   * @param remoteDeviceName Remote device name
   * @return Remote device RAID group list
   * @throws ETLException Thrown when a failure occurs.
   */
  List<RaidGroup> getList(String remoteDeviceName) throws ETLException;
}
