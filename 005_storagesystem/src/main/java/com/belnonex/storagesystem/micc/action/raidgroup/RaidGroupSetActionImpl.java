/*
 * Renames one existing RAID group by rewriting its entry in the device's RLU alias list. set gates
 * on model, validates the name, confirms the RLU exists in a freshly read RLU map, and returns
 * early when the name is unchanged. Otherwise it checks for duplicates and configuration state,
 * writes the list back, and ends with updateConfiguration.
 */
package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.RluAreaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RAID group configuration access class.<br>
 * 
 *
 */
public class RaidGroupSetActionImpl extends BaseUpdateAction implements RaidGroupSetAction {

  private static final String FUNC_NAME = "RaidGroup";

  // Parameter name
  private static final String PARAM_RGNO = "rgno";
  private static final String PARAM_NAME = "name";

  @Override
  public void set(RaidGroup raidGroup) throws ETLException {

    final MethodName methodName = new MethodName(this.getClass(), "set");

    final DeviceInfo deviceInfo = getDeviceInfo();
    // Orcae models also need thin provisioning, Orcaj3 passes straight through, and every other
    // model is refused.
    if (deviceInfo.isOrcae()) {
      checkTppSupport(deviceInfo);
    } else if (!deviceInfo.isOrcaj3()) {
      throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    DiskInfoAccess access = new DiskInfoAccessFactory().create(deviceInfo);


    // Parameter check.
    checkParameters(raidGroup, deviceInfo);

    Map<Integer, RluAreaInfo> rluAreaInfoMap;
    try {
      RluMap rluMap = new RluMap();
      // The request is sent with an RLU count of zero; the returned map is keyed by RLU number,
      // since checkRluExist looks it up with rgNo.intValue().
      rluMap.setRluCount(0);
      rluAreaInfoMap = access.readRluMap(rluMap).getRluAreaInfoMap();
    } catch (NIMException e) {
      throw Nim2Etl.toETLException(methodName, e);
    }

    PositiveInt rgNo = raidGroup.getNo();

    // Exists check.
    checkRluExist(rluAreaInfoMap, rgNo);

    AliasInformation aliasInfo = new AliasInformation(deviceInfo);

    List<String> rluNameList = aliasInfo.getRLUAliasList();

    String name = raidGroup.getName();
    // The group number doubles as the index into the alias list, and an identical name returns
    // before any configuration step runs.
    if (name.equals(rluNameList.get(rgNo.intValue()))) {
      return;
    }

    // Duplicate check.
    List<String> nameList = new ArrayList<String>();
    List<PositiveInt> indexList = new ArrayList<PositiveInt>();

    nameList.add(name);
    indexList.add(rgNo);

    // The single new name and its index are checked against the current alias list before anything
    // is written.
    aliasInfo.checkDuplicationAlias(PARAM_NAME, rluNameList, nameList, indexList);

    checkConfigurationChange();

    // Set RLU name.
    rluNameList.set(rgNo.intValue(), name);
    aliasInfo.updateRLUAlias(rluNameList);

    checkProgress(33185);

    updateConfiguration();
  }

  private void checkTppSupport(DeviceInfo deviceInfo) throws ETLException {

    // The model information's thin provisioning flag decides whether an Orcae device may rename
    // groups.
    if (!deviceInfo.getModelInformation().isThinProvisioning())
      throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }

  private void checkParameters(RaidGroup raidGroup, DeviceInfo deviceInfo) throws ETLException {

    ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

    String name = raidGroup.getName();

    parameterUtilities.checkRequiredParam(PARAM_RGNO, raidGroup.getNo());
    parameterUtilities.checkRequiredParam(PARAM_NAME, name);


    // Null was already rejected above, so only length and characters remain. Orcae accepts 0 to 16
    // printable ASCII characters, while Orcaj3 needs 1 to 16, so an empty name passes on Orcae but
    // raises an invalid-parameter error on Orcaj3.
    int minLen = 1;
    if (deviceInfo.isOrcae()) {
      minLen = 0;
    }
    if (!parameterUtilities.isPrintableAsciiString(name, minLen, 16)) {
      throw ParameterExceptionCreator.invalidParameterValue(PARAM_NAME, name);
    }
  }

  private void checkRluExist(Map<Integer, RluAreaInfo> rluAreaInfoMap, PositiveInt rgNo)
      throws ETLException {

    final MethodName methodName = new MethodName(this.getClass(), "checkRluExist");

    // An rgNo missing from the map raises message CD_4018 carrying the number, before any alias is
    // read.
    if (!rluAreaInfoMap.containsKey(rgNo.intValue())) {
      // RAID group not found
      throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4018,
          new Object[] {rgNo});
    }
  }
}
