package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * This abstract class is employed by the Orcaj3CMD_8031.<br>
 */
public abstract class Orcaj3CMD_8031_Base extends CMCommand{
    
    
    /*************************************************
     * Constants/Variables
     ************************************************/
    
    /** This field indicates the reference command code of this subclass. */
    private static final String CMD_CODE = "8031";
    
    
    /*************************************************
     * Constructors
     ************************************************/
    
    /**
     * Constructor for Orcaj3CMD_8031_Base class.
     * 
     * @param externalRegisteredIPAddress
     *            Peripheral IP address
     * @param pluNoList
     *            List of an object PLU information
     *            used for the creation of LVMVG
     * @throws ETLException
     *             If parameter is illegal or no response through the
     *             connection, ETLException will be thrown.
     */
    public Orcaj3CMD_8031_Base(InetAddress externalRegisteredIPAddress, int[] pluNoList)
    throws ETLException{
        // "8031" parsed as hexadecimal gives 0x8031 (32817). toExParamByte is static because it
        // runs inside the super(...) arguments.
        super(externalRegisteredIPAddress, Integer.parseInt(CMD_CODE, 16), new byte[0], toExParamByte(pluNoList));
        
        final String METHOD_NAME = Orcaj3CMD_8031_Base.class.getSimpleName();
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{externalRegisteredIPAddress, pluNoList}, TraceTool.TRACE_LEVEL_COMMON);
        
        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    
    /*************************************************
     * Protected Methods
     ************************************************/
    
    /**
     * Convert from an PLU object to a byte array
     * 
     * @param pluNoList
     *            List of an object PLU information
     *            used for the creation of LVMVG
     * @return Converted value
     * @throws ETLException
     *             If the trace output fails, ETLException will be thrown.
     */
    protected static byte[] toExParamByte(int[] pluNoList)
    throws ETLException{
        final String METHOD_NAME = "toExParamByte";
        TraceTool.addMethodEntranceLog(Orcaj3CMD_8031_Base.class, METHOD_NAME, new Object[]{pluNoList}, TraceTool.TRACE_LEVEL_COMMON);
        
        // The layout is a 4-byte little-endian count followed by 2 little-endian bytes per PLU
        // number. For example, {3, 0x102} gives 02 00 00 00 03 00 02 01. An empty array gives 4
        // zero bytes.
        ByteArrayOutputStream resultsByte = new ByteArrayOutputStream();
        
        // List count
        resultsByte.write(pluNoList.length);
        resultsByte.write(pluNoList.length >>> 8);
        resultsByte.write(pluNoList.length >>> 16);
        resultsByte.write(pluNoList.length >>> 24);
        
        for(int i = 0; i < pluNoList.length; i++){
            // write(int) keeps only the low 8 bits, so only bits 0 to 15 of each PLU number are
            // sent.
            resultsByte.write(pluNoList[i]);
            resultsByte.write(pluNoList[i] >>> 8);
        }
        
        TraceTool.addMethodExitLog(Orcaj3CMD_8031_Base.class, METHOD_NAME, new Object[]{resultsByte.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return resultsByte.toByteArray();
    }
}
