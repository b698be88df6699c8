/*
 * Checks CLI parameters before execution and throws parameter exceptions on failure. A command
 * must be non-empty and still contain a space after trimming, so at least two words are needed.
 * Its first word must not be h, he, hel or help in any letter case, and the whole command must
 * then pass the NOrca character check. A timeout must be at least one.
 */
package com.belnonex.storagesystem.micc.norca.action.developer;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.regex.Pattern;

/**
 * バリデーションクラス
 * CLI実行
 */
public class NOrcaCLIExecuteValidator {

	/** コマンド */
	private static final String CMD_NAME = "command";

	/** タイムアウト */
	private static final String TIMEOUT = "timeout";

	/** 半角スペース */
	private static final String HALF_SPACE = " ";

	/**
	 * コマンドのチェック
	 * @param command コマンド
	 * @throws ETLException
	 */
	public void validateCommandString(String command) throws ETLException {

		// 必須パラメータチェック
		if (command == null || command.equals("")) {
			// Null is tested first, so the later string calls never see null.
			throw ParameterExceptionCreator.requiredParameterOmitted(CMD_NAME);
		}

		// 形式チェック
		if (this.isSingleCommand(command)
				|| this.isHelpCommand(command)) {

			// エラーをスローする
			throw ParameterExceptionCreator.invalidParameterValue(CMD_NAME, command);
		}

		// 記号チェック
		ParameterUtilities.getInstance().checkStringForNOrca(CMD_NAME, command);

	}

	/**
	 * タイムアウト値のチェック
	 * @param timeout タイムアウト値
	 * @throws ETLException
	 */
	public void validateTimeout(int timeout) throws ETLException {

		// 範囲チェック
		if (timeout < 1) {
			// Zero and negative values are rejected; there is no upper bound here.
			throw ParameterExceptionCreator.invalidParameterValue(TIMEOUT, timeout);
		}
	}

	/*
	 * スペースで区切られた文字列があるか確認
	 */
	private boolean isSingleCommand(String command) {

		boolean isSingle = false;

		// "  show  " trims to "show", has no inner space, and is rejected as a single word.
		if (!command.trim().contains(HALF_SPACE)) {
			isSingle = true;
		}
		return isSingle;
	}

	/*
	 * 誤った"help"の指定がされていないかチェック
	 */
	private boolean isHelpCommand(String command) {

		boolean isHelp = false;

		Pattern pattern = Pattern.compile("(h|he|hel|help)", Pattern.CASE_INSENSITIVE);
		// Splitting on single spaces with limit -1 yields empty tokens for leading or repeated
		// spaces, which the loop skips.
		String[] splitCmd = command.split(HALF_SPACE, -1);

		for (String cmd : splitCmd) {

			if (!cmd.equals("")) {
				// matches requires the whole token, so " HeL status" is rejected while "helpme x"
				// passes.
				isHelp = pattern.matcher(cmd).matches();
				break;
			}
		}

		return isHelp;
	}
}
