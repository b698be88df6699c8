/*
 * Runs a caller-given CLI command on the device over SSH and turns its text output into CLIData
 * rows. The overloads without secure or timeout delegate with defaults. Each path validates first,
 * then starts the session, executes, ends the session in finally, and parses the response
 * afterwards. Parsing flags a syntax error when the first non-blank line starts with a caret;
 * otherwise an error response is translated into an ETLException. Each output line is split on
 * tabs into a LineData.
 */
package com.belnonex.storagesystem.micc.norca.action.developer;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.developer.CLIExecuteAction;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SimpleCommandBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * MICCコマンドActionクラス
 * CLI実行
 */
public class NOrcaCLIExecuteAction extends NOrcaBaseAction
		implements CLIExecuteAction {

	/** コマンド */
	private static final String CMD_NAME = "command";

	/** 半角記号^ */
	private static final String HAT_SIGN = "^";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CLIData executeCLI(String command) throws ETLException {
		// Defaults secure to false.
		return executeCLI(command, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CLIData executeCLI(String command, boolean secure) throws ETLException {

		// パラメータチェック
		NOrcaCLIExecuteValidator validator = new NOrcaCLIExecuteValidator();
		// Validation runs before start, so a rejected command never opens a session.
		validator.validateCommandString(command);

		ResponseData response;
		MiccSshAccessor miccSshAccessor = this.getMiccSshAccessor();

		try{
			miccSshAccessor.start();

			// コマンド実行
			response = miccSshAccessor.execute(new SimpleCommandBuilder(command, secure));

		} catch(ETLException e){
			// Rethrown unchanged; the finally block still ends the session.
			throw e;
		} finally {
			miccSshAccessor.end();
		}

		// Parsing happens after the session ended; the accessor is used only to translate an error
		// response.
		return this.editResultData(command, response, miccSshAccessor);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CLIData executeCLI(String command, int timeout) throws ETLException {
		return executeCLI(command, false, timeout);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CLIData executeCLI(String command, boolean secure, int timeout) throws ETLException {

		// パラメータチェック
		NOrcaCLIExecuteValidator validator = new NOrcaCLIExecuteValidator();
		validator.validateCommandString(command);
		validator.validateTimeout(timeout);

		ResponseData response;
		MiccSshAccessor miccSshAccessor = this.getMiccSshAccessor();

		try{
			miccSshAccessor.start();

			// コマンド実行
			response = miccSshAccessor.execute(new SimpleCommandBuilder(command, secure), (long) timeout*1000);

		} catch(ETLException e){
			throw e;
		} finally {
			miccSshAccessor.end();
		}

		return this.editResultData(command, response, miccSshAccessor);
	}

	private CLIData editResultData(String command, ResponseData response, MiccSshAccessor miccSshAccessor){

		CLIData cliData = new CLIData();
		cliData.setCommand(command);

		// パラメータエラー判定
		List<String> rawData = response.list();

		// On a syntax error, response.isError is not consulted, and the exception is a parameter
		// error built from the command text.
		if (this.isSyntaxError(rawData)) {

			cliData.setSyntaxError(true);
			cliData.setETLException(ParameterExceptionCreator.invalidParameterValue(CMD_NAME, command));
			// When the caret sits on a later line, the lines before it are merged into one entry.
			if (!rawData.get(0).contains(HAT_SIGN)) {
				rawData = this.remakeCliData(rawData);
			}

		} else {

			cliData.setSyntaxError(false);
			if (response.isError()) {

				cliData.setETLException(miccSshAccessor.translateToETLException(response, new DefaultStatus()));
			}

		}

		cliData.setRawData(rawData);

		// データ設定
		LineData lineData;
		for (String data : cliData.getRawData()) {

			// Limit -1 keeps trailing empty fields: "a\tb\t" gives three fields, a, b and an empty
			// one.
			String[] line = data.split("\t", -1);
			lineData = new LineData(line);
			cliData.addData(lineData);
		}

		return cliData;

	}

	/*
	 * パラメータエラーのチェック
	 */
	private boolean isSyntaxError(List<String> rawData) {

		boolean isSyntaxError = false;

		// Only the first line with non-blank content decides; an empty list, or one with only
		// blank lines, gives false.
		for (String flg : rawData) {

			String check = flg.trim();
			if (0 < check.length()) {

				if (check.startsWith(HAT_SIGN)) {
					isSyntaxError = true;
				}

				break;
			}
		}
		return isSyntaxError;
	}

	/*
	 * パラメータエラー有の場合のデータ再編成
	 */
	private List<String> remakeCliData(List<String> rawData) {

		String errMsg  = "";
		int flg = 0;

		List<String> returnList = new ArrayList<String>();

		// Lines are concatenated with no separator up to and including the first line containing a
		// caret, then added as one entry, and later lines are copied as they are. For example,
		// ["set x", "   ^ bad"] becomes ["set x   ^ bad"].
		for (String rawDatum : rawData) {

			if (flg == 0) {

				errMsg = errMsg.concat(rawDatum);

				if (rawDatum.contains(HAT_SIGN)) {

					returnList.add(errMsg);
					flg = 1;
				}

			} else {

				returnList.add(rawDatum);
			}
		}

		return returnList;
	}
}
