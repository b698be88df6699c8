/*
 * Encodes a SubsystemOption as the four-byte parameter block of command 0x0061: one flag byte and
 * three reserved bytes. The bit layout matches the one GetSubsystemOptionResponse reads, and the
 * reply is handled by a NIMDefaultResponse.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemOption;
import com.belnonex.storagesystem.nim.BitBuilder;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x0061)
public class SetSubsystemOptionRequest extends NIMBaseRequest {

	private SubsystemOption _subsysOpt;

	
	public SetSubsystemOptionRequest(int uxpid, SubsystemOption subsysOpt) {
		super(uxpid);
		_subsysOpt = subsysOpt;
	}
	
	
	@Override
	public int getCommandCode() {
		return 0x0061;
	}
	

	@Override
	public byte[] getExtendedParameters() {
		
		ByteArrayBuilder builder = new ByteArrayBuilder();

		// Every bit starts clear, so a false option leaves its bit at zero; each bitOn result is
		// reassigned so that earlier bits carry forward.
		int flag = 0;
		BitBuilder bitBuilder = new BitBuilder();
		
		if (_subsysOpt.getEcOPC()) {
			flag = bitBuilder.bitOn(flag, 0);
		}
		if (_subsysOpt.getRec()) {
			flag = bitBuilder.bitOn(flag, 1);
		}
		if (_subsysOpt.getIncrementalOPC()) {
			flag = bitBuilder.bitOn(flag, 2);
		}
		if (_subsysOpt.getRfcfEX()) {
			flag = bitBuilder.bitOn(flag, 3);
		}
		
		// Bits above 3 are never set in this byte.
		builder.appendByte(flag);
		builder.appendReserved(3);
		
		return builder.toArray();
	}
	
	
	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
