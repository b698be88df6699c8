/*
 * Declares the Progress function of the Configuration command with two view actions, format and
 * migration, and supplies a ProgressAPI to execute them.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * Progress Def Class
 */
@Command(command = CommandName.Configuration)
@Function(name = "Progress")
public class ProgressDef extends FunctionDef {
    @Override
    public void init() {
        // Each helper registers one view action; their names match the isAction tests in
        // ProgressAPI.
        visibleFormat();
        visibleMigration();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine cmd, Micc model) {
        return new ProgressAPI(cmd,model);
    }
    
    private void visibleFormat() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the progress of volume format",
                "-i address [-S] -v format [-p volume={n|n:m}[,...]] [-o] [-f csv]");
        
        // mode is accepted though the usage omits it, and ProgressAPI accepts only the value all;
        // volume allows ranges such as volume=1:4,9.
        ParameterDef mode = new ParameterDef("mode", ParameterDef.Type.STRING);
        ParameterDef vol = new ParameterDef("volume",ParameterDef.Type.POSITIVEINT);
        vol.setAllowRangeValue();

        Action visible = Action.createViewAction("format");
        visible.enableCsv();
        visible.setUsage(usage);
        visible.addParamDefs(mode,vol);
        addAction(visible);
    }
    
    private void visibleMigration() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the progress of RAID migration",
                "-i address [-S] -v migration [-o] [-f csv]");

        Action visible = Action.createViewAction("migration");
        // Migration progress takes no parameters and, unlike the format view, calls disableApi.
        visible.disableApi();
        visible.enableCsv();
        visible.setUsage(usage);

        addAction(visible);
    }
    
}
