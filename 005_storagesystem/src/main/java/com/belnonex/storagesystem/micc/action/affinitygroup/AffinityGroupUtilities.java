package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroupInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for Affinity Group.
 */
public class AffinityGroupUtilities {
	/** DeviceInfo. */
    private DeviceInfo _deviceInfo;
	/** All AffinityGroup infomation. Key:AffinityGroup No, Value:Affinity group information for only Affinity Group. */
    private Map<Integer, AffinityGroupInfo> _mapAgInfoOnlyAg;
    /** alias name list. */
    private List<String> _listAliasName;
    /** AbnormalParameter. */
    private static final int SC_ABNORMAL_PARAMETER = 0xE6;
	
    /**
     * Constructor.
     * @param deviceInfo DeviceInfo
     * @throws ETLException ETLException
     */
	AffinityGroupUtilities(DeviceInfo deviceInfo) throws ETLException {
		// Both reads below use the device info, so it must be set first.
		_deviceInfo = deviceInfo;
		createDiskInfoAccess();
		createMachineInfoAccess();
	}

	/**
	 * Builds the map of entries whose usage is affinity group, keyed by group number.
	 */
	private void createDiskInfoAccess() throws ETLException {
        final MethodName meth = new MethodName(getClass(), "createDiskInfoAccess");
		try {
			SupplementInfo supplementInfo = _deviceInfo.getModelSupplementInfo().getSupplementInfo();
			List<AffinityGroupInfo> agInfoList = new DiskInfoAccessFactory().create(_deviceInfo).readLunMapAll().getAffinityGroupInfoList();
			
			// Create all AffinityGroup information to AffinityGroup only.
	        _mapAgInfoOnlyAg = new HashMap<Integer, AffinityGroupInfo>();
			int startAffinityGroupNo = supplementInfo.getStartAffinityGroupNo();
			// Entries before the start number are skipped; the loop index is a list position, not
			// a group number.
			for (int i = startAffinityGroupNo; i < agInfoList.size(); i++) {
				AffinityGroupInfo audAgInfo = agInfoList.get(i);
				// 128: usage is affinity group
				if (audAgInfo.getUsage() == 128) {
					// Make the numbers relative to the start affinity group number
					// (65535 marks the end of the chain)
					if (!_deviceInfo.isOrcaj()) {
						// Example: with start number 256, an entry numbered 260 whose previous is
						// 258 becomes 4 with previous 2. The 65535 end markers are left unchanged
						// so they still end the chain. On isOrcaj the numbers are kept as read.
						audAgInfo.setAffinityGroupNo(audAgInfo.getAffinityGroupNo() - startAffinityGroupNo);
						if (audAgInfo.getPreviousAffinityGroupNo() != 65535) {
							audAgInfo.setPreviousAffinityGroupNo(audAgInfo.getPreviousAffinityGroupNo() - startAffinityGroupNo);
						}
						if (audAgInfo.getNextAffinityGroupNo() != 65535) {
							audAgInfo.setNextAffinityGroupNo(audAgInfo.getNextAffinityGroupNo() - startAffinityGroupNo);
						}
					}
					// The key is the adjusted number, so lookups by group number and by previous
					// or next number use the same base.
					_mapAgInfoOnlyAg.put(audAgInfo.getAffinityGroupNo(), audAgInfo);
				}
			}		
		} catch (NIMException e) {
            throw Nim2Etl.toETLException(meth, e);
		}
	}
	
