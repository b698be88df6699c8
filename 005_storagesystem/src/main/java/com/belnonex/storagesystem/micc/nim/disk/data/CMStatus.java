package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * CM状態クラス。
 */
public class CMStatus {

	/** CM-ITEM ID */
	private int _cmItemID = 0;

	/** CM Intg status */
	private int _cmIntegStatus = 0;

	/** Board Intg status */
	private int _boardIntegStatus = 0;

	/** CPU_0 Raw status */
	private int _cpuRawStatus0 = 0;

	/** CPU_0 Round status */
	private int _cpuRoundStatus0 = 0;

	/** CPU_0 Factor */
	private int _wtFactor = 0;

	/** CPU_1 Raw status */
	private int _cpuRawStatus1 = 0;

	/** CPU_1 Round status */
	private int _cpuRoundStatus1 = 0;

	/** CM SAS port0 Raw status */
	private int _cmSASPort0RawStatus = 0;

	/** CM SAS port0 Round status */
	private int _cmSASPort0RoundStatus = 0;

	/** CM SAS port0 Factor */
	private int _cmSASPort0Factor = 0;

	/** CM SAS port1 Raw status */
	private int _cmSASPort1RawStatus = 0;

	/** CM SAS port1 Round status */
	private int _cmSASPort1RoundStatus = 0;

	/** CM SAS port1 Factor */
	private int _cmSASPort1Factor = 0;

	/** BE Expander port Raw status */
	private int _beExpanderPortRawStatus = 0;

	/** BE Expander port Round status */
	private int _beExpanderPortRoundStatus = 0;

	/** CM DI port0 Raw status */
	private int _cmDIPort0RawStatus = 0;

	/** CM DI port0 Round status */
	private int _cmDIPort0RoundStatus = 0;

	/** CM DI port0 Factor */
	private int _cmDIPort0Factor = 0;

	/** CM DI port1 Raw status */
	private int _cmDIPort1RawStatus = 0;

	/** CM DI port1 Round status */
	private int _cmDIPort1RoundStatus = 0;

	/** CM DI port1 Factor */
	private int _cmDIPort1Factor = 0;

	/** FE Expander Raw status */
	private int _feExpanderRawStatus = 0;

	/** FE Expander Round status */
	private int _feExpanderRoundStatus = 0;

	/** Flash Memory Raw status */
	private int _flashMemoryRawStatus = 0;

	/** Flash Memory Round status */
	private int _flashMemoryRoundStatus = 0;

	/** Nand Controller Raw status */
	private int _nandControllerRawStatus = 0;

	/** Nand Controller Round status */
	private int _nandControllerRoundStatus = 0;

	/** CA 0 Raw status */
	private int _ca0RawStatus = 0;

	/** CA 0 Round status */
	private int _ca0RoundStatus = 0;

	/** CA 1 Raw status */
	private int _ca1RawStatus = 0;

	/** CA 1 Round status */
	private int _ca1RoundStatus = 0;

	/** CA 0 port 0 Raw status */
	private int _ca0Port0RawStatus = 0;

	/** CA 0 port 0 Round status */
	private int _ca0Port0RoundStatus = 0;

	/** CA 0 port 1 Raw status */
	private int _ca0Port1RawStatus = 0;

	/** CA 0 port 1 Round status */
	private int _ca0Port1RoundStatus = 0;

	/** CA 1 port 0 Raw status */
	private int _ca1Port0RawStatus = 0;

	/** CA 1 port 0 Round status */
	private int _ca1Port0RoundStatus = 0;

	/** CA 1 port 1 Raw status */
	private int _ca1Port1RawStatus = 0;

	/** CA 1 port 1 Round status */
	private int _ca1Port1RoundStatus = 0;

	/** MMC Raw status */
	private int _mmcRawStatus = 0;

	/** MMC Round status */
	private int _mmcRoundStatus = 0;

	/** Mantaray NP port Raw status0 */
	private int _mantarayNPRawStatus0 = 0;

	/** Mantaray NP port Round status0 */
	private int _mantarayNPRoundStatus0 = 0;

	/** Mantaray NP port Raw status1 */
	private int _mantarayNPRawStatus1 = 0;

	/** Mantaray NP port Round status1 */
	private int _mantarayNPRoundStatus1 = 0;

	/** Mantaray SP port Raw status0 */
	private int _mantaraySPRawStatus0 = 0;

	/** Mantaray SP port Round status0 */
	private int _mantaraySPRoundStatus0 = 0;

	/** Mantaray SP port Raw status1 */
	private int _mantaraySPRawStatus1 = 0;

	/** Mantaray SP port Round status1 */
	private int _mantaraySPRoundStatus1 = 0;

	/** DI port Raw status array */
	private int[] _diPortRawStatus = new int[8];

