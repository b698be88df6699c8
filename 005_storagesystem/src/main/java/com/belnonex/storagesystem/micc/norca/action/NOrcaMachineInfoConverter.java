/*
 * Maps raw integer status codes read from the device to the DeviceStatus and PortStatus types.
 * Both methods never return null: a code without a defined status becomes an "unknown" status that
 * keeps the original number.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.constants.DeviceStatus;
import com.belnonex.storagesystem.micc.constants.PortStatus;

/**
 * MachineInfoをMiccでのモデルに変換するためのConverterです。<br>
 */
public class NOrcaMachineInfoConverter {

	/**
	 * デバイスのステータスを取得します。<br>
	 * 未定義のステータスが返却された場合はDeviceStatus.createUnknownで生成したステータスが返ります。<br>
	 * @param ret_deviceStatus 取得したデバイスのステータス
	 */
	public DeviceStatus getDeviceStatus(int ret_deviceStatus) {
		DeviceStatus deviceStatus = null;
		// exists is checked first so that valueOf is called only for defined codes.
		if( DeviceStatus.exists( ret_deviceStatus ) ){
			deviceStatus = DeviceStatus.valueOf( ret_deviceStatus );
		}
		else{
			// The raw code is passed on so that the unknown status still records what the device
			// returned.
			deviceStatus = DeviceStatus.createUnknown( ret_deviceStatus );
		}

		return deviceStatus;
	}

	/**
	 * ポートのステータスを取得します。<br>
	 * 未定義のステータスが返却された場合はPortStatus.createUnknownで生成したステータスが返ります。<br>
	 * @param ret_portStatus 取得したポートのステータス
	 */
	public PortStatus getPortStatus(final int ret_portStatus) {
		PortStatus portStatus = null;
		if( PortStatus.exists( ret_portStatus ) ){
			portStatus = PortStatus.valueOf( ret_portStatus );
		}
		else{
			portStatus = PortStatus.createUnknown( ret_portStatus );
		}

		return portStatus;
	}

}
