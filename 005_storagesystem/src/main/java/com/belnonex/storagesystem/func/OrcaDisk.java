/*
 * Builds and prints a disk list table for an Orca storage system. The constructor takes the device
 * address from the parameter parser, and startFunction accepts only the verb option with no object
 * before calling showDiskList. showDiskList reads every disk through OrcaDISKUtility with one 4013
 * command object, then queries a 4019 command for each DE to collect motor status and speed keyed
 * by disk ID, and merges them into one row per disk. Column formats, headers, CSV placeholders and
 * row cells each gain a speed column only when the compatible version is at least 1003000, so all
 * four must stay in step.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.OrcaDISKUtility;
import com.belnonex.storagesystem.util.OrcaStatusUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the disk list of an Orca storage system.
 */
public class OrcaDisk implements FunctionCommon{
	/** ParameterParser */
	private ParameterParser pp;

	/** Address */
	private InetAddress address = null;

	/** Suppress Mode   */
	private int suppressMode;

	/** -v Options allows   */
	private static final String[] v_options = {"-A", "-v", "-f","-V","-o"};

	/** Usage for Data */
	private static final int    USAGE_DATA        = 0x01;
	/** Usage for Hot Spare */
	private static final int    USAGE_HOT_SPARE   = 0x02;
	/** Usage for System */
	private static final int    USAGE_SYSTEM      = 0x04;

	/** Disk type - 9G */
	private static final int    DISK_TYPE_9GB     = 0x01;
	/** Disk type - 18G   */
	private static final int    DISK_TYPE_18GB    = 0x02;
	/** Disk type - 36G   */
	private static final int    DISK_TYPE_36GB    = 0x03;
	/** Disk type - 73G   */
	private static final int    DISK_TYPE_73GB    = 0x04;
	/** Disk type - 146G */
	private static final int    DISK_TYPE_146GB   = 0x05;
	/** Disk type - 300G */
	private static final int    DISK_TYPE_300GB   = 0x06;
	/** Disk type - 400G */
	private static final int    DISK_TYPE_400GB   = 0x07;
	/** Disk type - 500G */
	private static final int    DISK_TYPE_500GB   = 0x08;
	/** Disk type - 750GB */
	private static final int    DISK_TYPE_750GB   = 0x0a;
	/** Disk type - 450GB */
	private static final int    DISK_TYPE_450GB   = 0x0b;
	/** Disk type - 1000GB */
	private static final int    DISK_TYPE_1TB     = 0x0c;
	/** Disk type - 749GB */
	private static final int    DISK_TYPE_749GB   = 0x0d;

	/** Suppress Mode   */
	private static final int SUPPRESS_MODE_DISABLE = 0x00;

	/** FC Disk   */
	protected static final int DISK_KIND_FC = 0x00;
	/** SATA Disk */
	protected static final int DISK_KIND_SATA = 0x80;
	/** Disk Type mask */
	protected static final int DISK_TYPE_MASK = 0x1f;
	/** Disk Kind mask */
	protected static final int DISK_KIND_MASK = 0xe0;

	/**
	 * Constructor
	 *
	 * @param   _pp         ParameterParser
	 * @throws ETLException 
	 */
	public OrcaDisk( ParameterParser _pp ) throws ETLException
	{
		String METHOD_NAME = "OrcaDisk";
		TraceTool.addMethodEntranceLog( this, METHOD_NAME, new Object[] { _pp }, TraceTool.TRACE_LEVEL_FUNCTION );

		pp = _pp;

		try{

			// Create Address object
			address = pp.getAddress();
			// Suppress mode is fixed to disabled here and passed to every 4019 command; nothing
			// else in this class changes it.
			suppressMode = SUPPRESS_MODE_DISABLE;

		}catch( Exception e ){
			// Any failure while reading the address is wrapped as error 9002 carrying the cause
			// and method name.
			throw new ETLException( 9002, new Object[]{ e, METHOD_NAME } );
		}

		TraceTool.addMethodExitLog( this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION );
		return;
	}

