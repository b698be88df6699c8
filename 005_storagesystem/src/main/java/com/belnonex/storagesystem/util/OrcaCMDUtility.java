/*
 * Static helpers that answer questions about storage configuration from command objects the caller
 * has already obtained. One finds the lowest unused RLU number in OrcaCMD_402D data, and the other
 * checks whether an OLU takes part in a type-1 session in OrcaCMD_409B data. Both read rows as
 * ArrayLists by fixed column index and keep no state between calls. The public constants are
 * result codes and states shared with callers, and INVALID_VALUE (-1) is what the RLU search
 * returns when nothing is free.
 */
package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaCMD_402D;
import com.belnonex.storagesystem.func.OrcaCMD_409B;
import com.belnonex.storagesystem.io.TraceTool;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 運用系処理で使用される汎用メソッドを持つユーティリティクラス
 */
public class OrcaCMDUtility
{
    /** INVALID_VALUE */
    public static final int INVALID_VALUE = -1;

    /** OK_VALUE */
    public static final int OK_VALUE = 0;
    
    /** NG_VALUE */
    public static final int NG_VALUE = 1;

    /** EXIST_VALUE */
    public static final int EXIST_VALUE = 0;

    /** NOT_EXIST_VALUE */
    public static final int NOT_EXIST_VALUE = 1;

    /** ホストレスポンステーブルの未取得、不正状態の値 */
    public static final int INVALID_HOST_RESPONSE_TABLE = 0;

    /** 取得済みのホストレスポンステーブルの値 */
    public static final int VALID_HOST_RESPONSE_TABLE = 1;

    /** ＯＬＵ存在状態----通常OLU存在状態 */
    public static final int COPY_NON = 0;

    /** ＯＬＵ存在状態----コピー元OLU存在 */
    public static final int COPY_SOURCE = 1;

    /** ＯＬＵ存在状態----コピー先OLU存在 */
    public static final int COPY_DESTINATION = 2;

    /**
     * 未使用の最小のRLU番号を取得するメソッドです。
     * @param orca402D OrcaCMD_402Dコマンドクラス（構成情報）
     * @return 最小の未使用のRLU番号、見つからない場合は-1
     * @throws ETLException
     */
    public static int getFreeFirstRAIDGroupNumber(OrcaCMD_402D orca402D)
        throws ETLException
    {
        String method = "getFreeFirstRAIDGroupNumber";
        TraceTool.addMethodEntranceLog(OrcaCMDUtility.class,
                                       method,
                                       new Object []{orca402D},
                                       TraceTool.TRACE_LEVEL_FUNCTION);
        
        // RLUの存在を確認
        HashSet set = new HashSet();
        
        // Each row is an ArrayList whose element 0 is the RLU number; collecting them into a set
        // makes each later lookup a constant-time check.
        ArrayList rluList = orca402D.getRLUInfoList();
        for(int loop = 0; loop < rluList.size(); ++loop)
        {
            ArrayList rluData = (ArrayList)rluList.get(loop);
            Object data0 = rluData.get(0);
            set.add(data0);
        }
        
        // Candidates run from 0 up to one below OrcaDeviceConfig.getMaxCountRlu(), so with RLUs 0,
        // 1 and 3 in use the result is 2; numbers at or above the maximum are never returned.
        for(int loop = 0; loop < OrcaDeviceConfig.getMaxCountRlu(); ++loop)
        {
            // The lookup key is an Integer, so a candidate counts as used only when column 0 holds
            // an Integer of the same value.
            if(set.contains(new Integer(loop)) == false)
            {
                // RLUの番号として使用することが可能な値を発見しました
                TraceTool.addMethodExitLog(OrcaCMDUtility.class,
                                           method,
                                           new Object []{new Integer(loop)},
                                           TraceTool.TRACE_LEVEL_FUNCTION);
                return loop;
            }
        }
        
        // RLUの番号として使用可能な値が見つかりませんでした-1を返します
        TraceTool.addMethodExitLog(OrcaCMDUtility.class,
                                   method,
                                   new Object []{new Integer(INVALID_VALUE)},
                                   TraceTool.TRACE_LEVEL_FUNCTION);
        // Reached when every number below the maximum is taken, or when the maximum is zero or
        // less; -1 equals INVALID_VALUE.
        return -1;
    }

    /**
     * 対象のOLU番号が、種別1のセッションのコピー元またはコピー先となるOLUとなっているかの判定を行います。<br>
     * 該当するセッションがない場合はfalse判定となります。
     * @param orca409b 409Bコマンドクラス（セッション情報）
     * @param oluNumber OLU番号
     * @return 転送元または転送先となっている場合、true、それ以外はfalse
     */ 
    public static final boolean isDataMigrationSessionOLU(OrcaCMD_409B orca409b,
                                                          Integer oluNumber)
        throws ETLException
    {
        String method = "isDataMigrationSessionOLU";

        TraceTool.addMethodEntranceLog(OrcaCMDUtility.class,
                                       method,
                                       new Object []{orca409b, oluNumber},
                                       TraceTool.TRACE_LEVEL_FUNCTION);
        
        boolean ret = false;

        Byte type1 = new Byte((byte)1);
        ArrayList sessionList = orca409b.getSessionInfoList();
        for(int loop = 0; loop < sessionList.size(); ++loop)
        {
            ArrayList session = (ArrayList)sessionList.get(loop);
            // typeを取得
            Object type = session.get(3);
            
            // Column 3 holds the session type; Byte.equals matches only a Byte holding 1, not an
            // Integer 1.
            if(type1.equals(type))
            {
                // 転送元、転送先が一致すれば可とします
                Object srcOLUNumber = session.get(7);
                // Columns 7 and 8 hold the source and destination OLU numbers; Integer.equals
                // matches them only when they are Integers of the same value.
                Object destOLUNumber = session.get(8);
                if(oluNumber.equals(srcOLUNumber) ||
                   oluNumber.equals(destOLUNumber))
                {
                    ret = true;
                    // The first matching session settles the answer; an empty list, or no type-1
                    // session naming the OLU, leaves ret false.
                    break;
                }
            }
        }
                      
        TraceTool.addMethodExitLog(OrcaCMDUtility.class,
                                   method,
                                   new Object []{Boolean.valueOf(ret)},
                                   TraceTool.TRACE_LEVEL_FUNCTION);
        return ret;
    }
}
