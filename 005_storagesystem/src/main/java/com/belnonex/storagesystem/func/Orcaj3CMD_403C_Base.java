package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Affinity Group Information Get command.
 */
public abstract class Orcaj3CMD_403C_Base extends CMCommand
{
    //Command code
    private static final String     CMD_CODE = "403C";

    // Response data offset Group Count
    private static final int        OFFSET_GROUP_COUNT = 0;
    // Response data offset Affinity Group Information
    private static final int        OFFSET_AFFINITY_GROUP_INFO = 4;
    // Offset of Affinity Group No within an entry
    private static final int        OFFSET_AFFINITY_GROUP_NO = 0;
    // Offset of Affinity Group Name within an entry
    private static final int        OFFSET_AFFINITY_GROUP_NAME = 4;

    // Index of Affinity Group No in the result list
    public static final int         INDEX_AFFINITY_GROUP_NO = 0;
    // Index of Affinity Group Name in the result list
    public static final int         INDEX_AFFINITY_GROUP_NAME = 1;

    // Size of one Affinity Group Information entry
    private static final int        SIZE_AFFINITY_GROUP_INFO = 20;
    // Maximum length of Affinity Group Name
    private static final int        SIZE_AFFINITY_GROUP_NAME = 16;
    
    /***
     * Constructor.<BR>
     * <DL>
     * <DD>Executes the Affinity Group Information Get command.</DD>
     * </DL>
     *
     * @param a_address address of the storage system
     * @throws ETLException Affinity Group Information Get failed
     */
    public Orcaj3CMD_403C_Base( InetAddress a_address )
        throws ETLException
    {
        // "403C" parses to 0x403C (16444). The command runs below, so the getters read the stored
        // response.
        super( a_address, Integer.parseInt( CMD_CODE , 16 ) );
        final String l_strMethodName = "Orcaj3CMD_403C_Base";
        TraceTool.addMethodEntranceLog( this, l_strMethodName,
            new Object[] { a_address },
            TraceTool.TRACE_LEVEL_COMMON );

        executeCMD( CMD_CODE );
        TraceTool.addMethodExitLog( this, l_strMethodName, null,
            TraceTool.TRACE_LEVEL_COMMON );
    }
    
    //****************************************
    //Affinity Group Information access
    //****************************************
    
    /*****
     * Returns the number of Affinity Groups.<BR>
     *
     * @return number of groups
     * @throws ETLException the group count could not be read
     */
    public int getGroupCount( )
        throws ETLException
    {
        final String l_strMethodName = "getGroupCount";
        TraceTool.addMethodEntranceLog(
            this, l_strMethodName,
            null,
            TraceTool.TRACE_LEVEL_COMMON);

        // The group count is a 16-bit little-endian value in bytes 0-1: bytes 0x03,0x00 give 3.
        byte[] l_bReceiveData = super.getExParamBytes( );

        int    l_iGroupCount  = 0;

        //Affinity Group count
        l_iGroupCount  = ( l_bReceiveData[ 1 + OFFSET_GROUP_COUNT ] & 0xff ) << 8 ;
        l_iGroupCount |= ( l_bReceiveData[ 0 + OFFSET_GROUP_COUNT ] & 0xff ) << 0 ;

        TraceTool.addMethodExitLog( this, l_strMethodName,
                new Object[] { new Integer( l_iGroupCount ) },
                TraceTool.TRACE_LEVEL_COMMON );
        return l_iGroupCount;
    }

