/*
 * Mutable holder for the volume limit that CatalogSpec exposes; the count stays 0 until
 * setVolumeMaxCount is called.
 */
package com.belnonex.storagesystem.micc;

public class CatalogSpecImple implements CatalogSpec{
	
	/** ボリューム規定数 */
	private int volumeMaxCount;

	@Override
	public int getVolumeMaxCount() {
		return volumeMaxCount;
	}

	public void setVolumeMaxCount(int volumeMaxCount) {
		this.volumeMaxCount = volumeMaxCount;
	}
	

}
