/*
 * Holds the identity and status of one storage machine as plain fields and turns them into a
 * ten-column table row for display. getColumnNameList and getColumnDataList build parallel lists
 * whose positions match one to one, so the header at index i labels the value at index i. Nulls
 * are replaced only when the row is built: product name, WWN and iSCSI name become "Unknown",
 * status becomes "Error", and the other columns become an empty string. The WWN is stored once as
 * a string and can be read or written either as text or through the Wwn type.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.DeviceStatus;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds machine information.
 */
@SuppressWarnings("deprecation")
public class DevSts implements Viewable {
    private String _machineName;
    /**
     * When there is no product name, "Unknown" is shown.
     */
    private String _productName;
    /**
     * When there is no series name, blank is shown.
     */
    private String _seriesName;
    private String _modelName;
    private String _serialNumber;
    /**
     * When there is no WWN, "Unknown" is shown.
     */
    private String _wwn;
    /**
     * When there is no iSCSI Name, "Unknown" is shown.
     */
    private String _iSCSIName;
    private String _boxID;
    /**
     * When null, the table row shows "Error" for this column instead of the status text.
     */
    private DeviceStatus _status;
    private String _firmwareVersion;
    
    /**
     * These three values are not columns of the table row; toString includes the device ID and
     * model upgrade status.
     */
    private String _venderID;
    private String _deviceIDNo;
    private String _modelUpgradeStatus;
    

    public String getBoxID() {
        return _boxID;
    }

    public void setBoxID(String boxID) {
        this._boxID = boxID;
    }

    public String getFirmwareVersion() {
        return _firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this._firmwareVersion = firmwareVersion;
    }

    public String getISCSIName() {
        return _iSCSIName;
    }

    public void setISCSIName(String name) {
        this._iSCSIName = name;
    }

    public String getMachineName() {
        return _machineName;
    }

    public void setMachineName(String machineName) {
        this._machineName = machineName;
    }

    public String getProductName() {
        return _productName;
    }

    public void setProductName(String productName) {
        this._productName = productName;
    }

    public String getModelName() {
        return _modelName;
    }

    public void setModelName(String modelName) {
        this._modelName = modelName;
    }

    public String getSerialNumber() {
        return _serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this._serialNumber = serialNumber;
    }

    public String getSeriesName() {
        return _seriesName;
    }

    public void setSeriesName(String seriesName) {
        this._seriesName = seriesName;
    }

    public DeviceStatus getStatus() {
        return _status;
    }

    public void setStatus(DeviceStatus status) {
        this._status = status;
    }

    /*
     * WWN: World Wide Node name
     */
    public String getWWN() {
        return _wwn;
    }

    public void setWWN(String wwn) {
        this._wwn = wwn;
    }
    
    /**
     * Parses the stored string on each call, so it always reflects the latest setWWN or
     * setMachineWWN; a null field returns null without calling Wwn.valueOf.
     */
    public Wwn getMachineWWN() {
        if (_wwn == null) {
            return null;
        }
        
        return Wwn.valueOf(_wwn);
    }
    
    /**
     * Keeps only the string form of the given Wwn, so getWWN afterwards returns that text; the
     * argument must not be null, since wwn.getWwn() would then throw NullPointerException.
     */
    public void setMachineWWN(final Wwn wwn) {
        this._wwn = wwn.getWwn();
    }
    
    public void setVenderID(final String vendorId) {
        this._venderID = vendorId;
    }
    
    public String getVenderID() {
        return this._venderID;
    }
    
    public void setDeviceIDNo(final String deviceIDNo) {
        this._deviceIDNo = deviceIDNo;
    }
    
    public String getDeviceIDNo() {
        return this._deviceIDNo;
    }
    
    public void setModelUpgradeStatus(final String modelUpgradeStatus) {
        this._modelUpgradeStatus = modelUpgradeStatus;
    }
    
    public String getModelUpgradeStatus() {
        return this._modelUpgradeStatus;
    }
    
    /* see Viewable#getTitle() */
    @Override
    @Deprecated
    public String getTitle() {
        return "Machine Information List";
    }

    /*
     * (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    @Deprecated
    public List<String> getColumnNameList() {
        // The order here must stay in step with getColumnDataList; a new column needs its value
        // added at the same index there.
        List<String> nameList = new ArrayList<String>();
        nameList.add("Machine Name");
        nameList.add("Product Name");
        nameList.add("Series Name");
        nameList.add("Model Name");
        nameList.add("Serial Number");
        nameList.add("WWN");
        nameList.add("iSCSI Name");
        nameList.add("Box ID");
        nameList.add("Status");
        nameList.add("Firmware Version");

        return nameList;
    }

    /*
     * (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    @Deprecated
    public List<String> getColumnDataList() {
        // Example: with only the machine name "M1" set, the row is "M1", "Unknown", "", "", "",
        // "Unknown", "Unknown", "", "Error", "".
        List<String> nameList = new ArrayList<String>();
        nameList.add(toStringValueOrEmpty(getMachineName()));
        nameList.add(toStringValue(getProductName()));
        nameList.add(toStringValueOrEmpty(getSeriesName()));
        nameList.add(toStringValueOrEmpty(getModelName()));
        nameList.add(toStringValueOrEmpty(getSerialNumber()));
        nameList.add(toStringValue(getWWN()));
        nameList.add(toStringValue(getISCSIName()));
        nameList.add(toStringValueOrEmpty(getBoxID()));
        nameList.add(getStatusString());
        nameList.add(toStringValueOrEmpty(getFirmwareVersion()));

        return nameList;
    }

    /**
     * Gives "Error" for a missing status; otherwise it uses the status's own toString text.
     */
    private String getStatusString() {
        DeviceStatus status = getStatus();
        if (status == null) {
            return "Error";
        }

        return status.toString();
    }

    /**
     * Used for the columns where a missing value should read as "Unknown" rather than blank.
     */
    private String toStringValue(final String str) {
        if (str == null) {
            return "Unknown";
        }
        return str;
    }

    /**
     * Used for the columns where a missing value is shown as an empty cell.
     */
    private String toStringValueOrEmpty(final String str) {
        if (str == null) {
            return "";
        }

        return str;
    }

   /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Opens with the fixed label "DevSts" and appends one name and value pair per listed field
        // in the order shown; the product name and vendor ID are not among them.
        final ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("DevSts");

        builder.append("MachineName", this._machineName);
        builder.append("SeriesName", this._seriesName);
        builder.append("ModelName", this._modelName);
        builder.append("SerialNumber", this._serialNumber);
        builder.append("WWN", this._wwn);
        builder.append("iSCSIName", this._iSCSIName);
        builder.append("BoxID", this._boxID);
        builder.append("Status", this._status);
        builder.append("FirmwareVersion", this._firmwareVersion);
        builder.append("DeviceIDNo", this._deviceIDNo);
        builder.append("ModelUpgradeStatus", this._modelUpgradeStatus);
        

        builder.appendEnd();
        return builder.toString();
    }
}
