package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * Holds display results of showing the share.
 */
public class ShowNasShareData {
    /** Share number */
    private int _shareNo;
    /** Share name */
    private String _shareName;
    /** Volume number */
    private int _volNo;
    /** Volume name */
    private String _volName;
    /** Share availability */
    private int _share;
    /** Service availability */
    private int _service;
    /** Host access limit function */
    private int _access;
    /** opLock availability */
    private int _opLock;
    /** Owner name */
    private String _owner;
    /** Group name */
    private String _group;
    /** Hosts allowed to access via NFS. */
    private String _nfsAllowHost;
    /** Hosts allowed to access via CIFS. */
    private String _cifsAllowHost;
    /** Hosts denied access via CIFS. */
    private String _cifsDenyHost;
    /** NFS shared path */
    private String _nfsExportPath;
    /** Share folder encryption communication */
    private int _smbEncryption;
    /** Access base enumeration */
    private int _abe;
    /** Share name (Base64 encoded) */
    private String _shareNameBase64;
    /** User account allowed to read from the CIFS */
    private String _cifsAccessUsersR;
    /** User account allowed to r/w from the CIFS */
    private String _cifsAccessUsersRw;
    /** Group account allowed to read from the CIFS */
    private String _cifsAccessGroupsR;
    /** Group account allowed to r/w from the CIFS */
    private String _cifsAccessGroupsRw;
    /** NFS shared path (Base64 encoded) */
    private String _nfsExportPathBase64;
    /** NFS Root permissions hosts for UID0 conversion */
    private String _nfsNoRootSquashHost;
    /** Audit availability */
    private int _auditLog;
    /** IP address */
    private String _ipAddress;

    public int getShareNo() {
        return _shareNo;
    }

    public void setShareNo(int shareNo) {
        this._shareNo = shareNo;
    }

    public String getShareName() {
        // After parsing this holds the decoded Base64 column, not the plain share-name column,
        // which the parser overwrites.
        return _shareName;
    }

    public void setShareName(String shareName) {
        this._shareName = shareName;
    }

    public int getVolNo() {
        return _volNo;
    }

    public void setVolNo(int volNo) {
        this._volNo = volNo;
    }

    public String getVolName() {
        return _volName;
    }

    public void setVolName(String volName) {
        this._volName = volName;
    }

    public int getShare() {
        // Share, service, access and opLock are parsed from hex and stored as raw codes. This
        // class assigns them no meaning.
        return _share;
    }

    public void setShare(int share) {
        this._share = share;
    }

    public int getService() {
        return _service;
    }

    public void setService(int service) {
        this._service = service;
    }

    public int getAccess() {
        return _access;
    }

    public void setAccess(int access) {
        this._access = access;
    }

    public int getOpLock() {
        return _opLock;
    }

    public void setOpLock(int opLock) {
        this._opLock = opLock;
    }

    public String getOwner() {
        return _owner;
    }

    public void setOwner(String owner) {
        this._owner = owner;
    }

    public String getGroup() {
        return _group;
    }

    public void setGroup(String group) {
        this._group = group;
    }

    public String getNfsAllowHost() {
        // Each host field keeps its whole column as one string. No splitting into individual hosts
        // happens here.
        return _nfsAllowHost;
    }

    public void setNfsAllowHost(String nfsAllowHost) {
        this._nfsAllowHost = nfsAllowHost;
    }

    public String getCifsAllowHost() {
        return _cifsAllowHost;
    }

    public void setCifsAllowHost(String cifsAllowHost) {
        this._cifsAllowHost = cifsAllowHost;
    }

    public String getCifsDenyHost() {
        return _cifsDenyHost;
    }

    public void setCifsDenyHost(String cifsDenyHost) {
        this._cifsDenyHost = cifsDenyHost;
    }

    public String getNfsExportPath() {
        // Holds the plain export-path column. The parser does not derive it from the Base64 form.
        return _nfsExportPath;
    }

    public void setNfsExportPath(String nfsExportPath) {
        this._nfsExportPath = nfsExportPath;
    }

    public int getSmbEncryption() {
        return _smbEncryption;
    }

    public void setSmbEncryption(int smbEncryption) {
        this._smbEncryption = smbEncryption;
    }