	/** DI port Round status array */
	private int[] _diPortRoundStatus = new int[8];

	/**
	 * CM-ITEM IDを取得する。
	 * @return CM-ITEM IDを取得する
	 */
	public int getCmItemID() {
		// Every field here starts at 0 and no setter checks its argument, so a 0 read back cannot
		// tell an unset status from one reported as 0.
		return _cmItemID;
	}

	/**
	 * CM-ITEM IDを設定する。
	 * @param cmItemID CM-ITEM ID
	 */
	public void setCmItemID(int cmItemID) {
		// Stored as given; the ID is not checked against any range in this class.
		_cmItemID = cmItemID;
	}

	/**
	 * CM Intg statusを取得する。
	 * @return CM Intg statusを取得する
	 */
	public int getCmIntegStatus() {
		return _cmIntegStatus;
	}

	/**
	 * CM Intg statusを設定する。
	 * @param cmIntegStatus cmIntegStatus
	 */
	public void setCmIntegStatus(int cmIntegStatus) {
		_cmIntegStatus = cmIntegStatus;
	}

	/**
	 * Board Intg statusを取得する。
	 * @return Board Intg statusを取得する
	 */
	public int getBoardIntegStatus() {
		return _boardIntegStatus;
	}

	/**
	 * Board Intg statusを設定する。
	 * @param boardIntegStatus Board Intg status
	 */
	public void setBoardIntegStatus(int boardIntegStatus) {
		_boardIntegStatus = boardIntegStatus;
	}

	/**
	 * CPU_0 Raw statusを取得する。
	 * @return CPU_0 Raw statusを取得する
	 */
	public int getCpuRawStatus0() {
		return _cpuRawStatus0;
	}

	/**
	 * CPU_0 Raw statusを設定する。
	 * @param cpuRawStatus0 CPU_0 Raw status
	 */
	public void setCpuRawStatus0(int cpuRawStatus0) {
		// Raw and round values are held in separate fields and nothing here derives one from the
		// other, so setting the raw status leaves the round status as it was.
		_cpuRawStatus0 = cpuRawStatus0;
	}

	/**
	 * CPU_0 Round statusを取得する。
	 * @return CPU_0 Round statusを取得する
	 */
	public int getCpuRoundStatus0() {
		return _cpuRoundStatus0;
	}

	/**
	 * CPU_0 Round statusを設定する。
	 * @param cpuRoundStatus0 CPU_0 Round status
	 */
	public void setCpuRoundStatus0(int cpuRoundStatus0) {
		_cpuRoundStatus0 = cpuRoundStatus0;
	}

	/**
	 * CPU_0 Factorを取得する。
	 * @return CPU_0 Factorを取得する
	 */
	public int getWtFactor() {
		// The getter and field are named wtFactor, and toString writes it under the key
		// "WtFactor"; it is the only factor among the CPU fields, as there is no CPU_1 factor.
		return _wtFactor;
	}

	/**
	 * CPU_0 Factorを設定する。
	 * @param wtFactor CPU_0 Factor
	 */
	public void setWtFactor(int wtFactor) {
		_wtFactor = wtFactor;
	}

	/**
	 * CPU_1 Raw statusを取得する。
	 * @return CPU_1 Raw statusを取得する
	 */
	public int getCpuRawStatus1() {
		return _cpuRawStatus1;
	}

	/**
	 * CPU_1 Raw statusを設定する。
	 * @param cpuRawStatus1 CPU_1 Raw status
	 */
	public void setCpuRawStatus1(int cpuRawStatus1) {
		_cpuRawStatus1 = cpuRawStatus1;
	}

	/**
	 * CPU_1 Round statusを取得する。
	 * @return CPU_1 Round statusを取得する
	 */
	public int getCpuRoundStatus1() {
		return _cpuRoundStatus1;
	}

	/**
	 * CPU_1 Round statusを設定する。
	 * @param cpuRoundStatus1 CPU_1 Round status
	 */
	public void setCpuRoundStatus1(int cpuRoundStatus1) {
		_cpuRoundStatus1 = cpuRoundStatus1;
	}

	/**
	 * CM SAS port0 Raw statusを取得する。
	 * @return CM SAS port0 Raw statusを取得する
	 */
	public int getCmSASPort0RawStatus() {
		return _cmSASPort0RawStatus;
	}

	/**
	 * CM SAS port0 Raw statusを設定する。
	 * @param cmSASPort0RawStatus CM SAS port0 Raw status
	 */
	public void setCmSASPort0RawStatus(int cmSASPort0RawStatus) {
		// Each SAS port carries three independent values (raw, round and factor); setting one
		// never touches the other two.
		_cmSASPort0RawStatus = cmSASPort0RawStatus;
	}

