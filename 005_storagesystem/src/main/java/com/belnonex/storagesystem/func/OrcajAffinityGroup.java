/*
 * Creates, deletes and lists affinity groups and their LUN-to-volume mappings on the storage
 * device at pp's address, choosing the operation in startFunction from the add, delete or verbose
 * option and its object (none for a group, "mapping" for its mappings). Each change first reads
 * the whole group table through OrcajCMD_4036 into cmd4036 and fills the count fields, then checks
 * the request, edits the chosen group record, and sends the full list back with OrcajCMD_8037. A
 * record is an ArrayList: element 0 is the group number, element 1 is 128 for a created group,
 * element 2 the name, elements 3 and 4 must both be 65535 for the group to be edited, and element
 * 5 is an int[] indexed by LUN holding a volume number, with 65535 for an unused LUN. Changes run
 * under OrcajLock.commandLock, which a finally block releases if the normal unlock was not
 * reached.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.OrcajAliasTable;
import com.belnonex.storagesystem.util.OrcajCMDUtility;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * This is class for affinity group command
 */
public class OrcajAffinityGroup implements FunctionCommon, InnerCodeDefines, Label {
  /**
   * Device address handed to every command object, to the lock and to the alias table.
   */
  private InetAddress address;
  private ParameterParser pp;

  // Parameter Name
  private static final String PRM_NAME         = "name";
  private static final String PRM_AFFINITY_NO  = "affinity_no";
  private static final String PRM_VOLUME       = "volume";
  private static final String PRM_LUN          = "lun";

  // Option list
  private static final String[] a_options = {
					     "-A",
					     "-a",
					     "-p",
					     "-V",
					     "-o",
					     "-o result",
  };

  /**
   * Each option list is checked by pp.checkOption in the one operation it names: a_ for add, d_
   * for delete, v_ for show, with the _mapping variants used when the object is "mapping"; only
   * a_options allows "-o result".
   */
  private static final String[] a_mapping_options = {
						     "-A",
						     "-a",
						     "-p",
						     "-V",
						     "-o",
  };

  private static final String[] d_options = {
					     "-A",
					     "-d",
					     "-p",
					     "-V",
					     "-o",
  };

  private static final String[] d_mapping_options = {
						     "-A",
						     "-d",
						     "-p",
						     "-V",
						     "-o",
  };

  private static final String[] v_options = {
					     "-A",
					     "-v",
					     "-V",
					     "-o",
					     "-f",
  };

  private static final String[] v_mapping_options = {
						     "-A",
						     "-v",
						     "-p",
						     "-V",
						     "-o",
						     "-f",
  };

  // Parameter list
  private static final String[] a_keys = {
    PRM_NAME,PRM_VOLUME,PRM_LUN,PRM_AFFINITY_NO
  };

  /**
   * Each key list is passed to pp.checkParam by the matching operation, in the same way as the
   * option lists above.
   */
  private static final String[] a_mapping_keys = {
    PRM_AFFINITY_NO,PRM_VOLUME,PRM_LUN
  };

  private static final String[] d_keys = {
    PRM_AFFINITY_NO
  };

  private static final String[] d_mapping_keys = {
    PRM_AFFINITY_NO,PRM_VOLUME,PRM_LUN
  };

  /**
   * Showing the group list takes no parameters.
   */
  private static final String[] v_keys = {
  };

  private static final String[] v_mapping_keys = {
    PRM_AFFINITY_NO,
  };

  // Working data
  private OrcajCMD_4036 cmd4036 = null;
  /**
   * Record of the group being added, taken from cmd4036 by list index in addAfGroup.
   */
  private ArrayList LunMapList = null;
  /**
   * Group number from the command line, or in addAfGroup the chosen free slot; -1 until one of
   * these sets it.
   */
  private int affinity_no = -1;
  private String affinity_name = null;
  /**
   * lun holds the LUNs and lunV the volume numbers given on the command line; lun[i] pairs with
   * lunV[i] when both are given.
   */
  private int lun[] = null;
  private int lunV[] = null;
  /**
   * Counts set by getAllAffinityGroupInfos over indexes from startNumAffinityGroup:
   * all_affinity_count is the list size, avail counts created groups, positive counts created
   * groups whose element 3 is 65535.
   */
  private int all_affinity_count = 0;
  private int avail_affinity_count = 0;
  private int positive_affinity_count = 0;
  /**
   * List indexes of the first and second records that are not created groups, or -1 when there are
   * fewer such records.
   */
  private int unavail_affinity_no = -1;
  private int next_unavail_affinity_no = -1;

  /**
   * Object word after -a, -d or -v that selects the mapping operations instead of the group
   * operations.
   */
  private static final String OBJ_MAPPING = "mapping";

  /**
   * Number of LUN slots used by the mapping loops; checkLunRange accepts LUNs 0 to 511 to match.
   */
  private static final int MAX_LUN_COUNT = 512;
  /**
   * First list index scanned for groups and the lowest number accepted for a new group; groups may
   * be numbered from here up to startNumAffinityGroup + maxAffinityGroupCount - 1.
   */
  private final int startNumAffinityGroup;
  private final int maxAffinityGroupCount;

  /**
   * TYPE_OLU is both the type requested from OrcajCMD_402C and, with TYPE_SDV, one of the two
   * volume types accepted by isValidVolumeType.
   */
  private static final int TYPE_OLU = 0x0001;
  private static final int TYPE_SDV = 0x0004;

  //Constructor block

  /**
   * Constructor<br>
   * @param pp  ParameterParser
   * @throws ETLException
  */
  public OrcajAffinityGroup(ParameterParser pp) throws ETLException {

    String methodName = "OrcajAffinityGroup";
    Object objs[] = {pp};
    TraceTool.addMethodEntranceLog(this, methodName, objs, TraceTool.TRACE_LEVEL_FUNCTION);

    // Both group limits are read once from the device configuration and fixed for the life of this
    // object.
    this.pp = pp;
    this.address = pp.getAddress();
    this.startNumAffinityGroup = OrcajDeviceConfig.getMaxCountLunMappingTableNo();
    this.maxAffinityGroupCount = OrcajDeviceConfig.getMaxCountAffinityGroupTableNo();

    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }

