package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * iSCSI ホスト応答リスト(4049h)レスポンス情報クラス.<br>
 */
public class CMD_4049 extends CMCommand {
	
	/** 拡張配列から各要素を取得：iSCSIホスト応答番号.
	 */	private static final int INDEX_ISCSI_HOST_RESPONSE_NO = 8;
	
	/** 拡張配列から各要素を取得：ホスト番号.
	 */	private static final int INDEX_HOST_NO = 0;
	
	//-----------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 * @param iP              IPアドレス
	 * @param cmdCode         コマンドコード
	 * @throws ETLException   共通コマンド実行失敗
	 */
	CMD_4049(InetAddress iP, int cmdCode)
	throws ETLException {
		super(iP, cmdCode);
	}

	//-----------------------------------------------------------------------------------
	/**
	 * 指定した iSCSIホスト応答番号の iSCSIホスト番号リストを得る.
	 * <br>（iSCSI ホスト応答リスト(4049h) 発行したことを前提）
	 * @param data                          すでに取得済みのDataリスト
	 * @param iSCSIHostResponseNo           iSCSIホスト応答番号
	 * @return IscsiHostInfo の各情報オブジェクト List
	 */
	public static List getHostResponseUseiSCSIHostNumber(
			final ArrayList data,
			final int iSCSIHostResponseNo) {
		List responseData = new ArrayList();
		List dataRow;
		Integer dataiSCSIHostResponseNo;
		for (int cnt = 0; cnt < data.size(); cnt++) {
			dataRow = (List) data.get(cnt);
			// The response number is read from index 8 of each row and the host number from index
			// 0. Every matching row adds its host number in list order. No match gives an empty
			// list.
			dataiSCSIHostResponseNo = (Integer) dataRow.get(INDEX_ISCSI_HOST_RESPONSE_NO);
			if (iSCSIHostResponseNo == dataiSCSIHostResponseNo.intValue()) {
				responseData.add(dataRow.get(INDEX_HOST_NO));
			}
		}
		return responseData;
	}
}
