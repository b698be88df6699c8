package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.OnOff;

/**
 * 使用可否のレガシーデータ
 */
public class UsableLegacy {
	
	private OnOff _value;

	/**
	 * コンストラクタ
	 * @param onOff 使用可否
	 */
	public UsableLegacy(OnOff onOff) {
		_value = onOff;
	}

	/**
	 * [Advanced Copy Usable/Unusable Mode]を取得します。
	 * 
	 * @return [Advanced Copy Usable/Unusable Mode]
	 */
	public String getAdvancedCopyUsableMode() {
		
		// A null wrapper, a null enum inside it, or any constant other than ON and OFF all read
		// "Unknown". The switch has no default, so unlisted constants fall through to the last
		// return.
		if (_value == null) {
			return unknown();
		}
		
		if (_value.getEnum() != null) {
			switch (_value.getEnum()) {
			case ON:
				return "On";
			case OFF:
				return "Off";
			}
		}

		return unknown();
	}

	/**
	 * 使用可否を取得します。
	 * 
	 * @return 使用可否
	 */
	public OnOff getUsable() {
		return _value;
	}
	
	/**
	 * Unknown 
	 * @return "Unknown"
	 */
	private String unknown() {
		return "Unknown";
	}
}
