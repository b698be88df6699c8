/*
 * Reports the storage system's encryption license and, when the license is on, its encryption
 * method. visibleEncryptionDetail rejects isOrca and isOrcaj devices. It then has
 * EncryptionInformation check that encryption is enabled and fetch the license data. Finally it
 * converts the raw license and method codes into the constants-package EncryptionLicense and
 * EncryptionMode.
 */
package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.EncryptionInformation;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;
import com.belnonex.storagesystem.micc.data.EncryptionDetail;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLicense;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 *  Implementation class of visibleEncryptionDetail API.
 */
public class DevStsVisibleEncryptionDetailActionImpl extends BaseAction
        implements DevStsVisibleEncryptionDetailAction {

    /**
     * Function name handed to both the unsupported-type error and the encryption-enabled check.
     */
    protected static final String FUNC_NAME = "DevSts";

    /**
     *  Gets the encryption information of the storage system.<br/>
     *
     *  @return {@link EncryptionDetail}<br/>
     *          &nbsp;&nbsp;{@link EncryptionLicense} : The Encryption License of the storage system.<br/>
     *          &nbsp;&nbsp;{@link EncryptionMode} : The Encryption mode of the storage system.<br/>
     *  @throws ETLException When the device type is unsupported or the encryption check fails.
     */
    @Override
    public EncryptionDetail visibleEncryptionDetail() throws ETLException {

        DeviceInfo deviceInfo = getDeviceInfo();
        if (deviceInfo.isOrca() || deviceInfo.isOrcaj()) {
            throw MsgCode2Exception.unsupportedType(FUNC_NAME);
        }

        EncryptionInformation enc = new EncryptionInformation(getDeviceInfo());
        // This check runs before any license data is read; an ETLException from it ends the call.
        enc.checkEncrypitionEnabled(FUNC_NAME);
        EncryptionLicense encInfo = enc.getEncryptionLicense();

        EncryptionDetail encryptionDetail = new EncryptionDetail();

        com.belnonex.storagesystem.micc.constants.EncryptionLicense license
            = toEncryptionLicense(encInfo);
        encryptionDetail.setEncryptionLicense(license);
        // The mode is set only when the license is on; otherwise the detail keeps whatever mode
        // EncryptionDetail starts with.
        if (com.belnonex.storagesystem.micc
                .constants.EncryptionLicense.isOn(license)) {
            encryptionDetail.setEncryptionMode(toEncryptionMode(encInfo));
        }

        return encryptionDetail;
    }

    /**
     * Raw license code 0 maps to off and 1 to on. Any other code yields null, and that null is
     * stored as the detail's license.
     */
    private com.belnonex.storagesystem.micc
    .constants.EncryptionLicense toEncryptionLicense(
            EncryptionLicense encLicenseInfo) {
        int license = encLicenseInfo.getLicense();
        switch (license) {
            case 0:
                return com.belnonex.storagesystem.micc
                        .constants.EncryptionLicense
                        .valueOf(false);
            case 1:
                return com.belnonex.storagesystem.micc
                        .constants.EncryptionLicense
                        .valueOf(true);
            default:
                return null;
        }
    }

    /**
     * Method codes 1 and 2 map to the two modes shown; any other code returns null.
     */
    private EncryptionMode toEncryptionMode(EncryptionLicense encLicenseInfo) {
        EncryptionMode mode = null;
        switch (encLicenseInfo.getMethod()) {
            case 1:
                mode = EncryptionMode.FUJITSU;
                break;
            case 2:
                mode = EncryptionMode.AES;
                break;
        }
        return mode;
    }
}
