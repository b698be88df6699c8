/*
 * Holds one performance record as four int counters. The response parser fills them in the order
 * read IOs, write IOs, read blocks, write blocks, which is the order they appear in each record of
 * the transfer data.
 */
package com.belnonex.storagesystem.micc.norca.nim.data;

public class TPPEPerformanceInformation {


    private int _readIOCount;
    private int _writeIOCount;
    private int _readBlockCount;
    private int _writeBlockCount;

    public int getReadIOCount(){
        return _readIOCount;
    };

    public void setReadIOCount(int readIOCount)
    {
        _readIOCount = readIOCount;
    }

    public int getWriteIOCount(){
        return _writeIOCount;
    };

    public void setWriteIOCount(int writeIOCount)
    {
        _writeIOCount = writeIOCount;
    }

    public int getReadBlockCount(){
        return _readBlockCount;
    };

    public void setReadBlockCount(int readBlockCount)
    {
        _readBlockCount = readBlockCount;
    }
    public int getWriteBlockCount(){
        return _writeBlockCount;
    };

    public void setWriteBlockCount(int writeBlockCount)
    {
        _writeBlockCount = writeBlockCount;
    }
}
