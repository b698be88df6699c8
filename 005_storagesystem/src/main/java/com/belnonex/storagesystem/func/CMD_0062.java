/*
 * Sends command 0x0062 while the object is built and reads the second byte of the reply as mode
 * bits. getSubsysModeInfo builds the result once and caches it, exposing it through the
 * SubsysModeInfo and Mode1Info interfaces. The implementing classes keep their fields private, and
 * this class sets them directly, which Java allows within the same top-level class.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public abstract class CMD_0062 extends CMCommand
{
  private static final String CMD_CODE = "0062";
  private static final int OFFSET_SUBSYS_MODE1 = 1;
  private static final int DISABLE_LOAD_BALANCE_ON = 16;
  protected SubsysModeInfoImple subsysModeInfo = null;
  
  public CMD_0062(InetAddress ia)
    throws ETLException
  {
    super(ia, Integer.parseInt("0062", 16));
    
    TraceTool.addMethodEntranceLog(this, "CMD_0062", new Object[] { ia }, TraceTool.TRACE_LEVEL_COMMON);
    executeCMD("0062");
    TraceTool.addMethodExitLog(this, "CMD_0062", null, TraceTool.TRACE_LEVEL_COMMON);
  }
  
  /**
   * Reads offset 1 of the reply, so the basic data must hold at least two bytes; later calls
   * return the cached object.
   */
  public SubsysModeInfo getSubsysModeInfo()
  {
    TraceTool.addMethodEntranceLog(this, "SubsysModeInfo", null, TraceTool.TRACE_LEVEL_COMMON);
    if (this.subsysModeInfo != null)
    {
      TraceTool.addMethodExitLog(this, "SubsysModeInfo", new Object[] { this.subsysModeInfo }, TraceTool.TRACE_LEVEL_COMMON);
      return this.subsysModeInfo;
    }
    this.subsysModeInfo = new SubsysModeInfoImple();
    byte[] enumParam = super.getParamBytes();
    
    Mode1InfoImple mode1info = new Mode1InfoImple();
    mode1info.mode1 = enumParam[1];
    this.subsysModeInfo.mode1 = mode1info;
    
    TraceTool.addMethodExitLog(this, "SubsysModeInfo", new Object[] { this.subsysModeInfo }, TraceTool.TRACE_LEVEL_COMMON);
    return this.subsysModeInfo;
  }
  
  public static class SubsysModeInfoImple
    implements CMD_0062.SubsysModeInfo
  {
    private CMD_0062.Mode1Info mode1;
    
    public SubsysModeInfoImple() {}
    
    public CMD_0062.Mode1Info getMode1()
    {
      return this.mode1;
    }
    
    public void setMode1(CMD_0062.Mode1Info value)
    {
      this.mode1 = value;
    }
  }
  
  private static class Mode1InfoImple
    implements CMD_0062.Mode1Info
  {
    private byte mode1;
    
    private Mode1InfoImple() {}
    
    /**
     * Tests bit 0x10 of the stored byte, for example 0x30 gives true and 0x20 gives false; a
     * negative byte such as 0x90 still gives true because masking keeps only that bit.
     */
    public boolean isDisableLoadBalance()
    {
      boolean rtn = false;
      if ((this.mode1 & 0x10) == 16) {
        rtn = true;
      }
      return rtn;
    }
  }
  
  public static abstract interface Mode1Info
  {
    public abstract boolean isDisableLoadBalance();
  }
  
  public static abstract interface SubsysModeInfo
  {
    public abstract CMD_0062.Mode1Info getMode1();
  }
}
