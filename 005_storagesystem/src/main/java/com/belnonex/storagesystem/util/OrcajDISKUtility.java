package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.OrcajCMD_4013;
import com.belnonex.storagesystem.func.OrcajCMD_4036;
import com.belnonex.storagesystem.func.OrcajCMD_4090;
import com.belnonex.storagesystem.func.OrcajCMD_4091;
import com.belnonex.storagesystem.func.OrcajCMD_409B;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

/**
 * OrcajDISKUtility holds disk related constants and helper methods used with
 * the command results.<br>
 */
public class OrcajDISKUtility implements InnerCodeDefines, Label {
    /** Set PLU function mode (hotspare before raid)*/
    public static final int MODE_SET_HS = 0;
    /**Delete PLU function mode*/
    public static final int MODE_DEL_HS = 1;
    /**Set PLU function mode*/
    public static final int MODE_SET_RAID = 3;

    /** LU information */
    public static final int LUS_DEFINE = 0x8000;
    /** LU information */
    public static final int LUS_FORMAT = 0x4000;
    /** LU information */
    public static final int LUS_ENABLE_IO = 0x2000;
    /** LU information */
    public static final int LUS_UNMOUNT = 0x1000;
    /** LU information */
    public static final int LUS_WRITE_FAIL = 0x0800;
    /** LU information */
    public static final int LUS_SMART = 0x0400;
    /** LU information */
    public static final int LUS_LDE = 0x0200;
    /** LU information */
    public static final int LUS_QF = 0x0100;

    /** RLU information */
    public static final int RLU_AVAILABLE = 0x00;
    /** RLU information */
    public static final int RLU_SPARE_IN_USE = 0x41;
    /** RLU information */
    public static final int RLU_AVAILABLE_NON_REDUNDANCY = 0x42;

    /** PLU information */
    public static final int PLU_AVAILABLE = 0x00;
    /** PLU information */
    public static final int PLU_PRESENT = 0x04;
    /** PLU information */
    public static final int PLU_SPARE = 0x41;
    /** PLU information */
    public static final int PLU_NOT_EXIST = 0x44;

    /** CMM information */
    public static final int CMM_RND_STS_EMPTY = 0x10;

    /** plu archive */
    public static final int USAGE_DATA = 0x01;
    /** plu archive */
    public static final int USAGE_HOT_SPARE = 0x02;
    /** plu archive */
    public static final int USAGE_SYSTEM = 0x04;
    
    
    /** plu FormatType */
    public static final int DISK_TYPE_9GB = 0x01;
    /** plu FormatType */
    public static final int DISK_TYPE_18GB = 0x02;
    /** plu FormatType */
    public static final int DISK_TYPE_36GB = 0x03;
    /** plu FormatType */
    public static final int DISK_TYPE_73GB = 0x04;
    /** plu FormatType */
    public static final int DISK_TYPE_146GB = 0x05;
    /** plu FormatType */
    public static final int DISK_TYPE_300GB = 0x06;
    /** plu FormatType */
    public static final int DISK_TYPE_400GB = 0x07;
    /** plu FormatType */
    public static final int DISK_TYPE_500GB = 0x08;
    /** plu FormatType */
    public static final int DISK_TYPE_250GB = 0x09;
    /** plu FormatType */
    public static final int DISK_TYPE_750GB = 0x0A;
    /** plu FormatType */
    public static final int DISK_TYPE_MASK = 0x1F;

    /** DE types */
    public static final int DE_TYPE10 = 0x04;
    /** DE types */
    public static final int DE_TYPE12 = 0x05;

