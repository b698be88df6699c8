package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.math.BigDecimal;

/**
* ストレージのディスク情報を保持する。
*
*/
public class DiskOfStorage {
	/**
	 * All display fields start as null and are stored exactly as passed. Nothing here parses or
	 * checks them.
	 */
	private String enclosureNo = null;		// エンクロージャ番号
	private String slotNo = null;			// スロット番号
	private String diskType = null;			// ディスク種別
	private String diskSpeed = null;		// ディスク回転速度
	private String capacity = null; 		// ディスク容量
	private String busyRate = null; 		// ディスク使用量
	

	// ソートするための項目
	private int slotNoSort = -1;
	/**
	 * The sort keys are separate from the display strings. setDiskSpeed, setCapacity, setBusyRate
	 * and setSlotNo never touch them, so callers must set each display value and its sort key
	 * together. The int keys stay at -1 until they are set.
	 */
	private int diskSpeedSort = -1;
	/**
	 * Capacity sorts as a BigDecimal, so large values compare numerically without int overflow or
	 * rounding. It stays null until it is set, and any comparator must allow for that.
	 */
	private BigDecimal capacitySort = null;
	private int busyRateSort = -1;

    /**
     * ディスク種別を設定する。
     *
     * @param diskType 設定対象(ディスク種別)
     */
    public void setDiskType(String diskType) {
        this.diskType = diskType;
    }

    /**
     * ディスク種別を取得する。
     *
     * @return ディスク種別
     */
    public String getDiskType() {
        return diskType;
    }

    /**
     * 
    * ディスク回転速度を設定する。
    *
    * @param   diskSpeed 設定対象(ディスク回転速度)
     */
    public void setDiskSpeed(String diskSpeed) {
        this.diskSpeed = diskSpeed;
    }

    /**
     * ディスク回転速度を取得する。
     *
     * @return ディスク回転速度
     */
    public String getDiskSpeed() {
        return diskSpeed;
    }
    
    /**
     * エンクロージャ番号を設定する。
     *
     * @param encNo 設定対象(エンクロージャ番号)
     */ 
    public void setEnclosureNo(String encNo) {
    	enclosureNo = encNo;
    }
    
   /**
    * エンクロージャ番号を取得する。
	*
	* @return エンクロージャ番号
    */
    public String getEnclosureNo() {
    	return enclosureNo;
    }

   /**
    * スロット番号を設定する。
	*
	* @param slotNo 設定対象(スロット番号)
    */

    public void setSlotNo(String slotNo) {
    	this.slotNo = slotNo;
    }
   /**

	* スロット番号を取得する。
	*
	* @return スロット番号
    */
    public String getSlotNo() {
    	return slotNo;
    }
    
   /**
    * ディスク容量を設定する。
	*
	* @param capacity 設定対象(ディスク容量)
    */
    public void setCapacity(String capacity) {
    	this.capacity = capacity;
    }

	/**
    * ディスク容量を取得する。
	*
	* @return ディスク容量
    */
    public String getCapacity() {
    	return capacity;
    }
    /**
	 * ディスク使用量を設定する。
	 *
	 * @param busyRate 設定対象(ディスク使用量)
	 */
	public void setBusyRate(String busyRate) {
	    	this.busyRate = busyRate;
	}

    /**
     * ディスク使用量を取得する。
	 *
	 * @return ディスク使用量
	 */
	public String getBusyRate() {
	    return busyRate;
	}

    @Override
    public String toString() {
    	// Only the display strings are printed here. The sort keys are left out.
    	ToStringBuilder sb = new ToStringBuilder();
    	sb.appendStart(getClass().getSimpleName());
    	sb.append("encNo", enclosureNo);
    	sb.append("slotNo", slotNo);
    	sb.append("diskType", diskType);
    	sb.append("diskSpeed", diskSpeed);
    	sb.append("capacity", capacity);
    	sb.append("busyRate", busyRate);

    	return sb.toString();
    }
    /**
     * ソートするための項目をセットする。
     *
     * @param diskSpeedSort  ソートを行うプロパティ値を設定する。
     */
    public void setDiskSpeedSort(int diskSpeedSort) {
    	this.diskSpeedSort = diskSpeedSort;	
    }
    /**
     * ソートするための項目値を取得する。
     *
     * @return ソートするための項目値
     */
    public int getDiskSpeedSort() {
    	return this.diskSpeedSort;
    }
    /**
     * ソートするための項目をセットする。
     *
     * @param capacitySort  ソートを行うプロパティ値を設定する。
     */
    public void setCapacitySort(BigDecimal capacitySort) {
    	this.capacitySort = capacitySort;	
    }
    /**
     * ソートするための項目値を取得する。
     *
     * @return ソートするための項目値
     */
    public BigDecimal getCapacitySort() {
    	return this.capacitySort;
    }
    /**
     * ソートするための項目をセットする。
     *
     * @param busyRateSort  ソートを行うプロパティ値を設定する。
     */
    public void setBusyRateSort(int busyRateSort) {
    	this.busyRateSort = busyRateSort;	
    }
    /**
     * ソートするための項目値を取得する。
     *
     * @return ソートするための項目値
     */
    public int getBusyRateSort() {
    	return this.busyRateSort;
    }
    
    /**
     * ソートするための項目をセットする。
     *
     * @param slotNoSort  ソートを行うプロパティ値を設定する。
     */
    public void setSlotNoSort(int slotNoSort) {
    	this.slotNoSort = slotNoSort;	
    }
    /**
     * ソートするための項目値を取得する。
     *
     * @return ソートするための項目値
     */
    public int getSlotNoSort() {
    	return this.slotNoSort;
    }
}
