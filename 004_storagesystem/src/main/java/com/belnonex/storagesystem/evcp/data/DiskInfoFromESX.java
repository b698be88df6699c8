package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * Disk details read from an ESX host. Most values are kept as strings. volumeNo is a boxed Integer
 * and stays null until set, and the two int sort keys start at -1 to mark them unset.
 */
public class DiskInfoFromESX {
	//ESXから取得したDiskの情報格納クラス

	// DeviceName
	private String name = null;
	// Identifier
	private String identifier = null;
	// Model
	private String model = null;
	// LunPath
	private String runtimeName = null;
	// Path
	private String path = null;
	// Status
	private String status = null;
	// Path_Policy
	private String policy = null;
	// recommendPolicy
	private boolean recommendPolicy = false;
	// Host_LUN_No
	private String hostLunNo = null;
	// Storage_model
	private String productName = null;
	// Storage_Serial
	private String serialNumber = null;
	// VolumeNo
	private Integer volumeNo = null;
	private String vStorageSupport = null;
	private String TFOGroupName = null;
	private String TFOType = null;
	private String TFOStatus = null;
	private String TFOMode = null;
	private String TFOGRole = null;
	private String pairBoxId = null;
	private String boxId = null;
	private String diskKey = null;

	/**
	 * Sort key kept apart from the path string; -1 until set.
	 */
	private int pathSort = -1;

	/**
	 * Numeric ordering key for hostLunNo, which itself stays a string; as text, "9" would sort
	 * after "10". -1 until set.
	 */
	private int hostLunNoSort = -1;


	 public DiskInfoFromESX() {
	 }

	/**
     * DeviceName を設定します。
     *
     // @param name name
     */
	public void setName(String name) {
		this.name = name;
	}

	/**
     * DeviceName を返します。
     *
     // @return DeviceName
     */
	public String getName() {
		return name;
	}

	/**
     * Identifierを設定します。
     *
     // @param identifier identifier
     */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
     * Identifierを返します。
     *
     // @return identifier
     */
	public String getIdentifier() {
		return identifier;
	}

	/**
     * Model を設定します。
     *
     // @param model model
     */
	public void setModel(String model) {
		this.model = model;
	}

	/**
     * Model を返します。
     *
     // @return model
     */
        public String getModel() {
        	return model;
	}

	/**
     * LunPath を設定します。
     *
     // @param runtimeName runtimeName
     */
	public void setRuntimeName(String runtimeName) {
		this.runtimeName = runtimeName;
	}

	/**
     * RuntimeName を返します。
     *
     // @return runtimeName
     */
          public String getRuntimeName() {
        	return runtimeName;
	}

	/**
     * Path を設定します。
     *
     // @param path path
     */
	public void setPath(String path) {
		this.path = path;
	}

	/**
     * Path を返します。
     *
     // @return path
     */
        public String getPath() {
        	return path;
	}

	/**
     * Status を設定します。
     *
     // @param status status
     */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
     * Status を返します。
     *
     // @return status
     */
        public String getStatus() {
        	return status;
	}

	/**
     * Path_Policy を設定します。
     *
     // @param policy policy
     */
	public void setPolicy(String policy) {
		this.policy = policy;
	}

	/**
     * Path_Policy を返します。
     *
     // @return policy
     */
        public String getPolicy() {
        	return policy;
	}

	/**
     * Storage_Model を設定します。
     *
     // @param productName productName
     */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
     * Storage_Model を返します。
     *
     // @return productName
     */
        public String getProductName() {
        	return productName;
	}

	/**
     * Storage_Serial を設定します。
     *
     // @param serialNumber serialNumber
     */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
     * Storage_Serial を返します。
     *
     // @return serialNumber
     */
	public String getSerialNumber() {
		return serialNumber;
	}

	/**
     * VolumeNo を設定します。
     *
     // @param volumeNo volumeNo
     */
	public void setvolumeNo(Integer volumeNo) {
		this.volumeNo = volumeNo;
	}

	/**
     * VolumeNo を返します。
     *
     // @return volumeNo
     */
	public Integer getvolumeNo() {
		return volumeNo;
	}

	/**
     * Host_LUN_No を設定します。
     *
     // @param hostLunNo Host_LUN_No
     */
	public void setHostLunNo(String hostLunNo) {
		this.hostLunNo = hostLunNo;
	}

	/**
     * Host_LUN_No を返します。
     *
     // @return Host_LUN_No
     */
	public String getHostLunNo() {
		return hostLunNo;
	}

	/**
     * RecommendPathPolicy を設定します。
     *
     // @param recommendPolicy recommendPolicy
     */
	public void setRecommendPathPolicy(boolean recommendPolicy) {
		this.recommendPolicy = recommendPolicy;
	}

