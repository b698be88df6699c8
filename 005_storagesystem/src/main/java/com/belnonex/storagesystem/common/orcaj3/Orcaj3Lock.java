/*
 * Acquires and releases a command-processing lock on the storage at an address using
 * Orcaj3CMD_000B. Each request carries operation 2 to lock or 3 to unlock, this module's ID and a
 * random per-lock ID. Lock requests also carry the authority level from Orcaj3Certification. The
 * ID returned by commandLock must be passed with the same address to commandUnLock. While locks
 * are inhibited, commandLock returns 0 and commandUnLock does nothing, neither sending a command.
 */
package com.belnonex.storagesystem.common.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_000B;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;

import java.net.InetAddress;
import java.util.Random;

/**********************************************************************
 * Title : Orcaj3Lock
 * Description : ロックに関するメソッドを扱うクラス
 **********************************************************************/
public class Orcaj3Lock {
    
    protected Orcaj3Lock() {
    }
    // コマンド処理ロック操作用メソッド
    
    public static int commandLock(InetAddress address) throws ETLException {
        
        // The inhibit check comes before logging, so no trace entry is written.
        if (LegacyCodeExecutor.isLockInhibitted()) {
            return 0;
        }
        // log
        String methodName = "commandLock";
        TraceTool.addMethodEntranceLog(Orcaj3Lock.class, methodName, new Object[]{address}, TraceTool.TRACE_LEVEL_FUNCTION);
        
        Orcaj3CMD_000B cmd_000B;
        int unique_id;
        try {
            unique_id = createUniqueId();
            // Locking depends on the shared certification: with no credentials and no dummy mode
            // this throws 9032, and with a rejected login it throws 2001, before any lock command
            // is built.
            int authorityForLock = Orcaj3Certification.getInstance().getAuthorityForLock();
            cmd_000B = new Orcaj3CMD_000B(address, 2, getModuleId(), unique_id, authorityForLock);
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        try {
            cmd_000B.executeCMD_000B();
        } catch (Exception e) {
            try {
                // Status 226 is treated as a lock already held by another module: the holder's
                // module ID and IP are logged and 4015 is thrown; any other status becomes 9002
                // with the original exception.
                if( cmd_000B.getStatus() == 226 ) {
                    // log
                    StringBuffer buf = new StringBuffer();
                    buf.append("Locking Infomation(ModuleID[");
                    buf.append(cmd_000B.getID());
                    buf.append("] IP[");
                    buf.append(cmd_000B.getIPAddressStr());
                    buf.append("])");
                    TraceTool.addTraceLog(Orcaj3Lock.class, methodName, buf.toString(), TraceTool.TRACE_LEVEL_FUNCTION);
                    throw new ETLException(4015, new Object[] {cmd_000B.getIPAddressStr()});
                } else {
                    throw new ETLException(9002, new Object[]{e, methodName});
                }
            } catch (ETLException e1) {
                throw e1;
            } catch (Exception e2) {
                // Errors while reading the status or holder details are wrapped as 9002 too.
                throw new ETLException(9002, new Object[]{e2, methodName});
            }
        }
        
        // log
        TraceTool.addMethodExitLog(Orcaj3Lock.class, methodName, new Object[]{unique_id}, TraceTool.TRACE_LEVEL_FUNCTION);
        
        return unique_id;
    }
    
    // コマンド処理ロック解除操作用メソッド
    public static void commandUnLock(InetAddress address, int unique_id) throws ETLException {
        
        if (LegacyCodeExecutor.isLockInhibitted()) {
            return;
        }
        // log
        String methodName = "commandUnLock";
        TraceTool.addMethodEntranceLog(Orcaj3Lock.class, methodName, new Object[]{address, unique_id}, TraceTool.TRACE_LEVEL_FUNCTION);
        
        Orcaj3CMD_000B cmd_000B;
        try {
            // The authority argument is 0 on unlock, so releasing needs no certification state.
            cmd_000B = new Orcaj3CMD_000B(address, 3, getModuleId(), unique_id, 0);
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
        TraceTool.addMethodExitLog(Orcaj3Lock.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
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
        // Any int may be returned, negative values and 0 included; a new Random is made per call.
        return new Random().nextInt();
    }
    
    
    private static int getModuleId() {
        // Read from ETLProperty, so lock and unlock send the same module ID.
        return ETLProperty.getInstance().getModuleId();
    }
}
