package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * OrcaeCMD_404E_Base.java									<br/>
 * HOST AFFINITY LIST INFORMATION (L) Command	<br/>
 */
public abstract class OrcaeCMD_404E_Base extends CMCommand {

    /**
     * Parsed as hexadecimal, giving command code 0x404E = 16462. The response has no count header.
     * It is a run of 260-byte records, each a 4-byte port header followed by 64 host/group pairs
     * of 4 bytes (4 + 64 * 4 = 260).
     */
    private static final String CMD_CODE = "404E";

    /**
     * 	HA Information Structure					<br/>
     * space (Derived size: 64)			<br/>
     * 	 struct HA_INFO_L						<br/>
     * space (RAID Information)			<br/>
     * space	 enum INT8UC ca_module_ID 		<br/>
     * space	 enum INT8UC port_NO				<br/>
     * space	 enum INT8UC security				<br/>
     * space	 enum INT8UC ca_type				<br/>
     * space (HOST/AFFINITY Group Information)	<br/>
     * space	 struct HOST_AFFINITY_INFO_GROUP_L	<br/>
     * space member (Derived size: 64)			<br/>
     * space	 struct HOST_AFFINITY_INFO_L		<br/>
     * space	 enum INT16US host_NO				<br/>
     * space	 enum INT16US affinity_group_NO	<br/>
     */
	/* Area Socket Name */
	/* struct HA_INFO member */
		/* enum INT8UC ca_module_ID */
		/* enum INT8UC port_NO */
		/* enum INT8UC security */
		/* enum INT8UC ca_type */
		/* struct HOST_AFFINITY_INFO_GROUP member */
			/* enum INT16US host_NO */
			/* enum INT16US affinity_group_NO */

    /** HA Info - CA module Id offset */
    private static final int OFFSET_HA_INFO_CA_MODULE_ID = 0;
    /** HA Info -Port No offset */
    private static final int OFFSET_HA_INFO_PORT_NO = 1;
    /** HA Info -Security offset */
    private static final int OFFSET_HA_INFO_SECURITY = 2;
    /** HA Info -CA Type offset */
    private static final int OFFSET_HA_INFO_CA_TYPE = 3;
    /** HA Info -Host No offset */
    private static final int OFFSET_HA_INFO_HOST_NO = 4;
    /** HA Info -Affinity Group No offset */
    private static final int OFFSET_HA_INFO_AFFINITY_GROUP_NO = 6;

    /** HA Info - CA module Id Length */
    private static final int LENGTH_HA_INFO_CA_MODULE_ID = 1;
    /** HA Info -Port No Length */
    private static final int LENGTH_HA_INFO_PORT_NO = 1;
    /** HA Info -Security Length */
    private static final int LENGTH_HA_INFO_SECURITY = 1;
    /** HA Info -CA Type Length */
    private static final int LENGTH_HA_INFO_CA_TYPE = 1;
    /** HA Info -Host No Length */
    private static final int LENGTH_HA_INFO_HOST_NO = 2;
    /** HA Info -Affinity Group No Length */
    private static final int LENGTH_HA_INFO_AFFINITY_GROUP_NO = 2;

    /** HA Information - CA Module Id index */
    public static final int INDEX_HA_INFO_CA_MODULE_ID = 0;
    /** HA Information - Port No index */
    public static final int INDEX_HA_INFO_PORT_NO = 1;
    /** HA Information - Security index */
    public static final int INDEX_HA_INFO_SECURITY = 2;
    /** HA Information - CA Type index */
    public static final int INDEX_HA_INFO_CA_TYPE = 3;
    /** HA Information - Host Affinity Group Information index */
    public static final int INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO = 4;

    /** HA Information - Host No index */
    public static final int INDEX_HOST_AFFINITY_GROUP_INFO_HOST_NO = 0;
    /** HA Information - Affinity Group No index */
    public static final int INDEX_HOST_AFFINITY_GROUP_INFO_AFFINITY_GROUP_NO = 1;

