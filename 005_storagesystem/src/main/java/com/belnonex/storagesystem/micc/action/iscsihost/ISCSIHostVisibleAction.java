package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.AbnormalConnectionException;
import com.belnonex.storagesystem.ConnectionException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.data.FriendlyName;
import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.ISCSI;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHost;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the class that acquires the destination iSCSI information(visible action) list for registration.
 * 
 */
public class ISCSIHostVisibleAction extends BaseUpdateAction implements IISCSIHostVisibleAction {
  
   /**
    * Constructor
    */
  public ISCSIHostVisibleAction() {
    super();
  }
  
  /**
   * Setting of operation object "disk".<br><br> Makes a plural acquisition of Host iSCSI inforamtion whose "iscsi" 
   * presence at the disk is defined as effective.
   * HostISCSI Name that register for CM. (Get and treat as all registering information.)<br><br> 
   * Exception may throw.:<br>
   * <ul>
   * <li>SystemBusyExceptino: Cannot issue Command since other job occurs on the disk. </li>
   * <li>PinnedException: Read result for Host iSCSI Name are not guaranteed since write by use pair management 
   *                       is inhibited.</li>
   * </ul>
   * @throws ETLException fatal errors of all sort.
   * @return List for visible action result of the destination iSCSI information.
   * @throws AbnormalConnectionException occurs when a line error is detected.
   */
  @Override
  public List<ISCSIHost> visible() throws ETLException, AbnormalConnectionException {
    // Generates "ISCSIHostUtil" from "ISCSIHostUtilFactory"
    ISCSIHostUtil iSCSIHostUtil
      = ISCSIHostUtilFactory.getInstance().create(getDeviceInfo());
    
    /* 
     * Checks whether target disk for iSCSIHost Name in ISCSIHostVisibleAction
     * exists in this device.
     * Terminate process if iSCSI is not supported.
     */
    iSCSIHostUtil.checkiSCSIModel();
    
    // Gets the Host iSCSI information that registers.
    List<IscsiHost> hostInfoList = iSCSIHostUtil.getRegisteredISCSIHostInfo();
    
    // Gets All HostResponse name of 1st wrapper Error Disable(255) and 00 to FD.
    List<HostResponseInfo> hostRspNameList = getRegisteredHostResponseName();
    
    // This stays null when Names are unsupported. Line 249 repeats the same check, so the get at
    // line 250 only runs once the list is loaded.
    List<String> friedlyNames = null;
    if (iSCSIHostUtil.isSupportedFriendlyName()) {
      friedlyNames = iSCSIHostUtil.getRegistedName();
    }

    List<ISCSIHost> resultList = new ArrayList<ISCSIHost>();

    // One result is produced per registered host, in the order the device returned them.
    for (IscsiHost host : hostInfoList) {
      ISCSIHost result = new ISCSIHost();
      // Host no
      result.setHostNo(host.getHostNo());
      
      // iSCSI Name info
      ISCSI iscsi = new ISCSI();
      iscsi.setISCSIName(host.getIscsiName());
      iscsi.setIpAddress(host.getIscsiIpAddress());
      result.setISCSI(iscsi);
      
      // Get Form Name.
      FriendlyName name = new FriendlyName();
      name.setAlias(host.getAliasName());
      if (iSCSIHostUtil.isSupportedFriendlyName()) {
        // The Name list is indexed by host number, so position n holds the Name of host n. A host
        // number beyond the list size throws IndexOutOfBoundsException.
        name.setName(friedlyNames.get(host.getHostNo()));
      } else {
        // An empty string, not null, marks a device without Name support.
        name.setName("");
      }

      result.setFriendlyName(name);
      
      // User
      User chapUser = new User();
      chapUser.setUserName(host.getChapUser());
      result.setUser(chapUser);
      
      // HostResponse
      HostResponse hostRsp = new HostResponse();
      int hrNo = host.getIscsiHostResponseNo();
      hostRsp.setHostResponseNo(hrNo);
      // The response list is indexed by response number. hrNo must fall inside it.
      HostResponseInfo hrI = hostRspNameList.get(hrNo);
      // The usable flag, the name and the mode all rest on the same validity test of this entry.
      result.setHostResponseUsable(HostResponseInformation.isValid(hrI));
      hostRsp.setHostResponseName(getHostRspName(hrI));
      hostRsp.setHostSpecificMode(getHostSpeMode(hrI));
      result.setHostResponse(hostRsp);

      resultList.add(result);
    }

    return resultList;
  }
  
  /**
   * Gets Model data that gests preserved All HostResponse name of 1st wrapper Error Disable(255) and 00 to FD.
   * Exception may throw.:<br>
   * <ul>
   * <li>SystemBusyException: Cannot issue Command since other job occurs on the disk. </li>
   * <li>PinnedException: Read result for Host Response No. are not guaranteed since write by use pair management is 
   * inhibited.</li>
   * </ul> 
   * @return model data that includes all of HostResponse name list preserved by 1st wrapper Error Disable
   *         (255)/0x00 to 0xFD.
   * @throws ConnectionException occurs when a line error is detected.
   */
  private List<HostResponseInfo> getRegisteredHostResponseName() throws ConnectionException {
    MethodName method = new MethodName(getClass(), "getRegisteredHostResponseName");
    
    List<HostResponseInfo> result = null;
    DiskInfoAccess da
      = new DiskInfoAccessFactory().create(getDeviceInfo());
    try {
      result = da.readHostResponse().getHostResponseInfoList();
    } catch (NIMException e) {
      // NIM failures are rethrown through Nim2Etl.
      throw Nim2Etl.toETLException(method, e);
    }
    
    return result;
  }
  
  /**
   * Analyze and obtain HostResponse Name of 1st wrapper Error Disable(255), 0x00 to 0xFD.
   * @param rspInfo HostResponse Information
   * @return HostResponseName if it is Valid, "Unknown" if not.
   * @throws ETLException fatal errors of all sort
   */
  private String getHostRspName(HostResponseInfo rspInfo) throws ETLException {
    String rspName = null;
    HostResponseInformation hostRspInfo = HostResponseInformationFactory.getInstance().create(getDeviceInfo());

    // The name is read before the validity test. For an invalid entry it is then replaced by
    // "Unknown".
    rspName = hostRspInfo.getHostResponseName(rspInfo);
    if (HostResponseInformation.isValid(rspInfo) == false) {
      rspName = "Unknown";
    }
    return rspName;
  }

  /**
   * Return HostSpecificMode of 1st wrapper Error Disable(255), 0x00 to 0xFD.
   * @param   rspInfo  HostResponse wrapper Info
   * @return  Return HostSpecific Mode of 1st wrapper Error Disable(255), 0x00 to 0xFD.
   * <ul><li> HostResponse valid -> HostSpecific Mode converted from the HostResponse.
   *       <li>HostResponse invalid -> an invalid HostSpecific Mode. </ul>
   * @throws ETLException fatal errors of all sort
   */
  private HostSpecificMode getHostSpeMode(HostResponseInfo rspInfo) throws ETLException {
    HostSpecificMode mode = null;
    HostResponseInformation hostRspInfo = HostResponseInformationFactory.getInstance().create(getDeviceInfo());
    // Only a valid entry is converted. An invalid one gets an explicit invalid mode instead of
    // null.
    if (HostResponseInformation.isValid(rspInfo)) {
      mode = hostRspInfo.toHostSpecificMode(rspInfo);
    } else {
      mode = HostSpecificMode.createInvalid();
    }
    return mode;
  }
}
