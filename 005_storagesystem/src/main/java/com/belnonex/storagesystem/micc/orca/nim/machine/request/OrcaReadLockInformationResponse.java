/*
 * Decodes the reply to the read lock information command into a LockInformationList. A 16-byte
 * bitmap comes from the extended parameters and the lock records come from the transfer data.
 */
package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.LockInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.LockInformationList;
import com.belnonex.storagesystem.nim.AcceptableStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * This class represent a response for execution of Read Lock Information.
 *
 */
@NIMCommandResponse(code = 0x4009)
public class OrcaReadLockInformationResponse extends NIMBaseResponse {

    /**
     * Adds statuses 0xE0 and 0x93 to the acceptable set when the response is created, before any
     * reply is handled. This command then accepts those values along with any already in the set.
     */
    public OrcaReadLockInformationResponse() {
        AcceptableStatus acceptableStatus = getAcceptableStatus();
        acceptableStatus.add(0xE0);
        acceptableStatus.add(0x93);
    }

    @Override
    public int getCommandCode() {
        return 0x4009;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        LockInformationList resultLockInfo = new LockInformationList();
        ByteArrayParser paramParser = new ByteArrayParser(getExtendedParameters());

        int size = 16;
        // The first 16 bytes are stored whole as the act bits. The 48 bytes after them are passed
        // over, which makes a 64-byte parameter block.
        byte[] bs = paramParser.readBytes(size);
        resultLockInfo.setActBit(bs);

        size = 48;
        paramParser.skip(size);

        ByteArrayParser transParser = new ByteArrayParser(getTransferData());

        // The transfer data starts with the lock function count, stored as is. The 12 bytes after
        // it are skipped, so records begin at offset 16.
        int lockFunctionQuantity = transParser.readInt();
        resultLockInfo.setLockFuncCount(lockFunctionQuantity);

        size = 12;
        transParser.skip(size);

        int maxSize = resultLockInfo.getMaxSize();
        // The loop count comes from getMaxSize() on the list, not from the count just read, so the
        // transfer data must hold that many records whatever the count says.
        for (int i = 0; i < maxSize; i++) {
            LockInformation lockInfo = new LockInformation();

            // With 4-byte ints and 2-byte shorts, each record is 64 bytes: key 4, function number
            // 2, timer 2, target id 4, module id 1, group id 1 and name 50. Record i starts at 16
            // + 64 * i, so record 2 starts at 144.
            int lockKey = transParser.readInt();
            lockInfo.setLockKey(lockKey);

            int exclusiveFunctionNumber = transParser.readShort();
            lockInfo.setExclusiveFunctionNumber(exclusiveFunctionNumber);

            int releaseExclusiveTimer = transParser.readShort();
            lockInfo.setReleaseExclusiveTimer(releaseExclusiveTimer);

            int targetItemID = transParser.readInt();
            lockInfo.setTargetItemID(targetItemID);

            int cMModuleID = transParser.readByte();
            lockInfo.setCMModuleID(cMModuleID);

            int reqGroupID = transParser.readByte();
            lockInfo.setReqGroupID(reqGroupID);

            size = 50;
            String backFunctionName = transParser.readString(size);
            lockInfo.setBackFunctionName(backFunctionName);

            /* Add new Lock Information */
            resultLockInfo.addLockInfo(lockInfo);
        }

        return (T) resultLockInfo;
    }
}