    /** CA Type(FC) */
    public static final Integer CA_TYPE_FC = new Integer(0x00);
    /** CA Type(iSCSI) */
    public static final Integer CA_TYPE_ISCSI = new Integer(0x01);
    /** Secrity(Valid) */
    public static final Integer SECURITY_VALID = new Integer(0x80);
    /** Secrity(Invalid) */
    public static final Integer SECURITY_INVALID = new Integer(0x00);

    /** Data size - HA Info */
    private static final int SIZE_HOST_AFFINITY_INFO = 260;
    /** Data size - HA Information - Host Affinity Group Information */
    private static final int SIZE_HOST_AFFINITY_GROUP_INFO = 4;
    /** Maximum count - HA Information - Host Affinity Group Information */
    private static final int MAX_COUNT_HOST_AFFINITY_GROUP_INFO = 64;
    /** Invalid Host Number */
    private static final int INVALID_HOSTNO = 0xffff;

    /**
     * Creates a new instance of OrcaeCMD_404E_Base
     * 
     * @param ipAddress resource address
     * @return None
     */
    public OrcaeCMD_404E_Base(InetAddress ipAddress) throws ETLException {
        super(ipAddress, Integer.parseInt(CMD_CODE, 16));
        final String methodName = "OrcaeCMD_404E_Base";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { ipAddress }, TraceTool.TRACE_LEVEL_COMMON);
    	executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**
     * Return the Host Affinity Info Array.
     * 
     * <Host Affinity Array's Index>
     * INDEX_HA_INFO_CA_MODULE_ID
     * INDEX_HA_INFO_PORT_NO
     * INDEX_HA_INFO_SECURITY
     * INDEX_HA_INFO_CA_TYPE
     * INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO
     * 
     * @param None
     * @return Array of Host Affinity Info
     */
    public ArrayList getAllHostAffinityInfo() throws ETLException {
        final String methodName = "getAllHostAffinityInfo";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList results = new ArrayList();
        byte[] byteStream = getExParamBytes();
        // The record count comes from the byte length alone: 520 bytes give records 0 and 1, and
        // an empty response gives an empty list.
        for (int cntAffinity = 0; cntAffinity * SIZE_HOST_AFFINITY_INFO < byteStream.length; cntAffinity++) {
            results.add(getHostAffinityInfo(cntAffinity));
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[] { results }, TraceTool.TRACE_LEVEL_COMMON);
        return results;
    }

    /**
     * Return the Host Affinity Info Array.
     * 
     * <Host Affinity Array's Index>
     * INDEX_HA_INFO_CA_MODULE_ID
     * INDEX_HA_INFO_PORT_NO
     * INDEX_HA_INFO_SECURITY
     * INDEX_HA_INFO_CA_TYPE
     * INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO
     * 
     * @param derivedIndex Index of Host Affinity Info
     * @return Host Affinity Info
     */
    private ArrayList getHostAffinityInfo(int derivedIndex) throws ETLException {
        final String methodName = "getHostAffinityInfo";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(derivedIndex) }, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList results = new ArrayList();
        int localIndex;
        byte[] byteStream = getExParamBytes();

        // Start of the record, for example 2 * 260 = 520 for index 2.
        localIndex = derivedIndex * SIZE_HOST_AFFINITY_INFO;

        // The four header bytes are read one byte each, in the order of the INDEX_HA_INFO
        // constants.
        int intModuleId = Endian.convertLittleEndianToInt(byteStream, localIndex + OFFSET_HA_INFO_CA_MODULE_ID, LENGTH_HA_INFO_CA_MODULE_ID);
        results.add(new Integer(intModuleId));

        int intPortNo = Endian.convertLittleEndianToInt(byteStream, localIndex + OFFSET_HA_INFO_PORT_NO, LENGTH_HA_INFO_PORT_NO);
        results.add(new Integer(intPortNo));

        int intSecurity = Endian.convertLittleEndianToInt(byteStream, localIndex + OFFSET_HA_INFO_SECURITY, LENGTH_HA_INFO_SECURITY);
        results.add(new Integer(intSecurity));

