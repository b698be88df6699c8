/*
 * Declares the action that returns a pool with its volume list for a given pool number.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPPVolume;

/**
 * {@link Action} interface for TPP.
 */
public interface TPPVisibleVolumeAction extends Action {

	TPPVolume getVolume(PositiveInt pool) throws ETLException;

}
