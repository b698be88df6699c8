package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.CMListInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response for Read CM List Information.
 *
 */
@NIMCommandResponse(code = 0x401C)
public class Orcaj3ReadCMListInformationResponse extends NIMBaseResponse {
	public Orcaj3ReadCMListInformationResponse(){
		super();
	}

	@Override
	public int getCommandCode() {
		return 0x401C;
	}

	@Override
	public <T> T getData() {
		// Exactly two CM records are always parsed, 100 bytes each and 200 in all. Reads are
		// sequential, so every skip must keep its width.
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		List<CMListInformation> infoList = new ArrayList<CMListInformation>();
		// CM List Information
		for (int i = 0; i < 2; i++) {
			CMListInformation info = new CMListInformation();
			// A record holds 12 bytes of ID and CPU fields, 4 bytes of module types, the role plus
			// 3 pad bytes, and two EC bytes plus 2 pad bytes. Then come two 8-byte CM firmware
			// strings, two FE EXP EC bytes plus 2 pad bytes, and two 8-byte FE EXP strings. Last
			// are the status and factor, each padded to 4 bytes, the 4-byte memory size and 28
			// reserved bytes.
			info.setCmItemID(parser.readInt()); // CM item ID
			info.setCpuRawStatus0(parser.readShort()); // Raw status of CPU No. 0
			info.setCpuFactorCode0(parser.readShort()); // Factor code of CPU No.
																// 0
			info.setCpuClock(parser.readInt()); // CPU Clock
			info.setCmModuleType(parser.readShort()); // CM module type
			info.setCmRealType(parser.readShort()); // CM real type
			info.setCmRole(parser.readByte()); // Role of CM
			parser.skip(3); // Reserved
			info.setCmActiveEC(parser.readByte()); // Active EC level of CM
																// module firmware
			info.setCmNextEC(parser.readByte()); // Next EC level of CM
																// module firmware
			parser.skip(2); // Reserved
			info.setCmFirmwareVersionEC1(parser.readString(8)); // CM module
																				// firmware
																				// version
																				// -
																				// EC
																				// level
																				// 1
			info.setCmFirmwareVersionEC2(parser.readString(8)); // CM module
																				// firmware
																				// version
																				// -
																				// EC
																				// level
																				// 2
			info.setFeEXPActiveEC(parser.readByte()); // Active EC level of FE
																		// EXP
																		// module
																		// firmware
			info.setFeEXPNextEC(parser.readByte()); // Next EC level of FE EXP
																	// module
																	// firmware
			parser.skip(2); // Reserved
			info.setFeEXPFirmwareVersionEC1(parser.readString(8)); // FE EXP
																						// module
																						// firmware
																						// version
																						// -
																						// EC
																						// level
																						// 1
			info.setFeEXPFirmwareVersionEC2(parser.readString(8)); // FE EXP
																						// module
																						// firmware
																						// version
																						// -
																						// EC
																						// level
																						// 2
			info.setFeEXPRawStatus(parser.readShort()); // Raw status of FE
																	// EXP
			parser.skip(2); // Reserved
			info.setFeEXPFactorCode(parser.readShort()); // Factor code of FE
																	// EXP
			parser.skip(2); // Reserved
			// After the memory size, seven 4-byte reserved skips, 28 bytes in total, close the
			// record.
			info.setInstalledMemorySize(parser.readInt()); // Installed memory
																			// size
			parser.skip(4); // Reserved
			parser.skip(4); // Reserved
			parser.skip(4); // Reserved
			parser.skip(4); // Reserved
			parser.skip(4); // Reserved
			parser.skip(4); // Reserved
			parser.skip(4); // Reserved
			infoList.add(info);
		}
		// isEOF tells whether the 200 bytes read matched the payload exactly.
		printEnd(parser.isEOF());
		return (T) infoList;
	}
}
