/*
 * Carries the optional group-number filter for show tfo-groups; null or empty means no filter.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.data;

public class ShowTFOGroupsParam {
	private String _tfog_numbers;

	public String getTfogNumbers() {
		return _tfog_numbers;
	}

	public void setTfogNumbers(String tfogNumbers) {
		_tfog_numbers = tfogNumbers;
	}

}
