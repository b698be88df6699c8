/*
 * Describes one host's access to a port: the host's number, names, address, WWN or iSCSI address,
 * host response, and its affinity and LUN masking group numbers with the path state. The port ID
 * goes to an owned Port object and every other field is stored as given. Both validity checks
 * return false when their group number is null or 65535. Nothing here makes the FC and iSCSI
 * identity fields exclusive.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PathState;
import com.belnonex.storagesystem.micc.constants.PortID;

import java.net.InetAddress;

public class HostAffinity {
    /**
     * Owned per instance; getPortName reads from this Port, so no separate name is stored.
     */
    private Port _port = new Port();
    /**
     * A free-form string here, not the PortType enum the port beans use, so any text is accepted.
     */
    private String _portType;
    private PositiveInt _hostNo;
    private String _hostName;
    private String _hostNickname;
    private String _hostAddr;
    private Wwn _wwn;
    private InetAddress _iscsiAddr;
    private PositiveInt _hostRspNo;
    private PositiveInt _affinityGrpNo;
    private String _affinityGrpName;
    private PathState _pathState;
    private PositiveInt _lunMaskingGroupNo;

    public void setPortId(PortID id)
    {
        _port.setPortID(id);
    }
    public PortID getPortId()
    {
        return _port.getPortID();
    }

    public String getPortName() {
        return _port.getName();
    }

    public void setPortType(String type)
    {
        _portType = type;
    }
    public String getPortType()
    {
        return _portType;
    }

    public void setHostNo(PositiveInt pi)
    {
        _hostNo = pi;
    }
    public PositiveInt getHostNo()
    {
        return _hostNo;
    }

    public void setHostName(String name) {
        _hostName = name;
    }
    public String getHostName() {
        return _hostName;
    }

    public void setHostNickname(String nickname) {
        _hostNickname = nickname;
    }
    public String getHostNickname() {
        return _hostNickname;
    }

    public void setHostAddr(String addr) {
        _hostAddr = addr;
    }
    public String getHostAddr() {
        return _hostAddr;
    }

    public void setWWN(Wwn wwn) {
        _wwn = wwn;
    }
    public Wwn getWWN() {
        return _wwn;
    }

    public void setIscsiAddr(InetAddress addr) {
        _iscsiAddr = addr;
    }
    public InetAddress getIscsiAddr() {
        return _iscsiAddr;
    }

    public void setHostResponseNo(PositiveInt pi) {
        _hostRspNo = pi;
    }
    public PositiveInt getHostResponseNo() {
        return _hostRspNo;
    }

    public void setAffinityGroupNo(PositiveInt pi) {
        _affinityGrpNo = pi;
    }
    public PositiveInt getAffinityGroupNo() {
        return _affinityGrpNo;
    }

    public void setAffinityGroupName(String name) {
        _affinityGrpName = name;
    }
    public String getAffinityGroupName() {
        return _affinityGrpName;
    }

    public void setPathState(PathState state) {
        _pathState = state;
    }
    public PathState getPathState() {
        return _pathState;
    }

    public PositiveInt getLunMaskingGroupNo() {
        return _lunMaskingGroupNo;
    }

    public void setLunMaskingGroupNo(PositiveInt pi) {
        _lunMaskingGroupNo = pi;
    }

    // 65535 marks an unassigned group number
    public boolean isValidAffinityGroupNo() {
        // A group number that was never set counts as invalid as well, so null yields false before
        // equalsTo is reached.
        return _affinityGrpNo != null && !_affinityGrpNo.equalsTo(65535);
    }

    /**
     * Follows the same rule for the LUN masking group: false when the number is null or equals
     * 65535, true otherwise.
     */
    public boolean isValidLunMaskingGroupNo() {
        return _lunMaskingGroupNo != null && !_lunMaskingGroupNo.equalsTo(65535);
    }
}
