/*
 * Builds the CLI definition of the RAID group function. init creates one Action per operation
 * (add, the "name" and "lde" set actions, delete, and four views) and passes each to addAction.
 * Each Action carries a Usage line and typed ParameterDefs. getFunctionAPI later supplies a
 * RaidGroupAPI, built from the parsed command line and the Micc instance, to execute whichever
 * action was selected. add, delete, the plain view and the detail view call disableApi. The name,
 * lde, detailall and progress actions instead set setExpose(false) on their Usage and leave the
 * API setting untouched.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * RAIDグループ操作のCLI定義クラスです。
 *
 */
@Command(command = CommandName.Configuration)
@Function(name = "RaidGroup")
public class RaidGroupDef extends FunctionDef {

    /**
     * Calls each private builder exactly once. Each builder ends with a single addAction, so this
     * function ends up with eight actions, added in the order listed here.
     */
    @Override
    public void init() {
        add();
        setName();
        setLde();
        delete();
        visible();
        visibleDetail();
        visibleDetailAll();
        visibleProgress();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine cl, Micc micc) {
        // A new RaidGroupAPI is created for every call, bound to the current command line and
        // Micc, so no execution state is carried between invocations through this definition.
        return new RaidGroupAPI(cl, micc);
    }

    //
    // アクション生成
    //

    private void add() {
        Usage usage = new Usage();
        // Only disk and level are marked required below. rgno, name, cm, sdepth and fr_consist are
        // optional and may be left out of the command.
        usage.setUsage("Creating RAID groups", "-i address [-S] -a -p disk={n|n:m}[,...] level={raid0|raid1|raid1_0|raid5|raid6|raid5_0|raid6_fr} [fr_consist=xxx] [rgno=n] [name=xxx] [cm={n|auto}] [-o [result]]");
        ParameterDef disk = new ParameterDef("disk", ParameterDef.Type.POSITIVEINT);
        disk.setRequired();
        // disk is typed POSITIVEINT but also allows range values. Per the usage pattern
        // disk={n|n:m}[,...], a value such as 0:3,5 is accepted as well as single numbers.
        disk.setAllowRangeValue();
        ParameterDef level = new ParameterDef("level", ParameterDef.Type.RAIDLEVEL);
        level.setRequired();
        ParameterDef rgno = new ParameterDef("rgno", ParameterDef.Type.POSITIVEINT);
        ParameterDef name = new ParameterDef("name", ParameterDef.Type.STRING);
        ParameterDef cm = new ParameterDef("cm", ParameterDef.Type.CM);
        ParameterDef stripeDepth = new ParameterDef("sdepth", ParameterDef.Type.POSITIVEINT);
        ParameterDef frConsist=new ParameterDef("fr_consist", ParameterDef.Type.STRING);
        Action action = Action.createAddAction();
        action.disableApi();
        // add is the only action in this class that calls enableResult, which matches the [-o
        // [result]] form shown only in its usage string.
        action.enableResult();
        action.setUsage(usage);
        action.addParamDefs(disk, level, rgno, name, cm,stripeDepth,frConsist);
        addAction(action);
    }

    private void setName() {
        Usage usage = new Usage();
        // Builds the "-s name" action. Both rgno and the new name are required.
        usage.setUsage("Modifying the name of a RAID group", "-i address [-S] -s name -p rgno=n name=xxx [-o]");
        usage.setExpose(false);
        ParameterDef rgno = new ParameterDef("rgno", ParameterDef.Type.POSITIVEINT);
        rgno.setRequired();
        ParameterDef name = new ParameterDef("name", ParameterDef.Type.STRING);
        name.setRequired();
        // name is marked required and also setAllowNull, so the key must be given while the value
        // check is relaxed by setAllowNull.
        name.setAllowNull();
        Action action = Action.createSetAction("name");
        action.setUsage(usage);
        action.addParamDefs(rgno, name);
        addAction(action);
    }

