/*
 * Turns a parsed CLI error (TError) into an ErrorMsgInfo that holds a message code and its detail
 * parameters. translateStatus first asks the overridable translateStatusByCommand hook, whose
 * default delegates to createErrorMsgInfo(TError). That method drops numbers in a shared exclusion
 * set, adds 0x10000 and builds a detail string from the option name and parameter value.
 * Subclasses can instead call the MsgCode-based factories to pick their own code and arguments.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.Message;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * CLIから受信したステータスコードを、ACEStorageWebInterfaceの障害コードに翻訳する実装の抽象クラスです。
 *  
 *
 */
public abstract class AbstractCLIStatus implements CLIStatus {

	/**
	 * ErrorMsgInfoを生成しないエラーメッセージコードの集合です。
	 */
	private static Set<Integer> _excludeMsgCode = new HashSet<Integer>();

	static {
		// These are raw CLI numbers, compared before the 0x10000 offset is added; the set is
		// static and shared by every subclass.
		_excludeMsgCode.add(0x0060);
		_excludeMsgCode.add(0x0073);
		_excludeMsgCode.add(0x5201);
	}

	/**
	 * Joins each element's toString with commas and no spaces; an empty list gives an empty
	 * string.
	 */
	public String concatenateNumbers(List<PositiveInt> numbers) {
		StringBuilder sb = new StringBuilder();
		String delimiter = "";
		for (PositiveInt number : numbers) {
			sb.append(delimiter);
			sb.append(number.toString());
			
			delimiter = ",";
		}
		return sb.toString();
	}

	/** {@inheritDoc} */
	@Override
	public final ErrorMsgInfo translateStatus(TError error) {
		// A null from the hook falls back to the generic translation, which can itself return
		// null, so callers of translateStatus must handle null.
		ErrorMsgInfo ret = translateStatusByCommand(error);
		if (ret == null) {
			ret = createErrorMsgInfo(error);
		}
		return ret;
	}

	public ErrorMsgInfo translateStatusByCommand(TError terr) {
		return createErrorMsgInfo(terr);
	}

	public ErrorMsgInfo createErrorMsgInfo(MsgCode2Exception.MsgCode code) {
		return new ErrorMsgInfo(code);
	}

	public ErrorMsgInfo createErrorMsgInfo(MsgCode2Exception.MsgCode code, String detail) {
		return new ErrorMsgInfo(code, detail);
	}

	public ErrorMsgInfo forMessageWithNameAndValue(MsgCode2Exception.MsgCode code, String name, String value) {
		return forMessageWithNameAndValue(code.getCode(), name, value);
	}

	private ErrorMsgInfo forMessageWithNameAndValue(int msgCode, String name, String value) {
		String message = String.format("[parameter name=%s, parameter value=%s]", name, value);
		return new ErrorMsgInfo(msgCode, message);
	}

	public ErrorMsgInfo createErrorMsgInfo(TError terr) {
		int msgCode = terr.getErrorMessageNumber();

		if (_excludeMsgCode.contains(msgCode)) {
			return null;
		}

		// CLIのエラー番号に0x10000を加算してメッセージコードにする
		msgCode = msgCode + 0x10000;

		// Example: CLI error 0x0FB2 becomes 0x10FB2, and if Message has no entry for that code the
		// result is null.
		if(!Message.existsMessage(msgCode)) {
			return null;
		}

		String option = "";
		String param = "";
		// 引数エラー情報を取得
		if (terr.isParameterError()) {
			option = createOptionString(terr.getErrorOption());
			// The parameter value is taken only when the error is a parameter error and its flag
			// equals 1; otherwise param stays empty.
			if (terr.getErrorParameterFlag() == 1) {
				param = terr.getErrorParameter();
			}
		}
		
		String detail = null;
		// The detail depends on which parts are non-empty. Neither gives "", value only gives
		// "[parameter value=v]", name only gives "[parameter name=n]", and both go through
		// forMessageWithNameAndValue.
		if (option.equals("") && param.equals("")) {
			detail = "";
		} else if (option.equals("")) {
			detail = String.format("[parameter value=%s]", param);
		} else if (param.equals("")) {
			detail = String.format("[parameter name=%s]", option);
		} else {
			return forMessageWithNameAndValue(msgCode, option, param);
		}

		return new ErrorMsgInfo(msgCode, detail);
	}
	
