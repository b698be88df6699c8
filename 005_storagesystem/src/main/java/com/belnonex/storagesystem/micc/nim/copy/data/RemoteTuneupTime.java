package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Remote mgmt tools Tuneup time.<br>
 *
 */
public class RemoteTuneupTime {

    /**
     * Pairs one box ID with one tuneup time. The box ID is null and the time 0 until set, and
     * toString prints them as they stand.
     */
    private String _boxId;
    private int _time;
    
    /**
     * BoxIDを取得します．
     * 
     * @return BoxID
     */
    public String getBoxId() {
        return _boxId;
    }
    
    /**
     * BoxIDを設定します．
     * 
     * @param boxId BoxID
     */
    public void setBoxId(String boxId) {
        _boxId = boxId;
    }
    
    /**
     * Tuneup Timeを取得します．
     * 
     * @return Tuneup Time
     */
    public int getTime() {
        return _time;
    }
    
    /**
     * Tuneup Timeを設定します．
     * 
     * @param time Tuneup Time 
     */
    public void setTime(int time) {
        _time = time;
    }
    
    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder();
        tsb.appendStart(this.getClass().getSimpleName());
        tsb.append("BoxID", _boxId);
        tsb.append("Time", _time);
        tsb.appendEnd();
        return tsb.toString();
    }

}
