/*
 * Pairs the outcome of a restore preprocessing step with the outcome of starting the restore, so
 * both can be carried and logged as one object through ToStringBuilder.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class SingleItemRestoreResult {
    
    /**
     * Both parts start as fresh empty results, so the getters return non-null values until a
     * setter stores null.
     */
    private RestorePreprocessResult sirPreprocessResult = new RestorePreprocessResult();
    private StartRestoreResult startSirResult = new StartRestoreResult();

    
    public RestorePreprocessResult getRestorePreprocessResult(){
    	return sirPreprocessResult;
    }

    public void setRestorePreprocessResult(RestorePreprocessResult sirPreprocessResult){
    	this.sirPreprocessResult = sirPreprocessResult;
    }
    
    public StartRestoreResult getStartRestoreResult(){
    	return startSirResult;
    }
    
    public void setStartRestoreResult(StartRestoreResult sRestoreRet){
    	this.startSirResult = sRestoreRet;
    }
    
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());

        // Labels follow the field names, not the accessor names.
        sb.append("sirPreprocessResult", sirPreprocessResult);
        sb.append("startSirResult", startSirResult);

        sb.appendEnd();

        return sb.toString();
    }

}
