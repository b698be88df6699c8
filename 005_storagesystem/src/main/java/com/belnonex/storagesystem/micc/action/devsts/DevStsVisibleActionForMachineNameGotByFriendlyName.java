/*
 * Supplies the machine name for the inherited DevSts visibility action. It asks the machine-info
 * access for a friendly-name read in mode 0 and converts any NIMException into an ETLException. It
 * then logs the whole returned name array and returns its first element.
 */
package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.Arrays;

/**
 *  Implementation class to get machine name by friendly name.
 */
public class DevStsVisibleActionForMachineNameGotByFriendlyName
        extends DevStsVisibleAction {

    /**
     * Mode value set on the ReadName request before it is passed to readFriendlyName.
     */
    private static final int MODE_READ_MACHINE_NAME = 0;

    /**
     *  Gets machine name by API (readFriendlyName).
     *
     *  @return Machine name.
     *  @throws ETLException
     */
    @Override
    String getMachineName() throws ETLException {
        MethodName method = new MethodName(getClass(), "getMachineName");
        ReadName readName = new ReadName();
        readName.setMode(MODE_READ_MACHINE_NAME);
        try {
            // The returned ReadName replaces the local request object, so the lines below read the
            // name from the response.
            readName = getMachineInfoAccess().readFriendlyName(readName);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(method, e);
        }
        StxsLogManager.getInstance().fine(method,
                "MachineName=" + Arrays.toString(readName.getName()));
        // Only element 0 of the returned name array is used, and it is read after the full array
        // has already been logged.
        return readName.getName()[0];
    }
}