    private void setLde() {
        Usage usage = new Usage();
        // Builds the "-s lde" action. rgno and disk are required, and disk accepts ranges as in
        // add.
        usage.setUsage("Logical Device Expansion", "-i address [-S] -s lde -p rgno=n disk={n|n:m}[,...] [level={raid0|raid1|raid1_0|raid5|raid6|raid5_0}] [-o]");
        usage.setExpose(false);
        ParameterDef rgno = new ParameterDef("rgno", ParameterDef.Type.POSITIVEINT);
        rgno.setRequired();
        ParameterDef disk = new ParameterDef("disk", ParameterDef.Type.POSITIVEINT);
        disk.setRequired();
        disk.setAllowRangeValue();
        // level has no setRequired call here, so it is optional for lde. Its usage list does not
        // include raid6_fr, which add's usage offers.
        ParameterDef level = new ParameterDef("level", ParameterDef.Type.RAIDLEVEL);

        Action action = Action.createSetAction("lde");
        action.setUsage(usage);
        action.addParamDefs(rgno, disk, level);
        addAction(action);
    }

    private void delete() {
        Usage usage = new Usage();
        // Builds the plain "-d" action for deleting groups.
        usage.setUsage("Deleting RAID groups", "-i address [-S] -d -p rgno={n|n:m}[,...] [-o]");
        ParameterDef rgno = new ParameterDef("rgno", ParameterDef.Type.POSITIVEINT);
        rgno.setRequired();
        // rgno allows ranges for delete, so one command can name several groups, e.g. rgno=1:3,7
        // covers groups 1 to 3 plus 7.
        rgno.setAllowRangeValue();
        Action action = Action.createDelAction();
        action.disableApi();
        action.setUsage(usage);
        action.addParamDef(rgno);
        addAction(action);
    }

    private void visible() {
        Usage usage = new Usage();
        usage.setUsage("Displaying a RAID group list", "-i address [-S] -v [-o] [-f csv]");
        // Builds the plain "-v" list view. mode and remoteboxid are both optional and are not
        // shown in the usage string.
        ParameterDef mode = new ParameterDef("mode", ParameterDef.Type.POSITIVEINT);
        ParameterDef remoteboxid = new ParameterDef("remoteboxid", ParameterDef.Type.STRING);
        Action action = Action.createViewAction();
        action.disableApi();
        action.enableCsv();
        action.setUsage(usage);
        // Both optional parameters are attached to this action even though the usage line offers
        // only -o and -f csv.
        action.addParamDefs(mode, remoteboxid);
        
        addAction(action);
    }

    private void visibleDetail() {
        Usage usage = new Usage();
        // Builds the "-v detail" view. Unlike the list view, it requires rgno to pick the group.
        usage.setUsage("Displaying RAID group information", "-i address [-S] -v detail -p rgno=n [-o] [-f csv]");
        ParameterDef rgno = new ParameterDef("rgno", ParameterDef.Type.POSITIVEINT);
        rgno.setRequired();
        ParameterDef mode = new ParameterDef("mode", ParameterDef.Type.POSITIVEINT);
        ParameterDef remoteboxid = new ParameterDef("remoteboxid", ParameterDef.Type.STRING);
        Action action = Action.createViewAction("detail");
        action.disableApi();
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDefs(rgno,mode,remoteboxid);
        addAction(action);
    }

    //visibleDetailAll 内部用
    private void visibleDetailAll() {
        Usage usage = new Usage();
        // Builds the "-v detailall" view. It takes only the optional remoteboxid.
        usage.setUsage("Displaying a RAID group detail list", "-i address [-S] -v detailall [-o] [-f csv]");
        usage.setExpose(false);
        ParameterDef remoteboxid = new ParameterDef("remoteboxid", ParameterDef.Type.STRING);
        Action action = Action.createViewAction("detailall");
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDefs(remoteboxid);
        addAction(action);
    }

    //visibleProgress 内部用
    private void visibleProgress() {
        Usage usage = new Usage();
        // Builds the "-v progress" view. It takes only the optional mode parameter.
        usage.setUsage("Displaying progress information of RAID group", "-i address [-S] -v progress [-o] [-f csv]");
        usage.setExpose(false);
        ParameterDef mode = new ParameterDef("mode", ParameterDef.Type.POSITIVEINT);
        Action action = Action.createViewAction("progress");
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDef(mode);
        addAction(action);
    }

}
