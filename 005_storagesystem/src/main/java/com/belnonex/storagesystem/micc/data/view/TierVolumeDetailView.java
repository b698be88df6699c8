/*
 * Turns one TierVolumeDetailLegacy record into a table row with a fixed title, thirteen column
 * labels and thirteen values taken from the record in the same order. Entry i of the data list
 * fills the column named at entry i of the name list, so both methods must change together.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TierVolumeDetailLegacy;

import java.util.ArrayList;
import java.util.List;

public class TierVolumeDetailView implements Viewable
{

	/**
	 * Null after the no-argument constructor. Only getColumnDataList reads it, and it would then
	 * throw NullPointerException.
	 */
	private TierVolumeDetailLegacy _volumeDetail;

	public TierVolumeDetailView()
	{
	}

	public TierVolumeDetailView( TierVolumeDetailLegacy volumeDetail )
	{
		_volumeDetail = volumeDetail;
	}

	@Override
	public String getTitle()
	{
		return "Flexible Tier Volume List";
	}

	@Override
	public List<String> getColumnNameList()
	{
		List<String> list = new ArrayList<String>();

		list.add( "No" );
		list.add( "Name" );
		list.add( "Status" );
		list.add( "Capacity" );
		list.add( "Used Capacity" );
		list.add( "Alarm Status" );
		list.add( "Caution" );
		list.add( "Priority FTSP No" );
		list.add( "Pool No" );
		list.add( "Pool Name" );
		list.add( "RAID Group No" );
		list.add( "RAID Group Name" );
		list.add( "Allocated Capacity" );

		return list;
	}

	@Override
	public List<String> getColumnDataList()
	{
		List<String> list = new ArrayList<String>();

		list.add( _volumeDetail.getVolumeNo() );
		list.add( _volumeDetail.getVolumeName() );
		list.add( _volumeDetail.getVolumeStatus() );
		list.add( _volumeDetail.getVolumeCapacity() );
		list.add( _volumeDetail.getVolumeUsedCapacity() );
		list.add( _volumeDetail.getVolumeAlarm() );
		list.add( _volumeDetail.getCaution() );
		list.add( _volumeDetail.getTierSubPoolPriority() );
		list.add( _volumeDetail.getPoolNo() );
		list.add( _volumeDetail.getPoolName() );
		list.add( _volumeDetail.getRaidGroupNo() );
		list.add( _volumeDetail.getRaidGroupName() );
		// The Allocated Capacity column takes getUsedCapacity, while the Used Capacity column
		// above takes getVolumeUsedCapacity, so keep the two calls distinct when reordering
		// columns.
		list.add( _volumeDetail.getUsedCapacity() );

		return list;
	}

}
