/*
 * Turns a device's 64-bit background status word into the work to track for Orcaj3 models. The
 * constructor fills a table of twenty single-bit masks mapped to command codes, including volume
 * integration and RAID0 create and delete bits. getCmdCodeForBackgroundStatus reports the code of
 * each mapped bit that is set. checkProgressByIndividualCommand picks one inherited progress check
 * from four bits that are kept out of the table.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProgressUtilitiesForOrcaj3 extends ProgressUtilities {
	/**
	 * Masks tested as (bits & mask) == mask in checkProgressByIndividualCommand. None of them is a
	 * key in the command-code table, so these bits never add codes to
	 * getCmdCodeForBackgroundStatus results.
	 */
	private static final long BACKSTATUS_QF_BITMAP							= 0x0100000000000000L;
	private static final long BACKSTATUS_TABLE_SIZE							= 0x0080000000000000L;
	private static final long BACKSTATUS_TOD								= 0x00000000200000000L;
	private static final long BACKSTATUS_BLU_RESOLUTION						= 0x0000000004000000L;
	
	/**
	 * The constructor fills it with single-bit keys and this class only reads it afterwards.
	 * Adding a background operation means adding one put with its bit and command code.
	 */
	Map<Long, Integer> _bgStsAndCmdCodeMap = new HashMap<Long, Integer>();
	
	public ProgressUtilitiesForOrcaj3(DeviceInfo deviceInfo) {
		super(deviceInfo);
		createBGStsAndCmdCodeMap();
	}

	// background status bit -> command code
	private void createBGStsAndCmdCodeMap() {
		_bgStsAndCmdCodeMap.put(0x0040000000000000L, 240);			// LOGICAL_VOLUME_INTEGRATION
		_bgStsAndCmdCodeMap.put(0x0001000000000000L, 32829);		// RAIDGROUP_SYSTEM_AREA_SETUP
		_bgStsAndCmdCodeMap.put(0x0000800000000000L, 245);			// LOGICAL_DEVICE_FORMAT
		_bgStsAndCmdCodeMap.put(0x0000200000000000L, 32816);		// RAIDGROUP_CREATE
		_bgStsAndCmdCodeMap.put(0x0000100000000000L, 32817);		// RAIDGROUP_DELETE
		_bgStsAndCmdCodeMap.put(0x0000080000000000L, 32818);		// RAIDGROUP_RECONSTRUCTION
		_bgStsAndCmdCodeMap.put(0x0000040000000000L, 32819);		// RAIDGROUP_CHANGE
		_bgStsAndCmdCodeMap.put(0x0000020000000000L, 32820);		// RAIDGROUP_CORRECT
		_bgStsAndCmdCodeMap.put(0x0000010000000000L, 88);			// LOGICAL_DEVICE_INIT
		_bgStsAndCmdCodeMap.put(0x0000008000000000L, 156);			// LOGICAL_DEVICE_CHANGE
		_bgStsAndCmdCodeMap.put(0x0000004000000000L, 33010);		// LOGICAL_DEVICE_DChangeQf
		_bgStsAndCmdCodeMap.put(0x0000001000000000L, 272);			// QF_QUIET_FORMAT
		_bgStsAndCmdCodeMap.put(0x0000000800000000L, 33042);		// RAIDGROUP_COLLECTION
		_bgStsAndCmdCodeMap.put(0x0000000400000000L,  33044);		// RAIDGROUP_POWER_OFF
		_bgStsAndCmdCodeMap.put(0x0000000100000000L, 32845);		// ZEROFORMAT
		_bgStsAndCmdCodeMap.put(0x0000000080000000L, 32915);		// DISKCOPY
		_bgStsAndCmdCodeMap.put(0x0000000040000000L, 32916);		// REMOTECOPY
		_bgStsAndCmdCodeMap.put(0x0000000008000000L, 33031);		// COPY_WRITE_ACTIVE
		_bgStsAndCmdCodeMap.put(0x0000000000400000L, 33152);		// SS_RAID0_CREATE
		_bgStsAndCmdCodeMap.put(0x0000000000200000L, 33153);		// SS_RAID0_DELETE
	}

	/**
	 * Returns a fresh list for each call. It is empty, never null, when no mapped bit is set, for
	 * example when the status word is 0.
	 */
	@Override
	public List<Integer> getCmdCodeForBackgroundStatus(BackgroundStatus bgStatus) {
		long bgStatusBits = bgStatus.getBackgroundStatus();
		List<Integer> resultCmdCodes = new ArrayList<Integer>();
		Map.Entry<Long, Integer> entry;
		// Entry order comes from HashMap iteration, so the result list order is unspecified. For
		// example, status 0x0040000000600000L matches 0x0040000000000000L, 0x0000000000400000L and
		// 0x0000000000200000L, giving 240, 33152 and 33153 in some order.
		for (Iterator<Map.Entry<Long, Integer>> it = _bgStsAndCmdCodeMap.entrySet().iterator(); it.hasNext();) {
			entry = it.next();
			if ((bgStatusBits & entry.getKey()) == entry.getKey()) {
				resultCmdCodes.add(entry.getValue());
			}
		}
		return resultCmdCodes;
	}

	/**
	 * Because of the else-if chain, at most one check runs, chosen by priority QF_BITMAP, then
	 * TABLE_SIZE, TOD and BLU_RESOLUTION. If TABLE_SIZE and BLU_RESOLUTION are both set, only
	 * checkProgressOfSetTableSize runs. Any ETLException it raises reaches the caller.
	 */
	@Override
	public void checkProgressByIndividualCommand(BackgroundStatus bgStatus) throws ETLException {
		long bgStsbits = bgStatus.getBackgroundStatus();
		
		// CMD_BACKSTATUS_QF_BITMAP
		if ((bgStsbits & BACKSTATUS_QF_BITMAP) == BACKSTATUS_QF_BITMAP) {
			this.checkProgressOfLUFormat();
		}
		// CMD_BACKSTATUS_TABLE_SIZE
		else if ((bgStsbits & BACKSTATUS_TABLE_SIZE) == BACKSTATUS_TABLE_SIZE) {
			this.checkProgressOfSetTableSize();
		}
		// CMD_BACKSTATUS_TOD
		else if ((bgStsbits & BACKSTATUS_TOD) == BACKSTATUS_TOD) {	
			this.checkProgressOfSetTod();
		}
		// CMD_BACKSTATUS_BLU_RESOLUTION
		else if ((bgStsbits & BACKSTATUS_BLU_RESOLUTION) == BACKSTATUS_BLU_RESOLUTION) {	
			this.checkProgressOfSetBLUResolution();
		}
	}
}
