/*
 * Validates a requested REC path configuration before it is applied: storage entries with their
 * ports, and link entries that join two storages. checkEmptyList decides whether there is anything
 * to validate: two empty lists pass, and exactly one empty list is an error. validate first checks
 * every storage entry and records each one in a map keyed by storage number. It then checks every
 * link, whose source and destination numbers must appear in that map and whose port IDs are judged
 * by the unit type of the storage they belong to.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractRECPathSetValidator;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECLinkInfo;
import com.belnonex.storagesystem.micc.data.RECLinkInfoDetail;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.data.RECPortInfo;
import com.belnonex.storagesystem.micc.data.RECStorageInfo;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NOrcaRECPathSetValidator extends AbstractRECPathSetValidator {

    /**
     * Parameter names reported in validation errors; they do not choose which value is checked.
     */
    private static final String PARAM_RECStorageInfo = "RECStorageInfo";
    private static final String PARAM_RECPortInfo = "RECPortInfo";
    private static final String PARAM_RECLinkInfo = "RECLinkInfo";
    private static final String PARAM_RECLinkInfoDetail = "RECLinkInfoDetail";

    private static final String PARAM_STORAGENO = "storageNo";
    private static final String PARAM_BOXID = "boxId";
    private static final String PARAM_PORTID = "portId";
    private static final String PARAM_CATYPE = "caType";
    private static final String PARAM_WWN = "wwn";
    private static final String PARAM_ISCSI = "iscsi";
    private static final String PARAM_ADDRESS = "address";
    private static final String PARAM_USER = "user";
    private static final String PARAM_PASSWORD = "pw";
    private static final String PARAM_ALIAS = "alias";
    private static final String PARAM_LINKNO = "linkNo";
    private static final String PARAM_PATHTYPE = "pathType";
    private static final String PARAM_LINESPEED = "lineSpeed";
    private static final String PARAM_RATIO = "compressionRatio";
    private static final String PARAM_SRCNO = "srcStorageNo";
    private static final String PARAM_DESTNO = "destStorageNo";
    private static final String PARAM_SRCPORTID = "srcPortId";
    private static final String PARAM_DESTPORTID = "destPortId";

    private ParameterUtilities _util = ParameterUtilities.getInstance();
    /**
     * Filled by validate from the storage list and read by the link checks; it lives as long as
     * the validator, so a second validate call still holds the entries of the first.
     */
    private Map<PositiveInt, RECStorageInfo> _storageInfoMap = new HashMap<PositiveInt, RECStorageInfo>();

    public NOrcaRECPathSetValidator(final RECPathInfo recPathInfo) throws ETLException {
        super(recPathInfo);
    }

    /**
     * Returns true only when both storage and link lists are empty. It returns false after a
     * null-element check when both have entries, and throws an invalid-combination error when
     * exactly one is empty.
     */
    public boolean checkEmptyList() throws ETLException {
        List<RECStorageInfo> recStorageInfoList = getStorageInfoList();
        List<RECLinkInfo> recLinkInfoList = getLinkInfoList();

        //businessInfo内の両リストが空の場合
        if (recStorageInfoList.isEmpty() && recLinkInfoList.isEmpty()) {
            return true;
        }

        //businessInfo内のRECStorageInfoとRECLinkInfoが混在している場合
        if (!recStorageInfoList.isEmpty() && !recLinkInfoList.isEmpty()) {
            _util.checkNoNullElements(PARAM_RECStorageInfo, recStorageInfoList);
            _util.checkNoNullElements(PARAM_RECLinkInfo, recLinkInfoList);
            return false;
        }

        //RECStorageInfoがempty
        if (recStorageInfoList.isEmpty()) {
            // Builds a comma-joined list of the given link numbers for the message; a null element
            // adds an empty segment, so links 3, null and 5 give "3,,5".
            String seq = "";
            StringBuilder linkNos = new StringBuilder();
            for (final RECLinkInfo recLinkInfo : recLinkInfoList) {
                linkNos.append(seq);
                if (recLinkInfo != null) {
                    linkNos.append(recLinkInfo.getLinkNo());
                }
                seq = ",";
            }

            throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
                    PARAM_STORAGENO, "", PARAM_LINKNO, linkNos.toString());
        }

        //RECLinkInfoがempty
        String seq = "";
        // Handles the opposite case, where only storage entries were given: their storage numbers
        // are joined the same way and reported against an empty link number.
        StringBuilder storageNos = new StringBuilder();
        for (final RECStorageInfo recStorageInfo : recStorageInfoList) {
            storageNos.append(seq);
            if (recStorageInfo != null) {
                storageNos.append(recStorageInfo.getStorageNo());
            }
            seq = ",";
        }
        throw ParameterExceptionCreator.invalidCombinationOfParameterValues(
                PARAM_STORAGENO, storageNos.toString(), PARAM_LINKNO, "");
    }

    /**
     * Storages are checked before links because validateRECLinkInfo looks up source and
     * destination numbers in _storageInfoMap, which this first loop fills.
     */
    public void validate() throws ETLException {
        List<RECStorageInfo> recStorageInfoList = getStorageInfoList();
        _util.checkNoNullElements(PARAM_RECStorageInfo, recStorageInfoList);
        for (final RECStorageInfo recStorageInfo : recStorageInfoList) {
            validateRECStorageInfo(recStorageInfo);
            // A later storage entry with an equal storage number replaces the earlier one in the
            // map.
            _storageInfoMap.put(recStorageInfo.getStorageNo(), recStorageInfo);
        }

        List<RECLinkInfo> recLinkInfoList = getLinkInfoList();
        _util.checkNoNullElements(PARAM_RECLinkInfo, recLinkInfoList);
        for (final RECLinkInfo recLinkInfo : recLinkInfoList) {
            validateRECLinkInfo(recLinkInfo);
        }
    }

    /**
     * Callers check containsKey first, because for an unknown number get returns null and the
     * getUnitType call on it would throw.
     */
    private UnitType getUnitType(final PositiveInt storageNo) {
        return _storageInfoMap.get(storageNo).getUnitType();
    }

    /**
     * Each storage needs a number, a box ID that passes the NOrca string check, a unit type
     * accepted by validateUnitType, and a port list that is present and has no null elements.
     * Every port is then checked against this storage's unit type.
     */
    private void validateRECStorageInfo(final RECStorageInfo recStorageInfo) throws ETLException {
        _util.checkRequiredParam(PARAM_STORAGENO, recStorageInfo.getStorageNo());

        String boxId = recStorageInfo.getBoxId();
        _util.checkRequiredParam(PARAM_BOXID, boxId);
        _util.checkStringForNOrca(PARAM_BOXID, boxId);

        UnitType unitType = recStorageInfo.getUnitType();
        validateUnitType(unitType);

        List<RECPortInfo> recPortInfoList = recStorageInfo.getPortInfoList();
        _util.checkRequiredParam(PARAM_RECPortInfo, recPortInfoList);
        _util.checkNoNullElements(PARAM_RECPortInfo, recPortInfoList);

        for (final RECPortInfo recPortInfo : recPortInfoList) {
            validateRECPortInfo(recPortInfo, unitType);
        }
    }

    private void validateRECPortInfo(final RECPortInfo recPortInfo, final UnitType unitType) throws ETLException {
        _util.checkRequiredParam(PARAM_STORAGENO, recPortInfo.getStorageNo());

        // The port ID is judged by the unit type of the storage that owns the port; a null port ID
        // is reported as omitted.
        validatePortID(unitType, recPortInfo.getPortId(), PARAM_PORTID);

        PortType caType = recPortInfo.getCaType();
        _util.checkRequiredParam(PARAM_CATYPE, caType);
        // checkRequiredParam runs first, so the assert in validateCaType never sees a null here.
        validateCaType(caType);

        // FC ports need a WWN; iSCSI ports need a name and an IP address, and a CHAP user name and
        // password must be given together or not at all.
        if (caType.equals(PortType.FC_RA)) {
            _util.checkRequiredParam(PARAM_WWN, recPortInfo.getWwn());
        } else if (caType.equals(PortType.ISCSI_RA)) {
            _util.checkRequiredParam(PARAM_ISCSI, recPortInfo.getIscsiName());
            _util.checkRequiredParam(PARAM_ADDRESS, recPortInfo.getIscsiIpAddress());
            checkRequiredChapInformation(recPortInfo);
        }

        // These string checks run for any port type whenever the field is set, so an FC port that
        // carries an iSCSI name is still checked.
        if (recPortInfo.getIscsiName() != null) {
            _util.checkStringForNOrca(PARAM_ISCSI, recPortInfo.getIscsiName());
        }

        if (recPortInfo.getIscsiUserName() != null) {
            _util.checkStringForNOrca(PARAM_USER, recPortInfo.getIscsiUserName());
        }

        if (recPortInfo.getIscsiPassword() != null) {
            _util.checkStringForNOrca(PARAM_PASSWORD, recPortInfo.getIscsiPassword());
        }

        if (recPortInfo.getIscsiAliasName() != null) {
            _util.checkStringForNOrca(PARAM_ALIAS, recPortInfo.getIscsiAliasName());
        }
    }

    /**
     * A link needs a number, source and destination storage numbers present in _storageInfoMap,
     * and a valid path type; a switched path also requires line speed and compression ratio. Its
     * detail entries are then checked against the unit types of the two storages.
     */
    private void validateRECLinkInfo(final RECLinkInfo recLinkInfo) throws ETLException {
        _util.checkRequiredParam(PARAM_LINKNO, recLinkInfo.getLinkNo());

        PositiveInt srcStorageNo = recLinkInfo.getSrcStorageNo();
        _util.checkRequiredParam(PARAM_SRCNO, srcStorageNo);
        if (!_storageInfoMap.containsKey(srcStorageNo)) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_SRCNO, srcStorageNo);
        }
        UnitType srcUnitType = getUnitType(srcStorageNo);

        PositiveInt destStorageNo = recLinkInfo.getDestStorageNo();
        _util.checkRequiredParam(PARAM_DESTNO, destStorageNo);
        if (!_storageInfoMap.containsKey(destStorageNo)) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_DESTNO, destStorageNo);
        }
        UnitType destUnitType = getUnitType(destStorageNo);

        RECPathType pathType = recLinkInfo.getPathType();
        validatePathType(pathType);

        // validatePathType has already rejected null, so pathType can be dereferenced here.
        if (pathType.equals(RECPathType.SWITCHED)) {
            _util.checkRequiredParam(PARAM_LINESPEED, recLinkInfo.getLineSpeed());
            _util.checkRequiredParam(PARAM_RATIO, recLinkInfo.getCompressionRatio());
        }

        List<RECLinkInfoDetail> recLinkInfoDetailList = recLinkInfo.getLinkInfoList();
        _util.checkRequiredParam(PARAM_RECLinkInfoDetail, recLinkInfoDetailList);
        _util.checkNoNullElements(PARAM_RECLinkInfoDetail, recLinkInfoDetailList);

        for (final RECLinkInfoDetail recLinkInfoDetail : recLinkInfoDetailList) {
            validateRECLinkInfoDetail(recLinkInfoDetail, srcUnitType, destUnitType);
        }
    }

    /**
     * Each detail entry names one port pair: the source port is judged by the source storage's
     * unit type and the destination port by the destination's.
     */
    private void validateRECLinkInfoDetail(final RECLinkInfoDetail recLinkInfoDetail, final UnitType srcUnitType,
        final UnitType destUnitType) throws ETLException {
        _util.checkRequiredParam(PARAM_LINKNO, recLinkInfoDetail.getLinkNo());

        PortID srcPortId = recLinkInfoDetail.getSrcPortId();
        _util.checkRequiredParam(PARAM_SRCPORTID, srcPortId);
        validatePortID(srcUnitType, srcPortId, PARAM_SRCPORTID);

        PortID destPortId = recLinkInfoDetail.getDestPortId();
        _util.checkRequiredParam(PARAM_DESTPORTID, destPortId);
        validatePortID(destUnitType, destPortId, PARAM_DESTPORTID);
    }

    /**
     * The rule inverts with the unit type. For ETERNUSDX90 the port ID must report isInvalidCA as
     * true, and for every other unit type it must report false. Either mismatch is an
     * invalid-value error naming the given parameter.
     */
    private void validatePortID(final UnitType unitType, final PortID portId, final String parameterName) throws ETLException {
        if (portId == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(parameterName);
        }
        if (unitType == UnitType.ETERNUSDX90) {
            if (!portId.isInvalidCA()) {
                throw ParameterExceptionCreator.invalidParameterValue(parameterName, portId);
            }
        } else {
            if (portId.isInvalidCA()) {
                throw ParameterExceptionCreator.invalidParameterValue(parameterName, portId);
            }
        }
    }

    /**
     * Only FC_RA and ISCSI_RA are accepted; any other port type is an invalid value for caType.
     */
    private void validateCaType(final PortType caType) throws ETLException {
        // 本メソッド内でRECのPortTypeしか検証しない。
        assert caType != null : "Port Type is null.";
        if (!caType.matches(new PortType[]{PortType.FC_RA, PortType.ISCSI_RA})) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_CATYPE, caType);
        }
    }

    /**
     * If exactly one of user name and password is present, the error names the missing one; both
     * present or both absent pass.
     */
    private void checkRequiredChapInformation(final RECPortInfo recPortInfo) throws ETLException {
        if (recPortInfo.getIscsiUserName() != null && recPortInfo.getIscsiPassword() == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_PASSWORD);
        }
        if (recPortInfo.getIscsiUserName() == null && recPortInfo.getIscsiPassword() != null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_USER);
        }
    }

    /**
     * Null is reported as omitted, and any value other than SWITCHED or DIRECT as invalid.
     */
    private void validatePathType(final RECPathType pathType) throws ETLException {
        if (pathType == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_PATHTYPE);
        }

        if (!pathType.matches(new RECPathType[]{RECPathType.SWITCHED, RECPathType.DIRECT})) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_PATHTYPE, pathType);
        }
    }
}
