package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.OrcaCMD_4013;
import com.belnonex.storagesystem.func.OrcaCMD_4036;
import com.belnonex.storagesystem.func.OrcaCMD_4090;
import com.belnonex.storagesystem.func.OrcaCMD_4091;
import com.belnonex.storagesystem.func.OrcaCMD_4092;
import com.belnonex.storagesystem.func.OrcaCMD_409B;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

/**
 * A class that provides various DISK utilities.
 */
public class OrcaDISKUtility implements InnerCodeDefines, Label{

    /**
     * HS set mode
     */
    public static final int MODE_SET_HS = 0;

    /**
     * HS delete mode
     */
    public static final int MODE_DEL_HS = 1;

    /**
     * RAID segment set mode
     */
    public static final int MODE_SET_RAID = 3;


    /*****************************************************************************
     *  LU Status(Summary Status)
     *****************************************************************************/
    /**
     * LUStatus : LU is defined
     */
    public static final int LUS_DEFINE = 0x8000;

    /**
     * LUStatus : LU is formatted
     */
    public static final int LUS_FORMAT = 0x4000;

    /**
     * LUStatus : Input output is enabled
     */
    public static final int LUS_ENABLE_IO = 0x2000;

    /**
     * LUStatus : LU is unmounted
     */
    public static final int LUS_UNMOUNT = 0x1000;

    /**
     * LUStatus : Write process is failured
     */
    public static final int LUS_WRITE_FAIL = 0x0800;

    /**
     * LUStatus : Smart expansion copy is enabled
     */
    public static final int LUS_SMART = 0x0400;

    /**
     * LUStatus : LDE is enabled
     */
    public static final int LUS_LDE = 0x0200;

    /**
     * LUStatus : Quick format is enabled
     */
    public static final int LUS_QF = 0x0100;


    /*****************************************************************************
     *  RAID Group Status
     *****************************************************************************/
    /**
     * RAID Group is available and redundant.
     */
    public static final int RLU_AVAILABLE      = 0x0000;

    /**
     * RAID Group has hot spare disks in use.
     */
    public static final int RLU_SPARE_IN_USE   = 0x0041;

    /**
     * RAID Group is available but non redundant
     */
    public static final int RLU_AVAILABLE_NON_REDUNDANCY = 0x0042;


    /*****************************************************************************
     *  PLU Status
     *****************************************************************************/
    /**
     *   PLU is available.
     */
    public static final int PLU_AVAILABLE      = 0x0000;

    /**
     *   Available and present.
     */
    public static final int PLU_PRESENT        = 0x0004;

    /**
     *   PLU is a spare.
     */
    public static final int PLU_SPARE          = 0x0041;

    /**
     *   PLU is not exist.
     */
    public static final int PLU_NOT_EXIST      = 0x0044;


    /*****************************************************************************
     *  Container Round Status
     *****************************************************************************/
    /**
     * Container round is empty
     */
    public static final int CMM_RND_STS_EMPTY  = 0x0010;


    /*****************************************************************************
     * Disk Usage Definition
     *****************************************************************************/
    public static final int USAGE_DATA                      = 0x01;
    public static final int USAGE_HOT_SPARE                 = 0x02;
    public static final int USAGE_SYSTEM                    = 0x04;

    /*****************************************************************************
     * Disk Type Definition
     *****************************************************************************/
    public static final int DISK_TYPE_9GB                   = 0x01;
    public static final int DISK_TYPE_18GB                  = 0x02;
    public static final int DISK_TYPE_36GB                  = 0x03;
    public static final int DISK_TYPE_73GB                  = 0x04;
    public static final int DISK_TYPE_146GB                 = 0x05;
    public static final int DISK_TYPE_300GB                 = 0x06;
    public static final int DISK_TYPE_400GB                 = 0x07;
    public static final int DISK_TYPE_500GB                 = 0x08;
    public static final int DISK_TYPE_750GB                 = 0x0A;
    public static final int DISK_KIND_FC                    = 0x00;
    public static final int DISK_KIND_SATA                  = 0x80;

    /*****************************************************************************
     * Disk Type Mask
     *****************************************************************************/
    public static final int DISK_TYPE_MASK                  = 0x1F;
    /**
     * Kind and type share one byte, with kind in bits 5 to 7 and type in bits 0 to 4. For example,
     * 0x87 is DISK_KIND_SATA with DISK_TYPE_400GB.
     */
    public static final int DISK_KIND_MASK                  = 0xE0;

