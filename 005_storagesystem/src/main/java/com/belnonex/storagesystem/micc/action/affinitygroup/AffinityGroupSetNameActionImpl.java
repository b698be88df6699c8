package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AffinityGroupInformation;
import com.belnonex.storagesystem.micc.action.AffinityGroupInformationFactory;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.AffinityGroup;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Updates the name of the affinity group.
 */
public class AffinityGroupSetNameActionImpl extends BaseUpdateAction implements AffinityGroupSetNameAction {
	/** Name of name parameter. */
	private static final String PARM_NAME = "name";
	/** Name of affinity_no parameter. */
	private static final String PARM_AFFINITY_NO = "affinity_no";
	/** function name. */
	private static final String FUNC_NAME = "AffinityGroup";

	/** affinity group list. */
	private List<AffinityGroup> _affinityGroupList;
    /** ParameterUtilities class instance. */
    private ParameterUtilities _paramUtil;
	/** DeviceInfo class instance. */
	private DeviceInfo _deviceInfo;
	/** Affinity group information. */
    private AffinityGroupInformation _affinityGroupInformation;
	
	@Override
	public void setName(List<AffinityGroup> affinityGroupList) throws ETLException {
		// Renaming is only supported on the isOrcae and isOrcaj3 models; any other device is
		// rejected before anything is read from it.
		if (!(getDeviceInfo().isOrcae() || getDeviceInfo().isOrcaj3())) {
			throw MsgCode2Exception.unsupportedType(FUNC_NAME);
		}
		_affinityGroupList = affinityGroupList;
		
        _paramUtil = ParameterUtilities.getInstance();
        _deviceInfo = getDeviceInfo();
        // The information object is created for this device, and checkParameters takes its name
        // length limits from it, so it must exist before checkParameters runs.
        _affinityGroupInformation = AffinityGroupInformationFactory.getInstance().create(_deviceInfo);
    	
        // Input is checked before the lun map is read, so bad parameters fail without reading the
        // device.
        checkParameters();
        LunMap lunMap = _affinityGroupInformation.readLunMap();
        _affinityGroupInformation.checkAffinityGroupExist(lunMap, affinityGroupList);
        _affinityGroupInformation.checkAffinityGroupConcatenation(lunMap, affinityGroupList);
        _affinityGroupInformation.checkDuplicationAffinityGroupName(lunMap, affinityGroupList);
        // The existence, concatenation and duplicate-name checks all run against the same lun map
        // before anything is changed; the names are then set on that map and written back in one
        // write.
        checkConfigurationChange();
        _affinityGroupInformation.setAffinityGrouName(lunMap, affinityGroupList);
        _affinityGroupInformation.writeLunMap(lunMap);
        checkProgress(32823);
        updateConfiguration();
	}
	
	/**
	 * Checks that the list and every element are present, that each element has a number and a
	 * name, that numbers are unique, that each name is printable ASCII within the device's length
	 * range, and that non-empty names are unique.
	 */
	private void checkParameters() throws ETLException {
		// Checks whether a named parameter is set
		_paramUtil.checkRequiredParam(PARM_AFFINITY_NO, _affinityGroupList);

		// Check that the list has no null elements
		_paramUtil.checkNoNullElements(PARM_AFFINITY_NO, _affinityGroupList);

		// list for duplicate check
		List<PositiveInt> paramAgNoList = new ArrayList<PositiveInt>();
		List<String> paramAgNameList = new ArrayList<String>();

		// for list
		for(AffinityGroup affinityGroup : _affinityGroupList) {
			PositiveInt agNo = affinityGroup.getAffinityGroupNo();
			String agName = affinityGroup.getAffinityGroupName();

			// Check parameters that are not specified
			_paramUtil.checkRequiredParam(PARM_AFFINITY_NO, agNo);

			_paramUtil.checkRequiredParam(PARM_NAME, agName);

			paramAgNoList.add(agNo);
			paramAgNameList.add(agName);
		}

		//duplicate check
		_paramUtil.checkDuplication(PARM_AFFINITY_NO, paramAgNoList);

		// Gets the valid range of the affinity group name
		int minLen = _affinityGroupInformation.getMinLenOfAffinityGroupName();
		int maxLen = _affinityGroupInformation.getMaxLenOfAffinityGroupName();

		// Check whether it is printable ASCII within the valid length range
		for (String agName : paramAgNameList) {
			if (!_paramUtil.isPrintableAsciiString(agName, minLen, maxLen)) {
				throw ParameterExceptionCreator.invalidFormat(PARM_NAME, agName);
			}
		}

		// Duplicate check excluding empty names
		List<String> modifiedAgNameList = new ArrayList<String>();

		// Empty names are left out of the duplicate check, so several groups may be given an empty
		// name in one call, while two equal non-empty names are rejected.
		for (String agName : paramAgNameList) {
			if (!agName.equals("")) {
				modifiedAgNameList.add(agName);
			}
		}

		_paramUtil.checkDuplication(PARM_NAME, modifiedAgNameList);
	}
}
