/*
 * Decodes the 0x4018 reply into a CaListInformation holding one CaInfo per CA slot. Each CA is a
 * 56-byte header, then its port slots. Every port slot is 1172 bytes: a 4-byte common part plus
 * 1168 type-specific bytes. The CA module type bits pick an FC, iSCSI, SAS or unknown layout, and
 * all four consume exactly 1172 bytes. An unmounted CA has each of its slots skipped whole. This
 * fixed slot size keeps every later port and CA aligned.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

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

@NIMCommandResponse(code=0x4018)
public class OrcajReadCaListInformationResponse extends NIMBaseResponse {
	/**
	 * A CA raw status equal to this value marks the CA as unmounted, and none of its ports are
	 * decoded.
	 */
	private int CA_RAW_STATUS_UNMOUNT = 0x0000;
	private int CA_MODULE_TYPE_FC	  = 0x8000;
	private int CA_MODULE_TYPE_ISCSI  = 0x4000;
	private int CA_MODULE_TYPE_SAS    = 0x2000;

	@Override
	public int getCommandCode() {
		return 0x4018;
	}

	/**
	 * Returns true for every reply of this command, since the decoded data can include iSCSI CHAP
	 * user names and passwords.
	 */
	@Override
	public boolean hasConfidential() {
		return true;
	}

	@Override
	public <T> T getData() {
		// The loop count comes from getCaInfoSize on the object constructed with 2.
		CaListInformation caListInformation = new CaListInformation(2);
		ByteArrayParser data = new ByteArrayParser(getTransferData());
		int caInfoSize = caListInformation.getCaInfoSize();

		for(int i = 0; i < caInfoSize; i++) {
			caListInformation.addCaInfo(createCaInfo(data));
		}
		printEnd(data.isEOF());
		return (T) caListInformation;
	}

	private CaInfo createCaInfo(ByteArrayParser data) {
		CaInfo caInfo = new CaInfo();
		// CA共通項目
		caInfo.setCaItemId(data.readInt());  				// CAアイテムID
		caInfo.setCaRawStatus(data.readShort());			// CAローステータス
		data.skip(2);										// reserved
		caInfo.setCaFactorCode(data.readShort());			// CAファクタコード
		data.skip(2);										// reserved
		caInfo.setCaModuleType(data.readShort());			// CAモジュールタイプ
		caInfo.setCaRealType(data.readShort());				// CAリアルタイプ
		// The 16 bytes read above plus these 40 reserved bytes make the 56-byte CA header.
		data.skip(40);										// reserved
		// CAポート情報
		int portInfoSize = caInfo.getPortInfoSize();
		for(int i = 0; i < portInfoSize; i++) {
			PortInfo portInfo = createPortInfo(caInfo, data);
			if(portInfo != null) {
				caInfo.addPortInfo(portInfo);
			} else {
				// A null result means the CA is unmounted and nothing was read, so the whole
				// 1172-byte slot is skipped to reach the next one.
				data.skip(1172);
			}
		}
		return caInfo;
	}

	/**
	 * Returns null without reading when the CA raw status is 0x0000. Otherwise it reads exactly
	 * one 1172-byte port slot in the layout chosen by the module type bits.
	 */
	private PortInfo createPortInfo(CaInfo caInfo, ByteArrayParser data) {
		PortInfo portInfo = null;
		if(caInfo.getCaRawStatus() != CA_RAW_STATUS_UNMOUNT) {
			int caModuleType = caInfo.getCaModuleType();
			// The bits are tested in the order FC 0x8000, iSCSI 0x4000, SAS 0x2000, and the first
			// match wins. For example, 0xC000 decodes as FC, and 0x0100 matches none and decodes
			// as unknown.
			if((caInfo.getCaModuleType() & CA_MODULE_TYPE_FC) == CA_MODULE_TYPE_FC) {
				portInfo = createFcPortInfo(data, caModuleType);
			} else if((caInfo.getCaModuleType() & CA_MODULE_TYPE_ISCSI) == CA_MODULE_TYPE_ISCSI) {
				portInfo = createIscsiPortInfo(data, caModuleType);
			} else if((caInfo.getCaModuleType() & CA_MODULE_TYPE_SAS) == CA_MODULE_TYPE_SAS) {
				portInfo = createSasPortInfo(data, caModuleType);
			} else {
				portInfo = createUnknownPortInfo(data, caModuleType);
			}
		}
		return portInfo;
	}

	private PortInfo createFcPortInfo(ByteArrayParser data, int caModuleType) {
		FcCaPortInfo fcCaPortInfo = new FcCaPortInfo();
		// Port共通項目
		setPortInfo(fcCaPortInfo, data, caModuleType);
		//FCポート情報
		fcCaPortInfo.setConnect(data.readByte());				// FibreActiveModeを設定
		fcCaPortInfo.setMethod(data.readByte());				// Auto or Manualを取得
		fcCaPortInfo.setLoopId(data.readByte());				// CurrentLoopID
		fcCaPortInfo.setTransferRate(data.readByte());			// CurrentTransferRate
		fcCaPortInfo.setServiceClass(data.readByte());			// ServiceClass
		fcCaPortInfo.setRaMode(data.readByte());				// RAMode
		fcCaPortInfo.setAffinity(data.readByte());				// AffinityGroup
		data.skip(1);											// reserved
		fcCaPortInfo.setHostResponseNo(data.readShort());		// 	ホスト応答No.
		fcCaPortInfo.setFcFrameSize(data.readShort());			// FCフレームサイズ
		fcCaPortInfo.setLuResetScope(data.readByte());			// LU reset Scope
		fcCaPortInfo.setReserveCancel(data.readByte());			// Reserve cancel
		fcCaPortInfo.setUaSense(data.readByte());				// CU in UA sense
		data.skip(1);											// reserved
		fcCaPortInfo.setWwn(new Wwn(data.readBytes(8)));		// WWN
		// 16 bytes of FC fields plus the 8-byte WWN plus 1144 reserved bytes make the 1168
		// type-specific bytes.
		data.skip(1144);										// reserved
		// CAモジュールタイプが4Gタイプであれば4GFCを設定する
		switch (caModuleType) {
		// Only this exact module type is flagged 4G. For example, 0x8010 passes the FC bit test
		// above and then sets 4GFC, while 0x8020 stays unflagged.
		case 0x8010: // 4Gタイプ
			fcCaPortInfo.set4GFC(true);
			break;
		default:
			break;
		}

		return fcCaPortInfo;
	}

	/**
	 * The iSCSI fields, including the 224-byte target name, the 256-byte CHAP user and the
	 * 100-byte CHAP password, add up to exactly 1168 bytes after the common part.
	 */
	private PortInfo createIscsiPortInfo(ByteArrayParser data, int caModuleType) {
		IscsiPortInfo iscsiPortInfo = new IscsiPortInfo();
		// Port共通項目
		setPortInfo(iscsiPortInfo, data, caModuleType);
		// iSCSIポート情報
		iscsiPortInfo.setName(data.readString(224));		// iSCSIターゲット名称
		data.skip(32);										// reserved
		iscsiPortInfo.setChapUser(data.readString(256));	// CHAPユーザ名
		iscsiPortInfo.setChapPwd(data.readString(100));		// CHAPパスワード
		data.skip(156);										// reserved
		iscsiPortInfo.setAliasName(data.readString(31));	// aliasName
		data.skip(1);										// reserved
		data.skip(224);										// reserved
		iscsiPortInfo.setIscsiOption(data.readShort());		// iSCSI 情報オプション
		iscsiPortInfo.setTcpOption(data.readShort());		// TCP/IPオプション
		iscsiPortInfo.setIscsiFlag(data.readShort());		// iSCSIフラグ
		iscsiPortInfo.setTransferRate(data.readByte());		// CurrentTransferRate
		iscsiPortInfo.setRaMode(data.readByte());			// RAMode
		iscsiPortInfo.setAffinity(data.readByte());			// AffinityGroup
		data.skip(1);										// reserved
		iscsiPortInfo.setHostResponseNo(data.readShort());	// ホスト応答No.
		iscsiPortInfo.setLuResetScope(data.readByte());		// LU reset Scope
		iscsiPortInfo.setReserveCancel(data.readByte());	// Reserve cancel
		iscsiPortInfo.setUaSense(data.readByte());			// CU in UA sense
		iscsiPortInfo.setCmdSNCount(data.readByte());		// Command SN count
		iscsiPortInfo.setHeaderDigest(data.readByte());		// Header Digestの有無
		iscsiPortInfo.setDataDigest(data.readByte());		// Data Digestの有無
		iscsiPortInfo.setIscsiOptionFlag(data.readShort());	// iSCSIオプションフラグ
		// Each address field is 16 bytes wide, but toInetAddress keeps only its first 4 bytes.
		iscsiPortInfo.setIscsiIpAddress(toInetAddress(data.readBytes(16)));		// IPアドレス
		iscsiPortInfo.setIscsiSubnetMask(toInetAddress(data.readBytes(16)));	// サブネットマスク
		iscsiPortInfo.setIscsiGateway(toInetAddress(data.readBytes(16)));		// ゲートウェイアドレス
		iscsiPortInfo.setPrimaryDnsIpAddress(toInetAddress(data.readBytes(16)));// Primary DNS IPアドレス
		iscsiPortInfo.setSecondaryDnsIpAddress(toInetAddress(data.readBytes(16)));// Secondary DNS IPアドレス
		data.skip(16);										// reserved
		iscsiPortInfo.setIsnsServerIpAddress(toInetAddress(data.readBytes(16)));// iSNSサーバ アドレス
		iscsiPortInfo.setMacAddress(data.readBytes(6));		// MACアドレス
		data.skip(2);										// reserved
		iscsiPortInfo.setMtuSize(data.readShort());			// MTU size
		data.skip(2);										// reserved

		return iscsiPortInfo;
	}

	private PortInfo createSasPortInfo(ByteArrayParser data, int caModuleType) {
		SasPortInfo sasPortInfo = new SasPortInfo();
		// Port共通項目
		setPortInfo(sasPortInfo, data, caModuleType);
		//SASポート情報
		sasPortInfo.setTransferRate(data.readByte());		// CurrentTransferRate
		sasPortInfo.setRaMode(data.readByte());				// RAMode
		sasPortInfo.setAffinity(data.readByte());			// AffinityGroup
		data.skip(1);										// reserved
		sasPortInfo.setHostResponseNo(data.readShort());	// ホスト応答No.
		data.skip(2);										// reserved
		sasPortInfo.setLuResetScope(data.readByte());		// LU reset Scope
		sasPortInfo.setReserveCancel(data.readByte());		// Reserve cancel
		sasPortInfo.setUaSense(data.readByte());			// CU in UA sense
		data.skip(1);										// reserved
		data.skip(4);										// reserved
		sasPortInfo.setWwn(new Wwn(data.readBytes(8)));		// WWN
		// 24 bytes of SAS fields and the WWN plus these 1144 reserved bytes make the 1168
		// type-specific bytes.
		data.skip(1144);									// reserved
		return sasPortInfo;
	}
	
	private PortInfo createUnknownPortInfo(ByteArrayParser data, int caModuleType) {
		UnknownPortInfo unknownCaPortInfo = new UnknownPortInfo();
		// Port共通項目
		setPortInfo(unknownCaPortInfo, data, caModuleType);
		// その他のポート情報
		data.skip(1168);									// その他のポート情報
		
		return unknownCaPortInfo;
	}

	/**
	 * Reads the 4-byte common part at the start of each slot. The module type is copied from the
	 * CA, not read from the port bytes.
	 */
	private void setPortInfo(PortInfo portInfo, ByteArrayParser data, int caModuleType) {
		//Port共通項目
		portInfo.setPortNo(data.readByte());					// ポートNo.
		portInfo.setPortFactorCode(data.readByte());			// ポートファクタコード
		portInfo.setPortRawStatus(data.readShort());			// ポートローステータス
		portInfo.setCaModuleType(caModuleType);					// CAモジュールタイプ
	}

	/**
	 * Asks Arrays.copyOf for 4 bytes of the address field, and NetUtil.getAddress builds the
	 * InetAddress from that prefix.
	 */
	private InetAddress toInetAddress(byte[] addressBytes) {
		return NetUtil.getAddress(Arrays.copyOf(addressBytes, 4));
	}
}
