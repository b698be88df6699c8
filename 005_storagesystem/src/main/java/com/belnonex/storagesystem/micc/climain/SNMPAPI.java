package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.data.legacy.SNMPAgentEnvironmentLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SNMPAgentLegacy;
import com.belnonex.storagesystem.micc.data.view.SNMPCommunityView;
import com.belnonex.storagesystem.micc.data.view.SNMPTrapView;
import com.belnonex.storagesystem.micc.data.view.SNMPView;
import com.belnonex.storagesystem.micc.func.SNMPFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * This class executes the SNMP functions.
 */
public class SNMPAPI extends FunctionAPI {

    /**
     * Constructor method.
     * 
     * @param command
     *            Parsed command line.
     * @param device
     *            Created Device instance. 
     */
    public SNMPAPI(final CommandLine command, final Micc device) {
        super(command, device);
    }

    /**
     * Invoke method. This method executes each SNMP function.
     * 
     * @param device
     *            Instance to access the SNMP functions.
     * @throws ETLException
     *             Throws it if error occurs.
     */
    @Override
    public void execAPI(final Micc device) throws ETLException {
        SNMPFunction function = device.getSNMPFunction();

        // Only the changing actions (set, add, delete) run between lock() and unlock(). All three
        // views run without them.
        if (isAction("s", "")) {
            lock();
            set(function);
            unlock();
        } else if (isAction("v", "")) {
            visible(function);
        } else if (isAction("a", "community")) {
            lock();
            addCommunity(function);
            unlock();
        } else if (isAction("d", "community")) {
            lock();
            deleteCommunity(function);
            unlock();
        } else if (isAction("v", "community")) {
            visibleCommunity(function);
        } else if (isAction("a", "trap")) {
            lock();
            addTrap(function);
            unlock();
        } else if (isAction("d", "trap")) {
            lock();
            deleteTrap(function);
            unlock();
        } else if (isAction("v", "trap")) {
            visibleTrap(function);
        } else {
            invalidAction();
        }
    }

    /**
     * Executes "set" Action of SNMP command.
     * <p>
     * This method executes the change of the SNMP settings.
     * 
     * @throws ETLException
     *             Throws it if error occurs.
     */
    private void set(SNMPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "set");
        StxsLogManager.getInstance().start(method);

        // useSnmp stays null when "mode" is absent.
        OnOff useSnmp = null;
        ParameterCom param = getParameter("mode");
        if (param != null) {
            useSnmp = (OnOff) param.getParamValue();
        }
        // Whatever OnOff.isOn does not accept leads to setOff(). Set never leaves the SNMP state
        // as it was.
        if (OnOff.isOn(useSnmp)) function.setOn();
        else                     function.setOff();
        
