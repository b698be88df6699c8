/*
 * Decodes the 0x4012 reply into one CEStatus by reading fixed sections in a fixed order, with no
 * count fields. The sections are 32 CA, 2 FRT, 8 BRT, 8 CM, 64 CM memory, 8 compact flash, 8 CM
 * fan, 2 SVC, 6 fan and 12 CPSU entries, then two temperature bytes. Every offset depends on all
 * earlier sections, so changing a count or reordering loops shifts every later field. The layout
 * totals 2836 bytes, and printEnd is told whether all transfer data was consumed.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.BRTStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CAStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CEStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CMStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.ItemStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

//レスポンス
/**
 * CE配下ステータス情報取得要求
 */
@NIMCommandResponse(code=0x4012)
public class OrcaReadCEStatusResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x4012;
	}

	@Override
	public <T> T getData(){
		CEStatus ps = new CEStatus();

		ByteArrayParser parser = new ByteArrayParser(this.getTransferData());

		// Each CA entry is 36 bytes: a 4-byte ID, two status bytes and 2 reserved, two 4-byte chip
		// status pairs, four 4-byte port pairs, and a 2-byte module type plus 2 reserved. The 32
		// entries take 1152 bytes.
		for (int i = 0; i < 32; i++) {
			CAStatus caStatus = new CAStatus();
			caStatus.setCaItemID(parser.readInt());
			caStatus.setCaIntegStatus(parser.readByte());
			caStatus.setChipIntegStatus(parser.readByte());
			parser.skip(2);
			caStatus.setChipRawStatus0(parser.readShort());
			caStatus.setChipRoundStatus0(parser.readByte());
			parser.skip(1);
			caStatus.setChipRawStatus1(parser.readShort());
			caStatus.setChipRoundStatus1(parser.readByte());
			parser.skip(1);
			for(int j = 0; j < 4; j++){
				caStatus.setPortRawStatus(j, parser.readShort());
				caStatus.setPortRoundStatus(j, parser.readByte());
				parser.skip(1);
			}
			caStatus.setCaModuleType(parser.readShort());
			parser.skip(2);

			ps.addCaInfo(caStatus);
		}

		// FRT entries are 8 bytes each (ID, raw status, round status, one reserved byte), 16 bytes
		// for both.
		for (int i = 0; i < 2; i++) {
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(parser.readInt());
			itemStatus.setRawStatus(parser.readShort());
			itemStatus.setRoundStatus(parser.readByte());
			parser.skip(1);

			ps.addFrtInfo(itemStatus);
		}

		// BRT entries are 40 bytes: an 8-byte header that keeps an integ status in its last byte,
		// plus eight 4-byte port pairs. The 8 entries take 320 bytes.
		for (int i = 0; i < 8; i++) {
			BRTStatus itemStatus = new BRTStatus();
			itemStatus.setBrtItemID(parser.readInt());
			itemStatus.setBrtRawStatus(parser.readShort());
			itemStatus.setBrtRoundStatus(parser.readByte());
			itemStatus.setBrtIntegStatus(parser.readByte());
			for(int j = 0; j < 8; j++){
				itemStatus.setBrtPortRawStatus(j, parser.readShort());
				itemStatus.setBrtPortRoundStatus(j, parser.readByte());
				parser.skip(1);
			}

			ps.addBrtInfo(itemStatus);
		}
		// CM entries are 68 bytes: an 8-byte header, seven 4-byte status pairs for the CPUs, MMC
		// and the four Mantaray units, and eight 4-byte DI port pairs. The 8 entries take 544
		// bytes.
		for (int i = 0; i < 8; i++) {
			CMStatus itemStatus = new CMStatus();
			itemStatus.setCmItemID(parser.readInt());
			itemStatus.setCmIntegStatus(parser.readByte());
			itemStatus.setBoardIntegStatus(parser.readByte());
			parser.skip(2);
			itemStatus.setCpuRawStatus0(parser.readShort());
			itemStatus.setCpuRoundStatus0(parser.readByte());
			parser.skip(1);
			itemStatus.setCpuRawStatus1(parser.readShort());
			itemStatus.setCpuRoundStatus1(parser.readByte());
			parser.skip(1);
			itemStatus.setMmcRawStatus(parser.readShort());
			itemStatus.setMmcRoundStatus(parser.readByte());
			parser.skip(1);
			itemStatus.setMantarayNPRawStatus0(parser.readShort());
			itemStatus.setMantarayNPRoundStatus0(parser.readByte());
			parser.skip(1);
			itemStatus.setMantarayNPRawStatus1(parser.readShort());
			itemStatus.setMantarayNPRoundStatus1(parser.readByte());
			parser.skip(1);
			itemStatus.setMantaraySPRawStatus0(parser.readShort());
			itemStatus.setMantaraySPRoundStatus0(parser.readByte());
			parser.skip(1);
			itemStatus.setMantaraySPRawStatus1(parser.readShort());
			itemStatus.setMantaraySPRoundStatus1(parser.readByte());
			parser.skip(1);
			for(int j = 0; j < 8; j++){
				itemStatus.setDiPortRawStatus(j, parser.readShort());
				itemStatus.setDiPortRoundStatus(j, parser.readByte());
				parser.skip(1);
			}

			ps.addCmInfo(itemStatus);
		}

		// Memory entries are 8 bytes and keep an integ status in the last byte, where the later
		// sections skip it. The 64 entries take 512 bytes.
		for (int i = 0; i < 64; i++) {
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(parser.readInt());
			itemStatus.setRawStatus(parser.readShort());
			itemStatus.setRoundStatus(parser.readByte());
			itemStatus.setIntegStatus(parser.readByte());

			ps.addCmMemoryInfo(itemStatus);
		}
		// From here each section uses the 8-byte ItemStatus layout with one reserved byte, 288
		// bytes across the five sections.
		for (int i = 0; i < 8; i++) {
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(parser.readInt());
			itemStatus.setRawStatus(parser.readShort());
			itemStatus.setRoundStatus(parser.readByte());
			parser.skip(1);

			ps.addCompactFlashInfo(itemStatus);
		}
		for (int i = 0; i < 8; i++) {
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(parser.readInt());
			itemStatus.setRawStatus(parser.readShort());
			itemStatus.setRoundStatus(parser.readByte());
			parser.skip(1);

			ps.addCmFANInfo(itemStatus);
		}
		for (int i = 0; i < 2; i++) {
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(parser.readInt());
			itemStatus.setRawStatus(parser.readShort());
			itemStatus.setRoundStatus(parser.readByte());
			parser.skip(1);
			ps.addSvcInfo(itemStatus);
		}
		for (int i = 0; i < 6; i++) {
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(parser.readInt());
			itemStatus.setRawStatus(parser.readShort());
			itemStatus.setRoundStatus(parser.readByte());
			parser.skip(1);
			ps.addFanInfo(itemStatus);
		}

		for (int i = 0; i < 12; i++) {
			ItemStatus itemStatus = new ItemStatus();
			itemStatus.setItemID(parser.readInt());
			itemStatus.setRawStatus(parser.readShort());
			itemStatus.setRoundStatus(parser.readByte());
			parser.skip(1);
			ps.addCpsuInfo(itemStatus);
		}

		// The temperatures start after 2832 bytes of item sections.
		ps.setInsideTemp(parser.readByte());
		ps.setOutsideTemp(parser.readByte());
		parser.skip(2);

		this.printEnd(parser.isEOF());
		return (T)ps;
	}

}
