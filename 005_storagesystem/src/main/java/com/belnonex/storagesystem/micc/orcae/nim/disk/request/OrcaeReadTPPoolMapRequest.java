/*
 * Builds command 16818, which reads the LUs of one TPPool; the pool number from the constructor is
 * sent as an extended parameter, and OrcaeReadTPPoolMapResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * 指定されたTPPoolのLU情報を取得するコマンド要求を行います。
 */
@NIMCommndRequest(
        response = OrcaeReadTPPoolMapResponse.class,
        code = 16818
)
public class OrcaeReadTPPoolMapRequest extends NIMBaseRequest {
    /**
     * This is a plain int, unlike the PositiveInt of the allocation-size request, and the
     * constructor stores it unchecked.
     */
    private int _poolNum;
    
    public OrcaeReadTPPoolMapRequest(int deviceNo, int poolNum) {
        super(deviceNo);
        this._poolNum = poolNum;
    }

    @Override
    public int getCommandCode() {        
        return 16818;
    }

    @Override
    public byte[] getExtendedParameters() {
        // The extended parameters are 8 bytes: the pool number as a 2-byte short, then 2 and 4
        // reserved bytes.
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.appendShort(this._poolNum);
        builder.appendReserved(2);
        int size = 4;
        builder.appendReserved(size);
        
        return builder.toArray();
    }
    
    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadTPPoolMapResponse();
    }
}
