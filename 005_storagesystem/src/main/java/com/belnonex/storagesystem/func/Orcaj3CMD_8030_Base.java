package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * This abstract class is employed by the Orcaj3CMD_8030.<br>
 */
public abstract class Orcaj3CMD_8030_Base extends CMCommand{
    
    /*************************************************
     * Constants/Variables
     ************************************************/
    
    /** This field indicates the reference command code of this subclass. */
    private static final String CMD_CODE = "8030";
    
    /** This constant indicates the index number of RLU. */
    private static final int INDEX_RLU_NO           = 0;
    
    /** This constant indicates the index number of RAID Level. */
    private static final int INDEX_RAID_LEVEL       = 1;
    
    /** This constant indicates the index number of Definition CM. */
    private static final int INDEX_ASSIGNED_CM      = 2;
    
    /** This constant indicates the index number of PLU definition information. */
    private static final int INDEX_PLU_DATA         = 3;
    
    /** This constant indicates the index number of Dummy CE setup flag. */
    private static final int INDEX_DVCF             = 4;
    
    /** This constant indicates the index number of Stripe Depth value. */
    protected static final int STRIPE_DEPTH          = 0;
    
    /** This constant indicates the index number of Stripe Size value. */
    protected static final int STRIPE_SIZE           = 1;
    
    /** This constant indicates the maximum number of DLU which can be specified to one RLU. */
    private static final int MAX_DLU_COUNT = 16;
    
    /** This constant indicates the maximum number of PLU which can be specified to one DLU. */
    private static final int MAX_PLU_COUNT = 16;
    
    /** This constant indicates the default setting size of the CE. */
    private static final int CBE = 0x80;
    
    /** This constant indicates the RAID Level code of RAID 0. */
    public static final int RAID_0 = 8;
    
    /** This constant indicates the RAID Level code of RAID 1. */
    public static final int RAID_1 = 4;
    
    /** This constant indicates the RAID Level code of RAID 1+0. */
    public static final int RAID_1P0 = 28;
    
    /** This constant indicates the RAID Level code of RAID 5. */
    public static final int RAID_5 = 1;
    
    /** This constant indicates the RAID Level code of RAID 6. */
    public static final int RAID_6 = 3;
    
    /** This constant indicates the RAID Level code of RAID 50. */
    public static final int RAID_50 = 25;


    /*************************************************
     * Constructors
     ************************************************/
    
    /**
     * Constructor for Orcaj3CMD_8030_Base class.
     * 
     * @param  externalRegisteredIPAddress
     *              Peripheral IP address
     * @param rluInfoList
     *              Information ArrayList of
     *              RLU definition for creation
     * @throws ETLException
     *              If parameter is illegal or no
     *              response through the connection,
     *              ETLException will be thrown.
     */
    public Orcaj3CMD_8030_Base(InetAddress externalRegisteredIPAddress, ArrayList rluInfoList)
    throws ETLException{
        // The plain parameter is empty and all data goes in the extended parameter. toExParamByte
        // is static because it runs inside the super(...) arguments. "8030" parsed as hexadecimal
        // gives 0x8030 (32816).
        super(externalRegisteredIPAddress, Integer.parseInt(CMD_CODE, 16), new byte[0], toExParamByte(rluInfoList));
        
        final String METHOD_NAME = Orcaj3CMD_8030_Base.class.getSimpleName();
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{externalRegisteredIPAddress, rluInfoList}, TraceTool.TRACE_LEVEL_COMMON);
        
        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    
    /*************************************************
     * Protected Methods
     ************************************************/
    
