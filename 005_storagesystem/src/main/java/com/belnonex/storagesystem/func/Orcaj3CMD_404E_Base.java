/*
 * Runs the host affinity group inquiry (command code 0x404E) once at construction and decodes the
 * returned extended parameter bytes into nested lists. The bytes are treated as a run of fixed
 * 132-byte records. getAllHostAffinityInfo walks those records by index, and getHostAffinityInfo
 * turns each one into a five-element list: CA module id, port number, security, CA type, and a
 * list of {host number, affinity group number} int pairs. The static helpers take that outer list
 * and answer lookups: the hosts mapped to a group, the groups mapped to a host, or the pair list
 * of one CA module and port. The helpers keep no state of their own.
 */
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

public abstract class Orcaj3CMD_404E_Base extends CMCommand{

	// コマンドコード
	private static final String CMD_CODE 			= "404E"; 								//Inquiry Host Affinity Group

	// offset definition of host affinity info
	private static final int 	OFFSET_HA_INFO_CA_MODULE_ID 			= 0;
	/**
	 * Offsets are relative to the start of one record, and the host and group offsets locate only
	 * the first pair. Each later pair sits 4 bytes further on, so pair 3 has its host number at 4
	 * + 4*3 = 16 and its group number at 18.
	 */
	private static final int 	OFFSET_HA_INFO_PORT_NO 					= 1;
	private static final int 	OFFSET_HA_INFO_SECURITY 				= 2;
	private static final int 	OFFSET_HA_INFO_CA_TYPE 					= 3;
	private static final int 	OFFSET_HA_INFO_HOST_NO 					= 4;
	private static final int 	OFFSET_HA_INFO_AFFINITY_GROUP_NO = 6;
	
	// length definition of host affinity info
	private static final int 	LENGTH_HA_INFO_CA_MODULE_ID 			= 1;
	private static final int 	LENGTH_HA_INFO_PORT_NO 					= 1;
	private static final int 	LENGTH_HA_INFO_SECURITY 				= 1;
	private static final int 	LENGTH_HA_INFO_CA_TYPE 					= 1;
	/**
	 * These two 2-byte lengths are what make one pair 4 bytes wide, matching
	 * SIZE_HOST_AFFINITY_GROUP_INFO; changing either one shifts every later pair.
	 */
	private static final int 	LENGTH_HA_INFO_HOST_NO 					= 2;
	private static final int 	LENGTH_HA_INFO_AFFINITY_GROUP_NO= 2;
	
	// index definition of host affinity info
	public static final int   INDEX_HA_INFO_CA_MODULE_ID				= 0;
	public static final int   INDEX_HA_INFO_PORT_NO 						= 1;
	public static final int   INDEX_HA_INFO_SECURITY						= 2;
	public static final int   INDEX_HA_INFO_CA_TYPE							= 3;
	/**
	 * Index 4 holds an ArrayList of int[2] arrays, read through the
	 * INDEX_HOST_AFFINITY_GROUP_INFO_* constants below. Indices 0 to 3 hold Integer values
	 * instead.
	 */
	public static final int   INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO	  = 4;
	
	// index definition of host affinity gruop info array
	public static final int   INDEX_HOST_AFFINITY_GROUP_INFO_HOST_NO						= 0;
	public static final int   INDEX_HOST_AFFINITY_GROUP_INFO_AFFINITY_GROUP_NO	= 1;
	
	// Constant of PORT INFO
	public static final Integer CA_TYPE_FC				= new Integer(0X00);
	/**
	 * These are Integer objects because the static lookups compare them with equals against the
	 * boxed values stored in each record list. A caller passing a different Integer of the same
	 * value still matches.
	 */
	public static final Integer CA_TYPE_ISCSI     = new Integer(0X01);
	public static final Integer CA_TYPE_SAS       = new Integer(0X02);
	public static final Integer SECURITY_VALID    = new Integer(0X80);
	public static final Integer SECURITY_INVALID  = new Integer(0X00);
	
	//	HA Info Size Definition
	private static final int SIZE_HOST_AFFINITY_INFO  = 1+1+1+1+(2+2)*32;
	private static final int SIZE_HOST_AFFINITY_GROUP_INFO	= 2+2;
	private static final int MAX_COUNT_HOST_AFFINITY_GROUP_INFO = 32;
	
