/*
 * Declares the Pool function of the Configuration command. It covers Thin Provisioning Pool
 * creation, renaming, deletion, expansion, formatting, alarm thresholds, listings and volume
 * balancing. init calls one private helper per action; each helper builds a Usage text, defines
 * typed parameters and their flags, then registers an Action through addAction. getFunctionAPI
 * returns a PoolAPI, which executes the action the parsed command line selects. The helpers share
 * no state beyond the actions they register.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * Pool Def Class
 */
@Command(command = CommandName.Configuration)
@Function(name = "Pool")
public class PoolDef extends FunctionDef {
    @Override
    public void init() {
        add();
        setName();
        delete();
        setExpansion();
        setFormat();
        setAlarm();

        visible();
        visibleRaid();
        visibleVolume();

        setBalancing();
        deleteBalancing();
        visibleBalancing();
        visibleBalancingDetail();
        visibleBalancingProgress();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine cmd, Micc model) {
        return new PoolAPI(cmd,model);
    }
    
    private void add() {
        Usage usage = new Usage();
        usage.setUsage("Creating Thin Provisioning Pools",
                "-i address [-S] -a -p [name=xxx] kind={online|nearline|ssd|sed_fc|sed_sas} reliability={high|medium|medium-high-capacity|none|raid1_0|raid6|raid5|raid1|raid0} [encryption={on|off}] {{{raidcount=n sizetype=xxx} | capacity=n} | disk={n|n:m}[,...] [disk={n|n:m}[,...] [disk={n|n:m}[,...]] ...]} [raidname=xxx[,...]] [cm={xxx|auto}[,...]] [-o [result]]");

        // Only kind and reliability call setRequired; every other parameter of add, including
        // name, may be omitted.
        ParameterDef name = new ParameterDef("name",ParameterDef.Type.STRING);
        name.setAllowNull();
        ParameterDef kind = new ParameterDef("kind",ParameterDef.Type.TPPDISKKIND);
        kind.setRequired();
        ParameterDef reliability = new ParameterDef("reliability",ParameterDef.Type.TPPRELIABILITY);
        reliability.setRequired();
        ParameterDef encryption = new ParameterDef("encryption",ParameterDef.Type.ENCRYPTION);
        ParameterDef raidcount = new ParameterDef("raidcount",ParameterDef.Type.POSITIVEINT);
        ParameterDef sizetype = new ParameterDef("sizetype",ParameterDef.Type.DISKSIZE);
        ParameterDef capacity = new ParameterDef("capacity",ParameterDef.Type.SIZE);
        // disk takes ranges and repeated groups, e.g. disk=1:4 disk=5,6 as two separate groups,
        // following the repeated disk= form in the usage text.
        ParameterDef disk = new ParameterDef("disk",ParameterDef.Type.POSITIVEINT);
        disk.setAllowRangeValue();
        disk.setAllowMultipleGroup();
        ParameterDef raidname = new ParameterDef("raidname",ParameterDef.Type.STRING);
        raidname.setAllowNull();
        raidname.setAllowMultiValue();
        // cm and raidname accept comma-separated lists such as cm=auto,auto, matching the [,...]
        // in the usage text.
        ParameterDef cm = new ParameterDef("cm",ParameterDef.Type.CM);
        cm.setAllowMultiValue();
        // sdepth is registered as an accepted parameter even though the usage text above does not
        // list it.
        ParameterDef sdepth = new ParameterDef("sdepth",ParameterDef.Type.POSITIVEINT);

        // createAddAction takes no action name, so this is the plain -a form; enableResult matches
        // the [-o [result]] option in its usage.
        Action add = Action.createAddAction();
        add.disableApi();
        add.enableResult();
        add.setUsage(usage);
        add.addParamDefs(name, kind, reliability, encryption,raidcount,sizetype,capacity,disk,raidname,cm,sdepth);
        addAction(add);
    }
    private void setName() {
        Usage usage = new Usage();
        usage.setUsage("Modifying the name of a Thin Provisioning Pool",
                "-i address [-S] -s name -p pool=n name=xxx [-o]");
        // This usage is marked not exposed, unlike the create, delete and expansion usages, which
        // leave setExpose unset.
        usage.setExpose(false);

        // name is both required and marked setAllowNull, while pool takes a single positive
        // integer with no range.
        ParameterDef pool = new ParameterDef("pool",ParameterDef.Type.POSITIVEINT);
        pool.setRequired();
        ParameterDef name = new ParameterDef("name",ParameterDef.Type.STRING);
        name.setRequired();
        name.setAllowNull();


        Action setname = Action.createSetAction("name");
        setname.setUsage(usage);
        setname.addParamDefs(pool, name);
        addAction(setname);
    }