    /*****************************************************************************
     * DE TYPE Definition
     *****************************************************************************/
    public static final int DE_TYPE15                       = 0x01;
    public static final int DE_TYPE20                       = 0x02;
    public static final int DE_TYPE30                       = 0x03;


    /*****************************************************************************
     * Define for RAID/Cache/MA relation code
     *****************************************************************************/
    // char value
    public static final String CHAR_RAID_0  = "raid0";
    public static final String CHAR_RAID_1  = "raid1";
    public static final String CHAR_RAID_10 = "raid1_0";
    public static final String CHAR_RAID_5  = "raid5";
    public static final String CHAR_RAID_6  = "raid6";


    // number value
    public static final int VALUE_RAID0        = 8;
    public static final int VALUE_RAID1        = 4;
    public static final int VALUE_RAID1_0      = 28;             // RAID1+0
    public static final int VALUE_RAID5_ORCA1  = 1;              // Orca RAID5
    /**
     * (16|1) is 17; bit 0x10 is the only difference between the Orca and Orca2 codes.
     */
    public static final int VALUE_RAID5_ORCA2  = (16|1);         // Orca2 RAID5
    public static final int VALUE_RAID6_ORCA1  = 3;              // Orca RAID6
    public static final int VALUE_RAID6_ORCA2  = (16|3);         // Orca2 RAID6

    // LUType(value)
    public static final int LU_TYPE_OLU        = 0x01;           // Normal OLU
    public static final int LU_TYPE_MLU        = 0x02;           // MLU(MV-OLU)
    public static final int LU_TYPE_MVV        = 0x03;           // MV
    public static final int LU_TYPE_SDV        = 0x04;           // SDV
    public static final int LU_TYPE_TEMP_OLU   = 0x05;           // Temporary OLU
    public static final int LU_TYPE_TEMP_SDV   = 0x06;           // Temporary SDV
    public static final int LU_TYPE_SDPV       = 0x07;           // SDPV

    // MLU subtype(value)
    public static final int MLU_MVV_TYPE_F6427G = 0;
    public static final int MLU_MVV_TYPE_F6427H = 1;
    public static final int MLU_MVV_TYPE_F6427K = 2;

    public static final int BLOCKADE             = 1;
    public static final int NOT_BLOCKADE         = 0;

