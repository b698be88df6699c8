/*
 * Declares the action that registers global hot spares, with each disk given as a PositiveInt.
 */
package com.belnonex.storagesystem.micc.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * 大域ホットスペアディスク設定API (大域ホットスペアのみ対応)
 */
public interface IHotSpareAddActionForStandard extends Action {

    void addGlobalHotSpare(List<PositiveInt> disks) throws ETLException;

}
