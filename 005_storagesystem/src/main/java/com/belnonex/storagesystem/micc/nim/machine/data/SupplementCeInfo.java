package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * CE部品情報のパッケージ引数クラスです。<br>
 */
public class SupplementCeInfo {

    /** [部品種別]SVC部品数 */
    private int _svcCount = 0;

    /** [部品種別]FRT部品数 */
    private int _frtCount = 0;

    /** [部品種別]BRT部品数 */
    private int _brtCount = 0;

    /** [部品種別]CEファン部品数 */
    private int _ceFanCount = 0;

    /** [部品種別]CPSU部品数 */
    private int _cpsuCount = 0;

    /** [部品種別]ディスク部品数 */
    private int _diskCount = 0;

    /** [部品種別]PSU部品数 */
    private int _psuCount = 0;

    /** [部品種別]排気温度部品数 */
    private int _exhaustTempCount = 0;

    /** [部品種別]吸気温度部品数 */
    private int _intakeTempCount = 0;

    /**
     * [部品種別]SVC部品数を設定します。
     * @param svcCount CE SVC部品数
     */
    public void setSvcCount(int svcCount) {
        // Each CE part count starts at 0. Setters store any int, including negatives, without
        // checks.
        _svcCount = svcCount;
    }

    /**
     * [部品種別]SVC部品数を取得します。
     * @return CE SVC部品数
     */
    public int getSvcCount() {
        return _svcCount;
    }

    /**
     * [部品種別]FRT部品数を設定します。
     * @param frtCount CE FRT部品数
     */
    public void setFrtCount(int frtCount) {
        _frtCount = frtCount;
    }

    /**
     * [部品種別]FRT部品数を取得します。
     * @return CE FRT部品数
     */
    public int getFrtCount() {
        return _frtCount;
    }

    /**
     * [部品種別]BRT部品数を設定します。
     * @param brtCount CE BRT部品数
     */
    public void setBrtCount(int brtCount) {
        _brtCount = brtCount;
    }

    /**
     * [部品種別]BRT部品数を取得します。
     * @return CE BRT部品数
     */
    public int getBrtCount() {
        return _brtCount;
    }

    /**
     * [部品種別]CEファン部品数を設定します。
     * @param ceFanCount CE CEファン部品数
     */
    public void setCeFanCount(int ceFanCount) {
        _ceFanCount = ceFanCount;
    }

    /**
     * [部品種別]CEファン部品数を取得します。
     * @return CE CEファン部品数
     */
    public int getCeFanCount() {
        return _ceFanCount;
    }

    /**
     * [部品種別]CPSU部品数を設定します。
     * @param cpsuCount CE CPSU部品数
     */
    public void setCpsuCount(int cpsuCount) {
        _cpsuCount = cpsuCount;
    }

    /**
     * [部品種別]CPSU部品数を取得します。
     * @return CE CPSU部品数
     */
    public int getCpsuCount() {
        return _cpsuCount;
    }

    /**
     * [部品種別]ディスク部品数を設定します。
     * @param diskCount CE ディスク部品数
     */
    public void setDiskCount(int diskCount) {
        _diskCount = diskCount;
    }

    /**
     * [部品種別]ディスク部品数を取得します。
     * @return CE ディスク部品数
     */
    public int getDiskCount() {
        return _diskCount;
    }

    /**
     * [部品種別]PSU部品数を設定します。
     * @param psuCount CE PSU部品数
     */
    public void setPsuCount(int psuCount) {
        // The PSU count is kept apart from the CPSU count. Setting one never changes the other.
        _psuCount = psuCount;
    }

    /**
     * [部品種別]PSU部品数を取得します。
     * @return CE PSU部品数
     */
    public int getPsuCount() {
        return _psuCount;
    }

    /**
     * [部品種別]排気温度部品数を設定します。
     * @param exhaustTempCount CE 排気温度部品数
     */
    public void setExhaustTempCount(int exhaustTempCount){
        // This is a number of exhaust-temperature parts, not a temperature reading.
        _exhaustTempCount = exhaustTempCount;
    }

    /**
     * [部品種別]排気温度部品数を取得します。
     * @return CE 排気温度部品数
     */
    public int getExhaustTempCount() {
        return _exhaustTempCount;
    }

    /**
     * [部品種別]吸気温度部品数を設定します。
     * @param intakeTempCount CE 吸気温度部品数
     */
    public void setIntakeTempCount(int intakeTempCount) {
        // This is a number of intake-temperature parts, not a temperature reading.
        _intakeTempCount = intakeTempCount;
    }

    /**
     * [部品種別]吸気温度部品数を取得します。
     * @return CE 吸気温度部品数
     */
    public int getIntakeTempCount() {
        return _intakeTempCount;
    }

    @Override
    public String toString() {
        // The header is the literal "CeInfo", not the class's simple name. The two temperature
        // keys are written with a dot ("ExhaustTemp.Count", "IntakeTemp.Count"), unlike the other
        // keys. Text matched against this output must use these exact labels.
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("CeInfo");
        builder.append("SvcCount", _svcCount);
        builder.append("FrtCount", _frtCount);
        builder.append("BrtCount", _brtCount);
        builder.append("CeFanCount", _ceFanCount);
        builder.append("CpsuCount", _cpsuCount);
        builder.append("DiskCount", _diskCount);
        builder.append("PsuCount", _psuCount);
        builder.append("ExhaustTemp.Count", _exhaustTempCount);
        builder.append("IntakeTemp.Count", _intakeTempCount);
        builder.appendEnd();
        return builder.toString();
    }
}
