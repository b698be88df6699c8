/*
 * Wraps one alias table of a storage system, selected by a Mode, as a local list of strings. The
 * constructor loads the list through OrcajCMD_41A0. getAlias and setAlias read and change only
 * that local copy. commitChange passes the whole list to OrcajCMD_81A1 and then calls
 * OrcajCMD_004F.checkProgress with that command's code. isValidAlias checks a candidate string
 * against the pattern defined on OrcajCMD_81A1 and needs no instance.
 */
package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcajCMD_004F;
import com.belnonex.storagesystem.func.OrcajCMD_41A0;
import com.belnonex.storagesystem.func.OrcajCMD_81A1;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 *
 * エイリアステーブル用クラスです.<p>
 * ORCAシリーズ用
 * 
 */
public class OrcajAliasTable {

    /** デバイスネーム取得モード */
    public static final Mode MODE_DEVICE_NAME =
        new Mode(0);

    /** RAIDグループ取得モード */
    public static final Mode MODE_RAID_GROUP =
        new Mode(1);

    /** Logical Volume取得モード */
    public static final Mode MODE_LOGICAL_VOLUME =
        new Mode(2);

    /** WWN取得モード */
    public static final Mode MODE_WWN =
        new Mode(3);

    /* 各エイリアステーブル情報 */
    /** このテーブルが転送されたStorage System */
    private final InetAddress addr;
    /** どのエイリアステーブルを取得するかのモード */
    private final Mode mode;
    /** 各エイリアステーブルのエイリアス */
    private final ArrayList aliasList;

    
    
    /**
     * Enum-like holder whose constructor is private, so the four MODE_ constants are the only
     * instances. Their codes 0 to 3 are passed straight to the commands.
     */
    public static class Mode {
        private final int mode;
        
        private Mode(int mode) {
            this.mode = mode;
        }
        /** {@inheritDoc} */
        @Override
        public String toString() {
            // Prints the code in hex, so MODE_WWN appears as 0x3 in the trace messages.
            return "0x" + Integer.toHexString(mode);
        }
    }
    
    /**
     * 引数で渡された文字列がエイリアスとして有効かどうかをチェックします.
     * 
     * @param name エイリアス候補の文字列
     * @return 有効なエイリアスならtrue, そうでないならfalse
     */
    public static boolean isValidAlias(String name) throws ETLException {

        /* **********************************
        * トレースログの出力
        ************************************ */
        final String methodName = "isValidAlias";
        TraceTool.addMethodEntranceLog(OrcajAliasTable.class, methodName,
            new Object[]{ name }, TraceTool.TRACE_LEVEL_ALL);
        
        // A null name is rejected before the pattern is used; this path writes a trace message
        // instead of an exit log.
        if (name == null) {
            TraceTool.addTraceLog(OrcajAliasTable.class, methodName,
                "Alias Name is " + name, TraceTool.TRACE_LEVEL_ALL);
            return false;
        }
        
        // matches() requires the whole string to fit the pattern, not just a part of it.
        if (!OrcajCMD_81A1.VALID_ALIAS_PATTERN.matcher(name).matches()) {
            TraceTool.addMethodExitLog(OrcajAliasTable.class, methodName,
                 new Object[]{ Boolean.FALSE }, TraceTool.TRACE_LEVEL_ALL);
            return false;
        }

        /* **********************************
        * トレースログの出力
        ************************************ */
        TraceTool.addMethodExitLog(OrcajAliasTable.class, methodName,
            new Object[]{ Boolean.TRUE }, TraceTool.TRACE_LEVEL_ALL);
        
        return true;
        
    }

    /** コンストラクタ.<p>
     * 
     * ＜例＞ <br>
     * OrcajAliasTable aliasTable = new OrcajAliasTable(<i>address</i>, MODE_DEVICE_NAME);
     * 
     * addr: このコンストラクタのカプセル化しているStorage SystemのIPアドレス<br>
     * mode: どのエイリアステーブルが取得されるかのモード
     * 
     */
    public OrcajAliasTable(InetAddress addr, Mode mode) throws ETLException {

        /* **********************************
        * トレースログの出力
        ************************************ */
        final String methodName = "OrcajAliasTable";
        TraceTool.addMethodEntranceLog(this, methodName,
            new Object[]{ addr, mode }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        /* **********************************
        * 処理の実行
        ************************************ */
        this.addr = addr;
        // A null mode fails with NullPointerException when its code is read below, and
        // commitChange reuses this same mode.
        this.mode = mode;
        // トレースログの出力
        TraceTool.addTraceLog(OrcajAliasTable.class,  methodName,
                "Executing OrcajCMD_41A0..... "
                + "Adderss[" + addr + "] Mode[" + mode + "]", TraceTool.TRACE_LEVEL_FUNCTION);

        // The private code field of Mode is readable here because Mode is nested in this class.
        this.aliasList =
            new OrcajCMD_41A0(addr, mode.mode).getAliasList();
        // トレースログの出力
        TraceTool.addTraceLog(OrcajAliasTable.class,  methodName,
                "                  ..... Normally End.", TraceTool.TRACE_LEVEL_FUNCTION);

        /* **********************************
        * トレースログの出力
        ************************************ */
        TraceTool.addMethodExitLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

    }

    /** このテーブルに登録されているエイリアスの数を返します.
     * 
     * @return 登録されているエイリアスの数
     */
    public int getCount() {
        // Counts the loaded list, which includes any changes made through setAlias.
        return this.aliasList.size();
    }

    /** 指定されたインデックスのエイリアスを返します.
     * 
     * @param index インデックス
     * @return エイリアス
     */
    public String getAlias(int index) {
        return (String) this.aliasList.get(index);
    }

    /**
     * 指定されたインデックスにあるエイリアスを設定します.<p>
     * 
     * このメソッドは, ETLManager内のエイリアステーブルに変更を与えるだけです.
     * 実際にコントローラに対して設定を反映するにはcommitChange()を呼び出す必要があります.
     * 
     * @param index インデックス
     * @param alias エイリアス
     */
    public void setAlias(int index, String alias) {
        // Stores the string as given. An index outside 0 to getCount() - 1 throws
        // IndexOutOfBoundsException.
        this.aliasList.set(index, alias);
    }

    /**
     * 設定したエイリアスのコントローラへの適用を行います.
     */
    public void commitChange() throws ETLException {

        /* **********************************
        * トレースログの出力
        ************************************ */
        final String methodName = "commitChange";
        TraceTool.addMethodEntranceLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        /* **********************************
        * 処理の実行
        ************************************ */
        // トレースログの出力
        TraceTool.addTraceLog(this,  methodName,
                "Executing OrcajCMD_81A1..... "
                + "Adderss[" + addr + "] Mode[" + mode + "]", TraceTool.TRACE_LEVEL_FUNCTION);

        // The full list is passed, so every alias in the table, not just the changed ones, goes
        // into the command together with the same address and mode used to load it.
        OrcajCMD_81A1 cmd = new OrcajCMD_81A1(addr, mode.mode, aliasList);
        // トレースログの出力
        TraceTool.addTraceLog(this,  methodName,
                "                  ..... Normally End.", TraceTool.TRACE_LEVEL_FUNCTION);
        /* コントローラからの設定終了コール待ち */
        OrcajCMD_004F.checkProgress(addr, cmd.getCmdCode());

        /* **********************************
        * トレースログの出力
        ************************************ */
        TraceTool.addMethodExitLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

    }

}
