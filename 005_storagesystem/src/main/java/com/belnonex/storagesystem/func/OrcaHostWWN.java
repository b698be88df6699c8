package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.OrcaDeviceConfig;
import com.belnonex.storagesystem.util.OrcaHostResponseTable;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Set;

/**
 * This class processes addition, deletion and display of host WWN information.<p>
 *
 */
public class OrcaHostWWN implements FunctionCommon, Label, InnerCodeDefines {
    //	########## FIELD ##########
    /** Instance of ParameterParser class */
    private ParameterParser pp;
    /**
     * This subparameter name is refused outright in "-a" mode.
     */
    private static final String PRM_DUMMY_DUMMY_NAME = "dummy_name";

    /**
     * Options accepted per mode; checkOption rejects anything outside the list for the current
     * mode.
     */
    private static final String[] a_options = {"-A", "-a", "-p",
            "-V", "-o", "-o result"};
    private static final String[] d_options = {"-A", "-d", "-p", "-V", "-o"};
    private static final String[] v_options = {"-A", "-v", "-f", "-V", "-o"};

    public static final String[] a_keys = {"name", "hostrsp"};
    public static final String[] d_keys = {"w_hosttbl"};
    public static final String[] v_keys = new String[]{};

    /**
     * Reserved values that may not be registered as a host WWN.
     */
    private final String WWN_PARAM_ALL_0 = "0000000000000000";
    private final String WWN_PARAM_ALL_F_U = "FFFFFFFFFFFFFFFF";
    private InetAddress address;
    //	########## METHOD ##########

