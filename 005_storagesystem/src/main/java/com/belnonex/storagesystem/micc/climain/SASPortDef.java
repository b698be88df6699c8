/*
 * Declares the SASPort function of the configuration command and registers three actions: set, the
 * plain list view and the detail view. Each Action pairs a usage text with ParameterDefs that
 * define what the parser accepts. getFunctionAPI returns a SASPortAPI that dispatches on the same
 * action names. set and detail both require a single port value.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * クラス構成
 ***************************
 * クラス名 : SASPortDef
 * 親クラス : FunctionDef
 ***************************
 *
 * <p>SASPort(SASポート)のDefinition</p>
 */
@Command(command = CommandName.Configuration)
@Function(name = "SASPort")
public class SASPortDef extends FunctionDef {

	@Override
	public void init() {
		set();
		visible();
		visibleDetail();
	}

	@Override
	public FunctionAPI getFunctionAPI(CommandLine commandLine, Micc micc) {
		return new SASPortAPI(commandLine, micc);
	}

	/**
	 * micconf s SASPort.
	 */
	private void set() {
		Usage usage = new Usage();
		final String subTitle = "Setting the host connection information for SAS ports";
		final String note = "-i address [-S] -s -p port=xx [affinity={on|off}] [hostrsp=n] [scope={itl|tl}] "
				+ "[chiprst={on|off}] [rate=xxx] [-o]";
		usage.setUsage(subTitle, note);

		//setオプション用パラメータの設定
		ParameterDef paramPort = new ParameterDef("port", ParameterDef.Type.PORTID);
		// Only port is required, and each setting takes a single value, so one command changes one
		// port.
		paramPort.setRequired();
		// Each ParameterDef type (ONOFF, RESETSCOPE, SASTRANSFERRATE) determines the value class
		// that SASPortAPI.set later casts to.
		ParameterDef paramAffinity = new ParameterDef("affinity", ParameterDef.Type.ONOFF);
		ParameterDef paramHostRes = new ParameterDef("hostrsp", ParameterDef.Type.POSITIVEINT);
		ParameterDef paramScope = new ParameterDef("scope", ParameterDef.Type.RESETSCOPE);
		ParameterDef paramChipRst = new ParameterDef("chiprst", ParameterDef.Type.ONOFF);
		ParameterDef paramRate = new ParameterDef("rate", ParameterDef.Type.SASTRANSFERRATE);

		// set Action
		Action action = Action.createSetAction();
		action.setUsage(usage);
		action.addParamDefs(paramPort, paramAffinity, paramHostRes, paramScope, paramChipRst, paramRate);
		addAction(action);
	}

	/**
	 * micconf v SASPort.
	 */
	private void visible() {
		Usage usage = new Usage();
		final String subTitle = "Displaying a SAS port list";
		final String note = "-i address [-S] -v [-o] [-f csv]";
		usage.setUsage(subTitle, note);

		//viewオプション用Action設定
		Action action = Action.createViewAction();
		// enableCsv permits the -f csv output form shown in the note.
		action.enableCsv();
		action.setUsage(usage);
		addAction(action);
	}

	/**
	 * micconf v SASPort detail.
	 */
	private void visibleDetail() {
		Usage usage = new Usage();
		final String subTitle = "Displaying SAS port information";
		final String note = "-i address [-S] -v detail -p port=xx [-o] [-f csv]";
		usage.setUsage(subTitle, note);

		//detailオプション用パラメータ設定
		ParameterDef paramPort = new ParameterDef("port", ParameterDef.Type.PORTID);
		paramPort.setRequired();

		//detailオプション 用Action設定
		Action action = Action.createViewAction("detail");
		action.enableCsv();
		action.setUsage(usage);
		action.addParamDef(paramPort);
		addAction(action);
	}

}
