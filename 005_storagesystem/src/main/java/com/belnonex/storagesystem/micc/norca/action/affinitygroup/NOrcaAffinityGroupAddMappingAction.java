package com.belnonex.storagesystem.micc.norca.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.affinitygroup.AffinityGroupAddMappingAction;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SAffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityMapping;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds LUN mappings to an existing affinity group on the device.
 * 
 */
public class NOrcaAffinityGroupAddMappingAction extends NOrcaBaseAction
        implements AffinityGroupAddMappingAction {

    private static final String PARAM_AFFINITY_GROUP_NO = "agNo";
    private static final String PARAM_VOLUME = "volume";
    private static final String PARAM_VOLUME_NO = "volumeNo";
    private static final String PARAM_LUN = "lun";
    /**
     * Set by checkParameters on every call and read by addMapping. It is true only when every
     * volume carries a LUN.
     */
    private boolean setLunFlag = false;

    /**
     * Each group in a concatenated set holds 512 LUNs. The second group's LUNs are counted from
     * 512 in the combined numbering.
     */
    private static final int AFFINITY_GROUP_LUN_NUM = 512;

    /**
     * The constructor.
     */
    public NOrcaAffinityGroupAddMappingAction() {
        // no operation.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addMapping(PositiveInt affinityGroupNo,
            List<AffinityGroupLunMappingVolume> lunMappingList)
            throws ETLException {
        MethodName methodName = new MethodName(getClass(), "addMapping");
        // Parameters are checked before any SSH work. This also fixes setLunFlag for this call.
        checkParameters(affinityGroupNo, lunMappingList);
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        sshAccessor.start();

        try {
            sshAccessor.start();

            AffinityInfoAccessor accessor = new AffinityInfoAccessorImpl(
                    sshAccessor);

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

            // TAffinityGroup
            TAffinityGroup orgAgInfo = affinityInfoUtils
                    .getFirstAffinityGroupInfo(affinityGroupNo);

            // check if not first Affinity Group.
            if (!orgAgInfo.getNo().equals(affinityGroupNo)) {
                // Mappings may only be added through the first group of a concatenated set. Naming
                // the second group throws.
                throw MsgCode2Exception.concatinatedAffinityGroup(affinityGroupNo);
            }

            // create parameter of this Action.
            SAffinityGroupLunMapping paramAGLM = new SAffinityGroupLunMapping(
                    affinityGroupNo);

            // concatenated AffinityGroups.
            List<TAffinityGroup> conAgList = affinityInfoUtils
                    .getConcatenateAgInfo(orgAgInfo);
            // affinity has 512 lun and 2 AgNo can be concatenated.
            // create list of No of Concatenated Affinity Groups.
            List<PositiveInt> conAgNoList = new ArrayList<PositiveInt>();
            // These numbers are used to re-read the set with its mappings, because the mappings
            // are read from the result of that call.
            for (TAffinityGroup ag : conAgList) {
                conAgNoList.add(ag.getNo());
            }
            // update list of concatenated AffinityGroups.
            conAgList = accessor.getAffinityGroups(conAgNoList);

            // get lun mapping list not duplicated.
            affinityInfoUtils = new NOrcaAffinityGroupUtilities(conAgList);
            // The first group and the set order are taken again from the re-read data. The LUN
            // offsets below follow that order.
            TAffinityGroup firstAgInfo = affinityInfoUtils
                    .getFirstAffinityGroupInfo(affinityGroupNo);
            conAgList = affinityInfoUtils.getConcatenateAgInfo(firstAgInfo);

            // Holds the LUNs in use across the set in combined numbering. For example, LUN 5 in
            // the second group appears as 517. The list is sorted.
            List<PositiveInt> lunList = getMappingLunList(conAgList);

            if (setLunFlag) {
                for (AffinityGroupLunMappingVolume lunMapping : lunMappingList) {
                    // Requested LUNs are compared in combined numbering. A clash throws CD_4096
                    // before setAffinityGroup runs, so nothing is sent.
                    if (lunList.contains(lunMapping.getLun())) {
                        throw MsgCode2Exception.toException(methodName,
                                MsgCode2Exception.MsgCode.CD_4096, new Object[]{lunMapping.getLun()});
                    }
                    paramAGLM.addMapping(lunMapping.getVolumeNo(), lunMapping
                            .getLun());
                }
            } else {
                // get empty lun list.
                List<PositiveInt> emptyLunList = getEmptyLunList(lunMappingList
                        .size(), lunList);

                // emptyLunList holds exactly lunMappingList.size() entries, so index stays in
                // range.
                int index = 0;
                for (AffinityGroupLunMappingVolume lunMapping : lunMappingList) {
                    PositiveInt empLun = emptyLunList.get(index++);
                    paramAGLM.addMapping(lunMapping.getVolumeNo(), empLun);
                }
            }
            // LUN Mapping is added to Affinity Group.
            accessor.setAffinityGroup(paramAGLM);

        } finally {
            sshAccessor.end();
        }
    }

    /**
     * Check parameters.
     * 
     * @param agNo AgNo.
     * @param lunMappingList LunMappingList.
     * @throws ETLException
     */
    private void checkParameters(PositiveInt agNo,
            List<AffinityGroupLunMappingVolume> lunMappingList)
            throws ETLException {
        ParameterUtilities paramUtils = ParameterUtilities.getInstance();

        // parameter of agNo is required parameter.
        paramUtils.checkRequiredParam(PARAM_AFFINITY_GROUP_NO, agNo);

        // next one is required parameter.
        paramUtils.checkRequiredParam(PARAM_VOLUME, lunMappingList);

        // check elements of LunMappingList.
        List<PositiveInt> volumeNosPList = new ArrayList<PositiveInt>();
        List<PositiveInt> lunsPList = new ArrayList<PositiveInt>();
        for (AffinityGroupLunMappingVolume volume : lunMappingList) {
            volumeNosPList.add(volume.getVolumeNo());
            if (volume.getLun() != null) {
                lunsPList.add(volume.getLun());
            }
        }

        // check VolumeNo and Lun.
        paramUtils.checkNoNullElements(PARAM_VOLUME_NO, volumeNosPList);
        paramUtils.checkDuplication(PARAM_VOLUME_NO, volumeNosPList);
        // Lun check.
        if (lunsPList.size() == volumeNosPList.size()) {
            setLunFlag = true;
            paramUtils.checkDuplication(PARAM_LUN, lunsPList);
        } else if (!lunsPList.isEmpty()) {
            throw ParameterExceptionCreator
                    .differentParameterSize(PARAM_VOLUME_NO,
                            lunMappingList.size(), PARAM_LUN, lunsPList.size());
        } else {
            setLunFlag = false;
        }

    }

    /**
     * Get sorted LunList from agInfoList.
     * 
     * @param agInfoList the list of TAffinityGroup.
     * @return the sorted list of lun.
     * @throws ETLException The exception which occurs this Method.
     */
    private List<PositiveInt> getMappingLunList(List<TAffinityGroup> agInfoList)
            throws ETLException {
        // The offset grows by 512 per group in list order, so the order of agInfoList decides the
        // combined numbers. The list is sorted because getEmptyLunList binary-searches it.
        List<PositiveInt> ret = new ArrayList<PositiveInt>();
        int lunOffset = 0;
        for (TAffinityGroup agInfo : agInfoList) {
            for (TAffinityMapping mapping : agInfo.getMapping()) {
                ret.add(PositiveInt.valueOf(mapping.getLun().intValue()
                        + lunOffset));
            }
            lunOffset += AFFINITY_GROUP_LUN_NUM;
        }
        Collections.sort(ret);
        return ret;
    }

    /**
     * Only empty Lun List max size:num is returned.
     * 
     * @param num the number of return list.
     * @param lunList the sorted list of lun already in use.
     * @return the list of empty Lun.
     */
    private List<PositiveInt> getEmptyLunList(int num,
            List<PositiveInt> lunList) {

        List<PositiveInt> ret = new ArrayList<PositiveInt>(num);
        // lunList must be sorted for Collections.binarySearch. For example, used {0,1,3} with num
        // 3 gives 2, 4 and 5. empty is never reset, so the results are distinct.
        for (int i = 0, empty = 0; i < num; i++) {
            while (Collections.binarySearch(lunList, PositiveInt.valueOf(empty)) >= 0) {
                empty++;
            }
            ret.add(PositiveInt.valueOf(empty++));
        }
        return ret;
    }
}
