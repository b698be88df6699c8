/*
 * Default implementation of the developer CLI action. Every executeCLI overload ignores its
 * command, administrator flag and timeout, and throws the ETLException built by
 * MsgCode2Exception.unsupportedType for the "Developer" function. Models without their own class
 * therefore get an error instead of a CLIData.
 */
package com.belnonex.storagesystem.micc.action.developer;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * 開発者用CLI実行するAction実装クラス
 */
public class CLIExecuteActionImpl extends BaseAction implements CLIExecuteAction {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CLIData executeCLI(String param) throws ETLException {
		// The exception is thrown, not returned, so none of these overloads ever produces a
		// CLIData.
		throw MsgCode2Exception.unsupportedType(("Developer"));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CLIData executeCLI(String param, boolean administratorMode) throws ETLException {
		throw MsgCode2Exception.unsupportedType("Developer");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CLIData executeCLI(String param, int timeoutTime) throws ETLException {
		throw MsgCode2Exception.unsupportedType("Developer");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CLIData executeCLI(String param, boolean administratorMode, int timeoutTime) throws ETLException {
		throw MsgCode2Exception.unsupportedType("Developer");
	}
}
