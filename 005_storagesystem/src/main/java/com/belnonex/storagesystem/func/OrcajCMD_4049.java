/*
 * Runs command 4049 against a server when the object is constructed, then decodes the returned
 * extended-parameter bytes into iSCSI host registration records. The reply starts with a
 * little-endian 16-bit host count at byte 0. It is followed by fixed 1068-byte host records whose
 * fields sit at the OFFSET_ constants, and each record becomes an ArrayList ordered by the INDEX_
 * constants. getiSCSIHostList decodes every record through getiSCSIHostInfo and orders the results
 * by host number; the static getOneiSCSIHostInfo searches such a list. Every trace call that
 * carries host records goes through maskChapPwd or maskChapPwdList, so logged copies show a
 * placeholder instead of the CHAP password.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

// 4049((CM-CA<-Orca-J) (Get) iSCSI Host Registration information) command
public class OrcajCMD_4049 extends CMD_4049
{
    private static final String CMD_CODE = "4049";

    /**
     * Byte positions in the reply. The count sits at 0 and 1. The field offsets from 4 onward are
     * added to index * SIZE_iSCSI_HOST_INFO, so host 0's host number starts at byte 4 and host 1's
     * at 1072.
     */
    private static final int OFFSET_HOST_COUNT = 0;
    private static final int OFFSET_HOST_NO = 4;
    private static final int OFFSET_FLAG = 6;
    private static final int OFFSET_ISCSI_NAME = 8;
    private static final int OFFSET_CHAP_USER = 264;
    private static final int OFFSET_CHAP_PWD = 520;
    private static final int OFFSET_ALIAS_NAME = 776;
    private static final int OFFSET_ISCSI_IP_ADDRESS = 1032;
    private static final int OFFSET_TCP_PORT_NO = 1048;
    private static final int OFFSET_ISCSI_HOST_RESPONSE_NO = 1060;
    
    /**
     * Positions of each field in the ArrayList that getiSCSIHostInfo builds. They match the order
     * of its add calls, so changing either one alone breaks every caller that reads entries by
     * index.
     */
    protected static final int INDEX_HOST_NO                =  0;
    protected static final int INDEX_FLAG                   =  1;
    protected static final int INDEX_ISCSI_NAME             =  2;
    protected static final int INDEX_CHAP_USER              =  3;
    protected static final int INDEX_CHAP_PWD               =  4;
    protected static final int INDEX_ALIAS_NAME             =  5;
    protected static final int INDEX_ISCSI_IP_ADDRESS       =  6;
    protected static final int INDEX_TCP_PORT_NO            =  7;
    protected static final int INDEX_ISCSI_HOST_RESPONSE_NO =  8;

    /**
     * Record stride is 1068 bytes. The string sizes only cap the zero-terminated copy loops; they
     * do not set the spacing between field offsets.
     */
    private static final int SIZE_iSCSI_HOST_INFO     = 1068;
    private static final int SIZE_iSCSI_NAME          = 224;
    private static final int SIZE_CHAP_USER           = 256;
    private static final int SIZE_CHAP_PWD            = 100;
    private static final int SIZE_ALIAS_NAME          = 31;
    private static final int SIZE_iSCSI_IP_ADDRESS    = 16;

    protected static final int FLAG_REGISTED          = 1;
    protected static final int FLAG_UNREGISTED        = 0;

    /**
     * Upper bound on the record index that getiSCSIHostInfo accepts, checked in addition to the
     * host count in the reply.
     */
    protected static final int MAX_HOST_NUMBER        = 1024;

    /**
     * The IP field is copied as BYTE_ADDRESS_COUNT * 4 = 16 raw bytes, the same length as
     * SIZE_iSCSI_IP_ADDRESS.
     */
    protected static final int BYTE_ADDRESS_COUNT   = 4;

//----------------------------
// Method : 4049 Execute Command
//----------------------------
    public OrcajCMD_4049(InetAddress serverAddress)
    throws ETLException
    {
        // CMD_CODE is parsed as hexadecimal, so the superclass receives 0x4049 rather than decimal
        // 4049.
        super(serverAddress,
              Integer.parseInt(CMD_CODE,16));

        String METHOD_NAME = "OrcajCMD_4049";

        TraceTool.addMethodEntranceLog(this, METHOD_NAME, 
            new Object[] {serverAddress}, TraceTool.TRACE_LEVEL_COMMON);

        // The command runs inside the constructor, so the getters below only decode reply bytes
        // that are already held; an ETLException from it propagates out of construction.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this,METHOD_NAME,null, TraceTool.TRACE_LEVEL_COMMON);
    }
