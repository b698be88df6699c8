/*
 * Holds a list of names read from the machine, tagged with a mode for the kind of name and a write
 * number. The mode matches the MODE_ constants by convention only, because setMode stores any int.
 * Names are added one at a time with addName or replaced with setName. They are read back either
 * as an array copy or as the live list.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 名前配列のリストを保持するクラスです。<br/>
 *  
 */
public class ReadName {

    /** モードを表します。 */
    private int _mode = 0;

    /** 名前
     */
    private List<String> _list = new ArrayList<String>();

    /** 書き込み番号を表します。 */
    private int _writeNo = 0;

    /** 
     * デバイス名を表します。
     */
    public static final int MODE_DEVICENAME = 0;

    /** 
     * RLU名を表します。
     */
    public static final int MODE_RLU = 1;

    /** 
     * OLU名を表します。
     */
    public static final int MODE_OLU = 2;

    /** 
     * WWNを表します。
     */
    public static final int MODE_WWN = 3;

    /**
     * iSCSIホスト指定順
     */
    public static final int MODE_ISCSIHOST = 4;

    /**
     * ThinProvisioningPool名
     */
    public static final int MODE_THINPRO_POOL = 5;

    public ReadName() {
    }

    /**
     * モードを返します。
     * 
     * @return モード
     */
    public int getMode() {
        return _mode;
    }

    /**
     * モードを設定します。
     * 
     * @param mode
     *            モード
     */
    public void setMode(int mode) {
        this._mode = mode;
    }

    /**
     * 要素数を返します。
     * @return 要素数
     */
    public int getCount() {
        return _list.size();
    }

    /**
     * 名前配列を返します。
     * 
     * @return 名前配列（文字列）
     */
    public String[] getName() {
        return getNameAsArray();
    }

    /**
     * 名前配列を返します。
     * 
     * @return 名前配列（文字列）
     */
    public String[] getNameAsArray() {
        // Builds a new array on each call, so changes to the array do not reach the list; an empty
        // list yields an empty array.
        return _list.toArray(new String[] {});
    }

    /**
     * 名前配列を返します。
     * 
     * @return 名前配列（文字列）
     */
    public List<String> getNameAsList() {
        // Returns the live list, so edits made through it change what getCount, getNameAsArray and
        // toString report.
        return _list;
    }

    /**
     * 名前配列に追加します。
     * 
     * @param name 名前
     */
    public void addName(String name) {
        _list.add(name);
    }

    /**
     * 名前配列を設定します。
     * 
     * @param name
     *            名前配列（文字列）
     */
    public void setName(String[] name) {
        // A null array leaves the current names untouched. Otherwise the existing list is cleared
        // and refilled in place, so a list obtained earlier from getNameAsList sees the new names.
        if (name != null) {
            _list.clear();
            _list.addAll(Arrays.asList(name));
        }
    }

    /**
     * 名前配列を設定します。
     * 
     * @param name
     *            名前配列（文字列）
     */
    public void setName(List<String> name) {
        if (name != null) {
            // Unlike the array overload, this keeps the caller's list object itself. Later addName
            // calls therefore write into the caller's list, and changes the caller makes show up
            // here.
            _list = name;
        }
    }

    /**
     * 書き込み番号を返します。
     * 
     * @return 書き込み番号
     */
    public int getWriteNo() {
        return _writeNo;
    }

    /**
     * 書き込み番号を設定します。
     * 
     * @param writeNo
     *            書き込み番号
     */
    public void setWriteNo(int writeNo) {
        this._writeNo = writeNo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("ReadName");
        b.append("Mode", _mode);
        b.append("Count", _list.size());
        b.append("WriteNo", _writeNo);
        int listIdx = 0;
        for (String value : _list) {
            // Labels run Name0, Name1 and so on, in list order.
            b.append("Name" + listIdx++, value);
        }
        b.appendEnd();
        return b.toString();
    }

}
