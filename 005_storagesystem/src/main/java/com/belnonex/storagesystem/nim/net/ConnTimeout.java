/*
 * Hands out connection timeouts in list order, one per getTimeout call, from an array snapshot of
 * the list; a call after the last entry throws ArrayIndexOutOfBoundsException.
 */
package com.belnonex.storagesystem.nim.net;

import java.util.Arrays;
import java.util.List;

public class ConnTimeout {
    private Integer[] _timeoutArray;
    private int _count = 0;

    public ConnTimeout(List<Integer> timeoutList) {
        _timeoutArray = timeoutList.toArray(new Integer[0]);
    }

    public int getTimeout() {
        int msec = _timeoutArray[_count];
        _count++;
        return msec;
    }

    @Override
    public String toString() {
     return Arrays.toString(_timeoutArray)   ;
    }
}
