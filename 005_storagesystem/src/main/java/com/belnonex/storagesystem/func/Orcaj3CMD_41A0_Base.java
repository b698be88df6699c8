package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3AliasDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * This class is an abstract class employed by the Orcaj3CMD_41A0.
 */
public abstract class Orcaj3CMD_41A0_Base extends CMCommand implements Orcaj3AliasDefines{
    
    /*************************************************
     * Constants/Variables
     ************************************************/
    
    /** This field indicates a reference command code of a service subclass. */
    private static final String CMD_CODE = "41A0";
    
    
    /*************************************************
     * Constructors
     ************************************************/
    
    /**
     * Orcaj3CMD_41A0_Base Constructor<br>
     * Constructor of the Orcaj3CMD_41A0_Base class.
     * 
     * @param   externalRegisteredIPAddress
     *           Peripheral IP Address of the target device
     * @param   rluNumber
     *           RLU information element of external reference object
     * @throws  ETLException
     *           If parameter is illegal or no response through the
     *           connection, ETLException will be thrown.
     */
    public Orcaj3CMD_41A0_Base(InetAddress externalRegisteredIPAddress, int rluNumber)
    throws ETLException{
        // toParamByte is static because it runs inside the super(...) arguments, before the
        // instance exists. "41A0" parsed as hexadecimal gives 0x41A0 (16800).
        super(externalRegisteredIPAddress, Integer.parseInt(CMD_CODE, 16), toParamByte(rluNumber));
        
        final String METHOD_NAME = Orcaj3CMD_41A0_Base.class.getSimpleName();
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{externalRegisteredIPAddress, 
                new Integer(rluNumber)}, TraceTool.TRACE_LEVEL_COMMON);
        
        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /*************************************************
     * Base Public Methods
     ************************************************/
    
    /**
     * This method returns an alias list. <BR>
     * The element number and element of ArrayList contents are as follows:
     * <TABLE BORDER="1">
     *   <TR><TD ALIGN="CENTER"><STRONG>Element number</STRONG></TD>
     *       <TD ALIGN="CENTER"><STRONG>Alias</STRONG></TD>
     *   </TR>
     *   <TR><TD ALIGN="CENTER">1</TD><TD ALIGN="CENTER"> Alias1</TD></TR>
     *   <TR><TD ALIGN="CENTER">2</TD><TD ALIGN="CENTER"> Alias2</TD></TR>
     *   <TR><TD ALIGN="CENTER">3</TD><TD ALIGN="CENTER"> Alias3</TD></TR>
     *   <TR><TD ALIGN="CENTER">4</TD><TD ALIGN="CENTER"> ...</TD></TR>
     * </TABLE>
     * 
     * @return ArrayList of the alias list
     * @throws ETLException
     *         If parameter is illegal or no response through the
     *         connection, ETLException will be thrown.
     */
    public ArrayList getAliasList()
    throws ETLException{
        final String METHOD_NAME = "getAliasList";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // The alias count is the 2-byte little-endian value at byte 2; aliases start at byte 8.
        byte[] exParamByte = super.getExParamBytes();
        ArrayList resultList;
        
        // Number of Alias requested to respond
        int aliasNumber = Endian.convertLittleEndianToInt(exParamByte, 2, 2);
        
        // The try also covers list creation and every array read. A count larger than the data
        // holds therefore ends as ETLException 9002 rather than as an unchecked exception.
        try{
            
            // Generate ArrayList.
            resultList = new ArrayList(aliasNumber);
            
            // Create List of ALIAS, e.g. ["ALIAS1", "ALIAS2", ... ]
            for(int i = 0; i < aliasNumber; i++){
                // Move to the top of ALIAS name
                   int currentIndex = 0x08 + 0x10 * i;
                
                // Calculate valid byte size excluding 0(00) supplement.
                int validLength = 0;
                // Each alias is a 16-byte slot, so alias i starts at 8 + 16 * i and the third
                // alias starts at byte 40. The name ends at the first zero byte or after 16 bytes;
                // a zero first byte gives an empty string.
                while(16 > validLength &&
                        exParamByte[(currentIndex + validLength)] != 0)
                {
                    validLength++;
                }
                // Add string to a creating ArrayList
                resultList.add(new String(exParamByte, currentIndex, validLength, "US-ASCII"));
            }
        }catch(Exception e){
            // The caught exception is passed on as the first message argument.
            throw new ETLException(9002, new Object[]{e, METHOD_NAME});
        }
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{resultList}, TraceTool.TRACE_LEVEL_COMMON);
        return resultList;
    }
    
    /*************************************************
     * Private Methods
     ************************************************/
    
    /**
     * toParamByte(int)<br>
     * This method converts the specified RLU number into the data for External Reference Request/Response 
     * Object Identifier Specification of the parameter.
     * 
     * @param rluNumber
     *        RLU information element of external reference object
     * @return the converted parameter of byte[] value
     */
    private static byte[] toParamByte(int rluNumber)
    throws ETLException{
        final String METHOD_NAME = "toParamByte";
        TraceTool.addMethodEntranceLog(Orcaj3CMD_41A0_Base.class, METHOD_NAME, new Object[]{new Integer(rluNumber)}, TraceTool.TRACE_LEVEL_COMMON);
        
        // The parameter is always 4 bytes: one RLU-number byte followed by three zero bytes.
        ByteArrayOutputStream resultByte = new ByteArrayOutputStream();
        
        // Object ID
        try{
            // OutputStream.write(byte[]) declares IOException, so this call needs the try;
            // write(int) below does not.
            resultByte.write(Endian.convertIntToLittleEndian(rluNumber, 1));
        }catch(Exception e){
            throw new ETLException(9002, new Object[]{e, METHOD_NAME});
        }
        
        // Reserve
        for(int i = 0; i < 3; i++){
            resultByte.write(0);
        }
        
        TraceTool.addMethodExitLog(Orcaj3CMD_41A0_Base.class, METHOD_NAME, new Object[]{resultByte.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return resultByte.toByteArray();
    }
    
}
