/*
 * Runs the Progress function's CLI views. execAPI picks the format or migration view from the
 * command line and calls the ProgressFunction from the model. The show helpers wrap each returned
 * record in a view object and print it through SimpleView. Only the migration view is surrounded
 * by lock and unlock, and only when the device's isNOrca check is false. Both views log entry and
 * exit through StxsLogManager.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Device;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfFormatLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfMigrationLegacy;
import com.belnonex.storagesystem.micc.data.view.ProgressOfFormatView;
import com.belnonex.storagesystem.micc.data.view.ProgressOfMigrationView;
import com.belnonex.storagesystem.micc.func.ProgressFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress Class (CLI API)
 */
public class ProgressAPI extends FunctionAPI{
    public ProgressAPI(CommandLine cmd, Micc model) {
        super(cmd, model);
    }

    @Override
    public void execAPI(Micc model) throws ETLException {
        Device device = model.getDevice();
        ProgressFunction progress = model.getProgressFunction();
        if (isAction("v","format")) {
            visibleFormat(progress);
        } else if (isAction("v","migration")) {
            // The same isNOrca test guards both lock and unlock, so they stay paired for a given
            // device.
            if (!device.isNOrca()) { lock(); }
            visibleMigration(progress);
            if (!device.isNOrca()) { unlock(); }
        } else {
            invalidAction();
        }
    }

    private void visibleFormat(ProgressFunction progress) throws ETLException {
        //for Log
        MethodName method = new MethodName(this.getClass(), "visibleFormat");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(method);

        //list of positive integers
        List volume;
        {
            // An omitted volume parameter passes null to visibleFormatLegacy rather than an empty
            // list.
            ParameterCom parameter = getParameter("volume");
            if(parameter !=null){
                volume = parameter.getParamValueArrayPositiveInt();
            }else{
                volume = null;
            }
        }

        //mode
        boolean all=false;
        {
            // Only the value all is accepted, in any case: mode=ALL sets all to true, while
            // mode=unformatted raises an invalid parameter error; with no mode, all stays false.
            ParameterCom parameter = getParameter("mode");
            if(parameter != null){
                String mode = (String)parameter.getParamValue();
                if(mode.equalsIgnoreCase("all")){
                    all=true;
                }else{
                    throw ParameterExceptionCreator.invalidParameterValue("mode", parameter.getParamValue());
                }
            }
        }

        //visible
        List<ProgressOfFormatLegacy> legacy  = progress.visibleFormatLegacy(volume,all);

        //view
        showFormatProgress(legacy);

        //for Log
        log.end(method);
    }

    /**
     * Display Format Progress
     *
     * @param legacyList List of ProgressOfFormatLegacy.
     */
    private void showFormatProgress(List<ProgressOfFormatLegacy> legacyList) {
        SimpleView view = new SimpleView();

        // A null or empty result still prints the header of an empty ProgressOfFormatView, so the
        // output always has column titles.
        if (legacyList == null || legacyList.isEmpty()) {
            view.showHeader(new ProgressOfFormatView(),getViewMode());
        }else{
            // The raw list holds view objects, one per legacy record, in the order the function
            // returned them.
            List list = new ArrayList<>();
            for (ProgressOfFormatLegacy item : legacyList) {
                list.add(new ProgressOfFormatView(item));
            }
            view.showList(list, getViewMode());

        }
    }

    private void visibleMigration(ProgressFunction progress) throws ETLException {
        //for Log
        MethodName method = new MethodName(this.getClass(), "visibleMigration");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(method);

        //visible
        List<ProgressOfMigrationLegacy> legacy = progress.visibleMigrationLegacy();
        //view
        showProgressOfMigration(legacy, getViewMode());

        //for Log
        log.end(method);
    }

    /**
     * Display Migration Progress
     *
     * @param legacyList List of ProgressOfMigrationLegacy.
     */
    private void showProgressOfMigration(List<ProgressOfMigrationLegacy> legacyList, SimpleView.Mode mode) {
        SimpleView view = new SimpleView();
        // Same empty handling as the format view: only the header is printed when there are no
        // records.
        if (legacyList == null || legacyList.isEmpty()) {
            view.showHeader(new ProgressOfMigrationView(),mode);
        }else{
            List list = new ArrayList<>();
            for (ProgressOfMigrationLegacy item : legacyList) {
                list.add(new ProgressOfMigrationView(item));
            }
            view.showList(list, mode);

        }
    }
}
