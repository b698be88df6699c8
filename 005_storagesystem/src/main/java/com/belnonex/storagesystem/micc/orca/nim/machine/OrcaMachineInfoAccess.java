/*
 * Implements the machine-information operations declared by BaseMachineInfoAccess. Each supported
 * operation builds one request object, using the id from moduleId() and any argument the command
 * carries, and passes it to getNIMAccess().send. Get operations return the typed result of send,
 * and set operations drop it. Operations not offered here throw UnsupportedCommandException at
 * once, with the command code as a hex string, and never touch the channel. Only
 * checkConfigurationChange combines calls: it tries the 64-bit background status command first and
 * falls back to the 32-bit one.
 */
package com.belnonex.storagesystem.micc.orca.nim.machine;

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
import com.belnonex.storagesystem.micc.nim.machine.request.ReadMachineIdRequest;
import com.belnonex.storagesystem.micc.nim.machine.request.SetErrorSuppressModeRequest;
import com.belnonex.storagesystem.micc.orca.nim.machine.request.OrcaControlCommandLockRequest;
import com.belnonex.storagesystem.micc.orca.nim.machine.request.OrcaGetBackgroundStatusRequest;
import com.belnonex.storagesystem.micc.orca.nim.machine.request.OrcaGetExtendedBackgroundStatusRequest;
import com.belnonex.storagesystem.micc.orca.nim.machine.request.OrcaGetSubsystemModeRequest;
import com.belnonex.storagesystem.micc.orca.nim.machine.request.OrcaReadFriendlyNameRequest;
import com.belnonex.storagesystem.micc.orca.nim.machine.request.OrcaReadUserInformationRequest;
import com.belnonex.storagesystem.micc.orca.nim.machine.request.OrcaSetSubsystemModeRequest;
import com.belnonex.storagesystem.micc.orca.nim.machine.request.OrcaWriteFriendlyNameRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

/**
 * This class send NIM message to get or set Machine Information through NIM access.
 *
 */
public class OrcaMachineInfoAccess extends BaseMachineInfoAccess {

    public OrcaMachineInfoAccess() {
        super();
    }

    @Override
    public MachineId getMachineId() throws NIMException {
        ReadMachineIdRequest request = new ReadMachineIdRequest(moduleId());
        return getNIMAccess().send(request);
    }

    @Override
    public UserInformationList getUserInformation() throws NIMException {
        // The request names OrcaReadUserInformationResponse as the class that parses the reply, so
        // that parser's result has to be a UserInformationList for this return type to hold.
        OrcaReadUserInformationRequest request = new OrcaReadUserInformationRequest(moduleId());
        return getNIMAccess().send(request);
    }

    @Override
    public LogonLogoff getLogonLogoff(LogonLogoff logonLogoff) throws NIMException {

        // No request is built and the argument is ignored. The call fails immediately with
        // UnsupportedCommandException, whose message is the command code as text. The other
        // methods below that throw this way behave the same, so callers must be ready to catch it.
        throw new UnsupportedCommandException("0x0009");

    }

    @Override
    public CommandLock controlCommandLock(CommandLock commandLock) throws NIMException {

        // The CommandLock argument supplies the outgoing operation code, module id, IP address and
        // unique number. The object returned is the one OrcaControlCommandLockResponse builds from
        // the reply, which carries the reply status, not the argument.
        OrcaControlCommandLockRequest request = new OrcaControlCommandLockRequest(moduleId(), commandLock);
        return getNIMAccess().send(request);
    }

