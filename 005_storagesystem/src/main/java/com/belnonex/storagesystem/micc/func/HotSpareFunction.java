package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.HotSpareType;
import com.belnonex.storagesystem.micc.data.DedicatedHotSpareDisk;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Hot spare registration and removal; no query method is declared here. The int[] forms are
 * deprecated. add with a HotSpareType is split into addGlobalHotSpare and addDedicatedHotSpare,
 * and delete takes a PositiveInt list instead. New code should not pass raw int arrays.
 */
public interface HotSpareFunction extends Function {

    /**
     * Add Hotspare Disk.
     * @param hstype Hotspare Type.
     * @param hsid Global hotspare List.
     * @param dedicatedid Dedicated hotspare List.
     * @throws ETLException Internal error occurred.
     * @deprecated Use {@link #addGlobalHotSpare(List)} or {@link #addDedicatedHotSpare(List)}.
     */
    @Deprecated
    void add(HotSpareType hstype, int[] hsid, int[] dedicatedid) throws ETLException;

    /**
     * add global hotspare.
     * @param deliveryHotSpareList Global hotspare list.
     * @throws ETLException Internal error occurred.
     */
    void addGlobalHotSpare(List<PositiveInt> deliveryHotSpareList) throws ETLException;

    /**
     * Add a Dedicated Hot Spare.
     * @param deliveryDedicatedHotSpareList Dedicated hotspare list.
     * @throws ETLException Internal error occurred.
     */
    void addDedicatedHotSpare(List<DedicatedHotSpareDisk> deliveryDedicatedHotSpareList) throws ETLException;

    /**
     * Delete Hot Spare Disk.
     * @param list Disk Number.
     * @throws ETLException Internal error occurred.
     * @deprecated Use {@link #delete(List)}
     */
    @Deprecated
    void delete(int[] list) throws ETLException;

    /**
     * Delete Hot Spare Disk.
     * @param list Disk Number.
     * @throws ETLException Internal error occurred.
     */
    void delete(List<PositiveInt> list) throws ETLException;
}
