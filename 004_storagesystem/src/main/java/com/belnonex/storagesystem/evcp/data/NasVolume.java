package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Represent a NAS volume data displaying in web console
 *
 */
public class NasVolume {
	/** No */
	private int no = 0;
	/** Name */
	private String name = null;
	/** Status */
	private String status = null;
	/** Type */
	private String type = null;
	/** Capacity for display */
	private String capacity = null;
	/** Used capacity for display */
	private String usedCapacity = null;
	/** Capacity for sorting */
	private BigInteger capacitySort = null;
	/** Used capacity for sorting */
	private BigInteger usedCapacitySort = null;
	/** Usage */
	private String usage = null;
	/** Shared folder list */
	private List<SharedFolder> sharedFolderList = new ArrayList<SharedFolder>();
	/** Backup Schedule */
	private BackupSchedule schedule = null;
	/** Snapshot volume list */
	private List<SnapshotVolume> snapshotVolumeList = new ArrayList<SnapshotVolume>();
	/** Backup volume */
	private NasBackupVolume backupVolume = null;
	/** Is clone? */
	private boolean isClone;
	/** TPP Information in the case target Raid Group is TPP Raid Group */
	private LUNInformationOfTpp tpp = null;
	/** FTRP Information in the case target Raid Group is FTRP Raid Group */
	private LUNInformationOfFtp ftrp = null;
	/** RE List Information in the case target Raid Group is RE Raid Group */
	private List<LUNInformationOfRaidGroup> reList = new ArrayList<LUNInformationOfRaidGroup>();
	/** NAS File system's block size */
	private int nasFsBlockSize = 0;
	/** NAS Volume type */
	private String nasVolumeType = null;

	/**
	 * getNo method
	 *
	 * @return int
	 */
	public int getNo() {
		// Plain int starting at 0, so an unset value cannot be told apart from an explicit 0.
		return no;
	}

	/**
	 * setNo method
	 *
	 * @param no
	 *            int
	 *
	 * @return void
	 */
	public void setNo(int no) {
		this.no = no;
	}

	/**
	 * getName method
	 *
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * setName method
	 *
	 * @param name
	 *            String
	 *
	 * @return void
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * getStatus method
	 *
	 * @return String
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * setStatus method
	 *
	 * @param status
	 *            String
	 *
	 * @return void
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * getType method
	 *
	 * @return String
	 */
	public String getType() {
		return type;
	}

	/**
	 * setType method
	 *
	 * @param type
	 *            String
	 *
	 * @return void
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * getCapacity method
	 *
	 * @return String
	 */
	public String getCapacity() {
		return capacity;
	}

	/**
	 * setCapacity method
	 *
	 * @param capacity
	 *            String
	 *
	 * @return void
	 */
	public void setCapacity(String capacity) {
		// The display string and capacitySort are set independently and nothing here keeps them
		// consistent, so update both together.
		this.capacity = capacity;
	}

	/**
	 * getUsedCapacity method
	 *
	 * @return String
	 */
	public String getUsedCapacity() {
		return usedCapacity;
	}

	/**
	 * setUsedCapacity method
	 *
	 * @param usedCapacity
	 *            String
	 *
	 * @return void
	 */
	public void setUsedCapacity(String usedCapacity) {
		this.usedCapacity = usedCapacity;
	}

	/**
	 * getCapacitySort method
	 *
	 * @return BigInteger
	 */
	public BigInteger getCapacitySort() {
		return capacitySort;
	}

	/**
	 * setCapacitySort method
	 *
	 * @param capacitySort
	 *            BigInteger
	 *
	 * @return void
	 */
	public void setCapacitySort(BigInteger capacitySort) {
		// Sorting uses this number because text order would misplace sizes: "10 GB" sorts before
		// "9 GB" as a string. It is null until set, so comparators must allow for null.
		this.capacitySort = capacitySort;
	}

	/**
	 * getUsedCapacitySort method
	 *
	 * @return BigInteger
	 */
	public BigInteger getUsedCapacitySort() {
		return usedCapacitySort;
	}

	/**
	 * setUsedCapacitySort method
	 *
	 * @param usedCapacity
	 *            BigInteger
	 *
	 * @return void
	 */
	public void setUsedCapacitySort(BigInteger usedCapacity) {
		// The parameter named usedCapacity fills usedCapacitySort, not the display string
		// usedCapacity.
		this.usedCapacitySort = usedCapacity;
	}

	/**
	 * getUsage method
	 *
	 * @return String
	 */
	public String getUsage() {
		return usage;
	}

	/**
	 * setUsage method
	 *
	 * @param usage
	 *            String
	 *
	 * @return void
	 */
	public void setUsage(String usage) {
		this.usage = usage;
	}

	/**
	 * getSharedFolderList method
	 *
	 * @return List<SharedFolder>
	 */
	public List<SharedFolder> getSharedFolderList() {
		// Returns the live list, not a copy, so adding or removing entries changes this volume
		// directly.
		return sharedFolderList;
	}