        int intCaType = Endian.convertLittleEndianToInt(byteStream, localIndex + OFFSET_HA_INFO_CA_TYPE, LENGTH_HA_INFO_CA_TYPE);
        results.add(new Integer(intCaType));

        TreeMap sortedMap = new TreeMap();
        ArrayList duplicatedMappingList = new ArrayList();
        ArrayList hostAffinity = new ArrayList();

        // At most 64 pairs are read, and pair k lies k * 4 bytes after the first. The first host
        // number of 0xffff ends the list, so any pairs after it are ignored.
        for (int cntHostAffinity = 0; cntHostAffinity < MAX_COUNT_HOST_AFFINITY_GROUP_INFO; cntHostAffinity++) {
            int hostNo = Endian.convertLittleEndianToInt(byteStream, localIndex + OFFSET_HA_INFO_HOST_NO + cntHostAffinity * SIZE_HOST_AFFINITY_GROUP_INFO, LENGTH_HA_INFO_HOST_NO);
            if (hostNo == INVALID_HOSTNO) {
                break;
            }

            int affinityGroupNo =
                Endian.convertLittleEndianToInt(byteStream, localIndex + OFFSET_HA_INFO_AFFINITY_GROUP_NO + cntHostAffinity * SIZE_HOST_AFFINITY_GROUP_INFO, LENGTH_HA_INFO_AFFINITY_GROUP_NO);
            // Host number in the high 32 bits and group number in the low bits, so the TreeMap
            // sorts by host and then by group. Host 3, group 7 becomes 12884901895.
            Long longKey = new Long(((long)hostNo) << 32 | affinityGroupNo);

            // An exact repeat of a pair is kept, not dropped. It is placed after the sorted unique
            // pairs, in arrival order.
            if (sortedMap.containsKey(longKey)) {
                duplicatedMappingList.add(new int[] { hostNo, affinityGroupNo });
            }
            else {
                sortedMap.put(longKey, new int[] { hostNo, affinityGroupNo });
            }
            // Rebuilt after each pair, so it always reflects the pairs read so far. When the very
            // first host number is 0xffff, the list stays empty.
            hostAffinity = new ArrayList(sortedMap.values());
            hostAffinity.addAll(duplicatedMappingList);
        }
        results.add(hostAffinity);