    /** RAID Level */
    public static final String CHAR_RAID_0 = "raid0";
    /** RAID Level */
    public static final String CHAR_RAID_1 = "raid1";
    /** RAID Level */
    public static final String CHAR_RAID_10 = "raid1_0";
    /** RAID Level */
    public static final String CHAR_RAID_5 = "raid5";
    /** RAID Level */
    public static final String CHAR_RAID_6 = "raid6";
    /** RAID Level */
    public static final int VALUE_RAID0 = 0x8;
    /** RAID Level */
    public static final int VALUE_RAID1 = 0x4;
    /** RAID Level */
    public static final int VALUE_RAID1_0 = 0x1C;
    /** RAID Level */
    public static final int VALUE_RAID5 = 0x1;
    /** RAID Level */
    public static final int VALUE_RAID6 = 0x3;
    
    /** Blockade in PLU */
    public final static int BLOCKADE = 0x01;

    /** No Blockade in PLU */
    public final static int NOT_BLOCKADE = 0x00;

    /** plu information */
    public final static int DISK_KIND_SAS = 0x01;
    /** plu information */
    public final static int DISK_KIND_SATA = 0x02;

    /** Open LUs */
    public final static int LU_TYPE_OLU = 0x01;
    /** SDV */
    public final static int LU_TYPE_SDV = 0x04;
    /** Unused OLUs */
    public final static int LU_TYPE_TEMP_OLU = 0x05;
    /** unused SDV */
    public final static int LU_TYPE_TEMP_SDV = 0x06;
    /** SDPV */
    public final static int LU_TYPE_SDPV = 0x07;