    /**
     * Constructor
     *
     * @param setPp instance of ParameterParser
     * @throws ETLException if error occurs
     */
    public OrcaHostWWN(ParameterParser setPp) throws ETLException {
        String methodName = "OrcaHostWWN";
        TraceTool.addMethodEntranceLog(this, methodName,
                new Object[]{setPp}, TraceTool.TRACE_LEVEL_FUNCTION);

        pp = setPp;

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * This method starts function according to assigned arguments.
     *
     * @throws ETLException if error occurs
     */
    @Override
    public void startFunction() throws ETLException {
        String methodName = "startFunction";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        try {
            address = pp.getAddress();
            // Only one mode runs, picked in the order -a, -d, -v. Any object text given after the
            // chosen option is rejected with 1008. With none of the three options, 1021 is thrown.
            if (pp.existOptionAdd()) {    // If "-a" is used...
                String stopType = pp.getAddObj();
                if (stopType != null && stopType.length() != 0) {
                    throw new ETLException(1008, new Object[]{"-a", stopType});
                }
                appendHostWWN();
            } else if (pp.existOptionDelete()) {    // If "-d" is used...
                String stopType = pp.getDelObj();
                if (stopType != null && stopType.length() != 0) {
                    throw new ETLException(1008, new Object[]{"-d", stopType});
                }
                delHostWWN();
            } else if (pp.existOptionVerbose()) {    // If "-v" is used...
                String verboseMode = pp.getVerbObj();
                if (verboseMode != null && verboseMode.length() != 0) {
                    throw new ETLException(1008, new Object[]{"-v", verboseMode});
                }
                dispHostWWN();
            } else {
                throw new ETLException(1021, null);
            }
        } catch (ETLException e) {
            // ETLException passes through unchanged. Any other exception is wrapped as 9002
            // together with the method name.
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        return;
    }

    /**
     * Host WWN Information is set.
     *
     * @throws ETLException If there is a problem
     */
    private void appendHostWWN() throws ETLException {
        String methodName = "appendHostWWN";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        ArrayList formatList = null;        // List of the format strings
        ArrayList headOutputStringList = null;        // List of the header strings
        ArrayList detailOutputStringList = null;        // List of the data strings

        int acqlockno = -1;

        int[] hostRspNum = null;

        try {    // try ... finally

            // Now this method is used "-a" option so, options assignment check of "-a" option
            pp.checkOption(a_options);

            // Must subparameter assignment check, a mandatory parameter setting
            // Check assign "name"
            if (!pp.existName("name")) {
                throw new ETLException(1026, new Object[]{pp.getOriginalParameter("name")});
            }
            // dummy_name must not be assigned
            if (pp.existName(PRM_DUMMY_DUMMY_NAME)) {
                throw new ETLException(4031,
                        new Object[]{pp.getOriginalParameter(PRM_DUMMY_DUMMY_NAME)});
            }

            // Key assignment check of "-a" option
            pp.checkParam(a_keys);

            // Host WWN list: mandatory subparameter
            String[] hostWWN = pp.getStringValues("name");

            // Pairwise, case-insensitive duplicate check. "10000000C9ABCDEF" and
            // "10000000c9abcdef" count as the same WWN. With zero or one entries the loop body
            // never runs.
            for (int i = 0; i < (hostWWN.length - 1); i++) {
                for (int ii = i + 1; ii < hostWWN.length; ii++) {
                    if (hostWWN[i].equalsIgnoreCase(hostWWN[ii])) {
                        throw new ETLException(
                                1025,
                                new Object[]{pp.getOriginalParameter("name"), hostWWN[i]});
                    }
                }
            }
            for (int i = 0; i < hostWWN.length; i++) {
                try {
                    // The length is counted in bytes, not chars, so a 16-char string holding any
                    // multibyte character is rejected. Each WWN is parsed as two 8-digit halves
                    // because a full 16-digit value such as "FFFFFFFFFFFFFFFF" overflows
                    // Long.parseLong, while one half tops out at 0xFFFFFFFF.
                    if (hostWWN[i].getBytes().length != 16
                            || !hostWWN[i].matches("[0-9A-Fa-f]{16}")) {
                        throw new Exception();
                    }
                    Long.parseLong(hostWWN[i].substring(0, 8), 16);
                    Long.parseLong(hostWWN[i].substring(8, 16), 16);
                } catch (Exception e) {
                    throw new ETLException(
                            1011,
                            new Object[]{pp.getOriginalParameter("name"), hostWWN[i]});
                }
            }
            for (int i = 0; i < hostWWN.length; i++) {
                // WWN must not all bytes "0" or "FFFFFFFFFFFFFFFF".
                if (WWN_PARAM_ALL_0.equals(hostWWN[i])
                        || WWN_PARAM_ALL_F_U.equalsIgnoreCase(hostWWN[i])) {
                    throw new ETLException(
                            4087,
                            new Object[]{hostWWN[i]});
                }
            }
            // Response No: optional subparameter
            if (pp.existName("hostrsp")) {
                hostRspNum = pp.getValues("hostrsp", false);
            }
            // Number of Host WWN list and Response Numbers should be identical
            if (pp.existName("hostrsp") == true) {
                // hostRspNum is set only when "hostrsp" exists, so this length compare never runs
                // on null. Each WWN needs exactly one response number.
                if (hostWWN.length != hostRspNum.length) {
                    throw new ETLException(
                            1037,
                            new Object[]{pp.getOriginalParameter("name"),
                                    Integer.valueOf(hostWWN.length),
                                    pp.getOriginalParameter("hostrsp"),
                                    Integer.valueOf(hostRspNum.length)});
                }
            }
            // The lock is taken only after every parameter check passes, so bad input never holds
            // the device. The finally block releases it if any later step throws.
            acqlockno = OrcaLock.commandLock(address);
            // Obtain the Host WWN Information
            OrcaCMD_4038 cMD_4038 = new OrcaCMD_4038(address);
            ArrayList hostWWNInfo;        // MRCF Output: Host WWN class

            int maxCount;
            if (OrcaDeviceConfig.isTypeORCA1_Type1() || OrcaDeviceConfig.isTypeORCA1_Type2()) {
                // The controller limit depends on device type: 256 for the two ORCA1 types, 1024
                // otherwise.
                maxCount = 256;
            } else {
                maxCount = 1024;
            }

            // Number of host WWN list: -a option assign count is inside Controller max
            int targetHostWWNCount = maxCount - cMD_4038.getHostWWNCount();
            // Number of host WWN is available for setting in the controller
            if (targetHostWWNCount < hostWWN.length) {
                throw new ETLException(4051, new Object[]{address.getHostAddress()});
            }

            // Check the host WWN is not already registered on the device
            long[] setHostWWN;
            setHostWWN = new long[hostWWN.length];
            for (int i = 0; i < hostWWN.length; i++) {
                long wwnh = Long.parseLong(hostWWN[i].substring(0, 8), 16);
                long wwnl = Long.parseLong(hostWWN[i].substring(8, 16), 16);
                // Recombines the two halves into one 64-bit value. "1000000000000001" gives wwnh
                // 0x10000000 and wwnl 0x1, so the result is 0x1000000000000001. Values with the
                // top bit set come out as negative longs.
                setHostWWN[i] = ((wwnh & 0xFFFFFFFFL) << 32) | (wwnl << 0);
                // when same host WWN is already assigned in Controller, abnormal end
                if (!cMD_4038.chkHostWWN(setHostWWN[i])) {
                    // chkHostWWN returning false means the value is already present on the device.
                    throw new ETLException(4050, new Object[]{hostWWN[i]});
                }
            }

            // "hostrsp" is assigned
            if (pp.existName("hostrsp")) {
                // Host RSP NO range check
                for (int i = 0; i < hostRspNum.length; i++) {
                    // Range check 0 to MaxCount-1 for Host RSP NO
                    if (hostRspNum[i] < 0 || hostRspNum[i] >= OrcaDeviceConfig.getMaxCountHostRsp()) {
                        throw new ETLException(4052, new Object[]{Integer.valueOf(hostRspNum[i])});
                    }
                }
                // Registration check of Host RSP NO
                OrcaCMD_4047 orcaCMD_4047 = new OrcaCMD_4047(address);
                for (int i = 0; i < hostRspNum.length; i++) {
                    ArrayList recordData;
                    recordData = orcaCMD_4047.getHostResponseInformation(hostRspNum[i]);
                    // A response number is accepted only if the second field of its record equals
                    // 1. Otherwise it is reported with the same 4052 error as an out-of-range
                    // value.
                    if (((Integer) recordData.get(1)).intValue() != 1) {
                        // Assigned Failed the range.
                        throw new ETLException(4052, new Object[]{Integer.valueOf(hostRspNum[i])});
                    }
                }
            } else {
                // "hostrsp" is not assigned
                // All values of assignedHostRsp are set 0.
                hostRspNum = new int[hostWWN.length];
                // Without "hostrsp", every new WWN gets response number 0.
                for (int i = 0; i < hostWWN.length; i++) {
                    hostRspNum[i] = 0;
                }
            }

            // Obtain Host WWN Information
            hostWWNInfo = cMD_4038.getHostWWNInfo();

            // Append Host WWN to Host WWN list array
            byte[] assignFlag = new byte[1024];
            int[] freeNum = new int[assignFlag.length];

            for (int i = 0; i < assignFlag.length; i++) {
                assignFlag[i] = 0; // Initial Assign Flag
                // No setting initial value in the free number numbered array
                // Select value "65535" by a Host WWN number is 0 ~ 1023 There is no case
                // a Host WWN number to 65535 Using value that does not exist
                freeNum[i] = 65535;
            }
            // Statistics to the host WWN number that uses the assigned flag array.
            int hostWWNCount = cMD_4038.getHostWWNCount();
            int targetHostWWN;            // Using Host WWN number
            int cnt;
            for (int i = 0; i < hostWWNCount; i++) {
                // Marks each number already in use by an existing record.
                targetHostWWN = ((Integer) ((ArrayList) hostWWNInfo.get(i)).get(0)).intValue();
                assignFlag[targetHostWWN] = 1; // Mark the host WWN number while using to assign flag arrays
            }

            cnt = 0;
            for (int i = 0; i < assignFlag.length; i++) {
                if (assignFlag[i] == 0) {
                    // freeNum collects unused numbers in ascending order, so new WWNs take the
                    // lowest free numbers in input order. With 0, 1 and 3 in use, the first three
                    // new entries get 2, 4 and 5.
                    freeNum[cnt++] = i;
                }
            }
            // Add assigned WWN to ArrayList hostWWNInfo
            for (int i = 0; i < hostWWN.length; i++) {
                ArrayList wwninfo = new ArrayList(0);
                // Record layout shared with OrcaCMD_4038 data: index 0 is the host WWN number, 1
                // the response number, 2 the WWN as a Long.
                wwninfo.add(0, Integer.valueOf(freeNum[i]));    // Host WWN number
                wwninfo.add(1, Integer.valueOf(hostRspNum[i]));    // Host RSP No.
                wwninfo.add(2, Long.valueOf(setHostWWN[i]));    // Host WWN
                hostWWNInfo.add(wwninfo);
            }

            // Apply the configuration change
            OrcaCMD_000F.checkConfigurationChange(address);
            // The whole list, existing entries plus the new ones, is passed. The order is: check
            // config change, write the list, wait on progress, then issue 00AE.
            new OrcaCMD_8039(address, hostWWNInfo);
            OrcaCMD_004F.checkProgress(address, 32825);
            new OrcaCMD_00AE(address);
            // Unlock
            OrcaLock.commandUnLock(address, acqlockno);
            // Reset after the explicit unlock so the finally block does not unlock a second time.
            acqlockno = -1;

            // Result output comes after the unlock, so printing never holds the device lock.
            if (ParameterParser.isOutputResult()) {        // If "-o result" is assigned, the processing within if-brancket is executed
                // Output Result String
                formatList = new ArrayList();

                headOutputStringList = new ArrayList();
                // ------- Create a header sentense for the execution result
                formatList.add("%-4s|");        // Returned Host WWN No.

                // ------- A header sentense for the execution result
                headOutputStringList.add("Num");

                detailOutputStringList = new ArrayList();
                ArrayList detailFormatList = new ArrayList();    // Detail format strings
                ArrayList dummyLine = new ArrayList();    // Dummy data string
                // ------- Create a detailed sentense for the execution result
                detailFormatList.add("%+4s|");        // Returned Host WWN No.

                // Same layout as the display table: the format list first, then a placeholder row,
                // then the data rows.
                dummyLine.add("dummy");
                detailOutputStringList.add(detailFormatList);
                detailOutputStringList.add(dummyLine);

                // Create a sentense output about the Host WWN number that the assignment was done.
                for (int i = 0; i < hostWWN.length; i++) {
                    ArrayList resultStringlist = new ArrayList();
                    // Reports the number assigned to each new WWN, in input order.
                    resultStringlist.add(String.valueOf(freeNum[i])); //  Returned Host WWN No.
                    detailOutputStringList.add(resultStringlist);
                }

                Table.showRet();
                Table.showTableHeader(formatList, headOutputStringList);
                Table.showTable(detailOutputStringList);
                Table.showRet();
            }
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        } finally {
            if (acqlockno != -1) {
                OrcaLock.commandUnLock(address, acqlockno);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * Delete host WWN information
     *
     * @throws ETLException if error occurs
     */
    private void delHostWWN() throws ETLException {
        String methodName = "delHostWWN";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        int[] delNo = null;    // Deleted Host WWN number

        int acqlockno = -1;

        try {    // try ... finally

            // Now this method is used "-d" option so, options assignment check of "-d" option
            pp.checkOption(d_options);

            // Must subparameter assignment check, a mandatory parameter setting
            // Check assign "w_hosttbl"
            // Host Number List: mandatory subparameter
            if (!pp.existName("w_hosttbl")) {
                throw new ETLException(1026, new Object[]{pp.getOriginalParameter("w_hosttbl")});
            }

            // Key assignment check of "-d" option
            pp.checkParam(d_keys);

            // Obtain Host Number List
            delNo = pp.getValues("w_hosttbl");

            // Lock the device
            acqlockno = OrcaLock.commandLock(address);

            // Obtain Host WWN Information
            OrcaCMD_4038 cMD_4038 = new OrcaCMD_4038(address);

            // Obtain Host Affinity Information
            ArrayList hostAffinityInfo = new OrcaCMD_404E(address).getAllHostAffinityInfo();

            // Assigned host WWN number existence check
            int targetHostWWN;    // Target Host WWN number
            boolean foundFlag = false;        // Discovered flag
            // foundFlag is cleared after each number, so every entry in delNo must match an
            // existing host WWN number on its own.
            for (int i = 0; i < delNo.length; i++) {
                targetHostWWN = delNo[i];
                for (int j = 0; j < cMD_4038.getHostWWNCount(); j++) {
                    int hostWWNNum = ((Integer) cMD_4038.getHostWWNInfo(j).get(0)).intValue(); // Host WWN number
                    if (targetHostWWN == hostWWNNum) {
                        foundFlag = true;
                        break;
                    }
                }
                if (!foundFlag) {    // Target Host WWN number is not available.
                    throw new ETLException(4053, new Object[]{Integer.valueOf(targetHostWWN)});
                }
                foundFlag = false;
            }

            // Must assigned host number existence check in the affinity.
            for (int i = 0; i < delNo.length; i++) {
                targetHostWWN = delNo[i];
                // A number still mapped to any FC affinity group cannot be deleted. Every number
                // is checked before anything is removed, so a failure leaves the list untouched.
                Set groups = OrcaCMD_404E.getAffinityGroupMappedToHost(hostAffinityInfo, targetHostWWN, OrcaCMD_404E.CA_TYPE_FC);
                if (groups.size() > 0) {    //if it is existed
                    throw new ETLException(4054, new Object[]{Integer.valueOf(targetHostWWN)});
                }
            }

            // Move to deleting processing
            // Obtain Host WWN list class
            ArrayList hostWWNInfo = cMD_4038.getHostWWNInfo();

            // Each removal shrinks hostWWNInfo, so the scan bound is the original count minus the
            // removals so far; that keeps j inside the shrunken list. listInfoNum always equals j
            // here. A number repeated in delNo passes the existence check, and its second pass
            // finds nothing to remove.
            int overCount = 0;
            // Delete Host WWN from Host WWN list array
            for (int i = 0; i < delNo.length; i++) {
                int listInfoNum = 0;
                // Seek a deleted Host WWN information from the list array
                for (int j = 0; j < cMD_4038.getHostWWNCount() - overCount; j++) {
                    ArrayList deleteHostWWN = (ArrayList) hostWWNInfo.get(j);    // HostWWN record
                    // When the record matches the number to delete
                    if (delNo[i] == ((Integer) deleteHostWWN.get(0)).intValue()) {
                        // Remove deleted Host WWN info from Host WWN list array.
                        hostWWNInfo.remove(listInfoNum);
                        overCount++;
                        break;
                    }
                    listInfoNum++;
                }
            }
            // Apply the configuration change
            OrcaCMD_000F.checkConfigurationChange(address);
            new OrcaCMD_8039(address, hostWWNInfo);
            OrcaCMD_004F.checkProgress(address, 32825);
            new OrcaCMD_00AE(address);
            // Unlock
            OrcaLock.commandUnLock(address, acqlockno);
            acqlockno = -1;
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        } finally {
            if (acqlockno != -1) {
                OrcaLock.commandUnLock(address, acqlockno);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        return;
    }

    /**
     * Display host WWN Table
     *
     * @throws ETLException if error occurs
     */
    private void dispHostWWN() throws ETLException {
        String methodName = "dispHostWWN";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        ArrayList formatList = null;        // List of the format strings
        ArrayList headOutputStringList = null;        // List of the header strings
        ArrayList detailOutputStringList = null;        // List of the data strings

        try {

            // Now this method is used "-v" option so, options assignment check of "-v" option
            pp.checkOption(v_options);

            // Key assignment check of "-v" option
            pp.checkParam(v_keys);

            // Create the header and the data strings, and set into the arrays.
            formatList = new ArrayList();
            // ------- Create the header sentence
            formatList.add("%-4s|");                    // No.
            formatList.add("%-16s|");                    // WWN
            formatList.add("%-16s|");                    // Name
            formatList.add("%-10s|");                    // Host Response NO
            formatList.add("%-10s|");                    // Host Response
            formatList.add("%-11s|");                    // Specific Mode

            headOutputStringList = new ArrayList();
            if (ParameterParser.isFormatCSV()) {
                headOutputStringList.add("No");            // No.
                headOutputStringList.add("WWN");            // Host WWN
                headOutputStringList.add("Name");    // Host Name
                headOutputStringList.add("Host Response No");        // Host Response NO
                headOutputStringList.add("Host Response");            // Host Response
                headOutputStringList.add("Specific Mode");        // Specific Mode
            } else {
                headOutputStringList.add("No");            // No.
                headOutputStringList.add("WWN");            // Host WWN
                headOutputStringList.add("Name");    // Host Name
                // Outside CSV the header text carries a split for the narrow 10-wide column. CSV
                // gets the plain text.
                headOutputStringList.add("Host Res- ponse No");        // Host Response NO
                headOutputStringList.add("Host Response");            // Host Response
                headOutputStringList.add("Specific Mode");        // Specific Mode
            }

            detailOutputStringList = new ArrayList();
            ArrayList detailFormatList = new ArrayList();    // Detail format strings
            ArrayList dummyLine = new ArrayList();    // Dummy data string
            // ------- Create the detail sentence.
            detailFormatList.add("%+4d|");    // No.
            detailFormatList.add("%-16s|");    // WWN
            detailFormatList.add("%-16s|");    // Name
            detailFormatList.add("%+10d|");    // Host Response NO
            detailFormatList.add("%-10s|");    // Host Response
            detailFormatList.add("%-11s|");    // Specific Mode
            dummyLine.add("dummy");
            dummyLine.add("dummy");
            dummyLine.add("dummy");
            dummyLine.add("dummy");
            dummyLine.add("dummy");
            dummyLine.add("dummy");
            detailOutputStringList.add(detailFormatList);
            detailOutputStringList.add(dummyLine);

            // Obtain Host WWN Information
            OrcaCMD_4038 cMD_4038 = new OrcaCMD_4038(address);
            // hostWWNCount still comes from cMD_4038, so the sorted list is assumed to hold the
            // same number of records.
            ArrayList hostWWNInfo = OrcaCMD_4038.sortHostWWNInfoList(cMD_4038.getHostWWNInfo());
            // Obtain the Host Response Table
            OrcaHostResponseTable orcaHostResponseTable = new OrcaHostResponseTable(address);

            int hostWWNCount = cMD_4038.getHostWWNCount();
            int tblno;
            long hostwwn;
            for (int i = 0; i < hostWWNCount; i++) {
                // Create the detail sentence.
                ArrayList line = new ArrayList();
                // Host WWN List Information
                ArrayList list = (ArrayList) hostWWNInfo.get(i);

                // Host WWN No
                line.add((Integer) list.get(0));

                // Host WWN
                hostwwn = ((Long) list.get(2)).longValue();
                // Always prints 16 uppercase hex digits with leading zeros. 0x00000000000000FF
                // prints as "00000000000000FF".
                line.add(MyString.Format("%016X", hostwwn));

                // Host Name
                line.add("");

                tblno = ((Integer) list.get(1)).intValue();
                line.add(Integer.valueOf(tblno));

                // Each record's response number must have an entry in the host response table for
                // the name and mode columns.
                HostResponseTable.AbstractRecord record =
                        orcaHostResponseTable.getRecord(Integer.valueOf(tblno));

                String hostResNm = record.getDisplayHostRespName();
                line.add(hostResNm); // Host Response

                String hosMode = record.getDisplayHostMode();
                line.add(hosMode);    // Specific Mode

                detailOutputStringList.add(line);
            }

            Table.showRet();
            Table.setLabelRow();
            Table.showTitle("Host WWN List");
            Table.showTableHeader(formatList, headOutputStringList);
            Table.showTable(detailOutputStringList);
            Table.showRet();

        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        return;
    }

}
