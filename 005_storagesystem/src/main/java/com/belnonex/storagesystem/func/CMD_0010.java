/*
 * Sends command 0x0010 to a device as soon as the object is built, using a four-byte request from
 * a CMD_0010Demander, and reads the reply's first byte as a status value. Construction does
 * network input and output and throws ETLException when the exchange fails, so a built object
 * always holds a successful reply. getDeviceStatusData wraps that status in a DeviceStatus. The
 * STATUS constants list values the byte is compared against.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

public abstract class CMD_0010 extends CMCommand
{
  private static final String CMD_CODE = "0010";
  private static final int OFFSET_INTEG_STATUS = 0;
  private static final int LENGTH_INTEG_STATUS = 1;
  public static final int STATUS_EMPTY = 16;
  public static final int STATUS_NORMAL = 32;
  public static final int STATUS_PIN = 40;
  public static final int STATUS_UNUSED = 48;
  public static final int STATUS_DISKMNT = 64;
  public static final int STATUS_WARNING = 80;
  public static final int STATUS_MNT = 88;
  public static final int STATUS_CM_EXPAND_RECOVERY = 92;
  public static final int STATUS_ERROR = 96;
  public static final int STATUS_FC_LOOP_DOWN = 100;
  public static final int STATUS_NOT_READY = 112;
  public static final int STATUS_BACKUP_FAIL = 113;
  public static final int STATUS_RESTORE_FAIL = 114;
  public static final int STATUS_SUB_SYSTEM_DOWN = 115;
  
  /**
   * The request parameters are built before super runs, so an error from the demander stops
   * construction before any connection is opened.
   */
  public CMD_0010(InetAddress ia, CMD_0010Demander demander)
    throws ETLException
  {
    super(ia, Integer.parseInt("0010", 16), demander.toRequestParamByte());
    TraceTool.addMethodEntranceLog(this, "CMD_0010", new Object[] { ia, demander }, TraceTool.TRACE_LEVEL_COMMON);
    executeCMD("0010");
    TraceTool.addMethodExitLog(this, "CMD_0010", null, TraceTool.TRACE_LEVEL_COMMON);
  }
  
  /**
   * Builds a new DeviceStatus on each call rather than caching it.
   */
  public DeviceStatus getDeviceStatusData()
    throws ETLException
  {
    TraceTool.addTraceLog(this, "getDeviceStatusData", "Getting data object.", TraceTool.TRACE_LEVEL_COMMON);
    DeviceStatus device = new DeviceStatus();
    int enumIntegStatus = getIntegStatus();
    TraceTool.addTraceLog(this, "getDeviceStatusData", "setting Integ Status(value=" + 
      enumIntegStatus + ")", TraceTool.TRACE_LEVEL_COMMON);
    device.setIntegStatus(enumIntegStatus);
    
    return device;
  }
  
  /**
   * Reads one byte at offset 0 of the reply; the reply's basic data must hold at least one byte.
   */
  protected int getIntegStatus()
  {
    byte[] param = this.bParam;
    int intValue = Endian.convertLittleEndianToInt(param, 0, 1);
    
    return intValue;
  }
  
  public static class DeviceStatus
  {
    private int integStatus;
    
    public int getIntegStatus()
    {
      return this.integStatus;
    }
    
    public void setIntegStatus(int integStatus)
    {
      this.integStatus = integStatus;
    }
  }
}
