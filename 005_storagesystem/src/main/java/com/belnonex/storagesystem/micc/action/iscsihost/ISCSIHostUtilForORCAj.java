/*
 * Variant for isOrcaj devices that differs from the base only in how registered friendly names are
 * read: it passes 3 to readFriendlyName where the base passes 4. checkRegisteredNameAtSet and both
 * createFriendlyNameInfo methods pick this up through the override.
 */
package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

public class ISCSIHostUtilForORCAj extends ISCSIHostUtil{
	
	/**
	 * コンストラクタ
	 * @param devInfo デバイス情報
	 */
	public ISCSIHostUtilForORCAj(DeviceInfo devInfo){
		super(devInfo);
	}	
	
    /**
     * 登録済みFriendlyName取得
     * @return 登録済みFriendlyName（リスト）
     */
	@Override
	List<String> getRegistedName() throws ETLException{
		MethodName methodName = new MethodName( getClass(), "getRegistedName");

		MachineInfoAccessFactory factory = new MachineInfoAccessFactory();
		MachineInfoAccess machineInfoAccess = factory.create(getDeviceInfo());
		try {	
			// NIMException is converted to an ETLException through Nim2Etl, as in the base
			// version.
			return machineInfoAccess.readFriendlyName(3).getNameAsList();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
	}
}
