package com.belnonex.storagesystem.micc.norca.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.affinitygroup.AffinityGroupDeleteMappingLunAction;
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
import java.util.List;

/**
 * Delete LunMapping from Lun on the device.
 * 
 */
public class NOrcaAffinityGroupDeleteMappingLunAction extends
        NOrcaBaseAction implements AffinityGroupDeleteMappingLunAction {

    private static final String PARAM_AFFINITY_GROUP_NO = "agNo";
    private static final String PARAM_LUN = "lun";

    /**
     * Each group in a concatenated set holds 512 LUNs, so the second group's LUNs are offset by
     * 512.
     */
    private static final int AFFINITY_GROUP_LUN_NUM = 512;

    /**
     * The constructor.
     */
    public NOrcaAffinityGroupDeleteMappingLunAction() {
        // no operation.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteMappingLun(PositiveInt affinityGroupNo,
            List<PositiveInt> lunList) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "deleteMappingLun");
        checkParameters(affinityGroupNo, lunList);

        MiccSshAccessor sshAccessor = getMiccSshAccessor();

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

            // get TAffinityGroup list by the specification.
            List<TAffinityGroup> orgAgList = affinityInfoUtils
                    .getConcatenateAgInfo(affinityInfoUtils
                            .getFirstAffinityGroupInfo(affinityGroupNo));

            // get agNoList for the above list.We need to get detailed
            // information on mapping.
            List<PositiveInt> agNoList = new ArrayList<PositiveInt>();
            // These numbers are used to re-read the set with its mapping details.
            for (TAffinityGroup ag : orgAgList) {
                agNoList.add(ag.getNo());
            }

            // the detailed information on mapping.
            List<TAffinityGroup> agList = accessor
                    .getAffinityGroups(agNoList);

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

            // Caller LUNs are in combined numbering. For example, LUN 3 of the second group is
            // given as 515.
            List<PositiveInt> delLunList = getMappingLunList(agList, lunList);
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
     * @param affinityGroupNo AGNo
     * @param lunList the list of Lun.
     * @throws ETLException The exception which occurs this Method.
     */
    private void checkParameters(PositiveInt affinityGroupNo,
            List<PositiveInt> lunList) throws ETLException {
        ParameterUtilities paramUtils = ParameterUtilities.getInstance();

        // agNo is Required Parameter
        paramUtils.checkRequiredParam(PARAM_AFFINITY_GROUP_NO,
                affinityGroupNo);
        // lun is Required Parameter
        paramUtils.checkRequiredParam(PARAM_LUN, lunList);
        // elements should not be null.
        paramUtils.checkNoNullElements(PARAM_LUN, lunList);
        // elements should not be duplicated.
        paramUtils.checkDuplication(PARAM_LUN, lunList);
    }

    /**
     * Get LunMapping existing before that.
     * 
     * @param agList the list of TAffinityGroup.
     * @param lunList the list of Lun.
     * @return LunMapping existing before that.
     * @throws ETLException The exception which occurs this Method.
     */
    private List<PositiveInt> getMappingLunList(
            List<TAffinityGroup> agList, List<PositiveInt> lunList)
            throws ETLException {
        MethodName methodName = new MethodName(getClass(), "getMappingLunList");
        List<PositiveInt> orgAgMapLunList = new ArrayList<PositiveInt>();

        // convert each group's lun to lun + offset (512 per concatenated group).
        int lunOffset = 0;
        // The offset grows by 512 per group in list order, so the order of agList matters.
        for (TAffinityGroup ag : agList) {
            for (TAffinityMapping mapping : ag.getMapping()) {
                orgAgMapLunList.add(PositiveInt.valueOf(mapping.getLun().intValue()
                        + lunOffset));
            }
            lunOffset += AFFINITY_GROUP_LUN_NUM;
        }

        // get OrgLunList.
        List<PositiveInt> orgLunList = new ArrayList<PositiveInt>();
        // A LUN not mapped in the set throws CD_4056 before anything is deleted. The result keeps
        // the caller's order.
        for (PositiveInt lun : lunList) {
            if (!orgAgMapLunList.contains(lun)) {
                throw MsgCode2Exception.toException(methodName,
                        MsgCode2Exception.MsgCode.CD_4056, new Object[]{lun});
            }
            orgLunList.add(lun);
        }

        return orgLunList;
    }

}
