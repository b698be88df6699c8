/*
 * Generates names as the prefix plus a counter that starts at 0 and rises, skipping names in the
 * given list.
 */
package com.belnonex.storagesystem.micc.util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *
 * Auto Name.
 *
 */
public class AutoName {

	private String _prefix;
	private Set<String> _set;
	private int _num;

	public AutoName(String prefix, List<String> nameList) {
		super();
		this._prefix = prefix;
		this._set = new HashSet<String>(nameList);
	}

	/**
	 * E.g. prefix "v" with list {v0} returns v1, then v2.
	 */
	public String next() {
		String name = null;
		do {
			name = this._prefix + this._num;
			this._num++;			
		} while (this._set.contains(name));
		
		return name;
	}
}
