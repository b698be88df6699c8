package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcajCMD_402D;
import com.belnonex.storagesystem.func.OrcajCMD_409B;
import com.belnonex.storagesystem.io.TraceTool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * OrcajCMDUtility holds constants and helper methods used with the
 * command results.
 */
public class OrcajCMDUtility {
    /** Invalid value. */
    public final static int INVALID_VALUE = -1;
    /** OK value. */
    public final static int OK_VALUE = 0;
    /** NG value. */
    public final static int NG_VALUE = 1;
    /** Exist value. */
    public final static int EXIST_VALUE = OK_VALUE;
    /** Not exist value. */
    public final static int NOT_EXIST_VALUE = NG_VALUE;
    /** Invalid host response table. */
    public final static int INVALID_HOST_RESPONSE_TABLE = 0;
    /** Valid host response table. */
    public final static int VALID_HOST_RESPONSE_TABLE = 1;
    /** Copy non. */
    public final static int COPY_NON = 0;
    /** Copy source. */
    public final static int COPY_SOURCE = 1;
    /** Copy destination. */
    public final static int COPY_DESTINATION = 2;

    /**
     * This method returns a free first RAID group number.
     * 
     * @param raidCommand
     *            Command 402D
     * 
     * @return a free first RAID group number.
     * 
     * @throws ETLException
     *             if execution fails.
     */
    public static int getFreeFirstRAIDGroupNumber(OrcajCMD_402D raidCommand)
            throws ETLException {
        String methodName = "getFreeFirstRAIDGroupNumber";
        TraceTool.addMethodEntranceLog(OrcajCMDUtility.class, methodName,
                new Object[] { raidCommand }, TraceTool.TRACE_LEVEL_COMMON);

        // Holds element 0 of every RLU entry. contains() below matches only where that element is
        // an Integer of equal value.
        HashSet useRluNumberSet = new HashSet();
        ArrayList rluInfoList = raidCommand.getRLUInfoList();

        for (int i = 0; i < rluInfoList.size(); i++) {
            useRluNumberSet.add(((ArrayList) rluInfoList.get(i)).get(0));
        }

        // Scans upward from 0, so the lowest unused number wins. For example, used {0, 1, 3} gives
        // 2.
        for (int i = 0; i < OrcajDeviceConfig.getMaxCountRlu(); i++) {
            // uses HashSet for search instead of search all entries in a list
            // by loop.
            if (!useRluNumberSet.contains(new Integer(i))) {
                TraceTool.addMethodExitLog(OrcajCMDUtility.class, methodName,
                        new Object[] { new Integer(i) },
                        TraceTool.TRACE_LEVEL_COMMON);
                return i;
            }
        }

        TraceTool.addMethodExitLog(OrcajCMDUtility.class, methodName,
                new Object[] { new Integer(INVALID_VALUE) },
                TraceTool.TRACE_LEVEL_COMMON);
        // Reached when every number below getMaxCountRlu() is in use, or when that count is zero
        // or less.
        return INVALID_VALUE;
    }

    /**
     * This method return whether the OLU is using by DataMigration session.
     * 
     * @param dataMigrationCommand
     *            Command 409B.
     * 
     * @param oluId
     *            LU id.
     * 
     * @return true for is used, false for not used.
     * 
     * @throws ETLException
     *             if extra error occurs.
     */
    public final static boolean isDataMigrationSessionOLU(
            OrcajCMD_409B dataMigrationCommand, Integer oluId)
            throws ETLException {
        String methodName = "isDataMigrationSessionOLU";
        TraceTool.addMethodEntranceLog(OrcajCMDUtility.class, methodName,
                new Object[] { dataMigrationCommand, oluId },
                TraceTool.TRACE_LEVEL_COMMON);

        // Session Unmount
        Byte unmount = new Byte((byte) 0x01);
        boolean result = false;

        ArrayList sessionInfoList = dataMigrationCommand.getSessionInfoList();
        for (Iterator iter = sessionInfoList.iterator(); iter.hasNext();) {
            ArrayList sessionInfo = (ArrayList) iter.next();
            // Byte.equals matches only a Byte holding 0x01. Sessions in any other state are
            // skipped whatever their LUs are.
            if (unmount.equals((sessionInfo.get(3)))) {
                // Fields 7 and 8 are both checked, and the first hit ends the scan. oluId must not
                // be null once an unmounted session is reached. An empty session list gives false.
                if (oluId.equals(sessionInfo.get(7))
                        || oluId.equals(sessionInfo.get(8))) {
                    result = true;
                    break;
                }
            }
        }

        TraceTool.addMethodExitLog(OrcajCMDUtility.class, methodName,
                new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }
}
