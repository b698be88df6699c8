/*
 * Sends command 0x41A0 with a four-byte parameter and reads back a list of aliases. The
 * constructor builds the parameter from futureVal through toParamByte, then calls executeCMD.
 * getAliasList reads the extension parameter bytes that this call fills in, so it only has data
 * once the constructor has returned. Each alias is read from a fixed 16-byte slot and cut at its
 * first zero byte.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajAliasDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * This class is a implement class for Get Array List Command (0x41a0).
 */
public class OrcajCMD_41A0 extends CMCommand implements OrcajAliasDefines {
    
    private static final String CMD_CODE = "41A0";
    
    public OrcajCMD_41A0(InetAddress ipAddress,int futureVal) throws ETLException{
        // toParamByte runs as an argument to the superclass constructor, before this object
        // exists, so it is static and logs against the class instead of this.
        super(ipAddress,Integer.parseInt(CMD_CODE,16),toParamByte(futureVal));
        
        String methodName = "OrcajCMD_41A0";
        TraceTool.addMethodEntranceLog(this,methodName,new Object[]{ipAddress,new Integer(futureVal)},TraceTool.TRACE_LEVEL_COMMON);
        
        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this,methodName,null,TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**
     * Get Alias List.<BR>
     * <BR>
     * <HR>
     * <pre>
     * ArrayList(
     *      alias1(String),
     *      alias2(String),
     *      ...
     * ))
     * Note:
     *   Each alias is at most 16 characters long.
     * </pre>
     * <HR>
     *
     * @return ArrayList - Alias List(refer to the comment above)
     */
    public ArrayList getAliasList() throws ETLException {
        
        TraceTool.addMethodEntranceLog(this, "getAliasList", null, TraceTool.TRACE_LEVEL_COMMON);
        
        ArrayList returnList  = null;
        
        byte[] tmpByte = super.getExParamBytes();
        
        // The alias count is a two-byte little-endian value at offset 2; for example, the bytes
        // 0x03 0x00 there give 3 aliases.
        int count = Endian.convertLittleEndianToInt(tmpByte,0x02,2);
        try{
            returnList = new ArrayList(count);
            
            for (int i = 0; i < count; i++) {
                // Slots are 16 bytes each, starting at offset 8: alias 0 at 8, alias 1 at 24,
                // alias 2 at 40.
                int offset = 0x08 + i * 0x10;
                
                int k;
                // k stops at the first zero byte, or at 16 when the slot is full, so a full slot
                // with no terminator yields 16 characters.
                for(k = 0; k < 16; k++) {
                    if(tmpByte[offset + k] == 0x00) {
                        break;
                    }
                }
                returnList.add(new String(tmpByte,offset,k,"US-ASCII"));
            }
        } catch(Exception e) {
            Object[] objects = {e, "getAliasList"};
            ETLException ee = new ETLException(9002,objects);
            throw ee;
        }
        
        TraceTool.addMethodExitLog(this, "getAliasList", new Object[]{returnList}, TraceTool.TRACE_LEVEL_COMMON);
        return returnList;
    }
    
    /*
     * Builds the parameter bytes: the given value in one byte, followed by three zero bytes.<BR>
     *  <BR>
     * @return <B>byte[]</B> - the parameter bytes
     */
    private static byte[] toParamByte(int futureVal) throws ETLException {
        
        String methodName = "toParamByte";
        TraceTool.addMethodEntranceLog(OrcajCMD_41A0.class,methodName,new Object[]{new Integer(futureVal)},TraceTool.TRACE_LEVEL_COMMON);
        
        ByteArrayOutputStream allData = new ByteArrayOutputStream();
        
        try {
            allData.write(Endian.convertIntToLittleEndian(futureVal,1));
        } catch(Exception e) {
            Object[] objects = {e, methodName};
            ETLException ee = new ETLException(9002,objects);
            
            throw ee;
        }
        
        // These three zero bytes follow the value byte and pad the parameter to four bytes.
        for(int i = 0; i < 3; i++) {
            allData.write(0);
        }
        
        TraceTool.addMethodExitLog(OrcajCMD_41A0.class,methodName,new Object[]{allData.toByteArray()},TraceTool.TRACE_LEVEL_COMMON);
        return allData.toByteArray();
    }
}
