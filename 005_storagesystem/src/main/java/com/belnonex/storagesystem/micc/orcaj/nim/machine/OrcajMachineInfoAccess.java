/*
 * Provides machine and enclosure information for this module type by building one request object
 * per operation, stamped with moduleId(), and returning whatever getNIMAccess().send() yields for
 * it, cast to the method's return type. Setters send their request and discard the reply.
 * Operations this module type does not support throw UnsupportedCommandException without sending
 * anything. The overload readFriendlyName(ReadName) and checkConfigurationChange forward to other
 * methods of this class, so changing the forwarded method changes them too.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine;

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
import com.belnonex.storagesystem.micc.nim.machine.request.GetErrorSuppressModeRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.GetFlashFirmwareVersionRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.ReadMachineIdRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.SetErrorSuppressModeRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.machine.request.OrcajControlCommandLockRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.machine.request.OrcajGetBackgroundStatusRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.machine.request.OrcajGetSubsystemModeRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.machine.request.OrcajLogonLogoffRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.machine.request.OrcajReadAliasRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.machine.request.OrcajReadUserInformationRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.machine.request.OrcajSetSubsystemModeRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.machine.request.OrcajWriteAliasRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

/**
 * ORCA/J機器・筐体情報を提供します。
 */
public class OrcajMachineInfoAccess extends BaseMachineInfoAccess {

    public OrcajMachineInfoAccess() {
    }

    /**
     * Uses the shared ReadMachineIdRequest rather than a module-specific request, so the request
     * layout comes from that shared class.
     */
    @Override
    public MachineId getMachineId() throws NIMException {
        ReadMachineIdRequest request = new ReadMachineIdRequest(this.moduleId());
        return getNIMAccess().send(request);
    }

    @Override
    public UserInformationList getUserInformation() throws NIMException {
        OrcajReadUserInformationRequest request = new OrcajReadUserInformationRequest(this.moduleId());
        return getNIMAccess().send(request);
    }

    /**
     * The LogonLogoff passed in carries the operation code, credentials and unique id to encode.
     * The LogonLogoff returned is a new object decoded from the reply, not the one passed in.
     */
    @Override
    public  LogonLogoff getLogonLogoff(LogonLogoff logoff) throws NIMException {
        OrcajLogonLogoffRequest request = new OrcajLogonLogoffRequest(moduleId(), logoff);
        return getNIMAccess().send(request);
    }

    /**
     * Returns a new CommandLock decoded from the reply, with the command status copied in, rather
     * than the lock object that was passed in.
     */
    @Override
    public CommandLock controlCommandLock(CommandLock lock) throws NIMException {
        OrcajControlCommandLockRequest request = new OrcajControlCommandLockRequest(moduleId(), lock);
        return getNIMAccess().send(request);
    }

    @Override
    public BackgroundStatus getBackgroundStatus() throws NIMException {
        OrcajGetBackgroundStatusRequest request = new OrcajGetBackgroundStatusRequest(moduleId());
        return getNIMAccess().send(request);
    }

    @Override
    public  BackgroundStatus getExtendedBackgroudStatus()
                                throws NIMException {
        // Throws before any request is built, so the device is never contacted; the exception
        // carries this command's code string.
        throw new UnsupportedCommandException("0x000F");
    }

    @Override
    public SubsystemMode getSubsystemMode() throws NIMException {
        OrcajGetSubsystemModeRequest request = new OrcajGetSubsystemModeRequest(moduleId());
        return getNIMAccess().send(request);
    }

    @Override
    public void setSubsystemMode(SubsystemMode mode) throws NIMException {
        OrcajSetSubsystemModeRequest request = new OrcajSetSubsystemModeRequest(moduleId(), mode);
        // The value returned by send is ignored, so failures only surface if send throws
        // NIMException.
        getNIMAccess().send(request);
    }

    @Override
    public ErrorSuppressMode getErrorSuppressMode() throws NIMException {
        // Both error-suppress-mode methods reuse the shared request classes and only supply this
        // module's id.
        GetErrorSuppressModeRequest request = new GetErrorSuppressModeRequest(moduleId());
        return getNIMAccess().send(request);
    }

    @Override
    public void setErrorSuppressMode(ErrorSuppressMode mode) throws NIMException {
        SetErrorSuppressModeRequest request = new SetErrorSuppressModeRequest(moduleId(), mode);
        getNIMAccess().send(request);
    }

    @Override
    public FlashFirmwareVersion getFlashFirmwareVersion() throws NIMException {
        GetFlashFirmwareVersionRequest request = new GetFlashFirmwareVersionRequest(moduleId());
        // This is the only request here that is given an explicit size (16) before sending; the
        // other requests keep whatever size their base class sets.
        request.setSize(16);
        return getNIMAccess().send(request);
    }

    @Override
    public  ControlLogon controlLogon(ControlLogon logon)
                                throws NIMException {
        // Each method from here to setMasterCM, and getModelSupplementInformation further down,
        // throws immediately with its own code string instead of sending a command.
        throw new UnsupportedCommandException("0x00F9");
    }

    @Override
    public  RoleInformation readRoleInformation()
                                throws NIMException {
        throw new UnsupportedCommandException("0x40FA");
    }

    @Override
    public void setControlExtendedFunction(ControlExtendedFuncInfo info) throws NIMException {
        throw new UnsupportedCommandException("0x0122");
    }

    @Override
    public void controlCryptMethod(CryptMethod method)
                                throws NIMException {
        throw new UnsupportedCommandException("0x013B");
    }

    @Override
    public  void checkLicenseKey(CheckLicenseKey key)
                                throws NIMException {
        throw new UnsupportedCommandException("0x0169");
    }

    @Override
    public SensorInformation readSensorInformation() throws NIMException {
            throw new UnsupportedCommandException("0x416A");
    }

    @Override
    public void setMasterCM() throws NIMException {
        throw new UnsupportedCommandException("0x0183");
    }

    @Override
    public ReadName readFriendlyName(ReadName name) throws NIMException {
        // Only the mode is taken from the argument; the reply becomes a new ReadName built by the
        // mode-based overload below.
        return readFriendlyName(name.getMode());
    }

    @Override
    public ReadName readFriendlyName(int mode) throws NIMException {
        OrcajReadAliasRequest request = new OrcajReadAliasRequest(moduleId(), mode);
        return getNIMAccess().send(request);
    }

    @Override
    public void writeFriendlyName(ReadName name) throws NIMException {
        // The whole ReadName is handed to the write request for encoding, and the reply is
        // discarded.
        OrcajWriteAliasRequest request = new OrcajWriteAliasRequest(moduleId(), name);
        getNIMAccess().send(request);
    }

    @Override
    public ModelSupplementInformation getModelSupplementInformation() throws NIMException {
        throw new UnsupportedCommandException("0x41AE");
    }

    @Override
    public  BackgroundStatus checkConfigurationChange()
                                throws NIMException {
        try {
            // Configuration changes are detected by re-reading the background status. The catch
            // rethrows the same exception unchanged, so callers see exactly what
            // getBackgroundStatus throws.
            return this.getBackgroundStatus();
        } catch (NIMException e) {
            throw e;
        }
    }
}
