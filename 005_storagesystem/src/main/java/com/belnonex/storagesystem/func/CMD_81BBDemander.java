/*
 * Builds request parameter bytes for a command that sets one threshold per LU entry. The
 * constructor allocates luCount LuInfo entries, and callers fill them by index with
 * setOluNumberInPoolInfo and setThresholdInPoolInfo. toRequestParamByte writes a 2-byte count, six
 * zero reserved bytes, then the 16-byte records from cnvLuInfos.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class CMD_81BBDemander {

    /** Length of LU Count */
    private static final int LENGTH_LU_COUNT = 2;

    /** Length of OLU Number */
    private static final int LENGTH_OLU_NUMBER = 2;
    
    /** Length of Threshold */
    private static final int LENGTH_THRESHOLD = 1;
    
    /**
     * createLuInfo sizes this array once and fills every slot, so the record count matches the
     * count written in the header.
     */
    protected LuInfo[] luInfos;
    
    public static class LuInfo {
        
        protected int oluNumber;
        
        protected int threshold;
        
        /**
         * @return Returns the oluNumber.
         */
        public int getOluNumber() {
            return oluNumber;
        }
        
        /**
         * @param oluNumber The oluNumber to set.
         */
        public void setOluNumber(int oluNumber) {
            this.oluNumber = oluNumber;
        }
        
        /**
         * @return Returns the threshold.
         */
        public int getThreshold() {
            return threshold;
        }
        
        /**
         * @param threshold The threshold to set.
         */
        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }
    }
    
    /**
     * A luCount of zero gives an 8-byte request with no records. A negative luCount throws
     * NegativeArraySizeException.
     */
    public CMD_81BBDemander(int luCount) {
        createLuInfo(luCount);
    }
    
    /**
     * Three entries give 2 + 6 + 3 * 16 = 56 bytes.
     */
    protected byte[] toRequestParamByte() throws ETLException {
        String MID = "toRequestParamByte";
        
        TraceTool.addMethodEntranceLog(this, MID, null, TraceTool.TRACE_LEVEL_COMMON);
        
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        try {
            // LU Count
            ret.write(Endian.convertIntToLittleEndian(luInfos.length, LENGTH_LU_COUNT));
            
            // Reserved
            ret.write(new byte[6]);
            
            // LU Infos
            ret.write(cnvLuInfos());
        } catch(IOException e) {
            throw new ETLException(9002, new Object[] {e, MID});
        }
        
        TraceTool.addMethodExitLog(this, MID, new Object[] {ret.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return ret.toByteArray();
    }
    
    /**
     * @throws ETLException */
    protected byte[] cnvLuInfos() throws ETLException {
        String MID = "cnvLuInfos";
        
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        try {
            // Each record is a 2-byte OLU number, a 1-byte threshold and 13 reserved zero bytes,
            // totalling 16 bytes.
            for (int i = 0; i < luInfos.length; i++) {
                // OLU Number
                ret.write(Endian.convertIntToLittleEndian(luInfos[i].getOluNumber(), LENGTH_OLU_NUMBER));
                
                // Threshold
                ret.write(Endian.convertIntToLittleEndian(luInfos[i].getThreshold(), LENGTH_THRESHOLD));
                
                // Reserved
                ret.write(new byte[13]);
            }
        } catch(IOException e) {
            throw new ETLException(9002, new Object[] {e, MID});
        }
        
        return ret.toByteArray();
    }
    
    /**
     * Both setters act on luInfos[index] and throw ArrayIndexOutOfBoundsException outside 0 to
     * luCount - 1.
     */
    public void setOluNumberInPoolInfo(int index, int oluNumber) {
        luInfos[index].setOluNumber(oluNumber);
    }
    
    public void setThresholdInPoolInfo(int index, int threshold) {
        luInfos[index].setThreshold(threshold);
    }
    
    private void createLuInfo(int luCount) {
        luInfos = new LuInfo[luCount];
        for (int i = 0; i < luInfos.length; i++) {
            luInfos[i] = new LuInfo();
        }
    }
}