	/**
	 * CM SAS port0 Round statusを取得する。
	 * @return CM SAS port0 Round statusを取得する
	 */
	public int getCmSASPort0RoundStatus() {
		return _cmSASPort0RoundStatus;
	}

	/**
	 * CM SAS port0 Round statusを設定する。
	 * @param cmSASPort0RoundStatus CM SAS port0 Round status
	 */
	public void setCmSASPort0RoundStatus(int cmSASPort0RoundStatus) {
		_cmSASPort0RoundStatus = cmSASPort0RoundStatus;
	}

	/**
	 * CM SAS port0 Factorを取得する。
	 * @return CM SAS port0 Factorを取得する
	 */
	public int getCmSASPort0Factor() {
		return _cmSASPort0Factor;
	}

	/**
	 * CM SAS port0 Factorを設定する。
	 * @param cmSASPort0Factor CM SAS port0 Factor
	 */
	public void setCmSASPort0Factor(int cmSASPort0Factor) {
		_cmSASPort0Factor = cmSASPort0Factor;
	}

	/**
	 * CM SAS port1 Raw statusを取得する。
	 * @return CM SAS port1 Raw statusを取得する
	 */
	public int getCmSASPort1RawStatus() {
		return _cmSASPort1RawStatus;
	}

	/**
	 * CM SAS port1 Raw statusを設定する。
	 * @param cmSASPort1RawStatus CM SAS port1 Raw status
	 */
	public void setCmSASPort1RawStatus(int cmSASPort1RawStatus) {
		_cmSASPort1RawStatus = cmSASPort1RawStatus;
	}

	/**
	 * CM SAS port1 Round statusを取得する。
	 * @return CM SAS port1 Round statusを取得する
	 */
	public int getCmSASPort1RoundStatus() {
		return _cmSASPort1RoundStatus;
	}

	/**
	 * CM SAS port1 Round statusを設定する。
	 * @param cmSASPort1RoundStatus CM SAS port1 Round status
	 */
	public void setCmSASPort1RoundStatus(int cmSASPort1RoundStatus) {
		_cmSASPort1RoundStatus = cmSASPort1RoundStatus;
	}

	/**
	 * CM SAS port1 Factorを取得する。
	 * @return CM SAS port1 Factorを取得する
	 */
	public int getCmSASPort1Factor() {
		return _cmSASPort1Factor;
	}

	/**
	 * CM SAS port1 Factorを設定する。
	 * @param cmSASPort1Factor CM SAS port1 Factor
	 */
	public void setCmSASPort1Factor(int cmSASPort1Factor) {
		_cmSASPort1Factor = cmSASPort1Factor;
	}

	/**
	 * BE Expander port Raw statusを取得する。
	 * @return BE Expander port Raw statusを取得する
	 */
	public int getBeExpanderPortRawStatus() {
		// The BE expander port has a single raw and round pair with no port index, unlike the SAS
		// and DI ports.
		return _beExpanderPortRawStatus;
	}

	/**
	 * BE Expander port Raw statusを設定する。
	 * @param beExpanderPortRawStatus BE Expander port Raw status
	 */
	public void setBeExpanderPortRawStatus(int beExpanderPortRawStatus) {
		_beExpanderPortRawStatus = beExpanderPortRawStatus;
	}

	/**
	 * BE Expander port Round statusを取得する。
	 * @return BE Expander port Round statusを取得する
	 */
	public int getBeExpanderPortRoundStatus() {
		return _beExpanderPortRoundStatus;
	}

	/**
	 * BE Expander port Round statusを設定する。
	 * @param beExpanderPortRoundStatus BE Expander port Round status
	 */
	public void setBeExpanderPortRoundStatus(int beExpanderPortRoundStatus) {
		_beExpanderPortRoundStatus = beExpanderPortRoundStatus;
	}

	/**
	 * CM DI port0 Raw statusを取得する。
	 * @return CM DI port0 Raw statusを取得する
	 */
	public int getCmDIPort0RawStatus() {
		return _cmDIPort0RawStatus;
	}

	/**
	 * CM DI port0 Raw statusを設定する。
	 * @param cmDIPort0RawStatus CM DI port0 Raw status
	 */
	public void setCmDIPort0RawStatus(int cmDIPort0RawStatus) {
		// These per-port DI fields are separate from the eight-entry DI port arrays below; nothing
		// here copies values between the two.
		_cmDIPort0RawStatus = cmDIPort0RawStatus;
	}

	/**
	 * CM DI port0 Round statusを取得する。
	 * @return CM DI port0 Round statusを取得する
	 */
	public int getCmDIPort0RoundStatus() {
		return _cmDIPort0RoundStatus;
	}

