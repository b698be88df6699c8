package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructors never set radioBtn or messageList, so those keep their defaults of false and an
 * empty list.
 */
public class StorageInfoForPerfmon {
    //シリーズ
    private String series = null;
    //SerialNo
    private String serial = null;
    //IPアドレス
    private String ipAddress = null;
    //SSHポート番号
    private String sshPort = null;
    //アカウント
    private String account = null;
    //パスワード
    private String password = null;
    //モニタ状態
    private String monitoringState = null;
    //サンプリング間隔
    private String interval = null;
    //チェックボタン
    private boolean radioBtn = false;
    //メッセージリスト
    private List<String> messageList = new ArrayList<String>();
    //サンプリング間隔(ソート時)
    private int intervalSort = -1;
    
    
    /**
     * コンストラクターです。
     *
     */
    public StorageInfoForPerfmon() {
        // Leaves every text field null and intervalSort at -1.
        super();
    }

    /**
     * コンストラクターです。
     *
     * @param series
     * @param serial
     * @param ipAddress
     * @param sshPort
     * @param account
     * @param password
     * @param monitoringState
     * @param interval
     * @param intervalSort
     *
     */
    public StorageInfoForPerfmon(String series, String serial, String ipAddress, String sshPort,
                            String account, String password, String monitoringState, String interval, int intervalSort) {
        // Takes interval and intervalSort as separate arguments, so the caller must keep them in
        // step. Example: "5" with 5.
        super();
        this.series = series;
        this.serial = serial;
        this.ipAddress = ipAddress;
        this.sshPort = sshPort;
        this.account = account;
        this.password = password;
        this.monitoringState = monitoringState;
        // This is stored as given. The " sec." suffix is only added by setIntervalSEC.
        this.interval = interval;
        this.intervalSort = intervalSort;
    }

    /**
     * series
     * @param series series Set
     */
    public void setSeries(String series) {
        this.series = series;
    }

    /**
     * series
     * @return series series Get
     */
    public String getSeries() {
        return series;
    }

    /**
     * serial
     * @param serial serial Set
     */
    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * serial
     * @return serial serial Get
     */
    public String getSerial() {
        return serial;
    }

    /**
     * ipAddress
     * @param ipAddress ipAddress Set
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * ipAddress
     * @return ipAddress ipAddress Get
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * sshPort
     * @param sshPort sshPort Set
     */
    public void setSshPort(String sshPort) {
        this.sshPort = sshPort;
    }

    /**
     * sshPort
     * @return sshPort sshPort Get
     */
    public String getSshPort() {
        return sshPort;
    }

    /**
     * account
     * @param account account Set
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * account
     * @return account account Get
     */
    public String getAccount() {
        return account;
    }

    /**
     * password
     * @param password password Set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * password
     * @return password password Get
     */
    public String getPassword() {
        return password;
    }

    /**
     * monitoringState
     * @param monitoringState monitoringState Set
     */
    public void setMonitoringState(String monitoringState) {
        this.monitoringState = monitoringState;
    }

    /**
     * monitoringState
     * @return monitoringState monitoringState Get
     */
    public String getMonitoringState() {
        return monitoringState;
    }

    /**
     * interval
     * @param interval interval Set
     */
    public void setInterval(String interval) {
        this.interval = interval;
    }

    /**
     * interval SEC
     * 
     */
    public void setIntervalSEC() {
        // Each call appends again, so calling twice gives "10 sec. sec.". If interval is null, the
        // result is "null sec.".
        this.interval = this.interval + " sec.";
    }

    /**
     * interval
     * @return interval interval Get
     */
    public String getInterval() {
        // Returns the text as displayed, with the suffix only after setIntervalSEC. Use
        // getIntervalSort to order rows.
        return interval;
    }
    
    /**
     * radioBtn
     * @param radioBtn radioBtn Set
     */
    public void setRadioBtn(boolean radioBtn) {
        this.radioBtn = radioBtn;
    }

    /**
     * radioBtn
     * @return radioBtn radioBtn Get
     */
    public boolean isRadioBtn() {
        return radioBtn;
    }
    
    /**
     * toString
     */
    @Override
    public String toString() {
        // Prints only series, serial, ipAddress, monitoringState and interval. sshPort, account
        // and password never appear in this output.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        
        sb.append("series", series);
        sb.append("serial", serial);
        sb.append("ipAddress", ipAddress);
        sb.append("monitoringState", monitoringState);
        sb.append("interval", interval);

        return sb.toString();
    }
    
    /**
     * messageList
     * @param messageList messageList Set
     */
    public void setMessageList(List<String> messageList) {
        // Stores the caller's list object. Passing null makes getMessageList return null.
        this.messageList = messageList;
    }

    /**
     * messageList
     * @return messageList messageList Get
     */
    public List<String> getMessageList() {
        return messageList;
    }
    
    /**
     * intervalSort
     * @param intervalSort intervalSort Set
     */
    public void setIntervalSort(int intervalSort) {
        // Must be updated along with setInterval, or sorting will not match the shown text.
        this.intervalSort = intervalSort;
    }

    /**
     * intervalSort
     * @return intervalSort intervalSort Get
     */
    public int getIntervalSort() {
        return intervalSort;
    }

}
