/*
 * Lists expansion disk types with mostly space-separated labels, so SED_SSD prints "SAS SSD SED",
 * unlike the hyphenated labels in DiskType.
 */
package com.belnonex.storagesystem.micc.constants;

public enum ExpansionDiskType {
	SAS("SAS"),SATA("SATA"),SSD("SAS SSD"),NVME_SSD("NVMe SSD"),SED_SAS("SED SAS"),SED_SSD("SAS SSD SED"),NVME_SSD_SED("NVMe SSD SED"),FC("FC"),SED_FC("SED-FC");
	private String _text;

	private ExpansionDiskType(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
