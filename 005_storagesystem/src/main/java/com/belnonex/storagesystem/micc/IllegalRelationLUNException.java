package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;

/**
 * <PRE>
 * LUN間の関係が不正である場合に発生する例外
 *
 * </PRE>
 */
public class IllegalRelationLUNException extends ETLException {
	
    /**
     * Fixed so that serialized instances stay compatible after the class is recompiled.
     */
    private static final long serialVersionUID = -8968990722502975311L;

    /**
	 * IllegalRelationLUNExceptionクラスのインスタンス生成
	 * @param msgCode メッセージコード
	 * @param args 置換文字
	 */
	public IllegalRelationLUNException(int msgCode, Object... args) {
		super(msgCode, args);
		// Status 3 marks an invalid LUN relation. Both constructors must keep setting the same
		// value.
		setStatus(3);
	}
	
	/**
	 * IllegalRelationLUNExceptionクラスのインスタンス生成
	 * @param cause 例外
	 * @param msgCode 例外に対してのメッセージコード
	 * @param args 置換文字
	 */
	public IllegalRelationLUNException(Throwable cause, int msgCode, Object... args) {
		super(cause, msgCode, args);
		setStatus(3);
	}
	
}
