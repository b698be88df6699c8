/*
 * Read-only RAID group queries, each gated by its own hidden-function configuration key and
 * refused as unsupported when that key is off. Each call builds a fresh RaidGroupInformationImpl,
 * loads the information it needs, and converts RLU records to result objects. getList loads RLU
 * and pool data and converts every group. getAllDetail also loads AA data and drops groups that
 * fail isExecutableRaidGroup. getDetail loads RLU and AA data only and returns one group.
 */
package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.RaidGroupInformation;
import com.belnonex.storagesystem.micc.action.RaidGroupInformationImpl;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.RaidGroupDetail;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation for (来簡可視モードに定義された RAID グループの) RaidGroup.
 *
 */
public class RaidGroupVisibleActionImpl extends BaseAction implements RaidGroupVisibleAction,
        RaidGroupVisibleDetailAction {

    /**
     * Function name reported when a hidden function is disabled.
     */
    private static final String FUNC_NAME = "RaidGroup";

    /** (入力パラメタ): RAID グループ番号 */
    private static final String PARM_RGNO = "rgno";

    /** Hidden function keys. */
    private static final String CONFIG_PARAM_RAIDGROUP_LIST = "com.belnonex.storagesystem.raid.view.list";
    /**
     * Each public method checks a separate key, so the list, all-details and single-detail views
     * can be enabled independently.
     */
    private static final String CONFIG_PARAM_RAIDGROUP_ALLDETAIL = "com.belnonex.storagesystem.raid.view.detail.all";
    private static final String CONFIG_PARAM_RAIDGROUP_DETAIL = "com.belnonex.storagesystem.raid.view.detail";

    @Override
    public List<RaidGroup> getList() throws ETLException {
        // The gate runs before any device access.
        if (!isEnableHiddenFunction(CONFIG_PARAM_RAIDGROUP_LIST)) {
            throw MsgCode2Exception.unsupportedType(FUNC_NAME);
        }

        // No state is kept between calls; device information is read again on every request.
        RaidGroupInformation information = new RaidGroupInformationImpl(getDeviceInfo());
        information.initRluInfo(); // Get all RAID Group (RLU) information.
        information.initTppInfo(); // Get Thin Provisioning Pool information.

        List<RaidGroup> list = new ArrayList<RaidGroup>();
        // Unlike getAllDetail, no executable-group filter is applied here.
        for (RluInfo rluInfo : information.getRluInfoList()) {
            list.add(information.toRaidGroup(rluInfo));
        }

        return list;
    }

    @Override
    public List<RaidGroupDetail> getAllDetail() throws ETLException {
        if (!isEnableHiddenFunction(CONFIG_PARAM_RAIDGROUP_ALLDETAIL)) {
            throw MsgCode2Exception.unsupportedType(FUNC_NAME);
        }

        RaidGroupInformation information = new RaidGroupInformationImpl(getDeviceInfo());
        information.initRluInfo(); // Get all RAID Group (RLU) information.
        information.initTppInfo(); // Get Thin Provisioning Pool information.
        // Detail conversion needs AA data in addition to the RLU and pool data.
        information.initOluInfo(); // Get all AA information.

        List<RaidGroupDetail> list = new ArrayList<RaidGroupDetail>();
        for (RluInfo rluInfo : information.getRluInfoList()) {
            // Groups rejected by isExecutableRaidGroup are silently skipped, so the list may be
            // shorter than the RLU list.
            if (!information.isExecutableRaidGroup(rluInfo)) { // Filter for a RAID Group.
                continue;
            }
            list.add(information.toRaidGroupDetail(rluInfo));
        }

        return list;
    }

    @Override
    public RaidGroupDetail getDetail(PositiveInt rgNo) throws ETLException {
        // Identifies this method in the exceptions thrown below.
        MethodName methodName = new MethodName(getClass(), "getDetail");

        // The feature gate comes before the parameter check, so a disabled function reports
        // unsupported even when rgNo is null.
        if (!isEnableHiddenFunction(CONFIG_PARAM_RAIDGROUP_DETAIL)) {
            throw MsgCode2Exception.unsupportedType(FUNC_NAME);
        }

        checkParametersForDetail(rgNo);

        RaidGroupInformation information = new RaidGroupInformationImpl(getDeviceInfo());
        information.initRluInfo(); // Get all RAID Group (RLU) information.
        // Pool data is not loaded on this path, unlike getList and getAllDetail.
        information.initOluInfo(); // get AA information.
        // Search target RAID Group.
        RluInfo rluInfo = information.findRaidGroup(rgNo);
        // An unknown group number fails with CD_4018, while an existing but non-executable group
        // fails with CD_4126.
        if (rluInfo == null) {
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4018, rgNo);
        }
        if (!information.isExecutableRaidGroup(rluInfo)) { // Check RAID Group.
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4126, rgNo);
        }
        return information.toRaidGroupDetail(rluInfo);
    }

    /** Check the parameters for getDetail(). */
    private void checkParametersForDetail(PositiveInt rgNo) throws ETLException {
        // Only presence is checked here.
        if (rgNo == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARM_RGNO);
        }
    }

}
