/*
 * Lists the balancing state of thin provisioning volumes, with one Balancing entry per element of
 * the device's balancing level list, sorted by volume number. visibleBalancing runs the three
 * device support checks and then createBlancingList. That method combines each balancing level
 * with the OLU alias list, the volume's LuInfo and its pool number. The
 * ThinProvisioningInformation helper is created lazily and shared by both steps, while the LU
 * handler and alias helper are built fresh for each listing.
 */
package com.belnonex.storagesystem.micc.orcae.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.LuInformationHandler;
import com.belnonex.storagesystem.micc.action.ThinProvisioningInformation;
import com.belnonex.storagesystem.micc.action.VolumeStatus;
import com.belnonex.storagesystem.micc.action.tpp.TPPVisibleBalancingAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetUtilities;
import com.belnonex.storagesystem.micc.data.Balancing;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPLUBalancingLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Thin Provisioning Pool Visible Balancing Action.
 */
public class OrcaeTPPVisibleBalancingAction extends BaseAction implements
        TPPVisibleBalancingAction {

    /** Thin provisioning information. */
    private ThinProvisioningInformation _thinProvisioningInformation = null;

    /**
     * Gets visible set balancing.
     * @return Visible set balancing.
     * @throws ETLException
     */
    @Override
    public List<Balancing> visibleBalancing() throws ETLException {
        ThinProvisioningInformation thinProvisioningInformation = getThinProvisioningInformation();
        thinProvisioningInformation.checkThinProvisioningSupported();
        thinProvisioningInformation.checkTPAvailability();
        thinProvisioningInformation.checkThinProMigrationLevelingSupported();

        return createBlancingList();
    }

    /**
     * Returns a ThinProvisioningInformation.
     * @return a ThinProvisioningInformation.
     */
    private ThinProvisioningInformation getThinProvisioningInformation() {
        if (_thinProvisioningInformation == null) {
            _thinProvisioningInformation = new ThinProvisioningInformation(
                    getDeviceInfo());
        }
        return _thinProvisioningInformation;
    }

    /**
     * Each element of the balancing level list becomes one Balancing; its status, logical capacity
     * and pool come from that OLU's LuInfo.
     */
    private List<Balancing> createBlancingList() throws ETLException {
        List<Balancing> balancingList = new ArrayList<Balancing>();

        LuInformationHandler luInfoHandler = new LuInformationHandler(getDeviceInfo());

        AliasInformation aliasInfo = new AliasInformation(getDeviceInfo());
        List<String> oluAliasList = aliasInfo.getOLUAliasList();
        // A null alias list is replaced by an empty one, so the size check below needs no null
        // test and every entry then gets a null name.
        if (oluAliasList == null) {
            oluAliasList = new ArrayList<String>();
        }

        ThinProvisioningInformation tpvInfo = getThinProvisioningInformation();
        List<TPLUBalancingLevel> balancingLevelList = tpvInfo
                .getTPLUBalancingLevelList();

        int oluNo;
        for (TPLUBalancingLevel balancingLevel : balancingLevelList) {
            Balancing balancing = new Balancing();

            oluNo = balancingLevel.getOLUNo();
            balancing.setNo(PositiveInt.valueOf(oluNo));
            String alias = null;
            // Aliases are indexed by OLU number: with 5 aliases, OLU 4 reads index 4 and OLU 5
            // gets no name.
            if (oluAliasList.size() > oluNo) {
                alias = oluAliasList.get(oluNo);
            }
            balancing.setName(alias);

            LuInfo luInfo = luInfoHandler.getLuInfo(oluNo);
            balancing.setStatus(VolumeStatus.createVolumeStatus(luInfo, getDeviceInfo()));
            balancing.setBalancingLevel(tpvInfo.toBalancingLevel(balancingLevel));
            // Logical capacity is the total SLU size converted from LBA to MB.
            balancing.setLogicalCapacity(VolumeSetUtilities.convLBA2MB(luInfo.getTotalSluSize()));
            balancing.setTppNo(PositiveInt.valueOf(luInfo.getPoolNumber()));

            balancingList.add(balancing);
        }
        // Entries are sorted ascending by volume number whatever order the level list came in.
        Collections.sort(balancingList, new BalancingComparator());

        return balancingList;
    }

    private static class BalancingComparator implements
            Comparator<Balancing>, Serializable {
        private static final long serialVersionUID = 2799942213780033485L;

        @Override
        public int compare(Balancing bal1, Balancing bal2) {
            // Returns the difference of the two volume numbers: volume 3 against 7 gives -4,
            // placing 3 first.
            return bal1.getNo().intValue() - bal2.getNo().intValue();
        }
    }

}
