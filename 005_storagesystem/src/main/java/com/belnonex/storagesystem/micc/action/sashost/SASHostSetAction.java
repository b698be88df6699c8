/*
 * Changes the address, name and host response of existing SAS hosts on a SAS-type device. setHost
 * validates the request, loads the device's host WWN list and alias list, and applies the
 * requested changes to those lists in memory. It runs every cross-check before anything is
 * written: host numbers exist, no duplicate WWN or alias, host responses valid, and the
 * concatenated affinity group rule. Only then are the host WWN list and the alias list sent back,
 * each followed by a progress check and a configuration update. The helper objects are created
 * lazily and cached in fields.
 */
package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.HostAffinityInformation;
import com.belnonex.storagesystem.micc.action.HostAffinityInformationFactory;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.action.HostWwnInformation;
import com.belnonex.storagesystem.micc.action.LunMapInformation;
import com.belnonex.storagesystem.micc.action.LunMapInformationFactory;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroupInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinity;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwn;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

public class SASHostSetAction extends BaseUpdateAction implements ISASHostSetAction {

    /**
     * Parameter names reported in error messages.
     */
    private static final String PARAM_HOSTNO = "host_no";
    private static final String PARAM_ADDR = "addr";
    private static final String PARAM_NAME = "name";

    /**
     * Helpers cached for the life of this action; setHost edits the lists they return and writes
     * them back.
     */
    private HostWwnInformation _hostWwnInfo;
    private AliasInformation _aliasInfo;
    private HostResponseInformation _respInfo;
    private HostAffinityInformation _hostAffiInfo;
    private LunMapInformation _lunMapInfo;

    @Override
    public void setHost(List<SASHost> sasHostList) throws ETLException {
        DeviceInfo di = getDeviceInfo();
        Model model = di.getModel();
        requireSasModel(model, di);
        validateParameters(sasHostList);

        HostWwnInformation hwi = getHostWwnInformation();
        List<HostWwn> hostWwnList = hwi.getHostWwnList();
        List<PositiveInt> hostNoList = toHostNoList(sasHostList);
        // Every requested host number must already be in the device list; findHostWwn relies on
        // this later.
        hwi.checkExistsHostNo(hostWwnList, hostNoList);
        modifyHostWwnDataForWwn(hostWwnList, sasHostList);
        // Duplicate WWNs are checked after the new addresses are applied, so this also catches a
        // new address that clashes with another host already on the device.
        hwi.checkDuplicationWwn(hostWwnList);

        AliasInformation ai = getAliasInformation();
        List<String> wwnAliasList = ai.getWwnAliasList();
        List<String> aliasList = toAliasList(sasHostList);
        // Runs against the current alias list, before makeUpdateAliasData overwrites entries in
        // that list.
        checkDuplicationAlias(wwnAliasList, aliasList, hostNoList);
        makeUpdateAliasData(wwnAliasList, sasHostList);

        checkExistsHostResponse(sasHostList);

        List<HostAffinity> affinList = getHostAffinityList();
        LunMapInformation lmi = getLunMapInformation();
        List<AffinityGroupInfo> affiGroupInfoList = lmi.getAllAffinityGroupInfo();
        // Host response numbers are written into the WWN list only after the affinity group rule
        // has passed.
        checkConcatAffinityGroup(sasHostList, affinList, lmi, affiGroupInfoList);
        modifyHostWwnDataForHostResponse(hostWwnList, sasHostList);

        // No update call has been made before this point, so any failed check above stops the
        // action before writing.
        checkConfigurationChange();
        hwi.updateHostWwnList(hostWwnList);
        // The WWN list and the alias list are written in two separate steps, each with its own
        // progress check and configuration update; the codes are passed as given.
        checkProgress(0x8039);

        updateConfiguration();
        ai.updateWwnAlias(wwnAliasList);
        checkProgress(0x81A1);

        updateConfiguration();
    }

    private void requireSasModel(Model model, DeviceInfo di) throws ETLException {
        if (! model.isSASType()) {
            throw MsgCode2Exception.unsupportedDevice(di.getAddress(), di.getProductId());
        }
    }

