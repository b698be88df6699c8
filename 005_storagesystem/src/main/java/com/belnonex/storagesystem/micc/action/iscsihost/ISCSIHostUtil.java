/*
 * Validates iSCSI host requests against one storage device before they are written. It checks
 * required fields, formats, duplicates within a request, and clashes with what the device already
 * has registered. Device capabilities come from the DeviceInfo held since construction. Registered
 * hosts, friendly names and host response settings are read live from the device through access
 * objects created on each call. Checks that take a registered list expect the kind
 * getRegisteredISCSIHostInfo returns, and each check throws on the first host that fails.
 * Subclasses replace model-specific steps such as reading friendly names or checking them at add
 * time.
 */
package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ConnectionException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.InternetAddressEx;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccess;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHost;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ISCSIHostUtil {

	/**
	 * Parameter names passed to the exception helpers so that error messages identify the
	 * offending field.
	 */
	private static final String PARM_USER = "user";
	private static final String PARM_IPADDR = "ipaddr";
	private static final String PARM_NAME = "name";
	private static final String PARM_PW = "pw";
	private static final String PARM_ALIAS = "alias";
	private static final String PARM_ISCSI = "iscsi";
	private static final String PARM_HOST_NO = "host_no";

	/**
	 * Length bounds handed to checkASCIIStringFormat; the name minimum is reached through
	 * getMinLengthOfName so a subclass can change it.
	 */
	private static final int LENGTH_MIN_NAME = 0;
	private static final int LENGTH_MAX_NAME = 16;
	private static final int LENGTH_MIN_USER = 0;
	private static final int LENGTH_MAX_USER = 255;
	private static final int LENGTH_MIN_PW = 12;
	private static final int LENGTH_MAX_PW = 100;
	
	static final int CMDCODE_WRITE_ISCSIHOST = 0x0000804A;
	static final int CMDCODE_WRITE_FRIENDLYNAME = 0x000081A1;
	/**
	 * Both markers are -1 and mean that no host response number or host number was given in the
	 * request.
	 */
	static final int NOT_HOSTRSP_NO = -1;
	static final int NOT_HOST_NO = -1;
	private static final int NO_LENGTH = 0;
	/**
	 * Host response number substituted by fillWithDefaultHostRspNo when a host gives none.
	 */
	private static final int DEFALT_HOSTRSP_NO = 0;
	static final String UNKNOWN = "Unknown";
	static final String DEFAULT = "Default";
	/**
	 * Text form of the all-zero IPv4 address; the registered-pair duplicate message shows it as
	 * empty text.
	 */
	private static final String EMPTY_ADDRESS = "0.0.0.0";
	/**
	 * Joins an iSCSI name and an address into one comparison key, e.g. iqn.a//10.0.0.1.
	 */
	private static final String ISCSI_DELIMITER = "//";

	/**
	 * Target device of every check and read; subclasses reach it through getDeviceInfo because the
	 * field is private.
	 */
	private DeviceInfo _devInfo;
	
	/**
	 * コンストラクタ
	 * @param devInfo デバイス情報
	 */
	public ISCSIHostUtil(DeviceInfo devInfo){
		_devInfo = devInfo;
	}	
	
	/**
	 * Get DeviceInfo
	 * @return devInfo DeviceInfo
	 */
	public DeviceInfo getDeviceInfo() {
		return _devInfo;
	}
	
    /**
     * i-SCSI 対応確認。
     */
	void checkiSCSIModel()throws ETLException{
		// Rejects any device whose model is not an iSCSI type, reporting the device address and
		// product id.
		if(!_devInfo.getModel().isIScsiType()){
			throw MsgCode2Exception.unsupportedDevice(_devInfo.getAddress(),_devInfo.getProductId());
		}
	}	
	
	/**
     * 指定数の上限チェック
     * @param cas 指定数
     */
	void checkISCSIHostInfoMaxSize(int cas) throws ETLException{
		MethodName methodName = new MethodName( getClass(), "checkISCSIHostInfoMaxSize");
		int wwnMax = _devInfo.getModelSupplementInfo().getSupplementInfo().getWwnMax();
		// The count may equal the model's wwnMax but not exceed it: with wwnMax 4, a count of 4
		// passes and 5 throws CD_4105.
		if(cas > wwnMax){
			throw MsgCode2Exception.toException(methodName, MsgCode.CD_4105);
		}
	}
	
    /**
     * 必須パラメータ確認（i-SCSI）
     * @param iSCSIHosts iSCSIホスト
     */
	void checkRequirediSCSI(List<ISCSIHost> iSCSIHosts) throws ETLException {
		MethodName methodName = new MethodName( getClass(), "checkRequirediSCSI");
		// Evaluated once before the loop because the answer depends only on the device, not on the
		// host.
		boolean isSupportedIPAddressOmitted = this.isSupportedIPAddressOmitted();
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			// Both the iSCSI element and its name are required; if either is missing, the iscsi
			// parameter is reported as omitted.
			if(iSCSIHost.getISCSI()== null){
				throw ParameterExceptionCreator.requiredParameterOmitted(PARM_ISCSI);
			}
			if(iSCSIHost.getISCSI().getISCSIName() == null){
				throw ParameterExceptionCreator.requiredParameterOmitted(PARM_ISCSI);
			}			
			// When the device allows omission, an omitted address is filled in so that later
			// checks see an address object instead of null; otherwise it fails with CD_4156.
			if(iSCSIHost.getISCSI().getIpAddress()==null){
				if(isSupportedIPAddressOmitted){
					try {
						iSCSIHost.getISCSI().setInternetAddressEx(InternetAddressEx.getByName(""));
					} catch (UnknownHostException e) {
						// Rethrown unchecked because the method declares only ETLException.
						throw new IllegalStateException(e);
					} 
				}else{
					throw MsgCode2Exception.toException(methodName, MsgCode.CD_4156, new Object[]{PARM_IPADDR});
				}
			}

		}
	}

	/**
     * ホスト番号が指定されていないことの確認
     */
	void checkSpecifiedHostNo(List<ISCSIHost> iSCSIHosts) throws ETLException{
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			// Any host whose number is not -1 fails with an illegal host_no parameter; the
			// comparison uses NOT_HOSTRSP_NO, which equals NOT_HOST_NO.
			if(iSCSIHost.getHostNo() != NOT_HOSTRSP_NO){
				throw ParameterExceptionCreator.illegalParameterName(PARM_HOST_NO);
			}
		}
		
	}
	
    /**
     * 必須パラメータ確認
     */
	void checkRequirediHostNo(int[] hostNos) throws ETLException{	
	    // A null array and a zero-length array are both treated as omitted host numbers.
	    if(hostNos==null || hostNos.length == NO_LENGTH){
		    throw ParameterExceptionCreator.requiredParameterOmitted(PARM_HOST_NO);
	    }

	}
	
    /**
     * Friendly Nameパラメータが設定されているか確認
     */	
	boolean isSpecifiedName(List<ISCSIHost> iSCSIhosts){
		boolean is = false;
		for (ISCSIHost iSCSIHost : iSCSIhosts) {
			// True as soon as one host has a non-null name; an empty name still counts, but a
			// missing friendly name element does not.
			if(null != iSCSIHost.getFriendlyName()){
				if(null != iSCSIHost.getFriendlyName().getName()){
					is = true;
					break;
				}
			}
		}
		return is;
	}

    /**
     * デバイスがFriendly Nameパラメータに対応しているか確認
     */
	protected void checkSupportedFriendlyName(List<ISCSIHost> iSCSIhosts) throws ETLException{
		// Only requests that give a name are rejected on unsupported devices; requests without
		// names pass on any model.
		if(isSpecifiedName(iSCSIhosts)){
			if(!isSupportedFriendlyName()){
				throw MsgCode2Exception.unusableParameterForThisDevice(PARM_NAME);
			}
		}
	}
	
    /**
     * デバイスがFriendly Nameパラメータに対応しているか確認
     * @return boolean Friendly Nameパラメータに対応しているか
     */
	boolean isSupportedFriendlyName(){
		boolean is = false;
		// isOrcaj3 devices always qualify; isOrcae devices qualify only when their model
		// information reports thin provisioning.
		if(_devInfo.isOrcaj3() || (_devInfo.isOrcae() && _devInfo.getModelInformation().isThinProvisioning())){
			is = true;
		}
		return is;	
	}

    /**
     * デバイスがIPアドレスの省略に対応していない場合、省略されていないか確認
     */
	protected void checkSupportedIPAddressOmitted(List<ISCSIHost> iSCSIhosts) throws ETLException{
		MethodName methodName = new MethodName( getClass(), "checkSupportedIPAddressOmitted");
		boolean is = isSupportedIPAddressOmitted();
		
		// Devices that accept omitted addresses skip the loop entirely.
		if(is){
			return;
		}
		
		for (ISCSIHost iSCSIHost : iSCSIhosts) {
			// A host whose address object exists but reports itself invalid fails with CD_4156;
			// hosts without an iSCSI element or address object are left to other checks.
			if(null != iSCSIHost.getISCSI() 
			&& null != iSCSIHost.getISCSI().getInternetAddressEx()
			&& !iSCSIHost.getISCSI().getInternetAddressEx().isValid()){
				throw MsgCode2Exception.toException(methodName, MsgCode.CD_4156, new Object[]{PARM_IPADDR});
			}
		}
		
	}
	
    /**
     * デバイスがIPアドレスの省略に対応しているか確認
     * @return boolean 対応しているか
     */	
	boolean isSupportedIPAddressOmitted(){
		boolean is = false;
			// Needs an isOrcaj3 or isOrcae model and the iSCSI host address register capability
			// together; every other case returns false.
			if (_devInfo.isOrcaj3() || _devInfo.isOrcae()) {
				if (_devInfo.getModelInformation().isIScsiHostAddressRegister()) {
					is = true;
				}
			}
			
		return is;	
	}
	
    /**
     * 形式エラーのチェック（i-SCSI）
     */
	void checkISCSIName(List<ISCSIHost> iSCSIHosts) throws ETLException {
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			// Hosts without an iSCSI element or name are skipped here; checkRequirediSCSI is the
			// check that reports them.
			if(iSCSIHost.getISCSI() != null && iSCSIHost.getISCSI().getISCSIName() != null){
				String iSCSIName = iSCSIHost.getISCSI().getISCSIName();
				ParameterUtilities.getInstance().checkISCSINameParameterFormat(iSCSIName);
			}
		}
	}
		
    /**
     * 形式エラーのチェック（IP）
     */
	void checkIPAddress(List<ISCSIHost> iSCSIHosts) throws ETLException {
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			// Only hosts with an address that is present and not flagged invalid reach the format
			// check below.
			if(iSCSIHost.getISCSI() != null && iSCSIHost.getISCSI().getIpAddress() != null){
				if(iSCSIHost.getISCSI().getInternetAddressEx()!= null && !iSCSIHost.getISCSI().getInternetAddressEx().isValid()){
					continue;
				} 
			}else{
				continue;
			}
			InetAddress inetAddress = iSCSIHost.getISCSI().getIpAddress();
			// The address must be IPv4 and in class A, B or C; either failure reports the address
			// text as an invalid ipaddr value.
			if(!NetUtil.isIPv4(inetAddress)){
				throw ParameterExceptionCreator.invalidParameterValue(PARM_IPADDR, inetAddress.getHostAddress());
			}else if(!IPAddressUtil.getInstance().isClassABC(inetAddress)){
				throw ParameterExceptionCreator.invalidParameterValue(PARM_IPADDR, inetAddress.getHostAddress());
			}
		}
	}
	
	/**
     * 重複チェック（IP）
     */
	void checkDuplicationIPAddress(List<ISCSIHost> iSCSIHosts) throws ETLException {
		// Compares textual host addresses, so two separate InetAddress objects with the same
		// address count as duplicates.
		Set<String> checkList = new HashSet<String>();
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			if(iSCSIHost.getISCSI() ==  null || iSCSIHost.getISCSI().getIpAddress() == null){
				continue;
			}
			// Address objects flagged invalid are skipped, so several hosts may carry one without
			// tripping the check.
			if(iSCSIHost.getISCSI().getInternetAddressEx()!= null && !iSCSIHost.getISCSI().getInternetAddressEx().isValid()){
					continue;
			} 
			if(checkList.contains(iSCSIHost.getISCSI().getIpAddress().getHostAddress())){
				throw  ParameterExceptionCreator.parameterDuplicated(PARM_IPADDR,iSCSIHost.getISCSI().getIpAddress().getHostAddress());
			}
			checkList.add(iSCSIHost.getISCSI().getIpAddress().getHostAddress());
		}
		
	}
	
	
	/**
     * パラメータのiSCSINameとIPAddressのペアが登録済みのペアと重複が無いかチェック
     * @param registeredIscsiList 登録済みiSCSIリスト
     */
	void checkDuplicationRegisteredISCSIAndIPAddrForSet(List<IscsiHost> iSCSIHosts,List<IscsiHost> registeredIscsiList) throws ETLException {
		
		MethodName methodName = new MethodName( getClass(), "checkDuplicationRegisteredISCSIAndIPAddrForSet");
		String iSCSIName = null;
		String iPAddress = null;
		List<String> iSCSIAndIPList = new ArrayList<String>(); 
		
		// Builds one key per registered host from its iSCSI name and address text; each registered
		// entry needs a non-null address, or getHostAddress throws NullPointerException.
		for (IscsiHost iScsiHost : registeredIscsiList) {
			iSCSIName = iScsiHost.getIscsiName();
			iPAddress = iScsiHost.getIscsiIpAddress().getHostAddress();
			String iSCSIAndIP = iSCSIName + ISCSI_DELIMITER + iPAddress;
			
			iSCSIAndIPList.add(iSCSIAndIP);
		}
		
		// A request host conflicts only when both name and address match a registered pair; the
		// same name with another address passes.
		for (IscsiHost iScsiHost :iSCSIHosts) {
			iSCSIName = iScsiHost.getIscsiName();
			iPAddress = iScsiHost.getIscsiIpAddress().getHostAddress();
			String iSCSIAndIP = iSCSIName + ISCSI_DELIMITER + iPAddress;
			if(iSCSIAndIPList.contains(iSCSIAndIP)){
				// An all-zero address is shown as empty text in the CD_4135 message.
				if(EMPTY_ADDRESS.equals(iPAddress)){
					iPAddress = "";
				}
				throw MsgCode2Exception.toException(methodName, MsgCode.CD_4135, new Object[]{PARM_ISCSI,iScsiHost.getIscsiName(),PARM_IPADDR,iPAddress});
			}
		}
	}
		
    /**
     * 形式チェック（Alias）
     */
	void checkAliasName(List<ISCSIHost> iSCSIHosts) throws ETLException {
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			if(iSCSIHost.getFriendlyName() != null && iSCSIHost.getFriendlyName().getAlias() != null ){
				String aliasName = iSCSIHost.getFriendlyName().getAlias();
				// The alias must be an ASCII string of length 0 to 31.
				ParameterUtilities.getInstance().checkASCIIStringFormat(aliasName, 0, 31, PARM_ALIAS);
			}
		}
	}
	
    /**
     * 重複チェック（Alias）
     */
	void checkDuplicationAliasName(List<ISCSIHost> iSCSIHosts) throws ETLException {
		Set<String> checkAlias = new HashSet<String>();
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			// Missing and empty aliases are skipped, so blank aliases may repeat; the comparison
			// is case-sensitive.
			if(iSCSIHost.getFriendlyName() == null || iSCSIHost.getFriendlyName().getAlias() == null 
			|| iSCSIHost.getFriendlyName().getAlias().equals("")){
				continue;
			}
			if(checkAlias.contains(iSCSIHost.getFriendlyName().getAlias())){
				throw ParameterExceptionCreator.parameterDuplicated(PARM_ALIAS,iSCSIHost.getFriendlyName().getAlias());
			}
			checkAlias.add(iSCSIHost.getFriendlyName().getAlias());
		}
	}
	
    /**
     * 形式チェック（Name）
     */
	void checkName(List<ISCSIHost> iSCSIHosts) throws ETLException {
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			if(iSCSIHost.getFriendlyName() != null && iSCSIHost.getFriendlyName().getName() != null){
				String name = iSCSIHost.getFriendlyName().getName();
				// The minimum comes from getMinLengthOfName so that subclasses can raise it; the
				// maximum is 16.
				ParameterUtilities.getInstance().checkASCIIStringFormat(name, getMinLengthOfName(), LENGTH_MAX_NAME, PARM_NAME);
			}
		}
	}
	
	/**
	 * Hook for the minimum friendly name length used by checkName; the base class returns 0.
	 */
	int getMinLengthOfName(){
		return LENGTH_MIN_NAME;
	}
	
	/**
     * 重複チェック（name）
     */
	void checkDuplicationName(List<ISCSIHost> iSCSIHosts) throws ETLException {
		
		// Returns early when no host gives a friendly name.
		if(!isSpecifiedName(iSCSIHosts)){
			return;
		}		

		Set<String> checkName = new HashSet<String>();
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			// Empty names are skipped like absent ones, so several hosts may leave their name
			// blank.
			if(iSCSIHost.getFriendlyName() == null || iSCSIHost.getFriendlyName().getName() == null 
			|| iSCSIHost.getFriendlyName().getName().equals("")){
				continue;
			}
			if(checkName.contains(iSCSIHost.getFriendlyName().getName())){
				throw ParameterExceptionCreator.parameterDuplicated(PARM_NAME,iSCSIHost.getFriendlyName().getName());
			}
			checkName.add(iSCSIHost.getFriendlyName().getName());
		}
	}
	
    /**
     * ホスト番号重複確認
     */
	void checkDuplicationHostNo(List<ISCSIHost> iSCSIHosts) throws ETLException {

		Set<Integer> checkHostNo = new HashSet<Integer>();
		for (ISCSIHost iSCSIHost : iSCSIHosts) {

			// Every host's number is counted, including -1, so two hosts that both leave the
			// number unset also report host_no as duplicated.
			if(checkHostNo.contains(iSCSIHost.getHostNo())){
				throw ParameterExceptionCreator.parameterDuplicated(PARM_HOST_NO,iSCSIHost.getHostNo());
			}
			checkHostNo.add(iSCSIHost.getHostNo());
		}
		
	}
	
    /**
     * 形式チェック（User,Password）
     */
	void checkUserAndPassword(List<ISCSIHost> iSCSIHosts) throws ETLException {
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			if(iSCSIHost.getUser() != null && iSCSIHost.getUser().getUserName() != null){
				String userName = iSCSIHost.getUser().getUserName();
				// User name length is 0 to 255; password length is 12 to 100.
				ParameterUtilities.getInstance().checkASCIIStringFormat(userName, LENGTH_MIN_USER, LENGTH_MAX_USER, PARM_USER);
			}
			if(iSCSIHost.getUser() != null && iSCSIHost.getUser().getPassword() != null){
				// A password is accepted only with a non-empty user name, and this is checked
				// before the password format.
				if(iSCSIHost.getUser().getUserName() == null || iSCSIHost.getUser().getUserName().equals("")){
					throw ParameterExceptionCreator.requiredParameterOmitted(PARM_USER);
				}
				String password = iSCSIHost.getUser().getPassword();
				ParameterUtilities.getInstance().checkASCIIStringFormat(password, LENGTH_MIN_PW, LENGTH_MAX_PW, PARM_PW);
			}
		}
	}
	
    /**
     * 省略時デフォルト値 0
     * @return マッピングリスト
     */
	List<Integer> fillWithDefaultHostRspNo(List<ISCSIHost> iSCSIHosts){
		// Returns one entry per host in request order: the given number, or 0 when the host
		// response is absent or -1. Example: hosts with 3, none and -1 give [3, 0, 0].
		List<Integer> hostRspNoList = new ArrayList<Integer>();
		for ( ISCSIHost iSCSIHost : iSCSIHosts) {
			if(iSCSIHost.getHostResponse() != null && iSCSIHost.getHostResponse().getHostResponseNo() != NOT_HOSTRSP_NO){
				hostRspNoList.add(iSCSIHost.getHostResponse().getHostResponseNo());
			} else {
				hostRspNoList.add(DEFALT_HOSTRSP_NO);
				continue;
			}
		}
		return hostRspNoList;
	}
	
    /**
     * 登録済みホスト情報取得
     * @return 登録済みiSCSIリスト
     */
	List<IscsiHost> getRegisteredISCSIHostInfo() throws ConnectionException{
		MethodName methodName = new MethodName( getClass(), "getRegisteredISCSIHostInfo");
		// A new access object is created on each call, so every call reads the device again;
		// NIMException is converted through Nim2Etl.
		IScsiInfoAccessFactory factory = new IScsiInfoAccessFactory();
		IScsiInfoAccess iSCSIInfoAccess = factory.create(_devInfo);		
		try {
			return iSCSIInfoAccess.readIScsiHostInfo().getIscsiHostList();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
		
	}	

	
    /**
     * 登録済みIPアドレスチェック
     *
     * @param registeredIscsiList 登録済みiSCSIリスト
     */
	void checkRegisteredIPAddress(List<ISCSIHost> iSCSIHosts,List<IscsiHost> registeredIscsiList) throws ETLException{

		MethodName methodName = new MethodName( getClass(), "checkRegisteredIPAddress");
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			for (IscsiHost registerediSCSIHost : registeredIscsiList) {
				// A registered entry with the same host number is the host being modified, so it
				// is not compared with itself; an unset number (-1) is compared with every entry.
				if(iSCSIHost.getHostNo() != NOT_HOST_NO && iSCSIHost.getHostNo()== registerediSCSIHost.getHostNo()){
					continue;
				}
				if(iSCSIHost.getISCSI() ==  null || iSCSIHost.getISCSI().getIpAddress() == null){
					continue;
				}
				// If the host's address object is flagged invalid, a clash needs both address and
				// iSCSI name to match (CD_4135, which shows the object's host text). Otherwise any
				// registered entry with an equal address fails with CD_4134.
				if(iSCSIHost.getISCSI().getInternetAddressEx()!= null && !iSCSIHost.getISCSI().getInternetAddressEx().isValid()){
					if(iSCSIHost.getISCSI().getIpAddress().equals(registerediSCSIHost.getIscsiIpAddress())
					&& null != iSCSIHost.getISCSI().getISCSIName()
					&& iSCSIHost.getISCSI().getISCSIName().equals(registerediSCSIHost.getIscsiName())
					){
						throw MsgCode2Exception.toException(methodName, MsgCode.CD_4135, 
							new Object[]{PARM_ISCSI,iSCSIHost.getISCSI().getISCSIName(),PARM_IPADDR,iSCSIHost.getISCSI().getInternetAddressEx().getHost()});
					} 
				} else {
					if(iSCSIHost.getISCSI().getIpAddress().equals(registerediSCSIHost.getIscsiIpAddress())){
						throw MsgCode2Exception.toException(methodName, MsgCode.CD_4134, new Object[]{PARM_IPADDR,iSCSIHost.getISCSI().getIpAddress().getHostAddress()});
					}
				}
				
			}
		}
		
	}
	
	/**
     * 登録済みAliasチェック
     * 
     * @param registeredIscsiList 登録済みiSCSIリスト
     */
	void checkRegisteredAlias(List<ISCSIHost> iSCSIHosts,List<IscsiHost> registeredIscsiList) throws ETLException{
		MethodName methodName = new MethodName( getClass(), "checkRegisteredAlias");
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			for (IscsiHost registerediSCSIHost : registeredIscsiList) {
				// Skips the host's own registered entry, as checkRegisteredIPAddress does.
				if(iSCSIHost.getHostNo() != NOT_HOST_NO && iSCSIHost.getHostNo()== registerediSCSIHost.getHostNo()){
					continue;
				}
				if(iSCSIHost.getFriendlyName() ==  null || iSCSIHost.getFriendlyName().getAlias() == null
				|| iSCSIHost.getFriendlyName().getAlias().equals("")){
					continue;
				}
				// An alias equal to another registered host's alias fails with CD_4134; blank
				// aliases were already skipped above.
				if(!iSCSIHost.getFriendlyName().getAlias().equals(registerediSCSIHost.getAliasName())){
					continue;
				}else{
					throw MsgCode2Exception.toException(methodName, MsgCode.CD_4134, new Object[]{PARM_ALIAS,iSCSIHost.getFriendlyName().getAlias()});
				}
			}
		}
	}
	
    /**
     * 登録済みホスト応答番号チェック
     */
	void checkRegisteredHostResNo(List<Integer> hostResNos) throws ETLException{
		MethodName methodName = new MethodName( getClass(), "checkRegisteredHostResNo");
		// Host response information is obtained once and then queried for each number.
		HostResponseInformation hostResInfo=
		HostResponseInformationFactory.getInstance().create(_devInfo); 
		for ( int hostResNo : hostResNos) {
			HostResponseInfo hostResponseInfo = hostResInfo.getHostResponseInfo(hostResNo);
			// Each number must resolve to non-null info that HostResponseInformation.isValid
			// accepts; otherwise CD_4052 reports that number.
			if(hostResponseInfo != null && HostResponseInformation.isValid(hostResponseInfo)){
				continue;			
			}else{
				throw MsgCode2Exception.toException(methodName, MsgCode.CD_4052, new Object[]{hostResNo});	
			}
		}
		
	}
	

    /**
     * 指定可能なホスト番号取得
     * @return 指定可能なホスト番号リスト
     */
	List<Integer> getUseableHostNo(List<IscsiHost> iSCSIHosts){
		// Candidates run from 0 to wwnMax - 1, minus every registered host number. Example: wwnMax
		// 4 with hosts 0 and 2 registered gives [1, 3]; wwnMax 0 gives an empty list.
		int cAs = _devInfo.getModelSupplementInfo().getSupplementInfo().getWwnMax(); 
		List<Integer> registeredHostNo = new ArrayList<Integer>();
		for(IscsiHost registerediSCSIHost : iSCSIHosts){
			registeredHostNo.add(registerediSCSIHost.getHostNo());
		}
		List<Integer> useableHostNo = new ArrayList<Integer>();
		for(int i=0;i<cAs;i++){
			if(!registeredHostNo.contains(i)){
				useableHostNo.add(i);
			}			
		}
		return useableHostNo;
	}
	

    /**
     * 登録済みFriendlyNameチェック(add指定)
     * 
     * @param registeredIscsiList 登録済みiSCSIリスト
     * @return チェック後のFriendlyNameリスト
     */
	List<String> checkRegisteredNameAtAdd(List<ISCSIHost> iSCSIHosts,List<IscsiHost> registeredIscsiList) throws ETLException{
		// The base version performs no check and returns an empty list; ISCSIHostUtilForORCAe
		// overrides it.
		List<String> friendlyNames = new ArrayList<String>();
		return friendlyNames;
	}
	
    /**
     * 登録済みFriendlyNameチェック(set指定)
     */
	void checkRegisteredNameAtSet(List<ISCSIHost> iSCSIHosts) throws ETLException{
		
		if(!isSpecifiedName(iSCSIHosts)){
			return;
		}		

		MethodName methodName = new MethodName( getClass(), "checkRegisteredNameAtSet");
		// The registered list is indexed by host number, so index i is compared with the request's
		// host number to skip that host's own current name.
		List<String> name = getRegistedName();
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			if(null != iSCSIHost.getFriendlyName() && null != iSCSIHost.getFriendlyName().getName()
			&& !iSCSIHost.getFriendlyName().getName().equals("")){
				for(int i=0;i< name.size();i++){
					// A name held by any other slot fails with CD_4134; empty names are not
					// checked.
					if( iSCSIHost.getHostNo() != i && iSCSIHost.getFriendlyName().getName().equals(name.get(i))){
						throw MsgCode2Exception.toException(methodName, MsgCode.CD_4134, new Object[]{PARM_NAME,iSCSIHost.getFriendlyName().getName()});
					}
				}
			}
		}	

	}
	
    /**
     * 登録済みFriendlyName取得
     * @return 登録済みFriendlyName（リスト）
     */
	List<String> getRegistedName() throws ETLException{
		MethodName methodName = new MethodName( getClass(), "getRegistedName");

		MachineInfoAccessFactory factory = new MachineInfoAccessFactory();
		MachineInfoAccess machineInfoAccess = factory.create(_devInfo);
		try {	
			// Read live on each call; ISCSIHostUtilForORCAj overrides this with a different
			// readFriendlyName argument, and the set check and both create methods use whichever
			// version applies.
			return machineInfoAccess.readFriendlyName(4).getNameAsList();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
	}

    /**
     * ホスト番号存在チェック(set/del指定)
     * @param registeredIscsiList 登録済みiSCSIリスト
     */
	void checkRegisteredHostNoList(List<ISCSIHost> iSCSIHosts,List<IscsiHost> registeredIscsiList) throws ETLException{
		MethodName methodName = new MethodName( getClass(), "checkRegisteredHostNoList");
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			boolean isMatch = false;
			for (IscsiHost registerediSCSIHost : registeredIscsiList) {
				// Each requested host number must match some registered host; otherwise CD_4053
				// names the first number that does not.
				if(iSCSIHost.getHostNo()== registerediSCSIHost.getHostNo()){
					isMatch = true;
					break;
				}
			}
			if(!isMatch){
				throw MsgCode2Exception.toException(methodName, MsgCode.CD_4053, new Object[]{iSCSIHost.getHostNo()});
			}
		}
	}
	
    /**
     * ホスト番号存在チェック(set/del指定)
     * @param hostNos ホスト番号配列
     * @param registeredIscsiList 登録済みiSCSIリスト
     */
	void checkRegisteredHostNoArray(int[] hostNos,List<IscsiHost> registeredIscsiList) throws ETLException{
		MethodName methodName = new MethodName( getClass(), "checkRegisteredHostNoArray");
		
		// Same existence rule as checkRegisteredHostNoList, applied to a bare array; a null array
		// throws NullPointerException here.
		for(int i=0; i< hostNos.length; i++){
			boolean isMatch = false;
			for(int j=0; j< registeredIscsiList.size(); j++){
				if(hostNos[i] == registeredIscsiList.get(j).getHostNo()){
					isMatch = true;
					break;
				}
			}
			if(!isMatch){
				throw MsgCode2Exception.toException(methodName, MsgCode.CD_4053,new Object[]{ hostNos[i]});
			}
		}
	}
	
	/**
	 * Overlays requested names onto the registered list: nameList entry i goes to slot hostNos[i],
	 * and empty entries keep the current name. Example: hostNos {2, 5} with names {a, ""} changes
	 * only slot 2. nameList must not be longer than hostNos, and each host number must be a valid
	 * index, or an index exception is thrown.
	 */
	String[] createFriendlyNameInfoForAdd(int[] hostNos,List<String> nameList) throws ETLException {
		List<String> name = getRegistedName();
		
		for(int i=0;i < nameList.size(); i++){
			if(nameList.get(i).length() != 0){
				name.set(hostNos[i], nameList.get(i));
			}
		}
		return name.toArray(new String[0]);
	}
	
	/**
	 * Returns the full registered list with each given host number's slot blanked; a number
	 * outside the list raises an index exception.
	 */
	String[] createFriendlyNameInfoForDel(int[] hostNos) throws ETLException {
		List<String> name = getRegistedName();
		
		for(int hostNo : hostNos){
			name.set(hostNo, "");
		}
		return name.toArray(new String[0]);
	}

}