	// INVALID DATA DEFINITION
	private static final int INVALID_HOSTNO = 0xFFFF;

	public Orcaj3CMD_404E_Base(InetAddress ip) throws ETLException{
		// The hex string is parsed to the numeric command code 0x404E, which is 16462, for the
		// superclass.
		super(ip, Integer.parseInt(CMD_CODE,16));
		
		String methodName = "Orcaj3CMD_404E_Base";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{ip}, TraceTool.TRACE_LEVEL_COMMON);
		
		// execute the Command before getting param
		executeCMD(CMD_CODE);
		
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	/**
	 * <p>取得されたHAグループ情報を格納したArrayListを返すメソッド</p>
	 * <p>ExParamに格納されたHAグループ情報の格納数がわからないため、総当たりで配列にデータを格納する</p>
	 *
	 *[戻り値]
		List.get(0) : CA Module Id
		List.get(1) : Port No
		List.get(2) : Security
		List.get(3) : CA Type
		List.get(4) : Host Affinity Group Info(ArrayList)
			
			List.get(INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO)	: Host Affinity Group Info(ArrayList)
			のLIST
				List.get(INDEX_HOST_AFFINITY_GROUP_INFO_HOST_NO) 					: Host No
				List.get(INDEX_HOST_AFFINITY_GROUP_INFO_AFFINITY_GROUP_NO) 	: Affinity Group No
	 *
	 *
	 * @return List
	 * @throws ETLException
	 */
	public ArrayList getAllHostAffinityInfo() throws ETLException {
		String methodName = "getAllHostAffinityInfo";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList hostAffinityList = new ArrayList();
		byte exParam[] = getExParamBytes();
	
		int index = 0;
		// The record count is not stored in the bytes, so it comes from the buffer length. A
		// 264-byte buffer gives indices 0 and 1, and the loop stops once 132 * 2 reaches 264. An
		// empty buffer yields an empty list.
		while(SIZE_HOST_AFFINITY_INFO *index < exParam.length){
			ArrayList hostAffinity = getHostAffinityInfo(index);
			hostAffinityList.add(hostAffinity);
			index++;
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[]{hostAffinityList}, TraceTool.TRACE_LEVEL_COMMON);
		return hostAffinityList;
	}
	
