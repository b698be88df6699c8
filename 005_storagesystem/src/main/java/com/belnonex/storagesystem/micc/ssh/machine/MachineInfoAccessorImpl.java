/*
 * Reads and changes a storage system's settings by sending command-line text over SSH. Every
 * method except getAddress builds one command, either with a dedicated builder or a
 * SimpleCommandBuilder holding a fixed command string, and runs it through the shared
 * MiccSshAccessor. An error response is turned into a thrown ETLException by
 * translateToETLException, using a status object that selects how error codes are mapped.
 * Otherwise the response goes to a command-specific parser that produces the typed result. Some
 * calls also read the connected device's model or module id from the accessor, so that device info
 * must be available before they run.
 */
package com.belnonex.storagesystem.micc.ssh.machine;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.builder.SetClientLockBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.SetEncryptionBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.SetSDPEventNotificationBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.SetStorageSystemNameBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.ShowDisksAllBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.ShowDisksBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.ShowEnclosureStatusAllBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.ShowEnclosureStatusBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.ShowFruceBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.TestAuthenticationBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.data.SEncryption;
import com.belnonex.storagesystem.micc.ssh.machine.data.SSDPEventInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.SUser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskDetailInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEnclosureDetail;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEnclosureStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEncryption;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.ssh.machine.data.TInitialSetupInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TNotificationInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TSensorInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TShowLock;
import com.belnonex.storagesystem.micc.ssh.machine.data.TShowSubsystemParameters;
import com.belnonex.storagesystem.micc.ssh.machine.data.TUser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.SetClientLockParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowBoxidParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowClientLockParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowDisksNumberParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowDisksParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowEnclosureStatusAllParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowEnclosureStatusParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowEncryptionParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowEventNotificationParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowFruceParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowInitialSetupParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowModelInfoParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowModelSupplementInfoParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowSensorInfoParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowSubsystemParametersParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowUsersParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.TestAuthenticationParser;
import com.belnonex.storagesystem.micc.ssh.machine.status.SetClientLockStatus;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SimpleCommandBuilder;

import java.net.InetAddress;
import java.util.List;

public class MachineInfoAccessorImpl extends AbstractMachineInfoAccessor {

    /**
     * Single channel for every command and for device info. It is assigned only in the constructor
     * and is not null-checked, so a null accessor surfaces as a NullPointerException on the first
     * call rather than at construction.
     */
    private MiccSshAccessor _ssh;

    public MachineInfoAccessorImpl(MiccSshAccessor ssh) {
        this._ssh = ssh;
    }

    @Override
    public InetAddress getAddress() {
        // Answers from the accessor alone, without sending any command to the device.
        return _ssh.address();
    }

    @Override
    public String getBoxId() throws ETLException {
        // The command text is passed verbatim, so the device must accept exactly this string;
        // builders with arguments are used only where parameters are needed.
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show boxid");
        ResponseData res = _ssh.execute(builder);
        // The error check must come before parsing, so every parser below only ever sees
        // successful responses. DefaultStatus is the generic mapping of device error codes to
        // exceptions.
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new ShowBoxidParser().parse(res);
    }

    @Override
    public TEnclosureStatus getEnclosureStatus() throws ETLException {
        ShowEnclosureStatusBuilder builder = new ShowEnclosureStatusBuilder();
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new ShowEnclosureStatusParser().parse(res);
    }

    @Override
    public List<TEnclosureDetail> getEnclosureStatusAll() throws ETLException {
        ShowEnclosureStatusAllBuilder builder = new ShowEnclosureStatusAllBuilder();
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        // The model is read only after the command succeeds. It is handed to the parser, so the
        // same response text can yield different enclosure details depending on the model that
        // getDeviceInfo reports.
        Model model = _ssh.getDeviceInfo().getModel();
        return new ShowEnclosureStatusAllParser(model).parse(res);
    }

    @Override
    public TFruCe getFruCeAllData() throws ETLException {
        ShowFruceBuilder builder = new ShowFruceBuilder();
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }

