/*
 * Variant for isOrcae devices that replaces only the add-time friendly name check. It rejects
 * names already registered on the device and returns the names to be written, lined up with the
 * request order.
 */
package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHost;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

import java.util.ArrayList;
import java.util.List;

public class ISCSIHostUtilForORCAe extends ISCSIHostUtil{
	
	private static final String PARM_NAME = "name";
	
	/**
	 * コンストラクタ
	 * @param devInfo デバイス情報
	 */
	public ISCSIHostUtilForORCAe(DeviceInfo devInfo){
		super(devInfo);
	}	

    /**
     * 登録済みFriendlyNameチェック(add指定)
     * 
     * @param registeredIscsiList 登録済みホスト
     * @return チェック後のFriendlyName
     */
	@Override
	List<String> checkRegisteredNameAtAdd(List<ISCSIHost> iSCSIHosts,List<IscsiHost> registeredIscsiList) throws ETLException{
		List<String> friendlyNames = new ArrayList<String>();
		
		// When no host gives a friendly name, returns an empty list without reading the device.
		if(!isSpecifiedName(iSCSIHosts)){
			return friendlyNames;
		}		
		
		MethodName methodName = new MethodName( getClass(), "checkRegisteredNameAtAdd");
		
		List<String> name = getRegistedName();
		for (ISCSIHost iSCSIHost : iSCSIHosts) {
			// Reads the host's name through getName. A null or empty name adds an empty entry so
			// that positions still match the request, e.g. hosts named a and none give [a, ""],
			// which is the empty-entry convention createFriendlyNameInfoForAdd skips.
			if(null != iSCSIHost.getName() && iSCSIHost.getName().length() != 0){
				// A name already in the registered list fails with CD_4134; duplicates within the
				// request are left to checkDuplicationName.
				if(name.contains(iSCSIHost.getName())){
					throw MsgCode2Exception.toException(methodName, MsgCode.CD_4134, new Object[]{PARM_NAME,iSCSIHost.getName()});
				}
				friendlyNames.add(iSCSIHost.getName());
			}else{
				friendlyNames.add("");
			}
		}
		
		return friendlyNames;
	}
}
