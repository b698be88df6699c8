/*
 * Plain record of one registered storage: address, SSH port, login, and the name, model, mode,
 * status, serial number and firmware read from the device. The Storage-based constructor copies
 * those details and takes the port and login as separate arguments; the ten-argument constructor
 * sets no port, so it keeps DEFAULT_PORT, as does the no-argument one until setPort is called. No
 * value is checked, so nulls are kept as given.
 */
package com.belnonex.storagesystem.evro.entity;

/**
 * A registered storage system as the plug-in keeps it: address, SSH port, login and the details
 * last read from the device.
 */
public class StorageInformation {
    /** SSH port of an entry that names none (entries of evro_storage.xml) */
    public static final int DEFAULT_PORT = 22;

    private String objectId;
    private String ipAddress;
    /**
     * Initialized here, so the no-argument and ten-argument constructors both yield 22; the
     * Storage constructor overwrites it, even with null.
     */
    private Integer port = DEFAULT_PORT;
    private String name;
    private String modelName;
    private String modeType;
    private String status;
    private String serialNumber;
    private String account;
    /**
     * Held as given, with no encoding, alongside account.
     */
    private String password;
    private String firmwareVersion;

    public StorageInformation() {
    }

    /**
     * Details read from the device, with the port and login it was reached by.
     */
    public StorageInformation(Storage storage, Integer port, String account, String password) {
        // storage must not be null: each detail is read from it without a check.
        this.objectId = storage.getObjectId();
        this.ipAddress = storage.getIp();
        // Assigned as passed, so a null port replaces DEFAULT_PORT with null instead of falling
        // back to 22.
        this.port = port;
        this.name = storage.getName();
        this.modelName = storage.getStorageModelName();
        this.modeType = storage.getModeType();
        this.status = storage.getStatus();
        this.serialNumber = storage.getSerialNumber();
        this.firmwareVersion = storage.getFirmwareVersion();
        this.account = account;
        this.password = password;
    }

    /**
     * The argument order differs from the field order, with objectId and modeType last; positional
     * callers must follow this order, because swapping two String arguments compiles silently.
     */
    public StorageInformation(String ipAddress, String name, String modelName, String status, String serialNumber,
            String account, String password, String firmwareVersion, String objectId, String modeType) {
        this.ipAddress = ipAddress;
        this.name = name;
        this.modelName = modelName;
        this.status = status;
        this.serialNumber = serialNumber;
        this.account = account;
        this.password = password;
        this.firmwareVersion = firmwareVersion;
        this.objectId = objectId;
        this.modeType = modeType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * May return null if the Storage constructor or setPort was given null; otherwise 22 unless
     * changed.
     */
    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
