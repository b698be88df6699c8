/*
 * Handles adding, changing, deleting and showing host response records, and picks the operation
 * from the function number read from the parameter parser. Each change path first checks options
 * and parameters and then takes a device lock. It reads every record slot into an array indexed by
 * host response number, edits the target slots, and writes the whole array back through the 8048
 * control command sequence. The lock is released in a finally block. Slot 0 acts as the default
 * record, and new or deleted slots are rebuilt from it and reset to fixed defaults. Device access,
 * authority, size limits and host mode rules come from subclasses through abstract methods, and
 * the nested HostResDispInfo turns a record's raw bytes and bits into display text.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.MyString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Host Response Settings(HostRsp)関連の抽象クラスです。
 */
public abstract class AbstractHostRes extends FunctionCommonImple{
	
	/*サポートするパラメータ*/
	/**
	 * hostrspです。
	 */
	protected static final String PRM_HOSTRSP = "hostrsp";
	/**
	 * nameです。
	 */
	protected static final String PRM_NAME = "name";
	/**
	 * timeoutです。
	 */
	protected static final String PRM_TIMEOUT = "timeout";
	/**
	 * 過負荷時応答ステータスのパラメータ名です。
	 */
	protected static final String PRM_STS = "";
	/**
	 * Inquiryレスポンスのパラメータ名です。
	 */
	protected static final String PRM_INQ = "";
	/**
	 * VPD IDタイプのパラメータ名です。
	 */
	protected static final String PRM_P83 = "";
	/**
	 * Inquiry標準データバージョンのパラメータ名です。
	 */
	protected static final String PRM_VER = "";
	/**
	 * confです。
	 */
	protected static final String PRM_CONF = "conf";
	/**
	 * hostです。
	 */
	protected static final String PRM_HOST = "host";
	/**
	 * symmetricです。
	 */
	protected static final String PRM_SYMMETRIC = "symmetric";
	/**
	 * lun_changeです。
	 */
	protected static final String PRM_LUN_CHANGE = "lun_change";
	/**
	 * lun_expansionです。
	 */
	protected static final String PRM_LUN_EXPANTION = "lun_expansion";
	/**
	 * uniqueです。
	 */
	protected static final String PRM_UNIQUE = "unique";
	/**
	 * conversionです。
	 */
	protected static final String PRM_CONVERSION = "conversion";
	
	/*サポートするオプション*/
	/**
	 * 追加時に指定可能なオプションです。
	 */
	private static final String[] a_options = {
		"",
		"",
		"",
		"",
		"",
		"",
	};
	
	/**
	 * 設定変更時に指定可能なオプションです。
	 */
	private static final String[] s_options = {
		"",
		"",
		"",
		"",
		"",
	};

	/**
	 * 削除時に指定可能なオプションです。
	 */
	private static final String[] d_options = {
		"",
		"",
		"",
		"",
		"",
	};

	/**
	 * 詳細表示時に指定可能なオプションです。
	 */
	private static final String[] v_detail_options = {
		"",
		"",
		"",
		"",
		"",
		"",
	};


	/*パラメータ*/
	/**
	 * 設定追加可能なパラメータです。
	 */
	private static final String[] a_keys = {
		PRM_HOSTRSP,
		PRM_NAME,
		PRM_TIMEOUT,
		PRM_STS,
		PRM_INQ,
		PRM_P83,
		PRM_VER,
		PRM_CONF,
		PRM_HOST,
		PRM_SYMMETRIC,
		PRM_LUN_CHANGE,
		PRM_LUN_EXPANTION,
		PRM_UNIQUE,
		PRM_CONVERSION,
	};
	/**
	 * 設定変更時に設定可能なパラメータです。
	 */
	private static final String[] s_keys = {
		PRM_HOSTRSP,
		PRM_NAME,
		PRM_TIMEOUT,
		PRM_STS,
		PRM_INQ,
		PRM_P83,
		PRM_VER,
		PRM_CONF,
		PRM_HOST,
		PRM_SYMMETRIC,
		PRM_LUN_CHANGE,
		PRM_LUN_EXPANTION,
		PRM_UNIQUE,
		PRM_CONVERSION,
	};
	/**
	 * 削除時に設定可能なパラメータです。
	 */
	private static final String[] d_keys = {
		PRM_HOSTRSP,
	};
	/**
	 * 単数詳細表示モード時に設定ありなパラメータです。
	 */
	private static final String[] v_detail_keys = {
		PRM_HOSTRSP,
	};
	

	/*必須パラメータ*/
	/**
	 * 設定変更時に必須なパラメータです。
	 */
	private static final String[] s_required_params = {
		PRM_HOSTRSP,
	};
	/**
	 * 削除時に必須なパラメータです。
	 */
	private static final String[] d_required_params = {
		PRM_HOSTRSP,
	};
	/**
	 * 単数指定時に必須なパラメータです。
	 */
	private static final String[] v_required_params = {
		PRM_HOSTRSP,
	};

	/** 無効値 */
	private static final int INVALID_VALUE = -1;
	
	/** hostrspデフォルト値 */
	private static final int DEFAULT_HOSTRESPONSE = 0;
	/** hostrspの最小値 */
	private static final int HOSTRSP_MIN = 0;

	/** timeout最小値 */
	private static final int TIMEOUT_MIN = 10;
	/** timeout最大値 */
	private static final int TIMEOUT_MAX = 255;
	
	/** stsのBusy値 */
	private static final int STS_BUSY = 0x01;
	/** stsのQueue Full値 */
	private static final int STS_QUEUE_FULL = 0x02;
	/** stsのUnit Attention値 */
	private static final int STS_UNIT_ATTENTION = 0x03;

	/** inqueryレスポンスデフォルト値 */
	private static final int INQUIRY_COMMAND_DEFAULT = 0x00;
	/** inqueryレスポンス変換値 */
	private static final int INQUIRY_COMMAND_EXCEPT = 0x01;

	/** page 83 type1値 */
	private static final int PAGE83_TYPE1 = 0x01;
	/** page 83 type1-3値 */
	private static final int PAGE83_TYPE1_3 = 0x02;
	/** page 83 type3値 */
	private static final int PAGE83_TYPE3 = 0x03;
	
	/** Verstion 05 */
	private static final int DATA_VERSION05 = 0x05;
	/** Verstion 04 */
	private static final int DATA_VERSION04 = 0x04;
	/** Verstion 03 */
	private static final int DATA_VERSION03 = 0x03;
	
	/** リザベーションからsense codeコンフリクト */
	private static final int TUR_CONFLICT = 0x00;
	/** リザベーションからsense code成功 */
	private static final int TUR_NORMAL = 0x01;
	
	/** host modeの指定値。ノーマルモード */
	protected static final int HOST_NORMAL_MODE = 0x00;
	/** host modeの指定値。AIXモード */
	protected static final int HOST_AIX_MODE = 0x01;
	/** host modeの指定値。AIXモードの拡張版 */
	protected static final int HOST_AIX_MODE_EX = 0x02;
	/** host modeの指定値。HP-UXモード */
	protected static final int HOST_HP_UX_MODE = 0x03;
	/** host modeの指定値。VMwareモード  */
	protected static final int HOST_VMWARE_MODE = 0x04;
	/** host modeの指定値。Linux(NR1000F/NR2000F/NR4000Fシリーズ用)モード  */
	protected static final int HOST_LINUX_NR1000V_MODE = 0x05;
	
	
	/** symmetric指定値。ACTIVE/ACTIVE */
	private static final int ACTIVE = 0x00;
	/** symmetric指定値。ACTIVE/PASSIVE */
	private static final int PASSIVE = 0x01;
	/** lun_change指定値。No report */
	private static final int LUN_CHANGE_NO_REPORT = 0x00;
	/** lun_change指定値。Report */
	private static final int LUN_CHANGE_REPORT = 0x01;
	/** lun_expantion指定値。No report */
	private static final int LUN_EXPANSION_NO_REPORT = 0x00;
	/** lun_expantion指定値。Report */
	private static final int LUN_EXPANSION_REPORT = 0x01;
	/** lun_unique指定値。No report */
	private static final int UNIQUE_NO_REPORT = 0x00;
	/** lun_unique指定値。Report */
	private static final int UNIQUE_REPORT = 0x01;
	/** conversion指定値。No convert */
	private static final int CONVERSION_NO_CONVERT = 0x00;
	/** conversion指定値。Linux */
	private static final int CONVERSION_LINUX = 0x01;
	/** conversion指定値。Windows */
	private static final int CONVERSION_WINDOWS = 0x02;
	
	/** nameデフォルト値(ブランク)*/
	private static final String DEFAULT_HOST_RESPONSE_NAME = "";
	/** timeoutデフォルト値 */
	private static final int DEFAULT_HOST_COMMAND_TIMEOUT = 25;
	/** statusデフォルト値 */
	private static final int DEFAULT_STATUS_CONTROL = STS_UNIT_ATTENTION; // Unit Attension
	/** byte0 modeデフォルト値 */
	private static final int DEFAULT_BYTE0_MODE = INQUIRY_COMMAND_DEFAULT; // Compatible
	/** vpd id typeデフォルト値 */
	private static final int DEFAULT_VPD_ID_TYPE = PAGE83_TYPE1_3; // ID Type 1 and 3
	/** inquiry standard data versionデフォルト値  */
	private static final int DEFAULT_INQUIRY_STANDARD_DATA_VERSION = DATA_VERSION05; // VERSION05
	/** reservation conflict response for test unit readyデフォルト値  */
	private static final int DEFAULT_RESERVATION_CONFLICT = TUR_NORMAL; // 使用しない(Good)
	/**  host specific modeデフォルト値 */
	private static final int DEFAULT_HOST = HOST_NORMAL_MODE; // Normal Mode
	/** asymmetric/symmetric logical unit accessデフォルト値 */
	private static final int DEFAULT_SYMMETRIC = ACTIVE; // Active
	/** change volume mappingデフォルト値 */
	private static final int DEFAULT_LUN_CHANGE = LUN_CHANGE_NO_REPORT; // No Report
	/** volume capacity expansionデフォルト値 */
	private static final int DEFAULT_LUN_EXPANTION = LUN_EXPANSION_NO_REPORT; // No Report
	/** vender unique sense codeデフォルト値 */
	private static final int DEFAULT_VENDER_UNIQUE = UNIQUE_REPORT; // Report
	/** delay valueデフォルト値 */
	private static final int DEFAULT_DELAY_VALUE = 1;
	
	/** 名前の最小長 */
	private static final int MIN_NAME_LENGTH = 0;
	/** エントリー数が0であること */
	private static final int NO_ENTRIES = 0;
	/** エントリー数が1つであること */
	private static final int ONE_ENTRY = 1;
	/** エントリー番号0であること */
	private static final int ENTRY_ZERO = 0;
	
	/** LUN数が256の場合 */
	private static final int LUN_COUNT_256 = 256;
	
	/**
	 * コンストラクタです。
	 * @param pp パラメーターパーサ
	 * @throws ETLException システムエラーが発生した場合
	 */
	public AbstractHostRes(ParameterParser pp) throws ETLException {
		// The parser goes to the superclass, and the methods below read it through the inherited
		// pp field, so validation, value lookup and the setters all work on the same parsed
		// command.
		super(pp);
	}
	