	/**
	 * setSharedFolderList method
	 *
	 * @param sharedFolderList
	 *            List<SharedFolder>
	 *
	 * @return void
	 */
	public void setSharedFolderList(List<SharedFolder> sharedFolderList) {
		// Stores the given reference as is. Passing null replaces the empty default, and the
		// getter then returns null.
		this.sharedFolderList = sharedFolderList;
	}

	/**
	 * getSchedule method
	 *
	 * @return BackupSchedule
	 */
	public BackupSchedule getSchedule() {
		return schedule;
	}

	/**
	 * setSchedule method
	 *
	 * @param schedule
	 *            BackupSchedule
	 *
	 * @return void
	 */
	public void setSchedule(BackupSchedule schedule) {
		this.schedule = schedule;
	}

	/**
	 * getSnapshotVolumeList method
	 *
	 * @return List<SnapshotVolume>
	 */
	public List<SnapshotVolume> getSnapshotVolumeList() {
		// Live list, like getSharedFolderList; callers share it with this volume.
		return snapshotVolumeList;
	}

	/**
	 * setSnapshotVolumeList method
	 *
	 * @param snapshotVolumeList
	 *            List<SnapshotVolume>
	 *
	 * @return void
	 */
	public void setSnapshotVolumeList(List<SnapshotVolume> snapshotVolumeList) {
		// The reference is kept, not copied; null here makes getSnapshotVolumeList return null.
		this.snapshotVolumeList = snapshotVolumeList;
	}

	/**
	 * Get the backup volume
	 *
	 * @return NasBackupVolume
	 */
	public NasBackupVolume getBackupVolume() {
		return backupVolume;
	}

	/**
	 * Set the backup volume
	 *
	 * @param backupVolume
	 */
	public void setBackupVolume(NasBackupVolume backupVolume) {
		this.backupVolume = backupVolume;
	}

	/**
	 * isClone method
	 *
	 * @return boolean
	 */
	public boolean isClone() {
		return isClone;
	}

	/**
	 * setClone method
	 *
	 * @param isClone
	 *            boolean
	 *
	 * @return void
	 */
	public void setClone(boolean isClone) {
		// Primitive flag, false unless set here.
		this.isClone = isClone;
	}

	/**
	 * Getter method for tpp
	 * @return the tpp
	 */
	public LUNInformationOfTpp getTpp() {
		return tpp;
	}

	/**
	 * Setter method for tpp
	 * @param tpp the tpp to set
	 */
	public void setTpp(LUNInformationOfTpp tpp) {
		// Nothing here checks that only one of tpp, ftrp and reList matches the group type; all
		// three may be filled at once.
		this.tpp = tpp;
	}

	/**
	 * Getter method for ftrp
	 * @return the ftrp
	 */
	public LUNInformationOfFtp getFtrp() {
		return ftrp;
	}

	/**
	 * Setter method for ftrp
	 * @param ftrp the ftrp to set
	 */
	public void setFtrp(LUNInformationOfFtp ftrp) {
		this.ftrp = ftrp;
	}

	/**
	 * Getter method for reList
	 * @return the reList
	 */
	public List<LUNInformationOfRaidGroup> getReList() {
		// Returns the live list, which starts empty rather than null.
		return reList;
	}

	/**
	 * Setter method for reList
	 * @param reList the reList to set
	 */
	public void setReList(List<LUNInformationOfRaidGroup> reList) {
		// Kept by reference; null replaces the empty default list.
		this.reList = reList;
	}

	/**
	 * @return the nasFsBlockSize
	 */
	public int getNasFsBlockSize() {
		return nasFsBlockSize;
	}

	/**
	 * @param nasFsBlockSize the nasFsBlockSize to set
	 */
	public void setNasFsBlockSize(int nasFsBlockSize) {
		// Stored without a range or unit check, and stays 0 until set.
		this.nasFsBlockSize = nasFsBlockSize;
	}

	/**
	 * @return the nasVolumeType
	 */
	public String getNasVolumeType() {
		return nasVolumeType;
	}

	/**
	 * @param nasVolumeType the nasVolumeType to set
	 */
	public void setNasVolumeType(String nasVolumeType) {
		this.nasVolumeType = nasVolumeType;
	}

	/**
	 * toString method
	 */
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		// Uses the runtime class name, so a subclass prints its own name rather than NasVolume.
		sb.appendStart(getClass().getSimpleName());

		sb.append("no", no);
		sb.append("name", name);
		sb.append("status", status);
		sb.append("type", type);
		sb.append("capacity", capacity);
		sb.append("usedCapacity", usedCapacity);
		sb.append("capacitySort", capacitySort);
		sb.append("usedCapacitySort", usedCapacitySort);
		sb.append("usage", usage);
		sb.append("sharedFolderList", "SharedFolderList");
		sb.append("schedule", schedule);
		sb.append("snapshotVolumeList", snapshotVolumeList);
		sb.append("backupVolume", backupVolume);
		sb.append("isClone", isClone);
		sb.append("tpp", tpp);
		sb.append("ftrp", ftrp);
		sb.append("reList", reList);
		sb.append("nasFsBlockSize", nasFsBlockSize);
		sb.append("nasVolumeType", nasVolumeType);

		sb.appendEnd();

		return sb.toString();
	}

}
