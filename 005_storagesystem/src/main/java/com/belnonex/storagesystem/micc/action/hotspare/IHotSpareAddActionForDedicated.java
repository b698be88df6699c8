/*
 * Declares the action that registers dedicated hot spares from a list of DedicatedHotSpareDisk
 * entries.
 */
package com.belnonex.storagesystem.micc.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.DedicatedHotSpareDisk;

import java.util.List;

/**
 * 専用ホットスペアディスク設定API (専用ホットスペアのみ対応)
 */
public interface IHotSpareAddActionForDedicated extends Action {

    void addDedicatedHotSpare(List<DedicatedHotSpareDisk> disk)
            throws ETLException;

}
