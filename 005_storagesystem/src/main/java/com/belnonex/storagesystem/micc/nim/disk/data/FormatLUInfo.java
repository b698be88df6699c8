package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Per-SLU entry. Result is kept apart from status and plays no part in isFailed.
 */
public class FormatLUInfo {

    /**
     * Compared by equality, not as a bit: status 0x04 counts as failed, while 0x05 or 0x0C does
     * not.
     */
    private static final int STATUS_FAILED = 0x04;

    private int _status = 0;

    private int _result = 0;

    private int _sluNo = 0;

    public FormatLUInfo() {
        super();
    }

    /**
     * @brief Getter of Status
     */
    public int getStatus() {
        return _status;
    }

    /**
     * @brief Setter of Status
     */
    public void setStatus(final int status) {
        this._status = status;
    }

    /**
     * @brief Getter of Failed
     */
    public boolean isFailed() {
        return (_status == STATUS_FAILED);
    }

    /**
     * @brief Getter of Result
     */
    public int getResult() {
        return _result;
    }

    /**
     * @brief Setter of Result
     */
    public void setResult(final int result) {
        this._result = result;
    }

    /**
     * @brief Getter of SluNo
     */
    public int getSluNo() {
        return _sluNo;
    }

    /**
     * @brief Setter of SluNo
     */
    public void setSluNo(final int sluNo) {
        this._sluNo = sluNo;
    }

    /**
     * @brief Debug print
     */
    @Override
    public String toString() {

        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("Status", _status);
        sb.append("Result", _result);
        sb.append("SluNo", _sluNo);
        sb.appendEnd();

        return sb.toString();
    }

}
