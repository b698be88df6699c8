package com.belnonex.storagesystem.micc.nim.network.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one user interface port plus a bounded list of NetworkInfo entries. The cap defaults
 * to INFO_MAX_SIZE_ORCA, which is 3; the int constructor sets a per-model cap. infoCount, format
 * and flag are plain stored values and are not tied to the list's actual size.
 */
public class NetworkEnvironment {
    
    /**
     * Per-model caps on the list: 3 entries for Orca and Orcae, 2 for Orcaj and Orcaj3.
     */
    public static final int INFO_MAX_SIZE_ORCA = 3;
    public static final int INFO_MAX_SIZE_ORCAE = 3;
    public static final int INFO_MAX_SIZE_ORCAJ = 2;
    public static final int INFO_MAX_SIZE_ORCAJ3 = 2;

    private int _size = INFO_MAX_SIZE_ORCA;
    private int _format = 0;   
    private int _infoCount = 0;
    private int _flag = 0;
    private InetAddress _ipAddress = null;
    private InetAddress _subnetMask = null;
    private List<NetworkInfo> _list;

    /**
     * Constructor.<br>
     */
    public NetworkEnvironment() {
        _list = new ArrayList<NetworkInfo>();
    }

    /**
     * Constructor.<br>
     * 
     * @param listSize the maximum size of the NetworkInfo list
     */
    public NetworkEnvironment(int listSize) {
        Assertion.positive(listSize);
        _size = listSize;
        _list = new ArrayList<NetworkInfo>();
    }

    public int getNetworkInfoSize() {
        return _size;
    }
    
    /**
     * Method <code>getInfoCount</code> returns information count.
     * 
     * @return information count
     */
    public int getInfoCount() {
        return _infoCount;
    }
    
    /**
     * Method <code>setInfoCount</code> sets information count.
     * 
     * @param infoCount
     */
    public void setInfoCount(int infoCount) {
        _infoCount = infoCount;
    }

    
    /**
     * Method <code>getFormat</code> returns information format.
     * 
     * @return information format
     */
    public int getFormat() {
        return _format;
    }
    
    /**
     * Method <code>setFormat</code> sets information format.
     * 
     * @param infoFormat
     */
    public void setFormat(int infoFormat) {
        _format = infoFormat;
    }
    
    /**
     * Method <code>getFlag</code> returns information flag.
     * 
     * @return information flag
     */
    public int getFlag() {
        return _flag;
    }
    
    /**
     * Method <code>setFlag</code> sets information flag.
     * 
     * @param flag
     */
    public void setFlag(int flag) {
        this._flag = flag;
    }
    
    /**
     * Method <code>getIpAddress</code> returns IpAddress.
     * 
     * @return IP address
     */
    public InetAddress getIpAddress() {
        return _ipAddress;
    }
    
    /**
     * Method <code>setIpAddress</code> sets IpAddress.
     * 
     * @param ipAddress
     */
    public void setIpAddress(InetAddress ipAddress) {
        this._ipAddress = ipAddress;
    }
    
    /**
     * Method <code>getSubnetMask</code> returns subnet mask.
     * 
     * @return Subnet mask
     */
    public InetAddress getSubnetMask() {
        return _subnetMask;
    }

    /**
     * Method <code>setSubnetMask</code> sets subnet mask.
     * 
     * @param subnetMask
     */
    public void setSubnetMask(InetAddress subnetMask) {
        this._subnetMask = subnetMask;
    }
    
    /**
     * Method <code>getNetworkInfoList</code> returns NetworkInfo list. 
     * 
     * @return NetworkInfo list
     */
    public List<NetworkInfo> getNetworkInfoList() {
        // Returns the live list. Adding through it skips the size check in addNetworkInfo.
        return _list;
    }
    
    /**
     * Method <code>addNetworkInfo</code> add new network information.
     * 
     * @param networkInfo network information
     */
    public void addNetworkInfo(NetworkInfo networkInfo) {
        // The check runs before the add, so a full list throws OverMaxSizeException and stays
        // unchanged. With a cap of 3, the fourth call throws. Null entries are accepted and count
        // toward the cap.
        checkSize();
        this._list.add(networkInfo);
    }

    /**
     * Method <code>checkSize</code> checks NetworkInfo List size.
     */
    private void checkSize() {

        // Uses >= because no entry has been added yet: 3 entries under a cap of 3 leave no room.
        if (_list.size() >= _size) {
            // The message carries the cap, not the size that was attempted.
            throw new OverMaxSizeException(String.valueOf(_size));
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("NetworkEnvironment");
        b.append("Format", _format);
        b.append("InfoCount", _infoCount);
        b.append("Flag", _flag);
        // A null address prints as the text "null" instead of throwing NullPointerException.
        if (_ipAddress != null) { 
            b.append("IpAddress", _ipAddress.getHostAddress());
        } else {
            b.append("IpAddress", "null");
        }
        if (_subnetMask != null) { 
            b.append("SubnetMask", _subnetMask.getHostAddress());
        } else {
            b.append("SubnetMask", "null");
        }
        for (NetworkInfo info : _list) {
            b.append(info);
        }
        b.appendEnd();
        
        return b.toString();
    }
    
}
