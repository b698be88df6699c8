/*
 * Reads machine information from one storage box over SSH by sending CLI commands and parsing
 * their text responses. Each supported getter builds a CommandBuilder (a fixed class or a
 * SimpleCommandBuilder holding literal text), wraps it in a RemoteCommandBuilder addressed to the
 * box id given at construction, and runs it through the shared MiccSshAccessor. An error response
 * is turned into an ETLException; otherwise a per-command parser builds the result. The two disk
 * getters page through results in a loop. setModel must be called before the FRU-CE getters,
 * because both parse with the stored model.
 */
package com.belnonex.storagesystem.micc.ssh.machine;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.RemoteCLIStatus;
import com.belnonex.storagesystem.micc.ssh.RemoteCommandBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.ShowDisksAllBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.ShowDisksBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.builder.ShowFruceBuilder;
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
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowDisksNumberParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowDisksParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowFruceParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowInitialSetupParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowModelInfoParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowModelSupplementInfoParser;
import com.belnonex.storagesystem.ssh.CommandBuilder;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SimpleCommandBuilder;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class MachineInfoRemoteAccessorImpl extends AbstractMachineInfoAccessor {
    
    /**
     * Shared SSH channel: it runs every command, supplies the address, and converts error
     * responses into ETLException.
     */
    private MiccSshAccessor _ssh;
    /**
     * Device id given to every RemoteCommandBuilder, so each command is addressed to this box; it
     * is set only in the constructor.
     */
    private String _boxId;
    /**
     * Model handed to the FRU-CE parsing; it stays null until setModel is called.
     */
    private Model _model;
    
    public MachineInfoRemoteAccessorImpl(String deviceId, MiccSshAccessor ssh) {
        _boxId = deviceId;
        _ssh = ssh;
    }

    public void setModel(Model model) {
        _model = model;
    }
    
    /**
     * Takes the address from the SSH channel rather than from any stored field.
     */
    @Override
    public InetAddress getAddress() {
        return _ssh.address();
    }

    /**
     * Like every method here that throws UnsupportedOperationException, this fails with an
     * unchecked exception rather than ETLException, so callers that catch only ETLException will
     * not catch it.
     */
    @Override
    public String getBoxId() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public TEnclosureStatus getEnclosureStatus() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TEnclosureDetail> getEnclosureStatusAll() throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * Sends the same show fru-ce command as getFruCe, but passes the response and _model to the
     * inherited parseTFruCe instead of to ShowFruceParser.
     */
    @Override
    public TFruCe getFruCeAllData() throws ETLException {
        CommandBuilder command = new ShowFruceBuilder();
        
        RemoteCommandBuilder remoteCommandBuiler = new RemoteCommandBuilder(_boxId, command);
        ResponseData response = _ssh.execute(remoteCommandBuiler);
        // Every command method handles errors this way: a DefaultStatus wrapped in RemoteCLIStatus
        // guides translateToETLException, which returns the exception that is thrown here, so no
        // parser ever receives an error response.
        if (response.isError()) {
            RemoteCLIStatus status = new RemoteCLIStatus(new DefaultStatus());
            throw _ssh.translateToETLException(response, status);
        }
        
        return parseTFruCe(_model, response);
    }

    @Override
    public TFruCe getFruCe() throws ETLException {
        CommandBuilder command = new ShowFruceBuilder();
        
        RemoteCommandBuilder remoteCommandBuiler = new RemoteCommandBuilder(_boxId, command);
        ResponseData response = _ssh.execute(remoteCommandBuiler);
        if (response.isError()) {
            RemoteCLIStatus status = new RemoteCLIStatus(new DefaultStatus());
            throw _ssh.translateToETLException(response, status);
        }
        
        // The parser gets whatever setModel last stored, which is null if setModel was never
        // called.
        return new ShowFruceParser(_model).parse(response);
    }

    @Override
    public TInitialSetupInfo getInitialSetupInfo() throws ETLException {
        CommandBuilder command = new SimpleCommandBuilder("show initial-setup");
        
        RemoteCommandBuilder remoteCommandBuiler = new RemoteCommandBuilder(_boxId, command);
        ResponseData response = _ssh.execute(remoteCommandBuiler);
        if (response.isError()) {
            RemoteCLIStatus status = new RemoteCLIStatus(new DefaultStatus());
            throw _ssh.translateToETLException(response, status);
        }
        
        return new ShowInitialSetupParser().parse(response);
    }

    @Override
    public List<TUser> getUsers() throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * Pages through show disks output. Each round sets the start item id on the one reused
     * RemoteCommandBuilder, runs it, parses the page and appends it, and stops at the first empty
     * page. So at least two commands are sent even when the first page holds every disk, and an
     * error on any page throws and discards the disks already gathered.
     */
    @Override
    public List<TDiskInfo> getDisks() throws ETLException {
        CommandBuilder show = new ShowDisksBuilder();
        RemoteCommandBuilder remoteCommandBuiler = new RemoteCommandBuilder(_boxId, show);
        List<TDiskInfo> disks = new ArrayList<TDiskInfo>();
        // The first request starts from item id 0.
        long skip = 0;
        
        while (true) {
            remoteCommandBuiler.setStartItemId(skip);
            ResponseData response = _ssh.execute(remoteCommandBuiler);
            if (response.isError()) {
                RemoteCLIStatus status = new RemoteCLIStatus(new DefaultStatus());
                throw _ssh.translateToETLException(response, status);
            }
            
            List<TDiskInfo> list = new ShowDisksParser().parse(response);
            disks.addAll(list);
            // An empty page ends the loop, and the addAll just before it then adds nothing. For
            // example, if the last item on a page has id 7, the next request starts at 7 +
            // 4294967296 + 1 = 4294967304.
            if (list.isEmpty()) {
                break;
            }
            // continue after the last returned item, past its offset id range
            skip = list.get(list.size() - 1).getItemId() + 4294967296L + 1;
        }
        return disks;
    }

    /**
     * Uses the same paging as getDisks, but with show disks -disks all and ShowDisksNumberParser,
     * and it takes the next start id from the item id inside each entry's getDiskInfo().
     */
    @Override
    public List<TDiskDetailInfo> getAllDisksDetail() throws ETLException {
        CommandBuilder show = new ShowDisksAllBuilder();
        RemoteCommandBuilder remote = new RemoteCommandBuilder(_boxId, show);
        List<TDiskDetailInfo> disks = new ArrayList<TDiskDetailInfo>();
        long skip = 0;
        
        while (true) {
            // The builder is changed in place each round, so it carries only the latest start id.
            remote.setStartItemId(skip);
            ResponseData response = _ssh.execute(remote);
            if (response.isError()) {
                RemoteCLIStatus status = new RemoteCLIStatus(new DefaultStatus());
                throw _ssh.translateToETLException(response, status);
            }
            
            List<TDiskDetailInfo> list = new ShowDisksNumberParser().parse(response);
            disks.addAll(list);
            // An empty page stops paging; each non-empty page advances the start id past the last
            // entry's item id, as in getDisks.
            if (list.isEmpty()) {
                break;
            }
            // continue after the last returned item, past its offset id range
            skip = list.get(list.size() - 1).getDiskInfo().getItemId() + 4294967296L + 1;
        }
        
        return disks;
    }

    @Override
    public void setStorageSystemName(String name) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setEncryption(SEncryption source) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public TEncryption getEncryption() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public TSensorInfo getSensorInfo() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public TModelSupplementInfo getModelSupplementInfo() throws ETLException {
        // Single command with no options or paging, so literal text in a SimpleCommandBuilder is
        // enough.
        CommandBuilder command = new SimpleCommandBuilder("show model-supplement-info");
        
        RemoteCommandBuilder remoteCommandBuiler = new RemoteCommandBuilder(_boxId, command);
        ResponseData response = _ssh.execute(remoteCommandBuiler);
        if (response.isError()) {
            RemoteCLIStatus status = new RemoteCLIStatus(new DefaultStatus());
            throw _ssh.translateToETLException(response, status);
        }
        
        return new ShowModelSupplementInfoParser().parse(response);
    }

    @Override
    public TModelInfo getModelInfo() throws ETLException {
        // Sent once without paging; the whole response goes to ShowModelInfoParser.
        CommandBuilder command = new SimpleCommandBuilder("show model-info");
        
        RemoteCommandBuilder remoteCommandBuiler = new RemoteCommandBuilder(_boxId, command);
        ResponseData response = _ssh.execute(remoteCommandBuiler);
        if (response.isError()) {
            RemoteCLIStatus status = new RemoteCLIStatus(new DefaultStatus());
            throw _ssh.translateToETLException(response, status);
        }
        
        return new ShowModelInfoParser().parse(response);
    }

    @Override
    public void setClientLock() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setClientUnLock() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setClientForcedUnLock() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public TShowLock getClientLock() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public TShowSubsystemParameters getSubsystemParameters() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Boolean testAuthentication(SUser source) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSDPEventNotification(SSDPEventInfo source) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public TNotificationInfo getEventNotification() throws ETLException {
        throw new UnsupportedOperationException();
    }
}
