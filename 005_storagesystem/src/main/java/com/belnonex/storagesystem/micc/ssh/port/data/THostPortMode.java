/*
 * Holds one CA item's identifier plus a growing list of per-port mode details; callers set the
 * identifier, append details one by one with addHostPortModeDetail, then read them back through
 * the list getter.
 */
package com.belnonex.storagesystem.micc.ssh.port.data;

import java.util.ArrayList;
import java.util.List;

/**
 * <strong>ポートモード情報</strong>.
 */
public class THostPortMode {
    private int _caItemId;
    /**
     * Starts empty, keeps insertion order and accepts duplicates or null; the getter hands out
     * this same list object, so changes made through it show up here.
     */
    private List<THostPortModeDetail> _list = new ArrayList<THostPortModeDetail>();

    /**
     * CA装着アイテム識別番号を設定する.
     * @param caItemId CA装着アイテム識別番号
     */
    public void setCaItemId(int caItemId) {
        this._caItemId = caItemId;
    }

    /**
     * CA装着アイテム識別番号を取得する.
     * @return CA装着アイテム識別番号
     */
    public int getCaItemId() {
        return _caItemId;
    }

    /**
     * ポートモード情報リストに追加する.
     * @param hostPortModeDetail ポートモード情報
     */
    public void addHostPortModeDetail(THostPortModeDetail hostPortModeDetail) {
        _list.add(hostPortModeDetail);
    }

    /**
     * ポートモード情報リストを取得する.
     * @return ポートモード情報リスト
     */
    public List<THostPortModeDetail> getHostPortModeDetailList() {
        return _list;
    }
}
