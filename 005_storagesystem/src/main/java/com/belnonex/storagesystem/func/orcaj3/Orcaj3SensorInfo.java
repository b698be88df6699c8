package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.AbstractSensorInfo;
import com.belnonex.storagesystem.func.CMD_416A;
import com.belnonex.storagesystem.func.CMD_416ADemander;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_416A;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_416ADemander;
import com.belnonex.storagesystem.io.ParameterParser;

/**
 * ORCA j3センサ情報取得クラス
 * 
 */
public class Orcaj3SensorInfo extends AbstractSensorInfo {

	/**
	 * @param pp
	 *            プロパティファイルのデータ
	 * @throws ETLException
	 */
	public Orcaj3SensorInfo(ParameterParser pp) throws ETLException {
		// Only forwards the parameters; the base class keeps them as pp, which getSensorInfo reads
		// for the target address.
		super(pp);
	}

	/* (非 Javadoc)
	 * センサ情報を取得します
	 * 
	 * @return センサ情報
	 * @exception ETLException
	 */
	@Override
	protected CMD_416A.SensorInfo getSensorInfo() throws ETLException {
			
		// A new demander and command are built on every call, so sensor info is fetched again each
		// time and never cached here.
		CMD_416ADemander demander = new Orcaj3CMD_416ADemander();
		demander.setInfoType(-16);
		
		//CMDを生成
		CMD_416A cmd = new Orcaj3CMD_416A(pp.getAddress(), demander);
		
		// send/receive CMD_416A for the machine at the address
		// taken from the parameters.
		cmd.executeCMD();

		// 取得したセンサー情報をゲットする
		CMD_416A.SensorInfo info = cmd.getSensorInfo();

		return info;
		
	}

}
