/*
 * Encodes a time-of-day configuration, command 0x81, from a Tod given at construction.
 * getExtendedParameters writes four time-difference bytes, seven BCD date and time bytes and one
 * reserved byte, the twelve-byte layout GetTodResponse reads. The reply goes to a
 * NIMDefaultResponse built with this command code.
 */
package com.belnonex.storagesystem.micc.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.network.data.DateTime;
import com.belnonex.storagesystem.micc.nim.network.data.TimeDiff;
import com.belnonex.storagesystem.micc.nim.network.data.Tod;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * Time-Of-Day Configuration(81h)
 */
@NIMCommndRequest(code=0x81, response=NIMDefaultResponse.class)
public class SetTodRequest extends NIMBaseRequest {
    /**
     * Time of day.
     */
    private Tod _tod;

    /**
     * Constructor.
     *
     * @param requestId
     *            Request ID
     * @param tod
     *            Time of day
     */
    public SetTodRequest(int requestId, Tod tod) {
        super(requestId);

        // The Tod is stored without copying and read only in getExtendedParameters, so it must be
        // non-null by then, and later edits to it change the encoded bytes.
        _tod = tod;
    }
    @Override
    public int getCommandCode() {
        return 0x81;
    }
	@Override
	public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // This order fixes the byte layout; GetTodResponse reads the same fields in the same
        // order.
        setTimeDiff(builder);
        setDateTime(builder);

        return builder.toArray();
	}
	
    private void setTimeDiff(ByteArrayBuilder builder) {
        TimeDiff timeDiff = _tod.getTimeDiff();

        builder.appendByte(timeDiff.getDiffSign());
        builder.appendByte(timeDiff.getDiffHour());
        builder.appendByte(timeDiff.getDiffMinute());
        builder.appendByte(timeDiff.getRegionCode());
    }

    private void setDateTime(ByteArrayBuilder builder) {
        DateTime dateTime = _tod.getDateTime();

        int year = dateTime.getYear();

        // The year is split into century and year in century, each sent as one BCD byte: 2009
        // becomes 2009/100 = 20 and 2009%100 = 9.
        builder.appendBCD(year / 100);
        builder.appendBCD(year % 100);
        builder.appendBCD(dateTime.getMonth());
        builder.appendBCD(dateTime.getDay());
        builder.appendBCD(dateTime.getHour());
        builder.appendBCD(dateTime.getMinute());
        builder.appendBCD(dateTime.getSecond());
        builder.appendReserved(1);
    }
    @Override
    public NIMResponse getNIMResponse() {
    	return new NIMDefaultResponse(getCommandCode());
    }
}
