/*
 * Sends command 0x0060 with no parameters while the object is built and reads an option bit set
 * from the first byte of the reply. getSubsystemOptionData builds the result object once through
 * the overridable getResponseObject and caches it. isAdvancedCopyLicensed tests the three option
 * bits together.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

public abstract class CMD_0060 extends CMCommand
{
  private static final String CMD_CODE = "0060";
  private static final int LENGTH_OPTION = 1;
  private static final int OFFSET_OPTION = 0;
  public static final int OPTION_INCREMENTAL_OPC = 4;
  public static final int OPTION_REC = 2;
  public static final int OPTION_EC_OPC = 1;
  private SubsystemOption cmdData;
  
  public CMD_0060(InetAddress ia)
    throws ETLException
  {
    super(ia, Integer.parseInt("0060", 16));
    TraceTool.addMethodEntranceLog(this, "CMD_0060", new Object[] { ia }, TraceTool.TRACE_LEVEL_COMMON);
    executeCMD("0060");
    TraceTool.addMethodExitLog(this, "CMD_0060", null, TraceTool.TRACE_LEVEL_COMMON);
  }
  
  public SubsystemOption getSubsystemOptionData()
    throws ETLException
  {
    TraceTool.addMethodEntranceLog(this, "getSubsystemOptionData", null, TraceTool.TRACE_LEVEL_COMMON);
    // The result is built on the first call and reused, so later calls return the same object.
    if (this.cmdData == null)
    {
      this.cmdData = getResponseObject();
      this.cmdData.setOption(getOption());
    }
    TraceTool.addMethodExitLog(this, "getSubsystemOptionData", new Object[] { this.cmdData }, TraceTool.TRACE_LEVEL_COMMON);
    return this.cmdData;
  }
  
  /**
   * True only when all three low bits are set, for example option 0x07 or 0x0F gives true, while
   * 0x05 gives false.
   */
  public boolean isAdvancedCopyLicensed()
    throws ETLException
  {
    boolean rtn = false;
    SubsystemOption info = getSubsystemOptionData();
    if ((info.getOption() & 0x7) == 7) {
      rtn = true;
    }
    return rtn;
  }
  
  /**
   * Reads one byte at offset 0 of the reply's basic data.
   */
  protected int getOption()
  {
    byte[] param = super.getParamBytes();
    int option = Endian.convertLittleEndianToInt(param, 0, 1);
    return option;
  }
  
  protected SubsystemOption getResponseObject()
  {
    return new SubsystemOption();
  }
  
  /**
   * A non-static inner class, so each instance needs an enclosing command; getResponseObject
   * supplies it.
   */
  public class SubsystemOption
  {
    protected int option;
    
    public SubsystemOption() {}
    
    public int getOption()
    {
      return this.option;
    }
    
    public void setOption(int o)
    {
      this.option = o;
    }
  }
}
