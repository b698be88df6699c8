package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * <p>Title: Orcaj3CMD_4049_Base </p>
 */
public abstract class Orcaj3CMD_4049_Base extends CMD_4049 {

    // LOW level Informations of CMD_4049 (Inquiry iSCSI Host)
    // Command Code
    private static final String    CMD_CODE                = "4049";  //Inquiry iSCSI Host
    
    // offset definition of add_parameter
    private static final int OFFSET_HOST_COUNT             = 0;
    /**
     * Offsets from here on are relative to the start of one host record. getiSCSIHostInfo adds
     * 1068 * index to them, so host 1's number is at bytes 1072 and 1073.
     */
    private static final int OFFSET_HOST_NO                = 4;
    private static final int OFFSET_FLAG                   = 6; // 0x00: unregisted, 0x01: registed
    private static final int OFFSET_ISCSI_NAME             = 8; // zero terminated
    /**
     * Works out to 264, right after the 256-byte slot that starts with the iSCSI name.
     */
    private static final int OFFSET_CHAP_USER              = 8+256;    // zero terminated
    /**
     * Works out to 520.
     */
    private static final int OFFSET_CHAP_PWD               = 8+256+256;     // zero terminated
    private static final int OFFSET_ALIAS_NAME             = 776;      // zero terminated
    private static final int OFFSET_ISCSI_IP_ADDRESS       = 1032;            // Byte
    private static final int OFFSET_TCP_PORT_NO            = 1048;
    private static final int OFFSET_ISCSI_HOST_RESPONSE_NO = 1060;

    // index definition of getiSCSIHostInfo() return value
    public static final int   INDEX_HOST_NO            = 0;
    public static final int   INDEX_FLAG               = 1;
    public static final int   INDEX_ISCSI_NAME         = 2;
    public static final int   INDEX_CHAP_USER          = 3;
    public static final int   INDEX_CHAP_PWD           = 4;
    public static final int   INDEX_ALIAS_NAME         = 5;
    public static final int   INDEX_ISCSI_IP_ADDRESS   = 6;
    public static final int   INDEX_TCP_PORT_NO        = 7;
    public static final int   INDEX_ISCSI_HOST_RESPONSE_NO   = 8;
    
    // size definition of iSCSI Host Information
    private static final int SIZE_iSCSI_HOST_INFO = 1068;
    /**
     * These are read limits, not slot widths. Copying stops at this many bytes even without a zero
     * byte, so a slot with no zero in range gives a string of exactly this length.
     */
    private static final int SIZE_iSCSI_NAME = 224; 
    private static final int SIZE_CHAP_USER = 256;
    private static final int SIZE_CHAP_PWD = 100;
    private static final int SIZE_ALIAS_NAME = 31;
    private static final int SIZE_iSCSI_IP_ADDRESS = 16;
    
    // Constant 
    public static final int FLAG_REGISTED = 0x01;
    public static final int FLAG_UNREGISTED = 0x00;
    public static final int MAX_HOST_NUMBER = 1024;
    public static final int BYTE_ADDRESS_COUNT = 4;


    /**
     * <p>Constructor of Orcaj3CMD_4049_Base</p>
     *
     * @param ipAddress InetAddress
     * @throws ETLException if an error occured
     */
    public Orcaj3CMD_4049_Base(InetAddress ipAddress) throws ETLException {

        // The code string is parsed as hexadecimal, so "4049" becomes 16457. The command itself
        // runs later in this constructor, before any getter reads the parameter bytes.
        super(ipAddress, Integer.parseInt(Orcaj3CMD_4049_Base.CMD_CODE, 16));

        String methodName =  "Orcaj3CMD_4049_Base";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{ipAddress}, TraceTool.TRACE_LEVEL_COMMON);
        
        // execute the Command before getting param
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * <p>Get Host Counts</p>
     *
     * @return host count
     * @throws ETLException if an error occured
     */
    public int getHostCount() throws ETLException {
        
        String methodName = "getHostCount";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        byte[] exParam=super.getExParamBytes();

        // Two bytes, low byte first. For example, 0x05 then 0x01 gives 0x0105 = 261. The result is
        // always in 0 to 65535.
        int hostCount = (exParam[OFFSET_HOST_COUNT+1] & 0xff) << 8 | 
                         (exParam[OFFSET_HOST_COUNT] & 0xff) << 0; 
        
        TraceTool.addMethodExitLog(this,methodName, new Object[]{new Integer(hostCount)}, TraceTool.TRACE_LEVEL_COMMON);
        return hostCount;
    }

