package com.belnonex.storagesystem.micc.norca.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.affinitygroup.AffinityGroupDeleteMappingVolumeAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityMapping;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delete LunMapping from VolumeNo on the device.
 * 
 */
public class NOrcaAffinityGroupDeleteMappingVolumeAction extends
        NOrcaBaseAction implements AffinityGroupDeleteMappingVolumeAction {

    private static final String PARAM_AFFINITY_GROUP_NO = "agNo";
    private static final String PARAM_VOLUME_NO = "volumeNo";
    private static final int AFFINITY_GROUP_LUN_NUM = 512;

    /**
     * The constructor.
     */
    public NOrcaAffinityGroupDeleteMappingVolumeAction() {
        // no operation.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMappingVolume(PositiveInt affinityGroupNo,
            List<PositiveInt> volumeNoList) throws ETLException {
        // Used to label the CD_4046 error raised below.
        MethodName methodName = new MethodName(getClass(), "deleteMappingVolume");
        checkParameters(affinityGroupNo, volumeNoList);

        MiccSshAccessor sshAccessor = getMiccSshAccessor();

        try {
            sshAccessor.start();

            AffinityInfoAccessor accessor = new AffinityInfoAccessorImpl(sshAccessor);

            // get AffinityGroupInfo
            NOrcaAffinityGroupUtilities affinityInfoUtils = new NOrcaAffinityGroupUtilities(
                    accessor.getAllAffinityGroups());

            // check if affinity group No exists.
            if (!affinityInfoUtils.getAffinityGroupNoList().contains(
                    affinityGroupNo)) {
                // CD_4046 is raised when no group with this number exists on the device.
                throw MsgCode2Exception.toException(methodName,
                        MsgCode2Exception.MsgCode.CD_4046, new Object[]{affinityGroupNo});
            }

            // get TAffinityGroup list by the specification.
            List<TAffinityGroup> orgAgList = affinityInfoUtils
                    .getConcatenateAgInfo(affinityInfoUtils
                            .getFirstAffinityGroupInfo(affinityGroupNo));

            // get agNoList for the above list.
            // we need to get detailed information on mapping.
            List<PositiveInt> agNoList = new ArrayList<PositiveInt>();
            // These numbers are used to re-read the set, because volume-to-LUN mappings come from
            // the detailed data.
            for (TAffinityGroup ag : orgAgList) {
                agNoList.add(ag.getNo());
            }

            // the detailed information on mapping.
            List<TAffinityGroup> agList = accessor.getAffinityGroups(agNoList);

            // The first group is taken again from the re-read data, and its set order fixes the
            // LUN offsets below.
            affinityInfoUtils = new NOrcaAffinityGroupUtilities(agList);
            // updated affinityGroup.
            TAffinityGroup firstAg = affinityInfoUtils
                    .getFirstAffinityGroupInfo(affinityGroupNo);
            PositiveInt firstAgNo = firstAg.getNo();

            // check if agNo is the first one of concatenated Affinity Groups.
            if (!firstAgNo.equals(affinityGroupNo)) {
                // Deletion is only allowed through the first group of a concatenated set.
                throw MsgCode2Exception.concatinatedAffinityGroup(affinityGroupNo);
            }

            // concatenated TAffinityGroups.
            agList = affinityInfoUtils.getConcatenateAgInfo(firstAg);

            // Volume numbers are turned into combined LUNs, because the deletion call below takes
            // LUNs.
            List<PositiveInt> delLunList = getMappingLunList(agList,
                    volumeNoList);
            // An empty result sends nothing to the device.
            if (delLunList.size() != 0) {
                accessor.deleteAffinityGroupMapping(firstAgNo, delLunList);
            }

        } finally {
            sshAccessor.end();
        }
    }

    /**
     * check Parameter.
     * 
     * @param affinityGroupNo AGNo.
     * @param volumeNoList the list of VolumeNo.
     * @throws ETLException The exception which occurs this Method.
     */
    private void checkParameters(PositiveInt affinityGroupNo,
            List<PositiveInt> volumeNoList) throws ETLException {
        ParameterUtilities paramUtils = ParameterUtilities.getInstance();

        // agNo is Required Parameter
        paramUtils.checkRequiredParam(PARAM_AFFINITY_GROUP_NO,
                affinityGroupNo);

        // volumeNo is Required Parameter
        paramUtils.checkRequiredParam(PARAM_VOLUME_NO, volumeNoList);
        // elements should not be null.
        paramUtils.checkNoNullElements(PARAM_VOLUME_NO, volumeNoList);
        // elements should not be duplicated.
        paramUtils.checkDuplication(PARAM_VOLUME_NO, volumeNoList);
    }

    /**
     * Get LunMapping existing before that.
     * 
     * @param agList the list of TAffinityGroup.
     * @param volumeNoList the list of VolumeNo.
     * @return LunMapping existing before that.
     * @throws ETLException The exception which occurs this Method.
     */
    private List<PositiveInt> getMappingLunList(List<TAffinityGroup> agList,
            List<PositiveInt> volumeNoList) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "getMappingLunList");
        Map<PositiveInt, PositiveInt> orgAgMapLunMap = new HashMap<PositiveInt, PositiveInt>();

        // map volumeNo to lun + offset (512 per concatenated group) from each
        // TAffinityGroup.
        int lunOffset = 0;
        for (TAffinityGroup ag : agList) {
            for (TAffinityMapping mapping : ag.getMapping()) {
                PositiveInt updatedLun = PositiveInt.valueOf(mapping.getLun().intValue()
                        + lunOffset);
                // For example, volume 7 at LUN 2 in the second group maps to 514. If a volume
                // appears in more than one group, the later group's entry replaces the earlier
                // one.
                orgAgMapLunMap.put(mapping.getVolumeNo(), updatedLun);
            }
            lunOffset += AFFINITY_GROUP_LUN_NUM;
        }

        // get OrgVolumeNoList.
        List<PositiveInt> orgLunList = new ArrayList<PositiveInt>();
        // An unmapped volume throws CD_4055 before anything is deleted. The LUNs come back in the
        // order of volumeNoList.
        for (PositiveInt volNo : volumeNoList) {
            if (!orgAgMapLunMap.containsKey(volNo)) {
                throw MsgCode2Exception.toException(methodName,
                        MsgCode2Exception.MsgCode.CD_4055, new Object[]{volNo});
            }
            orgLunList.add(orgAgMapLunMap.get(volNo));
        }

        return orgLunList;
    }
}
