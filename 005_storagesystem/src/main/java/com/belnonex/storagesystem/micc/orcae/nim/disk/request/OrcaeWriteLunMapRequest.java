/*
 * Builds the write command with code 0x8037 for affinity groups. The operation mode and affinity
 * group number travel in the extended parameters, while the group records and their LUN slots
 * travel in the transfer data. The number of records comes from the constructor's affinitySize,
 * not from the list length, and the reply is a NIMDefaultResponse for the same code.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroupInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.Iterator;

public class OrcaeWriteLunMapRequest extends NIMBaseRequest{
    public static final int OPERATION_MODE_ALL = 0;
    public static final int OPERATION_MODE_SPECIFIC = 1;
    private int _mode;
    private int _affinityGorupNo;
    private int _affinitySize;
    private LunMap _lunMap;
    
    public OrcaeWriteLunMapRequest(int moduleNo, int operationMode, int affinityGorupNo, int affinitySize, LunMap lunMap) {
        super(moduleNo);
        _mode = operationMode;
        _affinityGorupNo = affinityGorupNo;
        _affinitySize = affinitySize;
        _lunMap = lunMap;
    }

    @Override
    public int getCommandCode() {
        return 0x8037;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // The mode is written exactly as given; nothing here limits it to the two OPERATION_MODE
        // constants.
        builder.appendByte(_mode); 
        builder.appendReserved(1);
        builder.appendShort(_affinityGorupNo); 
        builder.appendReserved(4);
        
        return builder.toArray();
    }
    
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        
        Iterator<AffinityGroupInfo> iterator = _lunMap.getAffinityGroupInfoList().iterator();
        // affinitySize bounds the loop. Zero yields empty transfer data, and a value larger than
        // the list size makes next() throw NoSuchElementException.
        for (int i = 0; i < _affinitySize; i++) {
            AffinityGroupInfo info = iterator.next();
            builder.appendShort(info.getAffinityGroupNo());
            builder.appendByte(info.getUsage());
            builder.appendReserved(1);
            builder.appendString(info.getAffinityGroupName(), 16);
            builder.appendShort(info.getPreviousAffinityGroupNo());
            builder.appendShort(info.getNextAffinityGroupNo());
            // Every record carries exactly 512 LUN slots, read by index 0 through 511.
            for (int j = 0; j < 512; j++) {
                builder.appendShort(info.getOluNo_Lun(j));
            }
        }
        return builder.toArray();
    }
    
    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }

}
