package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.CEStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CMStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.ItemStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x4012)
public class Orcaj3ReadCEStatusResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x4012;
	}

	@Override
	public <T> T getData() {
		CEStatus status = new CEStatus();
		// Fields are read strictly in sequence, so every skip keeps later offsets aligned, and
		// dropping or resizing one shifts every field after it. The fixed layout totals 256 bytes:
		// 4 header, 2x60 CM, 2x12 memory, 12 reserved, 12 reserved, 2x12 PSU, 16 reserved, 8
		// factor, 2x12 SCU, 4 temperature and 8 thermal bytes.
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		status.setCeIntegStatus(parser.readByte()); // CE integrating status
		parser.skip(3); // Reserved
		// CM Information
		for (int i = 0; i < 2; i++) {
			// CM
			CMStatus cmStatus = new CMStatus();
			// Exactly two CM records are always parsed, 60 bytes each. That is an 8-byte ID and
			// integrating-status block, then thirteen 4-byte groups of 2-byte raw status, 1-byte
			// round status and either a factor byte or a pad byte.
			cmStatus.setCmItemID(parser.readInt()); // CM item ID
			cmStatus.setCmIntegStatus(parser.readByte()); // Integrating status
			parser.skip(3); // Reserved of CM
			cmStatus.setCpuRawStatus0(parser.readShort()); // Raw status of CPU
																	// # 0
			cmStatus.setCpuRoundStatus0(parser.readByte()); // Round status of
																	// CPU # 0
			cmStatus.setWtFactor(parser.readByte()); // Factor of write-trough
			cmStatus.setCmSASPort0RawStatus(parser.readShort()); // Raw status
																			// of CM
																			// SAS
																			// port
																			// #
																			// 0
			cmStatus.setCmSASPort0RoundStatus(parser.readByte()); // Round
																			// status
																			// of
																			// CM
																			// SAS
																			// port
																			// #
																			// 0
			cmStatus.setCmSASPort0Factor(parser.readByte()); // Factor of CM
																	// SAS port #
																	// 0
			cmStatus.setCmDIPort0RawStatus(parser.readShort()); // Raw status
																			// of
																			// CM
																			// DI
																			// port
																			// #
																			// 0
			cmStatus.setCmDIPort0RoundStatus(parser.readByte()); // Round status
																			// of
																			// CM
																			// DI
																			// port
																			// #
																			// 0
			cmStatus.setCmDIPort0Factor(parser.readByte()); // Factor of CM DI
																	// port # 0
			cmStatus.setCmDIPort1RawStatus(parser.readShort()); // Raw status of
																			// CM
																			// DI
																			// port
																			// #
																			// 1
			cmStatus.setCmDIPort1RoundStatus(parser.readByte()); // Round status
																			// of
																			// CM
																			// DI
																			// port
																			// #
																			// 1
			cmStatus.setCmDIPort1Factor(parser.readByte()); // Factor of CM DI
																	// port # 1
			cmStatus.setFeExpanderRawStatus(parser.readShort()); // Raw status of
																			// FE
																			// expander
			cmStatus.setFeExpanderRoundStatus(parser.readByte()); // Round status
																			// of
																			// FE
																			// expander
			parser.skip(1); // Reserved
			// Like the FE expander group above, this group and the ones after it have no factor
			// byte, so the fourth byte of each is skipped.
			cmStatus.setFlashMemoryRawStatus(parser.readShort()); // Raw status of
																			// flash
																			// memory
			cmStatus.setFlashMemoryRoundStatus(parser.readByte()); // Round status
																			// of
																			// flash
																			// memory
			parser.skip(1); // Reserved
			cmStatus.setNandControllerRawStatus(parser.readShort()); // Raw status
																				// of
																				// nand
																				// controller
			cmStatus.setNandControllerRoundStatus(parser.readByte()); // Round
																				// status
																				// of
																				// nand
																				// controller
			parser.skip(1); // Reserved
			cmStatus.setCa0RawStatus(parser.readShort()); // Raw status of CA0
			cmStatus.setCa0RoundStatus(parser.readByte()); // Round status of CA0
			parser.skip(1); // Reserved
			cmStatus.setCa1RawStatus(parser.readShort()); // Raw status of CA1
			cmStatus.setCa1RoundStatus(parser.readByte()); // Round status of CA1
			parser.skip(1); // Reserved
			cmStatus.setCa0Port0RawStatus(parser.readShort()); // Raw status of CA0
																			// port
																			// # 0
			cmStatus.setCa0Port0RoundStatus(parser.readByte()); // Round status of
																			// CA0
																			// port
																			// #
																			// 0
			parser.skip(1); // Reserved
			cmStatus.setCa0Port1RawStatus(parser.readShort()); // Raw status of CA0
																			// port
																			// # 1
			cmStatus.setCa0Port1RoundStatus(parser.readByte()); // Round status of
																			// CA0
																			// port
																			// #
																			// 1
			parser.skip(1); // Reserved
			cmStatus.setCa1Port0RawStatus(parser.readShort()); // Raw status of CA 1
																			// port
																			// # 0
			cmStatus.setCa1Port0RoundStatus(parser.readByte()); // Round status of
																			// CA1
																			// port
																			// #
																			// 0
			parser.skip(1); // Reserved
			cmStatus.setCa1Port1RawStatus(parser.readShort()); // Raw status of CA 1
																			// port
																			// # 1
			cmStatus.setCa1Port1RoundStatus(parser.readByte()); // Round status of
																			// CA1
																			// port
																			// #
																			// 1
			parser.skip(1); // Reserved of CM
			// Records are appended in read order, so index 0 holds the first CM in the payload.
			status.addCmInfo(cmStatus);
		}
		for (int i = 0; i < 2; i++) {
			ItemStatus cmMemoryInfo = new ItemStatus();
			// Memory, PSU and SCU records share one 12-byte shape: a 4-byte ID, 2-byte raw status,
			// 1-byte round status, 1 pad byte, 2-byte factor code and 2 pad bytes.
			cmMemoryInfo.setItemID(parser.readInt()); // CM item ID for module local
																	// memory
			cmMemoryInfo.setRawStatus(parser.readShort()); // Raw status of CM module
																		// local memory
			cmMemoryInfo.setRoundStatus(parser.readByte()); // Round status of CM
																			// module local memory
			parser.skip(1); // Reserved
			cmMemoryInfo.setFactorCode(parser.readShort()); // Factor code of CM
																			// module local memory
			parser.skip(2); // Reserved of CM module local memory
			status.addCmMemoryInfo(cmMemoryInfo);
		}
		// These 12 bytes and the 12 at the start of the PSU section are separate reserved areas,
		// and both must be skipped.
		parser.skip(12); // Reserved
		// PSU Information
		parser.skip(12); // Reserved
		for (int i = 0; i < 2; i++) {
			ItemStatus psuInfo = new ItemStatus();
			psuInfo.setItemID(parser.readInt()); // PSU item ID
			psuInfo.setRawStatus(parser.readShort()); // Raw status of PSU item
			psuInfo.setRoundStatus(parser.readByte()); // Round status of PSU
																// item
			parser.skip(1); // Reserved
			psuInfo.setFactorCode(parser.readShort()); // Factor code of PSU item
			parser.skip(2); // Reserved of PSU item
			status.addPsuInfo(psuInfo);
		}
		// 16 reserved bytes close the PSU section before the four 2-byte error factors.
		parser.skip(12); // Reserved
		parser.skip(4); // Reserved of PSU
		status.setFlashMemoryFactor0(parser.readShort()); // Factor of error in
																		// flash memory
																		// No. 0
		status.setFlashMemoryFactor1(parser.readShort()); // Factor of error in
																		// flash memory
																		// No. 1
		status.setNandControllerFactor0(parser.readShort()); // Factor of error in
																				// nand controller
																				// No. 0
		status.setNandControllerFactor1(parser.readShort()); // Factor of error in
																				// nand controller
																				// No. 1
		// SCU Information
		for (int i = 0; i < 2; i++) {
			ItemStatus scuInfo = new ItemStatus();
			scuInfo.setItemID(parser.readInt()); // SCU item ID
			scuInfo.setRawStatus(parser.readShort()); // Raw status of SCU item
			scuInfo.setRoundStatus(parser.readByte()); // Round status of SCU item
			parser.skip(1); // Reserved
			scuInfo.setFactorCode(parser.readShort()); // Factor code of SCU item
			parser.skip(2); // Reserved of SCU item
			status.addScuInfo(scuInfo);
		}
		// Two 1-byte temperatures and 2 pad bytes put the thermal shorts at offset 248, a 4-byte
		// boundary.
		status.setInsideTemp(parser.readByte()); // Inside temperature
		status.setOutsideTemp(parser.readByte()); // Outside temperature
		parser.skip(2); // Reserved
		status.setInletThermalRawStatus(parser.readShort()); // Raw status of inlet
																				// thermal
		status.setInletThermalFactorCode(parser.readShort()); // Factor code of
																				// inlet thermal
		status.setOutletThermalRawStatus(parser.readShort()); // Raw status of
																				// outlet thermal
		status.setOutletThermalFactorCode(parser.readShort()); // Factor code of
																				// outlet thermal
		printEnd(parser.isEOF());
		// The cast is unchecked, so callers must expect a CEStatus.
		return (T) status;
	}
}
