/*
 * Builds command 0x8116 from a DiskMotor, placing the mode and motor status bytes, a count of LU
 * numbers and then the LU numbers themselves in the transfer data.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskMotor;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 *
 * To set the motor rotation state.
 *
 */
@NIMCommndRequest(code = 0x8116)
public class ControlDiskMotorRequest extends NIMBaseRequest {
    private DiskMotor _diskMotorInfo;

    public ControlDiskMotorRequest(int id, DiskMotor diskMotorInfo) {
        super(id);
        this._diskMotorInfo = diskMotorInfo;
    }

    @Override
    public int getCommandCode() {
        return 0x8116;
    }

    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        builder.appendByte(this._diskMotorInfo.getMode());

        builder.appendByte(this._diskMotorInfo.getMotorStatus());

        // The count is the list's own size, so the header and the entries always agree. An empty
        // list sends a count of zero and no entries.
        List<PositiveInt> luNoList = this._diskMotorInfo.getLuNoList();
        builder.appendShort(luNoList.size());

        // This reserved run of 4 separates the header from the entries. Each entry is an LU number
        // followed by a reserved run of 2, which gives every entry the same width.
        builder.appendReserved(4);

        for (PositiveInt luNo : luNoList) {
            builder.appendShort(luNo.intValue());
            builder.appendReserved(2);
        }

        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(this.getCommandCode());
    }
}
