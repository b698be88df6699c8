/*
 * Executes the reset group actions. set gathers the PortID values of the multi-valued group
 * parameter and hands them to ResetGroupFunction.set. visible fetches legacy records and prints
 * them through SimpleView. execAPI chooses between the two by verb, and any other verb goes to
 * invalidAction.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.legacy.ResetGroupLegacy;
import com.belnonex.storagesystem.micc.data.view.ResetGroupView;
import com.belnonex.storagesystem.micc.func.ResetGroupFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * リセットグループ操作のAPI実装クラスです。
 *
 */
public class ResetGroupAPI extends FunctionAPI {

    public ResetGroupAPI(CommandLine cl, Micc micc) {
        super(cl, micc);
    }

    @Override
    public void execAPI(Micc micc) throws ETLException {
        ResetGroupFunction func = micc.getResetGroupFunction();
        if (isAction("s", "")) {
            // The set operation is placed between lock() and unlock(), while the view path runs
            // without these calls.
            lock();
            set(func);
            unlock();
        } else if (isAction("v", "")) {
            visible(func);
        } else {
            invalidAction();
        }
    }

    private void set(ResetGroupFunction func) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "set");
        StxsLogManager stxsLogger = StxsLogManager.getInstance();
        stxsLogger.start(method);

        ParameterCom group = getParameter("group");
        List<PortID> portList = new ArrayList<PortID>();
        // Each value is cast straight to PortID, relying on the PORTID type declared in
        // ResetGroupDef. For example, group=a,b yields a two-element list in input order.
        int cnt = group.size();
        for (int i = 0; i < cnt; i++) {
            portList.add((PortID) group.getParamValue(i));
        }
        // An empty port list is rejected with invalidParameterValue before ResetGroupFunction.set
        // is reached.
        if (portList.size() == 0) {
            throw ParameterExceptionCreator.invalidParameterValue("group", group.getParamValue());
        }

        func.set(portList);

        stxsLogger.end(method);
    }

    private void visible(ResetGroupFunction func) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visible");
        StxsLogManager stxsLogger = StxsLogManager.getInstance();
        stxsLogger.start(method);

        List<ResetGroupLegacy> legacyList = func.visibleLegacy();
        showResetGroup(legacyList);

        stxsLogger.end(method);
    }

    private void showResetGroup(List<ResetGroupLegacy> legacyList) {
        SimpleView view = new SimpleView();
        // A null or empty result still prints the column header, so output keeps its shape when no
        // reset groups exist.
        if (legacyList == null || legacyList.isEmpty()) {
            view.showHeader(new ResetGroupView(), getViewMode());
        } else {
            List<ResetGroupView> viewList = new ArrayList<ResetGroupView>();
            for (ResetGroupLegacy legacy : legacyList) {
                // Each legacy record becomes one ResetGroupView, in order, and the rows are
                // printed in the current view mode.
                viewList.add(new ResetGroupView(legacy));
            }
            view.showList(viewList, getViewMode());
        }
    }
}