    private void delete() {
        Usage usage = new Usage();
        usage.setUsage("Deleting Thin Provisioning Pools",
                "-i address [-S] -d -p pool={n|n:m}[,...] [-o]");

        // setAllowRangeValue lets one call name several pools, e.g. pool=1:3,7, in the
        // {n|n:m}[,...] form of the usage.
        ParameterDef pool = new ParameterDef("pool",ParameterDef.Type.POSITIVEINT);
        pool.setRequired();
        pool.setAllowRangeValue();

        Action delete = Action.createDelAction();
        delete.disableApi();
        delete.setUsage(usage);
        delete.addParamDef(pool);
        addAction(delete);
    }

    private void setExpansion() {
        Usage usage = new Usage();
        usage.setUsage("Expanding Thin Provisioning Pool capacity",
                "-i address [-S] -s expansion -p pool=n {{{raidcount=n sizetype=xxx} | capacity=n} | disk={n|n:m}[,...] [disk={n|n:m}[,...] [disk={n|n:m}[,...]] ...]} [raidname=xxx[,...]] [cm={xxx|auto}[,...]] [-o]");

        // Unlike delete and format, pool here takes one value with no range, since the usage gives
        // pool=n; the capacity and disk parameters repeat those of add.
        ParameterDef pool = new ParameterDef("pool",ParameterDef.Type.POSITIVEINT);
        pool.setRequired();
        ParameterDef raidcount = new ParameterDef("raidcount",ParameterDef.Type.POSITIVEINT);
        ParameterDef sizetype = new ParameterDef("sizetype",ParameterDef.Type.DISKSIZE);
        ParameterDef capacity = new ParameterDef("capacity",ParameterDef.Type.SIZE);
        ParameterDef disk = new ParameterDef("disk",ParameterDef.Type.POSITIVEINT);
        disk.setAllowRangeValue();
        disk.setAllowMultipleGroup();
        ParameterDef raidname = new ParameterDef("raidname",ParameterDef.Type.STRING);
        raidname.setAllowNull();
        raidname.setAllowMultiValue();
        ParameterDef cm = new ParameterDef("cm",ParameterDef.Type.CM);
        cm.setAllowMultiValue();
        
        Action setExpansion = Action.createSetAction("expansion");
        setExpansion.disableApi();
        setExpansion.setUsage(usage);
        setExpansion.addParamDefs(pool, raidcount, sizetype, capacity, disk, raidname, cm);
        addAction(setExpansion);
    }

    /**
     * Format accepts several pools per call, like delete and alarm.
     */
    private void setFormat() {
        Usage usage = new Usage();
        usage.setUsage("Formatting Thin Provisioning Pools",
                "-i address [-S] -s format -p pool={n|n:m}[,...] [mode={all|unformatted}] [-o]");

        ParameterDef pool = new ParameterDef("pool",ParameterDef.Type.POSITIVEINT);
        pool.setRequired();
        pool.setAllowRangeValue();
        // mode is a free STRING here; the all or unformatted choice in the usage text is not
        // enforced by this definition.
        ParameterDef mode = new ParameterDef("mode",ParameterDef.Type.STRING);
        
        Action setFormat = Action.createSetAction("format");
        setFormat.disableApi();
        setFormat.setUsage(usage);
        setFormat.addParamDefs(pool, mode);
        addAction(setFormat);
    }

    /**
     * Alarm thresholds are applied to the pools named by the range-capable pool parameter, e.g.
     * pool=1:2 with its warning and caution values.
     */
    private void setAlarm() {
        Usage usage = new Usage();
        usage.setUsage("Setting Thin Provisioning Pool alarm notification threshold values",
                "-i address [-S] -s alarm -p pool={n|n:m}[,...] {[warning=n[,...]] [caution=n[,...]]} [-o]");

        ParameterDef pool = new ParameterDef("pool",ParameterDef.Type.POSITIVEINT);
        pool.setRequired();
        pool.setAllowRangeValue();
        // warning and caution are both optional and each takes a comma-separated list, per the
        // usage's {[warning=n[,...]] [caution=n[,...]]}.
        ParameterDef warning = new ParameterDef("warning",ParameterDef.Type.POSITIVEINT);
        warning.setAllowMultiValue();
        ParameterDef caution = new ParameterDef("caution",ParameterDef.Type.POSITIVEINT);
        caution.setAllowMultiValue();
        
        Action setAlarm = Action.createSetAction("alarm");
        setAlarm.disableApi();
        setAlarm.setUsage(usage);
        setAlarm.addParamDefs(pool, warning, caution);
        addAction(setAlarm);
    }

    /**
     * The pool list, RAID list and volume list all call disableApi and enableCsv, while the
     * balancing views enable CSV without disableApi.
     */
    private void visible() {
        Usage usage = new Usage();
        usage.setUsage("Displaying a Thin Provisioning Pool list",
                "-i address [-S] -v [-o] [-f csv]");

        // mode and remoteboxid are accepted though the usage text lists neither.
        ParameterDef mode = new ParameterDef("mode", ParameterDef.Type.POSITIVEINT);
        ParameterDef remoteboxid = new ParameterDef("remoteboxid", ParameterDef.Type.STRING);
        
        Action visible = Action.createViewAction();
        visible.disableApi();
        visible.enableCsv();
        visible.setUsage(usage);
        visible.addParamDefs(mode,remoteboxid);
        addAction(visible);
    }

