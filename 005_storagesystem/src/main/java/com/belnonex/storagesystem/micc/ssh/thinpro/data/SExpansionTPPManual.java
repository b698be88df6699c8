package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classname:			SExpansionTPPManual</p>
 *
 * <p>Overview:			Hold information of Expansion TPP. (Manual configuration)</p>
 *
 */
public class SExpansionTPPManual {

	/** Thin Provisioning Pool Number. */
	private PositiveInt _poolNo;

    /**
     * Created empty in the constructor, so adding disks works at once. The order of adding is kept
     * and duplicates are not removed.
     */
    private List<PositiveInt> _diskNoList;

    /**
     * CE which use priority.
     */
    private CM _assignedCM;

	/**
	 * Instantiates manual setting expansion thin provisioning pool.
	 */
	public SExpansionTPPManual() {
		this._diskNoList = new ArrayList<PositiveInt>();
	}

	/**
	 * Get the Thin Provisioning Pool Number.
	 * @return the pool number.
	 */
	public PositiveInt getPoolNo() {
		return this._poolNo;
	}

    /**
     * Adds the disk to disk list.
     *
     * @param diskNo Disk No.
     */
    public void addDiskNo(PositiveInt diskNo) {
        this._diskNoList.add(diskNo);
    }

    /**
     * Adds all disks to disk list.
     *
     * @param diskNoList Disk No list.
     */
    public void addAllDiskNo(List<PositiveInt> diskNoList) {
        // A null list throws NullPointerException from ArrayList.addAll.
        this._diskNoList.addAll(diskNoList);
    }

    /**
     * Gets the disk list.
     *
     * @return Disk No list.
     */
    public List<PositiveInt> getDiskNoList() {
        // Returns the held list, not a copy, so edits made through it change this object.
        return this._diskNoList;
    }

	/**
	 * Sets the Thin Provisioning Pool Number.
	 *
	 * @param poolNo the pool number to set.
	 */
	public void setPoolNo(PositiveInt poolNo) {
		this._poolNo = poolNo;
	}

	/**
	 * Get CE which the pool belongs to. (CE use priority)
	 *
	 * @return CE which the pool belongs to.
	 */
	public CM getAssignedCM() {
		return this._assignedCM;
	}

	/**
	 * Set CE which the pool belongs to. (CE use priority)
	 *
	 * @param assignedCM CE which the pool belongs to.
	 */
	public void setAssignedCM(CM assignedCM) {
		this._assignedCM = assignedCM;
	}
}
