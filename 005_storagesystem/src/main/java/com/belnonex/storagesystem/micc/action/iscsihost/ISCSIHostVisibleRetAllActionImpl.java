package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.FriendlyName;
import com.belnonex.storagesystem.micc.data.ISCSI;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.NamesOfISCSI;
import com.belnonex.storagesystem.micc.data.Port;
import com.belnonex.storagesystem.micc.data.PortAdapter;
import com.belnonex.storagesystem.micc.data.RetrieveiSCSI;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccess;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.iscsi.data.HostISCSIName;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is the class for acquiring iSCSI name list of all ports.
 * 
 */
public class ISCSIHostVisibleRetAllActionImpl extends BaseAction implements ISCSIHostVisibleRetAllAction {
    
    /** CA Info*/
    private CAInformation _caInfo;

    /**
     * Constructor.
     */
    public ISCSIHostVisibleRetAllActionImpl() {
        super();
    }

    /**
     * Refer to {@link ISCSIHostVisibleRetAllAction#visibleRetrieveAll()}.
     * @throws ETLException fatal errors of all sort.
     */
    @Override
    public List<RetrieveiSCSI> visibleRetrieveAll() throws ETLException {
        // The model check runs before any CA or port lookup.
        ISCSIHostUtilFactory.getInstance().create(getDeviceInfo()).checkiSCSIModel();
        
        // Retrieve iSCSI name list of all destination ports.
        Map<PortAdapter, List<ISCSIHost>> retItemMap = retrieveAllHosts(getCaInformation().createValidPortMap());
        
        // Generate the RetrieveiSCSI list per port.
        List<RetrieveiSCSI> iSCSIHostVisibleRetAllReturn = new ArrayList<RetrieveiSCSI>();
        // Ports come out in the order retrieveAllHosts inserted them.
        for (PortAdapter portAdapter : retItemMap.keySet()) {
            RetrieveiSCSI retrieveiSCSI = new RetrieveiSCSI();
            // The port ID string stored in the adapter is turned back into a PortID.
            retrieveiSCSI.setPortID(PortID.valueOfID(portAdapter.getPortID()));
            
            List<NamesOfISCSI> namesOfISCSIList = new ArrayList<NamesOfISCSI>();
            // A port with no hosts still yields an entry, with an empty names list.
            for (ISCSIHost iSCSIHost : retItemMap.get(portAdapter)) {
                NamesOfISCSI namesOfISCSI = new NamesOfISCSI();
                namesOfISCSI.setAliasName(iSCSIHost.getFriendlyName().getAlias());
                namesOfISCSI.setIscsiName(iSCSIHost.getISCSI().getISCSIName());
                namesOfISCSIList.add(namesOfISCSI);
            }
            retrieveiSCSI.addNamesList(namesOfISCSIList);
            iSCSIHostVisibleRetAllReturn.add(retrieveiSCSI);
        }
        
        return iSCSIHostVisibleRetAllReturn;
    }
    
    /**
     * Returns Cainfomation.
     * @return Cainfomation
     * @throws ETLException fatal errors of all sorts
     */
    private CAInformation getCaInformation() throws ETLException {
        // A CAInformation is created lazily, once per action instance, and then reused.
        if (_caInfo == null) {
            _caInfo = CAInformationFactory.getInstance().create(getDeviceInfo());
        }
        return _caInfo;
    }
    
