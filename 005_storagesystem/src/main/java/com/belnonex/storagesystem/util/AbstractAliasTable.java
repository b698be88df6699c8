/*
 * Holds a list of alias names for one address and mode, and offers index-based reads and writes,
 * duplicate checks and new default names measured against that list. Subclasses fill the list
 * through setAliasList and write edits back through commitChange. Until commitChange runs, every
 * read and check sees only the in-memory list. getDuplicated feeds checkDuplication, and
 * createDefaultNames collects the current names for StxUtility.createNames.
 */
package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * TableのエイリアステーブルのAbstractクラスです。
 *
 */
public abstract class AbstractAliasTable {
    /**
    * 接続アドレスを保存します。
    */
    private final InetAddress addr;

    /**
    * 接続モードを保存します。
    */
    private final int mode;

    /**
    * エイリアス名の一覧を保持します。
    */
    private ArrayList aliasList;

    /**
     * Starts with an empty alias list, so getCount is 0 and duplicate checks find nothing until a
     * subclass calls setAliasList.
     */
    public AbstractAliasTable(InetAddress addr, int mode) throws ETLException {
        String methodName = "AbstractAliasTable(InetAddress, Mode)";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { addr, new
            Integer(mode) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        this.addr = addr;
        this.mode = mode;
        this.aliasList = new ArrayList();

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Aliasリストを設定します。
     * @param list aliases
     */
    protected final void setAliasList(List list) {
        // Copies the caller's list, so later changes to that list do not reach this table.
        aliasList = new ArrayList(list);
    }

    /**
     * Aliasリスト数を返却します。
     * @return 数
     */
    public final int getCount() {
        return aliasList.size();
    }

    /**
     * 指定したインデックスのAliasを1つ取り出します。
     * @param i インデックス番号
     * @return Name
     */
    public final String getAlias(int i) {
        return (String) aliasList.get(i);
    }

    /**
     * 指定したインデックスのAliasを1つ設定します。
     * @param i インデックス番号
     * @param name Name
     */
    public final void setAlias(int i, String name) {
        // Replaces an existing entry only. An index outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException, and nothing reaches storage until commitChange.
        aliasList.set(i, name);
    }


    /**
     * 設定された aliasList を strage に反映します。
     * @throws ETLException 反映に失敗した時にスローされます
     */
    public abstract void commitChange() throws ETLException;


    /**
     * 指定した名前リストのうち、既存のエイリアス名と重複するものを返します。<br>
     * 戻り値は、既存エイリアスのインデックスをキー、名前を値とするマップです。
     * @param names リスト
     * @return 重複したインデックスと名前のマップ
     */
    public LinkedHashMap getDuplicated(List names) {
        String methodName = "getDuplicated(List)";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { names }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        LinkedHashMap duplicates = new LinkedHashMap();
        // A null names list returns the empty map.
        if (names == null) {
            TraceTool.addMethodExitLog(this, methodName, new Object[] { duplicates }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
            return duplicates;
        }

        // 選択された名前のリストを順番に処理
        for (Iterator nameIt = names.iterator(); nameIt.hasNext(); ) {
            String alias = (String) nameIt.next();

            // 空文字列は処理しない
            if (alias.length() > 0) {
                // 名前からインデックスを取得し格納(存在しない場合は-1)
                int index = aliasList.indexOf(alias);
                // Empty names are skipped, and -1 from indexOf means no match, so only names
                // already in the list are recorded. The key is the first matching position, and
                // entries keep the order of names; repeating a name keeps its first place.
                // Example: list ["A","B"] and names ["B","x","A"] give {1="B", 0="A"}.
                if (index >= 0) {
                    duplicates.put(new Integer(index), alias);
                }
            }
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[] { duplicates }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return duplicates;
    }


    /**
     * Aliasリストのコピーを返却します。
     * @return リスト
     */
    protected final ArrayList getAliasList() {
        // Hands out a copy, so subclasses can read or reorder it without changing the table.
        return new ArrayList(aliasList);
    }


    /**
     * 本クラスに関連づけられた InetAddressを返します。
     * @return InetAddress
     */
    protected final InetAddress getAddr() {
        return addr;
    }

    /**
     * 本クラスに関連づけられたモードを返します。
     * @return モード
     */
    protected final int getMode() {
        return mode;
    }


    /**
     * 選択されたエイリアス名が重複している場合は、ETLExceptionをスローします。
     * @param names ユーザが指定した名前リスト
     * @throws ETLException 重複時
     */
    public void checkDuplication(String[] names) throws ETLException {
        // 選択された名前から重複しているインデックスと名前を取得
        LinkedHashMap duplicates = getDuplicated(Arrays.asList(names));
        if (duplicates.size() > 0) {
            // エイリアス名重複
            String name = null;
            // The loop stops after one element, taking the first duplicate in the order of names.
            // With the getDuplicated example, the exception carries "B" under code 4045.
            for (Iterator it = duplicates.values().iterator(); it.hasNext(); ) {
                name = (String) it.next();
                break;
            }
            throw new ETLException(4045, new Object[] { name });
        }
    }

    /**
     * 選択されたエイリアス名が重複している場合は、ETLExceptionをスローします。
     * @param name ユーザが指定した名前
     * @throws ETLException 重複時
     */
    public void checkDuplication(String name) throws ETLException {
        checkDuplication(new String[] { name });
    }


    /**
     * ベースとなる名前を引数とし、ストレージ内で重複しないストレージ名を生成します。
     * 内部でcreateDefaultNamesを呼び出します。
     * @param basename 名前のベースとなる文字列
     * @return String デフォルトのストレージ名
     * @throws ETLException 名前の生成に失敗したとき
     * @see #createDefaultNames(int, String)
     */
    public String createDefaultName(String basename) throws ETLException {
        // Asks for one name and returns element 0 of the array.
        return createDefaultNames(1, basename)[0];
    }

    /**
     * ベースとなる名前を引数とし、ストレージ内で重複しないストレージ名を生成します。
     * 名前の作成処理自体は、StxUtility.createNames() を呼び出して行います。
     * この関数では、ストレージ内の既存の名前を取得し引数に渡します。
     * @param count 生成する名前の数
     * @param basename 生成する名前のベースとなる文字列
     * @return 重複しないデフォルト名の文字列の集合
     * @throws ETLException 名前の生成に失敗したとき
     */
    public String[] createDefaultNames(int count, String basename)
    throws ETLException {
        // 既存の名前を取得する
        Set registered = new HashSet();
        // Collects every current alias into a set and passes it, with count and basename, to
        // StxUtility.createNames. That call's result is returned unchanged, and any ETLException
        // from it propagates.
        for (int i = 0; i < getCount(); i++) {
        	registered.add(getAlias(i));
        }
        return StxUtility.createNames(count, basename, registered);
    }


}
