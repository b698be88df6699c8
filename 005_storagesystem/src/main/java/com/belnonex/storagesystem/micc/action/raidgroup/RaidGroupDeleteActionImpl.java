/*
 * Implements the RAID group delete action as a refusal, so no group is removed whatever list is
 * passed.
 */
package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * RAID group deletion access class.<br>
 * 
 *
 */
public class RaidGroupDeleteActionImpl extends BaseAction implements RaidGroupDeleteAction {

  private static final String FUNC_NAME = "RaidGroup";

  @Override
  public void delete(List<PositiveInt> rgNoList) throws ETLException {

    // Throws on every call, even for a null or empty list, using FUNC_NAME as the function label.
    throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }

}
