/*
 * Reads the response of storage command 0x4049 and turns it into per-host iSCSI records. The
 * constructor runs the command once, and every later reader decodes the same byte buffer returned
 * by getExParamBytes. getHostCount reads the record count. getiSCSIHostInfo decodes one fixed-size
 * record into a list laid out by the INDEX_ constants. getiSCSIHostList gathers all records in
 * host-number order. The static helpers search such a list and hide CHAP passwords before anything
 * reaches the trace log.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

public abstract class OrcaeCMD_4049_Base extends CMD_4049   {
	
	/**
	 * Kept as hex text because the constructor passes it both ways: parsed, "4049" becomes 16457
	 * for the superclass, and the raw string goes to executeCMD.
	 */
	private static final String CMD_CODE = "4049";

	/* Area Socket Name */
	/* enum INT32UL host_count */
	/* struct iSCSI_HOST_L info */
		/* enum INT16US host_NO */
		/* enum INT8UC flag */
		/* FILL8UC(1) */
		/* enum INT8UC iSCSI_name[iSCSI_NAME SIZE] */
		/* enum INT8UC CHAP_user[CHAP_USER SIZE] */
		/* enum INT8UC CHAP_pwd[CHAP_PWD SIZE] */
		/* enum INT8UC alias_name[ALIAS_NAME SIZE] */
		/* FILL8UC(1) */
		/* STR32UC   */		    	
		/* struct IP_ADDR iSCSI_IP_address */
		/* enum INT16US TCP_port_NO */
		/* FILL8UC(2) */
		/* enum INT16US iSCSI_host_response_NO */
		/* FILL8US(4) */
		   
	private static final int OFFSET_HOST_COUNT					    = 0;
	
	/**
	 * These offsets are added to 1068 × record index, so they are counted from the start of the
	 * buffer for record 0, past the 4-byte count at offset 0. For example, record 0's host number
	 * is at bytes 4–5.
	 */
	private static final int OFFSET_HOST_NO						    = 4;
	private static final int OFFSET_FLAG       					    = 6;
	private static final int OFFSET_ISCSI_NAME					    = 8;
	private static final int OFFSET_CHAP_USER						= 264;
	private static final int OFFSET_CHAP_PWD					    = 520;
	private static final int OFFSET_ALIAS_NAME					    = 776;
	private static final int OFFSET_ISCSI_IP_ADDRESS				= 1032;
	private static final int OFFSET_TCP_PORT_NO					    = 1048;
	private static final int OFFSET_ISCSI_HOST_RESPONSE_NO			= 1060;
	
	/**
	 * Positions in the list that getiSCSIHostInfo returns; they must match the order in which that
	 * method appends values.
	 */
	public static final int INDEX_HOST_NO							= 0;
	public static final int INDEX_FLAG				    			= 1;
	public static final int INDEX_ISCSI_NAME						= 2;
	public static final int INDEX_CHAP_USER							= 3;
	public static final int INDEX_CHAP_PWD							= 4;
	public static final int INDEX_ALIAS_NAME						= 5;
	public static final int INDEX_ISCSI_IP_ADDRESS					= 6;
	public static final int INDEX_TCP_PORT_NO						= 7;
	public static final int INDEX_ISCSI_HOST_RESPONSE_NO  		    = 8;
	
	/**
	 * Stride between consecutive host records: record n starts at byte 1068 × n.
	 */
	private static final int SIZE_iSCSI_HOST_INFO					= 1068;
	
	/**
	 * Each string size is the most bytes copied for that field; the copy stops earlier at the
	 * first zero byte.
	 */
	private static final int SIZE_iSCSI_NAME 						= 224;
	private static final int SIZE_CHAP_USER 						= 256;
	private static final int SIZE_CHAP_PWD 							= 100;
	private static final int SIZE_ALIAS_NAME 						= 31;
	private static final int SIZE_iSCSI_IP_ADDRESS					= 16;
	
	public static final int FLAG_REGISTED = 1;
	public static final int FLAG_UNREGISTED = 0;

    protected static final int MAX_HOST_NUMBER = 1024;
    public static final int BYTE_ADDRESS_COUNT = 4;
	
    /**
     * Creates a new instance of OrcaeCMD_4049_Base 
     * @param   ipAddress   StorageSystem IP address
     * @return  None
     */
    public OrcaeCMD_4049_Base(InetAddress ipAddress) throws ETLException {
    	// The superclass gets the numeric command code 0x4049 = 16457 before anything else runs.
    	super(ipAddress,Integer.parseInt(CMD_CODE,16));

        final String methodName = "OrcaeCMD_4049_Base";
        TraceTool.addMethodEntranceLog(this,methodName, new Object[] {ipAddress}, TraceTool.TRACE_LEVEL_COMMON);
    	// Runs the command inside the constructor, so the response buffer read by the getters
    	// below already exists once the object is built.
    	executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this,methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Return the Host Count.(0 - 1024)
     * @param None 
     * @return  Host Count.
     */
    public int getHostCount()throws ETLException {
        final String methodName = "getHostCount";
        TraceTool.addMethodEntranceLog(this,methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    	byte[] byteStream = super.getExParamBytes();
    	// Two-byte little-endian value: bytes 0x05, 0x01 give 0x0105 = 261. Only bytes 0 and 1 are
    	// read.
    	int hostCount = ( (0xff & byteStream[OFFSET_HOST_COUNT + 1]) << 8) + ((0xff & byteStream[OFFSET_HOST_COUNT + 0]) << 0);
        TraceTool.addMethodExitLog(this,methodName, new Object[] {new Integer(hostCount)}, TraceTool.TRACE_LEVEL_COMMON);
    	return hostCount;
    }
    
    /**
     * Return the Array of the Host List (sorted by Host No, duplicated Host No appended last)
     * 
     * <host List's Index>
     * INDEX_HOST_NO
     * INDEX_FLAG
     * INDEX_ISCSI_NAME
     * INDEX_CHAP_USER
     * INDEX_CHAP_PWD
     * INDEX_ALIAS_NAME
     * INDEX_ISCSI_IP_ADDRESS
     * INDEX_TCP_PORT_NO
     * INDEX_ISCSI_HOST_RESPONSE_NO
     * 
     * @param None 
     * @return  Host List
     */
    public ArrayList getiSCSIHostList()throws ETLException{
        final String methodName = "getISCSIHostList";
        TraceTool.addMethodEntranceLog(this,methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        /* Get Each Host Info. and Set Sorted array */
        TreeMap tmap = new TreeMap();
        ArrayList results = new ArrayList();
        
        // getHostCount is called again on each pass, which re-reads the buffer; the bound is the
        // same every time because the buffer is not changed here.
        for (int i=0; i<getHostCount(); i++) {
            ArrayList hostInfo = getiSCSIHostInfo(i);
            Integer hostNoKey = (Integer)hostInfo.get(INDEX_HOST_NO);
            // The first record seen for a host number goes into the TreeMap, which keeps entries
            // sorted by number. Any later record with the same number is kept aside in arrival
            // order. For example, host numbers 3, 1, 3 come out as 1, the first 3, then the second
            // 3.
            if (tmap.containsKey(hostNoKey)){
                results.add(hostInfo);
            }
            else {
                tmap.put(hostNoKey, hostInfo);
            }
        }

        /* ArrayList Create */
        ArrayList list = new ArrayList(tmap.values());
        // Duplicates are appended after all the sorted unique entries, so the result is sorted
        // only up to the first duplicate.
        list.addAll(results);
        // The trace gets a masked copy; the list returned to the caller still holds the real
        // passwords.
        TraceTool.addMethodExitLog(this,methodName, new Object[]{maskHostList(list)}, TraceTool.TRACE_LEVEL_COMMON);
        return list;
    }

    /**
     * Return the Array of the Host Info.
     * 
     * <Host Info. Array's Index>
     * INDEX_HOST_NO
     * INDEX_FLAG
     * INDEX_ISCSI_NAME
     * INDEX_CHAP_USER
     * INDEX_CHAP_PWD
     * INDEX_ALIAS_NAME
     * INDEX_ISCSI_IP_ADDRESS
     * INDEX_TCP_PORT_NO
     * INDEX_ISCSI_HOST_RESPONSE_NO
     * 
     * @param derivedHostNo 
     * @return  Host Info.
     */
    private ArrayList getiSCSIHostInfo(int derivedHostNo)throws ETLException {
        final String methodName = "getISCSIHostInfo";
        TraceTool.addMethodEntranceLog(this,methodName,new Object[]{new Integer(derivedHostNo)}, TraceTool.TRACE_LEVEL_COMMON);

        // Rejects negative indexes, indexes of 1024 or more, and indexes at or past the reported
        // host count, throwing ETLException 9032 with the bad index and method name.
        if ((derivedHostNo < 0)||
            (derivedHostNo >= 1024)||
            (derivedHostNo >= getHostCount())){
            throw new ETLException(
            	9032,
            	new Object[] {
                    "Invalid array's index: Host No (" + derivedHostNo + ")",
                    methodName
                    }
            );
        }
    
    	int sIndex;
    	int bIndex;
    	
    	byte[] byteStream = super.getExParamBytes();
        ArrayList results = new ArrayList(0);

        int hostNo;
        int flag;
        
        sIndex = 0;
    	// Byte offset of the requested record. Index 2 gives 2136, so its host number is read from
    	// bytes 2140–2141.
    	bIndex =  SIZE_iSCSI_HOST_INFO * derivedHostNo; 
    	hostNo = ( (0xff & byteStream[bIndex + OFFSET_HOST_NO + 1]) << 8) + ((0xff & byteStream[bIndex + OFFSET_HOST_NO + 0]) << 0);
    	results.add(sIndex, new Integer(hostNo));
    	sIndex += 1;

    	bIndex =  SIZE_iSCSI_HOST_INFO * derivedHostNo; 
    	// The flag is one unsigned byte, giving 0–255.
    	flag = ( (0xff) & byteStream[bIndex + OFFSET_FLAG + 0]);
    	results.add(sIndex, new Integer(flag));
    	sIndex += 1;

        /* iSCSI NAME */
        byte[] iSCSIName = new byte[SIZE_iSCSI_NAME];
        // Copies bytes until a zero byte or the field size, whichever comes first. The String is
        // built from only the copied bytes using the platform default charset, so an empty field
        // yields "". The three fields below repeat the same pattern.
        int cntCopy = 0;
        while ((cntCopy < iSCSIName.length)
            && (byteStream[bIndex + OFFSET_ISCSI_NAME + cntCopy] != 0)){
            iSCSIName[cntCopy] = byteStream[bIndex + OFFSET_ISCSI_NAME + cntCopy];
            cntCopy++;
        }
        results.add(sIndex, new String(iSCSIName,0,cntCopy));
        sIndex += 1;
        

        /* CHAP USER NAME */
        byte[] CHAPUser = new byte[SIZE_CHAP_USER];
        cntCopy = 0;
        while ((cntCopy < CHAPUser.length)
            && (byteStream[bIndex + OFFSET_CHAP_USER + cntCopy] != 0)){
            CHAPUser[cntCopy] = byteStream[bIndex + OFFSET_CHAP_USER + cntCopy];
            cntCopy++;
        }
        results.add(sIndex, new String(CHAPUser,0,cntCopy));
        sIndex += 1;
        
        /* CHAP PWD */
        byte[] CHAPPwd = new byte[SIZE_CHAP_PWD];
        cntCopy = 0;
        while ((cntCopy < CHAPPwd.length)
            && (byteStream[bIndex + OFFSET_CHAP_PWD + cntCopy] != 0)){
            CHAPPwd[cntCopy] = byteStream[bIndex + OFFSET_CHAP_PWD + cntCopy];
            cntCopy++;
        }
        results.add(sIndex, new String(CHAPPwd,0,cntCopy));
        sIndex += 1;
        
        /* ALIAS NAME */
        byte[] AliasName = new byte[SIZE_ALIAS_NAME];
        cntCopy = 0;
        while ((cntCopy < AliasName.length)
            && (byteStream[bIndex + OFFSET_ALIAS_NAME + cntCopy] != 0)){
            AliasName[cntCopy] = byteStream[bIndex + OFFSET_ALIAS_NAME + cntCopy];
            cntCopy++;
        }
        results.add(sIndex, new String(AliasName,0,cntCopy));
        sIndex += 1;
        
        /* iSCSI IP Address */
        byte[] IPAddress = new byte[SIZE_iSCSI_IP_ADDRESS];
        // The 16 address bytes are returned raw as a byte[] and are not turned into an
        // InetAddress.
        System.arraycopy(byteStream, bIndex + OFFSET_ISCSI_IP_ADDRESS, IPAddress, 0, SIZE_iSCSI_IP_ADDRESS);
        results.add(sIndex, IPAddress);
        sIndex += 1;
   
    	/* TCP Port No */
        int TCPPortNO = ((0xff & byteStream[bIndex + OFFSET_TCP_PORT_NO + 1]) << 8) + ((0xff & byteStream[bIndex + OFFSET_TCP_PORT_NO + 0]) << 0);
    	results.add(sIndex, new Integer(TCPPortNO));
    	sIndex += 1;
    	
    	/* iSCSI Host Response No */
        int TCPHostResponseNO = ((0xff & byteStream[bIndex + OFFSET_ISCSI_HOST_RESPONSE_NO + 1]) << 8) + ((0xff & byteStream[bIndex + OFFSET_ISCSI_HOST_RESPONSE_NO + 0]) << 0);
    	results.add(sIndex, new Integer(TCPHostResponseNO));
    	sIndex += 1;

        // The masked copy replaces the CHAP password at index 4, so the secret does not reach the
        // trace.
        TraceTool.addMethodExitLog(this,methodName, new Object[] {maskHostInfo(results)}, TraceTool.TRACE_LEVEL_COMMON);
        return results;
    }
    
    /**
     * Return the Array of the Host Info.
     * 
     * <Host Info. Array's Index>
     * INDEX_HOST_NO
     * INDEX_FLAG
     * INDEX_ISCSI_NAME
     * INDEX_CHAP_USER
     * INDEX_CHAP_PWD
     * INDEX_ALIAS_NAME
     * INDEX_ISCSI_IP_ADDRESS
     * INDEX_TCP_PORT_NO
     * 
     * @param iSCSIHostList<br>
     *       hostNo<br>
     * @return  Host Info.
     */

    public static ArrayList getOneiSCSIHostInfo(ArrayList iSCSIHostList, int hostNo)throws ETLException {
        final String methodName = "getOneiSCSIHostInfo";
        TraceTool.addMethodEntranceLog(OrcaeCMD_4049_Base.class, methodName,new Object[]{maskHostList(iSCSIHostList), new Integer(hostNo)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    	
        ArrayList oneiSCSIHostList = null;
        // The do/while(false) body runs exactly once. The break leaves only the for loop, ending
        // the search at the first match.
        do {
        	for (int s = 0; s < iSCSIHostList.size(); s++) {
        		ArrayList oneHostInfo = (ArrayList)iSCSIHostList.get(s);
        		// Each element must be a list whose index 0 holds an Integer. The result is the
        		// first entry with a matching host number, or null if none matches.
        		if (hostNo == ((Integer)oneHostInfo.get(INDEX_HOST_NO)).intValue()) {
        			oneiSCSIHostList = oneHostInfo;
        			break;
        		}
        	}
        }
        while (false);
        
        TraceTool.addMethodExitLog(OrcaeCMD_4049_Base.class, methodName, new Object[] {maskHostInfo(oneiSCSIHostList)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return oneiSCSIHostList;
    }

    /* Copy of one host info with the CHAP password hidden, for trace output */
    private static ArrayList maskHostInfo(ArrayList hostInfo) {
        if (hostInfo == null) {
            return null;
        }
        // The copy is shallow, so setting the mask below does not change the caller's list.
        ArrayList masked = new ArrayList(hostInfo);
        // Lists of five or fewer elements are copied without a password slot to mask.
        if (masked.size() > INDEX_CHAP_PWD) {
            masked.set(INDEX_CHAP_PWD, "****");
        }
        return masked;
    }

    /* Copy of a host list with every CHAP password hidden, for trace output */
    private static ArrayList maskHostList(ArrayList hostList) {
        if (hostList == null) {
            return null;
        }
        ArrayList masked = new ArrayList(hostList.size());
        for (int i = 0; i < hostList.size(); i++) {
            Object hostInfo = hostList.get(i);
            // Elements that are not ArrayLists are passed through unchanged.
            masked.add(hostInfo instanceof ArrayList ? maskHostInfo((ArrayList)hostInfo) : hostInfo);
        }
        return masked;
    }
}
