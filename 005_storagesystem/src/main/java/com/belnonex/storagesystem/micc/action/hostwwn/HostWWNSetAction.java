/*
 * Updates host WWN entries on an FC device, where each request record gives a host number and may
 * carry a new WWN, alias name or host response number. The pairwise set builds such records from
 * two parallel lists and hands them to the list set. That method checks the model, alias support
 * and the parameters, then reads the device's host WWN list and changes it in memory. After the
 * duplicate, host response and affinity-group checks pass, it writes the host WWN list and, where
 * the device keeps aliases, the alias list. Each write is followed by a progress check and a
 * configuration update. Device information objects are cached in fields and built on first use, so
 * each is read at most once per instance.
 */
package com.belnonex.storagesystem.micc.action.hostwwn;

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
import com.belnonex.storagesystem.micc.data.WWNHost;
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
import java.util.Iterator;
import java.util.List;

/**
 * Action for hostwwn/set.
 */
public class HostWWNSetAction extends BaseUpdateAction implements IHostWWNSetAction {

    //
    // ********************************
    // *** Parameter names ***
    // ********************************
    //
    private static final String PARAM_HOSTNO = "host_no";
    /**
     * Parameter names used only to build error messages.
     */
    private static final String PARAM_WWN = "wwn";
    private static final String PARAM_NAME = "name";

    //
    // ********************************
    // *** Cached information ***
    // ********************************
    //
    private HostWwnInformation _hostWwnInfo;
    /**
     * Like the other cached fields, filled by its getter on first use and reused afterwards.
     */
    private AliasInformation _aliasInfo;
    private HostResponseInformation _respInfo;
    private HostAffinityInformation _hostAffiInfo;
    private LunMapInformation _lunMapInfo;

