/*
 * Orcae version of the disk helper. Its system-disk test looks the disk number up in a fixed list
 * per Orcae model instead of reading the usage bits, and everything else is inherited.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

class DiskUtilitiesForOrcae extends DiskUtilities {

	private static final DiskUtilitiesForOrcae INSTANCE = new DiskUtilitiesForOrcae();

	private DiskUtilitiesForOrcae() {
	}

	static DiskUtilitiesForOrcae getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean isSystemDisk(PluInfo pluInfo, Model modelType) {
		MethodName method = new MethodName(getClass(), "isSystemDisk");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.fine(method, "start checking. " + "pluInfo=" + pluInfo
				+ ", modelType=" + modelType);
		int[] systemPLUNos;
		// Each list takes the first few numbers of blocks of 256. For example, M1200 takes four
		// per block (0-3, 256-259, 512-515, 768-771), while M800 takes only 0 and 256.
		if (Model.E4K_M400.equals(modelType) || Model.E4K_M600.equals(modelType)) {
			systemPLUNos = new int[] { 0, 1, 256, 257 };
		} else if (Model.E8K_M800.equals(modelType)) {
			systemPLUNos = new int[] { 0, 256 };
		} else if (Model.E8K_M1200.equals(modelType)) {
			systemPLUNos = new int[] { 0, 1, 2, 3, 256, 257, 258, 259, 512, 513,
					514, 515, 768, 769, 770, 771 };
		} else if (Model.E8K_M2200.equals(modelType)) {
			systemPLUNos = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 256, 257, 258, 259,
					260, 261, 262, 263, 512, 513, 514, 515, 516, 517, 518, 519, 768, 769,
					770, 771, 772, 773, 774, 775 };
		} else {
			// Any model not listed, including Orca models and null, throws
			// IllegalArgumentException rather than returning false.
			throw new IllegalArgumentException("Invalid modelType. modelType="
					+ modelType);
		}
		boolean result = false;
		// Linear search over the list, e.g. pluNo 1 is a system disk on M400 but not on M800,
		// whose list is only {0, 256}.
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
