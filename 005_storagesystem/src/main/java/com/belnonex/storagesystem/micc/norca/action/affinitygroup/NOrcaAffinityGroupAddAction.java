package com.belnonex.storagesystem.micc.norca.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.affinitygroup.AffinityGroupAddAction;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SAffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Creates an affinity group with its LUN mappings on the device.
 * 
 */
public class NOrcaAffinityGroupAddAction extends NOrcaBaseAction implements AffinityGroupAddAction {

    private static final String PARAM_VOLUME = "volume";
    private static final String PARAM_VOLUME_NO = "volumeNo";
    private static final String PARAM_LUN = "lun";
    /**
     * Set by checkParameters on every call and read by add. It is true when every volume carries a
     * LUN and false when none does.
     */
    private boolean setLunFlag = false;

    /**
     * The constructor.
     */
    public NOrcaAffinityGroupAddAction() {
        // no operation.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PositiveInt add(AffinityGroupLunMapping lunMapping) throws ETLException {

        // Validation runs before the SSH session is opened, so a rejected request never starts
        // one. It also sets setLunFlag, which the mapping step below depends on.
        checkParameters(lunMapping);
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        List<PositiveInt> sNosPList;
        try {
            sshAccessor.start();

            AffinityInfoAccessor accessor = new AffinityInfoAccessorImpl(sshAccessor);

            String affinityGroupName = lunMapping.getAffinityGroupName();
            List<PositiveInt> agNos = lunMapping.getAffinityGroupNo();
            List<AffinityGroupLunMappingVolume> volumes = lunMapping.getVolume();

            // set Argument:agNo(or growthIndex)
            if (agNos == null || agNos.size() == 0) {
                // When the caller gives no group numbers, free numbers are picked from the groups
                // already on the device. getNum decides whether one or two are needed.
                agNos = getEmpryAgNo(getNum(volumes),
                        accessor.getAllAffinityGroups());
            }

            // create argument
            SAffinityGroupLunMapping sLunMapping = createSAffinityGroupLunMapping(
                    affinityGroupName, agNos);

            // Every volume came with a LUN, and checkParameters already rejected duplicates, so
            // the LUNs are used as given.
            if (setLunFlag) {
                for (AffinityGroupLunMappingVolume volume : volumes) {
                    sLunMapping.addMapping(volume.getVolumeNo(), volume.getLun());
                }
            } else {
                // No volume came with a LUN, so they are numbered from 0 in list order. For
                // example, three volumes get LUNs 0, 1 and 2.
                int lun = 0;
                for (AffinityGroupLunMappingVolume volume : volumes) {
                    sLunMapping.addMapping(volume.getVolumeNo(),
                            PositiveInt.valueOf(lun++));
                }
            }

            sNosPList = accessor.createAffinityGroup(sLunMapping);

        } finally {
            // Ends the session whether creation succeeded or threw.
            sshAccessor.end();
        }
        // Only the first created number is returned. The result is null when the device reports
        // none.
        PositiveInt retNo = null;
        if (sNosPList != null && sNosPList.size() > 0) {
            retNo = sNosPList.get(0);
        }
        return retNo;
    }

