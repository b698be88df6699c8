/*
 * Runs one affinity-group command against a storage system: creating, deleting or listing affinity
 * groups, or adding, removing or listing the LUN-to-volume mappings inside one group.
 * startFunction picks the operation from the -a, -d or -v option and its object ("mapping" or
 * none). Every operation first reads the whole group table with getAllAffinityGroupInfos, which
 * fills cmd4036 and the shared counters that the checks and the show code later read. Each change
 * edits rows of that table in memory, then writes the whole table back under a command lock.
 * Entries from internal index 0x80 upward are the groups users see, and user numbers are offset by
 * 0x80.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.OrcaCMDUtility;
import com.belnonex.storagesystem.util.OrcaDeviceConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Set;

/**
 *  <pre>
 * Function class for handling Affinity Group.
 *  </pre>
 */
public class OrcaAffinityGroup implements FunctionCommon, InnerCodeDefines, Label
{
  /** OrcaAffinityGroup : Address of the target storage system. **/
  private InetAddress address;

  /** OrcaAffinityGroup : The ParameterParser. **/
  private ParameterParser pp;

  //*******************Start of constant string area *******************************

  /** OrcaAffinityGroup :Parameter name <emd>name<emd>. **/
  private static final String PRM_NAME = "name";

  /** OrcaAffinityGroup :Parameter name <emd>Affinity_no<emd>. **/
  private static final String PRM_AFFINITY_NO = "affinity_no";

  /** OrcaAffinityGroup :Parameter name <emd>lv<emd>. **/
  private static final String PRM_VOLUME = "lv";

  /** OrcaAffinityGroup :Parameter name <emd>lun<emd>. **/
  private static final String PRM_LUN = "lun";

  /** OrcaAffinityGroup :Parameter name <emd>mapping<emd>. **/
  private static final String OBJ_MAPPING = "mapping";

   // for -a create
  private static final String[] a_options =
  {
    "-A", "-a", "-p", "-V", "-o", "-o result" };
  /**
   * Unlike a_options, this list has no "-o result" entry, and addAfMapping never prints a result
   * table.
   */
  private static final String[] a_mapping_options =
  {
    "-A", "-a", "-p", "-V", "-o" };
  // for -d delete
  private static final String[] d_options =
  {
    "-A", "-d", "-p", "-V", "-o" };
  /**
   * Holds the same options as d_options; deleting a group and deleting mappings accept the same
   * switches.
   */
  private static final String[] d_mapping_options =
  {
    "-A", "-d", "-p", "-V", "-o" };
  // for -v show
  private static final String[] v_options =
  {
    "-A", "-v", "-V", "-o", "-f" };
  /**
   * Adds "-p" to the v_options set, so showing one group's mappings accepts it while the group
   * list does not.
   */
  private static final String[] v_mapping_options =
  {
    "-A", "-v", "-p", "-V", "-o", "-f" };
   // for -a create
  private static final String[] a_keys =
  {
    PRM_NAME, PRM_VOLUME, PRM_LUN, PRM_AFFINITY_NO };
  /**
   * Omits PRM_NAME, so the name of an existing group cannot be given or changed while adding
   * mappings.
   */
  private static final String[] a_mapping_keys =
  {
    PRM_AFFINITY_NO, PRM_VOLUME, PRM_LUN };
  // for -d delete
  private static final String[] d_keys =
  {
    PRM_AFFINITY_NO };
  /**
   * addAfMapping and delAfMapping accept the same keys; delAfMapping further requires exactly one
   * of lv or lun.
   */
  private static final String[] d_mapping_keys =
  {
    PRM_AFFINITY_NO, PRM_VOLUME, PRM_LUN };
  // for -v show
  private static final String[] v_keys =
  {};
  /**
   * v_keys is empty, so the plain group list accepts no parameters, while the mapping view needs
   * affinity_no, which showAfMapping checks itself.
   */
  private static final String[] v_mapping_keys =
  {
    PRM_AFFINITY_NO };

  /** OrcaAffinityGroup : CMD 0x4036 for getting Affinity Group (LUN Map) Infomations. **/
  private OrcaCMD_4036 cmd4036;

  /** OrcaAffinityGroup : The LUN Group (LUN Map) information array list. **/
  private ArrayList LunMapList;

  /** OrcaAffinityGroup : The the HostAffinity (Path definition) information array list. **/
  private ArrayList allHostAffinityList;

  //*******************Start of execute parameters area *******************************

  /** OrcaAffinityGroup : Inputted Affinity Group array index. **/
  private int affinity_no = -1;

  /** OrcaAffinityGroup : Inputted Affinity Group name. **/
  private String affinity_name = null;

  /** OrcaAffinityGroup : Inputted Lun Integer indexs Array. **/
  private int[] lun = null;

  /** OrcaAffinityGroup : Inputted Lun (Volume No) Integer values Array. **/
  private int[] lunV = null;

  /** OrcaAffinityGroup : Volume Type. **/
  private static final int TYPE_OLU = 0x0001;
  /**
   * checkLvValidity skips LU entries whose type equals the literal 0x2, which matches this value.
   */
  private static final int TYPE_MLU = 0x0002;
  /**
   * isValidVolumeType accepts only TYPE_OLU and TYPE_SDV, as exact values rather than bit tests.
   */
  private static final int TYPE_SDV = 0x0004;

  /** OrcaAffinityGroup : Count of all Affinity Group entries. **/
  private int all_affinity_count = 0;

  /** OrcaAffinityGroup : Maximum count for availiable Affinity Group. **/
  private int avail_affinity_count = 0;

  /** OrcaAffinityGroup : Maximum count for positive Affinity Group. **/
  private int positive_affinity_count = 0;

  /** OrcaAffinityGroup : Index of the first unused Affinity Group entry. **/
  private int unavail_affinity_no = -1;

  /** OrcaAffinityGroup : Index of the second unused Affinity Group entry. **/
  private int next_unavail_affinity_no = -1;

  /**
   * This constant defines the maximum value of the Lun array.
   * The max value is 512.
   */
  private static final int MAX_LUN_COUNT = 0x200;

  /**
   * This constant defines the minimum value of the AFFINITY_NO.
   */
  private static final int AFFINITY_NO_MIN = 0;

  /**
   * This constant defines the maximum value of the AFFINITY_NO,
   * taken from the device configuration.
   */
  private static final int AFFINITY_NO_MAX = (OrcaDeviceConfig.getMaxCountAffinityGroupTableNo());