    /*****
     * Returns the list of Affinity Group Information.<BR>
     * <DL>
     * <DD>Each element is the result of getAffinityGroupInfo.</DD>
     * </DL>
     *
     * @return List of Affinity Group Information.
     * @throws ETLException Affinity Group Information could not be read
     */
    public ArrayList getAffinityGroupList( )
        throws ETLException
    {
        final String l_strMethodName = "getAffinityGroupList";
        TraceTool.addMethodEntranceLog( this, l_strMethodName, null,
            TraceTool.TRACE_LEVEL_COMMON );

        // Returns an empty list when the count is zero. The count is read from the response again
        // on every loop test.
        ArrayList l_GroupInfoList       = new ArrayList( 0 );
        ArrayList l_AffinityGroupInfo   = null;

        //Affinity Group Information of each group
        for( int i = 0; i < getGroupCount( ); i++ )
        {
            l_AffinityGroupInfo = getAffinityGroupInfo( i );
            l_GroupInfoList.add( l_AffinityGroupInfo );
        }

        TraceTool.addMethodExitLog( this, l_strMethodName,
                new Object[] { l_GroupInfoList },
                TraceTool.TRACE_LEVEL_COMMON );
        return l_GroupInfoList;
    }

    /*****
     * Returns one Affinity Group Information entry.<BR>
     * <DL>
     * <DD>
     * [0] Affinity Group No, [1] Affinity Group Name<BR>
     * </DD>
     * </DL>
     *
     * @param a_iIndex Index of Affinity Group Information
     * @return Affinity Group Information
     * @throws ETLException Affinity Group Information could not be read
     */
    public ArrayList getAffinityGroupInfo( int a_iIndex )
        throws ETLException
    {
        final String l_strMethodName = "getAffinityGroupInfo";
        TraceTool.addMethodEntranceLog( this, l_strMethodName,
            new Object[] { new Integer( a_iIndex ) },
            TraceTool.TRACE_LEVEL_COMMON );

        ArrayList l_AffinityGroupInfo   = new ArrayList( 0 );
        byte[]    l_bReceiveData        = super.getExParamBytes( );
        int       l_iAffinityGroupNo    = 0;
        String    l_strAffinityGroupName = "";

        // Entries start after the 4-byte count header and are 20 bytes each. The Affinity Group No
        // takes the first 2 bytes and the name takes bytes 4-19. For index 2 the entry starts at
        // 44, the number is bytes 44-45 and the name is 48-63.
        int       l_iOffsetAGInfo
            = OFFSET_AFFINITY_GROUP_INFO + SIZE_AFFINITY_GROUP_INFO * a_iIndex;
        int       l_iOffsetAGNo
            = l_iOffsetAGInfo + OFFSET_AFFINITY_GROUP_NO;
        int       l_iOffsetAGName
            = l_iOffsetAGInfo + OFFSET_AFFINITY_GROUP_NAME;

        //Affinity Group No
        l_iAffinityGroupNo  = ( l_bReceiveData[ l_iOffsetAGNo + 1 ] & 0xff ) << 8 ;
        l_iAffinityGroupNo |= ( l_bReceiveData[ l_iOffsetAGNo + 0 ] & 0xff ) << 0 ;

        //Affinity Group Name, up to the first NUL
        StringBuffer l_name = new StringBuffer( );
        int          l_char = 0;

        // At most 16 bytes are taken, and a name that fills all 16 has no NUL and is kept whole.
        // Each byte becomes the char with the same value 0-255, so no character set is applied.
        for( int i = 0; i < SIZE_AFFINITY_GROUP_NAME; i++ )
        {
            l_char = l_bReceiveData[ l_iOffsetAGName + i ] & 0xff;
            if( l_char != 0x00 )
            {
                l_name.append( ( char )l_char );
            }
            else
            {
                break;
            }
        }
        l_strAffinityGroupName = l_name.toString( );

        // Positional list: INDEX_AFFINITY_GROUP_NO (0) and INDEX_AFFINITY_GROUP_NAME (1) must
        // match this add order.
        l_AffinityGroupInfo.add( new Integer( l_iAffinityGroupNo ) );
        l_AffinityGroupInfo.add( l_strAffinityGroupName );

        TraceTool.addMethodExitLog( this, l_strMethodName,
                new Object[] { l_AffinityGroupInfo },
                TraceTool.TRACE_LEVEL_COMMON );
        return l_AffinityGroupInfo;
    }
}
