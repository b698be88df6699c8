/*
 * Holds supplementary model data read from the machine: two raw integer values, a version number
 * and a SupplementInfo object. Each part is set and read through a plain accessor pair, and none
 * of the setters validates its value. The two integers and the version start at 0. The
 * SupplementInfo reference stays null until setSupplementInfo is called. toString reports all four
 * parts for logging.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * モデル補足情報クラス。<br/>
 *  
 */
public class ModelSupplementInformation {

    /** MACHINEVAL部の値を表します。 */
    private int _machineInfo = 0;

    /** MODELVAL部の値を表します。 */
    private int _modelInfo = 0;

    /** バージョンを表します。 */
    private int _version = 0;

    /** MACHINEVALとMODELVALのバージョンを表します。 */
    private SupplementInfo _supplementInfo;

    public ModelSupplementInformation() {
    }

    /**
     * MACHINEVAL部の値を返します。
     * 
     * @return MACHINEVAL部の値
     */
    public int getMachineInfo() {
        return _machineInfo;
    }

    /**
     * MACHINEVAL部の値を設定します。
     * 
     * @param value
     *            MACHINEVAL部の値
     */
    public void setMachineInfo(int value) {
        this._machineInfo = value;
    }

    /**
     * MODELVAL部の値を返します。
     * 
     * @return MODELVAL部の値
     */
    public int getModelInfo() {
        return _modelInfo;
    }

    /**
     * MODELVAL部の値を設定します。
     * 
     * @param value
     *            MODELVAL部の値
     */
    public void setModelInfo(int value) {
        this._modelInfo = value;
    }

    /**
     * バージョンを返します。
     * 
     * @return バージョン
     */
    public int getVersion() {
        return _version;
    }

    /**
     * バージョンを設定します。
     * 
     * @param value
     *            バージョン
     */
    public void setVersion(int value) {
        this._version = value;
    }

    /**
     * MACHINEVALとMODELVALのバージョンを返します。
     * 
     * @return MACHINEVALとMODELVALのバージョン
     */
    public SupplementInfo getSupplementInfo() {
        // Returns the stored reference itself, so it is null on a fresh instance, and changes made
        // through it are seen by this object.
        return _supplementInfo;
    }

    /**
     * MACHINEVALとMODELVALのバージョンを設定します。
     * 
     * @param info
     *            MACHINEVALとMODELVALのバージョン
     */
    public void setSupplementInfo(SupplementInfo info) {
        this._supplementInfo = info;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("ModelSupplementInformation");
        b.append("MachineInfo", _machineInfo);
        b.append("ModelInfo", _modelInfo);
        b.append("Version", _version);
        // Unlike the three integer fields above, this is passed without a label, so how it is
        // rendered depends on how the builder handles the object.
        b.append(_supplementInfo);
        b.appendEnd();
        return b.toString();
    }

}
