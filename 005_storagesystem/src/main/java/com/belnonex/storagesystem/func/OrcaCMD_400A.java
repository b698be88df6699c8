package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * <DL>
 * <DT><B>OrcaCMD_400A</B></DT>
 * <DD>Purpose: CMD-400A</DD>
 * </DL>
 */
public class OrcaCMD_400A extends CMCommand{
    /**
     * The response is one fixed block, and each getter reads a single byte from it. ExParam must
     * therefore be at least 14 bytes, through FUNC_FLAG2 at offset 13.
     */
    private static final String CMD_CODE = "400A";
    /**
     * Offset Of E_VER In ExParam.
     */
    private static final int OFFSET_VERSION = 0;
    /**
     * Offset Of E_LEV In ExParam.
     */
    private static final int OFFSET_LEVEL = 1;
    /**
     * Offset Of E_MDT In ExParam.
     */
    private static final int OFFSET_MODEL_TYPE = 4;
    /**
     * Offset Of DE_TYP_SUP In ExParam.
     */
    private static final int OFFSET_DE_TYPE = 5;
    /**
     * Offset Of FUNC_FLAG1 In ExParam.
     */
    private static final int OFFSET_SUPPORT_FLAG1 = 12;
    /**
     * Offset Of FUNC_FLAG2 In ExParam.
     */
    private static final int OFFSET_SUPPORT_FLAG2 = 13;
    /**
     * Index In Array Of MODEL_TYPE.
     */
    protected static final int INDEX_MODEL_TYPE = 0;
    /**
     * Index In Array Of DE_TYPE.
     */
    protected static final int INDEX_DE_TYPE = 1;
    /**
     * Index In Array Of VERSION.
     */
    protected static final int INDEX_VERSION = 2;
    /**
     * Index In Array Of LEVEL.
     */
    protected static final int INDEX_LEVEL = 3;
    /**
     * Model type:Orca1 TYPE1.
     */
    public static final int MODEL_TYPE_ORCA1_TYPE1 = 0x10;
    /**
     * Model type:Orca1 TYPE2.
     */
    public static final int MODEL_TYPE_ORCA1_TYPE2 = 0x20;
    /**
     * Model type:Orca2 4CM.
     */
    public static final int MODEL_TYPE_ORCA2_4CM = 0x30;
    /**
     * Model type:Orca2 8CM.
     */
    public static final int MODEL_TYPE_ORCA2_8CM = 0x40;
    /**
     * DE type:15 DEs.
     */
    public static final int DE_TYPE_15DE = 1;
    /**
     * DE type:30 DEs.
     */
    public static final int DE_TYPE_30DE = 2;
    /**
     * Constructor.
     * @param ipAddress ip address
     * @throws ETLException
     */
    public OrcaCMD_400A(InetAddress ipAddress) throws ETLException{
        // CMD_CODE is hex, so the command number passed up is 0x400A (16394).
        super(ipAddress, Integer.parseInt(CMD_CODE, 16));
        String methodName = "OrcaCMD_400A";
        Object[] inputParams = new Object[]{ipAddress};
        TraceTool.addMethodEntranceLog(this, methodName, inputParams, TraceTool.TRACE_LEVEL_COMMON);
        // The command is sent only here. The getters do not call executeCMD, and each one fetches
        // getExParamBytes() again on every call.
        super.executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    /**
     * Get Model Type.
     * @return int 
     * @throws ETLException
     */
    public int getModelType() throws ETLException{
        String methodName = "getModelType";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        // The byte is read unsigned so it compares directly with the MODEL_TYPE_ constants, for
        // example 0x40 for ORCA2 8CM. A value matching none of them is still returned unchanged.
        int modelType = super.getExParamBytes()[OFFSET_MODEL_TYPE]&0xff;
        TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(modelType)}, TraceTool.TRACE_LEVEL_COMMON);
        return modelType;
    }
    /**
     * Is Soft Ecomode.
     * @return boolean 
     * @throws ETLException
     */
    public boolean isSoftEcoMode() throws ETLException{
        String methodName = "isSoftEcoMode";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        boolean isSent = false;
        // Unlike the other tests, this one reads FUNC_FLAG2. The same bit value 0x10 in FUNC_FLAG1
        // means RAID6 support instead.
        if ((super.getExParamBytes()[OFFSET_SUPPORT_FLAG2]&0xff&0x10) != 0){
            isSent = true;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{isSent}, TraceTool.TRACE_LEVEL_COMMON);
        return isSent;
    }
    /**
     * Is Support Raid6.
     * @return boolean 
     * @throws ETLException
     */
    public boolean isSupportRaid6() throws ETLException{
        String methodName = "isSupportRaid6";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        boolean isSent = false;
        // FUNC_FLAG1 bits: 0x08 eco mode, 0x10 RAID6, 0x20 encryption second, 0x40 OLU over 2 TB,
        // 0x80 SLU concatenation. For example, 0x58 means eco mode, RAID6 and over 2 TB, but not
        // encryption second or SLU concatenation.
        if ((super.getExParamBytes()[OFFSET_SUPPORT_FLAG1]&0xff&0x10) != 0){
            isSent = true;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{isSent}, TraceTool.TRACE_LEVEL_COMMON);
        return isSent;
    }
    /**
     * Is Support Encryption Second.
     * @return boolean 
     * @throws ETLException
     */
    public boolean isSupportEncryptionSecond() throws ETLException{
        String methodName = "isSupportEncryptionSecond";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        boolean isSent = false;
        if ((super.getExParamBytes()[OFFSET_SUPPORT_FLAG1]&0xff&0x20) != 0){
            isSent = true;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{isSent}, TraceTool.TRACE_LEVEL_COMMON);
        return isSent;
    }
    /**
     * Is Support Slu Concate.
     * @return boolean 
     * @throws ETLException
     */
    public boolean isSupportSluConcate() throws ETLException{
        String methodName = "isSupportSluConcate";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        boolean isSent = false;
        if ((super.getExParamBytes()[OFFSET_SUPPORT_FLAG1]&0xff&0x80) != 0){
            isSent = true;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{isSent}, TraceTool.TRACE_LEVEL_COMMON);
        return isSent;
    }
    /**
     * Is Support OluOver 2tb.
     * @return boolean 
     * @throws ETLException
     */
    public boolean isSupportOluOver2Tb() throws ETLException{
        String methodName = "isSupportOluOver2Tb";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        boolean isSent = false;
        if ((super.getExParamBytes()[OFFSET_SUPPORT_FLAG1]&0xff&0x40) != 0){
            isSent = true;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{isSent}, TraceTool.TRACE_LEVEL_COMMON);
        return isSent;
    }
    /**
     * Is Support Ecomode.
     * @return boolean 
     * @throws ETLException
     */
    public boolean isSupportEcoMode() throws ETLException{
        String methodName = "isSupportEcoMode";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        boolean isSent = false;
        // Bit 0x08 is the lowest FUNC_FLAG1 bit tested here. Bits 0x01-0x04 are not read by any
        // getter.
        if ((super.getExParamBytes()[OFFSET_SUPPORT_FLAG1]&0xff&0x08) != 0){
            isSent = true;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{isSent}, TraceTool.TRACE_LEVEL_COMMON);
        return isSent;
    }

}
