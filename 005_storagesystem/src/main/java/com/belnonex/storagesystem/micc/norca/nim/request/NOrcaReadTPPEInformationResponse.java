/*
 * Decodes the reply to a TPPE information read. getData first parses the extended parameters into
 * a TPPEInfo header, then reads four counts from the transfer data, then uses the header type to
 * read that many performance or configuration records. Both parsers consume fields strictly in
 * wire order, with skips for reserved bytes. Each one ends by passing to printEnd whether it
 * reached the end of its buffer.
 */
package com.belnonex.storagesystem.micc.norca.nim.request;

import java.math.BigInteger;

import com.belnonex.storagesystem.micc.norca.nim.data.TPPEConfigurationInformation;
import com.belnonex.storagesystem.micc.norca.nim.data.TPPEInfo;
import com.belnonex.storagesystem.micc.norca.nim.data.TPPEInformation;
import com.belnonex.storagesystem.micc.norca.nim.data.TPPEPerformanceInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * NIM response for read TPPE information of NOrca<br>
 * <br>
 *
 */
public class NOrcaReadTPPEInformationResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode()
    {
        return 17679;
    }


    /**
     * Reads the fixed extended-parameter layout. The skips must stay in place, or every later
     * field shifts.
     */
    private TPPEInfo parseExtendedParameters(byte[] src) {
        TPPEInfo info = new TPPEInfo();
        ByteArrayParser p = new ByteArrayParser(src);

        // Information type 00
        int type = p.readByte();
        info.setType(type);
        // Information storage number 01
        int offset = p.readByte();
        info.setOffset(offset);
        // Reserved 02-03
        p.skip(2);
        // Reserved 00-03
        p.skip(4);
        // Year (2byte) 04-05 BCD
        int year = p.readBCD(2);
        // readBCD(2) combines two BCD bytes into the year, while each of the other time fields
        // takes one byte.
        info.setYear(year);
        // Month 06 BCD
        int month = p.readBCD();
        info.setMonth(month);
        // Day 07 BCD
        int day = p.readBCD();
        info.setDay(day);
        // Hour 08 BCD
        int hour = p.readBCD();
        info.setHour(hour);
        // Minute 09 BCD
        int minute = p.readBCD();
        info.setMinute(minute);
        // Second 10 BCD
        int second = p.readBCD();
        info.setSecond(second);
        // Reserved 11
        p.skip(1);
        // Reserved 00-0F
        p.skip(16);

        printEnd( p.isEOF() );
        return info;
    }


    /**
     * Because the cast is unchecked, the caller's T must be TPPEInformation; otherwise a
     * ClassCastException surfaces at the caller's assignment.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData() {
        TPPEInformation response = new TPPEInformation();
        TPPEInfo tppeInfo = parseExtendedParameters(getExtendedParameters());
        response.setTppeInfo(tppeInfo);


        // The transfer data holds the four header counts before any record, so this order of reads
        // is fixed.
        ByteArrayParser p = new ByteArrayParser(getTransferData());
        // Total number of TPPE information units
        int totalTppeCount = p.readInt();
        response.setTotalTppeCount(totalTppeCount);
        // Total number of TPPE information storage numbers
        int totalTppeSegmentOffset = p.readInt();
        response.setTotalTppeSegmentOffset(totalTppeSegmentOffset);
        // Storage number of the storage destination TPPE information
        int currentTppeSegmentOffset = p.readInt();
        response.setCurrentTppeSegmentOffset(currentTppeSegmentOffset);
        // Number of valid TPPE information units
        int validTppeCount = p.readInt();
        response.setValidTppeCount(validTppeCount);


        // Type 1 reads performance records and type 2 reads configuration records. Any other type
        // reads no records, which leaves both lists empty while the counts are still set.
        if (tppeInfo.getType() == 1) {
            // validTppeCount sets both the list capacity and the loop count. Zero gives an empty
            // list, and a negative count throws IllegalArgumentException here.
            response.allocPerfInfoList(validTppeCount);

            for (int idx = 0; idx < validTppeCount; idx++) {
                TPPEPerformanceInformation info = new TPPEPerformanceInformation();
                // Number of read IOs
                int readIOCount = p.readInt();
                info.setReadIOCount(readIOCount);

                // Number of write IOs
                int writeIOCount = p.readInt();
                info.setWriteIOCount(writeIOCount);

                // Number of read blocks
                int readBlockCount = p.readInt();
                info.setReadBlockCount(readBlockCount);

                // Number of write blocks
                int writeBlockCount = p.readInt();
                info.setWriteBlockCount(writeBlockCount);


                response.addTPPEPerformanceInformation(info);
            }
        }
        else if (tppeInfo.getType() == 2) {
            response.allocConfigInfoList(validTppeCount);

            for (int idx = 0; idx < validTppeCount; idx++) {
                TPPEConfigurationInformation info = new TPPEConfigurationInformation();

                // Each configuration record is two bytes, two skipped bytes, two shorts, then two
                // unsigned longs.
                int validFlag = p.readByte();
                info.setValidFlag(validFlag);
                int cmCpuModuleId = p.readByte();
                info.setCmCpuModuleId(cmCpuModuleId);

                p.skip(2);
                int rluNumber = p.readShort();
                info.setRluNumber(rluNumber);
                int oluNumber = p.readShort();
                info.setOluNumber(oluNumber);

                // Reading the value as an unsigned BigInteger keeps the all-ones value comparable
                // with the check in isInvalidRluLba.
                BigInteger rluLba = p.readUnsignedLong();
                info.setRluLba(rluLba);
                BigInteger oluLba = p.readUnsignedLong();
                info.setOluLba(oluLba);

                response.addTPPEConfigurationInformation(info);
            }
        }

        // Passes to printEnd whether every byte of the transfer data was read.
        printEnd( p.isEOF() );
        return (T)response;
    }
}