	public ErrorMsgInfo createErrorMsgInfo(MsgCode2Exception.MsgCode code, TError error) {
		ErrorMsgInfo info = null;
		String option = "";
		String parameter = "";
		// Codes in this list get the raw error parameter as their single argument, with no option
		// name and no flag check.
		if (hasOnlyParameter(code.getCode())) {
			info = new ErrorMsgInfo(code, error.getErrorParameter());
			return info;
		}
		
		// Unlike createErrorMsgInfo(TError), the code is used as given, without the 0x10000 offset
		// or the exclusion set.
		switch (code.getCode()) {
		case 0x03F3:
		case 0x0403:
		case 0x100C:
		case 0x1026:
			if (error.isParameterError()) {
				option = createOptionString(error.getErrorOption());
				if (error.getErrorParameterFlag() == 1) {
					parameter = error.getErrorParameter();
				}
			}

			info = new ErrorMsgInfo(code, option, parameter);
			break;
			
		case 0x0FDE:
			// This case passes option and parameter unconverted and ignores the parameter-error
			// state and the flag.
			info = new ErrorMsgInfo(code, error.getErrorOption(), error.getErrorParameter());
			break;
		default:
			if (error.isParameterError()) {
				option = createOptionString(error.getErrorOption());
				if (error.getErrorParameterFlag() == 1) {
					parameter = error.getErrorParameter();
				}
			}
			info = new ErrorMsgInfo(code, option, parameter);
			break;
		}
		
		return info;
	}

	public ErrorMsgInfo forDeviceFuntionDisable(String deviceType) {
		return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4121, deviceType);
	}

	/**
	 * create_errormsg_parameterエラーのみ出る可能性のあるコマンドエラー番号かどうかを判定します。
	 * 
	 * @param msgCode	コマンドエラー番号
	 * @return	create_errormsg_parameterエラーのみ出る可能性のあるコマンドエラー番号のときは
	 * 			<code>true</code>を返します。それ以外はエラー詳細情報がない可能性があるので<code>false</code>を返します。
	 */
	private boolean hasOnlyParameter(int msgCode) {
		switch (msgCode) {
		case 0x0FB2:
		case 0x0FB3:
		case 0x0FB4:
		case 0x0FCA:
		case 0x0FCE:
		case 0x0FD0:
		case 0x0FD4:
		case 0x0FD5:
		case 0x0FD6:
		case 0x0FDB:
		case 0x0FDC:
		case 0x0FDD:
		case 0x0FE1:
		case 0x0FE2:
		case 0x0FE5:
		case 0x0FE7:
		case 0x0FE8:
		case 0x0FE9:
		case 0x0FEA:
		case 0x0FF9:
		case 0x0FFF:
		case 0x1003:
		case 0x1006:
		case 0x1015:
		case 0x101A:
		case 0x101E:
		case 0x101F:
		case 0x1022:
		case 0x102A:
			return true;
		default:
			return false;
		}
	}

	/**
	 * '-'を'_'に変更し、先頭の'_'を外します。
	 * @param errtext	create_errormsg_parameterのパラメータ(-optionの内容)
	 * @return		-optionで使用された-valueの名称で'-'を'_'に変更したもの
	 */
	private String createOptionString(String errtext) {
		if (errtext == null) {
			return "";
		} else {
			// Example: "-pool-name" becomes "_pool_name" and then "pool_name"; only one leading
			// underscore is removed, so "--x" ends as "_x".
			String option = errtext.replace("-", "_");
			if (option.startsWith("_")) {
				option = option.substring(1);
			}
			return option;
		}
	}
}
