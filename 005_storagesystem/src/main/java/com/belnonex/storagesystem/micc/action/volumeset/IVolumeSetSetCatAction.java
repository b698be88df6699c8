package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroupOfCat;
import com.belnonex.storagesystem.micc.data.Size;

import java.util.List;

/**
 * {@link Action} interface for setting CAT.
 */
public interface IVolumeSetSetCatAction extends Action {

	/**
	 * Sets CAT.
	 * @param catPool number of pool that set CAT
	 * @param catDisks set of RAID Group to set CAT
	 * @throws ETLException
	 */
	public void setCat(PositiveInt catPool, List<RaidGroupOfCat> catDisks) throws ETLException;

	/**
	 * Sets CAT.
	 * @param catPool number of pool that set CAT
	 * @param RGNo number of RG that set CAT
	 * @param cat capacity of CAT
	 * @throws ETLException
	 */
	public void setCat(int catPool, int[] RGNo, int[] cat) throws ETLException;

	/**
	 * Sets CAT.
	 * @param catPool number of pool that set CAT
	 * @param catRaidGroupNo RG number list that set CAT
	 * @param catSize capacity of CAT list
	 * @throws ETLException
	 */
	public void setCat(PositiveInt catPool, List<PositiveInt> catRaidGroupNo, List<Size> catSize) throws ETLException;

}
