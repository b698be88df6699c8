package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * 個別ステータス情報.<br>
 */
public class TItemStatus {
	/**
	 * 機能ID
	 */
	private int _itemId;
	/**
	 * 統合ステータス
	 */
	private int _integStatus;

	/**
	 * 機能ID取得.<br>
	 * 
	 * @return 機能ID
	 */
	public int getItemId() {
		// Both values are stored unchecked and read back as given; a new instance reports zero for
		// each.
		return _itemId;
	}

	/**
	 * 機能ID設定.<br>
	 * 
	 * @param itemId
	 *            機能ID
	 */
	public void setItemId(int itemId) {
		_itemId = itemId;
	}

	/**
	 * 統合ステータス取得.<br>
	 * 
	 * @return 統合ステータス
	 */
	public int getIntegStatus() {
		return _integStatus;
	}

	/**
	 * 統合ステータス設定.<br>
	 * 
	 * @param integStatus
	 *            統合ステータス
	 */
	public void setIntegStatus(int integStatus) {
		_integStatus = integStatus;
	}
}
