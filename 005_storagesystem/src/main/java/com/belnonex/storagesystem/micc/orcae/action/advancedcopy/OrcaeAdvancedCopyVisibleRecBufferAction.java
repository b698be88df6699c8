/*
 * Declares the model-specific visible REC buffer action, taking all its behaviour unchanged from
 * the abstract parent.
 */
package com.belnonex.storagesystem.micc.orcae.action.advancedcopy;

import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopyVisibleRecBufferAction;

public class OrcaeAdvancedCopyVisibleRecBufferAction extends AbstractAdvancedCopyVisibleRecBufferAction {
}
