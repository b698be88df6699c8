/*
 * Builds table rows for volume records whose set of columns depends on a mode number and on a
 * compatibility check. The static factories fix the title to either the volume list or the free
 * volume list and pass an optional mode, and the private constructor turns a null mode into
 * MODE_NORMAL. getColumnNameList and getColumnDataList then run the same CompatibleVersion test
 * and the same switch, which keeps labels and values aligned. Any change to one method's columns
 * must be mirrored in the other.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.VolumeDetailLegacy;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.ArrayList;
import java.util.List;

public class VolumeDetailView implements Viewable
{
	/**
	 * Mode 0 adds no optional columns and mode 99 adds the widest set. Modes 1 to 3 appear only as
	 * bare literals in the two switches.
	 */
	private final static int MODE_NORMAL = 0;
	private final static int MODE_ALL = 99;

	private VolumeDetailLegacy _legacy;
	private String _title;
	private int _mode;

	/**
	 * The no-argument factories leave the record null, so their views can supply the title and
	 * column names but not data.
	 */
	public static Viewable createVolumeView()
	{
		return new VolumeDetailView( null, "Volume Set List", null );
	}

	public static Viewable createVolumeView( VolumeDetailLegacy legacy, PositiveInt mode )
	{
		return new VolumeDetailView( legacy, "Volume Set List", mode );
	}

	public static Viewable createFreeVolumeView()
	{
		return new VolumeDetailView( null, "Free Volume Set List", null );
	}

	public static Viewable createFreeVolumeView( VolumeDetailLegacy legacy, PositiveInt mode )
	{
		return new VolumeDetailView( legacy, "Free Volume Set List", mode );
	}

	private VolumeDetailView( VolumeDetailLegacy legacy, String title, PositiveInt mode )
	{
		_legacy = legacy;
		_title = title;

		// A null mode means only the base columns. A non-null mode is stored as its int value and
		// is not checked against the known cases.
		if ( mode == null )
			_mode = MODE_NORMAL;
		else
			_mode = mode.intValue();
	}

	@Override
	public String getTitle()
	{
		return _title;
	}

	@Override
	public List<String> getColumnNameList()
	{
		List<String> list = new ArrayList<String>();
		list.add( "No" );
		list.add( "Name" );
		list.add( "Total Capacity" );
		list.add( "Status" );
		list.add( "Type" );
		list.add( "Concatenation" );
		list.add( "RG No" );
		list.add( "Encrypt" );
		// Both methods call CompatibleVersion.isOperable(1, 3, 0) separately. When it returns
		// true, the TPP No column follows the eight base columns in both lists.
		if ( CompatibleVersion.isOperable( 1, 3, 0 ) )
			list.add( "TPP No" );

		switch ( _mode )
		{
		// Any mode that is not listed, such as 4 or 50, falls through to MODE_NORMAL and adds
		// nothing. Worked count: mode 3 with the check true gives 8 + 1 + 5 = 14 columns, and
		// MODE_ALL gives 8 + 1 + 9 = 18.
		default:
		case MODE_NORMAL:
			break;
		case 1:
			list.add( "Virtual Capacity" );
			list.add( "Copy Protection" );
			break;
		case 2:
			list.add( "Virtual Capacity" );
			list.add( "Copy Protection" );
			list.add( "Attention" );
			list.add( "Encryption Method" );
			break;
		case 3:
			list.add( "Virtual Capacity" );
			list.add( "Copy Protection" );
			list.add( "Attention" );
			list.add( "Encryption Method" );
			list.add( "UID" );
			break;
		case MODE_ALL:
			list.add( "Virtual Capacity" );
			list.add( "Copy Protection" );
			list.add( "Attention" );
			list.add( "Encryption Method" );
			list.add( "FTRP No" );
			list.add( "DLM" );
			list.add( "ODX" );
			list.add( "UID" );
			list.add( "Wide Stripe Size" );
			break;
		}

		return list;
	}

	@Override
	public List<String> getColumnDataList()
	{
		List<String> list = new ArrayList<String>();

		list.add( _legacy.getNo() );
		list.add( _legacy.getName() );
		list.add( _legacy.getTotalCapacity() );
		list.add( _legacy.getStatus() );
		list.add( _legacy.getType() );
		list.add( _legacy.getConcatenation() );
		list.add( _legacy.getRGNo() );
		list.add( _legacy.getEncrypt() );
		if ( CompatibleVersion.isOperable( 1, 3, 0 ) )
			list.add( _legacy.getTPPNo() );

		switch ( _mode )
		{
		default:
		case MODE_NORMAL:
			break;
		case 1:
			list.add( _legacy.getVirtualCapacity() );
			list.add( _legacy.getCopyProtection() );
			break;
		case 2:
			list.add( _legacy.getVirtualCapacity() );
			list.add( _legacy.getCopyProtection() );
			list.add( _legacy.getAttention() );
			list.add( _legacy.getEncryptionMethod() );
			break;
		case 3:
			list.add( _legacy.getVirtualCapacity() );
			list.add( _legacy.getCopyProtection() );
			list.add( _legacy.getAttention() );
			list.add( _legacy.getEncryptionMethod() );
			list.add( _legacy.getUid() );
			break;
		case MODE_ALL:
			list.add( _legacy.getVirtualCapacity() );
			list.add( _legacy.getCopyProtection() );
			list.add( _legacy.getAttention() );
			list.add( _legacy.getEncryptionMethod() );
			list.add( _legacy.getFTRPNo() );
			list.add( _legacy.getDLMFlag() );
			list.add( _legacy.getODXFlag() );
			list.add( _legacy.getUid() );
			list.add( _legacy.getWideStripeSize() );
			break;
		}

		return list;
	}

}
