/*
 * Describes one iSCSI host entry by combining a host number, CHAP user, host response, friendly
 * name and iSCSI identity, and renders that entry as a table row for the Viewable interface. The
 * convenience getters reach into the held objects and return null when the holder is absent, while
 * setUser(String, String) and setHostResponseNo create the holder on first use. The deprecated
 * view methods use _flagVisible to choose between a nine-column full list and a two-column
 * retrieved list. getColumnNameList and getColumnDataList must keep the same column order.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class ISCSIHost implements Viewable {
    /**
     * -1 marks a host whose number has not been set; the full data row prints it as -1, because
     * toStringValue replaces only null and the boxed int is never null.
     */
    private int _hostNo = -1;

    private User _user;
    private HostResponse _hostResponse;
    private FriendlyName _friendlyName;
    private ISCSI _iscsi;

    /* obsoleted */
    private boolean _flagVisible = true;
    /**
     * Read only by the specific mode column: when false, that cell shows a dash instead of the
     * mode.
     */
    private boolean _hostRspUsable = false;

    public ISCSIHost() {
        // nothing to do.
    }

    public int getHostNo() {
        return _hostNo;
    }

    public void setHostNo(int hostNo) {
        _hostNo = hostNo;
    }

    public User getUser() {
        return _user;
    }

    public void setUser(User user) {
        _user = user;
    }

    /**
     * Reuses an existing User, so a User passed earlier to setUser(User) is changed in place and
     * any other holder of that object sees the new name and password.
     */
    public void setUser(String username, String password) {
        if (_user == null) {
            _user = new User();
        }

        _user.setUserName(username);
        _user.setPassword(password);
    }

    public String getUsername() {
        if (_user == null) {
            return null;
        }
        return _user.getUserName();
    }

    public String getPassword() {
        if (_user == null) {
            return null;
        }
        return _user.getPassword();
    }

    public HostResponse getHostResponse() {
        return _hostResponse;
    }

    public void setHostResponse(HostResponse hostResponse) {
        _hostResponse = hostResponse;
    }

    /**
     * Creates an empty HostResponse on first use, so after this call getHostResponse is no longer
     * null even though nothing but the number was set on it.
     */
    public void setHostResponseNo(PositiveInt hostResponseNo) {
        if (_hostResponse == null) {
            _hostResponse = new HostResponse();
        }
        _hostResponse.setHostResponseNo(hostResponseNo);
    }

    public PositiveInt getHostResponseNo() {
        if (_hostResponse == null) {
            return null;
        }
        return _hostResponse.getHostResponseNoPI();
    }

    public FriendlyName getFriendlyName() {
        return _friendlyName;
    }

    public void setFriendlyName(FriendlyName friendlyName) {
        _friendlyName = friendlyName;
    }

    public String getAlias() {
        if (_friendlyName == null) {
            return null;
        }
        return _friendlyName.getAlias();
    }

    public String getName() {
        if (_friendlyName == null) {
            return null;
        }
        return _friendlyName.getName();
    }

    public String getISCSIName() {
        if (_iscsi == null) {
            return null;
        }
        return _iscsi.getISCSIName();
    }

    /**
     * Returns the plain address of the ISCSI object, which that class also fills from the extended
     * address when setInternetAddressEx is used.
     */
    public InetAddress getISCSIAddress() {
        if (_iscsi == null) {
            return null;
        }
        return _iscsi.getIpAddress();
    }

    public ISCSI getISCSI() {
        return _iscsi;
    }

    public void setISCSI(ISCSI iscsi) {
        _iscsi = iscsi;
    }

    public void setHostResponseUsable(boolean usable) {
        _hostRspUsable = usable;
    }

    public boolean isHostResponseUsable() {
        return _hostRspUsable;
    }

    /* obsoleted */
    @Deprecated
    public void setFlagVisible(boolean flagVisible) {
        _flagVisible = flagVisible;
    }

    /* obsoleted */
    @Deprecated
    public boolean getFlagVisible() {
        return _flagVisible;
    }

    /**
     * Includes flagVisible but not the host response usable flag.
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("hostNo", _hostNo);
        sb.append("user", _user);
        sb.append("hostResponse", _hostResponse);
        sb.append("friendlyName", _friendlyName);
        sb.append("iscsi", _iscsi);
        sb.append("flagVisible", _flagVisible);
        return sb.toString();
    }

    /* obsoleted */
    @Override
    @Deprecated
    public String getTitle() {
        String title;
        if (_flagVisible) {
            title = "iSCSI Host List";
        } else {
            title = "Retrieved iSCSI Host List";
        }
        return title;
    }

    /* obsoleted */
    @Override
    @Deprecated
    public List<String> getColumnNameList() {
        List<String> columnList = new ArrayList<String>();
        // Each name lines up by position with an entry from getColumnDataListVisible or
        // getColumnDataListVisibleRetrieve, so adding or moving a column means changing both
        // places.
        if (_flagVisible) {
            columnList.add("No");
            columnList.add("iSCSI Name");
            columnList.add("IP Address");
            columnList.add("Alias Name");
            columnList.add("Name");
            columnList.add("CHAP User Name");
            columnList.add("Host Response No");
            columnList.add("Host Response");
            columnList.add("Specific Mode");
        } else {
            columnList.add("Alias Name");
            columnList.add("iSCSI Name");
        }
        return columnList;
    }

    /* obsoleted */
    @Override
    @Deprecated
    public List<String> getColumnDataList() {
        List<String> iscsiHostData = null;
        if (_flagVisible) {
            iscsiHostData = getColumnDataListVisible();
        } else {
            iscsiHostData = getColumnDataListVisibleRetrieve();
        }
        return iscsiHostData;
    }

    /* obsoleted */
    @Deprecated
    private List<String> getColumnDataListVisible() {
        List<String> iscsiHostData = new ArrayList<String>();
        // The nine entries follow the full header order, beginning with the host number.
        iscsiHostData.add(toStringValue(getHostNo()));

        ISCSI iscsi = getISCSI();
        iscsiHostData.add(getIscsiNameAsString(iscsi));
        iscsiHostData.add(getIscsiIPAddressAsString(iscsi));

        FriendlyName fn = getFriendlyName();
        iscsiHostData.add(getAliasAsString(fn));
        iscsiHostData.add(getNickNameAsString(fn));

        User user = getUser();
        iscsiHostData.add(getChapUserNameAsString(user));

        HostResponse response = getHostResponse();
        iscsiHostData.add(getHostResponseNoAsString(response));
        iscsiHostData.add(getHostResponseNameAsString(response));
        iscsiHostData.add(getHostSpecificModeAsString(response));

        return iscsiHostData;
    }

    /* obsoleted */
    @Deprecated
    private List<String> getColumnDataListVisibleRetrieve() {
        // Alias comes before the iSCSI name here, matching the two retrieved-list headers.
        List<String> iscsiHostData = new ArrayList<String>();

        FriendlyName fn = getFriendlyName();
        iscsiHostData.add(getAliasAsString(fn));

        ISCSI iscsi = getISCSI();
        iscsiHostData.add(getIscsiNameAsString(iscsi));

        return iscsiHostData;
    }

    private String getHostResponseNoAsString(HostResponse response) {
        // A missing response gives Unknown, and a response whose number is null also gives Unknown
        // through toStringValue.
        String hrNo = "Unknown";
        if (response != null) {
            hrNo = toStringValue(response.getHostResponseNoPI());
        }
        return hrNo;
    }

    private String getHostResponseNameAsString(HostResponse response) {
        String hrName = "Unknown";
        if (response != null) {
            hrName = toStringValue(response.getHostResponseName());
        }
        return hrName;
    }

    /**
     * There are three outcomes: Unknown with no response, a dash when the response exists but is
     * marked unusable, and otherwise the mode's text, or Unknown if the mode is null.
     */
    private String getHostSpecificModeAsString(HostResponse response) {
        String hrMode = "Unknown";
        if (response != null) {
            if (isHostResponseUsable()) {
                hrMode = toStringValue(response.getHostSpecificMode());
            } else {
                hrMode = "-";
            }
        }
        return hrMode;
    }

    /**
     * The name fields fall back to an empty string, unlike the number, address and response
     * columns, which show Unknown.
     */
    private String getChapUserNameAsString(User user) {
        String userName = "";
        if (user != null) {
            userName = toStringValueOrEmpty(user.getUserName());
        }
        return userName;
    }

    private String getAliasAsString(FriendlyName fn) {
        String valueAsString = "";
        if (fn != null) {
            valueAsString = toStringValueOrEmpty(fn.getAlias());
        }
        return valueAsString;
    }

    private String getNickNameAsString(FriendlyName fn) {
        String valueAsString = "";
        if (fn != null) {
            valueAsString = toStringValueOrEmpty(fn.getName());
        }
        return valueAsString;
    }

    private String getIscsiNameAsString(ISCSI iscsi) {
        String valueAsString = "";
        if (iscsi != null) {
            valueAsString = toStringValueOrEmpty(iscsi.getISCSIName());
        }
        return valueAsString;
    }

    private String getIscsiIPAddressAsString(ISCSI iscsi) {
        String valueAsString = "Unknown";
        if (iscsi != null) {
            InetAddress inetAddr = iscsi.getIpAddress();
            if (inetAddr != null) {
                valueAsString = inetAddr.getHostAddress();
                valueAsString = changeHostAddressForDisplay(valueAsString);
            }
        }
        return valueAsString;
    }

    /**
     * Falls back to Unknown for null; toStringValueOrEmpty below works the same way but falls back
     * to an empty string.
     */
    private String toStringValue(Object value) {
        String strValue = "Unknown";
        if (value != null) {
            strValue = value.toString();
        }
        return strValue;
    }

    private String toStringValueOrEmpty(Object value) {
        String strValue = "";
        if (value != null) {
            strValue = value.toString();
        }
        return strValue;
    }

    private String changeHostAddressForDisplay(String address) {
        String result = address;
        if (("0.0.0.0").equals(address)) {
            result = "*";
        }
        return result;
    }
}
