/*
 * Builds request 0x0130, which enables or disables the encryption license. The license and method
 * are written as bytes in the extended parameters.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLicense;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * 暗号化機能ライセンスの有効化/無効化をする
 */
@NIMCommndRequest(code=0x0130)
public class SetEncryptionLicenseRequest extends NIMBaseRequest {

	/**
	 * This object supplies both parameter values; it is read only when the parameters are built.
	 */
	private EncryptionLicense _encryption;

	/**
	 * 暗号化機能ライセンスの有効化/無効化をする
	 * 
	 * @param sequenceNo
	 * @param encryption
	 */
	public SetEncryptionLicenseRequest(int sequenceNo, EncryptionLicense encryption) {
		super(sequenceNo);
		_encryption = encryption;
	}

	@Override
	public int getCommandCode() {
		return 0x0130;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The license byte comes before the method byte, and 2 reserved positions follow to
		// complete the group.
		builder.appendByte(_encryption.getLicense());
		builder.appendByte(_encryption.getMethod());
		builder.appendReserved(2);

		return builder.toArray();
	}

	/**
	 * The reply is handled as a default response keyed by this command code.
	 */
	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
