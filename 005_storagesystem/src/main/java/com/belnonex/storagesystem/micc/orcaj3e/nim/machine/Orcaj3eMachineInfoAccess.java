/*
 * Carries out the machine-level operations declared by BaseMachineInfoAccess for this model by
 * turning calls into request-reply exchanges. Most methods build a request class from the orcaj3
 * package with moduleId() and any caller data, hand it to getNIMAccess().send, and cast the
 * returned object to the declared result type. Setter-style methods send and discard the reply.
 * Four operations throw UnsupportedCommandException with a command code string and send nothing,
 * and checkConfigurationChange reuses getBackgroundStatus.
 */
package com.belnonex.storagesystem.micc.orcaj3e.nim.machine;

import com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;
import com.belnonex.storagesystem.micc.nim.machine.data.CheckLicenseKey;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.micc.nim.machine.data.ControlExtendedFuncInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.ControlLogon;
import com.belnonex.storagesystem.micc.nim.machine.data.CryptMethod;
import com.belnonex.storagesystem.micc.nim.machine.data.ErrorSuppressMode;
import com.belnonex.storagesystem.micc.nim.machine.data.FlashFirmwareVersion;
import com.belnonex.storagesystem.micc.nim.machine.data.LogonLogoff;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.micc.nim.machine.data.RoleInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SensorInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformationList;
import com.belnonex.storagesystem.micc.nim.machine.request.GetFlashFirmwareVersionRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3CheckLicenseKeyRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3ControlCommandLockRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3GetBackgroundStatusRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3GetSubsystemModeRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3LogonLogoffRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3ReadAliasRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3ReadErrorSuppressModeRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3ReadMachineIdRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3ReadModelSupplementInformationRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3ReadSensorInformationRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3ReadUserInformationRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3SetControlExtendedFunctionRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3SetErrorSuppressModeRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3SetMasterCMRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3SetSubsystemModeRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.machine.request.Orcaj3WriteAliasRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

/**
 * Declares no fields. Every request is tagged with the module id that moduleId() returns at call
 * time and sent through the sender that getNIMAccess() returns.
 */
