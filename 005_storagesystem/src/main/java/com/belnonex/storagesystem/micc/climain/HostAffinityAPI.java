/*
 * Runs the host affinity actions of the command line against the storage system. Action "a" adds
 * an affinity number for a port and host number, "d" deletes the entry for a port and host number,
 * and "v" lists the entries, with an optional mode that widens the view. Changing actions run
 * between lock and unlock, while listing does not take the lock. Each action brackets its work
 * with StxsLogManager start and end calls. Parameters are read by the names that HostAffinityDef
 * declares.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.legacy.HostAffinityLegacy;
import com.belnonex.storagesystem.micc.data.view.HostAffinityAllView;
import com.belnonex.storagesystem.micc.data.view.HostAffinityView;
import com.belnonex.storagesystem.micc.func.HostAffinityFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class HostAffinityAPI extends FunctionAPI {
    /**
     * This is the only value the optional mode parameter accepts; it selects the wider
     * HostAffinityAllView columns.
     */
    private static final String VISIBLE_MODE_ALL = "all";

    public HostAffinityAPI(CommandLine parentCommand, Micc stxs) {
        super(parentCommand, stxs);
    }

    @Override
    public void execAPI(Micc stxs) throws ETLException {
        HostAffinityFunction function = stxs.getHostAffinityFunction();
        // The empty second argument selects the plain form of the action, as opposed to a
        // qualified form such as "v" with "detail" in HostResAPI.
        if (isAction("a", "")) {
            // The add and delete calls run while the lock is held; listing below reads without it.
            lock();
            add(function);
            unlock();
        } else if (isAction("d", "")) {
            lock();
            delete(function);
            unlock();
        } else if (isAction("v", "")) {
            visible(function);
        } else {
            invalidAction();
        }
    }

    private void add(HostAffinityFunction function) throws ETLException {
        MethodName methodname = new MethodName(getClass(), "add");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(methodname);
        // The getParameter results are dereferenced directly because HostAffinityDef marks port,
        // host_no and affinity_no as required; port arrives as a PortID and the numbers as
        // positive ints.
        function.add((PortID) getParameter("port").getParamValue(), getParameter(
                "host_no").getParamValuePositiveInt(), getParameter("affinity_no")
                .getParamValuePositiveInt());
        manager.end(methodname);
    }

    private void delete(HostAffinityFunction function) throws ETLException {
        MethodName methodname = new MethodName(getClass(), "delete");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(methodname);
        function.delete((PortID) getParameter("port").getParamValue(), getParameter(
                "host_no").getParamValuePositiveInt());
        manager.end(methodname);
    }

    private void visible(HostAffinityFunction function) throws ETLException {
        MethodName methodname = new MethodName(getClass(), "visible");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(methodname);
        // A null parameter means mode was not given, which selects the default view.
        ParameterCom parameter = getParameter("mode");
        String mode = null;
        if (parameter != null) {
            mode = (String) parameter.getParamValue();
            // The comparison is case-sensitive, so "ALL" or "detail" are both rejected as invalid
            // values before any data is fetched.
            if (!VISIBLE_MODE_ALL.equals(mode)) {
                throw ParameterExceptionCreator.invalidParameterValue("mode", mode);
            }
        }
        List<HostAffinityLegacy> list = function.visibleLegacy();
        // A null list is reported as an internal error, whereas an empty list is normal and still
        // printed.
        if (list == null) {
            throw MsgCode2Exception.internalError("Host Affinity data is NULL", methodname);
        }
        showHostAffinity(list, mode);
        manager.end(methodname);
    }

    private void showHostAffinity(List<HostAffinityLegacy> list, String mode) {
        SimpleView view = new SimpleView();
        // A null mode gives HostAffinityView rows and "all" gives HostAffinityAllView rows;
        // visible has already rejected every other value.
        if (mode == null) {
            if (!list.isEmpty()) {
                List<HostAffinityView> viewList = new ArrayList<HostAffinityView>();
                for (HostAffinityLegacy affinity : list) {
                    viewList.add(new HostAffinityView(affinity));
                }
                view.showList(viewList, getViewMode());
            } else {
                // With no entries, only the header is printed, so the output still shows its
                // columns.
                view.showHeader(new HostAffinityView(), getViewMode());
            }
        } else if (VISIBLE_MODE_ALL.equals(mode)) {
            if (!list.isEmpty()) {
                List<HostAffinityAllView> viewList = new ArrayList<HostAffinityAllView>();
                for (HostAffinityLegacy affinity : list) {
                    viewList.add(new HostAffinityAllView(affinity));
                }
                view.showList(viewList, getViewMode());
            } else {
                view.showHeader(new HostAffinityAllView(), getViewMode());
            }
        }
    }
}
