/*
 * Holds a mode, a motor status and a growing list of LU numbers as PositiveInt values, with plain
 * accessors and a labelled text dump built through ToStringBuilder. The list is created once by
 * the constructor and only grows through addLuNo.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Disk Motor Information
 *
 */
public class DiskMotor {
    
    /** Mode */
    private int _mode;
    
    /** Motor Status */
    private int _motorStatus;
    
    /** LU Info */
    private List<PositiveInt> _luNoList;

    /**
     * constructor
     */
    public DiskMotor() {
        // Creating the list here lets addLuNo append without a null check, and a new object
        // reports an empty list instead of null.
        _luNoList = new ArrayList<PositiveInt>();
    }

    
    /**
     * @return the mode
     */
    public int getMode() {
        return _mode;
    }

    /**
     * @param mode Set mode
     */
    public void setMode(int mode) {
        _mode = mode;
    }

    /**
     * @return the motorStatus
     */
    public int getMotorStatus() {
        return _motorStatus;
    }

    /**
     * @param motorStatus Set motorStatus
     */
    public void setMotorStatus(int motorStatus) {
        _motorStatus = motorStatus;
    }

    /**
     * @return the luNoList
     */
    public List<PositiveInt> getLuNoList() {
        // Returns the internal list itself, so a caller's additions or removals change this object
        // and its toString output.
        return _luNoList;
    }


    /**
     * @param luNo luNo Info
     */
    public void addLuNo(PositiveInt luNo) {
        // Appends in call order; duplicates are kept as given.
        _luNoList.add(luNo);
    }

    @Override
    public String toString() {
         ToStringBuilder sb = new ToStringBuilder();
         // Fields are written between appendStart and appendEnd in the order mode, status, then
         // the whole LU list under one label.
         sb.appendStart(this.getClass().getSimpleName());
         sb.append("Mode", this._mode);
         sb.append("MotorStatus", this._motorStatus);
         sb.append("LU Info", this._luNoList);
         sb.appendEnd();
        
        return sb.toString();
    }
    
    
    
}
