/*
 * Builds the extended parameters of command 0x4013 from a DeListStatus and names
 * Orcaj3ReadDeListStatusResponse as the parser for the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * DEリストステータスレポートコマンドを表現するクラス。
 * 
 * @see Orcaj3ReadDeListStatusResponse
 */
@NIMCommndRequest(code = 0x4013, response = Orcaj3ReadDeListStatusResponse.class)
public class Orcaj3ReadDeListStatusRequest extends NIMBaseRequest {
	
	/** DEリストステータス */
	private DeListStatus _deListStatus;
	
	/** DEステータス抑止モードのOFF */
	private int SUPPRESS_MODE_OFF = 0x00;
	/** DEステータス抑止モードのON */
	private int SUPPRESS_MODE_ON = 0x01;
	

	/**
	 * コンストラクタ。
	 * 
	 * @param instanceId 	NIM-PROXYのインスタンスID
	 * @param deListStatus 	DEリストステータス
	 */
	public Orcaj3ReadDeListStatusRequest(int instanceId, DeListStatus deListStatus) {
		super(instanceId);
		// The DeListStatus is held by reference and read only when getExtendedParameters runs, so
		// changes made before sending are reflected; a null value fails there with a
		// NullPointerException.
		this._deListStatus = deListStatus;
	}

	@Override
	public int getCommandCode() {
		return 0x4013;
	}

	@Override
	public byte[] getExtendedParameters() {
		
		// Layout is a suppress flag of 1 byte (0x01 on, 0x00 off) + 3 reserved, a 4-byte DE count,
		// one byte per DE ID and 2 reserved bytes.
		ByteArrayBuilder extendedParameters = new ByteArrayBuilder();
		
		// DEステータス抑止モード
		if (_deListStatus.isSuppressMode()){
			extendedParameters.appendByte(SUPPRESS_MODE_ON);
		} else {
			extendedParameters.appendByte(SUPPRESS_MODE_OFF);
		}
		extendedParameters.appendReserved(3);

		// 対象筐体ID(DEカウント)
		extendedParameters.appendInt(_deListStatus.getDeCount());
		
		// 対象筐体ID(DE ID)
		int[] deIds = _deListStatus.getDeId();
		// The number of ID bytes follows deIds.length, not getDeCount(); three IDs give 4 + 4 + 3
		// + 2 = 13 bytes in total.
		for(int i = 0; i < deIds.length; i++){
			extendedParameters.appendByte(deIds[i]);
		}
		extendedParameters.appendReserved(2);

		return extendedParameters.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadDeListStatusResponse();
	}

}