    /**
     * toExParamByte(ArrayList)<br>
     * This method is to convert from an ArrayList object to a byte array.<br>
     * @param rluInfoList
     *             ArrayList object of the information of the RLU
     * @return Value of the conversion
     * @throws ETLException
     *             If the parameter is illegal or the conversion fails,
     *             ETLException will be thrown.
     */
    protected static byte[] toExParamByte(ArrayList rluInfoList)
    throws ETLException{
        // The layout is a 4-byte little-endian RLU count followed by one fixed 528-byte block per
        // RLU, so two RLUs give 4 + 2 * 528 = 1060 bytes. A null list or an element of the wrong
        // type ends as ETLException 9002.
        final String METHOD_NAME = "toExParamByte";
        TraceTool.addMethodEntranceLog(Orcaj3CMD_8030_Base.class, METHOD_NAME, new Object[]{rluInfoList}, TraceTool.TRACE_LEVEL_COMMON);
        
        try {
            ByteArrayOutputStream resultsByte = new ByteArrayOutputStream();
            
            //RLU List size
            int listSize = rluInfoList.size();
            resultsByte.write((listSize >>>  0) & 0xff);
            resultsByte.write((listSize >>>  8) & 0xff);
            resultsByte.write((listSize >>> 16) & 0xff);
            resultsByte.write((listSize >>> 24) & 0xff);
            
            for(int i = 0; i < listSize; i++){
                resultsByte.write(cnvRLUInformation((ArrayList)rluInfoList.get(i)));
            }
            TraceTool.addMethodExitLog(Orcaj3CMD_8030_Base.class, METHOD_NAME, new Object[]{resultsByte.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
            return resultsByte.toByteArray();
        } catch(ETLException etlEx){
            // Rethrown unchanged so the 9032 errors from cnvRLUInformation keep their code instead
            // of being rewrapped as 9002.
            throw etlEx;
        } catch(IOException ioEx){
            throw new ETLException(9002, new Object[]{ioEx, METHOD_NAME});
        } catch(Exception ex){
            throw new ETLException(9002, new Object[]{ex, METHOD_NAME});
        }
    }
    
    /**
     * cnvRLUInformation(ArrayList)<br>
     * This method is to convert the data of the RLU ArrayList object to the PRLU/DLU/PLU data format.<br>
     * @param rluInfo 
     *             ArrayList object of the RLU
     * @return Value of the conversion
     * @throws ETLException
     *             Exception class
     */
    protected static byte[] cnvRLUInformation(ArrayList rluInfo)
    throws ETLException{
        // rluInfo must be [Integer RLU number, Integer RAID level, Integer CM, ArrayList of int[]
        // with one array of PLU numbers per DLU, Integer DVCF flag]. The block has a 16-byte
        // header: 2 bytes RLU number, then 1 each for RAID level, CM, DLU count and DVCF, then 2
        // reserved, 4 stripe depth and 4 stripe size. It is followed by 16 DLU slots of 16
        // two-byte PLU slots, giving 16 + 512 = 528 bytes.
        final String METHOD_NAME = "cnvRLUInformation";
        TraceTool.addMethodEntranceLog(Orcaj3CMD_8030_Base.class, METHOD_NAME, new Object[]{rluInfo}, TraceTool.TRACE_LEVEL_COMMON);
        
        ByteArrayOutputStream resultsByte = new ByteArrayOutputStream();
        
        //Refer RLU No.
        int sluNo = ((Integer)rluInfo.get(INDEX_RLU_NO)).intValue();
        // Only the low 16 bits are sent, so 0x10005 is written as 05 00. The RAID level and CM
        // keep only their low byte.
        resultsByte.write((sluNo >>>  0) & 0xff);
        resultsByte.write((sluNo >>>  8) & 0xff);
        
        // refer RAID Level
        int raidLevel = ((Integer)rluInfo.get(INDEX_RAID_LEVEL)).intValue();
        resultsByte.write(raidLevel & 0xff);
        
        // refer Definition CM
        int assignNo = ((Integer)rluInfo.get(INDEX_ASSIGNED_CM)).intValue();
        resultsByte.write(assignNo & 0xff);
        
        // refer PLU definition information
        ArrayList pluInfoList = (ArrayList)rluInfo.get(INDEX_PLU_DATA);
        
        int dluSize = pluInfoList.size();
        // More than 16 DLUs is rejected with 9032 before the DVCF flag or the stripe values are
        // read.
        if(dluSize <= MAX_DLU_COUNT){
            //DLU list size 01h
            resultsByte.write( dluSize & 0xff);
            
            // DVCF 01h
            int dvcfFlag = ((Integer)rluInfo.get(INDEX_DVCF)).intValue();
            resultsByte.write( dvcfFlag & 0xff);
            
            // Reserve 02h
            resultsByte.write(0);
            resultsByte.write(0);
            
            // Calculate Stripe Depth and Stripe Size
            int[] stripeInfo = getStripeInfo(raidLevel, pluInfoList);
            
            // Stripe Depth
            resultsByte.write((stripeInfo[STRIPE_DEPTH] >>>  0) & 0xff);
            resultsByte.write((stripeInfo[STRIPE_DEPTH] >>>  8) & 0xff);
            resultsByte.write((stripeInfo[STRIPE_DEPTH] >>> 16) & 0xff);
            resultsByte.write((stripeInfo[STRIPE_DEPTH] >>> 24) & 0xff);
            
            // Stripe Size
            resultsByte.write((stripeInfo[STRIPE_SIZE] >>>  0)  & 0xff);
            resultsByte.write((stripeInfo[STRIPE_SIZE] >>>  8)  & 0xff);
            resultsByte.write((stripeInfo[STRIPE_SIZE] >>> 16) & 0xff);
            resultsByte.write((stripeInfo[STRIPE_SIZE] >>> 24) & 0xff);
            
            
            //PLU data
            for(int i = 0; i < pluInfoList.size(); i++){
                // Each PLU number is written as 2 little-endian bytes, because
                // OutputStream.write(int) keeps only the low 8 bits of each call.
                int[] pluInfo = (int[])pluInfoList.get(i);
                // A DLU with more than 16 PLUs is rejected with 9032. The bytes written so far
                // stay in this local stream and are discarded.
                if(pluInfo.length <= MAX_PLU_COUNT){
                    for(int j = 0; j < pluInfo.length; j++){
                        resultsByte.write( pluInfo[j]);
                        resultsByte.write(pluInfo[j] >>> 8);
                    }
                }else{
                    throw new ETLException(9032,
                            new Object[]{"Invalid parameter: PLU size (" + pluInfo.length + ")", METHOD_NAME});
                }
                // Unused PLU slots are filled with FF FF, so a DLU of 4 PLUs gets 12 filler slots
                // (24 bytes).
                for(int j = 0; j < MAX_PLU_COUNT - pluInfo.length; j++){
                    resultsByte.write(0xff);
                    resultsByte.write(0xff);
                }
            }
            // Each missing DLU is padded with 16 filler slots, which keeps every block at 528
            // bytes.
            for(int i = 0; i < MAX_DLU_COUNT - pluInfoList.size(); i++){
                for(int j = 0; j < MAX_PLU_COUNT; j++){
                    resultsByte.write(0xff);
                    resultsByte.write(0xff);
                }
            }
            TraceTool.addMethodExitLog(Orcaj3CMD_8030_Base.class, METHOD_NAME, new Object[]{resultsByte.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
            return resultsByte.toByteArray();
        }else{
            throw new ETLException(9032, new Object[]{"Invalid parameter: DLU size ("+ dluSize + ")", METHOD_NAME});
        }
    }
    
    /**
     * getStripeInfo(int, ArrayList)<br>
     * This method is to obtain the information of the Stripe Size and Stripe Depth.<br>
     * @param raidLevel
     *             RAID Level to be set up
     * @param pluList
     *             List of PLU definition information
     * @return Interger array of Stripe information  [0] = Stripe Depth [1] = Stripe Size
     * @throws ETLException
     *             If the RAID Level is not supported,
     *             ETLException will be thrown.
     */
    protected static int[] getStripeInfo(int raidLevel, ArrayList pluList)
    throws ETLException{
        // Depth comes from the first DLU's PLU count only; counts in the other DLUs are not
        // compared. Size is always depth times the DLU count. An empty PLU list gives depth 128
        // and size 0 for RAID 0, but throws IndexOutOfBoundsException on get(0) for the other
        // levels.
        final String METHOD_NAME = "getStripeInfo";
        TraceTool.addMethodEntranceLog(Orcaj3CMD_8030_Base.class, METHOD_NAME, new Object[]{
                new Integer(raidLevel), pluList}, TraceTool.TRACE_LEVEL_COMMON);
        
        int stripeDepth = 0;
        int stripeSize = 0;
        
        switch(raidLevel){
        
            //RAID 0
            case RAID_0:
                    stripeDepth = CBE;
                    stripeSize = stripeDepth * pluList.size();
                break;
                                    
            // RAID 50
            case RAID_50:
                stripeDepth = CBE * (((int[])pluList.get(0)).length -1);
                stripeSize = stripeDepth * pluList.size();
                break;
                                    
            // RAID 1, RAID 1+0
            case RAID_1P0:
            case RAID_1:
                // With 4 PLUs per DLU the depth is 0x80 * 2 = 256. Integer division rounds an odd
                // count down, so 3 PLUs give 128.
                stripeDepth = CBE * (((int[])pluList.get(0)).length / 2);
                stripeSize = stripeDepth * pluList.size();
                break;
            
            // RAID 5
            case RAID_5:
                // With 5 PLUs per DLU the depth is 0x80 * 4 = 512, and with 2 DLUs the size is
                // 1024. RAID 50 uses the same formula.
                stripeDepth = CBE * (((int[])pluList.get(0)).length - 1);
                stripeSize = stripeDepth * pluList.size();
                break;
            
            //RAID 6
            case RAID_6:
                // With 6 PLUs per DLU the depth is 0x80 * 4 = 512.
                stripeDepth = CBE * (((int[])pluList.get(0)).length - 2);
                stripeSize =  stripeDepth * pluList.size();
                break;
            
            default:
                // Any code other than the six RAID constants above is rejected with 9032.
                throw new ETLException(9032,
                        new Object[]{"Specified function not supported. " +
                                "RAID Level (0x" + CMCommand.intToString(raidLevel) + ")", METHOD_NAME});
        }
        
        TraceTool.addMethodExitLog(Orcaj3CMD_8030_Base.class, METHOD_NAME, new Object[]{new int[]{stripeDepth, stripeSize}}, TraceTool.TRACE_LEVEL_COMMON);
        return new int[]{stripeDepth, stripeSize};
    }
}
