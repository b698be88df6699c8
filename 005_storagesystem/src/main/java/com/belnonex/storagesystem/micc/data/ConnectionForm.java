/*
 * Holds one connection form value; the two no-argument setters pick the fabric or FC-AL constant,
 * and the third takes any value.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Connection;

public class ConnectionForm {

	private Connection _conn;

	public void setCoonectionFabric() {
		_conn = Connection.FABRIC;
	}

	public void setCoonectionFCAL() {
		_conn = Connection.FC_AL;
	}

	public void setConnectionForm(Connection connection) {
		_conn = connection;
	}

	public Connection getConnectionForm() {
		return _conn;
	}

}
