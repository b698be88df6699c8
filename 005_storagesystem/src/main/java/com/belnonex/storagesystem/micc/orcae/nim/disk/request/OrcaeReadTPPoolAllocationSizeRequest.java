/*
 * Builds the request for command 16839, which reads allocation sizes for one TPPool; the pool
 * number given at construction is the only parameter sent, and getNIMResponse supplies the
 * matching parser.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * TPPoolの割り当てサイズ情報を取得するコマンド要求を行います。
 */
public class OrcaeReadTPPoolAllocationSizeRequest extends NIMBaseRequest {
    private PositiveInt _poolNo;
    
    public OrcaeReadTPPoolAllocationSizeRequest(int deviceNo, PositiveInt poolNo) {
        super(deviceNo);
        this._poolNo = poolNo;
    }

    @Override
    public int getCommandCode() {        
        return 16839;
    }

    @Override
    public byte[] getExtendedParameters() {
        // The extended parameters are 16 bytes: the pool number as a 2-byte short, then 2 and 12
        // reserved bytes.
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.appendShort(this._poolNo.intValue());
        builder.appendReserved(2);
        builder.appendReserved(12);
        
        return builder.toArray();
    }
    
    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadTPPoolAllocationSizeResponse();
    }
}
