package com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopySetRemoteCopyPathAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.data.RECStorageInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

/**
 * このクラスは、Advanced Copy SetRemoteCopyPath API(Disk Command for Normal File) 処理用 Action の実装です。
 * 
 * 
 */
public class Orcaj3AdvancedCopySetRemoteCopyPathAction extends AbstractAdvancedCopySetRemoteCopyPathAction {

	/**
	 * パスが単一の CA タイプで構成されているかをチェックします。<br>
	 * ORCAJ3 ではチェックしません。
	 * 
	 * 
	 * @param pathInfo 
	 *                入力RECパス情報
	 * @param storageInfo
	 *                REC ストレージ情報
	 * @throws ETLException
	 *                 ETLException
	 */
	@Override
	protected void checkPathConstructedBySingleCaType(RECPathInfo pathInfo, RECStorageInfo storageInfo) throws ETLException {
		//ORCAJ3では何もしない
	}
	
	/**
	 * ポートIDをチェックします。
	 */
	@Override
	protected boolean isValidPortId(PortID portId) {

		if(portId.isInvalidCA()){
			return true;
		}
		return false;
	}


	/**
	 * REMOTE COPY PATH情報テーブルを初期化します。
	 * 
	 * @param table
	 *            REMOTE COPY PATH情報テーブル
	 */
	@Override
	protected void initializeRemotePathTable(RemotePathTable table) {

		// セキュリティを設定
		table
				.setSecurity(1);

		// セキュリティキーを設定
		table
				.setSecurityKey(1);

		// 接続タイプを設定
		table.setConnectType(0);

		// 遅延時間を設定
		table.setDelayTime(0);

		// REC バッファ番号を未設定にする
		for (int i = 0; i < table.getRecBufNo().length; i++) {
			// Every slot is overwritten, so the loop follows the table's own array length.
			table.setRecBufNo(i, 255);
		}

		// マッピング情報を未設定にする
		for (int i = 0; i < table.getMapInfo().length; i++) {
			table.setMapInfo(i, 65535);
		}

		// RECLINKの転送速度を設定
		table.setLinkSpeed(0);

		table.setLinkSpeed(0);

		// COPY UP率を設定
		table.setCopyRatio(0);

		// 初期化処理
		table.setMultiplicity(0);
	}

	/**
	 * CA-TYPEのvalidateを行います。
	 * 本クラスのサポートするCA-TYPEを個別にチェックします。
	 * 
	 * @param caType
	 *            CA-TYPE
	 */
	@Override
	protected void validateCaType(PortType caType) throws ETLException {

		// CA-TYPEの確認
		if (caType.getEnum() == null) {
			// A PortType with a null enum is rejected here, because a switch on a null enum throws
			// NullPointerException.
			throw ParameterExceptionCreator.invalidParameterValue(
					"caType", caType);
		}

		// CA-TYPEの確認
		// ORCAJ3動作として有効なのは、FC RA のみ
		switch (caType.getEnum()) {

		// FC_RA is the only CA type accepted; every other value throws an invalid "caType"
		// parameter error.
		case FC_RA:
			break;
		default:
			throw ParameterExceptionCreator.invalidParameterValue(
					"caType", caType);
		}

	}
}
