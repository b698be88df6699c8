/*
 * Declares the operation that lists RAID groups with their Eco-mode state; it takes a list of RAID
 * group numbers and can fail with ETLException.
 */
package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.EcoModeRaid;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

public interface EcoModeVisibleRaidAction extends Action {

  List<EcoModeRaid> getRaidList(List<PositiveInt> raidNumbers)
      throws ETLException;
}
