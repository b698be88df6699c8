package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.AbnormalConnectionException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.FriendlyName;
import com.belnonex.storagesystem.micc.data.ISCSI;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccess;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.iscsi.data.HostISCSIName;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class represents iSCSI inqury verification action that retrieves the iSCSI name list 
 * of the target port by the device small.<BR><BR>
 * This action has a user behal disposal of iSCSI Target since iSCSI name of destination (=iSCSI name 
 * that stores in the iSCSI Target) not stored in the ETL that is the target for registration 
 * to the device in user management work. <BR>
 * The target of this action is each port targeted for registration. In addition, the action gets destination iSCSI 
 * information that. <BR>
 * 
 */
public class ISCSIHostVisibleRetAction extends BaseUpdateAction implements IISCSIHostVisibleRetAction {

  /** PARM Name : PORT*/
  private static final String PARM_PORT = "port";
  
  /**
   * Public constructor.
   */
  public ISCSIHostVisibleRetAction() {
    super();
  }


  /**
   * Refer to 
   * {@link IISCSIHostVisibleRetAction#visibleRet(com.belnonex.storagesystem.micc.constants.PortID)}.
   * This routine may throw an exception: <br> 
   * <li>CMD error .... A syntax error has occurred. </li>
   * @see com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostVisibleRetAction
   *                        #visibleRet(com.belnonex.storagesystem.micc.constants.PortID)
   */
  @Override
  public List<ISCSIHost> visibleRet(PortID portID) throws AbnormalConnectionException, ETLException {
    // Checks whether iSCSI is supported by this device.
    ISCSIHostUtilFactory.getInstance().create(getDeviceInfo()).checkiSCSIModel();
    
    // Checks whether the destination iSCSI Port is specified.
    checkRequirediPortID(portID);
    
    // checks the destination iSCSI Port mounted to target CA.
    checkLoadedPort(portID);

    // checks Port Type with specified Destination iSCSI Port.
    checkISCSIPort(portID);
    
    // RetrieveiSCSI Name
    //   containes null when the destination Host iSCSI not exists.
    HostISCSIName retriedList = getRegisteredHostISCSIName(portID);
    if (retriedList == null) {
      return new ArrayList<ISCSIHost>();
    }
    
    
    // The two arrays are parallel: aliases[i] belongs to iscsis[i]. Both must hold at least
    // getIscsiNameCount entries.
    String[] iscsis = retriedList.getIscsiName();
    String[] aliases = retriedList.getAliasName();
    List<ISCSIHost> iSCSIHostRetReturn = new ArrayList<ISCSIHost>();

    // The bound is the reported count, not the array length.
    for (int i = 0;  i < retriedList.getIscsiNameCount(); i++) {
      ISCSI iscsi = new ISCSI();
      iscsi.setISCSIName(iscsis[i]);
      // Get Form Name
      FriendlyName name = new FriendlyName();
      name.setAlias(aliases[i]);
      // Register the destination Host iSCSI List of each specified iPort.
      ISCSIHost result = new ISCSIHost();
      result.setISCSI(iscsi);
      result.setFriendlyName(name);
      // Every retrieved host is returned with the visible flag false.
      result.setFlagVisible(false);
      iSCSIHostRetReturn.add(result);
    }
    // Sort of list with character code.
    java.util.Collections.sort(iSCSIHostRetReturn, new DestinationiSCSIComparator());

    // The list is sorted by alias, then by iSCSI name.
    return iSCSIHostRetReturn;
  }

  /**
   * Throws an exception when the specified target iPort is null.<BR><BR>
   * Exception occurs :
   * <ul>
   *   <li>{@link ETLException}: Requested parameter not included.
   * </ul>
   *
   * @param  port    the destination iPort.
   */
  private void checkRequirediPortID(PortID port) throws ETLException {
    // A null port is reported as an omitted required parameter, before any device lookup.
    if (port == null) {
      throw ParameterExceptionCreator.requiredParameterOmitted(PARM_PORT);
    }
  }

