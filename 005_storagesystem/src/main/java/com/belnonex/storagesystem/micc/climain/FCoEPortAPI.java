/*
 * Runs the FCoE-CA port command chosen on the command line against the port function taken from
 * the Micc. execAPI picks one of three paths from the action name and action object: a plain set,
 * a view, or a set with the mode object. Any other pair is rejected as an unknown function. Both
 * set paths take the configuration lock from FunctionAPI before calling the port function and
 * release it afterwards, while the view path reads without locking. Option values come from the
 * parameter map, so an option the user left out reads as null.
 */
package com.belnonex.storagesystem.micc.climain;

import static com.belnonex.storagesystem.micc.climain.FunctionDef.*;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.SimpleView.Mode;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.FCFFabricNameUsable;
import com.belnonex.storagesystem.micc.constants.FCFVlanIdUsable;
import com.belnonex.storagesystem.micc.constants.FCoETransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.data.FCoEPort;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.data.legacy.FCoEPortLegacy;
import com.belnonex.storagesystem.micc.data.view.FCoEPortView;
import com.belnonex.storagesystem.micc.func.FCoEPortFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements a facade for all functions related to a FCoE-CA port.
 *
 */
public class FCoEPortAPI extends FunctionAPI {

    /**
     * Stores the parsed parameters, parameter map and Micc in FunctionAPI;
     * FCoEPortDef.getFunctionAPI creates one for each command.
     */
    public FCoEPortAPI(CommandLine commandLine, Micc interfaceCommand) {
        super(commandLine, interfaceCommand);
    }

    @Override
    public void execAPI(final Micc micc) throws ETLException {
        FCoEPortFunction fcoeportFunction = micc.getFCoEPortFunction();

        // ACTION_OBJ_NULL is the empty string, so this matches "-s" given with no object word. The
        // name is compared exactly and the object ignoring case.
        if (isAction(ACTION_S, ACTION_OBJ_NULL)) {
            // lock keeps the lock it took, so unlock can release it; unlock does nothing when no
            // lock is held.
            lock();
            this.set(fcoeportFunction);
            unlock();

        } else if (isAction(ACTION_V, ACTION_OBJ_NULL)) {
            this.visible(fcoeportFunction);

        } else if (isAction(ACTION_S, ACTION_OBJ_MODE)){
            lock();
            setPortMode(fcoeportFunction);
            unlock();

        } else {
            // Reached for any other pair, such as "-v" with the mode object, and throws the
            // not-identified-function exception.
            invalidAction();
        }
    }

    private void set(FCoEPortFunction function) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "set");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(methodName);

        // Starts from an empty FCoEPort and fills only the fields whose options were given, so
        // each absent option leaves its field unset.
        FCoEPort param = new FCoEPort();
        // FCoEPortDef marks port as required, and it is the one option here read without a null
        // check.
        param.setPortID((PortID) getParameter(PARM_PORT).getParamValue());
        if (getParameter(PARM_AFFINITY) != null) {
            param.setAffinity(Affinity.valueOf((OnOff)getParameter(PARM_AFFINITY).getParamValue()));
        }
        if (getParameter(PARM_RATE) != null) {
            param.setFCoETransferRate((FCoETransferRate)getParameter(PARM_RATE).getParamValue());
        }
        if (getParameter(PARM_SIZE) != null) {
            param.setFrameSize((FrameSize)getParameter(PARM_SIZE).getParamValue());
        }
        if (getParameter(PARM_HOSTRSP) != null) {
            param.setHostResponseNo(getParameter(PARM_HOSTRSP).getParamValuePositiveInt());
        }
        if (getParameter(PARM_SCOPE) != null) {
            param.setResetScope((ResetScope)getParameter(PARM_SCOPE).getParamValue());
        }
        if (getParameter(PARM_CHIPRST) != null) {
            param.setChipReset((ChipReset)getParameter(PARM_CHIPRST).getParamValue());
        }
        if (getParameter(PARM_VLAN) != null) {
            // ON and OFF map to the matching FCFVlanIdUsable value; when OnOff.isOn and
            // OnOff.isOff both reject the value, the field stays unset.
            OnOff vlan = (OnOff) getParameter(PARM_VLAN).getParamValue();
            if (OnOff.isOn(vlan)) {
                param.setVLANIDUsable(FCFVlanIdUsable.ON);
            } else if (OnOff.isOff(vlan)) {
                param.setVLANIDUsable(FCFVlanIdUsable.OFF);
            }
        }
        if (getParameter(PARM_VLANID) != null) {
            param.setVLANID(getParameter(PARM_VLANID).getParamValuePositiveInt());
        }
        if (getParameter(PARM_FABLIC) != null) {
            // Same on/off mapping as vlan, read from the fabric option into FCFFabricNameUsable.
            OnOff vlan = (OnOff) getParameter(PARM_FABLIC).getParamValue();
            if (OnOff.isOn(vlan)) {
                param.setFabricNameUsable(FCFFabricNameUsable.ON);
            } else if (OnOff.isOff(vlan)) {
                param.setFabricNameUsable(FCFFabricNameUsable.OFF);
            }
        }
        if (getParameter(PARM_FNAME) != null) {
            param.setFabricName((Wwn) getParameter(PARM_FNAME).getParamValue());
        }
        // The filled object goes to the port function in one call, and logger.end is reached only
        // when that call returns normally.
        function.set(param);
        logger.end(methodName);
    }

    private void visible(FCoEPortFunction function) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visible");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(methodName);

        // Reads the port list in legacy form and prints it as a table, or as CSV when -f csv was
        // given.
        List<FCoEPortLegacy> fcoeportSet = function.visibleLegacy();
        this.showFCoEPort(fcoeportSet, this.getViewMode());

        logger.end(methodName);
    }

    private void showFCoEPort(List<FCoEPortLegacy> portSet, Mode mode) {
        SimpleView view = new SimpleView();
        // With no ports, only the header is printed, built from an empty FCoEPortView, so the
        // output keeps its columns.
        if (portSet == null || portSet.isEmpty()) {
            view.showHeader(new FCoEPortView(), mode);
        } else {
            List<FCoEPortView> viewSet = new ArrayList<FCoEPortView>();
            // Each legacy record becomes one view row, in list order.
            for (FCoEPortLegacy legacyFcoeport : portSet) {
                viewSet.add(new FCoEPortView(legacyFcoeport));
            }
            view.showList(viewSet, mode);
        }
    }

    private void setPortMode(FCoEPortFunction function) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setPortMode");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(methodName);

        // FCoEPortDef declares both port and mode required, and they are cast straight to PortID
        // and PortRAMode.
        function.setPortMode((PortID)getParameter(PARM_PORT).getParamValue(),
                (PortRAMode)getParameter(PARM_MODE).getParamValue());

        logger.end(methodName);
    }

}
