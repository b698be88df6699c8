/*
 * isNoCommit returns false for every index whose remainder by 256 is 255 (255, 511, ...) and for
 * the last index (total minus one), and true otherwise.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

public class NOrcaVolumeSetUtilities {
	private static final int MAX_CREATE_COUNT = 256;

	boolean isNoCommit(int volumeNumber, int totalVolumeNumber) {
		boolean isTransferNo = volumeNumber % MAX_CREATE_COUNT == (MAX_CREATE_COUNT - 1);
		boolean isFirstVolume = volumeNumber == (totalVolumeNumber - 1);
		return !isTransferNo && !isFirstVolume;
	}
}
