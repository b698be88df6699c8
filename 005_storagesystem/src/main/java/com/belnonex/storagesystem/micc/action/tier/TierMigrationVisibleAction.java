/*
 * Contract for listing tier migration progress; TierActionFactory picks a NOrca, Dolphin or
 * TierAction implementation by model.
 */
package com.belnonex.storagesystem.micc.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierMigrationLegacy;

import java.util.List;

public interface TierMigrationVisibleAction extends Action {

    List<ProgressOfTierMigrationLegacy> visibleMigration() throws ETLException;
}
