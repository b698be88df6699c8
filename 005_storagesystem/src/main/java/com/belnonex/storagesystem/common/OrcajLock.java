/*
 * Takes and releases a command-processing lock on an ORCAJ device by sending command 0x000B with
 * an operation, this module's ID and a unique ID. commandLock draws a random unique ID, sends the
 * lock operation and returns that ID. The caller must keep the ID and pass it to commandUnLock
 * with the same address to release the lock. While locking is inhibited both methods do nothing,
 * and commandLock returns 0. Failures surface as ETLException: 4015 when the device reports
 * another module's lock, and 9002 for other errors.
 */
package com.belnonex.storagesystem.common;

import com.belnonex.storagesystem.func.OrcajCMD_000B;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;

import java.net.InetAddress;
import java.util.Random;

/**********************************************************************
 * Title : OrcajLock
 * Description : ORCAJ用のロックに関するメソッドを扱うクラス（コマンド 0x000B、OrcaeLock と同じ手順・同じパラメータ並び:
 *               操作、モジュールID、自アドレス、ユニークID）
 **********************************************************************/
public class OrcajLock {

    protected OrcajLock() {
    }

    /**
     * コマンド処理ロックをかけ、ロック解除に必要なユニークIDを返す。ロック抑止中は何もせずに0を返す。
     * 別のモジュールがロック中の場合は 4015。
     */
    public static int commandLock(InetAddress address) throws ETLException {
        // The inhibit check comes before any trace logging, so an inhibited call writes no
        // entrance or exit log.
        if (LegacyCodeExecutor.isLockInhibitted()) {
            return 0;
        }
        String methodName = "commandLock";
        TraceTool.addMethodEntranceLog(OrcajLock.class, methodName, new Object[]{address}, TraceTool.TRACE_LEVEL_FUNCTION);

        OrcajCMD_000B cmd_000B;
        int unique_id;
        try {
            // A fresh random int is drawn on each call. The device needs the same value at unlock,
            // so it is returned to the caller.
            unique_id = new Random().nextInt();
            cmd_000B = new OrcajCMD_000B(address, OrcajCMD_000B.OPERATION_LOCK, getModuleId(), unique_id);
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        try {
            cmd_000B.executeCMD_000B();
        } catch (Exception e) {
            try {
                // The status is read only after a failed execute. A lock-error status means
                // another module holds the lock: its module ID and IP are traced, then 4015 is
                // thrown with that IP.
                if (cmd_000B.getStatus() == OrcajCMD_000B.CMD_STATUS_LOCK_ERROR) {
                    TraceTool.addTraceLog(OrcajLock.class, methodName, "Locking Infomation(ModuleID["
                            + cmd_000B.getID() + "] IP[" + cmd_000B.getIPAddressStr() + "])", TraceTool.TRACE_LEVEL_FUNCTION);
                    // エラー：既に別のモジュールによりロックされている
                    throw new ETLException(4015, new Object[]{cmd_000B.getIPAddressStr()});
                }
                // Any other execute failure is reported as 9002 carrying the original exception.
                throw new ETLException(9002, new Object[]{e, methodName});
            } catch (ETLException e1) {
                throw e1;
            } catch (Exception e2) {
                throw new ETLException(9002, new Object[]{e2, methodName});
            }
        }
        TraceTool.addMethodExitLog(OrcajLock.class, methodName, new Object[]{unique_id}, TraceTool.TRACE_LEVEL_FUNCTION);
        return unique_id;
    }

    /**
     * コマンド処理ロックを解除する。unique_id は commandLock が返した値。ロック抑止中は何もしない。
     */
    public static void commandUnLock(InetAddress address, int unique_id) throws ETLException {
        if (LegacyCodeExecutor.isLockInhibitted()) {
            return;
        }
        String methodName = "commandUnLock";
        TraceTool.addMethodEntranceLog(OrcajLock.class, methodName, new Object[]{address, unique_id}, TraceTool.TRACE_LEVEL_FUNCTION);
        try {
            // Sends the unlock operation with this module's ID and the caller's unique ID. No
            // status is checked here, so a failure shows up only as an exception from
            // executeCMD_000B.
            new OrcajCMD_000B(address, OrcajCMD_000B.OPERATION_UNLOCK, getModuleId(), unique_id).executeCMD_000B();
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        TraceTool.addMethodExitLog(OrcajLock.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * The module ID is read from the ETLProperty singleton on each call, so lock and unlock send
     * whatever module ID it holds at that time.
     */
    private static int getModuleId() {
        return ETLProperty.getInstance().getModuleId();
    }
}
