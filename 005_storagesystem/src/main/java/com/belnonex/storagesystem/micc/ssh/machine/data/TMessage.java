package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * メッセージ情報.<br>
 */
public class TMessage {
	/**
	 * メッセージ番号
	 */
	private int _messageNo;
	/**
	 * メッセージ
	 */
	private String _message;

	/**
	 * メッセージ番号を取得する.<br>
	 * 
	 * @return メッセージ番号
	 */
	public int getMessageNo() {
		// Number and text are set independently; a new instance has number zero and a null message
		// until set.
		return _messageNo;
	}

	/**
	 * メッセージ番号設定.<br>
	 * 
	 * @param messageNo
	 *            メッセージ番号
	 */
	public void setMessageNo(int messageNo) {
		_messageNo = messageNo;
	}

	/**
	 * メッセージを取得する.<br>
	 * 
	 * @return メッセージ
	 */
	public String getMessage() {
		return _message;
	}

	/**
	 * メッセージ設定.<br>
	 * 
	 * @param message
	 *            メッセージ
	 */
	public void setMessage(String message) {
		_message = message;
	}

}
