/*
 * Runs the SASPort subcommands. execAPI picks set, the list view or the detail view from the
 * action and sub-action, and calls the matching SASPortFunction method. set builds a single
 * SASPort from the required port and whichever optional settings were given, and it is the only
 * branch wrapped in lock() and unlock(). The two views fetch legacy records and render them
 * through SimpleView, as a table for the list and as one record for detail. Each handler logs its
 * start and end through StxsLogManager.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.SASTransferRate;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.data.legacy.SASPortLegacy;
import com.belnonex.storagesystem.micc.data.view.SASPortLegacyListView;
import com.belnonex.storagesystem.micc.data.view.SASPortLegacyView;
import com.belnonex.storagesystem.micc.func.SASPortFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * クラス構成
 ***************************
 * クラス名 : SASPortAPI
 * 親クラス : FunctionAPI
 ***************************
 *
 * <p>SASPort(SASポート)のメインAPI</p>
 */
public class SASPortAPI extends FunctionAPI {

	/**
	 * SASPortAPIのコンストラクタ.
	 *
	 * @param commandLine コマンド文字列
	 * @param micc        Miccオブジェクト
	 */
	public SASPortAPI(CommandLine commandLine, Micc micc) {
		super(commandLine, micc);
	}

	/**
	 * SASPort(SASポート) API実行メソッド.
	 *
	 * @param micc Miccオブジェクト
	 * @throws ETLException 1つでも失敗操作があればthrow
	 */
	@Override
	public void execAPI(Micc micc) throws ETLException {
		//Function関数取得
		SASPortFunction function = micc.getSASPortFunction();
		// Only set changes configuration and takes the lock; both views run without it.
		if (isAction("s", "")) {                                // micconf s SASPort
			lock();
			set(function);
			unlock();
		} else if (isAction("v", "")) {                            // micconf v SASPort
			visible(function);
		} else if (isAction("v", "detail")) {                    // micconf v SASPort detail
			visibleDetail(function);
		} else {
			invalidAction();
		}
	}

	/**
	 * micconf s SASPort. host 接続情報の変更
	 *
	 * @param function SASPort(SASポート)関数
	 * @throws ETLException 失敗があればthrow
	 */
	private void set(SASPortFunction function) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "set");
		StxsLogManager stxsLog = StxsLogManager.getInstance();
		stxsLog.start(name);

		// port is required by SASPortDef. The five other settings are optional and come back null
		// when not given.
		ParameterCom paramPort = getParameter("port");
		ParameterCom paramAffinity = getParameter("affinity");
		ParameterCom paramHostRes = getParameter("hostrsp");
		ParameterCom paramScope = getParameter("scope");
		ParameterCom paramChipRst = getParameter("chiprst");
		ParameterCom paramRate = getParameter("rate");

		SASPort sasPort = new SASPort();
		// Only settings present on the command line are copied, so this method leaves the fields
		// for omitted options untouched.
		sasPort.setPortId((PortID) paramPort.getParamValue());
		if (paramAffinity != null) {
			sasPort.setAffinityMode((OnOff) paramAffinity.getParamValue());
		}
		if (paramHostRes != null) {
			// hostrsp here is a single number, with no multi-value or range in the definition, so
			// it is read with the non-indexed getter.
			sasPort.setHostResponseNo(paramHostRes.getParamValuePositiveInt());
		}
		if (paramScope != null) {
			sasPort.setResetScope((ResetScope) paramScope.getParamValue());
		}
		if (paramChipRst != null) {
			sasPort.setChipReset((OnOff) paramChipRst.getParamValue());
		}
		if (paramRate != null) {
			sasPort.setTransferRate((SASTransferRate) paramRate.getParamValue());
		}

		// set 処理
		function.set(sasPort);

		stxsLog.end(name);
	}

	/**
	 * micconf v SASPort.
	 *
	 * @param function SASPort(SASポート)関数
	 * @throws ETLException 失敗があればthrow
	 */
	private void visible(SASPortFunction function) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "visible");
		StxsLogManager stxsLog = StxsLogManager.getInstance();
		stxsLog.start(name);

		// micconf v SASPort でAPI呼び出し
		List<SASPortLegacy> infoDatas = function.visibleLegacy();
		// The list is passed straight to the table builder.
		showSASPortLegacyList(infoDatas);

		stxsLog.end(name);
	}

	/**
	 * SASPortLegacy(出力用)情報取得.
	 *
	 * @param infoDatas SASPortLegacy情報
	 */
	private void showSASPortLegacyList(List<SASPortLegacy> infoDatas) {
		// 表示情報設定
		List<SASPortLegacyListView> viewInfoList = new ArrayList<>();

		for (SASPortLegacy data : infoDatas) {
			SASPortLegacyListView view = new SASPortLegacyListView(data);
			viewInfoList.add(view);
		}

		SimpleView portView = new SimpleView();
		// An empty list still prints the column header, taken from a view built with no data.
		if (!viewInfoList.isEmpty()) {
			portView.showList(viewInfoList, this.getViewMode());
		} else {        // 対象が見つかつからない場合のヘッダ出力
			portView.showHeader(new SASPortLegacyListView(), this.getViewMode());
		}
	}

	/**
	 * micconf v SASPort detail.
	 *
	 * @param function SASPort(SASポート)関数
	 * @throws ETLException 失敗があればthrow
	 */
	private void visibleDetail(SASPortFunction function) throws ETLException {
		MethodName name = new MethodName(this.getClass(), "visibleDetail");
		StxsLogManager stxsLog = StxsLogManager.getInstance();
		stxsLog.start(name);

		ParameterCom paramPort = getParameter("port");
		// micconf v SASPort detail
		SASPortLegacy infoData = function.visibleDetailLegacy((PortID) paramPort.getParamValue());
		showSASPortLegacyDetail(infoData);

		stxsLog.end(name);
	}

	/**
	 * SASPortLegacy(出力用)情報取得.
	 *
	 * @param infoData SASPortLegacy情報
	 */
	private void showSASPortLegacyDetail(SASPortLegacy infoData) {
		SASPortLegacyView view = new SASPortLegacyView(infoData);

		SimpleView portView = new SimpleView();
		// showDetail renders one record rather than a table, in the view mode chosen on the
		// command line.
		portView.showDetail(view, this.getViewMode());
	}
}
