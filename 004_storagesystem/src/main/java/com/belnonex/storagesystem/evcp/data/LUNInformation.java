/*
 * Describes one storage volume for display: its identity, status and capacities as strings,
 * numeric copies for sorting, the RAID groups it sits on, and its tpp and ftp pool objects. The
 * path policy and VAAI setters turn raw values into display wording. The two ...Flag methods
 * compare those stored wordings with the recommended values, so the actual values have to go
 * through their setters before the flags are checked. The nested RAID group list, tpp and ftp
 * objects are held and returned by reference, so callers edit them in place.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class LUNInformation {
	private String volName;

	private String volStatus;

	private String product;

	private String sirialNo;

	private String volNo;

	private String volType;

	private String volCapacity;

	private String uid;

	private String phase;

	private String copyProgress;

	private String tfoStatus;
	/**
	 * tfoGroupNo starts at 255 rather than 0, and getTfoGroupNo returns 255 until setTfoGroupNo is
	 * called.
	 */
	private int tfoGroupNo;

	private String freeCapacity;

	private String message;

	private int volNoSort;

	private BigInteger volCapacitySort;

	private int rgNoOrTppNoSort;

	private BigInteger freeCapacitySort;

	private List<LUNInformationOfRaidGroup> rgList;

	private LUNInformationOfTpp tpp;

	private LUNInformationOfFtp ftp;

	private boolean isRgOrTppFlag;

	// PathPolicy
	private String recommendPathPolicy;

	private String actuallyPathPolicy;

	private String recommendVaaiFeatures;

	private String actuallyVaaiFeatures;

	/**
	 * These are the display wordings that setActuallyPathPolicy produces and
	 * isRecommendPathPolicyFlag compares against. The recommended value is stored as given, so it
	 * must use these same strings to match.
	 */
	private static final String PATH_POLICY_MRU_RR = "MRU/RoundRobin";

	private static final String PATH_POLICY_MRU = "Most Recently Used";

	private static final String PATH_POLICY_RR = "RoundRobin";

	private static final String VAAI_SUPPORTED = "Supported";

	private static final String VAAI_UNKNOWN = "Unknown";

	private static final String VAAI_HYPHEN = "-";

	private static final String VSTORAGE_SUPPORT = "vStorageSupported";

	private String rgNoOrTppNo;

	private String volEncryption;

	private String volForbidCopy;

	public LUNInformation() {
		this.volName = null;
		this.volStatus = null;
		this.product = null;
		this.sirialNo = null;
		this.volNo = null;
		this.volType = null;
		this.volCapacity = null;
		this.uid = null;
		this.phase = null;
		this.copyProgress = null;
		this.tfoStatus = null;
		this.tfoGroupNo = 255;

		this.freeCapacity = null;

		this.message = null;

		// Sort keys start at -1 (ints) or null (BigInteger) and are set apart from the display
		// strings. Nothing in this class derives one from the other, so the caller sets both to
		// keep them in step.
		this.volNoSort = -1;

		this.volCapacitySort = null;

		this.rgNoOrTppNoSort = -1;

		this.freeCapacitySort = null;

		// rgList, tpp and ftp start as empty objects, so their getters return null only after a
		// setter has stored null.
		this.rgList = new ArrayList<LUNInformationOfRaidGroup>();
		// tpp
		this.tpp = new LUNInformationOfTpp();
		// ftp
		this.ftp = new LUNInformationOfFtp();

		// isRgOrTppFlag starts true; only setRgOrTppFlag changes it.
		this.isRgOrTppFlag = true;
		// PathPolicy
		this.recommendPathPolicy = null;
		this.actuallyPathPolicy = null;
		this.recommendVaaiFeatures = null;
		this.actuallyVaaiFeatures = null;
		this.rgNoOrTppNo = null;
		this.volEncryption = null;
		this.volForbidCopy = null;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getFreeCapacity() {
		return freeCapacity;
	}

	public void setFreeCapacity(String freeCapacity) {
		this.freeCapacity = freeCapacity;
	}

	public BigInteger getFreeCapacitySort() {
		return freeCapacitySort;
	}

	public void setFreeCapacitySort(BigInteger freeCapacitySort) {
		this.freeCapacitySort = freeCapacitySort;
	}

	/**
	 * @param volName
	 */
	public void setVolName(String volName) {
		this.volName = volName;

	}

	/**
	 * @return the volName
	 */
	public String getVolName() {
		return volName;
	}

	/**
	 * @param volStatus
	 */
	public void setVolStatus(String volStatus) {
		this.volStatus = volStatus;

	}

	/**
	 * @return the volStatus
	 */
	public String getVolStatus() {
		return volStatus;
	}

	/**
	 * @param product
	 */
	public void setProduct(String product) {
		this.product = product;

	}

	/**
	 * @return the product
	 */
	public String getProduct() {
		return product;
	}

	/**
	 * @param sirialNo
	 */
	public void setSirialNo(String sirialNo) {
		this.sirialNo = sirialNo;

	}

	/**
	 * @return the sirialNo
	 */
	public String getSirialNo() {
		return sirialNo;
	}

	/**
	 * @param volNo
	 */
	public void setVolNo(String volNo) {
		this.volNo = volNo;

	}

	/**
	 * @return the volNo
	 */
	public String getVolNo() {
		return volNo;
	}

	/**
	 * @param volType
	 */
	public void setVolType(String volType) {
		this.volType = volType;

	}

	/**
	 * @return the volType
	 */
	public String getVolType() {
		return volType;
	}

	/**
	 * @param volCapacity
	 */
	public void setVolCapacity(String volCapacity) {
		this.volCapacity = volCapacity;

	}

	/**
	 * @return the volCapacity
	 */
	public String getVolCapacity() {
		return volCapacity;
	}

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	/**
	 * @return the copyProgress
	 */
	public String getCopyProgress() {
		return this.copyProgress;
	}

	/**
	 * @param copyProgress
	 *            the copyProgress to set
	 */
	public void setCopyProgress(String copyProgress) {
		this.copyProgress = copyProgress;
	}

	/**
	 * @return the tfoStatus
	 */
	public String getTfoStatus() {
		return this.tfoStatus;
	}

	/**
	 * @param tfoStatus
	 *            the tfoStatus to set
	 */
	public void setTfoStatus(String tfoStatus) {
		this.tfoStatus = tfoStatus;
	}

	/**
	 * @param rgList
	 *            - LUNInformationOfRaidGroup
	 */
	public void addAllRaidGroupList(List<LUNInformationOfRaidGroup> rgList) {
		// Appends to the current list. After setRaidGroupList, that is the list the caller passed
		// in.
		this.rgList.addAll(rgList);
	}

	/**
	 * @param rgList
	 *            - LUNInformationOfRaidGroup
	 */
	public void setRaidGroupList(List<LUNInformationOfRaidGroup> rgList) {
		// Stores the caller's list itself, not a copy. Later changes on either side show in both,
		// including in getRaidGroup and isBelongRAID.
		this.rgList = rgList;
	}

	/**
	 * @param rg
	 */
	public void addRaidGroupList(LUNInformationOfRaidGroup rg) {
		this.rgList.add(rg);
	}

	/**
	 * @return List - LUNInformationOfRaidGroup
	 */
	public List<LUNInformationOfRaidGroup> getRaidGroupList() {
		return rgList;

	}

	/**
	 * @return the RAID group with the given number, or null
	 */
	public LUNInformationOfRaidGroup getRaidGroup(String rgNo) {
		// Linear scan that returns the first group whose rgNo equals the argument; a null argument
		// or no match gives null. With groups "0" and "1", getRaidGroup("1") returns the second.
		if (rgNo == null) {
			return null;
		}

		LUNInformationOfRaidGroup result = null;

		for (LUNInformationOfRaidGroup rg : rgList) {
			if (rgNo.equals(rg.getRgNo())) {
				result = rg;
				break;
			}
		}

		return result;

	}

	/**
	 * @return boolean
	 */
	public boolean isBelongRAID() {
		// at least one RG -> true
		if (rgList.size() == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Replaces the default empty pool object, which is then shared by reference with the caller.
	 */
	public void setTpp(LUNInformationOfTpp tpp) {
		this.tpp = tpp;
	}

	public LUNInformationOfTpp getTpp() {
		return tpp;
	}

	// PathPolicy
	public void setRecommendPathPolicy(String recommendPathPolicy) {
		this.recommendPathPolicy = recommendPathPolicy;
	}

	public String getRecommendPathPolicy() {
		return recommendPathPolicy;
	}

	/**
	 * Returns the stored recommended value unchanged; unlike the actual value, it is not mapped
	 * into display wording.
	 */
	public String getRecommendPathPolicyDisp() {
		return recommendPathPolicy;
	}

	/**
	 * @param actuallyPathPolicy
	 *            the actuallyPathPolicy to set
	 */
	public void setActuallyPathPolicy(String actuallyPathPolicy) {
		// Maps the raw policy name to display wording: null stays null, "-" stays "-",
		// "VMW_PSP_MRU" becomes "Most Recently Used" and "VMW_PSP_FIXED" becomes "Fixed". Every
		// other value, an empty string included, becomes "RoundRobin".
		if (actuallyPathPolicy == null) {
			this.actuallyPathPolicy = null;
		} else if (actuallyPathPolicy.equals(VAAI_HYPHEN)) {
			this.actuallyPathPolicy = VAAI_HYPHEN;
		} else if (actuallyPathPolicy.equals("VMW_PSP_MRU")) {
			this.actuallyPathPolicy = PATH_POLICY_MRU;
		} else if (actuallyPathPolicy.equals("VMW_PSP_FIXED")) {
			this.actuallyPathPolicy = "Fixed";
		} else {
			this.actuallyPathPolicy = PATH_POLICY_RR;
		}
	}

	public String getActuallyPathPolicy() {
		return actuallyPathPolicy;
	}

	public boolean isRecommendPathPolicyFlag() {
		// If either side is unset, it counts as no match.
		if (recommendPathPolicy == null || actuallyPathPolicy == null) {
			return false;
		}
		// Checks for an exact match first; otherwise the combined "MRU/RoundRobin" recommendation
		// accepts either single policy. With that recommendation, raw "VMW_PSP_FIXED" stored as
		// "Fixed" gives false, while raw "VMW_PSP_RR" stored as "RoundRobin" gives true.
		if (this.recommendPathPolicy.equals(actuallyPathPolicy)) {
			return true;
		} else {
			if (this.recommendPathPolicy.equals(PATH_POLICY_MRU_RR)) {
				if (this.actuallyPathPolicy.equals(PATH_POLICY_MRU)
						|| this.actuallyPathPolicy.equals(PATH_POLICY_RR)) {
					return true;
				} else {
					return false;
				}
			}
		}

		return false;
	}

	/**
	 * @return the recommendVaaiFeatures
	 */
	public String getRecommendVaaiFeatures() {
		return this.recommendVaaiFeatures;
	}

	/**
	 * @param recommendVaaiFeatures
	 *            the recommendVaaiFeatures to set
	 */
	public void setRecommendVaaiFeatures(String recommendVaaiFeatures) {
		this.recommendVaaiFeatures = recommendVaaiFeatures;
	}

	/**
	 * @param actuallyVaaiFeatures
	 *            the actuallyVaaiFeatures to set
	 */
	public void setActuallyVaaiFeatures(String actuallyVaaiFeatures) {
		// Normalizes to one of three values: "vStorageSupported" becomes "Supported", "-" stays
		// "-", and null or anything else becomes "Unknown". After any call, the field is never
		// null.
		if (actuallyVaaiFeatures == null) {
			this.actuallyVaaiFeatures = VAAI_UNKNOWN;
		} else if (actuallyVaaiFeatures.equals(VSTORAGE_SUPPORT)) {
			this.actuallyVaaiFeatures = VAAI_SUPPORTED;
		} else if (actuallyVaaiFeatures.equals(VAAI_HYPHEN)) {
			this.actuallyVaaiFeatures = VAAI_HYPHEN;
		} else {
			this.actuallyVaaiFeatures = VAAI_UNKNOWN;
		}
	}

	/**
	 * @return the actuallyVaaiFeatures
	 */
	public String getActuallyVaaiFeatures() {
		return this.actuallyVaaiFeatures;
	}

	public boolean isRecommendVaaiFeaturesFlag() {
		// The value is null only when setActuallyVaaiFeatures was never called, and that counts as
		// no match.
		if (actuallyVaaiFeatures == null) {
			return false;
		}
		// Compares the normalized actual value with the recommendation as stored, and a null
		// recommendation never matches. Raw "vStorageSupported" therefore matches only a
		// recommendation of "Supported".
		if (actuallyVaaiFeatures.equals(recommendVaaiFeatures)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @param volEncryption
	 *            the volEncryption to set
	 */
	public void setVolEncryption(String volEncryption) {
		this.volEncryption = volEncryption;
	}

	/**
	 * @return the volEncryption
	 */
	public String getVolEncryption() {
		return this.volEncryption;
	}

	/**
	 * @param volForbidCopy
	 *            the volForbidCopy to set
	 */
	public void setVolForbidCopy(String volForbidCopy) {
		this.volForbidCopy = volForbidCopy;
	}

	/**
	 * @return the volForbidCopy
	 */
	public String getVolForbidCopy() {
		return this.volForbidCopy;
	}

	/**
	 * @param rgNoOrTppNo
	 *            the rgNoOrTppNo to set
	 */
	public void setRgNoOrTppNo(String rgNoOrTppNo) {
		this.rgNoOrTppNo = rgNoOrTppNo;
	}

	/**
	 * @return rgNoOrTppNo
	 */
	public String getRgNoOrTppNo() {
		return this.rgNoOrTppNo;
	}


	/**
	 * Writes identity, capacity, the nested rgList, tpp and ftp, and the path policy, VAAI and
	 * encryption fields. uid, phase, copyProgress, the tfo fields, free capacity, message and the
	 * sort keys are not written.
	 */
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("volName", volName);
		sb.append("volStatus", volStatus);
		sb.append("product", product);
		sb.append("sirialNo", sirialNo);
		sb.append("volNo", volNo);
		sb.append("volType", volType);
		sb.append("volCapacity", volCapacity);
		sb.append("rgList", rgList);
		sb.append("tpp", tpp);
		sb.append("ftp", this.ftp);
		// PathPolicy
		sb.append("recommendPathPolicy", recommendPathPolicy);
		sb.append("actuallyPathPolicy", actuallyPathPolicy);
		sb.append("recommendVaaiFeatures", this.recommendVaaiFeatures);
		sb.append("actuallyVaaiFeatures", this.actuallyVaaiFeatures);
		// Encryption
		sb.append("volEncryption", volEncryption);
		sb.append("volForbidCopy", volForbidCopy);
		sb.append("rgNoOrTppNo", rgNoOrTppNo);
		return sb.toString();
	}

	/**
	 * Set apart from setVolCapacity; the string and this number are never checked against each
	 * other.
	 */
	public void setVolCapacitySort(BigInteger volCapacitySort) {
		this.volCapacitySort = volCapacitySort;
	}

	public BigInteger getVolCapacitySort() {
		return this.volCapacitySort;
	}

	public void setVolNoSort(int volNoSort) {
		this.volNoSort = volNoSort;
	}

	public int getVolNoSort() {
		return this.volNoSort;
	}

	public void setRgNoOrTppNoSort(int rgNoOrTppNoSort) {
		this.rgNoOrTppNoSort = rgNoOrTppNoSort;
	}

	public int getRgNoOrTppNoSort() {
		return this.rgNoOrTppNoSort;
	}

	public void setRgOrTppFlag(boolean isRgOrTppFlag) {
		this.isRgOrTppFlag = isRgOrTppFlag;
	}

	public boolean isRgOrTppFlag() {
		return isRgOrTppFlag;
	}

	public LUNInformationOfFtp getFtp() {
		return ftp;
	}

	public void setFtp(LUNInformationOfFtp ftp) {
		this.ftp = ftp;
	}

	/**
	 * @return the tfoGroupNo
	 */
	public int getTfoGroupNo() {
		return this.tfoGroupNo;
	}

	/**
	 * @param tfoGroupNo
	 *            the tfoGroupNo to set
	 */
	public void setTfoGroupNo(int tfoGroupNo) {
		this.tfoGroupNo = tfoGroupNo;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
