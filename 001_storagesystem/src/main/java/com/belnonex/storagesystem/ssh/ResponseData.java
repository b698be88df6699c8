package com.belnonex.storagesystem.ssh;

import java.util.ArrayList;
import java.util.List;

public class ResponseData {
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
	 * @return ステータス部の値
	 */
	public int getStatus() {
		if (_list.size() == 0) {
			throw new IllegalStateException("No data has set.");
		}
		return NumberParser.parseHexInt(_list.get(0));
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