    /**
     * Returns one list per host, in the layout built by getiSCSIHostInfo. Hosts with distinct host
     * numbers come first, in ascending host-number order. Any later record that repeats a host
     * number is appended after them in read order, so no record is dropped. A host count of zero
     * gives an empty list.
     */
    public ArrayList getiSCSIHostList() throws ETLException {
        String methodName = "getISCSIHostList";
        TraceTool.addMethodEntranceLog(this,methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        // using TreeMap to get rid of among duplicate value.
        // using the field of "host No" as key of TreeMap.
        TreeMap hTreeMap = new TreeMap();
        ArrayList duplicatedHostInfoList = new ArrayList();
        // getHostCount() is evaluated again on every pass.
        for(int i = 0; i < getHostCount(); i++){
            ArrayList hostInfo = getiSCSIHostInfo(i);
            Integer key = (Integer)hostInfo.get(INDEX_HOST_NO);
            // The first record with a given host number takes the map slot. That is the one
            // getOneiSCSIHostInfo finds, since it scans from the front.
            if(!hTreeMap.containsKey(key)){
                hTreeMap.put(key, hostInfo);
            }else{
                duplicatedHostInfoList.add(hostInfo);
            }
        }
        ArrayList result = new ArrayList(hTreeMap.values());
        result.addAll(duplicatedHostInfoList);
        
        TraceTool.addMethodExitLog(this, methodName, new Object[]{result}, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * 
     * <p>iSCSI Host Informationを取得する。</p>
     *
     * @param index
     * @return
     * @throws ETLException
     */
    private ArrayList getiSCSIHostInfo(int index) throws ETLException {
        // Builds a nine-element list in INDEX_* order: host no, flag, iSCSI name, CHAP user, CHAP
        // password, alias, IP bytes, TCP port, response no. The index must lie in 0..1023 and be
        // below the host count. Otherwise ETLException 9032 is thrown before any field is read.
        String methodName = "getISCSIHostInfo";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(index)},
            TraceTool.TRACE_LEVEL_COMMON);

        // check param
        if ( (index < 0) || (index >= MAX_HOST_NUMBER) || (index >= getHostCount()))
            throw new ETLException(9032,
                                       new Object[] { "Invalid array's index: Host No (" + index + ")",methodName });
        
        byte[] exParam=super.getExParamBytes();
        ArrayList hostInfoList = new ArrayList(0);
        // Record start; for example, index 2 begins at byte 2136.
        int offset_start = SIZE_iSCSI_HOST_INFO * index;
        
        // hostNo
        int hostNo = (exParam[offset_start + OFFSET_HOST_NO + 1] & 0xff) << 8 | 
                           (exParam[offset_start + OFFSET_HOST_NO] & 0xff) << 0;
        hostInfoList.add(new Integer(hostNo));
        
        // flag
        int flag = exParam[offset_start + OFFSET_FLAG] & 0xff;
        // Compare against FLAG_REGISTED / FLAG_UNREGISTED; the value is 0 to 255.
        hostInfoList.add(new Integer(flag));
        
        // iSCSI Name is termiated by '\0', 
        // so we need to ensure the length of byte data when retrieving.
        int byte_offset = 0;
        // Copying stops at the first zero byte or after 224 bytes, whichever comes first. A slot
        // that starts with a zero gives "".
        byte[] iscsiNameByteArray = new byte[SIZE_iSCSI_NAME];
        while(byte_offset < iscsiNameByteArray.length && 
            exParam[offset_start + OFFSET_ISCSI_NAME + byte_offset] != 0x00){
            iscsiNameByteArray[byte_offset] = exParam[offset_start + OFFSET_ISCSI_NAME + byte_offset];
            byte_offset++;
        }
        // Only the copied bytes are decoded, using the platform default charset.
        String iscsiName = new String(iscsiNameByteArray, 0, byte_offset); 
        hostInfoList.add(iscsiName);
        
        // CHAP User
        // CHAP User is also termiated by '\0', 
        // so we need to ensure the length of byte data when retrieving.
        byte_offset = 0;
        // Same rule as the name, capped at 256 bytes.
        byte[] chapUserByteArray = new byte[SIZE_CHAP_USER];
        while(byte_offset < chapUserByteArray.length && 
            exParam[offset_start + OFFSET_CHAP_USER + byte_offset] != 0x00){
            chapUserByteArray[byte_offset] = exParam[offset_start + OFFSET_CHAP_USER + byte_offset];
            byte_offset++;
        }
        String chapUser = new String(chapUserByteArray, 0, byte_offset);
        hostInfoList.add(chapUser); 
        
        // CHAP Password is termiated by '\0' too, 
        // so we need to ensure the length of byte data when retrieving.
        byte_offset = 0;
        // Same rule, capped at 100 bytes.
        byte[] chapPwdByteArray = new byte[SIZE_CHAP_PWD];
        while(byte_offset < chapPwdByteArray.length && 
            exParam[offset_start + OFFSET_CHAP_PWD + byte_offset] != 0x00){
            chapPwdByteArray[byte_offset] = exParam[offset_start + OFFSET_CHAP_PWD + byte_offset];
            byte_offset++;
        }
        String chapPwd = new String(chapPwdByteArray, 0, byte_offset); 
        hostInfoList.add(chapPwd);
        
        // Alias name is termiated by '\0' too, 
        // so we need to ensure the length of byte data when retrieving.
        byte_offset = 0;
        // Same rule, capped at 31 bytes.
        byte[] aliasNameByteArray = new byte[SIZE_ALIAS_NAME];
        while(byte_offset < aliasNameByteArray.length && 
            exParam[offset_start + OFFSET_ALIAS_NAME + byte_offset] != 0x00){
            aliasNameByteArray[byte_offset] = exParam[offset_start + OFFSET_ALIAS_NAME + byte_offset];
            byte_offset++;
        }
        String aliasName = new String(aliasNameByteArray, 0, byte_offset); 
        hostInfoList.add(aliasName); 
        
        // iSCSI IP Address
        byte[] iscsiIPAddressByteArray = new byte[SIZE_iSCSI_IP_ADDRESS];
        // All 16 bytes are copied as they are, with no stop at zero and no decoding. Callers get a
        // byte[], not a String.
        System.arraycopy(exParam, offset_start + OFFSET_ISCSI_IP_ADDRESS, 
            iscsiIPAddressByteArray, 0, iscsiIPAddressByteArray.length);
        hostInfoList.add(iscsiIPAddressByteArray); 
        
        // TCP Port No.
        int tcpPortNo = (exParam[offset_start + OFFSET_TCP_PORT_NO + 1] & 0xff) << 8 | 
                        (exParam[offset_start + OFFSET_TCP_PORT_NO] & 0xff) << 0;
        // Two bytes, low byte first, giving 0 to 65535.
        hostInfoList.add(new Integer(tcpPortNo));
        
        // iSCSI Host Response No.
        int iscsiHostResponseNo = (exParam[offset_start + OFFSET_ISCSI_HOST_RESPONSE_NO + 1] & 0xff) << 8 | 
                                  (exParam[offset_start + OFFSET_ISCSI_HOST_RESPONSE_NO] & 0xff) << 0;
        // Same two-byte little-endian form as the port.
        hostInfoList.add(new Integer(iscsiHostResponseNo));
        
        TraceTool.addMethodExitLog(this, methodName, new Object[]{hostInfoList}, TraceTool.TRACE_LEVEL_COMMON);
        return hostInfoList;
    }
    
    /**
     * 
     * <p>指定のホスト情報を取得する。</p>
     *
     * @param hostInfoList
     * @param hostNo
     * @return
     * @throws ETLException 
     */
    public static ArrayList getOneiSCSIHostInfo(ArrayList hostInfoList, int hostNo) throws ETLException {
        // Returns the first entry, in list order, whose host number equals hostNo, or null when
        // none matches. The result is the element object from hostInfoList itself.
        String methodName = "getOneiSCSIHostInfo";
        TraceTool.addMethodEntranceLog(Orcaj3CMD_4049_Base.class, methodName, new Object[]{hostInfoList, new Integer(hostNo)}
        , TraceTool.TRACE_LEVEL_FUNCTION_EX);
        
        ArrayList retHostInfo = null;
        for(int i = 0; i < hostInfoList.size(); i++){
            ArrayList hostInfo = (ArrayList)hostInfoList.get(i);
            if(hostNo == ((Integer)hostInfo.get(INDEX_HOST_NO)).intValue()){
                retHostInfo = hostInfo;
                break;
            }
        }
        
        TraceTool.addMethodExitLog(Orcaj3CMD_4049_Base.class, methodName, new Object[]{retHostInfo},TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return retHostInfo;
    }
}