	/**
	 * CM DI port0 Round statusを設定する。
	 * @param cmDIPort0RoundStatus CM DI port0 Round status
	 */
	public void setCmDIPort0RoundStatus(int cmDIPort0RoundStatus) {
		_cmDIPort0RoundStatus = cmDIPort0RoundStatus;
	}

	/**
	 * CM DI port0 Factorを取得する。
	 * @return CM DI port0 Factorを取得する
	 */
	public int getCmDIPort0Factor() {
		return _cmDIPort0Factor;
	}

	/**
	 * CM DI port0 Factorを設定する。
	 * @param cmDIPort0Factor CM DI port0 Factor
	 */
	public void setCmDIPort0Factor(int cmDIPort0Factor) {
		_cmDIPort0Factor = cmDIPort0Factor;
	}

	/**
	 * CM DI port1 Raw statusを取得する。
	 * @return CM DI port1 Raw statusを取得する
	 */
	public int getCmDIPort1RawStatus() {
		return _cmDIPort1RawStatus;
	}

	/**
	 * CM DI port1 Raw statusを設定する。
	 * @param cmDIPort1RawStatus CM DI port1 Raw status
	 */
	public void setCmDIPort1RawStatus(int cmDIPort1RawStatus) {
		_cmDIPort1RawStatus = cmDIPort1RawStatus;
	}

	/**
	 * CM DI port1 Round statusを取得する。
	 * @return CM DI port1 Round statusを取得する
	 */
	public int getCmDIPort1RoundStatus() {
		return _cmDIPort1RoundStatus;
	}

	/**
	 * CM DI port1 Round statusを設定する。
	 * @param cmDIPort1RoundStatus CM DI port1 Round status
	 */
	public void setCmDIPort1RoundStatus(int cmDIPort1RoundStatus) {
		_cmDIPort1RoundStatus = cmDIPort1RoundStatus;
	}

	/**
	 * CM DI port1 Factorを取得する。
	 * @return CM DI port1 Factorを取得する
	 */
	public int getCmDIPort1Factor() {
		return _cmDIPort1Factor;
	}

	/**
	 * CM DI port1 Factorを設定する。
	 * @param cmDIPort1Factor CM DI port1 Factor
	 */
	public void setCmDIPort1Factor(int cmDIPort1Factor) {
		_cmDIPort1Factor = cmDIPort1Factor;
	}

	/**
	 * FE Expander Raw statusを取得する。
	 * @return FE Expander Raw statusを取得する
	 */
	public int getFeExpanderRawStatus() {
		return _feExpanderRawStatus;
	}

	/**
	 * FE Expander Raw statusを設定する。
	 * @param feExpanderRawStatus FE Expander Raw status
	 */
	public void setFeExpanderRawStatus(int feExpanderRawStatus) {
		_feExpanderRawStatus = feExpanderRawStatus;
	}

	/**
	 * FE Expander Round statusを取得する。
	 * @return FE Expander Round statusを取得する
	 */
	public int getFeExpanderRoundStatus() {
		return _feExpanderRoundStatus;
	}

	/**
	 * FE Expander Round statusを設定する。
	 * @param feExpanderRoundStatus FE Expander Round status
	 */
	public void setFeExpanderRoundStatus(int feExpanderRoundStatus) {
		_feExpanderRoundStatus = feExpanderRoundStatus;
	}

	/**
	 * Flash Memory Raw statusを取得する。
	 * @return Flash Memory Raw statusを取得する
	 */
	public int getFlashMemoryRawStatus() {
		return _flashMemoryRawStatus;
	}

	/**
	 * Flash Memory Raw statusを設定する。
	 * @param flashMemoryRawStatus Flash Memory Raw status
	 */
	public void setFlashMemoryRawStatus(int flashMemoryRawStatus) {
		_flashMemoryRawStatus = flashMemoryRawStatus;
	}

	/**
	 * Flash Memory Round statusを取得する。
	 * @return Flash Memory Round statusを取得する
	 */
	public int getFlashMemoryRoundStatus() {
		return _flashMemoryRoundStatus;
	}

	/**
	 * Flash Memory Round statusを設定する。
	 * @param flashMemoryRoundStatus Flash Memory Round status
	 */
	public void setFlashMemoryRoundStatus(int flashMemoryRoundStatus) {
		_flashMemoryRoundStatus = flashMemoryRoundStatus;
	}

	/**
	 * Nand Controller Raw statusを取得する。
	 * @return Nand Controller Raw statusを取得する
	 */
	public int getNandControllerRawStatus() {
		return _nandControllerRawStatus;
	}

	/**
	 * Nand Controller Raw statusを設定する。
	 * @param nandControllerRawStatus Nand Controller Raw status
	 */
	public void setNandControllerRawStatus(int nandControllerRawStatus) {
		_nandControllerRawStatus = nandControllerRawStatus;
	}

