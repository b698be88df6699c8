/*
 * Parses the 0x4013 reply into a DeListStatus, made of a 4-byte DE count followed by that many DE
 * records. getData reads the count and calls createDeInfo for each DE. createDeInfo reads a
 * 16-byte header, then calls createPluInfo and createExpanderInfo as many times as the new DeInfo
 * reports, then reads two PSU entries, the temperatures and the inlet and outlet thermal statuses.
 * All helpers share one ByteArrayParser, so the order of reads and skips is the byte layout.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.DeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.ExpanderInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * DEリストステータスの応答を構築するクラス。<br>
 * 
 * @see Orcaj3ReadDeListStatusRequest
 */
@NIMCommandResponse(code = 0x4013)
public class Orcaj3ReadDeListStatusResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		// Same code as the @NIMCommandResponse annotation and as Orcaj3ReadDeListStatusRequest.
		return 0x4013;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		// データの生成。
		DeListStatus deListStatus = new DeListStatus();
		ByteArrayParser dataHeader = new ByteArrayParser(getTransferData());
		
		// The count comes from the reply itself; zero or a negative value reads no DE records and
		// leaves only the count set.
		int deCount = dataHeader.readInt();
		deListStatus.setDeCount(deCount);

		// 各筐体の情報を取得する。
		for(int i=0; i < deCount; i++){
			DeInfo deInfo = createDeInfo(dataHeader);
			deListStatus.addDeInfo(deInfo);
		}
		
		// Called after all DE records, so its end-of-data flag covers the whole reply.
		printEnd(dataHeader.isEOF());
		return (T)deListStatus;
	}

	private DeInfo createDeInfo(ByteArrayParser dataHeader) {
		// Header is item ID 4, then DE ID, type and integrated status at 1 byte each, 1 reserved,
		// raw status 2, factor code 2, disk status 1 and 3 reserved, 16 bytes in all; the PLU and
		// expander loops then use the sizes this DeInfo reports.
		DeInfo deInfo = new DeInfo(24,0,2);

		/* DE項目ID */
		deInfo.setDeItemId(dataHeader.readInt());
		/* DE ID */
		deInfo.setDeId(dataHeader.readByte());
		/* DE種別 */
		deInfo.setDeType(dataHeader.readByte());
		/* DE総合部品状態 */
		deInfo.setDeIntegStatus(dataHeader.readByte());
		/* 予約項目 */
		dataHeader.skip(1);
		/* DE RAW状態 */
		deInfo.setDeRawStatus(dataHeader.readShort());
		/* ファクターコード */
		deInfo.setDeFactorCode(dataHeader.readShort());
		/* DE総合ディスク状態 */
		deInfo.setDiskIntegStatus(dataHeader.readByte());
		/* 予約項目 */
		dataHeader.skip(3);
		
		// PLULINKステータスの取得
		for(int i=0; i < deInfo.getPluInfoSize(); i++) {
			PluInfo pluInfo = createPluInfo(dataHeader);
			deInfo.addPluInfo(pluInfo);
		}
		
		// EXPANDERステータスの取得
		for(int i=0; i < deInfo.getExpanderInfoSize(); i++) {
			ExpanderInfo expanderInfo = createExpanderInfo(dataHeader);
			deInfo.addExpanderInfo(expanderInfo);
		}
		
		// Two PSU entries of 12 bytes each (item ID 4, raw status 2, round status 1, reserved 1,
		// factor code 2, reserved 2), stored by index 0 and 1.
		for(int i=0; i < 2; i++) {
			/* PSU項目ID */
			deInfo.setPsuItemId(i,dataHeader.readInt());
			/* PSU部品RAW状態 */
			deInfo.setPsuRawStatus(i,dataHeader.readShort());
			/* PSU部品丸め状態 */
			deInfo.setPsuRoundStatus(i,dataHeader.readByte());
			/* 予約項目 */
			dataHeader.skip(1);
			/* ファクターコード */
			deInfo.setPsuFactorCode(i,dataHeader.readShort());
			/* 予約項目*/
			dataHeader.skip(2);
		}
		
		/* 内部温度 */
		deInfo.setInsideTemp(dataHeader.readByte());
		/* 外側温度 */
		deInfo.setOutsideTemp(dataHeader.readByte());
		/* 予約項目 */
		dataHeader.skip(2);

		/* 流入熱イベント部品の状態 */
		deInfo.setInletThermalRawStatus(dataHeader.readShort());
		/* 流入熱ファクターコード */
		deInfo.setInletThermalFactorCode(dataHeader.readShort());
		/* 排出熱イベント部品の状態 */
		deInfo.setOutletThermalRawStatus(dataHeader.readShort());
		/* 排出熱ファクターコード */
		deInfo.setOutletThermalFactorCode(dataHeader.readShort());
		
		return deInfo;
	}

	/**
	 * Reads a 48-byte PLU record made of 18 bytes of ID and status fields, RLU number 2, capacity
	 * 2, reserved 2, an 8-byte WWN, a 4-byte unsigned LBA and 12 reserved bytes.
	 */
	private PluInfo createPluInfo(ByteArrayParser dataHeader) {
		PluInfo pluInfo = new PluInfo();
		/* PLU項目ID */
		pluInfo.setItemId(dataHeader.readInt());
		/* 実PLU No */
		pluInfo.setPluNo(dataHeader.readShort());
		/* ディスクスロット No */
		pluInfo.setDiskSlotNo(dataHeader.readByte());
		/* ディスク種別 */
		pluInfo.setDiskType(dataHeader.readByte());
		/* ディスクの部品状態 */
		pluInfo.setDiskRawStatus(dataHeader.readShort());
		/* ディスク部品の丸め状態 */
		pluInfo.setDiskRoundStatus(dataHeader.readByte());
		/* ディスク種別 */
		pluInfo.setDiskKind(dataHeader.readByte());
		/* ディスクFactorCode */
		pluInfo.setDiskFactorCode(dataHeader.readShort());
		/* 専用HS RLUNo */
		pluInfo.setDedicatedHsRlun(dataHeader.readShort());
		/* ディスク総合運用状態 */
		pluInfo.setUsage(dataHeader.readByte());
		/* 予約項目 */
		dataHeader.skip(1);
		
		/* RLU No */
		pluInfo.setRlun(dataHeader.readShort());
		
		/* ディスク搭載容量 */
		pluInfo.setDiskCapacity(dataHeader.readShort());
		
		/* 予約項目 */
		dataHeader.skip(2);
		/* ディスクWWN */
		pluInfo.setWwn(new Wwn(dataHeader.readBytes(8)));
		/* 0から始まるデータブロックの最終アドレス */
		pluInfo.setLbaCount(dataHeader.readUnsignedInt());
		/* 予約項目 */
		dataHeader.skip(12);
		return pluInfo;
	}

	/**
	 * Reads a 24-byte expander record made of 12 bytes of ID, statuses, factor code and reserve,
	 * then three 4-byte port entries.
	 */
	private ExpanderInfo createExpanderInfo(ByteArrayParser dataHeader) {
		ExpanderInfo expanderInfo = new ExpanderInfo();
		
		/* EXPANDER項目ID */
		expanderInfo.setExpanderItemId(dataHeader.readInt());
		/* EXPANDER部品RAW状態 */
		expanderInfo.setExpanderRawStatus(dataHeader.readShort());
		/* EXPANDER部品丸め状態 */
		expanderInfo.setExpanderRoundStatus(dataHeader.readByte());
		/* EXPANDER総合部品状態 */
		expanderInfo.setExpanderIntegStatus(dataHeader.readByte());
		/* EXPANDERファクターコード */
		expanderInfo.setExpanderFactorCode(dataHeader.readShort());
		/* 予約項目 */
		dataHeader.skip(4-2);
		// 3ポート分の部品エラー状態
		for(int i=0; i < 3; i++) {
			/* EXPANDER部品RAW状態 */
			expanderInfo.setPortRawStatus(i,dataHeader.readShort());
			// In the port entries the round status and factor code take one byte each, whereas the
			// expander-level factor code above takes two.
			expanderInfo.setPortRoundStatus(i,dataHeader.readByte());
			expanderInfo.setPortFactorCode(i,dataHeader.readByte());
		}
		return expanderInfo;
	}
}
