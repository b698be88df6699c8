/*
 * Implements the RAID group add action as a refusal, so a caller handed this class gets an error
 * instead of a new group.
 */
package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * RAID group addition access class.<br>
 * 
 *
 */
public class RaidGroupAddActionImpl extends BaseAction implements RaidGroupAddAction {

  private static final String FUNC_NAME = "RaidGroup";

  @Override
  public PositiveInt add(List<PositiveInt> driveList, RaidGroup raidGroup) throws ETLException {

    // The drive list and group are never read, and every call ends in the unsupported-type error
    // labelled with FUNC_NAME.
    throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }

}
