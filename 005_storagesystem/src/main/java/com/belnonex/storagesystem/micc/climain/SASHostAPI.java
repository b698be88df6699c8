/*
 * Runs the SASHost subcommands of the configuration CLI. execAPI matches the parsed action and
 * sub-action, then dispatches to one handler that reads named parameters, calls the matching
 * SASHostFunction method and prints the result through SimpleView. Add and set turn parallel
 * parameter lists into one SASHost object per position, after checking each list's length against
 * the parameter that drives the loop. Every handler brackets its work with StxsLogManager start
 * and end calls on a MethodName. The configuration-changing actions and both retrieve views run
 * between lock() and unlock(), while the plain list view runs without the lock.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveSASLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SASHostLegacy;
import com.belnonex.storagesystem.micc.data.view.RetrieveSASHostView;
import com.belnonex.storagesystem.micc.data.view.SASHostLegacyView;
import com.belnonex.storagesystem.micc.data.view.SASHostSearchView;
import com.belnonex.storagesystem.micc.data.view.SASHostView;
import com.belnonex.storagesystem.micc.func.SASHostFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * クラス構成
 ***************************
 * クラス名 : SASHostAPI
 * 親クラス : FunctionAPI
 ***************************
 *
 * <p>SASHost(SAS ホスト)のメインAPI</p>
 */
public class SASHostAPI extends FunctionAPI {
	/** 結果表示用のデータ名. */
	public static final String DATA_NAME = "Num";

	/**
	 * SASHostAPIのコンストラクタ.
	 *
	 * @param commandLine コマンド文字列
	 * @param micc Miccオブジェクト
	 */
	public SASHostAPI(CommandLine commandLine, Micc micc) {
		super(commandLine, micc);
	}

	/**
	 * SASHost(SAS ホスト) API実行メソッド.
	 *
	 * @param micc Miccオブジェクト
	 * @throws ETLException 1つでも失敗操作があればthrow
	 */
	@Override
	public void execAPI(Micc micc) throws ETLException {
		//Function関数取得
		SASHostFunction function = micc.getSASHostFunction();
		// Each branch pairs the action letter with a sub-action string, and the empty string
		// selects the bare action, so "v" with "" and "v" with "retrieve" are separate branches.
		// Any pairing not listed here falls through to invalidAction().
		if (isAction("a", "")) {									// micconf a SASHost
			// Add, set and delete change configuration, so each runs between lock() and unlock().
			lock();
			add(function);
			unlock();
		} else if (isAction("s", "")) {								// micconf s SASHost
			lock();
			set(function);
			unlock();
		} else if (isAction("d", "")) {								// micconf d SASHost
			lock();
			delete(function);
			unlock();
		} else if (isAction("v", "")) {									// micconf v SASHost
			// The plain list view takes no lock, and the device's isNOrca flag decides which of
			// two column layouts is printed.
			visible(function, micc.getDevice().isNOrca());
		} else if (isAction("v", "retrieve")) {							// micconf v SASHost retrieve
			// Unlike the plain list view, both retrieve views take the lock before querying.
			lock();
			visibleRetrieve(function);
			unlock();
		} else if (isAction("v", "retrieveall")) {						// micconf v SASHost retrieveall
			lock();
			visibleRetrieveAll(function);
			unlock();
		} else {
			invalidAction();
		}
	}

