/*
 * Sends command 0x81A1 to the device at the given address as soon as the object is built. The
 * constructor passes CMCommand the command code, an empty parameter array and an extended
 * parameter block, then calls executeCMD. toExParamByte packs the console level and the String
 * arguments into that block, and getCmdCode returns the code held by the superclass.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3AliasDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

public class Orcaj3CMD_81A1_Base extends CMCommand implements Orcaj3AliasDefines
{
  private static final String CMD_CODE = "81A1";

  /**
   * コマンド81A1を実行する
   * @param ia              IPアドレス
   * @param maxConsoleLevel MAX Menu Console Level
   * @param args            引数(String)のリスト
   */
  public Orcaj3CMD_81A1_Base(InetAddress ia, int maxConsoleLevel, ArrayList args)
      throws ETLException
  {
    // Integer.parseInt with radix 16 turns "81A1" into 33185. toExParamByte runs as an argument
    // expression, so its ETLException is thrown before the superclass is built.
    super(ia,
        Integer.parseInt(CMD_CODE, 16),
        new byte[0],
        toExParamByte(maxConsoleLevel, args));
    final String methodName = "Orcaj3CMD_81A1_Base";
    TraceTool.addMethodEntranceLog(this, methodName, new Object[]{ia, args}, TraceTool.TRACE_LEVEL_COMMON);
    this.executeCMD(CMD_CODE);
    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
  }
  
  /**
   * The block is 8 header bytes followed by 16 bytes per argument. For example, level 3 with args
   * ["AB"] gives 03, 00, 01 00, 00 00, 00 00, then 'A' 'B' and 14 zero bytes, 24 bytes in all.
   */
  private static byte[] toExParamByte(int consoleLevel, ArrayList args)
      throws ETLException
  {
    final String methodName = "toExParamByte";
    try
    {
      TraceTool.addMethodEntranceLog(Orcaj3CMD_81A1_Base.class, methodName, new Object[]{new Integer(consoleLevel), args}, TraceTool.TRACE_LEVEL_COMMON);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      /* Level(1byte) */
      baos.write(Endian.convertIntToLittleEndian(consoleLevel, 1));
      /* Alias-ID(1byte) */
      baos.write(0);
      /* 引数の数(2byte) */
      baos.write(Endian.convertIntToLittleEndian(args.size(), 2));
      /* Reserve(2byte) */
      baos.write(Endian.convertIntToLittleEndian(0, 2));
      /* Reserve(2byte) */
      for (int i = 0; i < 2; i++)
        baos.write(0);
      /* 引数(ASCII 16バイト、超過分は切り捨て、不足分は0埋め) */
      for (Iterator it = args.iterator(); it.hasNext();)
      {
        // Every element must be a String; any other type raises ClassCastException here.
        String arg = (String)it.next();
        byte[] tmp = arg.getBytes("US-ASCII");
        // An argument longer than 16 bytes keeps only its first 16. getBytes encodes characters
        // outside ASCII as the charset's replacement byte.
        int size = tmp.length <= 16 ? tmp.length : 16;
        baos.write(tmp, 0, size);
        for (int i = 0; i < 16 - size; i++)
          baos.write(0);
      }
      TraceTool.addMethodExitLog(Orcaj3CMD_81A1_Base.class, methodName, new Object[]{baos.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
      return baos.toByteArray();
    }
    catch(UnsupportedEncodingException e)
    {
      throw new ETLException(9002,
                             new Object[]{e, methodName});
    }
    catch(IOException e)
    {
      throw new ETLException(9002,
                             new Object[]{e, methodName});
    }
  }

  public int getCmdCode()
  {
    return this.iCmd;
  }
}
