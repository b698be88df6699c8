/*
 * Takes a volume number and a size string, parsing the size into a Size when it is set.
 * buildExpansionTPV then copies both into a new ExpansionTPV.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.data.ExpansionTPV;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

public class VolumeSetExpandBuilder {

	private PositiveInt _volNo;

	private Size _size;

	public void setVolumeNo(PositiveInt volumeNo) {
		_volNo = volumeNo;
	}

	public void setSize(String size) {
		_size = new Size(size);
	}

	public ExpansionTPV buildExpansionTPV() {
		final ExpansionTPV tpv = new ExpansionTPV();
		tpv.setSize(_size);
		tpv.setVolumeNo(_volNo);

		return tpv;
	}

}
