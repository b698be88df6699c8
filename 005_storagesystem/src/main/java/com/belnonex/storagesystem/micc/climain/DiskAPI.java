/*
 * Runs the Disk command of the CLI: execAPI sends the "v" action to visible and every other action
 * to invalidAction. visible reads an optional "mode" parameter and accepts only 1 or 2. It then
 * takes the legacy disk list from the DiskFunction, builds one view per disk with
 * DiskDriveViewCreator and prints the result through SimpleView in the current view mode. Start
 * and end of visible are logged through StxsLogManager.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.DiskDriveLegacy;
import com.belnonex.storagesystem.micc.data.view.DiskDriveViewCreator;
import com.belnonex.storagesystem.micc.func.DiskFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * DiskAPI class
 *
 */
public class DiskAPI extends FunctionAPI {

    /**
     * Constructor
     *
     * @param cmd command line
     * @param ad adminstrator
     */
    public DiskAPI(CommandLine cmd, Micc ad) {
        super(cmd, ad);
    }

    /**
     * Execute micc api
     *
     * @param ad adminstrator
     * @throws {@link ETLException}
     */
    @Override
    public void execAPI(Micc ad) throws ETLException {
        // getDiskFunction
        DiskFunction func = ad.getDiskFunction();

        // Execute
        if (isAction("v", "")) {
            visible(func);
        } else {
            invalidAction();
        }
    }

    /**
     * Visible command.
     *
     * @param func function
     * @throws {@link ETLException}
     */
    private void visible(DiskFunction func) throws ETLException {
        final String methodName = "visible";
        MethodName mn = new MethodName(this.getClass(), methodName);

        // Get log
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(mn);

        // Get mode
        ParameterCom parameter = this.getParameter("mode");
        // modeVal stays null when no "mode" parameter is given, and that null is passed on to
        // every DiskDriveViewCreator.
        PositiveInt modeVal = null;
        if (parameter != null) {
            modeVal = parameter.getParamValuePositiveInt();
            // Check parameter
            switch (modeVal.intValue()) {
            // Only modes 1 and 2 pass. For example, mode=3 throws the invalid-parameter exception
            // for "mode" before any disk data is fetched.
            case 1:
            case 2:
                break;
            default:
                throw ParameterExceptionCreator.invalidParameterValue(
                        "mode", modeVal);
            }
        }

        // get data
        List<DiskDriveLegacy> list = func.visibleLegacy();
        SimpleView v = new SimpleView();
        // A null or empty list still prints a header, built from a creator with no data, so the
        // output has column headings and no rows.
        if (list == null || list.isEmpty()) {
            // Empty
            v.showHeader(new DiskDriveViewCreator(null, modeVal).getView(), getViewMode());
        } else {
            // Holds one view per disk, in the order visibleLegacy returns them.
            List views = new ArrayList<>();
            for (DiskDriveLegacy data : list) {
                views.add(new DiskDriveViewCreator(data, modeVal).getView());
            }
            v.showList(views, getViewMode());
        }

        // Reached only on success, because any exception above leaves the method before the end is
        // logged.
        log.end(mn);
    }

}
