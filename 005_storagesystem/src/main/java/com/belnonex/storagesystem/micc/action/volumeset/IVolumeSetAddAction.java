package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * {@link Action} interface for adding volume.
 */
public interface IVolumeSetAddAction extends Action {

	/**
	 * Adds open volume.
	 *
	 * @param volumeSetNo volume set number to add volume to
	 * @param volumeSet volume set information to add
	 * @return volume set number for all target volumes
	 * @throws ETLException
	 */
	public List<PositiveInt> addOpen(PositiveInt volumeSetNo, List<AdditionalVolume> volumeSet) throws ETLException;

	/**
	 * Adds SDV volume.
	 *
	 * @param volumeSetNo volume set number to add volume to
	 * @param volumeSet volume set information to add
	 * @return volume set number for all target volumes
	 * @throws ETLException
	 */
	public List<PositiveInt> addSDV(PositiveInt volumeSetNo, List<AdditionalSDV> volumeSet) throws ETLException;

	/**
	 * Adds SDPV volume.
	 *
	 * @param volumeSetNo volume set number to add volume to
	 * @param volumeSet volume set information to add
	 * @return volume set number for all target volumes
	 * @throws ETLException
	 */
	public List<PositiveInt> addSDPV(PositiveInt volumeSetNo, List<AdditionalSDPV> volumeSet) throws ETLException;

	/**
	 * Adds TPV volume.
	 *
	 * @param volumeSetNo volume set number to add volume to
	 * @param volumeSet volume set information to add
	 * @return volume set number for all target volumes
	 * @throws ETLException
	 */
	public List<PositiveInt> addTPV(PositiveInt volumeSetNo, List<AdditionalTPV> volumeSet) throws ETLException;

}