	/**
	 * micconf a SASHost
	 *
	 * @param function SASHost(SAS ホスト)関数
	 * @throws ETLException 失敗があればthrow
	 */
	private void add(SASHostFunction function) throws ETLException {
		// The same MethodName is passed to both start and end, so the two log entries name the
		// same handler.
		MethodName name = new MethodName(this.getClass(), "add");
		StxsLogManager stxsLog = StxsLogManager.getInstance();
		stxsLog.start(name);

		// addr drives the loop. name and hostrsp are optional, and when they are omitted
		// getParameter gives null and the matching field is never set on any SASHost.
		ParameterCom paramAddr = getParameter("addr");
		ParameterCom paramName = getParameter("name");
		ParameterCom paramHres = getParameter("hostrsp");

		//パラメータ数チェック addr/nameは1個入力しているのに、hrspは2個以上入力するとエラー
		int addrSize = paramAddr.size();
		String addrName = paramAddr.getName();
		if (paramName != null) {
			int nameSize = paramName.size();
			//nameを入力しなかった場合のnameArrayのサイズは0となる。よって、例外発生条件に合致させるために、nameSizeを1とみなす
			if (nameSize == 0) {
				nameSize = 1;
			}
			// Both optional lists are checked against addr's count before any SASHost is built, so
			// a size mismatch reported by checkSize stops the command before function.add is
			// reached.
			checkSize(addrName, addrSize, paramName.getName(), nameSize);
		}
		if (paramHres != null) {
			checkSize(addrName, addrSize, paramHres.getName(), paramHres.size());
		}

		// SASHostオブジェクトリスト作成
		List<SASHost> infoDatas = new ArrayList<>();
		// Position i of every list forms host i. For example, addr=a1,a2 name=n1,n2 yields two
		// SASHost objects, (a1,n1) and (a2,n2).
		for (int index = 0; index < addrSize; index++) {
			SASHost sasHost = new SASHost();
			sasHost.setWwn((Wwn) paramAddr.getParamValue(index));
			if (paramName != null) {
				// A null value, permitted by setAllowNull on name, is stored as an empty string.
				// When name is absent altogether, setName is not called at all.
				if (paramName.getParamValue(index) != null) {
					sasHost.setName((String) paramName.getParamValue(index));
				} else {
					sasHost.setName("");
				}
			}
			if (paramHres != null) {
				// hostrsp values are read as PositiveInt through the positional getter, the same
				// getter set uses for host_no.
				sasHost.setHostResponseNo(paramHres.getParamValuePositiveInt(index));
			}

			infoDatas.add(sasHost);
		}
		// micconf add  a
		List<PositiveInt> positiveIntPH = function.add(infoDatas);
		if (isResult()) {
			List<String> viewPH = new ArrayList<>();
			// Each returned PositiveInt is turned into its string form and listed under the
			// DATA_NAME heading.
			for (PositiveInt target : positiveIntPH) {
				viewPH.add(target.toString());
			}
			SimpleView view = new SimpleView();
			view.showList(DATA_NAME, viewPH);
		}

		stxsLog.end(name);
	}

