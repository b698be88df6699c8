/*
 * Collects the port IDs of one reset group in insertion order; addPortID appends, and
 * getPortIDList returns that same list object, not a copy.
 */
package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.PortID;

import java.util.ArrayList;
import java.util.List;

/**
 * <strong>Resetグループ情報</strong>.
 */
public class TResetGroup {
    private List<PortID> _list;

    /**
     * リセットグループ情報で有効なCA装着アイテム識別番号及び
     * 有効なCA装着ポート識別番号を持つクラスです。
     */
    public TResetGroup() {
        // Built in the constructor so that addPortID never meets a null list, even on a fresh
        // instance.
        _list = new ArrayList<PortID>();
    }

    /**
     * PortIDを追加する.
     * @param id PortID
     */
    public void addPortID(PortID id) {
        _list.add(id);
    }

    /**
     * PortIDリストを取得する.
     * @return PortIDリスト
     */
    public List<PortID> getPortIDList() {
        return _list;
    }
}
