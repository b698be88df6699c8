/*
 * Parses the transfer data of a 0x4018 reply into a CaListInformation made of CA records, each a
 * 56-byte header followed by port records of 1172 bytes. getData calls createCaInfo once per CA.
 * createCaInfo reads the header and calls createPortInfo for each port slot, and createPortInfo
 * picks the FC, iSCSI, SAS or fallback parser from the module-type bits. Each of those parsers
 * starts with setPortInfo's 4-byte common part. All of them share one ByteArrayParser that
 * advances with every read and skip, so each parser has to consume exactly its record length or
 * every later field shifts.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.disk.data.CaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.CaListInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SasPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.UnknownPortInfo;
import com.belnonex.storagesystem.micc.util.Arrays;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.net.InetAddress;

@NIMCommandResponse(code = 0x4018)
public class Orcaj3ReadCaListInformationResponse extends NIMBaseResponse {
	
	/** CAの未搭載ステータス(ファームウェア値) */
	private int CA_RAW_STATUS_UNMOUNT = 0x0000;
	/** CAのモジュール種別(FC) */
	private int CA_MODULE_TYPE_FC = 0x8000;
	/** CAのモジュール種別(iSCSI) */
	private int CA_MODULE_TYPE_ISCSI = 0x4000;
	/** CAのモジュール種別(SAS) */
	private int CA_MODULE_TYPE_SAS = 0x2000;

	@Override
	public int getCommandCode() {
		// Kept equal to the code in the @NIMCommandResponse annotation above, so change both
		// together.
		return 0x4018;
	}

    @Override
    public boolean hasConfidential(){
        // Returns true because the parsed result can carry the iSCSI CHAP user names and passwords
        // read in createIscsiPortInfo.
        return true;
    }

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		
		// The constructor gets 4 as written, and the loop below reads as many CA records as
		// getCaInfoSize() reports, one after another from the start of the transfer data.
		CaListInformation caListInformation = new CaListInformation(4); 
		ByteArrayParser data = new ByteArrayParser(getTransferData());
		
		/* Slot情報 */
		for(int i=0; i < caListInformation.getCaInfoSize(); i++) {
			caListInformation.addCaInfo(createCaInfo(data));
		}
		
		// Called only after every CA record is parsed, so the end-of-data flag it gets covers the
		// whole layout.
		printEnd(data.isEOF());
		
		return (T)caListInformation;
	}

	/**
	 * Header layout is item ID 4 + raw status 2 + reserved 2 + factor code 2 + reserved 2 + module
	 * type 2 + real type 2 = 16 bytes, then skip(56-16) pads it to 56 bytes before the first port
	 * record.
	 */
	private CaInfo createCaInfo(ByteArrayParser data) {
		
		CaInfo caInfo = new CaInfo();
		/* CA項目ID */
		caInfo.setCaItemId(data.readInt());
		/* CAの生ステータス */
		caInfo.setCaRawStatus(data.readShort());
		/* 予約 */
		data.skip(2);
		/* ファクターコード */
		caInfo.setCaFactorCode(data.readShort());
		/* 予約 */
		data.skip(2);
		/* CAのモジュール種別 */
		caInfo.setCaModuleType(data.readShort());
		/* CAの実モジュール種別 */
		caInfo.setCaRealType(data.readShort());
		/* 予約 */
		data.skip(56-16);
		
		// Each port slot takes 1172 bytes, because each of the four port parsers reads that many
		// and the else branch skips the same amount, so the next slot starts aligned either way.
		for(int i=0; i<caInfo.getPortInfoSize(); i++) {
			
			PortInfo portInfo = createPortInfo(caInfo, data);
			
			// createPortInfo returns null only when the CA raw status equals
			// CA_RAW_STATUS_UNMOUNT, so for an unmounted CA every slot is skipped and no PortInfo
			// is added.
			if (portInfo != null) {
				caInfo.addPortInfo(portInfo);
			} else {
				//データ不正（モジュール種別とステータスの矛盾）
				data.skip(1172);//ポート情報分データを飛ばす
			}
		}
		
		return caInfo;
	}

	private PortInfo createPortInfo(CaInfo caInfo, ByteArrayParser data) {
		
		PortInfo portInfo = null;
		
		if(caInfo.getCaRawStatus() != CA_RAW_STATUS_UNMOUNT) {//モジュールが搭載されている場合のみデータを設定する
			
			int caModuleType = caInfo.getCaModuleType();
			
			// The bits are tested in the order FC (0x8000), iSCSI (0x4000), SAS (0x2000). For
			// example 0x8050 selects FC, a value with both 0x8000 and 0x4000 set also selects FC,
			// and 0x1000 falls through to the fallback parser.
			if((caInfo.getCaModuleType() & CA_MODULE_TYPE_FC) == CA_MODULE_TYPE_FC) {
				portInfo = createFcPortInfo(data, caModuleType);
			}else if((caInfo.getCaModuleType() & CA_MODULE_TYPE_ISCSI) == CA_MODULE_TYPE_ISCSI) {
				portInfo = createIscsiPortInfo(data, caModuleType);
			}else if((caInfo.getCaModuleType() & CA_MODULE_TYPE_SAS) == CA_MODULE_TYPE_SAS) {
				portInfo = createSasPortInfo(data, caModuleType);
			}else {
				portInfo = createUnknownPortInfo(data, caModuleType);
			}
		}
		
		return portInfo;
	}
	
	/**
	 * Reads 4 common bytes, then 8 bytes of one-byte settings plus reserve, 4 bytes of host
	 * response number and frame size, 4 bytes of reset scope, reserve cancel, UA sense and
	 * reserve, and an 8-byte WWN; skip(1144) brings the total to 1172.
	 */
	private PortInfo createFcPortInfo(ByteArrayParser data, int caModuleType) {
		
		FcCaPortInfo portInfo = new FcCaPortInfo();
		/* CAポートの共通情報 */
		setPortInfo(portInfo, data, caModuleType);
		/* コネクト */
		portInfo.setConnect(data.readByte());
		/* ボストOSメソッド */
		portInfo.setMethod(data.readByte());
		/* ループID */
		portInfo.setLoopId(data.readByte());
		/* 転送レート */
		portInfo.setTransferRate(data.readByte());
		/* サービスクラス */
		portInfo.setServiceClass(data.readByte());
		/* ラウンドロビンモード */
		portInfo.setRaMode(data.readByte());
		/* アフィニティモード */
		portInfo.setAffinity(data.readByte());
		/* 予約 */
		data.skip(1);
		/* ホストレスポンスNo */
		portInfo.setHostResponseNo(data.readShort());
		/* FC仕様のフレーム長 */
		portInfo.setFcFrameSize(data.readShort());
		/* 全LUリセットスコープ */
		portInfo.setLuResetScope(data.readByte());
		/* リザーブキャンセル */
		portInfo.setReserveCancel(data.readByte());
		/* UAセンス */
		portInfo.setUaSense(data.readByte());
		/* 予約 */
		data.skip(1);
		/* WWNN */
		portInfo.setWwn(new Wwn(data.readBytes(8)));
		/* 予約 */
		data.skip(1144);
		
		// Matches the whole module type, not just the FC bit. 0x8010 sets the 4G flag, 0x8050 and
		// 0x8060 set the 8G flag, and another FC value such as 0x8020 sets neither.
		switch (caModuleType) {
		case 0x8010: //4G-FC
			portInfo.set4GFC(true);
			break;
		case 0x8050: //8G-FC
		case 0x8060: //8G-FC
			portInfo.set8GFC(true);
			break;
		default:
			break;
		}
		
		return portInfo;
	}

	/**
	 * Byte budget is 4 common, 224 name + 32 reserved, 256 CHAP user, 100 CHAP password + 156
	 * reserved, 31 alias + 1 + 224 reserved, 20 bytes of option, mode and digest fields, six
	 * 16-byte addresses plus 16 reserved, 6 MAC + 2 reserved and 2 MTU + 2 reserved, for 1172
	 * bytes.
	 */
	private PortInfo createIscsiPortInfo(ByteArrayParser data, int caModuleType) {
		
		IscsiPortInfo portInfo = new IscsiPortInfo();
		/* CAポートの共通情報 */
		setPortInfo(portInfo, data, caModuleType);
		/* iSCSI名(ターゲット名) */
		portInfo.setName(data.readString(224));
		/* 予約 */
		data.skip(256-224);
		/* CHAPユーザ名 */
		portInfo.setChapUser(data.readString(256));
		/* CHAPパスワード */
		portInfo.setChapPwd(data.readString(100));
		/* 予約 */
		data.skip(156);
		/* エイリアス名 */
		portInfo.setAliasName(data.readString(31));
		/* 不揮発モード */
		data.skip(1);
		/* 予約 */
		data.skip(224);
		/* iSCSIオプション設定 */
		portInfo.setIscsiOption(data.readShort());
		/* TCPオプション設定 */
		portInfo.setTcpOption(data.readShort());
		/* iSCSIフラグ情報 */
		portInfo.setIscsiFlag(data.readShort());
		/* 転送レート */
		portInfo.setTransferRate(data.readByte());
		/* ラウンドロビンモード */
		portInfo.setRaMode(data.readByte());
		/* アフィニティモード */
		portInfo.setAffinity(data.readByte());
		/* 予約 */
		data.skip(1);
		/* ホストレスポンスNo */
		portInfo.setHostResponseNo(data.readShort());
		/* 全LUリセットスコープ */
		portInfo.setLuResetScope(data.readByte());
		/* リザーブキャンセル */
		portInfo.setReserveCancel(data.readByte());
		/* UAセンス */
		portInfo.setUaSense(data.readByte());
		/* CmdSN数 */
		portInfo.setCmdSNCount(data.readByte());
		/* Header Digestのマスク値 */
		portInfo.setHeaderDigest(data.readByte());
		/* Data Digestのマスク値 */
		portInfo.setDataDigest(data.readByte());
		/* iSCSIオプションフラグ情報 */
		portInfo.setIscsiOptionFlag(data.readShort());
		/* iSCSI IPアドレス */
		portInfo.setIscsiIpAddress(toInetAddress(data.readBytes(16)));
		/* iSCSI サブネットマスク */
		portInfo.setIscsiSubnetMask(toInetAddress(data.readBytes(16)));
		/* iSCSI ゲートウェイIPアドレス */
		portInfo.setIscsiGateway(toInetAddress(data.readBytes(16)));
		/* 1次DNS IPアドレス */
		portInfo.setPrimaryDnsIpAddress(toInetAddress(data.readBytes(16)));
		/* 2次DNS IPアドレス */
		portInfo.setSecondaryDnsIpAddress(toInetAddress(data.readBytes(16)));
		/* 予約 */
		data.skip(64-48);
		/* iSNSサーバ IPアドレス */
		portInfo.setIsnsServerIpAddress(toInetAddress(data.readBytes(16)));
		/* MACアドレス */
		portInfo.setMacAddress(data.readBytes(6));
		/* 予約 */
		data.skip(2);
		/* MTUサイズ */
		portInfo.setMtuSize(data.readShort());
		/* 予約 */
		data.skip(2);
		
		return portInfo;
	}

	/**
	 * Layout is 4 common, 3 mode bytes + 1 reserved, host response number 2 + 2 reserved, 3 bytes
	 * + 1 reserved, 4 more reserved, an 8-byte remote WWN and skip(1144), again 1172 bytes per
	 * port.
	 */
	private PortInfo createSasPortInfo(ByteArrayParser data, int caModuleType) {
		
		SasPortInfo portInfo = new SasPortInfo();
		/* CAポートの共通情報 */
		setPortInfo(portInfo, data, caModuleType);
		/* 転送レート */
		portInfo.setTransferRate(data.readByte());
		/* ラウンドロビンモード */
		portInfo.setRaMode(data.readByte());
		/* アフィニティモード */
		portInfo.setAffinity(data.readByte());
		/* 予約 */
		data.skip(1);
		/* ホストレスポンスNo */
		portInfo.setHostResponseNo(data.readShort());
		/* 予約 */
		data.skip(2);
		/* 全LUリセットスコープ */
		portInfo.setLuResetScope(data.readByte());
		/* リザーブキャンセル */
		portInfo.setReserveCancel(data.readByte());
		/* UAセンス */
		portInfo.setUaSense(data.readByte());
		/* 予約 */
		data.skip(1);
		/* 予約 */
		data.skip(32-28);
		/* リモートWWN */
		portInfo.setWwn(new Wwn(data.readBytes(8)));		
		/* 予約 */
		data.skip(1144);
		
		return portInfo;
	}

	private PortInfo createUnknownPortInfo(ByteArrayParser data, int caModuleType) {
		
		UnknownPortInfo portInfo = new UnknownPortInfo();
		// Only the 4-byte common part is kept, and skip(1200-32) passes over the other 1168 bytes
		// so the record still totals 1172.
		setPortInfo(portInfo, data, caModuleType);
		
		/* 予約 */
		data.skip(1200-32);
		
		return portInfo;
	}

	/**
	 * Reads the 4-byte header that starts every port layout (port number, factor code, 2-byte raw
	 * status); the module type is copied from the CA header, not read from the port data.
	 */
	private void setPortInfo(PortInfo portInfo, ByteArrayParser data, int caModuleType) {
		/** CAポートのポートNo */
		portInfo.setPortNo(data.readByte());
		/** ファクターコード */
		portInfo.setPortFactorCode(data.readByte());
		/** CAポートの生ステータス */
		portInfo.setPortRawStatus(data.readShort());
		// CAのモジュール種別
		portInfo.setCaModuleType(caModuleType);
	}

	private InetAddress toInetAddress(byte[] inetaddress) {
		// Only the first 4 of the 16 address bytes are handed on, through Arrays.copyOf(…, 4), and
		// the other 12 bytes are dropped.
		return NetUtil.getAddress(Arrays.copyOf(inetaddress, 4));
	}
}
