/*
 * Holds the help text for one action: a description, the usage line, an optional list of
 * combinations, and an expose flag that defaults to true. Either setter wraps the description in
 * brackets, so "Setting a USER port" becomes "[Setting a USER port]".
 */
package com.belnonex.storagesystem.micc.climain;

import java.util.ArrayList;
import java.util.List;

public class Usage {
	private String _description;
	private String _usage;
	private List<String> _listCombination;
	private boolean _expose = true;
	
	public Usage() {
	}
	
	public void setUsage(String description, String usage){
		_description = "[" + description + "]";
		_usage = usage;
		_listCombination = null;
	}
	
	/**
	 * The caller's list is copied into a new ArrayList, so later changes to it do not reach this
	 * object; the two-argument form resets the list to null instead.
	 */
	public void setUsage(String description, String usage, List<String> combination){
		_description = "[" + description + "]";
		_usage = usage;
		_listCombination = new ArrayList<String>();
		_listCombination.addAll(combination);
	}
	
	public void setExpose(boolean expose){
		_expose = expose;
	}
	
	public String getDescription(){
		return _description;
	}
	
	public String getUsage(){
		return _usage;
	}
	
	/**
	 * Returns null unless the three-argument setUsage was used.
	 */
	public List<String> getCombination(){
		return _listCombination;
	}	
	
	public boolean getExpose(){
		return _expose;
	}
}