	/**
	 * Entry point of the disk list function
	 *
	 * @throws ETLException
	 * @see com.belnonex.storagesystem.func.FunctionCommon#startFunction()
	 */
	public void startFunction() throws ETLException
	{
		String METHOD_NAME = "startFunction";
		TraceTool.addMethodEntranceLog( this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION );

		try{
			if(ParameterParser.existOptionVerb())
			{
				String verb = pp.getVerbObj();
				// A null or empty verb object counts as absent; any other value after the option
				// is rejected with error 1008.
				if( !( verb == null || verb.length() == 0 ) )
				{
					throw new ETLException( 1008, new Object[]{ "-v", verb } );
				}
				this.showDiskList();
			}
			else
			{
				// Without the verb option, error 1021 is raised and nothing is shown.
				throw new ETLException( 1021, null );
			}

		}catch( ETLException e){
			// ETLException is rethrown unchanged so its own error code reaches the caller; only
			// other exceptions are wrapped as 9002.
			throw e;
		}catch( Exception e ){
			throw new ETLException( 9002, new Object[]{ e, METHOD_NAME } );
		}

		TraceTool.addMethodExitLog( this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION );
		return;
	}

	/**
	 * Show Disk List.
	 *
	 * @throws   ETLException
	 */
	private void showDiskList() throws ETLException
	{
		String METHOD_NAME = "showDiskList";
		TraceTool.addMethodEntranceLog( this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION );

		try{
			// parameter check.
			pp.checkOption( v_options );
			// An empty key list is passed, so this function defines no named parameters of its
			// own.
			pp.checkParam( new String[]{} );

			// get base information
			ArrayList outerbox = new ArrayList();
			ArrayList box = new ArrayList();
			ArrayList data = null;
			ArrayList datatype_csv = new ArrayList();
			ArrayList datatype_usb = new ArrayList();
			ArrayList param = new ArrayList();

			OrcaCMD_4013 cmd_4013 = new OrcaCMD_4013( address );
			// cmd_4013 is kept because the DE list and DE count below are read from the same
			// object.
			ArrayList deDiskList = OrcaDISKUtility.getAllDiskList( address , cmd_4013);

			// show table
			box.add( "%-5s|" ); // No
			box.add( "%-4s|" );	// DE
			box.add( "%-4s|" );	// slot
			box.add( "%-14s|" );	// usage
			box.add( "%-10s|" );	// status
			box.add( "%-4s|" );	// RG No
			box.add( "%-5s|" );	// size type
			box.add( "%-7s|" );	// disk type FC/SATA etc..
			box.add( "%-16s|" ); // motor status
			// The speed column is added only when the compatible version is 1003000 or higher. The
			// same test repeats for headers, data formats, CSV placeholders and each row, and all
			// of them must agree or cells land under the wrong columns.
			if ( 1003000 <= ETLProperty.getInstance().getCompatibleVersion() )
			{
				box.add( "%-5s|" );	// speed
			}

			// Both branches add the same header names, so CSV and table output share column
			// titles.
			if ( ParameterParser.isFormatCSV() )
			{
				param.add( "No" );
				param.add( "DE" );
				param.add( "Slot" );
				param.add( "Usage" );
				param.add( "Status" );
				param.add( "RGNo" );
				param.add( "Size Type" );
				param.add( "Disk Type" );
				param.add( "Motor Status" );
				if ( 1003000 <= ETLProperty.getInstance().getCompatibleVersion() )
				{
					param.add( "Disk Speed" );
				}
			}
			else
			{
				param.add( "No" );
				param.add( "DE" );
				param.add( "Slot" );
				param.add( "Usage" );
				param.add( "Status" );
				param.add( "RGNo" );
				param.add( "Size Type" );
				param.add( "Disk Type" );
				param.add( "Motor Status" );
				if ( 1003000 <= ETLProperty.getInstance().getCompatibleVersion() )
				{
					param.add( "Disk Speed" );
				}
			}

			// Row formats for table output: No, DE and slot cells hold Integer objects and use %d
			// formats, while the remaining cells are strings.
			datatype_usb.add( "%+5d|" ); // No
			datatype_usb.add( "%+4d|" );	// DE
			datatype_usb.add( "%+4d|" );	// slot No.
			datatype_usb.add( "%-14s|" );	// usage
			datatype_usb.add( "%-10s|" );	// status
			datatype_usb.add( "%+4s|" );	// RG No
			datatype_usb.add( "%-5s|" );	// size type
			datatype_usb.add( "%-7s|" );	// disk type
			datatype_usb.add( "%-16s|" ); // motor status
			if ( 1003000 <= ETLProperty.getInstance().getCompatibleVersion() )
			{
				datatype_usb.add( "%+5s|" );	// speed
			}

			// One placeholder per column, matching the count of entries in datatype_usb.
			datatype_csv.add( "dummy" );
			datatype_csv.add( "dummy" );
			datatype_csv.add( "dummy" );
			datatype_csv.add( "dummy" );
			datatype_csv.add( "dummy" );
			datatype_csv.add( "dummy" );
			datatype_csv.add( "dummy" );
			datatype_csv.add( "dummy" );
			datatype_csv.add( "dummy" );
			if ( 1003000 <= ETLProperty.getInstance().getCompatibleVersion() )
			{
				datatype_csv.add( "dummy" );	// speed
			}

			// outerbox starts with the two format lists, then receives one data row per disk, and
			// Table.showTable reads it in that order.
			outerbox.add( datatype_usb );
			outerbox.add( datatype_csv );

			OrcaCMD_4019 cmd_4019 = null;
			ArrayList diskInfoList = null;
			ArrayList rInfo = null;
			HashMap motorStatusMap = new HashMap();
			HashMap speedMap = new HashMap();
			Integer diskID = null;
			// ベースとなるデータを取得
			ArrayList DEList = cmd_4013.getDEInfoList();
			// Each DEList entry holds the DE ID at element 0, which selects the enclosure for that
			// 4019 query.
			for( int i = 0; i < cmd_4013.getDECount(); i++ )
			{
				cmd_4019 = new OrcaCMD_4019(
						address,
						suppressMode,
						((Integer) ( (ArrayList) DEList.get( i ) ).get( 0 )).intValue() );
				diskInfoList = cmd_4019.getDiskInfoList();
				for( int j = 0; j < diskInfoList.size(); j++ )
				{
					rInfo = (ArrayList) diskInfoList.get( j );
					// In a 4019 entry, index 7 is the disk ID, index 9 the speed and index 10 the
					// motor status code. If a disk ID appears for more than one DE, the last DE
					// read wins.
					diskID = (Integer) rInfo.get( 7 );
					motorStatusMap.put( diskID, OrcaStatusUtility.getDiskMotorStatusString( ((Integer) rInfo.get( 10 )) ) );
					speedMap.put( diskID, rInfo.get( 9 ) );
				}
			}

			int diskTypeOrg = 0;
			int diskType = 0;
			int diskKind = 0;
			ArrayList diskinfo = null;
			for( int i = 0; i < deDiskList.size(); i++ ){
				data = new ArrayList();
				diskinfo = (ArrayList) deDiskList.get( i );
				// In a deDiskList entry, index 1 is the disk ID, 2 the slot, 3 the size and kind
				// byte, 4 the PLU status, 6 the usage bits and 7 the RG number.
				diskID = (Integer) diskinfo.get( 1 );
				Integer physicalSlot_Integer = (Integer) diskinfo.get( 2 );
				Integer usage_Integer = (Integer) diskinfo.get( 6 );
				Integer rgNo_Integer = (Integer) diskinfo.get( 7 );
				Integer sizeType_Integer = (Integer) diskinfo.get( 3 );
				Integer PLU_STS_Integer = (Integer)diskinfo.get( 4 );

				data.add( diskID );
				// The DE ID is looked up in DEList by disk ID rather than taken from the disk
				// entry.
				data.add( OrcaCMD_4013.getDEID( DEList, diskID ) );
				data.add( physicalSlot_Integer );
				int usage = usage_Integer.intValue();
				int rgNo = rgNo_Integer.intValue();
				diskTypeOrg = sizeType_Integer.intValue();
				// The low five bits give the size type and the top three bits give the kind; for
				// example 0x85 & 0x1f = 0x05 shows 146GB, and 0x85 & 0xe0 = 0x80 shows SATA.
				diskType = diskTypeOrg & DISK_TYPE_MASK;

				// PLU status
				int pluStatus = PLU_STS_Integer.intValue() & 0xff;

				// Hot spare matches only when usage is exactly 0x02. Otherwise the system bit is
				// tested before the data bit, so usage 0x05 shows System Disk.
				if( usage == USAGE_HOT_SPARE ){
					data.add("Hot Spare Disk");
				}else if( (usage & USAGE_SYSTEM) == USAGE_SYSTEM ){
					data.add("System Disk");
				}else if( (usage & USAGE_DATA) == USAGE_DATA ){
					data.add("Data Disk");
				}else{
					data.add( "No use" );
				}

				// PLU_STS
				data.add(OrcaStatusUtility.getPLUStatusString( pluStatus ));	// PLU status

				// An RG number is shown only when the data bit is set and rgNo is not 0xffff. For
				// example, usage 0x01 with rgNo 3 gives "3", and rgNo 0xffff gives an empty cell;
				// usage 0x05 also shows its number even though it is labelled System Disk.
				if( (usage & USAGE_DATA) == USAGE_DATA && rgNo != 0xffff ){
					data.add( String.valueOf( rgNo ) );
				}else{
					data.add( "" );
				}

				String label;
				switch(diskType){
				case DISK_TYPE_9GB:
					label = "9GB";
					break;
				case DISK_TYPE_18GB:
					label = "18GB";
					break;
				case DISK_TYPE_36GB:
					label = "36GB";
					break;
				case DISK_TYPE_73GB:
					label = "73GB";
					break;
				case DISK_TYPE_146GB:
					label = "146GB";
					break;
				case DISK_TYPE_300GB:
					label = "300GB";
					break;
				case DISK_TYPE_400GB:
					label = "400GB";
					break;
				case DISK_TYPE_500GB:
					label = "500GB";
					break;
				// Codes 0x0d and 0x0a both print 750GB; 0x09 and any other code not listed print
				// Unknown.
				case DISK_TYPE_749GB:
					label = "750GB";
					break;
				case DISK_TYPE_750GB:
					label = "750GB";
					break;
				case DISK_TYPE_450GB:
					label = "450GB";
					break;
				case DISK_TYPE_1TB:
				    label = "1TB";
					break;
				default:
					label = "Unknown";
					break;
				}
				data.add( label );

				// Only kind 0x00 (FC) and 0x80 (SATA) are named; for example 0x20 prints Unknown.
				diskKind = diskTypeOrg & DISK_KIND_MASK;
				switch( diskKind )
				{
				case DISK_KIND_FC:
					label = "FC";
					break;
				case DISK_KIND_SATA:
					label = "SATA";
					break;
				default:
					label = "Unknown";
					break;
				}
				data.add( label );

				// A disk missing from every 4019 reply shows Unknown motor status.
				String motorStatus = (String)motorStatusMap.get( diskID );
				if( motorStatus != null )
				{
					data.add( motorStatus );
				}
				else
				{
					data.add( "Unknown" );
				}
				if ( 1003000 <= ETLProperty.getInstance().getCompatibleVersion() )
				{
					Integer speed = (Integer)speedMap.get( diskID );
					if ( speed != null )
					{
						// Speed is printed as a plain decimal; a disk with no speed entry gets an
						// empty cell.
						data.add( MyString.Format("%d", speed.intValue() ) );
					}
					else
					{
						data.add( "" );
					}
				}

				outerbox.add( data );
			}


			// 表を表示する
			Table.showRet();
			// The title comes before the header and rows, and the header uses box and param, which
			// must have the same column count as every row.
			Table.showTitle( "Disk List" );
			Table.showTableHeader( box, param );
			Table.showTable( outerbox );
			Table.showRet();

		}catch( ETLException e){
			throw e;
		}catch( Exception e ){
			// Unexpected exceptions, including cast errors on the reply lists, become error 9002
			// with this method name.
			throw new ETLException( 9002, new Object[]{ e, METHOD_NAME } );
		}

		TraceTool.addMethodExitLog( this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION );
		return;
	}

}
