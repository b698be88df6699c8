/*
 * Builds request 0x403f, which asks for the HBA WWNs seen on one CA port. Only extended parameters
 * are sent, and RetrieveHostWWNResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.CaHostWwn;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * HostからのHBAのWWN情報を取得する
 */
@NIMCommndRequest(code=0x403f, response=RetrieveHostWWNResponse.class)
public class RetrieveHostWWNRequest extends NIMBaseRequest {
	
	/**
	 * This object supplies the CA module ID and port number for the request.
	 */
	private CaHostWwn _caHostWwn;

	/**
	 * HostからのHBAのWWN情報を取得する
	 * 
	 * @param sequenceNo パケット識別用の番号
	 * @param caHostWwn 対象Host情報
	 */
	public RetrieveHostWWNRequest(int sequenceNo, CaHostWwn caHostWwn) {
		super(sequenceNo);
		_caHostWwn = caHostWwn;
	}

	@Override
	public int getCommandCode() {
		return 0x403f;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The layout is one CA module ID byte, one port number byte and 2 reserved positions.
		builder.appendByte(_caHostWwn.getCaModuleID());
		builder.appendByte(_caHostWwn.getPortNo());
		builder.appendReserved(2);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		// Returns a parser for the WWN list rather than a default response.
		return new RetrieveHostWWNResponse();
	}

}
