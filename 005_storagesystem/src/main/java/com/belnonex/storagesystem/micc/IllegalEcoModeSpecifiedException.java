package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;

/**
 * <PRE>
 * 不正なEcoModeを指定された場合に発生する例外
 *
 * </PRE>
 */
public class IllegalEcoModeSpecifiedException extends ETLException {
	
    /**
     * Fixed so that serialized instances stay compatible after the class is recompiled.
     */
    private static final long serialVersionUID = -7316780382145759852L;

   /**
    * IllegalEcoModeSpecifiedExceptionクラスのインスタンス生成
    * @param msgCode メッセージコード
    * @param args 置換文字
    */
	public IllegalEcoModeSpecifiedException(int msgCode, Object... args) {
		super(msgCode, args);
		// Status 1 marks an illegal EcoMode. IllegalRelationLUNException uses 3.
		setStatus(1);
	}
	
	/**
	 * IllegalEcoModeSpecifiedExceptionクラスのインスタンス生成
	 * @param cause 例外
	 * @param msgCode 例外に対してのメッセージコード
	 * @param args 置換文字
	 */
	public IllegalEcoModeSpecifiedException(Throwable cause, int msgCode, Object... args) {
		super(cause, msgCode, args);
		// Both constructors set the same status, so callers see 1 whether or not there is a cause.
		setStatus(1);
	}
	
}
