package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_4019_Base;

import java.net.InetAddress;

/**
 * ORCAへのコマンドです。
 * 
 */
public class Orcaj3CMD_4019 extends Orcaj3CMD_4019_Base implements Orcaj3CMD_4019Interface {


	/**
	 * コンストラクタ
	 * 
	 * @param machine_name
	 *            引数
	 * @param deInfoIndex
	 *            範囲指定
	 * @param numberOfDeInformation
	 *            叩くDEの数
	 * @throws ETLException
	 *             InetAddressでキャストしたときの例外
	 * 
	 */
	public Orcaj3CMD_4019(InetAddress machine_name, int deInfoIndex,
			int numberOfDeInformation) throws ETLException {
		// deInfoIndex selects the range, where DE_ITEM_ID_ALL (0) means all, and
		// numberOfDeInformation gives how many DEs; both go to the base unchanged.
		super(machine_name, deInfoIndex, numberOfDeInformation);
	}

	/*
	 *   Disk情報の開始位置を返します(index単位)。 SC-5Jの場合，先頭はindex 3から始まります。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4019Interface
	 * #getDiskInfoIndex()
	 */
	public int getDiskInfoIndex(){
		// Disk entries begin at index 3 of the parsed DE data.
		return 3;
	}
	
	/*
	 * PLU-No情報の位置をを返します。 SC-5Jの場合，Index9の位置にあります。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4019Interface
	 * #getPluNoIndex()
	 */
	public int getPluNoIndex(){
		// Positions 9, 11, 12, 13 and 15 are fixed for this model; callers read fields through
		// these getters, so editing one moves every reader of that field.
		return 9;
	}
	
	/*
	 * Motor情報の位置をを返します。 SC-5Jの場合，Index12の位置にあります。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4019Interface
	 * #getMotorIndex()
	 */
	public int getMotorIndex(){
		return 12;
	}
	
	/*
	 * DiskSpeed情報の位置をを返します。 SC-5Jの場合，Index11の位置にあります。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4019Interface
	 * #getDiskSpeedIndex()
	 */
	public int getDiskSpeedIndex(){
		return 11;
	}
	
	/*
	 * WWN情報の位置をを返します。 SC-5Jの場合，Index13の位置にあります。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4019Interface
	 * #getWwnIndex()
	 */
	public int getWwnIndex(){
		return 13;
	}
	
	/*
	 * ProductID情報の位置をを返します。 SC-5Jの場合，Index15の位置にあります。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4019Interface
	 * #getProductIDIndex()
	 */
	public int getProductIDIndex(){
		return 15;
	}
	
	/*
	 * ２４個の情報が取得されます。 SC-5Jの場合，24つの情報が取得されます。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4019Interface
	 * #getNumberOfDiskInfo()
	 */
	public int getNumberOfDiskInfo(){
		// Disk entries per DE; 24 here, which matches 240 disks over 10 DEs in Orcaj3CMD_401F.
		return 24;
	}
}
