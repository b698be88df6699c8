package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * Host Affinity Group Information Get command.
 */
public abstract class Orcaj3CMD_403A_Base extends CMCommand
{
    //Command code
    private static final String CMD_CODE                            = "403A";

    //Host No. offset
    private static final int OFFSET_HOST_NO                         = 4;

    //Affinity Group No. offset
    private static final int OFFSET_AFFINITY_GROUP_NO               = 6;

    //Host No.
    public static final int INDEX_HOST_NO                           = 0;

    //Affinity Group No.
    public static final int INDEX_AFFINITY_GROUP_NO                 = 1;

    //Size of one Host Affinity Group Information entry
    private static final int SIZE_HOST_AFFINITY_GROUP_INFO          = 4;

    //Number of Host Affinity Group Information entries
    private static final int COUNT_NUMBER                           = 32;

    //Invalid host no.
    private static final int INVALID_HOSTNO                         = 0xffff;
    
    /***
     * Constructor.<BR>
     * <DL>
     * <DD>Executes the Host Affinity Group Information Get command.</DD>
     * </DL>
     *
     * @param a_address address of the storage system
     * @param a_iHostNo Host No.
     * @param a_iGroupNo Affinity Group No.
     * @throws ETLException Host Affinity Group Information Get failed
     */
    public Orcaj3CMD_403A_Base( InetAddress a_address, int a_iHostNo, int a_iGroupNo )
        throws ETLException
    {
        // toParamByte is static because it is evaluated inside the super(...) call, before this
        // object exists. "403A" parses to 0x403A (16442).
        super( a_address, Integer.parseInt( CMD_CODE , 16 ),
               toParamByte( a_iHostNo, a_iGroupNo ) );
        final String l_strMethodName = "Orcaj3CMD_403A_Base";
        TraceTool.addMethodEntranceLog(
            this, l_strMethodName,
            new Object[] { a_address , new Integer( a_iHostNo ), new Integer( a_iGroupNo ) },
            TraceTool.TRACE_LEVEL_COMMON);

        // The response is fetched here, so the getters below only read bytes that are already
        // held.
        executeCMD( CMD_CODE );
        TraceTool.addMethodExitLog(this, l_strMethodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    //****************************************
    //Host Affinity Group access
    //****************************************

    /*****
     * Returns the list of Host Affinity Group Information.<BR>
     * <DL>
     * <DD>
     * Sorted by Host No and Affinity Group No; duplicate entries are appended at the end.<BR>
     * Reading stops at the first invalid Host No.<BR>
     * <BR>
     * Each element is an int array:<BR>
     * [0](int)     - Host No<BR>
     * [1](int)     - Affinity Group No<BR>
     * </DD>
     * </DL>
     *
     * @return List of Host Affinity Group Information
     * @throws ETLException Host Affinity Group Information could not be read<BR>
     */
    public ArrayList getHostAffinityGroupInfoList()
        throws ETLException
    {
        final String l_strMethodName = "getHostAffinityGroupInfoList";
        TraceTool.addMethodEntranceLog( this, l_strMethodName, null, TraceTool.TRACE_LEVEL_COMMON );

        Long     l_iIndex   = null;

        //entries sorted by key
        TreeMap  l_tmpHostNoAG = new TreeMap( );

        //entries with duplicate keys
        ArrayList l_tmpTAIL = new ArrayList( );

        //current entry
        int[] l_iHANInfo = null;

        // At most 32 entries are read. The first entry with Host No 0xffff ends the scan, so
        // entries after it are never read even if they hold data.
        for( int i = 0; i < COUNT_NUMBER ; i++ )
        {
            l_iHANInfo = getHostAffinityGroupInfo( i );

            if( l_iHANInfo[ INDEX_HOST_NO ] == INVALID_HOSTNO )
            {
                break;
            }

            //key made of Host No and Affinity Group No
            l_iIndex = new Long( ( ( long )l_iHANInfo[ INDEX_HOST_NO ] << 32 )
                                 | l_iHANInfo[ INDEX_AFFINITY_GROUP_NO ] );

            // Both fields are 16-bit and never negative, so the key orders by Host No, then by
            // Affinity Group No. Host 2, group 5 gives 0x0000000200000005, which sorts before host
            // 3, group 0. An exact repeat of a pair goes to the tail in read order.
            if( l_tmpHostNoAG.containsKey( l_iIndex ) )
            {
                l_tmpTAIL.add( l_iHANInfo );
            }
            else
            {
                l_tmpHostNoAG.put( l_iIndex , l_iHANInfo );
            }
        }

        //sorted entries followed by the duplicates
        ArrayList l_halgList   = new ArrayList( l_tmpHostNoAG.values( ) );
        l_halgList.addAll( l_tmpTAIL );

        TraceTool.addMethodExitLog( this, l_strMethodName,
            new Object[] { l_halgList }, TraceTool.TRACE_LEVEL_COMMON );

        return l_halgList;
    }

    /*****
     * Returns one Host Affinity Group Information entry.<BR>
     * <DL>
     * <DD>
     * [Return value]<BR>
     * int[0] - Host No<BR>
     * int[1] - Affinity Group No<BR>
     * An unused entry has Host No 0xffff.<BR>
     * </DD>
     * </DL>
     * @param a_iIndex Index
     * @return Host Affinity Group Information
     * @throws ETLException index out of range or Host Affinity Group Information could not be read<BR>
     */
    private int[] getHostAffinityGroupInfo( int a_iIndex )
        throws ETLException
    {
        final String l_strMethodName = "getHostAffinityGroupInfo";
        TraceTool.addMethodEntranceLog(this, l_strMethodName, new Object[] { new Integer(a_iIndex) }, TraceTool.TRACE_LEVEL_COMMON);

        int[]   l_iHAGInfo = null;
        byte[]  l_bHAGInfo = null;

        l_bHAGInfo = super.getExParamBytes( );

        // Entry i holds Host No at bytes 4+4i to 5+4i and Affinity Group No at 6+4i to 7+4i; for i
        // = 3 these are 16-17 and 18-19. Index 31 reads up to byte 131, so a full scan needs 132
        // response bytes.
        if( 0 <= a_iIndex && COUNT_NUMBER  > a_iIndex )
        {
            //Host No
            int l_iHostNo = 0;

            // Both numbers are 16-bit little-endian: bytes 0x02,0x01 give 0x0102 = 258.
            l_iHostNo  = ( l_bHAGInfo[ OFFSET_HOST_NO + SIZE_HOST_AFFINITY_GROUP_INFO * a_iIndex + 1 ] & 0xff ) << 8 ;
            l_iHostNo |= ( l_bHAGInfo[ OFFSET_HOST_NO + SIZE_HOST_AFFINITY_GROUP_INFO * a_iIndex + 0 ] & 0xff ) << 0 ;

            //Affinity Group No
            int l_iAGNum = 0;

            l_iAGNum  = ( l_bHAGInfo[ OFFSET_AFFINITY_GROUP_NO + SIZE_HOST_AFFINITY_GROUP_INFO * a_iIndex + 1]
                          & 0xff ) << 8 ;
            l_iAGNum |= ( l_bHAGInfo[ OFFSET_AFFINITY_GROUP_NO + SIZE_HOST_AFFINITY_GROUP_INFO * a_iIndex + 0]
                          & 0xff ) << 0 ;

            l_iHAGInfo = new int[] { l_iHostNo, l_iAGNum};
        }
        else
        {
            //index out of range
            throw new ETLException( 9032,
                new Object[] { "Invalid array's index: Host Affinity Group (" + a_iIndex + ")", l_strMethodName } );
        }
        TraceTool.addMethodExitLog( this, l_strMethodName, new Object[] { l_iHAGInfo }, TraceTool.TRACE_LEVEL_COMMON );

        return l_iHAGInfo;
    }

    /*****
     * Builds the command parameter bytes.<BR>
     * @param  a_iHostNo     - Host No
     * @param  a_iGroupNo  - Affinity Group Number
     * @return parameter bytes
     * @throws ETLException
     */
    protected static byte[] toParamByte( int a_iHostNo, int a_iGroupNo )
        throws ETLException
    {
        final String l_strMethodName = "toParamByte";
        TraceTool.addMethodEntranceLog( Orcaj3CMD_403A_Base.class, l_strMethodName,
            new Object[] { new Integer( a_iHostNo ), new Integer( a_iGroupNo ) },
            TraceTool.TRACE_LEVEL_COMMON );

        byte[] l_bParam = new byte[ 4 ];

        // Only the low 8 bits of each number go into the parameter, so 0x0123 is sent as 0x23.
        // INDEX_HOST_NO and INDEX_AFFINITY_GROUP_NO also act as byte positions here, so changing
        // those result indexes moves these bytes.
        l_bParam[ INDEX_HOST_NO ] = ( byte )( a_iHostNo & 0xff );
        l_bParam[ INDEX_AFFINITY_GROUP_NO ] = ( byte )( a_iGroupNo & 0xff );

        //reserved
        l_bParam[2] = ( byte )0x00;
        l_bParam[3] = ( byte )0x00;

        TraceTool.addMethodExitLog( Orcaj3CMD_403A_Base.class, l_strMethodName,
            new Object[] { l_bParam }, TraceTool.TRACE_LEVEL_COMMON );

        return l_bParam;
    }
    
    /**
     * Returns the Affinity Group numbers mapped to the given host.<BR>
     * <BR>
     * @param a_lstHostAffinityGroupInfo  <code>Host Affinity Group</code> information
     * @param a_iHostNo                   Host No
     * @return  set of Affinity Group numbers
     * @throws ETLException
     */
    public static final Set getAffinityGroupMappedToHost( ArrayList a_lstHostAffinityGroupInfo,
                                                          int a_iHostNo )
        throws ETLException
    {
        final String l_strMethodName = "getAffinityGroupMappedToHost";

        TraceTool.addMethodEntranceLog(
            Orcaj3CMD_403A_Base.class, l_strMethodName,
            new Object[] { a_lstHostAffinityGroupInfo, new Integer( a_iHostNo ) },
            TraceTool.TRACE_LEVEL_COMMON);

        // A set, so a group listed twice for the host appears once, and HashSet gives no order.
        // Each list element must be an int[] like those from getHostAffinityGroupInfoList, else
        // ClassCastException. No match gives an empty set.
        Set   l_stAffGrNum  = new HashSet( );
        int   l_iHostNo     = 0;
        int   l_iAGNum      = 0;

        for( Iterator it = a_lstHostAffinityGroupInfo.iterator( );
             it.hasNext( ); )
        {
            int[] l_iHAGInfo = ( int[] )it.next( );

            l_iHostNo = l_iHAGInfo[ INDEX_HOST_NO ];
            l_iAGNum  = l_iHAGInfo[ INDEX_AFFINITY_GROUP_NO ];

            if( l_iHostNo == a_iHostNo)
            {
                l_stAffGrNum.add( new Integer( l_iAGNum ) );
            }
        }

        TraceTool.addMethodExitLog( Orcaj3CMD_403A_Base.class, l_strMethodName,
                new Object[] { l_stAffGrNum }, TraceTool.TRACE_LEVEL_COMMON );

        return l_stAffGrNum;
    }
    
    /**
     * Returns the Affinity Group numbers mapped to the given host
     * over several Host Affinity Group Information lists.<BR>
     * <BR>
     * @param a_lst list of Host Affinity Group Information lists
     * @param a_iHostNo Host No
     * @return  set of Affinity Group numbers
     * @throws ETLException
     */
    public static Set getMappedGroup( ArrayList a_lst, int a_iHostNo )
        throws ETLException
    {
        final String l_strMethodName = "getMappedGroup";

        TraceTool.addMethodEntranceLog(
            Orcaj3CMD_403A_Base.class, l_strMethodName,
            new Object[] {a_lst, new Integer( a_iHostNo )},
            TraceTool.TRACE_LEVEL_COMMON);

        // Union over several lists. Each element of a_lst must itself be a list of int[] entries,
        // and a group found in more than one list counts once.
        Set l_rslt = new HashSet( );
        for( Iterator it = a_lst.iterator( );
             it.hasNext( ); )
        {
            ArrayList l_mappedGroups = ( ArrayList )it.next( );
            l_rslt.addAll( getAffinityGroupMappedToHost( l_mappedGroups, a_iHostNo ) );
        }

        TraceTool.addMethodExitLog( Orcaj3CMD_403A_Base.class, l_strMethodName,
            new Object[] { l_rslt }, TraceTool.TRACE_LEVEL_COMMON );

        return l_rslt;
    }

}