    /**
     * Check each parameter.
     * 
     * @param affinityGroupLunMapping parameter.
     * @throws ETLException if parameter error or another error occurred.
     */
    private void checkParameters(AffinityGroupLunMapping affinityGroupLunMapping)
            throws ETLException {
        ParameterUtilities paramUtils = ParameterUtilities.getInstance();

        // parameter of Volume is required parameter.
        paramUtils.checkRequiredParam(PARAM_VOLUME, affinityGroupLunMapping
                .getVolume());

        // next, check elements of Array of Volume mapping.
        List<AffinityGroupLunMappingVolume> paramVolumes = affinityGroupLunMapping
                .getVolume();

        // set volumeNo and lun to list.
        List<PositiveInt> volumeNosPList = new ArrayList<PositiveInt>();
        List<PositiveInt> lunsPList = new ArrayList<PositiveInt>();
        // Null LUNs are skipped so that comparing the two list sizes shows whether all, some or
        // none of the LUNs were given.
        for (AffinityGroupLunMappingVolume volume : paramVolumes) {
            volumeNosPList.add(volume.getVolumeNo());
            if (volume.getLun() != null) {
                lunsPList.add(volume.getLun());
            }
        }
        // VolumeNo check.
        paramUtils.checkNoNullElements(PARAM_VOLUME_NO, volumeNosPList);
        paramUtils.checkDuplication(PARAM_VOLUME_NO, volumeNosPList);
        // Lun check.
        if (lunsPList.size() == volumeNosPList.size()) {
            setLunFlag = true;
            paramUtils.checkDuplication(PARAM_LUN, lunsPList);
        } else if (!lunsPList.isEmpty()) {
            throw ParameterExceptionCreator.differentParameterSize(
                    PARAM_VOLUME_NO, paramVolumes.size(), PARAM_LUN, lunsPList
                            .size());
        } else {
            setLunFlag = false;
        }

    }

    /**
     * Only empty AgNo List max size:num is returned.
     * 
     * @param agInfoList the list of TAffinityGroup.
     * @param num the number of return list.
     * @return the list of empty AgNo.
     */
    private List<PositiveInt> getEmpryAgNo(int num,
            List<TAffinityGroup> agInfoList) {
        // Existing numbers are sorted because Arrays.binarySearch needs a sorted array.
        int[] agNoArray = new int[agInfoList.size()];
        for (int i = 0; i < agInfoList.size(); i++) {
            agNoArray[i] = agInfoList.get(i).getNo().intValue();
        }
        Arrays.sort(agNoArray);

        List<PositiveInt> ret = new ArrayList<PositiveInt>(num);
        // empty is never reset, so the picks are distinct and ascending. For example, existing
        // {0,1,3} with num 2 gives 2 and 4. No existing groups gives 0 to num-1.
        for (int i = 0, empty = 0; i < num; i++) {
            while (Arrays.binarySearch(agNoArray, empty) >= 0) {
                empty++;
            }
            ret.add(PositiveInt.valueOf(empty++));
        }
        return ret;
    }

    /**
     * If Lun contains 512 or more, the number of affinity groups will be two.
     * 
     * @param lunMappingPList the list of AffinityGroupLunMappingVolume.
     * @return Num of Affinity Group.
     */
    private int getNum(List<AffinityGroupLunMappingVolume> lunMappingPList) {
        // requested lun Num.
        final int lunNumIn1AG = 512;
        final int oneAffinityGroup = 1;
        final int twoAffinityGroups = 2;

        int ret = oneAffinityGroup;

        // Two groups are needed when there are 512 or more volumes, or when any given LUN is 512
        // or more. For example, 10 volumes with one at LUN 600 gives 2. The result is never more
        // than 2.
        if (lunMappingPList.size() >= lunNumIn1AG) {
            ret = twoAffinityGroups;
        } else {
            for (AffinityGroupLunMappingVolume lunMapping : lunMappingPList) {
                PositiveInt lun = lunMapping.getLun();
                if (lun != null && lun.intValue() >= lunNumIn1AG) {
                    ret = twoAffinityGroups;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * create SAffinityGroupLunMapping.
     * 
     * @param affinityGroupName the name of the affinity group.
     * @param agNos up to two affinity group numbers to use.
     * @return the created SAffinityGroupLunMapping.
     */
    private SAffinityGroupLunMapping createSAffinityGroupLunMapping(
            String affinityGroupName, List<PositiveInt> agNos) {
        // At most the first two numbers are used and any extras are ignored. A null or empty list
        // leaves both numbers null.
        PositiveInt agNo0 = null;
        PositiveInt agNo1 = null;
        if (agNos != null) {
            switch (agNos.size()) {
            case 0:
                break;// do nothing.

            case 1:
                agNo0 = agNos.get(0);
                break;

            default:
                agNo0 = agNos.get(0);
                agNo1 = agNos.get(1);
                break;
            }
        }

        return new SAffinityGroupLunMapping(affinityGroupName, agNo0, agNo1);
    }
}
