/*
 * Command status codes as int constants, inlined where referenced.
 */
package com.belnonex.storagesystem.define;

/*
 * ステータス定義
 */
public interface CommandStatus {
	int STATUS_OK		= 0x00;
	int CMD_STATUS_NOT_SUPPORT = 0xe4;	
}
