package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rack Status Information Data SCCWSP 構造体
 */
public class RackStatus {

    /** ライトスルー要因 INTERNAL BATTERY FAILURE */
    public static final int WT_FACTOR_PIN = 0x00000001;

    /** ライトスルー要因 BBU FAILURE */
    public static final int WT_FACTOR_BATTERY = 0x00000002;

    /** ライトスルー要因 BBU MAINTENANCE */
    public static final int WT_FACTOR_MAINTENANCE = 0x00000004;

    /** Rack Informationリスト */
    private List<RackInfo> _rackInfo = new ArrayList<RackInfo>();

    /** Rack ID */
    private int _rackID = 0;

    /** CE/DE Informationリスト */
    private List<CeDeInfo> _ceDeInfo = new ArrayList<CeDeInfo>();

    /** PowerSourceIntegStatus */
    private int _powerSourceIntegStatus = 0;

    /** 平均充電率 */
    private int _averageChargingRate = 0;

    /** Battery Item ID */
    private int _panelItemID = 0;

    /** Battery RawStatus */
    private int _panelRawStatus = 0;

    /** Battery RoundStatus */
    private int _panelRoundStatus = 0;

    /** FC Cable IntegStatus */
    private int _fcCableIntegStatus = 0;

    /** DEI Cable IntegStatus */
    private int _deiCableIntegStatus = 0;

    /** BBU Cable IntegStatus */
    private int _bbuCableIntegStatus = 0;

    /** ライトスルーモード要因情報 */
    private int[] _wtFactor = new int[16];

    /**
     * Rack Informationリスト。
     * @return Rack Informationリスト
     */
    public List<RackInfo> getRackInfo() {
        // Returns the list itself, so changes by the caller change this object. There is no
        // setter, and the list is never null.
        return _rackInfo;
    }

    /**
     * Rack Informationリスト。
     * @param rackInfo Rack Informationリスト
     */
    public void addRackInfo(RackInfo rackInfo) {
        // Appends in call order. Duplicates and null are accepted, because ArrayList allows both.
        _rackInfo.add(rackInfo);
    }

    /**
     * Rack ID
     * @return Rack ID
     */
    public int getRackID() {
        // This rack ID is held apart from the IDs inside the RackInfo entries. Nothing here keeps
        // them in step.
        return _rackID;
    }

    /**
     * Rack ID
     * @param rackID Rack ID
     */
    public void setRackID(int rackID) {
        _rackID = rackID;
    }

    /**
     * CE/DE Informationリスト。
     * @return CE/DE Informationリスト
     */
    public List<CeDeInfo> getCeDeInfo() {
        // Returns the list itself, which starts empty and is never replaced.
        return _ceDeInfo;
    }

    /**
     * CE/DE Informationを追加。
     * @param ceDeInfo CE/DE Information
     */
    public void addCeDeInfo(CeDeInfo ceDeInfo) {
        // Appends in call order, with no duplicate or null check.
        _ceDeInfo.add(ceDeInfo);
    }

    /**
     * PowerSourceIntegStatus
     * @return PowerSourceIntegStatus
     */
    public int getPowerSourceIntegStatus() {
        return _powerSourceIntegStatus;
    }

    /**
     * PowerSourceIntegStatus
     * @param powerSourceIntegStatus PowerSourceIntegStatus
     */
    public void setPowerSourceIntegStatus(int powerSourceIntegStatus) {
        _powerSourceIntegStatus = powerSourceIntegStatus;
    }

    /**
     * 平均充電率
     * @return 平均充電率
     */
    public int getAverageChargingRate() {
        return _averageChargingRate;
    }

    /**
     * 平均充電率
     * @param averageChargingRate 平均充電率
     */
    public void setAverageChargingRate(int averageChargingRate) {
        _averageChargingRate = averageChargingRate;
    }

    /**
     * Battery Item ID
     * @return Battery Item ID
     */
    public int getPanelItemID() {
        return _panelItemID;
    }

    /**
     * Battery Item ID
     * @param panelItemID Battery Item ID
     */
    public void setPanelItemID(int panelItemID) {
        _panelItemID = panelItemID;
    }