	/**
     * RecommendPathPolicy を返します。
     *
     // @return recommendPolicy
     */
	public boolean isRecommendPathPolicy() {
		return recommendPolicy;
	}


	/**
	 * Logs the fields up to recommendPolicy. vStorageSupport, the TFO fields, the box ids, diskKey
	 * and the sort keys do not appear.
	 */
	@Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());

        sb.append("name", name);
        sb.append("identifier", identifier);
        sb.append("model", model);
        sb.append("runtimeName", runtimeName);
        sb.append("path", path);
        sb.append("status", status);
        sb.append("policy", policy);
        sb.append("hostLunNo",hostLunNo);
        sb.append("productName",productName);
        sb.append("serialNumber",serialNumber);
        sb.append("volumeNo",volumeNo);
        // recommendPolicy is logged under the key actuallyPolicy, so search logs for that name.
        sb.append("actuallyPolicy",recommendPolicy);
        sb.appendEnd();

        return sb.toString();
    }

    public void setVStorageSupport(String vStorageSupport) {
		this.vStorageSupport = vStorageSupport;
	}

	public String getVStorageSupport() {
		return vStorageSupport;
	}


	public String getTFOGroupName() {
		return TFOGroupName;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so this plain
	 * assignment targets the field. A parameter with the exact field name would shadow it.
	 */
	public void setTFOGroupName(String tFOGroupName) {
		TFOGroupName = tFOGroupName;
	}

	public String getTFOType() {
		return TFOType;
	}

	public void setTFOType(String tFOType) {
		TFOType = tFOType;
	}

	public String getTFOStatus() {
		return TFOStatus;
	}

	public void setTFOStatus(String tFOStatus) {
		TFOStatus = tFOStatus;
	}

	public String getTFOMode() {
		return TFOMode;
	}

	public void setTFOMode(String tFOMode) {
		TFOMode = tFOMode;
	}

	public String getTFOGRole() {
		return TFOGRole;
	}

	public void setTFOGRole(String tFOGRole) {
		TFOGRole = tFOGRole;
	}

	/**
     * diskKey を設定します。
     *
     // @param diskKey diskKey
     */
	public void setDiskKey(String diskKey) {
		this.diskKey = diskKey;
	}

	/**
     * diskKey を返します。
     *
     // @return diskKey
     */
	public String getDiskKey() {
		return diskKey;
	}

	/**
     * pathSort を設定します。
     *
     // @param pathSort pathSort
     */
	public void setPathSort(int pathSort) {
		this.pathSort = pathSort;
	}

	/**
     * pathSort を返します。
     *
     // @return pathSort
     */
	public int getPathSort() {
		return pathSort;
	}

	/**
     * hostLunNoSort を設定します。
     *
     // @param hostLunNoSort hostLunNoSort
     */
	public void setHostLunNoSort(int hostLunNoSort) {
		this.hostLunNoSort = hostLunNoSort;
	}

	/**
     * hostLunNoSort を返します。
     *
     // @return hostLunNoSort
     */
	public int getHostLunNoSort() {
		return hostLunNoSort;
	}

	/**
	 * pairBoxIdを取得します。
	 * @return pairBoxId
	 */
	public String getPairBoxId() {
		return pairBoxId;
	}

	/**
	 * pairBoxIdを設定します。
	 * @param pairBoxId pairBoxId
	 */
	public void setPairBoxId(String pairBoxId) {
		this.pairBoxId = pairBoxId;
	}
    /**
     * Copies from this object into the argument, overwriting the target's values; the argument
     * must not be null. TFOMode, TFOGRole, boxId and both sort keys are not copied, so the target
     * keeps its own values for them.
     */
    public void copyDiskInfo(DiskInfoFromESX diskinfo){

        diskinfo.setName(this.name);
        diskinfo.setIdentifier(this.identifier);
        diskinfo.setModel(this.model);
        diskinfo.setRuntimeName(this.runtimeName);
        diskinfo.setPath(this.path);
        diskinfo.setStatus(this.status);
        diskinfo.setPolicy(this.policy);
        diskinfo.setRecommendPathPolicy(this.recommendPolicy);
        diskinfo.setHostLunNo(this.hostLunNo);
        diskinfo.setProductName(this.productName);
        diskinfo.setSerialNumber(this.serialNumber);
        diskinfo.setvolumeNo(this.volumeNo);
		diskinfo.setVStorageSupport(vStorageSupport);
		diskinfo.setTFOGroupName(TFOGroupName);
		diskinfo.setTFOType(TFOType);
		diskinfo.setTFOStatus(TFOStatus);
		diskinfo.setPairBoxId(pairBoxId);
		diskinfo.setDiskKey(diskKey);

	}

	/**
	 * boxIdを取得します
	 * @return boxId
	 */
	public String getBoxId() {
		return boxId;
	}

	/**
	 * boxIdを設定します
	 * @param boxId boxId
	 */
	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}
    
}
