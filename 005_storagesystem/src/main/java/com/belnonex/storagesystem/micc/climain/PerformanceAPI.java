/*
 * Runs the Performance function's CLI actions. execAPI matches the parsed command line to start,
 * stop or view. It reads the optional parameters, calls the PerformanceFunction obtained from the
 * model and writes the outcome to standard output. Start and stop are wrapped in lock and unlock
 * calls, while the view runs without them. Each action method brackets its work with
 * StxsLogManager start and end calls for the same MethodName. The two set actions print the
 * returned code as hex only when result output was requested.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.WaitOfPerformance;
import com.belnonex.storagesystem.micc.data.ModeOfPerformance;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.PerformanceInfoLegacy;
import com.belnonex.storagesystem.micc.data.view.PerformanceInfoView;
import com.belnonex.storagesystem.micc.func.PerformanceFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

/**
 * Performance Class (CLI API)
 */
public class PerformanceAPI extends FunctionAPI{
    public PerformanceAPI(CommandLine cmd, Micc model) {
        super(cmd, model);
    }

    @Override
    public void execAPI(Micc model) throws ETLException {
        PerformanceFunction performance = model.getPerformanceFunction();
        //Action
        if (isAction("s","start")) {
            lock();
            start(performance);
            unlock();
        } else if (isAction("s","stop")) {
            lock();
            stop(performance);
            unlock();
        } else if (isAction("v","")) {
            visible(performance);
        } else {
            invalidAction();
        }
    }

    private void start(PerformanceFunction performance) throws ETLException {
        //for Log
        MethodName method = new MethodName(this.getClass(), "start");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(method);

        // Each optional parameter is left null when absent, so performance.start receives null for
        // any omitted moduleid or interval.
        ModuleIDOfPerformance moduleid = null;
        if(getParameter("moduleid")!=null) moduleid = (ModuleIDOfPerformance)getParameter("moduleid").getParamValue();

        // The mode object is always created; mode and wait only overwrite its settings when given,
        // otherwise it keeps whatever its no-argument constructor sets.
        ModeOfPerformance mode = new ModeOfPerformance();
        if(getParameter("mode")!=null) mode.setContinuous((OnOff)getParameter("mode").getParamValue());
        if(getParameter("wait")!=null) mode.setWait((WaitOfPerformance)getParameter("wait").getParamValue());

        PositiveInt interval=null;
        if(getParameter("interval")!=null) interval = getParameter("interval").getParamValuePositiveInt();

        //start
        int result =performance.start(mode, moduleid,interval,null);

        //result output
        if (isResult()) {
            // Prints the return code as at least two lowercase hex digits, e.g. 10 prints 0a and
            // 255 prints ff.
            System.out.println(String.format("%02x", result));
        }
        //for Log
        log.end(method);
    }

    private void stop(PerformanceFunction performance) throws ETLException {
        //for Log
        MethodName method = new MethodName(this.getClass(), "stop");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(method);

        // As in start, an omitted moduleid passes null to performance.stop.
        ModuleIDOfPerformance moduleid = null;
        if(getParameter("moduleid")!=null)moduleid=(ModuleIDOfPerformance)getParameter("moduleid").getParamValue();

        //stop
        int result =performance.stop(moduleid);

        //result output
        if (isResult()) {
            System.out.println(String.format("%02x", result));
        }
        //for Log
        log.end(method);
    }

    private void visible(PerformanceFunction performance) throws ETLException {
        //for Log
        MethodName method = new MethodName(this.getClass(), "visible");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(method);

        //visible
        PerformanceInfoLegacy legacy = performance.visibleLegacy();

        //view
        {
            // The view mode is read from the command line, and the function's data is wrapped in a
            // PerformanceInfoView and shown as one detail record.
            SimpleView.Mode mode = getViewMode();
            showPerformanceInfo(legacy,mode);
        }
        //for Log
        log.end(method);
    }

    private void showPerformanceInfo(PerformanceInfoLegacy legacy,SimpleView.Mode mode){
        SimpleView view = new SimpleView();
        view.showDetail(new PerformanceInfoView(legacy), mode);
    }
}
