/*
 * Acquires and releases a command-processing lock on the storage at an address using
 * OrcaeCMD_000B. Each request carries an operation code (2 to lock, 3 to unlock), this module's ID
 * and a random per-lock ID. commandLock returns that ID, and the caller must pass it with the same
 * address to commandUnLock. While LegacyCodeExecutor reports locks inhibited, commandLock returns
 * 0 without sending anything and commandUnLock returns at once.
 */
package com.belnonex.storagesystem.common.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_000B;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;

import java.net.InetAddress;
import java.util.Random;

/**********************************************************************
 * Title : OrcaeLock
 * Description : ロックに関するメソッドを扱うクラス
 **********************************************************************/
public class OrcaeLock {

    protected OrcaeLock() {
    }

    /**********************************************************************
     * コマンド処理ロック操作用メソッド
     *   ・目的
     *     コマンド処理ロックをかけるために使用する。この際ユニークID
     * が生成されるがこのユニークIDはロック解除の際にも必要となるので
     * 生成されたユニークIDは戻り値で返す。ただしロック抑止中の場合は、
     * 処理を行わずに、ユニークIDとして0を返す。
     *   ・インターフェース
     *      入力： ストレージのIPアドレス
     *  　　　 出力： ロック解除時に必要となるユニークID
     *   ・詳細外部設計
     *      なし
     **********************************************************************/
    public static int commandLock(InetAddress address) throws ETLException {

        // Checked before logging, so an inhibited call leaves no trace entry.
        if (LegacyCodeExecutor.isLockInhibitted()) {
            return 0;
        }

        // log
        String methodName = "commandLock";
        TraceTool.addMethodEntranceLog(OrcaeLock.class, methodName, new Object[]{address}, TraceTool.TRACE_LEVEL_FUNCTION);

        OrcaeCMD_000B cmd_000B;
        int unique_id;
        try {
            // A fresh random ID for each lock; commandUnLock must receive this same value.
            unique_id = createUniqueId();
            cmd_000B = new OrcaeCMD_000B(address, 2, getModuleId(), unique_id);
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        try {
            // On failure the command's status picks the error: 226 becomes 4015, any other status
            // becomes 9002 carrying the original exception.
            cmd_000B.executeCMD_000B();
        } catch (Exception e) {
            try {
                // Status 226 is treated as a lock already held by another module: the holder's
                // module ID and IP reported by the command are logged, and 4015 carries that IP
                // string.
                if (cmd_000B.getStatus() == 226) {
                    // log
                    StringBuffer buf = new StringBuffer();
                    buf.append("Locking Infomation(ModuleID[");
                    buf.append(cmd_000B.getID());
                    buf.append("] IP[");
                    buf.append(cmd_000B.getIPAddressStr());
                    buf.append("])");
                    TraceTool.addTraceLog(OrcaeLock.class, methodName, buf.toString(), TraceTool.TRACE_LEVEL_FUNCTION);

                    // エラー：既に別のモジュールによりロックされている
                    throw new ETLException(4015, new Object[]{cmd_000B.getIPAddressStr()});
                } else {
                    throw new ETLException(9002, new Object[]{e, methodName});
                }
            } catch (ETLException e1) {
                throw e1;
            } catch (Exception e2) {
                // Failures while reading the status or holder details are wrapped as 9002 as well.
                throw new ETLException(9002, new Object[]{e2, methodName});
            }
        }

        // log
        TraceTool.addMethodExitLog(OrcaeLock.class, methodName, new Object[]{unique_id}, TraceTool.TRACE_LEVEL_FUNCTION);

        return unique_id;
    }

    /**********************************************************************
     * コマンド処理ロック解除操作用メソッド
     *   ・目的
     *      この処理では、ロック解除を行う。ただしロック抑止中の場合は、
     * 処理を行わないでロック解除成功として終了する。
     *   ・インターフェース
     *      入力： ストレージのIPアドレス、ロック時のユニークID
     *  　　　 出力： なし
     *   ・詳細外部設計
     *      なし
     **********************************************************************/
    public static void commandUnLock(InetAddress address, int unique_id) throws ETLException {

        if (LegacyCodeExecutor.isLockInhibitted()) {
            return;
        }

        // log
        String methodName = "commandUnLock";
        TraceTool.addMethodEntranceLog(OrcaeLock.class, methodName, new Object[]{address, unique_id}, TraceTool.TRACE_LEVEL_FUNCTION);

        OrcaeCMD_000B cmd_000B;
        try {
            // Unlocking sends operation 3 with the caller's ID; no status is examined, so a
            // failing command simply propagates as an ETLException.
            cmd_000B = new OrcaeCMD_000B(address, 3, getModuleId(), unique_id);
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }

        try {
            cmd_000B.executeCMD_000B();
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }

        // log
        TraceTool.addMethodExitLog(OrcaeLock.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        return;
    }


    /**********************************************************************
     *  　createUniqueId メソッド
     *   ・目的
     *      ユニークＩＤを生成する。
     *      java.util.Randomにて乱数を生成し，
     *      ユニークＩＤとして返却する。
     *   ・インターフェース
     *      入力： なし
     *  　　　 出力： ユニークＩＤ
     *   ・詳細外部設計
     *      なし
     **********************************************************************/
    private static int createUniqueId() {
        // Any int can come back, negative values and 0 included, and every call creates a new
        // Random.
        return new Random().nextInt();
    }


    private static int getModuleId() {
        // Read from ETLProperty, so lock and unlock send the same module ID.
        return ETLProperty.getInstance().getModuleId();
    }
}
