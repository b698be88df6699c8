/*
 * Turns one tab-separated request line into a ClientRequest. Fields are read in a fixed order:
 * address, port, task type, user name, password, command. Any trailing field that is absent stays
 * unset.
 */
package com.belnonex.storagesystem.ssh.server;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ClientRequestParser {

	public ClientRequestParser() {
	}

	public ClientRequest parse(String value) throws UnknownHostException {
		ClientRequest request = new ClientRequest();
		// String.split drops trailing empty fields, so a line ending in tabs counts as having
		// fewer fields.
		String[] paramArray = value.split("\t");
		if (paramArray == null)
			return null;

		if (paramArray.length >= 1) {
			// Resolution failure throws UnknownHostException to the caller.
			request.setAddress(InetAddress.getByName(paramArray[0]));
		}

		if (paramArray.length >= 2) {
			if (paramArray[1].length() > 0) {
				try {
					// A non-numeric port is ignored, and the port is left unset.
					request.setPort(Integer.parseInt(paramArray[1]));
				} catch (NumberFormatException e) {
				}
			}
		}

		if (paramArray.length >= 3) {
			request.setTaskType(TaskType.valueOfString(paramArray[2]));
		}

		if (paramArray.length >= 4) {
			request.setUsername(paramArray[3]);
		}

		if (paramArray.length >= 5) {
			request.setPassword(paramArray[4]);
		}

		if (paramArray.length >= 6) {
			request.setCommand(paramArray[5]);
		}

		return request;
	}
}
