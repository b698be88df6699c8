package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3HostResponseInformationDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

public abstract class Orcaj3CMD_4047_Base extends CMCommand
    implements Orcaj3HostResponseInformationDefines
{
    /**
    * Command Code <BR>
    * Host Response Information GET
    */
    private static final String CMD_CODE = "4047";

    /**
     * "4047" parses to 0x4047 (16455). The command runs in the constructor, so every getter reads
     * the stored response.
     */
    public Orcaj3CMD_4047_Base(InetAddress a_address)
        throws ETLException
    {
        super(a_address, Integer.parseInt(CMD_CODE, 16));
        String l_strMethodName = "Orcaj3CMD_4047_Base";

        TraceTool.addMethodEntranceLog(this, l_strMethodName, new Object[] {a_address}, TraceTool.TRACE_LEVEL_COMMON);
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, l_strMethodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    //****************************************
    //Host Response Information access
    //****************************************
    /**
     * Returns the Host Response Information of all 256 entries.
     *
     * @return List of Host Response Information
     * @throws ETLException Host Response Information could not be read
     */
    public ArrayList getHostResponseInformationList()
        throws ETLException
    {
        String    l_strMethodName              = "getHostResponseInformationList";
        TraceTool.addMethodEntranceLog(this, l_strMethodName, null, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList l_lstHost     = new ArrayList(0);
        ArrayList l_lstHostInfo = null;

        // Always returns 256 entries, unused ones included, so the response must hold 256 x 156 =
        // 39936 bytes. Entry i starts at 156*i, with no header before the first entry.
        for (int i = 0; i < 256; i++)
        {
            //read one entry from the Command Response
            l_lstHostInfo     = this.getHostResponseInformation(i);

            l_lstHost.add(l_lstHostInfo);
        }

        TraceTool.addMethodExitLog( this, l_strMethodName, new Object[] {l_lstHost}, TraceTool.TRACE_LEVEL_COMMON);
        return l_lstHost;
    }

    /**
     * Returns one Host Response Information entry.
     *
     * @param a_iIndex Index
     * @return Host Response Information
     * @throws ETLException index out of range or Host Response Information could not be read
     */
    public ArrayList getHostResponseInformation(int a_iIndex)
        throws ETLException
    {
        String    l_strMethodName                    = "getHostResponseInformation";

        TraceTool.addMethodEntranceLog(this, l_strMethodName, new Object[]{new Integer(a_iIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        //index out of range
        if (0 > a_iIndex || 256 <= a_iIndex)
        {
            throw new ETLException(9032,
                                   new Object[] {"Invalid array's index: Host Response Info (" + a_iIndex + ")", l_strMethodName});
        }

        ArrayList  l_lstHostInformation      = new ArrayList(0);
        byte[]     l_bReceivedData           = super.getExParamBytes( );
        // Entry layout used below: code 0-1, attribute 2, name 4-19, Set Mode 20, its status 21,
        // Option 22-23, Control Response Status 24-29, Inquiry 32-58, Control Sense 64-131,
        // Individual Setting 132, and single bytes 140-142.
        int        l_iOfset                  = 156 * a_iIndex;    //each entry is 156 bytes long
        int        l_iHostResponseInfoCode   = 0;
        byte       l_bAttribute              = 0x00;
        byte[]     l_bName                   = new byte[16];
        int        l_iNameLength             = 0;
        int        l_iStatus                 = 0;
        int        l_iSubStatus              = 0;
        byte[]     l_bCtlResponseStatusInfo  = null;
        ArrayList  l_lstInquiryInfo          = null;
        ArrayList  l_lstCtlSenseInfo         = null;
        byte[]     l_bIndividualSettingInfo  = null;
        int        l_iFlag                   = 0;
        int        l_iOption                 = 0;

        //Host Response Information code
        l_iHostResponseInfoCode    = ( l_bReceivedData[ l_iOfset + 0 + 1 ] & 0xff ) << 8 ;
        l_iHostResponseInfoCode   |= ( l_bReceivedData[ l_iOfset + 0 + 0 ] & 0xff ) << 0 ;
        l_lstHostInformation.add( new Integer( l_iHostResponseInfoCode ) );

        //Attribute
        l_bAttribute               = ( byte )( l_bReceivedData[ l_iOfset + 2 ] & 0xff );
        l_lstHostInformation.add( new Integer( l_bAttribute ) );

        //Host Response Information Name, up to the first NUL
        for( l_iNameLength = 0; l_iNameLength < l_bName.length; l_iNameLength++ )
        {
            // The name stops at the first NUL or after 16 bytes. new String(byte[],int,int)
            // decodes it with the platform default charset.
            if( l_bReceivedData[ l_iOfset + 4 + l_iNameLength ] == 0x00 )
            {
                break;
            }
            l_bName[ l_iNameLength ] = l_bReceivedData[ l_iOfset + 4 + l_iNameLength ];
        }
        l_lstHostInformation.add( new String( l_bName, 0, l_iNameLength ) );

        //Set Mode
        l_iStatus               = l_bReceivedData[ l_iOfset + 20 ] & 0xff;
        l_lstHostInformation.add( new Integer( l_iStatus ) );

        //Status of Set Mode
        l_iSubStatus            = l_bReceivedData[ l_iOfset + 21 + 0 ] & 0xff;
        l_lstHostInformation.add( new Integer( l_iSubStatus ) );

        //Control Response Status Information
        l_bCtlResponseStatusInfo    = getControlResponseStatusInfo( a_iIndex );
        // The list is positional: code, attribute, name, Set Mode, status, the three
        // sub-structures, the Individual Setting bytes, the three single bytes, and Option last
        // even though it sits at offset 22. Moving any add shifts every later index.
        l_lstHostInformation.add( l_bCtlResponseStatusInfo );

        //Inquiry Information
        l_lstInquiryInfo            = getInquiryInfo( a_iIndex );
        l_lstHostInformation.add( l_lstInquiryInfo );

        //Control Sense Information
        l_lstCtlSenseInfo           = getControlSenseInfo( a_iIndex );
        l_lstHostInformation.add( l_lstCtlSenseInfo );

        //Individual Setting Information
        l_bIndividualSettingInfo    = getIndividualSettingInfo( a_iIndex );
        l_lstHostInformation.add( l_bIndividualSettingInfo );

        //single-byte values at offsets 140 to 142 of the entry
        l_iFlag                     = l_bReceivedData[ l_iOfset + 140 ] & 0xff;
        l_lstHostInformation.add( new Integer( l_iFlag ) );
        l_iFlag                     = l_bReceivedData[ l_iOfset + 141 ] & 0xff;
        l_lstHostInformation.add( new Integer( l_iFlag ) );
        l_iFlag                     = l_bReceivedData[ l_iOfset + 142 ] & 0xff;
        l_lstHostInformation.add( new Integer( l_iFlag ) );

        //Option
        l_iOption                   = ( l_bReceivedData[ l_iOfset + 22 + 1 ] & 0xff ) << 8 ;
        l_iOption                  |= ( l_bReceivedData[ l_iOfset + 22 + 0 ] & 0xff ) << 0 ;
        l_lstHostInformation.add( new Integer( l_iOption ) );

        TraceTool.addMethodExitLog( this, l_strMethodName, new Object[] {l_lstHostInformation},
                                    TraceTool.TRACE_LEVEL_COMMON);
        return l_lstHostInformation;
    }

    /**
     * Returns the Control Response Status Information of one entry.
     * <DL>
     * <DD>Six bytes are filled into an 8-byte array.<BR>
     * </DD>
     * </DL>
     *
     * @param a_iIndex Index
     * @return Control Response Status Information
     * @throws ETLException index out of range or the information could not be read
     */
    public byte[] getControlResponseStatusInfo(int a_iIndex)
        throws ETLException
    {
        String l_strMethodName                    = "getControlResponseStatusInfo";
        TraceTool.addMethodEntranceLog(this, l_strMethodName, new Object[]{new Integer(a_iIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        //index out of range
        if (0 > a_iIndex || 256 <= a_iIndex)
        {
            throw new ETLException(9032,
                                   new Object[] {"Invalid array's index: Host Response Info (" + a_iIndex + ")", l_strMethodName});
        }

        // Six bytes from 24-29 of the entry are copied, so bytes 6 and 7 of the returned array are
        // always zero. For index 1 the source is bytes 180-185.
        byte[] l_bCtlResponseStatusInfo = new byte[8];
        byte[] l_bReceivedData          = super.getExParamBytes( );
        int    l_iOffSet                = 156 * a_iIndex + 24;

        //Command Response Status Info
        for(int i = 0; i < 6; i++)
        {
            l_bCtlResponseStatusInfo[i]  = l_bReceivedData[ l_iOffSet + i ];
        }

        TraceTool.addMethodExitLog( this, l_strMethodName, new Object[] {l_bCtlResponseStatusInfo},
                TraceTool.TRACE_LEVEL_COMMON);
        return l_bCtlResponseStatusInfo;
    }

    /**
     * Returns the Inquiry Information of one entry.
     *
     * @param a_iIndex Index
     * @return List of Inquiry Information
     * @throws ETLException index out of range or the information could not be read
     */
    public ArrayList getInquiryInfo(int a_iIndex)
        throws ETLException
    {
        String    l_strMethodName      = "getInquiryInfo";

        TraceTool.addMethodEntranceLog(this, l_strMethodName, new Object[] {new Integer(a_iIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        //index out of range
        if (0 > a_iIndex || 256 <= a_iIndex)
        {
            throw new ETLException(9032,
                                   new Object[] {"Invalid array's index: Host Response Info (" + a_iIndex + ")", l_strMethodName});
        }

        ArrayList  l_lstInquiryInfo        = new ArrayList(0);
        byte[]     l_bReceivedData         = super.getExParamBytes( );
        //offset of the Inquiry Information
        int        l_iOffSet               = 156 * a_iIndex + 32;

        // The Inquiry block starts at byte 32 of the entry. Vendor ID is 32-39 and Product ID is
        // 40-55, followed by one byte each for revision (56), negation flags (57) and device type
        // (58). For index 1 the Vendor ID starts at 188.
        int        l_iVendorIdSize         = 8;                             //Vendor ID size
        int        l_iProductIdSize        = 16;                            //Product ID size

        byte[]     l_bVendorId             = new byte[l_iVendorIdSize];
        int        l_iVendorIdIndex        = 0;                             //Vendor ID length

        byte[]     l_bProductId            = new byte[l_iProductIdSize];
        int        l_iProductIdIndex       = 0;                             //Product ID length

        byte []    l_productRevisionCode   = new byte[1];                   //Product Revision Code
        byte []    l_inquiryNegationFlags  = new byte[1];                   //Inquiry Negation Flags
        byte []    l_bSpecifiedDeviceType  = new byte[1];                   //Specified Device Type Code

        //Vendor ID
        for( l_iVendorIdIndex = 0; l_iVendorIdIndex < l_bVendorId.length; l_iVendorIdIndex++ )
        {
            if( l_bReceivedData[ l_iOffSet + l_iVendorIdIndex ] == 0x00 )
            {
                // stop at NUL
                break;
            }
            l_bVendorId[ l_iVendorIdIndex ] = l_bReceivedData[ l_iOffSet + l_iVendorIdIndex ];
        }

        l_lstInquiryInfo.add( new String( l_bVendorId, 0, l_iVendorIdIndex ) );

        //Product ID
        for( l_iProductIdIndex = 0; l_iProductIdIndex < l_bProductId.length; l_iProductIdIndex++ )
        {
            // Product ID always starts 8 bytes past the Vendor ID start, whatever length the
            // Vendor ID had.
            if( l_bReceivedData[ l_iOffSet + l_iVendorIdSize + l_iProductIdIndex ] == 0x00 )
            {
                // stop at NUL
                break;
            }
            l_bProductId[ l_iProductIdIndex ] = l_bReceivedData[ l_iOffSet + l_iVendorIdSize + l_iProductIdIndex ];
        }
        l_lstInquiryInfo.add( new String( l_bProductId, 0, l_iProductIdIndex ) );

        //Product Revision Code
        l_productRevisionCode[0] = l_bReceivedData[ l_iOffSet + l_iVendorIdSize + l_iProductIdSize + 0 ];
        // The three single bytes are stored as signed Byte objects, so values 0x80 and above come
        // out negative.
        l_lstInquiryInfo.add( new Byte( ( l_productRevisionCode[0] ) ) );

        //Inquiry Negation Flags
        l_inquiryNegationFlags[0] = l_bReceivedData[ l_iOffSet + l_iVendorIdSize + l_iProductIdSize + 1 ];
        l_lstInquiryInfo.add( new Byte( ( l_inquiryNegationFlags[0] ) ) );

        //Specified Device Type Code
        l_bSpecifiedDeviceType[0] = l_bReceivedData[ l_iOffSet + l_iVendorIdSize + l_iProductIdSize + 2 ];
        l_lstInquiryInfo.add( new Byte( ( l_bSpecifiedDeviceType[0] ) ) );

        TraceTool.addMethodExitLog( this, l_strMethodName, new Object[] {l_lstInquiryInfo},
                TraceTool.TRACE_LEVEL_COMMON);
        return l_lstInquiryInfo;
    }


    /**
     * Returns the Control Sense Information of one entry.
     * <DL>
     * <DD>Two header values followed by the eight SK/SC/SS entries.<BR>
     * </DD>
     * </DL>
     *
     * @param a_iIndex Index
     * @return List of Control Sense Information
     * @throws ETLException index out of range or the information could not be read
     */
    public ArrayList getControlSenseInfo(int a_iIndex)
        throws ETLException
    {
        String    l_strMethodName  = "getControlSenseInfo";

        TraceTool.addMethodEntranceLog(this, l_strMethodName, new Object[] {new Integer(a_iIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        //index out of range
        if (0 > a_iIndex || 256 <= a_iIndex)
        {
            throw new ETLException(9032,
                                   new Object[] {"Invalid array's index: Host Response Info (" + a_iIndex + ")", l_strMethodName});
        }

        ArrayList  l_lstCtlSenseInfo  = new ArrayList(0);
        byte[]     l_bReceivedData    = super.getExParamBytes( );

        //offset of the Control Sense Information
        int     l_iOffSet                = 156 * a_iIndex + 64;

        // Current PCA1 is byte 64 and Current PCA2 is byte 66 of the entry; bytes 65 and 67 are
        // not read. These four bytes form the header that getSK_SC_SSInfo steps over.
        int     l_iCurrentPCA1           = 0;
        int     l_iCurrentPCA2           = 0;

        //Current PCA1
        l_iCurrentPCA1 = l_bReceivedData[ l_iOffSet + 0 ] & 0xff;
        l_lstCtlSenseInfo.add( new Integer( l_iCurrentPCA1 ) );

        //Current PCA2
        l_iCurrentPCA2 = l_bReceivedData[ l_iOffSet + 2 ] & 0xff;
        l_lstCtlSenseInfo.add( new Integer( l_iCurrentPCA2 ) );

        //SK/SC/SS entries
        for(int i = 0; i < 8; i++)
        {
            // Each of the 8 entries is a separate 8-byte copy read through getSK_SC_SSInfo, which
            // checks both indexes again. The list holds 2 Integers followed by 8 byte arrays, 10
            // elements in all.
            byte[] l_bSkScSsInfo = getSK_SC_SSInfo(a_iIndex, i);
            l_lstCtlSenseInfo.add(l_bSkScSsInfo);
        }

        TraceTool.addMethodExitLog( this, l_strMethodName, new Object[] {l_lstCtlSenseInfo},
                TraceTool.TRACE_LEVEL_COMMON);
        return l_lstCtlSenseInfo;
    }


    /**
     * Returns the Individual Setting Information of one entry.
     * <DL>
     * <DD>Only the first of the four bytes is filled.<BR>
     * </DD>
     * </DL>
     *
     * @param a_iIndex Index
     * @return Individual Setting Information
     * @throws ETLException index out of range or the information could not be read
     */
    public byte[] getIndividualSettingInfo( int a_iIndex )
        throws ETLException
    {
        String    l_strMethodName = "getIndividualSettingInfo";

        TraceTool.addMethodEntranceLog( this, l_strMethodName, new Object[] {new Integer( a_iIndex )}, TraceTool.TRACE_LEVEL_COMMON );
        //index out of range
        if( 0 > a_iIndex || 256 <= a_iIndex )
        {
            throw new ETLException( 9032,
                                   new Object[] {"Invalid array's index: Host Response Info (" + a_iIndex + ")", l_strMethodName} );
        }
        byte[]     l_bReceivedData         = super.getExParamBytes( );
        byte[]     l_bIndividualSettingInfo= new byte[4];
        int        l_iOffSet               = 156 * a_iIndex + 132;   //offset of the Individual Setting Information

        // Only byte 132 of the entry is copied, so bytes 1-3 of the result are always zero. For
        // index 1 the byte read is 288.
        l_bIndividualSettingInfo[0] = l_bReceivedData[ l_iOffSet + 0 ];

        TraceTool.addMethodExitLog( this, l_strMethodName, new Object[] {l_bIndividualSettingInfo},
                TraceTool.TRACE_LEVEL_COMMON);
        return l_bIndividualSettingInfo;
    }

    /**
     * Returns one SK/SC/SS entry of the Control Sense Information.
     *
     * @param a_iIndex Index
     * @param a_iIndexSZ_L2 Index of the SK/SC/SS entry
     * @return byte[] SK/SC/SS information (8 bytes)
     * @throws ETLException index out of range or the information could not be read
     */
    public byte[] getSK_SC_SSInfo(int a_iIndex, int a_iIndexSZ_L2)
        throws ETLException
    {

        String l_strMethodName  = "getSK_SC_SSInfo";

        TraceTool.addMethodEntranceLog(this, l_strMethodName, new Object[] {new Integer(a_iIndex), new Integer(a_iIndexSZ_L2)}, TraceTool.TRACE_LEVEL_COMMON);
        //host index out of range
        if (0 > a_iIndex || 256 <= a_iIndex)
        {
            throw new ETLException(9032,
                                   new Object[] {"Invalid array's index: Host Response Info (" + a_iIndex + ")", l_strMethodName});
        }
        // Valid SK/SC/SS indexes are 0-7. The eight 8-byte entries fill bytes 68-131 of the host
        // entry, ending where the Individual Setting starts at 132.
        if (0 > a_iIndexSZ_L2 || 8 <= a_iIndexSZ_L2)
        {
            //SK/SC/SS index out of range
            throw new ETLException(9032,
                                   new Object[] {"Invalid array's index: Entry SK/SC/SS (" + a_iIndexSZ_L2 + ")", l_strMethodName});
        }

        // SK/SC/SS
        int      l_SZL_L2Baws    = 8;        //size of one entry
        int      l_iSZL_L2EIndex = 0;        //offset of the entry
        byte[]   l_bSKSCSSInfo   = new byte[l_SZL_L2Baws];
        byte[]   l_bReceivedData = super.getExParamBytes( );
        int      l_iOffSet       = 156 * a_iIndex + 64;   //offset of the Control Sense Information

        // skip the 4-byte header of the Control Sense Information
        l_iOffSet  += 4;
        // For host 1, entry 3: 156 + 64 + 4 + 8*3 = 248, so bytes 248-255 are returned.
        l_iSZL_L2EIndex = l_iOffSet + l_SZL_L2Baws * a_iIndexSZ_L2;

        for(int i = 0; i < l_bSKSCSSInfo.length; i++)
        {
            l_bSKSCSSInfo[i] = l_bReceivedData[ l_iSZL_L2EIndex + i ];
        }
        TraceTool.addMethodExitLog( this, l_strMethodName, new Object[] {l_bSKSCSSInfo},
                TraceTool.TRACE_LEVEL_COMMON);
        return l_bSKSCSSInfo;
    }
}