	/**
	 * {@inheritDoc}
	 * @throws ETLException 設定に失敗した場合
	 */
	@Override
	public void startFunction() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "startFunction", null, TraceTool.TRACE_LEVEL_FUNCTION);
		try{
			// The function number alone picks the operation, and no option or parameter is
			// inspected before this switch.
			int fNo = pp.getETLParameter().getFunctionNo();
			switch(fNo) {
			// A: 追加.
			case 32:
				addHostResponse();
				break;
			// D: 削除.
			case 34:
				delHostResponse();
				break;
			// S: 設定変更.
			case 33:
				setHostResponse();
				break;
			// V: 単数詳細表示.
			case 35:
				dispHostRsp();
				break;
			// T: テーブル番号表示.
			case 22:
				dispHostTableNo();
				break;
			// Any number outside the five handled cases reaches this branch, which throws code
			// 9032 with a message carrying the number and the method name.
			default:
				throw new ETLException(9032, new Object[]{
						"The specified function does not exist. " +
						"[FunctionNumber=" +
						fNo +
						"]",
						"startFunction"});
			}
		}catch(ETLException e){
			// An ETLException is rethrown unchanged so its specific code reaches the caller.
			// Because this catch comes before the generic one, an ETLException raised inside the
			// switch is never logged and wrapped again as 9002.
			throw e;
		}catch(Exception e){
			TraceTool.addErrorLog(this, "startFunction", e);
			// Any other exception is logged, then wrapped with code 9002 together with the
			// original exception and the method name, so callers only ever see ETLException from
			// here.
			throw new ETLException(9002, new Object[]{e, "startFunction"});
		}// end of catch
		// The exit log is written only on a normal return, because both catch blocks end by
		// throwing.
		TraceTool.addMethodExitLog(this, "startFunction", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * addHostResponse処理を行います。
	 * @throws ETLException 設定に失敗した場合
	 */
	private void addHostResponse() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "addHostResponse", null, TraceTool.TRACE_LEVEL_FUNCTION);
		// subCode keeps the exclusive-control number that commandLock returns so that the same
		// number is handed back to commandUnLock. It starts at -1 and is passed to commandUnLock
		// only once isLock is true.
		int subCode = -1;
		// isLock tells the finally block whether a lock was actually taken, so a failure during
		// validation, which happens before locking, never calls commandUnLock.
		boolean isLock = false;
		try{
			/*** 関数にあるパラメーター整合性チェック ***/
			// 不正なオプションのチェック1.
			TraceTool.addTraceLog(this, "addHostResponse", "check invalid option",TraceTool.TRACE_LEVEL_FUNCTION);
			// All input checks run before the device is locked: options, required parameters,
			// allowed parameter names, then each value's range and authority. Bad input therefore
			// fails without reading or locking anything.
			pp.checkOption(a_options);
			
			// 必須パラメータのチェック.
			TraceTool.addTraceLog(this, "addHostResponse", "It is confirmed that required parameter is specified.",TraceTool.TRACE_LEVEL_FUNCTION);
			// For add, the required list comes from getAddRequiredParams, which is empty here, so
			// a subclass can demand parameters by overriding it.
			pp.checkRequiredParam(getAddRequiredParams());

			// 不正なパラメータのチェック.
			TraceTool.addTraceLog(this, "addHostResponse", "check invalid parameter",TraceTool.TRACE_LEVEL_FUNCTION);
			// checkParam with a_keys limits the command to the fourteen names listed for add. Any
			// other name is refused before any value is read.
			pp.checkParam(a_keys);

			// パラメーター(追加時)のチェック
			isParametersForAddSet();
			
			// デバイスロック
			TraceTool.addTraceLog(this, "addHostResponse", "executing device lock.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The lock is taken only after validation succeeds.
			subCode = commandLock();
			// isLock becomes true only after commandLock returns normally. If commandLock throws,
			// the finally block skips the unlock.
			isLock = true; 
			
			// ホストレスポンスインフォメーション取得.
			TraceTool.addTraceLog(this, "addHostResponse", "get hostresponse informations.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The records are read under the lock, so the free-slot search and the name check see
			// the device state that the later write will replace. The array length is
			// getMaxCountHostRsp(), and the index equals the host response number.
			HostResponseTable.AbstractRecord[] hriList = getHostResponseInfos();
			
			// hostrspが指定された場合.
			TraceTool.addTraceLog(this, "addHostResponse", "check parameter(hostrsp)", TraceTool.TRACE_LEVEL_FUNCTION);
			// INVALID_VALUE (-1) is the starting value. It stays -1 on the automatic path when no
			// slot is free.
			int hostrspNo = INVALID_VALUE;
			if( pp.existName(PRM_HOSTRSP) ){
				// hostrspの値を取得.
				hostrspNo = pp.getValue(PRM_HOSTRSP);

				// The range test must come before hriList is indexed, because a number above
				// getMaxValueHostRsp() would index past the array. Such a number is reported with
				// 4104 together with the offending value.
				if( !isValidHostNo(hostrspNo) ){
					// 指定値非対応.
					throw new ETLException(4104,new Object[]{PRM_HOSTRSP,Integer.valueOf(hostrspNo)});
				}// end of if
				
				// 指定hostrsp値がすでに登録されているホストレスポンスインフォメーションのものかチェック.
				TraceTool.addTraceLog(this, "addHostResponse", "check hostrsp is not registered.", TraceTool.TRACE_LEVEL_FUNCTION);
				// An explicitly requested number whose slot already holds a valid record is
				// refused with 4103 and is not overwritten.
				if( isValidHostResponse(hriList[hostrspNo])){
					// 指定hostrspはすでに登録済み.
					throw new ETLException(4103,new Object[]{PRM_HOSTRSP,Integer.valueOf(hostrspNo)});
				}// end of if
			}else{
				// 指定されていない場合は連番で未使用のなかから作成.
				hostrspNo = getMinimumEmptyNumber(hriList);
			}
			// 名前重複チェック.
			TraceTool.addTraceLog(this, "addHostResponse", "check name is not registered.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The duplicate-name check skips the target slot itself and looks only at other valid
			// records. If no name parameter was given, nothing is checked.
			checkDuplicateName(hriList,hostrspNo);
			
			// 指定hostがすでに最大値まで存在しないかチェック.
			TraceTool.addTraceLog(this, "addHostResponse", "check hostrsp is not over the number of maximums.", TraceTool.TRACE_LEVEL_FUNCTION);
			// On the automatic path a full table leaves hostrspNo at -1, and this test throws 4105
			// before the array is indexed with that value.
			if( isOverMaxCount(hriList)){
				// 最大数を超えた.
				throw new ETLException(4105,null);
			}// end of if
			
			// hostrspを追加.
			TraceTool.addTraceLog(this, "addHostResponse", "copy HostResponseInformation from Default(No.0) to hostrsp(No."+hostrspNo, TraceTool.TRACE_LEVEL_FUNCTION);
			// The new slot starts from the record fetched for slot 0. It then gets its own number,
			// the fixed defaults, the valid flag and finally the user's values. The user's values
			// are applied last so they override the defaults.
			hriList[hostrspNo] = copyHostResponseInformation(hriList[DEFAULT_HOSTRESPONSE]);
			TraceTool.addTraceLog(this, "addHostResponse", "A hostrsp value is set as HostResponseInformation.(value="+hostrspNo+")", TraceTool.TRACE_LEVEL_FUNCTION);
			// The record was obtained for slot 0, so it is renumbered to the target slot before
			// anything else is set on it.
			hriList[hostrspNo].setHostRespNo(hostrspNo);

			// デフォルト値設定.
			TraceTool.addTraceLog(this, "addHostResponse", "A default value is set up.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The defaults are applied in full, so nothing inherited from slot 0 survives for the
			// fields that setDefaultValues covers.
			setDefaultValues(hriList[hostrspNo]);
			
			// validity
			TraceTool.addTraceLog(this, "addHostResponse", "setting validity true.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Marking the slot valid is what later makes getMinimumEmptyNumber skip it and
			// isDuplicateName compare against it.
			setValidity(hriList[hostrspNo],true);
			
			// 指定パラメーター設定.
			TraceTool.addTraceLog(this, "addHostResponse", "Specified values are set as HostResponseInformation.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Only the parameters that were actually given are written, on top of the defaults set
			// just above.
			setParametersToHostResInfo(hriList[hostrspNo]);

			// レジストリシーケンス.
			TraceTool.addTraceLog(this, "addHostResponse", "Information is registered into device.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The whole array goes to the device, not only the new slot.
			registHostResponseInformations(hriList);
			
			// 出力処理.
			if(ParameterParser.isOutputResult()){
				// 1).header
				final ArrayList<String> header = new ArrayList<String>();
				// The result table has one column with the title Num and one data row holding the
				// assigned number. For example, if slot 3 was the lowest free slot, the row shows
				// 3.
				final ArrayList<String> title = new ArrayList<String>();
				header.add("");	// ブランク
				title.add("Num");	
	
				// 2).label
				final ArrayList<ArrayList<String>> label = new ArrayList<ArrayList<String>>();
				// labelHeader and labelTitle become the first two rows of label, a blank cell and
				// a dummy title. They sit ahead of the value row in the same layout that
				// dispHostRsp builds.
				final ArrayList<String> labelHeader = new ArrayList<String>();
				final ArrayList<String> labelTitle = new ArrayList<String>();

				labelHeader.add("");
				labelTitle.add("dummy");
				label.add(labelHeader);
				label.add(labelTitle);
					
				// 3).value
				final ArrayList<String> value = new ArrayList<String>();
				// The printed number is the final hostrspNo, whether the user gave it or it was
				// picked as the lowest free slot.
				value.add(String.valueOf(hostrspNo));
				label.add(value);
				
				// 4).成功したので、表記追加
				Table.showRet();
				// Printing happens only after registration succeeded. If
				// registHostResponseInformations throws, this block is never reached.
				Table.showTableHeader(header,title);
				Table.showTable(label);
				Table.showRet();
			}// end of if
		}catch(ETLException e){
			// ETLExceptions pass through unchanged, while other exceptions below are logged and
			// wrapped as 9002. In both cases the finally block still releases the lock.
			throw e;
		}catch(Exception e){
			TraceTool.addErrorLog(this, "addHostResponse", e);
			throw new ETLException(9002, new Object[]{e, "addHostResponse"});
		}finally{
			// The unlock runs on success and on every failure after the lock was taken, with the
			// subCode that commandLock returned.
			if( isLock ){
				// 排他解除
				commandUnLock(subCode);
			}// end of if
		}// end of finally
		// Like the other operations, the exit trace is written only on normal completion.
		TraceTool.addMethodExitLog(this, "addHostResponse", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * setHostResponse処理を行います。
	 * @throws ETLException 設定に失敗した場合
	 */
	private void setHostResponse() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "setHostResponse", null, TraceTool.TRACE_LEVEL_FUNCTION);
		// Same lock bookkeeping as in addHostResponse: the finally block releases only a lock that
		// was actually taken.
		int subCode = -1;
		boolean isLock = false;
		try{
			/*** 関数にあるパラメーター整合性チェック ***/
			// 不正なオプションのチェック1.
			TraceTool.addTraceLog(this, "setHostResponse", "check invalid option",TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkOption(s_options);
			
			// 必須パラメータのチェック.
			TraceTool.addTraceLog(this, "setHostResponse", "check required parameter is specified.",TraceTool.TRACE_LEVEL_FUNCTION);
			// A change must name the record with hostrsp, so a missing hostrsp fails here.
			pp.checkRequiredParam(s_required_params);
			
			// 不正なパラメータのチェック.
			TraceTool.addTraceLog(this, "setHostResponse", "check invalid parameter",TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkParam(s_keys);

			// 各パラメータの値チェックと、hostrsp以外のパラメータが1つ以上指定されているかのチェック.
			TraceTool.addTraceLog(this, "setHostResponse", "check whether one or more parameters other than a host response are specified. ",TraceTool.TRACE_LEVEL_FUNCTION);
			// The value checks are the same as for add. On top of them a change must carry at
			// least one parameter besides hostrsp, and otherwise it fails with 1026.
			isParametersForAddSet();
			if( !isOtherThanHostrspParamAreSpecified() ){
				throw new ETLException(1026,new Object[]{""});
			}
			
			// hostspを取得.
			TraceTool.addTraceLog(this, "setHostResponse", "get hostrsp parameter value.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The number is read before locking but is not range-checked until the records are
			// loaded below.
			int hostrspNo = pp.getValue(PRM_HOSTRSP);

			// 指定hostrspの名前変更可否をチェック.
			if( !isDefaultNameChanged(hostrspNo) ){
				// The subclass decides through isDefaultNameChanged whether this record may be
				// changed. It is asked with the raw number before the lock and whatever parameters
				// were given, and a false answer gives 4112 naming the name parameter.
				throw new ETLException(4112, new Object[]{PRM_NAME});
			}
			
			// デバイスロック
			TraceTool.addTraceLog(this, "setHostResponse", "executing device lock.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The lock is taken only after the parameter checks and the isDefaultNameChanged check
			// have passed.
			subCode = commandLock();
			isLock = true; 
			
			// ホストレスポンスインフォメーション取得.
			TraceTool.addTraceLog(this, "setHostResponse", "get hostresponse informations.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Every slot is read fresh under the lock, so the change is applied to the device's
			// current values.
			HostResponseTable.AbstractRecord[] hriList = getHostResponseInfos();

			// 指定hostrspが登録されているホストレスポンスインフォメーションのものかチェック.
			TraceTool.addTraceLog(this, "setHostResponse", "check hostrsp is registered.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The || short-circuits, so hriList is never indexed with an out-of-range number. Both
			// an out-of-range number and an invalid slot are reported as 4052 with the number.
			if( !isValidHostNo(hostrspNo) || !isValidHostResponse(hriList[hostrspNo]) ){
				// 指定hostrspは登録されていない.
				throw new ETLException(4052,new Object[]{Integer.valueOf(hostrspNo)});
			}// end of if
			
			// 名前重複チェック.
			TraceTool.addTraceLog(this, "setHostResponse", "check name is not registered.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The target slot is excluded, so resubmitting a record's own current name is not
			// treated as a duplicate.
			checkDuplicateName(hriList,hostrspNo);

			// lunの足りなくなるhost modeはチェックするぜ.
			TraceTool.addTraceLog(this, "setHostResponse", "Checking host's validity from a viewpoint of the number of port's LUN.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Only a host mode change triggers the two configuration checks. The first looks at
			// the LUN mappings of ports that use this record, and the second applies the
			// subclass's linked-affinity rule.
			if( pp.existName(PRM_HOST) ){
				final int hostNo = pp.getValue(PRM_HOST);
				// The requested mode is checked against the mappings of ports already using this
				// record. For example, a mode outside the 512-LUN group is refused while any such
				// port's LUN table maps an entry at index 256 or above.
				if( !isValidHostModeInLun(hostrspNo,hostNo) ){
					throw new ETLException(4106, new Object[]{hostrspNo,pp.getValue(PRM_HOST)});
				}// end of if
				
				TraceTool.addTraceLog(this, "setHostResponse", "Checking host's validity from a viewpoint of the linked affinity.", TraceTool.TRACE_LEVEL_FUNCTION);
				// The linked-affinity rule is entirely the subclass's decision and is reported
				// with the same code 4106 as the LUN check.
				if( !isValidHostModeInLinkedAffinity(hostrspNo,hostNo) ){
					throw new ETLException(4106, new Object[]{hostrspNo,pp.getValue(PRM_HOST)});
				}// end of if
			}// end of if
			
			// 指定パラメーター設定.
			TraceTool.addTraceLog(this, "setHostResponse", "Specified values are set as HostResponseInformation.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Only the given parameters overwrite the loaded record, so any field not named keeps
			// its current device value.
			setParametersToHostResInfo(hriList[hostrspNo]);

			// レジストリシーケンス.
			TraceTool.addTraceLog(this, "setHostResponse", "Information is registered into device.", TraceTool.TRACE_LEVEL_FUNCTION);
			// As with add, the full array is written back, including the records that were not
			// touched.
			registHostResponseInformations(hriList);
		}catch(ETLException e){
			throw e;
		}catch(Exception e){
			TraceTool.addErrorLog(this, "setHostResponse", e);
			throw new ETLException(9002, new Object[]{e, "setHostResponse"});
		}finally{
			if( isLock ){
				// 排他解除
				commandUnLock(subCode);
			}// end of if
		}// end of finally
		TraceTool.addMethodExitLog(this, "setHostResponse", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * delHostResponse処理を行います。
	 * @throws ETLException 設定に失敗した場合
	 */
	private void delHostResponse() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "delHostResponse", null, TraceTool.TRACE_LEVEL_FUNCTION);
		// Same lock bookkeeping as the other change operations.
		int subCode = -1;
		boolean isLock = false;
		try{
			/*** 関数にあるパラメーター整合性チェック ***/
			// 不正なオプションのチェック1.
			TraceTool.addTraceLog(this, "delHostResponse", "check invalid option",TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkOption(d_options);
			
			// 必須パラメータのチェック.
			TraceTool.addTraceLog(this, "delHostResponse", "check required parameter is specified.",TraceTool.TRACE_LEVEL_FUNCTION);
			// hostrsp is the only required parameter for delete.
			pp.checkRequiredParam(d_required_params);

			// hostspを取得.
			TraceTool.addTraceLog(this, "delHostResponse", "get hostrsp parameter value.", TraceTool.TRACE_LEVEL_FUNCTION);
			
			// 不正なパラメータのチェック.
			TraceTool.addTraceLog(this, "delHostResponse", "check invalid parameter",TraceTool.TRACE_LEVEL_FUNCTION);
			// d_keys has hostrsp alone, so any other parameter name makes a delete fail.
			pp.checkParam(d_keys);

			TraceTool.addTraceLog(this, "delHostResponse", "check parameter(hostrsp)", TraceTool.TRACE_LEVEL_FUNCTION);
			// Several numbers can be given in one delete, and each is examined in the loop below.
			final int[] hostrspNoArray = pp.getValues(PRM_HOSTRSP);
			
			// デバイスロック
			TraceTool.addTraceLog(this, "delHostResponse", "executing device lock.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The lock is taken only once the parameter checks are done, and it covers both
			// reading the records and writing them back.
			subCode = commandLock();
			isLock = true; 
			
			// ホストレスポンスインフォメーション取得.
			TraceTool.addTraceLog(this, "delHostResponse", "get hostresponse informations.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The records are read under the lock, so each number is judged against the device's
			// current state.
			HostResponseTable.AbstractRecord[] hriList = getHostResponseInfos();
			
			// Problems go into three separate lists: unregistered numbers, the default record 0,
			// and records still in use. After the loop they are tested in that order, so an
			// unregistered number takes priority and only the first entry of the chosen list is
			// reported.
			ArrayList<Integer> errorList = new ArrayList<Integer>();  // 存在しないhostrspList
			ArrayList<Integer> defaultList = new ArrayList<Integer>();  // Defaultが与えられたときのList
			ArrayList<Integer> usedList = new ArrayList<Integer>();  // 使われているList
			
			// エラーは全件分収集し、1件でもあれば登録前に例外とする.
			for(int i=0;i<hostrspNoArray.length ;++i){
				// The trace names each number before its checks so a failure in the loop can be
				// tied to the number being processed.
				TraceTool.addTraceLog(this, "delHostResponse", "start deleting sequence to hostrsp" + " " + "No." + hostrspNoArray[i], TraceTool.TRACE_LEVEL_FUNCTION);
				// 指定hostrspが登録されているホストレスポンスインフォメーションのものかチェック.
				TraceTool.addTraceLog(this, "delHostResponse", "check hostrsp is registered.", TraceTool.TRACE_LEVEL_FUNCTION);
				// The range test comes first so an out-of-range number is never used as an index.
				// Such numbers go to errorList together with numbers whose slot is not valid.
				if( isValidHostNo(hostrspNoArray[i]) && isValidHostResponse(hriList[hostrspNoArray[i]])){
					// defaulthostspが指定された場合.
					if( isDefaultHostResponse(hostrspNoArray[i]) ) {
						// Defaultのhostrspが指定されている.
						defaultList.add(hostrspNoArray[i]);
					}// end of if
					
					// ポートまたはiSCSIホストで使われているhostrsp.
					if( isUsedInPort(hostrspNoArray[i]) || isUsedInIScsiHost(hostrspNoArray[i]) ){
						// ホストレスポンスが使用されている.
						usedList.add(hostrspNoArray[i]);
					}// end of if
					
					// hostrspを削除.
					TraceTool.addTraceLog(this, "delHostResponse", "copy HostResponseInformation from Default(No.0) to hostrsp" +" "+ hostrspNoArray[i] + ".", TraceTool.TRACE_LEVEL_FUNCTION);
					// The slot is reset in the in-memory array even when its number was just added
					// to defaultList or usedList. Those lists cause an exception before
					// registration, so a reset reaches the device only when all three lists are
					// empty.
					hriList[hostrspNoArray[i]] = copyHostResponseInformation(hriList[DEFAULT_HOSTRESPONSE]);
					TraceTool.addTraceLog(this, "delHostResponse", "A hostrsp value is set as HostResponseInformation.(value="+ hostrspNoArray[i] + ")", TraceTool.TRACE_LEVEL_FUNCTION);
					// As in add, the record fetched for slot 0 is renumbered to the slot being
					// cleared.
					hriList[hostrspNoArray[i]].setHostRespNo(hostrspNoArray[i]);
					
					// デフォルト値設定.
					TraceTool.addTraceLog(this, "delHostResponse", "A default value is set up.", TraceTool.TRACE_LEVEL_FUNCTION);
					// The cleared slot gets the same fixed defaults as a newly added one, and is
					// then marked invalid so it can be picked again as a free slot.
					setDefaultValues(hriList[hostrspNoArray[i]]);
					
					// validity
					setValidity(hriList[hostrspNoArray[i]],false);
				}else{
					// 指定hostrspは登録されていない.
					errorList.add(hostrspNoArray[i]);
				}// end of else
			}	
			
			// Errors are checked only after every number was examined, so a later unregistered
			// number still blocks the whole delete. Only the first collected number is reported.
			if (errorList.size() > 0) {
				throw new ETLException(4052, new Object[]{errorList.get(0)});
			}
			
			if (defaultList.size() > 0) {
				// Record 0 can never be deleted. For example, deleting numbers 0 and 2 where 2 is
				// registered fails here with 0, and slot 2 is not written either.
				throw new ETLException(4110, new Object[]{PRM_HOSTRSP, defaultList.get(0)});
			}
			
			if (usedList.size() > 0) {
				// A record still used by a port or an iSCSI host blocks the whole batch, so no
				// record in it is deleted.
				throw new ETLException(4107, new Object[]{PRM_HOSTRSP, usedList.get(0)});
			}

			// レジストリシーケンス.
			TraceTool.addTraceLog(this, "delHostResponse", "Information is registered into device.", TraceTool.TRACE_LEVEL_FUNCTION);
			// This is reached only when all three lists are empty, and then every reset slot is
			// written in a single registration.
			registHostResponseInformations(hriList);
		}catch(ETLException e){
			throw e;
		}catch(Exception e){
			TraceTool.addErrorLog(this, "delHostResponse", e);
			throw new ETLException(9002, new Object[]{e, "delHostResponse"});
		}finally{
			if( isLock ){
				// 排他解除
				commandUnLock(subCode);
			}// end of if
		}// end of finally
		TraceTool.addMethodExitLog(this, "delHostResponse", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
	/**
	 * dispHostRsp処理を行います。
	 * @throws ETLException 設定に失敗した場合
	 */

	private void dispHostRsp() throws ETLException {
		// Display takes no device lock, unlike the change operations.
		TraceTool.addMethodEntranceLog(this, "dispHostRsp", null, TraceTool.TRACE_LEVEL_FUNCTION);
		try{
			/*** 関数にあるパラメーター整合性チェック ***/
			// 不正なオプションのチェック1.
			TraceTool.addTraceLog(this, "dispHostRsp", "check invalid option",TraceTool.TRACE_LEVEL_FUNCTION);
			// Options, required parameters and allowed names are checked in the same order as for
			// the change operations. For display, hostrsp is the only allowed and required
			// parameter.
			pp.checkOption( v_detail_options);
			
			// 必須パラメータのチェック.
			TraceTool.addTraceLog(this, "dispHostRsp", "check required parameter is specified.",TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkRequiredParam( v_required_params);

			// 不正なパラメータのチェック.
			TraceTool.addTraceLog(this, "dispHostRsp", "check invalid parameter",TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkParam( v_detail_keys);
			
			// hostrspを取得.
			TraceTool.addTraceLog(this, "dispHostRsp", "check parameter(hostrsp)", TraceTool.TRACE_LEVEL_FUNCTION);
			// The value is used directly, and its range is checked inside getHostResRecord.
			final int hostrspNo = pp.getValue(PRM_HOSTRSP);
			
			// HostResponseInformation なければ例外.
			HostResponseTable.AbstractRecord info = getHostResRecord(hostrspNo);
			// getHostResRecord returns null both for an out-of-range number and for a slot that is
			// not valid, so both cases are reported as 4052 with the number.
			if( info == null ){
				// ありません.
				throw new ETLException(4052,new Object[]{hostrspNo});
			}// end of if
			
			// HostResDispInfo構築.
			HostResDispInfo dispInfo = getHostResDispInfo(info);
			// These lists are shared by both output formats. Each branch fills them differently,
			// and the common tail prints label after the branch.
			final ArrayList<String> header = new ArrayList<String>();
			final ArrayList<String> title = new ArrayList<String>();
			final ArrayList<ArrayList<String>> label = new ArrayList<ArrayList<String>>();
			final ArrayList<String> labelHeader = new ArrayList<String>();
			final ArrayList<String> labelTitle = new ArrayList<String>();
			ArrayList<String> content = new ArrayList<String>();
			
			// 出力処理.
			if(ParameterParser.isFormatCSV()){
				// header
				header.add("");	// ブランク
				// The CSV layout has fourteen columns, one for each display field. The header
				// list, the two placeholder rows, the titles and the data row all keep that same
				// count of fourteen.
				header.add("");	// ブランク
				header.add("");	// ブランク
				header.add("");	// ブランク
				header.add("");	// ブランク
				header.add("");	// ブランク
				header.add("");	// ブランク
				header.add("");	// ブランク
				header.add("");	// ブランク
				header.add("");	// ブランク
				header.add("");	// ブランク
				header.add("");	// ブランク
				header.add("");	// ブランク
				header.add("");	// ブランク
	
				// dummy
				labelHeader.add("");
				// The placeholder rows repeat a blank cell and a dummy title fourteen times, so
				// they match the width of the data row.
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");

				// The placeholder rows go into label before the data row, as in the add result
				// table.
				label.add(labelHeader);
				label.add(labelTitle);
					
				// header 
				title.add("Host Response Number");
				// The titles are in the same order as the values added to content below, so moving
				// one without the other mislabels a CSV column.
				title.add("Host Response Name");
				title.add("Command Time interval");
				title.add("Response Status on Overload");
				title.add("Inquiry Response Byte0");
				title.add("Inquiry VPD ID Type");
				title.add("Inquiry Standard Data Version");
				title.add("Reservation Conflict Response for Test Unit Ready");
				title.add("Host Specific Mode");
				title.add("Asymmetric / Symmetric Logical Unit Access");
				title.add("Change Volume Mapping");
				title.add("Volume Capacity Expansion");
				title.add("Vendor Unique Sense Code");
				title.add("Sense Code Conversion");
				
				// body
				content.add(dispInfo.getNumber());
				// Each getter turns one field of the record into text. getStatus also queries the
				// subsystem mode to decide on a prefix.
				content.add(dispInfo.getName());
				content.add(dispInfo.getTimeout());
				content.add(dispInfo.getStatus());
				content.add(dispInfo.getInquiry());
				content.add(dispInfo.getVpd());
				content.add(dispInfo.getVersion());
				content.add(dispInfo.getConflict());
				content.add(dispInfo.getHost());
				content.add(dispInfo.getSymmetric());
				content.add(dispInfo.getLunChange());
				content.add(dispInfo.getLunExpand());
				content.add(dispInfo.getUnique());
				content.add(dispInfo.getConversion());
				// CSV output has a single data row, placed after the two placeholder rows.
				label.add(content);
				
				// 本文出力
				Table.showRet();
				// header
				Table.showTableHeader(header,title);
			}// end of if
			else{
				
				// header
				header.add("");
				// The non-CSV layout has two columns, a field label and its value, with one row
				// for each of the fourteen fields.
				header.add("");
				
				// dummy
				labelHeader.add("");
				labelTitle.add("dummy");
				labelHeader.add("");
				labelTitle.add("dummy");
				// As in the CSV branch, the two placeholder rows sit ahead of the data rows, but
				// here they are two cells wide.
				label.add(labelHeader);
				label.add(labelTitle);
				

				// body
				// ホストレスポンス番号.
				content.add("Host Response Number");
				// Only the number and timeout values are passed through MyString.Format; the other
				// values are added as the getters return them.
				content.add(MyString.Format("", dispInfo.getNumber()));
				label.add(content);
				
				// ホストレスポンス名前.
				content = new ArrayList<String>();
				// A new list is created for every row because label keeps a reference to each row
				// list. Reusing content would make every row the same object.
				content.add("Host Response Name");
				content.add(dispInfo.getName());
				label.add(content);

				// コマンドのタイムアウト時間
				content = new ArrayList<String>();
				content.add("Command Time interval");
				// The timeout is shown through the same MyString.Format call as the number.
				content.add(MyString.Format("", dispInfo.getTimeout()));
				label.add(content);
				
				// 過負荷時の応答ステータス
				content = new ArrayList<String>();
				content.add("Response Status on Overload");
				// The status text may carry a prefix when the subsystem mode disables load
				// balancing; see getStatus.
				content.add(dispInfo.getStatus());
				label.add(content);

				// Inquiryレスポンス Byte0
				content = new ArrayList<String>();
				content.add("Inquiry Response Byte0");
				content.add(dispInfo.getInquiry());
				label.add(content);

				// Inquiry VPD IDタイプ
				content = new ArrayList<String>();
				content.add("Inquiry VPD ID Type");
				content.add(dispInfo.getVpd());
				label.add(content);

				// Inquiry標準データバージョン
				content = new ArrayList<String>();
				content.add("Inquiry Standard Data Version");
				content.add(dispInfo.getVersion());
				label.add(content);

				// コンフリクト
				content = new ArrayList<String>();
				content.add("Reservation Conflict Response for Test Unit Ready");
				content.add(dispInfo.getConflict());
				label.add(content);
				
				// ホスト
				content = new ArrayList<String>();
				content.add("Host Specific Mode");
				// The host mode text comes straight from the record's getDisplayHostMode, with no
				// mapping in this class.
				content.add(dispInfo.getHost());
				label.add(content);
				
				// 非対称/対称論理ユニットアクセス
				content = new ArrayList<String>();
				content.add("Asymmetric / Symmetric Logical Unit Access");
				content.add(dispInfo.getSymmetric());
				label.add(content);
				
				// ボリュームマッピング変更
				content = new ArrayList<String>();
				content.add("Change Volume Mapping");
				content.add(dispInfo.getLunChange());
				label.add(content);

				// ボリューム容量拡張
				content = new ArrayList<String>();
				content.add("Volume Capacity Expansion");
				content.add(dispInfo.getLunExpand());
				label.add(content);
				
				// ベンダー固有センスコード
				content = new ArrayList<String>();
				content.add("Vendor Unique Sense Code");
				content.add(dispInfo.getUnique());
				label.add(content);

				// センスコード変換
				content = new ArrayList<String>();
				content.add("Sense Code Conversion");
				content.add(dispInfo.getConversion());
				// Sense Code Conversion is the last of the fourteen rows, the same order as the
				// CSV titles.
				label.add(content);
				
				// 要素入れる
				Table.setLabelCol();
				// This branch alone calls Table.setLabelCol and prints a title line. Its header is
				// then printed with no titles.
				Table.showRet();
				Table.showTitle("Host Response Settings");
				// ヘッダー出力
				Table.showTableHeader(header,null);
				
			}
			// 本文.
			Table.showTable(label);
			// Both formats end with a single Table.showTable call on label, followed by a blank
			// line.
			Table.showRet();
		}catch(ETLException e){
			// ETLExceptions pass through unchanged, while any other exception is logged and
			// wrapped as 9002 naming dispHostRsp.
			throw e;
		}catch(Exception e){
			TraceTool.addErrorLog(this, "dispHostRsp", e);
			throw new ETLException(9002, new Object[]{e, "dispHostRsp"});
		}// end of catch
		TraceTool.addMethodExitLog(this, "dispHostRsp", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * (追加時に指定可能な)各パラメーターをチェックします。
	 * @throws ETLException 各パラメーターが不正な場合
	 */
	protected void isParametersForAddSet() throws ETLException {
		// hostrspNoチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(hostrsp)", TraceTool.TRACE_LEVEL_FUNCTION);
		// hostrsp is only read here. add and change check its range themselves, against the record
		// array.
		if( pp.existName(PRM_HOSTRSP) ){
			// 値の取得のみ行う.
			pp.getValue(PRM_HOSTRSP);
		}// end of if
		
		// nameチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(name)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_NAME) ){
			// The name is measured in bytes by isValidName, and a failure is reported with 1011
			// together with the value.
			String value = pp.getStringValue(PRM_NAME);
			if( !isValidName(value) ){
				throw new ETLException(1011,new Object[]{PRM_NAME,value});
			}// end of if
		}// end of if
		// timeoutチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(timeout)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_TIMEOUT) ){
			// The timeout must lie in 10..255 inclusive. For example, 9 and 256 give 1027, while
			// 10 and 255 pass.
			int value = pp.getValue(PRM_TIMEOUT);
			if( !isValidTimeout(value) ){
				throw new ETLException(1027,new Object[]{PRM_TIMEOUT,Integer.valueOf(value)});
			}// end of if
		}// end of if

		// stsチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(sts)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_STS) ){
			// The sts value is read first, then authority from hasAuthToSetUpSts is required (2006
			// if missing), and only then is the value range-checked.
			int value = pp.getValue(PRM_STS);
			if( !hasAuthToSetUpSts() ){
				// 権限なし.
				throw new ETLException(2006,null);
			}// end of if
			
			if( !isValidSts(value) ){
				// 不正な指定値.
				throw new ETLException(1027,new Object[]{PRM_STS,Integer.valueOf(value)});
			}// end of if
		}

		// inqチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(inq)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_INQ) ){
			// The inq value must be 0x00 or 0x01.
			int value = pp.getValue(PRM_INQ);
			if( !isValidInq(value) ){
				// 不正な指定値.
				throw new ETLException(1027,new Object[]{PRM_INQ,Integer.valueOf(value)});
			}// end of if
		}
		
		// p83チェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(p83)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_P83) ){
			// The p83 value must be one of 0x01, 0x02 or 0x03.
			int value = pp.getValue(PRM_P83);
			if( !isValidP83(value) ){
				// 不正な指定値.
				throw new ETLException(1027,new Object[]{PRM_P83,Integer.valueOf(value)});
			}// end of if
		}
		
		// verチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(ver)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_VER) ){
			// 一応、権限チェック
			if( !hasAuthToSetUpVer() ){
				// 権限なし.
				throw new ETLException(2006,null);
			}// end of if
			
			// For ver, authority is checked before the value is read. The value must be 0x03, 0x04
			// or 0x05.
			int value = pp.getValue(PRM_VER);
			if( !isValidVer(value) ){
				// 不正な指定値.
				throw new ETLException(1027,new Object[]{PRM_VER,Integer.valueOf(value)});
			}// end of if
		}

		// confチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(conf)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_CONF) ){
			// The conf value must be 0x00 or 0x01.
			int value = pp.getValue(PRM_CONF);
			if( !isValidConf(value) ){
				// 不正な指定値.
				throw new ETLException(1027,new Object[]{PRM_CONF,Integer.valueOf(value)});
			}// end of if
		}
		
		// hostチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(host)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_HOST) ){
			// Which host modes are accepted depends entirely on the subclass through isValidHost.
			// Checks against the configuration follow later, in setHostResponse.
			int value = pp.getValue(PRM_HOST);
			if( !isValidHost(value) ){
				// 不正な指定値.
				throw new ETLException(1027,new Object[]{PRM_HOST,Integer.valueOf(value)});
			}// end of if
		}
		
		// symmetricチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(symmetric)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_SYMMETRIC) ){
			// 一応、権限チェック
			if( !hasAuthToSetUpSymmetric() ){
				// 権限なし.
				throw new ETLException(2006,null);
			}// end of if
			
			// As with ver, authority for symmetric is checked before the value, which must be 0x00
			// or 0x01.
			int value = pp.getValue(PRM_SYMMETRIC);
			if( !isValidSymmetric(value) ){
				// 不正な指定値.
				throw new ETLException(1027,new Object[]{PRM_SYMMETRIC,Integer.valueOf(value)});
			}// end of if
		}
		
		// lunChangeチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(lun_change)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_LUN_CHANGE) ){
			// lun_change, lun_expansion and unique each accept only 0x00 and 0x01.
			int value = pp.getValue(PRM_LUN_CHANGE);
			if( !isValidLunChange(value) ){
				// 不正な指定値.
				throw new ETLException(1027,new Object[]{PRM_LUN_CHANGE,Integer.valueOf(value)});
			}// end of if
		}
		
		// lunExpantionチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(lun_expantion)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_LUN_EXPANTION) ){
			int value = pp.getValue(PRM_LUN_EXPANTION);
			if( !isValidLunExpantion(value) ){
				// 不正な指定値.
				throw new ETLException(1027,new Object[]{PRM_LUN_EXPANTION,Integer.valueOf(value)});
			}// end of if
		}
		
		// uniqueチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(unique)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_UNIQUE) ){
			int value = pp.getValue(PRM_UNIQUE);
			if( !isValidUnique(value) ){
				// 不正な指定値.
				throw new ETLException(1027,new Object[]{PRM_UNIQUE,Integer.valueOf(value)});
			}// end of if
		}
		
		// conversionチェック.
		TraceTool.addTraceLog(this, "isParametersForAddSet", "check parameter(conversion)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_CONVERSION) ){
			// The conversion value must be 0x00, 0x01 or 0x02.
			int value = pp.getValue(PRM_CONVERSION);
			if( !isValidConversion(value) ){
				// 不正な指定値.
				throw new ETLException(1027,new Object[]{PRM_CONVERSION,Integer.valueOf(value)});
			}// end of if
		}
	}
	
	/**
	 * hostsp以外が指定されている場合はtrueを返します。
	 * @return hostsp以外が指定されている場合はtrue
	 * @throws ETLException 判定に失敗した場合
	 */
	protected boolean isOtherThanHostrspParamAreSpecified() throws ETLException {
		// Each of the thirteen other names in s_keys is tested, and every trace line is written
		// even after a match. The result is true if any one of them is present.
		boolean ret = false;
		
		// nameチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(name)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_NAME) ){
			ret = true;
		}// end of if
		// timeoutチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(timeout)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_TIMEOUT) ){
			ret = true;
		}// end of if

		// stsチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(sts)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_STS) ){
			ret = true;
		}

		// inqチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(inq)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_INQ) ){
			ret = true;
		}
		
		// p83チェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(p83)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_P83) ){
			ret = true;
		}
		
		// verチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(ver)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_VER) ){
			ret = true;
		}

		// confチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(conf)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_CONF) ){
			ret = true;
		}
		
		// hostチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(host)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_HOST) ){
			ret = true;
		}
		
		// symmetricチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(symmetric)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_SYMMETRIC) ){
			ret = true;
		}
		
		// lunChangeチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(lun_change)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_LUN_CHANGE) ){
			ret = true;
		}
		
		// lunExpantionチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(lun_expantion)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_LUN_EXPANTION) ){
			ret = true;
		}
		
		// uniqueチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(unique)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_UNIQUE) ){
			ret = true;
		}
		
		// conversionチェック.
		TraceTool.addTraceLog(this, "isOtherThanHostrspParamAreSpecified", "check parameter(conversion)", TraceTool.TRACE_LEVEL_FUNCTION);
		if( pp.existName(PRM_CONVERSION) ){
			ret = true;
		}
		// false here means the change named only the record, which setHostResponse rejects with
		// 1026.
		return ret;
	}
	/**
	 * 各パラメーターをホストレスポンスインフォメーションに設定します。
	 * @param info ホストレスポンス情報
	 * @throws ETLException 設定に失敗した場合
	 */
	protected void setParametersToHostResInfo(HostResponseTable.AbstractRecord info) throws ETLException{
		// isParametersForAddSet()でチェック済み.
		// name設定.
		if( pp.existName(PRM_NAME) ){
			// Values are applied in a fixed order. conf and symmetric both read-modify-write the
			// same flag byte, and lun_change, lun_expansion and unique each compute their new
			// value from getSenseControl(), so their relative order matters.
			setName(info, pp.getStringValue(PRM_NAME));
		}
		// timeout設定.
		if( pp.existName(PRM_TIMEOUT) ){
			setTimeout(info, pp.getValue(PRM_TIMEOUT));
		}

		// sts設定.
		if( pp.existName(PRM_STS) ){
			setSts(info, pp.getValue(PRM_STS));
		}

		// inq設定.
		if( pp.existName(PRM_INQ) ){
			setInq(info, pp.getValue(PRM_INQ));
		}
		
		// p83設定.
		if( pp.existName(PRM_P83) ){
			setP83(info, pp.getValue(PRM_P83));
		}
		
		// ver設定.
		if( pp.existName(PRM_VER) ){
			setVer(info, pp.getValue(PRM_VER));
		}

		// conf設定.
		if( pp.existName(PRM_CONF) ){
			// conf touches only bit 0x01 of the flag byte that symmetric also edits. Other bits
			// keep whatever the record held.
			setConf(info, pp.getValue(PRM_CONF));
		}
		
		// host設定.
		if( pp.existName(PRM_HOST) ){
			// The host mode is written by the subclass's setHost, because the encoding is not
			// defined here.
			setHost(info, pp.getValue(PRM_HOST));
		}
		
		// symmetric設定.
		if( pp.existName(PRM_SYMMETRIC) ){
			setSymmetric(info, pp.getValue(PRM_SYMMETRIC));
		}
		
		// lunChange設定.
		if( pp.existName(PRM_LUN_CHANGE) ){
			setLunChange(info, pp.getValue(PRM_LUN_CHANGE));
		}
		
		// lunExpantion設定.
		if( pp.existName(PRM_LUN_EXPANTION) ){
			setLunExpantion(info, pp.getValue(PRM_LUN_EXPANTION));
		}
		
		// unique設定.
		if( pp.existName(PRM_UNIQUE) ){
			setUnique(info, pp.getValue(PRM_UNIQUE));
		}
		
		// conversion設定.
		if( pp.existName(PRM_CONVERSION) ){
			// Applying conversion replaces the record's sense entry list and count as a whole.
			setConversion(info, pp.getValue(PRM_CONVERSION));
		}
	}
	
	/**
	 * コマンドを開始します。
	 * @return 排他番号
	 * @throws ETLException システムエラーが発生した場合
	 */
	protected abstract int commandLock() throws ETLException;
	/**
	 * コマンドを終了します。
	 * @param subCode 排他番号.
	 * @throws ETLException システムエラーが発生した場合
	 */
	protected abstract void commandUnLock(int subCode) throws ETLException;
	
	/**
	 * 追加の時必要な属性の集合を返します。
	 * @return 必須のアトリビュートセット
	 */
	protected String[]getAddRequiredParams(){
		// Returns an empty array, so add requires nothing unless a subclass overrides this.
		return new String[]{
		};
	}
	
	/**
	 * サポートするHostResponseの最大数を返します。
	 * @return 最大
	 */
	protected abstract int getMaxCountHostRsp();
	/**
	 * 管理上のHOSTRSPの最小値を返します。
	 * @return 0
	 */
	protected int getMinValueHostRsp(){
		// Numbers start at 0, and slot 0 is the default record that isDefaultHostResponse
		// recognises.
		return 0;
	}
	/**
	 * 管理上のHOSTRSPの最大値を返します。
	 * @return 最大数 - 1
	 */
	protected int getMaxValueHostRsp(){
		// The highest number is one less than the subclass count. For example, a count of 4 gives
		// the range 0..3 used by isValidHostNo.
		return getMaxCountHostRsp()-1;
	}
	
	/**
	 * 指定nameが有効な値であるかを判定して返します。
	 * @param name 名前
	 * @return 有効して場合true
	 * @throws ETLException 判定に失敗した場合
	 */
	protected boolean isValidName(String name)throws ETLException {
		boolean ret = true;
		int nameLimitLowerSize = getMinNameLength();
		int nameLimitUpperSize = getMaxNameLength();
		TraceTool.addTraceLog(this, "isValidName", "max name size="+nameLimitUpperSize,TraceTool.TRACE_LEVEL_FUNCTION);
		
		// The length is the byte count from getBytes in the platform default charset, so a
		// multi-byte character counts more than once. For example, with a maximum of 16, a name of
		// 16 single-byte characters passes and one of 17 fails.
		final int nameSize = name.getBytes().length;
		// Both bounds are inclusive. With the minimum of 0 from getMinNameLength, only the upper
		// bound can reject a name.
		if( nameSize < nameLimitLowerSize || nameLimitUpperSize <nameSize ){
			ret = false;
		}// end of if
		return ret;
	}
	/**
	 * サポートするNameの最大の長さ(byte)を返します。
	 * @return 最大長
	 * @throws ETLException システムエラーが発生した場合
	 */
	protected abstract int getMaxNameLength()throws ETLException;
	/**
	 * サポートするNameの最小の長さ(byte)を返します。
	 * @return 最小長
	 */
	protected int getMinNameLength(){
		// The lower bound is 0 bytes unless a subclass overrides this.
		return  MIN_NAME_LENGTH;
	}
	/**
	 * 指定timeoutが有効な値であるかを判定して返します。
	 * @param timeout タイムアウト
	 * @return 有効して場合true
	 */
	protected boolean isValidTimeout(int timeout){
		// Both ends are allowed: 10 and 255 pass, while 9 and 256 fail.
		if( timeout < TIMEOUT_MIN || TIMEOUT_MAX < timeout ){
			return false;
		}// end of if
		
		return true;
	}
	/**
	 * 指定stsが有効な値であるかを判定して返します。
	 * @param sts ステータス
	 * @return 有効して場合true
	 */
	protected boolean isValidSts(int sts){
		// Case fall-through groups the accepted values 0x01, 0x02 and 0x03, and any other value
		// returns false.
		switch(sts){
		case STS_BUSY:
		case STS_QUEUE_FULL:
		case STS_UNIT_ATTENTION:
			break;
		default:
			return false;
		}// end of switch
		return true;
	}
	/**
	 * stsを設定できる権限があるかを返します。
	 * @return 有効して場合true
	 * @throws ETLException 判定に失敗した場合
	 */
	protected abstract boolean hasAuthToSetUpSts() throws ETLException;
	/**
	 * 指定inqが有効な値であるかを判定して返します。
	 * @param inq
	 * @return 有効して場合true
	 */
	protected boolean isValidInq(int inq){
		// Inquiryレスポンス
		switch(inq){
		// Only 0x00 and 0x01 are accepted.
		case INQUIRY_COMMAND_DEFAULT:
		case INQUIRY_COMMAND_EXCEPT:
			break;
		default:
			return false;
		}// end of switch
		return true;
	}
	/**
	 * 指定p83が有効な値であるかを判定して返します。
	 * @param p83
	 * @return 有効して場合true
	 */
	protected boolean isValidP83(int p83){
		// PAGE83
		switch(p83){
		// 0x01, 0x02 and 0x03 are accepted, and the default written by setDefaultValues is 0x02.
		case PAGE83_TYPE1:
		case PAGE83_TYPE1_3:
		case PAGE83_TYPE3:
			break;
		default:
			return false;
		}// end of switch
		return true;
	}
	/**
	 * verを設定できる権限があるかを返します。
	 * @return 有効して場合true
	 * @throws ETLException 判定に失敗した場合
	 */
	protected abstract boolean hasAuthToSetUpVer() throws ETLException;
	/**
	 * 指定verが有効な値であるかを判定して返します。
	 * @param ver バージョン
	 * @return 有効して場合true
	 */
	protected boolean isValidVer(int ver){
		// 0x05, 0x04 and 0x03 are accepted, and the default is 0x05.
		switch(ver){
		case DATA_VERSION05:
		case DATA_VERSION04:
		case DATA_VERSION03:
			break;
		default:
			return false;
		}// end of switch
		return true;
	}
	/**
	 * 指定confが有効な値であるかを判定して返します。
	 * @param conf コンフリクト
	 * @return 有効して場合true
	 */
	protected boolean isValidConf(int conf){
		// Only 0x00 and 0x01 are accepted. setConf maps 0x00 to a cleared bit 0x01 and every other
		// value to a set bit 0x01.
		switch(conf){
		case TUR_CONFLICT:
		case TUR_NORMAL:
			break;
		default:
			return false;
		}// end of switch
		return true;
	}
	/**
	 * 指定hostが有効な値であるかを判定して返します。
	 * @param host ホストモード
	 * @return 有効して場合true
	 * @throws ETLException 判定に失敗した場合
	 */
	protected abstract boolean isValidHost(int host) throws ETLException;
	/**
	 * symmetricを設定できる権限があるかを返します。
	 * @return 有効して場合true
	 * @throws ETLException 判定に失敗した場合
	 */
	protected abstract boolean hasAuthToSetUpSymmetric() throws ETLException;
	/**
	 * 指定symmetricが有効な値であるかを判定して返します。
	 * @param symmetric
	 * @return 有効して場合true
	 */
	protected boolean isValidSymmetric(int symmetric){
		// Only 0x00 and 0x01 are accepted. setSymmetric treats every value other than 0x00 as
		// setting bit 0x10.
		switch(symmetric){
		case ACTIVE:
		case PASSIVE:
			break;
		default:
			return false;
		}// end of switch
		return true;
	}
	/**
	 * 指定lunChangeが有効な値であるかを判定して返します。
	 * @param lunChange
	 * @return 有効して場合true
	 */
	protected boolean isValidLunChange(int lunChange){
		// Only 0x00 and 0x01 are accepted.
		switch(lunChange){
		case LUN_CHANGE_NO_REPORT:
		case LUN_CHANGE_REPORT:
			break;
		default:
			return false;
		}// end of switch
		return true;
	}
	/**
	 * 指定lunExpantionが有効な値であるかを判定して返します。
	 * @param lunExpantion
	 * @return 有効して場合true
	 */
	protected boolean isValidLunExpantion(int lunExpantion){
		// Only 0x00 and 0x01 are accepted.
		switch(lunExpantion){
		case LUN_EXPANSION_NO_REPORT:
		case LUN_EXPANSION_REPORT:
			break;
		default:
			return false;
		}// end of switch
		return true;
	}
	/**
	 * 指定uniqueが有効な値であるかを判定して返します。
	 * @param unique
	 * @return 有効して場合true
	 */
	protected boolean isValidUnique(int unique){
		// Only 0x00 and 0x01 are accepted. Note that setUnique stores 0x01 as a cleared bit.
		switch(unique){
		case UNIQUE_NO_REPORT:
		case UNIQUE_REPORT:
			break;
		default:
			return false;
		}// end of switch
		return true;
	}
	/**
	 * 指定conversionが有効な値であるかを判定して返します。
	 * @param conversion
	 * @return 有効して場合true
	 */
	protected boolean isValidConversion(int conversion){
		// 0x00, 0x01 and 0x02 are accepted, which are the three cases handled by setConversion.
		switch(conversion){
		case CONVERSION_NO_CONVERT:
		case CONVERSION_LINUX:
		case CONVERSION_WINDOWS:
			break;
		default:
			return false;
		}// end of switch
		return true;
	}
	/**
	 * 指定hostNoがフレームワーク上のホストレスポンス番号の範囲内のものかをチェックします。
	 * @param hostrspNo hostrsp値
	 * @return 有効して場合true
	 */
	protected boolean isValidHostNo(int hostrspNo){
		// The range is inclusive at both ends, min..max. Callers rely on this test before indexing
		// the record array.
		if( hostrspNo < getMinValueHostRsp() || getMaxValueHostRsp() < hostrspNo ){
			// 不正な値.
			return false;
		}// end of if
		return true;
	}
	/**
	 * 指定nameがすでに登録済みのものかをチェックします。
	 * 自分自身(hostrspNo)のものは対象外です。
	 * @param hriList 登録済みHostResponseInformationリスト
	 * @param checkName チェックする名前
	 * @param hostrspNo チェック対象外のhostrsp値
	 * @return 重複している場合true
	 */
	protected boolean isDuplicateName(HostResponseTable.AbstractRecord[] hriList,String checkName,int hostrspNo){
		boolean ret = false;
		
		// nameチェック.
		if( checkName == null || checkName.equals("")){
			// A null or empty name is never reported as a duplicate, whatever the records hold.
			TraceTool.addTraceLog(this, "isDuplicateName", "parameter is empty string.", TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		}// end of if
		
		TraceTool.addTraceLog(this, "isDuplicateName", "check hostrsp's name value.", TraceTool.TRACE_LEVEL_FUNCTION);
		// The loop does not stop at the first match. It skips the caller's own slot and all
		// invalid slots. For example, with valid slots 0 and 2 named the same and hostrspNo 2,
		// slot 0 matches; with hostrspNo -1 no slot is skipped.
		for(int i=0;i<hriList.length;++i){
			if( i != hostrspNo && hriList[i].isValid() && checkName.equals(hriList[i].getHostRespName()) ){
				// 重複しているnameが存在する.
				TraceTool.addTraceLog(this, "isDuplicateName", "Duplication of a name was found(name="+checkName+")", TraceTool.TRACE_LEVEL_FUNCTION);
				ret = true;
			}
		}// end of for
		
		return ret;
	}
	
	/**
	 * HostResponseInformationリストを返します。
	 * @return ホストレスポンス情報
	 * @throws ETLException システムエラーが発生した場合
	 */
	protected HostResponseTable.AbstractRecord[] getHostResponseInfos()throws ETLException{
		TraceTool.addTraceLog(this, "getHostResponseInfos", "Getting HostResponseTable.", TraceTool.TRACE_LEVEL_FUNCTION);
		// The table is fetched once, and one record is taken from it for each slot up to
		// getMaxCountHostRsp().
		final HostResponseTable hostRspt = getHostResponseTable();
		final HostResponseTable.AbstractRecord[] infos = new HostResponseTable.AbstractRecord[getMaxCountHostRsp()];
		
		TraceTool.addTraceLog(this, "getHostResponseInfos", "Getting informations from a HostResponseTable.", TraceTool.TRACE_LEVEL_FUNCTION);
		for(int i=0;i<infos.length ;++i){
			// Every index is filled, so callers can index any in-range number. Whether a slot is
			// in use is read from each record's isValid.
			infos[i] = hostRspt.getRecord(i);
		}// end of for
		return infos;
	}
	/**
	 * HostResponseTableクラスを返します。
	 * @return ホストレスポンス情報
	 * @throws ETLException システムエラーが発生した場合
	 */
	protected abstract HostResponseTable getHostResponseTable()throws ETLException;
	
	
	/**
	 * 指定したHostResponseInformationが有効なものであるかを判定して返します。
	 * @param info ホストレスポンス情報
	 * @return trueの場合有効なホストレスポンス情報
	 */
	protected boolean isValidHostResponse(HostResponseTable.AbstractRecord info){
		// This is a plain wrapper around the record's valid flag, with a trace line added when the
		// flag is set.
		if( info.isValid() ){
			TraceTool.addTraceLog(this, "isValidHostResponse", "Info is valid hostresponse.", TraceTool.TRACE_LEVEL_FUNCTION);
			return true;
		}// end of if
		return false;
	}
	
	/**
	 * 未使用のホストレスポンス番号が存在しないかをチェックします。
	 * @param hriList
	 * @return 未使用の番号が存在しない場合true
	 */
	protected boolean isOverMaxCount(HostResponseTable.AbstractRecord[] hriList){
		boolean ret = true;
		// The table counts as full exactly when getMinimumEmptyNumber finds no invalid slot.
		if( getMinimumEmptyNumber(hriList) != INVALID_VALUE ){
			// 未使用の番号あり.
			TraceTool.addTraceLog(this, "isOverMaxCount", "It is not over the maximum number.", TraceTool.TRACE_LEVEL_FUNCTION);
			ret = false;
		}// end of if
		return ret;
	}
	/**
	 * 未使用のホストレスポンスインフォメーションから一番若い番号のものを返します。
	 * @param hriList
	 * @return 未使用の番号が存在しない場合はINVALID_VALUE
	 */
	protected int getMinimumEmptyNumber(HostResponseTable.AbstractRecord[] hriList){
		int i;
		// The scan runs from the lowest number upward and returns the first slot that is not
		// valid. For example, with slots 0 and 1 valid and slot 2 invalid, it returns 2.
		for(i=getMinValueHostRsp();i<getMaxCountHostRsp();++i){
			if( !hriList[i].isValid() ){
				TraceTool.addTraceLog(this, "getMinimumEmptyNumber", ""+i+" is not used.", TraceTool.TRACE_LEVEL_FUNCTION);
				return i;
			}// end of if
		}// end of for
		
		// 未使用領域なし.
		return INVALID_VALUE;
	}

	/**
	 * 名前重複チェックします。
	 * @param hriList Holder群
	 * @param hostrspNo hostrsp値
	 * @throws ETLException 判定に失敗した場合
	 */
	protected void checkDuplicateName(HostResponseTable.AbstractRecord[] hriList,int hostrspNo) throws ETLException{
		// The check is skipped when no name parameter was given, which covers add without a name
		// and change of other fields.
		if( pp.existName(PRM_NAME) ){
			// ユーザーが指定した場合.
			String name = pp.getStringValue(PRM_NAME);
			// 指定nameがすでに設定されていないかをチェック.
			if( isDuplicateName(hriList,name,hostrspNo) ){
				// 名前重複.
				throw new ETLException(4045, new Object[]{name});
			}// end of if
		}// end of if
	}
	/**
	 * ホストレスポンスインフォメーションを複製して返します。
	 * @param srcInfo コピー元
	 * @return コピーされたホストレスポンスインフォメーション
	 * @throws ETLException 判定に失敗した場合
	 */
	protected HostResponseTable.AbstractRecord copyHostResponseInformation(HostResponseTable.AbstractRecord srcInfo) throws ETLException{
		HostResponseTable.AbstractRecord ret;
		TraceTool.addTraceLog(this, "copyHostResponseInformation", "HostResponseInformation"+" "+"No."+srcInfo.getHostRespNo()+" "+"is copied.", TraceTool.TRACE_LEVEL_FUNCTION);
		// The result is fetched from the table again at the source record's number, not built from
		// srcInfo's fields.
		ret = getHostResponseTable().getRecord(srcInfo.getHostRespNo());
		return ret;
	}
	
	/**
	 * デフォルト値をホストレスポンスインフォメーションに設定します。
	 * @param dstInfo コピー先
	 * @throws ETLException 設定に失敗した場合
	 */
	protected void setDefaultValues(HostResponseTable.AbstractRecord dstInfo) throws ETLException{
		// Defaults: timeout 25, sts 0x03 (which also rewrites the fixed delay and unit-attention
		// bytes), inq 0x00, p83 0x02, ver 0x05, conf 0x01, host 0x00, symmetric 0x00, lun_change
		// and lun_expansion 0x00, unique 0x01, and conversion 0x00 with no sense entries.
		setName(dstInfo,DEFAULT_HOST_RESPONSE_NAME);
		setTimeout(dstInfo,DEFAULT_HOST_COMMAND_TIMEOUT);
		setSts(dstInfo,DEFAULT_STATUS_CONTROL);
		setInq(dstInfo,DEFAULT_BYTE0_MODE);
		setP83(dstInfo,DEFAULT_VPD_ID_TYPE);
		setVer(dstInfo,DEFAULT_INQUIRY_STANDARD_DATA_VERSION);
		setConf(dstInfo,DEFAULT_RESERVATION_CONFLICT);
		setHost(dstInfo,DEFAULT_HOST);
		setSymmetric(dstInfo,DEFAULT_SYMMETRIC);
		setLunChange(dstInfo,DEFAULT_LUN_CHANGE);
		setLunExpantion(dstInfo,DEFAULT_LUN_EXPANTION);
		setUnique(dstInfo,DEFAULT_VENDER_UNIQUE);
		setConversion(dstInfo,CONVERSION_NO_CONVERT);
	}
	/**
	 * ホストレスポンスインフォメーションのvalidityを設定します。
	 * @param dstInfo コピー先
	 * @param value
	 */
	protected void setValidity(HostResponseTable.AbstractRecord dstInfo,boolean value){
		TraceTool.addTraceLog(this, "setName", "A validity's value is set as HostResponseInformation.(value="+value+")", TraceTool.TRACE_LEVEL_FUNCTION);
		// This flag is what getMinimumEmptyNumber, isDuplicateName and getHostResRecord test to
		// tell used slots from free ones.
		dstInfo.setValid(value);
	}
	/**
	 * ホストレスポンスインフォメーションのnameに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param name 設定値
	 */
	protected void setName(HostResponseTable.AbstractRecord dstInfo,String name){
		TraceTool.addTraceLog(this, "setName", "A name's value is set as HostResponseInformation.(value="+name+")", TraceTool.TRACE_LEVEL_FUNCTION);
		// The name is stored as given, and any length check happens earlier in isValidName.
		dstInfo.setHostRespName(name);
	}
	/**
	 * ホストレスポンスインフォメーションのtimeoutに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param timeout 設定値
	 */
	protected void setTimeout(HostResponseTable.AbstractRecord dstInfo,int timeout){
		TraceTool.addTraceLog(this, "setTimeout", "A timeout's value is set as HostResponseInformation.(value="+timeout+")", TraceTool.TRACE_LEVEL_FUNCTION);
		// The range was checked in isParametersForAddSet when the value comes from the user. The
		// default of 25 lies inside 10..255.
		dstInfo.setTimeout(timeout);
	}
	/**
	 * ホストレスポンスインフォメーションのstsに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param sts 設定値
	 */
	protected void setSts(HostResponseTable.AbstractRecord dstInfo,int sts){
		// Besides the status byte, each call rewrites the delay mode, the three unit-attention
		// bytes and the delay value to fixed values, whatever status is being set.
		TraceTool.addTraceLog(this, "", "A sts's value is set as HostResponseInformation.(value="+sts+")", TraceTool.TRACE_LEVEL_FUNCTION);
		// stsを設定.
		dstInfo.setStatus((byte)sts);
		// 関連する固定値を設定.
		dstInfo.setDelayMode((byte)0x01);
		dstInfo.setUnitAttentionSK((byte)0x06);
		dstInfo.setUnitAttentionSC((byte)0xf9);
		dstInfo.setUnitAttentionSS((byte)0xe0);
		dstInfo.setDelayValue((byte)DEFAULT_DELAY_VALUE);
	}
	/**
	 * ホストレスポンスインフォメーションのinqに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param inq 設定値
	 */
	protected void setInq(HostResponseTable.AbstractRecord dstInfo,int inq){
		TraceTool.addTraceLog(this, "", "A inq's value is set as HostResponseInformation.(value="+inq+")", TraceTool.TRACE_LEVEL_FUNCTION);
		// The value is narrowed to a byte, which holds all accepted values 0x00 and 0x01.
		dstInfo.setInquiry((byte)inq);
	}
	/**
	 * ホストレスポンスインフォメーションのp83に指定値を設定します。
	 * @param dstInfo コピー先
	 * @param p83 設定値
	 */
	protected void setP83(HostResponseTable.AbstractRecord dstInfo,int p83){
		TraceTool.addTraceLog(this, "setP83", "A p83's value is set as HostResponseInformation.(value="+p83+")", TraceTool.TRACE_LEVEL_FUNCTION);
		// p83 is stored as a byte in the record's vpd field.
		dstInfo.setVpd((byte)p83);
	}
	/**
	 * ホストレスポンスインフォメーションのverに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param ver 設定値
	 */
	protected void setVer(HostResponseTable.AbstractRecord dstInfo,int ver){
		TraceTool.addTraceLog(this, "", "A ver's value is set as HostResponseInformation.(value="+ver+")", TraceTool.TRACE_LEVEL_FUNCTION);
		// ver is stored as a byte in the record's version field.
		dstInfo.setVersion((byte)ver);
	}
	/**
	 * ホストレスポンスインフォメーションのconfに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param conf 設定値
	 */
	protected void setConf(HostResponseTable.AbstractRecord dstInfo,int conf){
		TraceTool.addTraceLog(this, "setConf", "A conf's value is set as HostResponseInformation.(value="+conf+")", TraceTool.TRACE_LEVEL_FUNCTION);
		// Only bit 0x01 of the flag byte changes. For example, 0x11 with conf 0x00 becomes 0x10,
		// and 0x10 with conf 0x01 becomes 0x11.
		if( conf == TUR_CONFLICT){
			TraceTool.addTraceLog(this, "setConf", "Conflict.", TraceTool.TRACE_LEVEL_FUNCTION);
			dstInfo.setVeritasBit((byte)(dstInfo.getVeritasBit() & ~1));
		}else{
			TraceTool.addTraceLog(this, "setConf", "Normal.", TraceTool.TRACE_LEVEL_FUNCTION);
			dstInfo.setVeritasBit((byte)(dstInfo.getVeritasBit() | 1));
		}// end of else
	}
	/**
	 * ホストレスポンスインフォメーションのhostに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param host 設定値
	 * @throws ETLException パラメータの設定に失敗した場合
	 */
	protected abstract void setHost(HostResponseTable.AbstractRecord dstInfo,int host)throws ETLException;
	/**
	 * ホストレスポンスインフォメーションのsymmetricに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param symmetric 設定値
	 */
	protected void setSymmetric(HostResponseTable.AbstractRecord dstInfo,int symmetric){
		TraceTool.addTraceLog(this, "setSymmetric", "A symmetric's value is set as HostResponseInformation.(value="+symmetric+")", TraceTool.TRACE_LEVEL_FUNCTION);
		// Only bit 0x10 changes. For example, 0x01 with value 0x01 (passive) becomes 0x11, and
		// 0x11 with 0x00 becomes 0x01.
		if( symmetric == ACTIVE){
			TraceTool.addTraceLog(this, "setSymmetric", "Active.", TraceTool.TRACE_LEVEL_FUNCTION);
			dstInfo.setVeritasBit((byte)(dstInfo.getVeritasBit() & ~0x10));
		}else{
			TraceTool.addTraceLog(this, "setSymmetric", "Passive.", TraceTool.TRACE_LEVEL_FUNCTION);
			dstInfo.setVeritasBit((byte)(dstInfo.getVeritasBit() | 0x10));
		}// end of else
	}
	/**
	 * ホストレスポンスインフォメーションのlunChangeに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param lunChange 設定値
	 */
	protected void setLunChange(HostResponseTable.AbstractRecord dstInfo,int lunChange){
		TraceTool.addTraceLog(this, "setLunchange", "A lun_change's value is set as HostResponseInformation.(value="+lunChange+")",TraceTool.TRACE_LEVEL_FUNCTION);
		// The new value is derived from getSenseControl() with bit 0x01 changed. For example, a
		// sense control of 0x82 becomes 0x83 for report and 0x82 for no report.
		if( lunChange == LUN_CHANGE_NO_REPORT){
			TraceTool.addTraceLog(this, "setLunchange", "No report.",TraceTool.TRACE_LEVEL_FUNCTION);
			// ビットを下す(区画変更時の通知は行わない).
			dstInfo.setLunChange((dstInfo.getSenseControl() & ~1));
		}else{
			TraceTool.addTraceLog(this, "setLunchange", "Report.",TraceTool.TRACE_LEVEL_FUNCTION);
			// ビットを上げる(区画変更時はセンスコードで通知する).
			dstInfo.setLunChange(dstInfo.getSenseControl() | 1);
		}// end of else
	}
	/**
	 * ホストレスポンスインフォメーションのlunExpantionに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param lunExpantion 設定値
	 */
	protected void setLunExpantion(HostResponseTable.AbstractRecord dstInfo,int lunExpantion){
		TraceTool.addTraceLog(this, "setLunExpantion", "A lun_expantion's value is set as HostResponseInformation.(value="+lunExpantion+")", TraceTool.TRACE_LEVEL_FUNCTION);
		
		// Same pattern with bit 0x02. For example, a sense control of 0x01 becomes 0x03 for report
		// and stays 0x01 for no report.
		if( lunExpantion==LUN_EXPANSION_NO_REPORT){
			TraceTool.addTraceLog(this, "setLunExpantion", "No report.", TraceTool.TRACE_LEVEL_FUNCTION);
			// ビットを下す(LUN拡張時の通知は行わない).
			dstInfo.setLunExpand((dstInfo.getSenseControl() & ~2));
		}else{
			TraceTool.addTraceLog(this, "setLunExpantion", "Report.", TraceTool.TRACE_LEVEL_FUNCTION);
			// ビットを上げる(区画拡張時はセンスコードで通知する).
			dstInfo.setLunExpand((dstInfo.getSenseControl() | 2));
		}// end of else
	}
	/**
	 * ホストレスポンスインフォメーションのuniqueに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param unique 設定値
	 */
	protected void setUnique(HostResponseTable.AbstractRecord dstInfo,int unique){
		TraceTool.addTraceLog(this, "setUnique", "A unique's value is set as HostResponseInformation.(value="+unique+")", TraceTool.TRACE_LEVEL_FUNCTION);
		
		// The bit is inverted: report clears bit 0x80 and no report sets it. For example, 0x83
		// becomes 0x03 for report.
		if( unique == UNIQUE_REPORT){
			TraceTool.addTraceLog(this, "setUnique", "Report.", TraceTool.TRACE_LEVEL_FUNCTION);
			// ビットが0のときに通知する
			dstInfo.setUnique((dstInfo.getSenseControl() & ~0x80));
		}else{
			TraceTool.addTraceLog(this, "setUnique", "No report.", TraceTool.TRACE_LEVEL_FUNCTION);
			// ビットが1のときは通知しない
			dstInfo.setUnique((dstInfo.getSenseControl() | 0x80));
		}// end of else
	}
	/**
	 * ホストレスポンスインフォメーションのconversionに指定値を設定します。
	 * @param dstInfo コピー先
	 * @param conversion 設定値
	 * @throws ETLException パラメータの設定に失敗した場合
	 */
	protected void setConversion(HostResponseTable.AbstractRecord dstInfo,int conversion) throws ETLException{
		TraceTool.addTraceLog(this, "setUnique", "A conversion's value is set as HostResponseInformation.(value="+conversion+")", TraceTool.TRACE_LEVEL_FUNCTION);
		
		// センスコードエントリーを作成.
		final ArrayList<byte[]> senseList = new ArrayList<byte[]>(get8048Demander().getCountSenseEntry());
		for(int i=0;i<get8048Demander().getCountSenseEntry();++i){
			senseList.add(new byte[]{0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00});
		}// end of for
		
		// 0x00 sets the entry count to 0. 0x01 and 0x02 set it to 1 and replace entry 0. Any other
		// value leaves the count unchanged, but the zeroed list is still stored.
		switch(conversion){
		case CONVERSION_NO_CONVERT:
			TraceTool.addTraceLog(this, "setUnique", "No convert.", TraceTool.TRACE_LEVEL_FUNCTION);
			dstInfo.setSenseEntryCount(NO_ENTRIES);
			break;
		case CONVERSION_LINUX:
			TraceTool.addTraceLog(this, "setUnique", "Conversion Linux.", TraceTool.TRACE_LEVEL_FUNCTION);
			dstInfo.setSenseEntryCount(ONE_ENTRY);
			senseList.set(ENTRY_ZERO,new byte[]{});
			break;
		case CONVERSION_WINDOWS:
			TraceTool.addTraceLog(this, "setUnique", "Conversion Windows.", TraceTool.TRACE_LEVEL_FUNCTION);
			dstInfo.setSenseEntryCount(ONE_ENTRY);
			senseList.set(ENTRY_ZERO,new byte[]{});
			break;
		}// end of switch
		            
		// 設定.
		dstInfo.setSenseList(senseList);
	}
	
	/**
	 * ホストレスポンスインフォメーション群を登録します。
	 * @param hriList 登録対象ホストレスポンスインフォメーション群
	 * @throws ETLException 登録に失敗した場合
	 */
	protected void registHostResponseInformations(HostResponseTable.AbstractRecord[] hriList)throws ETLException{
		// The demander takes the full record array, so every slot is sent, not only the one that
		// changed.
		final CMD_8048Demander demander = get8048Demander();
		demander.setHostResponseInformation(hriList);

		TraceTool.addTraceLog(this, "registHostResponseInformations", "check configuration change.", TraceTool.TRACE_LEVEL_FUNCTION);
		// The steps run in a fixed order: configuration change check, command execution, progress
		// check, then configuration update. The update runs only if every earlier step returned
		// without throwing.
		checkConfigurationChange();
		
		TraceTool.addTraceLog(this, "registHostResponseInformations", "executing 8048 command.", TraceTool.TRACE_LEVEL_FUNCTION);
		// コントロールコマンド実行.
		executeCMD8048(demander);
		// 進捗状態確認.
		TraceTool.addTraceLog(this, "registHostResponseInformations", "checking progress.", TraceTool.TRACE_LEVEL_FUNCTION);
		// The progress check uses the same command code that was executed: "8048" parsed as
		// hexadecimal is 0x8048, which is 32840.
		checkProgress(Integer.parseInt("8048", 16));
		
		TraceTool.addTraceLog(this, "registHostResponseInformations", "updating configuration.", TraceTool.TRACE_LEVEL_FUNCTION);
		// The configuration update is the last step, so a failure in any earlier step skips it.
		updateConfiguration();
	}
	
	/**
	 * CMD_8048Demanderを構築して返します。
	 * @return CMD_8048Demander
	 * @throws ETLException システムエラーが発生した場合
	 */
	protected abstract CMD_8048Demander get8048Demander()throws ETLException;
	
	/**
	 * CMD_8048Demanderコマンドを発行します。
	 * @param demander コマンドデマンダー
	 * @throws ETLException システムエラーが発生した場合
	 */
	protected abstract void executeCMD8048(CMD_8048Demander demander) throws ETLException;
	
	/**
	 * 構成変更状態を確認します。
	 * @throws ETLException システムエラーが発生した場合
	 */
	protected abstract void checkConfigurationChange()throws ETLException;
	
	/**
	 * コントロールコマンドの進捗状況を確認します。
	 * @param cmdCode 進捗状況を確認したいコマンドコード.
	 * @throws ETLException システムエラーが発生された場合
	 */
	protected abstract void checkProgress(int cmdCode)throws ETLException;
	
	/**
	 * 構成更新を行います。
	 * @throws ETLException システムエラーが発生した場合
	 */
	protected abstract void updateConfiguration()throws ETLException;
	
	/**
	 * 指定hostrspの名前を変更可能かを返します。
	 * @param hostNo Hostrsp指定値
	 * @return true:変更可 false:変更不可
	 * @throws ETLException 判定に失敗した場合
	 */
	protected abstract boolean isDefaultNameChanged(int hostNo) throws ETLException;
	
	/**
	 * ポートのLUNマッピングの観点から指定hostModeが指定可能かを判定します。
	 * @param hostNo Hostrsp指定値
	 * @param hostModeValue ホストモード値
	 * @return true:指定可能値  false:指定不可
	 * @throws ETLException 判定に失敗した場合
	 */
	protected boolean isValidHostModeInLun(int hostNo,int hostModeValue) throws ETLException {
		TraceTool.addTraceLog(this, "isValidHostModeInLun", "check hostmode.(hostMode="+hostModeValue+")", TraceTool.TRACE_LEVEL_FUNCTION);
		// Host modes with values 0x02, 0x03 and 0x05 pass without any check of the mappings.
		if( is512LunHostMode(hostModeValue) ){
			TraceTool.addTraceLog(this, "isValidHostModeInLun", "A check is unnecessary.", TraceTool.TRACE_LEVEL_FUNCTION);
			return true;
		}
		
		TraceTool.addTraceLog(this, "isValidHostModeInLun", "Getting CAInfo.", TraceTool.TRACE_LEVEL_FUNCTION);
		final CAInfo caInfo = getCaInfo();
		
		// 指定先Hostrspを使用しているポートを取得.
		TraceTool.addTraceLog(this, "isValidHostModeInLun", "Getting Port ID List.", TraceTool.TRACE_LEVEL_FUNCTION);
		// Only ports that use this record matter, since a port using another record is not
		// affected by this mode change.
		List portIds = caInfo.getHostResponseUsePortID(hostNo);
		
		// アフィニティーグループを取得.
		TraceTool.addTraceLog(this, "isValidHostModeInLun", "Getting AffinityGroup List.", TraceTool.TRACE_LEVEL_FUNCTION);
		ArrayList affinityList = getAffinityGroupList();
		
		// 256番以降にマッピングがないかをチェック.
		TraceTool.addTraceLog(this, "isValidHostModeInLun", "It is confirmed whether it is lun mapped 255th henceforth.", TraceTool.TRACE_LEVEL_FUNCTION);
		for(int i=0;i<portIds.size();++i){
			// 対象Portに接続しているアフィニティーグループの取得.
			Integer afNo = caInfo.getAffinityGroupNo(portIds.get(i).toString());

			List afInfo = null; 
			for(Iterator iterator = affinityList.iterator();iterator.hasNext();){
				List tmpAfInfo = (List)iterator.next();
				if( afNo.equals((tmpAfInfo.get(getCMD4036IndexAffinityGroupNo()))) ){
					afInfo = tmpAfInfo;
					break;
				}// end of if
			}// end of for
			
			if( afInfo == null) {
				// Every port returned is expected to have a matching affinity row, and a missing
				// one stops processing with an AssertionError.
				throw new AssertionError();// このケースはあり得ない
			}// end of if
			
			// Lun変換テーブル取得.
			final int[] lunTable = (int[])afInfo.get(getCMD4036IndexOluNo());
			
			// 末尾から256番までを確認.
			for(int lun=lunTable.length-1;lun>=256;--lun){
				// The scan runs from the last index down to 256. Any entry other than 0xFFFF
				// counts as a mapping and refuses the mode. For example, a 512-entry table with
				// only index 300 mapped returns false.
				if( lunTable[lun] != 0xFFFF){
					// 256番以降マッピング領域あり.
					TraceTool.addTraceLog(this, "isValidHostModeInLun", "Mapping was found(olu="+lun+")", TraceTool.TRACE_LEVEL_FUNCTION);
					return false;
				}// end of if
			}// end of for
		}// end of for
		
		TraceTool.addTraceLog(this, "isValidHostModeInLun", "Mapping of the 255th henceforth was not found.", TraceTool.TRACE_LEVEL_FUNCTION);
		// Ports with LUN tables of 256 entries or fewer never enter the inner loop, so they always
		// pass.
		return true;
	}
	
	/**
	 * 指定したHostModeが512Lun経由で見れるHostModeかを返します。
	 * @param hostMode Hostmode
	 * @return 512Lun経由でみれるHostmodeならtrue
	 * @throws ETLException 判定に失敗した場合
	 */
	protected boolean is512LunHostMode(int hostMode)throws ETLException {
		boolean ret = false;
		TraceTool.addTraceLog(this, "is512LunHostMode", "HostMode="+hostMode , TraceTool.TRACE_LEVEL_FUNCTION);
		// Only the values 0x02, 0x03 and 0x05 return true. These are the modes for which
		// isValidHostModeInLun skips the mapping scan.
		switch(hostMode){
		case HOST_AIX_MODE_EX:
		case HOST_HP_UX_MODE:
		case HOST_LINUX_NR1000V_MODE:
			ret = true;
			break;
		default:
			return ret;
		 }// end of switch
		return ret;
	}
	
	/**
	 * 指定したHostModeがAffinityConcate可能かを返します。
	 * @param hostMode Hostmode
	 * @return AffinityConcate可能ならtrue
	 * @throws ETLException 判定に失敗した場合
	 */
	protected boolean isAbleToAffinityConcateHostMode(int hostMode) throws ETLException {
		boolean ret = false;
		TraceTool.addTraceLog(this, "isAbleToAffinityConcateHostMode", "HostMode="+hostMode , TraceTool.TRACE_LEVEL_FUNCTION);
		// Only the value 0x03 returns true.
		switch(hostMode){
		case HOST_HP_UX_MODE:
			ret = true;
			break;
		default:
			return ret;
		 }// end of switch
		return ret;
	}
	
	/**
	 * 連結アフィニティーの観点から指定HostModeが設定可能かをチェックします。
	 * @param hostNo Hostrsp指定値
	 * @param hostMode Hostmode値
	 * @return true:指定可能値  false:指定不可
	 * @throws ETLException 判定に失敗した場合
	 */
	protected abstract boolean isValidHostModeInLinkedAffinity(int hostNo,int hostMode)throws ETLException;
	/**
	 * CAInfoクラスを返します。
	 * @return CAInfoクラス
	 * @throws ETLException システムエラー
	 */
	protected abstract CAInfo getCaInfo() throws ETLException;
	
	/**
	 * アフィニティーグループリストを返します。
	 * @return アフィニティーグループリスト
	 * @throws ETLException システムエラー
	 */
	protected abstract ArrayList getAffinityGroupList() throws ETLException;

	/**
	 * 指定portIdにマッピングしているアフィニティーグループのリストを返します。
	 * @param affinityGroupList アフィニティーグループリスト
	 * @param hostrspNo Hostrsp指定値
	 * @param portId ポートID
	 * @return マッピングされているアフィニティーグループ番号リスト
	 * @throws ETLException システムエラー
	 */
	protected abstract Set getAffinityGroupMappedToHost(ArrayList affinityGroupList,int hostrspNo,Integer portId)throws ETLException; 
	
	
	/**
	 * 指定AffinityGroupNoに登録されているポートの中で同じ連結アフィニティーに所属できないグループが二つ以上存在しないかをチェックします。
	 * @param afSet アフィニティーセット
	 * @param srcPortID 接続しようとしている接続先ポートのリスト
	 * @return 連結対象Hostrspと被る場合true
	 * @throws ETLException システムエラーが発生された場合
	 */
	protected abstract boolean isAffinityGroupConcatenated(Set afSet,List srcPortID) throws ETLException;
	
	/**
	 * defaultなhostresponseかどうかを判定して返します。hostrspがdefaulthostrspの場合trueを返します．
	 * @param hostrspValue Hostrsp値
	 * @return true:defaultの場合 false:defaultでない場合
	 * @throws ETLException 判定に失敗した場合
	 */
	protected boolean isDefaultHostResponse(int hostrspValue) throws ETLException{
		boolean ret = false;
		// Only number 0 counts as the default. This matches DEFAULT_HOSTRESPONSE, the slot that
		// add and delete copy from.
		if( hostrspValue == 0 ){
			TraceTool.addTraceLog(this,"isDefaultHostResponse","Default hostrsp is specified(hostrsp="+hostrspValue+")", TraceTool.TRACE_LEVEL_FUNCTION);
			ret = true;
		}// end of if
		return ret;
	}
	
	/**
	 * 指定したhostrspがポートで使用されているhostrspかを返します。hostrspがポートで使用されている場合trueを返します。
	 * @param hostrspValue Hostrsp値
	 * @return true:使用されている false:使用されていない
	 * @throws ETLException 判定に失敗した場合
	 */
	protected boolean isUsedInPort(int hostrspValue) throws ETLException {
		final CAInfo ca = getCaInfo();
		final String[] portIdArray = ca.getValidPortID();
		boolean ret = false;
		for(int i=0;i<portIdArray.length;++i){
			// Ports that are not FC, iSCSI or SAS CAs are skipped without being examined.
			if( !ca.isFCCA(portIdArray[i]) && !ca.isiSCSICA(portIdArray[i]) && !ca.isSASCA(portIdArray[i]) ){
				// FC、iSCSI、SAS以外のCAは対象外.
				continue;
			}// end of if
			
			// ポートで使われているhostrspを取得.
			final int rspForAffinityOff = ca.getHostRspNoForAffinityOff(portIdArray[i]);
			// 無効値の場合、チェック不要.
			if( rspForAffinityOff == INVALID_VALUE){
				continue;
			}// end of if
			// The loop keeps running after a match and only sets the flag, so the result is true
			// if any qualifying port uses the number.
			if( rspForAffinityOff == hostrspValue){
				// ホストレスポンスがポートで使用されている.
				TraceTool.addTraceLog(this, "isUsedInPort", "This hostrsp is used in port", TraceTool.TRACE_LEVEL_FUNCTION);
				ret = true;
			}
		}// end of for
		return ret;
	}
		
	/**
	 * 指定したhostrspがiSCSIホストで使用されているhostrspかを返します。hostrspがiSCSIホストで使用されている場合trueを返します。
	 * @param hostrspValue Hostrsp値
	 * @return true:使用されている false:使用されていない
	 * @throws ETLException 判定に失敗した場合
	 */
	protected abstract boolean isUsedInIScsiHost(int hostrspValue) throws ETLException;

	
	/**
	 * 指定したhostrspがホストWWNで使用されているhostrspかを返します。hostrspがホストWWNで使用されている場合trueを返します。
	 * @param hostrspValue Hostrsp値
	 * @return true:使用されている false:使用されていない
	 * @throws ETLException 判定に失敗した場合
	 */
	protected boolean isUsedInHostWWN(int hostrspValue) throws ETLException {
		TraceTool.addTraceLog(this, "", "Get hostWWN list.", TraceTool.TRACE_LEVEL_FUNCTION);
		final List hostWWNList = getHostWWNList();
		boolean ret = false;
		for(int i=0;i<hostWWNList.size();++i){
			// Each host WWN row is an ArrayList whose host response number sits at the column
			// given by getCMD4038IndexHostResponseNo(). Any row with a matching number makes the
			// result true.
			if(((Integer)((ArrayList)hostWWNList.get(i)).get(getCMD4038IndexHostResponseNo())).intValue()==hostrspValue){
				// ホストレスポンスがホストWWNで使用されている.
				TraceTool.addTraceLog(this, "", "This hostrsp is used in HowtWWN", TraceTool.TRACE_LEVEL_FUNCTION);
				ret = true;
			}
		}// end of for
		return ret;
	}
	
	/**
	 * CMD_#4038_GET_HOST_WWNコマンドでのHostResponseNoのArrayIndexを返します。(0以上)
	 * @return ArrayIndex
	 * @throws ETLException 判定に失敗した場合
	 */
	 protected abstract int getCMD4038IndexHostResponseNo() throws ETLException;

	/**
	 * CMD_#4038_GET_HOST_WWNコマンドを発行しているArrayListを返します。　
	 * @return HostWWNリスト
	 * @throws ETLException 判定に失敗した場合
	 */
	 protected abstract List getHostWWNList() throws ETLException;

	/**
	 * CMD_4049_GET_VALID_HOST_LIST に対して要素を持つ ArrayListを返します。
	 * @return CMD_4049_GET_VALID_HOST_LISTに対して要素を持つ ArrayList
	 * @throws ETLException 判定に失敗した場合
	 */
	 protected abstract List getIscsiHostList() throws ETLException;

	/**
	 * 指定したhostrspがホストアフィニティで使用されているhostrspかを返します。hostrspがホストアフィニティで使用されている場合trueを返します。
	 * @param hostrspValue Hostrsp値
	 * @return true:使用されている false:使用されていない
	 * @throws ETLException 判定に失敗した場合
	 */
	protected boolean isUsedInHostAffinity(int hostrspValue) throws ETLException {
		TraceTool.addTraceLog(this, "isUsedInHostAffinity", "Get iSCSI host list.", TraceTool.TRACE_LEVEL_FUNCTION);
		final List iscsiHostList = getIscsiHostList();
		boolean ret = false;
		for(int i=0;i<iscsiHostList.size();++i){
			final ArrayList iscsiHost = (ArrayList)iscsiHostList.get(i);
			// A host counts only if its flag column equals the registered value from
			// getCMD4049IndexFlagRegisted() and its host response number matches, so unregistered
			// entries are ignored.
			final int hostRspNo = ((Integer)iscsiHost.get(getCMD4049IndexIscsiHostResponseNo())).intValue(); 
			if(((Integer)iscsiHost.get(getCMD4049IndexFlag())).intValue()==getCMD4049IndexFlagRegisted()&& hostRspNo==hostrspValue){
				// ホストレスポンスがホストアフィニティで使用されている.
				TraceTool.addTraceLog(this, "isUsedInHostAffinity", "This hostrsp is used in affinity", TraceTool.TRACE_LEVEL_FUNCTION);
				ret = true;
			}// end of if
		}// end of for
		return ret;
	}

	/**
	 * CMD4049GetValidHostのHostRspNoのArrayIndexを返します。(0以上)
	 * @return ArrayIndex
	 * @throws ETLException 判定に失敗した場合
	 */
	 protected abstract int getCMD4049IndexIscsiHostResponseNo() throws ETLException;
	
	/**
	 * CMD4049GetValidHostのFlagのArrayIndexを返します。(0以上)
	 * @return ArrayIndex
	 * @throws ETLException 判定に失敗した場合
	 */
	 protected abstract int getCMD4049IndexFlag() throws ETLException;
	
	/**
	 * CMD4049GetValidHostのFlagの登録済み値を返します。
	 * @return Flag値
	 * @throws ETLException 判定に失敗した場合
	 */
	 protected abstract int getCMD4049IndexFlagRegisted() throws ETLException;

	/**
	 * CMD_#4036_GET_LUN_AFFINITYコマンドのアフィニティーグループNoのArrayIndexを返します。(0以上)
	 * @return ArrayIndex
	 * @throws ETLException 判定に失敗した場合
	 */
	 protected abstract int getCMD4036IndexAffinityGroupNo() throws ETLException;
	
	/**
	 * CMD_#4036_GET_LUN_AFFINITYコマンドのLun変換テーブルNoのArrayIndexを返します。(0以上)
	 * @return ArrayIndex
	 * @throws ETLException 判定に失敗した場合
	 */
	 protected abstract int getCMD4036IndexOluNo() throws ETLException;
	 
	/**
	 * HostTableNoを表示します.
	 * @throws ETLException 表示に失敗した場合
	 */
	 protected abstract void dispHostTableNo() throws ETLException;
	
	 /**
	 * ホストレスポンスインフォメーションクラスを返します.
	 * @param hostrspValue hostrsp
	 * @return クラス
	 * @throws ETLException 判定に失敗した場合
	 */
	 protected HostResponseTable.AbstractRecord getHostResRecord(int hostrspValue) throws ETLException {
		// hostrspの妥当性チェック.
		if( !isValidHostNo(hostrspValue)){
			// An out-of-range number returns null before any device read.
			return null;
		}// end of if

		// ホストレスポンスインフォメーション取得.
		final HostResponseTable.AbstractRecord[] hriList = getHostResponseInfos();
		
		// hostrspが存在しない.
		if( !hriList[hostrspValue].isValid() ){
			// A slot that exists but is not valid also gives null, so callers cannot tell it apart
			// from an out-of-range number.
			return null;
		}// end of if
		
		// Returns the live record from the freshly read array. Each call reads all slots again.
		return hriList[hostrspValue];
	 }
	 /**
	 * CMD_#0062の情報を返します.
	 * @return SubsysModeInfoクラス
	 * @throws ETLException 判定に失敗した場合
	 */
	protected abstract CMD_0062.SubsysModeInfo getSubsysModeInfo()throws ETLException;
	 /**
	 * 表示クラスを返します.
	 * @param info ホストレスポンス情報
	 * @return 表示クラス
	 */
	protected HostResDispInfo getHostResDispInfo(HostResponseTable.AbstractRecord info){
		// Subclasses can override this to return their own HostResDispInfo with different text.
		return new HostResDispInfo(info);
	}
	
	/**
	 * ホストレスポンス情報を表示用の文字列に変換するクラスです。
	 */
	protected class HostResDispInfo {
		/** ホストレスポンス情報 */
		protected HostResponseTable.AbstractRecord hostRspInfo;
 
		/**
		 * コンストラクタです.
		 * @param hostRspInfo HostRespInfo
		 */
		public HostResDispInfo(HostResponseTable.AbstractRecord hostRspInfo) {
			TraceTool.addMethodEntranceLog(this, "HostResDispInfo",new Object[]{hostRspInfo},TraceTool.TRACE_LEVEL_FUNCTION);
			// The record is kept by reference, so each getter reads its current field values when
			// called.
			this.hostRspInfo = hostRspInfo;
			TraceTool.addMethodExitLog(this, "HostResDispInfo", null, TraceTool.TRACE_LEVEL_FUNCTION);
		}
		/**
		 * ホストレスポンス番号を返します.
		 * @return ホストレスポンス番号
		 * @throws ETLException ホストレスポンス番号の取得に失敗した場合
		 */
		public String getNumber() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getNumber",null,TraceTool.TRACE_LEVEL_FUNCTION);
			// The number is shown in decimal exactly as stored in the record.
			final String ret = String.valueOf(hostRspInfo.getHostRespNo());
			TraceTool.addMethodExitLog(this, "getNumber", new Object[]{ret},TraceTool.TRACE_LEVEL_FUNCTION);       
			return ret;
		}		
		/**
		 * ホストレスポンス名を返します.
		 * @return ホストレスポンス名前
		 * @throws ETLException 判定に失敗した場合
		 */
		 public String getName()throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getNumber",null,TraceTool.TRACE_LEVEL_FUNCTION);
			// The display name comes from the record's getDisplayHostRespName, not from the raw
			// stored name.
			String ret = hostRspInfo.getDisplayHostRespName();
			TraceTool.addMethodExitLog(this, "getNumber", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);       
			return ret;
		 }
		 /**
		 * コマンドのタイムアウト時間を返します.
	 	 * @return コマンドのタイムアウト時間
		  * @throws ETLException 判定に失敗した場合
		 */
		 public String getTimeout() throws ETLException{
 			TraceTool.addMethodEntranceLog(this, "getTimeout",null,TraceTool.TRACE_LEVEL_FUNCTION);
			// The timeout is shown in decimal without a unit.
			final String ret = String.valueOf(hostRspInfo.getTimeout());
			TraceTool.addMethodExitLog(this, "getTimeout", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		 }
		 /**
		 * 過負荷時の応答ステータスを返します.
		 * @return 過負荷時の応答ステータス
		 * @throws ETLException 判定に失敗した場合
		 */
		 public String getStatus() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getStatus",null,TraceTool.TRACE_LEVEL_FUNCTION);
			final byte value = hostRspInfo.getStatus();
			String ret;
			
			String compMark="";
			// The subsystem mode is fetched on each call. When isDisableLoadBalance is true, the
			// known status texts get the prefix "[Invalid] ".
			final CMD_0062.SubsysModeInfo subModeInfo = getSubsysModeInfo();
			if( subModeInfo.getMode1().isDisableLoadBalance()){
				compMark="[Invalid] ";
			}// end of if
		
			// 0x01, 0x02 and 0x03 map to Busy, Queue full and Unit attention. Any other byte is
			// logged as a warning and shown as Unknown without the prefix.
			switch(value){
			case 0x01:
				ret = compMark + "Busy";
				break;
			case 0x02:
				ret = compMark + "Queue full";
				break;
			case 0x03:
				ret = compMark + "Unit attention";
				break;
			default:
				TraceTool.addWarningLog(this, "getStatus", "unknown data[" + value + "]");
				ret = "Unknown";
				break;
			}
			TraceTool.addMethodExitLog(this, "getStatus", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		 }
		 /**
		 * Inquiryレスポンス Byte0の設定を返します.
		 * @return Inquiryレスポンス Byte0の設定
		 * @throws ETLException 判定に失敗した場合
		 */
		 public String getInquiry() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getInquiry",null,TraceTool.TRACE_LEVEL_FUNCTION);
			final byte value = hostRspInfo.getInquiry();
			String ret;
			// 0x00 is shown as No conversion and 0x01 as Custom. Anything else is logged and shown
			// as Unknown.
			switch(value){
			case 0x00:
				ret = "No conversion";
				break;
			case 0x01:
				ret = "Custom";
				break;
			default:
				TraceTool.addWarningLog(this, "getInquiry", "unknown data[" + value + "]");
				ret = "Unknown";
				break;
			}
			TraceTool.addMethodExitLog(this, "getInquiry", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		 }
		/**
		 * Inquiry VPD IDタイプを返します.
		 * @return Inquiry VPD IDタイプ
		 * @throws ETLException 判定に失敗した場合
		 */
		 public String getVpd() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "",null,TraceTool.TRACE_LEVEL_FUNCTION);
			final byte value = hostRspInfo.getVpd();
			String ret;
			// 0x01, 0x02 and 0x03 map to Type1, Type1 + Type3 and Type3, and any other byte gives
			// Unknown.
			switch(value){
			case 0x01:
				ret = "Type1";
				break;
			case 0x02:
				ret = "Type1 + Type3";
				break;
			case 0x03:
				ret = "Type3";
				break;
			default:
				TraceTool.addWarningLog(this, "", "unknown data[" + value + "]");
				ret = "Unknown";
				break;
			}
			TraceTool.addMethodExitLog(this, "", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		}
		/**
		 * Inquiry標準データバージョンを返します.
		 * @return Inquiry標準データバージョン
		 * @throws ETLException 判定に失敗した場合
		 */
		public String getVersion() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getVersion",null,TraceTool.TRACE_LEVEL_FUNCTION);
			final byte value = hostRspInfo.getVersion();
			String ret;
			// 0x03, 0x04 and 0x05 map to Version3, Version4 and Version5, and any other byte gives
			// Unknown.
			switch(value){
			case 0x03:
				ret = "Version3";
				break;
			case 0x04:
				ret = "Version4";
				break;
			case 0x05:
				ret = "Version5";
				break;
			default:
				TraceTool.addWarningLog(this, "getVersion", "unknown data[" + value + "]");
				ret = "Unknown";
				break;
			}
			TraceTool.addMethodExitLog(this, "getVersion", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		 }
		 /**
		 * コンフリクトを返します.
		 * @return コンフリクト
		 * @throws ETLException 判定に失敗した場合
		 */
		 public String getConflict() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getConflict",null,TraceTool.TRACE_LEVEL_FUNCTION);
			// The text depends only on the record's isConflict, with Normal response as the
			// fallback.
			String ret = "Normal response";
			if( hostRspInfo.isConflict()){
				ret = "Conflict response";
			}
			TraceTool.addMethodExitLog(this, "getConflict", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		 }
		/**
		 * ホストを返します.
		 * @return ホスト
		 * @throws ETLException 判定に失敗した場合
		 */
		 public String getHost() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getHost",null,TraceTool.TRACE_LEVEL_FUNCTION);
			// The host mode text comes straight from the record, so its wording is defined there,
			// not here.
			String ret = hostRspInfo.getDisplayHostMode();
			TraceTool.addMethodExitLog(this, "getHost", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		 }
		/**
		 * 非対称/対称論理ユニットアクセスの設定を返します.
		 * @return 非対称/対称論理ユニットアクセスの設定
		 * @throws ETLException 判定に失敗した場合
		 */
		 public String getSymmetric() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getSymmetric",null,TraceTool.TRACE_LEVEL_FUNCTION);
			// When isSymmetric is true the text is Active/Active, otherwise Active/Passive.
			String ret = "Active/Passive";
			if( hostRspInfo.isSymmetric()){
				ret = "Active/Active";
			}// end of if
			TraceTool.addMethodExitLog(this, "getSymmetric", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		 }
		 /**
		 * ボリュームマッピング変更時の通知設定を返します.
		 * @return ボリュームマッピング変更時の通知設定
		 * @throws ETLException 判定に失敗した場合
		 */
		 public String getLunChange() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getLunChange",null,TraceTool.TRACE_LEVEL_FUNCTION);
			// When isLunChange is true the text is Report, otherwise Do not report.
			String ret = "Do not report";
			if( hostRspInfo.isLunChange()){
				ret = "Report";
			}
			TraceTool.addMethodExitLog(this, "getLunChange", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		 }
		 /**
		 * ボリューム容量拡張時の通知設定を返します.
		 * @return ボリューム容量拡張時の通知設定
		 * @throws ETLException 判定に失敗した場合
		 */
		 public String getLunExpand() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getLunExpand",null,TraceTool.TRACE_LEVEL_FUNCTION);
			// When isLunExpand is true the text is Report, otherwise Do not report.
			String ret = "Do not report";
			if( hostRspInfo.isLunExpand()){
				ret = "Report";
			}
			TraceTool.addMethodExitLog(this, "getLunExpand", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		 }
		 /**
		 * ベンダー固有センスコードの通知設定を返します.
		 * @return ベンダー固有センスコードの通知設定
		 * @throws ETLException 判定に失敗した場合
		 */
		 public String getUnique() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getUnique",null,TraceTool.TRACE_LEVEL_FUNCTION);
			// The text follows the record's isUnique. The inverted bit written by setUnique is
			// left for the record to interpret.
			String ret = "Do not report";
			if( hostRspInfo.isUnique()){
				ret = "Report";
			}
			TraceTool.addMethodExitLog(this, "getUnique", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		 }
		 /**
		 * センスコード変換の設定値を返します.
		 * @return センスコード変換の設定値
		 * @throws ETLException 判定に失敗した場合
		 */
		 public String getConversion() throws ETLException{
			TraceTool.addMethodEntranceLog(this, "getConversion",null,TraceTool.TRACE_LEVEL_FUNCTION);
			// 0x00, 0x01 and 0x02 map to fixed texts. Unlike the other getters, any other value is
			// shown as Custom and no warning is logged.
			final int value = hostRspInfo.getConversion();
			String ret;
			switch(value){
			case 0x00:
				 ret = "No conversion";
			break;
			case 0x01:
				ret = "Linux recommended";
			break;
			case 0x02:
				ret = "Windows (ETERNUS MPD not used) recommended";
			break;
			default:
				ret = "Custom";
			break;
			}
			TraceTool.addMethodExitLog(this, "getConversion", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
			return ret;
		 }
	}// end of HostResDispInfo
	
}
