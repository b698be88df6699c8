/*
 * Holds one status snapshot: series, model, serial and ID strings, several int mode and status
 * codes, the connecting CM and the firmware version, plus lists of item statuses and messages. The
 * two lists start empty in the constructor and grow through the add methods, while isNormalStatus
 * is the one method that derives anything from the stored values.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.ConnectCM;

import java.util.ArrayList;
import java.util.List;

public class TEnclosureStatus {
    private String _seriesName;
    private int _modelUpgradeStatus;
    private String _modelName;
    private String _serialNo;
    private String _deviceIDNo;
    private int _status;
    private int _factorCode;
    /**
     * Cache mode, remote support and operation mode are raw ints stored unchanged; nothing here
     * turns them into named values.
     */
    private int _cacheMode;
    private int _remoteSupport;
    private int _operationMode;
    /**
     * Holds whatever ConnectCM the setter passes, null until set.
     */
    private ConnectCM _connectingCM;
    private String _firmwareVersion;
    private List<TItemStatus> _itemStatusList;
    private List<TMessage> _messageList;

    /**
     * Both lists are built here and never reassigned, so their getters never return null; they
     * return the live lists, so changes a caller makes to them alter this object.
     */
    public TEnclosureStatus() {
        _itemStatusList =  new ArrayList<TItemStatus>();
        _messageList = new ArrayList<TMessage>();
    }

    public String getSeriesName() {
        return _seriesName;
    }

    public void setSeriesName(String seriesName) {
        _seriesName = seriesName;
    }

    public int getModelUpgradeStatus() {
        return _modelUpgradeStatus;
    }

    public void setModelUpgradeStatus(int modelUpgradeStatus) {
        _modelUpgradeStatus = modelUpgradeStatus;
    }

    public String getModelName() {
        return _modelName;
    }

    public void setModelName(String modelName) {
        _modelName = modelName;
    }

    public String getSerialNo() {
        return _serialNo;
    }

    public void setSerialNo(String serialNo) {
        _serialNo = serialNo;
    }

    public String getDeviceIDNo() {
        return _deviceIDNo;
    }

    public void setDeviceIDNo(String deviceIDNo) {
        _deviceIDNo = deviceIDNo;
    }

    public int getStatus() {
        return _status;
    }

    /**
     * Compares the raw status code with 0x20, that is 32: a status of 32 gives true, while 0 (the
     * value before setStatus runs) or any other code gives false.
     */
    public boolean isNormalStatus() {
    	if (_status == 0x20) {
    		return true;
    	} else {
    		return false;
    	}
    }

    public void setStatus(int status) {
        _status = status;
    }

    public void setFactorCode(int factorCode) {
        _factorCode = factorCode;
    }

    public int getFactorCode() {
        return _factorCode;
    }

    public int getCacheMode() {
        return _cacheMode;
    }

    public void setCacheMode(int cacheMode) {
        _cacheMode = cacheMode;
    }

    public int getRemoteSupport() {
        return _remoteSupport;
    }

    public void setRemoteSupport(int remoteSupport) {
        _remoteSupport = remoteSupport;
    }

    public int getOperationMode() {
        return _operationMode;
    }

    public void setOperationMode(int operationMode) {
        _operationMode = operationMode;
    }

    public ConnectCM getConnectingCM() {
        return _connectingCM;
    }

    public void setConnectingCM(ConnectCM connectingCm) {
        _connectingCM = connectingCm;
    }

    public String getFirmwareVersion() {
        return _firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        _firmwareVersion = firmwareVersion;
    }

    public List<TItemStatus> getItemStatusList() {
        return _itemStatusList;
    }

    public void addItemStatus(TItemStatus itemStatus) {
        _itemStatusList.add(itemStatus);
    }

    public List<TMessage> getMessageList() {
        return _messageList;
    }

    /**
     * Appends in call order without checks, so duplicate and null messages are kept; addItemStatus
     * works the same way on its own list.
     */
    public void addMessage(TMessage message) {
        _messageList.add(message);
    }
}
