/*
 * Adapts Orcaj3eCMD_4019_Base to Orcaj3CMD_4019Interface. Its constructor passes the address and
 * two int values to the base class. The overrides return fixed positions for disk info, PLU
 * number, motor, speed, WWN and product ID.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3eCMD_4019_Base;

import java.net.InetAddress;

public class Orcaj3eCMD_4019 extends Orcaj3eCMD_4019_Base implements Orcaj3CMD_4019Interface {

    /**
     * <br>機能     : Start to construct object.
     */
    public Orcaj3eCMD_4019(InetAddress oInetAddress,int iValue1,int iValue2)throws ETLException {
        super(oInetAddress,iValue1,iValue2);
    }

    @Override
    public int getDiskInfoIndex() {
        return 3;
    }

    @Override
    public int getPluNoIndex() {
        return 9;
    }

    @Override
    public int getMotorIndex() {
        return 12;
    }

    @Override
    public int getDiskSpeedIndex() {
        return 11;
    }

    @Override
    public int getWwnIndex() {
        return 13;
    }

    @Override
    public int getProductIDIndex() {
        return 15;
    }

    @Override
    public int getNumberOfDiskInfo() {
        // Unlike the other overrides, this returns a count of disk info entries, fixed at 24,
        // rather than an index.
        return 24;
    }
}