	/**
	 * Nand Controller Round statusを取得する。
	 * @return Nand Controller Round statusを取得する
	 */
	public int getNandControllerRoundStatus() {
		return _nandControllerRoundStatus;
	}

	/**
	 * Nand Controller Round statusを設定する。
	 * @param nandControllerRoundStatus Nand Controller Round status
	 */
	public void setNandControllerRoundStatus(int nandControllerRoundStatus) {
		_nandControllerRoundStatus = nandControllerRoundStatus;
	}

	/**
	 * CA 0 Raw statusを取得する。
	 * @return CA 0 Raw statusを取得する
	 */
	public int getCa0RawStatus() {
		return _ca0RawStatus;
	}

	/**
	 * CA 0 Raw statusを設定する。
	 * @param ca0RawStatus CA 0 Raw status
	 */
	public void setCa0RawStatus(int ca0RawStatus) {
		_ca0RawStatus = ca0RawStatus;
	}

	/**
	 * CA 0 Round statusを取得する。
	 * @return CA 0 Round statusを取得する
	 */
	public int getCa0RoundStatus() {
		return _ca0RoundStatus;
	}

	/**
	 * CA 0 Round statusを設定する。
	 * @param ca0RoundStatus CA 0 Round status
	 */
	public void setCa0RoundStatus(int ca0RoundStatus) {
		_ca0RoundStatus = ca0RoundStatus;
	}

	/**
	 * CA 1 Raw statusを取得する。
	 * @return CA 1 Raw statusを取得する
	 */
	public int getCa1RawStatus() {
		return _ca1RawStatus;
	}

	/**
	 * CA 1 Raw statusを設定する。
	 * @param ca1RawStatus CA 1 Raw status
	 */
	public void setCa1RawStatus(int ca1RawStatus) {
		_ca1RawStatus = ca1RawStatus;
	}

	/**
	 * CA 1 Round statusを取得する。
	 * @return CA 1 Round statusを取得する
	 */
	public int getCa1RoundStatus() {
		return _ca1RoundStatus;
	}

	/**
	 * CA 1 Round statusを設定する。
	 * @param ca1RoundStatus CA 1 Round status
	 */
	public void setCa1RoundStatus(int ca1RoundStatus) {
		_ca1RoundStatus = ca1RoundStatus;
	}

	/**
	 * CA 0 port 0 Raw statusを取得する。
	 * @return CA 0 port 0 Raw statusを取得する
	 */
	public int getCa0Port0RawStatus() {
		return _ca0Port0RawStatus;
	}

	/**
	 * CA 0 port 0 Raw statusを設定する。
	 * @param ca0Port0RawStatus CA 0 port 0 Raw status
	 */
	public void setCa0Port0RawStatus(int ca0Port0RawStatus) {
		_ca0Port0RawStatus = ca0Port0RawStatus;
	}

	/**
	 * CA 0 port 0 Round statusを取得する。
	 * @return CA 0 port 0 Round statusを取得する
	 */
	public int getCa0Port0RoundStatus() {
		return _ca0Port0RoundStatus;
	}

	/**
	 * CA 0 port 0 Round statusを設定する。
	 * @param ca0Port0RoundStatus CA 0 port 0 Round status
	 */
	public void setCa0Port0RoundStatus(int ca0Port0RoundStatus) {
		_ca0Port0RoundStatus = ca0Port0RoundStatus;
	}

	/**
	 * CA 0 port 1 Raw statusを取得する。
	 * @return CA 0 port 1 Raw statusを取得する
	 */
	public int getCa0Port1RawStatus() {
		return _ca0Port1RawStatus;
	}

	/**
	 * CA 0 port 1 Raw statusを設定する。
	 * @param ca0Port1RawStatus CA 0 port 1 Raw status
	 */
	public void setCa0Port1RawStatus(int ca0Port1RawStatus) {
		_ca0Port1RawStatus = ca0Port1RawStatus;
	}

	/**
	 * CA 0 port 1 Round statusを取得する。
	 * @return CA 0 port 1 Round statusを取得する
	 */
	public int getCa0Port1RoundStatus() {
		return _ca0Port1RoundStatus;
	}

	/**
	 * CA 0 port 1 Round statusを設定する。
	 * @param ca0Port1RoundStatus CA 0 port 1 Round status
	 */
	public void setCa0Port1RoundStatus(int ca0Port1RoundStatus) {
		_ca0Port1RoundStatus = ca0Port1RoundStatus;
	}

	/**
	 * CA 1 port 0 Raw statusを取得する。
	 * @return CA 1 port 0 Raw statusを取得する
	 */
	public int getCa1Port0RawStatus() {
		return _ca1Port0RawStatus;
	}