        StxsLogManager.getInstance().end(method);
    }
    
    /**
     * Executes "view" Action of SNMP command.
     * <p>
     * This method executes displaying SNMP settings.
     * 
     * @throws ETLException
     *             Throws it if error occurs.
     */
    private void visible(SNMPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "visible");
        StxsLogManager.getInstance().start(method);

        SNMPAgentLegacy legacy = function.visibleLegacy();
        // A null agent result is an internal error rather than an empty display.
        if (legacy == null) 
            throw MsgCode2Exception.internalError("SNMP data is NULL", method);
        
        showSNMP(legacy);
        
        StxsLogManager.getInstance().end(method);
    }

    /**
     * This method displays SNMP settings.
     * 
     * @param legacy SNMP informations
     */
    private void showSNMP(SNMPAgentLegacy legacy) {
        SNMPView view = new SNMPView(legacy);
        SimpleView simple = new SimpleView();
        simple.showDetail(view, getViewMode());
    }

    /**
     * Executes "add_community" Action of SNMP command.
     * This method executes adding the SNMP community.
     * 
     * @throws ETLException
     *             Throws it if error occurs.
     */
    private void addCommunity(SNMPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "addCommunity");
        StxsLogManager.getInstance().start(method);

        // name and ipaddr are each optional here. A missing one stays null in the environment
        // passed to the function.
        ParameterCom paramName = getParameter("name");
        ParameterCom paramIP = getParameter("ipaddr");
        
        String name = null;
        if (paramName != null) {
            name = (String) paramName.getParamValue();
        }
        InetAddress addr = null;
        if (paramIP != null) {
            addr = (InetAddress) paramIP.getParamValue();
        }
        
        // A new environment is built for each call, holding only the name and address from this
        // command line.
        SNMPAgentEnvironment agentEnv = new SNMPAgentEnvironment();
        agentEnv.setName(name);
        agentEnv.setIPAddress(addr);
        function.addCommunity(agentEnv);
        
        StxsLogManager.getInstance().end(method);
    }

    /**
     * Executes "delete_community" Action of SNMP command.
     * This method executes deleting the SNMP community.
     * 
     * @throws ETLException
     *             Throws it if error occurs.
     */
    private void deleteCommunity(SNMPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "deleteCommunity");
        StxsLogManager.getInstance().start(method);

        ParameterCom paramName = getParameter("name");
        ParameterCom paramIP = getParameter("ipaddr");
        
        String name = null;
        if (paramName != null) {
            name = (String) paramName.getParamValue();
        }
        InetAddress addr = null;
        if (paramIP != null) {
            addr = (InetAddress) paramIP.getParamValue();
        }
        
        // Deletion builds the same name and address environment as addCommunity to identify the
        // community.
        SNMPAgentEnvironment agentEnv = new SNMPAgentEnvironment();
        agentEnv.setName(name);
        agentEnv.setIPAddress(addr);
        function.deleteCommunity(agentEnv);

        StxsLogManager.getInstance().end(method);
    }

    /**
     * Executes "view_community" Action of SNMP command.
     * This method executes displaying SNMP communities.
     * 
     * @throws ETLException
     *             Throws it if error occurs.
     */
    private void visibleCommunity(SNMPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "visibleCommunity");
        StxsLogManager.getInstance().start(method);

        List<SNMPAgentEnvironmentLegacy> legacyList = function.visibleCommunityLegacy();
        // A null result is an internal error. An empty list is valid and prints the header only.
        if (legacyList == null) 
            throw MsgCode2Exception.internalError("SNMP community data is NULL", method);
        
        showSNMPCommunity(legacyList);
        
        StxsLogManager.getInstance().end(method);
    }

    /**
     * This method displays SNMP communities.
     * 
     * @param agentLegacy
     *            List of community informations.
     */
    private void showSNMPCommunity(final List<SNMPAgentEnvironmentLegacy> agentLegacy) {
        List<SNMPCommunityView> commViewList = new ArrayList<SNMPCommunityView>();
        for (SNMPAgentEnvironmentLegacy legacy : agentLegacy) {
            commViewList.add(new SNMPCommunityView(legacy));
        }
        SimpleView simple = new SimpleView();
        // With no communities, only the header is printed, so the output always has a header row.
        if (!commViewList.isEmpty()) {
            simple.showList(commViewList, getViewMode());
        } else {
            simple.showHeader(new SNMPCommunityView(), getViewMode());
        }
    }
    
    /**
     * Executes "add_trap" Action of SNMP command.
     * This method executes adding the SNMP trap.
     * 
     * @throws ETLException
     *             Throws it if error occurs.
     */
    private void addTrap(SNMPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "addTrap");
        StxsLogManager.getInstance().start(method);

        // The trap actions read the same "name" and "ipaddr" parameters as the community actions.
        ParameterCom paramName = getParameter("name");
        ParameterCom paramIP = getParameter("ipaddr");
        
        String name = null;
        if (paramName != null) {
            name = (String) paramName.getParamValue();
        }
        InetAddress addr = null;
        if (paramIP != null) {
            addr = (InetAddress) paramIP.getParamValue();
        }
        
        SNMPAgentEnvironment agentEnv = new SNMPAgentEnvironment();
        agentEnv.setName(name);
        agentEnv.setIPAddress(addr);
        function.addTrap(agentEnv);
        
        StxsLogManager.getInstance().end(method);
    }

    /**
     * Executes "delete_trap" Action of SNMP command.
     * This method executes deleting the SNMP trap.
     * 
     * @throws ETLException
     *             Throws it if error occurs.
     */
    private void deleteTrap(SNMPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "deleteTrap");
        StxsLogManager.getInstance().start(method);

        // Deletion identifies the trap by the same name and address pair used when adding it.
        ParameterCom paramName = getParameter("name");
        ParameterCom paramIP = getParameter("ipaddr");
        
        String name = null;
        if (paramName != null) {
            name = (String) paramName.getParamValue();
        }
        InetAddress addr = null;
        if (paramIP != null) {
            addr = (InetAddress) paramIP.getParamValue();
        }
        
        SNMPAgentEnvironment agentEnv = new SNMPAgentEnvironment();
        agentEnv.setName(name);
        agentEnv.setIPAddress(addr);
        function.deleteTrap(agentEnv);
        
        StxsLogManager.getInstance().end(method);
    }

    /**
     * Executes "view_trap" Action of SNMP command.
     * This method executes displaying SNMP traps.
     * 
     * @throws ETLException
     *             Throws it if error occurs.
     */
    private void visibleTrap(SNMPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "visibleTrap");
        StxsLogManager.getInstance().start(method);

        List<SNMPAgentEnvironmentLegacy> legacyList = function.visibleTrapLegacy();
        // A null result is an internal error. An empty list prints the header only.
        if (legacyList == null) 
            throw MsgCode2Exception.internalError("SNMP trap data is NULL", method);
        
        showSNMPView(legacyList);
        
        StxsLogManager.getInstance().end(method);
    }

    /**
     * This method displays SNMP traps.
     * 
     * @param agentLegacy
     *            List of trap informations.
     */
    private void showSNMPView(final List<SNMPAgentEnvironmentLegacy> agentLegacy) {
        // Each row is an SNMPTrapView. With an empty input, only the SNMPTrapView header is
        // printed.
        List<SNMPTrapView> commViewList = new ArrayList<SNMPTrapView>();
        for (SNMPAgentEnvironmentLegacy legacy : agentLegacy) {
            commViewList.add(new SNMPTrapView(legacy));
        }
        SimpleView simple = new SimpleView();
        if (!commViewList.isEmpty()) {
            simple.showList(commViewList, getViewMode());
        } else {
            simple.showHeader(new SNMPTrapView(), getViewMode());
        }
    }
}
