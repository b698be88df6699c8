package com.belnonex.storagesystem.micc.norca.action.sdp;

import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.SDPE;

/**
 * This class provides utility methods for NOrca.
 * 
 */
class NOrcaSDPUtilities {

	private static final int ENCRYPTION_STATUS_NON_ENC = 0;

	private static final int ENCRYPTION_STATUS_ENC = 1;

	private static final int ENCRYPTION_STATUS_UNDER_ENC = 2;

	private static final int ENCRYPTION_STATUS_UNDER_DEC = 3;

	private static final int ENCRYPTION_STATUS_UNDER_CHANGE_KEY = 4;

	private static final int ENCRYPTION_STATUS_SED_ENC = 0x80;

	/**
	 * Converts volume type code to volume type name.
	 * 
	 * @param type
	 *            volume type code
	 * @return volume type name
	 */
	String toVolumeType(int type) {
		String volumeType = null;
		// Only code 7 is mapped. Every other code returns null.
		switch (type) {
		case 7:
			volumeType = "SDPV";
			break;
		}
		return volumeType;
	}

	/**
	 * Converts reserved deletion value to reserved deletion name.
	 * 
	 * @param value
	 *            reserved deletion value
	 * @return reserved deletion name
	 */
	String toReservedDeletion(int value) {
		String deletion = null;
		// Only value 1 is mapped. Every other value returns null, including 255, which
		// isValidReservedDeletion accepts.
		switch (value) {
		case 1:
			deletion = "Yes";
			break;
		}
		return deletion;
	}

	/**
	 * Check whether a value is valid for deleting reservation.
	 * 
	 * @param value
	 *            a value
	 * @return true if a value is valid, false otherwise.
	 */
	boolean isValidReservedDeletion(int value) {
		boolean isValid = false;
		// Only 255 and 1 are accepted.
		switch (value) {
		case 255:
		case 1:
			isValid = true;
			break;
		}
		return isValid;
	}

	/**
	 * Converts from encryption status to encryption.
	 * 
	 * @param status
	 *            encryption status
	 * @return encryption
	 */
	Encryption toEncryption(int status) {
		Encryption encryption = null;
		// States that are still changing (encrypting, decrypting or changing key) count as OFF.
		// Only fully encrypted states, including the 0x80 status, count as ON. Any other status
		// returns null.
		switch (status) {
		case ENCRYPTION_STATUS_NON_ENC:
		case ENCRYPTION_STATUS_UNDER_ENC:
		case ENCRYPTION_STATUS_UNDER_DEC:
		case ENCRYPTION_STATUS_UNDER_CHANGE_KEY:
			encryption = Encryption.OFF;
			break;
		case ENCRYPTION_STATUS_ENC:
		case ENCRYPTION_STATUS_SED_ENC:
			encryption = Encryption.ON;
			break;
		}
		return encryption;
	}

	/**
	 * Converts an integer value to {@link SDPE}.
	 * 
	 * @param resolution
	 *            an integer value
	 * @return SDPE
	 */
	SDPE toSDPE(int resolution) {
		SDPE sdpe = null;
		// Only 1, 2 and 4 are mapped. The LOWER variants are never produced here, and any other
		// value returns null.
		switch (resolution) {
		case 1:
			sdpe = SDPE.SDPE_1GB;
			break;
		case 2:
			sdpe = SDPE.SDPE_2GB;
			break;
		case 4:
			sdpe = SDPE.SDPE_4GB;
			break;
		}
		return sdpe;
	}
}
