/*
 * Splits one 32-bit item ID word into four bytes, from the most significant byte down.
 */
package com.belnonex.storagesystem.micc.ssh;

/**
 * 項目ID 1ワードを分割して扱うためのクラス。
 *
 *
 */
public class ItemID {
	private int _itemId;
	private int _code;
	private int _subType;
	private int _location;
	private int _supplementaryLocation;

	public ItemID(int itemId) {
		_itemId = itemId;
		// For example, itemId 0x01021304 gives code 0x01, subType 0x02, location 0x13 and
		// supplementary location 0x04.
		_code = (itemId >> 24) & 0xff;
		_subType = (itemId >> 16) & 0xff;
		_location = (itemId >> 8) & 0xff;
		_supplementaryLocation = (itemId >> 0) & 0xff;
	}

	public int getItemId() {
		return _itemId;
	}

	public int getCode() {
		return _code;
	}

	public int getSubType() {
		return _subType;
	}

	public int getLocation() {
		return _location;
	}

	public int getSupplementaryLocation() {
		return _supplementaryLocation;
	}
}
