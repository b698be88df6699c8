package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * エイリアスデータのやり取りクラス
 *
 */
public class AliasInformation {
	/**
	 * A device that does not support an alias kind answers the read with this status. It is then
	 * reported as "unsupported" rather than as an error.
	 */
	private static final int SC_ABNORMAL_PARAMETER = 230;

	private MachineInfoAccess _mia;	/* NIMインスタンス */

	/* 非対応状態フラグ */
	private boolean _unsupportedForRLU = false;
	private boolean _unsupportedForWWN = false;
	private boolean _unsupportedForIScsi = false;
	private boolean _unsupportedForThinProPool = false;

	/** 変更時に使用するコマンドコード */
	public static final int COMMAND_CODE_WRITE_ALIAS = 0x81A1;

	/**
	 * コンストラクタ
	 * @param info 接続先
	 */
	public AliasInformation(DeviceInfo info) {
		// Each instance holds its own connection. The unsupported flags below therefore apply only
		// to this instance.
		_mia = new MachineInfoAccessFactory().create(info);
	}

	/**
	 * エイリアスリスト取得
	 * @param mode 取得モード
	 * @return エイリアスリスト
	 * @throws ETLException
	 */
	private List<String> getAliasList(int mode) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "getAliasList");
		try {
			ReadName read = _mia.readFriendlyName(mode);
			return read.getNameAsList();
		} catch (NIMException e) {
			// ★非対応時の処理
			if (e.getStatus() == SC_ABNORMAL_PARAMETER) {
				// Null means the device does not support this mode. Modes 0 and 2 pass the null
				// straight to their caller, so callers of those getters must handle it.
				return null;
			}
			throw Nim2Etl.toETLException(methodName, e);
		}
	}

	/**
	 * リストの作成
	 * @param size リストサイズ
	 * @return リスト
	 */
	private List<String> createList(int size) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			// Each slot starts as "", the same value deleteAliasData uses for a cleared entry.
			list.add("");
		}
		return list;
	}

	/**
	 * エイリアス更新
	 * @param mode モード
	 * @param aliasList エイリアスリスト
	 * @throws ETLException
	 */
	private void updateAlias(int mode, List<String> aliasList) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "updateAlias");
		try {
			ReadName write = new ReadName();
			write.setMode(mode);
			write.setName(aliasList);
			_mia.writeFriendlyName(write);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
	}

	/**
	 * 装置名エイリアス取得
	 * @return エイリアスリスト
	 * @throws ETLException
	 */
	public List<String> getDeviceNameAliasList() throws ETLException {
		return getAliasList(0);
	}

	/**
	 * 装置名エイリアス更新
	 * @param aliasList エイリアスリスト
	 * @throws ETLException
	 */
	public void updateDeviceNameAlias(List<String> aliasList) throws ETLException {
		updateAlias(0, aliasList);
	}

	/**
	 * RLUエイリアス取得
	 * @return エイリアスリスト
	 * @throws ETLException
	 */
	public List<String> getRLUAliasList() throws ETLException {
		List<String> list = getAliasList(1);
		if (list == null) {
			// The flag is never cleared. Once a read finds the kind unsupported, updateRLUAlias on
			// this instance does nothing. The update is skipped only if this getter ran first.
			_unsupportedForRLU = true;
			return createList(0);
		}
		return list;
	}

	/**
	 * RLUエイリアス更新
	 * @param aliasList エイリアスリスト
	 * @throws ETLException
	 */
	public void updateRLUAlias(List<String> aliasList) throws ETLException {
		// Writing to a device that rejected the read is skipped quietly instead of raising an
		// error.
		if (_unsupportedForRLU) {
			return;
		}
		updateAlias(1, aliasList);
	}

	/**
	 * OLUエイリアス取得
	 * @return エイリアスリスト
	 * @throws ETLException
	 */
	public List<String> getOLUAliasList() throws ETLException {
		return getAliasList(2);
	}

	/**
	 * OLUエイリアス更新
	 * @param aliasList エイリアスリスト
	 * @throws ETLException
	 */
	public void updateOLUAlias(List<String> aliasList) throws ETLException {
		updateAlias(2, aliasList);
	}

	/**
	 * WWNエイリアス取得
	 * @return エイリアスリスト
	 * @throws ETLException
	 */
	public List<String> getWwnAliasList() throws ETLException {
		List<String> list = getAliasList(3);
		if (list == null) {
			_unsupportedForWWN = true;
			return createList(0);
		}
		return list;
	}

	/**
	 * WWNエイリアス更新
	 * @param aliasList エイリアスリスト
	 * @throws ETLException
	 */
	public void updateWwnAlias(List<String> aliasList) throws ETLException {
		if (_unsupportedForWWN) {
			return;
		}
		updateAlias(3, aliasList);
	}

	/**
	 * iSCSIホストエイリアス取得
	 * @return エイリアスリスト
	 * @throws ETLException
	 */
	public List<String> getIScsiHostAliasList() throws ETLException {
		List<String> list = getAliasList(4);
		if (list == null) {
			_unsupportedForIScsi = true;
			return createList(0);
		}
		return list;
	}

	/**
	 * iSCSIホストエイリアス更新
	 * @param aliasList エイリアスリスト
	 * @throws ETLException
	 */
	public void updateIScsiHostAliasList(List<String> aliasList) throws ETLException {
		if (_unsupportedForIScsi) {
			return;
		}
		updateAlias(4, aliasList);
	}

	/**
     * Thin Provisioningプールエイリアス取得
	 * @return エイリアスリスト
	 * @throws ETLException
	 */
	public List<String> getThinProPoolAliasList() throws ETLException {
		List<String> list = getAliasList(5);
		if (list == null) {
			_unsupportedForThinProPool = true;
			return createList(0);
		}
		return list;
	}

	/**
     * Thin Provisioningプールエイリアス更新
	 * @param aliasList エイリアスリスト
	 * @throws ETLException
	 */
	public void updateThinProPoolAliasList(List<String> aliasList) throws ETLException {
		if (_unsupportedForThinProPool) {
			return;
		}
		updateAlias(5, aliasList);
	}

	/**
	 * エイリアス情報を消すメソッド。<br>
	 * 実際にデータを削除するのではなく、空文字に置き換える。
	 *
	 * @param target 対象のlist
	 * @param indexList 削除対象のindex。必ず整列されている事
	 */
	public void deleteAliasData(List<String> target, List<PositiveInt> indexList) {
		for (PositiveInt index : indexList) {
			// Entries are overwritten, not removed, so the list keeps its size and other indexes
			// still point at the same entries. An index at or beyond the size throws
			// IndexOutOfBoundsException.
			target.set(index.intValue(), "");
		}
	}

	/**
	 * エイリアスの重複を確認するメソッド。
	 * 重複した場合はMsgCode2Exception.MsgCode.CD_4134の例外がthrowされる。
	 *
	 * @param errorKey エラー時にコンソールに表示するメッセージキー
	 * @param target 対象のエイリアスのlist
	 * @param editTarget 変更対象のエイリアス情報
	 * @param selectedNoList 選択されているindex情報
	 * @throws ETLException 重複あり
	 */
	public void checkDuplicationAlias(String errorKey, List<String> target, List<String> editTarget, List<PositiveInt> selectedNoList) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "checkDuplicationAlias");

		String duplicationAlias = findDuplicationAlias(target, editTarget, selectedNoList);
		if (duplicationAlias != null) {
			// The message gets the caller's key and the first duplicate name found.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4134, new Object[] {errorKey, duplicationAlias});
		}
	}

	/**
	 * エイリアスの重複を確認するメソッド。
	 *
	 * @param target 対象のエイリアスのlist
	 * @param editTarget 変更対象のエイリアス情報
	 * @param selectedNoList 選択されているindex情報
	 * @return 重複ありの場合はtrue
	 */
	public boolean hasDuplicationAlias(List<String> target, List<String> editTarget, List<PositiveInt> selectedNoList) {
		String duplicationAlias = findDuplicationAlias(target, editTarget, selectedNoList);
		return (duplicationAlias != null);
	}

	/**
	 * エイリアスの重複を確認するメソッド。<br>
	 * 重複している場合、その名前を返す
	 *
	 * @param target 対象のエイリアスのlist
	 * @param editTarget 変更対象のエイリアス情報
	 * @param selectedNoList 選択されているindex情報
	 * @return 重複ありの場合、その名前。重複なしの場合、null
	 */
	private String findDuplicationAlias(List<String> target, List<String> editTarget, List<PositiveInt> selectedNoList) {
		// The set starts with every current alias, including "" and the old values of the slots
		// being edited. An edited slot's old name therefore still counts as taken.
		Set<String> set = new HashSet<String>(target);
		int i = -1;
		for (String alias : editTarget) {
			i++;
			// Null or "" in an edit means the slot is being cleared, and a cleared slot can never
			// collide.
			if (alias == null || alias.equals("")) {
				continue;
			}
			// editTarget and selectedNoList are paired by position, so selectedNoList must be at
			// least as long as editTarget. Keeping a slot's own current name is not a duplicate.
			if (alias.equals(target.get(selectedNoList.get(i).intValue()))) {
				continue;
			}
			// add also fails when two edits in the same call use one name. For example, target
			// ["a","b"] with edit ["b"] at index 0 returns "b".
			if (!set.add(alias)) {
				return alias;
			}
		}
		return null;
	}

}
