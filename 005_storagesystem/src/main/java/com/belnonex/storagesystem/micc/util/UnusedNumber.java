package com.belnonex.storagesystem.micc.util;

import java.util.List;

/**
 * Hands out numbers 0, 1, 2, ... while skipping those already used by list elements. This is
 * correct only when getNumber values ascend through the list without duplicates.
 */
public abstract class UnusedNumber<T>
{
    /** list */
    private List<T> _list;
    /** index */
    private int _index = 0;
    /** number */
    private int _number = 0;

    /**
     * Constructor
     *
     * @param list list
     */
    public UnusedNumber(List<T> list)
    {
        _list = list;
    }

    /**
     * find next number.
     *
     * @return number
     */
    public int findNext()
    {
        while (_index < _list.size() && getNumber(_list.get(_index)) == _number)
        {
            _index++;
            _number++;
        }

        // The post-increment keeps the returned number from being offered again. For example, with
        // numbers [0, 1, 3], the calls return 2, then 4, then 5.
        return _number++;
    }

    /**
     * get number.
     *
     * @param name list element
     * @return number of the element
     */
    public abstract int getNumber(T name);
}
