/*
 * Implements the machine information operations for this model by turning each call into one NIM
 * request for the current module. The request is sent through the shared NIM access, and the reply
 * is cast to the expected data type. Getters return the cast reply, setters send and discard the
 * reply, and operations the model does not offer throw UnsupportedCommandException carrying a code
 * text. Most requests use the Orcae-specific classes, while the error suppress mode, flash
 * firmware version and crypt method calls reuse the generic request classes. No fields are held
 * here; the module id and the access come from the base class on each call.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine;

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
import com.belnonex.storagesystem.micc.nim.machine.request.ControlCryptMethodRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.GetErrorSuppressModeRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.GetFlashFirmwareVersionRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.SetErrorSuppressModeRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeControlCommandLockRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeControlLogonRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeGetBackgroundStatusRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeGetExtendedBackgroundStatusRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeGetSubsystemModeRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeReadFriendlyNameRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeReadMachineIdRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeReadModelSupplementInformationRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeReadRoleInformationRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeReadUserInformationRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeSetControlExtendedFunctionRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeSetSubsystemModeRequest;
import com.belnonex.storagesystem.micc.orcae.nim.machine.request.OrcaeWriteFriendlyNameRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

public class OrcaeMachineInfoAccess extends BaseMachineInfoAccess {

    @Override
    public MachineId getMachineId() throws NIMException {
        OrcaeReadMachineIdRequest request = new OrcaeReadMachineIdRequest(
                moduleId());
        // send returns the reply object. The cast succeeds only when this request yields a
        // MachineId; any other type surfaces as ClassCastException.
        return (MachineId) getNIMAccess().send(request);
    }

    @Override
    public UserInformationList getUserInformation() throws NIMException {
        OrcaeReadUserInformationRequest request = new OrcaeReadUserInformationRequest(
                moduleId());
        return (UserInformationList) getNIMAccess().send(request);
    }

    @Override
    public LogonLogoff getLogonLogoff(LogonLogoff logonLogoff)
            throws NIMException {
        // Always throws UnsupportedCommandException with the text 0x0009 and ignores the argument,
        // so callers must handle the exception rather than expect a LogonLogoff.
        throw new UnsupportedCommandException("0x0009");
    }

    @Override
    public CommandLock controlCommandLock(CommandLock commandLock)
            throws NIMException {
        // The caller's CommandLock is handed to the request, and the value returned is the reply
        // from send, cast to CommandLock.
        OrcaeControlCommandLockRequest request = new OrcaeControlCommandLockRequest(
                moduleId(), commandLock);
        return (CommandLock) getNIMAccess().send(request);
    }

    @Override
    public BackgroundStatus getBackgroundStatus() throws NIMException {
        OrcaeGetBackgroundStatusRequest request = new OrcaeGetBackgroundStatusRequest(
                moduleId());
        return (BackgroundStatus) getNIMAccess().send(request);
    }

    @Override
    public BackgroundStatus getExtendedBackgroudStatus() throws NIMException {
        // Sends the extended request but returns the same BackgroundStatus type as
        // getBackgroundStatus, so callers cannot tell the two results apart by type.
        OrcaeGetExtendedBackgroundStatusRequest request = new OrcaeGetExtendedBackgroundStatusRequest(
                moduleId());
        return (BackgroundStatus) getNIMAccess().send(request);
    }

    @Override
    public SubsystemMode getSubsystemMode() throws NIMException {
        OrcaeGetSubsystemModeRequest request = new OrcaeGetSubsystemModeRequest(
                moduleId());
        return (SubsystemMode) getNIMAccess().send(request);
    }

    @Override
    public void setSubsystemMode(SubsystemMode param) throws NIMException {
        OrcaeSetSubsystemModeRequest request = new OrcaeSetSubsystemModeRequest(
                moduleId(), param);
        // The reply is dropped, so the caller learns nothing beyond send returning without an
        // exception.
        getNIMAccess().send(request);
    }

    @Override
    public ErrorSuppressMode getErrorSuppressMode() throws NIMException {
        GetErrorSuppressModeRequest request = new GetErrorSuppressModeRequest(
                moduleId());
        // Reads through the generic request class, unlike the Orcae-specific subsystem mode calls
        // above.
        return (ErrorSuppressMode) getNIMAccess().send(request);
    }

    @Override
    public void setErrorSuppressMode(ErrorSuppressMode errorSuppressMode)
            throws NIMException {
        SetErrorSuppressModeRequest request = new SetErrorSuppressModeRequest(
                moduleId(), errorSuppressMode);
        getNIMAccess().send(request);
    }

    @Override
    public FlashFirmwareVersion getFlashFirmwareVersion() throws NIMException {
        GetFlashFirmwareVersionRequest request = new GetFlashFirmwareVersionRequest(
                moduleId());
        // This is the only request in the class that is adjusted before sending. setSize(64) has
        // to run before send for the value to apply to the outgoing request.
        request.setSize(64);
        return (FlashFirmwareVersion) getNIMAccess().send(request);
    }

    @Override
    public ControlLogon controlLogon(ControlLogon param) throws NIMException {
        OrcaeControlLogonRequest request = new OrcaeControlLogonRequest(
                moduleId(), param);
        return (ControlLogon) getNIMAccess().send(request);
    }

    @Override
    public RoleInformation readRoleInformation() throws NIMException {
        OrcaeReadRoleInformationRequest request = new OrcaeReadRoleInformationRequest(
                moduleId());
        return (RoleInformation) getNIMAccess().send(request);
    }

    @Override
    public void setControlExtendedFunction(ControlExtendedFuncInfo info)
            throws NIMException {
        OrcaeSetControlExtendedFunctionRequest request = new OrcaeSetControlExtendedFunctionRequest(
                moduleId(), info);
        getNIMAccess().send(request);
    }

    @Override
    public void controlCryptMethod(CryptMethod cryptMethod)throws NIMException{
        // A generic crypt method request is sent with the caller's CryptMethod, and the reply is
        // dropped.
        ControlCryptMethodRequest request = new ControlCryptMethodRequest(moduleId(), cryptMethod);
        getNIMAccess().send(request);
    }
    
    @Override
    public void checkLicenseKey(CheckLicenseKey key) throws NIMException{
        // Like the other unsupported operations below, this always throws
        // UnsupportedCommandException with its own code text and sends nothing.
        throw new UnsupportedCommandException("0x0169");
    }
    
    @Override
    public SensorInformation readSensorInformation() throws NIMException{
        throw new UnsupportedCommandException("0x416A");
    }
    
    @Override
    public void setMasterCM() throws NIMException{
        throw new UnsupportedCommandException("0x0183");
    }
    
    @Override
    public ReadName readFriendlyName(ReadName name) throws NIMException {
        // Only the mode is taken from the argument; the rest of name is ignored, and the result
        // comes from the int overload.
        return readFriendlyName(name.getMode());
    }
    
    @Override
    public ReadName readFriendlyName(int mode) throws NIMException {
        // Both overloads end here, so a change to how the friendly name is read only needs to be
        // made in this method.
        OrcaeReadFriendlyNameRequest request = new OrcaeReadFriendlyNameRequest(moduleId(), mode);
        return (ReadName) getNIMAccess().send(request);
    }
    
    @Override
    public void writeFriendlyName(ReadName readName) throws NIMException {
        // Takes the same ReadName type that readFriendlyName returns, so a value read there can be
        // passed straight back here.
        OrcaeWriteFriendlyNameRequest request = new OrcaeWriteFriendlyNameRequest(moduleId(), readName);
        getNIMAccess().send(request);
    }
    
    @Override
    public ModelSupplementInformation getModelSupplementInformation() throws NIMException {
        OrcaeReadModelSupplementInformationRequest request = new OrcaeReadModelSupplementInformationRequest(moduleId());
        return (ModelSupplementInformation) getNIMAccess().send(request);
    }
    
    @Override
    public BackgroundStatus checkConfigurationChange() throws NIMException {
        // Delegates to getExtendedBackgroudStatus. The catch rethrows the same NIMException
        // unchanged, so callers see exactly the error from that call.
        try {
            return getExtendedBackgroudStatus();
        } catch (NIMException e) {
            throw e;
        }
    }
    
   
}
