/*
 * Keeps an ordered list of UserInformation entries with a capacity that defaults to 20 or comes
 * from the constructor; both add methods call checkSize first and append only if it returns.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.List;

public class UserInformationList {
	private int _size = 20;
	private List<UserInformation> _list = new ArrayList<UserInformation>();

	public UserInformationList() {
	}

	public UserInformationList(int size) {
		Assertion.positive(size);
		_size = size;
	}

	public int getMaxSize() {
		return _size;
	}

	public int size() {
		return _list.size();
	}

	/**
	 * This is the backing list itself; adding through it does not run checkSize.
	 */
	public List<UserInformation> getUserInfoList() {
		return _list;
	}

	public void addUserInfo(UserInformation information) {
		checkSize();
		_list.add(information);
	}

	public void addEmpty() {
		checkSize();
		_list.add(new UserInformation());
	}

	private void checkSize() {
		// With a capacity of 20 and 20 entries present, the next add throws OverMaxSizeException
		// and the list stays at 20.
		if (_list.size() >= _size) {
			throw new OverMaxSizeException();
		}
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart("UserInformation");
		for (UserInformation information : _list) {
			builder.append(information);
		}
		builder.appendEnd();
		return builder.toString();
	}
}