  // Public block

  /**
   * start function<br>
   * @throws ETLException
  */
  @Override
  public void startFunction() throws ETLException {

    String methodName = "startFunction";
    TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    try {
      // Exactly one operation runs: add is tested first, then delete, then verbose, and an object
      // other than empty or "mapping" is rejected with error 1008 naming the option.
      if (pp.existOptionAdd()) {
	String addObj = pp.getAddObj();
	if (addObj == null || addObj.length() == 0) {
					       addAfGroup();
	} else {
	  if (OBJ_MAPPING.equals(addObj)) {
	    addAfMapping();
	  }else{
	    throw new ETLException(1008, new Object[]{"-a",addObj});
	  }
	}
      } else if (pp.existOptionDelete()) {
        String delObj = pp.getDelObj();
	if (delObj == null || delObj.length() == 0) {
	  delAfGroup();
	} else {
	  if (OBJ_MAPPING.equals(delObj)) {
	    delAfMapping();
	  }else{
	    throw new ETLException(1008, new Object[]{"-d",delObj});
	  }
	}
      } else if (pp.existOptionVerbose()) {
        String verbObj = pp.getVerbObj();
	if (verbObj == null || verbObj.length() == 0) {
	  showAfGroup();
	} else {
	  if (OBJ_MAPPING.equals(verbObj)) {
	    showAfMapping();
	  }else{
	    throw new ETLException(1008, new Object[]{"-v",verbObj});
	  }
	}
      } else {
        // No add, delete or verbose option was given.
        throw new ETLException(1021 ,null);
      }
    } catch(ETLException e) {
      throw e;
    } catch(Exception e) {
      throw new ETLException(9002 , new Object[]{e ,methodName});
    }

    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }

  // Private block

  /**
   * check name duplication of affinity group<br>
   * @param intAffinityNumber
   * @param intAffinityNumber2
   * @param strName
   * @return boolean
   * @throws ETLException
  */
  private boolean isNameDuplicated(Integer intAffinityNumber,
				   Integer intAffinityNumber2,
				   String  strName)
    throws ETLException {

    String methodName = "isNameDuplicated";
    TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

    boolean ret = false;
    // Requires cmd4036 to have been loaded by getAllAffinityGroupInfos.
    ArrayList cmd4036list = cmd4036.getAffinityGroupList();
    for (int i=0; i< cmd4036list.size(); i++) {
      ArrayList cmd4036temp = (ArrayList)cmd4036list.get(i);
      // Records whose number equals either argument are ignored, so a group is not reported as
      // clashing with itself; a null second argument never matches, leaving only the first
      // excluded.
      if ((cmd4036temp.get(0).equals(intAffinityNumber)) ||
	  (cmd4036temp.get(0).equals(intAffinityNumber2))){
	// skip the given groups
	continue;
      }
      // Only records with a nonzero element 1 take part; a record set to 0 by delAfGroup has an
      // empty name and is never counted as a clash.
      if (
	  (((Integer)cmd4036temp.get(1)).intValue() != 0) &&
	  cmd4036temp.get(2).equals(strName)
	  ) {
	String trcmsg = "This AffinityGroup name[" + strName + "] is duplicated.";
	TraceTool.addTraceLog(this, methodName, trcmsg, TraceTool.TRACE_LEVEL_ALL);
	ret = true;
	break;
      }
    }
    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    return ret;
  }

