package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class has utilities for checking the progress of each action for Orca.
 * 
 *
 */
public class ProgressUtilitiesForOrca extends ProgressUtilities {

	/** Bit map for "LU Format" */
	private static final long BACKSTATUS_QF_BITMAP = 0x0100000000000000L;

	/** Bit map for "Set Table Size" */
	private static final long BACKSTATUS_TABLE_SIZE = 0x0080000000000000L;

	/** Bit map for "Set TOD" */
	private static final long BACKSTATUS_TOD = 0x0000000200000000L;

	/** Bit map for "Set BLU Resolution" */
	private static final long BACKSTATUS_BLU_RESOLUTION = 0x0000000004000000L;
	
	/** Mapping table from background status bit to NIM command code */
	Map<Long, Integer> _bgStsAndCmdCodeMap = new HashMap<>();

	/**
	 * Constructor
	 * @param deviceInfo DeviceInfo
	 */
	public ProgressUtilitiesForOrca(DeviceInfo deviceInfo) {
		super(deviceInfo);

		// The map is built per instance in the constructor. The field is package-visible and not
		// final.
		createBGStsAndCmdCodeMap();
	}

	/**
	 * Each key is a single bit, so the test (status & key) == key is true exactly when that bit is
	 * set. A key with several bits would need all of them set. None of the four BACKSTATUS bits is
	 * put here, so those tasks never appear as command codes.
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
		// This bit differs from BACKSTATUS_BLU_RESOLUTION (0x0000000004000000), which is the bit
		// used for polling.
		_bgStsAndCmdCodeMap.put(0x0000008000000000L, 0x009C);			// Set BLU Resolution
		_bgStsAndCmdCodeMap.put(0x0000004000000000L, 0x80F2);
		_bgStsAndCmdCodeMap.put(0x0000001000000000L, 0x0110);
		_bgStsAndCmdCodeMap.put(0x0000000800000000L, 0x8112);
		_bgStsAndCmdCodeMap.put(0x0000000400000000L, 0x8114);
		_bgStsAndCmdCodeMap.put(0x0000000100000000L, 0x804D);
		_bgStsAndCmdCodeMap.put(0x0000000008000000L, 0x8107);

	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.ProgressUtilities#getCmdCodeForBackgroundStatus(com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus)
	 */
	@Override
	public List<Integer> getCmdCodeForBackgroundStatus(BackgroundStatus bgStatus) {

		long backgroundStatus = bgStatus.getBackgroundStatus();

		// The list follows HashMap iteration order, not bit order. It is empty when no mapped bit
		// is set.
		List<Integer> rc = new ArrayList<>();

		// Entries list of _bgStsAndCmdCodeMap is for bit flags.
		for(Map.Entry<Long, Integer> entry: _bgStsAndCmdCodeMap.entrySet()) {

			// Is this bit flag on?
			if((backgroundStatus & entry.getKey()) == entry.getKey()) {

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

		// Only the first matching bit, in the order LU format, table size, TOD, BLU resolution, is
		// checked in one call. If none of them is set, this returns without waiting.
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
		// == Set BLU Resolution==
		else if ((flag & BACKSTATUS_BLU_RESOLUTION) == BACKSTATUS_BLU_RESOLUTION) {
			checkProgressOfSetBLUResolution();
		}
	}
}
