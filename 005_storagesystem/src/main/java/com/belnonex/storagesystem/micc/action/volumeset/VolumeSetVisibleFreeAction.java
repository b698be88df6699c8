/*
 * Declares getFreeList, the free-volume listing that VolumeSetVisibleActionImpl implements
 * alongside VolumeSetVisibleAction.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.VolumeDetail;

import java.util.List;

public interface VolumeSetVisibleFreeAction extends Action {

	public List<VolumeDetail> getFreeList() throws ETLException;

}
