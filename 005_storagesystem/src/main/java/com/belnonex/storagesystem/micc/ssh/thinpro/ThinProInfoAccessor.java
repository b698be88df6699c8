package com.belnonex.storagesystem.micc.ssh.thinpro;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SAdditionalTPPAuto;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SAdditionalTPPManual;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SEcoThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SExpansionTPPAuto;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SExpansionTPPManual;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.STPPInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TEcoThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolInfo;

import java.util.List;

/**
 * Accessor for the TPPs of one device. getThinProPool is overloaded: with no argument it returns
 * the pool list, and with one pool number or a list of numbers it returns detail info. The SSH
 * implementation reports a failed command by throwing ETLException instead of returning a value.
 */
public interface ThinProInfoAccessor {

	/**
	 * This is the device the commands run against. In the SSH implementation it comes from the SSH
	 * accessor, and its model chooses how pool detail is parsed.
	 */
	DeviceInfo getDeviceInfo();

	/**
	 * Create TPP automatically
	 * @param info
	 * @return new TPP No
	 * @throws ETLException
	 */
	PositiveInt createThinProPoolAuto(SAdditionalTPPAuto info) throws ETLException;

	/**
	 * Create TPP manually
	 * @param info
	 * @return new TPP No
	 * @throws ETLException
	 */
	PositiveInt createThinProPoolManual(SAdditionalTPPManual info) throws ETLException;

	/**
	 * Set TPP information
	 * @param info
	 * @throws ETLException
	 */
	void setThinProPool(STPPInfo info) throws ETLException;

	/**
	 * Delete TPP
	 * @param list
	 * @throws ETLException
	 */
	void deleteThinProProol(List<PositiveInt> list) throws ETLException;

	/**
	 * Get list of TPPs
	 * @return list
	 * @throws ETLException
	 */
	TThinProPoolInfo getThinProPool() throws ETLException;

	/**
	 * Get list of TPP Numbers
	 * @return list
	 * @throws ETLException
	 */
	List<PositiveInt> getThinProPoolNoList() throws ETLException;

	/**
	 * Get TPP information
	 * @param poolNo
	 * @return information of a TPP
	 * @throws ETLException
	 */
	TThinProPoolDetailInfo getThinProPool(PositiveInt poolNo) throws ETLException;

	/**
	 * Get TPP information
	 * @param poolNoList
	 * @return information of TPPs
	 * @throws ETLException
	 */
	TThinProPoolDetailInfo getThinProPool(List<PositiveInt> poolNoList) throws ETLException;

	/**
	 * Expansion of TPP automatically
	 * @param info
	 * @throws ETLException
	 */
	void expandThinProPoolAuto(SExpansionTPPAuto info) throws ETLException;

	/**
	 * Expansion of TPP manually
	 * @param info
	 * @throws ETLException
	 */
	void expandThinProPoolManual(SExpansionTPPManual info) throws ETLException;

	/**
	 * Format of TPP
	 * @param list
	 * @throws ETLException
	 */
	void formatThinProPoolAll(List<PositiveInt> list) throws ETLException;

	/**
	 * Format of TPP
	 * @param list
	 * @throws ETLException
	 */
	void formatThinProPool(List<PositiveInt> list) throws ETLException;

	/**
	 * Setting of ECO mode of TPP
	 * @param pool
	 * @throws ETLException
	 */
	void setEcoThinProPool(SEcoThinProPool pool) throws ETLException;

	/**
	 * Get TPPs in ECO mode
	 * @return
	 * @throws ETLException
	 */
	List<TEcoThinProPool> getEcoThinProPools() throws ETLException;

	/**
	 * Set disk motor of TPP
	 * @param list
	 * @param setMode
	 * @throws ETLException
	 */
	void setDiskMotorPool(List<PositiveInt> list, boolean setMode) throws ETLException;
}
