/*
 * Declares the SASHost function of the configuration command. The class annotations tie it to the
 * command and function name, init registers one Action per supported operation, and getFunctionAPI
 * hands each command line to a new SASHostAPI. Each Action carries a usage subtitle and syntax
 * note, plus ParameterDefs whose flags (required, multi-value, range, null allowed) set what the
 * parser accepts. The action and sub-action names created here are the ones SASHostAPI tests in
 * execAPI, so the two must be kept in step.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * クラス構成
 ***************************
 * クラス名 : SASHostDef
 * 親クラス : FunctionDef
 ***************************
 *
 * <p>SASHost(SAS ホスト)のDefinition</p>
 *
 */
@Command(command = CommandName.Configuration)
@Function(name = "SASHost")
public class SASHostDef extends FunctionDef {

	@Override
	public void init() {
		// Registers six actions in total: add, set, delete and three view forms.
		add();
		set();
		delete();
		visible();
		visibleRetrieve();
		visibleRetrieveAll();
	}

	@Override
	public FunctionAPI getFunctionAPI(CommandLine commandLine, Micc micc) {
		// Returns a new SASHostAPI bound to this command line and Micc.
		return new SASHostAPI(commandLine, micc);
	}

	/**
	 * micconf a SASHost.
	 */
	private void add() {
		Usage usage = new Usage();
		final String subTitle = "Registering SAS hosts";
		// The note is only the help syntax; the parameters actually accepted are the ParameterDefs
		// added below.
		final String note = "-i address [-S] -a -p addr=xxx[,...] [name=xxx[,...]] [hostrsp={n|n:m}[,...]] [-o [result]]";
		usage.setUsage(subTitle, note);

		//addオプション用パラメータの設定
		ParameterDef paramAddr = new ParameterDef("addr", ParameterDef.Type.WWN);
		// addr is the only required parameter and drives the per-host loop in SASHostAPI.add.
		// Allowing multiple values lets one command register several hosts.
		paramAddr.setRequired();
		paramAddr.setAllowMultiValue();
		ParameterDef paramName = new ParameterDef("name", ParameterDef.Type.STRING);
		paramName.setAllowMultiValue();
		// setAllowNull lets a name position be empty, and SASHostAPI stores such a value as an
		// empty string.
		paramName.setAllowNull();
		ParameterDef paramHres = new ParameterDef("hostrsp", ParameterDef.Type.POSITIVEINT);
		// hostrsp accepts a number or an n:m range, matching the {n|n:m} form in the note.
		paramHres.setAllowRangeValue();

		// add Action
		Action action = Action.createAddAction();
		// enableResult allows the result option, which makes SASHostAPI.add print the returned
		// numbers.
		action.enableResult();
		action.setUsage(usage);
		action.addParamDefs(paramAddr, paramName, paramHres);
		addAction(action);
	}

	/**
	 * micconf s SASHost.
	 */
	private void set() {
		Usage usage = new Usage();
		final String subTitle = "Changing SAS hosts";
		final String note = "-i address [-S] -s -p host_no={n|n:m}[,...] [addr=xxx[,...]] [name=xxx[,...]] "
				+ "[hostrsp={n|n:m}[,...]] [-o]";
		usage.setUsage(subTitle, note);

		//setオプション用パラメータの設定
		ParameterDef paramPort = new ParameterDef("host_no", ParameterDef.Type.POSITIVEINT);
		// host_no is required and may be a range. It is the count that every other set parameter
		// is checked against.
		paramPort.setRequired();
		paramPort.setAllowRangeValue();
		// addr is optional here, unlike in add.
		ParameterDef paramAddr = new ParameterDef("addr", ParameterDef.Type.WWN);
		paramAddr.setAllowMultiValue();
		ParameterDef paramName = new ParameterDef("name", ParameterDef.Type.STRING);
		paramName.setAllowMultiValue();
		paramName.setAllowNull();
		ParameterDef paramHres = new ParameterDef("hostrsp", ParameterDef.Type.POSITIVEINT);
		paramHres.setAllowRangeValue();

		// set Action
		Action action = Action.createSetAction();
		action.setUsage(usage);
		action.addParamDefs(paramPort, paramAddr, paramName, paramHres);
		addAction(action);
	}

	/**
	 * micconf d SASHost.
	 */
	private void delete() {
		Usage usage = new Usage();
		final String subTitle = "Deleting SAS hosts";
		final String note = "-i address [-S] -d -p host_no={n|n:m}[,...] [-o]";
		usage.setUsage(subTitle, note);

		//deleteオプション用パラメータの設定
		ParameterDef paramPort = new ParameterDef("host_no", ParameterDef.Type.POSITIVEINT);
		paramPort.setRequired();
		paramPort.setAllowRangeValue();

		// delete Action
		Action action = Action.createDelAction();
		action.setUsage(usage);
		action.addParamDef(paramPort);
		addAction(action);
	}

	/**
	 * micconf v SASHost.
	 */
	private void visible() {
		Usage usage = new Usage();
		final String subTitle = "Displaying a SAS host list";
		final String note = "-i address [-S] -v [-o] [-f csv]";
		usage.setUsage(subTitle, note);

		// SASHost view Action
		Action action = Action.createViewAction();
		// enableCsv permits the -f csv output form shown in the note.
		action.enableCsv();
		action.setUsage(usage);
		addAction(action);
	}

	/**
	 * micconf v SASHost retrieve.
	 */
	private void visibleRetrieve() {
		Usage usage = new Usage();
		final String subTitle = "Displaying acquired information of SAS hosts";
		final String note = "-i address [-S] -v retrieve -p port=xx [-o] [-f csv]";
		usage.setUsage(subTitle, note);

		//viewオプション用パラメータ設定
		ParameterDef paramPort = new ParameterDef("port", ParameterDef.Type.PORTID);
		// port is required, so SASHostAPI.visibleRetrieve reads it without a null check.
		paramPort.setRequired();

		//viewオプション retrieve用Action設定
		Action action = Action.createViewAction("retrieve");
		action.enableCsv();
		action.setUsage(usage);
		action.addParamDef(paramPort);
		addAction(action);
	}

	/**
	 * micconf v SASHost retrieveall.
	 */
	private void visibleRetrieveAll() {

		Usage usage = new Usage();
		final String subTitle = "Displaying acquired information of All SAS hosts";
		final String note = "-i address [-S] -v retrieveall [-o] [-f csv]";
		usage.setUsage(subTitle, note);
		// setExpose(false) marks this usage as not exposed, while the action itself is still
		// registered below.
		usage.setExpose(false);

		//viewオプション retrieveall用Action設定
		Action action = Action.createViewAction("retrieveall");
		action.enableCsv();
		action.setUsage(usage);
		addAction(action);
	}
}
