/*
 * Parses a CLI error reply into a TError. The reply holds a status and a hexadecimal error number,
 * then optionally an option name with a hexadecimal parameter flag, and after those an optional
 * parameter value. Any RuntimeException raised while reading is rethrown as
 * IllegalFormatException, so callers see a single failure type.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.ssh.IllegalFormatException;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ErrorParser implements CLIParser<TError> {

	@Override
	public TError parse(ResponseData response) {
		TError error = new TError();

		try {
			ResponseDataReader reader = new ResponseDataReader(response.list());

			// Status code
			error.setCommandStatus(reader.readStatus());

			// Message number
			error.setErrorMessageNumber(readErrorNo(reader.readTsvData()));

			//Option, Parameter Flag, Parameter are optional.
			if (!reader.isEOF()) {
				error.setErrorOption(reader.readTsvData().readString());
				error.setErrorParameterFlag(reader.readTsvData().readHexInt());

				if (!reader.isEOF()) {
					error.setErrorParameter(reader.readTsvData().readString());
				}
			}			

			return error;
		} catch (RuntimeException e) {
			throw new IllegalFormatException(e);
		}
	}

	private int readErrorNo(TsvData tsv) {
		//エラー番号は16進として読み取る
		return tsv.readHexInt();
	}
}
