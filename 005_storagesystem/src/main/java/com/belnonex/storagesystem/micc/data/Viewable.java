package com.belnonex.storagesystem.micc.data;

import java.util.List;

/**
 * interface for viewable data list
 * 
 * The data is for showing on UI.
 * The method will get the data stored by in each class.
 * So, you can show the data on your UI by obtaining the data list.
 * 
 * 
 */
public interface Viewable {
	/**
	 * get the title for UI title or other description
	 * @return the title
	 */
	String getTitle();
	
	/**
	 * get column name list.
	 * When you show the list in CUI, you can use the column name list for headers.
	 * For example, when you found the column name list as follows,
	 *  "Capacity","SAS","SATA", ...
	 *  you can show the headers as "  Capacity  SAS    SATA ".
	 * 
	 * In UI, you can use it for column name of table
	 * 
	 * @return column name list
	 */
	List<String> getColumnNameList();
	
	/**
	 * get data list.
	 * The data is string.
	 * If the data is BigInteger value, you will get string value like "1234567890123".
	 * The string value is "as is".
	 * You should parse the value according by yourself
	 * 
	 * @return data list
	 */
	List<String>  getColumnDataList();
}
