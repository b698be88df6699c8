package com.belnonex.storagesystem.micc.data;

import java.util.ArrayList;
import java.util.List;

/* 
 *  ClassName: DiskAddToRaid
 * 
 *  Description: add disks to a RAID group
 */
public class DiskAddToRaid {

    /**
     * Insertion order and duplicates are kept. Nothing checks for a disk number that is added
     * twice.
     */
    private List<PositiveInt> _diskNo;

    public DiskAddToRaid() {
        _diskNo = new ArrayList<PositiveInt>();
    }

    /**
     * Add disk No.
     * 
     * @param diskno
     */
    public void addDiskNo(final PositiveInt diskno) {
        _diskNo.add(diskno);
    }

    /**
     * Add disk No.
     * 
     * @param diskno
     */
    public void addDiskNo(final int diskno) {
        _diskNo.add(PositiveInt.valueOf(diskno));
    }

    /**
     * Adds all of the disk No.
     * 
     * @param disknos of Integers
     */
    public void addDiskNo(final int[] disknos) {
        for (int i = 0; i < disknos.length; i++) {
            _diskNo.add(PositiveInt.valueOf(disknos[i]));
        }
    }

    /**
     * Adds all of the disk No.
     * 
     * @param disknos of Integers
     */
    public void addDiskNo(final List<Integer> disknos) {
        for (int i = 0; i < disknos.size(); i++) {
            _diskNo.add(PositiveInt.valueOf(disknos.get(i).intValue()));
        }
    }

    /**
     * Adds all of the disk No to a RAID group(from - to).
     * 
     * @param from
     * @param to
     */
    public void addDiskNo(final PositiveInt from, final PositiveInt to) {
        if (to.compareTo(from) != 1 && to.compareTo(from) != 0) {
            throw new IllegalArgumentException("From Disk No:" + from.toString() + ", To Disk No:" + to.toString());
        }

        final int no1 = from.intValue();
        final int no2 = to.intValue();

        // The range is half-open: from 2 to 5 adds 2, 3 and 4. Equal bounds add nothing.
        for (int i = no1; i < no2; i++) {
            _diskNo.add(PositiveInt.valueOf(i));
        }
    }

    /**
     * Adds all of the disk No to a RAID group(from - to).
     * 
     * @param from
     * @param to
     */
    public void addDiskNo(final int from, final int to) {
        // Negative bounds or from greater than to throw. from equal to to is accepted and adds no
        // disks.
        if (from < 0 || to < 0 || from > to) {
            throw new IllegalArgumentException("From Disk No:" + String.valueOf(from) + ", To Disk No:" + String.valueOf(to));
        }

        // The upper bound is excluded, the same as in the PositiveInt overload.
        for (int i = from; i < to; i++) {
            _diskNo.add(PositiveInt.valueOf(i));
        }
    }

    /**
     * Get disk No list.
     * 
     * @return disk No list
     */
    public List<PositiveInt> getDiskNoList() {
        // This is the internal list, so changes made by the caller alter this object.
        return _diskNo;
    }

    /**
     * Get number of No in the list.
     * 
     * @return number of No in the list.
     */
    public int getDiskNoListSize() {
        return _diskNo.size();
    }

}
