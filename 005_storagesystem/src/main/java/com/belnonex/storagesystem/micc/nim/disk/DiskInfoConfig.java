/*
 * Holds limits that vary by product per feature, as mutable int fields that stay zero until
 * DiskInfoAccessFactory sets them.
 */
package com.belnonex.storagesystem.micc.nim.disk;

/**
 * 製品ごとの差異を 機能単位で保持する
 * 	※　製品単位の差異は DeviceInfo クラスで保持する
 *
 */
public class DiskInfoConfig {
	/** AffinityGroup 情報の最大サイズ　*/
	private int _maxSizeOfAffinityGroup;
	/** CA Port 1 ポートに保持可能な Host Affinity（HostWWN含む） */
	private int _sizeOfHostAffinityInCAPort;


	public int getMaxSizeOfAffinityGroup() {
		return _maxSizeOfAffinityGroup;
	}
	/**
	 * No range check is made; the factory passes 132, 264 or 640 depending on the model.
	 */
	public void setMaxSizeOfAffinityGroup(int maxSizeOfAffinityGroup) {
		_maxSizeOfAffinityGroup = maxSizeOfAffinityGroup;
	}
	public int getSizeOfHostAffinityInCAPort() {
		return _sizeOfHostAffinityInCAPort;
	}
	public void setSizeOfHostAffinityInCAPort(int sizeOfHostAffinityInCAPort) {
		_sizeOfHostAffinityInCAPort = sizeOfHostAffinityInCAPort;
	}


}
