/*
 * Defines the HostWWN configuration command by registering six actions: add, set, delete, plain
 * list, retrieve by port, and retrieve all. Each helper builds a Usage and the ParameterDef
 * objects for one action and registers it with addAction. HostWWNAPI, returned by getFunctionAPI,
 * reads these same parameter keys and checks their counts against each other. The multi-value and
 * range flags set here decide whether a key may carry the lists that the API pairs by index.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command(command = CommandName.Configuration)
@Function(name = "HostWWN")
public class HostWWNDef extends FunctionDef {

	/**
	 * Registers the six HostWWN actions in one pass. Each helper is independent of the others.
	 */
	@Override
	public void init() {
		add();
		set();
		delete();
		visible();
		visibleRetrieve();
        visibleRetrieveAll();
	}

	/**
	 * Returns a new HostWWNAPI that executes whichever of these actions the command line selects.
	 */
	@Override
	public FunctionAPI getFunctionAPI(CommandLine cmd, Micc micc) {
		return new HostWWNAPI(cmd, micc);
	}

	/**
	 * user IF definition for HostWWN -a
	 */
	private void add() {
		Action action;
		ParameterDef wwnParam;
		ParameterDef nameParam;
		ParameterDef hostrspParam;
		Usage usage;

		usage = new Usage();
		usage.setUsage("Registering connection destination WWNs",
				"-i address [-S] -a -p wwn=xxx[,...] [name=xxx[,...]] [hostrsp={n|n:m}[,...]] [-o [result]]");

		// wwn is the only required key for -a and may list several values. HostWWNAPI.add pairs
		// name and hostrsp values with the WWNs by position.
		wwnParam = new ParameterDef("wwn", ParameterDef.Type.WWN);
		wwnParam.setRequired();
		wwnParam.setAllowMultiValue();
		nameParam = new ParameterDef("name", ParameterDef.Type.STRING);
		nameParam.setAllowNull();
		nameParam.setAllowMultiValue();
		hostrspParam = new ParameterDef("hostrsp", ParameterDef.Type.POSITIVEINT);
		hostrspParam.setAllowRangeValue();

		action = Action.createAddAction();
		action.disableApi();
		// enableResult backs "-o result", which makes HostWWNAPI print the newly assigned host
		// numbers.
		action.enableResult();
		action.setUsage(usage);
		action.addParamDefs(wwnParam, nameParam, hostrspParam);
		addAction(action);
	}

	/**
	 * user IF definition for HostWWN -s
	 */
    private void set()
    {
        Action action;
        ParameterDef hostNoParam;
        ParameterDef wwnParam;
        ParameterDef nameParam;
        ParameterDef hostrspParam;
        Usage usage;

        usage = new Usage();
        usage.setUsage("Changing connection destination WWNs",
                "-i address [-S] -s -p host_no={n|n:m}[,...] [wwn=xxx[,...]] [name=xxx,[...]] [hostrsp={n|n:m}[,...]] [-o]");

        // host_no is required and accepts ranges. HostWWNAPI.set checks the counts of wwn, name
        // and hostrsp against it.
        hostNoParam =
            new ParameterDef("host_no", ParameterDef.Type.POSITIVEINT);
        hostNoParam.setRequired();
        hostNoParam.setAllowRangeValue();
        wwnParam =
                new ParameterDef("wwn", ParameterDef.Type.WWN);
        wwnParam.setAllowMultiValue();
        nameParam =
            new ParameterDef("name", ParameterDef.Type.STRING);
        nameParam.setAllowMultiValue();
        nameParam.setAllowNull();
        hostrspParam =
            new ParameterDef("hostrsp", ParameterDef.Type.POSITIVEINT);
        hostrspParam.setAllowRangeValue();

        // Unlike the add, delete and plain list actions, this set action does not call disableApi.
        action = Action.createSetAction();
        action.setUsage(usage);
        action.addParamDefs(hostNoParam, wwnParam, nameParam, hostrspParam);

        addAction(action);
    }

	/**
	 * user IF definition for HostWWN -d
	 */
	private void delete() {
		Action action;
		ParameterDef hostNoParam;
		Usage usage;

		usage = new Usage();
		usage.setUsage("Deleting connection destination WWNs", "-i address [-S] -d -p host_no={n|n:m}[,...] [-o]");

		// Ranges are allowed here. Repeated host numbers are rejected later by HostWWNAPI.delete.
		hostNoParam = new ParameterDef("host_no", ParameterDef.Type.POSITIVEINT);
		hostNoParam.setRequired();
		hostNoParam.setAllowRangeValue();

		action = Action.createDelAction();
		action.disableApi();
		action.setUsage(usage);
		action.addParamDef(hostNoParam);
		addAction(action);
	}

	/**
	 * user IF definition for HostWWN -v
	 */
	private void visible() {
		Action action;
		Usage usage;

		usage = new Usage();
		usage.setUsage("Displaying a connection destination WWN list", "-i address [-S] -v [-o] [-f csv]");

		// The plain list action takes no parameters and allows CSV output.
		action = Action.createViewAction();
		action.disableApi();
		action.enableCsv();
		action.setUsage(usage);
		addAction(action);
	}

	/**
	 * user IF definition for HostWWN -v retrieve
	 */
	private void visibleRetrieve() {
		Action action;
		ParameterDef portParam;
		Usage usage;

		usage = new Usage();
		usage.setUsage("Displaying acquired information of WWNs",
				"-i address [-S] -v retrieve -p port=xxx [-o] [-f csv]");

		// Exactly one port is required. HostWWNAPI reads it as a single PortID.
		portParam = new ParameterDef("port", ParameterDef.Type.PORTID);
		portParam.setRequired();

		action = Action.createViewAction("retrieve");
		action.enableCsv();
		action.setUsage(usage);
		action.addParamDef(portParam);
		addAction(action);
	}

	/**
	 * user IF definition for HostWWN -v retrieveall
	 */
	private void visibleRetrieveAll()
    {
        Action action;
        ParameterDef typeParamDef;
        Usage usage;

		usage = new Usage();
        usage.setUsage(
            "Displaying acquired information of All WWNs",
            "-i address [-S] -v retrieveall [-p type={fc-ca|fcoe}] [-o] [-f csv]");
        // Of the six HostWWN usages, only this one calls setExpose(false).
        usage.setExpose(false);

        // type is optional. When it is absent, HostWWNAPI retrieves hosts of every port type.
        typeParamDef =
            new ParameterDef(
                "type",
                ParameterDef.Type.FCPORTTYPE);

        action = Action.createViewAction("retrieveall");
        action.enableCsv();
		action.setUsage(usage);
        action.addParamDef(typeParamDef);
		addAction(action);
	}
}
