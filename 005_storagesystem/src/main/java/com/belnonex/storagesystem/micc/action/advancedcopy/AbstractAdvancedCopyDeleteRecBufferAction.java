package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.copy.data.AdvancedCopyStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.RecSessionList;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * Implements: Delete REC consistency buffer action
 */
public abstract class AbstractAdvancedCopyDeleteRecBufferAction 
	extends BaseUpdateAction implements AdvancedCopyDeleteRecBufferAction {

	/**
	 * Parameter name reported in error messages about a missing, invalid or unregistered
	 * partition.
	 */
	protected static final String PARAM_PARTITION_NO = "partition";

	/**
	 * Deletes the REC consistency buffer of the given partition. Model and license are checked
	 * before the parameter, so their errors take precedence over a missing partition. Every check
	 * runs before the buffer is written, so a failed check changes nothing on the device.
	 */
	@Override
	public void deleteRECBuffer(PositiveInt partitionNo) throws ETLException {

		//Create instances needed for implementation
		AdvancedCopyUtilitiesFactory advancedCopyUtilitiesFactory = 
			new AdvancedCopyUtilitiesFactory(getDeviceInfo());
		AdvancedCopyUtilities advancedCopyUtilities = advancedCopyUtilitiesFactory.createInstance();

		//Check advanced copy REC support model and license option
		advancedCopyUtilities.requiredRECSupportModel();
		advancedCopyUtilities.requiredAdvancedCopyLicense();
		
		//Check required parameters
		checkParameters(partitionNo);
		
		//Get the advanced copy status
		AdvancedCopyStatus advancedCopyStatus = advancedCopyUtilities.getAdvancedCopyStatus();

		//Get the REC session list
		RecSessionList recSessionList = advancedCopyUtilities.getRecSessionList();

		//Check the REC consistency buffer is registered
		checkRECBufferRegistered(advancedCopyUtilities, partitionNo, advancedCopyStatus);

		//Check the REC session is close/cancel/suspend status
		String remoteBoxID = advancedCopyUtilities.getRecBufferRemoteBoxId(partitionNo, advancedCopyStatus);
		// The remote box is taken from the buffer's stored status, not from a caller parameter.
		advancedCopyUtilities.checkRecSessionSuspended(remoteBoxID, recSessionList);

		//Get buffer group ID
		int bufGrpNo = advancedCopyUtilities.getRecBufferGroupID(partitionNo, advancedCopyStatus);
		RECConsistencyBuffer recConsistencyBuffer = createRECConsistencyBuffer(bufGrpNo);

		checkConfigurationChange();

		//Delete REC consistency buffer
		advancedCopyUtilities.setRECConsistencyBuffer(recConsistencyBuffer);
		
		//Check progress
		checkProgress(240);

		updateConfiguration();
	}

	/**
	 * Supplies the entry written for buffer group bufGrpNo; the delete is carried out by writing
	 * this entry.
	 */
	protected abstract RECConsistencyBuffer createRECConsistencyBuffer(int bufGrpNo);

	private void checkRECBufferRegistered(
			AdvancedCopyUtilities advancedCopyUtilities,
			PositiveInt partitionNo, AdvancedCopyStatus advancedCopyStatus) 
					throws ETLException {
		
		MethodName methodName = 
			new MethodName(this.getClass(), "checkRECBufferRegistered");
		
		// An unregistered partition throws CD_4154 with the parameter name and value.
		if (!advancedCopyUtilities.isRECBufferRegistered(partitionNo, advancedCopyStatus)) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4154, 
					new Object[] {PARAM_PARTITION_NO, partitionNo});
		}
	}
	
	private void checkParameters(PositiveInt partitionNo) throws ETLException {
		
		//Check the parameter partition is specified
		ParameterUtilities.getInstance().checkRequiredParam(PARAM_PARTITION_NO, partitionNo);
		
		//Check the parameter partition is valid
		validatePartitionNo(partitionNo);
	}

	/**
	 * Range rules for the partition number belong to each subclass; this runs after the presence
	 * check.
	 */
	protected abstract void validatePartitionNo(PositiveInt partitionNo) throws ETLException;
}
