/*
 * Builds the command 0x0169 request that sends a license key kind and key string to the module.
 * The reply is handled by a NIMDefaultResponse for the same code, so no data is parsed from it
 * here.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.micc.nim.machine.data.CheckLicenseKey;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

public class Orcaj3CheckLicenseKeyRequest extends NIMBaseRequest {
    /**
     * Held until getExtendedParameters runs, so the key is read at serialization time, not at
     * construction.
     */
    private CheckLicenseKey _licenseKey;

    public Orcaj3CheckLicenseKeyRequest(int moduleId, CheckLicenseKey licenseKey) {
        super(moduleId);
        this._licenseKey = licenseKey;
    }

    @Override
    public int getCommandCode() {
        return 0x0169;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // Fixed layout: kind as an int, then 28 reserved bytes, then the key written into a
        // 32-byte string field.
        builder.appendInt(_licenseKey.getKind());           // Kind
        builder.appendReserved(28);                         // Reserved
        builder.appendString(_licenseKey.getLicenseKey(),
                32);                     // CheckLicenseKey
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        // Built from getCommandCode() so the response stays keyed to 0x0169.
        return new NIMDefaultResponse(getCommandCode());
    }
}
