/*
 * Runs one request and reply with a device at an InetAddress, holding a 16-bit command code, a
 * basic and an extended parameter block, and a status byte. Subclasses fill the request through a
 * constructor and call executeCMD. executeCMD reads retry settings and makes one connection per
 * attempt through privateExecuteCMD. A successful attempt overwrites iCmd, iStatus and bParam with
 * the reply, and bExParam only when an extended packet arrives, so the same fields hold the
 * request before the call and the response after it. A reply status missing from getOKList fails
 * the call.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.climain.Stxs;
import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.CommandStatus;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.nim.SSLSpecifiedAddress;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.net.NIMConnection;
import com.belnonex.storagesystem.util.MyString;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CMCommand
  implements InnerCodeDefines, CommandStatus
{
  public static final String NO_PARAM = "";
  /**
   * Equals 2^32 - 1, the largest unsigned 32-bit value.
   */
  public static final long BLOCK_2TBYTE = 4294967295L;
  public InetAddress ia;
  public NIMConnection nim;
  /**
   * These four fields first hold the request and are replaced by the reply in privateExecuteCMD;
   * iStatus stays -1 only for objects built with the no-argument constructor.
   */
  protected int iCmd = 0;
  protected byte[] bParam = null;
  protected byte[] bExParam = null;
  protected int iStatus = -1;
  
  /**
   * Reply statuses accepted as success; the default accepts only 0, and subclasses can widen it
   * through setOKList.
   */
  private int[] okList = { 0 };
  
  protected static final boolean EXCEPTION_STOP = true;
  /**
   * Bounds and defaults for the retry settings; executeCMD applies the same numbers as literals,
   * so a change must be made in both places.
   */
  private final int RETRY_INTERVAL_MIN = 1;
  private final int RETRY_INTERVAL_MAX = 600;
  private final int RETRY_INTERVAL_DEF = 5;
  private final int RETRY_COUNT_MIN = 0;
  private final int RETRY_COUNT_MAX = 10;
  private final int RETRY_COUNT_DEF = 5;
  
  /**
   * Kept only by the no-argument constructor; the other constructors replace it with the module id
   * from ETLProperty.
   */
  private int _moduleId = 246;
  
  /**
   * Used as a set of command codes whose data is kept out of the trace log; the mapped values are
   * placeholders.
   */
  private static final Map<Integer, Object> omitCmd = new HashMap();
  
  protected CMCommand() {}
  
  /**
   * Copies the command code, status and array references from another command, so both objects
   * share the same parameter arrays; the address, connection and module id are not copied.
   */
  public void setCloneData(CMCommand commandObj)
  {
    this.iCmd = commandObj.getCmdInt();
    this.bParam = commandObj.getParamBytes();
    this.bExParam = commandObj.getExParamBytes();
    this.iStatus = commandObj.getStatus();
  }
  
  CMCommand(InetAddress ia, int cmd, byte[] param, byte[] exParam, int iStatus)
  {
    String STR_METHOD_NAME = "CMCommand";
    TraceTool.addMethodEntranceLog(this, STR_METHOD_NAME, new Object[] { ia, cmd, param, exParam, 
      Integer.valueOf(iStatus) }, TraceTool.TRACE_LEVEL_COMMON);
    // Masks to 16 bits, because a reply carries the code in two bytes and privateExecuteCMD
    // compares the code in that width.
    this.iCmd = (cmd & 0xFFFF);
    this.bParam = param;
    this.bExParam = exParam;
    this.iStatus = iStatus;
    this.ia = ia;
    this._moduleId = ETLProperty.getInstance().getModuleId();
    TraceTool.addMethodExitLog(this, STR_METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
  }
  
  CMCommand(InetAddress ia, int cmd, byte[] param, byte[] exParam)
  {
    this(ia, cmd, param, exParam, 0);
  }
  
  /**
   * The shorter constructors pass empty arrays rather than null, so the trace and log calls in
   * executeCMD always receive an array.
   */
  CMCommand(InetAddress ia, int cmd, byte[] param)
  {
    this(ia, cmd, param, new byte[0], 0);
  }
  
  CMCommand(InetAddress ia, int cmd)
  {
    this(ia, cmd, new byte[0], new byte[0], 0);
  }
  
  public int getCmdInt()
  {
    return this.iCmd;
  }
  
  public byte[] getParamBytes()
  {
    return this.bParam;
  }
  
  public byte[] getExParamBytes()
  {
    return this.bExParam;
  }
  
  public void setExParamBytes(byte[] bData)
  {
    this.bExParam = bData;
  }
  
  /**
   * Writes into the current array, which must already be long enough; the constructors without
   * exParam supply a zero-length array, where any index throws.
   */
  public void setExParamBytes(int idx, byte bData)
  {
    this.bExParam[idx] = bData;
  }
  
  public boolean isStatusOK()
  {
    return this.iStatus == 0;
  }
  
  public int getStatus()
  {
    return this.iStatus;
  }
  
  /**
   * Pads the hex text on the left to an even length, for example 0xA gives "0A" and 0x1F3 gives
   * "01F3".
   */
  protected static String intToString(int X)
  {
    StringBuilder rtn = new StringBuilder();
    rtn.append(Integer.toHexString(X).toUpperCase());
    for (; rtn.length() % 2 != 0; rtn.insert(0, "0")) {}
    return rtn.toString();
  }
  
  /**
   * Pads to at least four digits without truncating, for example 0x3C gives "003C" and 0x12345
   * stays "12345".
   */
  protected static String intTo4String(int X)
  {
    StringBuilder rtn = new StringBuilder();
    rtn.append(Integer.toHexString(X).toUpperCase());
    while (rtn.length() < 4) {
      rtn.insert(0, "0");
    }
    return rtn.toString();
  }
  
  /**
   * Masks each byte with 0xFF, so a negative byte such as -1 prints as "FF" and each byte yields
   * exactly two hex digits.
   */
  protected static String bytesToString(byte[] bData)
  {
    String STR_METHOD_NAME = "bytesToString";
    TraceTool.addMethodEntranceLog(CMCommand.class, STR_METHOD_NAME, new Object[] { bData }, 
      TraceTool.TRACE_LEVEL_COMMON);
    StringBuilder sb = new StringBuilder();
    byte[] bytes;
    int count = (bytes = bData).length;
    for (int i = 0; i < count; i++)
    {
      int b = bytes[i];
      sb.append(intToString(b & 0xFF));
    }
    TraceTool.addMethodExitLog(CMCommand.class, STR_METHOD_NAME, new Object[] { sb.toString() }, 
      TraceTool.TRACE_LEVEL_COMMON);
    return sb.toString();
  }
  
  /**
   * Reads a zero-terminated field, for example bytes 'A','B',0,'C' with offset 0 and length 4 give
   * "AB"; without a zero byte all length bytes are used, decoded with the platform default
   * charset.
   */
  public static String convertByteToString(byte[] source, int offset, int length)
  {
    String STR_NAME = "convertByteToString";
    TraceTool.addMethodEntranceLog(CMCommand.class, STR_NAME, new Object[] { source, 
      Integer.valueOf(offset), Integer.valueOf(length) }, TraceTool.TRACE_LEVEL_COMMON);
    int cnt = 0;
    for (; (cnt < length) && (source[(offset + cnt)] != 0); cnt++) {}
    String rtn = new String(source, offset, cnt);
    
    TraceTool.addMethodExitLog(CMCommand.class, STR_NAME, new Object[] { rtn }, TraceTool.TRACE_LEVEL_COMMON);
    return rtn;
  }
  
  /**
   * Builds a fixed-width field: "ABCDEF" with length 4 gives "ABCD", and "AB" with length 4 gives
   * 'A','B',0,0.
   */
  public static byte[] convertStringToByte(String str, int length)
  {
    String STR_NAME = "convertStringToByte";
    TraceTool.addMethodEntranceLog(CMCommand.class, STR_NAME, new Object[] { str, 
      Integer.valueOf(length) }, TraceTool.TRACE_LEVEL_COMMON);
    byte[] rtn = new byte[length];
    byte[] src = str.getBytes();
    int copyLength = src.length <= length ? src.length : length;
    for (int cnt = 0; cnt < copyLength; cnt++) {
      rtn[cnt] = src[cnt];
    }
    TraceTool.addMethodExitLog(CMCommand.class, STR_NAME, new Object[] { rtn }, TraceTool.TRACE_LEVEL_COMMON);
    return rtn;
  }
  
  /**
   * Retries only for the inner codes 6001 to 6003 and 7000 to 7003, sleeping the interval after
   * each failed attempt; any other ETLException ends the loop at once. When every attempt fails
   * with a retryable code, it throws 7004 with the host address.
   */
  public void executeCMD(String subCmdCode)
    throws ETLException
  {
    String STR_METHOD_NAME = "executeCMD";
    TraceTool.addMethodEntranceLog(CMCommand.class, STR_METHOD_NAME, new Object[] { subCmdCode }, TraceTool.TRACE_LEVEL_FUNCTION);
    
    addSecurityNIMCommandLog(this, "executeCMD", this.bParam, "Sent Basic Data (" + subCmdCode + 
      ")", 2);
    addSecurityNIMCommandLog(this, "executeCMD", this.bExParam, "Sent Extend Data (" + subCmdCode + 
      ")", 2);
    try
    {
      ETLProperty property = ETLProperty.getInstance();
      int interval = property.getNimErrorRetryInterval();
      int retryCount = property.getNimErrorRetryCount();
      // An out-of-range setting falls back to the default rather than failing, for example an
      // interval of 0 becomes 5 seconds, which is 5000 ms after the multiplication.
      if ((interval < 1) || (interval > 600)) {
        interval = 5;
      }
      interval *= 1000;
      if ((retryCount < 0) || (retryCount > 10)) {
        retryCount = 5;
      }
      int readTimeout = property.getNimPacketReceptionTimeout();
      readTimeout *= 1000;
      
      TraceTool.addTraceLog(this, "executeCMD", "Retry Interval=" + interval + "ms, Retry Count =" + 
        retryCount, TraceTool.TRACE_LEVEL_FUNCTION_EX);
      
      // Holds one connect timeout in milliseconds per attempt, indexed by retry, so it needs at
      // least retryCount entries.
      Integer[] connectTimeoutList = getTimeoutValues(property, retryCount);
      
      boolean isSecureConnection = Stxs.useSecureConnection();
      
      // Uses a secure connection when it is enabled globally or when this address is listed in
      // SSLSpecifiedAddress.
      if ((!isSecureConnection) && (SSLSpecifiedAddress.getInstance().exists(this.ia))) {
        isSecureConnection = true;
      }
      int retry;
      // A retry count of 0 runs no attempt, so the check after the loop throws 7004 straight away.
      for (retry = 0; retry < retryCount; retry++) {
        try
        {
          int connectTimeout = connectTimeoutList[retry].intValue();
          TraceTool.addTraceLog(this, "executeCMD", "Connection Timeout=" + connectTimeout + 
            "ms", TraceTool.TRACE_LEVEL_FUNCTION_EX);
          privateExecuteCMD(subCmdCode, connectTimeout, readTimeout, isSecureConnection);
          break;
        }
        catch (ETLException e)
        {
          TraceTool.addStackTraceLog(this, STR_METHOD_NAME, e.getStackTrace());
          int innerCode = e.getInnerCode();
          switch (innerCode)
          {
          case 7000: 
            TraceTool.addTraceLog(this, "executeCMD", "Connection retry InnerCode=" + innerCode, 
              TraceTool.TRACE_LEVEL_FUNCTION);
            Thread.sleep(interval);
            continue;
          case 7003: 
          case 7002: 
            TraceTool.addTraceLog(this, "executeCMD", "Packet reception retry InnerCode=" + innerCode, 
              TraceTool.TRACE_LEVEL_FUNCTION);
            Thread.sleep(interval);
            continue;
          }
          // These codes are retried through the fall-through path, and 7001 is also retried; every
          // other code is rethrown here.
          if ((innerCode == 6001) || (innerCode == 6002) || (innerCode == 6003)) {
            TraceTool.addTraceLog(this, "executeCMD", "Packet reception retry InnerCode=" + innerCode, 
              TraceTool.TRACE_LEVEL_FUNCTION);
            Thread.sleep(interval);
          }
          else {
            if (innerCode != 7001) throw e;
            TraceTool.addTraceLog(this, "executeCMD", "Packet reception retry InnerCode=" + innerCode, 
              TraceTool.TRACE_LEVEL_FUNCTION);
            Thread.sleep(interval);
          }
        }
      }
      // A successful attempt leaves the loop through break with retry below retryCount, so
      // reaching this check only after every attempt has failed signals exhaustion.
      if (retry >= retryCount) {
        throw new ETLException(7004, new Object[] { this.ia.getHostAddress() });
      }
    }
    catch (ETLException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // Restores the interrupt flag lost when sleep throws, before wrapping the exception as 9002.
      if (e instanceof InterruptedException) {
        Thread.currentThread().interrupt();
      }
      throw new ETLException(9002, new Object[] { e, "executeCMD" });
    }
    // Logged after the exchange, so these calls show the reply data that privateExecuteCMD stored
    // in the same fields.
    addSecurityNIMCommandLog(this, "executeCMD", this.bParam, "Received Basic Data (" + subCmdCode + 
      ")", 4);
    addSecurityNIMCommandLog(this, "executeCMD", this.bExParam, "Received Extend Data (" + subCmdCode + 
      ")", 4);
    TraceTool.addMethodExitLog(CMCommand.class, STR_METHOD_NAME, new Object[] { subCmdCode }, TraceTool.TRACE_LEVEL_FUNCTION);
  }
  
  /**
   * Opens a new connection for each attempt, exchanges packets, and reads the big-endian packet
   * code from the first two bytes of each returned packet. Response packets set the command code,
   * status and basic data; extended packets set the extended data. A length field larger than the
   * bytes after the 28-byte header, a missing response, or a zero command code raises 6003.
   */
  private void privateExecuteCMD(String subCmdCode, int connectTimeout, int readTimeout, boolean isSecure)
    throws ETLException
  {
    String STR_METHOD_NAME = "privateExecuteCMD";
    TraceTool.addMethodEntranceLog(this, STR_METHOD_NAME, new Object[] { subCmdCode, 
      Integer.valueOf(connectTimeout), Integer.valueOf(readTimeout), Boolean.valueOf(isSecure) }, 
      TraceTool.TRACE_LEVEL_COMMON);
    try
    {
      // The connection is stored in the public field nim, so after the call it refers to the
      // connection from the last attempt.
      this.nim = new NIMConnection(this.ia, connectTimeout, readTimeout, isSecure);
      this.nim.setModuleId(this._moduleId);
      
      Vector excpPackets = this.nim.exchangePacket(this);
      boolean hasResponse = false;
      for (int i = 0; i < excpPackets.size(); i++)
      {
        byte[] excp = (byte[])excpPackets.get(i);
        int excpCode = (excp[0] & 0xFF) << 8 | excp[1] & 0xFF;
        
        // 0xC639: response packet carrying command code, status and basic data
        if (excpCode == 50745)
        {
          hasResponse = true;
          this.iCmd = ((excp[20] & 0xFF) << 8 | excp[21] & 0xFF);
          this.iStatus = (excp[23] & 0xFF);
          
          TraceTool.addTraceLog(this, STR_METHOD_NAME, "---> Command Code:0x" + 
            MyString.Format("%04X", Integer.valueOf(this.iCmd)) + ", Command Status:0x" + 
            MyString.Format("%02X", Integer.valueOf(this.iStatus)), TraceTool.TRACE_LEVEL_FUNCTION);
          
          // Reads a big-endian 32-bit length; a value with the top bit set becomes negative as an
          // int and is rejected by the check below.
          int len = (excp[16] & 0xFF) << 24 | (excp[17] & 0xFF) << 16 | (excp[18] & 0xFF) << 8 | 
            excp[19] & 0xFF;
          if ((len < 0) || (len > excp.length - 28)) {
            throw new ETLException(6003, new Object[] { Integer.valueOf(this.iCmd) });
          }
          
          this.bParam = new byte[len];
          for (int j = 0; j < this.bParam.length; j++) {
            this.bParam[j] = excp[(28 + j)];
          }
        }
        // 0xDA00: packet carrying extended data
        else if (excpCode == 55808)
        {
          int len = (excp[24] & 0xFF) << 24 | (excp[25] & 0xFF) << 16 | (excp[26] & 0xFF) << 8 | 
            excp[27] & 0xFF;
          if ((len < 0) || (len > excp.length - 28)) {
            throw new ETLException(6003, new Object[] { Integer.valueOf(this.iCmd) });
          }
          
          this.bExParam = new byte[len];
          for (int j = 0; j < this.bExParam.length; j++) {
            this.bExParam[j] = excp[(28 + j)];
          }
        }
      }
      // Fails if, after reading all packets, no response packet came, or the command code is 0 or
      // there is no basic data.
      if ((!hasResponse) || (this.iCmd == 0) || (this.bParam == null)) {
        throw new ETLException(6003, new Object[] { Integer.valueOf(this.iCmd) });
      }
      // A status missing from the accepted list raises 5003 with the code as four hex digits and
      // the status as two, for example 0060 and 01.
      int[] okList = getOKList();
      int i = 0;
      while (i < okList.length)
      {
        if (this.iStatus == okList[i]) {
          break;
        }
        i++;
      }
      if (i >= okList.length) {
        throw new ETLException(5003, new Object[] { MyString.Format("%04X", 
          Integer.valueOf(this.iCmd)), MyString.Format("%02X", Integer.valueOf(this.iStatus)) });
      }
    }
    catch (ETLException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new ETLException(9002, new Object[] { e, "executeCMD()" });
    }
    TraceTool.addMethodExitLog(this, STR_METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
  }
  
  protected int[] getOKList()
  {
    return this.okList;
  }
  
  protected void setOKList(int[] list)
  {
    this.okList = list;
  }
  
  /**
   * Override point for the per-attempt connect timeouts, given in milliseconds. This default reads
   * the list from the ETLProperty singleton.
   */
  protected Integer[] getTimeoutValues(ETLProperty property, int retryCount)
    throws ETLException
  {
    Integer[] connectTimeoutList = ETLProperty.getInstance().getNimConnectionTimeout().toArray(
      new Integer[0]);
    
    return connectTimeoutList;
  }
  
  /**
   * For command codes in omitCmd, writes only a note naming the code in place of the data; all
   * other commands have their data logged as given.
   */
  public void addSecurityNIMCommandLog(Object target, String methodName, byte[] data, String message, int level)
    throws ETLException
  {
    if (omitCmd.containsKey(Integer.valueOf(this.iCmd))) {
      TraceTool.addTraceLog(target, methodName, "Omitted the data for security. (Command Code:0x" + 
        MyString.Format("%04X", Integer.valueOf(this.iCmd)) + ")", level);
    } else {
      TraceTool.addNIMCommandLog(target, methodName, data, message, level);
    }
  }
  
  public InetAddress getAddress()
  {
    return this.ia;
  }
  
  /**
   * Fills the set of command codes whose payloads are omitted from the trace log.
   */
  static
  {
    omitCmd.put(Integer.valueOf(16387), new Object());
    omitCmd.put(Integer.valueOf(4), new Object());
    omitCmd.put(Integer.valueOf(32772), new Object());
    omitCmd.put(Integer.valueOf(9), new Object());
    omitCmd.put(Integer.valueOf(249), new Object());
    omitCmd.put(Integer.valueOf(306), new Object());
    omitCmd.put(Integer.valueOf(307), new Object());
    omitCmd.put(Integer.valueOf(33186), new Object());
    omitCmd.put(Integer.valueOf(11), new Object());
    omitCmd.put(Integer.valueOf(16408), new Object());
    omitCmd.put(Integer.valueOf(32830), new Object());
    omitCmd.put(Integer.valueOf(16457), new Object());
  }
}
