package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * PBC Information 編集構造体.
 */
public class PbcInfo {
    /** SAS Port 数 */
    private static final int MAX_SAS_PORT_NUMBER = 4;

    /**
     * All PBC values start at 0 and stay 0 until their setter is called.
     */
    private int _pbcItemId = 0;
    private int _pbcRawStatus = 0;
    private int _pbcRoundStatus = 0;
    private int _pbcIntegStatus = 0;
    /**
     * Both port arrays hold MAX_SAS_PORT_NUMBER entries, so port numbers 0 to 3 are valid. Every
     * entry starts at 0.
     */
    private int[] _portRawStatus = new int[MAX_SAS_PORT_NUMBER];
    private int[] _portRoundStatus = new int[MAX_SAS_PORT_NUMBER];

    /**
     * PBC Item ID 取得
     * @return PBC Item ID
     */
    public int getPbcItemId() {
        return _pbcItemId;
    }

    /**
     * PBC Item ID 設定
     * @param pbcItemId PBC Item ID
     */
    public void setPbcItemId(int pbcItemId) {
        _pbcItemId = pbcItemId;
    }

    /**
     * PBC Raw ステータス 取得
     * @return PBC Raw ステータス
     */
    public int getPbcRawStatus() {
        return _pbcRawStatus;
    }

    /**
     * PBC Raw ステータス 設定
     * @param pbcRawStatus PBC Raw ステータス
     */
    public void setPbcRawStatus(int pbcRawStatus) {
        _pbcRawStatus = pbcRawStatus;
    }

    /**
     * PBC Round ステータス 取得
     * @return PBC Round ステータス
     */
    public int getPbcRoundStatus() {
        return _pbcRoundStatus;
    }

    /**
     * PBC Round ステータス 設定
     * @param pbcRoundStatus PBC Round ステータス
     */
    public void setPbcRoundStatus(int pbcRoundStatus) {
        _pbcRoundStatus = pbcRoundStatus;
    }

    /**
     * PBC Integ ステータス 取得
     * @return PBC Integ ステータス
     */
    public int getPbcIntegStatus() {
        return _pbcIntegStatus;
    }

    /**
     * PBC Integ ステータス 設定
     * @param pbcIntegStatus PBC Integ ステータス
     */
    public void setPbcIntegStatus(int pbcIntegStatus) {
        _pbcIntegStatus = pbcIntegStatus;
    }

    /**
     * SAS-Port Raw ステータス 取得
     * @param portNumber SAS Port番号
     * @return Port Raw ステータス
     */
    public int getPortRawStatus(int portNumber) {
        // The range check runs before the array access. A port number of 4 or more raises
        // OverMaxSizeException rather than the array's own exception.
        checkIndexRange(portNumber, _portRawStatus.length);
        return _portRawStatus[portNumber];
    }

    /**
     * SAS-Port Raw ステータス 設定.
     * @param portNumber SAS Port番号
     * @param portRawStatus Port Raw ステータス
     */
    public void setPortRawStatus(int portNumber, int portRawStatus) {
        // The check is the same on write, so an out-of-range port leaves the array unchanged.
        checkIndexRange(portNumber, _portRawStatus.length);
        _portRawStatus[portNumber] = portRawStatus;
    }

    /**
     * SAS-Port Round ステータス 取得
     * @param portNumber SAS Port番号
     * @return Port Round ステータス
     */
    public int getPortRoundStatus(int portNumber) {
        checkIndexRange(portNumber, _portRoundStatus.length);
        return _portRoundStatus[portNumber];
    }

    /**
     * SAS-Port Round ステータス 設定.
     * @param portNumber SAS Port番号
     * @param portRoundStatus Port Round ステータス
     */
    public void setPortRoundStatus(int portNumber, int portRoundStatus) {
        checkIndexRange(portNumber, _portRoundStatus.length);
        _portRoundStatus[portNumber] = portRoundStatus;
    }

    /**
     * Throws when portNumber is equal to or above maxIndex. For example, port 4 against length 4
     * throws. The exception is built with no arguments, so the port number is not carried with it.
     */
    private void checkIndexRange(int portNumber, int maxIndex) {
        if (portNumber >= maxIndex) {
            throw new OverMaxSizeException();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart("PbcInfo");
        sb.append("PbcItemId", _pbcItemId);
        sb.append("PbcRawStatus", _pbcRawStatus);
        sb.append("PbcRoundStatus", _pbcRoundStatus);
        sb.append("PbcIntegStatus", _pbcIntegStatus);
        // The loop bound is the constant, not each array's length. This matches because both
        // arrays are created with that size and never replaced.
        for (int i = 0; i < MAX_SAS_PORT_NUMBER; i++) {
            sb.append("PortRawStatus[" + i + "]", _portRawStatus[i]);
            sb.append("PortRoundStatus[" + i + "]", _portRoundStatus[i]);
        }
        sb.appendEnd();
        return sb.toString();
    }
}
