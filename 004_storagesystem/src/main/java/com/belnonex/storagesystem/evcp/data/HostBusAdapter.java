package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter entry with its storage targets. storageTargetList starts empty, hbaFlag starts false and
 * hbaIndex starts at 0.
 */
public class HostBusAdapter {
	/** Logical device name */
	private String logicalDevice = null;
	/** Type name */
	private String type = null;
	/** WWN or IP address */
	private String wwnIpAddress = null;
	/** StorageTarget Array info */
	private List<StorageTarget> storageTargetList = new ArrayList<StorageTarget>();
	/** ServerAdapterKey */
	private String serverAdapterKey = null;
	/** HBAフラグ */
	private boolean hbaFlag = false;
	/** HBAの管理番号 */
	private int hbaIndex;

	public void setLogicalDevice(String logicalDevice) {
		this.logicalDevice = logicalDevice;
	}
	public String getLogicalDevice() {
		return logicalDevice;
	}

	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}

	public void setWwnIpAddress(String wwnIpAddress) {
		this.wwnIpAddress = wwnIpAddress;
	}
	public String getWwnIpAddress() {
		return wwnIpAddress;
	}

	public void setStorageTargetList(List<StorageTarget> storageTargetList) {
		this.storageTargetList = storageTargetList;
	}
	public List<StorageTarget> getStorageTargetList() {
		return storageTargetList;
	}
	/**
	 * Get StorageTarget info from storageTargetList.
	 * @param product 型式。 product is null, return null.
	 * @param serial シリアル。 serial is null, return null.
	 * @return StorageTarget array info. if product or serial is null or not exist target to storageTargetList, return null.
	 */
	public List<StorageTarget> getStorageTarget(String product, String serial) {
		// A null product or serial gives null, not an empty list.
		if (product == null || serial == null) {
			return null;
		}
		List<StorageTarget> reStorageTargetList = new ArrayList<StorageTarget>();
		// storageTargetList must not be null here. Every target that matches both product and
		// serial number is kept, in list order.
		for (StorageTarget storageTarget : storageTargetList) {
			if (product.equals(storageTarget.getProduct()) && serial.equals(storageTarget.getSerialNo())) {
				reStorageTargetList.add(storageTarget);
			}
		}
		// No match also gives null, so callers check for null and never receive an empty list.
		if (reStorageTargetList.isEmpty()) {
			return null;
		}
		return reStorageTargetList;
	}

	@Override
	public String toString() {
		// Only logicalDevice, type, wwnIpAddress and storageTargetList are written. The adapter
		// key, flag and index are left out.
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("logicalDevice", logicalDevice);
		sb.append("type", type);
		sb.append("wwnIpAddress", wwnIpAddress);
		sb.append("storageTargetList", storageTargetList);
		return sb.toString();
	}

	public void setServerAdapterKey(String serverAdapterKey) {
		this.serverAdapterKey = serverAdapterKey;
	}

	public String getServerAdapterKey() {
		return serverAdapterKey;
	}

	public void setHbaFlag(boolean hbaFlag) {
		this.hbaFlag = hbaFlag;
	}

	public boolean isHbaFlag() {
		return hbaFlag;
	}

	public void setHbaIndex(int hbaIndex) {
		this.hbaIndex = hbaIndex;
	}

	public int getHbaIndex() {
		return hbaIndex;
	}
}
