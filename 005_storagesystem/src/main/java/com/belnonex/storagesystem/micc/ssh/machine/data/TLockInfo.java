package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.constants.ModuleId;

/**
 * ＧＵＩ占有中情報.<br>
 */
public class TLockInfo {
	/**
	 * GUI占有状態（0,1 or 2）<br>
	 * =0 ：誰も占有していない<br>
	 * =1 ：誰か(あんたかも)に占有されている<br>
	 * =2 ：誰かに占有されているが(あんたではない)
	 */
	private int _lockStatus;

	/**
	 * モジュールID
	 */
	private ModuleId _moduleId;

	/**
	 * 占有中状態取得.<br>
	 * 
	 * @return 占有中状態
	 */
	public int getLockStatus() {
		return _lockStatus;
	}

	/**
	 * 解放状態
	 * 
	 * @return true 解放状態 false 占有状態
	 */
	public boolean isFree() {
		// Only 0 means free. 1 means held by this session and 2 by another; any other value makes
		// isFree, isSuccess and isFailure all false.
		return _lockStatus == 0;
	}

	/**
	 * 自身による占有状態
	 * 
	 * @return true 自身による占有状態 false 他によるによる占有状態
	 */
	public boolean isSuccess() {
		return _lockStatus == 1;
	}

	/**
	 * 他ユーザ占有中
	 * 
	 * @return true: 他ユーザによる占有中、false: それ以外
	 */
	public boolean isFailure() {
		return _lockStatus == 2;
	}

	/**
	 * 占有中状態設定.<br>
	 * 
	 * @param lockStatus
	 *            占有中状態
	 */
	public void setLockStatus(int lockStatus) {
		// Stored unchecked, so values outside 0 to 2 are kept as given.
		_lockStatus = lockStatus;
	}

	/**
	 * モジュールIDを取得する
	 * 
	 * @return モジュールID
	 */
	public ModuleId getModuleId() {
		return _moduleId;
	}

	/**
	 * モジュールIDを設定する
	 * 
	 * @param moduleId
	 *            モジュールID
	 */
	public void setModuleId(ModuleId moduleId) {
		_moduleId = moduleId;
	}
}