  /**
   * Constructor.
   *
   * @param parameterParser ParameterParser<br>
   * The ParameterParser.
   * @throws ETLException ETLException
   */
  public OrcaAffinityGroup(ParameterParser parameterParser)
      throws ETLException
  {
    final String METHOD_NAME = "OrcaAffinityGroup";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]
    {
      parameterParser }, TraceTool.TRACE_LEVEL_FUNCTION);

    // The parser is kept for the whole run, and every operation reads its options and values from
    // it.
    pp = parameterParser;

    // The address is read once here and passed to the lock and to every device command.
    address = pp.getAddress();

    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * Start to call function.
   *
   * @throws ETLException ETLException
   */
  public void startFunction() throws ETLException
  {
    final String METHOD_NAME = "startFunction";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
    // At most one branch runs: -a is tested first, then -d, then -v. If none is present, error
    // 1021 follows. An object other than empty or "mapping" gives error 1008, with the option and
    // the object.
    try
    {
      // -a
      if (pp.existOptionAdd())
      {
        String obj_a = pp.getAddObj();
        if ((obj_a == null) || (obj_a.length() == 0))
        {
          addAfGroup();
        }
        else if (OBJ_MAPPING.equals(obj_a))
        {
          addAfMapping();
        }
        else
        {
          throw new ETLException(1008, new Object[]
          {
            "-a", obj_a });
        }
      }
      // -d
      else if (pp.existOptionDelete())
      {
        String obj_d = pp.getDelObj();
        if ((obj_d == null) || (obj_d.length() == 0))
        {
          delAfGroup();
        }
        else if (OBJ_MAPPING.equals(obj_d))
        {
          delAfMapping();
        }
        else
        {
          throw new ETLException(1008, new Object[]
          {
            "-d", obj_d });
        }
      }
      // -v
      else if (pp.existOptionVerbose())
      {
        String obj_v = pp.getVerbObj();
        if ((obj_v == null) || (obj_v.length() == 0))
        {
          showAfGroup();
        }
        else if (OBJ_MAPPING.equals(obj_v))
        {
          showAfMapping();
        }
        else
        {
          throw new ETLException(1008, new Object[]
          {
            "-v", obj_v });
        }
      }
      // Function type不明時
      else
      {
        throw new ETLException(1021, null);
      }
    }
    catch (ETLException ep)
    {
      // ETLExceptions raised below already carry their own codes, so they are passed on unchanged
      // rather than wrapped.
      throw ep;
    }
    catch (Exception e)
    {
      // Any other exception, such as a ClassCastException from a table row, is wrapped as 9002
      // with the method name.
      throw new ETLException(9002, new Object[]
          {
            e, METHOD_NAME });
    }

    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * To check whether the Affinity Group name is duplicated.
   *
   * @param replaceNo1 Integer<br>
   * The Affinity Group No.
   * @param replaceNo2 Integer<br>
   * The Affinity Group No.
   * @param name String<br>
   * The name for check duplication.
   * @return boolean<br>
   * It returns true when the name is duplicated, else returns false.
   * @throws ETLException ETLException
   *
   */
  private boolean isNameDuplicated(Integer replaceNo1, Integer replaceNo2,
      String name) throws ETLException
  {
    final String METHOD_NAME = "isNameDuplicated";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]
    { replaceNo1, replaceNo2, name }, TraceTool.TRACE_LEVEL_FUNCTION);

    boolean isNameDuplicated = false;

    ArrayList afgList = cmd4036.getAffinityGroupList();
    // Only entries from 0x80 up are compared. The two replace numbers exclude rows by their index
    // field, so the group being written does not clash with its own old name.
    for (int i = 0x80; i < afgList.size(); i++)
    {
      ArrayList afg = (ArrayList) afgList.get(i);
      if (afg.get(0).equals(replaceNo1))
      {
        continue;
      }
      if (afg.get(0).equals(replaceNo2))
      {
        continue;
      }
      // Status 0 marks an unused row, and its leftover name must not count as a duplicate.
      if (((Integer) afg.get(1)).intValue() == 0)
      {
        continue;
      } // 未使用Groupはスキップ
      // The comparison is exact and case-sensitive; the first match ends the scan.
      if (afg.get(2).equals(name))
      {
        TraceTool.addTraceLog(this, METHOD_NAME,
            "This AffinityGroup name[" + name + "] is duplicated.",
            TraceTool.TRACE_LEVEL_ALL);
        isNameDuplicated = true;
        break;
      }
    }

    TraceTool.addMethodExitLog(this, METHOD_NAME,
        new Object[]
        { isNameDuplicated }, TraceTool.TRACE_LEVEL_FUNCTION);

    return isNameDuplicated;
  }

  /**
   * Add Affinity Group. (-a)
   *
   * @throws ETLException ETLException
   */
  private void addAfGroup() throws ETLException
  {
    final String METHOD_NAME = "addAfGroup";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
    // -1 means the lock is not held. The finally block unlocks only when oslp holds a real handle.
    int oslp = -1;
    try
    {
      // 1.Check options parameter key
      pp.checkOption(a_options);
      // lv is the only required key here; name, lun and affinity_no are optional.
      if (!pp.existName(PRM_VOLUME))
      {
        throw new ETLException(1026, new Object[]
        {
          pp.getOriginalParameter(PRM_VOLUME)});
      }
      pp.checkParam(a_keys);
      affinity_no = pp.getValue(PRM_AFFINITY_NO);
      lunV = pp.getValues(PRM_VOLUME);
      lun = pp.getValues(PRM_LUN);
      // When lun is given, the LUNs pair with the volumes by position, so both lists must be the
      // same length. For example, lv=10,11 with lun=0 gives error 1037 with counts 2 and 1.
      if (pp.existName(PRM_LUN) && (lunV.length != lun.length))
      {
        throw new ETLException(1037, new Object[]
        {
          pp.getOriginalParameter(PRM_VOLUME), new Integer(lunV.length),
          pp.getOriginalParameter(PRM_LUN), new Integer(lun.length) });
      }
      affinity_name = pp.getStringValue(PRM_NAME);

      // Check name validity
      if (pp.existName(PRM_NAME))
      {
        // The name length is checked before the lock is taken, so a bad name never touches the
        // device.
        checkNameValidity();
      }

      // Everything from reading the table to the final write runs under this lock, so the table
      // cannot change between the checks and the write.
      oslp = OrcaLock.commandLock(address);
      // 2.Get all AffinityGroup infomation
      getAllAffinityGroupInfos();
      // 3.Check if maximum AffinityGroup over(exceed) 4044 error occurs
      checkAfGrpMaximumOver();
      // 4.Check if inputed affinity_no exist and its value is valid
      if (pp.existName(PRM_AFFINITY_NO))
      {
        // The range is checked on the user number, before the 0x80 offset. AFFINITY_NO_MAX is read
        // from the device configuration when the class loads, and it is exclusive.
        if ((affinity_no < AFFINITY_NO_MIN) || (affinity_no >= AFFINITY_NO_MAX))
        {
          throw new ETLException(4104, new Object[]
          {
            PRM_AFFINITY_NO, new Integer(affinity_no) });
        }
        ArrayList afg = null;
        // An in-use row whose index equals the requested number plus 0x80 means that number is
        // taken, and error 4103 follows.
        for (int i = 0x80; i < all_affinity_count; i++)
        {
          afg = cmd4036.getAffinityGroup(i);
          if (((Integer) afg.get(1)).intValue() == 0x80)
          {
            if (((Integer) afg.get(0)).intValue() == affinity_no + 0x80)
            {
              throw new ETLException(4103, new Object[]
              {
                PRM_AFFINITY_NO, new Integer(affinity_no) });
            }
          }
        }
        // From here on, affinity_no holds the internal table index. For example, a user number of
        // 3 becomes 0x83, which is 131.
        affinity_no += 0x80;
      }
      else
      {
        // With no number given, the first unused row found by getAllAffinityGroupInfos is used;
        // for example, internal 0x85 is later shown as 5.
        affinity_no = unavail_affinity_no;
      }

      // 5.Get inputed AffinityGroup infomation
      LunMapList = cmd4036.getAffinityGroup(affinity_no);

      // 6.Check the name duplication 4045 error occurs if name duplicated
      if (avail_affinity_count > 0)
      {
        // The duplicate check runs only when some group is in use and a non-empty name was given.
        // The target row is excluded, and 0 is passed as the second excluded index.
        if (pp.existName(PRM_NAME) && (affinity_name.length() != 0))
        {
          // The target's own index is passed as replaceNo1, so a leftover name in that row does
          // not block a reuse of the name.
          if (isNameDuplicated(new Integer(affinity_no), new Integer(0),
              affinity_name))
          {
            throw new ETLException(4045, new Object[]
            {
              affinity_name });
          }
        }
      }
      // 7.Check validity of each inputed LV.
      checkLvValidity();

      // 8.Check the range of lun
      if (pp.existName(PRM_LUN))
      {
        // LUNs are checked to lie in 0..0x1FF before any are used as indexes into the map array.
        checkLunRange(lun);
      }
      // 9.Add new AffinityGroup infomation into AffinityGroupList
      // Backup the whole AffinityGroup infomations
      ArrayList afgList = cmd4036.getAffinityGroupList();

      // Set Affinty Group Status, Name and LUN No
      LunMapList.set(1, new Integer(0x80));
      // The row is marked in use (0x80) just above. Without a name, an empty string is stored, so
      // no old name survives.
      if (!pp.existName(PRM_NAME))
      {
        LunMapList.set(2, new String(""));
      }
      else
      {
        LunMapList.set(2, affinity_name);
      }
      // Fields 3 and 4 set to 0xFFFF mark the group as unlinked, which getAffinityGroupInfo
      // requires before later mapping changes are allowed.
      LunMapList.set(3, new Integer(0xFFFF));
      LunMapList.set(4, new Integer(0xFFFF));

      // The new map starts with every slot at 0xFFFF, the empty marker, so no mapping left in a
      // reused row survives.
      int[] lunArr = new int[((int[]) LunMapList.get(5)).length];
      for (int i = 0; i < lunArr.length; i++)
      {
        lunArr[i] = 0xFFFF;
      }
      if (pp.existName(PRM_LUN))
      {
        // Each volume goes into the slot its LUN names. If a LUN is repeated, the later volume
        // overwrites the earlier one.
        for (int i = 0; i < lun.length; i++)
        {
          lunArr[lun[i]] = lunV[i];
        }
      }
      else
      {
        // Without LUNs, the volumes fill slots 0, 1, 2 and so on in input order; for example,
        // lv=10,11 gives LUN 0 for volume 10 and LUN 1 for volume 11.
        for (int i = 0; i < lunV.length; i++)
        {
          // This caps the volumes at 0x200 (512), the range checkLunRange allows. The 513th volume
          // gives error 4100.
          if (i >= 0x200)
          {
            throw new ETLException(4100, null);
          }
          lunArr[i] = lunV[i];
        }
      }
      // The values are copied into the row's own map array rather than replacing it, so field 5
      // keeps the same int[] object.
      System.arraycopy(lunArr, 0, LunMapList.get(5), 0, lunArr.length);

      // The whole table, with only this row changed, is what gets written to the device.
      afgList.set(affinity_no, LunMapList);

      // The next four calls always run in this order: a configuration-change check, the 0x8037
      // write of the full table, a progress check, and a 0x00AE command. 32823 equals 0x8037, the
      // code of the command object built just before.
      OrcaCMD_000F.checkConfigurationChange(address);
      // 10. Send CMD 0x8037 to Set PathDefinition Infomation into AffinityGroupList
      new OrcaCMD_8037(address, afgList);
      OrcaCMD_004F.checkProgress(address, 32823);
      new OrcaCMD_00AE(address);

      // The lock is released before the result table is printed, and oslp is reset so the finally
      // block does not unlock a second time.
      OrcaLock.commandUnLock(address, oslp);
      oslp = -1;

      if (ParameterParser.isOutputResult())
      {
        ArrayList tformat = new ArrayList();
        ArrayList theader = new ArrayList();
        ArrayList infoList = new ArrayList();
        ArrayList format = new ArrayList();
        ArrayList sample = new ArrayList();
        tformat.add("%-6s|");
        theader.add("Num");
        format.add("%-6s|");
        sample.add("dummy");
        infoList.add(format);
        infoList.add(sample);

        ArrayList infoLine = new ArrayList();
        // The result shows the user number. For example, internal index 0x83 is printed as 3.
        infoLine.add(String.valueOf(affinity_no - 0x80));
        infoList.add(infoLine);
        Table.showRet();
        Table.showTableHeader(tformat, theader);
        Table.showTable(infoList);
        Table.showRet();
      }
    }
    catch (ETLException ep)
    {
      throw ep;
    }
    catch (Exception e)
    {
      throw new ETLException(9002, new Object[]
          {
            e, METHOD_NAME });
    }
    finally
    {
      // This runs only when an exception left the lock held. A normal return has already set oslp
      // back to -1.
      if (oslp != -1)
      {
        OrcaLock.commandUnLock(address, oslp);
      }
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * Add Affinity Mapping. (-a mapping)
   *
   * @throws ETLException ETLException
   */
  private void addAfMapping() throws ETLException
  {
    final String METHOD_NAME = "addAfMapping";

    TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
    int oslp = -1;
    try
    {
      // 1.Check options parameter key
      pp.checkOption(a_mapping_options);
      // Unlike creating a group, adding mappings needs both the group number and at least one
      // volume.
      if (!pp.existName(PRM_AFFINITY_NO))
      {
        throw new ETLException(1026, new Object[]
        {
          pp.getOriginalParameter(PRM_AFFINITY_NO)});
      }
      if (!pp.existName(PRM_VOLUME))
      {
        throw new ETLException(1026, new Object[]
        {
          pp.getOriginalParameter(PRM_VOLUME)});
      }
      pp.checkParam(a_mapping_keys);
      affinity_no = pp.getValue(PRM_AFFINITY_NO);
      lunV = pp.getValues(PRM_VOLUME);
      lun = pp.getValues(PRM_LUN);
      if (pp.existName(PRM_LUN) && (lunV.length != lun.length))
      {
        throw new ETLException(1037, new Object[]
        {
          pp.getOriginalParameter(PRM_VOLUME), new Integer(lunV.length),
          pp.getOriginalParameter(PRM_LUN), new Integer(lun.length) });
      }
      oslp = OrcaLock.commandLock(address);
      // 2.Get all AffinityGroup infomation
      getAllAffinityGroupInfos();
      // 3.Check if inputed affinity_no exist and its value is valid
      ArrayList afginfo = getAffinityGroupInfo(affinity_no);
      // 4.Check validity of inputed LV.
      checkLvValidity();
      // 5.Check AffinityGroup LUN Map if inputed Lv exist, it is illegal
      for (int i = 0; i < lunV.length; i++)
      {
        // Every volume is compared with the first 0x200 slots of the group. A volume already
        // mapped anywhere in the group gives error 4048, but repeats within the input are not
        // caught here.
        for (int j = 0; j < 0x200; j++)
        {
          if (lunV[i] == (((int[]) afginfo.get(5))[j]))
          {
            throw new ETLException(4048, new Object[]
            {
              new Integer(lunV[i]) });
          }
        }
      }
      // 6.Get all PathDefinition Infos
      ArrayList afgList = cmd4036.getAffinityGroupList();

      // The edits go to a working copy, so a failure below leaves the row's own map untouched
      // until the copy-back.
      int[] lunArr = new int[((int[]) afginfo.get(5)).length];
      System.arraycopy(afginfo.get(5), 0, lunArr, 0, lunArr.length);
      // 7.Check the range of lun
      if (pp.existName(PRM_LUN))
      {
        checkLunRange(lun);
        // A named LUN must be empty (0xFFFF). A LUN listed twice fails on its second use, because
        // the first use has already filled the slot.
        for (int i = 0; i < lun.length; i++)
        {
          if (lunArr[lun[i]] != (0xFFFF))
          {
            throw new ETLException(4096, new Object[]
            {
              new Integer(lun[i]) });
          }
          lunArr[lun[i]] = lunV[i];
        }
      }
      else
      { // Search ＨＯＬＥの空きインデクスを順次ＡＬＬＯＣＡＴＥ
        // First fit: each volume takes the lowest empty slot. For example, a map of [10, 0xFFFF,
        // 12, 0xFFFF, …] with lv=20,21 puts 20 at LUN 1 and 21 at LUN 3.
        for (int i = 0; i < lunV.length; i++)
        {
          boolean allocated = false;
          for (int j = 0; j < lunArr.length; j++)
          {
            if (lunArr[j] == 0xFFFF)
            {
              lunArr[j] = lunV[i];
              allocated = true;
              break;
            }
          }
          if (!allocated)
          {
            // Error 4100 means the map has no empty slot left for this volume.
            throw new ETLException(4100, null);
          }
        }
      }
      // The copy-back happens only after every check passed, so the row changes only on success.
      System.arraycopy(lunArr, 0, afginfo
          .get(5), 0, lunArr.length);

      // affinity_no is still the user number here, so the offset is added when the row is stored.
      afgList.set((affinity_no + 0x80), afginfo);
      OrcaCMD_000F.checkConfigurationChange(address);
      // 8. Send CMD 0x8037 to Set PathDefinition Information into AffinityGroupList
      new OrcaCMD_8037(address, afgList);
      OrcaCMD_004F.checkProgress(address, 32823);

      new OrcaCMD_00AE(address);

      OrcaLock.commandUnLock(address, oslp);
      oslp = -1;
    }
    catch (ETLException ep)
    {
      throw ep;
    }
    catch (Exception e)
    {
      throw new ETLException(9002, new Object[]
          {
            e, METHOD_NAME });
    }
    finally
    {
      if (oslp != -1)
      {
        OrcaLock.commandUnLock(address, oslp);
      }
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);

  }

  /**
   * Delete Affinity Group. (-d)
   *
   * @throws ETLException ETLException
   */
  private void delAfGroup() throws ETLException
  {
    final String METHOD_NAME = "delAfGroup";

    TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);

    int oslp = -1;
    try
    {
      // 1.Check options parameter key
      pp.checkOption(d_options);
      // Several group numbers may be given; each must exist, be unlinked and be unused by any host
      // before any row is cleared.
      if (!pp.existName(PRM_AFFINITY_NO))
      {
        throw new ETLException(1026, new Object[]
        {
          pp.getOriginalParameter(PRM_AFFINITY_NO)});
      }
      pp.checkParam(d_keys);
      // Only the values array is read here, so affinity_no and the single-value field stay unset
      // on this path.
      int[] affinity_no_add = pp.getValues(PRM_AFFINITY_NO);
      // The lock covers the host lookup as well, so no host can map to a group between this check
      // and the write.
      oslp = OrcaLock.commandLock(address);
      // 2.Get all AffinityGroup infomation
      getAllAffinityGroupInfos();
      // 3.Check whether inputed affinity_no exist and its value is valid
      allHostAffinityList = new OrcaCMD_404E(address).getAllHostAffinityInfo();
      // allHostAffinityList must be filled before checkHostAffinity runs, because that method
      // reads it.
      ArrayList[] allAffinityList = getAffinityGroupInfo(affinity_no_add);
      // 4.Check HostAffinity All Infos check if there is inputed affinity_no in it
      // if exists, it is illegal
      checkHostAffinity(affinity_no_add);
      // 5.Get PathDefinition All Infos
      ArrayList afgList = cmd4036.getAffinityGroupList();
      // Each validated row is reset to its unused form: map all 0xFFFF, status 0, empty name, and
      // both link fields 0xFFFF.
      for (int i = 0; i < allAffinityList.length; i++)
      {
        int[] lunArr = new int[((int[]) allAffinityList[i]
            .get(5)).length];
        System.arraycopy(allAffinityList[i].get(5), 0, lunArr,
            0, lunArr.length);
        for (int j = 0; j < lunArr.length; j++)
        {
          lunArr[j] = 0xFFFF;
        }
        System.arraycopy(lunArr, 0, allAffinityList[i]
            .get(5), 0, lunArr.length);
        allAffinityList[i].set(1, new Integer(0x0));
        allAffinityList[i].set(2, new String(""));
        allAffinityList[i].set(3, new Integer(0xFFFF));
        allAffinityList[i].set(4, new Integer(0xFFFF));
        // The row goes back at its internal index, which is the user number plus 0x80.
        afgList.set(affinity_no_add[i] + 0x80, allAffinityList[i]);
      }
      OrcaCMD_000F.checkConfigurationChange(address);
      // 5. Send CMD 0x8037 to Set Affinity Group into AffinityGroupList (all ffff)
      new OrcaCMD_8037(address, afgList);

      OrcaCMD_004F.checkProgress(address, 32823);

      new OrcaCMD_00AE(address);

      OrcaLock.commandUnLock(address, oslp);
      oslp = -1;
    }
    catch (ETLException ep)
    {
      throw ep;
    }
    catch (Exception e)
    {
      throw new ETLException(9002, new Object[]
          {
            e, METHOD_NAME });
    }
    finally
    {
      if (oslp != -1)
      {
        OrcaLock.commandUnLock(address, oslp);
      }
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * Delete Affinity Mapping. (-d mapping)
   *
   * @throws ETLException ETLException
   */
  private void delAfMapping() throws ETLException
  {
    final String METHOD_NAME = "delAfMapping";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);

    int oslp = -1;
    try
    {
      // 1.Check options parameter key
      pp.checkOption(d_mapping_options);
      if (!pp.existName(PRM_AFFINITY_NO))
      {
        throw new ETLException(1026, new Object[]
        {
          pp.getOriginalParameter(PRM_AFFINITY_NO)});
      }
      // Removal is by volume or by LUN, never both. Neither gives error 1038, and both gives error
      // 1039.
      if (!pp.existName(PRM_VOLUME) && !pp.existName(PRM_LUN))
      {
        throw new ETLException(1038, new Object[]
        {
          pp.getOriginalParameter(PRM_VOLUME), pp.getOriginalParameter(PRM_LUN)});
      }
      if (pp.existName(PRM_VOLUME) && pp.existName(PRM_LUN))
      {
        throw new ETLException(1039, new Object[]
        {
          pp.getOriginalParameter(PRM_VOLUME), pp.getOriginalParameter(PRM_LUN)});
      }
      pp.checkParam(d_mapping_keys);
      affinity_no = pp.getValue(PRM_AFFINITY_NO);
      lunV = pp.getValues(PRM_VOLUME);
      lun = pp.getValues(PRM_LUN);
      oslp = OrcaLock.commandLock(address);
      // 2.Get all AffinityGroup infomation
      getAllAffinityGroupInfos();
      // 3.Check whether inputed affinity_no existed and its value is all valid
      ArrayList pathDefinition = getAffinityGroupInfo(affinity_no);
      // 4.Get others Info
      ArrayList afgList = cmd4036.getAffinityGroupList();

      int[] lunArr = new int[((int[]) pathDefinition
              .get(5)).length];
      System.arraycopy(pathDefinition.get(5), 0, lunArr, 0,
          lunArr.length);
      if (pp.existName(PRM_VOLUME))
      {
        // By volume, only the first slot holding that volume is cleared. A volume that is absent,
        // or listed twice but mapped once, gives error 4055.
        for (int i = 0; i < lunV.length; i++)
        {
          boolean isfind = false;
          for (int j = 0; j < lunArr.length; j++)
          {
            if (lunV[i] == (lunArr[j]))
            {
              isfind = true;
              lunArr[j] = 0xFFFF;
              break;
            }
          }
          if (!isfind)
          {
            throw new ETLException(4055, new Object[]
            {
              new Integer(lunV[i]) });
          }
        }
      }
      else
      {
        // By LUN, the original map is checked rather than the working copy, so a LUN listed twice
        // passes both times and is simply cleared once.
        checkLunRange(lun);
        for (int i = 0; i < lun.length; i++)
        {
          // A LUN whose slot is already empty gives error 4056 rather than being ignored.
          if (((int[]) pathDefinition.get(5))[lun[i]] == 0xFFFF)
          {
            throw new ETLException(4056, new Object[]
            {
              new Integer(lun[i]) });
          }
          lunArr[lun[i]] = 0xFFFF;
        }
      }

      // The group must keep at least one mapping. For example, if volume 10 at LUN 0 is the only
      // mapping, removing lv=10 leaves every slot at 0xFFFF and gives error 4058. Deleting the
      // whole group is done with -d and no object instead.
      boolean isempty = true;
      for (int i = 0; i < lunArr.length; i++)
      {
        if (lunArr[i] != (0xFFFF))
        {
          isempty = false;
          break;
        }
      }
      if (isempty)
      {
        throw new ETLException(4058, new Object[]
        {
          new Integer(affinity_no) });
      }

      System.arraycopy(lunArr, 0, pathDefinition
          .get(5), 0, lunArr.length);

      // As in addAfMapping, the user number is offset by 0x80 when the row is stored.
      afgList.set(affinity_no + 0x80, pathDefinition);
      OrcaCMD_000F.checkConfigurationChange(address);
      // 6. Send CMD 0x8037 to Set Delete PathDifinition Information into AffinityGroupList
      new OrcaCMD_8037(address, afgList);
      OrcaCMD_004F.checkProgress(address, 32823);

      new OrcaCMD_00AE(address);

      OrcaLock.commandUnLock(address, oslp);
      oslp = -1;
    }
    catch (ETLException ep)
    {
      throw ep;
    }
    catch (Exception e)
    {
      throw new ETLException(9002, new Object[]
          {
            e, METHOD_NAME });
    }
    finally
    {
      if (oslp != -1)
      {
        OrcaLock.commandUnLock(address, oslp);
      }
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * View Affinity Group. (-v)
   *
   * @throws ETLException ETLException
   */
  private void showAfGroup() throws ETLException
  {
    final String METHOD_NAME = "showAfGroup";
    // infoCount stays 1, so each header and format loop below adds its columns exactly once.
    int infoCount = 1;
    ArrayList infoList = new ArrayList();
    ArrayList tableFormat = new ArrayList();
    ArrayList format = new ArrayList();
    ArrayList sample = new ArrayList();
    ArrayList theader = new ArrayList();
    String tableTitle = "Affinity Group List";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);

    try
    {
      // 1.Check options parameter key
      pp.checkOption(v_options);
      pp.checkParam(v_keys);
      // 2.Get all AffinityGroup infomation
      getAllAffinityGroupInfos();
      String affinityNo = null;
      String affinityName = null;
      // Both branches set the same labels, so CSV and table output use the same headers.
      if (ParameterParser.isFormatCSV())
      {
        affinityNo = "No";
        affinityName = "Name";
      }
      else
      {
        affinityNo = "No";
        affinityName = "Name";
      }

      for (int i = 0; i < infoCount; i++)
      {
        tableFormat.add("%-6s|");
        theader.add(affinityNo);
        tableFormat.add("%-16s|");
        theader.add(affinityName);
      }
      for (int i = 0; i < infoCount; i++)
      {
        // The first two infoList entries are the row format and a sample row; the data rows follow
        // them.
        format.add("%+6d|");
        sample.add("dummy");
        format.add("%-16s|");
        sample.add("dummy");
      }
      infoList.add(format);
      infoList.add(sample);
      // 3.Search the whole afg infomation to find out availiable entries
      int[] avaIndx = new int[positive_affinity_count];
      String[] avaName = new String[positive_affinity_count];
      int count = 0;
      // The selection here must match how positive_affinity_count was counted: status 0x80 with
      // field 3 at 0xFFFF. The arrays are sized from that count.
      for (int i = 0x80; i < all_affinity_count; i++)
      {
        ArrayList afg = cmd4036.getAffinityGroup(i);
        if (((Integer) afg.get(1)).intValue() == 0x80)
        {
          if (((Integer) afg.get(3)).intValue() == 0xFFFF)
          {
            avaIndx[count] = ((Integer) afg.get(0)).intValue();
            avaName[count] = (String) afg.get(2);
            count++;
          }
        }
      }
      // Rows appear in index order; the stored index minus 0x80 gives the user number, so index
      // 0x81 shows as 1.
      for (int i = 0; i < positive_affinity_count; i++)
      {
        ArrayList infoLineList = new ArrayList();
        infoLineList.add(new Integer(avaIndx[i] - 0x80));
        infoLineList.add(avaName[i]);
        infoList.add(infoLineList);
      }

      // 4.Show Result
      Table.showRet();
      Table.showTitle(tableTitle);
      Table.setLabelRow();
      Table.showTableHeader(tableFormat, theader);
      Table.showTable(infoList);
      Table.showRet();
    }
    catch (ETLException ep)
    {
      throw ep;
    }
    catch (Exception e)
    {
      throw new ETLException(9002, new Object[]
          {
            e, METHOD_NAME });
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * View Affinity Group Mapping. (-v mapping)
   *
   * @throws ETLException ETLException
   */
  private void showAfMapping() throws ETLException
  {
    final String METHOD_NAME = "showAfMapping";
    int infoCount = 1;
    ArrayList infoList = new ArrayList();
    ArrayList tformat = new ArrayList();
    ArrayList infolist = new ArrayList();
    ArrayList Hformat = new ArrayList();
    ArrayList format = new ArrayList();
    ArrayList sample = new ArrayList();
    ArrayList theader = new ArrayList();
    String tableTitle = "LUN Mapping(s) in Affinity Group";

    TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
    try
    {
      // 1.Check options parameter key
      pp.checkOption(v_mapping_options);
      // affinity_no is required; without it, error 1026 names the parameter as the user typed it.
      if (!pp.existName(PRM_AFFINITY_NO))
      {
        throw new ETLException(1026, new Object[]
        {
          pp.getOriginalParameter(PRM_AFFINITY_NO)});
      }
      pp.checkParam(v_mapping_keys);
      affinity_no = pp.getValue(PRM_AFFINITY_NO);
      // 2.Get all afg infomation
      getAllAffinityGroupInfos();
      // 3.Check inputed affinity_no exist and its value is avaliable
      ArrayList afgList = getAffinityGroupInfo(affinity_no);
      String s_affinity_no = null;
      String s_affinity_name = null;
      String s_lun = null;
      String s_volume = null;
      String s_volume_name = null;

      if (ParameterParser.isFormatCSV())
      {
        s_affinity_no = "Affinity Group Number";
        s_affinity_name = "Affinity Group Name";
        s_lun = "LUN";
        s_volume = "Volume";
        s_volume_name = "Volume Name";
      }
      else
      {
        s_affinity_no = "Affinity Group Number";
        s_affinity_name = "Affinity Group Name";
        s_lun = "LUN";
        s_volume = "Volume";
        s_volume_name = "Volume Name";
      }
      Hformat.add("%-23s|");
      Hformat.add("%+12s|");
      infolist.add(Hformat);
      ArrayList tFormat2 = new ArrayList();
      tFormat2.add("dummy");
      tFormat2.add("dummy");
      infolist.add(tFormat2);

      ArrayList sFormat2 = new ArrayList();
      sFormat2.add(s_affinity_no);
      // aff_val holds the user number, which is reused in every CSV data row below.
      String aff_val = String.valueOf(((Integer) afgList.get(0)).intValue() - 0x80);

      sFormat2.add(aff_val);
      infolist.add(sFormat2);
      ArrayList sFormat1 = new ArrayList();
      sFormat1.add(s_affinity_name);
      String val = (String) afgList.get(2);
      // The name is padded with spaces to at least 12 characters; longer names are left as they
      // are.
      StringBuffer vals = new StringBuffer(val);
      // Pad the name to the column width
      for (int i = vals.length(); i < 12; i++)
      {
        vals.append(" ");
      }
      sFormat1.add(vals.toString());
      infolist.add(sFormat1);

      // In CSV, the group number and name become the two leading columns of every mapping row.
      // Otherwise they print as a separate label table above the list.
      if (ParameterParser.isFormatCSV())
      {
        tformat.addAll(Hformat);
        format.addAll(Hformat);
        theader.add(s_affinity_no);
        theader.add(s_affinity_name);
      }
      else
      {
        // This separate table is printed only for non-CSV output, before the mapping list.
        Table.showRet();
        Table.showTitle(tableTitle);
        Table.setLabelCol();
        Table.showTableHeader(Hformat, null);
        Table.showTable(infolist);
        Table.showRet();
      }

      for (int i = 0; i < infoCount; i++)
      {
        tformat.add("%-6s|");
        theader.add(s_lun);
        tformat.add("%-8s|");
        theader.add(s_volume);
        tformat.add("%-20s|");
        theader.add(s_volume_name);
      }
      for (int i = 0; i < infoCount; i++)
      {
        format.add("%+6s|");
        sample.add("dummy");
        format.add("%+8s|");
        sample.add("dummy");
        format.add("%-20s|");
        sample.add("dummy");
      }
      infoList.add(format);
      infoList.add(sample);

      // 5.Intermediate vaiablies for search
      int[] lunMap = new int[0x200];
      // Only the first 0x200 slots are listed. A map shorter than that makes arraycopy throw
      // IndexOutOfBoundsException, which is wrapped as 9002.
      System.arraycopy(afgList.get(5), 0, lunMap, 0, 0x200);
      for (int i = 0; i < lunMap.length; i++)
      {
        ArrayList infor = new ArrayList();
        // 6.Initilize the map infomation for each LV
        String tmp_lun = String.valueOf(i);
        // Empty slots (0xFFFF) are skipped, so only mapped LUNs are listed, in LUN order.
        if (lunMap[i] != (0xFFFF))
        {
          String tmp_lv = String.valueOf(lunMap[i]);
          // CSV rows start with the group number and name, matching the two extra header columns
          // added above.
          if (ParameterParser.isFormatCSV())
          {
            infor.add(aff_val);
            infor.add(val.toString());
          }
          infor.add(tmp_lun);
          infor.add(tmp_lv);
          // The volume-name column is always empty here.
          infor.add("");

          infoList.add(infor);
        }
      }
      Table.setLabelRow();
      Table.showTableHeader(tformat, theader);
      Table.showTable(infoList);
      Table.showRet();
    }
    catch (ETLException ep)
    {
      throw ep;
    }
    catch (Exception e)
    {
      throw new ETLException(9002, new Object[]
          {
            e, METHOD_NAME });
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * Check the validity of inputted LV.
   *
   * @throws ETLException ETLException
   */
  private void checkLvValidity() throws ETLException
  {
    // The LU list and data-migration information are read up front; every volume in lunV is then
    // checked against them.
    OrcaCMD_402C cmd402C = new OrcaCMD_402C(address);
    OrcaCMD_409B cmd409B = new OrcaCMD_409B(address);

    ArrayList infoList = cmd402C.getLUinfoList();
    final String METHOD_NAME = "checkLvValidity";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
    ArrayList ilvNotExist = new ArrayList();
    ArrayList ilvUnReserved = new ArrayList();
    ArrayList ilvNotOlu = new ArrayList();
    // for Data migration OLU & Data migration session OLU must not be accessed.
    ArrayList ilvDataMigrationOlu = new ArrayList();

    ArrayList subInfoList = null;
    // Every bad volume is collected, but only the first one of the highest-priority problem is
    // reported. The order is: not found (4042), not reserved (4042), wrong type (4043), then in a
    // migration session (4089).
    for (int j = 0; j < lunV.length; j++)
    {
      boolean exist = false;
      for (int i = 0; i < cmd402C.getLUCount(); i++)
      {
        subInfoList = (ArrayList) infoList.get(i);

        // Entries with type 0x2 are skipped, so a volume of that type is reported as not existing
        // rather than as having the wrong type.
        if (((Integer) subInfoList.get(2)).intValue() == 0x2)
        {
          continue; // Skip MLU
        }
        if (lunV[j] == ((Integer) subInfoList.get(0)).intValue())
        {
          exist = true;
          break;
        }
      }
      // After a failed search, subInfoList points to the last LU scanned. The continue stops the
      // checks below from reading that unrelated entry.
      if (!exist)
      {
        ilvNotExist.add(new Integer(lunV[j]));
        continue;
      }
      // Bit 0x8000 of field 1 must be set; when it is clear, the volume counts as unreserved.
      if ((((Integer) subInfoList.get(1)).intValue() & 0x8000) == 0)
      {
        ilvUnReserved.add(new Integer(lunV[j]));
      }
      // A volume can land in several lists at once; the throws below decide which one is reported.
      if (!isValidVolumeType(subInfoList))
      {
        ilvNotOlu.add(new Integer(lunV[j]));
      }
      //checking  whether the inputted LU exists in data migration session.
      if (OrcaCMDUtility.isDataMigrationSessionOLU(cmd409B,
          (Integer) subInfoList.get(0)))
      {
        ilvDataMigrationOlu.add(new Integer(lunV[j]));
      }
    }
    // The not-found list is checked first. For example, with lv=5,7, where 5 is unreserved and 7
    // is missing, error 4042 reports 7.
    if (ilvNotExist.size() > 0)
    {
      throw new ETLException(4042, new Object[]
      {
        ((Integer) ilvNotExist.get(0)) });
    }
    if (ilvUnReserved.size() > 0)
    {
      throw new ETLException(4042, new Object[]
      {
        ((Integer) ilvUnReserved.get(0)) });
    }
    if (ilvNotOlu.size() > 0)
    {
      throw new ETLException(4043, new Object[]
      {
        ((Integer) ilvNotOlu.get(0)) });
    }
    if (ilvDataMigrationOlu.size() > 0)
    {
      throw new ETLException(4089, new Object[]
      {
        ((Integer) ilvDataMigrationOlu.get(0)) });
    }

    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * To check whether inputted LU is OLU
   *
   * @param  luinfo ArrayList<br>
   * The array list for LU.
   * @return boolean<br>
   * true if it is OLU, false it is not OLU.
   *
   */
  private boolean isValidVolumeType(ArrayList luinfo)
  {
    final String METHOD_NAME = "isValidVolumeType";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]
    { luinfo }, TraceTool.TRACE_LEVEL_FUNCTION);

    // Field 2 of an LU row holds its type code.
    int type = ((Integer) luinfo.get(2)).intValue();
    // The match is exact, so a combined value such as 0x5 (OLU | SDV) is rejected.
    if ((type == TYPE_OLU) || (type == TYPE_SDV))
    {
      TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]
      { Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION);
      return true;
    }
    else
    {
      TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]
      { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION);
      return false;
    }
  }

  /**
   * Check the validity of inputted Affinity Group name.
   *
   */
  private void checkNameValidity() throws ETLException
  {
    final String METHOD_NAME = "checkNameValidity";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
    // The limit is 8 bytes in the platform default charset, not 8 characters, so a name with
    // multi-byte characters can fail with fewer than 8 characters.
    if (affinity_name.getBytes().length > 8)
    {
      throw new ETLException(1011, new Object[]
      {
        pp.getOriginalParameter(PRM_NAME), affinity_name });
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * Check if maximum Affinity Group over(exceed)
   *
   */
  private void checkAfGrpMaximumOver() throws ETLException
  {
    final String METHOD_NAME = "checkAfGrpMaximumOver";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
    int maxGroup = 0;
    // The two listed device types allow 0x100 (256) groups in use; every other type allows 0x200
    // (512).
    if (OrcaDeviceConfig.isTypeORCA1_Type1() || OrcaDeviceConfig.isTypeORCA1_Type2())
    {
      maxGroup = 0x100;
    }
    else
    {
      maxGroup = 0x200;
    }
    // The check uses >=, so creating a group fails once the in-use count already equals the
    // maximum.
    if (avail_affinity_count >= maxGroup)
    {
      throw new ETLException(4044, new Object[]
      {
        address.getHostAddress() });
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * Get all Affinity Group(s) information.
   *
   */
  private void getAllAffinityGroupInfos() throws ETLException
  {
    final String METHOD_NAME = "getAllAffinityGroupInfos";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);

    ArrayList afg = null;
    // This issues a fresh 0x4036 read, and every later lookup in the run goes through this
    // cmd4036.
    cmd4036 = new OrcaCMD_4036(address);
    // The table size bounds every scan in the class; only rows from 0x80 below this size are
    // treated as groups.
    all_affinity_count = cmd4036.getAffinityGroupList().size();

    // The counters are added to and never reset here, so they are accurate only after a single
    // call per instance.
    for (int i = 0x80; i < all_affinity_count; i++)
    {
      afg = cmd4036.getAffinityGroup(i);
      if (((Integer) afg.get(1)).intValue() == 0x80)
      {
        avail_affinity_count++;
        if (((Integer) afg.get(3)).intValue() == 0xFFFF)
        {
          positive_affinity_count++;
        }
      }
      else
      {
        // Only the first two unused rows are remembered. addAfGroup takes the first one when no
        // number is given.
        if (unavail_affinity_no < 0)
        {
          unavail_affinity_no = i;
        }
        else
        {
          if (next_unavail_affinity_no < 0)
          {
            next_unavail_affinity_no = i;
          }
        }
      }
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * Get the Affinity Group information of the assigned Affinity Group No.
   *
   * @param      affinityNo int<br>
   * The Affinity Group No.
   * @return ArrayList<br>
   * The array list for Affinity Group information.
   * @throws ETLException ETLException
   */
  private ArrayList getAffinityGroupInfo(int affinityNo) throws ETLException
  {
    ArrayList afg = null;
    final String METHOD_NAME = "getAffinityGroupInfo(int)";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]
    { new Integer(affinityNo) }, TraceTool.TRACE_LEVEL_FUNCTION);
    boolean isexist = false;
    // This is a linear search among in-use rows for the index equal to affinityNo plus 0x80.
    for (int i = 0x80; i < all_affinity_count; i++)
    {
      afg = cmd4036.getAffinityGroup(i);
      if (((Integer) afg.get(1)).intValue() == 0x80)
      {
        if (((Integer) afg.get(0)).intValue() == affinityNo + 0x80)
        {
          isexist = true;
          break;
        }
      }
    }
    if (!isexist)
    {
      throw new ETLException(4046, new Object[]
      {
        new Integer(affinityNo) });
    }
    // A row whose field 3 or field 4 is not 0xFFFF counts as linked and cannot be used here (error
    // 4047). showAfGroup lists only rows whose field 3 is 0xFFFF.
    int relposition = ((Integer) afg.get(3)).intValue();
    int relOS = ((Integer) afg.get(4)).intValue();
    if ((relposition != 0xFFFF) || (relOS != 0xFFFF))
    {
      throw new ETLException(4047, new Object[]
      {
        new Integer(affinityNo) });
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]
    { afg }, TraceTool.TRACE_LEVEL_FUNCTION);
    return afg;
  }

  /**
   * Get the Affinity Group information of the assigned Affinity Group No array.
   *
   * @param affinityNo int[]<br>
   * The Affinity Group No array.
   * @return ArrayList[]<br>
   * The array list for Affinity Group information array.
   * @throws ETLException ETLException
   */
  private ArrayList[] getAffinityGroupInfo(int[] affinityNo)
      throws ETLException
  {
    final String METHOD_NAME = "getAffinityGroupInfo(int[])";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]
    { affinityNo }, TraceTool.TRACE_LEVEL_FUNCTION);

    ArrayList notExist = new ArrayList();
    ArrayList linkedAfg = new ArrayList();
    // Results stay in input order, so afgs[j] matches affinityNo[j], and delAfGroup relies on this
    // pairing.
    ArrayList[] afgs = new ArrayList[affinityNo.length];
    for (int j = 0; j < affinityNo.length; j++)
    {
      ArrayList afg = null;
      boolean isexist = false;
      for (int i = 0x80; i < all_affinity_count; i++)
      {
        afg = cmd4036.getAffinityGroup(i);
        if (((Integer) afg.get(1)).intValue() == 0x80)
        {
          if (((Integer) afg.get(0)).intValue() == affinityNo[j] + 0x80)
          {
            isexist = true;
            break;
          }
        }
      }
      // A missing number is only noted here, and the loop goes on checking the rest of the list.
      if (!isexist)
      {
        notExist.add(new Integer(affinityNo[j]));
      }
      // For a missing number, afg is left at the last row scanned, so its link fields are read
      // too. The not-exist error below still takes priority.
      int relposition = ((Integer) afg.get(3)).intValue();
      int relOS = ((Integer) afg.get(4)).intValue();
      if ((relposition != 0xFFFF) || (relOS != 0xFFFF))
      {
        linkedAfg.add(new Integer(affinityNo[j]));
      }
      afgs[j] = afg;
    }
    // 存在しない場合
    if (notExist.size() > 0)
    {
      // Missing numbers are reported before linked ones, and only the first number in each list is
      // named.
      throw new ETLException(4046, new Object[]
      {
        ((Integer) notExist.get(0)) });
    }
    // リンクあり場合
    if (linkedAfg.size() > 0)
    {
      throw new ETLException(4047, new Object[]
      {
        ((Integer) linkedAfg.get(0)) });
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]
    { afgs }, TraceTool.TRACE_LEVEL_FUNCTION);
    return afgs;
  }

  /**
   * Check the range of the lun integer array.
   *
   * @param luns int[]<br>
   * The lun integer array.
   * @throws ETLException ETLException
   */
  private void checkLunRange(int[] luns) throws ETLException
  {
    final String METHOD_NAME = "checkLunRange";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]
    { luns }, TraceTool.TRACE_LEVEL_FUNCTION);
    for (int i = 0; i < luns.length; i++)
    {
      // The bounds are 0 to 0x1FF inclusive, matching the 512 map slots, so LUN 512 or -1 gives
      // error 4098.
      if (luns[i] < 0 || luns[i] > 0x1FF)
      {
        throw new ETLException(4098, new Object[]
        {
          new Integer(luns[i]) });
      }
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * Check host affinity relation of the assigned Affinity Group No.
   *
   * @param indexList int<br>
   * The assigned Affinity Group No.
   * @throws ETLException ETLException
   */
  private void checkHostAffinity(int indexList) throws ETLException
  {
    final String METHOD_NAME = "checkHostAffinity(int)";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]
    { new Integer(indexList) }, TraceTool.TRACE_LEVEL_FUNCTION);
    // The lookup uses the internal index, so the 0x80 offset is added to the user number. Both FC
    // and iSCSI host lists are checked.
    Set fcList = OrcaCMD_404E.getHostMappedToAffinityGroup(
        allHostAffinityList, indexList + 0x80, OrcaCMD_404E.CA_TYPE_FC);
    Set iscsiList = OrcaCMD_404E.getHostMappedToAffinityGroup(
        allHostAffinityList, indexList + 0x80, OrcaCMD_404E.CA_TYPE_ISCSI);
    // Any host of either type still mapped to the group blocks its deletion with error 4049.
    if ((fcList.size() > 0) || (iscsiList.size() > 0))
    {
      throw new ETLException(4049, new Object[]
      {
        new Integer(indexList) });
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }

  /**
   * Check host affinity relation of the assigned Affinity Group No array.
   *
   * @param indexList int[]<br>
   * The assigned Affinity Group No array.
   * @throws ETLException ETLException
   */
  private void checkHostAffinity(int[] indexList) throws ETLException
  {
    final String METHOD_NAME = "checkHostAffinity(int[])";
    TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]
    { indexList }, TraceTool.TRACE_LEVEL_FUNCTION);
    // The numbers are checked in input order, and the first one still used by a host stops the
    // deletion.
    for (int i = 0; i < indexList.length; i++)
    {
      checkHostAffinity(indexList[i]);
    }
    TraceTool.addMethodExitLog(this, METHOD_NAME, null,
        TraceTool.TRACE_LEVEL_FUNCTION);
  }
}
