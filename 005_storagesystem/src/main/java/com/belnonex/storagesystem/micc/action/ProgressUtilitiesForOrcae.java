package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class has utilities for checking the progress of each action for Orcae.
 * 
 *
 */
public class ProgressUtilitiesForOrcae extends ProgressUtilities {

	/** Bit map for "LU Format" */
	private static final long BACKSTATUS_QF_BITMAP = 0x0100000000000000L;

	/** Bit map for "Change Table Size" */
	private static final long BACKSTATUS_TABLE_SIZE = 0x0080000000000000L;

	/** Bit map for "Set TOD" */
	private static final long BACKSTATUS_TOD = 0x0000000200000000L;

	/** Bit map for "Set BLU resolution" */
	private static final long BACKSTATUS_BLU_RESOLUTION = 0x0000000004000000L;

	/** Mapping table from background status bit to NIM command code */
	Map<Long, Integer> _bgStsAndCmdCodeMap = new HashMap<Long, Integer>();

	/**
	 * Constructor
	 * @param deviceInfo DeviceInfo
	 */
	public ProgressUtilitiesForOrcae(DeviceInfo deviceInfo) {
		// The map is built per instance. Unlike the Orca table, it adds the Micons entries in the
		// low 32 bits.
		super(deviceInfo);

		createBGStsAndCmdCodeMap();
	}

	/**
	 * The NIM SIM and set-internal entries are the same as the Orca table. Each key is a single
	 * bit, and none of them equals one of the four BACKSTATUS bits, so those tasks are never
	 * listed as command codes.
	 */
	private void createBGStsAndCmdCodeMap() {

		// ========================================================================================
		// NIM SIM
		// ========================================================================================

		_bgStsAndCmdCodeMap.put(0x0040000000000000L, 0x00F0);			// QDP diagnosis
		_bgStsAndCmdCodeMap.put(0x0001000000000000L, 0x803D);
		_bgStsAndCmdCodeMap.put(0x0000800000000000L, 0x00F5);			// Flash-ROM write

		// ========================================================================================
		// NIM set internal
		// ========================================================================================

		_bgStsAndCmdCodeMap.put(0x0000200000000000L, 0x8030);
		_bgStsAndCmdCodeMap.put(0x0000100000000000L, 0x8031);
		_bgStsAndCmdCodeMap.put(0x0000080000000000L, 0x8032);
		_bgStsAndCmdCodeMap.put(0x0000040000000000L, 0x8033);
		_bgStsAndCmdCodeMap.put(0x0000020000000000L, 0x8034);
		_bgStsAndCmdCodeMap.put(0x0000010000000000L, 0x0058);			// Set EC Resolution
		_bgStsAndCmdCodeMap.put(0x0000008000000000L, 0x009C);			// Set BLU Resolution
		_bgStsAndCmdCodeMap.put(0x0000004000000000L, 0x80F2);
		_bgStsAndCmdCodeMap.put(0x0000001000000000L, 0x0110);
		_bgStsAndCmdCodeMap.put(0x0000000800000000L, 0x8112);
		_bgStsAndCmdCodeMap.put(0x0000000400000000L, 0x8114);
		_bgStsAndCmdCodeMap.put(0x0000000100000000L, 0x804D);
		_bgStsAndCmdCodeMap.put(0x0000000008000000L, 0x8107);

		// ========================================================================================
		// Micons
		// ========================================================================================

		_bgStsAndCmdCodeMap.put(0x0000000000200000L, 0x81B4);
		_bgStsAndCmdCodeMap.put(0x0000000000100000L, 0x81B5);
		_bgStsAndCmdCodeMap.put(0x0000000000080000L, 0x81B6);
		_bgStsAndCmdCodeMap.put(0x0000000000040000L, 0x81B7);
		_bgStsAndCmdCodeMap.put(0x0000000000020000L, 0x81B8);
		_bgStsAndCmdCodeMap.put(0x0000000000010000L, 0x81B9);
		_bgStsAndCmdCodeMap.put(0x0000000000008000L, 0x81BA);
		_bgStsAndCmdCodeMap.put(0x0000000000004000L, 0x81BB);
		_bgStsAndCmdCodeMap.put(0x0000000000001000L, 0x8118);
		_bgStsAndCmdCodeMap.put(0x0000000000000100L, 0x81C2);

	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.ProgressUtilities#getCmdCodeForBackgroundStatus(com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus)
	 */
	@Override
	public List<Integer> getCmdCodeForBackgroundStatus(BackgroundStatus bgStatus) {
		long backgroundStatus = bgStatus.getBackgroundStatus();

		// The order of the result follows HashMap iteration, not bit order. The list is empty when
		// no mapped bit is set.
		List<Integer> rc = new ArrayList<Integer>();

		// Entries list of _bgStsAndCmdCodeMap is for bit flags.
		for(Map.Entry<Long, Integer> entry: _bgStsAndCmdCodeMap.entrySet()) {

			// Is this bit flag on?
			if((backgroundStatus & entry.getKey()) == entry.getKey()) {
				// A status with several mapped bits set yields one code per bit, so the list can
				// hold several entries.
				rc.add(entry.getValue());
			}
		}

		return rc;
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.ProgressUtilities#checkProgressByIndividualCommand(com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus)
	 */
	@Override
	public void checkProgressByIndividualCommand(BackgroundStatus bgStatus) throws ETLException {

		// As in the Orca version, only the first matching bit is checked in this call: LU format,
		// then table size, TOD, and BLU resolution. The Micons bits are not checked here. If none
		// of the four is set, nothing waits.
		long flag = bgStatus.getBackgroundStatus();

		// ----------------------------------------
		// Check the background status individually
		// ----------------------------------------

		// == LU Format ==
		if ((flag & BACKSTATUS_QF_BITMAP) == BACKSTATUS_QF_BITMAP) {
			checkProgressOfLUFormat();
		}
		// == Change Table Size ==
		else if ((flag & BACKSTATUS_TABLE_SIZE) == BACKSTATUS_TABLE_SIZE) {
			checkProgressOfSetTableSize();
		}
		// == Set TOD ==
		else if ((flag & BACKSTATUS_TOD) == BACKSTATUS_TOD) {
			checkProgressOfSetTod();
		}
		// == Set BLU Resolution ==
		else if ((flag & BACKSTATUS_BLU_RESOLUTION) == BACKSTATUS_BLU_RESOLUTION) {
			checkProgressOfSetBLUResolution();
		}
	}
}
