package com.belnonex.storagesystem.micc;

/**
 * Catalog limits for a device; DeviceInfoImpl holds one and returns it from getCatalogSpec.
 */
public interface CatalogSpec {

	/**
	 * ボリューム規定数の定数を返します。
	 *
	 * @return ボリューム規定数
	 */
	int getVolumeMaxCount();
}
