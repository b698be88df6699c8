/*
 * Holds one user entry: validity and registration flags, two integer codes, and username and
 * password strings. A new instance starts invalid, with zeros and empty strings, and that blank
 * state is what UserInformationList.addEmpty inserts.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

public class UserInformation {
	private boolean _valid = false;
	private boolean _userKey = false;
	private int _authorization = 0;
	private String _username = "";
	private int _roleDefinition = 0;
	private String _password = "";

	public boolean isValid() {
		return _valid;
	}

	public void setValid(boolean valid) {
		this._valid = valid;
	}

	public boolean isUserKeyRegistered() {
		return _userKey;
	}

	public void setUserKeyRegistered(boolean userKeyRegistered) {
		_userKey = userKeyRegistered;
	}

	public int getAuthorization() {
		return _authorization;
	}

	public void setAuthorization(int authorization) {
		_authorization = authorization;
	}

	public String getUsername() {
		return _username;
	}

	public void setUsername(String username) {
		// The username goes through Assertion.nonNull before it is stored, so the field keeps its
		// empty-string default until a value passes that check.
		Assertion.nonNull(username);
		_username = username;
	}

	public int getRoleDefinition() {
		return _roleDefinition;
	}

	public void setRoleDefinition(int roleDefinition) {
		_roleDefinition = roleDefinition;
	}

	public String getPassword() {
		return _password;
	}

	public void setPassword(String password) {
		Assertion.nonNull(password);
		_password = password;
	}

	@Override
	public String toString() {
		// The password field is not appended here, so it does not appear in the text this method
		// returns.
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart("UserInformation");
		builder.append("Valid", _valid);
		builder.append("UserKey", _userKey);
		builder.append("Authorization", _authorization);
		builder.append("Username", _username);
		builder.append("RoleDefinition", _roleDefinition);
		builder.appendEnd();
		return builder.toString();
	}
}
