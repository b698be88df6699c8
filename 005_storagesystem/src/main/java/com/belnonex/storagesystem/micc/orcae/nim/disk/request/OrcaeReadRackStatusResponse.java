/*
 * Parses the reply to command 0x4011 into a RackStatus. No count is read, so the layout is
 * entirely fixed and read in order from one parser: 16 rack entries, a rack ID, 24 CE/DE entries,
 * power and panel status, three cable statuses and 16 factor bytes.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.CeDeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RackInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RackStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * 筐体状態を読み出します。<br>
 * 装置を構成する筐体の状態、CE/DEの状態、
 * パネル状態を出力します。<br>
 * <br>
 * @see NIMBaseResponse
 */
@NIMCommandResponse(
	code = 0x4011
)
public class OrcaeReadRackStatusResponse extends NIMBaseResponse {
	
	@Override
	public int getCommandCode() {
		return 0x4011;
	}

	@Override
	public <T> T getData() {
		RackStatus rackStatus = new RackStatus();
		
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		
		// Each of the 16 rack entries is an ID byte, a status byte and six reserved bytes.
		for (int i = 0; i < 16; i++) {
			RackInfo rackInfo = new RackInfo();
			rackInfo.setRackID(parser.readByte());
			rackInfo.setRackIntegStatus(parser.readByte());
			parser.skip(2); // Reserved
			parser.skip(4); // Reserved
			rackStatus.addRackInfo(rackInfo);
		}
		
		rackStatus.setRackID(parser.readByte());
		parser.skip(3); //Reserved
		// Each of the 24 CE/DE entries is an int item ID, a status byte, three reserved bytes, a
		// type byte, a DE ID byte and two reserved bytes.
		for (int i = 0; i < 24; i++) {
			CeDeInfo ceDeInfo = new CeDeInfo();
			ceDeInfo.setCeDEItemID(parser.readInt()); //Unsigned int
			ceDeInfo.setCeDEIntegStatus(parser.readByte());
			parser.skip(3); // Reserved
			ceDeInfo.setCeDEType(parser.readByte());
			ceDeInfo.setDeID(parser.readByte());
			parser.skip(2); // Reserved
			rackStatus.addCeDeInfo(ceDeInfo);
		}
		
		rackStatus.setPowerSourceIntegStatus(parser.readByte());
		rackStatus.setAverageChargingRate(parser.readByte());
		parser.skip(2); // Reserved

		rackStatus.setPanelItemID(parser.readInt());
		rackStatus.setPanelRawStatus(parser.readShort());
		rackStatus.setPanelRoundStatus(parser.readByte());
		parser.skip(1); // Reserved

		// Each cable status is one byte padded by three reserved bytes.
		rackStatus.setFcCableIntegStatus(parser.readByte());
		parser.skip(3); // Reserved
		rackStatus.setDeiCableIntegStatus(parser.readByte());
		parser.skip(3); // Reserved
		rackStatus.setBbuCableIntegStatus(parser.readByte());
		parser.skip(3); // Reserved
		
		// The 16 factor bytes are stored by index i.
		for (int i = 0; i < 16; i++) {
			rackStatus.setWtFactor(i, parser.readByte());
		}
		
		printEnd(parser.isEOF());
		return (T) rackStatus;
	}

}
