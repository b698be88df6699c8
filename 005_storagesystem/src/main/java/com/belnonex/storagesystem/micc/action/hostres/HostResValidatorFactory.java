/*
 * Chooses the host-response validator for a device: NOrca DXS2 devices get NOrcaHostResValidator,
 * and other NOrca devices get DolphinHostResValidator.
 */
package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.dolphin.action.hostres.DolphinHostResValidator;
import com.belnonex.storagesystem.micc.norca.action.hostres.NOrcaHostResValidator;

/**
 * ホスト応答Validator生成クラスです。
 */
public class HostResValidatorFactory {

    /** デバイス情報 */
    private DeviceInfo _devInfo;

    /**
     * コンストラクタです。<br>
     * ホスト応答Validator生成クラスを生成します。
     *
     * @param devInfo デバイス情報
     */
    public HostResValidatorFactory(DeviceInfo devInfo) {
        _devInfo = devInfo;
    }

    /**
     * Validatorクラスを生成します。<br>
     *
     * @return Validatorクラス
     */
    public HostResValidator create() {
        // The DXS2 test comes first because those devices are NOrca too. Any non-NOrca device,
        // Orca models included, ends in an AssertionError.
        if (_devInfo.isNOrca() && _devInfo.isDXS2()) {
            return new NOrcaHostResValidator();
        } else if (_devInfo.isNOrca()) {
            return new DolphinHostResValidator();
        } else {
            throw new AssertionError();
        }
    }

}
