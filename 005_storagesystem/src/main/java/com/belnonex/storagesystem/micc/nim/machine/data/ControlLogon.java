package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * ControlLogon
 */
public class ControlLogon {

    private int _operationCode = 0;
    private int _checkStatus = 0;
    private int _localAutStatus = 0;
    private int _priRadiusAuthStatus = 0;
    private int _secRadiusAuthStatus = 0;
    private int _Authority = 0;
    private String _userName = "";
    private String _password = "";
    private int _roleCount = 0;
    /**
     * Room for 32 offsets by default. setRoleOffset replaces the whole array, and its length need
     * not be 32.
     */
    private int[] _roleOffset = new int[32];

    /**
     * @return Returns the operationCode.
     */
    public int getOperationCode() {
        return _operationCode;
    }

    /**
     * @param operationCode The operationCode to set.
     */
    public void setOperationCode(int operationCode) {
        _operationCode = operationCode;
    }
    /**
     * @return Returns the checkStatus.
     */
    public int getCheckStatus() {
        return _checkStatus;
    }
    /**
     * @param checkStatus The checkStatus to set.
     */
    public void setCheckStatus(int checkStatus) {
        _checkStatus = checkStatus;
    }
    /**
     * @return Returns the localAutStatus.
     */
    public int getLocalAuthStatus() {
        return _localAutStatus;
    }
    /**
     * @param localAutStatus The localAutStatus to set.
     */
    public void setLocalAuthStatus(int localAutStatus) {
        _localAutStatus = localAutStatus;
    }
    /**
     * @return Returns the priRadiusAuthStatus.
     */
    public int getPrimaryRadiusAuthStatus() {
        return _priRadiusAuthStatus;
    }
    /**
     * @param priRadiusAuthStatus The priRadiusAuthStatus to set.
     */
    public void setPrimaryRadiusAuthStatus(int priRadiusAuthStatus) {
        _priRadiusAuthStatus = priRadiusAuthStatus;
    }
    /**
     * @return Returns the secRadiusAuthStatus.
     */
    public int getSecondaryRadiusAuthStatus() {
        return _secRadiusAuthStatus;
    }
    /**
     * @param secRadiusAuthStatus The secRadiusAuthStatus to set.
     */
    public void setSecondaryRadiusAuthStatus(int secRadiusAuthStatus) {
        _secRadiusAuthStatus = secRadiusAuthStatus;
    }
    /**
     * @return Returns the authority.
     */
    public int getAuthority() {
        return _Authority;
    }
    /**
     * @param authority The authority to set.
     */
    public void setAuthority(int authority) {
        _Authority = authority;
    }
    /**
     * @return Returns the userName.
     */
    public String getUserName() {
        return _userName;
    }
    /**
     * @param userName The userName to set.
     */
    public void setUserName(String userName) {
        _userName = userName;
    }
    /**
     * @return Returns the password.
     */
    public String getPassword() {
        return _password;
    }
    /**
     * @param password The password to set.
     */
    public void setPassword(String password) {
        _password = password;
    }
    /**
     * @return Returns the roleCount.
     */
    public int getRoleCount() {
        return _roleCount;
    }
    /**
     * @param roleCount The roleCount to set.
     */
    public void setRoleCount(int roleCount) {
        _roleCount = roleCount;
    }
    /**
     * @return Returns the roleOffsetArray.
     */
    public int[] getRoleOffsetArray() {
        return _roleOffset;
    }
    
    /**
     * Reads the current array directly. An index outside its length throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getRoleOffset(int Index){
    	return _roleOffset[Index];
    }

    /**
     * @param roleOffset The roleOffset to set.
     */
    public void setRoleOffset(int[] roleOffset) {
        _roleOffset = roleOffset;
    }

    /**
     * The password is not written out here.
     */
    public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();

    	builder.appendStart("ControlLogon");
    	builder.append("OperationCode", _operationCode);
    	builder.append("CheckStatus", _checkStatus);
    	builder.append("LocalAuthStatus", _localAutStatus);
    	builder.append("PrimaryRadiusAuthStatus", _priRadiusAuthStatus);
    	builder.append("SecondaryRadiusAuthStatus", _secRadiusAuthStatus);
    	builder.append("Authority", _Authority);
    	builder.append("UserName", _userName);
    	builder.append("RoleCount", _roleCount);
    	// Only the first _roleCount offsets are printed; entries past that are left out.
    	for(int i = 0; i < _roleCount;i++){
    		builder.append("RoleOffset(" + i + ")", _roleOffset[i]);
    	}
    	builder.appendEnd();

    	return builder.toString();
    }
}