        TraceTool.addMethodExitLog(this, methodName, new Object[] { results }, TraceTool.TRACE_LEVEL_COMMON);
        return results;
    }

    /**
     * get Host mapping to the specified affinity group
     * 
     * @param hostAffinityArrayList - List of each Host Affinity Info.
     * @param derivedAffinityGroup affinity group No.
     * @param derivedCaType CA type
     * @return Host Set
     */
    public final static Set getHostMappedToAffinityGroup(ArrayList hostAffinityArrayList, int derivedAffinityGroup, Integer derivedCaType) throws ETLException {
        final String methodName = "getHostMappedToAffinityGroup";
        TraceTool.addMethodEntranceLog(OrcaeCMD_404E_Base.class, methodName, new Object[] { hostAffinityArrayList, new Integer(derivedAffinityGroup), derivedCaType }, TraceTool.TRACE_LEVEL_COMMON);

        int targetAffinityGroup = derivedAffinityGroup;

        // A HashSet, so a host appearing in several records or as a repeated pair is returned
        // once.
        Set hostSet = new HashSet();
        for (Iterator hostAffinityArrayIterator = hostAffinityArrayList.iterator(); hostAffinityArrayIterator.hasNext();) {
            ArrayList hostAffinityArray = (ArrayList)(hostAffinityArrayIterator.next());
            // Only records of the given CA type whose security byte is exactly 0x80 count.
            // Integer.equals is false for null, so a null CA type skips every record and yields an
            // empty set.
            if (!hostAffinityArray.get(INDEX_HA_INFO_CA_TYPE).equals(derivedCaType)) {
                continue;
            }
            if (!hostAffinityArray.get(INDEX_HA_INFO_SECURITY).equals(SECURITY_VALID)) {
                continue;
            }
            for (Iterator hostInfoIterator = ((ArrayList)hostAffinityArray.get(INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO)).iterator(); hostInfoIterator.hasNext();) {
                int[] hostAffinityInfo = (int[])hostInfoIterator.next();
                if (hostAffinityInfo[INDEX_HOST_AFFINITY_GROUP_INFO_AFFINITY_GROUP_NO] == targetAffinityGroup) {
                    int hostNo = hostAffinityInfo[INDEX_HOST_AFFINITY_GROUP_INFO_HOST_NO];
                    hostSet.add(new Integer(hostNo));
                }
            }
        } // end for
        TraceTool.addMethodExitLog(OrcaeCMD_404E_Base.class, methodName, new Object[] { hostSet }, TraceTool.TRACE_LEVEL_COMMON);
        return hostSet;
    }

    /**
     * get Affinity_group mapping to the specified host
     * 
     * @param hostAffinityArrayList - List of each Host Affinity Info.
     * @param derivedHostNo host No.
     * @param derivedCaType CA type
     * @return affinityGroups corresponding to the specified host.
     */
    public final static Set getAffinityGroupMappedToHost(ArrayList hostAffinityArrayList, int derivedHostNo, Integer derivedCaType) throws ETLException {
        final String methodName = "getAffinityGroupMappedToHost";
        TraceTool.addMethodEntranceLog(OrcaeCMD_404E_Base.class, methodName, new Object[] { hostAffinityArrayList, new Integer(derivedHostNo), derivedCaType }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        int targetHostNo = derivedHostNo;

        // Same filters as getHostMappedToAffinityGroup, but matching on host number and collecting
        // group numbers instead.
        Set affinityGroupSet = new HashSet();
        for (Iterator hostAffinityArrayIterator = hostAffinityArrayList.iterator(); hostAffinityArrayIterator.hasNext();) {
            ArrayList hostAffinityArray = (ArrayList)(hostAffinityArrayIterator.next());
            if (!hostAffinityArray.get(INDEX_HA_INFO_CA_TYPE).equals(derivedCaType)) {
                continue;
            }
            if (!hostAffinityArray.get(INDEX_HA_INFO_SECURITY).equals(SECURITY_VALID)) {
                continue;
            }
            for (Iterator hostInfoIterator = ((ArrayList)hostAffinityArray.get(INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO)).iterator(); hostInfoIterator.hasNext();) {
                int[] hostAffinityInfo = (int[])hostInfoIterator.next();
                if (hostAffinityInfo[INDEX_HOST_AFFINITY_GROUP_INFO_HOST_NO] == targetHostNo) {
                    int affinityGroupNo = hostAffinityInfo[INDEX_HOST_AFFINITY_GROUP_INFO_AFFINITY_GROUP_NO];
                    affinityGroupSet.add(new Integer(affinityGroupNo));
                }
            }
        } // end for
        TraceTool.addMethodExitLog(OrcaeCMD_404E_Base.class, methodName, new Object[] { affinityGroupSet }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return affinityGroupSet;
    }

    /** 
     * Return AffinityGroupInfo List(ArrayList)
     * 
     * @param hdaList HostAffinityList
     * @param derivedCaModuleId CaModuleId
     * @param derivedPortNo portNo
     * @return List of AffinityGroupInfo
     */
    public static final List getAffinityGroupInfoList(ArrayList hdaList, int derivedCaModuleId, int derivedPortNo) {
        // An empty list is returned when no record matches the module ID and port.
        ArrayList hostAffinityInfo = new ArrayList();
        for (int i = 0; i < hdaList.size(); i++) {
            ArrayList hda = (ArrayList)hdaList.get(i);
            // Elements 0 and 1 are the CA module ID and port number. CA type and security are not
            // checked here.
            if (((Integer)hda.get(0)).intValue() == derivedCaModuleId && ((Integer)hda.get(1)).intValue() == derivedPortNo) {
                // The first matching record wins. Its own pair list is returned, not a copy, so
                // changes to it change the record.
                hostAffinityInfo = (ArrayList)hda.get(INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO);
                break;
            }
        }
        return hostAffinityInfo;
    }
}
