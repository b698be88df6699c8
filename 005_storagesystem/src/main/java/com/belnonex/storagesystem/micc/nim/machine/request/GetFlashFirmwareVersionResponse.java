/*
 * Decodes the transfer data of command 0x40A0 into a FlashFirmwareVersion: three header bytes,
 * then two EcInfo records, each holding version fields and _size fixed-width adapter slots.
 * getData, createEcInfo and createAdapterInfo all advance one shared ByteArrayParser, so the order
 * of reads and skips fixes every offset. setSize must be called before getData to take effect.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.AdapterInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.EcInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.FlashFirmwareVersion;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x40A0)
public class GetFlashFirmwareVersionResponse extends NIMBaseResponse {

	/**
	 * Adapter slots per EC record; the default 0x40 gives 64 slots of 32 bytes, 2048 bytes per
	 * record.
	 */
	private int _size;

	
	public GetFlashFirmwareVersionResponse() {
		_size = 0x40;
	}

	
	public void setSize(int size) {
		_size = size;	
	}
	

	@Override
	public int getCommandCode() {
		return 0x40A0;
	}

	
	@Override
	public <T> T getData() {

		FlashFirmwareVersion fw = new FlashFirmwareVersion();

		ByteArrayParser parser = new ByteArrayParser(getTransferData());
	
		fw.setActiveEc(parser.readByte());
		fw.setNextEc(parser.readByte());
		fw.setNextEcReserve(parser.readByte());

		// Together these skips step past the rest of the header before the first EC record begins.
		parser.skip(1);
		parser.skip(12);
		
		for (int index = 0; index < 2; index++) {
			EcInfo info = createEcInfo(parser);
			fw.addEcInfo(info);
		}
		
		return (T)fw;
	}
	

	private EcInfo createEcInfo(ByteArrayParser parser) {

		EcInfo ecInfo = new EcInfo(_size);

		ecInfo.setValidFlag(parser.readByte());

		// Each field here is followed by padding skips; changing any width shifts every later
		// field and all adapter slots.
		parser.skip(3);
		parser.skip(12);
		
		ecInfo.setUpgradeCflLevel(parser.readShort());
		parser.skip(2);
		parser.skip(12);
		
		ecInfo.setDowngradeCflLevel(parser.readShort());
		parser.skip(2);
		parser.skip(12);
		
		ecInfo.setAdvanceCopyVersion(parser.readByte());
		parser.skip(3);
		parser.skip(12);
		
		ecInfo.setVersion(parser.readString(2));
		ecInfo.setLevel(parser.readString(2));
		ecInfo.setSuffix(parser.readString(4));
		ecInfo.setYear(parser.readBCD(2));
		ecInfo.setMonth(parser.readBCD(1));
		ecInfo.setDay(parser.readBCD());
		ecInfo.setHour(parser.readBCD());
		ecInfo.setMinute(parser.readBCD());
		ecInfo.setSecond(parser.readBCD());

		parser.skip(1);
		
		// Invalid slots are added too, so each EcInfo always holds exactly _size entries.
		for (int index = 0; index < _size; index++) {
			AdapterInfo adapterInfo = createAdapterInfo(parser);
			ecInfo.addAdapterInfo(adapterInfo);
		}
		
		return ecInfo;
	}


	private AdapterInfo createAdapterInfo(ByteArrayParser parser) {
		
		AdapterInfo adapterInfo = new AdapterInfo();
		
		// Copying the whole slot first advances the shared parser by exactly 32 bytes whatever the
		// slot holds, so valid and invalid slots keep one stride.
		byte[] array = parser.readBytes(32);
		
		// A first byte of 0xFF marks the slot invalid, and its other bytes are left unread.
		if (array[0] == (byte) 0xFF) {
			adapterInfo.invalid();
		}
		else {
			ByteArrayParser slotParser = new ByteArrayParser(array);
		
			adapterInfo.setVersion(slotParser.readString(2));
			adapterInfo.setLevel(slotParser.readString(2));
			adapterInfo.setSuffix(slotParser.readString(4));
			adapterInfo.setYear(slotParser.readBCD(2));
			adapterInfo.setMonth(slotParser.readBCD());
			adapterInfo.setDay(slotParser.readBCD());
			adapterInfo.setHour(slotParser.readBCD());
			adapterInfo.setMinute(slotParser.readBCD());
			adapterInfo.setSecond(slotParser.readBCD());
			
			slotParser.skip(1);
			
			adapterInfo.setWarmbootLevel(slotParser.readByte());
			adapterInfo.setHardbootLevel(slotParser.readByte());
			
			slotParser.skip(2);
			slotParser.skip(12);
		}
		
		return adapterInfo;
	}
	
}
