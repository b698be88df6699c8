/*
 * Registers the command-line actions of the AdvancedCopy function under the Configuration command.
 * init calls one private builder per action. Each builder fills a Usage with a description and
 * syntax line, attaches any ParameterDef objects to an Action made by a create*Action factory, and
 * registers it with addAction. getFunctionAPI hands the parsed command line to AdvancedCopyAPI,
 * which runs the selected action. Many actions call setExpose(false) to keep their usage hidden.
 * The view actions enable CSV output, and the two tablesize actions call disableApi.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * A class that defines Advanced Copy commands.
 *
 */
@Command(command = CommandName.Configuration)
@Function(name = AdvancedCopyDef.FUNC_ADVANCEDCOPY)
public class AdvancedCopyDef extends FunctionDef {

    /**
     * The function name of Advanced Copy.
     */
    public static final String FUNC_ADVANCEDCOPY = "AdvancedCopy";

    /**
     * Add action definition.
     */
    @Override
    public void init() {
        // Actions are registered in the order of these calls. Each builder creates its own Usage
        // and ParameterDef objects, so no state passes between them. The untargeted visible()
        // action is registered last.
        setTablesize();
        visibleTablesize();
        setPriority();
        visiblePriority();
        setUsable();
        visibleUsable();
        setLicense();
        setFreeLicense();
        deleteLicense();
        visibleLicense();
        setRemoteCopyPath();
        visibleRemoteCopyPath();
        visibleDetailRemoteCopyPath();
        setRECBuffer();
        deleteRECBuffer();
        visibleRECBuffer();
        setMeasureRoundTripTime();
        visible();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine commandLine, Micc micc) {
        // A new API object is built for each request from the command line being run and the
        // shared Micc instance.
        return new AdvancedCopyAPI(commandLine, micc);
    }

    /**
     * Set TableSize action definition.
     */
    private void setTablesize() {
        Usage usage = new Usage();
        usage.setUsage("Setting the copy table size",
                "-i address [-S] -s tablesize -p {[size=n] [resolution=n]} [-o]");

        // Neither parameter is marked required. The usage line likewise shows size and resolution
        // as optional entries inside the -p group.
        ParameterDef paramSize = new ParameterDef("size", ParameterDef.Type.SIZE);
        ParameterDef paramResolution = new ParameterDef("resolution", ParameterDef.Type.RESOLUTION);

        Action action = Action.createSetAction("tablesize");
        // Only the two tablesize actions call disableApi. The priority and usable actions, built
        // the same way, leave the API enabled.
        action.disableApi();
        action.setUsage(usage);
        action.addParamDefs(paramSize, paramResolution);
        addAction(action);
    }

