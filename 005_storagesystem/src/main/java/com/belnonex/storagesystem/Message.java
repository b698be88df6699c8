package com.belnonex.storagesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * システムメッセージの表です。<br>
 * クラスパス上の Message.properties を読み込み、メッセージコードごとに
 * レベル、例外クラス名、本文（{0}, {1} ... にパラメータを埋め込む）を返します。<br>
 * 1行の形式: {@code <code>=<ERROR|WARNING|INFO>|<exception class>|<text>}。
 * 例外クラス名にパッケージがなければ com.belnonex.storagesystem のクラスです。
 */
public class Message {

	private static final String RESOURCE = "Message.properties";

	private static final String PACKAGE = "com.belnonex.storagesystem.";

	private static Properties _messages;

	private Message() {
	}

	/**
	 * システムメッセージを読み込みます。二回目以降の呼び出しでは何もしません。
	 * @throws EnvironmentInvalidException メッセージファイルが読めない場合
	 */
	public static synchronized void initMessage() throws EnvironmentInvalidException {
		if (_messages != null) {
			return;
		}
		Properties p = new Properties();
		try (InputStream in = Message.class.getResourceAsStream(RESOURCE)) {
			if (in == null) {
				throw new IOException(RESOURCE + " not found");
			}
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new EnvironmentInvalidException(e, 9999, RESOURCE);
		}
		_messages = p;
	}

	/** @return the three fields of the code, or null when the code has no message */
	private static String[] entry(int code) {
		try {
			initMessage();
		} catch (EnvironmentInvalidException e) {
			return null;
		}
		String line = _messages.getProperty(String.valueOf(code));
		return line == null ? null : line.split("\\|", 3);
	}

	/** @return whether the message file has the code */
	public static boolean existsMessage(int code) {
		return entry(code) != null;
	}

	/** @return fully qualified name of the exception class that reports the code, or null */
	public static String getExceptionName(int code) {
		String[] e = entry(code);
		if (e == null) {
			return null;
		}
		return e[1].indexOf('.') < 0 ? PACKAGE + e[1] : e[1];
	}

	/** @return ERROR, WARNING or INFO; ERROR for an unknown code */
	public static String getLevel(int code) {
		String[] e = entry(code);
		return e == null ? "ERROR" : e[0];
	}

	/** @return the message text with the parameters put in */
	public static String getText(int code, Object... params) {
		String[] e = entry(code);
		if (e == null) {
			return "Undefined message.(code=" + code + ")";
		}
		// Parameters go in as plain strings, so numbers show without grouping.
		Object[] args = new Object[params == null ? 0 : params.length];
		for (int i = 0; i < args.length; i++) {
			args[i] = String.valueOf(params[i]);
		}
		// Placeholders with no parameter given are left out, e.g. " [{0}, {1}]" with one parameter.
		String text = e[2];
		for (int i = 9; i >= args.length; i--) {
			text = text.replace(", {" + i + "}", "").replace(" [{" + i + "}]", "").replace("{" + i + "}", "");
		}
		return MessageFormat.format(text, args);
	}

	/** @return the message line "STXS&lt;code&gt; &lt;level&gt; &lt;text&gt;" */
	public static String getMessage(int code, Object... params) {
		return String.format("STXS%04d %s %s", code, getLevel(code), getText(code, params));
	}
}