    /**
     * An empty list is reported as a missing host_no. Each entry is then validated. Duplicates
     * within the request are rejected in this order: host number, then address, then name. The
     * first duplicated value found is put in the error.
     */
    private void validateParameters(List<SASHost> sasHostList) throws ETLException {
        ParameterUtilities putil = ParameterUtilities.getInstance();
        if (putil.isEmptyList(sasHostList)) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_HOSTNO);
        }
        // The Orcaj3 flag changes the limits used for the name check below.
        boolean isOrcaj3 = getDeviceInfo().isOrcaj3();
        for (SASHost sasHost : sasHostList) {
            validateSASHostForSet(sasHost, isOrcaj3);
        }

        PositiveInt hostNo = putil.findDuplicationData(sasHostList, new SASHostNoDuplicationCheck());
        if (hostNo != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_HOSTNO, hostNo);
        }

        Wwn wwn = putil.findDuplicationData(sasHostList, new HostAddressDuplicationCheck());
        if (wwn != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_ADDR, wwn);
        }

        String name = putil.findDuplicationData(sasHostList, new HostNameDuplicationCheck());
        if (name != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_NAME, name);
        }
    }

    /**
     * A SAS Wwn whose bits are all zero or all one is not supported.
     * 
     * @param sh
     * @param isOrcaj3
     * @throws ETLException
     */
    private void validateSASHostForSet(SASHost sh, boolean isOrcaj3) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "validateSASHostForSet");
        if (sh == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_HOSTNO);
        }
        // The host number is mandatory because it selects which existing host to change.
        if (sh.getHostNo() == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_HOSTNO);
        }

        ParameterUtilities putil = ParameterUtilities.getInstance();
        String name = sh.getName();
        if (name != null) {
            // The name must be printable ASCII. The limits passed are 1 and 16 on Orcaj3 devices,
            // and 0 and 16 otherwise.
            if (! putil.isPrintableAsciiString(name, isOrcaj3 ? 1 : 0, 16)) {
                throw ParameterExceptionCreator.invalidFormat(PARAM_NAME, name);
            }
        }
        Wwn wwn = sh.getWwn();
        if (wwn != null) {
            // An address with all bits zero or all bits one is rejected with CD_4087.
            if (wwn.isAllBitZeroOrOne()) {
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4087, new Object[] { wwn });
            }
        }

        PositiveInt hrn = sh.getHostResponseNo();
        // A host number alone is rejected: at least one of name, address or host response number
        // must be given.
        if (! putil.isOneOrMoreOfSpecifiedParameters(name, wwn, hrn)) {
            throw ParameterExceptionCreator.requiredParameterOmitted("addr etc...");
        }
    }

    private HostWwnInformation getHostWwnInformation() {
        if (_hostWwnInfo == null) {
            _hostWwnInfo = new HostWwnInformation(getDeviceInfo());
        }
        return _hostWwnInfo;
    }

    private AliasInformation getAliasInformation() {
        if (_aliasInfo == null) {
            _aliasInfo = new AliasInformation(getDeviceInfo());
        }
        return _aliasInfo;
    }

    private List<PositiveInt> toHostNoList(List<SASHost> sasHostList) {
        // Keeps request order, so this list lines up index by index with the list built by
        // toAliasList.
        List<PositiveInt> hostNoList = new ArrayList<PositiveInt>();
        for (SASHost sh : sasHostList) {
            hostNoList.add(sh.getHostNo());
        }
        return hostNoList;
    }

    /**
     * Changing HostWWN information
     */
    private void modifyHostWwnDataForWwn(List<HostWwn> hostWwnList, List<SASHost> sasHostList) {
        for (SASHost sh : sasHostList) {
            // Only entries with an address change the matching HostWwn; the others keep the
            // device's current address.
            if (sh.getWwn() != null) {
                HostWwn hw = findHostWwn(hostWwnList, sh.getHostNo());
                hw.setHostWWN(sh.getWwn());
            }
        }
    }
    /**
     * Changing HostWWN information
     */
    private void modifyHostWwnDataForHostResponse(List<HostWwn> hostWwnList, List<SASHost> sasHostList) {
        for (SASHost sh : sasHostList) {
            // Entries without a response number keep the host's current response.
            if (sh.getHostResponseNo() != null) {
                HostWwn hw = findHostWwn(hostWwnList, sh.getHostNo());
                hw.setHostResponseNo(sh.getHostResponseNo().intValue());
            }
        }
    }

    private List<String> toAliasList(List<SASHost> sasHostList) {
        List<String> aliasList = new ArrayList<String>();
        for (SASHost sh : sasHostList) {
            // Null names are kept, so this list stays the same length and order as sasHostList and
            // hostNoList.
            aliasList.add(sh.getName());
        }
        return aliasList;
    }

    private HostWwn findHostWwn(List<HostWwn> hostWwnList, PositiveInt hostNo) {
        // Matches on host number with PositiveInt.equalsTo. The exception is reached only if a
        // requested host is absent, which setHost checks earlier on the same list with
        // checkExistsHostNo.
        for (HostWwn hw : hostWwnList) {
            if (hostNo.equalsTo(hw.getHostNo())) {
                return hw;
            }
        }
        throw new IllegalStateException("falsification of list.");
    }

    private void checkDuplicationAlias(List<String> wwnAliasList, List<String> aliasList,
            List<PositiveInt> hostNoList) throws ETLException {
        AliasInformation ai = getAliasInformation();
        ai.checkDuplicationAlias("name", wwnAliasList, aliasList, hostNoList);
    }

    private void makeUpdateAliasData(List<String> wwnAliasList, List<SASHost> sasHostList) {
        for (SASHost sashost : sasHostList) {
            // The alias list is indexed by host number: host_no 3 with name "db01" replaces
            // element 3. A null name keeps the current alias.
            int idx = sashost.getHostNo().intValue();
            String name = sashost.getName();
            if (name != null) {
                wwnAliasList.set(idx, name);
            }
        }
    }

    private HostAffinityInformation getHostAffinityInformation() throws ETLException {
        if (_hostAffiInfo == null) {
            HostAffinityInformationFactory haif = HostAffinityInformationFactory.getInstance();
            _hostAffiInfo = haif.create(getDeviceInfo());
        }
        return _hostAffiInfo;
    }

    private List<HostAffinity> getHostAffinityList() throws ETLException {
        HostAffinityInformation hai = getHostAffinityInformation();
        return hai.getHostAffinityAllInfo().getHostAffinityList();
    }

    private LunMapInformation getLunMapInformation() throws ETLException {
        if (_lunMapInfo == null) {
            LunMapInformationFactory lmif = LunMapInformationFactory.getInstance();
            _lunMapInfo = lmif.create(getDeviceInfo());
        }
        return _lunMapInfo;
    }

    private HostResponseInformation getHostResponseInformation() throws ETLException {
        if (_respInfo == null) {
            HostResponseInformationFactory hrif = HostResponseInformationFactory.getInstance();
            _respInfo = hrif.create(getDeviceInfo());
        }
        return _respInfo;
    }

    private void checkConcatAffinityGroup(List<SASHost> sasHostList, List<HostAffinity> affinList,
            LunMapInformation lmi, List<AffinityGroupInfo> affiGroupInfoList) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkConcatAffinityGroup");
        // For each host that sets a host response, every affinity group related to it is checked.
        // If a group is concatenated, the chosen response's host specific mode must be HP_UX_MODE;
        // otherwise CD_4106 reports the response number and the mode.
        for (SASHost sasHost : sasHostList) {
            List<Integer> affiGrpNoList = getHostAffinityInformation().getAffiniGrpNoRelatedHost(affinList,
                    sasHost.getHostNo(), 2);
            for (Integer affiGrpNo : affiGrpNoList) {
                PositiveInt hostResponseNo = sasHost.getHostResponseNo();
                // Hosts that are not changing their response are skipped, so the rule applies only
                // to a newly given response.
                if (hostResponseNo == null) {
                    continue;
                }
                HostResponseInformation hri = getHostResponseInformation();
                if (lmi.isConcatenatedAffinityGroup(affiGrpNo, affiGroupInfoList)) {
                    HostResponseInfo hri2 = hri.getHostResponseInfo(hostResponseNo.intValue());
                    HostSpecificMode hostSpecificMode = hri.toHostSpecificMode(hri2);
                    if (! HostSpecificMode.HP_UX_MODE.equals(hostSpecificMode)) {
                        throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4106, new Object[] {
                                hostResponseNo, hostSpecificMode.toString() });
                    }
                }
            }
        }
    }

    /**
     * If a value is configured, it must be a valid value.
     * 
     * @throws ETLException
     */
    private void checkExistsHostResponse(List<SASHost> sasHostList) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkExistsHostResponse");
        // A given response number must map to a HostResponseInfo that exists and reports isValid.
        // A number with no entry, for example, fails with CD_4052.
        for (SASHost sh : sasHostList) {
            PositiveInt hostResponseNo = sh.getHostResponseNo();
            if (hostResponseNo == null) {
                continue;
            }
            HostResponseInformation hri = getHostResponseInformation();
            HostResponseInfo hostResponseInfo = hri.getHostResponseInfo(hostResponseNo.intValue());
            if (hostResponseInfo == null || ! hostResponseInfo.isValid()) {
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4052, new Object[] { hostResponseNo });
            }
        }
    }
}
