/*
 * Holds one parsed option as a list: index 0 is the name, index 1 the value, index 2 any extra
 * value. Getters index the list directly.
 */
package com.belnonex.storagesystem.micc.climain;

import java.util.ArrayList;
import java.util.List;

public class Option {
	private List<String> _list = new ArrayList<String>();
	
	public String getOptionName(){
		return _list.get(0);
	}
	
	public String getOptionValue(){
		return _list.get(1);
	}
	
	public boolean hasOptionValue(){
		return _list.size() > 1;
	}

	public String getUnwantedValue(){
		return _list.get(2);
	}
	
	public boolean hasUnwantedValue(){
		return _list.size() > 2;
	}

	public List<String> getOptionValues(){
		// Returns a view of every entry after the name; the list must already hold the name.
		return _list.subList(1, _list.size());
	}
	
	public void add(String value){
		_list.add(value);
	}
	
	@Override
	public String toString(){
		return _list.toString();
	}
}
