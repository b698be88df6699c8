package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.Arrays;

/**
 * RECディスクバッファボリューム構造体.
 */
public class RECDiskBufferVolume {

    private int _rluNumber;   // RLU番号
    private int _oluNumber;   // オーナCM・OLU番号
    private int _sluNumber;   // サブCM・SLU番号
    private int _raidLevel;   // RAIDレベル
    private int _dluCount;    // DLU数
    private int _dluPluCount; // DLUあたりのPLU数
    private int _assignedCM;   // 割り当てCM
    private int _encryptFlag;   // Encryptフラグ
    /**
     * The PLUN list is fixed at 128 entries, all starting at 0. setPlun(int[]) keeps that length.
     */
    private int[] _plunArray = new int[128];    // PLUNリスト

    /**
     * RLU番号取得。
     * @return RLU番号
     */
    public int getRluNumber() {
        return _rluNumber;
    }
    /**
     * RLU番号設定。
     * @param rluNumber RLU番号
     */
    public void setRluNumber(int rluNumber) {
        _rluNumber = rluNumber;
    }
    /**
     * オーナCM(OLU)番号取得。
     * @return オーナCM(OLU)番号
     */
    public int getOluNumber() {
        return _oluNumber;
    }
    /**
     * オーナCM(OLU)番号設定。
     * @param oluNumber オーナCM(OLU)番号
     */
    public void setOluNumber(int oluNumber) {
        _oluNumber = oluNumber;
    }
    /**
     * サブCM(SLU)番号取得。
     * @return サブCM(SLU)番号
     */
    public int getSluNumber() {
        return _sluNumber;
    }
    /**
     * サブCM(SLU)番号設定。
     * @param sluNumber サブCM(SLU)番号
     */
    public void setSluNumber(int sluNumber) {
        _sluNumber = sluNumber;
    }
    /**
     * RAIDレベル取得。
     * @return RAIDレベル
     */
    public int getRaidLevel() {
        return _raidLevel;
    }
    /**
     * RAIDレベル設定。
     * @param raidLevel RAIDレベル
     */
    public void setRaidLevel(int raidLevel) {
        _raidLevel = raidLevel;
    }
    /**
     * DLU数取得。
     * @return DLU数
     */
    public int getDluCount() {
        return _dluCount;
    }
    /**
     * DLU数設定。
     * @param dluCount DLU数
     */
    public void setDluCount(int dluCount) {
        _dluCount = dluCount;
    }
    /**
     * DLUあたりのPLU数取得。
     * @return DLUあたりのPLU数
     */
    public int getDluPluCount() {
        return _dluPluCount;
    }
    /**
     * DLUあたりのPLU数設定。
     * @param dluPluCount DLUあたりのPLU数
     */
    public void setDluPluCount(int dluPluCount) {
        _dluPluCount = dluPluCount;
    }
    /**
     * 割り当てCM取得。
     * @return 割り当てCM
     */
    public int getAssignedCM() {
        return _assignedCM;
    }
    /**
     * 割り当てCM設定。
     * @param assignedCM 割り当てCM
     */
    public void setAssignedCM(int assignedCM) {
        _assignedCM = assignedCM;
    }
    /**
     * Encryptフラグ取得。
     * @return Encryptフラグ
     */
    public int getEncryptFlag() {
        return _encryptFlag;
    }
    /**
     * Encryptフラグ設定。
     * @param encryptFlag Encryptフラグ
     */
    public void setEncryptFlag(int encryptFlag) {
        _encryptFlag = encryptFlag;
    }
    /**
     * PLUNリスト取得。
     * @return PLUNリスト
     */
    public int[] getPlun() {
        // Returns the array itself, not a copy, so writes by the caller change this object.
        return _plunArray;
    }
    /**
     * PLUNリスト設定。
     * @param plun PLUNリスト
     */
    public void setPlun(int[] plun) {
        // Copies at most 128 entries. A longer input is cut to its first 128 values, and a shorter
        // one leaves the rest at 0. Example: 3 values fill entries 0 to 2, and entries 3 to 127
        // are 0. A null argument throws NullPointerException here.
        int len = _plunArray.length;
        if (plun.length < len) {
            len = plun.length;
        }
        // A new array is filled instead of writing into the old one. Values left from an earlier,
        // longer list are cleared, and the caller's array is not kept.
        int[] tmp = new int[_plunArray.length];
        for (int i = 0; i < len; i++) {
            tmp[i] = plun[i];
        }
        _plunArray = tmp;
    }
    /**
     * PLUN設定。
     * @param index インデックス
     * @param plun PLUN
     */
    public void setPlun(int index, int plun) {
        // There is no range check. An index outside 0 to 127 throws
        // ArrayIndexOutOfBoundsException.
        _plunArray[index] = plun;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("RLU No", _rluNumber);
        sb.append("OLU No", _oluNumber);
        sb.append("SLU No", _sluNumber);
        sb.append("RAID Level", _raidLevel);
        sb.append("DLU Count", _dluCount);
        sb.append("DLU-PLU Count", _dluPluCount);
        sb.append("Assigned CM", _assignedCM);
        sb.append("Encrypt Flag", _encryptFlag);
        // All 128 entries are printed, including the trailing zeros.
        sb.append("PLUN", Arrays.toString(_plunArray));
        sb.appendEnd();
        return sb.toString();
    }
}