    public int getAbe() {
        return _abe;
    }

    public void setAbe(int abe) {
        this._abe = abe;
    }

    public String getShareNameBase64() {
        // The parser decodes this value and stores the result as the share name. Reading this
        // field gives the encoded text.
        return _shareNameBase64;
    }

    public void setShareNameBase64(String shareNameBase64) {
        this._shareNameBase64 = shareNameBase64;
    }

    public String getNfsExportPathBase64() {
        // Kept encoded. Nothing here decodes it into the export path.
        return _nfsExportPathBase64;
    }

    public void setNfsExportPathBase64(String nfsExportPathBase64) {
        this._nfsExportPathBase64 = nfsExportPathBase64;
    }

    public String getCifsAccessUsersR() {
        // Each user or group account field keeps its whole column as one string, unsplit.
        return _cifsAccessUsersR;
    }

    public void setCifsAccessUsersR(String cifsAccessUsersR) {
        this._cifsAccessUsersR = cifsAccessUsersR;
    }

    public String getCifsAccessUsersRw() {
        return _cifsAccessUsersRw;
    }

    public void setCifsAccessUsersRw(String cifsAccessUsersRw) {
        this._cifsAccessUsersRw = cifsAccessUsersRw;
    }

    public String getCifsAccessGroupsR() {
        return _cifsAccessGroupsR;
    }

    public void setCifsAccessGroupsR(String cifsAccessGroupsR) {
        this._cifsAccessGroupsR = cifsAccessGroupsR;
    }

    public String getCifsAccessGroupsRw() {
        return _cifsAccessGroupsRw;
    }

    public void setCifsAccessGroupsRw(String cifsAccessGroupsRw) {
        this._cifsAccessGroupsRw = cifsAccessGroupsRw;
    }

    public String getNfsNoRootSquashHost() {
        return _nfsNoRootSquashHost;
    }

    public void setNfsNoRootSquashHost(String nfsNoRootSquashHost) {
        this._nfsNoRootSquashHost = nfsNoRootSquashHost;
    }

    /**
     * Obtains the audit function availability.
     * @return audit function availability
     */
    public int getAuditLog() {
        // Parsed from hex like the other availability flags.
        return _auditLog;
    }

    /**
     * Sets the audit function availability.
     * @param auditLog audit function availability
     */
    public void setAuditLog(int auditLog) {
        this._auditLog = auditLog;
    }

    /**
     * Obtains the IP address.
     * @return IP address
     */
    public String getIpAddress() {
        // Stays null when the row ends after the audit column, because the parser reads this
        // column only when one remains.
        return _ipAddress;
    }

    /**
     * Sets the IP address.
     * @param ipAddress IP address
     */
    public void setIpAddress(String ipAddress) {
        this._ipAddress = ipAddress;
    }

    @Override
    public String toString() {
        // Output lists the fields in declaration order, including host lists and account names.
        // Only the IP address can be null here for a parsed row.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("shareNo", _shareNo);
        sb.append("shareName", _shareName);
        sb.append("volNo", _volNo);
        sb.append("volName", _volName);
        sb.append("share", _share);
        sb.append("service", _service);
        sb.append("access", _access);
        sb.append("opLock", _opLock);
        sb.append("owner", _owner);
        sb.append("group", _group);
        sb.append("nfsAllowHost", _nfsAllowHost);
        sb.append("cifsAllowHost", _cifsAllowHost);
        sb.append("cifsDenyHost", _cifsDenyHost);
        sb.append("nfsExportPath", _nfsExportPath);
        sb.append("smbEncryption", _smbEncryption);
        sb.append("abe", _abe);
        sb.append("shareNameBase64", _shareNameBase64);
        sb.append("cifsAccessUsersR", _cifsAccessUsersR);
        sb.append("cifsAccessUsersRw", _cifsAccessUsersRw);
        sb.append("cifsAccessGroupsR", _cifsAccessGroupsR);
        sb.append("cifsAccessGroupsRw", _cifsAccessGroupsRw);
        sb.append("nfsNoRootSquashHost", _nfsNoRootSquashHost);
        sb.append("auditLog", _auditLog);
        sb.append("ipAddress", _ipAddress);
        sb.appendEnd();
        return sb.toString();
    }
}
