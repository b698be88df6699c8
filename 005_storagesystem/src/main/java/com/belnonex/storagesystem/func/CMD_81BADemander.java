/*
 * Builds request parameter bytes for a command that carries thresholds for each pool. The
 * constructor allocates one PoolInfo per pool, and callers fill entries by index through the
 * set...InPoolInfo methods. toRequestParamByte then writes a 2-byte pool count, six zero reserved
 * bytes and the records produced by cnvPoolInfos. The pool count is fixed at construction, so the
 * number of records equals the count written in the header.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class CMD_81BADemander {

    /** Length of Pool Count */
    private static final int LENGTH_POOL_COUNT = 2;

    /** Length of Pool Number */
    private static final int LENGTH_POOL_NUMBER = 2;
    
    /** Length of Threshold Y */
    private static final int LENGTH_THRESHOLD_Y = 1;

    /** Length of Threshold R */
    private static final int LENGTH_THRESHOLD_R = 1;
    
    /**
     * createPoolInfo sizes this array once and fills every slot, so the setters and encoders do
     * not meet a null entry.
     */
    protected PoolInfo[] poolInfos;
    
    /**
     * Plain holder for one pool's record. Unset fields stay 0 and are encoded as zero.
     */
    public static class PoolInfo {
        
        protected int poolNumber;
        
        protected int thresholdY;
        
        protected int thresholdR;

        /**
         * @return Returns the poolNumber.
         */
        public int getPoolNumber() {
            return poolNumber;
        }

        /**
         * @param poolNumber The poolNumber to set.
         */
        public void setPoolNumber(int poolNumber) {
            this.poolNumber = poolNumber;
        }

        /**
         * @return Returns the thresholdR.
         */
        public int getThresholdR() {
            return thresholdR;
        }

        /**
         * @param thresholdR The thresholdR to set.
         */
        public void setThresholdR(int thresholdR) {
            this.thresholdR = thresholdR;
        }

        /**
         * @return Returns the thresholdY.
         */
        public int getThresholdY() {
            return thresholdY;
        }

        /**
         * @param thresholdY The thresholdY to set.
         */
        public void setThresholdY(int thresholdY) {
            this.thresholdY = thresholdY;
        }
    }
    
    /**
     * A poolCount of 0 gives a request with only the 8-byte header. A negative count throws
     * NegativeArraySizeException.
     */
    public CMD_81BADemander(int poolCount) {
        createPoolInfo(poolCount);
    }

    /**
     * Two pools give 2 + 6 + 2 * 16 = 40 bytes. The header count comes from the array length, not
     * from how many entries were actually set.
     */
    protected byte[] toRequestParamByte() throws ETLException {
        String MID = "toRequestParamByte";

        TraceTool.addMethodEntranceLog(this, MID, null, TraceTool.TRACE_LEVEL_COMMON);
        
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        try {
            // Pool Count
            ret.write(Endian.convertIntToLittleEndian(poolInfos.length, LENGTH_POOL_COUNT));
            
            // Reserved
            ret.write(new byte[6]);
            
            // Pool Infos
            ret.write(cnvPoolInfos());
        } catch(IOException e) {
            throw new ETLException(9002, new Object[] {e, MID});
        }
        
        TraceTool.addMethodExitLog(this, MID, new Object[] {ret.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return ret.toByteArray();
    }

    /**
     * @throws ETLException */
    protected byte[] cnvPoolInfos() throws ETLException {
        String MID = "cnvPoolInfos";

        
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        try {
            // Each record is a 2-byte pool number, one byte each for thresholds Y and R, then 12
            // reserved zero bytes, 16 bytes in all.
            for (int i = 0; i < poolInfos.length; i++) {
                // Pool Number
                ret.write(Endian.convertIntToLittleEndian(poolInfos[i].getPoolNumber(), LENGTH_POOL_NUMBER));
                
                // Threshold Y
                ret.write(Endian.convertIntToLittleEndian(poolInfos[i].getThresholdY(), LENGTH_THRESHOLD_Y));
                
                // Threshold R
                ret.write(Endian.convertIntToLittleEndian(poolInfos[i].getThresholdR(), LENGTH_THRESHOLD_R));
                
                // Reserved
                ret.write(new byte[12]);
            }
        } catch(IOException e) {
            throw new ETLException(9002, new Object[] {e, MID});
        }
        
        return ret.toByteArray();
    }
    
    /**
     * index must lie in 0 to poolCount - 1, otherwise ArrayIndexOutOfBoundsException is thrown.
     * The same holds for the two threshold setters below.
     */
    public void setPoolNumberInPoolInfo(int index, int poolNumber) {
        poolInfos[index].setPoolNumber(poolNumber);
    }
    
    public void setThresholdYInPoolInfo(int index, int thresholdY) {
        poolInfos[index].setThresholdY(thresholdY);
    }
    
    public void setThresholdRInPoolInfo(int index, int thresholdR) {
        poolInfos[index].setThresholdR(thresholdR);
    }
    
    private void createPoolInfo(int poolCount) {
        poolInfos = new PoolInfo[poolCount];
        for (int i = 0; i < poolInfos.length; i++) {
            poolInfos[i] = new PoolInfo();        
        }
    }
}
