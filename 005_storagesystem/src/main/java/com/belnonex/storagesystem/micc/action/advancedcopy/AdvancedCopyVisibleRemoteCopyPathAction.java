package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.RemoteCopyPath;
import com.belnonex.storagesystem.micc.data.RemoteCopyPathDetailInfo;

import java.util.List;

/**
 * REC遠隔コピー通信路参照クラス<br>
 * 
 *
 */

public interface AdvancedCopyVisibleRemoteCopyPathAction extends Action {
	
	/**
	 * 遠隔コピー通信路の一覧情報を取得する<br>
	 * 取得した通信路の一覧情報をRemoteCopyPathのリストで返す<br>
	 * 
	 * @return 遠隔コピー通信路の一覧情報
	 * @throws ETLException 処理に失敗した場合
	 */
	public List<RemoteCopyPath> visibleRemoteCopyPath() throws ETLException;
	
	/**
	 * 遠隔コピー通信路の詳細情報を取得する<br>
	 * <br>
	 * 
	 * @param destinationBoxId 遠隔コピー通信路の接続デバイスBOX_ID
	 * @return 遠隔コピー通信路の詳細情報
	 * @throws ETLException 処理に失敗した場合
	 */
	public RemoteCopyPathDetailInfo visibleDetailRemoteCopyPath(String destinationBoxId) throws ETLException;

	

}
