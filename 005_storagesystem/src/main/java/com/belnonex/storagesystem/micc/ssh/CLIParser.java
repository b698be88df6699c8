/*
 * Converts one CLI response into a typed result of type T.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.ssh.ResponseData;

public interface CLIParser<T> {
	T parse(ResponseData response);
}
