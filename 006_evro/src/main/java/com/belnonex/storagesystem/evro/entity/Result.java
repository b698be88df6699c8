/*
 * Carries an operation's outcome for scripting callers: an integer result code starting at 0, an
 * optional error code and message, and an untyped resultList payload. The setResult overloads
 * differ in how they handle null. The three-argument form keeps earlier error fields for null
 * arguments, and the two-argument form derives the message from the error code.
 */
package com.belnonex.storagesystem.evro.entity;

import com.belnonex.storagesystem.evro.message.Message;
import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;

@VsoFinder(name = "Result",
           datasource = "main-datasource",
           idAccessor = "getObjectId()",
           hidden = false)
@VsoObject(description  = "The Results", 
        create = true,
        strict = true)
public class Result {
    /**
     * All instances share objectId "0" unless setObjectId is called.
     */
    private String objectId = "0";
	
    private Integer result = 0;
    private String errorCode = null;
    private String errorMessage = null;
    /**
     * Typed as Object so any payload fits; callers must know its runtime type to use it.
     */
    private Object resultList = null;


    @VsoProperty(name = "result", displayName = "result", description ="result")
    public Integer getResult() {
        return result;
    }
    
    public Result() {
    	
    }
    
    /**
     * Scripting constructor; unlike the setResult overloads, it stores nulls as given.
     */
    @VsoConstructor
    public Result(Integer result, String errorCode, String errorMessage) {
    	this.result = result;
    	this.setErrorCode(errorCode);
    	this.errorMessage = errorMessage;
    }

    
    public void setResult(Integer result) {
        this.result = result;
    }
    
    /**
     * For instance, on a Result holding error code "E1", setResult(1, null, "failed") sets result
     * 1 and message "failed" but leaves "E1" in place.
     */
    public void setResult(Integer result, String errorCode, String errorMessage) {
        this.result = result;
        
        if (errorCode != null) {
            this.setErrorCode(errorCode);
         } 
        
        if (errorMessage != null) {
            this.setErrorMessage(errorMessage);
        }
    }
    
    /**
     * A non-null code replaces both error fields, taking the message from
     * Message.getMessageText(errorCode); a null code changes only result and leaves any earlier
     * error fields.
     */
    public void setResult(Integer result, String errorCode) {
		this.result = result;
	        if(errorCode != null) {
			this.setErrorCode(errorCode);
			this.setErrorMessage(Message.getMessageText(errorCode));
		} 
		
	}
    
	@VsoProperty(name = "errorCode", displayName = "errorCode", description ="Error Code")
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    
	@VsoProperty(name = "errorMessage", displayName = "errorMessage", description ="Error Message")
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    
    @VsoProperty(name = "resultList", displayName = "resultList", description ="Result List")
    public Object getResultList() {
        return resultList;
    }

    public void setResultList(Object resultList) {
        this.resultList = resultList;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