    @Override
    public BackgroundStatus getBackgroundStatus() throws NIMException {
        // 32-bit form of the background status; the reply is read as a single unsigned int.
        OrcaGetBackgroundStatusRequest request = new OrcaGetBackgroundStatusRequest(moduleId());
        return getNIMAccess().send(request);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#getExtendedBackgroudStatus()
     */
    @Override
    public BackgroundStatus getExtendedBackgroudStatus() throws NIMException {
        // 64-bit form of the background status. Its reply fills the same BackgroundStatus type as
        // the 32-bit form, so callers handle either result the same way.
        OrcaGetExtendedBackgroundStatusRequest request =
                new OrcaGetExtendedBackgroundStatusRequest(moduleId());
        return getNIMAccess().send(request);
    }

    @Override
    public SubsystemMode getSubsystemMode() throws NIMException {
        OrcaGetSubsystemModeRequest request = new OrcaGetSubsystemModeRequest(moduleId());
        return getNIMAccess().send(request);
    }

    @Override
    public void setSubsystemMode(SubsystemMode subsystemMode) throws NIMException {
        // The value send returns is discarded; the method completes once send returns without
        // throwing.
        OrcaSetSubsystemModeRequest request =
                new OrcaSetSubsystemModeRequest(moduleId(), subsystemMode);
        getNIMAccess().send(request);
    }

    @Override
    public ErrorSuppressMode getErrorSuppressMode() throws NIMException {
        GetErrorSuppressModeRequest request = new GetErrorSuppressModeRequest(moduleId());
        return getNIMAccess().send(request);
    }

    @Override
    public void setErrorSuppressMode(ErrorSuppressMode errorSuppressMode) throws NIMException {
        SetErrorSuppressModeRequest request =
                new SetErrorSuppressModeRequest(moduleId(), errorSuppressMode);
        getNIMAccess().send(request);

    }

    @Override
    public FlashFirmwareVersion getFlashFirmwareVersion() throws NIMException {
        GetFlashFirmwareVersionRequest request = new GetFlashFirmwareVersionRequest(moduleId());
        // Unlike the other requests here, this one is given an explicit size of 64 before it is
        // sent.
        request.setSize(64);
        return getNIMAccess().send(request);
    }

    @Override
    public ControlLogon controlLogon(ControlLogon controlLogon) throws NIMException {
        throw new UnsupportedCommandException("0x00F9");
    }

    @Override
    public RoleInformation readRoleInformation() throws NIMException {
        throw new UnsupportedCommandException("0x40FA");
    }

    @Override
    public void setControlExtendedFunction(ControlExtendedFuncInfo functionInfo)
            throws NIMException {
        throw new UnsupportedCommandException("0x0122");
    }

    @Override
    public void controlCryptMethod(CryptMethod cryptMethod) throws NIMException {
        ControlCryptMethodRequest request = new ControlCryptMethodRequest(moduleId(), cryptMethod);
        getNIMAccess().send(request);
    }

    @Override
    public void checkLicenseKey(CheckLicenseKey checkLicenseKey) throws NIMException {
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
    public ReadName readFriendlyName(ReadName readNameInfo) throws NIMException {
        // Only the mode is taken from the argument, and its other fields never reach the request.
        // The result is a fresh ReadName built from the reply.
        return readFriendlyName(readNameInfo.getMode());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#readFriendlyName(int)
     */
    @Override
    public ReadName readFriendlyName(int mode) throws NIMException {
        // The mode goes out as one byte followed by three reserved bytes, and
        // OrcaReadFriendlyNameResponse parses the records that come back.
        OrcaReadFriendlyNameRequest request =
                new OrcaReadFriendlyNameRequest(moduleId(), mode);
        return getNIMAccess().send(request);
    }

    @Override
    public void writeFriendlyName(ReadName readNameInfo) throws NIMException {
        // The ReadName type serves as the write payload too, so names are read and written through
        // the same data class.
        OrcaWriteFriendlyNameRequest request = new OrcaWriteFriendlyNameRequest(moduleId(),
                readNameInfo);
        getNIMAccess().send(request);
    }

    @Override
    public ModelSupplementInformation getModelSupplementInformation() throws NIMException {
        throw new UnsupportedCommandException("0x41AE");

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.nim.machine.BaseMachineInfoAccess#checkConfigurationChange()
     */
    @Override
    public BackgroundStatus checkConfigurationChange() throws NIMException {
        // The extended command is tried first. Only when it throws UnsupportedCommandException is
        // the 32-bit command sent, so a device without the 64-bit command still answers with a
        // value in the same BackgroundStatus type.
        try {
            /* 64bits command first */
            return getExtendedBackgroudStatus();
        } catch (UnsupportedCommandException uc) {
            /* 32bits command alternate */
            return getBackgroundStatus(); 
        } catch (NIMException nc) {
            // Any other NIMException from the extended call is rethrown unchanged, and the 32-bit
            // command is not tried.
            throw nc;
        }
    }
}