  /**
   * add an affinity group<br>
   * @throws ETLException
  */
  private void addAfGroup() throws ETLException {

    String methodName = "addAfGroup";
    TraceTool.addMethodEntranceLog(this, methodName, null,TraceTool.TRACE_LEVEL_FUNCTION);

    // -1 means no lock is held; it is reset to -1 after the explicit unlock so the finally block
    // does not release the lock a second time.
    int lockId = -1;
    try {
      // Name and volume are required before parameters are parsed; affinity number and LUN are
      // optional.
      pp.checkOption(a_options);
      if (!pp.existName(PRM_NAME)) {
	throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_NAME)});
      }
      if (!pp.existName(PRM_VOLUME)) {
	throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_VOLUME)});
      }
      pp.checkParam(a_keys);
      affinity_no = pp.getValue(PRM_AFFINITY_NO);
      lunV = pp.getValues(PRM_VOLUME);
      lun = pp.getValues(PRM_LUN);

      // When LUNs are given there must be exactly one per volume, for example -volume 10,11 with
      // -lun 3 fails with 1037.
      if (pp.existName(PRM_LUN) && lunV.length != lun.length) {
	Object[] objs = {pp.getOriginalParameter(PRM_VOLUME),
			 Integer.valueOf(lunV.length),
			 pp.getOriginalParameter(PRM_LUN),
			 Integer.valueOf(lun.length)};
	throw new ETLException(1037, objs);
      }
      affinity_name = pp.getStringValue(PRM_NAME);
      // The name is checked before taking the lock, so an invalid name never touches the device.
      checkNameValidity();

      // lock
      lockId = OrcajLock.commandLock(address);

      // Reads the table after locking so the free slot and counts reflect the state this command
      // will overwrite.
      getAllAffinityGroupInfos();

      checkAfGrpMaximumOver();

      if (pp.existName(PRM_AFFINITY_NO)) {
	// With startNumAffinityGroup 4 and maxAffinityGroupCount 32, numbers 4 to 35 are accepted and
	// 36 gives error 4104.
	if (affinity_no < startNumAffinityGroup || affinity_no >= startNumAffinityGroup + maxAffinityGroupCount) {
	  Object objs[] = {PRM_AFFINITY_NO, Integer.valueOf(affinity_no)};
	  throw new ETLException(4104, objs);
	}
	ArrayList planA_LunMapList = null;
	// A requested number that already belongs to a created group is refused with 4103 rather than
	// overwritten.
	for (int i=startNumAffinityGroup; i<all_affinity_count; i++) {
	  planA_LunMapList = cmd4036.getAffinityGroup(i);
	  if (((Integer)planA_LunMapList.get(1)).intValue() == 128 &&
	      ((Integer)planA_LunMapList.get(0)).intValue() == affinity_no) {
	    Object objs[] = {PRM_AFFINITY_NO, Integer.valueOf(affinity_no)};
	    throw new ETLException(4103, objs);
	  }
	}
      } else {
	// Without a number, the first list index that is not a created group is used.
	affinity_no = unavail_affinity_no;
      }

      // The record is taken by list index, so the group number and its list position are treated
      // as the same value.
      LunMapList = cmd4036.getAffinityGroup(affinity_no);

      // The new group's own record is excluded, so only names of other created groups can clash.
      if (isNameDuplicated((Integer)LunMapList.get(0), null, affinity_name)) {
	throw new ETLException(4045, new Object[]{affinity_name});
      }

      // Every listed volume must exist, have the attribute bit 0x8000 set, be of an accepted type
      // and not be in a migration session.
      checkLvValidity();

      if (pp.existName(PRM_NAME)) {
	checkLunRange(lun);
      }

      ArrayList cmd4036res = cmd4036.getAffinityGroupList();

      // Marks the record as a created group, stores the name, and sets elements 3 and 4 to 65535
      // so the group passes the edit checks in getAffinityGroupInfo.
      LunMapList.set(1, Integer.valueOf(128));
      LunMapList.set(2, affinity_name);
      LunMapList.set(3, Integer.valueOf(65535));
      LunMapList.set(4, Integer.valueOf(65535));

      // The new map starts with every LUN unused, so any earlier contents of the slot are
      // discarded.
      int[] start = new int[((int[])LunMapList.get(5)).length];

      for (int i=0; i<start.length; i++) {
	start[i] = 65535;
      }
      // Explicit LUNs place each volume at its own LUN: -volume 10,11 with -lun 3,0 gives
      // start[3]=10 and start[0]=11.
      if (pp.existName(PRM_LUN)) {
	for (int j=0;j<lun.length;j++) {
	  start[lun[j]] = lunV[j];
	} // end of for(j)
      } else {
	// Without LUNs volumes take LUN 0, 1, 2 and so on in order, and a 513th volume stops the
	// command with 4100 before anything is sent.
	for (int i=0; i<lunV.length; i++) {
	  if (i >= MAX_LUN_COUNT) {
	    throw new ETLException(4100, null);
	  }
	  start[i] = lunV[i];
	} // end of for
      }

      // Copies into the record's existing array rather than replacing it, so element 5 keeps the
      // same array object.
      System.arraycopy(start, 0, (int[])LunMapList.get(5), 0, start.length);
      cmd4036res.set(affinity_no, LunMapList);

      // The device write sequence, shared by every changing operation: check the configuration,
      // send the whole edited list with OrcajCMD_8037, wait on progress code 32823, then issue
      // OrcajCMD_00AE.
      OrcajCMD_000C.checkConfigurationChange(address);
      new OrcajCMD_8037(address, cmd4036res);
      OrcajCMD_004F.checkProgress(address, 32823);

      new OrcajCMD_00AE(address);
      // The lock is released before any output is printed.
      OrcajLock.commandUnLock(address, lockId);
      lockId = -1;

      // With "-o result", prints a one-column table labelled Num holding the group number that was
      // used, which tells the caller which free slot was chosen.
      if (ParameterParser.isOutputResult()) {  // -o result
	// output data
	ArrayList<String> formatArray = new ArrayList<String>();
	ArrayList<Object> displayDataArray = new ArrayList<Object>();

	formatArray.add("%-6s|");
	displayDataArray.add("Num");

	ArrayList<Object> contentsData = new ArrayList<Object>();
        ArrayList<Object> formatDataArray = new ArrayList<Object>();
	ArrayList<Object> displayFormatArray = new ArrayList<Object>();

	formatDataArray.add("%+6s|");
	// The first two rows given to Table.showTable are the format row and its placeholder row; data
	// rows follow.
	displayFormatArray.add("dummy");

	contentsData.add(formatDataArray);
	contentsData.add(displayFormatArray);

	ArrayList<Object> displayData = new ArrayList<Object>();
	displayData.add(String.valueOf(affinity_no));
	contentsData.add(displayData);

	Table.showRet();
	Table.showTableHeader(formatArray,displayDataArray);
	Table.showTable(contentsData);
	Table.showRet();
      }
    } catch(ETLException e) {
      throw e;
    } catch(Exception e) {
      throw new ETLException(9002 , new Object[]{e ,methodName});
    } finally {
      // Reached only when an exception skipped the explicit unlock above.
      if(lockId != -1) {
	OrcajLock.commandUnLock(address, lockId);
      }
    }

    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }


  /**
   * add a mapping in affinity group<br>
   * @throws ETLException
  */
  private void addAfMapping() throws ETLException {

    String methodName = "addAfMapping";
    TraceTool.addMethodEntranceLog(this, methodName, null,TraceTool.TRACE_LEVEL_FUNCTION);

    int lockId = -1;
    try {
      pp.checkOption(a_mapping_options);

      // Group number and volume are required; LUNs are optional and, when given, must pair
      // one-to-one with volumes.
      if (!pp.existName(PRM_AFFINITY_NO)) {
	throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_AFFINITY_NO)});
      }
      if (!pp.existName(PRM_VOLUME)) {
	throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_VOLUME)});
      }
      pp.checkParam(a_mapping_keys);
      affinity_no = pp.getValue(PRM_AFFINITY_NO);
      lunV = pp.getValues(PRM_VOLUME);
      lun = pp.getValues(PRM_LUN);

      if (pp.existName(PRM_LUN) && lunV.length != lun.length) {
	Object[] objs = {pp.getOriginalParameter(PRM_VOLUME),
			 Integer.valueOf(lunV.length),
			 pp.getOriginalParameter(PRM_LUN),
			 Integer.valueOf(lun.length)};
	throw new ETLException(1037, objs);
      }

      // lock
      lockId = OrcajLock.commandLock(address);
      getAllAffinityGroupInfos();

      // Locates the created group by its number and rejects it with 4046 if absent or 4047 if
      // element 3 or 4 is not 65535.
      ArrayList nowCmd4036 = getAffinityGroupInfo(affinity_no);

      checkLvValidity();

      // A volume already mapped anywhere in the group is rejected with 4048; the scan covers LUNs
      // 0 to 511.
      for (int i=0; i<lunV.length; i++) {
	for (int j=0; j<MAX_LUN_COUNT; j++) {
	  if (lunV[i] == ((int[])nowCmd4036.get(5))[j]) {
	    throw new ETLException(4048, new Object[]{Integer.valueOf(lunV[i])});
	  }
	}
      }

      ArrayList cmd4036res = cmd4036.getAffinityGroupList();

      // Works on a copy of the map so a failure part way through leaves the fetched record
      // unchanged.
      int[] lunMap = new int[((int[])nowCmd4036.get(5)).length];
      System.arraycopy(nowCmd4036.get(5), 0, lunMap, 0, lunMap.length);

      // Given LUNs must be in 0 to 511 and currently unused, otherwise 4096 names the occupied
      // LUN.
      if (pp.existName(PRM_LUN)) {
	checkLunRange(lun);
	for (int i=0; i<lun.length; i++) {
	  if (lunMap[lun[i]] != 65535) {
	      throw new ETLException(4096, new Object[]{Integer.valueOf(lun[i])});
	  }
	  lunMap[lun[i]] = lunV[i];
	} // end of for(i)
      } else {
	// Each volume takes the lowest unused LUN: with LUNs 0 and 1 in use and volumes 20,21, volume
	// 20 goes to LUN 2 and 21 to the next free LUN after it.
	for (int i=0; i<lunV.length; i++) {
	  boolean bln = false;
	  for (int j=0; j<lunMap.length; j++) {
	    if (lunMap[j] == 65535) {
	      lunMap[j] = lunV[i];
	      bln = true;
	      break;
	    }
	  }
	  if (!bln) {
	    throw new ETLException(4100, null);
	  }
	}
      }

      // The copy is written back only after every volume has been placed.
      System.arraycopy(lunMap, 0, nowCmd4036.get(5), 0, lunMap.length);
      // The record is stored at the list index equal to the group number.
      cmd4036res.set(affinity_no, nowCmd4036);

      OrcajCMD_000C.checkConfigurationChange(address);
      new OrcajCMD_8037(address, cmd4036res);
      OrcajCMD_004F.checkProgress(address, 32823);
      new OrcajCMD_00AE(address);

      OrcajLock.commandUnLock(address, lockId);
      lockId = -1;
    } catch(ETLException e) {
      throw e;
    } catch(Exception e) {
      throw new ETLException(9002 , new Object[]{e ,methodName});
    } finally {
      if(lockId != -1) {
	OrcajLock.commandUnLock(address, lockId);
      }
    }

    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }


  /**
   * delete an affinity group<br>
   * @throws ETLException
  */
  private void delAfGroup() throws ETLException {
    String methodName = "delAfGroup";
    TraceTool.addMethodEntranceLog(this, methodName, null,TraceTool.TRACE_LEVEL_FUNCTION);

    int lockId = -1;
    try {
      pp.checkOption(d_options);
      if (!pp.existName(PRM_AFFINITY_NO)) {
	throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_AFFINITY_NO)});
      }
      pp.checkParam(d_keys);
      // Several group numbers may be given and all are deleted in one write.
      int []affinityNoArray = pp.getValues(PRM_AFFINITY_NO);

      // lock
      lockId = OrcajLock.commandLock(address);
      getAllAffinityGroupInfos();
      // Every number is checked before anything changes, so one bad number aborts the whole
      // deletion.
      ArrayList[] delCmd4036 = getAffinityGroupInfo(affinityNoArray);
      // A group still named in any port's host affinity settings cannot be deleted (4049).
      checkHostAffinity(affinityNoArray);

      ArrayList cmd4036res = cmd4036.getAffinityGroupList();

      // Each record is reset to the unused state: all LUNs set to 65535, status 0, empty name, and
      // 65535 in elements 3 and 4.
      for (int i=0; i<delCmd4036.length; i++) {
	int[] lunMap = new int[((int[])delCmd4036[i].get(5)).length];
	System.arraycopy(delCmd4036[i].get(5), 0, lunMap, 0, lunMap.length);
	for (int j=0; j<lunMap.length; j++) {
	  lunMap[j] = 65535;
	}
	System.arraycopy(lunMap, 0, delCmd4036[i].get(5), 0, lunMap.length);

	delCmd4036[i].set(1, Integer.valueOf(0));
	delCmd4036[i].set(2, new String(""));
	delCmd4036[i].set(3, Integer.valueOf(65535));
	delCmd4036[i].set(4, Integer.valueOf(65535));

	// As with the other operations, the group number doubles as its list index.
	cmd4036res.set(affinityNoArray[i], delCmd4036[i]);
      } // end of for

      OrcajCMD_000C.checkConfigurationChange(address);
      new OrcajCMD_8037(address, cmd4036res);
      OrcajCMD_004F.checkProgress(address, 32823);
      new OrcajCMD_00AE(address);

      OrcajLock.commandUnLock(address, lockId);
      lockId = -1;
    } catch(ETLException e) {
      throw e;
    } catch(Exception e) {
      throw new ETLException(9002 , new Object[]{e ,methodName});
    } finally {
      if(lockId != -1) {
	OrcajLock.commandUnLock(address, lockId);
      }
    }

    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  } //end of proc


  /**
   * delete one or more mapping(s) in an affinity group<br>
   * @throws ETLException
  */
  private void delAfMapping() throws ETLException {

    String methodName = "delAfMapping";
    TraceTool.addMethodEntranceLog(this, methodName, null,TraceTool.TRACE_LEVEL_FUNCTION);

    int lockId = -1;
    try {
      pp.checkOption(d_mapping_options);

      if (!pp.existName(PRM_AFFINITY_NO)) {
	throw new ETLException(1026, new Object[]{pp.getOriginalParameter(PRM_AFFINITY_NO)});
      }
      // Mappings are removed either by volume or by LUN: giving neither fails with 1038 and giving
      // both with 1039.
      if (!pp.existName(PRM_VOLUME) && !pp.existName(PRM_LUN)) {
        throw new ETLException(1038, new Object[]{pp.getOriginalParameter(PRM_VOLUME),pp.getOriginalParameter(PRM_LUN)});
      }
      if (pp.existName(PRM_VOLUME) && pp.existName(PRM_LUN)) {
        throw new ETLException(1039,new Object[]{pp.getOriginalParameter(PRM_VOLUME),pp.getOriginalParameter(PRM_LUN)});
      }
      pp.checkParam(d_mapping_keys);
      affinity_no = pp.getValue(PRM_AFFINITY_NO);
      lunV = pp.getValues(PRM_VOLUME);
      lun  = pp.getValues(PRM_LUN);

      // lock
      lockId = OrcajLock.commandLock(address);
      getAllAffinityGroupInfos();

      ArrayList delCmd4036 = getAffinityGroupInfo(affinity_no);

      ArrayList cmd4036res = cmd4036.getAffinityGroupList();

      int[] lunMap = new int[((int[])delCmd4036.get(5)).length];

      System.arraycopy(delCmd4036.get(5), 0, lunMap, 0, lunMap.length);

      // By volume, the first LUN holding that volume is cleared; a volume not mapped in the group
      // gives 4055.
      if (pp.existName(PRM_VOLUME)) {
	for (int i=0; i<lunV.length; i++) {
	  boolean bln = false;
	  for (int j=0; j<lunMap.length; j++) {
	    if (lunV[i] == lunMap[j]) {
	      lunMap[j] = 65535;
	      bln = true;
	      break;
	    }
	  }
	  if (!bln) {
	    throw new ETLException(4055, new Object[]{Integer.valueOf(lunV[i])});
	  }
	}
      } else {
	// By LUN, each LUN must be in range and currently mapped, checked against the record's
	// unchanged array, otherwise 4056.
	checkLunRange(lun);
	for (int i=0; i<lun.length; i++) {
	  if (((int[])delCmd4036.get(5))[lun[i]] == 65535) {
	    throw new ETLException(4056, new Object[]{Integer.valueOf(lun[i])});
	  }
	  lunMap[lun[i]] = 65535;
	}
      }

      // Removing every mapping is refused with 4058; an empty group must be removed by deleting
      // the group.
      boolean isEmpty = true;
      for (int j=0; j<lunMap.length; j++) {
	if (lunMap[j] != 65535) {
	  isEmpty = false;
	  break;
	}
      }
      if (isEmpty) {
        throw new ETLException(4058, new Object[]{Integer.valueOf(affinity_no)});
      }

      System.arraycopy(lunMap, 0, delCmd4036.get(5), 0, lunMap.length);

      cmd4036res.set(affinity_no, delCmd4036);

      OrcajCMD_000C.checkConfigurationChange(address);
      new OrcajCMD_8037(address, cmd4036res);
      OrcajCMD_004F.checkProgress(address, 32823);
      new OrcajCMD_00AE(address);

      OrcajLock.commandUnLock(address, lockId);
      lockId = -1;
    } catch(ETLException e) {
      throw e;
    } catch(Exception e) {
      throw new ETLException(9002 , new Object[]{e ,methodName});
    } finally {
      if(lockId != -1) {
	OrcajLock.commandUnLock(address, lockId);
      }
    }
    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }


  /**
   * shows affinity groups<br>
   * @throws ETLException
  */
  private void showAfGroup() throws ETLException {
    String methodName = "showAfGroup";

    ArrayList displayTableData = new ArrayList();   //Table may be include the row of format.
    ArrayList formatArray = new ArrayList();
    ArrayList formatDataArray = new ArrayList();
    ArrayList displayFormatArray = new ArrayList();
    ArrayList displayDataArray = new ArrayList();
    int column = 1;
    String outputHeaderType = "Affinity Group List";
    TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

    try {
      pp.checkOption(v_options);
      pp.checkParam(v_keys);
      String strNumber ;
      String strName ;

      // No lock is taken for listing; the table is read once.
      getAllAffinityGroupInfos();
      // Both branches set the same labels, so CSV and plain output share their headers.
      if (ParameterParser.isFormatCSV()) {
	strNumber = "No";
	strName   = "Name";
      } else {
	strNumber = "No";
	strName   = "Name";
      }
      //Set the affinity group table header.
      for (int i = 0; i < column; i++) {
	formatArray.add("%-6s|");
	displayDataArray.add(strNumber);
	formatArray.add("%-16s|");
	displayDataArray.add(strName);
      }

    // Set the format rows of the affinity group table.
    for (int i=0; i < column; i++) {
      formatDataArray.add("%+6d");
      displayFormatArray.add("dummy");
      formatDataArray.add("%-16s");
      displayFormatArray.add("dummy");
    }
    displayTableData.add(formatDataArray);
    displayTableData.add(displayFormatArray);

    // Sets the data to shown by table
    int[] affinityNoList = new int[positive_affinity_count];
    String[] affinityNameList = new String[positive_affinity_count];

    int idx = 0;
    for (int i=startNumAffinityGroup; i<all_affinity_count; i++) {
      ArrayList cmd4036temp = cmd4036.getAffinityGroup(i);
      // Lists created groups whose element 3 is 65535, the same test used to compute
      // positive_affinity_count.
      if ((((Integer) cmd4036temp.get(1)).intValue() == 128) &&
	  ((Integer) cmd4036temp.get(3)).intValue() == 65535) {
	affinityNoList[idx]   = ((Integer) cmd4036temp.get(0)).intValue();
	affinityNameList[idx] = (String) cmd4036temp.get(2);
	idx++;
      }
    }
    // Each data row holds the group number and name, following the format row and the placeholder
    // row.
    for (int i=0; i < positive_affinity_count; i++) {
      ArrayList data = new ArrayList();
      data.add(new Integer(affinityNoList[i]));
      data.add(affinityNameList[i]);
      displayTableData.add(data);
    }
    Table.showRet();
    Table.showTitle(outputHeaderType);
    // Labels are printed as a header row above the data rows.
    Table.setLabelRow();
    Table.showTableHeader(formatArray,displayDataArray);
    Table.showTable(displayTableData);
    Table.showRet();
  } catch(ETLException e) {
      throw e;
    } catch(Exception e) {
      throw new ETLException(9002 , new Object[]{e ,methodName});
  }
    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }


  /**
   * shows mappings of an affinity group<br>
   * @throws ETLException
   */
  private void showAfMapping() throws ETLException {
    String methodName = "showAfMapping";

    ArrayList displayTableData = new ArrayList();   //Table may be include the row of format.
    ArrayList formatArray = new ArrayList();
    ArrayList formatDataArray = new ArrayList();
    ArrayList displayFormatArray = new ArrayList();
    ArrayList displayDataArray = new ArrayList();
    int column = 1;
    String outputHeaderType = "LUN Mapping(s) in Affinity Group";
    TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

    try {
      pp.checkOption(v_mapping_options);
      if (!pp.existName(PRM_AFFINITY_NO)) {
	throw new ETLException(1026 ,new Object[]{pp.getOriginalParameter(PRM_AFFINITY_NO)});
      }
      pp.checkParam(v_mapping_keys);
      affinity_no = pp.getValue(PRM_AFFINITY_NO);

      getAllAffinityGroupInfos();
      // The group must be created and have 65535 in elements 3 and 4, otherwise 4046 or 4047 is
      // raised before anything is printed.
      ArrayList cmd4036temp = getAffinityGroupInfo(affinity_no);

      String strAffinityGroupNo;
      String strAffinityGroupName;
      String strLun;
      String strVolumeNo;
      String strVolumeName;

      if (ParameterParser.isFormatCSV()) {
	strAffinityGroupNo   = "Affinity Group Number";
	strAffinityGroupName = "Affinity Group Name";
	strLun        = "LUN";
	strVolumeNo   = "Volume";
	strVolumeName = "Volume Name";
      } else {
	strAffinityGroupNo   = "Affinity Group Number";
	strAffinityGroupName = "Affinity Group Name";
	strLun        = "LUN";
	strVolumeNo   = "Volume";
	strVolumeName = "Volume Name";
      }

      // Two-column format for the group number and name rows of the heading table.
      ArrayList formatArrayHeader = new ArrayList();
      formatArrayHeader.add("%-23s|");
      formatArrayHeader.add("%+12s|");

      ArrayList tableItem = new ArrayList();
      tableItem.add(formatArrayHeader);
      ArrayList formatLabel = new ArrayList();
      formatLabel.add("dummy");
      formatLabel.add("dummy");

      tableItem.add(formatLabel);

      ArrayList rowAfNo = new ArrayList();
      rowAfNo.add(strAffinityGroupNo);
      String strAfNo = String.valueOf(cmd4036temp.get(0));
      rowAfNo.add(strAfNo);
      tableItem.add(rowAfNo);

      ArrayList rowAfName = new ArrayList();
      rowAfName.add(strAffinityGroupName);
      String strAfName = (String)cmd4036temp.get(2);
      // Pads the name with spaces to at least 12 characters; longer names are left as they are.
      StringBuffer strBufAfName = new StringBuffer(strAfName);
      for (int i=strBufAfName.length(); i<12; i++) {
	strBufAfName.append(" ");
      }
      rowAfName.add(strBufAfName.toString());
      tableItem.add(rowAfName);

      // In CSV mode the heading table is not printed; the group number and name become the first
      // two columns, and each volume row gets them below.
      if (ParameterParser.isFormatCSV()) {
	formatArray.addAll(formatArrayHeader);
	formatDataArray.addAll(formatArrayHeader);
	displayDataArray.add(strAffinityGroupNo);
	displayDataArray.add(strAffinityGroupName);
      } else {
      Table.showRet();
      Table.showTitle(outputHeaderType);
      Table.setLabelCol();
      Table.showTableHeader(formatArrayHeader,null);
      Table.showTable(tableItem);
      Table.showRet();
      }

    // Gives the volume name for each mapped volume number.
    OrcajAliasTable alias = new OrcajAliasTable(address, OrcajAliasTable.MODE_LOGICAL_VOLUME);
    //Set the volume table header.
    for (int i = 0; i < column; i++) {
      formatArray.add("%-6s|");
      displayDataArray.add(strLun);
      formatArray.add("%-8s|");
      displayDataArray.add(strVolumeNo);
      formatArray.add("%-20s|");
      displayDataArray.add(strVolumeName);
    }

    // Set the format rows of the volume table.
    for (int i=0; i<column; i++) {
      formatDataArray.add("%+6s|");
      displayFormatArray.add("dummy");
      formatDataArray.add("%+8s|");
      displayFormatArray.add("dummy");
      formatDataArray.add("%-20s|");
      displayFormatArray.add("dummy");
    }
    displayTableData.add(formatDataArray);
    displayTableData.add(displayFormatArray);

    // Sets the volume data to show by table
    int[] lunMap = new int[MAX_LUN_COUNT];
    System.arraycopy(cmd4036temp.get(5), 0, lunMap, 0, MAX_LUN_COUNT);
    for (int i=0; i<lunMap.length; i++) {
      String strLunNum = String.valueOf(i);
      if (lunMap[i] != 65535) {
	ArrayList<String> data = new ArrayList<String>();
	String strVolNum = String.valueOf(lunMap[i]);
	String strVolName = alias.getAlias(lunMap[i]);
	if (ParameterParser.isFormatCSV()) {
	  data.add(strAfNo);
	  data.add(strAfName.toString());
	}
	data.add(strLunNum);
	data.add(strVolNum);
	data.add(strVolName);
	displayTableData.add(data);
      }
    }
    Table.setLabelRow();
    Table.showTableHeader(formatArray,displayDataArray);
    Table.showTable(displayTableData);
    Table.showRet();
    } catch(ETLException e) {
      throw e;
    } catch(Exception e) {
      throw new ETLException(9002 , new Object[]{e ,methodName});
  }

    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }


  /**
   * checks the validity of volumes for mapping<br>
   * @throws ETLException
   */
  private void checkLvValidity() throws ETLException {
    String methodName = "checkLvValidity";
    TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

    // The full volume list and migration data are fetched once and reused for every volume in
    // lunV.
    OrcajCMD_402C cmd402C = new OrcajCMD_402C(address, TYPE_OLU);
    OrcajCMD_409B cmd409B = new OrcajCMD_409B(address);
    ArrayList cmd402Cres = cmd402C.getLUinfoList();
    // One flag array per failure kind, filled for every volume before any error is raised.
    boolean lunlist[] = new boolean[lunV.length];
    boolean attute[] = new boolean[lunV.length];
    boolean attuteSDV[] = new boolean[lunV.length];
    boolean moving[] = new boolean[lunV.length];

    for (int i=0; i<lunV.length; i++) {
      ArrayList a402CData = null;
      for (int j=0; j<cmd402C.getLUCount(); j++) {
	a402CData = (ArrayList)cmd402Cres.get(j);
	if (lunV[i] == ((Integer)a402CData.get(0)).intValue()) {
	  lunlist[i] = true;
	  break;
	}
      }
      if (lunlist[i] != true) {
	// reported below; the remaining checks need the volume's own data
	continue;
      }

      // A volume without attribute bit 0x8000 gets the same error 4042 as a volume that does not
      // exist.
      if ((((Integer)a402CData.get(1)).intValue() & 0x8000) == 0) {
	attute[i] = true;
      }

      // A volume whose type is neither TYPE_OLU nor TYPE_SDV fails with 4043.
      if (!isValidVolumeType(a402CData)) {
	attuteSDV[i] = true;
      }

      // A volume in a data migration session fails with 4089.
      if (OrcajCMDUtility.isDataMigrationSessionOLU(cmd409B, (Integer)a402CData.get(0))) {
	moving[i] = true;
      }
    }

    // report the first volume of each kind of failure, in this order
    for (int i=0; i<lunV.length; i++) {
      // Errors are raised by kind, not by position: for volumes 5 and 9 where 5 has the wrong type
      // and 9 does not exist, 4042 for 9 is raised before 4043 for 5.
      if (lunlist[i] != true) {
	throw new ETLException(4042 ,new Object[]{Integer.valueOf(lunV[i])});
      }
    }
    for (int i=0; i<lunV.length; i++) {
      if (attute[i] == true) {
	throw new ETLException(4042 ,new Object[]{Integer.valueOf(lunV[i])});
      }
    }
    for (int i=0; i<lunV.length; i++) {
      if (attuteSDV[i] == true) {
	throw new ETLException(4043 ,new Object[]{Integer.valueOf(lunV[i])});
      }
    }
    for (int i=0; i<lunV.length; i++) {
      if (moving[i] == true) {
	throw new ETLException(4089 ,new Object[]{Integer.valueOf(lunV[i])});
      }
    }
    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * check if attribute is valid or not<br>
   * @param checkCMDdata
   * @return boolean
  */
  private boolean isValidVolumeType(ArrayList checkCMDdata) {
    String methodName = "isValidVolumeType";
    Object objs[] = {checkCMDdata};
    TraceTool.addMethodEntranceLog(this, methodName, objs, TraceTool.TRACE_LEVEL_FUNCTION);

    boolean valid = false;
    // Element 2 of a volume record is its type code.
    int type = ((Integer)checkCMDdata.get(2)).intValue();
    if (type == TYPE_OLU || type == TYPE_SDV) valid = true;

    TraceTool.addMethodExitLog(this, methodName, new Object[]{Boolean.valueOf(valid)} , TraceTool.TRACE_LEVEL_FUNCTION);
    return valid;
  }


  /**
   * checks affinity name validity<br>
   * @throws ETLException
  */
  private void checkNameValidity() throws ETLException {

    String methodName = "checkNameValidity";
    TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

    // Length is measured in bytes of the platform default charset, so 8 ASCII characters pass but
    // fewer multibyte characters may fail; an empty name fails too.
    int byteLen = affinity_name.getBytes().length;
    if(byteLen < 1 || byteLen > 8) {
      throw new ETLException(1011, new Object[]{pp.getOriginalParameter(PRM_NAME), affinity_name});
    }
    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * checks the number of created affinity group<br>
   * @throws ETLException
  */
  private void checkAfGrpMaximumOver() throws ETLException {

    String methodName = "checkAfGrpMaximumOver";
    TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

    int max = maxAffinityGroupCount;
    // Adding is refused once the created-group count reaches maxAffinityGroupCount, even if a
    // requested number is free.
    if (avail_affinity_count >= max) {
      throw new ETLException(4044, new Object[]{address.getHostAddress()});
    }
    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }


  /**
   * checks Lun range<br>
   * @param _lun
   * @throws ETLException
  */
  private void checkLunRange(int[] _lun) throws ETLException {

    String methodName = "checkLunRange";
    Object objs[] = {_lun};
    TraceTool.addMethodEntranceLog(this, methodName, objs, TraceTool.TRACE_LEVEL_FUNCTION);

    for(int i=0; i<_lun.length; i++) {
      // LUNs 0 to 511 match the 512 slots of a group's map; the first LUN outside the range is
      // reported.
      if (_lun[i] < 0 || _lun[i] > 511) {
    	throw new ETLException(4098,new Object[]{Integer.valueOf(_lun[i])});
      }
    }
    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }


  /**
   * calls out {@link OrcajCMD_4036 OrcajCMD_4036} and stores result as some variables
   * @throws ETLException
  */
  private void getAllAffinityGroupInfos() throws ETLException {

    String methodName = "getAllAffinityGroupInfos";
    TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

    // Replaces cmd4036 with a fresh read; the count and slot fields are added to, not reset, so
    // each command calls this once.
    cmd4036 = new OrcajCMD_4036(address);
    all_affinity_count = cmd4036.getAffinityGroupList().size();
    for (int i=startNumAffinityGroup; i<all_affinity_count; i++) {
      ArrayList cmd4036temp = cmd4036.getAffinityGroup(i);
      // Records from startNumAffinityGroup onward with status 128 count as created; any other
      // status marks a free slot.
      if (((Integer)cmd4036temp.get(1)).intValue() == 128) {
	avail_affinity_count++;
	if (((Integer)cmd4036temp.get(3)).intValue() == 65535) {
	  positive_affinity_count++;
	}
      }else {
	// For example with startNumAffinityGroup 4, records 4 and 5 created and 6 and 7 free,
	// unavail_affinity_no becomes 6 and next_unavail_affinity_no 7.
	if (unavail_affinity_no < 0) {
	  unavail_affinity_no = i;
	  continue;
	}
	if (next_unavail_affinity_no < 0){
	  next_unavail_affinity_no = i;
	}
      }
    }
    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  } // end of procedure


  /**
   * checks the affinity group and get affinity group information<br>
   * @param afNo
   * @return
   * @throws ETLException
  */
  private ArrayList getAffinityGroupInfo(int afNo) throws ETLException {

    String methodName = "getAffinityGroupInfo(int)";
    Object objs[] = {Integer.valueOf(afNo)};
    TraceTool.addMethodEntranceLog(this, methodName, objs, TraceTool.TRACE_LEVEL_FUNCTION);

    ArrayList ret = null;
    boolean flg = false;
    // Matches on the number stored in element 0 and status 128, scanning indexes from
    // startNumAffinityGroup.
    for (int i=startNumAffinityGroup; i<all_affinity_count; i++) {
      ret = cmd4036.getAffinityGroup(i);
      if (((Integer)ret.get(1)).intValue() == 128 && ((Integer)ret.get(0)).intValue() == afNo) {
	flg = true;
	break;
      }
    }
    if (!flg) {
      throw new ETLException(4046, new Object[]{Integer.valueOf(afNo)});
    }

    // Elements 3 and 4 are read as target port and host numbers; a group is editable only when
    // both are 65535.
    int targetPortnum = ((Integer)ret.get(3)).intValue();
    int targetHostNum = ((Integer)ret.get(4)).intValue();

    if (targetPortnum != 65535 || targetHostNum != 65535) {
      throw new ETLException(4047, new Object[]{Integer.valueOf(afNo)});
    }

    TraceTool.addMethodExitLog(this, methodName, new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
    return ret;
  }


  /**
   * check the affinity group and get affinity group information for each group<br>
   * @param afNo
   * @return
   * @throws ETLException
  */
  private ArrayList[] getAffinityGroupInfo(int[] afNo) throws ETLException {

    String methodName = "getAffinityGroupInfo(int[])";
    Object objs[] = {afNo};
    TraceTool.addMethodEntranceLog(this, methodName, objs, TraceTool.TRACE_LEVEL_FUNCTION);

    boolean[] bln1 = new boolean[afNo.length]; // group is created
    boolean[] bln2 = new boolean[afNo.length]; // target port or host is assigned

    // One record per requested number, in the same order.
    ArrayList[] ret = new ArrayList[afNo.length];
    for (int i=0; i<afNo.length; i++) {
      ArrayList cmd4036temp = null;
      for (int j=startNumAffinityGroup; j<all_affinity_count; j++) {
	cmd4036temp = cmd4036.getAffinityGroup(j);
	if (((Integer)cmd4036temp.get(1)).intValue() == 128 && ((Integer)cmd4036temp.get(0)).intValue() == afNo[i]) {
	  bln1[i] = true;
	  break;
	}
      }
      // Checked for every number; when no group matched, the last record scanned is tested, but
      // the 4046 error for that number is raised first.
      int targetPortnum = ((Integer)cmd4036temp.get(3)).intValue();
      int targetHostNum = ((Integer)cmd4036temp.get(4)).intValue();
      if (targetPortnum != 65535 || targetHostNum != 65535) {
	bln2[i] = true;
      }

      ret[i] = cmd4036temp;
    }

    // report the first group of each kind of failure, in this order
    for (int i=0; i<afNo.length; i++) {
      // All missing groups are reported before any group with a port or host set, so for numbers 5
      // and 9 where 5 has a port and 9 is missing, 4046 for 9 wins.
      if (bln1[i] != true) {
	throw new ETLException(4046, new Object[]{Integer.valueOf(afNo[i])});
      }
    }
    for (int i=0; i<afNo.length; i++) {
      if (bln2[i] == true) {
	throw new ETLException(4047, new Object[]{Integer.valueOf(afNo[i])});
      }
    }

    TraceTool.addMethodExitLog(this, methodName, new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
    return ret;
  }


  /**
   * check host affinity group configurations<br>
   * @param affinityNo
   * @throws ETLException
  */
  private void checkHostAffinity(int affinityNo) throws ETLException {

    String methodName = "checkHostAffinity(int)";
    Object objs[] = {Integer.valueOf(affinityNo)};
    TraceTool.addMethodEntranceLog(this, methodName, objs, TraceTool.TRACE_LEVEL_FUNCTION);

    // Every valid port is queried, so the cost grows with the number of ports.
    String[] portid = OrcajCAInfo.listValidPortID();
    for (int i=0; i<portid.length; i++) {
      // The port id is split into the two values OrcajCMD_403A expects.
      int[] p = OrcajCAInfo.toPortModuleID(portid[i]);
      OrcajCMD_403A cmd403A = new OrcajCMD_403A(address, p[0], p[1]);
      ArrayList<int[]> list = cmd403A.getHostAffinityGroupInfoList();
      for (int j=0; j<list.size(); j++) {
	int[] hostAffinityInfo = list.get(j);
	// Element 1 of each host affinity entry is the group number it refers to.
	if (affinityNo == hostAffinityInfo[1]) {
	  throw new ETLException(4049, new Object[]{Integer.valueOf(affinityNo)});
	}
      }
    }
    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }


  /**
   * checks host affinity group configurations for each group<br>
   * @param afNo
   * @throws ETLException
  */
  private void checkHostAffinity(int[] afNo) throws ETLException {

    String methodName = "checkHostAffinity(int[])";
    Object objs[] = {afNo};
    TraceTool.addMethodEntranceLog(this, methodName, objs, TraceTool.TRACE_LEVEL_FUNCTION);

    // Numbers are checked in the given order, so the first one still in use is the one reported.
    for (int i=0; i<afNo.length; i++) {
      checkHostAffinity(afNo[i]);
    }
    TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
  }
}
