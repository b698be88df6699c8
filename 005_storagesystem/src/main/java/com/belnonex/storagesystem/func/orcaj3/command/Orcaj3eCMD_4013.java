/*
 * Adapts Orcaj3eCMD_4013_Base to Orcaj3CMD_4013Interface by reporting fixed column indexes for
 * fields in its response data: PLU number, usage, RLUN, hot spare, disk type, slot, kind and
 * status. The three constructors delegate to the base class, and the no-argument form takes no
 * address.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3eCMD_4013_Base;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class Orcaj3eCMD_4013 extends Orcaj3eCMD_4013_Base implements Orcaj3CMD_4013Interface {

    public Orcaj3eCMD_4013() {
        super();
    }

    public Orcaj3eCMD_4013(InetAddress oInetAddress) throws ETLException {
        super(oInetAddress);
    }

    public Orcaj3eCMD_4013(InetAddress oInetAddress, int iDeId) throws ETLException {
        super(oInetAddress, iDeId);
    }

    @Override
    public int getPluNoIndex() {
        return 1;
    }

    @Override
    public int getUsageIndex() {
        return 9;
    }

    @Override
    public int getRlunIndex() {
        return 10;
    }

    @Override
    public int getDedicatedHotSpareIndex() {
        return 8;
    }

    @Override
    public int getDiskTypeIndex() {
        return 3;
    }

    @Override
    public int getDiskRawStatusIndex() {
        return 4;
    }

    @Override
    public int getDiskSlotNoIndex() {
        return 2;
    }

    @Override
    public int getDiskKindIndex() {
        return 6;
    }

    @Override
    public int getDePluInfoIndex() {
        return 4;
    }

    @Override
    public int getDiskRoundStatusIndex() {
        return 5;
    }

    @Override
    public Integer getDEID(List serverRespList, Integer slotId) throws ETLException {
        // The list is cast to ArrayList before the static base lookup is called. Passing any other
        // List implementation throws ClassCastException.
        return Orcaj3eCMD_4013_Base.getDEID((ArrayList)serverRespList, slotId);
    }
}
