/*
 * Gives a CopyTableSize as strings: the table size in MB and the resolution, with the wrapped
 * object available unchanged.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.CopyTableSize;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

public class CopyTableSizeLegacy {

	private CopyTableSize _value;


	public CopyTableSizeLegacy(final CopyTableSize size) {
		_value = size;
	}


	public String getTableSize() {
		PositiveInt tableSizeMb = null;
		final Size tableSize = _value.getTableSize();
		// A null Size skips the MB conversion, and the null goes to the helper to get its default.
		if (tableSize != null) {
			tableSizeMb = tableSize.getMBValue();
		}
		return LegacyUtil.toStringDefaultUnknown(tableSizeMb);
	}


	public String getResolution() {
		return LegacyUtil.toStringDefaultUnknown(_value.getResolution());
	}


	public CopyTableSize getCopyTableSize() {
		return _value;
	}

}
