/*
 * Holds the inputs for starting a move of a TPV to another TPP. The volume number and the
 * destination TPP number are given at construction, while the zero reclamation flag is optional
 * and set on its own.
 */
package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * プール間マイグレーションの開始に必要な情報を格納するクラス。
 * 
 */
public class SStartMigrationPool {

    private PositiveInt _volumeNo;
    private PositiveInt _tppNo;
    /**
     * This is a boxed Boolean that the constructor never sets, so it stays null until
     * setZeroReclation runs, and readers must treat null separately from false.
     */
    private Boolean _zeroReclamation;

    /**
     * このクラスのコンストラクタ。
     * 
     * @param volumeNo
     *            対象TPVのボリューム番号
     * @param tppNo
     *            移動先のTPP番号
     */
    public SStartMigrationPool(PositiveInt volumeNo, PositiveInt tppNo) {
        _volumeNo = volumeNo;
        _tppNo = tppNo;
    }

    /**
     * 対象TPVのボリューム番号を返す。
     */
    public PositiveInt getVolumeNo() {
        return _volumeNo;
    }

    /**
     * 対象TPVのボリューム番号を指定する。
     */
    public void setVolumeNo(PositiveInt volumeNo) {
        _volumeNo = volumeNo;
    }

    /**
     * 移動先のTPPの番号を返す。
     */
    public PositiveInt getTppNo() {
        return _tppNo;
    }

    /**
     * 移動先のTPPの番号を指定する。
     */
    public void setTppNo(PositiveInt tppNo) {
        _tppNo = tppNo;
    }

    /**
     * 0 Reclamationの対象有無を返す。
     */
    public Boolean getZeroReclamation() {
        return _zeroReclamation;
    }

    /**
     * 0 Reclamationの対象有無を指定する。
     */
    public void setZeroReclation(Boolean zeroReclamation) {
        _zeroReclamation = zeroReclamation;
    }
}
