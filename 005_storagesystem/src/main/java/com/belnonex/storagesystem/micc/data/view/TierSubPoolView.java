/*
 * Presents one tier sub-pool record as a table row for the Viewable interface. getTitle gives a
 * fixed heading, getColumnNameList gives the nine column labels, and getColumnDataList gives the
 * nine matching values read from the wrapped TierSubPoolLegacy, position by position.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolLegacy;

import java.util.ArrayList;
import java.util.List;

public class TierSubPoolView implements Viewable
{
	/**
	 * Stays null when the no-argument constructor is used, and getColumnDataList then throws
	 * NullPointerException on its first read. getTitle and getColumnNameList never touch it.
	 */
	private TierSubPoolLegacy _subPool;
	
	public TierSubPoolView()
	{}
	
	public TierSubPoolView( TierSubPoolLegacy subPool )
	{
		_subPool = subPool;
	}	

	@Override
	public String getTitle()
	{
		return "Flexible Tier Sub Pool List";
	}

	@Override
	public List<String> getColumnNameList()
	{
		List<String> list = new ArrayList<String>();
		list.add( "Sub Pool No" );
		list.add( "Sub Pool Name" );
		list.add( "Pool No" );
		list.add( "Pool Name" );
		list.add( "Disk Kind" );
		list.add( "Reliability" );
		list.add( "Sub Pool Status" );
		list.add( "Capacity" );
		list.add( "Used Capacity" );
		
		return list;
	}

	@Override
	public List<String> getColumnDataList()
	{
		List<String> list = new ArrayList<String>();
		list.add( _subPool.getSubPoolNo() );
		list.add( _subPool.getSubPoolName() );
		list.add( _subPool.getPoolNo() );
		list.add( _subPool.getPoolName() );
		list.add( _subPool.getDiskKind() );		
		list.add( _subPool.getReliability() );
		list.add( _subPool.getSubPoolStatus() );
		list.add( _subPool.getCapacity() );
		list.add( _subPool.getUsedCapacity() );
		
		return list;		
	}
	
}