	/**
	 * CA 1 port 0 Raw statusを設定する。
	 * @param ca1Port0RawStatus CA 1 port 0 Raw status
	 */
	public void setCa1Port0RawStatus(int ca1Port0RawStatus) {
		_ca1Port0RawStatus = ca1Port0RawStatus;
	}

	/**
	 * CA 1 port 0 Round statusを取得する。
	 * @return CA 1 port 0 Round statusを取得する
	 */
	public int getCa1Port0RoundStatus() {
		return _ca1Port0RoundStatus;
	}

	/**
	 * CA 1 port 0 Round statusを設定する。
	 * @param ca1Port0RoundStatus CA 1 port 0 Round status
	 */
	public void setCa1Port0RoundStatus(int ca1Port0RoundStatus) {
		_ca1Port0RoundStatus = ca1Port0RoundStatus;
	}

	/**
	 * CA 1 port 1 Raw statusを取得する。
	 * @return CA 1 port 1 Raw statusを取得する
	 */
	public int getCa1Port1RawStatus() {
		return _ca1Port1RawStatus;
	}

	/**
	 * CA 1 port 1 Raw statusを設定する。
	 * @param ca1Port1RawStatus CA 1 port 1 Raw status
	 */
	public void setCa1Port1RawStatus(int ca1Port1RawStatus) {
		_ca1Port1RawStatus = ca1Port1RawStatus;
	}

	/**
	 * CA 1 port 1 Round statusを取得する。
	 * @return CA 1 port 1 Round statusを取得する
	 */
	public int getCa1Port1RoundStatus() {
		return _ca1Port1RoundStatus;
	}

	/**
	 * CA 1 port 1 Round statusを設定する。
	 * @param ca1Port1RoundStatus CA 1 port 1 Round status
	 */
	public void setCa1Port1RoundStatus(int ca1Port1RoundStatus) {
		_ca1Port1RoundStatus = ca1Port1RoundStatus;
	}

	/**
	 * MMC Raw statusを取得する。
	 * @return MMC Raw statusを取得する
	 */
	public int getMmcRawStatus() {
		return _mmcRawStatus;
	}

	/**
	 * MMC Raw statusを設定する。
	 * @param mmcRawStatus MMC Raw status
	 */
	public void setMmcRawStatus(int mmcRawStatus) {
		_mmcRawStatus = mmcRawStatus;
	}

	/**
	 * MMC Round statusを取得する。
	 * @return MMC Round statusを取得する
	 */
	public int getMmcRoundStatus() {
		return _mmcRoundStatus;
	}

	/**
	 * MMC Round statusを設定する。
	 * @param mmcRoundStatus MMC Round status
	 */
	public void setMmcRoundStatus(int mmcRoundStatus) {
		_mmcRoundStatus = mmcRoundStatus;
	}

	/**
	 * Mantaray NP port Raw status 0を取得する。
	 * @return Mantaray NP port Raw status 0を取得する
	 */
	public int getMantarayNPRawStatus0() {
		return _mantarayNPRawStatus0;
	}

	/**
	 * Mantaray NP port Raw status 0を設定する。
	 * @param mantarayNPRawStatus0 Mantaray NP port Raw status 0
	 */
	public void setMantarayNPRawStatus0(int mantarayNPRawStatus0) {
		// Mantaray NP and SP each have two pairs, with the index at the end of the name
		// (RawStatus0, RawStatus1), unlike the CA port fields where it sits in the middle.
		_mantarayNPRawStatus0 = mantarayNPRawStatus0;
	}

	/**
	 * Mantaray NP port Round status 0を取得する。
	 * @return Mantaray NP port Round status 0を取得する
	 */
	public int getMantarayNPRoundStatus0() {
		return _mantarayNPRoundStatus0;
	}

	/**
	 * Mantaray NP port Round status 0を設定する。
	 * @param mantarayNPRoundStatus0 Mantaray NP port Round status 0
	 */
	public void setMantarayNPRoundStatus0(int mantarayNPRoundStatus0) {
		_mantarayNPRoundStatus0 = mantarayNPRoundStatus0;
	}

	/**
	 * Mantaray NP port Raw status 1を取得する。
	 * @return Mantaray NP port Raw status 1を取得する
	 */
	public int getMantarayNPRawStatus1() {
		return _mantarayNPRawStatus1;
	}

	/**
	 * Mantaray NP port Raw status 1を設定する。
	 * @param mantarayNPRawStatus1 Mantaray NP port Raw status 1
	 */
	public void setMantarayNPRawStatus1(int mantarayNPRawStatus1) {
		_mantarayNPRawStatus1 = mantarayNPRawStatus1;
	}

