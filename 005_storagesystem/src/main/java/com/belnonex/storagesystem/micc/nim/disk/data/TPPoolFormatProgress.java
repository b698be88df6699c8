package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The Format progress of the Pool.
 */
public class TPPoolFormatProgress {

    private int _poolNo;
    /**
     * Percentage as given. The setter does not hold it to 0 to 100, and the default is 0.
     */
    private int _progress;

    /**
     * Gets pool No.
     * @return poolNo
     */
    public int getPoolNo() {
        return _poolNo;
    }

    /**
     * Sets pool No.
     * @param poolNo pool No.
     */
    public void setPoolNo(int poolNo) {
        this._poolNo = poolNo;
    }

    /**
     * Gets format progress of the pool.
     * @return format progress(%)
     */
    public int getProgress() {
        return _progress;
    }

    /**
     * Sets format progress of the pool
     * @param progress format progress(%)
     */
    public void setProgress(int progress) {
        this._progress = progress;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // Uses the runtime class name, so a subclass prints under its own name.
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("PoolNo", _poolNo);
        builder.append("Progress", _progress);
        builder.appendEnd();
        return builder.toString();
    }
}