    /**
     * Visible(-v) action definition without a target, hidden from the usage.
     */
    private void visible() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the copy table size",
                "-i address [-S] -v [-o] [-f csv]");
        // Unlike most view actions, this usage is hidden even though its description matches the
        // tablesize view.
        usage.setExpose(false);

        // The empty target matches "-v" given with no target word, as the syntax line shows.
        Action action = Action.createViewAction("");
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }

    /**
     * Visible TableSize action definition.
     */
    private void visibleTablesize() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the copy table size",
                "-i address [-S] -v tablesize [-o] [-f csv]");

        Action action = Action.createViewAction("tablesize");
        action.disableApi();
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }

    /**
     * Set Priority action definition.
     */
    private void setPriority() {
        Usage usage = new Usage();
        usage.setUsage("Setting the priority",
                "-i address [-S] -s priority -p mode={auto|high|middle|low|verylow} [-o]");

        // The mode value is typed ECOPCPRIORITY, and the usage lists auto, high, middle, low and
        // verylow. setRequired makes -p mode=... mandatory for "-s priority".
        ParameterDef paramMode = new ParameterDef("mode", ParameterDef.Type.ECOPCPRIORITY);
        paramMode.setRequired();

        Action action = Action.createSetAction("priority");
        action.setUsage(usage);
        action.addParamDef(paramMode);
        addAction(action);
    }

    /**
     * Visible Priority action definition.
     */
    private void visiblePriority() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the priority",
                "-i address [-S] -v priority [-o] [-f csv]");

        Action action = Action.createViewAction("priority");
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }

    /**
     * Set Usable action definition.
     */
    private void setUsable() {
        Usage usage = new Usage();
        usage.setUsage("Setting the usable",
                "-i address [-S] -s usable -p mode={on|off} [-o]");

        // The usable action reuses the generic ONOFF type for its required mode, which takes on or
        // off.
        ParameterDef paramMode = new ParameterDef("mode", ParameterDef.Type.ONOFF);
        paramMode.setRequired();

        Action action = Action.createSetAction("usable");
        action.setUsage(usage);
        action.addParamDef(paramMode);
        addAction(action);
    }

    /**
     * Visible Usable action definition.
     */
    private void visibleUsable() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the usable",
                "-i address [-S] -v usable [-o] [-f csv]");

        Action action = Action.createViewAction("usable");
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }

    /**
     * Set License action definition.
     */
    private void setLicense() {
        Usage usage = new Usage();
        usage.setUsage("Setting the copy license",
                "-i address [-S] -a license [-o] -p key=nnn");
        // All four license actions (add, free, delete, view) hide their usage.
        usage.setExpose(false);

        // The license key is a free-form STRING and is required for "-a license".
        ParameterDef paramKey = new ParameterDef("key", ParameterDef.Type.STRING);
        paramKey.setRequired();

        Action action = Action.createAddAction("license");
        action.setUsage(usage);
        action.addParamDefs(paramKey);
        addAction(action);
    }

    /**
     * Set FreeLicense action definition.
     */
    private void setFreeLicense() {
        Usage usage = new Usage();
        usage.setUsage("Setting the copy free license",
                "-i address [-S] -a freelicense [-o]");
        usage.setExpose(false);

        // freelicense is an add action with no parameter definitions. Its syntax takes no -p.
        Action action = Action.createAddAction("freelicense");
        action.setUsage(usage);
        addAction(action);
    }

    /**
     * Delete license action definition.
     */
    private void deleteLicense() {
        Usage usage = new Usage();
        usage.setUsage("Deleting the copy license",
                "-i address [-S] -d license [-o]");
        usage.setExpose(false);

        // Deleting the license takes no key. The target word alone selects the action.
        Action action = Action.createDelAction("license");
        action.setUsage(usage);
        addAction(action);
    }

    /**
     * Visible License action definition.
     */
    private void visibleLicense() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the copy license",
                "-i address [-S] -v license [-o] [-f csv]");
        usage.setExpose(false);

        Action action = Action.createViewAction("license");
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }

    /**
     * Set RemoteCopyPath action definition.
     */
    private void setRemoteCopyPath() {
        Usage usage = new Usage();
        usage.setUsage("Setting the remote copy path",
                "-i address [-S] -s path [-o] -p filename=xxx");
        usage.setExpose(false);

        // The target word is "path", so the syntax is "-s path -p filename=xxx". The filename
        // parameter is required.
        ParameterDef paramFilename = new ParameterDef("filename", ParameterDef.Type.STRING);
        paramFilename.setRequired();

        Action action = Action.createSetAction("path");
        action.setUsage(usage);
        action.addParamDef(paramFilename);
        addAction(action);
    }

    /**
     * Visible RemoteCopyPath action definition.
     */
    private void visibleRemoteCopyPath() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the remote copy path",
                "-i address [-S] -v path [-o] [-f csv]");
        usage.setExpose(false);

        Action action = Action.createViewAction("path");
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }

    /**
     * Visible Detail RemoteCopyPath action definition.
     */
    private void visibleDetailRemoteCopyPath() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the remote copy path detail Information",
                "-i address [-S] -v pathdetail -p boxid=n [-o] [-f csv]");
        usage.setExpose(false);

        // boxid is typed STRING even though the syntax shows boxid=n. It is required, unlike the
        // plain path view.
        ParameterDef paramBoxid = new ParameterDef("boxid", ParameterDef.Type.STRING);
        paramBoxid.setRequired();

        Action action = Action.createViewAction("pathdetail");
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDef(paramBoxid);
        addAction(action);
    }

    /**
     * Set REC Buffer Action Definition.
     */
    private void setRECBuffer() {
        Usage usage = new Usage();
        usage.setUsage("Setting the rec buffer",
                "-i address [-S] -s recbuffer [-o] -p partition=n [boxid=n] [size={128|256|512}] [type={receive|send}] "
                        + "[interval={1|2|4|8|15|30|45|60|75|90|105|120}] [haltwaittimer={0|5|10|15}] [monitoringtime=n]");
        usage.setExpose(false);

        // Only partition (a POSITIVEINT) is required. The other six are optional. The usage text
        // lists the allowed values for size, interval and haltwaittimer, and their specific
        // ParameterDef types carry the checks.
        ParameterDef paramPartition = new ParameterDef("partition", ParameterDef.Type.POSITIVEINT);
        paramPartition.setRequired();
        ParameterDef paramBoxid = new ParameterDef("boxid", ParameterDef.Type.STRING);
        ParameterDef paramSize = new ParameterDef("size", ParameterDef.Type.RECBUFFERSIZE);
        ParameterDef paramType = new ParameterDef("type", ParameterDef.Type.RECBUFFERTYPE);
        ParameterDef paramInterval = new ParameterDef("interval", ParameterDef.Type.RECINTERVALTIME);
        ParameterDef paramHaltwaittimer = new ParameterDef("haltwaittimer", ParameterDef.Type.RECHALTWAITTIMER);
        ParameterDef paramMonitoringtime = new ParameterDef("monitoringtime", ParameterDef.Type.RECMONITORINGTIME);

        Action action = Action.createSetAction("recbuffer");
        action.setUsage(usage);
        action.addParamDefs(paramPartition, paramBoxid, paramSize, paramType, paramInterval, paramHaltwaittimer, paramMonitoringtime);
        addAction(action);
    }

    /**
     * Delete REC Buffer Action Definition.
     */
    private void deleteRECBuffer() {
        Usage usage = new Usage();
        usage.setUsage("Deleting the rec buffer",
                "-i address [-S] -d recbuffer [-o] -p partition=n");
        usage.setExpose(false);

        // Deleting a REC buffer takes only the required partition number, not the other recbuffer
        // settings.
        ParameterDef paramPartition = new ParameterDef("partition", ParameterDef.Type.POSITIVEINT);
        paramPartition.setRequired();

        Action action = Action.createDelAction("recbuffer");
        action.setUsage(usage);
        action.addParamDefs(paramPartition);
        addAction(action);
    }

    /**
     * Visible REC Buffer Action Definition.
     */
    private void visibleRECBuffer() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the rec buffer",
                "-i address [-S] -v recbuffer [-o] [-f csv]");
        usage.setExpose(false);

        Action action = Action.createViewAction("recbuffer");
        action.enableCsv();
        action.setUsage(usage);
        addAction(action);
    }

    /**
     * Set MeasureRoundTripTime action definition.
     */
    private void setMeasureRoundTripTime() {
        Usage usage = new Usage();
        usage.setUsage("Setting the measure round trip time",
                "-i address [-S] -s rtt [-o] -p remoteboxid=nnn");
        usage.setExpose(false);

        // The parameter is the required remoteboxid, held in a variable named paramKey.
        ParameterDef paramKey = new ParameterDef("remoteboxid", ParameterDef.Type.STRING);
        paramKey.setRequired();

        Action action = Action.createSetAction("rtt");
        action.setUsage(usage);
        action.addParamDefs(paramKey);
        // This is the only action in this file that calls enableResult.
        action.enableResult();
        addAction(action);
    }
}
