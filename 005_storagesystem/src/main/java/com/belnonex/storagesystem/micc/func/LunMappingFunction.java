package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.LunMapping;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.LunMappingLegacy;

import java.util.List;

/**
 * LUNのマッピング機能仕様のインターフェース
 * 
 *
 */
public interface LunMappingFunction extends Function {
	
	/**
	 * LUNのマッピング作成を行うメソッドです。
	 * 
	 * @param lunMapping LUNのマッピング情報
	 * @exception ETLException
	 */
	void add(LunMapping lunMapping) throws ETLException;

	/**
	 * LUNのマッピング解除を行うメソッドです。
	 * 
	 * @param portName (=deviceNumber)
	 * @exception ETLException
	 */
	void delete(PortID portName) throws ETLException;
	
	/**
	 * LUNのマッピング解除を行うメソッドです。
	 * 
	 * @param portName (=deviceNumber)
	 * @param volumeList
	 * @exception ETLException
	 */
	void deleteMappingVolume(PortID portName, List<PositiveInt> volumeList) throws ETLException;
	
	/**
	 * LUNのマッピング解除を行うメソッドです。
	 * 
	 * @param portName (=deviceNumber)
	 * @param lunsList
	 * @exception ETLException
	 */
	void deleteMappingLun(PortID portName, List<PositiveInt> lunsList) throws ETLException;
	
	/**
	 * LUNのマッピング参照を行うメソッドです。
	 * 
	 * @param portName (=deviceNumber)
	 * @return LUNのマッピング情報を返す。
	 * @exception ETLException
	 */
	LunMapping visibleMapping(PortID portName) throws ETLException;
	
	/**
	 * LUNのマッピング参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param portName (=deviceNumber)
	 * @return LUNのマッピング情報を返す。
	 * @exception ETLException
	 */
	LunMappingLegacy visibleMappingLegacy(PortID portName) throws ETLException;
	

	
	
	
}
