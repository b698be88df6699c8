/*
 * Provides the Orcaj3 device operations for reset groups. Reset group information and CA info are
 * each read from the device once and cached for the object's lifetime. Applying a selection
 * follows a fixed order: check that a configuration change is allowed, send the 8041 command built
 * from the boolean group matrix, wait for progress, then send the apply command. Locking delegates
 * to the shared Orcaj3 command lock.
 */
package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;
import com.belnonex.storagesystem.func.AbstractResetGroup;
import com.belnonex.storagesystem.func.CAInfo;
import com.belnonex.storagesystem.func.CMD_4040;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_000C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_004F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_00AE;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4040;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8041;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8041Demander;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;

public class Orcaj3ResetGroup extends AbstractResetGroup {
  private Orcaj3CAInfo cainfo = null;
  
  private CMD_4040.ResetGroupInfo groupInfo = null;
  
  public Orcaj3ResetGroup(ParameterParser paramparser) throws ETLException {
    super(paramparser);
  }
  
  protected CMD_4040.ResetGroupInfo getResetGroupInfo() throws ETLException {
    TraceTool.addMethodEntranceLog(this, "getResetGroupInfo", null, TraceTool.TRACE_LEVEL_FUNCTION);
    // The info is fetched only on the first call, so later changes on the device are not seen by
    // this object.
    if (groupInfo == null) {
      Orcaj3CMD_4040 cmd4040 = new Orcaj3CMD_4040(address);
      groupInfo = cmd4040.getResetGroupInfo();
    } 
    TraceTool.addMethodExitLog(this, "getResetGroupInfo", new Object[] { groupInfo }, TraceTool.TRACE_LEVEL_FUNCTION);
    return groupInfo;
  }
  
  protected void setResegGroupExec(boolean[][] reggList) throws ETLException {
    TraceTool.addMethodEntranceLog(this, "setResegGroupExec", new Object[] { reggList }, TraceTool.TRACE_LEVEL_FUNCTION);
    Orcaj3CMD_8041Demander demander = new Orcaj3CMD_8041Demander();
    demander.setGroupList(reggList);
    // The configuration-change check runs after the demander is built but before anything is sent,
    // so a refusal throws before the device is modified.
    Orcaj3CMD_000C.checkConfigurationChange(address);
    new Orcaj3CMD_8041(address, demander);
    // The progress wait must finish before the apply command is sent on the next line.
    Orcaj3CMD_004F.checkProgress(address, 32833);
    new Orcaj3CMD_00AE(address);
    TraceTool.addMethodExitLog(this, "setResegGroupExec", null, TraceTool.TRACE_LEVEL_FUNCTION);
  }
  
  /**
   * The CA info is built once and then reused.
   */
  protected CAInfo getCAInfo() throws ETLException {
    if (cainfo != null)
      return cainfo; 
    cainfo = new Orcaj3CAInfo(address);
    return cainfo;
  }
  
  protected int commandLock() throws ETLException {
    return Orcaj3Lock.commandLock(address);
  }
  
  protected void commandUnLock(int unlockID) throws ETLException {
    Orcaj3Lock.commandUnLock(address, unlockID);
  }
}
