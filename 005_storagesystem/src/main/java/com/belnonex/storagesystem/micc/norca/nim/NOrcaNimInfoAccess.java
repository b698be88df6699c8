/*
 * Reads TPPE information from one device over NIM. The constructor fixes the module id and address
 * from DeviceInfo, and each readTppeInformation call sends a new request for the given type and
 * offset.
 */
package com.belnonex.storagesystem.micc.norca.nim;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.BaseNIMInfoAccess;
import com.belnonex.storagesystem.micc.norca.nim.data.TPPEInformation;
import com.belnonex.storagesystem.micc.norca.nim.request.NOrcaReadTPPEInformationRequest;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * NIM Information Access for NOrca<br>
 *
 */

public class NOrcaNimInfoAccess extends BaseNIMInfoAccess {

    public NOrcaNimInfoAccess(DeviceInfo deviceInfo)
    {
        setNIMAccessInfo(deviceInfo.getModuleId().value(), deviceInfo.getAddress(), true);
    }

    public TPPEInformation readTppeInformation(int type, int offset) throws NIMException
    {
        NOrcaReadTPPEInformationRequest request = new NOrcaReadTPPEInformationRequest(moduleId(), type, offset);
        // The cast throws ClassCastException if send returns any other type.
        return (TPPEInformation) getNIMAccess().send(request);
    }
}
