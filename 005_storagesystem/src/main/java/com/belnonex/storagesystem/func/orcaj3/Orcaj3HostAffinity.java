/*
 * Adds, deletes or lists host affinity entries on a storage device's CA ports. It chooses the
 * function from the parsed command-line options and validates options and parameters through the
 * shared ParameterParser. It then queries the device through Orcaj3CAInfo and the Orcaj3CMD
 * command objects. Add and delete read a port's host affinity list, change it in memory, and write
 * the whole list back while a command lock is held. Show holds no lock; it joins each port's list
 * with host, alias and affinity group data into one table. startFunction must run first, because
 * it sets the device address that the other three methods use.
 */
package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.SelectDevice;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_000C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_004F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_00AE;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4036;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4038;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_403A;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_403C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4047;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4049;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_803B;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.NetAddress;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3AliasTable;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * This class provides the function for "Host Affinity".
 *
 */
public class Orcaj3HostAffinity implements FunctionCommon {

// instance variables
    /** IP address or Host Name*/
    private InetAddress address;

    /** Parameter Parser */
    private ParameterParser pp = null;


// allowed options
    /** Options for "Add Host Affinity"*/
    private static final String[] a_options = {"-A", "-a", "-p", "-V", "-o"};

    /** Options for "Delete Host Affinity"*/
    private static final String[] d_options = {"-A", "-d", "-p", "-V", "-o"};

    /** Options for "Show Host Affinity"*/
    private static final String[] v_options = {"-A", "-v", "-f", "-V", "-o"};


// parameter keys
    /** Key strings for "Add Host Affinity"*/
    public static final String[] a_keys = {"port", "host_no", "affinity_no"};

    /** Key strings for "Delete Host Affinity"*/
    public static final String[] d_keys = {"port", "host_no"};

    /** Key strings for "Show Host Affinity"*/
    public static final String[] v_keys = {};


// display labels for errors
    /** display label for Host WWN */
    private static final String DISP_LABEL_HOST_WWN = "Host WWN";

    /** display label for iSCSI Host */
    private static final String DISP_LABEL_ISCSI_HOST = "iSCSI Host";

    /** display label for SAS Address */
    private static final String DISP_LABEL_SAS_ADDRESS = "SAS Address";


// other attributes
    /** number of start Affinity Group */
    private final int startNumAffinityGroup;


    /**
     * Constructor
     *
     * @param pp ParameterParser
     * @exception ETLException fail processing
     */
    public Orcaj3HostAffinity(ParameterParser pp) throws ETLException {
        String methodName = "Orcaj3HostAffinity";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {pp}, TraceTool.TRACE_LEVEL_FUNCTION);

