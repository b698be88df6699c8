package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * DE部品情報のパッケージ引数クラスです。<br>
 */
public class SupplementDeInfo {

    /** [部品種別]ディスク部品数 */
    private int _diskCount = 0;

    /** [部品種別]PBC部品数 */
    private int _pbcCount = 0;

    /** [部品種別]DPSU部品数 */
    private int _dpsuCount = 0;

    /** [部品種別]EXP部品数 */
    private int _expCount = 0;

    /** [部品種別]PSU部品数 */
    private int _psuCount = 0;

    /** [部品種別]排気温度部品数 */
    private int _exhaustTempCount = 0;

    /** [部品種別]吸気温度部品数 */
    private int _intakeTempCount = 0;

    /**
     * [部品種別]ディスク部品数を設定します。
     * @param diskCount DE ディスク部品数
     */
    public void setDiskCount(int diskCount) {
        // Each DE part count starts at 0. Setters store any int, including negatives, without
        // checks.
        _diskCount = diskCount;
    }

    /**
     * [部品種別]ディスク部品数を取得します。
     * @return DE ディスク部品数
     */
    public int getDiskCount() {
        return _diskCount;
    }

    /**
     * [部品種別]PBC部品数を設定します。
     * @param pbcCount DE PBC部品数
     */
    public void setPbcCount(int pbcCount) {
        _pbcCount = pbcCount;
    }

    /**
     * [部品種別]PBC部品数を取得します。
     * @return DE PBC部品数
     */
    public int getPbcCount() {
        return _pbcCount;
    }

    /**
     * [部品種別]DPSU部品数を設定します。
     * @param dpsuCount DE DPSU部品数
     */
    public void setDpsuCount(int dpsuCount) {
        // The DPSU count is kept apart from the PSU count. Setting one never changes the other.
        _dpsuCount = dpsuCount;
    }

    /**
     * [部品種別]DPSU部品数を取得します。
     * @return DE DPSU部品数
     */
    public int getDpsuCount() {
        return _dpsuCount;
    }

    /**
     * [部品種別]EXP部品数を設定します。
     * @param expCount DE EXP部品数
     */
    public void setExpCount(int expCount) {
        _expCount = expCount;
    }

    /**
     * [部品種別]EXP部品数を取得します。
     * @return DE EXP部品数
     */
    public int getExpCount() {
        return _expCount;
    }

    /**
     * [部品種別]PSU部品数を設定します。
     * @param psuCount DE PSU部品数
     */
    public void setPsuCount(int psuCount) {
        _psuCount = psuCount;
    }

    /**
     * [部品種別]PSU部品数を取得します。
     * @return DE PSU部品数
     */
    public int getPsuCount() {
        return _psuCount;
    }

    /**
     * [部品種別]排気温度部品数を設定します。
     * @param exhaustTempCount DE 排気温度部品数
     */
    public void setExhaustTempCount(int exhaustTempCount) {
        // This is a number of exhaust-temperature parts, not a temperature reading.
        _exhaustTempCount = exhaustTempCount;
    }

    /**
     * [部品種別]排気温度部品数を取得します。
     * @return DE 排気温度部品数
     */
    public int getExhaustTempCount() {
        return _exhaustTempCount;
    }

    /**
     * [部品種別]吸気温度部品数を設定します。
     * @param intakeTempCount DE 吸気温度部品数
     */
    public void setIntakeTempCount(int intakeTempCount) {
        // This is a number of intake-temperature parts, not a temperature reading.
        _intakeTempCount = intakeTempCount;
    }

    /**
     * [部品種別]吸気温度部品数を取得します。
     * @return DE 吸気温度部品数
     */
    public int getIntakeTempCount() {
        return _intakeTempCount;
    }

    @Override
    public String toString() {
        // The header is the literal "DeInfo". The dotted temperature keys match the ones
        // SupplementCeInfo prints, so both classes label those entries identically.
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("DeInfo");
        builder.append("DiskCount", _diskCount);
        builder.append("PbcCount", _pbcCount);
        builder.append("DpsuCount", _dpsuCount);
        builder.append("ExpCount", _expCount);
        builder.append("PsuCount", _psuCount);
        builder.append("ExhaustTemp.Count", _exhaustTempCount);
        builder.append("IntakeTemp.Count", _intakeTempCount);
        builder.appendEnd();
        return builder.toString();
    }
}
