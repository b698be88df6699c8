/*
 * Implements the machine-information operations of BaseMachineInfoAccess for this model. Each call
 * becomes one request object that is handed to getNIMAccess().send. Every request is built with
 * moduleId(), so all calls address the module the base class reports. Getters cast what send
 * returns to the expected data type, relying on each request's getNIMResponse to produce a
 * matching decoder; setters discard the returned object. Operations this model lacks throw
 * UnsupportedCommandException without contacting the device. readFriendlyName(ReadName) and
 * checkConfigurationChange reuse other methods here rather than building their own requests.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine;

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

public class Orcaj3MachineInfoAccess extends BaseMachineInfoAccess {
    @Override
    public MachineId getMachineId() throws NIMException {
        // The cast on the next line assumes the response paired with this request yields a
        // MachineId; if it yields another type, ClassCastException is thrown at that line. The
        // same holds for every getter below.
        Orcaj3ReadMachineIdRequest req = new Orcaj3ReadMachineIdRequest(moduleId());
        return (MachineId)getNIMAccess().send(req);
    }

    @Override
    public UserInformationList getUserInformation() throws NIMException {
        Orcaj3ReadUserInformationRequest req = new Orcaj3ReadUserInformationRequest(moduleId());
        return (UserInformationList)getNIMAccess().send(req);
    }

    @Override
    public LogonLogoff getLogonLogoff(LogonLogoff param) throws NIMException {
        // param is handed to the request, which serializes its operation code, user name, password
        // and unique id. The LogonLogoff coming back is a fresh object built by
        // Orcaj3LogonLogoffResponse.getData, not param itself.
        Orcaj3LogonLogoffRequest req = new Orcaj3LogonLogoffRequest(moduleId(), param);
        return (LogonLogoff)getNIMAccess().send(req);
    }

    @Override
    public CommandLock controlCommandLock(CommandLock param) throws NIMException {
        // The returned CommandLock is built by Orcaj3ControlCommandLockResponse. It carries
        // session IDs, the previous module ID and a status, which the request only reserves space
        // for or does not send at all.
        Orcaj3ControlCommandLockRequest req = new Orcaj3ControlCommandLockRequest(moduleId(), param);
        return (CommandLock)getNIMAccess().send(req);
    }

    @Override
    public BackgroundStatus getBackgroundStatus() throws NIMException {
        // The result holds a single value decoded from the first unsigned long of the reply.
        Orcaj3GetBackgroundStatusRequest req = new Orcaj3GetBackgroundStatusRequest(moduleId());
        return (BackgroundStatus)getNIMAccess().send(req);
    }

    @Override
    public BackgroundStatus getExtendedBackgroudStatus() throws NIMException {
        // No request is built or sent for this operation; callers must handle the
        // UnsupportedCommandException. The methods below that throw it behave the same way.
        throw new UnsupportedCommandException("0x000F");
    }

    @Override
    public SubsystemMode getSubsystemMode() throws NIMException {
        Orcaj3GetSubsystemModeRequest req = new Orcaj3GetSubsystemModeRequest(moduleId());
        return (SubsystemMode)getNIMAccess().send(req);
    }

    @Override
    public void setSubsystemMode(SubsystemMode param) throws NIMException {
        // The object returned by send is discarded, so the caller gets no confirmation data back
        // from a mode change.
        Orcaj3SetSubsystemModeRequest req = new Orcaj3SetSubsystemModeRequest(moduleId(), param);
        getNIMAccess().send(req);
    }

    @Override
    public ErrorSuppressMode getErrorSuppressMode() throws NIMException {
        Orcaj3ReadErrorSuppressModeRequest req = new Orcaj3ReadErrorSuppressModeRequest(moduleId());
        return (ErrorSuppressMode)getNIMAccess().send(req);
    }

    @Override
    public void setErrorSuppressMode(ErrorSuppressMode param) throws NIMException {
        Orcaj3SetErrorSuppressModeRequest req = new Orcaj3SetErrorSuppressModeRequest(moduleId(), param);
        getNIMAccess().send(req);
    }

    @Override
    public FlashFirmwareVersion getFlashFirmwareVersion() throws NIMException {
        // This is the one request in this class taken from the shared request package rather than
        // the Orcaj3 set. It needs its size set to 16 before it is sent.
        GetFlashFirmwareVersionRequest req =new GetFlashFirmwareVersionRequest(moduleId());
        req.setSize(16);
        return (FlashFirmwareVersion)getNIMAccess().send(req);
    }

    @Override
    public ControlLogon controlLogon(ControlLogon param) throws NIMException {
        throw new UnsupportedCommandException("0x00F9");
    }

    @Override
    public RoleInformation readRoleInformation() throws NIMException {
        throw new UnsupportedCommandException("0x40FA");
    }

    @Override
    public void setControlExtendedFunction(ControlExtendedFuncInfo param) throws NIMException {
        // As with the other setters, only the request's side effect matters; nothing is returned.
        Orcaj3SetControlExtendedFunctionRequest req = new Orcaj3SetControlExtendedFunctionRequest(moduleId(), param);
        getNIMAccess().send(req);
    }

    @Override
    public void controlCryptMethod(CryptMethod param) throws NIMException {
        throw new UnsupportedCommandException("0x013B");
    }

    @Override
    public void checkLicenseKey(CheckLicenseKey param) throws NIMException {
        // The request pairs with NIMDefaultResponse, so no data is decoded and nothing is returned
        // to the caller.
        Orcaj3CheckLicenseKeyRequest req = new Orcaj3CheckLicenseKeyRequest(moduleId(), param);
        getNIMAccess().send(req);
    }

    @Override
    public SensorInformation readSensorInformation() throws NIMException {
        Orcaj3ReadSensorInformationRequest req = new Orcaj3ReadSensorInformationRequest(moduleId());
        return (SensorInformation)getNIMAccess().send(req);
    }

    @Override
    public void setMasterCM() throws NIMException {
        // The request carries only the module ID and has no other input.
        Orcaj3SetMasterCMRequest req = new Orcaj3SetMasterCMRequest(moduleId());
        getNIMAccess().send(req);
    }

    @Override
    public ReadName readFriendlyName(ReadName param) throws NIMException {
        // Only param.getMode() is forwarded; the other fields of param are not sent. A null param
        // throws NullPointerException here.
        return readFriendlyName(param.getMode());
    }

    @Override
    public ReadName readFriendlyName(int mode) throws NIMException {
        // mode becomes the first byte of the request payload.
        Orcaj3ReadAliasRequest req = new Orcaj3ReadAliasRequest(moduleId(), mode);
        return (ReadName)getNIMAccess().send(req);
    }

    @Override
    public void writeFriendlyName(ReadName param) throws NIMException {
        // The whole ReadName goes to the write request unchanged. Unlike
        // readFriendlyName(ReadName), no field is extracted here.
        Orcaj3WriteAliasRequest req = new Orcaj3WriteAliasRequest(moduleId(), param);
        getNIMAccess().send(req);
    }

    @Override
    public ModelSupplementInformation getModelSupplementInformation() throws NIMException {
        // The request takes no input beyond the module ID.
        Orcaj3ReadModelSupplementInformationRequest req = new Orcaj3ReadModelSupplementInformationRequest(moduleId());
        return (ModelSupplementInformation)getNIMAccess().send(req);
    }

    @Override
    public BackgroundStatus checkConfigurationChange() throws NIMException {
        // Returns exactly what getBackgroundStatus returns. The catch rethrows the same
        // NIMException unchanged, so callers see the same results and failures as calling it
        // directly.
        try {
            return getBackgroundStatus();
        } catch (NIMException nex) {
            throw nex;
        }
    }
}