	/**
	 * Mantaray NP port Round status 1を取得する。
	 * @return Mantaray NP port Round status 1を取得する
	 */
	public int getMantarayNPRoundStatus1() {
		return _mantarayNPRoundStatus1;
	}

	/**
	 * Mantaray NP port Round status 1を設定する。
	 * @param mantarayNPRoundStatus1 Mantaray NP port Round status 1
	 */
	public void setMantarayNPRoundStatus1(int mantarayNPRoundStatus1) {
		_mantarayNPRoundStatus1 = mantarayNPRoundStatus1;
	}

	/**
	 * Mantaray SP port Raw status 0を取得する。
	 * @return Mantaray SP port Raw status 0 を取得する
	 */
	public int getMantaraySPRawStatus0() {
		return _mantaraySPRawStatus0;
	}

	/**
	 * Mantaray SP port Raw status 0を設定する。
	 * @param mantaraySPRawStatus0 Mantaray SP port Raw status 0
	 */
	public void setMantaraySPRawStatus0(int mantaraySPRawStatus0) {
		_mantaraySPRawStatus0 = mantaraySPRawStatus0;
	}

	/**
	 * Mantaray SP port Round status 0を取得する。
	 * @return Mantaray SP port Round status 0 を取得する
	 */
	public int getMantaraySPRoundStatus0() {
		return _mantaraySPRoundStatus0;
	}

	/**
	 * Mantaray SP port Round status 0を設定する。
	 * @param mantaraySPRoundStatus0 Mantaray SP port Round status 0
	 */
	public void setMantaraySPRoundStatus0(int mantaraySPRoundStatus0) {
		_mantaraySPRoundStatus0 = mantaraySPRoundStatus0;
	}

	/**
	 * Mantaray SP port Raw status 1を取得する。
	 * @return Mantaray SP port Raw status 1 を取得する
	 */
	public int getMantaraySPRawStatus1() {
		return _mantaraySPRawStatus1;
	}

	/**
	 * Mantaray SP port Raw status 1を設定する。
	 * @param mantaraySPRawStatus1 Mantaray SP port Raw status 1
	 */
	public void setMantaraySPRawStatus1(int mantaraySPRawStatus1) {
		_mantaraySPRawStatus1 = mantaraySPRawStatus1;
	}

	/**
	 * Mantaray SP port Round status 1を取得する。
	 * @return Mantaray SP port Round status 1 を取得する
	 */
	public int getMantaraySPRoundStatus1() {
		return _mantaraySPRoundStatus1;
	}

	/**
	 * Mantaray SP port Round status 1を設定する。
	 * @param mantaraySPRoundStatus1 Mantaray SP port Round status 1
	 */
	public void setMantaraySPRoundStatus1(int mantaraySPRoundStatus1) {
		_mantaraySPRoundStatus1 = mantaraySPRoundStatus1;
	}

	/**
	 * DI port Raw statusのサイズを取得する。
	 * @return DI port Raw statusのサイズ
	 */
	public int getDiPortNum() {
		// Gives the length of the raw array only; the round array is created with the same length
		// 8, so this one count serves both while they stay equal.
		return _diPortRawStatus.length;
	}

	/**
	 * DI port Raw statusを取得する。
	 * @param index インデックス
	 * @return DI port Raw statusを取得する
	 */
	public int getDiPortRawStatus(int index) {
		// Valid indexes are 0 to getDiPortNum() - 1, that is 0 to 7; any other index throws
		// ArrayIndexOutOfBoundsException.
		return _diPortRawStatus[index];
	}

	/**
	 * DI port Raw statusを設定する。
	 * @param index インデックス
	 * @param diPortRawStatus DI port Raw status
	 */
	public void setDiPortRawStatus(int index, int diPortRawStatus) {
		// Writes only the raw slot; the round status at the same index must be set with
		// setDiPortRoundStatus. An index outside 0 to 7 throws ArrayIndexOutOfBoundsException and
		// changes neither array.
		_diPortRawStatus[index] = diPortRawStatus;
	}

	/**
	 * DI port Round statusを取得する。
	 * @param index インデックス
	 * @return DI port Round statusを取得する
	 */
	public int getDiPortRoundStatus(int index) {
		// Same 0 to 7 range as the raw array; an index outside it throws
		// ArrayIndexOutOfBoundsException.
		return _diPortRoundStatus[index];
	}

