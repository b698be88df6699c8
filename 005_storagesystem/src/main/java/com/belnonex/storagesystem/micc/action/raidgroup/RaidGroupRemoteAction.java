/*
 * Serves both remote RAID group interfaces, list and detail, from one class whose three methods
 * each reject the call; the factory maps both remote lookups to this class for several models.
 */
package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.RaidGroupDetail;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * Access class that implements RAID group fetching and detailed information.<br>
 * 
 *
 */
public class RaidGroupRemoteAction extends BaseAction implements
    RaidGroupRemoteVisibleAction, RaidGroupRemoteVisibleDetailAction {

  @Override
  public List<RaidGroup> getList(String remoteDeviceName) throws ETLException {

    // The remote device name is not examined; the error names the RaidGroup function.
    throw MsgCode2Exception.unsupportedType("RaidGroup");
  }

  @Override
  public List<RaidGroupDetail> getAllDetail(String remoteDeviceName) throws ETLException {

    // Same refusal as getList, so callers must expect ETLException for any remote device.
    throw MsgCode2Exception.unsupportedType("RaidGroup");
  }

  @Override
  public RaidGroupDetail getDetail(String remoteDeviceName, PositiveInt rgNo) throws ETLException {

    // Neither the device name nor the group number is read before the error is thrown.
    throw MsgCode2Exception.unsupportedType("RaidGroup");
  }

}
