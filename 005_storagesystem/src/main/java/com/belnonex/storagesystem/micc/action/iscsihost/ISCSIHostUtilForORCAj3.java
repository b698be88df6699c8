package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHost;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the class that processes of Host iSCSI Name model by ORCA_j3.
 * 
 */
class ISCSIHostUtilForORCAj3 extends ISCSIHostUtil{

  /** PARM NAME */
  private static final String PARM_NAME = "name";
  
  /** DEFAULT Name(=""Name"+Number"". Number increases by one to every Name.) */
  private static final String DEFAULT_NAME = "I";
  
  /** Minimum number of letters of the Name. */
  private static final int LENGTH_MIN_NAME_ORCAJ3 = 1;
  
  /**
   * Constructor
   * @param deviceInfo deviceInfo
   */
  public ISCSIHostUtilForORCAj3(DeviceInfo deviceInfo) {
    super(deviceInfo);
  }
  
  /**
   * This method returns the minimum number of characters in the Name. 
   * @return the minimum number of characters in the Name.
   */
  @Override
  int getMinLengthOfName() {
    return LENGTH_MIN_NAME_ORCAJ3;
  }
  
  /**
   * At least one Name(= form)has been registered in this device. 
   * This method checks whether same name has been arranged in registered Name.
   * @param rest Requested Host iSCSI Name list
   * @param inPractice Registered Host iSCSI Name list
   * @throws ETLException fatal error of all sort
   * <ul>
   *   <li>MsgCode.CD_4134 Same Name has been registered.
   * </ul>
   */
  @Override
  List<String> checkRegisteredNameAtAdd(List<ISCSIHost> rest, List<IscsiHost> inPractice) throws ETLException {
    // The returned list has one entry per requested host, in request order, with every null Name
    // replaced by a default.
    MethodName m = new MethodName(getClass(), "checkRegisteredNameAtAdd");
    List<String> names = getName(rest);
    
    List<String> registedNames = getRegistedName();
    for (int i = 0; i < names.size(); i++) {
      // names.set runs before the next iteration, so a default assigned here is already in
      // formNames when a later null is filled. Two nulls therefore never get the same default.
      if (names.get(i) == null) {
        // Assigns the default Name.
        names.set(i, getDefaultName(names, registedNames));
      } else {
        // Only Names the caller supplied are checked against the device. Defaults cannot collide
        // because getDefaultName excludes registered Names.
        if (registedNames.contains(names.get(i))) {
          throw MsgCode2Exception.toException(m, MsgCode2Exception.MsgCode.CD_4134,
              PARM_NAME, names.get(i));
        }
      }
    }
    return names;
  }
  
  /**
   * Searches for the default Name and returns if it exists.<BR><BR>
   * Exceptions may throw : 
   * <ul>
   *   <li>{@link IllegalStateException}: No suitable default Name was found.
   * </ul>
   * 
   * @param  formNames         the List that specified Default value is not the Name one of Host iSCSI
   * @param  registeredNames   the List of Name that register for device.
   * @return  the default Name in the current Host iSCSI.
   */
  private String getDefaultName(
                        List<String> formNames,
                        List<String> registeredNames) {
    String defaultName = null;

    // getWwnMax is the exclusive upper bound on the number suffix. For example, a value of 4
    // allows only I0 to I3.
    int nameMax = getDeviceInfo().getModelSupplementInfo()
                             .getSupplementInfo().getWwnMax();
    
    // The search starts from suffix 0 on every call, so freed lower suffixes are reused.
    int postfix = 0;
    while (postfix < nameMax) {
      // The candidates are "I" followed by the decimal suffix, for example "I0" and "I1".
      String name = DEFAULT_NAME + postfix;
      // A candidate must be free in both the request and the device.
      if ((false == formNames.contains(name)) && (false == registeredNames.contains(name))) {
        defaultName = name;
        break;
      } else {
        // The counter advances only past names already taken. The next call skips a name
        // assigned here because it is then in formNames.
        postfix++;
      }
    }
    if (defaultName == null) {
      // This is unchecked, not an ETLException, and is thrown once the suffix reaches the bound.
      throw new IllegalStateException("There was not the suitable default name.");
    }

    return defaultName;
  }
  
  /**
   * Return form name on ISCSIHost list.
   * @param drives list with host wwn, formName.
   * @return return form name on ISCSIHost list.
   */
  private List<String> getName(List<ISCSIHost> drives){
    List<String> result = new ArrayList<String>();
    
    for (ISCSIHost drive : drives) {
      // A missing FriendlyName or a missing Name adds a null placeholder. This keeps index i
      // aligned with rest.get(i).
      if ((drive.getFriendlyName() != null) && (drive.getFriendlyName().getName() != null)) {
        result.add(drive.getFriendlyName().getName());
      } else {
        result.add(null);
      }
    }
    return result;
  }

  /**
   * In order to acquire all Name 1st wrapper Info of the target disk 
   * in this device, issues the Stored Info.
   * @return Name list
   * @throws ETLException fatal errors of all sorts
   */
  @Override
  List<String> getRegistedName() throws ETLException {
    MethodName m = new MethodName(getClass(), "getRegistedName");
    List<String> result = null;
    MachineInfoAccess nim
      = new MachineInfoAccessFactory().create(getDeviceInfo());
    try {
      result = nim.readFriendlyName(3).getNameAsList();
    } catch (NIMException e) {
      // NIM failures are rethrown as ETLException.
      throw Nim2Etl.toETLException(m, e);
    }
    return result;
  }
}