    /**
     * Battery RawStatus
     * @return Battery RawStatus
     */
    public int getPanelRawStatus() {
        return _panelRawStatus;
    }

    /**
     * Battery RawStatus
     * @param panelRawStatus Battery RawStatus
     */
    public void setPanelRawStatus(int panelRawStatus) {
        _panelRawStatus = panelRawStatus;
    }

    /**
     * Battery RoundStatus
     * @return Battery RoundStatus
     */
    public int getPanelRoundStatus() {
        return _panelRoundStatus;
    }

    /**
     * Battery RoundStatus
     * @param panelRoundStatus Battery RoundStatus
     */
    public void setPanelRoundStatus(int panelRoundStatus) {
        _panelRoundStatus = panelRoundStatus;
    }

    /**
     * FC Cable IntegStatus
     * @return FC Cable IntegStatus
     */
    public int getFcCableIntegStatus() {
        return _fcCableIntegStatus;
    }

    /**
     * FC Cable IntegStatus
     * @param fcCableIntegStatus FC Cable IntegStatus
     */
    public void setFcCableIntegStatus(int fcCableIntegStatus) {
        _fcCableIntegStatus = fcCableIntegStatus;
    }

    /**
     * DEI Cable IntegStatus
     * @return DEI Cable IntegStatus
     */
    public int getDeiCableIntegStatus() {
        return _deiCableIntegStatus;
    }

    /**
     * DEI Cable IntegStatus
     * @param deiCableIntegStatus DEI Cable IntegStatus
     */
    public void setDeiCableIntegStatus(int deiCableIntegStatus) {
        _deiCableIntegStatus = deiCableIntegStatus;
    }

    /**
     * BBU Cable IntegStatus
     * @return BBU Cable IntegStatus
     */
    public int getBbuCableIntegStatus() {
        return _bbuCableIntegStatus;
    }

    /**
     * BBU Cable IntegStatus
     * @param bbuCableIntegStatus BBU Cable IntegStatus
     */
    public void setBbuCableIntegStatus(int bbuCableIntegStatus) {
        _bbuCableIntegStatus = bbuCableIntegStatus;
    }

    /**
     * ライトスルーモード要因情報 サイズ
     * @return ライトスルーモード要因情報 サイズ
     */
    public int getWtFactorSize() {
        // Always 16, because the array is created at that size and never replaced. Valid indexes
        // are 0 to 15.
        return _wtFactor.length;
    }

    /**
     * ライトスルーモード要因情報
     * @param index インデックス
     * @return _wtFactorの[index]
     */
    public int getWtFactor(int index) {
        // No range check. An index outside 0 to 15 throws ArrayIndexOutOfBoundsException.
        return _wtFactor[index];
    }

    /**
     * ライトスルーモード要因情報 を設定。
     * @param index インデックス
     * @param factor ライトスルーモード要因
     */
    public void setWtFactor(int index, int factor) {
        // Each WT_FACTOR constant is a single bit, so one entry can hold several factors. Example:
        // WT_FACTOR_PIN | WT_FACTOR_BATTERY = 0x00000003. All entries start at 0.
        _wtFactor[index] = factor;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        // The rack entries are printed before RackID, and the CE/DE entries after it. An empty
        // list adds nothing to the output.
        for (RackInfo rackInfo : _rackInfo) {
            sb.append(rackInfo);
        }
        sb.append("RackID", _rackID);
        for (CeDeInfo ceDeInfo : _ceDeInfo) {
            sb.append(ceDeInfo);
        }
        sb.append("PowerSourceIntegStatus", _powerSourceIntegStatus);
        sb.append("AverageChargingRate", _averageChargingRate);
        sb.append("PanelItemID", _panelItemID);
        sb.append("PanelRawStatus", _panelRawStatus);
        sb.append("PanelRoundStatus", _panelRoundStatus);
        sb.append("FcCableIntegStatus", _fcCableIntegStatus);
        sb.append("DeiCableIntegStatus", _deiCableIntegStatus);
        sb.append("BbuCableIntegStatus", _bbuCableIntegStatus);
        // All 16 entries are printed, including entries that are 0.
        sb.append("WtFactor", Arrays.toString(_wtFactor));
        sb.appendEnd();
        return sb.toString();
    }
}