//------------------------------------------------
// Method : Get the number of hosts to be registered
//------------------------------------------------
    public int getHostCount()
    throws ETLException
    {
        String METHOD_NAME = "getHostCount";

        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        byte[] exParam = super.getExParamBytes();

        // Little-endian 16-bit count: byte 0 is the low byte, so bytes 0x05, 0x01 give 0x0105 =
        // 261. The range is 0 to 65535.
        int value = ((exParam[1+OFFSET_HOST_COUNT]&0xFF)<< 8)
                  | ((exParam[0+OFFSET_HOST_COUNT]&0xFF)<< 0);

        TraceTool.addMethodExitLog(
            this, METHOD_NAME, new Object[] {new Integer(value)} , TraceTool.TRACE_LEVEL_COMMON);

        return value;
    }
//------------------------------------------------
// Method : Get the registration information of the host
//------------------------------------------------
    public ArrayList getiSCSIHostList()
    throws ETLException
    {
        String METHOD_NAME = "getISCSIHostList";

        TraceTool.addMethodEntranceLog(
            this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        // Registered hosts sorted by host number (member ArrayList)
        TreeMap list = new TreeMap();

        // Records whose host number is already a key in the map, kept in reply order so that none
        // are dropped.
        ArrayList listDup = new ArrayList();

        // Obtain registration information of all hosts
        for(int i=0; i<this.getHostCount(); i++)
        {
            ArrayList memberList = this.getiSCSIHostInfo(i);

            Integer hostNo = (Integer)memberList.get(INDEX_HOST_NO);

            // The first record seen for a host number takes the map slot; later records with the
            // same number go to listDup.
            if (list.containsKey(hostNo))
            {
                // If the key of the acquired information and the key to be registered in the list are duplicated
                listDup.add(memberList);
            }

            else
            {
                list.put(hostNo,memberList);
            }
        }

        // TreeMap.values() iterates in ascending host number, and duplicates are appended after.
        // For example, host numbers 7, 3, 7, 1 come out as 1, 3, the first 7, then the second 7.
        ArrayList retList = new ArrayList(list.values());

        retList.addAll( listDup );

        // Only the trace receives the masked copy; retList still holds the real passwords for the
        // caller.
        TraceTool.addMethodExitLog(
            this, METHOD_NAME, new Object[] {maskChapPwdList(retList)} , TraceTool.TRACE_LEVEL_COMMON);

        return retList;
    }
//------------------------------------------------
// Method : Obtain registration information of the specified host
//------------------------------------------------
    private ArrayList getiSCSIHostInfo(int index)
    throws ETLException
    {
        String METHOD_NAME = "getISCSIHostInfo";

        int count;

        TraceTool.addMethodEntranceLog(
            this, METHOD_NAME, new Object[] {new Integer(index)} , TraceTool.TRACE_LEVEL_COMMON);

        // The valid range is 0 up to, but not including, the smaller of 1024 and the reply's host
        // count.
        if (index < 0 || index >= MAX_HOST_NUMBER || index >= this.getHostCount() )
        {
            throw new ETLException(9032,
                                new Object[] {"Invalid array's index: Host No (" + index + ")" , METHOD_NAME});
        }

        ArrayList memberList = new ArrayList(0);

        byte[] exParam = super.getExParamBytes();

        // Host No
        int offset = index * SIZE_iSCSI_HOST_INFO + OFFSET_HOST_NO;

        // Host number, little-endian 16 bits. For index 2 it is read from bytes 2*1068+4 = 2140
        // (low) and 2141 (high).
        int value = ((exParam[offset+1]&0xFF)<< 8)
                  | ((exParam[offset+0]&0xFF)<< 0);

        memberList.add(new Integer(value));

        // Flag
        offset = index * SIZE_iSCSI_HOST_INFO + OFFSET_FLAG;

        // Only the first byte of the flag field is read, masked to the range 0 to 255.
        value = (exParam[offset+0]&0xFF);

        memberList.add(new Integer(value));

        // iSCSI Name
        offset = index * SIZE_iSCSI_HOST_INFO + OFFSET_ISCSI_NAME;

        byte[] nameByte = new byte[SIZE_iSCSI_NAME];

        count = 0;
        // Copies up to 224 bytes and stops at the first zero byte. A leading zero gives an empty
        // string, and a field with no zero in its 224 bytes gives a 224-character string.
        while( count < nameByte.length )
        {
            if (exParam[offset + count] == 0x00)
            {
                break;
            }
            nameByte[count] = exParam[offset + count];
            count++;
        }

        // String(byte[], int, int) decodes with the platform default charset.
        memberList.add( new String(nameByte,0,count) );

        // Chap User
        offset = index * SIZE_iSCSI_HOST_INFO + OFFSET_CHAP_USER;

        byte[] chapUserByte = new byte[SIZE_CHAP_USER];

        count = 0;
        // Same zero-terminated copy, capped at 256 bytes.
        while( count < chapUserByte.length )
        {
            if (exParam[offset + count] == 0x00)
            {
                break;
            }
            chapUserByte[count] = exParam[offset + count];
            count++;
        }

        memberList.add( new String(chapUserByte,0,count) );

        // Chap PWD
        offset = index * SIZE_iSCSI_HOST_INFO + OFFSET_CHAP_PWD;

        byte[] chapPwdByte = new byte[SIZE_CHAP_PWD];

        count = 0;
        // Capped at SIZE_CHAP_PWD, so at most 100 bytes of this field become the password string.
        while( count < chapPwdByte.length )
        {
            if (exParam[offset + count] == 0x00)
            {
                break;
            }
            chapPwdByte[count] = exParam[offset + count];
            count++;
        }

        memberList.add( new String(chapPwdByte,0,count) );

        // Alias Name
        offset = index * SIZE_iSCSI_HOST_INFO + OFFSET_ALIAS_NAME;

        byte[] aliasByte = new byte[SIZE_ALIAS_NAME];

        count = 0;
        // Capped at 31 bytes.
        while( count < aliasByte.length )
        {
            if (exParam[offset + count] == 0x00)
            {
                break;
            }
            aliasByte[count] = exParam[offset + count];
            count++;
        }

        memberList.add( new String(aliasByte,0,count) );

        // IP address
        byte[] byteArray = new byte[ BYTE_ADDRESS_COUNT * 4 ];

        offset = index * SIZE_iSCSI_HOST_INFO + OFFSET_ISCSI_IP_ADDRESS;

        // The 16 address bytes are copied into a fresh array and stored as a byte[], not decoded
        // into an address object.
        System.arraycopy(exParam,offset ,byteArray ,0 , byteArray.length );

        memberList.add( byteArray );


        // TCP Port No
        offset = index * SIZE_iSCSI_HOST_INFO + OFFSET_TCP_PORT_NO;

        // The port and the response number are little-endian 16-bit values, read the same way as
        // the host number.
        value = ((exParam[offset+1]&0xFF)<< 8)
              | ((exParam[offset+0]&0xFF)<< 0);

        memberList.add(new Integer(value));

        // iSCSI Host Response No
        offset = index * SIZE_iSCSI_HOST_INFO + OFFSET_ISCSI_HOST_RESPONSE_NO;

        value = ((exParam[offset+1]&0xFF)<< 8)
              | ((exParam[offset+0]&0xFF)<< 0);

        memberList.add(new Integer(value));

        // Logs a masked copy; memberList itself is returned with the real password.
        TraceTool.addMethodExitLog(
            this, METHOD_NAME, new Object[] {maskChapPwd(memberList)} , TraceTool.TRACE_LEVEL_COMMON);

        return memberList;
    }
//----------------------------------------------------------------
// Method : Get information on the specified host number
//----------------------------------------------------------------
    public static ArrayList getOneiSCSIHostInfo(ArrayList list, int hostNo)
    throws ETLException
    {
        String METHOD_NAME = "getOneiSCSIHostInfo";

        TraceTool.addMethodEntranceLog(OrcajCMD_4049.class,
            METHOD_NAME, new Object[] {maskChapPwdList(list),new Integer(hostNo)} , TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Stays null when no entry has the requested host number, so callers get null rather than
        // an exception.
        ArrayList retList = null;

        // Search for the entry with the given host number

        for( int i=0; i< list.size(); i++)
        {
            // list must be non-null and hold ArrayLists whose first element is an Integer, as
            // getiSCSIHostList produces; otherwise the cast or the null dereference throws.
            ArrayList memberList = (ArrayList)list.get(i);

            if ( hostNo == ((Integer)memberList.get(INDEX_HOST_NO)).intValue() )
            {
                retList = memberList;
                // Returns the first match. On a list from getiSCSIHostList that is the first reply
                // record with that number, because duplicates sit after the sorted unique entries.
                break;
            }
        }

        TraceTool.addMethodExitLog(OrcajCMD_4049.class,
            METHOD_NAME, new Object[] {maskChapPwd(retList)} , TraceTool.TRACE_LEVEL_FUNCTION_EX);

        return retList;
    }
//----------------------------------------------------------------
// Method : Copy of host information with the CHAP password hidden, for tracing
//----------------------------------------------------------------
    private static ArrayList maskChapPwd(ArrayList memberList)
    {
        // null, or a list too short to have a password slot, is returned unchanged.
        if (memberList == null || memberList.size() <= INDEX_CHAP_PWD)
        {
            return memberList;
        }

        // Shallow copy: placing the placeholder changes only the copy, while the other elements
        // stay shared with the caller's list.
        ArrayList masked = new ArrayList(memberList);

        masked.set(INDEX_CHAP_PWD, "****");

        return masked;
    }
//----------------------------------------------------------------
// Method : Copy of a host information list with CHAP passwords hidden, for tracing
//----------------------------------------------------------------
    private static ArrayList maskChapPwdList(ArrayList list)
    {
        if (list == null)
        {
            return null;
        }

        ArrayList masked = new ArrayList(list.size());

        for( int i=0; i< list.size(); i++)
        {
            Object member = list.get(i);

            // Only ArrayList elements are masked; any other element is passed through as is.
            if (member instanceof ArrayList)
            {
                masked.add( maskChapPwd((ArrayList)member) );
            }
            else
            {
                masked.add( member );
            }
        }

        return masked;
    }

}
