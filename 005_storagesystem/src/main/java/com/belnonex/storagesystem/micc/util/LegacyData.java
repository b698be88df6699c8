/*
 * Holds the child's stdout lines in arrival order; getLines returns the backing list itself, so
 * changes callers make to it show up here.
 */
package com.belnonex.storagesystem.micc.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Output lines of the MICC CLI.<br>
 *
 */
public class LegacyData {
	
	private List<String> _dataLine;
	
	public LegacyData() {
		
		_dataLine = new ArrayList<String>();
	}
	
	public void addLine( String line ) {
		
		_dataLine.add( line );
	}
	
	public List<String> getLines() {
		
		return _dataLine;
	}
}
