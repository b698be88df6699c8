package com.belnonex.storagesystem.micc.util;

/**
 * Specify a range and validate it.
 * Supports number specifications.
 */
public class Range
{
    /** Lower limit of range */
    private int _min;
    /** Upper limit of range */
    private int _max;

    /**
     * Constructor.
     *
     * @param min Lower limit of the validattion
     * @param max Upper limit of the validattion
     */
    public Range(int min, int max)
    {
        // min > max is not rejected. Such a range makes validate always return false.
        _min = min;
        _max = max;
    }

    /**
     * Check a number in the range.
     *
     * @param value The number to be checked
     * @return validate result<ul><li>true: range check OK<li>false: range check NG</ul>
     */
    public boolean validate(int value)
    {
        // Both bounds are inclusive, so Range(1, 4) accepts 1, 2, 3 and 4.
        return (value >= _min && value <= _max);
    }

    /**
     * Get spcified range as string.<br>
     * In case of _min==1 _max==4, "1to4" will be returned.<br>
     * In case of _min==_max==5, "5" will be returned.
     */
    public String getRangeText()
    {
        if (_min == _max)
        {
            return String.valueOf(_min);
        }
        else
        {
            return _min + "to" + _max;
        }
    }

    @Override
    public String toString()
    {
        return "min=" + _min + ", max=" + _max;
    }
}
