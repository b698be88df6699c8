/*
 * Declares the model-specific round-trip-time measurement action, taking all its behaviour
 * unchanged from the abstract parent.
 */
package com.belnonex.storagesystem.micc.orcae.action.advancedcopy;

import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopySetMeasureRoundTripTimeAction;

public class OrcaeAdvancedCopySetMeasureRoundTripTimeAction extends AbstractAdvancedCopySetMeasureRoundTripTimeAction {
}