    //
    // ********************************
    // *** ETL I/F ***
    // ********************************
    //
    @Override
    public void set(List<PositiveInt> hostNoList, List<Wwn> wwnList) throws ETLException {

        // Host numbers are checked first, so when both lists are null the error names host_no.
        if (hostNoList == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_HOSTNO);

        }
        if (wwnList == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_WWN);
        }

        // The lists are paired by position, so their sizes must match; for example, 3 host numbers
        // and 2 WWNs are rejected here instead of failing inside the loop.
        if (hostNoList.size() != wwnList.size()) {
            throw ParameterExceptionCreator.differentParameterSize(PARAM_HOSTNO, hostNoList.size(), PARAM_WWN, wwnList
                    .size());
        }

        //
        // pair each host number with the WWN at the same position
        //
        List<WWNHost> wwpnHostList = new ArrayList<WWNHost>();
        // Both iterators advance together, and the size check above guarantees wwnIt never runs
        // out before hostNoIt.
        Iterator<Wwn> wwnIt = wwnList.iterator();

        Iterator<PositiveInt> hostNoIt = hostNoList.iterator();
        while (hostNoIt.hasNext()) {

            // Only the host number and WWN are set on records built here.
            WWNHost wwpnHost = new WWNHost();
            wwpnHost.setHostNo(hostNoIt.next());
            wwpnHost.setWWN(wwnIt.next());

            wwpnHostList.add(wwpnHost);
        }

        set(wwpnHostList);
    }

    @Override
    public void set(List<WWNHost> wwpnHostList) throws ETLException {

        DeviceInfo deviceInfo = getDeviceInfo();
        Model model = deviceInfo.getModel();

        // only FC models are supported
        requireFcModel(model, deviceInfo);

        AliasInformation ai = getAliasInformation();

        List<String> aliasList = ai.getWwnAliasList();
        // The device is treated as keeping aliases exactly when its alias list is non-empty.
        boolean isExistAlias = aliasList.isEmpty() ? false : true;

        //
        // a name can only be given when the device keeps aliases
        //
        boolean isNameSpecified = isSpecifiedName(wwpnHostList);
        // Runs before validateParameters, so on a device without aliases any given name is
        // rejected before other parameter errors are reported.
        if (isNameSpecified && !isExistAlias) {
            // Argument '{0}' cannot be used in this configuration.
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_NAME);
        }

        // Passed to validation, where it raises the minimum alias length from 0 to 1.
        boolean isOrcaj3 = deviceInfo.isOrcaj3();
        validateParameters(wwpnHostList, isOrcaj3);

        HostWwnInformation hwi = getHostWwnInformation();
        List<HostWwn> hostWwnList = hwi.getHostWwnList();

        List<PositiveInt> hostNoList = toHostNoList(wwpnHostList);
        // Runs before modifyHostWwnDataForWwn, whose lookup throws IllegalStateException for a
        // host number missing from the device list.
        hwi.checkExistsHostNo(hostWwnList, hostNoList);

        // The new WWNs are merged into the in-memory device list first, so the duplication check
        // below runs against the list as it would be written.
        modifyHostWwnDataForWwn(hostWwnList, wwpnHostList);

        hwi.checkDuplicationWwn(hostWwnList);

        // Compares the requested names with the current aliases before makeUpdateAliasData
        // overwrites any entry.
        checkDuplicationAlias(aliasList, toAliasList(wwpnHostList), hostNoList);

        makeUpdateAliasData(aliasList, wwpnHostList);

        // Rejects unknown host response numbers before checkConcatAffinityGroup looks them up and
        // converts them to a mode.
        checkExistsHostResponse(wwpnHostList);

        List<HostAffinity> affinityInfoList = getHostAffinityList();

        LunMapInformation lmi = getLunMapInformation();
        List<AffinityGroupInfo> affinityGroupList = lmi.getAllAffinityGroupInfo();

        checkConcatAffinityGroup(wwpnHostList, affinityInfoList, lmi, affinityGroupList);

        // Response numbers are applied only after every check has passed; nothing has been written
        // to the device up to this point.
        modifyHostWwnDataForHostResponse(hostWwnList, wwpnHostList);

        // Runs after all in-memory changes and before the first write.
        checkConfigurationChange();

        hwi.updateHostWwnList(hostWwnList);
        // The host WWN write and the alias write each get their own progress code and are each
        // followed by updateConfiguration.
        checkProgress(0x8039);

        updateConfiguration();

        // Without aliases on the device, no name can reach this point (rejected above), so only
        // the host WWN write happens.
        if (isExistAlias) {
            ai.updateWwnAlias(aliasList);
            checkProgress(0x81A1);
        }

        updateConfiguration();
    }

    private void requireFcModel(Model model, DeviceInfo deviceInfo) throws ETLException {
        if (!model.isFcType()) {
            throw MsgCode2Exception.unsupportedDevice(deviceInfo.getAddress(), deviceInfo.getProductId());
        }
    }

    private void validateParameters(List<WWNHost> wwpnHostList, boolean isOrcaj3) throws ETLException {

        ParameterUtilities pu = ParameterUtilities.getInstance();

        // An empty or null request list is reported as a missing host_no.
        if (pu.isEmptyList(wwpnHostList)) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_HOSTNO);
        }

        for (WWNHost host : wwpnHostList) {
            validateWwnHostForSet(host, isOrcaj3);
        }

        //
        // duplicated host_no
        //
        PositiveInt hostNoDup = pu.findDuplicationData(wwpnHostList, new WwnHostNoDuplicationCheck());
        if (hostNoDup != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_HOSTNO, hostNoDup);
        }

        //
        // duplicated wwn
        //
        Wwn wwnDup = pu.findDuplicationData(wwpnHostList, new HostWwnDuplicationCheck());
        if (wwnDup != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_WWN, wwnDup);
        }

        //
        // duplicated name
        //
        String nameDup = pu.findDuplicationData(wwpnHostList, new HostNameDuplicationCheck());
        if (nameDup != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_NAME, nameDup);
        }
    }

    private void validateWwnHostForSet(WWNHost host, boolean isOrcaj3) throws ETLException {

        MethodName mn = new MethodName(getClass(), "validateWwnHostForSet");

        // A null record is reported the same way as a record with no host number.
        if (host == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_HOSTNO);
        }
        if (host.getHostNo() == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_HOSTNO);
        }

        ParameterUtilities pu = ParameterUtilities.getInstance();
        String aliasName = host.getAliasName();
        // Names must be printable ASCII with a length of 1 to 16 on Orcaj3 devices and 0 to 16
        // otherwise; a 17-character name is always rejected.
        if (aliasName != null && !pu.isPrintableAsciiString(aliasName, (isOrcaj3 ? 1 : 0), 16)) {
            throw ParameterExceptionCreator.invalidFormat(PARAM_NAME, aliasName);
        }

        Wwn wwn = host.getWWN();
        if (wwn != null) {
            // A WWN whose bits are all zero or all one is rejected with CD_4087.
            if (wwn.isAllBitZeroOrOne()) {
                throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4087, new Object[] { wwn });
            }
        }

        PositiveInt hostResponseNo = host.getHostResponseNo();

        // at least one of name, wwn and host response must be given
        if (!pu.isOneOrMoreOfSpecifiedParameters(aliasName, wwn, hostResponseNo)) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_WWN + " etc...");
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

    /**
     * Keeps the request order, so index i matches the i-th request record.
     */
    private List<PositiveInt> toHostNoList(List<WWNHost> wwnHostList) {

        List<PositiveInt> hostNoList = new ArrayList<PositiveInt>();
        for (WWNHost wwnHost : wwnHostList) {
            hostNoList.add(wwnHost.getHostNo());
        }

        return hostNoList;
    }

    private void modifyHostWwnDataForWwn(List<HostWwn> hostWwnList, List<WWNHost> wwnHostList) {

        for (WWNHost wwnHost : wwnHostList) {
            if (wwnHost.getWWN() != null) {

                // Host numbers were already checked against this list before this method is
                // called.
                HostWwn hwn = findHostWwn(hostWwnList, wwnHost.getHostNo());

                hwn.setHostWWN(wwnHost.getWWN());
            }
        }
    }

    private void modifyHostWwnDataForHostResponse(List<HostWwn> hostWwnList, List<WWNHost> wwnHostList) {

        for (WWNHost wwnHost : wwnHostList) {
            if (wwnHost.getHostResponseNo() != null) {

                HostWwn hwn = findHostWwn(hostWwnList, wwnHost.getHostNo());

                // Stored on the device record as a plain int.
                hwn.setHostResponseNo(wwnHost.getHostResponseNo().intValue());
            }
        }
    }

    private HostWwn findHostWwn(List<HostWwn> hostWwnList, PositiveInt hostNo) {

        for (HostWwn hwn : hostWwnList) {
            // Compares the PositiveInt with the record's int host number.
            if (hostNo.equalsTo(hwn.getHostNo())) {
                return hwn;
            }
        }

        throw new IllegalStateException("falsification of list.");
    }

    private List<String> toAliasList(List<WWNHost> wwnHostList) {
        List<String> aliasList = new ArrayList<String>();

        for (WWNHost host : wwnHostList) {
            // Null names are kept as null entries, so positions stay aligned with the host number
            // list built by toHostNoList.
            aliasList.add(host.getAliasName());
        }

        return aliasList;
    }

    private void checkDuplicationAlias(List<String> aliasList, List<String> newAliasList, List<PositiveInt> hostNoList)
            throws ETLException {

        getAliasInformation().checkDuplicationAlias(PARAM_NAME, aliasList, newAliasList, hostNoList);
    }

    // the alias list is indexed by host number
    private void makeUpdateAliasData(List<String> aliasList, List<WWNHost> wwnHostList) {

        // Records without a name leave their alias entry untouched.
        for (WWNHost host : wwnHostList) {

            int hostNo = host.getHostNo().intValue();
            String aliasName = host.getAliasName();

            if (aliasName != null) {
                // The host number is used directly as the index, so host 5 replaces element 5;
                // List.set throws IndexOutOfBoundsException if the number is not below the list
                // size.
                aliasList.set(hostNo, aliasName);
            }
        }
    }

    private HostAffinityInformation getHostAffinityInformation() throws ETLException {
        if (_hostAffiInfo == null) {
            _hostAffiInfo = HostAffinityInformationFactory.getInstance().create(getDeviceInfo());
        }

        return _hostAffiInfo;
    }

    private List<HostAffinity> getHostAffinityList() throws ETLException {

        // Fetched once in set and passed to checkConcatAffinityGroup, rather than reread for each
        // host.
        return getHostAffinityInformation().getHostAffinityAllInfo().getHostAffinityList();
    }

    private LunMapInformation getLunMapInformation() throws ETLException {
        if (_lunMapInfo == null) {
            _lunMapInfo = LunMapInformationFactory.getInstance().create(getDeviceInfo());
        }

        return _lunMapInfo;

    }

    private HostResponseInformation getHostResponseInformation() throws ETLException {
        if (_respInfo == null) {
            _respInfo = HostResponseInformationFactory.getInstance().create(getDeviceInfo());
        }

        return _respInfo;
    }

    //
    // concatenated affinity groups only allow certain host response modes
    //
    private void checkConcatAffinityGroup(List<WWNHost> wwpnHostList, List<HostAffinity> affinityInfoList,
            LunMapInformation lmi, List<AffinityGroupInfo> affinityGroupList) throws ETLException {

        MethodName mn = new MethodName(getClass(), "checkConcatAffinityGroup");

        for (WWNHost host : wwpnHostList) {
            // Collects the numbers of the affinity groups related to this host.
            List<Integer> groupNoList = getHostAffinityInformation().getAffiniGrpNoRelatedHost(affinityInfoList,
                    host.getHostNo(), 0);

            for (Integer groupNo : groupNoList) {

                PositiveInt hostResponseNo = host.getHostResponseNo();

                // Hosts that give no new response number are not restricted by this check.
                if (hostResponseNo == null) {
                    continue;
                }

                HostResponseInformation hri = getHostResponseInformation();

                // Only concatenated affinity groups limit the allowed host response modes.
                if (lmi.isConcatenatedAffinityGroup(groupNo, affinityGroupList)) {

                    HostResponseInfo hostResponse = hri.getHostResponseInfo(hostResponseNo.intValue());
                    HostSpecificMode mode = hri.toHostSpecificMode(hostResponse);

                    // only HP-UX, AIX extended address and Linux NR1000V modes are allowed
                    if (!(HostSpecificMode.HP_UX_MODE.equals(mode)
                            || (HostSpecificMode.AIX_MODE_EXTENDED_ADDRESS.equals(mode))
                            || (HostSpecificMode.LINUX_NR1000V_MODE.equals(mode)))) {

                        // The error reports both the response number and the name of the mode it
                        // maps to.
                        throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4106, new Object[] {
                                hostResponseNo, mode.toString() });
                    }
                }
            }
        }
    }

    private void checkExistsHostResponse(List<WWNHost> wwpnHostList) throws ETLException {

        MethodName mn = new MethodName(getClass(), "checkExistsHostResponse");

        for (WWNHost host : wwpnHostList) {

            PositiveInt hostResponseNo = host.getHostResponseNo();

            if (hostResponseNo == null) {
                continue;
            }

            HostResponseInfo hostResponse = getHostResponseInformation()
                    .getHostResponseInfo(hostResponseNo.intValue());

            // A missing entry and an invalid entry are both reported as CD_4052 with the given
            // number.
            if (hostResponse == null || !hostResponse.isValid()) {
                throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4052, new Object[] {
                        hostResponseNo });
            }

        }
    }

    private boolean isSpecifiedName(List<WWNHost> wwnHostList) {

        // A null list counts as no name given.
        if (wwnHostList == null) {
            return false;
        }

        for (WWNHost wwnHost : wwnHostList) {
            if (wwnHost.getAliasName() != null) {
                return true;
            }
        }

        return false;
    }

}
