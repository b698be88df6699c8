package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The information of the Ecology.
 */
public class TPPoolEcologyInfo {

    /**
     * All fields are plain ints that default to 0 when unset. None of them is decoded here, so a
     * fresh object prints the same as one explicitly set to all zeros.
     */
    private int _poolNo;
    private int _flag;
    private int _scheduleNo;
    private int _motorStatus;
    private int _commandFlag;

    /**
     * Gets Pool No.
     * @return poolNo
     */
    public int getPoolNo() {
        return _poolNo;
    }

    /**
     * Sets Pool No.
     * @param poolNo Pool No.
     */
    public void setPoolNo(int poolNo) {
        this._poolNo = poolNo;
    }

    /**
     * Gets Flag.
     * @return flag
     */
    public int getFlag() {
        return _flag;
    }

    /**
     * Sets Flag.
     * @param flag Flag
     */
    public void setFlag(int flag) {
        this._flag = flag;
    }

    /**
     * Gets Schedule No.
     * @return _scheduleNo
     */
    public int getScheduleNo() {
        return _scheduleNo;
    }

    /**
     * Sets Schedule No.
     * @param scheduleNo Schedule Number
     */
    public void setScheduleNo(int scheduleNo) {
        this._scheduleNo = scheduleNo;
    }

    /**
     * Gets Disk motor status.
     * @return _motorStatus
     */
    public int getMotorStatus() {
        return _motorStatus;
    }

    /**
     * Sets Disk motor status.
     * @param motorStatus MotorStatus
     */
    public void setMotorStatus(int motorStatus) {
        this._motorStatus = motorStatus;
    }

    /**
     * Gets Command flag.
     * @return _commandFlag
     */
    public int getCommandFlag() {
        return _commandFlag;
    }

    /**
     * Sets Command flag.
     * @param commandFlag Command flag
     */
    public void setCommandFlag(int commandFlag) {
        this._commandFlag = commandFlag;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // The labels contain spaces, such as Pool No and Schedule No. Anything that reads this
        // output must match them exactly.
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("Pool No", _poolNo);
        builder.append("Flag", _flag);
        builder.append("Schedule No", _scheduleNo);
        builder.append("Motor Status", _motorStatus);
        builder.append("Command Flag", _commandFlag);
        builder.appendEnd();
        return builder.toString();
    }
}
