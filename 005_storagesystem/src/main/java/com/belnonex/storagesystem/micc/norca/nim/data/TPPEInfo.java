/*
 * Plain holder for the header of a TPPE reply: the information type and storage number, plus a
 * timestamp decoded field by field from BCD. The response parser fills every field, and nothing
 * checks ranges, so values are kept as read.
 */
package com.belnonex.storagesystem.micc.norca.nim.data;

public class TPPEInfo {
    /**
     * In the response parser, 1 selects performance records and 2 selects configuration records;
     * any other value produces neither.
     */
    private int _type;
    private int _offset;
    private int _year;
    private int _month;
    private int _day;
    private int _hour;
    private int _minute;
    private int _second;


    public int getType(){
        return _type;
    };

    public void setType(int type)
    {
        _type = type;
    }

    public int getOffset(){
        return _offset;
    };

    public void setOffset(int offset)
    {
        _offset = offset;
    }


    public int getYear(){
        return _year;
    };

    public void setYear(int year)
    {
        _year = year;
    }

    public int getMonth(){
        return _month;
    };

    public void setMonth(int month)
    {
        _month = month;
    }

    public int getDay(){
        return _day;
    };

    public void setDay(int day)
    {
        _day = day;
    }

    public int getHour(){
        return _hour;
    };

    public void setHour(int hour)
    {
        _hour = hour;
    }

    public int getMinute(){
        return _minute;
    };

    public void setMinute(int minute)
    {
        _minute = minute;
    }

    public int getSecond(){
        return _second;
    };

    public void setSecond(int second)
    {
        _second = second;
    }


}
