/*
 * Decodes the 0x4003 reply into a UserInformationList of fixed-size user records. hasConfidential
 * returns true for this reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformationList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x4003)
public class OrcaeReadUserInformationResponse extends NIMBaseResponse {
	/**
	 * A record is valid only when its flag byte equals this value, and any other value, including
	 * 0, gives setValid(false).
	 */
	public static final int DEFINE_VALID = 1;
	
	@Override
	public int getCommandCode() {
		return 0x4003;
	}
	
	@Override
	public boolean hasConfidential() {
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		UserInformationList list = new UserInformationList(36);
		
		ByteArrayParser bap = new ByteArrayParser(getTransferData());
		// The loop count is the max size of the list, which is built with 36, so every slot is
		// read even when its valid flag is not set.
		int size = list.getMaxSize();
		for (int index = 0; index < size; ++index) {
			UserInformation info = new UserInformation();
			boolean valid = (bap.readByte() == DEFINE_VALID);
			info.setValid(valid);
			bap.skip(3);
			
			info.setAuthorization(bap.readInt());
			info.setUsername(bap.readString(16));
			info.setRoleDefinition(bap.readInt());
			
			// The reserved tail of each record is skipped so that the next record starts at the
			// right position.
			bap.skip(32);
			bap.skip(4);
			
			list.addUserInfo(info);
		}
		
		return (T) list;
	}
}
