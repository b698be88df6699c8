/*
 * Runs one host WWN command against the device at the parser's address. startFunction picks one
 * branch: add new WWNs, delete host entries, or print the registered list. Each branch first calls
 * checkModelType and then validates options and key/value parameters through the shared
 * ParameterParser. The add and delete branches take a per-address command lock and read the
 * current host list through OrcajCMD_4038. They edit that list in memory, write the whole list
 * back with OrcajCMD_8039, wait on OrcajCMD_004F, issue OrcajCMD_00AE and release the lock. A
 * finally block releases the lock if an exception escapes first.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.OrcajAliasTable;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;
import com.belnonex.storagesystem.util.OrcajHostResponseTable;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class OrcajHostWWN implements FunctionCommon, Label, InnerCodeDefines {
    
    /**
     * Set from the parser at the start of startFunction and used as the target of every command
     * and as the lock key. It is null before then, so checkModelType's error message relies on
     * startFunction having run.
     */
    private InetAddress address;
    
    
    
    private ParameterParser          pp;


    
    
    /**
     * Option sets each mode passes to pp.checkOption; the add set alone also lists "-o result".
     */
    private final static String[] a_options = { "-A", "-a", "-p", "-V", "-o", "-o result" };
    
    private final static String[] d_options = { "-A", "-d", "-p", "-V", "-o" };
    
    private final static String[] v_options = { "-A", "-v", "-f", "-V", "-o" };
    
    /**
     * The add path uses these keys by index: 0 is the mandatory WWN list, 1 the optional names and
     * 2 the optional host response numbers, so the order must stay fixed.
     */
    public final static String[] a_keys = { "wwn", "name", "hostrsp" };
    
    /**
     * The delete path requires this key; its values are the host numbers to remove.
     */
    public final static String[] d_keys = { "host_no" };
    
    public final static String[] v_keys = {  };
    
    
    /**
     * WWN values the add path refuses with error 4087. The all-zero form is compared exactly and
     * the all-F form ignoring case, so lower-case f's are refused too.
     */
    private final String WWN_PARAM_ALL_0 = "0000000000000000";
    
    private final String WWN_PARAM_ALL_F_U = "FFFFFFFFFFFFFFFF";
    
    
    
    /**
     * Only stores the parser; no device is contacted until startFunction.
     */
    public OrcajHostWWN(ParameterParser pp) throws ETLException {
        String funcName = "OrcajHostWWN";
        TraceTool.addMethodEntranceLog(this, funcName, new Object[] { pp }, TraceTool.TRACE_LEVEL_FUNCTION);
        this.pp = pp;
        TraceTool.addMethodExitLog(this, funcName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    
    @Override
    public void startFunction() throws ETLException {
        String funcName = "startFunction";
        TraceTool.addMethodEntranceLog(this, funcName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        try {
            // Taken before dispatch because the later methods and checkModelType read this field.
            address = pp.getAddress();
            
            // Options are tested in the order add, delete, verbose, so only the first one present
            // is acted on. Each must carry no value of its own: a non-empty value fails with 1008
            // naming the option, and none of the three fails with 1021.
            if (pp.existOptionAdd()) {
                String aObject = pp.getAddObj();
                if (aObject != null && aObject.length() != 0) {
                    throw new ETLException(1008, new Object[] { "-a", aObject });
                }
                appendHostWWN();
            } else if (pp.existOptionDelete()) {
                String dObject = pp.getDelObj();
                if (dObject != null && dObject.length() != 0) {
                    throw new ETLException(1008, new Object[] { "-d", dObject });
                }
               delHostWWN();
            } else if (pp.existOptionVerbose()) {
                String vObject = pp.getVerbObj();
                if (vObject != null && vObject.length() != 0) {
                    throw new ETLException(1008, new Object[] { "-v", vObject });
                }
                dispHostWWN();
            } else {
                throw new ETLException(1021, null);
            }
            
        } catch (ETLException ie) {
            throw ie;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[] { e, funcName });
        }
        
        TraceTool.addMethodExitLog(this, funcName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }    
    
    /**
     * Validates every input before locking, then assigns each new WWN the lowest free host
     * numbers, writes the extended list to the device and records the names. With the result
     * option set, it prints the assigned numbers.
     */
    private void appendHostWWN() throws ETLException {
        String funcName = "appendHostWWN";
        TraceTool.addMethodEntranceLog(this, funcName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        ArrayList<Object> hostResponseInfo = null;
        byte[] addr_bytes = null; 
        String[] w_wwns = null;
        String[] w_names = null;
        int[] w_host_rsp_nos = null;
        ArrayList<ArrayList<Object>> hostWWNInfo = null;
        OrcajCMD_4038 cmd = null;
        int idx = 0;
        int lockedIdx = -1;
        try {
            
            checkModelType();
            
            pp.checkOption(a_options);
            if (!pp.existName(a_keys[0])) {
                throw new ETLException(1026, new Object[] {pp.getOriginalParameter(a_keys[0])});
            }
           
            pp.checkParam(a_keys);
            
            w_wwns = pp.getStringValues(a_keys[0]);
            // Pairwise check that ignores case, so "10000000000000AB" and "10000000000000ab"
            // together fail with 1025, which reports the first of the pair.
            for (int i = 0; i < w_wwns.length - 1; i++) {
                for (int j = i + 1; j < w_wwns.length; j++) {
                    if (w_wwns[i].equalsIgnoreCase(w_wwns[j])) {
                        throw new ETLException(1025,
                                                      new Object[] { pp.getOriginalParameter(a_keys[0]), w_wwns[i]});
                    }
                }
            }
            // Each WWN must be exactly 16 bytes in the default encoding and contain no sign
            // character, because Long.parseLong would accept a leading '+' or '-'. Each 8-digit
            // half is then parsed as hex, so any non-hex character also ends in 1011.
            for (int i = 0; i < w_wwns.length; i++) {
                try {
                    if (w_wwns[i].getBytes().length != 16
                            || w_wwns[i].indexOf('+') >= 0 || w_wwns[i].indexOf('-') >= 0) {
                        throw new Exception();
                    }
                     Long.parseLong(w_wwns[i].substring(0, 8), 16);
                     Long.parseLong(w_wwns[i].substring(8, 16), 16);
                } catch (Exception e) {
                    throw new ETLException(1011,
                                                  new Object[] { pp.getOriginalParameter(a_keys[0]), w_wwns[i] });
                }
            }
            for (int i = 0; i < w_wwns.length; i++) {
                if ((WWN_PARAM_ALL_0.equals(w_wwns[i])) || WWN_PARAM_ALL_F_U.equalsIgnoreCase(w_wwns[i])) {
                    throw new ETLException(4087, new Object[] { w_wwns[i] });
                }
            }
            // Each name must pass OrcajAliasTable.isValidAlias, or the first bad one fails with
            // 1011.
            if(pp.existName(a_keys[1])) {
                w_names = pp.getStringValues(a_keys[1]);
                for(int i = 0; i < w_names.length; i++) {
                    if(!OrcajAliasTable.isValidAlias(w_names[i])) {
                        throw new ETLException(1011,new Object[]{pp.getOriginalParameter(a_keys[1]),w_names[i]});
                    }
                }
            }
            if (pp.existName(a_keys[2])) {
                w_host_rsp_nos = pp.getValues(a_keys[2], false);
            }
            // Names and host response numbers pair with WWNs by position, so their counts must
            // match. For example, 3 WWNs with 2 names fail with 1037 carrying 3 and 2.
            if (pp.existName(a_keys[1]) && w_wwns.length != w_names.length) {
                throw new ETLException(1037, 
                                              new Object[] {pp.getOriginalParameter(a_keys[0]), new Integer(w_wwns.length), 
                                                            pp.getOriginalParameter(a_keys[1]), new Integer(w_names.length)});
            }
            if (pp.existName(a_keys[2]) && w_wwns.length != w_host_rsp_nos.length) {
                throw new ETLException(1037, 
                                              new Object[] {pp.getOriginalParameter(a_keys[0]), new Integer(w_wwns.length), 
                                                            pp.getOriginalParameter(a_keys[2]), new Integer(w_host_rsp_nos.length)});
            }
            // The lock is taken only after the parameter checks, so bad input never locks the
            // device. lockedIdx records that the finally block must release it.
            lockedIdx = OrcajLock.commandLock(address);
            cmd = new OrcajCMD_4038(address);
            // Capacity check against entries already registered. If the device maximum were 10
            // with 8 in use, only 2 new WWNs would pass, and 3 would fail with 4051.
            if (w_wwns.length > OrcajDeviceConfig.getMaxCountWwn() - cmd.getHostWWNCount()) {
                throw new ETLException(4051,new Object[] { address.getHostAddress()});
            }
            
            long wwns[] = new long[w_wwns.length];
            
            for (int i = 0; i < w_wwns.length; i++) {           
                long wwn_h = 0;
                long wwn_l = 0;
                
                // upper and lower 32 bits of the 16 hex digit WWN
                wwn_h = Long.parseLong(w_wwns[i].substring(0, 8), 16);
                wwn_l = Long.parseLong(w_wwns[i].substring(8, 16), 16);
                // The high half is shifted into the top 32 bits and ORed with the low half. For
                // example, "1000000000000001" gives 0x10000000 and 0x1 and yields
                // 0x1000000000000001.
                wwns[i] = ((((wwn_h) & 0xffffffffL) << 32) | (((wwn_l) & 0xffffffff) << 0));
                
                // Each combined WWN is checked by chkHostWWN on the device list just read; a false
                // result fails with 4050 for that WWN.
                if (!cmd.chkHostWWN(wwns[i])) {
                    throw new ETLException(4050, new Object[] { w_wwns[i] });
                }
            }
            if (pp.existName(a_keys[2])) {
                for(int i = 0; i < w_host_rsp_nos.length; i++) {
                    // Each number must lie in 0 up to, but excluding, the device's host response
                    // count. It must also report the value 1 in element 1 of its information, or
                    // it fails with 4052.
                    if(w_host_rsp_nos[i] < 0 || w_host_rsp_nos[i] >= OrcajDeviceConfig.getMaxCountHostRsp()) {
                        throw new ETLException(4052, new Object[] { w_host_rsp_nos[i] });
                    }
                }
                OrcajCMD_4047 cmd4047 = new OrcajCMD_4047(address);
                hostResponseInfo = null;
                for(int i = 0; i < w_host_rsp_nos.length; i++) {
                    hostResponseInfo = cmd4047.getHostResponseInformation(w_host_rsp_nos[i]);
                    if(((Integer)hostResponseInfo.get(1)).intValue() != 1) {
                        throw new ETLException(4052,new Object[] { w_host_rsp_nos[i] });
                    }
                }
            } else {
                // With no host response numbers given, every new entry uses host response number
                // 0.
                w_host_rsp_nos = new int[w_wwns.length];
                for(int i = 0; i < w_wwns.length; i++) {
                    w_host_rsp_nos[i] = 0;
                }
            }
            hostWWNInfo = cmd.getHostWWNInfo();
            // A fixed table of 128 host number slots. Existing entries mark their number as used,
            // and free slots are collected into unusedHostNo, which holds 0xFFFF in any position
            // not filled.
            boolean[] used = new boolean[128];
            int[] unusedHostNo = new int[128];
            
            for (int i = 0; i < used.length; i++) {
                used[i] = false;
                unusedHostNo[i] = 0xFFFF;
            }
            
            int e = cmd.getHostWWNCount();
            for (int i = 0; i < e; i++) {
                ArrayList<Object> list = hostWWNInfo.get(i);
                used[(Integer) list.get(0)] = true;
            }
            
            // collect free host numbers in ascending order
            idx = 0;
            // Free numbers are collected in ascending order and handed out in input order. If
            // hosts 0, 1 and 3 are taken, three new WWNs get 2, 4 and 5.
            for (int i = 0; i < used.length; i++) {
                if (used[i] == false) {
                    unusedHostNo[idx++] = i;
                }
            }
            
            ArrayList<Object> newEntry = null;
            OrcajAliasTable aliasTable = new OrcajAliasTable(pp.getAddress(), OrcajAliasTable.MODE_WWN); 
            // Each new entry is [host number, host response number, WWN] in that index order,
            // matching existing entries. An alias is set for every new host number, blank when no
            // names were given.
            for (int i = 0; i < w_wwns.length; i++) {
                newEntry = new ArrayList<Object>(0);
                newEntry.add(0, new Integer(unusedHostNo[i]));
                newEntry.add(1, new Integer(w_host_rsp_nos[i]));
                newEntry.add(2, new Long(wwns[i]));
                if (pp.existName(a_keys[1])) {

                    aliasTable.setAlias(unusedHostNo[i], w_names[i]);
                } else {
                    aliasTable.setAlias(unusedHostNo[i], "");
                }
                
                hostWWNInfo.add(newEntry);
            }
            // Write sequence: check for a configuration change, write the complete list, wait for
            // progress, then commit the alias table. The alias commit runs only if the device
            // write and progress check returned without exception.
            OrcajCMD_000C.checkConfigurationChange(address);
            new OrcajCMD_8039(address, hostWWNInfo);
            OrcajCMD_004F.checkProgress(address, 32825);
            aliasTable.commitChange();
            new OrcajCMD_00AE(address);
                        
            // Released here, and lockedIdx reset so the finally block does not release it a second
            // time; the result table is printed after the lock is gone.
            OrcajLock.commandUnLock(address, lockedIdx);
            lockedIdx = -1;
            
            if (ParameterParser.isOutputResult()) {
                // The table has a single "Num" column. The first two message rows are the row
                // format and a placeholder row, and one row per new WWN follows with its assigned
                // host number.
                ArrayList<String> header1 = new ArrayList<String>();
                ArrayList<String> header2 = new ArrayList<String>();
                header1.add("%-4s|");
                header2.add("Num");
                ArrayList<Object> messages = new ArrayList<Object>();
                ArrayList<Object> format = new ArrayList<Object>();
                ArrayList<Object> entries = new ArrayList<Object>();
                format.add("%+4s|");
                entries.add("dummy");
                messages.add(format);
                messages.add(entries);
                
                for (int i = 0; i < w_wwns.length; i++) {
                    ArrayList<Object> entry2 = new ArrayList<Object>();
                    entry2.add(String.valueOf(unusedHostNo[i]));
                    messages.add(entry2);
                }
                Table.showRet();
                Table.showTableHeader(header1, header2);
                Table.showTable(messages);
                Table.showRet();
            }
        } catch (ETLException ie) {
            throw ie;
        } catch (Exception e1) {
            throw new ETLException(9002, new Object[] { e1, funcName});
        } finally {
            // Reached only when an exception left the lock held.
            if (lockedIdx != -1){
                OrcajLock.commandUnLock(address, lockedIdx);
            }
        }
        TraceTool.addMethodExitLog(this, funcName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    
    /**
     * Removes the given host numbers from the device's host WWN list. Every number must exist and
     * be mapped to no affinity group on any valid port, and these checks finish before the list is
     * changed.
     */
    private void delHostWWN() throws ETLException {
        String funcName = "delHostWWN";
        TraceTool.addMethodEntranceLog(this, funcName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        ArrayList<ArrayList<Object>> hostWWNInfo = null;
        byte[] addr_bytes = null; 
        int[] w_host_nos = null;
        int idx = 0;
        OrcajCMD_4038 cmd = null;
        int lockedIdx = -1;
        
        try {
            checkModelType();
            pp.checkOption(d_options);
            if (!pp.existName(d_keys[0])) {
                throw new ETLException(1026,
                                              new Object[] {pp.getOriginalParameter(d_keys[0])});
            }
            pp.checkParam(d_keys);
            
            w_host_nos = pp.getValues(d_keys[0]);
            // The lock covers both the checks and the write, so the list checked is the list
            // edited.
            lockedIdx = OrcajLock.commandLock(address);
            
            cmd = new OrcajCMD_4038(address);
            
            ArrayList<ArrayList<Object>> mappingList = new ArrayList<ArrayList<Object>>();
            // Reads the host affinity group information of every valid port once, one list per
            // port, for the mapping check below.
            String[] portIDs = OrcajCAInfo.listValidPortID();
            int[] ptIDs = null;
            for(int i = 0; i < portIDs.length; i++) {
                ptIDs = OrcajCAInfo.toPortModuleID(portIDs[i]);
                OrcajCMD_403A c403a = new OrcajCMD_403A(address, ptIDs[0], ptIDs[1]);
                mappingList.add(c403a.getHostAffinityGroupInfoList());
            }
            // Every requested number must already be registered; the first one missing fails with
            // 4053 before anything is removed.
            for(int i = 0; i < w_host_nos.length; i++) {
                int hostNo = w_host_nos[i];
                boolean isExist = false;
                for(int hi = 0; hi < cmd.getHostWWNCount(); hi++) {
                    ArrayList<Object> hwInfo = cmd.getHostWWNInfo(hi);
                    int no = ((Integer)hwInfo.get(0)).intValue();
                    if (hostNo == no) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    throw new ETLException(4053, new Object[] { hostNo });
                }
            }
            // A host mapped to any affinity group on any port fails with 4054, so mappings must be
            // removed before the host entry.
            for(int i = 0; i < w_host_nos.length; i++) {
                int hostNo = w_host_nos[i];
                Set<Integer> agNoSet = new HashSet<Integer>();
                
                for(ArrayList<Object> linfo : mappingList) {
                    Set<Integer> tmpSet = OrcajCMD_403A.getAffinityGroupMappedToHost(linfo, hostNo);
                    agNoSet.addAll(tmpSet);
                }
                if (agNoSet.size() > 0) {
                    throw new ETLException(4054, new Object[] { hostNo });
                }
            }
            hostWWNInfo = cmd.getHostWWNInfo();
            int removedCount = 0;
            // getHostWWNCount still reports the count read from the device, so removedCount
            // shrinks the scan bound as the list shrinks. currIdx equals hi at a match. For
            // example, deleting 7 then 9 from [5,7,9] first removes index 1 to give [5,9], then
            // finds 9 at index 1 within bound 2. A number given twice matches nothing on its
            // second pass.
            for(int i = 0; i < w_host_nos.length; i++) {
                int currIdx = 0;
                for(int hi = 0; hi < cmd.getHostWWNCount() - removedCount; hi++) {
                    ArrayList<Object> hwInfo = hostWWNInfo.get(hi);
                    int no = ((Integer)hwInfo.get(0)).intValue();
                    if (w_host_nos[i] == no) {
                        hostWWNInfo.remove(currIdx);
                        removedCount++;
                        break;
                    } else {
                        currIdx++;
                    }
                }
            }
            
            // Same write sequence as the add path, but no alias table is opened here, so aliases
            // of removed hosts are left as they are.
            OrcajCMD_000C.checkConfigurationChange(address);
            new OrcajCMD_8039(address, hostWWNInfo);
            OrcajCMD_004F.checkProgress(address, 32825);
            
            new OrcajCMD_00AE(address);
            OrcajLock.commandUnLock(address, lockedIdx);
            lockedIdx = -1;
            
        } catch (ETLException ie) {
            throw ie;
        } catch (Exception e1) {            
            throw new ETLException(9002, new Object[] {e1, funcName });
        }finally{
            if(lockedIdx != -1) {
                OrcajLock.commandUnLock(address, lockedIdx);
            }
        }
        
        TraceTool.addMethodExitLog(this, funcName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /**
     * Prints every registered host with its WWN, alias, host response number, host response name
     * and mode. It only reads the device and takes no lock.
     */
    private void dispHostWWN() throws ETLException {
        String funcName = "dispHostWWN";
        TraceTool.addMethodEntranceLog(this, funcName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        try {
            checkModelType();
            
            pp.checkOption(v_options);
            pp.checkParam(v_keys);
            
            ArrayList<String> header1 = new ArrayList<String>();
            ArrayList<String> header2 = new ArrayList<String>();
            header1.add("%-4s|");
            header1.add("%-16s|");
            header1.add("%-16s|");
            header1.add("%-10s|");
            header1.add("%-10s|");
            header1.add("%-11s|");
            // The CSV and non-CSV labels differ only in the host response number column.
            if (ParameterParser.isFormatCSV()) {
                header2.add("No");
                header2.add("WWN");
                header2.add("Name");
                header2.add("Host Response No");
                header2.add("Host Response");
                header2.add("Specific Mode");
            } else {
                header2.add("No");
                header2.add("WWN");
                header2.add("Name");
                header2.add("Host Res- ponse No");
                header2.add("Host Response");
                header2.add("Specific Mode");
            }
            
            // As in the add output, the first two message rows are the per-column formats and a
            // placeholder row, and the data rows follow.
            ArrayList<Object> messages = new ArrayList<Object>();
            ArrayList<Object> format1 = new ArrayList<Object>();
            ArrayList<Object> entry1 = new ArrayList<Object>();
            format1.add("%+4d|");
            format1.add("%-16s|");
            format1.add("%-16s|");
            format1.add("%+10d|");
            format1.add("%-10s|");
            format1.add("%-11s|");
            entry1.add("dummy");
            entry1.add("dummy");
            entry1.add("dummy");
            entry1.add("dummy");
            entry1.add("dummy");
            entry1.add("dummy");
            messages.add(format1);
            messages.add(entry1);
            
            OrcajCMD_4038 cmd = new OrcajCMD_4038(address);
            // Rows are printed from the sorted copy, and the count still comes from cmd.
            ArrayList<ArrayList<Object>> sortHostWWNInfo = OrcajCMD_4038.sortHostWWNInfoList(cmd.getHostWWNInfo());
            OrcajAliasTable aliasTable = new OrcajAliasTable(address, OrcajAliasTable.MODE_WWN);
            OrcajHostResponseTable hrTable = new OrcajHostResponseTable(address);
            int e = cmd.getHostWWNCount();
            
            for(int i = 0; i < e; i++) {
                ArrayList<Object> entry2 = new ArrayList<Object>();
                ArrayList<Object> linfo = sortHostWWNInfo.get(i);
                Object hostNo = linfo.get(0);
                entry2.add(hostNo);
                // Rendered as 16 zero-padded upper-case hex digits, the inverse of the parse in
                // appendHostWWN; 0x1000000000000001 prints as "1000000000000001".
                String wwn = MyString.Format("%016X", ((Long) linfo.get(2)).longValue());

                entry2.add(wwn);
                entry2.add(aliasTable.getAlias(((Integer) hostNo).intValue()));

                entry2.add(linfo.get(1));
                // The host response number selects the record that supplies the displayed name and
                // mode.
                HostResponseTable.AbstractRecord hrRecord = hrTable.
                                                                                getRecord((Integer) linfo.get(1));
                entry2.add(hrRecord.getDisplayHostRespName());
                entry2.add(hrRecord.getDisplayHostMode());
                messages.add(entry2);
            }
            
            Table.showRet();
            Table.setLabelRow();
            Table.showTitle("Host WWN List");
            Table.showTableHeader(header1, header2);
            Table.showTable(messages);
            Table.showRet();
            
        } catch (ETLException ie) {
            throw ie;
        } catch (Exception e1) {            
            throw new ETLException(9002, new Object[] {e1, funcName});
        }        
        TraceTool.addMethodExitLog(this, funcName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * All three mode methods call this first. It fails with 4003 unless the device configuration
     * reports the FC type, and its message reads the address field set in startFunction.
     */
    protected void checkModelType() throws ETLException {
        String method = "checkModelType";
        TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        if(!OrcajDeviceConfig.isTypeORCAJFc()) {
            throw new ETLException(4003, 
                                          new Object[] { address.getHostAddress(), OrcajDeviceConfig.getCmd4001().getProductID(),
                                                         OrcajDeviceConfig.getDeviceTypeName()});
        }
        TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);        
    }
    

}
