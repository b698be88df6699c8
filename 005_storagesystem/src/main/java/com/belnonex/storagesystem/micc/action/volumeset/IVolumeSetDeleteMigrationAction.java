package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * {@link Action} interface for deleting migration definition of volumes.
 */
public interface IVolumeSetDeleteMigrationAction extends Action {

	/**
	 * Deletes migration definition of volume.
	 *
	 * @param deleteVolumeSetList list of volume set number to delete
	 * @throws ETLException
	 */
	public void deleteMigration(List<PositiveInt> deleteVolumeSetList) throws ETLException;

}
