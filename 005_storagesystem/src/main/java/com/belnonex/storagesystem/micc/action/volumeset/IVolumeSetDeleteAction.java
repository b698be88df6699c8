package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * {@link Action} interface for deleting volume.
 */
public interface IVolumeSetDeleteAction extends Action {

	/**
	 * Deletes volume.
	 *
	 * @param deleteOluList list of volume set number to delete
	 *
	 * @throws ETLException
	 */
	public void delete(List<PositiveInt> deleteOluList) throws ETLException;

	/**
	 * Deletes volume.
	 *
	 * @param deleteOluList list of volume set number to delete
	 * @param deleteMode ModeOfDeleteVolume
	 *
	 * @throws ETLException
	 */
	public void delete(List<PositiveInt> deleteOluList, ModeOfDeleteVolume deleteMode) throws ETLException;

	/**
	 * Deletes SDPV volume.
	 *
	 * @param deleteOluList list of volume set number to delete
	 * @param deleteMode ModeOfDeleteVolume
	 *
	 * @throws ETLException
	 */
	public void deleteSDPV(List<PositiveInt> deleteOluList, ModeOfDeleteVolume deleteMode) throws ETLException;

}
