/*
 * Orca version of the disk helper. Its system-disk test looks the disk number up in a fixed list
 * per model instead of reading the usage bits, and everything else is inherited.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

class DiskUtilitiesForOrca extends DiskUtilities {

	private static final DiskUtilitiesForOrca INSTANCE = new DiskUtilitiesForOrca();

	private DiskUtilitiesForOrca() {
	}

	static DiskUtilitiesForOrca getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean isSystemDisk(PluInfo pluInfo, Model modelType) {
		MethodName method = new MethodName(getClass(), "isSystemDisk");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.fine(method, "start checking. " + "pluInfo=" + pluInfo
				+ ", modelType=" + modelType);
		int[] systemPLUNos;
		// Each list takes the first few numbers of the blocks starting at 0, 256, 512 and 768, or
		// of only the first two blocks for M300, M500 and M700. For example, M900 takes two per
		// block (0-1, 256-257, 512-513, 768-769), while M700 takes only 0 and 256.
		if (Model.E4K_M300.equals(modelType) || Model.E4K_M500.equals(modelType)) {
			systemPLUNos = new int[] { 0, 1, 256, 257 };
		} else if (Model.E8K_M700.equals(modelType)) {
			systemPLUNos = new int[] { 0, 256 };
		} else if (Model.E8K_M900.equals(modelType)) {
			systemPLUNos = new int[] { 0, 1, 256, 257, 512, 513, 768, 769 };
		} else if (Model.E8K_M1100.equals(modelType)) {
			systemPLUNos = new int[] { 0, 1, 2, 3, 256, 257, 258, 259, 512, 513,
					514, 515, 768, 769, 770, 771 };
		} else if (Model.E8K_M2100.equals(modelType)) {
			systemPLUNos = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 256, 257, 258, 259,
					260, 261, 262, 263, 512, 513, 514, 515, 516, 517, 518, 519, 768, 769,
					770, 771, 772, 773, 774, 775 };
		} else {
			// Any model not listed, including other Orca models and null, throws
			// IllegalArgumentException rather than returning false.
			throw new IllegalArgumentException("Invalid modelType. modelType="
					+ modelType);
		}
		boolean result = false;
		// Linear search over the list, e.g. pluNo 257 on M300 matches and returns true, while 258
		// returns false.
		for (int _pluno : systemPLUNos) {
			if (_pluno == pluInfo.getPluNo()) {
				result = true;
				manager.fine(method, "The pluInfo represents System disk."
						+ " pluNo=" + pluInfo.getPluNo());
				break;
			}
		}
		manager.fine(method, "result. isSystemDisk=" + result);
		return result;
	}
}
