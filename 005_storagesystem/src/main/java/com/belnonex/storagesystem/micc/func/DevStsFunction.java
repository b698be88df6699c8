package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.EnclosureInformation;
import com.belnonex.storagesystem.micc.data.EncryptionDetail;
import com.belnonex.storagesystem.micc.data.legacy.DevStsLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EnclosureInformationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EncryptionDetailLegacy;

import java.util.List;

/**
 * Read-only device status queries; no method here changes settings. Each query has a Legacy twin
 * that returns the legacy data class, so code using the older data model has a matching call. The
 * enclosure queries are filtered by EnclosureType. The Mode1 forms are separate updated reads, not
 * options of the plain ones. isSupportedEncryption is a query of its own, apart from the
 * encryption details. All calls throw ETLException on error.
 */
public interface DevStsFunction extends Function {

    /**
     * Get visible device status.
     * @return DevSts Device status data
     * @throws ETLException Internal error occurred.
     */
    DevSts visible() throws ETLException;

    /**
     * Get visible device status (Legacy).
     * @return DevStsLegacy Device status data
     * @throws ETLException Internal error occurred.
     */
    DevStsLegacy visibleLegacy() throws ETLException;

    /**
     * Get visible device status.
     * @param encType Enclosure type.
     * @return List of EnclosureInformation
     * @throws ETLException Internal error occurred.
     */
    List<EnclosureInformation> visibleEncSts(EnclosureType encType) throws ETLException;

    /**
     * Get visible device status (Legacy).
     * @param encType Enclosure type.
     * @return List of EnclosureInformation
     * @throws ETLException Internal error occurred.
     */
    List<EnclosureInformationLegacy> visibleEncStsLegacy(EnclosureType encType) throws ETLException;

    /**
     * Get visible device status updated.
     * @param encType Enclosure type.
     * @return List of EnclosureInformation
     * @throws ETLException Internal error occurred.
     */
    List<EnclosureInformation> visibleEncStsMode1(EnclosureType encType) throws ETLException;

    /**
     * Get visible device status updated (Legacy).
     * @param encType Enclosure type.
     * @return List of EnclosureInformation
     * @throws ETLException Internal error occurred.
     */
    List<EnclosureInformationLegacy> visibleEncStsMode1Legacy(EnclosureType encType) throws ETLException;

    /**
     * Get supported Encryption Function.
     * @return true: supported, false: not supported.
     * @throws ETLException Internal error occurred.
     */
    boolean isSupportedEncryption() throws ETLException;

    /**
     * Get Visible Encryption Details.
     * @return Device status data {@link com.belnonex.storagesystem.micc.data.EncryptionDetail}.
     * @throws ETLException Internal error occurred.
     */
    EncryptionDetail visibleEncryptionDetail() throws ETLException;

    /**
     * Get Visible Encryption Details (Legacy).
     * @return Device status data {@link com.belnonex.storagesystem.micc.data.legacy.EncryptionDetailLegacy}.
     * @throws ETLException Internal error occurred.
     */
    EncryptionDetailLegacy visibleEncryptionDetailLegacy() throws ETLException;
}
