/*
 * Holds connection settings with defaults, and its range-checked setters ignore out-of-range
 * values without any error. The timeout list always has exactly one entry per retry: a change to
 * either the retry count or the list pads it with the last entry or cuts it short.
 */
package com.belnonex.storagesystem.nim.net;

import java.util.ArrayList;
import java.util.List;

public class NIMConfig {

    public static final int DEFAULT_TIMEOUT = 10 * 1000;

    public NIMConfig() {
    }

    public int getPort() {
        return _port;
    }

    private List<Integer> defaultTimeoutList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < _retryNumber; ++i) {
            list.add(DEFAULT_TIMEOUT);
        }
        return list;
    }

    public void setPort(int port) {
        if (port < 0 || port > 0xFFFF) {
            return;
        }
        this._port = port;
    }

    public int getSSLPort() {
        return _sslPort;
    }

    public void setSSLPort(int port) {
        if (port < 0 || port > 0xFFFF) {
            return;
        }
        this._sslPort = port;
    }

    public int getReceptionTimeout() {
        return _receptionTimeout;
    }

    public void setReceptionTimeout(int timeout) {
        if (timeout < 0) {
            return;
        }
        _receptionTimeout = timeout;
    }

    public int getRetryIntervel() {
        return _retryInterval;
    }

    public void setRetryInterval(int msec) {
        // Accepts 1000 to 600000; a value such as 500 leaves the current interval unchanged.
        if (msec < 1000 || msec > 10 * 60 * 1000) {
            return;
        }
        _retryInterval = msec;
    }

    public int getRetryNumber() {
        return _retryNumber;
    }

    public void setRetryNumber(int num) {
        if (num < 0 || num > 10) {
            return;
        }
        _retryNumber = num;
        // The existing list is resized to the new count: starting from five 10000 entries,
        // setRetryNumber(7) appends two more 10000 entries and setRetryNumber(2) keeps the first
        // two.
        _timeoutList = expandTimeoutList(_timeoutList, num);
    }

    /**
     * Works on a copy, so the caller's list is not modified. With a retry count of 4, [3000, 8000]
     * becomes [3000, 8000, 8000, 8000], and an empty list is padded with DEFAULT_TIMEOUT.
     */
    private List<Integer> expandTimeoutList(List<Integer> timeoutList, int retryNum) {
        List<Integer> newList = new ArrayList<>();
        newList.addAll(timeoutList);
        if (retryNum == newList.size()) {
            // already the right size
        } else if (retryNum > newList.size()) {
            Integer last = getLastTimeout(newList);
            for (int i = newList.size(); i < retryNum; ++i) {
                newList.add(last);
            }
        } else {
            newList = newList.subList(0, retryNum);
        }
        return newList;
    }

    private Integer getLastTimeout(List<Integer> list) {
        if (list.isEmpty()) {
            return DEFAULT_TIMEOUT;
        }
        return list.get(list.size() - 1);
    }

    /**
     * Returns a copy, so changes to it do not reach the config.
     */
    public List<Integer> getTimeoutList() {
        List<Integer> newList = new ArrayList<>();
        newList.addAll(_timeoutList);
        return newList;
    }

    public void setTimeoutList(List<Integer> timeoutList) {
        _timeoutList = expandTimeoutList(timeoutList, _retryNumber);
    }

    public void setNimSendTimeoutSec(int timeoutSec) {
        this._nimSendTimeoutSec = timeoutSec;
    }

    public int getNimSendTimeoutSec() {
        return this._nimSendTimeoutSec;
    }

    private int _port = 1999;
    private int _sslPort = 1372;
    private int _receptionTimeout = 90 * 1000; // msec
    private int _retryInterval = 5 * 1000;    // msec
    /**
     * Must stay declared above _timeoutList, whose initializer reads it to build five
     * DEFAULT_TIMEOUT entries; declared below, it would still be 0 there and the list would start
     * empty.
     */
    private int _retryNumber = 5;
    private List<Integer> _timeoutList = defaultTimeoutList(); // msec
    private int _nimSendTimeoutSec = 15;
}
