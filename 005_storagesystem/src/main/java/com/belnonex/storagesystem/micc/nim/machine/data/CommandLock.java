package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.constants.LockOperationCode;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

/**
 * CommandLock
 */
public class CommandLock {

    /**
     * This is the only field without a non-null default; it stays null until setOperationCode is
     * called.
     */
    private LockOperationCode _operationCode = null;
    /**
     * Module IDs start at ModuleId.valueOf(0) rather than null, so isInUnlock() can be called
     * before any setter.
     */
    private ModuleId _moduleID = ModuleId.valueOf(0);
    private ModuleId _previousModuleID = ModuleId.valueOf(0);
    private int _forceLockAuthority = 0;
    private int _sessionID = 0;
    private int _previousSessionID = 0;
    private int _authority = 0;
    private int _logonCount = 0;
    private InetAddress _ipAddress = NetUtil.getZeroAddress();
    private int _uniqueNumber = 0;
    private String _userName = "";
    private int _status = 0;

    /**
     * @return Returns the operationCode.
     */
    public LockOperationCode getOperationCode() {
        return _operationCode;
    }

    /**
     * @param operationCode The operationCode to set.
     */
    public void setOperationCode(LockOperationCode operationCode) {
        _operationCode = operationCode;
    }

    /**
     * @return Returns the moduleID.
     */
    public ModuleId getModuleID() {
        return _moduleID;
    }
    
    /**
     * @return true if no module holds the lock
     */
    public boolean isInUnlock() {
        return getModuleID().isNone();
    }

    /**
     * @param moduleID The moduleID to set.
     */
    public void setModuleID(ModuleId moduleID) {
        _moduleID = moduleID;
    }

    /**
     * @return Returns the previousModuleID.
     */
    public ModuleId getPreviousModuleID() {
        return _previousModuleID;
    }

    /**
     * @param previousModuleID The previousModuleID to set.
     */
    public void setPreviousModuleID(ModuleId previousModuleID) {
        _previousModuleID = previousModuleID;
    }

    /**
     * @return Returns the forceLockAuthority.
     */
    public int getForceLockAuthority() {
        return _forceLockAuthority;
    }

    /**
     * @param forceLockAuthority The forceLockAuthority to set.
     */
    public void setForceLockAuthority(int forceLockAuthority) {
        _forceLockAuthority = forceLockAuthority;
    }

    /**
     * @return Returns the sessionID.
     */
    public int getSessionID() {
        return _sessionID;
    }

    /**
     * @param sessionID The sessionID to set.
     */
    public void setSessionID(int sessionID) {
        _sessionID = sessionID;
    }

    /**
     * @return Returns the previousSessionID.
     */
    public int getPreviousSessionID() {
        return _previousSessionID;
    }

    /**
     * @param previousSessionID The previousSessionID to set.
     */
    public void setPreviousSessionID(int previousSessionID) {
        _previousSessionID = previousSessionID;
    }

    /**
     * @return Returns the authority.
     */
    public int getAuthority() {
        return _authority;
    }

    /**
     * @param authority The authority to set.
     */
    public void setAuthority(int authority) {
        _authority = authority;
    }

    /**
     * @return Returns the logonCount.
     */
    public int getLogonCount() {
        return _logonCount;
    }

    /**
     * @param logonCount The logonCount to set.
     */
    public void setLogonCount(int logonCount) {
        _logonCount = logonCount;
    }

    /**
     * @return Returns the ipAddress.
     */
    public InetAddress getIpAddress() {
        return _ipAddress;
    }

    /**
     * @return Returns the hostAddress of ipAddress.
     */
    public String getHostAddress() {
        if (_ipAddress == null) {
            return null;
        }
        return _ipAddress.getHostAddress();
    }

    /**
     * @param ipAddress The ipAddress to set.
     */
    public void setIpAddress(InetAddress ipAddress) {
        _ipAddress = ipAddress;
    }

    /**
     * @return Returns the uniqueNumber.
     */
    public int getUniqueNumber() {
        return _uniqueNumber;
    }

    /**
     * @param uniqueNumber The uniqueNumber to set.
     */
    public void setUniqueNumber(int uniqueNumber) {
        _uniqueNumber = uniqueNumber;
    }

	/**
     * @return userName
     */
    public final String getUserName() {
        return _userName;
    }

    /**
     * Sets the userName.
     * @param userName userName
     */
    public final void setUserName(String userName) {
        this._userName = userName;
    }

    /**
     * @return Returns the status.
     */
    public int getStatus() {
        return _status;
    }
    
    /**
     * @return true if the status reports that the lock is already held (0xE2)
     */
    public boolean isAlReadyLocked(){
    	return _status == 226;
    }

    /**
     * @param status The status to set.
     */
    public void setStatus(int status) {
        _status = status;
    }

    public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();
    	
    	builder.appendStart("CommandLock");
    	builder.append("OperationCode", _operationCode);
    	builder.append("ModuleID", _moduleID);
    	builder.append("PreviousModuleID", _previousModuleID);
    	builder.append("ForceLockAuthority", _forceLockAuthority);
    	builder.append("SessionID", _sessionID);
    	builder.append("PreviousSessionID", _previousSessionID);
    	builder.append("Authority", _authority);
    	builder.append("LogonCount", _logonCount);
    	builder.append("IpAddress", _ipAddress);
    	builder.append("UniqueNumber", _uniqueNumber);
    	builder.append("UserName", _userName);
    	// The status is printed as at least two uppercase hex digits, so 226 shows as "E2".
    	builder.append("CommandStatus", "%02X", _status);
    	builder.appendEnd();

    	return builder.toString();
    }
}
