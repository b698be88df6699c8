/*
 * Declares the contract for reading and changing machine-level state of a storage device:
 * identity, users, logon, command lock, background status, memory, subsystem options and mode,
 * bind-in cache, firmware, licence, sensors and friendly names. Every operation may throw
 * NIMException. BaseMachineInfoAccess implements a shared subset, and the device-specific class
 * chosen by MachineInfoAccessFactory supplies the rest. Callers obtain instances from the factory,
 * which has already called setNIMAccessInfo and setMachineInfoConfig, so the methods are ready to
 * use.
 */
package com.belnonex.storagesystem.micc.nim.machine;

import com.belnonex.storagesystem.micc.nim.NIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;
import com.belnonex.storagesystem.micc.nim.machine.data.BindinCacheSize;
import com.belnonex.storagesystem.micc.nim.machine.data.BoxId;
import com.belnonex.storagesystem.micc.nim.machine.data.CheckLicenseKey;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.micc.nim.machine.data.ControlExtendedFuncInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.ControlLogon;
import com.belnonex.storagesystem.micc.nim.machine.data.CryptMethod;
import com.belnonex.storagesystem.micc.nim.machine.data.ErrorSuppressMode;
import com.belnonex.storagesystem.micc.nim.machine.data.FlashFirmwareVersion;
import com.belnonex.storagesystem.micc.nim.machine.data.LogonLogoff;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.nim.machine.data.MemoryInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.ProgressInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.micc.nim.machine.data.RoleInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SensorInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemOption;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformationList;
import com.belnonex.storagesystem.nim.NIMException;


/**
 * <p>
 * MachineInfoAccess provides access of Machine Information
 */
public interface MachineInfoAccess extends NIMInfoAccess {

	public static final int COMMAND_CODE_WRITE_ALIAS		= 0x81A1;

	/**
	 * Must be called before readMemoryListInformation or controlBindInCacheSize in
	 * BaseMachineInfoAccess, because both read counts from this config.
	 */
	public void setMachineInfoConfig(MachineInfoConfig cnf);
	
	public MachineId getMachineId() throws NIMException;
	
	public UserInformationList getUserInformation() throws NIMException;
	
	public BoxId getBoxId() throws NIMException;
	
	/**
	 * Takes a LogonLogoff as input and returns a LogonLogoff result, so callers fill in the
	 * request fields first.
	 */
	public LogonLogoff getLogonLogoff(LogonLogoff info) throws NIMException;
	
	public ModelInformation getModelInformation() throws NIMException;
	
	
	/**
	 * Like controlLogon, this takes the control settings in and returns the resulting object.
	 */
	public CommandLock controlCommandLock(CommandLock commandLock) throws NIMException;
	public BackgroundStatus getBackgroundStatus() throws NIMException;
	public BackgroundStatus getExtendedBackgroudStatus() throws NIMException;
	
	/**
	 * The detail flag is passed through unchanged; the number of memories requested comes from the
	 * config, not from the caller.
	 */
	public java.util.List<MemoryInfo> readMemoryListInformation(boolean detail)
		throws NIMException;

	/**
	 * In BaseMachineInfoAccess this value is named progress, and it is forwarded unchanged into
	 * the request.
	 */
	public ProgressInfo changeConfigurationProgress(int configurationType) throws NIMException;
	
	public SubsystemOption getSubsystemOption() throws NIMException;
	public void setSubsystemOption(SubsystemOption option) throws NIMException;

	public SubsystemMode getSubsystemMode() throws NIMException;
	public void setSubsystemMode(SubsystemMode subsystemMode) throws NIMException;

	/**
	 * cmNumber and biclSize come from the caller; the base implementation adds the cm count from
	 * the config.
	 */
	public BindinCacheSize controlBindInCacheSize(int cmNumber, int biclSize) throws NIMException;
	public ErrorSuppressMode getErrorSuppressMode() throws NIMException;
	public void setErrorSuppressMode(ErrorSuppressMode suppressMode) throws NIMException;
	public FlashFirmwareVersion getFlashFirmwareVersion() throws NIMException;
	/**
	 * Sends a request that carries only the module id and returns nothing.
	 */
	public void updateConfiguration() throws NIMException;
	public ControlLogon controlLogon(ControlLogon controlLogon) throws NIMException;
	public RoleInformation readRoleInformation() throws NIMException;
	public void setControlExtendedFunction(ControlExtendedFuncInfo controlExtendedFunc) throws NIMException;
	public void controlCryptMethod(CryptMethod cryptMethod) throws NIMException;
	public void checkLicenseKey(CheckLicenseKey licenseKey) throws NIMException;

	public SensorInformation readSensorInformation() throws NIMException;
	public void setMasterCM() throws NIMException;
	public ReadName readFriendlyName(ReadName read) throws NIMException;
	/**
	 * This overload takes an int address in place of a ReadName.
	 */
	public ReadName readFriendlyName(int appliAddr) throws NIMException;
	public void writeFriendlyName(ReadName write) throws NIMException;
	public ModelSupplementInformation getModelSupplementInformation() throws NIMException;
	public BackgroundStatus checkConfigurationChange() throws NIMException;
	
	
}