	private void createMachineInfoAccess() throws ETLException {
		final MethodName meth = new MethodName(getClass(), "createMachineInfoAccess");
		try {
			MachineInfoAccess machineInfoAccess = new MachineInfoAccessFactory().create(_deviceInfo);
			// The alias list is indexed by volume number and is left empty on isOrca.
			if (!_deviceInfo.isOrca()) {
				// 2: alias name type
				_listAliasName = machineInfoAccess.readFriendlyName(2).getNameAsList();
			} else {
				// Alias names are not read on this model
				_listAliasName = new ArrayList<String>();
			}
			
		} catch (NIMException e) {
			// Exception handling if no AliasName is set
			if (e.getStatus() == SC_ABNORMAL_PARAMETER) {
				// If there are 0 alias name settings, create an empty list
				_listAliasName = new ArrayList<String>();
				
			} else {
	            // Any NIM status other than abnormal parameter is passed on as an ETLException.
	            throw Nim2Etl.toETLException(meth, e);
			}
		}
	}
	/**
	 * Get Affinity group information of the first Affinity group.
	 * @param agNo AffinityNo
	 * @return AffinityGroupInfo
	 * @throws ETLException Affinity group not found
	 */
	AffinityGroupInfo getFirstAffinityGroupInfo(PositiveInt agNo) throws ETLException {
        final MethodName meth = new MethodName(getClass(), "checkAgNo");
		// An unknown number raises CD_4046 instead of returning null.
		if (!_mapAgInfoOnlyAg.containsKey(agNo.intValue())) {
			throw MsgCode2Exception.toException(meth, MsgCode2Exception.MsgCode.CD_4046, new Object[]{agNo});
		}
		AffinityGroupInfo agInfo = _mapAgInfoOnlyAg.get(agNo.intValue());
		// Walks back to the head of the chain, so any member's number gives the same head.
		return getPreviousAffinityGroupInfo(agInfo);
	}
	
	/**
	 * Get previous Affinity group information.
	 * @param agInfo AffinityGroupInfo
	 * @return Previous Affinity group information
	 */
	private AffinityGroupInfo getPreviousAffinityGroupInfo(AffinityGroupInfo agInfo) {
        AffinityGroupInfo info = null;
		// 65535 as previous number marks the chain head; recursion depth equals the entry's
		// position in the chain.
		if (agInfo.getPreviousAffinityGroupNo() == 65535) {
			info = agInfo;
		} else {
			AffinityGroupInfo previousAgInfo = _mapAgInfoOnlyAg.get(agInfo.getPreviousAffinityGroupNo());
			info = getPreviousAffinityGroupInfo(previousAgInfo);
		}
		return info;
	}
	
	/**
	 * Get the first AffinityGroupInfo of all Affinity groups.
	 * @return List of first Affinity group information
	 */
	List<AffinityGroupInfo> getFiratAffinityGroupInfo() {
		// Heads are entries with no previous group; they come in HashMap order, so callers must
		// sort them.
		List<AffinityGroupInfo> list = new ArrayList<AffinityGroupInfo>();
		for (AffinityGroupInfo agInfo : _mapAgInfoOnlyAg.values()) {
			if (agInfo.getPreviousAffinityGroupNo() == 65535 ) {
				list.add(agInfo); 
			}
		}
		return list;
	}
	
	/**
	 * Returns the Affinity group information of the Affinity group and the subsequent concatenated Affinity group.
	 * @param affinityGroupInfo Affinity group information linked next
	 * @return Connected Affinity group information list
	 */
	List<AffinityGroupInfo> getConcatenateAgInfo(AffinityGroupInfo affinityGroupInfo) {
		List<AffinityGroupInfo> list = new ArrayList<AffinityGroupInfo>();
		list.add(affinityGroupInfo);
		makeChain(list);
		
		return list;
	}
	
	/**
	 * Add Next AffinityGroupInfo to the list.
	 * @param list List of Affinity group information
	 */
	private void makeChain(List<AffinityGroupInfo> list) {
		// Get the last AffinityGroupInfo
		AffinityGroupInfo lastMember = list.get(list.size() -1);
		// Follows next links until 65535; starting from a non-head entry leaves out the earlier
		// members.
		if (lastMember.getNextAffinityGroupNo() != 65535) {
			list.add(_mapAgInfoOnlyAg.get(lastMember.getNextAffinityGroupNo()));
			//List chain processing continues
			makeChain(list);
		}
	}
	
	/**
	 * Get alias name from alias name list.
	 * @param volumeNo Volume number
	 * @return alias name
	 */
	String getAliasName(int volumeNo) {
		// Volume numbers beyond the alias list give an empty name, which is always the case when
		// the list is empty.
		if (volumeNo >= _listAliasName.size()) {
			// Return empty string if there is no range
			return "";
		} else {
			return _listAliasName.get(volumeNo);
		}
	}
}
