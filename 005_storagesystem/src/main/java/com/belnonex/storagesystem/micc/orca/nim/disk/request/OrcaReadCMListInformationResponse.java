/*
 * Decodes the 0x401C reply into a List of eight CMListInformation entries. No count is read; the
 * loop always runs eight times over a fixed 180-byte record, so the payload is 1440 bytes, and
 * printEnd is told whether the parser reached the end. Serial number and hardware version bytes
 * become upper-case hex text through toHexString, while other fields are stored as the parser
 * returns them.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.CMListInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * CM関連情報取得要求
 */
@NIMCommandResponse(code=0x401C)
public class OrcaReadCMListInformationResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x401C;
	}

	@Override
	public <T> T getData(){
		List<CMListInformation> dataList = new ArrayList<CMListInformation>();
		ByteArrayParser parser = new ByteArrayParser(this.getTransferData());

		// CM数分取得する.
		int cmNum = 8;
		// Record offsets: ID at 0, six 2-byte CPU and type fields at 4, serial at 16, hardware
		// version at 32, CM firmware at 36, BIOS at 56, SMC/MMC at 76, DMA units at 104, memory
		// size at 136, CPU info at 140, DI ports at 148, ending at 180.
		for (int i = 0; i < cmNum; i++) {
			CMListInformation data = new CMListInformation();
			data.setCmItemID(parser.readInt());
			data.setCpuRawStatus0(parser.readShort());
			data.setCpuRawStatus1(parser.readShort());
			data.setCpuFactorCode0(parser.readShort());
			data.setCpuFactorCode1(parser.readShort());
			data.setCmModuleType(parser.readShort());
			data.setCmRealType(parser.readShort());
			// The 16 serial bytes become 32 hex characters, and the 4 version bytes on the next
			// line become 8.
			data.setCmSerialNumber(toHexString(parser.readBytes(16)));
			data.setCmHardwareVersion(toHexString(parser.readBytes(4)));
			data.setCmActiveEC(parser.readByte());
			data.setCmNextEC(parser.readByte());
			parser.skip(2);
			data.setCmFirmwareVersionEC1(parser.readString(8));
			data.setCmFirmwareVersionEC2(parser.readString(8));
			data.setBiosActiveEC(parser.readByte());
			data.setBiosNextEC(parser.readByte());
			parser.skip(2);
			data.setBiosFirmwareVersionEC1(parser.readString(8));
			data.setBiosFirmwareVersionEC2(parser.readString(8));
			data.setSmcMMCRawStatus(parser.readShort());
			parser.skip(2);
			data.setSmcMMCFactorCode(parser.readShort());
			parser.skip(2);
			data.setSmcMMCActiveEC(parser.readByte());
			data.setSmcMMCNextEC(parser.readByte());
			parser.skip(2);
			data.setSmcMMCFirmwareVersionEC1(parser.readString(8));
			data.setSmcMMCFirmwareVersionEC2(parser.readString(8));
			// Each DMA unit takes 8 bytes: number, 1 reserved, raw status, factor, 2 reserved.
			data.setDmaNPNo0(parser.readByte());
			parser.skip(1);
			data.setDmaNPRawStatus0(parser.readShort());
			data.setDmaNPFactor0(parser.readShort());
			parser.skip(2);
			data.setDmaNPNo1(parser.readByte());
			parser.skip(1);
			data.setDmaNPRawStatus1(parser.readShort());
			data.setDmaNPFactor1(parser.readShort());
			parser.skip(2);
			data.setDmaSPNo0(parser.readByte());
			parser.skip(1);
			data.setDmaSPRawStatus0(parser.readShort());
			data.setDmaSPFactor0(parser.readShort());
			parser.skip(2);
			data.setDmaSPNo1(parser.readByte());
			parser.skip(1);
			data.setDmaSPRawStatus1(parser.readShort());
			data.setDmaSPFactor1(parser.readShort());
			parser.skip(2);
			data.setInstalledMemorySize(parser.readInt());
			data.setCpuInformation0(parser.readInt());
			data.setCpuInformation1(parser.readInt());
			// Eight DI ports of 4 bytes each: number, factor code, raw status.
			data.setDiPortNo0(parser.readByte());
			data.setDiPortFactorCode0(parser.readByte());
			data.setDiPortRawStatus0(parser.readShort());
			data.setDiPortNo1(parser.readByte());
			data.setDiPortFactorCode1(parser.readByte());
			data.setDiPortRawStatus1(parser.readShort());
			data.setDiPortNo2(parser.readByte());
			data.setDiPortFactorCode2(parser.readByte());
			data.setDiPortRawStatus2(parser.readShort());
			data.setDiPortNo3(parser.readByte());
			data.setDiPortFactorCode3(parser.readByte());
			data.setDiPortRawStatus3(parser.readShort());
			data.setDiPortNo4(parser.readByte());
			data.setDiPortFactorCode4(parser.readByte());
			data.setDiPortRawStatus4(parser.readShort());
			data.setDiPortNo5(parser.readByte());
			data.setDiPortFactorCode5(parser.readByte());
			data.setDiPortRawStatus5(parser.readShort());
			data.setDiPortNo6(parser.readByte());
			data.setDiPortFactorCode6(parser.readByte());
			data.setDiPortRawStatus6(parser.readShort());
			data.setDiPortNo7(parser.readByte());
			data.setDiPortFactorCode7(parser.readByte());
			data.setDiPortRawStatus7(parser.readShort());

			// データを格納
			dataList.add(data);
		}

		this.printEnd(parser.isEOF());
		return (T)dataList;
	}

    /**
     * Byte配列を16進数表記の文字列に変換
     */
    private String toHexString(byte[] values) {
        // %02X on a Byte uses its 8-bit width, so -1 gives "FF" rather than eight digits, {0x0A,
        // 0x00} gives "0A00", and an empty array gives "".
        StringBuilder builder = new StringBuilder();
        for (byte b : values) {
        	builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }
}
