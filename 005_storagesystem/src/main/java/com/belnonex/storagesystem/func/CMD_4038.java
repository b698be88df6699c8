package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * ホスト応答リスト(4038h)レスポンス情報クラス.<br>
 */
public class CMD_4038 extends CMCommand {

	/** 拡張配列から各要素を取得：ホスト番号.
	 */	private static final int INDEX_HOST_NO = 0;

	/** 拡張配列から各要素を取得：ホスト応答番号.
	 */	private static final int INDEX_HOST_RESPONSE_NO = 1;


	//-----------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 * @param iP					IPアドレス
	 * @param cmdCode 				コマンドコード
	 * @throws ETLException 	全共通コマンド実行失敗
	 */
	CMD_4038(InetAddress iP, int cmdCode)
	throws ETLException {
		super(iP, cmdCode);
	}

	//-----------------------------------------------------------------------------------
	/**
	 * 指定したホスト応答番号の WWN ホスト番号リストを得る.
	 * <br>（ホスト応答情報リスト取得(4038h) 発行したことを前提）
	 * @param data  							すでに取得済みのDataリスト
	 * @param hostResponseNo  				ホスト応答番号
	 * @return HostInfo の各情報オブジェクト List
	 */
	public static List getHostResponseUseHostWWNNumber(
			final ArrayList data,
			final int hostResponseNo) {
		List responseData = new ArrayList();
		List dataRow;
		Integer dataHostResponseNo;
		// Every matching row adds its host number, in list order, with duplicates kept. No match
		// gives an empty list, never null. Each row must hold Integers at both indexes.
		for (int cnt = 0; cnt < data.size(); cnt++) {
			dataRow = (List) data.get(cnt);
			dataHostResponseNo = (Integer) dataRow.get(INDEX_HOST_RESPONSE_NO);
			if (hostResponseNo == dataHostResponseNo.intValue()) {
				responseData.add(dataRow.get(INDEX_HOST_NO));
			}
		}
		return responseData;
	}
}
