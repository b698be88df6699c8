/*
 * Decodes the 0x40FA reply into a RoleInformation that holds 36 role records. createRoleInfo
 * parses each record from one shared parser, and printEnd then reports whether all the data was
 * consumed.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.RoleInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.RoleInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x40FA)
public class OrcaeReadRoleInformationResponse extends NIMBaseResponse {
	@Override
	public int getCommandCode() {
		return 0x40FA;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		RoleInformation roleInformation = new RoleInformation();
		
		ByteArrayParser bap = new ByteArrayParser(getTransferData());
		// The record count is fixed at 36 in the code and is not read from the data.
		for (int index = 0; index < 36; ++index) {
			roleInformation.addRoleInfo(createRoleInfo(bap));
		}

		printEnd(bap.isEOF());
		return (T) roleInformation;
	}
	
	private RoleInfo createRoleInfo(ByteArrayParser bap) {
		RoleInfo info = new RoleInfo();
		info.setRoleDefine(bap.readByte());
		info.setPartitionNo(bap.readByte());
		// These two skips cover reserved bytes between the partition number and the 16-wide role
		// name.
		bap.skip(2);
		bap.skip(4);
		info.setRoleName(bap.readString(16));
		info.setRoleBitmap1(bap.readInt());
		info.setRoleBitmap2(bap.readInt());
		
		return info;
	}
}
