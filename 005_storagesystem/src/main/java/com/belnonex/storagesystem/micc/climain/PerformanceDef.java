/*
 * Declares the Performance function of the Configuration command, annotated with expose false.
 * init registers three actions (start, stop and view), each with its usage text and allowed
 * parameters. getFunctionAPI hands back a PerformanceAPI that executes whichever action the
 * command line selects. Every usage here is marked not exposed.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * Performance Def Class
 */
@Command(command = CommandName.Configuration)
@Function(name = "Performance", expose = false)
public class PerformanceDef extends FunctionDef{
    @Override
    public void init() {
        // Each helper builds one Action and registers it with addAction.
        start();
        stop();
        visible();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine cmd, Micc model) {
        return new PerformanceAPI(cmd,model);
    }
    
    private void start() {
        Usage usage = new Usage();
        usage.setUsage("Starting of the collection of performance information",
                "-i address [-S] -s start [-o [result]] -p [mode={on|off}] [wait=n] [moduleid={cli|esc|etl|express|gui}] [interval=n]");
        usage.setExpose(false);

        // None of the four parameters calls setRequired, so start can be run with no -p values at
        // all.
        ParameterDef mode = new ParameterDef("mode",ParameterDef.Type.ONOFF);
        ParameterDef wait = new ParameterDef("wait",ParameterDef.Type.WAITOFPERFORMANCE);
        ParameterDef moduleid = new ParameterDef("moduleid",ParameterDef.Type.MODULEIDOFPERFORMANCE);
        ParameterDef interval = new ParameterDef("interval",ParameterDef.Type.POSITIVEINT);
        
        // enableResult corresponds to the [-o [result]] option, whose hex return code
        // PerformanceAPI prints when isResult is true.
        Action start = Action.createSetAction("start");
        start.enableResult();
        start.setUsage(usage);
        start.addParamDefs(mode,wait,moduleid,interval);

        addAction(start);
    }
    
    private void stop() {
        Usage usage = new Usage();
        usage.setUsage("Stop of the collection of performance information",
                "-i address [-S] -s stop [-o [result]] -p [moduleid={cli|esc|etl|express|gui}]");
        usage.setExpose(false);

        ParameterDef moduleid = new ParameterDef("moduleid",ParameterDef.Type.MODULEIDOFPERFORMANCE);
        
        Action stop = Action.createSetAction("stop");
        stop.setUsage(usage);
        stop.enableResult();
        stop.addParamDefs(moduleid);
        addAction(stop);
    }
    
    private void visible() {
        Usage usage = new Usage();
        usage.setUsage("Displaying of the collection of performance information",
                "-i address [-S] -v [-o] [-f csv]");
        usage.setExpose(false);
        
        // The view action has no action name and takes no parameters, matching the
        // isAction("v","") test in PerformanceAPI; enableCsv allows the -f csv output shown in its
        // usage.
        Action visible = Action.createViewAction();
        visible.enableCsv();
        visible.setUsage(usage);
        addAction(visible);
    }

}
