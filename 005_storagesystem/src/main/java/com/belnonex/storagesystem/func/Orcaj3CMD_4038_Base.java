package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3HostWWNDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Host WWN Information Get command.
 */
public class Orcaj3CMD_4038_Base extends CMD_4038
    implements Orcaj3HostWWNDefines
{
    //Command code
    private static final String CMD_CODE = "4038";
 
    /***
     * Constructor.<BR>
     * <DL>
     * <DD>Executes the Host WWN Information Get command.</DD>
     * </DL>
     *
     * @param a_address address of the storage system
     * @throws ETLException Host WWN Information Get failed
     */
    public Orcaj3CMD_4038_Base(InetAddress a_address)
        throws ETLException
    {
        // The code string is parsed as hexadecimal, so "4038" becomes 0x4038 (16440) for the base
        // command.
        super(a_address, Integer.parseInt(CMD_CODE, 16));
        String l_strMethodName = "Orcaj3CMD_4038_Base";

        TraceTool.addMethodEntranceLog(this, l_strMethodName, new Object[] {a_address}, TraceTool.TRACE_LEVEL_COMMON);
        // The command runs inside the constructor, so every getter below reads the response
        // already held by this object.
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, l_strMethodName, null, TraceTool.TRACE_LEVEL_COMMON);
     }
 
    //****************************************
    //Host WWN Information access
    //****************************************
 
    /*****
     * Returns the number of Host WWN Information entries.
     * <DL>
     * <DD>Read from the Command Response.
     * </DD>
     * </DL>
     *
     * @return number of entries
     * @throws ETLException Host WWN Information could not be read
     */
    public int getHostWWNCount( )
        throws ETLException
    {
        String l_strMethodName = "getHostWWNCount";
        TraceTool.addMethodEntranceLog(this, l_strMethodName, null, TraceTool.TRACE_LEVEL_COMMON);

        // The count is a 16-bit little-endian value in bytes 0-1: bytes 0x05,0x01 give 0x0105 =
        // 261. A count of zero makes the list getter return an empty list.
        byte[] l_bReceiveData = super.getExParamBytes( );
        int    l_iWWNCount    = 0;

        //number of host wwn
        l_iWWNCount  = ( l_bReceiveData[  1 ] & 0xff ) <<  8 ;
        l_iWWNCount |= ( l_bReceiveData[  0 ] & 0xff ) <<  0 ;

        TraceTool.addMethodExitLog(this, l_strMethodName, new Object[] {new Integer(l_iWWNCount)}, TraceTool.TRACE_LEVEL_COMMON);
        return l_iWWNCount;
    }
 
    /*****
     * Returns all Host WWN Information entries.
     * <DL>
     * <DD>Read from the Command Response.
     * </DD>
     * </DL>
     *
     * @return Host WWN Information
     * @throws ETLException Host WWN Information could not be read
     */
    public ArrayList getHostWWNInfo( )
        throws ETLException
    {
        String l_strMethodName = "getHostWWNInfo";
        TraceTool.addMethodEntranceLog(this, l_strMethodName, null, TraceTool.TRACE_LEVEL_COMMON);

        // Each element is the list from getHostWWNInfo(int), holding Host No, Port No and WWN. The
        // count is read from the response again on every loop test and on every index check.
        ArrayList l_WWNInfo      = new ArrayList( 0 );
        ArrayList l_HostWWNInfo  = null;

        //Host WWN Information of each entry
        for( int i = 0; i < getHostWWNCount( ); i++ )
        {
            l_HostWWNInfo = getHostWWNInfo( i );
            l_WWNInfo.add( l_HostWWNInfo );
        }

        TraceTool.addMethodExitLog(this, l_strMethodName, new Object[] {l_WWNInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return l_WWNInfo;
    }
 
    /*****
     * Returns one Host WWN Information entry.
     * <DL>
     * <DD>Read from the Command Response.
     * </DD>
     * </DL>
     *
     * @param a_iIndex Index of Host WWN Information
     * @return Host WWN Information
     * @throws ETLException index out of range or Host WWN Information could not be read
     */
    public ArrayList getHostWWNInfo( int a_iIndex )
        throws ETLException
    {
        String l_strMethodName = "getHostWWNInfo(int)";
        TraceTool.addMethodEntranceLog(this, l_strMethodName, new Object[] {new Integer(a_iIndex)}, TraceTool.TRACE_LEVEL_COMMON);

        // Valid indexes run from 0 to count-1. With a count of zero every index is rejected.
        if( a_iIndex < 0 || a_iIndex >= getHostWWNCount( ) )
        {
            throw new ETLException( 9032,
                new Object[] { "Invalid array's index: Host WWN No (" + a_iIndex + ")", l_strMethodName } );
        }

        ArrayList l_HostWWNInfo = new ArrayList( 0 );
        byte[]    l_bReceiveData = super.getExParamBytes( );
        //each entry is 12 bytes long
        int       l_iCurIndex    = 12 * a_iIndex;
        // Fields sit 4 bytes after the entry start, which steps over the 4-byte count header. For
        // index 2 the base is 24, Host No is bytes 28-29, Port No is 30-31 and the WWN is 32-39.
        int       l_iData        = 0;

        //Host No
        l_iData  = ( l_bReceiveData[ l_iCurIndex + 4 + 1 ] & 0xff ) <<  8 ;
        l_iData |= ( l_bReceiveData[ l_iCurIndex + 4 + 0 ] & 0xff ) <<  0 ;
        // The list is positional. chkHostWWN reads index 2 for the WWN, so the add order Host No,
        // Port No, WWN must stay.
        l_HostWWNInfo.add( new Integer( l_iData ) );

        //Port No
        l_iData  = ( l_bReceiveData[ l_iCurIndex + 6 + 1 ] & 0xff ) <<  8 ;
        l_iData |= ( l_bReceiveData[ l_iCurIndex + 6 + 0 ] & 0xff ) <<  0 ;
        l_HostWWNInfo.add( new Integer( l_iData ) );

        //WWN
        long l_WWN = 0;
        // Unlike the 16-bit fields, the WWN is big-endian: its first byte becomes the top 8 bits.
        // The 0xffL mask keeps a negative byte from sign-extending across the long.
        l_WWN  = ( l_bReceiveData[ l_iCurIndex + 8 + 0 ] & 0xffL ) << 56;
        l_WWN |= ( l_bReceiveData[ l_iCurIndex + 8 + 1 ] & 0xffL ) << 48;
        l_WWN |= ( l_bReceiveData[ l_iCurIndex + 8 + 2 ] & 0xffL ) << 40;
        l_WWN |= ( l_bReceiveData[ l_iCurIndex + 8 + 3 ] & 0xffL ) << 32;
        l_WWN |= ( l_bReceiveData[ l_iCurIndex + 8 + 4 ] & 0xffL ) << 24;
        l_WWN |= ( l_bReceiveData[ l_iCurIndex + 8 + 5 ] & 0xffL ) << 16;
        l_WWN |= ( l_bReceiveData[ l_iCurIndex + 8 + 6 ] & 0xffL ) <<  8;
        l_WWN |= ( l_bReceiveData[ l_iCurIndex + 8 + 7 ] & 0xffL ) <<  0;
        l_HostWWNInfo.add( new Long( l_WWN ) );

        TraceTool.addMethodExitLog(this, l_strMethodName, new Object[] {l_HostWWNInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return l_HostWWNInfo;
    }

    /*****
     * Checks whether the WWN is not yet registered in the Host WWN Information.
     * <DL>
     * <DD>Read from the Command Response.
     * </DD>
     * </DL>
     * @param a_lWWN WWN
     * @return true if the WWN is not registered, false if it is
     * @throws ETLException Host WWN Information could not be read
     */
    public boolean chkHostWWN( long a_lWWN )
        throws ETLException
    {
        String l_strMethodName = "chkHostWWN";
        TraceTool.addMethodEntranceLog( this, l_strMethodName, new Object[] { new Long( a_lWWN ) }, TraceTool.TRACE_LEVEL_COMMON );

        // Starts true, so an empty Host WWN list reports the WWN as not registered.
        boolean l_bContinue = true;
        long    l_lCurWWN   = 0;

        ArrayList l_lstHostWWNInfo = null;
        l_lstHostWWNInfo = getHostWWNInfo( );

        //look for the WWN among the registered entries
        for( int i = 0; i < l_lstHostWWNInfo.size( ); i++ )
        {
            // Element 2 of each entry is the Long WWN added by getHostWWNInfo(int). The first
            // match ends the search.
            l_lCurWWN = ( ( Long )( ( ArrayList )l_lstHostWWNInfo.get( i ) ).get( 2 ) ).longValue( );
            if( l_lCurWWN == a_lWWN )
            {
                l_bContinue = false;
                break;
            }
        }

        TraceTool.addMethodExitLog( this, l_strMethodName,
            new Object[] { Boolean.valueOf( l_bContinue ) }, TraceTool.TRACE_LEVEL_COMMON );

        return l_bContinue;
    }

    /**
     * Sorts Host WWN Information by its first element.
     * Entries whose key is already present are appended at the end.
     * @param a_lstHostWWNInfo Host WWN Information
     * @return sorted list
     * @throws ETLException sorting failed
     */
    public static ArrayList sortHostWWNInfoList( ArrayList a_lstHostWWNInfo )
        throws ETLException
    {
        final String l_strMethodName = "sortHostWWNInfoList";

        TraceTool.addMethodEntranceLog( Orcaj3CMD_4038_Base.class, l_strMethodName,
            new Object[] { a_lstHostWWNInfo }, TraceTool.TRACE_LEVEL_COMMON );

        // Every element must be a list whose element 0 is an Integer; any other type throws
        // ClassCastException.
        int l_iSize = a_lstHostWWNInfo.size( );

        //entries sorted by key
        TreeMap   l_tmpIndexWWN = new TreeMap( );

        //entries with duplicate keys
        ArrayList l_tmpTAIL     = new ArrayList( );

        //current entry
        ArrayList l_tmpWWN      = null;

        //key of the current entry
        Integer   l_iIndex      = null;

        for( int i = 0; i < l_iSize; i++ )
        {
            l_tmpWWN    = ( ArrayList )a_lstHostWWNInfo.get( i );

            l_iIndex = ( Integer )l_tmpWWN.get( 0 );

            // Only the first entry for each key goes into the map. Later entries with the same key
            // keep their input order in the tail, so keys 3,1,3 come out as 1, 3, then the second
            // 3.
            if( l_tmpIndexWWN.containsKey( l_iIndex ) )
            {
                l_tmpTAIL.add( l_tmpWWN );
            }
            else
            {
                l_tmpIndexWWN.put( l_iIndex, l_tmpWWN );
            }
        }

        //sorted entries followed by the duplicates
        ArrayList l_rsltSorted   = new ArrayList( l_tmpIndexWWN.values( ) );

        l_rsltSorted.addAll( l_tmpTAIL );

        TraceTool.addMethodExitLog( Orcaj3CMD_4038_Base.class, l_strMethodName,
            new Object[] { l_rsltSorted }, TraceTool.TRACE_LEVEL_COMMON);

        return l_rsltSorted;
    }

    /**
     * Returns the first element of every entry whose second element equals the given number.
     * @param a_lstHostWWNInfo Host WWN Information
     * @param a_HostWWNNumber HostWWNNumber
     * @return List
     */
    public static List getHostResponseUseHostWWNNumber( ArrayList a_lstHostWWNInfo,
                                                                        int a_HostWWNNumber )
    {
        List l_lsttRet        = new ArrayList( );
        List l_lstHostWWNInfo = null;

        // Each element must be a List with an Integer at index 1. Matches keep their input order
        // and duplicates are not removed. No match gives an empty list.
        for( int i = 0; i < a_lstHostWWNInfo.size( ); i++ )
        {
            l_lstHostWWNInfo = ( List )a_lstHostWWNInfo.get( i );

            if( a_HostWWNNumber == ( ( Integer )l_lstHostWWNInfo.get( 1 ) ).intValue( ) )
            {
                l_lsttRet.add( l_lstHostWWNInfo.get( 0 ) );
            }
        }
        return l_lsttRet;
    }
}
