/*
 * Turns a per-port group bitmap into the parameter bytes for command 8041. setGroupList fits the
 * caller's bitmap to one fixed-length row per port, and toParamByte packs each row into 32-bit
 * little-endian words. Both ask getPortCount for the port count, so setGroupList must run first
 * and the count must not grow in between.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 
 * 8041コマンドのデマンダ
 *
 */
public abstract class CMD_8041Demander {

    /**
     * Indexed [port][bit], with SIZE_1BITMAP × getCount1PortBitmap() entries per row, which is 128
     * by default.
     */
    private boolean groupList[][];

    /**
     * Bytes per packed word: 4 × 8 gives 32 bits per word, and 4 words make 16 bytes per port.
     */
    private static final int LENGTH_1PORT_BITMAP_SEPARATED = 4;
    private static final int COUNT_1PORT_BITMAP = 4;
    private static final int SIZE_1BITMAP = LENGTH_1PORT_BITMAP_SEPARATED * 8;
    private static final int GROUP_ON = 1;
    
    /**
     * 機器に問い合わせ、取得した設定情報の Port 数を取得<br>
     * 
     * @return 機器のPort数
     */
    protected abstract int getPortCount();

    /**
     * Pads with false and drops extras. With 2 ports and a one-row bitmap of 10 bits, port 0 gets
     * those 10 bits plus 118 false, and port 1 gets 128 false.
     */
    public final void setGroupList(boolean[][] bitMap) {
        final String THIS_METHOD_NAME = "toParamByte";
        TraceTool.addMethodEntranceLog(this, THIS_METHOD_NAME, new Object[]{bitMap}, TraceTool.TRACE_LEVEL_COMMON);
        int portCount = getPortCount();
        groupList = new boolean[portCount][];
        for (int i = 0 ; i < portCount ; i++) {
            int lengthof1PortList = SIZE_1BITMAP * getCount1PortBitmap();
            boolean[] pPortList = new boolean[lengthof1PortList];
            Arrays.fill(pPortList, false);
            if (i < bitMap.length) { // size 0 to N.
                if (bitMap[i].length < lengthof1PortList) {// copy no more than the given bitmap.
                    lengthof1PortList = bitMap[i].length;
                }
                System.arraycopy(bitMap[i], 0, pPortList, 0, lengthof1PortList);
            }
            groupList[i] = pPortList;
        }
        TraceTool.addMethodExitLog(this, THIS_METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**
     * コマンド発行時に引数として使用するbyteデータを生成して返します
     * @return        発行コマンドの引数に使用するbyteデータ
     * @throws ETLException toByte処理に失敗した場合例外をスローします
     */
    public byte[] toParamByte() throws ETLException {
        final String THIS_METHOD_NAME = "toParamByte";
        TraceTool.addMethodEntranceLog(this, THIS_METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        /** 機器のPORT数の取得 */
        int portCount = getPortCount();
        for (int i = 0 ; i < portCount ; i++) {
            int lengthof1PortList = SIZE_1BITMAP * getCount1PortBitmap();

            int tempBit     = 0; // add separated bit group.
 
            for (int j = 0 ; j < lengthof1PortList ; j++) {

                // Flushes the finished word when j crosses into the next 32 bits; j != 0 stops an
                // empty word being written before bit 0.
                if (j % SIZE_1BITMAP == 0 && j != 0) {
                    try {
                        byte[] separatedNum = Endian.convertIntToLittleEndian(tempBit, LENGTH_1PORT_BITMAP_SEPARATED);
                        outStream.write(separatedNum);
                        tempBit = 0;
                    } catch (IOException e) {
                        TraceTool.addErrorLog(this, THIS_METHOD_NAME, e);
                        throw new ETLException(9002,
                                                 new Object[]{e, THIS_METHOD_NAME});                        
                    }
                }

                // An int shift uses only the low 5 bits of j, so j = 33 sets bit 1 of the current
                // word. Bits 0 and 33 give the bytes 01 00 00 00 02 00 00 00.
                if(groupList[i][j]) tempBit |= (GROUP_ON << j); // set the bit (shift distance wraps every 32)
            }
            // Writes the last word, which the in-loop flush never reaches.
            try {
                byte[] separatedNum = Endian.convertIntToLittleEndian(tempBit, LENGTH_1PORT_BITMAP_SEPARATED);
                outStream.write(separatedNum);
            } catch (IOException e) {
                TraceTool.addErrorLog(this, THIS_METHOD_NAME, e);
                throw new ETLException(9002,
                                         new Object[]{e, THIS_METHOD_NAME});                        
            }

        }

        TraceTool.addMethodExitLog(this, THIS_METHOD_NAME, new Object[]{outStream.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        
        return outStream.toByteArray();
    }

    /**
     * Subclasses may override this to change the row length used by both setGroupList and
     * toParamByte.
     */
    protected int getCount1PortBitmap() {
        return COUNT_1PORT_BITMAP;
    }
    
}
