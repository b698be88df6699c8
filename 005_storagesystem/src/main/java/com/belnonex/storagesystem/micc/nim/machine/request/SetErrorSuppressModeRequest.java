/*
 * Sends command 0x0083 with an ErrorSuppressMode as its parameters: three groups, for parts, disks
 * and RAID groups, each holding CGI, sense and SNMP values followed by reserved padding. The reply
 * carries no data of its own, so a NIMDefaultResponse with the same command code handles it.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.ErrorSuppressMode;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x0083)
public class SetErrorSuppressModeRequest extends NIMBaseRequest {

	/**
	 * Must be non-null when getExtendedParameters runs, since each of its getters is called there.
	 */
	private ErrorSuppressMode _mode;


	public SetErrorSuppressModeRequest(int uxpid, ErrorSuppressMode mode) {
		super(uxpid);
		_mode = mode;
	}
	
	
	@Override
	public int getCommandCode() {
		return 0x0083;
	}

	
	@Override
	public byte[] getExtendedParameters() {
		
		ByteArrayBuilder builder = new ByteArrayBuilder();

		// Parts
		builder.appendShort(_mode.getPartsCgi());
		builder.appendShort(_mode.getPartsSense());
		builder.appendShort(_mode.getPartsSnmp());
		// Ten reserved bytes end each group, and the three groups share one layout and so one
		// stride.
		builder.appendReserved(2);
		builder.appendReserved(8);

		// Disk parts
		builder.appendShort(_mode.getDiskCgi());
		builder.appendShort(_mode.getDiskSense());
		builder.appendShort(_mode.getDiskSnmp());
		builder.appendReserved(2);
		builder.appendReserved(8);

		// RAID Group parts
		builder.appendShort(_mode.getRaidCgi());
		builder.appendShort(_mode.getRaidSense());
		builder.appendShort(_mode.getRaidSnmp());
		builder.appendReserved(2);
		builder.appendReserved(8);

		return builder.toArray();
	}

	
	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
