/*
 * Carries CHAP settings: an on/off flag, a User that holds the name and password, and a pending
 * new password. The name and password accessors pass through to the current User, so calling
 * setChapUser changes what they read and write.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.OnOff;

public class Chap {
	private OnOff _chap;
	private User _chapUser;
	private String _newPassword;

	public Chap() {
		super();
		_chapUser = new User();
	}

	public OnOff getChap() {
		return _chap;
	}

	public void setChap(OnOff chap) {
		_chap = chap;
	}

	public User getChapUser() {
		return _chapUser;
	}

	public void setUsername(String username) {
		_chapUser.setUserName(username);
	}

	public String getUsername() {
		return _chapUser.getUserName();
	}

	public void setPassword(String password) {
		_chapUser.setPassword(password);
	}

	public String getPassword() {
		return _chapUser.getPassword();
	}

	public void setNewPassword(String newPassword) {
		_newPassword = newPassword;
	}

	public String getNewPassword() {
		return _newPassword;
	}

	public void setChapUser(User chapUser) {
		_chapUser = chapUser;
	}

	@Override
	public String toString() {
		// The new password is shown only as "*" when it is set, or as "null" when it is not.
		return "Chap=" + _chap + ", UserName=" + _chapUser + ", NewPassword="
				+ (_newPassword == null ? "null" : "*");
	}

}
