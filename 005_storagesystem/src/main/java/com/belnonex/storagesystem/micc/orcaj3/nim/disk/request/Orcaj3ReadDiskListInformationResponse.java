/*
 * Parses the 0x4019 reply into a List with one DiskListInformation per DE. The reply holds a
 * 1-byte DE count and 3 reserved bytes, then for each DE an 8-byte header and 24 disk records of
 * 96 bytes each. Fields are read in sequence from one ByteArrayParser, so the reads and skips
 * define the layout.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskListInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 搭載ディスク情報レポートコマンドの応答を構築するクラス。
 * 
 * @see Orcaj3ReadDiskListInformationRequest
 */
public class Orcaj3ReadDiskListInformationResponse extends NIMBaseResponse {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCommandCode() {
		// Matches the code sent by Orcaj3ReadDiskListInformationRequest.
		return 0x4019;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		ByteArrayParser byteArray = new ByteArrayParser(getTransferData());

		// The generic result is this List, so callers receive List<DiskListInformation> rather
		// than a single object.
		List<DiskListInformation> diskListInformation = new ArrayList<DiskListInformation>();

		// DE単位の情報を取得する。
		int deCount = byteArray.readByte();
		// The DE count here is one byte, unlike the 4-byte count in the DE list status reply.
		byteArray.skip(3);

		for (int deNo=0; deNo < deCount; deNo++) {
			DiskListInformation deInfo = new DiskListInformation();

			// DE項目ID を取得する。
			deInfo.setDeItemId(byteArray.readInt());
			// DE種別を取得する。
			deInfo.setDeType(byteArray.readByte());

			byteArray.skip(1);

			// DE集合ステータスを取得する。
			deInfo.setDeRawStatus(byteArray.readShort());

			// ディスクパーティション情報を取得する。
			for(int diskNo=0; diskNo < 24; diskNo++){
				// 24 records are read for every DE, whatever their mount state. Each is 96 bytes:
				// 8 of ID, status and kind, 16 of numeric fields, 4 of capacity and reserve, 8
				// WWN, 40 of vendor, product and serial strings, 4 LBA and 16 reserved. One DE
				// therefore takes 8 + 24 × 96 = 2312 bytes.
				DiskInfo pluInfo = new DiskInfo();

				// ディスク項目ID を取得する。
				pluInfo.setDiskItemId(byteArray.readInt());
				// ディスク部品ステータスを取得する。
				pluInfo.setDiskRawStatus(byteArray.readShort());
				// ディスク種別を取得する。
				pluInfo.setDiskKind(byteArray.readByte());

				byteArray.skip(1);

				// ファクターコードを取得する。
				pluInfo.setFactorCode(byteArray.readShort());
				// 専用HS RLU No.を取得する。
				pluInfo.setDedicatedHSRLun(byteArray.readShort());
				// ディスクスロットNo.を取得する。
				pluInfo.setDiskSlotNo(byteArray.readByte());
				// 搭載ディスク種別を取得する。
				pluInfo.setDiskType(byteArray.readByte());
				// ディスク総合運用状態を取得する。
				pluInfo.setUsage(byteArray.readByte());
				// リビルド/コピーバック進捗を取得する。
				pluInfo.setRebuildCopyBackProgress(byteArray.readByte());
				// 実PLUNo.を取得する。
				pluInfo.setPluNo(byteArray.readShort());
				// RLU Noを取得する。
				pluInfo.setRluNo(byteArray.readShort());
				// ディスク回転速度を取得する。
				pluInfo.setDiskSpeed(byteArray.readShort());
				// モータパルスを取得する。
				pluInfo.setMotor(byteArray.readByte());

				byteArray.skip(1);

				// ディスク搭載容量を取得する。
				pluInfo.setDiskCapacity(byteArray.readShort());

				// 予約項目を飛ばす。
				byteArray.skip(2);

				// ディスクWWN情報を取得する。
				Wwn wwn = Wwn.valueOf(byteArray.readBytes(8));
				pluInfo.setWwn(wwn);
				// ベンダーIDを取得する。
				pluInfo.setVenderId(byteArray.readString(8));
				// プロダクトIDを取得する。
				pluInfo.setProductId(byteArray.readString(16));
				// 製造番号を取得する。
				pluInfo.setSerialNo(byteArray.readString(16));
				// 0オリジンデータブロックアドレスの最終番地(LBA)を取得する。
				pluInfo.setLbaCount(BigInteger.valueOf(byteArray.readUnsignedInt()));

				// 予約項目を飛ばす。
				byteArray.skip(16);

				deInfo.addDiskInfo(pluInfo);
			}

			diskListInformation.add(deInfo);
		}
		// printEnd gets the end-of-data flag; a reply that fits this layout is 4 + deCount × 2312
		// bytes.
		printEnd(byteArray.isEOF());
		return (T) diskListInformation;
	}
}
