/*
 * Helpers that read the response lists of already executed Orcae commands, plus shared result
 * constants. getFreeFirstRAIDGroupNumber collects the RAID group numbers used by RLUs in a 402D
 * response. It returns the lowest unused number below the RLU maximum from OrcaeDeviceConfig, or
 * INVALID_VALUE if none is free. isDataMigrationSessionOLU scans the sessions of a 409B response
 * for one whose two volume fields hold a given volume number. Both methods only read the command's
 * lists and log entry and exit through TraceTool.
 */
package com.belnonex.storagesystem.util.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402D;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_409B;
import com.belnonex.storagesystem.io.TraceTool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Orcaeコマンドの結果を扱う Utilクラス. <br>
 * 
 */
public class OrcaeCMDUtility {

    /** 無効値. */
    public static final int INVALID_VALUE                 = -1;

    /** OK. */
    public static final int OK_VALUE                      = 0;

    /** NG. */
    public static final int NG_VALUE                      = 1;

    /** 存在している. */
    public static final int EXIST_VALUE                   = 0;

    /** 存在していない. */
    public static final int NOT_EXIST_VALUE               = 1;

    /** ホストレスポンスを使用していない. */
    public static final int INVALID_HOST_RESPONSE_TABLE   = 0;

    /** ホストレスポンスを使用している. */
    public static final int VALID_HOST_RESPONSE_TABLE     = 1;

    /** コピーFGのタイプ(NON). */
    public static final int COPY_NON                      = 0;

    /** コピーFGのタイプ(SOURCE). */
    public static final int COPY_SOURCE                   = 1;

    /** コピーFGのタイプ(DESTINATION). */
    public static final int COPY_DESTINATION              = 2;

    /**
     * 使用可能な最初の RAID グループ 番号を返す。<br>
     * RAIDグループ情報のリストを読み、RLUが使用しているグループ番号を<br>
     * HashSetに登録する。<br>
     * OrcaeDeviceConfig.getMaxCountRlu()の回数分ループして、<br>
     * 以下の動作を行う:<br>
     * ・HashSetにそのインデックス値と一致するグループ番号がなければ、<br>
     * 　ループを抜け、その番号を返す。<br>
     * ・1つもなければループ終了後-1を返す。<br>
     * 
     * @param rgInfoList RAID GROUPの情報
     * @return 使用されていない RAID GROUP 番号．なければ -1
     * @throws ETLException ETLException
     */
    public static int getFreeFirstRAIDGroupNumber(final OrcaeCMD_402D rgInfoList) throws ETLException {
        String methodName = "getFreeFirstRAIDGroupNumber";

        TraceTool.addMethodEntranceLog(OrcaeCMDUtility.class, methodName, new Object[] {rgInfoList},
                TraceTool.TRACE_LEVEL_FUNCTION);

        // Group numbers in use. The set keeps each number once even when several RLUs share a
        // group, and lookups in the scan below need no list search.
        Set rluFgIndexes = new HashSet();
        {
            ArrayList rluInfoArray = rgInfoList.getRLUInfoList();
            for (int idx = 0; idx < rluInfoArray.size(); idx++) {
                ArrayList rluInfo = (ArrayList) rluInfoArray.get(idx);
                // Element 0 of each RLU row is its RAID group. The scan below looks it up as an
                // Integer, so a row matches only when element 0 is an Integer with the same value.
                Object rgIndex           = rluInfo.get(0);
                // 使用中のRAIDグループ番号を登録する。
                rluFgIndexes.add(rgIndex);
            }
        }

        // The limit is read from OrcaeDeviceConfig on each pass. For example, used groups {0, 1,
        // 3} with a maximum of 4 return 2, while {0, 1, 2, 3} let the loop finish and -1 is
        // returned.
        for (int idx = 0; idx < OrcaeDeviceConfig.getMaxCountRlu(); ++idx) {
            // 使用されていないRAIDグループがあった時の処理。
            if (!rluFgIndexes.contains(new Integer(idx))) {
                TraceTool.addMethodExitLog(OrcaeCMDUtility.class, methodName, new Object[] {new Integer(idx)},
                        TraceTool.TRACE_LEVEL_FUNCTION);
                return idx;
            }
        }
        TraceTool.addMethodExitLog(OrcaeCMDUtility.class, methodName, new Object[] {new Integer(
                INVALID_VALUE)}, TraceTool.TRACE_LEVEL_FUNCTION);
        return INVALID_VALUE;
    }

    /**
     * 指定したボリューム番号を持つデータマイグレーションのセッションが存在するかを判定する.
     * 
     * @param dmInfo CMD_409Bのインスタンス
     * @param streamVolumeNumber
     *            指定ボリューム番号
     * @return result 指定ボリューム番号を持つセッションが存在する場合はtrue
     * @throws ETLException ETLException
     */
    public static final boolean isDataMigrationSessionOLU(final OrcaeCMD_409B dmInfo, final Integer streamVolumeNumber)
    		throws ETLException {
        String methodName = "isDataMigrationSessionOLU";

        TraceTool.addMethodEntranceLog(OrcaeCMDUtility.class, methodName,
                new Object[] { dmInfo, streamVolumeNumber }, TraceTool.TRACE_LEVEL_FUNCTION);

        boolean result = false;
        // A session row is examined only when its element 3 equals the Byte value 1. A value of
        // another boxed type, such as Integer 1, does not match.
        Byte allargements = new Byte((byte) 1);
        ArrayList sessionList = dmInfo.getSessionInfoList();
        for (Iterator it = sessionList.iterator(); it.hasNext(); ) {
            ArrayList entry = (ArrayList) it.next();
            //ODのパラメータ有りの場合
            if (allargements.equals(entry.get(3))) {
            	// Elements 7 and 8 hold the session's two volume numbers, and a match on either
            	// one counts.
            	Object navigationVolNumber = entry.get(7);
            	Object ovelayVolNumber = entry.get(8);
            	// streamVolumeNumber is dereferenced here, so it must be non-null whenever any row
            	// passes the flag check. Integer.equals also needs the row values to be Integers.
            	// For example, rows with volumes (5, 9) and (7, 12) and a given number of 12
            	// return true at the second row.
            	if (streamVolumeNumber.equals(navigationVolNumber) || streamVolumeNumber.equals(ovelayVolNumber)) {
	                result = true;
	                // The scan stops at the first match. With no match, or an empty session list,
	                // the result stays false.
	                break;
            	}
            }
        }
        TraceTool.addMethodExitLog(OrcaeCMDUtility.class, methodName, new Object[] {Boolean.valueOf(result)},
                TraceTool.TRACE_LEVEL_FUNCTION);
        return result;
    }
}
