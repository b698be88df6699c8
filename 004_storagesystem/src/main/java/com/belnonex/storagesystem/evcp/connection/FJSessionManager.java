package com.belnonex.storagesystem.evcp.connection;

import com.vmware.vim25.ArrayOfString;
import com.vmware.vim25.ArrayOfUserSession;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.UserSession;

import java.util.List;

/**
 * Represents the server side SessionManager class
 * on the abstraction level for the FJ library
 */
public final class FJSessionManager extends FJManagedObject {

	/**
	 * Constructor for {@link FJSessionManager}
	 * @param connection The associated connection
	 * @param morSessionManager SessionManager's {@link ManagedObjectReference}
	 */
	FJSessionManager(final FJConnection connection, final ManagedObjectReference morSessionManager) {
		super(connection, morSessionManager);
	}

	/**
	 * @param sessionid session id, to get information of user session through.
	 * @return a {@link UserSession} or null, if the sessionid is not associated with a session.
	 */

	public UserSession getUserSessionBySessionId(final String sessionid) throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
		// not a server process, filter client side.
		for (UserSession u : getSessionList()) {
			// The search runs on the client and returns the first match; a null sessionid matches
			// nothing. Because querySelf yields null, the session list is empty and the result is
			// null.
			if (u.getKey().equals(sessionid)) {
				return u;
			}
		}

		return null;
	}

	/**
	 * @return the current {@link UserSession} for this client instance.
	 */

	public UserSession getCurrentUserSession() throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
		// Casting the null from querySelf is allowed, so this returns null without a
		// ClassCastException.
		return (UserSession) querySelf("currentSession");
	}

	/**
	 * @return the default locale of the SessionManager.
	 */

	public String getDefaultLocale() throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
		return (String) querySelf("defaultLocale");
	}

	/**
	 * @return the current value of the global login banner message managed by the SessionManager.
	 */

	public String getMessage() throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
		return (String) querySelf("message");
	}

	/**
	 * @return the locales supported by the SessionManager.
	 */

	public List<String> getSupportedLocaleList() throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
		// A null answer becomes an empty list, never null.
		return convertFromArrayOfString((ArrayOfString) querySelf("supportedLocaleList"));
	}

	/**
	 * Returns a list of active sessions.
	 *
	 * @return the currently active list of sessions, or an empty list if none were retrieved.
	 */

	public List<UserSession> getSessionList() throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
		return convertFromArrayOfUserSession((ArrayOfUserSession) querySelf("sessionList"));
	}

	/**
	 * Updates the global login banner message for the user community by setting the <code>message</code>
	 * property in the SessionManager.
	 *
	 * @param message
	 *            the new login banner message.
	 */

	public void updateServiceMessage(final String message) throws RuntimeFaultFaultMsg {
		// This is the only call here that reaches the connection. The message is sent for this
		// object's reference.
		connection.methods().updateServiceMessage(thisMor, message);
	}

}
