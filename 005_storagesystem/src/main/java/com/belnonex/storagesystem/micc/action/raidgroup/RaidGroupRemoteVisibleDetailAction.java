package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroupDetail;

import java.util.List;

/**
 * Detailed information acquisition interface for RAID groups on remote devices.<br>
 * 
 *
 */
public interface RaidGroupRemoteVisibleDetailAction extends Action {

  /**
   * Gets a list of detailed information of the RAID group registered on the remote device.<br>
   * 
   * @param remoteDeviceName Remote device name
   * @return Remote device RAID group detailed information list
   * @throws ETLException Thrown when a failure occurs.
   */
  List<RaidGroupDetail> getAllDetail(String remoteDeviceName) throws ETLException;

  /**
   * Gets detailed information about the specified RAID group on the remote device.<br>
   * 
   * @param remoteDeviceName Remote device name
   * @param rgNo RG number of the specified remote device
   * @return RAID group detailed information on the specified remote device
   * @throws ETLException Thrown when a failure occurs.
   */
  RaidGroupDetail getDetail(String remoteDeviceName, PositiveInt rgNo) throws ETLException;
}
