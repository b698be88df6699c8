package com.belnonex.storagesystem.micc.action.advancedcopy;

/**
 * Adds nothing of its own, as the Orcae and Orcaj3 actions; Orcaj, not a REC model, is refused
 * by the parent's model check.
 */
public class AdvancedCopySetMeasureRoundTripTimeActionImpl extends AbstractAdvancedCopySetMeasureRoundTripTimeAction {
}