	/**
	 * DI port Round statusを設定する。
	 * @param index インデックス
	 * @param diPortRoundStatus DI port Round status
	 */
	public void setDiPortRoundStatus(int index, int diPortRoundStatus) {
		// Writes only the round slot and leaves the raw status at the same index unchanged.
		_diPortRoundStatus[index] = diPortRoundStatus;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		// Uses the runtime simple name, so a subclass instance is logged under its own class name.
		builder.appendStart(getClass().getSimpleName());
		// Keys are the getter names without "get", appended in field declaration order; a new
		// field needs its own line here to show up in the output.
		builder.append("CmItemID", _cmItemID);
		builder.append("CmIntegStatus", _cmIntegStatus);
		builder.append("BoardIntegStatus", _boardIntegStatus);
		builder.append("CpuRawStatus0", _cpuRawStatus0);
		builder.append("CpuRoundStatus0", _cpuRoundStatus0);
		builder.append("WtFactor", _wtFactor);
		builder.append("CpuRawStatus1", _cpuRawStatus1);
		builder.append("CpuRoundStatus1", _cpuRoundStatus1);
		builder.append("CmSASPort0RawStatus", _cmSASPort0RawStatus);
		builder.append("CmSASPort0RoundStatus", _cmSASPort0RoundStatus);
		builder.append("CmSASPort0Factor", _cmSASPort0Factor);
		builder.append("CmSASPort1RawStatus", _cmSASPort1RawStatus);
		builder.append("CmSASPort1RoundStatus", _cmSASPort1RoundStatus);
		builder.append("CmSASPort1Factor", _cmSASPort1Factor);
		builder.append("BeExpanderPortRawStatus", _beExpanderPortRawStatus);
		builder.append("BeExpanderPortRoundStatus", _beExpanderPortRoundStatus);
		builder.append("CmDIPort0RawStatus", _cmDIPort0RawStatus);
		builder.append("CmDIPort0RoundStatus", _cmDIPort0RoundStatus);
		builder.append("CmDIPort0Factor", _cmDIPort0Factor);
		builder.append("CmDIPort1RawStatus", _cmDIPort1RawStatus);
		builder.append("CmDIPort1RoundStatus", _cmDIPort1RoundStatus);
		builder.append("CmDIPort1Factor", _cmDIPort1Factor);
		builder.append("FeExpanderRawStatus", _feExpanderRawStatus);
		builder.append("FeExpanderRoundStatus", _feExpanderRoundStatus);
		builder.append("FlashMemoryRawStatus", _flashMemoryRawStatus);
		builder.append("FlashMemoryRoundStatus", _flashMemoryRoundStatus);
		builder.append("NandControllerRawStatus", _nandControllerRawStatus);
		builder.append("NandControllerRoundStatus", _nandControllerRoundStatus);
		builder.append("Ca0RawStatus", _ca0RawStatus);
		builder.append("Ca0RoundStatus", _ca0RoundStatus);
		builder.append("Ca1RawStatus", _ca1RawStatus);
		builder.append("Ca1RoundStatus", _ca1RoundStatus);
		builder.append("Ca0Port0RawStatus", _ca0Port0RawStatus);
		builder.append("Ca0Port0RoundStatus", _ca0Port0RoundStatus);
		builder.append("Ca0Port1RawStatus", _ca0Port1RawStatus);
		builder.append("Ca0Port1RoundStatus", _ca0Port1RoundStatus);
		builder.append("Ca1Port0RawStatus", _ca1Port0RawStatus);
		builder.append("Ca1Port0RoundStatus", _ca1Port0RoundStatus);
		builder.append("Ca1Port1RawStatus", _ca1Port1RawStatus);
		builder.append("Ca1Port1RoundStatus", _ca1Port1RoundStatus);
		builder.append("MmcRawStatus", _mmcRawStatus);
		builder.append("MmcRoundStatus", _mmcRoundStatus);
		builder.append("MantarayNPRawStatus0", _mantarayNPRawStatus0);
		builder.append("MantarayNPRoundStatus0", _mantarayNPRoundStatus0);
		builder.append("MantarayNPRawStatus1", _mantarayNPRawStatus1);
		builder.append("MantarayNPRoundStatus1", _mantarayNPRoundStatus1);
		builder.append("MantaraySPRawStatus0", _mantaraySPRawStatus0);
		builder.append("MantaraySPRoundStatus0", _mantaraySPRoundStatus0);
		builder.append("MantaraySPRawStatus1", _mantaraySPRawStatus1);
		builder.append("MantaraySPRoundStatus1", _mantaraySPRoundStatus1);
		// The bound 8 matches the length both arrays are created with, so resizing either array
		// requires changing this bound as well. Raw and round for one index are written side by
		// side: DiPortRawStatus0, DiPortRoundStatus0, DiPortRawStatus1, and so on up to index 7.
		for (int i = 0; i < 8; i++) {
			builder.append("DiPortRawStatus" + i, _diPortRawStatus[i]);
			builder.append("DiPortRoundStatus" + i, _diPortRoundStatus[i]);
		}
		builder.appendEnd();
		return builder.toString();
	}
}
