package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Holds login credentials and authority levels. The setters store values as given, without
 * validation.
 */
public class MiccUser {
	/**
	 * Constants(SE Expert)
	 */
	private static final int AUTHORIZATION_EXPART = 1;

	/**
	 * Constants(SE)
	 */
	private static final int AUTHORIZATION_SE = 2;

	/**
	 * Constants(CE)
	 */
	private static final int AUTHORIZATION_CE = 3;

	private String _username;

	private String _password;

	private String _callingId;

	/** SE/CE Authority */
	private int _authority = 0;

	/** J3 Authority */
	private int _j3Authority = 0;

	public MiccUser() {
	}
	
	public MiccUser(final String username, final String password) {
		this.setUsername(username);
		this.setPassword(password);
	}

	public MiccUser(final String username, final String password, final String callingId) {
		this.setUsername(username);
		this.setPassword(password);
		this.setCallingId(callingId);
	}

	/**
	 * 
	 * Get the Username.
	 * 
	 * @return username to Login
	 */
	public String getUsername() {
		return _username;
	}

	/**
	 * 
	 * set the Username.
	 * 
	 * @param username
	 *            to Login
	 * 
	 */
	public void setUsername(String username) {
		_username = username;
	}

	/**
	 * 
	 * Get password
	 * 
	 * @return password for Username
	 */
	public String getPassword() {
		return _password;
	}

	/**
	 * 
	 * set password
	 * 
	 * @param password
	 *            for Username
	 */
	public void setPassword(String password) {
		_password = password;
	}

	/**
	 * 
	 * Get the calling ID.
	 * 
	 * @return the calling ID string.
	 * 
	 */
	public String getCallingId() {
		return _callingId;
	}

	/**
	 * 
	 * set the calling ID.
	 * 
	 * @param callingId
	 *            the calling ID string.
	 * 
	 */
	public void setCallingId(String callingId) {
		_callingId = callingId;
	}

	/**
	 * 
	 * Is a calling ID set?
	 *
	 * @return true:calling ID is set /false:calling ID is not set
	 * 
	 */
	public boolean isCOption() {
		// Only null counts as unset, so an empty calling ID still makes this return true.
		return _callingId != null;
	}

	/**
	 * 
	 * get the Authority.
	 * <li>1:SE(Expart)</li>
	 * <li>2:SE</li>
	 * <li>3:CE</li>
	 * 
	 * @return Authority level
	 * 
	 */
	public int getAuthority() {
		return _authority;
	}

	/**
	 * 
	 * Set the Authority.
	 * <li>1:SE(Expart)</li>
	 * <li>2:SE</li>
	 * <li>3:CE</li>
	 * 
	 * @param authority
	 *            level of the username.
	 * 
	 */
	public void setAuthority(int authority) {
		_authority = authority;
	}

	/**
	 * 
	 * get the J3 Authority.
	 * 
	 * @return Authority level
	 * 
	 */
	public int getJ3Authority() {
		return _j3Authority;
	}

	/**
	 * 
	 * Set the J3 Authority.
	 * 
	 * @param j3Authority
	 *            level of the username.
	 * 
	 */
	public void setJ3Authority(int j3Authority) {
		_j3Authority = j3Authority;
	}

	/**
	 * 
	 * Is it a user of the SE Authority(Expart)?
	 * 
	 * @return true:SE Authority(Expart) /false:Else
	 * 
	 */
	@Deprecated
	public boolean isExpart() {
		// Delegates, so the old and new spellings always give the same answer.
		return isExpert();
	}

	/**
	 * 
	 * Is it a user of the SE Authority(Expert)?
	 * 
	 * @return true:SE Authority(Expert) /false:Else
	 * 
	 */
	public boolean isExpert() {
		// Checks only _authority. The J3 authority plays no part in isExpert, isSe or isCe.
		return this.getAuthority() == AUTHORIZATION_EXPART;
	}

	/**
	 * 
	 * Is it a user of the SE Authority?
	 * 
	 * @return true:SE Authority /false:Else
	 * 
	 */
	public boolean isSe() {
		return this.getAuthority() == AUTHORIZATION_SE;
	}

	/**
	 * 
	 * Is it a user of the CE Authority?
	 * 
	 * @return true:CE Authority /false:Else
	 * 
	 */
	public boolean isCe() {
		return this.getAuthority() == AUTHORIZATION_CE;
	}

	/**
	 * 
	 * Generate and return a format to display the information of this instance.
	 * The password is not included and the calling ID is masked.
	 * 
	 * @return display string of this instance
	 */
	@Override
	public String toString() {
		// The password is left out and the calling ID is masked. Keep new sensitive fields out of
		// this string as well.
		ToStringBuilder builder = new ToStringBuilder();

		builder.appendStart("MiccUser");
		builder.append("Username", _username);
		builder.appendMask("CallingId", _callingId);
		builder.append("Authority", _authority);
		builder.append("Authority(J3)", _j3Authority);

		builder.appendEnd();
		return builder.toString();
	}
}
