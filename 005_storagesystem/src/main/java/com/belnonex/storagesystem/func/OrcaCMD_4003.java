package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * <DL>
 * <DT><B>OrcaCMD_4003</B></DT>
 * <DD>Purpose: CMD-4003</DD>
 * </DL>
 */
public class OrcaCMD_4003 extends CMCommand{
    /**
     * Decodes the CMD-4003 response: MAX_INFO_NUM fixed records of SIZE_USERINFO bytes each.
     * Record i starts at i*40, so the user name of record 2 starts at byte 8+2*40=88.
     */
    private static final String CMD_CODE = "4003";
    /**
     * Max Number of User-Info.
     */
    protected static final int MAX_INFO_NUM = 20;
    /**
     * Length of a User-Info.
     */
    protected static final int SIZE_USERINFO = 40;
    /**
     * Offset of User-Info Define In ExParam.
     */
    protected static final int OFFSET_DEFINE = 0;
    /**
     * Offset of User-Info Authorization In ExParam.
     */
    protected static final int OFFSET_AUTHOR = 4;
    /**
     * Offset of User-Info UserName In ExParam.
     */
    protected static final int OFFSET_USERNAME = 8;
    /**
     * Offset of User-Info Passwd In ExParam.
     */
    protected static final int OFFSET_PASSWORD = 28;
    /**
     * Index In Array Of Define.
     */
    protected static final int INDEX_DEFINE = 0;
    /**
     * Index In Array Of Authorization.
     */
    protected static final int INDEX_AUTHOR = 1;
    /**
     * Index In Array Of USERNAME.
     */
    protected static final int INDEX_USERNAME = 2;
    /**
     * Index In Array Of PASSWORD.
     */
    protected static final int INDEX_PASSWORD = 3;
    /**
     * Length Of Username.
     */
    public static final int LENGTH_USERNAME = 16;
    /**
     * Length Of Password.
     */
    public static final int LENGTH_PASSWORD = 8;
    /**
     * Authorization:engineering operation.
     */
    public static final int AUTHORIZATION_ENG_OPE = 1;
    /**
     * Authorization:Storage-engineer.
     */
    public static final int AUTHORIZATION_SE = 2;
    /**
     * Authorization:Customer-engineer.
     */
    public static final int AUTHORIZATION_CE = 3;
    /**
     * Authorization:factory administrator.
     */
    public static final int AUTHORIZATION_FACTORY = 4;
    /**
     * Authorization:storage user.
     */
    public static final int AUTHORIZATION_USER = 5;
    /**
     * Constructor.
     * @param ipAddress ip address
     * @throws ETLException
     */
    public OrcaCMD_4003(InetAddress ipAddress) throws ETLException{
        // CMD_CODE is hex, so the command number passed up is 0x4003 (16387).
        super(ipAddress, Integer.parseInt(CMD_CODE, 16));
        String methodName = "OrcaCMD_4003";
        Object[] inputParams = new Object[]{ipAddress};
        TraceTool.addMethodEntranceLog(this, methodName, inputParams, TraceTool.TRACE_LEVEL_COMMON);
        // The command is sent here, once. The getters below do not call executeCMD and only decode
        // getExParamBytes().
        super.executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    /**
     * Get the Define list.
     * @return int[] 
     * @throws ETLException
     */
    public int[] getDefineList() throws ETLException{
        String methodName = "getDefineList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // Always MAX_INFO_NUM entries, one per record.
        int[] defineList = new int[MAX_INFO_NUM];
        // ExParam must cover all 20 records, up to byte 795 for the last password; a shorter array
        // throws ArrayIndexOutOfBoundsException.
        byte[] exParamBytes = super.getExParamBytes();
        for (int i = 0, offset = 0;i < MAX_INFO_NUM;++i, offset += SIZE_USERINFO){
            // The mask keeps bytes 0x80-0xFF as 128-255 instead of negative ints.
            defineList[i] = exParamBytes[offset+OFFSET_DEFINE] & 0xff;
        }
        
        TraceTool.addMethodExitLog(this, methodName, new Object[]{defineList}, TraceTool.TRACE_LEVEL_COMMON);
        return defineList;
    }
    /**
     * Get the Authorization list.
     * @return int[] 
     * @throws ETLException
     */
    public int[] getAuthorizationList() throws ETLException{
        String methodName = "getAuthorizationList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        int[] authoList = new int[MAX_INFO_NUM];
        byte[] exParamBytes = super.getExParamBytes();
        // little-endian 4-byte value per user entry
        for (int i = 0, offset = OFFSET_AUTHOR;i < MAX_INFO_NUM;++i, offset += SIZE_USERINFO){
            // Example: bytes 02 00 00 00 give 2, which is AUTHORIZATION_SE.
            authoList[i] = (exParamBytes[offset+3] & 0xff) << 24 | 
              (exParamBytes[offset+2] & 0xff) << 16 | 
              (exParamBytes[offset+1] & 0xff) << 8 | 
              (exParamBytes[offset] & 0xff) << 0;
        }
        
        TraceTool.addMethodExitLog(this, methodName, new Object[]{authoList}, TraceTool.TRACE_LEVEL_COMMON);
        return authoList;
    }
    /**
     * Get the Username list.
     * @return String[] 
     * @throws ETLException
     */
    public String[] getUserNameList() throws ETLException{
        String methodName = "getUserNameList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        String[] userNameList = new String[MAX_INFO_NUM];
        byte[] exParamBytes = super.getExParamBytes();
        for (int i = 0, offset = OFFSET_USERNAME;i < MAX_INFO_NUM;++i, offset += SIZE_USERINFO){
            byte[] temp = new byte[LENGTH_USERNAME];
            int j = 0;
            for (;j < temp.length;++j){
                // A zero byte ends the name early. A full 16-byte field has no terminator and is
                // taken whole, and a field starting with zero gives an empty string.
                if (exParamBytes[offset + j] == 0){
                    break;
                }
                temp[j] = exParamBytes[offset + j];
            }
            // Decoded with the platform default charset, and only the first j bytes are used.
            userNameList[i] = new String(temp, 0, j);
        }
        
        TraceTool.addMethodExitLog(this, methodName, new Object[]{userNameList}, TraceTool.TRACE_LEVEL_COMMON);
        return userNameList;
    }
    /**
     * Get the Passwd list.
     * @return String[] 
     * @throws ETLException
     */
    public String[] getPasswdList() throws ETLException{
        String methodName = "getPasswdList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        String[] passwdList = new String[MAX_INFO_NUM];
        byte[] exParamBytes = super.getExParamBytes();
        // Same scheme as the user names, over the 8-byte field at offset 28. That field ends at
        // byte 36, 4 bytes before the next record.
        for (int i = 0, offset = OFFSET_PASSWORD;i < MAX_INFO_NUM;++i, offset += SIZE_USERINFO){
            byte[] temp = new byte[LENGTH_PASSWORD];
            int j = 0;
            for (;j < temp.length;++j){
                if (exParamBytes[offset + j] == 0){
                    break;
                }
                temp[j] = exParamBytes[offset + j];
            }
            passwdList[i] = new String(temp, 0, j);
        }
        
        // passwords are not written to the trace log
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        return passwdList;
    }

}