	/**
	 * <p>HAグループ情報を格納したArrayListを自動インクリメントで要求するメソッド</p>
	 *
	 *[戻り値]
		List.get(0) : CA Module Id
		List.get(1) : Port No
		List.get(2) : Security
		List.get(3) : CA Type
		List.get(4) : Host Affinity Group Info(ArrayList)
			
			List.get(INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO)	: Host Affinity Group Info(ArrayList)
			のLIST
				List.get(INDEX_HOST_AFFINITY_GROUP_INFO_HOST_NO) 					: Host No
				List.get(INDEX_HOST_AFFINITY_GROUP_INFO_AFFINITY_GROUP_NO) 	: Affinity Group No
	 *
	 * @param index
	 * @return ArrayList
	 * @throws ETLException
	 */
	private ArrayList getHostAffinityInfo(int index) throws ETLException {
		String methodName = "getHostAffinityInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);
		
		ArrayList affinityInfoList  = new ArrayList();
		byte exParam[] = getExParamBytes();
		int exParamOffset = 0;
		
		exParamOffset = SIZE_HOST_AFFINITY_INFO * index;
		
		//CA Module Id==========================================================================
		int caModuleId = Endian.convertLittleEndianToInt(exParam, exParamOffset
																									+OFFSET_HA_INFO_CA_MODULE_ID
																									,LENGTH_HA_INFO_CA_MODULE_ID);
		// Entries are added in INDEX_HA_INFO_* order, so adding or reordering a field here shifts
		// the indices that the static lookups read.
		affinityInfoList.add(new Integer(caModuleId));
		
		
		//Port No==========================================================================
		int portNo = Endian.convertLittleEndianToInt(exParam, exParamOffset
																								+OFFSET_HA_INFO_PORT_NO
																								,LENGTH_HA_INFO_PORT_NO);
		affinityInfoList.add(new Integer(portNo));
		
		//Security==========================================================================
		int security = Endian.convertLittleEndianToInt(exParam, exParamOffset
																										+OFFSET_HA_INFO_SECURITY
																										,LENGTH_HA_INFO_SECURITY);
		affinityInfoList.add(new Integer(security));
		
		//CA Type==========================================================================
		int caType = Endian.convertLittleEndianToInt(exParam, exParamOffset
																								+OFFSET_HA_INFO_CA_TYPE
																								,LENGTH_HA_INFO_CA_TYPE);
		affinityInfoList.add(new Integer(caType));
		
		
		//Host Affinity Group Info==========================================================
		
		// using TreeMap to get rid of among duplicate value.
		// using the field of "{host No,affinity Group No}" as key of TreeMap.
		TreeMap hTreeMap = new TreeMap();
		ArrayList duplicatedAffinityInfoList = new ArrayList();
		ArrayList result = new ArrayList();
		// At most 32 pairs are read per record, matching the fixed pair area counted in
		// SIZE_HOST_AFFINITY_INFO.
		for(int lst = 0; MAX_COUNT_HOST_AFFINITY_GROUP_INFO > lst; lst++){
			
			int hostNo = Endian.convertLittleEndianToInt(exParam, exParamOffset
																										+OFFSET_HA_INFO_HOST_NO
																										+(SIZE_HOST_AFFINITY_GROUP_INFO*lst)
																										,LENGTH_HA_INFO_HOST_NO);
			
			// A host number of 0xFFFF ends the list early, so any pairs after it in the same
			// record are ignored. If the first pair holds it, the record's pair list is empty.
			if(hostNo == INVALID_HOSTNO){
				break;
			}
			int affinityGroupNo = Endian.convertLittleEndianToInt(exParam, exParamOffset
																												+OFFSET_HA_INFO_AFFINITY_GROUP_NO
																												+(SIZE_HOST_AFFINITY_GROUP_INFO*lst)
																												,LENGTH_HA_INFO_AFFINITY_GROUP_NO);
						
			// the column of host number is 2 bytes
			// the column of AG number is 2 bytes too
			// therefore we can use bit byte-shifting to combine the 2 columns.
			Long key = new Long((long)hostNo<<32 | (long)affinityGroupNo);
			if(!hTreeMap.containsKey(key)){
				hTreeMap.put(key, new int[]{hostNo,affinityGroupNo});
			}else{
				// A repeated pair is kept, not dropped; repeats are placed after the sorted unique
				// pairs, in the order they were read.
				duplicatedAffinityInfoList.add(new int[]{hostNo,affinityGroupNo});
			}
			// The list is rebuilt on each pass, so after the loop it holds the unique pairs in key
			// order followed by any repeats. If no pair is read, it stays the empty list created
			// before the loop.
			result = new ArrayList(hTreeMap.values());
			result.addAll(duplicatedAffinityInfoList);
		}
		
		affinityInfoList.add(result);
		
		TraceTool.addMethodExitLog(this, methodName, new Object[]{affinityInfoList}, TraceTool.TRACE_LEVEL_COMMON);
		return affinityInfoList;
	}
	/**
	 * <p>指定されたアフィニティグループに割り当てられたホストを格納したSetを返す</p>
	 * 
	 * 
	 * @param hostAffinityInfoList
	 * @param agNo
	 * @param caType
	 * @return Set
	 * @throws ETLException
	 */
	public static final Set getHostMappedToAffinityGroup(ArrayList hostAffinityInfoList,int agNo, Integer caType)
	throws ETLException{
		String methodName = "getHostMappedToAffinityGroup";	
		TraceTool.addMethodEntranceLog(Orcaj3CMD_404E_Base.class, 
																	 methodName, 
																	 new Object[]{hostAffinityInfoList,new Integer(agNo),caType}, 
																	 TraceTool.TRACE_LEVEL_COMMON);
	
		Set hostSet = new HashSet();
		Iterator hostAffinityInfoIter = hostAffinityInfoList.iterator();
		
		while(hostAffinityInfoIter.hasNext()){
			ArrayList hostAffinityInfo = (ArrayList)hostAffinityInfoIter.next();
			// Only records whose CA type equals caType and whose security value equals
			// SECURITY_VALID (0x80) are searched. A null caType matches nothing and gives an empty
			// set.
			if(hostAffinityInfo.get(INDEX_HA_INFO_CA_TYPE).equals(caType) && 
				hostAffinityInfo.get(INDEX_HA_INFO_SECURITY).equals(SECURITY_VALID)){
				ArrayList hostAffinityGroupList = (ArrayList)hostAffinityInfo.get(INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO);
				Iterator iter = hostAffinityGroupList.iterator();
				while(iter.hasNext()){
					int agList[] = (int[])iter.next();
					if(agList[INDEX_HOST_AFFINITY_GROUP_INFO_AFFINITY_GROUP_NO]==agNo){
						int hostNo = agList[INDEX_HOST_AFFINITY_GROUP_INFO_HOST_NO];
						// The HashSet drops host numbers that appear in more than one record or
						// pair, and the set has no order.
						hostSet.add(new Integer(hostNo));
					}
				}
			}
		}
		
		TraceTool.addMethodExitLog(Orcaj3CMD_404E_Base.class, methodName, new Object[]{hostSet},TraceTool.TRACE_LEVEL_COMMON);
		return hostSet;
	}
	
