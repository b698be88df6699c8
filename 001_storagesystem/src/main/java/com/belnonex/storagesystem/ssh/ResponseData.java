/*
 * Collects the lines of one CLI response. getStatus reads the first line as hex, and isError tests
 * that value against zero. A first line that is not a number raises CommandSyntaxException
 * carrying the whole response text.
 */
package com.belnonex.storagesystem.ssh;

import java.util.ArrayList;
import java.util.List;

public class ResponseData {
	/** 装置のプロンプト "CLI> " の桁数（エラー位置の "^" はプロンプトから数える） */
	private static final int PROMPT_LENGTH = 5;

	private List<String> _list = new ArrayList<String>();

	public void add(String line) {
		_list.add(line);
	}

	public void addAll(List<String> list) {
		_list.addAll(list);
	}

	public List<String> list() {
		return _list;
	}

	/**
	 * ステータス部の値を返す。
	 *
	 * @throw IllegalStateException empty response
	 * @throw CommandSyntaxException 装置がコマンドの構文を受け付けなかった（ステータス部がない）
	 * @return ステータス部の値
	 */
	public int getStatus() {
		if (_list.size() == 0) {
			throw new IllegalStateException("No data has set.");
		}
		try {
			return NumberParser.parseHexInt(_list.get(0));
		} catch (IllegalFormatException e) {
			throw new CommandSyntaxException(toString(), e);
		}
	}

	/**
	 * 構文エラーの応答から、装置が受け付けなかったパラメータを取り出す。
	 * 応答の "^" の桁（プロンプトの後）が指すコマンド文字列中の語を返す。
	 *
	 * @param command 送信したコマンド文字列
	 * @return パラメータ（見つからない場合は空文字列）
	 */
	public String extractErrorParameter(String command) {
		for (String line : _list) {
			// Caret columns count from the start of the 5-character prompt. Example: for the
			// command "set -a xy", a caret at column 12 gives 7, the x, and the method returns xy.
			int pos = line.indexOf('^') - PROMPT_LENGTH;
			// A line with no caret gives -6 and is skipped; the first line that has a caret
			// decides the result.
			if (pos < -PROMPT_LENGTH) {
				continue;
			}
			if (pos < 0 || pos >= command.length()) {
				return "";
			}
			// A caret on a space moves back into the preceding word, so a caret at 6 in the same
			// command returns -a.
			while (pos > 0 && command.charAt(pos) == ' ') {
				pos--;
			}
			int start = command.lastIndexOf(' ', pos) + 1;
			int end = command.indexOf(' ', pos);
			return command.substring(start, end < 0 ? command.length() : end);
		}
		return "";
	}

	public boolean isError() {
		return getStatus() != 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ResponseData=").append("\n");
		for (String s : _list) {
			sb.append(s).append("\n");
		}
		return sb.toString();
	}

}
