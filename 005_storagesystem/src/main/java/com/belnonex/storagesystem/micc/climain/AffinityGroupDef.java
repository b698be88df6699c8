/*
 * Registers seven Affinity Group CLI actions: add, add mapping, set name, delete, delete mapping,
 * view and view mapping. Each one gets its usage text and -p parameter definitions, and
 * getFunctionAPI builds the runner for a parsed command line. Small static helpers build the
 * shared parameter definitions, so each parameter name keeps one type across all actions.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.ParameterDef.Type;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * Declares the CLI actions for Affinity Group. Each action is executed by AffinityGroupAPI; the
 * legacy functions serve them on the NIM families.
 */
@Command(command = CommandName.Configuration)
@Function(name = "AffinityGroup")
public class AffinityGroupDef extends FunctionDef {

    /**
     * Every action is marked disableApi; only the plain add enables a result, and only the two
     * views enable CSV, which matches the [-o [result]] and [-f csv] in their usage lines.
     */
    @Override
    public void init() {
        Usage usage = new Usage();
        usage.setUsage("Adding an affinity group",
                "-i address [-S] -a -p [affinity_no=n] [name=xxx] volume={n|n:m}[,...] [lun={n|n:m}[,...]] [-o [result]]");
        // On add, affinity_no and name are optional, volume is required and lun may be omitted;
        // name(false) also allows a null value.
        addAction(Action.createAddAction().disableApi().enableResult().setUsage(usage)
                .addParamDefs(affinityNo(false), name(false), volume(true), lun()));

        usage = new Usage();
        usage.setUsage("Adding LUN mapping to an affinity group",
                "-i address [-S] -a mapping -p affinity_no=n volume={n|n:m}[,...] [lun={n|n:m}[,...]] [-o]");
        // Add mapping needs both the target group number and at least a volume list; lun stays
        // optional.
        addAction(Action.createAddAction("mapping").disableApi().setUsage(usage)
                .addParamDefs(affinityNo(true), volume(true), lun()));

        usage = new Usage();
        usage.setUsage("Setting the name of an affinity group", "-i address [-S] -s name -p affinity_no=n name=xxx [-o]");
        addAction(Action.createSetAction("name").disableApi().setUsage(usage)
                .addParamDefs(affinityNo(true), name(true)));

        usage = new Usage();
        usage.setUsage("Deleting affinity groups", "-i address [-S] -d -p affinity_no={n|n:m}[,...] [-o]");
        // Delete takes a required affinity_no with ranges allowed, so one call can name several
        // groups, e.g. affinity_no=1:3,5.
        addAction(Action.createDelAction().disableApi().setUsage(usage)
                .addParamDef(affinityNo(true).setAllowRangeValue()));

        usage = new Usage();
        usage.setUsage("Deleting LUN mapping from an affinity group",
                "-i address [-S] -d mapping -p affinity_no=n {volume|lun}={n|n:m}[,...] [-o]");
        // volume(false) and lun() make both optional in the definition, unlike add mapping, where
        // volume is required.
        addAction(Action.createDelAction("mapping").disableApi().setUsage(usage)
                .addParamDefs(affinityNo(true), volume(false), lun()));

        usage = new Usage();
        usage.setUsage("Displaying affinity groups", "-i address [-S] -v [-o] [-f csv]");
        addAction(Action.createViewAction().disableApi().enableCsv().setUsage(usage));

        usage = new Usage();
        usage.setUsage("Displaying LUN mapping of affinity groups", "-i address [-S] -v mapping [-p affinity_no=n] [-o] [-f csv]");
        addAction(Action.createViewAction("mapping").disableApi().enableCsv().setUsage(usage)
                .addParamDef(affinityNo(false)));
    }

    /**
     * Builds a new AffinityGroupAPI for each command line, bound to that command and the Micc.
     */
    @Override
    public FunctionAPI getFunctionAPI(CommandLine commandLine, Micc micc) {
        return new AffinityGroupAPI(commandLine, micc);
    }

    /**
     * affinity_no is a positive integer; setRequired is applied only when asked, and the add and
     * view-mapping actions leave it optional.
     */
    private static ParameterDef affinityNo(boolean required) {
        ParameterDef def = new ParameterDef("affinity_no", Type.POSITIVEINT);
        return required ? def.setRequired() : def;
    }

    /**
     * An optional name also accepts a null value, so add works without a name; when the name is
     * required, setAllowNull is not applied.
     */
    private static ParameterDef name(boolean required) {
        ParameterDef def = new ParameterDef("name", Type.STRING);
        return required ? def.setRequired() : def.setAllowNull();
    }

    /**
     * volume always accepts ranges such as 2:5, whether or not it is required.
     */
    private static ParameterDef volume(boolean required) {
        ParameterDef def = new ParameterDef("volume", Type.POSITIVEINT).setAllowRangeValue();
        return required ? def.setRequired() : def;
    }

    /**
     * lun is optional in every action that uses it and accepts ranges in the same way as volume.
     */
    private static ParameterDef lun() {
        return new ParameterDef("lun", Type.POSITIVEINT).setAllowRangeValue();
    }
}
