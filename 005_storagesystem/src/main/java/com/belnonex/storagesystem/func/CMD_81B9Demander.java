/*
 * Builds the request parameter bytes for a command from a list of OLU numbers: a 2-byte count, six
 * zero reserved bytes, then one 2-byte field per number, each integer encoded by
 * Endian.convertIntToLittleEndian. setOluNumbers must be called before toRequestParamByte, which
 * gets the per-number fields from cnvOulNumbers.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class CMD_81B9Demander {
    
    /** Length of LU Count */
    private static final int LENGTH_LU_COUNT = 2;
    
    /** Length of OLU Number */
    private static final int LENGTH_OLU_NUMBER = 2;

    /** OLU numbers */
    protected Integer[] oluNumbers;

    /**
     * Three numbers give 2 + 6 + 3 * 2 = 14 bytes. If oluNumbers was never set, reading its length
     * throws NullPointerException.
     */
    protected byte[] toRequestParamByte() throws ETLException {
        String MID = "toRequestParamByte";

        TraceTool.addMethodEntranceLog(this, MID, null, TraceTool.TRACE_LEVEL_COMMON);
        
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        try {
            // LU Count
            ret.write(Endian.convertIntToLittleEndian(oluNumbers.length, LENGTH_LU_COUNT));
            
            // Reserved
            ret.write(new byte[6]);
            
            // OLU Numbers
            ret.write(cnvOulNumbers());
        } catch(IOException e) {
            // write(byte[]) declares IOException, so the exception is rethrown as ETLException
            // 9002 carrying the cause and the method name.
            throw new ETLException(9002, new Object[] {e, MID});
        }
        
        TraceTool.addMethodExitLog(this, MID, new Object[] {ret.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return ret.toByteArray();
    }

    /**
     * @throws ETLException */
    protected byte[] cnvOulNumbers() throws ETLException {
        String MID = "cnvOulNumbers";

        
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        try {
            // An empty array yields an empty result, and a null element fails at intValue.
            for (int i = 0; i < oluNumbers.length; i++) {
                
                ret.write(Endian.convertIntToLittleEndian(oluNumbers[i].intValue(), LENGTH_OLU_NUMBER));
            }
        } catch(IOException e) {
            throw new ETLException(9002, new Object[] {e, MID});
        }
        return ret.toByteArray();
    }

    /**
     * @param oluNumbers The oluNumbers to set.
     */
    public void setOluNumbers(Integer[] oluNumbers) {
        // The clone keeps later edits to the caller's array out of this object. A null argument
        // throws NullPointerException.
        this.oluNumbers = oluNumbers.clone();
    }

}
