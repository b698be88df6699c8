/*
 * Decodes the reply to 0x403f into a CaHostWwn holding one Wwn per host.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.CaHostWwn;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * HostからHBAのWWN情報を取得するRequestのレスポンス。
 * 
 */
@NIMCommandResponse(code=0x403f)
public class RetrieveHostWWNResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		
		return 0x403f;
	}

	@Override
	public <T extends Object> T getData() {
		CaHostWwn caHostWwn = new CaHostWwn();
		
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		
		// The count is a single byte, followed by 3 reserved positions.
		int hostWWNCount = parser.readByte();
		parser.skip(3);					// リザーブ
		
		for( int index = 0; index < hostWWNCount; index++ ) {
			// Each WWN is taken as 8 raw bytes, so a count of 2 reads 16 bytes after the header.
			caHostWwn.addHostWWN(new Wwn(parser.readBytes(8)));
		}
		printEnd(parser.isEOF());
		// The result is an unchecked cast, so the caller must expect CaHostWwn.
		return (T)caHostWwn;
	}

}