    /**
     * Get all Disk List of all DEs, except empty slots.
     * 
     * @param connectTarget the connect target
     * 
     * @return all Disk List.
     * @throws ETLException 
     * 	if some error occurs. 
     */
    public static ArrayList getAllDiskList(InetAddress connectTarget)
            throws ETLException {

        String methodName = "getAllDiskList";
        TraceTool.addMethodEntranceLog(OrcajDISKUtility.class, methodName,
                new Object[] { connectTarget }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Sends a new 4013 command on every call; the overload below reuses a result already
        // fetched.
        OrcajCMD_4013 deInfoCommand = new OrcajCMD_4013(connectTarget);
        ArrayList allDiskList = new ArrayList();
        ArrayList deList = deInfoCommand.getDEInfoList();
        for (int index = 0; index < deList.size(); index++) {
            // Element 4 of each DE entry is its list of disks; the disks of all DEs are merged in
            // DE order.
            allDiskList.addAll((ArrayList) (((ArrayList) deList.get(index))
                    .get(4)));
        }

        ArrayList resultList1 = new ArrayList();
        for (int index = 0; index < allDiskList.size(); index++) {
            ArrayList temp = (ArrayList) allDiskList.get(index);
            // Disks whose field 5 equals CMM_RND_STS_EMPTY are left out, so empty slots never
            // reach callers.
            if (((Integer) temp.get(5)).intValue() == CMM_RND_STS_EMPTY)
                continue;
            resultList1.add(temp);
        }

        // sorts disks by plu number; disks with a duplicate plu number go to
        // the end of the list.
        TreeMap resultMap = new TreeMap();
        ArrayList resultList2 = new ArrayList();
        for (int index = 0; index < resultList1.size(); index++) {
            ArrayList disk = (ArrayList) resultList1.get(index);
            Integer pluNo = (Integer) disk.get(1);
            if (resultMap.containsKey(pluNo)) {
                resultList2.add(disk);
            } else {
                resultMap.put(pluNo, disk);
            }
        }

        // Example: plu numbers 5, 2, 5, 1 in input order give 1, 2, 5, then the second 5. The
        // first disk seen for a number is the one kept in sorted position.
        ArrayList result = new ArrayList(resultMap.values());
        result.addAll(resultList2);

        TraceTool.addMethodExitLog(OrcajDISKUtility.class, methodName,
                new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return result;
    }

    /**
     * Get all Disk List, use DE info list.
     * except empty disk
     * @param connectTarget the connect target
     * @param deInfoCommand the deInfoCommand
     * 
     * @return all Disk List.
     * @throws ETLException 
     * 	if some error occurs. 
     */
    public static ArrayList getAllDiskList(InetAddress connectTarget, OrcajCMD_4013 deInfoCommand)
            throws ETLException {

        String methodName = "getAllDiskList";
        TraceTool.addMethodEntranceLog(OrcajDISKUtility.class, methodName,
                new Object[] { connectTarget, deInfoCommand }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Same steps as getAllDiskList(InetAddress), without sending a command; connectTarget is
        // only logged. Keep the two bodies in step.
        ArrayList allDiskList = new ArrayList();
        ArrayList deList = deInfoCommand.getDEInfoList();
        for (int index = 0; index < deList.size(); index++) {
            allDiskList.addAll((ArrayList) (((ArrayList) deList.get(index))
                    .get(4)));
        }

        ArrayList resultList1 = new ArrayList();
        for (int index = 0; index < allDiskList.size(); index++) {
            ArrayList temp = (ArrayList) allDiskList.get(index);
            if (((Integer) temp.get(5)).intValue() == CMM_RND_STS_EMPTY)
                continue;
            resultList1.add(temp);
        }

        // sorts disks by plu number; disks with a duplicate plu number go to
        // the end of the list.
        TreeMap resultMap = new TreeMap();
        ArrayList resultList2 = new ArrayList();
        for (int index = 0; index < resultList1.size(); index++) {
            ArrayList disk = (ArrayList) resultList1.get(index);
            Integer pluNo = (Integer) disk.get(1);
            if (resultMap.containsKey(pluNo)) {
                resultList2.add(disk);
            } else {
                resultMap.put(pluNo, disk);
            }
        }

        ArrayList result = new ArrayList(resultMap.values());
        result.addAll(resultList2);

        TraceTool.addMethodExitLog(OrcajDISKUtility.class, methodName,
                new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return result;
    }



    /**
     * Is System Disk
     * listStorageDiskInformationDE command.
     * 
     * @param diskInfo diskInfo
     * 
     * @return is system disk.
     * 
     */
    public static boolean isSystemDisk(ArrayList diskInfo) {

        String methodName = "isSystemDisk";
        TraceTool.addMethodEntranceLog(OrcajDISKUtility.class, methodName,
                new Object[] { diskInfo }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

                
        // Only bit 0x04 of field 8 is tested (the same value as USAGE_SYSTEM). For example, 0x05
        // and 0x04 count as system disks, and 0x03 does not.
        if((((Integer) diskInfo.get(8)).intValue() & 0x04) == 0x04){
            TraceTool.addMethodExitLog(OrcajDISKUtility.class, methodName, 
                    new Object[] { Boolean.TRUE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
            return true;
        }
        

        TraceTool.addMethodExitLog(OrcajDISKUtility.class, methodName,
                    new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
            return false;

    }
    

    
    /**
     * This method checks the integrity between the all OPC sessions and given
     * PluNoList.An exception will be thrown if there is one OPC session that
     * includes the disk that is represented by the disk number which is a item
     * of pluNoList.
     * 
     * @param connectTarget
     *            the ETERNUS IP address
     * 
     * @param pluNoList
     *            plu number list
     * 
     * @throws Exception
     *             if execution fails.
     */

    public static void checkOPCSession(InetAddress connectTarget, int[] pluNoList)
            throws Exception { // TODO change
        // Exception to
        // ETLException
        String methodName = "checkOPCSession";
        TraceTool.addMethodEntranceLog(OrcajDISKUtility.class, methodName,
                new Object[] { connectTarget, pluNoList }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        OrcajCMD_4091 opcSessionCommand = new OrcajCMD_4091(connectTarget);
        ArrayList sessionInfo = opcSessionCommand.getOPCSessionInfoList();
        HashSet sessionUmountedPluNoSet = new HashSet();
        // Byte.equals matches only a Byte holding 0x01, so the state field must be a Byte for a
        // session to count.
        Byte sessionUmounted = new Byte((byte) 0x01);

        for (int sessionIndex = 0; sessionIndex < sessionInfo.size(); sessionIndex++) {
            ArrayList session = (ArrayList) sessionInfo.get(sessionIndex);
            if (sessionUmounted.equals((session.get(5)))) {
                // to see session sole use the unmounted plu or not
                sessionUmountedPluNoSet.add(session.get(12));
                sessionUmountedPluNoSet.add(session.get(13));
            }
        }

        for (int pluNoIndex = 0; pluNoIndex < pluNoList.length; pluNoIndex++) {
            // Stops at the first listed plu found in an unmounted session and reports only that
            // one with 4074. An empty pluNoList or session list passes.
            if (sessionUmountedPluNoSet.contains(new Integer(
                    pluNoList[pluNoIndex]))) {
                throw new ETLException(
                        4074,
                        new Object[] { new Integer(pluNoList[pluNoIndex]) });
            }
        }

        TraceTool.addMethodExitLog(OrcajDISKUtility.class, methodName,
                null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * This method checks the integrity between the all EC sessions and given
     * PluNoList.An exception will be thrown if there is one EC session that
     * includes the disk that is represented by the disk number which is a item
     * of pluNoList.
     * 
     * @param connectTarget
     *            the ETERNUS IP address
     * 
     * @param pluNoList
     *            plu number list
     * 
     * @throws Exception
     *             if execution fails.
     */

    public static void checkECSession(InetAddress connectTarget, int[] pluNoList)
            throws Exception { // TODO change
        // Exception to
        // ETLException
        String methodName = "checkECSession";
        TraceTool.addMethodEntranceLog(OrcajDISKUtility.class, methodName,
                new Object[] { connectTarget, pluNoList }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        OrcajCMD_4090 ecSessionCommand = new OrcajCMD_4090(connectTarget);
        ArrayList sessionInfo = ecSessionCommand.getECSessionInfoList();
        HashSet sessionUmountedPluNoSet = new HashSet();
        // Same check as checkOPCSession, but EC sessions keep their two plu numbers in fields 11
        // and 12 instead of 12 and 13.
        Byte sessionUmounted = new Byte((byte) 0x01);

        for (int sessionIndex = 0; sessionIndex < sessionInfo.size(); sessionIndex++) {
            ArrayList session = (ArrayList) sessionInfo.get(sessionIndex);
            if (sessionUmounted.equals((session.get(5)))) {
                // to see session sole use the unmounted plu or not
                sessionUmountedPluNoSet.add(session.get(11));
                sessionUmountedPluNoSet.add(session.get(12));
            }
        }

        for (int pluNoIndex = 0; pluNoIndex < pluNoList.length; pluNoIndex++) {
            if (sessionUmountedPluNoSet.contains(new Integer(
                    pluNoList[pluNoIndex]))) {
                throw new ETLException(
                        4074,
                        new Object[] { new Integer(pluNoList[pluNoIndex]) });
            }
        }

        TraceTool.addMethodExitLog(OrcajDISKUtility.class, methodName,
                null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }
    /**
     * This method checks the integrity between the all DataMigration sessions
     * and given PluNoList.An exception will be thrown if there is one
     * DataMigration session that includes the disk that is represented by the
     * disk number which is a item of pluNoList.
     * 
     * @param connectTarget
     *            the IP address of ETERNUS
     * @param pluNoList
     *            the disk number
     * 
     * @throws Exception
     *             if executsion fails.
     */
    public static void checkDataMigrationSession(InetAddress connectTarget,
            int[] pluNoList) throws Exception {
        String methodName = "checkDataMigrationSession";
        TraceTool.addMethodEntranceLog(OrcajDISKUtility.class, methodName,
                new Object[] { connectTarget, pluNoList }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        OrcajCMD_409B dataMigrationCommand = new OrcajCMD_409B(connectTarget);
        ArrayList sessionInfo = dataMigrationCommand.getSessionInfoList();
        HashSet sessionUmountedPluNoSet = new HashSet();
        // Data migration sessions keep their state in field 3 and their plu numbers in fields 7
        // and 8, as isDataMigrationSessionOLU reads them. A hit is reported with 4089, not 4074.
        Byte sessionUmounted = new Byte((byte) 0x01);

        for (int sessionIndex = 0; sessionIndex < sessionInfo.size(); sessionIndex++) {
            ArrayList session = (ArrayList) sessionInfo.get(sessionIndex);
            if (sessionUmounted.equals((session.get(3)))) {
                // to see session use the unmounted plu or not
                sessionUmountedPluNoSet.add(session.get(7));
                sessionUmountedPluNoSet.add(session.get(8));
            }
        }

        for (int pluNoIndex = 0; pluNoIndex < pluNoList.length; pluNoIndex++) {
            if (sessionUmountedPluNoSet.contains(new Integer(
                    pluNoList[pluNoIndex]))) {
                throw new ETLException(
                        4089,
                        new Object[] { new Integer(pluNoList[pluNoIndex]) });
            }
        }

        TraceTool.addMethodExitLog(OrcajDISKUtility.class, methodName,
                null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }
    
    /**
     * This method gets plu from plu no list, check the plu status and throw
     * exception if the plu status is unacceptable. And then return the checked
     * plu number list.
     * 
     * @param connectTarget
     *            ETERNUS IP address
     * @param pluNoList
     *            plu no list
     * @param setHS
     *            MODE_SET_HS for "Hot Spare Before RAID Creation",
     *            MODE_SET_RAID for "RAID Before Hot Spare Creation"
     * @throws ETLException
     *             if execution fails.
     * @return plu no list. plu list specified by use.
     */
    public static int[] checkPLUStatus(InetAddress connectTarget,
            int[] pluNoList, int setHS) throws ETLException {

        String methodName = "checkPLUStatus";
        try {
            TraceTool.addMethodEntranceLog(OrcajDISKUtility.class, methodName,
                    new Object[] { connectTarget, pluNoList,
                            new Integer(setHS) }, TraceTool.TRACE_LEVEL_COMMON);
            ArrayList blockadePluNoList = new ArrayList();
            ArrayList notAvailablePluNoList = new ArrayList();
            ArrayList pluNoListWithInvalidPluStatus = new ArrayList();
            ArrayList pluNoListWithDifferentDiskType = new ArrayList();
            ArrayList pluNoListWithHotSparePLU = new ArrayList();
            ArrayList pluNoListNotExist = new ArrayList();

            int tmpFormatType = OrcajCMDUtility.INVALID_VALUE;

            // One disk list serves every plu in pluNoList, so a single 4013 command is sent
            // however many plus are checked.
            ArrayList allDiskList = OrcajDISKUtility
                    .getAllDiskList(connectTarget);
            // Each requested plu is checked separately, so a number listed twice is checked twice
            // against the same disk.
            for (int loop = 0; loop < pluNoList.length; loop++) {
                int index = 0;
                // Duplicate plu numbers sit after the sorted part of the list, so the first match
                // found is the first disk reported with that number.
                for (; index < allDiskList.size(); index++) {

                    ArrayList plu = (ArrayList) allDiskList.get(index);
                    // only MODE_SET_RAID matches a disk; in any other mode
                    // every plu ends up in the not-exist list.
                    if (((Integer) plu.get(1)).intValue() != pluNoList[loop]
                            || setHS != MODE_SET_RAID) {
                        continue;
                    }

                    // Limits the status type.
                    int blockade = ((Integer) plu.get(8)).intValue();
                    int usageInfo = ((Integer) plu.get(9)).intValue();
                    int pluStatus = ((Integer) plu.get(4)).intValue();
                    int formatType = ((Integer) plu.get(6)).intValue();
                    if ((blockade & BLOCKADE) != BLOCKADE) {
                        blockadePluNoList.add(new Integer(pluNoList[loop]));
                    }
                    // Any usage value other than 65535 (0xFFFF) puts the plu on the 4077 list.
                    if (usageInfo != 65535) {
                        notAvailablePluNoList.add(new Integer(
                                pluNoList[loop]));
                    }
                    // Only the low byte counts. For example, 0x0104 becomes 0x04 and is accepted
                    // as PLU_PRESENT.
                    pluStatus = pluStatus & 0xFF;
                    if (pluStatus != OrcajDISKUtility.PLU_PRESENT
                            && pluStatus != OrcajDISKUtility.PLU_AVAILABLE) {
                        Object[] param = {
                                new Integer(pluNoList[loop]),
                                OrcaStatusUtility
                                        .getPLUStatusString(pluStatus) };
                        pluNoListWithInvalidPluStatus.add(param);
                    }

                    // The first matched disk sets the reference format type, and each later one is
                    // compared with it. Example: types 3, 3, 4 put only the third plu on the 4034
                    // list.
                    if (tmpFormatType == OrcajCMDUtility.INVALID_VALUE) {
                        tmpFormatType = formatType;
                    } else if (tmpFormatType != formatType) {
                        pluNoListWithDifferentDiskType.add(new Integer(
                                pluNoList[loop]));
                    }
                    
                    int diskType = ((Integer) plu.get(3)).intValue();
                    // Disk types DISK_TYPE_9GB and DISK_TYPE_18GB are put on the 4078 list.
                    if(diskType == OrcajDISKUtility.DISK_TYPE_9GB || diskType == OrcajDISKUtility.DISK_TYPE_18GB){
                        pluNoListWithHotSparePLU.add(new Integer(
                                pluNoList[loop]));
                    }
                    
                    break;
                }
                // index reaches the list size only when the inner loop ended without a break,
                // meaning no disk matched this plu.
                if (allDiskList.size() <= index) {
                    pluNoListNotExist.add(new Integer(pluNoList[loop]));
                }
            }

            // Only one error is raised, in the fixed order 4033, 4077, 4076, 4034, 4078, 4073.
            // Within a category, the first plu in pluNoList order is reported.
            if (!(blockadePluNoList.size() <= 0)) {
                throw new ETLException(4033,
                        new Object[] { (Integer) blockadePluNoList.get(0) });
            }
            if (!(notAvailablePluNoList.size() <= 0)) {
                throw new ETLException(4077,
                        new Object[] { (Integer) notAvailablePluNoList.get(0) });
            }
            if (!(pluNoListWithInvalidPluStatus.size() <= 0)) {
                throw new ETLException(4076,
                        (Object[]) pluNoListWithInvalidPluStatus.get(0));
            }
            if (!(pluNoListWithDifferentDiskType.size() <= 0)) {
                // "Format Type of selected disks must be same."
                throw new ETLException(4034,
                        new Object[] { null });
            }
            if (!(pluNoListWithHotSparePLU.size() <= 0)) {
                throw new ETLException(4078,
                        new Object[] { (Integer) pluNoListWithHotSparePLU.get(0) });
            }
            if (!(pluNoListNotExist.size() <= 0)) {
                throw new ETLException(4073,
                        new Object[] { (Integer) pluNoListNotExist.get(0) });
            }

            TraceTool.addMethodExitLog(OrcajDISKUtility.class, methodName,
                    new Object[] { pluNoList }, TraceTool.TRACE_LEVEL_COMMON);
            // Returns the same array that was passed in, unchanged.
            return pluNoList;
        } catch (ETLException caughtException) {
            // Re-throws the exception to upper layer.
            throw caughtException;
        } catch (Exception caughtException) {
            // Catch the otherException to the ETLException,
            ETLException convertException = new ETLException(
                    9002, new Object[] { caughtException,
                            methodName });
            // then throws it to upper layer.
            throw convertException;
        }
    }

    /**
     * Returns the display string of the given RAID level value.
     * 
     * @param raidLevel
     *            raid Level
     * 
     * @return raid Level String.
     * 
     */
    public static String getRAIDLevelString(int raidLevel) {

        String methodName = "getRAIDLevelString";
        TraceTool.addMethodEntranceLog(OrcajDISKUtility.class, methodName,
                new Object[] { new Integer(raidLevel) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // converted PLU Raid Level
        String raidLevelString = null;

        // converted PLU
        switch (raidLevel) {
        case VALUE_RAID5:
            raidLevelString = "RAID5";
            break;
        case VALUE_RAID6:
            raidLevelString = "RAID6";
            break;
        case VALUE_RAID1:
            raidLevelString = "RAID1";
            break;
        case VALUE_RAID0:
            raidLevelString = "RAID0";
            break;
        case VALUE_RAID1_0:
            raidLevelString = "RAID1+0";
            break;
        // Values not in the table give "Unknown", so the result is never null.
        default:
            raidLevelString = "Unknown";
        }

        TraceTool.addMethodExitLog(OrcajDISKUtility.class, methodName,
                new Object[] { raidLevelString }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return raidLevelString;
    }

    /**
     * Check LUN Mapping.
     * 
     * @param connectTarget
     *            diskinfo
     * 
     * @param pluNoList
     *            diskinfo
     * 
     * @throws Exception
     *             the exception.
     */
    public static void checkLUNMapping(InetAddress connectTarget,
            int[] pluNoList) throws Exception { // TODO
        // change
        // Exception to
        // ETLException
        String methodName = "checkLUNMapping";
        TraceTool.addMethodEntranceLog(OrcajDISKUtility.class, methodName,
                new Object[] { connectTarget, pluNoList }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        OrcajCMD_4036 affinityGroupCommand = new OrcajCMD_4036(connectTarget);
        ArrayList affinityGroupInfo = affinityGroupCommand
                .getAffinityGroupList();
        HashSet factorLU = new HashSet();

        for (int iCount = 0; iCount < affinityGroupInfo.size(); iCount++) {
            ArrayList luInfo = (ArrayList) affinityGroupInfo.get(iCount);
            // Only entries with 0x80 in field 1 contribute. Their id arrays in field 5 are merged
            // into one set.
            if (((Integer) luInfo.get(1)).intValue() == 0x80) {
                int[] tempIds = (int[]) luInfo.get(5);
                for (int i = 0; i < tempIds.length; i++) {
                    factorLU.add(new Integer(tempIds[i]));
                }
            }
        }

        for (int pluNoIndex = 0; pluNoIndex < pluNoList.length; pluNoIndex++) {
            // Each pluNoList value is looked up among those ids. The first hit, in list order, is
            // reported with 4048.
            if (factorLU.contains(new Integer(pluNoList[pluNoIndex]))) {
                throw new ETLException(
                        4048,
                        new Object[] { new Integer(pluNoList[pluNoIndex]) });
            }
        }

        TraceTool.addMethodExitLog(OrcajDISKUtility.class, methodName,
                null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }


    /**
     * Returns the display name of the given LU type. LU Type ( OLU=0x01
     * Temporary OLU=0x05 SDV=0x04 Temporary SDV=0x06 SDPV=0x07 )
     * 
     * @param luType
     *            diskinfo
     * 
     * @return luName name of lu.
     */
    public static String getLuTypeString(int luType) {

        String methodName = "checkLUNMapping";
        TraceTool.addMethodEntranceLog(OrcajDISKUtility.class, methodName,
                new Object[] { new Integer(luType) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        String luName = null;

        // Temporary types map to the same name as their base type, so the result cannot tell an
        // OLU from a temporary OLU, or an SDV from a temporary SDV.
        switch (luType) {
        case LU_TYPE_OLU:
            luName = "Open";
            break;
        case LU_TYPE_TEMP_OLU:
            luName = "Open";
            break;
        case LU_TYPE_SDV:
            luName = "SDV";
            break;
        case LU_TYPE_TEMP_SDV:
            luName = "SDV";
            break;
        case LU_TYPE_SDPV:
            luName = "SDPV";
            break;
        // Unlisted types give "Unknown" rather than null.
        default:
            luName = "Unknown";
        }

        TraceTool.addMethodExitLog(OrcajDISKUtility.class, methodName,
                new Object[] { luName }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return luName;
    }

}
