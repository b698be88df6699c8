package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * This class defines the SDP(Snap Data Pool) specification.
 */
@Command(command = CommandName.Configuration)
@Function(name = SDPDef.FUNC_SDP)
public class SDPDef extends FunctionDef {

    /**
     * "SDP" definition.
     */
    public static final String FUNC_SDP = "SDP";


    /**
     * Each call registers one action. Every option and sub-action pair registered here needs a
     * matching branch in SDPAPI.execAPI, which otherwise ends in invalidAction().
     */
    @Override
    public void init() {
        set();
        setPolicy();
        visible();
        visibleList();
        visibleVolume();
        visibleSession();
        visiblePolicy();
    }

    @Override
    public FunctionAPI getFunctionAPI(final CommandLine command, final Micc device) {
        return new SDPAPI(command, device);
    }
    
    /**
     * Definition of "set" Action about SDP function. 
     */
    private void set() {
        // Usage definition
        Usage usage = new Usage();
        // The usage lists size as 1g, 2g or 4g. The value itself is parsed as type SDPE, and
        // SDPAPI casts it to SDPE.
        usage.setUsage("Creating Snap Data Pools", "-i address [-S] -s " +
            "-p size={1g|2g|4g} [-o]");
        
        // Parameter definition
        ParameterDef size = new ParameterDef("size", ParameterDef.Type.SDPE);
        size.setRequired();
        // set action definition
        Action set = Action.createSetAction();
        set.setUsage(usage);
        set.addParamDef(size);
        addAction(set);
    }
    
    /**
     * Definition of "set policy" Action about SDP Policy function. 
     */
    private void setPolicy() {
        // Usage definition
        Usage usage = new Usage();
        usage.setUsage("Setting SDP Policy", "-i address [-S] -s policy " +
                "-p [id={n|n:m}[,...]] level={error|warning|information} threshold=n [-o]");
        // The policy actions are registered and run like the others, but their usage is not
        // exposed. visiblePolicy does the same.
        usage.setExpose(false);
        // Parameter definition
        ParameterDef id = new ParameterDef("id", ParameterDef.Type.POSITIVEINT);
        // Range values allow the n:m form shown in the usage. SDPAPI reads every value of "id" by
        // index.
        id.setAllowRangeValue();
        ParameterDef level = new ParameterDef("level", ParameterDef.Type.LEVEL);
        // level and threshold are required while id stays optional. With no id, SDPAPI sends a
        // policy with no ids.
        level.setRequired();
        ParameterDef threshold = new ParameterDef("threshold", ParameterDef.Type.POSITIVEINT);
        threshold.setRequired();
        // setPolicy action definition
        Action setPolicy = Action.createSetAction("policy");
        setPolicy.setUsage(usage);
        setPolicy.addParamDefs(id, level, threshold);
        addAction(setPolicy);
    }

    /**
     * Definition of "visible" Action about SDP function.
     */
    private void visible() {
        // Usage definition
        Usage usage = new Usage();
        usage.setUsage("Displaying Snap Data Pool information", "-i address [-S] -v [-o] [-f csv]");
        // visible action definition
        Action visible= Action.createViewAction();
        // enableCsv permits the "-f csv" shown in the usage. SDPAPI chooses its layout from the
        // resulting view mode.
        visible.enableCsv();
        visible.setUsage(usage);
        addAction(visible);
    }
    
    /**
     * Definition of "visible list" Action about SDP function.
     */
    private void visibleList() {
        // Usage definition
        Usage usage = new Usage();
        usage.setUsage("Displaying Snap Data Pool lists", "-i address [-S] -v list [-o] [-f csv]");
        // visible action definition
        Action visibleList = Action.createViewAction("list");
        visibleList.enableCsv();
        visibleList.setUsage(usage);
        addAction(visibleList);
    }

    /**
     * Definition of "visible volume" Action about SDP function.
     */
    private void visibleVolume() {
        // Usage definition
        Usage usage = new Usage();
        usage.setUsage("Displaying Snap Data Pool Volume lists", "-i address [-S] -v volume [-o] [-f csv]");
        // visiblevolume action definition
        Action visibleVolume = Action.createViewAction("volume");
        visibleVolume.enableCsv();
        visibleVolume.setUsage(usage);
        addAction(visibleVolume);
    }
    
    /**
     * Definition of "visible session" Action about SDP function.
     */
    private void visibleSession() {
        // Usage definition
        Usage usage = new Usage();
        usage.setUsage("Displaying Snap Data Pool Volume session lists", "-i address [-S] -v session " +
        		"-p volume=n [-o] [-f csv]");
        // Parameter definition
        ParameterDef volume = new ParameterDef("volume", ParameterDef.Type.POSITIVEINT);
        // volume is required and parsed as POSITIVEINT, which SDPAPI reads with
        // getParamValuePositiveInt.
        volume.setRequired();
        // visiblesession action definition
        Action visibleSession = Action.createViewAction("session");
        visibleSession.enableCsv();
        visibleSession.setUsage(usage);
        visibleSession.addParamDef(volume);
        addAction(visibleSession);
    }
    
    /**
     * Definition of "visible policy" Action about SDP Policy function.
     */
    private void visiblePolicy() {
        // Usage definition
        Usage usage = new Usage();
        usage.setUsage("Displaying SDP Policies", "-i address [-S] -v policy [-o] [-f csv]");
        usage.setExpose(false);
        // visiblepolicy action definition
        Action visiblePolicy = Action.createViewAction("policy");
        visiblePolicy.enableCsv();
        visiblePolicy.setUsage(usage);
        addAction(visiblePolicy);
    }
}