    /**
     * Get a list of all usable disks, excluding disks whose round status is empty.
     *
     * @param   systemAddress   Address object of target system.
     *
     * @return  A list of disks.
     *
     * @throws ETLException
     * Command execution fails.
     *
     * @throws Exception
     * System error.
     */
    public static ArrayList getAllDiskList(InetAddress systemAddress)
                                        throws Exception {
        // method entrance log.
        String methodName = "getAllDiskList";
        // Builds its own 4013 command from the address. The overload below takes a caller-supplied
        // command and otherwise behaves identically. The result is empty when no DE reports a disk
        // or every round is empty.
        TraceTool.addMethodEntranceLog(
                OrcaDISKUtility.class, methodName, new Object[]{systemAddress}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Define return value.
        ArrayList resultList = new ArrayList();

        // Define column numbers.
        final int COL_DISK_NO = 1;
        final int COL_ROUND_STATUS = 5;

        // Execute 4013
        OrcaCMD_4013 cmd4013 = new OrcaCMD_4013(systemAddress);

        // Get PLU list
        ArrayList dataList = cmd4013.getDEInfoList();
        // Field 4 of each DE entry is itself a list of disk rows; the rows of all DEs are
        // flattened into one list.
        for (int i = 0; i < dataList.size(); i++) {
            resultList.addAll((ArrayList)(
                    ((ArrayList)dataList.get(i)).get(4)));
        }

        // Create a list excluding those whose round status is empty.
        dataList = new ArrayList();
        for (int i = 0; i < resultList.size(); i++) {
            ArrayList targetList = (ArrayList)resultList.get(i);
            // Only the exact value CMM_RND_STS_EMPTY (0x0010) is dropped; any other round status,
            // including one that merely contains that bit, is kept.
            if (((Integer)(targetList.get(COL_ROUND_STATUS))).intValue()
                    == CMM_RND_STS_EMPTY) {
                // If round status is empty, continue.
                continue;
            }
            dataList.add(targetList);
        }

        // Sort ascending order of Disk ID; duplicates are appended afterwards.
        TreeMap disktreeMap = new TreeMap();
        ArrayList disklist  = new ArrayList();
        // The first row seen for a disk number is kept in the map, and later rows with the same
        // number go to disklist in encounter order. For example, rows for disks 5, 2, 5 come back
        // as [2, 5, 5], the second 5 being the later row.
        for (int i = 0; i < dataList.size(); i++) {
            ArrayList targetList      = (ArrayList)dataList.get(i);
            Integer   targetDisk      = (Integer)targetList.get(COL_DISK_NO);
            if (disktreeMap.containsKey(targetDisk)) {
               disklist.add(targetList);
            } else {
               disktreeMap.put(targetDisk, targetList);
            }
        }

        // TreeMap keys are Integer disk numbers, so values() returns the rows in ascending numeric
        // order.
        resultList = new ArrayList(disktreeMap.values());

        // Duplicates always follow every unique disk, so the result is fully sorted only when no
        // disk number repeats.
        resultList.addAll(disklist);

        // method exit log.
        TraceTool.addMethodExitLog(
                OrcaDISKUtility.class, methodName, new Object[]{resultList}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return resultList;
    }

    /**
     * Get a list of all usable disks, excluding disks whose round status is empty.
     *
     * @param   systemAddress   Address object of target system.
     * @param   cmd4013         Object of 4013 command.
     *
     * @return  A list of disks.
     *
     * @throws ETLException
     * Command execution fails.
     *
     * @throws Exception
     * System error.
     */
    public static ArrayList getAllDiskList(InetAddress systemAddress, OrcaCMD_4013	cmd4013)
                                        throws Exception {
        // method entrance log.
        String methodName = "getAllDiskList";
        // Same steps as the one-argument form, but the disks come from the given cmd4013;
        // systemAddress is only logged here.
        TraceTool.addMethodEntranceLog(
                OrcaDISKUtility.class, methodName, new Object[]{systemAddress, cmd4013}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Define return value.
        ArrayList resultList = new ArrayList();

        // Define column numbers.
        final int COL_DISK_NO = 1;
        final int COL_ROUND_STATUS = 5;

        // Get PLU list
        ArrayList dataList = cmd4013.getDEInfoList();
        for (int i = 0; i < dataList.size(); i++) {
            resultList.addAll((ArrayList)(
                    ((ArrayList)dataList.get(i)).get(4)));
        }

        // Create a list excluding those whose round status is empty.
        dataList = new ArrayList();
        for (int i = 0; i < resultList.size(); i++) {
            ArrayList targetList = (ArrayList)resultList.get(i);
            if (((Integer)(targetList.get(COL_ROUND_STATUS))).intValue()
                    == CMM_RND_STS_EMPTY) {
                // If round status is empty, continue.
                continue;
            }
            dataList.add(targetList);
        }

        // Sort ascending order of Disk ID; duplicates are appended afterwards.
        TreeMap disktreeMap = new TreeMap();
        ArrayList disklist  = new ArrayList();
        for (int i = 0; i < dataList.size(); i++) {
            ArrayList targetList      = (ArrayList)dataList.get(i);
            Integer   targetDisk      = (Integer)targetList.get(COL_DISK_NO);
            if (disktreeMap.containsKey(targetDisk)) {
               disklist.add(targetList);
            } else {
               disktreeMap.put(targetDisk, targetList);
            }
        }

        resultList = new ArrayList(disktreeMap.values());

        resultList.addAll(disklist);

        // method exit log.
        TraceTool.addMethodExitLog(
                OrcaDISKUtility.class, methodName, new Object[]{resultList}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return resultList;
    }

    /**
     * Whether system LU is or not.
     *
     * @param   diskId  LMPL x Disk ID
     *
     * @return  Is system LU:true , Not system LU:false
     */
    public static boolean isSystemDisk(int diskId) {
        String methodName = "isSystemDisk";
        TraceTool.addMethodEntranceLog(
                OrcaDISKUtility.class, methodName, new Object[]{new Integer(diskId)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // An array of the disk ID.
        int[] data = null;

        // The system disk IDs depend on the device type.
        int deviceType = OrcaDeviceConfig.getDeviceType();
        if(deviceType == 145 || deviceType == 162)
        {
            int[] orcaData = {0x00,0x01,0x100,0x101};
            data = orcaData;
        }
        else if (deviceType == 161)
        {
            int[] orcaData_3U = {0x00,0x100};
            data = orcaData_3U;
        }
        else if (deviceType == 179)
        {
            int[] orcaData_DE3 = {0x00,0x01,0x100,0x101,0x200,0x201,0x300,0x301};
            data = orcaData_DE3;
        }
        else if (deviceType == 177)
        {
            int[] orcaData_544 = {0x00,0x01,0x02,0x03,0x100,0x101,0x102,0x103,0x200,0x201,0x202,0x203,0x300,0x301,0x302,0x303};
            data = orcaData_544;
        }
        else
        {
            int[] orcaData_EXT = {0x00,0x01,0x02,0x03,0x04,0x05,0x06,0x07,0x100,0x101,0x102,0x103,0x104,0x105,0x106,0x107,0x200,0x201,0x202,0x203,0x204,0x205,0x206,0x207,0x300,0x301,0x302,0x303,0x304,0x305,0x306,0x307};
            data = orcaData_EXT;

        }

        // Search the system disk.
        for (int i = 0; i < data.length; ++i) {
            if (data[i] == diskId) {
                // method exit log.
                TraceTool.addMethodExitLog(
                        OrcaDISKUtility.class, methodName, new Object[]{Boolean.TRUE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
                return true;
            }
        }
        // method exit log.
        TraceTool.addMethodExitLog(
                OrcaDISKUtility.class, methodName, new Object[]{Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return false;
    }

    /**
     * Check whether the specified Disk, to be specified at LU creation,
     * is able to create LU
     *
     * @param   systemAddress       Address object of target system.
     * @param   targetDisks         LMPL x Disk ID
     * @param   mode                Check mode.
     *
     * @return  The target disks, if all of them pass the check.
     *
     * @throws  ETLException : Check or command execution fails.
     */
    public static int[] checkPLUStatus(InetAddress systemAddress, int[] targetDisks, int mode)
                                throws  ETLException{
        // method entrance log.
        String methodName = "checkPLUStatus";
        // getAllDiskList runs even when targetDisks is empty. An empty array then passes with no
        // checks and is returned as is.
        TraceTool.addMethodEntranceLog(
                OrcaDISKUtility.class, methodName,
                new Object[]{systemAddress, targetDisks, new Integer(mode)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Define return value.
        int[] resultDisks = null;

        // Create error object.
        ArrayList branchErrors = new ArrayList();
        ArrayList failureMode  = new ArrayList();
        ArrayList systemErrors = new ArrayList();
        ArrayList statusErrors = new ArrayList();
        ArrayList mixedErrors  = new ArrayList();
        ArrayList diskNumError = new ArrayList();
        ArrayList noExist      = new ArrayList();

        try {
            // Execute 4013
            ArrayList dataList = getAllDiskList(systemAddress);

            // Check disk enabled
            int targetDiskKind  = -1;
            for (int i = 0; i < targetDisks.length; i++) {
                int j = 0;
                for (; j < dataList.size(); j++) {
                    ArrayList targetList = (ArrayList)dataList.get(j);
                    // Disks are only matched in RAID set mode.
                    if (((Integer)targetList.get(1)).intValue() != targetDisks[i]
                            || mode != MODE_SET_RAID){
                        continue;
                    }

                    // Get target PLU status
                    Integer targetDisk   = (Integer)targetList.get (1);
                    int     targetSts    = ((Integer)targetList.get (6)).intValue();
                    int     targetFail   = ((Integer)targetList.get (7)).intValue();
                    int     targetRSts   = ((Integer)targetList.get (4)).intValue();
                    // Only the low byte of column 4 is compared with the PLU_* codes. For example,
                    // 0x1244 yields 0x44, which is PLU_NOT_EXIST.
                    int     targetRStsIn = targetRSts & 0x00FF;

                    // If PLU is failure, calling error
                    if((targetSts & 0x01)!= 0x01){
                        branchErrors.add (new Integer (targetDisks [i]));
                    }

                    // If disk failureMode is No, calling failure
                    if(targetFail != 65535){
                        failureMode.add (new Integer (targetDisks [i]));
                    }

                    // Check system disk
                    if (OrcaDeviceConfig.isTypeORCA2_4CM()
				    ||  OrcaDeviceConfig.isTypeORCA2_8CM() ) {
                        if( isSystemDisk(targetDisk.intValue()) == true){
                            systemErrors.add (new Integer (targetDisks [i]));
                        }
                    }

                    // With bit 0x04 set, a disk that is PLU_AVAILABLE is accepted as well as
                    // PLU_PRESENT; without it, only PLU_PRESENT passes. Each rejected disk is
                    // stored as {disk ID, status string}, which become the two message arguments
                    // of 4076.
                    if((targetSts & 0x04) == 0x04) {
                        // If target RAID disk is already in RG,
                        if( targetRStsIn != PLU_PRESENT && targetRStsIn != PLU_AVAILABLE ) {
                            Object objArray             = new Object[2];
                            ((Object[])objArray)[0]     = new Integer(targetDisks[i]);
                            ((Object[])objArray)[1]     = OrcaStatusUtility.getPLUStatusString(targetRStsIn);
                            statusErrors.add( objArray );
                        }
                    } else if( targetRStsIn != PLU_PRESENT ) {
                        // If PLU status is not PRESENT, calling error
                        Object objArray             = new Object[2];
                        ((Object[])objArray)[0]     = new Integer(targetDisks[i]);
                        ((Object[])objArray)[1]     = OrcaStatusUtility.getPLUStatusString(targetRStsIn);
                        statusErrors.add( objArray );
                    }

                    // check RG mixing
                    int diskKind = ((Integer)targetList.get(3)).intValue()  & DISK_KIND_MASK;
                    if( targetDiskKind == -1 ){
                        targetDiskKind = diskKind;
                    } else {
                        if( targetDiskKind != diskKind ){
                            mixedErrors.add( new Integer(targetDisks[i]) );
                        }
                    }

                    // check disk type
                    int dispType = ((Integer)targetList.get(3)).intValue() & DISK_TYPE_MASK;
                    if( dispType == DISK_TYPE_9GB                       ||
                        dispType == DISK_TYPE_18GB              ){
                        diskNumError.add( new Integer(targetDisks[i]) );
                    }
                    // Stop at the first matching row, so a disk number that getAllDiskList lists
                    // more than once is checked against its first row only.
                    break;
                }

                // If target PLU does not exist,
                if(dataList.size() <= j ){
                    noExist.add(new Integer(targetDisks[i]));
                }
            }

            // All target disks are scanned before anything is thrown. The categories are then
            // reported in this fixed order, and each message names only the first disk collected
            // in the first non-empty category.
            if (branchErrors.size() > 0) {
                throw new ETLException(
                        4033,
                        new Object[]{(Integer)branchErrors.get(0)});
            }

            if( systemErrors.size() > 0 ){
                throw new ETLException(
                      4101, new Object[]{(Integer)systemErrors.get(0)});
            }

            if (failureMode.size() > 0) {
                throw new ETLException(
                        4077,
                        new Object[]{(Integer)failureMode.get(0)});
            }

            if (statusErrors.size() > 0) {
                throw new ETLException(
                        4076,
                        ((Object[])statusErrors.get(0)));
            }

            // RG DiskType mixing error
            if( mixedErrors.size() > 0 ){
                // The message carries a single null argument rather than a disk ID.
                throw new ETLException(
                    4034,
                     new Object[]{null});
            }

            // DiskType setting error
            if( diskNumError.size() > 0 ){
                throw new ETLException(
                        4078,
                         new Object[]{(Integer)diskNumError.get(0)});
            }
            // If PLU does not exist,
            if(noExist.size() > 0){
               throw new ETLException(4073, new Object[]{(Integer)noExist.get(0)});
            }

            // The caller's own array is returned, not a copy.
            resultDisks = targetDisks;

        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(
                    9002,
                    new Object[]{e, methodName});
        }

        // method exit log.
        TraceTool.addMethodExitLog(
                OrcaDISKUtility.class, methodName, new Object[]{resultDisks}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return resultDisks;
    }

    /**
     * Check whether target PLUs are performing OPC session.
     *
     * @param   systemAddress       Address of the target system.
     * @param   targetDisks         Target disks.
     *
     * @throws ETLException
     * Command execution fails.
     *
     * @throws Exception
     * System error.
     */
    public static void checkOPCSession(InetAddress systemAddress, int[] targetDisks)
                                        throws Exception {
        // method entrance log.
        String methodName = "checkOPCSession";
        TraceTool.addMethodEntranceLog(
                OrcaDISKUtility.class, methodName,
                new Object[]{systemAddress, targetDisks}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Execute 4091
        OrcaCMD_4091 cmd4091 = new OrcaCMD_4091(systemAddress);

        // Get OPC session list
        ArrayList dataList = cmd4091.getOPCSessionInfoList();

        // If target PLU is equal running disk PLU located in OPC session,
        HashSet plu = new HashSet();
        // Byte.equals matches only another Byte, so column 5 must hold a Byte of 1; an Integer 1
        // would never count as running.
        Byte status = new Byte((byte)0x01);
        for(int i = 0; i < dataList.size(); i++){
            ArrayList targetList = (ArrayList)dataList.get(i);
            // When session is running, get disk ID
            if(status.equals(targetList.get(5))){
               // Both disk columns of a running session are collected. The lookup below uses
               // Integer keys, so these columns must hold Integers to ever match.
               plu.add(targetList.get(12));
               plu.add(targetList.get(13));
            }
        }

        // Throws on the first target disk, in array order, that appears in any running session. An
        // empty array never throws.
        for (int i = 0; i < targetDisks.length; i++) {
             // If target PLU is running OPC session,
             if(plu.contains(new Integer(targetDisks[i]))){
                 throw new ETLException(4074,
                                        new Object[]{new Integer(targetDisks[i])});
             }
        }

        // method exit log.
        TraceTool.addMethodExitLog(
                OrcaDISKUtility.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Check whether target PLUs are performing EC session or not
     *
     * @param   systemAddress       Address of the target system.
     * @param   targetDisks         Target disks.
     *
     * @throws ETLException
     * Command execution fails.
     *
     * @throws Exception
     * System error.
     */
    public static void checkECSession(InetAddress systemAddress, int[] targetDisks)
                                      throws Exception {
        // method entrance log.
        String methodName = "checkECSession";
        TraceTool.addMethodEntranceLog(
                OrcaDISKUtility.class, methodName,
                new Object[]{systemAddress, targetDisks}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Execute 4090
        OrcaCMD_4090 cmd4090 = new OrcaCMD_4090(systemAddress);

        // Get EC session list
        ArrayList dataList = cmd4090.getECSessionInfoList();

        // If target PLU is equal running disk PLU located in EC session,
        HashSet plu = new HashSet();
        // Same rule as checkOPCSession, but the state is read from column 5 and the disks from
        // columns 11 and 12.
        Byte status = new Byte((byte)0x01);
        for(int i = 0; i < dataList.size(); i++){
            ArrayList targetList = (ArrayList)dataList.get(i);

            // When session is running, get disk ID
            if(status.equals(targetList.get(5))){
               plu.add(targetList.get(11));
               plu.add(targetList.get(12));
            }
        }

        for (int i = 0; i < targetDisks.length; i++) {
             // If target PLU is running EC session,
             if(plu.contains(new Integer(targetDisks[i]))){
                 // 4074 is shared with the OPC and REC checks, so the message alone does not say
                 // which session type matched.
                 throw new ETLException(4074,
                                        new Object[]{new Integer(targetDisks[i])});
             }
        }

        // method exit log.
        TraceTool.addMethodExitLog(
                OrcaDISKUtility.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Check whether target PLUs are performing REC session or not.
     *
     * @param   systemAddress       Address of the target system.
     * @param   targetDisks         Target disks.
     *
     * @throws ETLException
     * Command execution fails.
     *
     * @throws Exception
     * System error.
     */
    public static void checkRECSession(InetAddress systemAddress, int[] targetDisks)
                                      throws Exception {
        // method entrance log.
        String methodName = "checkRECSession";
        TraceTool.addMethodEntranceLog(
                OrcaDISKUtility.class, methodName,
                new Object[]{systemAddress, targetDisks}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Execute 4092
        OrcaCMD_4092 cmd4092 = new OrcaCMD_4092(systemAddress);

        // Get REC session list
        ArrayList dataList = cmd4092.getRECSessionInfoList();

        // If target PLU is equal running disk PLU located in REC session,
        HashSet plu = new HashSet();
        // In REC rows the running state is read from column 8, not column 5.
        Byte status = new Byte((byte)0x01);
        for(int i = 0; i < dataList.size(); i++){
            ArrayList targetList = (ArrayList)dataList.get(i);
            // When session is running, get disk ID
            if(status.equals(targetList.get(8))){
               // Bit 0x10 of the Byte in column 6 selects column 17, otherwise column 16, so only
               // one disk per running session is collected.
               if((((Byte)targetList.get(6)).intValue() &0x10) == 0x10){
                   plu.add(targetList.get(17));
               } else {
                   plu.add(targetList.get(16));
               }
            }
        }

        for (int i = 0; i < targetDisks.length; i++) {
             // If target PLU is running REC session,
             if(plu.contains(new Integer(targetDisks[i]))){
                 throw new ETLException(4074,
                                        new Object[]{new Integer(targetDisks[i])});
             }
        }

        // method exit log.
        TraceTool.addMethodExitLog(
                OrcaDISKUtility.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Check whether target PLUs are performing Data Migration session or not
     *
     * @param   systemAddress       Address of the target system.
     * @param   targetDisks         Target disks.
     *
     * @throws ETLException
     * Command execution fails.
     *
     * @throws Exception
     * System error.
     */
    public static void checkDataMigrationSession(InetAddress systemAddress, int[] targetDisks)
                                      throws Exception {
        // method entrance log.
        String methodName = "checkDataMigrationSession";
        TraceTool.addMethodEntranceLog(
                OrcaDISKUtility.class, methodName,
                new Object[]{systemAddress, targetDisks}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Execute 409B
        OrcaCMD_409B cmd409B = new OrcaCMD_409B(systemAddress);

        // Get Data Migration session list
        ArrayList dataList = cmd409B.getSessionInfoList();

        // If target PLU is equal running disk PLU located in DataMigration session,
        HashSet plu = new HashSet();
        // State is read from column 3 and the disks from columns 7 and 8. A match throws 4089,
        // unlike the 4074 used by the other session checks.
        Byte status = new Byte((byte)0x01);
        for(int i = 0; i < dataList.size(); i++){
            ArrayList targetList = (ArrayList)dataList.get(i);

            // When session is running, get disk ID
            if(status.equals(targetList.get(3))){
               plu.add(targetList.get(7));
               plu.add(targetList.get(8));
            }
        }

        for (int i = 0; i < targetDisks.length; i++) {
             // If target PLU is running Data Migration session,
             if(plu.contains(new Integer(targetDisks[i]))){
                 throw new ETLException(4089,
                                        new Object[]{new Integer(targetDisks[i])});
             }
        }
        // method exit log.
        TraceTool.addMethodExitLog(
                OrcaDISKUtility.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Check whether target PLUs are mapped or not
     *
     * @param   systemAddress       Address of the target system.
     * @param   targetDisks         Target disks.
     *
     * @throws ETLException
     * Command execution fails.
     *
     * @throws Exception
     * System error.
     */
    public static void checkLUNMapping(InetAddress systemAddress, int[] targetDisks)
                                      throws Exception {
        // method entrance log.
        String methodName = "checkLUNMapping";
        TraceTool.addMethodEntranceLog(
                OrcaDISKUtility.class, methodName,
                new Object[]{systemAddress, targetDisks}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Execute 4036
        OrcaCMD_4036 cmd4036 = new OrcaCMD_4036(systemAddress);

        // Get Affinity Group list
        ArrayList dataList = cmd4036.getAffinityGroupList();

        HashSet plu = new HashSet();
        for(int i = 0; i < dataList.size(); i++){
            ArrayList targetList = (ArrayList)dataList.get(i);

            // Affinity Group ID is 128, get LU ID
            if(((Integer)targetList.get(1)).intValue() == 128){
                // Column 5 is cast to int[], so it must hold a primitive array. Its values are
                // boxed so they match the Integer lookup below. Rows of any other group ID are
                // ignored.
                int[] value = (int[])targetList.get(5);
                for(int j = 0; j < value.length; j++){
                    plu.add(new Integer(value[j]));
                }
            }
        }

        // Target disk IDs are compared directly with these LU IDs; the first match, in array
        // order, throws 4048.
        for(int i = 0; i < targetDisks.length; i++){
             // If target PLU is mapped LUN,
             if(plu.contains(new Integer(targetDisks[i]))){
                 throw new ETLException(4048,
                                        new Object[]{new Integer(targetDisks[i])});
             }
        }

        // method exit log.
        TraceTool.addMethodExitLog(
                OrcaDISKUtility.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Return RAID Level String.
     *
     * @param raidLevel RAID Level from CommandAccess value.
     *
     * @return RAID Level String.
     */
    public static String getRAIDLevelString( int raidLevel ){
        String methodName = "getRAIDLevelString";
        TraceTool.addMethodEntranceLog(
            OrcaDISKUtility.class, methodName, new Object[]{ new Integer(raidLevel) }, TraceTool.TRACE_LEVEL_COMMON );

        String strValue = "Unknown";
        // The Orca2 codes are the Orca codes with 0x10 set, giving 16|1 = 17 for RAID5 and 16|3 =
        // 19 for RAID6, and both forms map to the same string. Any other value, including 0x10 on
        // its own, gives "Unknown".
        switch( raidLevel ){
            case VALUE_RAID5_ORCA1:
            case VALUE_RAID5_ORCA2:
                strValue = "RAID5";
                break;

            case VALUE_RAID6_ORCA1:
            case VALUE_RAID6_ORCA2:
                strValue = "RAID6";
                break;

            case VALUE_RAID0:
                strValue = "RAID0";
                break;

            case VALUE_RAID1:
                strValue = "RAID1";
                break;

            case VALUE_RAID1_0:
                strValue = "RAID1+0";
                break;

            default:
                strValue = "Unknown";
                break;
        }

        TraceTool.addMethodExitLog(
            OrcaDISKUtility.class, methodName, new Object[]{ strValue }, TraceTool.TRACE_LEVEL_FUNCTION_EX );
        return strValue;
    }

    /**
     * Get a string representing the type of the specified LU.
     *
     * @param   luType      LU type.
     * @param   luSubType   LU subtype.
     *
     * @return      A string representing the type of the specified LU.
     */
    public static String getLuTypeString(int luType, int luSubType) {
        // method entrance log.
        String methodName = "getLuTypeString";
        TraceTool.addMethodEntranceLog(
                OrcaDISKUtility.class, methodName,
                new Object[]{
                new Integer(luType), new Integer(luSubType)}, TraceTool.TRACE_LEVEL_COMMON);

        String strValue = null;

        // luSubType is consulted only for LU_TYPE_MLU and LU_TYPE_MVV. The temporary types share
        // the strings of their normal counterparts. Every path assigns strValue, so null is never
        // returned.
        switch (luType) {
            case LU_TYPE_OLU:
            case LU_TYPE_TEMP_OLU:
                strValue = "Open";
                break;

            case LU_TYPE_MLU:
                switch( luSubType ){
                    case MLU_MVV_TYPE_F6427G:
                        strValue = "F6427G";
                        break;

                    case MLU_MVV_TYPE_F6427H:
                        strValue = "F6427H";
                        break;

                    case MLU_MVV_TYPE_F6427K:
                        strValue = "F6427K";
                        break;

                    default:
                        strValue = "Unknown";
                }
                break;

            case LU_TYPE_MVV:
                switch( luSubType ){
                    case MLU_MVV_TYPE_F6427G:
                        strValue = "MVV(G)";
                        break;

                    case MLU_MVV_TYPE_F6427H:
                        strValue = "MVV(H)";
                        break;

                    case MLU_MVV_TYPE_F6427K:
                        strValue = "MVV(K)";
                        break;

                    default:
                        strValue = "Unknown";
                }
                break;

            case LU_TYPE_SDV:
            case LU_TYPE_TEMP_SDV:
                strValue = "SDV";
                break;
            case LU_TYPE_SDPV:
                strValue = "SDPV";
                break;

            default:
                strValue = "Unknown";
        }

        TraceTool.addMethodExitLog(
                OrcaDISKUtility.class, methodName, new Object[]{strValue}, TraceTool.TRACE_LEVEL_COMMON);
        return strValue;
    }
}
