package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_4013_Base;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * ORCA機能の4013コマンドオブジェクト.Orcaj3CMD_4013_Baseを継承する.<br>
 * ORCAは一度に複数のDEの構成情報を取得することが可能なため上位クラスと比較し多くの情報を保持する.<br>
 * 基本的に各DEからの情報を保持する<br>
 * 
 */
public class Orcaj3CMD_4013 extends Orcaj3CMD_4013_Base implements
		Orcaj3CMD_4013Interface {

	/**
	 * コンストラクタ デフォルトのコンストラクタ。
	 */
	public Orcaj3CMD_4013() {
		// Takes no address, unlike the other two constructors.
		super();
	}

	/**
	 * コンストラクタ
	 * 
	 * @param machine_name
	 *            対象装置のアドレス
	 * @throws ETLException
	 */
	public Orcaj3CMD_4013(InetAddress machine_name) throws ETLException {
		super(machine_name);
	}
	
	/**
	 * コンストラクタ DEIDを指定できるコンストラクタ
	 * @param machine_name
	 * @param deId
	 * 				対象のDEID
	 * @throws ETLException
	 */
	public Orcaj3CMD_4013(InetAddress machine_name, int deId) throws ETLException {
		// Limits the request to the DE with this ID, whereas the address-only form leaves the DE
		// choice to the base class.
		super(machine_name, deId);
	}

	/*
	 * PLU-No情報のインデックスを返す。 SC-5Jの場合、PLU-No情報のインデックスは1である。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface
	 * #getPluNoIndex()
	 */
	public int getPluNoIndex() {
		// The index getters return fixed positions that callers use to read fields from the DE
		// info entries. Changing a value moves every reader of that field.
		return 1;
	}

	/*
	 * Disk使用情報のインデックスを返す。 SC-5Jの場合、Disk使用情報のインデックスは9である。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface
	 * #getUsageIndex()
	 */
	public int getUsageIndex() {
		return 9;
	}

	/*
	 * RLUN情報のインデックスを返す。 SC-5Jの場合、RLUN情報のインデックスは10である。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface
	 * #getRlunIndex()
	 */
	public int getRlunIndex() {
		return 10;
	}

	/*
	 * 割り当てホットスペア情報のインデックスを返す。
	 * SC-5Jの場合、割り当てホットスペア情報のインデックスは8である。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface
	 * #getDedicatedHotSpareIndex()
	 */
	public int getDedicatedHotSpareIndex() {
		return 8;
	}

	/*
	 * ドライブ種別情報のインデックスを返す。 SC-5Jの場合、ドライブ種別情報のインデックスは3である。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface
	 * #getDiskTypeIndex()
	 */
	public int getDiskTypeIndex() {
		return 3;
	}

	/*
	 * ドライブ状態情報のインデックスを返す。 SC-5Jの場合、ドライブ状態情報のインデックスは4である。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface
	 * #getDiskRawStatusIndex()
	 */
	public int getDiskRawStatusIndex() {
		// Same value 4 as getDePluInfoIndex; changing one of them does not change the other.
		return 4;
	}

	/*
	 * ドライブスロット番号情報のインデックスを返す。 SC-5Jの場合、ドライブスロット番号情報のインデックスは2である。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface
	 * #getDiskSlotNoIndex()
	 */
	public int getDiskSlotNoIndex() {
		return 2;
	}

	/*
	 * Disk Kind情報のインデックスを返す。 SC-5Jの場合、ドライブの種類情報のインデックスは6である。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface
	 * #getDiskKindIndex()
	 */
	public int getDiskKindIndex() {
		return 6;
	}

	/*
	 * DE PLU情報のインデックスを返す。 SC-5Jの場合、DE PLU情報のインデックスは4である。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface
	 * #getDePluInfoIndex()
	 */
	public int getDePluInfoIndex() {
		// Same value 4 as getDiskRawStatusIndex; keep both in mind when editing either.
		return 4;
	}

	/*
	 * Disk Round Status情報のインデックス を返す。
	 * SC-5Jの場合、Disk Round Status情報のインデックスは5である。
	 * 
	 * @see
	 * com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface
	 * #getDiskRoundStatusIndex()
	 */
	public int getDiskRoundStatusIndex() {
		return 5;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Integer getDEID(List deInfoList, Integer pluNo) throws ETLException {
		// The cast assumes callers pass an ArrayList; any other List implementation fails with
		// ClassCastException.
		return Orcaj3CMD_4013_Base.getDEID((ArrayList) deInfoList, pluNo);
	}
}
