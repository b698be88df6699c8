/*
 * Renders a USERPortLegacy record of port settings as a single table row under a fixed heading.
 * getColumnNameList and getColumnDataList each build a new list of eleven entries whose positions
 * match one to one, so adding, removing or moving a column means changing both methods in step.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.USERPortLegacy;

import java.util.ArrayList;
import java.util.List;

public class USERPortView implements Viewable
{
	/**
	 * Left null by the no-argument constructor. getTitle and getColumnNameList still work then,
	 * but getColumnDataList fails on its first call.
	 */
	private USERPortLegacy _networkInfo;

	public USERPortView()
	{
	}

	public USERPortView( USERPortLegacy networkInfo )
	{
		_networkInfo = networkInfo;
	}

	@Override
	public String getTitle()
	{
		return "USER Port Settings";
	}

	@Override
	public List<String> getColumnNameList()
	{
		List<String> list = new ArrayList<String>();

		list.add( "Link Speed/Duplex Mode" );
		list.add( "IP Address" );
		list.add( "Slave IP Address" );
		list.add( "Subnet Mask" );
		list.add( "Gateway" );
		list.add( "Access from the same subnet" );
		list.add( "Primary DNS" );
		list.add( "Secondary DNS" );
		list.add( "HTTP Port No" );
		list.add( "HTTP" );
		list.add( "ping" );

		return list;
	}

	@Override
	public List<String> getColumnDataList()
	{
		List<String> list = new ArrayList<String>();

		list.add( _networkInfo.getLinkSpeedDuplexMode() );
		list.add( _networkInfo.getIPAddress() );
		list.add( _networkInfo.getSlaveIPAddress() );
		list.add( _networkInfo.getSubnetMask()  );
		list.add( _networkInfo.getGateway()  );
		list.add( _networkInfo.getAccessFromSameSubnet() );
		list.add( _networkInfo.getPrimaryDNS() );
		list.add( _networkInfo.getSecondaryDNS() );
		list.add( _networkInfo.getHTTPPortNo() );
		list.add( _networkInfo.getHTTP() );
		list.add( _networkInfo.getPing() );

		return list;
	}
}
