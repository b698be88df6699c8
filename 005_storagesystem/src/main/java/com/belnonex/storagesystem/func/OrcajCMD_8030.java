package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * This class is a implement class for Set RLU Information Command (0x8030).
 * <BR>
 */
public class OrcajCMD_8030 extends CMCommand {
    
    private static final String CMD_CODE = "8030";
    
    // Index of data in RLU information
    private static final int INDEX_RLU_NO       = 0;
    private static final int INDEX_RAID_LEVEL   = 1;
    private static final int INDEX_ASSIGNED_CM  = 2;
    private static final int INDEX_PLU_DATA     = 3;
    private static final int INDEX_DVCF         = 4;
    
    // Index of stripe information defined
    protected static final int STRIPE_DEPTH    = 0;
    protected static final int STRIPE_SIZE     = 1;
    
    // Maximum PLU quantity of one DLU
    private static final int MAX_DLU_COUNT      = 16;
    
    // Maximum DLU quantity of one PLU
    private static final int MAX_PLU_COUNT      = 16;
    
    // Base unit of the stripe depth
    private static final int CBE                = 128;
    
    // RAID types
    public static final int RAID_0          = 8;
    public static final int RAID_1          = 4;
    public static final int RAID_1P0        = 28;
    public static final int RAID_5          = 1;
    public static final int RAID_6          = 3;
    