        this.pp = pp;
        // Offset between the user-facing affinity group number and the number the device uses. For
        // example, if it were 256, affinity_no 3 would be sent to the device as 259, and
        // showHostAffinity would subtract 256 to display 3 again.
        startNumAffinityGroup = Orcaj3DeviceConfig.getMaxCountLunMappingTableNo();

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }


    /**
     * execute "Host Affinity" command
     * @exception ETLException fail processing
     */
    @Override
    public void startFunction() throws ETLException {
        String methodName = "startFunction";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        try {
            // Stored in a field rather than passed as an argument, so addHostAffinity,
            // delHostAffinity and showHostAffinity all depend on this assignment having run first.
            address = pp.getAddress();
            // Only one function runs, and the order of these checks decides which one: add wins
            // over delete, and delete wins over show. Each selected option must carry no value; a
            // value such as "-a x" fails with 1008 before any device access.
            if (pp.existOptionAdd()) {  // "Add Host Affinity" function
                String obj = pp.getAddObj();
                if ((obj == null) || (obj.length() == 0)) {}
                else {
                    throw new ETLException(1008, new Object[] {"-a", obj});
                }
                addHostAffinity();
            } else if (pp.existOptionDelete()) {   // "Delete Host Affinity" function
                String obj = pp.getDelObj();
                if ((obj == null) || (obj.length() == 0)) {}
                else {
                    throw new ETLException(1008, new Object[] {"-d", obj});
                }
                delHostAffinity();
            } else if (pp.existOptionVerbose()) {  // "Show Host Affinity" function
                String obj = pp.getVerbObj();
                if ((obj == null) || (obj.length() == 0)) {}
                else {
                    throw new ETLException(1008, new Object[] {"-v", obj});
                }
                showHostAffinity();
            } else {  // error
                // Reached when none of -a, -d or -v was given.
                throw new ETLException(1021, null);
            }
        }
        catch (ETLException ce) {
            // ETLExceptions pass through unchanged so that their error codes survive; any other
            // exception is wrapped as 9002 together with the method name.
            throw ce;
        }
        catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }

        // Reached only on success, so an exception leaves no exit trace entry.
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }


    /**
     * execute "Add Host Affinity" command
     * @exception ETLException fail processing
     */
    private void addHostAffinity() throws ETLException {
        String methodName = "addHostAffinity";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // -1 means "no lock held". The finally block depends on this value to decide whether an
        // unlock is still owed.
        int lockNumber = -1;
        try {
            // Rejects any option outside a_options before the required-parameter checks run.
            pp.checkOption(a_options);
            // Each required name is checked on its own so that error 1026 names the first missing
            // parameter, in the order port, host_no, affinity_no. checkParam then validates the
            // keys as a set.
            if (!pp.existName("port")) {
                throw new ETLException(1026, new Object[]{pp.getOriginalParameter("port")});
            }
            if (!pp.existName("host_no")) {
                throw new ETLException(1026, new Object[]{pp.getOriginalParameter("host_no")});
            }
            if (!pp.existName("affinity_no")) {
                throw new ETLException(1026, new Object[]{pp.getOriginalParameter("affinity_no")});
            }
            pp.checkParam(a_keys);

            // get parameters
            String portID = pp.getStringValue("port");
            // host_no is a host response number, not a host ID; the host ID is looked up below
            // from that number.
            int hostResponseNo = pp.getValue("host_no");
            int affinityGroupNo = pp.getValue("affinity_no");

            // lock
            lockNumber = Orcaj3Lock.commandLock(address);

            // check PortID
            Orcaj3CAInfo caInfo = new Orcaj3CAInfo(address);
            // The lock is already held here, so each throw from this point on relies on the
            // finally block to release it. A port must be valid and of type FC, SAS or iSCSI.
            if (!caInfo.isValidatedPortID(portID)) {
                throw new ETLException(4102, new Object[] {portID});
            }
            if (!(caInfo.isFCCA(portID) || caInfo.isSASCA(portID) || caInfo.isiSCSICA(portID))) {
                throw new ETLException(4059, new Object[]{portID});
            }

            // Affinity Mode
            if (caInfo.getAffinityMode(portID) == 0) {
                // A port whose affinity mode reads 0 cannot take affinity entries and is rejected.
                throw new ETLException(4060, new Object[]{portID});
            }

            // check number of affinity group
            int maxCountAffGrpCAPort = Orcaj3DeviceConfig.getMaxCountAffinityGroupCAPort();
            // The two module IDs address the port for both the read (403A) and the later write
            // (803B).
            int[] moduleIDs = caInfo.getPortModuleID(portID);
            Orcaj3CMD_403A cmd = new Orcaj3CMD_403A(address, moduleIDs[0], moduleIDs[1]);
            ArrayList tmp_hag_list = cmd.getHostAffinityGroupInfoList();
            int tmp_hag_list_size = tmp_hag_list.size();
            // Capacity check counting the entry about to be added. For example, with a maximum of
            // 4, a list of 3 passes (3+1=4), while a list of 4 fails with 4065 (5>4).
            if ((tmp_hag_list_size + 1) > maxCountAffGrpCAPort) {
                throw new ETLException(4065, new Object[] {portID});
            }


            //////////////////////////////
            // confirm Host Response No //
            //////////////////////////////
            boolean find = false;
            // Filled by whichever lookup below matches, and used only for the individual-setting
            // check on entry 4.
            int hostID = 0;

            // get Host Response information
            Orcaj3CMD_4038 cmd_4038 = null;
            ArrayList iSCSIHostList = null;
            // iSCSI ports look hosts up in the 4049 host list; FC and SAS ports use the 4038 WWN
            // table. Only the source that matches the port type is fetched.
            if (caInfo.isiSCSICA(portID)) {
                Orcaj3CMD_4049 cmd_4049 = new Orcaj3CMD_4049(address);
                iSCSIHostList = cmd_4049.getiSCSIHostList();
            } else {
                cmd_4038 = new Orcaj3CMD_4038(address);
            }

            // check Host Response No
            ArrayList elmHostinfo = null;
            if (!caInfo.isiSCSICA(portID)) {
                for (int i = 0; i < cmd_4038.getHostWWNCount(); i++) {
                    elmHostinfo = cmd_4038.getHostWWNInfo(i);
                    // Element 0 of each WWN row is compared with the response number, and element
                    // 1 of the matching row becomes hostID. The first match wins.
                    if (hostResponseNo == ((Integer)elmHostinfo.get(0)).intValue()) {
                        find = true;
                        hostID = ((Integer)elmHostinfo.get(1)).intValue();
                        break;  // found
                    }
                }
                if (!find) {  // not found
                    // The error code and label depend on the port type: SAS ports report a SAS
                    // address error, and FC ports report a Host WWN error.
                    if (caInfo.isSASCA(portID)) {
                        throw new ETLException(4093,
                                               new Object[] {DISP_LABEL_SAS_ADDRESS, Integer.valueOf(hostResponseNo)});
                    }
                    else {
                        throw new ETLException(4062,
                                               new Object[] {DISP_LABEL_HOST_WWN, Integer.valueOf(hostResponseNo)});
                    }
                }
            } else {    // iSCSI CA
                // A null result means that no iSCSI host has this response number. For a match,
                // element 8 of the entry is used as hostID.
                ArrayList entryHostList = Orcaj3CMD_4049.getOneiSCSIHostInfo(iSCSIHostList,
                                                                                    hostResponseNo);
                if (entryHostList == null) {
                    throw new ETLException(4092,
                                                   new Object[] {DISP_LABEL_ISCSI_HOST,
                                                                 Integer.valueOf(hostResponseNo)});
                }
                hostID = ((Integer) entryHostList.get(8)).intValue();
            }


            ///////////////////////////
            // confirm Host Affinity //
            ///////////////////////////

            // check Host Response No
            find = false;
            // Element 0 of each int[] in the port's list is the host response number. A host that
            // already has an entry on this port is rejected, so a port never holds two entries for
            // the same host through this path.
            for ( int i = 0; i < tmp_hag_list_size; i++) {
                int[] tmp_hag = (int[])tmp_hag_list.get(i);
                if (tmp_hag[0] == hostResponseNo) {
                    find = true;
                    break;
                }
            }
            if (find) {  // found
                throw new ETLException(4061, new Object[] {Integer.valueOf(hostResponseNo)});
            }


            //////////////////////////////////
            // confirm Affinity Group Table //
            //////////////////////////////////

            Orcaj3CMD_403C cmd_403C = new Orcaj3CMD_403C(address);
            ArrayList agList = cmd_403C.getAffinityGroupList();
            find = false;
            for (int i = 0; i < agList.size(); i++) {
                ArrayList agInfo = (ArrayList)agList.get(i);
                // Group numbers on the device carry the startNumAffinityGroup offset, so the
                // user's number is shifted before it is compared with element 0 of each group.
                if ((affinityGroupNo + startNumAffinityGroup) == ((Integer)agInfo.get(0)).intValue()) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                throw new ETLException(4046, new Object[] {new Integer(affinityGroupNo)});
            }


            //////////////////////////////////
            // confirm Affinity Group Setting  //
            //////////////////////////////////

            // get Affinity Group Setting
            Orcaj3CMD_4036 cmd_4036 = new Orcaj3CMD_4036(address);
            // Element 3 of the group setting must equal 0xFFFF or the add fails with 4063. When
            // element 4 differs from 0xFFFF, the host's individual setting is checked as well.
            ArrayList affinityGroup = cmd_4036.getAffinityGroup(affinityGroupNo + startNumAffinityGroup);

            // check setting entry 3
            if (((Integer) affinityGroup.get(3)).intValue() != 0xFFFF) {
                throw new ETLException(4063, new Object[] {new Integer(affinityGroupNo)});
            }

            // check setting entry 4 against the host's individual setting
            if (((Integer) affinityGroup.get(4)).intValue() != 0xFFFF) {
                Orcaj3CMD_4047 cmd_4047 = new Orcaj3CMD_4047(address);
                byte[] individual = cmd_4047.getIndividualSettingInfo(hostID);
                // Only bits 1 and 2 of the first byte are tested, and the pattern must be exactly
                // 0x04. For example, 0x05 masks to 0x04 and passes, while 0x06 masks to 0x06 and
                // 0x00 masks to 0x00, and both fail with 4064.
                int uselunmap = (individual[0] & 0x06);
                if (uselunmap != 0x04) {
                    throw new ETLException(4064, new Object[]  {new Integer(hostResponseNo)});
                }
            }


            ////////////////////////////
            // add an affinity group of CA Port  //
            ////////////////////////////

            int[] temp_hag = new int[2];
            // The new entry stores the response number and the offset group number, the same
            // layout 403A returned. It is appended at the end of the list read earlier.
            temp_hag[0] = hostResponseNo;
            temp_hag[1] = affinityGroupNo + startNumAffinityGroup;
            tmp_hag_list.add(temp_hag);

            // affinity group setting
            Orcaj3CMD_000C.checkConfigurationChange(address);
            // The write sends the whole modified list, not just the new entry. Its steps run in a
            // fixed sequence: the configuration change check, then the 803B write, then the
            // progress check, then 00AE.
            new Orcaj3CMD_803B(address, moduleIDs[0], moduleIDs[1], tmp_hag_list);
            Orcaj3CMD_004F.checkProgress(address, 32827);

            new Orcaj3CMD_00AE(address);

            // unlock
            Orcaj3Lock.commandUnLock(address, lockNumber);
            // Resetting the value after an explicit unlock stops the finally block from unlocking
            // a second time.
            lockNumber = -1;

        }
        catch (ETLException ce) {
            throw ce;
        }
        catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        finally {
            // Releases the lock on every failure path after commandLock returned, including
            // ETLExceptions thrown by the checks.
            if (lockNumber != -1) {
                Orcaj3Lock.commandUnLock(address, lockNumber);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }


    /**
     * execute "Delete Host Affinity" command
     * @exception ETLException fail processing
     */
    private void delHostAffinity() throws ETLException {
        String methodName = "delHostAffinity";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        int lockNumber = -1;
        try {
            // Same validation sequence as add, but only port and host_no are required, and the
            // options come from d_options.
            pp.checkOption(d_options);
            if (!pp.existName("port")) {
                throw new ETLException(1026, new Object[]{pp.getOriginalParameter("port")});
            }
            if (!pp.existName("host_no")) {
                throw new ETLException(1026, new Object[]{pp.getOriginalParameter("host_no")});
            }
            pp.checkParam(d_keys);

            // get parameters
            String portID = pp.getStringValue("port");
            int hostResponseNo = pp.getValue("host_no");

            // lock
            lockNumber = Orcaj3Lock.commandLock(address);

            // check PortID
            Orcaj3CAInfo caInfo = new Orcaj3CAInfo(address);
            if (!caInfo.isValidatedPortID(portID)) {
                throw new ETLException(4102, new Object[] {portID});
            }
            if (!(caInfo.isFCCA(portID) || caInfo.isSASCA(portID) || caInfo.isiSCSICA(portID))) {
                throw new ETLException(4059, new Object[]{portID});
            }

            // Affinity Mode
            if (caInfo.getAffinityMode(portID) == 0) {
                throw new ETLException(4060, new Object[]{portID});
            }

            // get an affinity group of CA
            int[] moduleIDs = caInfo.getPortModuleID(portID);
            Orcaj3CMD_403A cmd = new Orcaj3CMD_403A(address, moduleIDs[0], moduleIDs[1]);
            ArrayList tmp_hag_list = cmd.getHostAffinityGroupInfoList();
            int tmp_hag_list_size = tmp_hag_list.size();

            // The first scan only detects whether the host is present, so that a missing host
            // fails with 4066 before the list is touched.
            boolean find = false;
            for (int i = 0; i < tmp_hag_list_size; i++) {
                int[] tmp_hag = (int[])tmp_hag_list.get(i);
                if (tmp_hag[0] == hostResponseNo) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                // not found
                throw new ETLException(4066, new Object[] {Integer.valueOf(hostResponseNo)});
            }

            // delete an affinity group of CA
            for (int i = 0; i < tmp_hag_list_size; i++) {
                // Only the first matching entry is removed. The loop breaks right after remove, so
                // the index shift caused by removal never affects iteration.
                int[] tmp_hag = (int[])tmp_hag_list.get(i);
                if (tmp_hag[0] == hostResponseNo) {
                    tmp_hag_list.remove(i);
                    break;
                }
            }

            // execute -- affinity group setting
            Orcaj3CMD_000C.checkConfigurationChange(address);
            // The shortened list replaces the port's list through the same call sequence used by
            // add. Deleting the port's only entry writes an empty list.
            new Orcaj3CMD_803B(address, moduleIDs[0], moduleIDs[1], tmp_hag_list);
            Orcaj3CMD_004F.checkProgress(address, 32827);

            new Orcaj3CMD_00AE(address);

            // unlock
            Orcaj3Lock.commandUnLock(address, lockNumber);
            lockNumber = -1;

        }
        catch (ETLException ce) {
            throw ce;
        }
        catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        finally {
            if (lockNumber != -1) {
                Orcaj3Lock.commandUnLock(address, lockNumber);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }


    /**
     * execute "Show Host Affinity" command
     * @exception ETLException fail processing
     */
    private void showHostAffinity() throws ETLException {
        String methodName = "showHostAffinity";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        try {
            // Show takes no parameters; any key fails checkParam. No lock is taken, because this
            // method only reads.
            pp.checkOption(v_options);
            // check parameters
            pp.checkParam(v_keys);

            // ############################
            // display header  ##############
            // ############################

            ArrayList formatList = new ArrayList();
            ArrayList keyStrList = new ArrayList();
            // Header widths, one for each of the nine columns. The CSV labels below are single
            // words, while the table labels contain spaces that the Table output can wrap within
            // the narrow widths.
            formatList.add("%-4s|");
            formatList.add("%-12s|");
            formatList.add("%-5s|");
            formatList.add("%-4s|");
            formatList.add("%-9s|");
            formatList.add("%-16s|");
            formatList.add("%-5s|");
            formatList.add("%-6s|");
            formatList.add("%-8s|");
            if (ParameterParser.isFormatCSV()) {
                keyStrList.add("Port ID");
                keyStrList.add("Port Name");
                keyStrList.add("Port Type");
                keyStrList.add("Host No");
                keyStrList.add("Host Name");
                keyStrList.add("Host Address");
                keyStrList.add("Host Response No");
                keyStrList.add("Affinity Group No");
                keyStrList.add("Affinity Group Name");
            }
            else {
                keyStrList.add("PortID");
                keyStrList.add("Port Name");
                keyStrList.add("Port Type");
                keyStrList.add("HostNo");
                keyStrList.add("Host Name");
                keyStrList.add("Host Address");
                keyStrList.add("Host Res- ponseNo");
                keyStrList.add("Affi- nity Group No");
                keyStrList.add("AffinityGroup Name");
            }

            // ############################
            // display data ###############
            // ############################

            ArrayList resultList = new ArrayList();
            // Format
            ArrayList format = new ArrayList();
            ArrayList dummy = new ArrayList();
            format.add("%-4s|");
            format.add("%-12s|");
            format.add("%-5s|");
            // Data formats differ from the header formats: Host No and Affinity Group No use %+d,
            // so those columns must receive Integer values. Host Response No uses %+5s because it
            // can hold "Unknown".
            format.add("%+4d|");
            format.add("%-9s|");
            format.add("%-16s|");
            format.add("%+5s|");
            format.add("%+6d|");
            format.add("%-8s|");
            dummy.add("dummy");
            dummy.add("dummy");
            dummy.add("dummy");
            dummy.add("dummy");
            dummy.add("dummy");
            dummy.add("dummy");
            dummy.add("dummy");
            dummy.add("dummy");
            dummy.add("dummy");
            // The first element of resultList is the row format and the second is a nine-entry
            // placeholder row; the data rows follow them.
            resultList.add(format);
            resultList.add(dummy);

            // Host WWN
            Orcaj3CMD_4038 cmd4038 = new Orcaj3CMD_4038(address);

            // The host, alias and iSCSI tables are fetched once, before the port loop, and shared
            // by every row.
            Orcaj3AliasTable aliasTable = new Orcaj3AliasTable(address, Orcaj3AliasTable.MODE_WWN);

            Orcaj3CMD_4049 cmd4049 = new Orcaj3CMD_4049(address);
            ArrayList iSCSIHostList = cmd4049.getiSCSIHostList();

            // Affinity Group Table (I/F)
            // get CA ports
            Orcaj3CAInfo caInfo = new Orcaj3CAInfo(address);
            String[] portIDs = caInfo.getValidPortID();

            SelectDevice sd = new SelectDevice();
            sd.getDevice(address);
            // Bit 0 of hostIFPort, together with the SAS port check, decides the display flag
            // passed to displayString for the Port Name column.
            int hostIFPort = sd.getMachineInfo().getHostIFPort();

            // Affinity Group Table (I/F)
            // create Affinity Group Table
            Orcaj3CMD_403C cmd_403C = new Orcaj3CMD_403C(address);

            // One table row is produced for each entry in each valid port's affinity list; ports
            // with empty lists add no rows.
            for (String portID : portIDs) {
                // get an affinity group of CA
                int[] moduleIDs = caInfo.getPortModuleID(portID);
                Orcaj3CMD_403A cmd = new Orcaj3CMD_403A(address, moduleIDs[0], moduleIDs[1]);
                ArrayList tmp_hag_list = cmd.getHostAffinityGroupInfoList();
                int tmp_hag_list_size = tmp_hag_list.size();
                for (int i = 0; i < tmp_hag_list_size; i++) {
                    // add Port ID
                    ArrayList data = new ArrayList();
                    // The row is built in header order: port ID, port name, port type, host no,
                    // host name, host address, host response no, group no, group name.
                    data.add(portID);

                    // add Port Name
                    data.add(Orcaj3CAInfo.displayString(portID,
                                                        caInfo.isSASCA(portID) && ((hostIFPort & 1) == 0)));

                    // add Port Type
                    if (caInfo.isFCCA(portID)) {
                        // FC is tested before iSCSI and SAS, so a port matching more than one type
                        // is labelled with the first match.
                        data.add("FC");
                    } else if (caInfo.isiSCSICA(portID)) {
                        data.add("iSCSI");
                    } else if (caInfo.isSASCA(portID)) {
                        data.add("SAS");
                    } else {
                        data.add("Unknown");
                    }

                    // get Host ID
                    Integer id = Integer.valueOf(((int[])tmp_hag_list.get(i))[0]);
                    // Element 0 of the affinity entry, kept as an Integer to match the %+4d
                    // format.
                    data.add(id);

                    // mode fills the Host Name column, addr fills Host Address, and res fills Host
                    // Response No. Non-CSV output pads "Unknown" to a fixed width.
                    String mode = "";
                    String addr = "";
                    String res = "";
                    if (caInfo.isiSCSICA(portID)) {
                        ArrayList entryHostList = Orcaj3CMD_4049.getOneiSCSIHostInfo(iSCSIHostList, id);
                        if (entryHostList == null) {
                            mode = "";
                            addr = "Unknown";
                            if (ParameterParser.isFormatCSV()) {
                                res = "Unknown";
                            }
                            else {
                                res = "Unknown   ";
                            }
                        }
                        else {
                            // Element 8 of the iSCSI entry is displayed as the response number,
                            // and element 5 as the name. The address comes from the first four
                            // bytes of element 6.
                            res = ((Integer) entryHostList.get(8)).toString();
                            byte[] ip_addr = new byte[4];
                            System.arraycopy(entryHostList.get(6), 0,
                                             ip_addr, 0, 4);
                            addr = new NetAddress(ip_addr).toStringEx();
                            mode = (String)entryHostList.get(5);
                        }
                    }
                    else if (caInfo.isFCCA(portID) || caInfo.isSASCA(portID)) {
                        long mynum = 0L;
                        int j = 0;
                        // If no WWN row matches, the loop finishes with j equal to the count, and
                        // the check below relies on that to detect the miss.
                        for (j = 0; j < cmd4038.getHostWWNCount(); j++) {
                            ArrayList elmHostinfo = cmd4038.getHostWWNInfo(j);
                            if (((Integer) elmHostinfo.get(0)).intValue() == id.intValue()) {
                                // Element 1 of the matching row is shown as the response number,
                                // and element 2, a Long, is shown as 16 uppercase hex digits.
                                res = ((Integer) cmd4038.getHostWWNInfo(j).get(1)).toString();
                                mynum = ((Long) cmd4038.getHostWWNInfo(j).get(2)).longValue();
                                MyString.Format("%016X", mynum);
                                break;
                            }
                        }
                        if (j == cmd4038.getHostWWNCount()) {
                            addr = "Unknown";
                            if (ParameterParser.isFormatCSV()) {
                                res = "Unknown";
                            }
                            else {
                                res = "Unknown   ";
                            }
                        }
                        else {
                            addr = MyString.Format("%016X", mynum);
                        }
                        // The alias lookup runs even when no WWN row matched, so the name column
                        // can still be filled for an unknown address.
                        mode = aliasTable.getAlias(id);
                    }
                    else {  // Unknown
                        mode = "";
                        addr = "Unknown";
                        if (ParameterParser.isFormatCSV()) {
                            res = "Unknown";
                        }
                        else {
                            res = "Unknown   ";
                        }
                    }
                    data.add(mode);
                    data.add(addr);
                    data.add(res);

                    // get Affinity Group No
                    Integer gno = Integer.valueOf(((int[])tmp_hag_list.get(i))[1] - startNumAffinityGroup);
                    // Removes the device offset so the group number is shown in the same numbering
                    // that add accepts.
                    data.add(gno);

                    // Affinity Group name
                    String gname = null;
                    // Same detection pattern: j equal to the group count means no group matched,
                    // and the name is then left empty.
                    int j = 0;
                    for (j = 0; j < cmd_403C.getGroupCount(); j++) {
                        if (((Integer) cmd_403C.getAffinityGroupInfo(j).get(0)).intValue()
                            == (gno.intValue() + startNumAffinityGroup)) {
                            gname = (String) cmd_403C.getAffinityGroupInfo(j).get(1);
                            break;
                        }
                    }
                    if (j == cmd_403C.getGroupCount()) {
                        gname = "";
                    }
                    data.add(gname);

                    // Every row is collected first, and the table is printed only after all ports
                    // have been read.
                    resultList.add(data);
                }
            }

            // The title, header and rows are emitted in this sequence, with blank lines around the
            // table.
            Table.showRet();
            Table.setLabelRow();
            Table.showTitle("Host Affinity Group Setting(s)");
            Table.showTableHeader(formatList, keyStrList);
            Table.showTable(resultList);
            Table.showRet();

        }
        catch (ETLException ce) {
            throw ce;
        }
        catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

}
