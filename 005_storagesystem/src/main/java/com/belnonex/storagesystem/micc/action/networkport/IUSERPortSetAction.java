package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.NetworkPort;

public interface IUSERPortSetAction extends Action {

	/**
	 * USERPortを設定します
	 * @param np 設定対象のUSERPort
	 * @throws ETLException 不正なパラメータが指定されました
	 * @throws ETLException 必須パラメータが入力されていません
	 * @throws ETLException 重複するIPアドレスが指定されました
	 * @throws ETLException 実行するのに必要な権限がありません
	 * @throws ETLException 設定の変更を行うためのロックが取れませんでした
	 * @throws ETLException 未対応の装置です
	 * @throws ETLException 何らかの障害が発生しました
	 * @throws ETLException こんなポートは存在しない
	 */
	public void setUSERPort(NetworkPort np) throws ETLException;
}
