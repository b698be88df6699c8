/*
 * Reads the CA reset groups from the device and returns them as ResetGroup objects in a fixed
 * order. The ports inside each group are sorted by CM number, then CA number, then port number.
 * The groups are then sorted by their first port, using the same ordering. The accessor is ended
 * before the outer sort, which works only on the collected list.
 */
package com.belnonex.storagesystem.micc.norca.action.resetgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.resetgroup.ResetGroupVisibleAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ResetGroup;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.data.TResetGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NOrcaResetGroupVisibleAction extends NOrcaBaseAction implements ResetGroupVisibleAction {

    @Override
    public List<ResetGroup> visible() throws ETLException {

        MiccSshAccessor accessor = getMiccSshAccessor();

        List<ResetGroup> devices = new ArrayList<ResetGroup>();

        try {

            accessor.start();

            PortInfoAccessorImpl portInfoAccessor = new PortInfoAccessorImpl(accessor);

            for (TResetGroup resetGroup : portInfoAccessor.getCaResetGroup()){

                ResetGroup device = new ResetGroup();
                devices.add(device);
                // ResetGroupComparator looks at element 0 of each group, so this inner sort is
                // what makes that element the group's lowest port.
                device.addPortId(resetGroup.getPortIDList());

                // 同じリセットグループ内をCM、CA、ポートの順番でソート
                Collections.sort(device.getResetGroup(), new PortIDComparator());
            }
        } finally {
            accessor.end();
        }

        // ResetGroupを先頭のPortIDでソート
        Collections.sort(devices, new ResetGroupComparator());

        return devices;

    }

    // ResetGroupオブジェクトを先頭のPortIDの大小でソートするもの
    private static class ResetGroupComparator implements Comparator<ResetGroup> {

        @Override
        public int compare(ResetGroup arg0, ResetGroup arg1) {

            List<PortID> resetGroup0 = arg0.getResetGroup();
            List<PortID> resetGroup1 = arg1.getResetGroup();

            // Only the first PortID of each group is compared; groups with equal first ports keep
            // their relative order, because Collections.sort is stable.
            return new PortIDComparator().compare(resetGroup0.get(0), resetGroup1.get(0));
        }
    }

    // ResetGroupに含まれるPortIDオブジェクトのソートを行う
    private static class PortIDComparator implements Comparator<PortID> {
        @Override
        public int compare(PortID arg0, PortID arg1) {
            // A null on either side is treated as equal to the other value instead of being
            // dereferenced.
            if (null == arg0 || null == arg1) {
                return 0;
            }
            // Example: CM 0 CA 1 port 2 against CM 0 CA 0 port 5 ties on CM and returns 1 on CA,
            // so the port numbers are never compared.
            if (0 != compare(arg0.getCmNo(), arg1.getCmNo())) {
                return compare(arg0.getCmNo(), arg1.getCmNo());
            }
            if (0 != compare(arg0.getCaNo(), arg1.getCaNo())) {
                return compare(arg0.getCaNo(), arg1.getCaNo());
            }
            return compare(arg0.getPortNo(), arg1.getPortNo());
        }

        /**
         * Returns -1, 0 or 1 from explicit comparisons rather than subtraction.
         */
        private int compare(int num0, int num1) {
            if (num0 > num1) {
                return 1;
            }
            if (num0 < num1) {
                return -1;
            }
            return 0;
        }
    }

}
