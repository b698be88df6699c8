/*
 * Renders a request's or response's extended parameters and transfer data as text in a hex-dump
 * layout, headed by the command code as four uppercase hex digits. Both public dump methods build
 * a short-lived instance and call dumpData once per byte array. dumpData reads the bytes sixteen
 * at a time and joins an address column, a fixed-width hex column and a printable-ASCII column.
 * When the message reports confidential content, only the block titles are written and no bytes.
 */
package com.belnonex.storagesystem.nim;

import java.io.ByteArrayInputStream;

/**
 * NIMRequest, NIMResponse から拡張パラメータと転送データをダンプします。
 * 
 */
public class ByteDataDump {
	/**
	 * OS で定義された改行コードを取得します。
	 */
	private static final String LINE_SEP = System
			.getProperty("line.separator");
	/**
	 * ヘッダ
	 */
	private static final String HEADER = LINE_SEP
			+ "          +0 +1 +2 +3 +4 +5 +6 +7 +8 +9 +A +B +C +D +E +F  0123456789ABCDEF"
			+ LINE_SEP

			+ "---------------------------------------------------------------------------"
			+ LINE_SEP;

	/**
	 * 48 文字分の空白です。
	 */
	private static final String SPC48 = "                                                ";

	public static String dump(NIMRequest message) {

		ByteDataDump dumper = new ByteDataDump();

		// コマンドコード部
		String commandCode = "";
		{

			int commandCodeValue = message.getCommandCode();
			commandCode = String.format("%04X", commandCodeValue);
		}

		String extendedParameter = dumper.dumpData(
				message.getExtendedParameters(), "Extended Parameters:", message.hasConfidential());

		String transferParameter = dumper.dumpData(
				message.getTransferData(), "Transfer Data:", message.hasConfidential());

		StringBuilder builder = new StringBuilder();

		builder.append("Request Data(" + commandCode + ")");
		builder.append(LINE_SEP);
		builder.append(extendedParameter);
		builder.append(LINE_SEP);
		builder.append(transferParameter);

		return builder.toString();
	}

	public static String dump(NIMResponse message) {

		ByteDataDump dumper = new ByteDataDump();

		// コマンドコード部
		String commandCode = "";
		{

			int commandCodeValue = message.getCommandCode();
			commandCode = String.format("%04X", commandCodeValue);
		}

		String extendedParameter = dumper.dumpData(
				message.getExtendedParameters(), "Extended Parameters:", message.hasConfidential());

		String transferParameter = dumper.dumpData(
				message.getTransferData(), "Transfer Data:", message.hasConfidential());

		StringBuilder builder = new StringBuilder();

		builder.append("Response Data(" + commandCode + ")");
		builder.append(LINE_SEP);
		builder.append(extendedParameter);
		builder.append(LINE_SEP);
		builder.append(transferParameter);

		return builder.toString();
	}

	private String dumpData(byte[] data, String title, boolean hasConfidential) {

		ByteArrayInputStream in = new ByteArrayInputStream(data);
		StringBuilder builder = new StringBuilder();

		builder.append(title);

		// An empty array prints as a single "(N/A)" line with no column header.
		if (data.length == 0) {

			builder.append(" (N/A)");
			builder.append(LINE_SEP);

			return builder.toString();
		}

		// Confidential data is left out completely: the title line ends with no hex or ASCII rows.
		if (hasConfidential == true) {
			
			builder.append(LINE_SEP);
			return builder.toString();
		}		
		
		final int BUF_SIZE = 16;

		for (int linepos = 0;; linepos += BUF_SIZE) {

			byte[] buf = new byte[BUF_SIZE];

			int len = in.read(buf, 0, BUF_SIZE);
			if (len == -1) {

				break;
			}

			// The column header repeats every 256 bytes, before the rows at offsets 0x000, 0x100,
			// 0x200 and so on, so each block of sixteen rows gets its own ruler.
			if (linepos % 256 == 0) {

				builder.append(HEADER);
			}

			// アドレス
			builder.append(toHexString(linepos, 8) + "  ");

			// 16 進数数値
			builder.append(toHexData(buf, len));

			// ASCII 文字
			builder.append(" ");
			builder.append(toAscii(buf, len));

			builder.append(LINE_SEP);

		}

		builder.append(LINE_SEP);

		return builder.toString();
	}

	private String toHexString(int value, int length) {

		// Prepending eight zeros and keeping the last eight characters left-pads the offset, e.g.
		// 0x110 becomes "00000110".
		return repeatAndCutHeadLeft("00000000" + Integer.toHexString(value), length);
	}

	private String toHexData(byte[] data, int len) {
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < len; i++) {

			int value = data[i] & 0xFF;

			if (value < 16) {
				builder.append("0");
			}

			builder.append(Integer.toHexString(value));

			// The dash after the eighth byte splits each row into two groups of eight, lining up
			// with the +0..+7 and +8..+F halves of the header.
			if (i == 7) {
				builder.append("-");
			} else {
				builder.append(" ");
			}
		}

		// Padding to 48 characters (16 bytes × 3) keeps the ASCII column aligned on a short last
		// row; e.g. three bytes give 9 characters plus 39 spaces.
		return repeatSpcAndCutTailLeft(builder.toString(), (16 * 3));
	}

	private String toAscii(byte[] value, int len) {
		char[] buf = new char[len];
		for (int i = 0; i < len; i++) {
			buf[i] = this.toAscii(value[i]);
		}

		return new String(buf, 0, len);
	}

	private char toAscii(int value) {

		// The byte arrives sign-extended, so values 0x80–0xFF are negative here and print as '.',
		// just like control characters.
		if (value < 0x20 || value > 0x7E) {

			return '.';
		}

		return (char) value;
	}

	// 末尾 len 文字を取り出す
	private String repeatAndCutHeadLeft(String source, int len) {

		return source.substring(source.length() - len);
	}

	private String repeatSpcAndCutTailLeft(String source, int len) {

		return (source + SPC48).substring(0, len);
	}
}
