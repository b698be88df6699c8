package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwn;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwnList;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * Helper for host WWN actions.
 *
 */
public class HostWWNUtilities {
    private DeviceInfo _deviceInfo;
    private DiskInfoAccess _diskInfoAccess;
    private HostWwnList _hostWwnList;

    /**
     * Reads the host WWN list of the device.
     *
     * @param deviceInfo
     *            device information
     * @throws ETLException
     *             when reading fails
     */
    HostWWNUtilities(DeviceInfo deviceInfo) throws ETLException {
        _deviceInfo = deviceInfo;
        // The host WWN list is read from the device during construction; a read failure aborts
        // construction with an ETLException.
        createDiskInfoAccess();
    }

    private void createDiskInfoAccess() throws ETLException {
        final MethodName mn = new MethodName(this.getClass(), "createDiskInfoAccess");

        try {
            _diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);

            // Read once and cached; checkHostNo changes these objects in place, so later calls see
            // those changes.
            _hostWwnList = _diskInfoAccess.readHostWWNList();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
    }

    /**
     * Checks that the device is an FC model.
     *
     * @throws ETLException
     *             when the device is not an FC model
     */
    void checkFCModel() throws ETLException {
        if (!_deviceInfo.getModel().isFcType()) {
            // This device does not have an FC type model [].
            throw MsgCode2Exception.unsupportedDevice(_deviceInfo.getAddress(), _deviceInfo.getProductId());
        }
    }

    /**
     * Rejects WWNs whose bits are all zero or all one.
     *
     * @param wwnList
     *            WWNs to check
     * @throws ETLException
     *             when a WWN is invalid
     */
    void checkWWNFormat(List<Wwn> wwnList) throws ETLException {
        final MethodName mn = new MethodName(this.getClass(), "checkWWNFormat");

        // Every element must be non-null, since each one is dereferenced.
        for (Wwn wwn : wwnList) {
            if (wwn.isAllBitZeroOrOne()) {
                throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4087, new Object[] { wwn });
            }
        }
    }

    /**
     * Checks that every host number exists and sets the matching WWN on it.
     *
     * @param hostNoList
     *            host numbers
     * @param wwnList
     *            WWNs, in the same order as the host numbers
     * @return the updated host WWN list
     * @throws ETLException
     *             when a host number does not exist
     */
    List<HostWwn> checkHostNo(List<PositiveInt> hostNoList, List<Wwn> wwnList) throws ETLException {
        final MethodName mn = new MethodName(this.getClass(), "checkHostNo");

        List<HostWwn> nimHostWwnList = _hostWwnList.getHostWWN();

        // Host numbers and WWNs are paired by index, so wwnList must be at least as long as
        // hostNoList.
        for (int i = 0; i < hostNoList.size(); i++) {
            boolean findFlag = false;

            PositiveInt hostno = hostNoList.get(i);

            for (HostWwn host : nimHostWwnList) {

                if (hostno.intValue() == host.getHostNo()) {

                    findFlag = true;

                    // Earlier hosts are already updated when a later host number turns out to be
                    // missing and CD_4053 is thrown.
                    host.setHostWWN(wwnList.get(i));

                    break;
                }
            }

            if (!findFlag) {
                throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4053, new Object[] { hostno });
            }
        }

        return nimHostWwnList;
    }

    /**
     * Checks that no WWN appears twice in the list, ignoring case.
     *
     * @param hostWwnList
     *            host WWN list
     * @throws ETLException
     *             when a WWN is duplicated
     */
    void checkWWN(List<HostWwn> hostWwnList) throws ETLException {
        MethodName mn = new MethodName(this.getClass(), "checkWWN");

        // Every pair is compared once, ignoring case, and each entry must carry a non-null WWN.
        for (int i = 0; i < hostWwnList.size(); i++) {
            String hostWWN = hostWwnList.get(i).getHostWWN().getWwn();

            for (int j = i + 1; j < hostWwnList.size(); j++) {
                String nextLUN = hostWwnList.get(j).getHostWWN().getWwn();

                if (hostWWN.equalsIgnoreCase(nextLUN)) {
                    throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4050, new Object[] { nextLUN });
                }
            }
        }
    }

    /**
     * Writes the host WWN list to the device.
     *
     * @param hostWwnList
     *            host WWN list
     * @throws ETLException
     *             when writing fails
     */
    void writeHostWWNList(HostWwnList hostWwnList) throws ETLException {
        final MethodName mn = new MethodName(this.getClass(), "writeHostWWNList");

        try {
            // Writes the given list; the cached list read in the constructor is not refreshed.
            _diskInfoAccess.writeHostWWNList(hostWwnList);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
    }
}