    /**
     * It is the method of retrieving an iSCSI name, for every iSCSI port,
     * and keeps the retrieved results per PortAdaptor.
     * @param portInfos PortInfo for all ports.
     * @return the map which is displayed as below.<br> 
     * { PortAdaptor   ----  The iSCSI Host for a port. <br>
     * }
     * @throws ETLException fatal errors of all sort.
     */
    private Map<PortAdapter, List<ISCSIHost>> retrieveAllHosts(Map<PortID, PortInfo> portInfos) throws ETLException {
        // LinkedHashMap keeps ports in getPortIDList order, and visibleRetrieveAll iterates that
        // order.
        Map<PortAdapter, List<ISCSIHost>> portHosts = new LinkedHashMap<PortAdapter, List<ISCSIHost>>();
        
        // _caInfo is read directly, not through getCaInformation. It is already set because the
        // caller evaluated getCaInformation() to build the argument.
        for (PortID portID : _caInfo.getPortIDList()) {
            PortInfo info = portInfos.get(portID);
            // Ports missing from the valid-port map are skipped.
            if (info == null) {
                continue;
            }
            // Only iSCSI ports are queried. Other port types get no entry at all.
            if (!info.isIscsiPort()) {
                continue;
            }

            HostISCSIName retriedList = getRegisteredHostISCSIName(portID);
            
            String[] iscsis = retriedList.getIscsiName();
            String[] aliases = retriedList.getAliasName();
            
            
            // Generate the iSCSI name list to keep per port.
            List<ISCSIHost> hosts = new ArrayList<ISCSIHost>();
            // The bound here is the iSCSI array length. aliases must be at least as long.
            for (int i = 0;  i < iscsis.length; i++) {
                FriendlyName name = new FriendlyName();
                name.setAlias(aliases[i]);
                ISCSI iscsi = new ISCSI();
                iscsi.setISCSIName(iscsis[i]);
                ISCSIHost iSCSIHost = new ISCSIHost();
                iSCSIHost.setISCSI(iscsi);
                iSCSIHost.setFriendlyName(name);
                hosts.add(iSCSIHost);
            }
            // Sorting is skipped only when the device reports no names. The empty list is still
            // stored for the port.
            if (retriedList.getIscsiNameCount() != 0) {
                java.util.Collections.sort(hosts, new DestinationiSCSIComparator());
            }
            
            // Generate the port information and iSCSI name list to keep per port
            Port port = new Port();
            port.setPortID(portID);
            
            // The map key pairs the PortID string with the name derived from a Port holding that
            // ID.
            portHosts.put(new PortAdapter(String.valueOf(portID), port.getName()), hosts);
        }

        return portHosts;
    }
    
    /**
     * Make API request of NIM, prothread and tellij destination iSCSI name mounted target port to target.
     * Exception may throw.:<br>
     * <ul>
     * <li>SystemBusyException: Cannot issue Command since other job occurs on the disk. </li>
     * <li>PinnedException: Read result for Host iSCSI name are not guaranteed since write by use pair management is 
     * inhibited.</li>
     * </ul> 
     *
     * @param   portID port to get the destination Host iSCSI wrapper Info.
     * @return it returns Host iSCSI structure that destinations mounted in the specified port. 
     *          Contain the null when Host iSCSI does not exist.
     * @throws ETLException fatal errors of all sorts
     */
    private HostISCSIName getRegisteredHostISCSIName(PortID portID) throws ETLException {
        MethodName m = new MethodName(getClass(), "getRegisteredHostISCSIName");
        
        HostISCSIName wrapper = new HostISCSIName();
        // This shares the cached CAInformation with retrieveAllHosts.
        CAInformation ci = getCaInformation();
        wrapper.setCaModuleId(ci.getModuleID(portID));
        wrapper.setPortNo(ci.getPortNoOnCa(portID));

        IScsiInfoAccess ia = new IScsiInfoAccessFactory().create(getDeviceInfo());

        try {
            return ia.retrieveHostIScsiName(wrapper);
        } catch (NIMException e) {
            // NIM failures are rethrown as ETLException.
            throw Nim2Etl.toETLException(m, e);
        }
    }
    
    /**
     * ISCSIHost comparator class.
     * Sort by alias name and Host iSCSI.
     */
    private static class DestinationiSCSIComparator implements Comparator<ISCSIHost>, Serializable {
        /**
         * Serial id.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Compares the name and iSCSI name of object 1 and 2.
         *
         * @param o1 The first type comparison objec
         * @param o2 The second type comparison objec
         * @return A negative number: When o1 is small<br> Zero: When o1 is equal to o2.
         *          <br> As positive numbers: When o1 is large.
         */
        @Override
        public int compare(ISCSIHost o1, ISCSIHost o2) {
            String iscsi1 = o1.getISCSI().getISCSIName();
            String nameForm1 = o1.getFriendlyName().getAlias();

            String iscsi2 = o2.getISCSI().getISCSIName();
            String nameForm2 = o2.getFriendlyName().getAlias();

            int hikaku = 0;
            // Alias decides first and the iSCSI name breaks ties. The comparison is by char value
            // and is case-sensitive. A null alias or name throws NullPointerException.
            hikaku = nameForm1.compareTo(nameForm2);
            if (hikaku == 0) {
                hikaku = iscsi1.compareTo(iscsi2);
            }

            return hikaku;
        }
    }
}