    private void visibleRaid() {
        Usage usage = new Usage();
        usage.setUsage("Displaying a list of RAID groups included in a Thin Provisioning Pool",
                "-i address [-S] -v raid -p pool=n [-o] [-f csv]");

        // The RAID and volume listings need exactly one pool, with no range allowed, plus the same
        // optional remoteboxid as the pool list.
        ParameterDef pool = new ParameterDef("pool",ParameterDef.Type.POSITIVEINT);
        pool.setRequired();
        ParameterDef remoteboxid = new ParameterDef("remoteboxid", ParameterDef.Type.STRING);
        
        Action visibleRaid = Action.createViewAction("raid");
        visibleRaid.disableApi();
        visibleRaid.enableCsv();
        visibleRaid.setUsage(usage);
        visibleRaid.addParamDefs(pool,remoteboxid);
        addAction(visibleRaid);
    }

    private void visibleVolume() {
        Usage usage = new Usage();
        usage.setUsage("Displaying a list of volumes included in a Thin Provisioning Pool",
                "-i address [-S] -v volume -p pool=n [-o] [-f csv]");

        ParameterDef pool = new ParameterDef("pool",ParameterDef.Type.POSITIVEINT);
        pool.setRequired();
        ParameterDef remoteboxid = new ParameterDef("remoteboxid", ParameterDef.Type.STRING);
        
        Action visibleVolume = Action.createViewAction("volume");
        visibleVolume.disableApi();
        visibleVolume.enableCsv();
        visibleVolume.setUsage(usage);
        visibleVolume.addParamDefs(pool,remoteboxid);
        addAction(visibleVolume);
    }

    private void setBalancing() {
        Usage usage = new Usage();
        usage.setUsage("Performing of balancing volume of Thin Provisioning Pool",
                "-i address [-S] -s balancing -p volume=n [-o]");

        // Balancing is started and stopped per volume rather than per pool; volume is required and
        // takes one value.
        ParameterDef volume = new ParameterDef("volume",ParameterDef.Type.POSITIVEINT);
        volume.setRequired();

        Action setBalancing = Action.createSetAction("balancing");
        setBalancing.setUsage(usage);
        setBalancing.addParamDef(volume);
        addAction(setBalancing);
    }

    private void deleteBalancing() {
        Usage usage = new Usage();
        usage.setUsage("Stopping of balancing volume of Thin Provisioning Pool",
                "-i address [-S] -d balancing -p volume=n [-o]");

        ParameterDef volume = new ParameterDef("volume",ParameterDef.Type.POSITIVEINT);
        volume.setRequired();

        // createDelAction with a name gives the -d balancing form, while delete above uses the
        // unnamed -d form.
        Action deleteBalancing = Action.createDelAction("balancing");
        deleteBalancing.setUsage(usage);
        deleteBalancing.addParamDef(volume);
        addAction(deleteBalancing);
    }

    private void visibleBalancing() {
        Usage usage = new Usage();
        usage.setUsage("Displaying a list of balancing volumes of Thin Provisioning Pool",
                "-i address [-S] -v balancing [-o] [-f csv]");

        // Takes no parameters; the list is not narrowed by pool or volume here.
        Action visibleBalancing = Action.createViewAction("balancing");
        visibleBalancing.enableCsv();
        visibleBalancing.setUsage(usage);
        addAction(visibleBalancing);
    }

    private void visibleBalancingDetail() {
        Usage usage = new Usage();
        usage.setUsage("Displaying detail of a balancing volume of Thin Provisioning Pool",
                "-i address [-S] -v balancingdetail -p volume=n [-o] [-f csv]");
        // This is the only usage in the file explicitly set exposed; the others either set false
        // or leave the default.
        usage.setExpose(true);

        ParameterDef volume = new ParameterDef("volume",ParameterDef.Type.POSITIVEINT);
        volume.setRequired();

        // volume is required, so the detail view always targets one balancing volume.
        Action visibleBalancingDetail = Action.createViewAction("balancingdetail");
        visibleBalancingDetail.enableCsv();
        visibleBalancingDetail.setUsage(usage);
        visibleBalancingDetail.addParamDef(volume);
        addAction(visibleBalancingDetail);
    }

    private void visibleBalancingProgress() {
        Usage usage = new Usage();
        usage.setUsage("Displaying progress list of balancing volumes of Thin Provisioning Pool",
                "-i address [-S] -v balancingprogress [-o] [-f csv]");

        // Like the balancing list, the progress list takes no parameters and supports CSV output.
        Action visibleBalancingProgress = Action.createViewAction("balancingprogress");
        visibleBalancingProgress.enableCsv();
        visibleBalancingProgress.setUsage(usage);
        addAction(visibleBalancingProgress);
    }
}