	/**
	 * <p>指定ホストに対応するAGを格納したSetを返す</p>
	 * 
	 * @param hostAffinityInfoList
	 * @param hostNo
	 * @param caType
	 * @return Set
	 * @throws ETLException
	 */
	public static final Set getAffinityGroupMappedToHost(ArrayList hostAffinityInfoList,int hostNo, Integer caType)
	throws ETLException{
		String methodName = "getAffinityGroupMappedToHost";	
		TraceTool.addMethodEntranceLog(Orcaj3CMD_404E_Base.class, 
																	 methodName, 
																	 new Object[]{hostAffinityInfoList,new Integer(hostNo),caType}, 
																	 TraceTool.TRACE_LEVEL_FUNCTION_EX);
	
		Set agSet = new HashSet();
		Iterator hostAffinityInfoIter = hostAffinityInfoList.iterator();
		
		while(hostAffinityInfoIter.hasNext()){
			ArrayList hostAffinityInfo = (ArrayList)hostAffinityInfoIter.next();
			if(hostAffinityInfo.get(INDEX_HA_INFO_CA_TYPE).equals(caType) && 
				hostAffinityInfo.get(INDEX_HA_INFO_SECURITY).equals(SECURITY_VALID)){
				ArrayList hostAffinityGroupList = (ArrayList)hostAffinityInfo.get(INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO);
				Iterator iter = hostAffinityGroupList.iterator();
				while(iter.hasNext()){
					int agList[] = (int[])iter.next();
					// This works like getHostMappedToAffinityGroup with the roles swapped: pairs
					// are matched on host number and their group numbers are collected, under the
					// same CA type and security filter.
					if(agList[INDEX_HOST_AFFINITY_GROUP_INFO_HOST_NO]==hostNo){
						int agNo = agList[INDEX_HOST_AFFINITY_GROUP_INFO_AFFINITY_GROUP_NO];
						agSet.add(new Integer(agNo));
						
					}
				}
			}
		}
		
		TraceTool.addMethodExitLog(Orcaj3CMD_404E_Base.class, methodName, new Object[]{agSet},TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return agSet;
	}
	
	/**
	 * Unlike the two lookups above, this applies no CA type or security filter and does not log.
	 * It returns the pair list of the first record that matches both caId and portNo.
	 */
	public static final List getAffinityGroupInfoList(ArrayList hostAffinityInfoList,int caId, int portNo){
		ArrayList returnList = new ArrayList();
		for(int i = 0 ;i < hostAffinityInfoList.size();i++){
			ArrayList hostAffinityInfo = (ArrayList)hostAffinityInfoList.get(i);
			if(((Integer)hostAffinityInfo.get(INDEX_HA_INFO_CA_MODULE_ID)).intValue() == caId) {
		 		if(((Integer)hostAffinityInfo.get(INDEX_HA_INFO_PORT_NO)).intValue() == portNo){
		 			// The record's own list object is returned, so any change a caller makes to it
		 			// also shows in the hostAffinityInfoList passed in.
		 			returnList = (ArrayList)hostAffinityInfo.get(INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO);
		 			break;
		 		}
		 	 }
		}
		// When no record matches, a new empty list is returned rather than null.
		return returnList;
	}
}
