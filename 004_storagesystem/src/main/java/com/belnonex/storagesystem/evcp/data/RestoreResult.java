/*
 * Pairs the pre-check result with the result of starting the restore; both fields start null and
 * are set independently.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * Restore情報保持クラス。
 * 
 *
 */
public class RestoreResult {

    /** Restoreのリストア事前処理結果 */
    private RestorePreprocessResult restorePreprocessResult;

    /** Restoreの開始リストア結果 */
    private StartRestoreResult startRestoreResult;


    /**
     * リストア事前処理結果
     */
    public RestorePreprocessResult getRestorePreprocessResult() {
        return restorePreprocessResult;
    }

    /**
     * Stores the reference without copying, so later changes to the passed object show through
     * this one.
     */
    public void setRestorePreprocessResult(RestorePreprocessResult restorePreprocessResult) {
        this.restorePreprocessResult = restorePreprocessResult;
    }

    /**
     * 開始リストア結果
     */
    public StartRestoreResult getStartRestoreResult() {
        return startRestoreResult;
    }

    public void setStartRestoreResult(StartRestoreResult startRestoreResult) {
        this.startRestoreResult = startRestoreResult;
    }

    @Override
    public String toString() {
        // A result whose restore was never started keeps startRestoreResult null, and that null is
        // passed to the builder as is.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("restorePreprocessResult", restorePreprocessResult);
        sb.append("startRestoreResult", startRestoreResult);
        sb.appendEnd();
        return sb.toString();
    }

}
