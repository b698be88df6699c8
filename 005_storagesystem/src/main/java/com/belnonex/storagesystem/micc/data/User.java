package com.belnonex.storagesystem.micc.data;

/**
 * 
 * This class contains user related data.
 * 
 */
public class User {

	/**
	 * The user name value "-" is used as the invalid-user marker. This class never sets or checks
	 * it itself.
	 */
	public static final String INVALID_USER = "-";

	private String _userName;
	private String _password;

	/**
	 * getting the password
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return _password;
	}

	/**
	 * setting the password
	 * 
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this._password = password;
	}


	/**
	 * @return the _userName
	 */
	public String getUserName() {
		return _userName;
	}

	/**
	 * @param userName
	 *            the _userName to set
	 */
	public void setUserName(String userName) {
		this._userName = userName;
	}

	/**
	 * Only the user name is included, so the password never appears in string output or logs built
	 * from toString.
	 */
	@Override
	public String toString() {
		return "UserName=" + _userName;
	}


}
