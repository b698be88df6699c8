/*
 * Supplies the array-specific steps of the reset-group function. It reads group info with the 4040
 * command and applies the checkbox selection through the 000F, 8041, 004F and 00AE commands in
 * that order. It also provides port info and command locking on the array address. Group info and
 * port info are cached in fields after the first read, so one instance issues each read once.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;

public class OrcaResetGroup extends  AbstractResetGroup{

	/*****************************************************
	 * Constructor
	 *****************************************************/
	public OrcaResetGroup(ParameterParser paramParser) throws ETLException {
		super(paramParser);
	}

	protected CMD_4040.ResetGroupInfo getResetGroupInfo() throws ETLException{
		final String METHOD_NAME = "getResetGroupInfo";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);
		// Cached after the first read; later calls return the same object even if the array
		// changes in between.
		if( groupInfo == null ){
			OrcaCMD_4040 cmd4040 = new OrcaCMD_4040(address);
			groupInfo = cmd4040.getResetGroupInfo();
		}
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{groupInfo}, TraceTool.TRACE_LEVEL_FUNCTION);
		return groupInfo;
	}
	
	/**
	 * The selection is copied into the demander before the 8041 command is built, and the
	 * configuration-change check runs before that command, then the progress check and 00AE
	 * follow.
	 */
	protected void setResegGroupExec(boolean[][] checkBoxList) throws ETLException
	{
		final String METHOD_NAME = "setResegGroupExec";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{checkBoxList}, TraceTool.TRACE_LEVEL_FUNCTION);
		
		OrcaCMD_8041Demander cmd8041Demander = new OrcaCMD_8041Demander();
		cmd8041Demander.setGroupList(checkBoxList);
		
                OrcaCMD_000F.checkConfigurationChange(address);
                
                OrcaCMD_8041 cmd8041 = new OrcaCMD_8041(this.address, cmd8041Demander);
                // 32833 is the command code 0x8041
                OrcaCMD_004F.checkProgress(this.address, 32833);
                OrcaCMD_00AE cmd00AE = new OrcaCMD_00AE(address);
		
		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION);
		return;
	}

	protected CAInfo getCAInfo() throws ETLException{
		// Built once per instance and reused.
		if( cainfo != null ){
			return cainfo;
		}
		cainfo = new OrcaCAInfo(address);
		return cainfo;
	}

	protected int commandLock() throws ETLException{
                return OrcaLock.commandLock(address);
	}

	protected void commandUnLock(int hLock) throws ETLException{
                OrcaLock.commandUnLock(address, hLock);
	}

	/*****************************************************
	 * Member Variable
	 *****************************************************/
	private CMD_4040.ResetGroupInfo groupInfo = null;
	private OrcaCAInfo cainfo;
}
