/*
 * Sends command 0x8191 with a list of REC-DISK buffer volume numbers in its transfer data and
 * expects only the default response.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * 指定した REC-DISK バッファボリュームを削除
 *
 */
public class OrcaeDeleteRECDiskBufferVolumeRequest extends NIMBaseRequest {

    /**
     * The constructor keeps the caller's list reference, so changes made to the list before the
     * data is built are what gets sent; each element is written as a 2-byte value through
     * intValue.
     */
    private List<PositiveInt> _rluNoList;

    /**
     * コンストラクタ。
     * @param commandId
     * @param rluNolist REC-DISK バッファボリュームの論理ユニット番号のリスト
     */
    public OrcaeDeleteRECDiskBufferVolumeRequest(int commandId, List<PositiveInt> rluNolist) {
        super(commandId);
        _rluNoList = rluNolist;
    }

    @Override
    public int getCommandCode() {
        return 0x8191;
    }

    @Override
    public byte[] getTransferData() {
        // An 8-byte header of count (2) and reserved (6) comes first, then 2 bytes per number;
        // three numbers give 8 + 6 = 14 bytes, and an empty list gives only the header with count
        // 0.
        ByteArrayBuilder b = new ByteArrayBuilder();
        b.appendShort(_rluNoList.size());
        b.appendReserved(2);
        b.appendReserved(4);
        for (PositiveInt number : _rluNoList) {
            b.appendShort(number.intValue());
        }
        return b.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