public class Orcaj3eMachineInfoAccess extends BaseMachineInfoAccess {

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#getMachineId()
	 */
	@Override
	public MachineId getMachineId() throws NIMException {
		
		// A new request is built on every call. The returned object is cast to MachineId, so a
		// reply parsed to another type raises ClassCastException here, and a null return passes
		// through as null.
		Orcaj3ReadMachineIdRequest request = new Orcaj3ReadMachineIdRequest(moduleId());
		return (MachineId)getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#getUserInformation()
	 */
	@Override
	public UserInformationList getUserInformation() throws NIMException {
		
		Orcaj3ReadUserInformationRequest request = new Orcaj3ReadUserInformationRequest(moduleId());
		return (UserInformationList)getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#getLogonLogoff(com.belnonex.storagesystem.micc.nim.machine.data.LogonLogoff)
	 */
	@Override
	public LogonLogoff getLogonLogoff(LogonLogoff logonLogoff) throws NIMException {
		
		// The caller's LogonLogoff is handed to the request, and the method returns whatever
		// LogonLogoff send produces, which need not be the argument object.
		Orcaj3LogonLogoffRequest request = new Orcaj3LogonLogoffRequest(moduleId(), logonLogoff);
		return (LogonLogoff)getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#controlCommandLock(com.belnonex.storagesystem.micc.nim.machine.data.CommandLock)
	 */
	@Override
	public CommandLock controlCommandLock(CommandLock commandLock)
			throws NIMException {
		
		// The supplied CommandLock is passed into the request, and the reply is cast back to
		// CommandLock.
		Orcaj3ControlCommandLockRequest request = new Orcaj3ControlCommandLockRequest(moduleId(), commandLock);
		return (CommandLock)getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#getBackgroundStatus()
	 */
	@Override
	public BackgroundStatus getBackgroundStatus() throws NIMException {
		
		Orcaj3GetBackgroundStatusRequest request = new Orcaj3GetBackgroundStatusRequest(moduleId());
		// checkConfigurationChange also takes this path, so changing this request changes both
		// results.
		return (BackgroundStatus)getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#getExtendedBackgroudStatus()
	 */
	@Override
	public BackgroundStatus getExtendedBackgroudStatus() throws NIMException {
		
		// Extended background status is not offered for this model. The call fails at once with
		// UnsupportedCommandException carrying the code text, and nothing is sent.
		throw new UnsupportedCommandException("0x000F");
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#getSubsystemMode()
	 */
	@Override
	public SubsystemMode getSubsystemMode() throws NIMException {
		
		Orcaj3GetSubsystemModeRequest request = new Orcaj3GetSubsystemModeRequest(moduleId());
		return (SubsystemMode)getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#setSubsystemMode(com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode)
	 */
	@Override
	public void setSubsystemMode(SubsystemMode mode) throws NIMException {
		
		// Reads and writes of subsystem mode use separate request classes, and the write passes
		// the caller's SubsystemMode into the request.
		Orcaj3SetSubsystemModeRequest request = new Orcaj3SetSubsystemModeRequest(moduleId(), mode);
		// Setter: the value returned by send is discarded, so the caller sees only whether a
		// NIMException was thrown.
		getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#getErrorSuppressMode()
	 */
	@Override
	public ErrorSuppressMode getErrorSuppressMode() throws NIMException {
		
		Orcaj3ReadErrorSuppressModeRequest request = new Orcaj3ReadErrorSuppressModeRequest(moduleId());
		return (ErrorSuppressMode)getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#setErrorSuppressMode(com.belnonex.storagesystem.micc.nim.machine.data.ErrorSuppressMode)
	 */
	@Override
	public void setErrorSuppressMode(ErrorSuppressMode mode)
			throws NIMException {
		
		Orcaj3SetErrorSuppressModeRequest request = new Orcaj3SetErrorSuppressModeRequest(moduleId(), mode);
		getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#getFlashFirmwareVersion()
	 */
	@Override
	public FlashFirmwareVersion getFlashFirmwareVersion() throws NIMException {
		
		//this model requests a size of 16
		
		GetFlashFirmwareVersionRequest request = new GetFlashFirmwareVersionRequest(moduleId());
		// Unlike the other reads, this uses the shared GetFlashFirmwareVersionRequest rather than
		// an orcaj3 class. The size must be set before send so that the request carries 16 when it
		// goes out.
		request.setSize(16);
		
		return (FlashFirmwareVersion)getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#controlLogon(com.belnonex.storagesystem.micc.nim.machine.data.ControlLogon)
	 */
	@Override
	public ControlLogon controlLogon(ControlLogon logon) throws NIMException {
		
		// Logon control is rejected without contacting the device, so callers must be ready for
		// UnsupportedCommandException.
		throw new UnsupportedCommandException("0x00F9");
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#readRoleInformation()
	 */
	@Override
	public RoleInformation readRoleInformation() throws NIMException {
		
		// Role information reads are rejected the same way, before any request is built.
		throw new UnsupportedCommandException("0x40FA");
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#setControlExtendedFunction(com.belnonex.storagesystem.micc.nim.machine.data.ControlExtendedFuncInfo)
	 */
	@Override
	public void setControlExtendedFunction(ControlExtendedFuncInfo funcInfo)
			throws NIMException {
		
		Orcaj3SetControlExtendedFunctionRequest request = new Orcaj3SetControlExtendedFunctionRequest(moduleId(), funcInfo);
		// Sends the extended function setting and ignores the reply object.
		getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#controlCryptMethod(com.belnonex.storagesystem.micc.nim.machine.data.CryptMethod)
	 */
	@Override
	public void controlCryptMethod(CryptMethod method) throws NIMException {
		
		// Crypt method control is rejected like the other unsupported commands, and the passed
		// CryptMethod is never read.
		throw new UnsupportedCommandException("0x013B");
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#checkLicenseKey(com.belnonex.storagesystem.micc.nim.machine.data.CheckLicenseKey)
	 */
	@Override
	public void checkLicenseKey(CheckLicenseKey licenseKey) throws NIMException {
		
		Orcaj3CheckLicenseKeyRequest request = new Orcaj3CheckLicenseKeyRequest(moduleId(), licenseKey);
		// The reply is discarded, so any outcome other than an exception from send is invisible to
		// the caller.
		getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#readSensorInformation()
	 */
	@Override
	public SensorInformation readSensorInformation() throws NIMException {
		
		Orcaj3ReadSensorInformationRequest request = new Orcaj3ReadSensorInformationRequest(moduleId());
		return (SensorInformation)getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#setMasterCM()
	 */
	@Override
	public void setMasterCM() throws NIMException {
		
		// Takes no input beyond the module id; the request is sent and its reply ignored.
		Orcaj3SetMasterCMRequest request = new Orcaj3SetMasterCMRequest(moduleId());
		getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#readFriendlyName(com.belnonex.storagesystem.micc.nim.machine.data.ReadName)
	 */
	@Override
	public ReadName readFriendlyName(ReadName readAlias) throws NIMException {
		
		// Only the mode of the supplied ReadName is used, so a null argument fails here with
		// NullPointerException. The call is forwarded to the int overload, so both overloads send
		// the same request.
		return readFriendlyName(readAlias.getMode());
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#readFriendlyName(int)
	 */
	@Override
	public ReadName readFriendlyName(int mode) throws NIMException {
		
		Orcaj3ReadAliasRequest request = new Orcaj3ReadAliasRequest(moduleId(), mode);
		return (ReadName)getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#writeFriendlyName(com.belnonex.storagesystem.micc.nim.machine.data.ReadName)
	 */
	@Override
	public void writeFriendlyName(ReadName readName) throws NIMException {
		
		// The whole ReadName object is handed to the write request, while the read path uses only
		// its mode.
		Orcaj3WriteAliasRequest request = new Orcaj3WriteAliasRequest(moduleId(), readName);
		getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#getModelSupplementInformation()
	 */
	@Override
	public ModelSupplementInformation getModelSupplementInformation()
			throws NIMException {
		
		// Model supplement information is read with no parameter other than the module id.
		Orcaj3ReadModelSupplementInformationRequest request = new Orcaj3ReadModelSupplementInformationRequest(moduleId());
		return (ModelSupplementInformation)getNIMAccess().send(request);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#checkConfigurationChange()
	 */
	@Override
	public BackgroundStatus checkConfigurationChange() throws NIMException {
		
		try {
			
			// Returns exactly what getBackgroundStatus returns. Any NIMException reaches the
			// caller unchanged, because the catch block rethrows the same instance.
			return this.getBackgroundStatus();
		}catch(NIMException ex){
			throw ex;
		}
	}

}
