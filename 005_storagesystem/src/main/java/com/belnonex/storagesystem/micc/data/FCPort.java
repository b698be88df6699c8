/*
 * Holds the settings and state of one Fibre Channel port as a plain mutable bean: connection form,
 * loop ID, transfer rate, frame size, affinity, host response, reset options, WWN, status and
 * type. The port ID and connection form live in two helper objects that each instance creates and
 * owns, and the matching accessors delegate to them. Every other field is stored and returned
 * exactly as given, with no validation and no link between fields. Object fields stay null until
 * set.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.FCTransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.LoopIDAuto;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScope;

/**
 * Silences deprecation warnings for the whole class, so uses of deprecated types in these members
 * compile without noise.
 */
@SuppressWarnings("deprecation")
public class FCPort {
    /**
     * Each FCPort owns its own Port, so setPortID on one instance never changes another instance's
     * ID or name.
     */
    private Port _port = new Port();
    /**
     * The connection value is held only inside this ConnectionForm; getConnection reads back
     * whatever the last setter or shortcut stored there.
     */
    private ConnectionForm _connForm = new ConnectionForm();
    private LoopIDAuto _loopIdAuto;
    private PositiveInt _loopIdManual;
    private FCTransferRate _rate;
    private FrameSize _size;
    private Affinity _affinity;
    private PositiveInt _hostRspNo;
    private ResetScope _scope;
    private ChipReset _chip;
    private String _portStatus;
    private PortType _portType;
    private Wwn _wwn;
    private String _hostRspName;
    private HostSpecificMode _specificMode;
    /**
     * Until set, host responses are treated as not usable (false) and host-specific mode as
     * supported (true).
     */
    private boolean _hostRspUsable = false;
    private boolean _hostSpecificModeSupported = true;
    
    public void setPortID(PortID id)
    {
        _port.setPortID(id);
    }
    public PortID getPortID()
    {
        return _port.getPortID();
    }
    
    /**
     * There is no setter for the name; it is whatever the internal Port reports, so any tie to the
     * port ID is kept in Port.
     */
    public String getPortName()
    {
        return _port.getName();
    }
    
    public void setPortStatus(String status)
    {
        _portStatus = status;
    }
    public String getPortStatus()
    {
        return _portStatus;
    }
    
    public void setPortType( PortType type )
    {
        _portType = type;
    }
    public PortType getPortType() {
        return _portType;
    }
    
    public void setConnection(Connection connection)
    {
        _connForm.setConnectionForm(connection);
    }
    /**
     * Shortcut that lets ConnectionForm pick the fabric value, so callers don't pass a Connection
     * themselves.
     */
    public void setConnectionFabric()
    {
        _connForm.setCoonectionFabric();
    }
    public void setConnectionFCAL()
    {
        _connForm.setCoonectionFCAL();
    }
    public Connection getConnection()
    {
        return _connForm.getConnectionForm();
    }
    
    public void setLoopIdAuto(LoopIDAuto auto)
    {
        _loopIdAuto = auto;
    }
    /**
     * Shortcuts for the two fixed LoopIDAuto values; setLoopIdAuto can still store any value,
     * including null.
     */
    public void setLoopIdAutoAsc()
    {
        _loopIdAuto = LoopIDAuto.LOOPID_ASC;
    }
    public void setLoopIdAutoDesc()
    {
        _loopIdAuto = LoopIDAuto.LOOPID_DESC;
    }
    public LoopIDAuto getLoopIdAuto()
    {
        return _loopIdAuto;
    }
    
    public void setLoopIdManual(PositiveInt pi)
    {
        _loopIdManual = pi;
    }
    public PositiveInt getLoopIdManual()
    {
        return _loopIdManual;
    }
    
    public void setFCTransferRate(FCTransferRate rate)
    {
        _rate = rate;
    }
    public FCTransferRate getFCTransferRate()
    {
        return _rate;
    }
    
    public void setFrameSize(FrameSize size)
    {
        _size = size;
    }
    public FrameSize getFrameSize()
    {
        return _size;
    }
    
    public void setAffinity(Affinity affinity)
    {
        _affinity = affinity;
    }
    public Affinity getAffinity()
    {
        return _affinity;
    }
    
    public void setHostResponseNo( PositiveInt pi )
    {
        _hostRspNo = pi;
    }
    public PositiveInt getHostResponseNo() {
        return _hostRspNo;
    }

    public void setResetScope(ResetScope scope)
    {
        _scope = scope;
    }
    public ResetScope getResetScope()
    {
        return _scope;
    }
    
    public void setChipReset(ChipReset reset)
    {
        _chip = reset;
    }
    public ChipReset getChipReset()
    {
        return _chip;
    }
    
    public void setWWN(Wwn wwn)
    {
        _wwn = wwn;
    }
    public Wwn getWWN()
    {
        return _wwn;
    }
    
    public void setHostResponseName(String name)
    {
        _hostRspName = name;
    }
    public String getHostResponseName()
    {
        return _hostRspName;
    }
    
    public void setSpecificMode(HostSpecificMode mode)
    {
        _specificMode = mode;
    }
    public HostSpecificMode getSpecificMode()
    {
        return _specificMode;
    }
    
    public void setHostResponseUsable(boolean usable)
    {
        _hostRspUsable = usable;
    }
    public boolean isHostResponseUsable() {
        return _hostRspUsable;
    }
    
    public void setHostSpecificModeSupported(boolean supported)
    {
        _hostSpecificModeSupported = supported;
    }
    public boolean isHostSpecificModeSupported() {
        return _hostSpecificModeSupported;
    }
}
