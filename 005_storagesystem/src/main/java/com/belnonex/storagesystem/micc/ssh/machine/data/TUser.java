/*
 * Holds a user's name, role name, availability and key setting, and answers role checks by
 * comparing the role name with fixed strings.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
* ユーザのクラスです。
*/
public class TUser {
    /**
     * Both strings start null; the role checks below throw NullPointerException unless setRoleName
     * was called with a non-null value first.
     */
    private String _username = null;

    private String _roleName = null;

    private int _availability;

    private int _sshPublicKey;

    public TUser() {
    }

    /**
    * ユーザ名を返します
    * @return ユーザ名
    */
    public String getUsername() {
        return _username;
    }

    /**
    * ユーザ名を設定します
    * @param username ユーザ名
    */
    public void setUsername(String username) {
        _username = username;
    }

    /**
    * MiCCはSoftwareのみ扱います
    */
    public boolean isMiccUser() {
        // Only the Software role counts here, so a user whose role is Admin returns false.
        return isSoftwareRole();
    }

    /**
    * RoleがAdminかを返します
    */
    public boolean isAdmin() {
        // The match is exact and case-sensitive, so admin or Admin with a trailing space returns
        // false.
        return _roleName.equals("Admin");
    }

    /**
    * RoleがSoftwareかを返します
    */
    public boolean isSoftwareRole() {
        return _roleName.equals("Software");
    }

    public String getRoleName() {
        return _roleName;
    }

    public void setRoleName(String roleName) {
        _roleName = roleName;
    }

    /**
    * Availabilityは使用可能、使用不可を示します
    */
    public int getAvailability() {
        return _availability;
    }

    /**
    * Availabilityは使用可能、使用不可を示します
    */
    public void setAvailability(int availability) {
        _availability = availability;
    }

    /**
     * Returns the stored int as set, with no conversion to true or false.
     */
    public int isSshPublicKey() {
        return _sshPublicKey;
    }

    public void setSshPublicKey(int sshPublicKey) {
        _sshPublicKey = sshPublicKey;
    }
}
