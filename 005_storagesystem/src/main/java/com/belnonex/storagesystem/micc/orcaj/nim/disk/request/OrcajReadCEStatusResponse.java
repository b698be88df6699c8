/*
 * Decodes the fixed-layout reply to command 0x4012 into one CEStatus, reading every field in
 * sequence from a single ByteArrayParser. The order is a 4-byte header with the integrated CE
 * status, then two 44-byte controller module records. Next come five sections of two 12-byte item
 * records each: controller memory, controller fans, power supplies, fans and BBUs. A 12-byte tail
 * of temperatures and thermal sensor statuses brings the total to 4 + 88 + 120 + 12 = 224 bytes.
 * Every field is positional, so changing the width of one read shifts every later field.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.CEStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CMStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.ItemStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x4012)
public class OrcajReadCEStatusResponse extends NIMBaseResponse {
	/**
	 * Sets the entry count of every repeated section, because the count is fixed here rather than
	 * read from the reply. It drives the controller loop and all five item loops.
	 */
	private static final int NUM_CONTROLLER_MODULE = 2;
	
	@Override
	public int getCommandCode() {
		return 0x4012;
	}

	@Override
	public <T> T getData() {
		CEStatus ceStatus = new CEStatus();
		ByteArrayParser data = new ByteArrayParser(getTransferData());
		
		// CEステータス
		ceStatus.setCeIntegStatus(data.readByte());
		// Three reserved bytes pad the 1-byte CE status to 4 bytes.
		data.skip(3);
		
		// コントローラー情報
		for (int i=0; i < NUM_CONTROLLER_MODULE; i++) {
			// Each controller record starts with a 4-byte item ID and a status byte plus 3
			// reserved bytes. Next come the CPU raw status short with round status and WT factor
			// bytes, then eight 4-byte groups of raw status short, round status byte and one
			// reserved byte: 8 + 4 + 32 = 44 bytes.
			CMStatus cmStatus  = new CMStatus();
			cmStatus.setCmItemID(data.readInt());
			cmStatus.setCmIntegStatus(data.readByte());
			data.skip(3);
			
			cmStatus.setCpuRawStatus0(data.readShort());
			cmStatus.setCpuRoundStatus0(data.readByte());
			cmStatus.setWtFactor(data.readByte());
			
			
			cmStatus.setCmSASPort0RawStatus(data.readShort());
			cmStatus.setCmSASPort0RoundStatus(data.readByte());
			data.skip(1);
			
			cmStatus.setCmSASPort1RawStatus(data.readShort());
			cmStatus.setCmSASPort1RoundStatus(data.readByte());
			data.skip(1);
			
			cmStatus.setBeExpanderPortRawStatus(data.readShort());
			cmStatus.setBeExpanderPortRoundStatus(data.readByte());
			data.skip(1);
			
			cmStatus.setFeExpanderRawStatus(data.readShort());
			cmStatus.setFeExpanderRoundStatus(data.readByte());
			data.skip(1);
			
			cmStatus.setFlashMemoryRawStatus(data.readShort());
			cmStatus.setFlashMemoryRoundStatus(data.readByte());
			data.skip(1);
			
			cmStatus.setCa0RawStatus(data.readShort());
			cmStatus.setCa0RoundStatus(data.readByte());
			data.skip(1);
			
			cmStatus.setCa0Port0RawStatus(data.readShort());
			cmStatus.setCa0Port0RoundStatus(data.readByte());
			data.skip(1);
			
			cmStatus.setCa0Port1RawStatus(data.readShort());
			cmStatus.setCa0Port1RoundStatus(data.readByte());
			data.skip(1);
			
			ceStatus.addCmInfo(cmStatus);
		}

		// コントローラMemory情報
		for (int i=0; i < NUM_CONTROLLER_MODULE; i++) {
			// All five item loops share this 12-byte layout: a 4-byte ID, a 2-byte raw status, a
			// 1-byte round status, 1 reserved byte, a 2-byte factor code and 2 reserved bytes.
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(data.readInt());
			
			itemStatus.setRawStatus(data.readShort());
			itemStatus.setRoundStatus(data.readByte());
			data.skip(1);
			itemStatus.setFactorCode(data.readShort());
			data.skip(2);
			

			// Each section appends to its own CEStatus list, so the five loops must stay in the
			// reply's section order or items land in the wrong list.
			ceStatus.addCmMemoryInfo(itemStatus);
		}
		// コントローラFAN情報
		for (int i=0; i < NUM_CONTROLLER_MODULE; i++) {
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(data.readInt());
			
			itemStatus.setRawStatus(data.readShort());
			itemStatus.setRoundStatus(data.readByte());
			data.skip(1);
			itemStatus.setFactorCode(data.readShort());
			data.skip(2);
			

			ceStatus.addCmFANInfo(itemStatus);
		}
		// 電源
		for (int i=0; i < NUM_CONTROLLER_MODULE; i++) {
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(data.readInt());
			
			itemStatus.setRawStatus(data.readShort());
			itemStatus.setRoundStatus(data.readByte());
			data.skip(1);
			itemStatus.setFactorCode(data.readShort());
			data.skip(2);
			

			ceStatus.addPsuInfo(itemStatus);
		}
		// FAN
		for (int i=0; i < NUM_CONTROLLER_MODULE; i++) {
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(data.readInt());
			
			itemStatus.setRawStatus(data.readShort());
			itemStatus.setRoundStatus(data.readByte());
			data.skip(1);
			itemStatus.setFactorCode(data.readShort());
			data.skip(2);
			

			ceStatus.addFanuInfo(itemStatus);
		}
		
		// BBU
		for (int i=0; i < NUM_CONTROLLER_MODULE; i++) {
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(data.readInt());
			
			itemStatus.setRawStatus(data.readShort());
			itemStatus.setRoundStatus(data.readByte());
			data.skip(1);
			itemStatus.setFactorCode(data.readShort());
			data.skip(2);
			
			ceStatus.addBbuInfo(itemStatus);
		}
		
		// 内部温度
		ceStatus.setInsideTemp(data.readByte());
		// Inside and outside temperature take one byte each, and two reserved bytes pad them to 4.
		ceStatus.setOutsideTemp(data.readByte());
		data.skip(2);
		
		// エアイン温度
		ceStatus.setInletThermalRawStatus(data.readShort());
		// The inlet and outlet sensors each take a 2-byte raw status followed by a 2-byte factor
		// code, with no padding between them.
		ceStatus.setInletThermalFactorCode(data.readShort());
		
		// エアアウト温度
		ceStatus.setOutletThermalRawStatus(data.readShort());
		ceStatus.setOutletThermalFactorCode(data.readShort());

		
		// isEOF reports whether the 224 bytes read match the length of the transfer data. The flag
		// is passed to printEnd before the CEStatus is returned.
		printEnd(data.isEOF());
		return (T) ceStatus;


	}
}
