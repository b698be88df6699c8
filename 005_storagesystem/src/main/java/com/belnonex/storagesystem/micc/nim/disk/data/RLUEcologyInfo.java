package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * RLU Ecology自動制御情報を保持するデータ.
 */
public class RLUEcologyInfo {

    /** RLU番号. */
    private int _rluNo;
    /** ECOモードフラグ(RLU単位). */
    private int _flag;
    /** ECOモードスケジュールNo(0～14). */
    private int _scheduleNo;
    /** モータ(回転数)状態(進捗含む). */
    private int _motorStatus;
    /** コマンド実行結果(上位バイト保証、下位バイトに実際のCheck Condition). */
    private int _commandFlag;

    /**
     * RLU番号取得.
     * @return RLU番号
     */
    public int getRluNo() {
        // All values start at 0 and are stored by their setters with no checks.
        return _rluNo;
    }

    /**
     * RLU番号設定.
     * @param rluNo RLU番号
     */
    public void setRluNo(int rluNo) {
        _rluNo = rluNo;
    }

    /**
     * ECOモードフラグ取得.
     * @return ECOモードフラグ
     */
    public int getFlag() {
        return _flag;
    }

    /**
     * ECOモードフラグ設定.
     * @param flag ECOモードフラグ
     */
    public void setFlag(int flag) {
        _flag = flag;
    }

    /**
     * ECOモードスケジュールNo取得.
     * @return ECOモードスケジュールNo
     */
    public int getScheduleNo() {
        return _scheduleNo;
    }

    /**
     * ECOモードスケジュールNo設定.
     * @param scheduleNo ECOモードスケジュールNo
     */
    public void setScheduleNo(int scheduleNo) {
        // The field comment gives 0 to 14 as the range, but this setter stores any value
        // unchanged.
        _scheduleNo = scheduleNo;
    }

    /**
     * モータ(回転数)状態(進捗含む)取得.
     * @return モータ(回転数)状態(進捗含む)
     */
    public int getMotorStatus() {
        return _motorStatus;
    }

    /**
     * モータ(回転数)状態(進捗含む)設定.
     * @param motorStatus モータ(回転数)状態(進捗含む)
     */
    public void setMotorStatus(int motorStatus) {
        _motorStatus = motorStatus;
    }

    /**
     * コマンド実行結果取得.
     * @return コマンド実行結果
     */
    public int getCommandFlag() {
        return _commandFlag;
    }

    /**
     * コマンド実行結果設定.
     * @param commandFlag コマンド実行結果
     */
    public void setCommandFlag(int commandFlag) {
        // The whole value is stored. According to the field comment, the Check Condition sits in
        // the low byte, so getCommandFlag() & 0xFF isolates it. Example: 0x1234 gives 0x34.
        _commandFlag = commandFlag;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Every value, including the flags, is printed in decimal.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("RLU No", _rluNo);
        sb.append("Flag", _flag);
        sb.append("ScheduleNo", _scheduleNo);
        sb.append("Motor Status", _motorStatus);
        sb.append("Command Flag", _commandFlag);
        sb.appendEnd();
        return sb.toString();
    }
}
