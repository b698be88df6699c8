package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_401F;

import java.net.InetAddress;

/**
 * ORCA機能の401Fコマンドオブジェクト
 * 
 * 
 */
public class Orcaj3CMD_401F extends CMD_401F {

	/**
	 * CMの数
	 */
	private static final int COUNT_CM = 2;
	/**
	 * DIMMの数
	 */
	private static final int COUNT_DIMM = 2;
	/**
	 * SFPの数
	 */
	private static final int COUNT_SFP = 8;
	/**
	 * BBUの数
	 */
	private static final int COUNT_BBU = 0;
	/**
	 * SCUの数
	 */
	private static final int COUNT_SCU = 2;
	/**
	 * Expanderの数
	 */
	private static final int COUNT_EXPANDER = 20;
	/**
	 * PSUの数
	 */
	private static final int COUNT_PSU = 20;
	/**
	 * CMファンの数
	 */
	private static final int COUNT_CM_FANS = 0;
	/**
	 * DEファンの数
	 */
	private static final int COUNT_DE_FANS = 0;
	/**
	 * 拡張シェルフファンの数
	 */
	private static final int COUNT_EXP_FANS = 0;
	/**
	 * ディスクの数
	 */
	private static final int COUNT_DISK = 240;
	/**
	 * DEの数
	 */
	private static final int COUNT_DE = 10;

	/**
	 * コンストラクタ
	 * 
	 * @param machine_name
	 *            引数
	 * @throws ETLException
	 *             InetAddressでキャストしたときの例外
	 * 
	 */
	public Orcaj3CMD_401F(InetAddress machine_name) throws ETLException {
		// Only delegates; the counts below are constants rather than values read from the machine,
		// so the same numbers apply to every device using this class.
		super(machine_name);
	}

	/**
	 * CMの数を返す
	 * 
	 * @return CMの数
	 */
	protected int getCountCMIndividualInfos() {
		return COUNT_CM;
	}

	/**
	 * DIMMの数を返す
	 * 
	 * @return DIMMの数
	 */
	protected int getCountDIMMIndividualInfos() {
		return COUNT_DIMM;
	}

	/**
	 * SFPの数を返す
	 * 
	 * @return SFPの数
	 */
	protected int getCountSFPIndividualInfos() {
		return COUNT_SFP;
	}

	/**
	 * BBUの数を返す
	 * 
	 * @return BBUの数
	 */
	protected int getCountBBUIndividualInfos() {
		// Zero: no BBU entries for this model; the CM, DE and expansion fan counts below are zero
		// as well.
		return COUNT_BBU;
	}

	/**
	 * SCUの数を返す
	 * 
	 * @return SCUの数
	 */
	protected int getCountSCUIndividualInfos() {
		return COUNT_SCU;
	}

	/**
	 *Expanderの数を返す
	 * 
	 * @return Expanderの数
	 */
	protected int getCountExpanderIndividualInfos() {
		// 20 expanders means two per DE for the 10 DEs in COUNT_DE.
		return COUNT_EXPANDER;
	}

	/**
	 * PSUの数を返す
	 * 
	 * @return PSUの数
	 */
	protected int getCountPSUIndividualInfos() {
		// 20 PSUs, again two per DE for 10 DEs.
		return COUNT_PSU;
	}

	/**
	 * CMファンの数を返す
	 * 
	 * @return CMファンの数
	 */
	protected int getCountCMFansIdividualInfos() {
		return COUNT_CM_FANS;
	}

	/**
	 * DEファンの数を返す
	 * 
	 * @return DEファンの数
	 */
	protected int getCountDEFansIndividualInfos() {
		return COUNT_DE_FANS;
	}

	/**
	 * 拡張シェルフファンの数を返す
	 * 
	 * @return 拡張シェルフファンの数
	 */
	protected int getCountExpFansIndividualInfos() {
		return COUNT_EXP_FANS;
	}

	/**
	 * ディスクの数を返す
	 * 
	 * @return ディスクの数
	 */
	protected int getCountDiskInfos() {
		// 240 disks comes from 10 DEs times 24 disks each, matching getNumberOfDiskInfo in
		// Orcaj3CMD_4019; keep these three values in step.
		return COUNT_DISK;
	}

	/**
	 * DEの数を返す
	 * 
	 * @return DEの数
	 */
	protected int getCountDEIndividualInfos() {
		// 10 DEs; this is the multiplier behind the disk, PSU and expander counts above.
		return COUNT_DE;
	}
}
