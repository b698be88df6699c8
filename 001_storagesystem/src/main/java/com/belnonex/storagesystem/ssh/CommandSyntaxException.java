/*
 * Carries only a message and a cause, both passed unchanged to the package's
 * IllegalFormatException constructor.
 */
package com.belnonex.storagesystem.ssh;

/**
 * 装置がコマンドの構文を受け付けなかった（応答にステータス部がない）場合の例外
 *
 */
public class CommandSyntaxException extends IllegalFormatException {
	private static final long serialVersionUID = 1L;

	public CommandSyntaxException(String message, Throwable cause) {
		super(message, cause);
	}

}
