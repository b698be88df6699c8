/*
 * Exposes one WWNHostLegacy entry as a six-column table row titled Host WWN List, with the labels
 * and the values produced in matching order by the two list methods.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.WWNHostLegacy;

import java.util.ArrayList;
import java.util.List;

public class WWNView implements Viewable
{
	/**
	 * Null after the no-argument constructor. getColumnDataList reads it without a check, so it
	 * needs the one-argument constructor.
	 */
	private WWNHostLegacy _wwhHost;

	public WWNView()
	{
	}

	public WWNView( WWNHostLegacy wwhHost )
	{
		_wwhHost = wwhHost;
	}

	@Override
	public String getTitle()
	{
		return "Host WWN List";
	}

	@Override
	public List<String> getColumnNameList()
	{
		List<String> list = new ArrayList<String>();

		list.add( "No" );
		list.add( "WWN" );
		list.add( "Name" );
		list.add( "Host Response No" );
		list.add( "Host Response" );
		list.add( "Specific Mode" );

		return list;
	}

	@Override
	public List<String> getColumnDataList()
	{
		List<String> list = new ArrayList<String>();

		list.add( _wwhHost.getNo() );
		list.add( _wwhHost.getWWN() );
		list.add( _wwhHost.getName() );
		list.add( _wwhHost.getHostResponseNo() );
		list.add( _wwhHost.getHostResponse() );
		list.add( _wwhHost.getSpecificMode() );

		return list;
	}

}