    /** 
     * Method OrcajCMD_8030
     * <BR>
     * @param ipAddress <B>InetAddress</B>
     * @param data <B>ArrayList</B> - RLU Information
     * See comment of toExParamByte.
     * @exception ETLException is thrown if the command fails.</br>
     *            ETLException is thrown if exception occurred in data formatting.
     */
    public OrcajCMD_8030(InetAddress ipAddress, ArrayList data) throws ETLException {
        // The parameter bytes are empty and the RLU data travels in the extension parameter.
        // toExParamByte is static because it runs before the constructor body.
        super(ipAddress,Integer.parseInt(CMD_CODE,16),new byte[0],toExParamByte(data));
        
        String methodName = "OrcajCMD_8030";
        TraceTool.addMethodEntranceLog(this,methodName,new Object[]{ipAddress,data},TraceTool.TRACE_LEVEL_COMMON);
        
        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this,methodName,null,TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /*
     * Convert given RLU data(ArrayList) to parameter byte data(byte[]).
     * <pre>
     * ArrayList (
     *        RLUInfo1(ArrayList),RLUInfo2(ArrayList),...
     * )
     *
     * Note.
     * RLU data(ArrayList) is defined like below.
     *   <ul>
     *     DLUno(Integer),
     *     RAIDType(Integer),
     *     assignedCM(Integer),
     *     ArrayList (
     *         int[],int[],int[],...
     *     ),
     *     DVCF(Integer)
     *   </ul>
     * </pre>
     * @param data the RLU data.
     * @return <B>byte[]</B> - converted parameter byte array
     */
    protected static byte[] toExParamByte(ArrayList data) throws ETLException {
        
        String methodName = "toExParamByte";
        TraceTool.addMethodEntranceLog(OrcajCMD_8030.class,methodName,new Object[]{data},TraceTool.TRACE_LEVEL_COMMON);
        
        try {
            ByteArrayOutputStream allData = new ByteArrayOutputStream();
            
            int rluCount = data.size();
            
            // The RLU count is written as 4 bytes, little endian.
            allData.write((rluCount >>>  0) & 0xFF);
            allData.write((rluCount >>>  8) & 0xFF);
            allData.write((rluCount >>> 16) & 0xFF);
            allData.write((rluCount >>> 24) & 0xFF);
            
            for (int i = 0; i < rluCount; i++) {
                // Each RLU block is 528 bytes: an 8-byte header, 8 bytes of stripe values, and a
                // 16 x 16 table of 2-byte entries. For example, 2 RLUs give 4 + 2 * 528 = 1060
                // bytes.
                allData.write(cnvRLUInformation((ArrayList)data.get(i)));
            }
            
            TraceTool.addMethodExitLog(OrcajCMD_8030.class,methodName,new Object[]{allData.toByteArray()},TraceTool.TRACE_LEVEL_COMMON);
            return allData.toByteArray();
        } catch (ETLException ee) {
            // Rethrown as is, so the 9032 errors from cnvRLUInformation and getStripeInfo keep
            // their code instead of being wrapped as 9002.
            throw ee;
        } catch (IOException e) {
            Object[] objects = {e, methodName};
            ETLException ee = new ETLException(9002,objects);
            
            throw ee;
        } catch (Exception e) {
            // Other runtime failures, such as a ClassCastException from wrongly typed list
            // elements, become 9002.
            Object[] objects = {e, methodName};
            ETLException ee = new ETLException(9002,objects);
            
            throw ee;
        }
    }
    
    /*
     * RLU Information part only.
     */
    protected static byte[] cnvRLUInformation(ArrayList data) throws ETLException{
        
        String methodName = "cnvRLUInformation";
        
        TraceTool.addMethodEntranceLog(OrcajCMD_8030.class,methodName,new Object[]{data},TraceTool.TRACE_LEVEL_COMMON);
        
        ByteArrayOutputStream allData = new ByteArrayOutputStream();
        
        // RLU No.
        int dluno = ((Integer)data.get(INDEX_RLU_NO)).intValue();
        // The RLU number is kept to 16 bits and written in two bytes, little endian.
        dluno = dluno & 0xFFFF;
        allData.write((dluno >>> 0) & 0xFF);
        allData.write((dluno >>> 8) & 0xFF);
        
        // Raid level
        int raidLevel = ((Integer)data.get(INDEX_RAID_LEVEL)).intValue();
        // Only the low byte is written, but getStripeInfo receives the full value, so a level
        // above 255 fails there with 9032.
        allData.write(raidLevel & 0xFF);
        
        // Assigned CM
        allData.write(((Integer)data.get(INDEX_ASSIGNED_CM)).intValue() & 0xFF);
        
        // PLU qutities
        ArrayList pluData = (ArrayList)data.get(INDEX_PLU_DATA);
        int pluCount = pluData.size();
        // The header is partly written already, but the exception discards the whole stream.
        if (pluCount > MAX_DLU_COUNT) {
            String message = "Invalid parameter: DLU size ("+pluCount+")";
            String[] objects = {message,methodName};
            ETLException ee = new ETLException(9032,objects);
            
            throw ee;
        }
        allData.write(pluCount & 0xFF);
        
        // DVCF
        allData.write(((Integer)data.get(INDEX_DVCF)).intValue() & 0xFF);
        
        // Two zero bytes complete the 8-byte header: 2 + 1 + 1 + 1 + 1 + 2.
        allData.write(0);
        allData.write(0); // Reserved
        
        // Set stripe depth and stripe size
        int[] stripeInfo = getStripeInfo(raidLevel, pluData);
        
        // Stripe depth, then stripe size, each as a 4-byte little-endian int.
        allData.write((stripeInfo[STRIPE_DEPTH] >>>  0) & 0xFF);
        allData.write((stripeInfo[STRIPE_DEPTH] >>>  8) & 0xFF);
        allData.write((stripeInfo[STRIPE_DEPTH] >>> 16) & 0xFF);
        allData.write((stripeInfo[STRIPE_DEPTH] >>> 24) & 0xFF);
        allData.write((stripeInfo[STRIPE_SIZE] >>>  0) & 0xFF);
        allData.write((stripeInfo[STRIPE_SIZE] >>>  8) & 0xFF);
        allData.write((stripeInfo[STRIPE_SIZE] >>> 16) & 0xFF);
        allData.write((stripeInfo[STRIPE_SIZE] >>> 24) & 0xFF);
        
        // DLU lane
        for (int i = 0; i < pluData.size(); i++) {
            int[] dluOfPLU = (int[])pluData.get(i);
            // Each inner array may hold at most 16 entries. A longer one aborts the whole
            // conversion with 9032.
            if (dluOfPLU.length > MAX_PLU_COUNT) {
                String message = "Invalid parameter: PLU size ("+dluOfPLU.length+")";
                String[] objects = {message,methodName};
                ETLException ee = new ETLException(9032,objects);
                
                throw ee;
            }
            for (int j = 0; j < dluOfPLU.length; ++j) {
                // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each value goes
                // out as two little-endian bytes.
                allData.write(dluOfPLU[j]);
                allData.write(dluOfPLU[j] >>> 8);
            }
            // fill the unused entries with 0xFFFF
            for (int j = 0; j < MAX_PLU_COUNT - dluOfPLU.length; ++j) {
                allData.write(0xFF);
                allData.write(0xFF);
            } 
        }
        // The missing rows are padded with 0xFFFF, so the table is always 16 x 16 x 2 = 512 bytes
        // whatever the PLU count.
        for (int i = 0; i < MAX_DLU_COUNT - pluData.size(); i++) {
            for (int j = 0; j < MAX_PLU_COUNT; j++) {
                allData.write(0xFF);
                allData.write(0xFF);
            }
        }
        
        TraceTool.addMethodExitLog(OrcajCMD_8030.class, methodName, new Object[]{allData.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return allData.toByteArray();
    }
    
    /*
     * Get stripe depth and stripe size.<br>
     * @param raid - RAID type of this DLU
     * @param pluData - PLU informations of this DLU
     * @return int[] - Stripe depth and stripe size of this DLU (stripe depth, stripe size).
     * @throws ETLException - if the RAID type is not supported
     */
    protected static int[] getStripeInfo(final int raid, final ArrayList pluData)
            throws ETLException {

        String methodName = "getStripeInfo";
        TraceTool.addMethodEntranceLog(OrcajCMD_8030.class,methodName,new Object[]{new Integer(raid),pluData},TraceTool.TRACE_LEVEL_COMMON);
        
        int stripeDepth = 0;
        int stripeSize  = 0;
        
        // Calculate the stripe depth and stripe size
        final int pluQuantity = pluData.size();

        final int dluQuantityEachPLU,
                  stripeCountEachDLU,
                  stripeDepthEachDiskDrive;

        // Every type except RAID_0 takes its drive count from the first PLU array only. An empty
        // pluData makes get(0) throw, which toExParamByte reports as 9002.
        switch(raid) {
            case RAID_0:
                stripeCountEachDLU = 1; 
                stripeDepthEachDiskDrive = CBE;
                break;
            case RAID_1:
                dluQuantityEachPLU = ((int[])pluData.get(0)).length;
                // For example, RAID_1 with 4 entries gives 4 / 2 = 2, so the depth is 2 * 128 =
                // 256.
                stripeCountEachDLU = dluQuantityEachPLU / 2;
                stripeDepthEachDiskDrive = CBE;
                break;
            case RAID_5: // one parity drive
                dluQuantityEachPLU = ((int[])pluData.get(0)).length;
                // For example, RAID_5 with 5 entries gives 4, so the depth is 4 * 128 = 512.
                stripeCountEachDLU = dluQuantityEachPLU - 1;
                stripeDepthEachDiskDrive = CBE;
                break;
            case RAID_6: // two parity drives
                dluQuantityEachPLU = ((int[])pluData.get(0)).length;
                stripeCountEachDLU = dluQuantityEachPLU - 2;
                stripeDepthEachDiskDrive = CBE;
                break;
            case RAID_1P0:
                dluQuantityEachPLU = ((int[])pluData.get(0)).length;
                stripeCountEachDLU = dluQuantityEachPLU / 2;
                stripeDepthEachDiskDrive = CBE;
                break;
            default:
                String message = "Specified function not supported. RAID Level (0x"+CMCommand.intToString(raid)+")";
                String[] objects = {message, methodName};

                ETLException ee = new ETLException(9032,objects);
                throw ee;
        }
        stripeDepth = stripeCountEachDLU * stripeDepthEachDiskDrive;

        // For example, a depth of 512 with 3 PLUs gives a size of 1536.
        stripeSize = stripeDepth * pluQuantity;

        TraceTool.addMethodExitLog(OrcajCMD_8030.class, methodName,
                          new Object[]{new int[]{stripeDepth, stripeSize}},
                          TraceTool.TRACE_LEVEL_COMMON);
        return new int[]{stripeDepth, stripeSize};
    }
}