	/**
	 * micconf s SASHost
	 *
	 * @param function SASHost(SAS ホスト)関数
	 * @throws ETLException 失敗があればthrow
	 */
	private void set(SASHostFunction function) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "set");
		StxsLogManager stxsLog = StxsLogManager.getInstance();
		stxsLog.start(name);

		// host_no is the required list that drives set, and each of the three optional lists is
		// checked against its count.
		ParameterCom paramPort = getParameter("host_no");
		ParameterCom paramAddr = getParameter("addr");
		ParameterCom paramName = getParameter("name");
		ParameterCom paramHres = getParameter("hostrsp");

		int portSize = paramPort.size();
		String portName = paramPort.getName();
		// Unlike add, addr is optional here; when it is absent, setWwn is not called on any
		// SASHost.
		if (paramAddr != null) {
			checkSize(portName, portSize, paramAddr.getName(), paramAddr.size());
		}
		if (paramName != null) {
			int nameSize = paramName.size();
			//nameを入力しなかった場合のnameArrayのサイズは0となる。よって、例外発生条件に合致させるために、nameSizeを1とみなす
			if (nameSize == 0) {
				nameSize = 1;
			}
			checkSize(portName, portSize, paramName.getName(), nameSize);
		}
		if (paramHres != null) {
			checkSize(portName, portSize, paramHres.getName(), paramHres.size());
		}

		// SASHostオブジェクトリスト作成
		List<SASHost> infoDatas = new ArrayList<>();
		for (int index = 0; index < portSize; index++) {
			SASHost sasHost = new SASHost();
			// Each SASHost is keyed by its host number, and only parameters present on the command
			// line are copied onto it.
			sasHost.setHostNo(paramPort.getParamValuePositiveInt(index));
			if (paramAddr != null) {
				sasHost.setWwn((Wwn) paramAddr.getParamValue(index));
			}
			if (paramName != null) {
				if (paramName.getParamValue(index) != null) {
					sasHost.setName((String) paramName.getParamValue(index));
				} else {
					sasHost.setName("");
				}
			}
			if (paramHres != null) {
				sasHost.setHostResponseNo(paramHres.getParamValuePositiveInt(index));
			}
			infoDatas.add(sasHost);
		}

		// micconf set s
		function.set(infoDatas);
		stxsLog.end(name);
	}

	/**
	 * micconf d SASHost.
	 *
	 * @param function SASHostFunction関数
	 * @throws ETLException 失敗があればthrow
	 */
	private void delete(SASHostFunction function) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "delete");
		StxsLogManager stxsLog = StxsLogManager.getInstance();
		stxsLog.start(name);

		// The host_no values are read as one array and passed in a single delete call.
		ParameterCom portParam = getParameter("host_no");
		// micconf delete d
		function.delete(portParam.getParamValueArrayPositiveInt());

		stxsLog.end(name);
	}

	/**
	 * micconf v SASHost.
	 *
	 * @param function SASHostFunction関数
	 * @param isNOrca Nシリーズ、ORCAの場合true、それ以外はfalse
	 * @throws ETLException 失敗があればthrow
	 */
	private void visible(SASHostFunction function, boolean isNOrca) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "visible");
		StxsLogManager stxsLog = StxsLogManager.getInstance();
		stxsLog.start(name);

		// micconf v SASHost でAPI呼び出し
		List<SASHostLegacy> infoDatas = function.visibleLegacy();
		if (infoDatas == null) {
			throw MsgCode2Exception.internalError("SAS host data is NULL", name);
		}
		if (isNOrca) {
			showSASHostLegacyList(infoDatas);
		} else {
			showSASHostList(infoDatas);
		}

		stxsLog.end(name);
	}

	/**
	 * SASHost(出力用)情報取得（Nシリーズ, ORCAシリーズ以外）.
	 *
	 * @param infoDatas SASHost情報
	 */
	private void showSASHostList(List<SASHostLegacy> infoDatas) {
		// 表示情報設定
		List<SASHostView> viewInfoList = new ArrayList<>();

		// One SASHostView is built per record, in the order the function returned them.
		for (SASHostLegacy data : infoDatas) {
			SASHostView view = new SASHostView(data);
			viewInfoList.add(view);
		}

		SimpleView sasHostView = new SimpleView();
		// An empty list still prints the column header, taken from a view built with no data.
		if (!viewInfoList.isEmpty()) {
			sasHostView.showList(viewInfoList, this.getViewMode());
		} else {		// 対象が見つかつからない場合のヘッダ出力
			sasHostView.showHeader(new SASHostView(), this.getViewMode());
		}
	}

	/**
	 * SASHost(出力用)情報取得（Nシリーズ, ORCAシリーズ）.
	 *
	 * @param infoDatas SASHost情報
	 */
	private void showSASHostLegacyList(List<SASHostLegacy> infoDatas) {

		// 表示情報設定
		List<SASHostLegacyView> viewInfoList = new ArrayList<>();

		for (SASHostLegacy data : infoDatas) {
			// Same steps as showSASHostList, but using the SASHostLegacyView columns.
			SASHostLegacyView view = new SASHostLegacyView(data);
			viewInfoList.add(view);
		}

		SimpleView sasHostView = new SimpleView();
		if (!viewInfoList.isEmpty()) {
			sasHostView.showList(viewInfoList, this.getViewMode());
		} else {		// 対象が見つかかなかった場合のヘッダ出力
			sasHostView.showHeader(new SASHostLegacyView(), this.getViewMode());
		}
	}

	/**
	 * micconf v SASHost retrieve
	 * 未登録SAS WWNリスト情報取得（retrieve）のVIEW出力.
	 *
	 * @param function SASHostFunction関数
	 * @throws ETLException 1つでも失敗操作があればthrow
	 */
	private void visibleRetrieve(SASHostFunction function) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "visibleRetrieve");
		StxsLogManager stxsLog = StxsLogManager.getInstance();
		stxsLog.start(name);

		// port is required by the definition, so its value is read without a null check and cast
		// to PortID.
		ParameterCom portParam = getParameter("port");
		// micconf v SASHost retrieve
		List<Wwn> infoDatas = function.visibleRetrieve((PortID) portParam.getParamValue());
		if (infoDatas == null) {
			throw MsgCode2Exception.internalError("SAS host data is NULL", name);
		}
		showSearchedSASHost(infoDatas);

		stxsLog.end(name);
	}

	/**
	 * SearchedSASHost(出力用)情報取得.
	 *
	 * @param infoDatas SASHost retrieve情報
	 */
	private void showSearchedSASHost(List<Wwn> infoDatas) {

		// 表示情報設定
		List<SASHostSearchView> viewInfoList = new ArrayList<>();

		for (Wwn data : infoDatas) {
			// Each bare Wwn is wrapped in RetrieveSASLegacy.WwnLegacy, the form SASHostSearchView
			// is built from.
			SASHostSearchView view = new SASHostSearchView(new RetrieveSASLegacy.WwnLegacy(data));
			viewInfoList.add(view);
		}

		SimpleView sasHostView = new SimpleView();
		if (!viewInfoList.isEmpty()) {
			sasHostView.showList(viewInfoList, this.getViewMode());
		} else {		// 対象が1つも見つからない場合のヘッダ出力
			sasHostView.showHeader(new SASHostSearchView(), this.getViewMode());
		}
	}

	/***************************
	 *  retrieve all をする場合ここからのメソッドを使用
	 ***************************/
	/**
	 * micconf v SASHost retrieveall
	 * 未登録SAS WWNリスト情報取得（retrieveall）のVIEW出力.
	 *
	 * @param function SASHostFunction関数
	 * @throws ETLException 1つでも失敗操作があればthrow
	 */
	private void visibleRetrieveAll(SASHostFunction function) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "visibleRetrieveAll");
		StxsLogManager stxsLog = StxsLogManager.getInstance();
		stxsLog.start(name);

		// micconf v SASHost retrieveall
		List<RetrieveSASLegacy> infoDatas = function.visibleRetrieveAllLegacy();
		// A null list is an internal error, while an empty list falls through and prints only the
		// header.
		if (infoDatas == null) {
			throw MsgCode2Exception.internalError("SAS host data is NULL", name);
		}
		showAllRetrieveSASHost(infoDatas);

		stxsLog.end(name);
	}

	/**
	 * AllRetrieveSASHost(出力用)情報取得.
	 *
	 * @param infoDatas SASHost retrieve情報
	 */
	private void showAllRetrieveSASHost(List<RetrieveSASLegacy> infoDatas) {

		SimpleView sasHostView = new SimpleView();
		// Both null and empty input take the header-only branch.
		if ((infoDatas != null) && !infoDatas.isEmpty()) {
			// 表示情報設定
			List<RetrieveSASHostView> viewInfoList = new ArrayList<>();

			for (RetrieveSASLegacy data : infoDatas) {
				RetrieveSASHostView view = new RetrieveSASHostView(data);
				viewInfoList.add(view);
			}

			sasHostView.showList(viewInfoList, this.getViewMode());
		} else {		// 対象が1つも見つからない場合のヘッダ出力
			sasHostView.showHeader(new RetrieveSASHostView(), this.getViewMode());
		}
	}
}
