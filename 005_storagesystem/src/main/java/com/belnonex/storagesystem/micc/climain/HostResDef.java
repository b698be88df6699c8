/*
 * Defines the HostRes configuration command by building one Action for each supported operation:
 * add, set, delete, list and list detail. Each private helper creates a Usage with a description
 * and syntax, builds the ParameterDef objects the action accepts, and registers the action through
 * addAction. init() calls every helper, and getFunctionAPI() supplies the HostResAPI object that
 * runs a parsed command. Across the actions, the hostrsp number is optional when adding, required
 * as a single value for set and detail, and required with ranges allowed for delete.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command(command = CommandName.Configuration)
@Function(name = "HostRes")
public class HostResDef extends FunctionDef {
	/**
	 * Registers the five HostRes actions, which cover -a, -s, -d, -v and -v detail. Each helper
	 * builds its own Usage, ParameterDef and Action objects, so no definition object is shared
	 * between actions.
	 */
	@Override
	public void init() {
        add();
        set();
        delete();
        visible();
        visibleDetail();
	}

	/**
	 * Creates a new HostResAPI on each call, bound to this command line and Micc instance.
	 */
	@Override
	public FunctionAPI getFunctionAPI(CommandLine cmd, Micc micc) {
		return new HostResAPI(cmd, micc);
	}


    /** add **/
    private void add() {
        // Each of the sixteen parameter keys accepted by -a gets its own definition.
        ParameterDef hostrspParamDef;
        ParameterDef nameParamDef;
        ParameterDef timeoutParamDef;
        ParameterDef stsParamDef;
        ParameterDef inqParamDef;
        ParameterDef p83ParamDef;
        ParameterDef verParamDef;
        ParameterDef confParamDef;
        ParameterDef hostParamDef;
        ParameterDef symmetricParamDef;
        ParameterDef lunChangeParamDef;
        ParameterDef lunExpansionParamDef;
        ParameterDef uniqueParamDef;
        ParameterDef conversionParamDef;
        ParameterDef referralsParamDef;
        ParameterDef rsvrangeParamDef;
        Usage usage;
        Action action;

        usage = new Usage();
        usage.setUsage(
            "Registering a host response",
            "-i address [-S] -a [-p [hostrsp=n] [name=xxx] [timeout=n] [inq=n] [p83=n] [ver=n] [conf=n] [host=n] [symmetric=n] [lun_change=n] [lun_expansion=n] [unique=n] [conversion=n]] [-o [result]]");

        // In add, hostrsp is optional because setRequired is not called, unlike set, delete and
        // detail.
        hostrspParamDef = new ParameterDef("hostrsp", ParameterDef.Type.POSITIVEINT);
        nameParamDef = new ParameterDef("name", ParameterDef.Type.STRING);
        // Within this action, only name calls setAllowNull, so it is the only parameter here that
        // may carry a null value.
        nameParamDef.setAllowNull();
        timeoutParamDef = new ParameterDef("timeout", ParameterDef.Type.POSITIVEINT);
        // Each key is bound to its own ParameterDef.Type, and that type fixes which values the key
        // accepts. This class puts no range on the values itself.
        stsParamDef = new ParameterDef("sts", ParameterDef.Type.RESPONSESTATUSOFOVERLOAD);
        inqParamDef = new ParameterDef("inq", ParameterDef.Type.INQUIRYOFRESPONSEBYTE0);
        p83ParamDef = new ParameterDef("p83", ParameterDef.Type.INQUIRYOFVPDIDTYPE);
        verParamDef = new ParameterDef("ver", ParameterDef.Type.INQUIRYOFSTANDARDDATAVERSION);
        confParamDef = new ParameterDef("conf", ParameterDef.Type.RESPONSEOFRESERVATIONCONFLICT);
        hostParamDef = new ParameterDef("host", ParameterDef.Type.HOSTSPECIFICMODE);
        symmetricParamDef = new ParameterDef("symmetric", ParameterDef.Type.SYMMETRIC);
        lunChangeParamDef = new ParameterDef("lun_change", ParameterDef.Type.REPORTOFLUNCHANGE);
        lunExpansionParamDef = new ParameterDef("lun_expansion", ParameterDef.Type.REPORTOFLUNEXPANSION);
        uniqueParamDef = new ParameterDef("unique", ParameterDef.Type.REPORTOFSENSECODE);
        conversionParamDef = new ParameterDef("conversion", ParameterDef.Type.CONVERSION);
        referralsParamDef = new ParameterDef("referrals", ParameterDef.Type.ONOFF);
        rsvrangeParamDef = new ParameterDef("rsvrange", ParameterDef.Type.ISCSIRSVRANGETYPE);

        // enableResult pairs with the "-o [result]" option in the usage text. None of the other
        // HostRes actions call it.
        action = Action.createAddAction();
        action.disableApi();
        action.enableResult();
        action.setUsage(usage);
        // The accepted keys are the ones passed here. Besides the keys named in the usage text,
        // they include sts, referrals and rsvrange.
        action.addParamDefs(
            hostrspParamDef, nameParamDef, timeoutParamDef, stsParamDef,
            inqParamDef, p83ParamDef, verParamDef, confParamDef, hostParamDef,
            symmetricParamDef, lunChangeParamDef, lunExpansionParamDef,
            uniqueParamDef, conversionParamDef, referralsParamDef,
            rsvrangeParamDef);
        addAction(action);
    }


    /** set **/
    private void set() {
        ParameterDef hostrspParamDef;
        ParameterDef nameParamDef;
        ParameterDef timeoutParamDef;
        ParameterDef stsParamDef;
        ParameterDef inqParamDef;
        ParameterDef p83ParamDef;
        ParameterDef verParamDef;
        ParameterDef confParamDef;
        ParameterDef hostParamDef;
        ParameterDef symmetricParamDef;
        ParameterDef lunChangeParamDef;
        ParameterDef lunExpansionParamDef;
        ParameterDef uniqueParamDef;
        ParameterDef conversionParamDef;
        ParameterDef referralsParamDef;
        ParameterDef rsvrangeParamDef;
        Usage usage;
        Action action;

        usage = new Usage();
        usage.setUsage(
            "Setting a host response",
            "-i address [-S] -s -p hostrsp=n {[name=xxx] [timeout=n] [inq=n] [p83=n] [ver=n] [conf=n] [host=n] [symmetric=n] [lun_change=n] [lun_expansion=n] [unique=n] [conversion=n]} [-o]");

        // The same sixteen keys as add are defined again as new objects for the set action.
        hostrspParamDef = new ParameterDef("hostrsp", ParameterDef.Type.POSITIVEINT);
        // set must be told which host response to change, so hostrsp is mandatory here. The braces
        // in the usage text mark the remaining keys as the values to change.
        hostrspParamDef.setRequired();
        nameParamDef = new ParameterDef("name", ParameterDef.Type.STRING);
        nameParamDef.setAllowNull();
        timeoutParamDef = new ParameterDef("timeout", ParameterDef.Type.POSITIVEINT);
        stsParamDef = new ParameterDef("sts", ParameterDef.Type.RESPONSESTATUSOFOVERLOAD);
        inqParamDef = new ParameterDef("inq", ParameterDef.Type.INQUIRYOFRESPONSEBYTE0);
        p83ParamDef = new ParameterDef("p83", ParameterDef.Type.INQUIRYOFVPDIDTYPE);
        verParamDef = new ParameterDef("ver", ParameterDef.Type.INQUIRYOFSTANDARDDATAVERSION);
        confParamDef = new ParameterDef("conf", ParameterDef.Type.RESPONSEOFRESERVATIONCONFLICT);
        hostParamDef = new ParameterDef("host", ParameterDef.Type.HOSTSPECIFICMODE);
        symmetricParamDef = new ParameterDef("symmetric", ParameterDef.Type.SYMMETRIC);
        lunChangeParamDef = new ParameterDef("lun_change", ParameterDef.Type.REPORTOFLUNCHANGE);
        lunExpansionParamDef = new ParameterDef("lun_expansion", ParameterDef.Type.REPORTOFLUNEXPANSION);
        uniqueParamDef = new ParameterDef("unique", ParameterDef.Type.REPORTOFSENSECODE);
        conversionParamDef = new ParameterDef("conversion", ParameterDef.Type.CONVERSION);
        referralsParamDef = new ParameterDef("referrals", ParameterDef.Type.ONOFF);
        rsvrangeParamDef = new ParameterDef("rsvrange", ParameterDef.Type.ISCSIRSVRANGETYPE);

        // The set action does not call enableResult, so the usage offers a plain "-o".
        action = Action.createSetAction();
        action.disableApi();
        action.setUsage(usage);
        action.addParamDefs(
            hostrspParamDef, nameParamDef, timeoutParamDef, stsParamDef,
            inqParamDef, p83ParamDef, verParamDef, confParamDef, hostParamDef,
            symmetricParamDef, lunChangeParamDef, lunExpansionParamDef,
            uniqueParamDef, conversionParamDef, referralsParamDef,
            rsvrangeParamDef);
        addAction(action);
    }


    /** delete **/
    private void delete() {
        ParameterDef hostrspParamDef;
        Usage usage;
        Action action;

        usage = new Usage();
        usage.setUsage(
            "Deleting a host response",
            "-i address [-S] -d -p hostrsp={n|n:m}[,...] [-o]");

        // delete takes only hostrsp. It is required, and setAllowRangeValue admits the "n:m" and
        // comma-separated forms shown in the usage text.
        hostrspParamDef = new ParameterDef("hostrsp", ParameterDef.Type.POSITIVEINT);
        hostrspParamDef.setRequired();
        hostrspParamDef.setAllowRangeValue();

        action = Action.createDelAction();
        action.disableApi();
        action.setUsage(usage);
        action.addParamDef(hostrspParamDef);
        addAction(action);
    }


    /** visible **/
    private void visible() {
        Usage usage;
        Action action;

        usage = new Usage();
        usage.setUsage(
            "Displaying a host response list",
            "-i address [-S] -v [-o] [-f csv]");

        // The list action declares no parameters. enableCsv allows the "-f csv" output form.
        action = Action.createViewAction();
        action.disableApi();
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }


    /** visible detail **/
    private void visibleDetail() {
        ParameterDef hostrspParamDef;
        Usage usage;
        Action action;

        usage = new Usage();
        usage.setUsage(
            "Displaying host response information",
            "-i address [-S] -v detail -p hostrsp=n [-o] [-f csv]");

        // Detail requires exactly one hostrsp and does not allow ranges, unlike delete.
        hostrspParamDef = new ParameterDef("hostrsp", ParameterDef.Type.POSITIVEINT);
        hostrspParamDef.setRequired();

        // The "detail" sub-action name is what separates this view from the plain -v list.
        action = Action.createViewAction("detail");
        action.disableApi();
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDef(hostrspParamDef);
        addAction(action);
    }
}
