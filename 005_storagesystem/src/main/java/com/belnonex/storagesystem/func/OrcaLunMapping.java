/*
 * Adds, removes and lists the LUN-to-volume mappings of one port's affinity group on the array at
 * address. Each change method reads its parameters and takes the command lock. It then validates
 * the port with OrcaCAInfo, finds the port's group number and reads all groups through
 * OrcaCMD_4036. It edits a copy of the group's element 5 (an int array indexed by LUN, holding a
 * volume number or 65535 for an empty slot), writes the copy back and sends the whole list with
 * registLunMapping, unlocking in finally. The fields port, affinity_no, lun, lunV and cmd4036 are
 * set by each entry method before the helpers read them, so getAllAffinityGroupInfos must run
 * before getAffinityGroupInfo. dispMapping reads the same table without locking.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.io.FunctionParameter;
import com.belnonex.storagesystem.io.IntegerFunctionParameter;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.StringFunctionParameter;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.OrcaCMDUtility;
import com.belnonex.storagesystem.util.OrcaHostResponseTable;
import com.belnonex.storagesystem.util.StxUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class OrcaLunMapping extends AbstractLunMapping {
	/***********************************************************************
	 * Member variables
	 ***********************************************************************/
	private OrcaCMD_4036 cmd4036;
	/**
	 * Set from the "port" parameter by every entry method; checkPortValidity and getMaxLunCount
	 * read it, so it must be assigned before either is called.
	 */
	private String port = null;
	/**
	 * Group index derived from the port; used both to fetch the group and as the list index when
	 * the edited group is put back.
	 */
	private int affinity_no;
	/**
	 * Requested LUN numbers, or null when none were given; in addMapping lun[i] is paired with
	 * lunV[i].
	 */
	private int[] lun = null;
	private int[] lunV = null;	
	/**
	 * Values compared with element 2 of a 402C LU entry: 1 and 4 pass isValidVolumeType, and
	 * entries of type 2 are skipped when looking volumes up.
	 */
	private static final int TYPE_OLU = 1;
	private static final int TYPE_MLU = 2;
	private static final int TYPE_SDV = 4;

	/***********************************************************************
	 * Constractor
	 ***********************************************************************/
	public OrcaLunMapping(ParameterParser paramParser) throws ETLException {
		super(paramParser);
	}

	/***********************************************************************
     * Override method
     ***********************************************************************/
	protected LinkedHashMap createParamAddMapping() throws ETLException {
		
		// get the param
		LinkedHashMap paramMap = super.createParamAddMapping();

		// change the parameter setting
		((FunctionParameter)paramMap.get("name")).setUnSpecifiable(true);

		return paramMap;
	}

	protected int getMaxNameLen() {
		return 0;
	}

	/**
	 * Runs every check (port, volumes, duplicates, LUN range, slot assignment) before
	 * registLunMapping, so the group table is sent only when all requested mappings could be
	 * placed.
	 */
	protected void addMapping() throws ETLException{

		String methodName="addMapping";
		TraceTool.addMethodEntranceLog(this,methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
		// Check options/parameter
		checkOptionAndParameterCommon(a_options,paramMap);

		// hCommited stays 0 if commandLock throws, so the finally block unlocks only a lock that
		// was actually obtained.
		int hLock=-1;
		int hCommited=0;

		try {
			// Get Parameter
			port   = ((StringFunctionParameter)paramMap.get("port")).getValue();
			lunV   = ((IntegerFunctionParameter)paramMap.get("volume")).getValueList();
			lun    = ((IntegerFunctionParameter)paramMap.get("lun")).getValueList();
			// With explicit LUNs the two lists are indexed together below, so their counts must
			// agree before anything else is done.
			if(lun != null){
				pp.checkParameterNumbers(new String[]{"volume", "lun"});
			}

			// lock
			hLock=commandLock();
			hCommited=1;

			// Check if the specified port is valid.
			CAInfo cainfo = new OrcaCAInfo(address);
			checkPortValidity(cainfo);
			affinity_no = cainfo.getAffinityGroupNo(port);

			// Get LUN mapping info
			getAllAffinityGroupInfos();
			// Element 5 of the returned group is the LUN table; the code below reads it as an int
			// array and edits it.
			ArrayList al_info = getAffinityGroupInfo(affinity_no);

			// Check if the specified volume is valid.
			checkLvValidity();

			// Get max LUN count
			int iLunCnt=getMaxLunCount(cainfo);
			
			// Check for volume duplication
			for (int i=0; i < lunV.length; i++){
				// A volume already mapped at any of the first iLunCnt LUNs of this group is
				// rejected; e.g. lunV={10} with map_vol[3]=10 throws 4048 naming 10.
				int vol_reg = lunV[i];
				int map_vol[] = ( ( (int[]) al_info.get(5)) );
				for (int j = 0; j < iLunCnt; j++){
					if(vol_reg == map_vol[j]){
						throw new ETLException(4048,  new Object[] {vol_reg});
					}
				}
			}
			// Check LUN validity
			if(lun != null){
				// Only checked when LUNs were given; automatic placement is limited to iLunCnt by
				// its own call.
				checkLunRange(lun,iLunCnt);
	   		}
			
			// Update LUN mapping table
			ArrayList al = cmd4036.getAffinityGroupList();

			// The edit works on a copy, so a failure part-way through leaves the group's array as
			// it was.
			int mapping_info[] = new int[(((int[])al_info.get(5))).length];
			System.arraycopy(((int[])al_info.get(5)), 0, mapping_info, 0, mapping_info.length);
			if(lun != null){
				for (int i=0;i<lun.length;i++) {
					// Puts lunV[i] at slot lun[i]; a false result aborts the whole add with 4096
					// naming that LUN.
					if (! StxUtility.changeLunMapByLun(mapping_info,lun[i],lunV[i])) {
						throw new ETLException(4096, new Object[] { new Integer(lun[i]) });
					}
				}
			}else{
				for (int i=0;i<lunV.length;i++) {
					// Get the first non set LUN
					if( ! ( StxUtility.changeLunMapTableByVolume( mapping_info, iLunCnt, 65535, lunV[i]) ) ){
						throw new ETLException(4100, null);
					}
				}
			}
			// Restore the update table
			System.arraycopy(mapping_info, 0, (((int[])al_info.get(5))), 0, mapping_info.length);
			// Puts the edited group back at its index so the list handed to registLunMapping
			// carries the change.
			al.set(affinity_no, al_info);

			// Register
			registLunMapping(al);
		} finally {
			if (hCommited != 0) {
				commandUnLock(hLock);
			}
		}
		TraceTool.addMethodExitLog(this,methodName,null,
									 TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Clears every mapping of the port: the full length of the group's table is set to 0xffff, not
	 * just the first max-LUN-count entries, and no volume or LUN parameters are read.
	 */
	protected void delMappingAll() throws ETLException{

		String methodName="delMappingAll";
		TraceTool.addMethodEntranceLog(this,methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
		// Check option and parameter
		checkOptionAndParameterCommon(d_options,paramMap);

		int hLock=-1;
		int hCommited=0;

		try {
			// Get parameter
			port   = ((StringFunctionParameter)paramMap.get("port")).getValue();

			// lock
			hLock=commandLock();
			hCommited=1;

			// Check if the specified port is valid.
			CAInfo cainfo = new OrcaCAInfo(address);
			checkPortValidity(cainfo);
			affinity_no = cainfo.getAffinityGroupNo(port);

			// Get LUN mapping info
			getAllAffinityGroupInfos();
			ArrayList al_info = getAffinityGroupInfo(affinity_no);

			// Update LUN mapping table
			ArrayList al = cmd4036.getAffinityGroupList();

			int mapping_info[] = new int[(((int[])al_info.get(5))).length];
			// 0xffff equals 65535, the value dispMapping and the other edits treat as an empty
			// slot; e.g. a 4-entry table becomes {65535,65535,65535,65535}.
			Arrays.fill(mapping_info,0xffff);
			System.arraycopy(mapping_info, 0, (((int[])al_info.get(5))), 0, (mapping_info.length));
			al.set(affinity_no, al_info);

			// Register
			registLunMapping(al);
		} finally {
			if (hCommited != 0) {
				commandUnLock(hLock);
			}
		}

		TraceTool.addMethodExitLog(this,methodName,null,
									 TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Deletes by volume when a volume list was given, and by LUN only when it was not; both paths
	 * edit a copy and register the whole group as addMapping does.
	 */
	protected void delMapping() throws ETLException{
		String methodName="delMapping";
		TraceTool.addMethodEntranceLog(this,methodName,null,TraceTool.TRACE_LEVEL_FUNCTION);
		// Check option and parameter
		checkOptionAndParameterCommon(d_mapping_options,paramMap);

		int hLock=-1;
		int hCommited=0;

		try {
			// Get parameter
			port   = ((StringFunctionParameter)paramMap.get("port")).getValue();
			lunV   = ((IntegerFunctionParameter)paramMap.get("volume")).getValueList();
			lun    = ((IntegerFunctionParameter)paramMap.get("lun")).getValueList();

			// lock
			hLock=commandLock();
			hCommited=1;

			// Check if the specified port is valid.
			CAInfo cainfo = new OrcaCAInfo(address);
			checkPortValidity(cainfo);
			affinity_no = cainfo.getAffinityGroupNo(port);

			// Get LUN mapping info
			getAllAffinityGroupInfos();
			ArrayList al_info = getAffinityGroupInfo(affinity_no);

			// Update LUN mapping table
			ArrayList al = cmd4036.getAffinityGroupList();

			int mapping_info[] = new int[(((int[])al_info.get(5))).length];
			System.arraycopy(((int[])al_info.get(5)), 0, mapping_info, 0, mapping_info.length);

			// Get max LUN count
			int iLunCnt = getMaxLunCount(cainfo);

			if(lunV != null){
				// delete LUN mapping by volume number
				for(int i=0;i<lunV.length;i++) {
					// Replaces the volume's entry within the first iLunCnt slots by 65535; false
					// means the volume was not found there and aborts with 4055.
					if ( ! (StxUtility.changeLunMapTableByVolume(mapping_info, iLunCnt, lunV[i] ,65535)) ){
						throw new ETLException(4055,  new Object[] {lunV[i]});
					}
				}
			}else{
			// delete LUN mapping by lun
			
	   			// Check LUN validity
	   			checkLunRange(lun,iLunCnt);

	   			for(int i = 0;i<lun.length;i++) {
	   				// Empties the given LUN slot; a false result aborts with 4056 and nothing is
	   				// registered.
	   				if ( ! (StxUtility.changeLunMapByLun(mapping_info, lun[i], 65535)) ){
	   					throw new ETLException(4056,  new Object[] {lun[i]});
	   				}   	
	   			}
			}			
   	
			// Restore the update mapping table
			System.arraycopy(mapping_info, 0, (((int[])al_info.get(5))), 0, mapping_info.length);
			al.set(affinity_no, al_info);

			// Register
			registLunMapping(al);
		} finally {
			if (hCommited != 0) {
				commandUnLock(hLock);
			}
		}
		TraceTool.addMethodExitLog(this,methodName,null,
									 TraceTool.TRACE_LEVEL_FUNCTION);
	}
	/**
	 * Prints the port's group without taking the lock: in text mode a two-column label block for
	 * the port, then a row table with one line per non-empty slot among the first max-LUN-count
	 * entries.
	 */
	protected void dispMapping() throws ETLException {
                final String METHOD_NAME = "dispMapping";
                TraceTool.addMethodEntranceLog(this,METHOD_NAME,null,TraceTool.TRACE_LEVEL_FUNCTION);

                // Check option and Parameter
                checkOptionAndParameterCommon(v_mapping_options,paramMap);

                // One group of three columns (LUN, Volume, Volume Name) is added to the header and
                // value formats per count; with 1 there is a single group.
                final int initialColCount = 1;
                ArrayList rowList = new ArrayList();
                ArrayList valFmtList = new ArrayList();
                ArrayList hdrFmtList = new ArrayList();
                ArrayList valList = new ArrayList();
                ArrayList hdrList = new ArrayList();
                String title = null;

                ArrayList titFmtList = new ArrayList();

                // Get the specified port
                port = ((StringFunctionParameter)paramMap.get("port")).getValue();

                // Check if the specified port is valid.
                CAInfo cainfo = new OrcaCAInfo(address);
                checkPortValidity(cainfo);

                affinity_no = cainfo.getAffinityGroupNo(port);
                getAllAffinityGroupInfos();
                ArrayList affinityGroup = getAffinityGroupInfo(affinity_no);

                title = "LUN Mapping(s) in " + OrcaCAInfo.displayString(port);

		final String STR_Name =
		    (ParameterParser.isFormatCSV()) ? "Name" : "Name";
                final String STR_Affinity =
		    (ParameterParser.isFormatCSV()) ? "Affinity Group Number" : "Affinity Group Number";
                final String STR_AffinityName =
		    (ParameterParser.isFormatCSV()) ? "Affinity Group Name" : "Affinity Group Name";
		final String STR_LUN =
		    (ParameterParser.isFormatCSV()) ? "LUN" : "LUN";
	        final String STR_Volume =
		    (ParameterParser.isFormatCSV()) ? "Volume" : "Volume";
	        final String STR_VolumeName =
		    (ParameterParser.isFormatCSV()) ? "Volume Name" : "Volume Name";

                // The row list given to Table.showTable starts with its format list and a
                // placeholder row of "dummy" values, followed by the label rows; the LUN table
                // below is built in the same shape.
                titFmtList = new ArrayList();
                titFmtList.add("%-23s|");
                titFmtList.add("%-12s|");
                rowList.add(titFmtList);

                valList = new ArrayList();
                valList.add("dummy");
                valList.add("dummy");
                rowList.add(valList);

                valList = new ArrayList();
                valList.add(STR_Name);
                valList.add(OrcaCAInfo.displayString(port));
                rowList.add(valList);

                valList = new ArrayList();
                valList.add(STR_Affinity);
                // Affinity group number and name are always shown blank.
                valList.add("");
                rowList.add(valList);

                valList = new ArrayList();
                valList.add(STR_AffinityName);
                valList.add("");
                rowList.add(valList);


		// In CSV mode the port block is not printed; instead three leading columns are added to
		// the header, matching the port name and two blanks put in front of every data row.
		if (ParameterParser.isFormatCSV()){
			hdrFmtList.add("%-1s");
			hdrFmtList.add("%-1s");
			hdrFmtList.add("%-1s");
			valFmtList.add("%-1s");
			valFmtList.add("%-1s");
			valFmtList.add("%-1s");
			hdrList.add (STR_Name);
			hdrList.add (STR_Affinity);
			hdrList.add (STR_AffinityName);
		} else {
			Table.showRet();
			Table.showTitle(title);
			Table.setLabelCol();
			Table.showTableHeader(titFmtList,null);
			Table.showTable(rowList);
			Table.showRet();
		}


		for(int j=0;j<initialColCount;j++){
                       hdrFmtList.add("%-6s|");
                       hdrList.add (STR_LUN);
                       hdrFmtList.add("%-8s|");
                       hdrList.add (STR_Volume);
		       hdrFmtList.add("%-20s|");
		       hdrList.add (STR_VolumeName);
                }

                valList = new ArrayList();
		for(int j=0;j<initialColCount;j++){
                       valFmtList.add("%+6s|");
                       valList.add ("dummy");
                       valFmtList.add("%+8s|");
                       valList.add ("dummy");
		       valFmtList.add("%-20s|");
		       valList.add ("dummy");
                }
                rowList = new ArrayList();
                rowList.add(valFmtList);
                rowList.add(valList);

		// Only the first iLunCnt entries are copied, so slots beyond the port's max LUN count are
		// never listed.
		int iLunCnt=getMaxLunCount(cainfo);
		int[] iTable = new int[iLunCnt];
                System.arraycopy((((int[])affinityGroup.get(5))),0,iTable,0,iLunCnt);

		for (int i = 0;i< iTable.length ;i ++ ){
			String strLUN   = String.valueOf(i);
			// The LUN is the array index; e.g. iTable={12,65535,7} gives rows "0","12","" and
			// "2","7","".
			if (iTable[i] != 65535)	{
				valList = new ArrayList();
				String strVolume = String.valueOf(iTable[i]);
				// Volume name is always written empty.
				String strVolName = "";
				if (ParameterParser.isFormatCSV()) {
					valList.add(OrcaCAInfo.displayString(port));
					valList.add("");
					valList.add("");
				}
				valList.add(strLUN);
				valList.add(strVolume);
				valList.add(strVolName);
				rowList.add(valList);
			}
		}

		Table.setLabelRow();
                Table.showTableHeader(hdrFmtList,hdrList);
                Table.showTable(rowList);
                Table.showRet();

		TraceTool.addMethodExitLog(this,METHOD_NAME,null,TraceTool.TRACE_LEVEL_FUNCTION);
	}


	/***********************************************************************
     * Sub Method Start
     ***********************************************************************/
 
	/**
	 * <b>Check for validity of  CA port
	 * @param cainfo CA information object
	 *                          Get type no of the target port
	 * @throws ETLException            If an exception occured during function execution.
	 */
	private void checkPortValidity(CAInfo cainfo) throws ETLException{

		// Runs three checks in order and throws on the first failure: unknown port ID (4102), a
		// port that is neither FC nor iSCSI (4059), and a port with affinity mode on (4130).
		final String METHOD_NAME = "checkPortValidity";
		TraceTool.addMethodEntranceLog(this,METHOD_NAME,new Object[]{cainfo},
										TraceTool.TRACE_LEVEL_FUNCTION);

		// check for validity of CA port
		if (! cainfo.isValidatedPortID(port)){
			throw new ETLException(4102,  new Object[] {port});
		}

		// check for CA type
		if (! (cainfo.isFCCA(port) || cainfo.isiSCSICA(port))){
			throw new ETLException(4059,  new Object[] {port});
		}

		// check AFFINITY mode
		if ( cainfo.isAffinityModeOn(port) ){
			throw new ETLException(4130,  new Object[] {port});
		}

		// Check end
		TraceTool.addMethodExitLog(this,METHOD_NAME,null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * <b>Check for validity of specified LUN
	 *                          Get attribute info of the specified LUN
	 * @throws ETLException            If an exception occured during function execution.
	 */
	private void checkLvValidity()throws ETLException {
                // Looks each requested volume up in the 402C LU list, skipping type-2 entries, and
                // sorts failures into four lists. After the loop the lists are tested in a fixed
                // order and the first volume of the first non-empty list is thrown; e.g.
                // lunV={5,7} with 5 missing and 7 of a wrong type throws 4042 for 5.
                final String METHOD_NAME = "checkLvValidity";
                TraceTool.addMethodEntranceLog(this,METHOD_NAME,null,TraceTool.TRACE_LEVEL_FUNCTION);

                OrcaCMD_402C cmd402C = new OrcaCMD_402C(address);
		OrcaCMD_409B cmd409B = new OrcaCMD_409B(address);

                ArrayList lulist = cmd402C.getLUinfoList();

                // info catch
                ArrayList notExist = new ArrayList();
                ArrayList notExport = new ArrayList();
                ArrayList notAttachableType = new ArrayList();
                ArrayList notOLU = new ArrayList();

                for (int i=0;i<lunV.length;i++){
                        boolean exist = false;
                        ArrayList info = null;
                        for(int j=0;j<cmd402C.getLUCount();j++){
                                info = (ArrayList)lulist.get(j);
                                if(((Integer)info.get(2)).intValue()!= TYPE_MLU){
                                	if(lunV[i] == ((Integer)info.get(0)).intValue()){
                                        exist = true;
                                        break;
                                    }
                                }
                        }
                        // continue is needed here: after an unsuccessful search, info holds the
                        // last scanned entry, not the volume's own.
                        if (exist==false){notExist.add(new Integer(lunV[i])); continue;}
                        // Bit 0x8000 of element 1 must be set; a volume without it is reported
                        // with the same code 4042 as a missing one.
                        if ((((Integer)info.get(1)).intValue() & 0x8000) == 0) {
                                        notExport.add(new Integer(lunV[i]));
                        }
                        if (isValidVolumeType(info) == false){
                                notAttachableType.add(new Integer(lunV[i]));
                        }
                        // Volumes for which OrcaCMDUtility reports a data migration session in the
                        // 409B data are collected and rejected with 4089.
                        if (OrcaCMDUtility.isDataMigrationSessionOLU(cmd409B, (Integer)info.get(0)) == true){
				notOLU.add(new Integer(lunV[i]));
			}
                }//for
                if (notExist.size() >0){
                        throw new ETLException(4042,new Object[] {(Integer)notExist.get(0)});
                }
                if (notExport.size() >0){
                        throw new ETLException(4042,new Object[] {(Integer)notExport.get(0)});
                }
                if (notAttachableType.size() >0){
                        throw new ETLException(4043,new Object[] {(Integer)notAttachableType.get(0)});
                }
		if (notOLU.size() >0) {
			throw new ETLException(4089,new Object[] {(Integer)notOLU.get(0)});
		}
		TraceTool.addMethodExitLog(this,METHOD_NAME,null,TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * <b>Check whether the volume type is valid volume type
	 * @param info LV attribute info
	 * @return TRUE if the volume type is valid
	 */
	private boolean isValidVolumeType(ArrayList info){
                        // Passes only when element 2 is TYPE_OLU (1) or TYPE_SDV (4); every other
                        // value returns false.
                        final String METHOD_NAME = "isValidVolumeType";
                        TraceTool.addMethodEntranceLog(this,METHOD_NAME,new Object[]{info},TraceTool.TRACE_LEVEL_FUNCTION);

                        boolean returnValue = true;

                        int attributes = ((Integer)info.get(2)).intValue();

                        // Not OLU, SDV
                        if (attributes != TYPE_OLU && attributes != TYPE_SDV) {
                                returnValue = false;
                        }
                        TraceTool.addMethodExitLog(this,METHOD_NAME,new Object[]{new Boolean(returnValue)},TraceTool.TRACE_LEVEL_FUNCTION);

                        return returnValue;
       }


	/**
	 * <b>Check LUN Range(0 - maxLUN-1)
	 * @param arrayLun LUN number list
	 * @param maxLUN Max lun count
	 * @throws ETLException            If an exception occured during function execution
	 */
	private void checkLunRange(int[] arrayLun,int maxLUN)throws ETLException{
		final String METHOD_NAME = "checkLunRange";

		// Check start
		TraceTool.addMethodEntranceLog(this,METHOD_NAME,new Object[]{arrayLun,new Integer(maxLUN)},
										TraceTool.TRACE_LEVEL_FUNCTION);

		// Valid LUNs are 0 to maxLUN-1; e.g. with maxLUN 256 both -1 and 256 throw 4098 naming
		// that LUN.
		for (int i=0;i<arrayLun.length;i++){
			if(arrayLun[i] < 0 || arrayLun[i] > maxLUN-1){
				throw new ETLException(4098,new Object[]{new Integer(arrayLun[i])});
			}
		}

		// Check end
		TraceTool.addMethodExitLog(this,METHOD_NAME,null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * <b>Get all affinity group information
	 * @throws ETLException            If an exception occured during function execution.
	 */
	private void getAllAffinityGroupInfos() throws ETLException{
		final String METHOD_NAME = "getAllAffinityGroupInfos";
		TraceTool.addMethodEntranceLog(this,METHOD_NAME,null, TraceTool.TRACE_LEVEL_FUNCTION);

		// Reads the group list into cmd4036, which getAffinityGroupInfo and the callers'
		// getAffinityGroupList calls use afterwards.
		cmd4036 = new OrcaCMD_4036(address);

		TraceTool.addMethodExitLog(this,METHOD_NAME,null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * <b>Get AffinityGroup information specified affinity group no
	 * @param affinity_no Affinity Group No
	 * @return Affinity Group information
		*@throws ETLException            If an exception occured during function execution.
	 */
	private ArrayList getAffinityGroupInfo(int affinity_no) throws ETLException{
		final String METHOD_NAME = "getAffinityGroupInfo";
		TraceTool.addMethodEntranceLog(this,METHOD_NAME,new Object[]{new Integer(affinity_no)}, TraceTool.TRACE_LEVEL_FUNCTION);

		// Reads from the cmd4036 filled by getAllAffinityGroupInfos, so that call must come first.
		ArrayList affinityGroup = cmd4036.getAffinityGroup(this.affinity_no);
		TraceTool.addMethodExitLog(this,METHOD_NAME,new Object[]{ affinityGroup },
										TraceTool.TRACE_LEVEL_FUNCTION);
		return affinityGroup;
	}

	/**
	 * <b>Get max LUN count
	 *
	 * @param cainfo Port Information
	 * @return Max LUN Count
	 * @throws ETLException 	If an exception occured during function execution.
	 */
	private int getMaxLunCount(CAInfo cainfo) throws ETLException{
		final String METHOD_NAME = "getMaxLunCount";
		TraceTool.addMethodEntranceLog(this,METHOD_NAME,
										new Object[]{ cainfo },
										TraceTool.TRACE_LEVEL_FUNCTION);

		// The count depends on the port and on a host response table read fresh on each call, so
		// callers compute it once and pass it on.
		OrcaHostResponseTable hrt = new OrcaHostResponseTable(address);
		int lunCnt = cainfo.getMaxLunCount(port, hrt);

		// Operation end
		TraceTool.addMethodExitLog(this,METHOD_NAME,
									new Object[]{new Integer(lunCnt)},
									TraceTool.TRACE_LEVEL_FUNCTION);
		return lunCnt;
	}

	/**
	 * Sends the mapping in four steps in this order: a configuration-change check (000F), the 8037
	 * command carrying the table, a progress check keyed by the 8037 command's code (004F), and
	 * 00AE.
	 */
	protected void registLunMapping(ArrayList mappingTable)throws ETLException{
		// Method Start
		TraceTool.addMethodEntranceLog(this,"registLunMapping",new Object[]{mappingTable},
										TraceTool.TRACE_LEVEL_FUNCTION);

		// CMD 000F Invoke
		OrcaCMD_000F.checkConfigurationChange(address);

		// CMD 8037 Invoke
		OrcaCMD_8037 cmd8037 = new OrcaCMD_8037(address, mappingTable);

		// CMD 004F Invoke
		OrcaCMD_004F.checkProgress(address, cmd8037.getCmdInt());

		// CMD 00AE Invoke
		OrcaCMD_00AE cmd00AE = new OrcaCMD_00AE(address);

		// Method End
		TraceTool.addMethodExitLog(this,"registLunMapping",null,TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * The returned handle must be passed back to commandUnLock for the same address.
	 */
	protected int commandLock() throws ETLException {
	        return OrcaLock.commandLock(address);
	}

	protected void commandUnLock(int hLock) throws ETLException {
	        OrcaLock.commandUnLock(address, hLock);
	}
	/***********************************************************************
	 * Sub Method End
	 ***********************************************************************/
}
