/*
 * Gathers NAS interface entries into one list along with an error message. The list begins as an
 * empty ArrayList, so entries can be appended through the add methods without setting it first;
 * setNasInterfaceList swaps in a different list object instead.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * NASインターフェース情報のコレクションクラス(CLI出力情報取得メソッドの返却値で使用).
 */
public class NasIfCollection {

    /** NASインターフェース情報のリスト */
    private List<NasInterface> nasInterfaceList = new ArrayList<NasInterface>();

    /** エラーメッセージ */
    private String message = null;

    /**
     * NASインターフェース情報のリストを返す.
     * @return nasInterfaceList
     */
    public List<NasInterface> getNasInterfaceList() {
        // Returns the live list, not a copy, so changes made through it alter this collection.
        return nasInterfaceList;
    }

    /**
     * NASインターフェース情報をリストに追加する.
     * @param nasInterface 追加する nasInterface
     */
    public void addNasInterfaceList(NasInterface nasInterface) {
        this.nasInterfaceList.add(nasInterface);
    }

    /**
     * NASインターフェース情報のリストをまとめて追加する.
     * @param nasInterfaceList NASインターフェース情報のリスト
     */
    public void addAllNasInterfaceList(List<NasInterface> nasInterfaceList) {
        // Appends in the given order and keeps duplicates; a null argument makes ArrayList.addAll
        // throw NullPointerException.
        this.nasInterfaceList.addAll(nasInterfaceList);
    }

    /**
     * nasInterfaceListを設定する.
     * @param nasInterfaceList 設定する nasInterfaceList
     */
    public void setNasInterfaceList(List<NasInterface> nasInterfaceList) {
        // Replaces the list rather than merging; passing null makes later add calls fail with
        // NullPointerException.
        this.nasInterfaceList = nasInterfaceList;
    }

    /**
     * エラーメッセージを返す.
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * エラーメッセージを設定する.
     * @param message 設定する message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    /**
     * @return String
     */
    public String toString() {

        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("nasInterfaceList", nasInterfaceList);
        sb.append("message", message);
        sb.appendEnd();

        return sb.toString();
    }

}