  /**
   * Exception throws when the destination iSCSI CA mounted in the device does not mount.<BR><BR>
   * Exceptio occurs :
  * <ul>
   *   <li>{@link ETLException}: MsgCode.CD_4102 The target port does not mount.
   * </ul>
   *
   * @param   portID    temporary port ID of the Port
   *                      where FC information registers.
   */
  private void checkLoadedPort(PortID portID) throws ETLException {
    final MethodName m = new MethodName(getClass(),
        "checkLoadedPort");

    CAInformation ci = CAInformationFactory.getInstance().create(getDeviceInfo());
    PortInfo portInfo = ci.getPortInfo(portID);
    // No port info means the port is not mounted, which gives CD_4102.
    if (portInfo == null) {
      // Notification error (specified port is not equipped)
      throw MsgCode2Exception.toException(m, MsgCode2Exception.MsgCode.CD_4102, portID);
    }
  }

  /**
   * Checks where the Destination Host iSCSI is attach.
   * Throws an exception when the type of destination iSCSI Port does not match.
   * <p>exceptions occur:
   * <ul>
   *   <li>{@link ETLException}: The iSCSI type is not corresponded.
   * </ul>
   *
   * @param   portid   Destination iSCSI port to register Destination Host iSCSI Port.
   */
  private void checkISCSIPort(PortID portid) throws ETLException {
    CAInformation ci = CAInformationFactory.getInstance().create(getDeviceInfo());
    // getPortInfo is dereferenced without a null check. This relies on checkLoadedPort having
    // rejected unmounted ports first, so the calls in visibleRet must keep that order.
    if (ci.getPortInfo(portid).isIscsiPort() == false) {
      // Exchange the error of specified FC port.
      throw MsgCode2Exception.unsupportedPortType(portid);
    }
  }
  
  /**
   * Make API request of NIM, prothread and tellij destination iSCSI name mounted target port to target.
   *
   * @param   portID port to get the destination Host iSCSI wrapper Info.
   * @return it returns Host iSCSI structure that destinations mounted in the specified port. 
   *          Contain the null when Host iSCSI does not exist.
   * @throws  AbnormalConnectionException occurs when a line error is detected.
   * @throws ETLException fatal errors of all sort
   */
  private HostISCSIName getRegisteredHostISCSIName(PortID portID) throws AbnormalConnectionException, ETLException {
    MethodName m = new MethodName(getClass(), "getRegisteredHostISCSIName");
    
    HostISCSIName wrapper = new HostISCSIName();
    CAInformation ci = CAInformationFactory.getInstance().create(getDeviceInfo());
    // The port is addressed by its CA module ID plus the port number on that CA.
    wrapper.setCaModuleId(ci.getModuleID(portID));
    wrapper.setPortNo(ci.getPortNoOnCa(portID));

    IScsiInfoAccess ia = new IScsiInfoAccessFactory().create(getDeviceInfo());

    try {
      return ia.retrieveHostIScsiName(wrapper);
    } catch (NIMException e) {
      throw Nim2Etl.toETLException(m, e);
    }
  }

  /**
   * Host iSCSI comparator class.
   * Sort by form name and Host iSCSI.
   */
  private static class DestinationiSCSIComparator implements Comparator<ISCSIHost>, Serializable {
    /**
     * Serial id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public DestinationiSCSIComparator() {
    }

    /**
     * Compares the name and iSCSI name of object 1 and 2.
     *
     * @param o1 The first type comparison objec
     * @param o2 The second type comparison objec
     * @return A negative number: When o1 is small<br> Zero: When o1 is equal to o2.<br> As positive numbers: When o1 is large.
     * Exception may throw.:<br>
     * <ul>
     * <li>none.</li>
     * </ul> 
     */
    @Override
    public int compare(ISCSIHost o1, ISCSIHost o2) {
      // There is no null check. Every host must carry an ISCSI and a FriendlyName, which
      // visibleRet always sets.
      String iscsi1 = o1.getISCSI().getISCSIName();
      final String nameForm1 = o1.getFriendlyName().getAlias();

      String iscsi2 = o2.getISCSI().getISCSIName();
      final String nameForm2 = o2.getFriendlyName().getAlias();

      int hikaku=0;
      // Alias decides first and the iSCSI name breaks ties. String.compareTo orders by char value,
      // so it is case-sensitive ("Z" sorts before "a"). A null alias or name throws
      // NullPointerException.
      hikaku=nameForm1.compareTo(nameForm2);
      if(hikaku==0){
        hikaku=iscsi1.compareTo(iscsi2);
      }

      return hikaku;
    }
  }
}