        // Runs the same command as getFruCe but parses through the inherited parseTFruCe helper
        // with the model, instead of constructing ShowFruceParser directly. Any change to the
        // command affects both methods.
        return parseTFruCe(_ssh.getDeviceInfo().getModel(),res);
    }

    @Override
    public TFruCe getFruCe() throws ETLException {
        ShowFruceBuilder builder = new ShowFruceBuilder();
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }

        // Parses the same output as getFruCeAllData but goes straight to ShowFruceParser, which is
        // model-aware like the enclosure parser.
        return new ShowFruceParser(_ssh.getDeviceInfo().getModel()).parse(res);
    }

    @Override
    public TInitialSetupInfo getInitialSetupInfo() throws ETLException {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show initial-setup");
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new ShowInitialSetupParser().parse(res);
    }

    @Override
    public List<TUser> getUsers() throws ETLException {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show users");
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new ShowUsersParser().parse(res);
    }

    @Override
    public List<TDiskInfo> getDisks() throws ETLException {
        // Produces the summary list. getAllDisksDetail uses a different builder and
        // ShowDisksNumberParser for per-disk detail records.
        ShowDisksBuilder builder = new ShowDisksBuilder();
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }

        return new ShowDisksParser().parse(res);
    }


    @Override
    public List<TDiskDetailInfo> getAllDisksDetail() throws ETLException {
        ShowDisksAllBuilder builder = new ShowDisksAllBuilder();
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        // Despite the builder name, the detail records come from ShowDisksNumberParser; swapping
        // in ShowDisksParser would change the element type.
        return new ShowDisksNumberParser().parse(res);
    }

    @Override
    public void setStorageSystemName(String name) throws ETLException {
        // The name goes to the builder unchecked here. Any length or character rules are enforced
        // by the builder or by the device, which reports them as an error response.
        SetStorageSystemNameBuilder builder = new SetStorageSystemNameBuilder(name);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // Setters return nothing, so a non-error response counts as success and its content is
            // ignored.
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
    }

    @Override
    public void setEncryption(SEncryption encryption) throws ETLException {
        // The whole SEncryption request is handed to the builder, which decides how it becomes
        // command arguments.
        SetEncryptionBuilder builder = new SetEncryptionBuilder(encryption);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
    }

    @Override
    public TEncryption getEncryption() throws ETLException {
        // Reads the current encryption state into a TEncryption, a different type from the
        // SEncryption request used by setEncryption.
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show encryption");
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new ShowEncryptionParser().parse(res);
    }

    @Override
    public TSensorInfo getSensorInfo() throws ETLException {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show sensor-info");
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new ShowSensorInfoParser().parse(res);
    }

    @Override
    public TModelSupplementInfo getModelSupplementInfo() throws ETLException {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show model-supplement-info");
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new ShowModelSupplementInfoParser().parse(res);
    }

    @Override
    public TModelInfo getModelInfo() throws ETLException {
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show model-info");
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new ShowModelInfoParser().parse(res);
    }

    @Override
    public void setClientLock() throws ETLException {
        // The lock is taken on behalf of the connected device's module id, so the same id must be
        // used when unlocking.
        ModuleId id = _ssh.getDeviceInfo().getModuleId();
        SetClientLockBuilder.LockMode mode = SetClientLockBuilder.LockMode.LOCK;
        SetClientLockBuilder builder = new SetClientLockBuilder(id, mode);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            // Lock commands use SetClientLockStatus instead of DefaultStatus, so their error codes
            // map to lock-specific exceptions.
            throw _ssh.translateToETLException(res,new SetClientLockStatus());
        }

        // A response that is not an error can still report a failed lock. It is parsed and, on
        // failure, converted into a busy-process exception that carries the device address.
        // Callers must therefore treat both exception paths as the lock not being held.
        if(new SetClientLockParser().parse(res).isFailure()) {
            throw MsgCode2Exception.busyProcess(_ssh.address());
        }
    }

    @Override
    public void setClientUnLock() throws ETLException {
        // Unlike setClientLock, unlocking only checks isError and never parses the response, so an
        // unlock the device reports as unsuccessful without an error flag goes unnoticed.
        ModuleId id = _ssh.getDeviceInfo().getModuleId();
        SetClientLockBuilder.LockMode mode = SetClientLockBuilder.LockMode.UNLOCK;
        SetClientLockBuilder builder = new SetClientLockBuilder(id, mode);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new SetClientLockStatus());
        }
    }

    @Override
    public void setClientForcedUnLock() throws ETLException {
        ModuleId id = _ssh.getDeviceInfo().getModuleId();
        // FORCED_UNLOCK sends the same command shape as a normal unlock with a different mode,
        // still tagged with this device's module id.
        SetClientLockBuilder.LockMode mode = SetClientLockBuilder.LockMode.FORCED_UNLOCK;
        SetClientLockBuilder builder = new SetClientLockBuilder(id, mode);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new SetClientLockStatus());
        }
    }


    @Override
    public TShowLock getClientLock() throws ETLException {
        // Reads the lock state without changing it, so callers can inspect the lock before calling
        // setClientLock or an unlock method.
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show client-lock");
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new ShowClientLockParser().parse(res);
    }


    @Override
    public TShowSubsystemParameters getSubsystemParameters() throws ETLException {
        // Returns the subsystem parameters as parsed by ShowSubsystemParametersParser. It is a
        // read-only query with the default error mapping.
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show subsystem-parameters");
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new ShowSubsystemParametersParser().parse(res);
    }

    @Override
    public Boolean testAuthentication(SUser user) throws ETLException {
        // The user's credentials go into the command itself. An error response throws, while a
        // successful one yields whatever Boolean the parser extracts.
        TestAuthenticationBuilder builder = new TestAuthenticationBuilder(user);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new TestAuthenticationParser().parse(res);
    }

    @Override
    public void setSDPEventNotification(SSDPEventInfo eventInfo) throws ETLException {
        // The event settings are serialized by the builder. As with the other setters, only an
        // error response is acted upon.
        SetSDPEventNotificationBuilder builder = new SetSDPEventNotificationBuilder(eventInfo);
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
    }

    @Override
    public TNotificationInfo getEventNotification() throws ETLException {
        // Reads back the notification settings as a TNotificationInfo, a different type from the
        // SSDPEventInfo used to set them.
        SimpleCommandBuilder builder = new SimpleCommandBuilder("show event-notification");
        ResponseData res = _ssh.execute(builder);
        if (res.isError()) {
            throw _ssh.translateToETLException(res,new DefaultStatus());
        }
        return new ShowEventNotificationParser().parse(res);
    }
}
