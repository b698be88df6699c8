/*
 * Reformats storage message codes and error text into the strings the interface reports, and turns
 * a capacity counted in MB into two-decimal text with an MB, GB or TB suffix. The methods are
 * independent static helpers that share only the logger.
 */
package com.belnonex.storagesystem.evro.utils;

import java.text.DecimalFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * cast coniferMessage
 */
public class ConnectUtils {
	
	private static final Logger LOG = LoggerFactory.getLogger(ConnectUtils.class);

    /**
	 * cast code : SCXXXX-XXXX-XXXX to errorCode, the last 8 characters
	 * 
	 * @param messageCode
	 * @return
	 */
	public static String castMessageCodeToErrorCode(String messageCode) {
		if (StringUtil.isNotEmpty(messageCode)) {
			// Keeps only the last 8 characters, so a non-empty code must be at least 8 long; null
			// or empty is returned unchanged.
			messageCode = messageCode.substring(messageCode.length() - 8);
		}
		return messageCode;
	}

	/**
	 * cast message : coniferMessage code : errmsg to interface message
	 * 
	 * @param messageCode, errorMessage
	 * @return
	 */
    public static String castMessageToError(String messageCode, String errorMessage) {
    	if(StringUtil.isNotEmpty(messageCode)&&StringUtil.isNotEmpty(errorMessage)){
    		String[] message = errorMessage.split(":");
        	// Only the text between the first and second colon is kept, so errorMessage must
        	// contain a colon: code "X" with "A : disk full" gives "X : disk full".
        	errorMessage=messageCode.concat(" ").concat(":").concat(" ").concat(message[1].trim());	
    	}
    	LOG.debug("castMessageToError() --> return ：" + errorMessage);
        return errorMessage;

    }

	/**
	 * cast message : coniferMessage code : errmsg to vro message
	 * 
	 * @param message
	 * @return
	 */
	public static String castConiferMsgToVROMsg(String message) {
		// The result is the fixed prefix, a space, "ERROR", a space, then the message as given.
		StringBuilder vroMessage = new StringBuilder();
		vroMessage.append("ETERNUS-VRO");
		vroMessage.append(" ");
		vroMessage.append("ERROR");
		vroMessage.append(" ");
		vroMessage.append(message);
		
		LOG.debug("castConiferMsgToVROMsg() --> return ：" + vroMessage.toString());
		return vroMessage.toString();
	}
	public static String unitConvet(long capacity){
		 DecimalFormat dFormat = new DecimalFormat("0.00");  
		 String capacityWithUnit = "";
		 // The unit is chosen by powers of 1024: 512 gives "512.00MB", 1536 gives "1.50GB",
		 // 2097152 gives "2.00TB"; negative values stay in MB.
		 if (capacity < 1024) {
	            capacityWithUnit = dFormat.format(capacity)+"MB";
	        } else if (capacity >= 1024 && capacity < 1024 * 1024) {
	            capacityWithUnit = dFormat.format(capacity * 1.0 / 1024) +"GB";
	        } else{
	        	capacityWithUnit = dFormat.format(capacity * 1.0 / 1024 /1024) +"TB";
	        }
		 LOG.debug("unitConvet() --> return ：" + capacityWithUnit);
		 return capacityWithUnit;
	}
}
