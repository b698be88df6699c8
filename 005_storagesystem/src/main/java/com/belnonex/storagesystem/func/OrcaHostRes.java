/*
 * Supplies the device-specific parts of host response handling for this device family. It lists
 * valid host response entries as a table, maps host values 0 to 5 onto bits of a record's veritas
 * byte, checks permissions, takes and releases the command lock, and decides whether a host mode
 * change is allowed given linked affinity groups. Device data is fetched by constructing command
 * objects against address. The response table, CA info and the 4036, 4038, 4049, 404E and 0062
 * command objects are created on first use and kept in fields. The host mode check chains these:
 * host WWN and iSCSI host lists give host numbers, 404E maps those to affinity groups, and 4036
 * reports whether any group is concatenated.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaCertification;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.OrcaDeviceConfig;
import com.belnonex.storagesystem.util.OrcaHostResponseTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrcaHostRes extends AbstractHostRes implements InnerCodeDefines , Label{
	/**
	 * Options accepted by dispHostTableNo; pp.checkOption validates the parsed parameters against
	 * this set before any device access.
	 */
	private static final String[] options = new String[]{"-A", "-v", "-f", "-o", "-V"};

	/**
	 * Empty; this class defines no keys here.
	 */
	public static final String[] v_keys = new String[]{};
	
	private static final int MAX_NAME_LENGTH = 8;
	
	/**
	 * Command objects cached on first use by their getters; nothing in this class resets them, so
	 * every later call on the same instance reuses the first fetch.
	 */
	private OrcaCMD_4036 cmd4036 = null;
	private OrcaCMD_4038 cmd4038 = null;
	private OrcaCMD_4049 cmd4049 = null;
	private OrcaCMD_404E cmd404e = null;
	private CMD_0062 cmd0062 = null;
	
	private CAInfo caInfo = null;
	
	/**
	 * Lazily built by getHostResponseTable; dispHostTableNo builds its own separate table instead
	 * of using this one.
	 */
	private OrcaHostResponseTable table = null;
	
	public OrcaHostRes(ParameterParser pp) throws ETLException {
		super(pp);
	}

	protected void dispHostTableNo() throws ETLException{
		final String methodName = "dispHostTableNo";

		TraceTool.addMethodEntranceLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION );
		
		try{
			pp.checkOption( options );
			
			//------------------------------------------------------------------
			// Acquisite HostResponseInformation Object.
			//------------------------------------------------------------------
			OrcaHostResponseTable httbl 
					= new OrcaHostResponseTable( address );
			
			// Each returned index becomes one row, and the index itself is shown in the No column.
			int[] hstLst = httbl.getIndexOfValidTable( 1 );
			
			ArrayList tbl_format = new ArrayList();
			ArrayList title = new ArrayList();
			ArrayList row_data = new ArrayList();
			ArrayList row = new ArrayList();
			ArrayList line = null;
			
			// Column widths 3, 16 and 18 here must match the row formats added below, or header
			// and data columns will not line up.
			tbl_format.add( "%-3s|" );
			tbl_format.add( "%-16s|" );
			tbl_format.add( "%-18s|" );
					
			// Both branches add the same three titles, so CSV and plain output share headings.
			if( !ParameterParser.isFormatCSV() ){
				title.add( "No" );
				title.add( "Name" );
				title.add( "Specific Mode" );
			}else{
				title.add( "No" );
				title.add( "Name" );
				title.add( "Specific Mode" );
			}
			
			row.add( "%+3d|" );
			row.add( "%-16s|" );
			row.add( "%-18s|" );
			row_data.add( row );
			// row_data starts with the format row, then line, which is still null at this point;
			// record rows follow from position 2.
			row_data.add( line );
			
			for (int ii = 0; ii < hstLst.length; ii++){
				OrcaHostResponseTable.Record rec = ( OrcaHostResponseTable.Record )httbl.getRecord( hstLst[ ii ] );
				line = new ArrayList();
				// Boxed so it matches the %+3d format; index 5, for example, prints as " +5".
				line.add( new Integer( hstLst[ ii ] ) );
				line.add(rec.getHostRespName());
				line.add( rec.getDisplayHostMode() );
				row_data.add( line );
			}
			
			Table.showRet();
			
			Table.setLabelRow();
			Table.showTitle( "Host Response List" );
			Table.showTableHeader( tbl_format,title );
			Table.showTable( row_data );

			Table.showRet();
		}catch( ETLException etle ){
			throw etle;
		}catch( Exception e ){
			throw new ETLException(9002,
					new Object[]{e,methodName} );
		}
		// Reached only when no exception is thrown, so a failed listing writes no exit log entry.
		TraceTool.addMethodExitLog( this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION );
	}


	protected int getMaxCountHostRsp()
	{
		return OrcaDeviceConfig.getMaxCountHostRsp();
	}


	protected int getMaxNameLength()	throws ETLException
	{
		return MAX_NAME_LENGTH;
	}


	protected boolean hasAuthToSetUpSts()	throws ETLException
	{
		OrcaCertification certification = OrcaCertification.getInstance();
		
		boolean retFlag = false;
		
		// Setup of this status is allowed only when the certification singleton reports isEngOpe;
		// every other caller gets false.
		if ( certification.isEngOpe() ) {
			retFlag = true;
		}
		
        return retFlag;
	}


	protected boolean hasAuthToSetUpVer() throws ETLException
	{
        return true;
	}


	/** 
	 * Verify the operation is right or not according to host. 
	 * RETURN true if it is right. 
	 */
	protected boolean isValidHost(int host) throws ETLException {
		boolean retFlag = false;

		// Accepts exactly 0 through 5, the same values setHost handles; any other value returns
		// false.
		switch( host )
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			{
				retFlag = true;
				break;
			}
		}

		return retFlag;
	}
	
	
	protected boolean hasAuthToSetUpSymmetric()	throws ETLException
	{
        return true;
	}


	/**
	 * Get lock
	 * @return Lock number
	 * 
	 * @throws ETLException
	 */			
	protected int commandLock()	throws ETLException
	{
		// The returned lock number must be passed back to commandUnLock to release it.
		return OrcaLock.commandLock(	address							);
	}


	/**
	 * Release lock
	 * @param lockNo Lock number
	 * 
	 * @throws ETLException
	 */					
	protected void commandUnLock(final int lockNo)	throws ETLException
	{
		OrcaLock.commandUnLock(	address, lockNo						);
	}


	protected HostResponseTable getHostResponseTable()		throws ETLException
	{
		// Built once per instance; later calls return the same table without issuing the command
		// again.
		if( table == null	)
		{
			final String methodName = "getHostResponseTable";
			
			TraceTool.addTraceLog(	this, methodName,
					"Get HostResponseInformation object by command issue.",
					TraceTool.TRACE_LEVEL_FUNCTION						);
	
			table = new OrcaHostResponseTable( address );
		}

		return table;
	}


	/**
	 * Set host
	 * 
	 * @param hostRsp Host's line data
	 * @param host Host
	 * 
	 * @throws ETLException
	 */
	protected void setHost( final HostResponseTable.AbstractRecord hostRsp, final int host )
														throws ETLException
	{
		TraceTool.addTraceLog(
				this, "setHost",
				"A host's value is set as HostResponseInformation.(value=" +
				host + ")",
				TraceTool.TRACE_LEVEL_FUNCTION										);

		// Compound operators on a byte narrow the int masks back to 8 bits, so 0xfffffffd clears
		// bit 0x02. Each case sets or clears bits 0x02, 0x04, 0x20, 0x40 and 0x80, while bits
		// 0x01, 0x08 and 0x10 keep their current values.
		byte veritasBit = hostRsp.getVeritasBit();

		switch ( host )
		{
			// Host 0 clears all five managed bits.
			case 0:
			{
				veritasBit &= 0xfffffffd;
				veritasBit &= 0xfffffffB;
				veritasBit &= 0xffffffdf;
				veritasBit &= 0xffffffbf;
				veritasBit &= 0xffffff7f;
		
				break;
			}

			case 1:
			{
				veritasBit |= 0x00000002;
				veritasBit &= 0xfffffffB;
				veritasBit &= 0xffffffdf;
				veritasBit &= 0xffffffbf;
				veritasBit &= 0xffffff7f;
		
				break;
			}

			// Host 2 is the only case that sets two bits, 0x02 and 0x80.
			case 2:
			{
				veritasBit |= 0x00000002;
				veritasBit &= 0xfffffffB;
				veritasBit &= 0xffffffdf;
				veritasBit &= 0xffffffbf;
				veritasBit |= 0x00000080;

				break;
			}

			// Example: a veritas byte of 0x25 with host 3 keeps 0x01 and 0x04 and loses 0x20,
			// giving 0x05.
			case 3:
			{
				veritasBit &= 0xfffffffd;
				veritasBit |= 0x00000004;
				veritasBit &= 0xffffffdf;
				veritasBit &= 0xffffffbf;
				veritasBit &= 0xffffff7f;

				break;
			}

			case 4:
			{
				veritasBit &= 0xfffffffd;
				veritasBit &= 0xfffffffb;
				veritasBit |= 0x00000020;
				veritasBit &= 0xffffffbf;
				veritasBit &= 0xffffff7f;

				break;
			}

			case 5:
			{
				veritasBit &= 0xfffffffd;
				veritasBit &= 0xfffffffb;
				veritasBit &= 0xffffffdf;
				veritasBit |= 0x00000040;
				veritasBit &= 0xffffff7f;
	
				break;
			}

			// Any other host throws 9032 before setVeritasBit is reached, so the record keeps its
			// old byte.
			default:
			{
				throw new ETLException(
						9032,
						new Object[]{	"Invalid host was specified(host=" +
								host + ")",
								"setHost"								}	);
			}
		}
	
		// The record is changed only here, after the whole mask sequence for the chosen host has
		// been applied.
		hostRsp.setVeritasBit( veritasBit );
	}


	/**
	 * Returns true for every host value.
	 */
	protected boolean isDefaultNameChanged( int host ) throws ETLException{
		boolean valid;
		
		valid = true;
		
		return valid;
	}


	/**
	 * Checks linkage to an affinity group with changed Host Mode.
	 * <p>
	 * If Host WWN or iSCSI Name is specified, checks the Host WWN or iSCSI Name linked
	 * the specified hostResponseNo.
	 * 
	 * @param hostResponseNo	Host Response number
	 * @param hostMode			Host Mode
	 * @return boolean	true:Host Mode can be changed false:can't be changed
	 * @throws ETLException
	 */
	protected boolean isValidHostModeInLinkedAffinity(final int hostResponseNo, final int hostMode) throws ETLException {
		final String methodName = "isValidHostModeInLinkedAffinity";

		TraceTool.addTraceLog(this, methodName, "check hostmode.(hostMode=" + hostMode + ")"	, TraceTool.TRACE_LEVEL_FUNCTION);

		// A host mode that allows concatenated affinity groups needs no linkage check.
		if ( isAbleToAffinityConcateHostMode( hostMode ) ) {
			TraceTool.addTraceLog(this, methodName, "A check is unnecessary.", TraceTool.TRACE_LEVEL_FUNCTION);
			return true;
		}

		// Both lists are fetched once and shared by the FC and iSCSI loops below; the underlying
		// commands are cached in fields.
		List useHostWwnNumList = getHostResponseUseHostWWNNumber( hostResponseNo );

		ArrayList allHostAffinityInfo = getAllHostAffinityInfo();

		TraceTool.addTraceLog(this, methodName, "Getting AffinityGroup List.", TraceTool.TRACE_LEVEL_FUNCTION);

		ArrayList affinityGroupList = getAffinityGroupList();

		TraceTool.addTraceLog(this, methodName, "checking HostWWN.", TraceTool.TRACE_LEVEL_FUNCTION);
		// Returns false at the first FC host mapped to a concatenated group; later hosts are not
		// examined.
		for( int ii = 0; ii < useHostWwnNumList.size(); ii++){
			Set affinityGroupNoSet = getAffinityGroupMappedToHost(allHostAffinityInfo, (Integer)useHostWwnNumList.get(ii), OrcaCMD_404E.CA_TYPE_FC);
			if( isAffinityGroupConcatenated( affinityGroupNoSet, affinityGroupList) ){
				return false;
			}
		}

		TraceTool.addTraceLog(this, methodName, "getting iSCSI Host Number.", TraceTool.TRACE_LEVEL_FUNCTION);
		// iSCSI hosts are checked only after every FC host has passed.
		List useiSCSIHostNumList = getHostResponseUseiSCSIHostNumber(hostResponseNo);

		TraceTool.addTraceLog(this, methodName, "checking iSCSI Host.", TraceTool.TRACE_LEVEL_FUNCTION);
		for( int ii = 0; ii < useiSCSIHostNumList.size(); ii++ )
		{
			Set affinityGroupNoSet = getAffinityGroupMappedToHost(allHostAffinityInfo, (Integer)useiSCSIHostNumList.get(ii), OrcaCMD_404E.CA_TYPE_ISCSI);
			if (isAffinityGroupConcatenated( affinityGroupNoSet, affinityGroupList) ) {
				return false;
			}
		}

		// Reached only when neither host list maps to a concatenated group, including when both
		// lists are empty.
		return true;
	}

	
	
	/**
	 * The cast requires getHostWWNList to return an ArrayList at runtime, otherwise a
	 * ClassCastException is thrown.
	 */
	public List getHostResponseUseHostWWNNumber( int hostResponseNo )	throws ETLException{
		//		CMD 0x4038
		return OrcaCMD_4038.getHostResponseUseHostWWNNumber(  (ArrayList)getHostWWNList(), hostResponseNo);
	}
	

	protected CAInfo getCaInfo() throws ETLException{
		// Created once per instance and then reused.
		if(caInfo == null){
			TraceTool.addTraceLog(	this, "getCaInfo",
					"Get CAInfo object by command issue.",
					TraceTool.TRACE_LEVEL_FUNCTION						);
	
			caInfo = new OrcaCAInfo( address );
		}
		return caInfo;
	}


	/**
	 * 0x4036
	 * @throws ETLException
	 */
	protected ArrayList getAffinityGroupList()				throws ETLException
	{
		if( cmd4036 == null	)
		{
			final String methodName = "getAffinityGroupList";
			
			TraceTool.addTraceLog(	this, methodName,
					"Get CMD_4036 object by command issue.",
					TraceTool.TRACE_LEVEL_FUNCTION						);
	
			cmd4036 = new OrcaCMD_4036( address );
		}

		// The 4036 object is reused, but its group list is requested on every call.
		return cmd4036.getAffinityGroupList();
	}


	/**
	 * 0x404E
	 * @throws ETLException
	 */
	protected ArrayList getAllHostAffinityInfo( ) throws ETLException
	{
		if( cmd404e == null	){
			final String methodName = "getAllHostAffinityInfo";
			TraceTool.addTraceLog(	this, methodName,
					"Get CMD_404E object by command issue.",
					TraceTool.TRACE_LEVEL_FUNCTION						);
			cmd404e = new OrcaCMD_404E( address );
		}

		return cmd404e.getAllHostAffinityInfo();
	}

	
	protected Set getAffinityGroupMappedToHost(
			ArrayList allHostAffinityInfo, int hostWwnNum, Integer caType)	throws ETLException
	{
		return OrcaCMD_404E.getAffinityGroupMappedToHost(allHostAffinityInfo, hostWwnNum, caType );
	}
	
	
	protected List getHostResponseUseiSCSIHostNumber( final int hostResponseNo ) throws ETLException{
//		CMD 0x4049
		ArrayList iSCSIHostList = (ArrayList)getIscsiHostList();
		return OrcaCMD_4049.getHostResponseUseiSCSIHostNumber( iSCSIHostList, hostResponseNo);
	}
	
	
	protected boolean isAffinityGroupConcatenated(
			Set mappedGroupNos,	List affinityGroupList) throws ETLException
	{
		boolean result = false;
		
		// Checks every group with no early exit; the result is true if any group is concatenated,
		// and an empty set gives false.
		Iterator itr = mappedGroupNos.iterator();
		while ( itr.hasNext() ) {
			int groupNo = ((Integer)itr.next()).intValue();
			boolean isConcatenated = OrcaCMD_4036.isAffinityGroupConcatenated(
																affinityGroupList, groupNo);
			if ( isConcatenated ) {
				result = true;
			}
		}  
		return result;
	}

	/**
	 * Fixed indexes; getCMD4036IndexAffinityGroupNo returns 0 and getCMD4036IndexOluNo returns 5.
	 */
	protected int getCMD4036IndexAffinityGroupNo() throws ETLException{
		return 0;
	}

	protected int getCMD4036IndexOluNo()	throws ETLException{
		return 5;
	}

	/**
	 * Returns true if the number is used by a host WWN entry or, failing that, by a host affinity.
	 * The WWN check runs first and short-circuits the affinity check.
	 */
	protected boolean isUsedInIScsiHost(final int hostRspNo) throws ETLException{
		final String methodName = "isUsedInAffinity";

		/* HostWWNからの関連 */
		if ( isUsedInHostWWN( hostRspNo ) ) {
			TraceTool.addTraceLog(this, methodName, "This hostrsp is used in HowtWWN", TraceTool.TRACE_LEVEL_FUNCTION);
			return true;
		}

		/* HostAffinityからのリンク確認 */
		if ( isUsedInHostAffinity( hostRspNo ) ) {
			TraceTool.addTraceLog(this, methodName, "This hostrsp is used in host affinity", TraceTool.TRACE_LEVEL_FUNCTION);
			return true;
		}

		return false;

	}
	
	
	/**
	 * Data list of Host WWN Table is acquiesited.
	 * 
	 * @return Acquired data.
	 * 
	 * @throws ETLException
	 */
	protected List getHostWWNList()		throws ETLException
	{
		if( cmd4038 == null	)
		{
			final String methodName = "gethostWWNList";
			
			TraceTool.addTraceLog(	this, methodName,
					"Get CMD_4038 object by command issue.",
					TraceTool.TRACE_LEVEL_FUNCTION						);
	
			cmd4038 = new OrcaCMD_4038( address );
		}

		return cmd4038.getHostWWNInfo();
	}


	/**
	 * Index of the host response number in a Host WWN Table record.
	 * 
	 * @return Index.
	 * 
	 * @throws ETLException
	 */
	protected int getCMD4038IndexHostResponseNo()	throws ETLException
	{
		return 1;
	}


	protected List getIscsiHostList()		throws ETLException
	{
		if( cmd4049 == null	)
		{
			final String methodName = "getIscsiHostList";
			
			TraceTool.addTraceLog(	this, methodName,
					"Get CMD_4049 object by command issue.",
					TraceTool.TRACE_LEVEL_FUNCTION						);
	
			cmd4049 = new OrcaCMD_4049( address );
		}

		return cmd4049.getiSCSIHostList();
	}
	
	
	/**
	 * Fixed indexes; getCMD4049IndexFlag and getCMD4049IndexFlagRegisted both return 1.
	 */
	protected int getCMD4049IndexIscsiHostResponseNo() throws ETLException{
		return 8;
	}


	protected int getCMD4049IndexFlag()	throws ETLException{
		return 1;
	}


	protected int getCMD4049IndexFlagRegisted() throws ETLException{
		return 1;
	}
	
	/**
	 * 0x000F
	 * 
	 * @throws ETLException
	 */
	protected void checkConfigurationChange()		throws ETLException
	{
		 
		OrcaCMD_000F.checkConfigurationChange( 	address						);
	}


	/**
	 * 0x004F
	 * @param progressNo
	 * @throws ETLException
	 */
	protected void checkProgress( final int progressNo ) throws ETLException{
		OrcaCMD_004F.checkProgress( address, progressNo );
	}


	/**
	 * 0x00AE
	 */
	protected void updateConfiguration() throws ETLException{
		// Constructing the command is the whole action; the instance is not kept.
		new OrcaCMD_00AE( address );
	}


	protected CMD_8048Demander get8048Demander() throws ETLException
	{
		// Returns a new demander on each call; it is not cached like the other command objects.
		return new OrcaCMD_8048Demander();
	}


	protected void executeCMD8048(	CMD_8048Demander cmdDemander	) throws ETLException
	{
		// Construction issues the command with the given demander, and the object is then
		// discarded.
		new OrcaCMD_8048( address, cmdDemander );
	}


	protected CMD_0062.SubsysModeInfo getSubsysModeInfo() throws ETLException
	{
		// Created on first call and reused for later mode queries.
		if( null == cmd0062	)
		{
			cmd0062 = new OrcaCMD_0062( address );
		}
		return cmd0062.getSubsysModeInfo();
	}

}
