/*
 * Unchecked exception for CLI output that cannot be parsed. NumberParser wraps
 * NumberFormatException in it, and ResponseData converts it into CommandSyntaxException.
 */
package com.belnonex.storagesystem.ssh;

/**
 * Cli出力のフォーマット異常の例外
 *
 */
public class IllegalFormatException extends RuntimeException {
	private static final long serialVersionUID = 1863757528417810831L;

	public IllegalFormatException() {
		super();
	}

	public IllegalFormatException(String message) {
		super(message);
	}

	public IllegalFormatException(Throwable cause) {
		super(cause);
	}

	public IllegalFormatException(String message, Throwable cause) {
		super(message, cause);
	}

}
