package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * 
 * DiskDef class
 * 
 */
@Command(command = CommandName.Configuration)
@Function(name = "Disk")
public class DiskDef extends FunctionDef {

    /**
     * Initialize.
     */
    @Override
    public void init() {

        // set visible
        visible();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine cmd, Micc ad) {
        // Each call builds a new DiskAPI for the given command line.
        return new DiskAPI(cmd, ad);
    }

    /**
     * set visible
     */
    private void visible() {
        Usage manual = new Usage();
        // The view action is disabled in API mode and allows CSV output; mode is its only
        // parameter definition.
        manual.setUsage("Displaying Disk list",
                "-i address [-S] -v [-o] [-f csv]");

        // set mode (Optional)
        ParameterDef pm = new ParameterDef("mode",
                ParameterDef.Type.POSITIVEINT);

        // create view action.
        Action act = Action.createViewAction();
        // Does not run on API mode
        act.disableApi();
        // enable output csv format.
        act.enableCsv();
        // set usage
        act.setUsage(manual);
        // set param
        act.addParamDef(pm);

        // add action.
        addAction(act);
    }
}
