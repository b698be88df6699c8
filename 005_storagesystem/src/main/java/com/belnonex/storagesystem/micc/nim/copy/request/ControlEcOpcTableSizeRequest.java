/*
 * Builds command 101, which sends the fields of a ControlCopyTable as a fixed block and is
 * answered by ControlEcOpcTableSizeResponse. Every value is read from the table only when
 * getExtendedParameters runs, so later changes to the table are what gets sent.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.copy.data.ControlCopyTable;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=101, response=ControlEcOpcTableSizeResponse.class)
public class ControlEcOpcTableSizeRequest extends NIMBaseRequest {

	/**
	 * Holds every value written into the parameter block. If it is null, getExtendedParameters
	 * throws a NullPointerException.
	 */
	private ControlCopyTable _table;
	
	public ControlEcOpcTableSizeRequest(int targetId, ControlCopyTable table) {
		super(targetId);
		_table = table;
	}

	@Override
	public int getCommandCode() {
		return 101;
	}

    @Override
    public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
       	builder.appendByte(_table.getOperationCode());
       	// Three reserved bytes sit between the operation code and the int bitmap size.
       	builder.appendReserved(3);
       	builder.appendInt(_table.getEcOPCBitmapSize());
       	builder.appendByte(_table.getResolution());
       	builder.appendByte(_table.getBluResolution());
       	// Two reserved bytes close the block after the two resolution bytes.
       	builder.appendReserved(2);
       	return builder.toArray();
    }

    @Override
	public NIMResponse getNIMResponse() {
		return new ControlEcOpcTableSizeResponse();
	}
}
