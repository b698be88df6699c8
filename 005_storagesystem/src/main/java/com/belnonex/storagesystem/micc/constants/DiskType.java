/*
 * Lists disk types; toString returns each type's display label, which can differ from the constant
 * name, as TYPE_SSD prints "SAS-SSD".
 */
package com.belnonex.storagesystem.micc.constants;

public enum DiskType {
	/** FC */
	TYPE_FC("FC"),
	/** SAS */
	TYPE_SAS("SAS"),
	/** SATA */
	TYPE_SATA("SATA"),
	/** SSD */
	TYPE_SSD("SAS-SSD"),
	/** NVMe-SSD */
	TYPE_NVME_SSD("NVMe-SSD"),
	/** NVMe-SSD-SED */
	TYPE_NVME_SSD_SED("NVMe-SSD-SED"),
	/** SED-SAS */
	TYPE_SED_SAS("SED-SAS"),
	/** SED-SSD */
	TYPE_SED_SSD("SED-SSD");

	private String _text;

	private DiskType(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
