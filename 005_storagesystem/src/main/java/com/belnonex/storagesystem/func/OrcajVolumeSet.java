/*
 * Runs volume set actions against one storage device whose address comes from the ParameterParser:
 * creating, deleting, listing all volumes, listing unmapped volumes and formatting. Each action
 * first checks options and parameters. Where configuration changes, it then takes a device command
 * lock and issues numbered device commands through the OrcajCMD_ classes. The lock is released
 * explicitly on success or in a finally block on failure. Creation reads RAID group area data,
 * picks the lowest free volume numbers and a first-fit free region per volume, then allocates,
 * formats and names them. The small protected methods near the end supply device limits, status
 * masks and cached command objects to the superclass.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.OrcajAliasTable;
import com.belnonex.storagesystem.util.OrcajDISKUtility;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;
import com.belnonex.storagesystem.util.OrcajStatusUtility;
import com.belnonex.storagesystem.util.StxUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * This class executes Volume Set Function.
 * <p>
 * This class is the Class which executes Volume Set Function.
 * </p>
 * 
 */
public class OrcajVolumeSet extends AbstractVolumeSet implements FunctionCommon
{
    // Address
    private InetAddress address;
    
    // Parameter Parser
    private ParameterParser pp;

	/**
	 * Constructor with the ParameterParser object.
	 * <p>
	 * Constructor which stores a ParameterParser object.<br>
	 * This constructor returns an instance of OrcajVolumeSet.
	 * ParameterParser object includes information about all methods of this Class.
	 * </p>
	 * 
	 * @param pp The ParameterParser related to a Volume Set Function.
	 */
    public OrcajVolumeSet(ParameterParser pp)
    {
        // The superclass gets the same parser; this class keeps its own reference and reads the
        // device address once here, and every command below is sent to that address.
        super(pp);
        this.pp = pp;
		this.address = this.pp.getAddress();
    }
    
    /**
     * About various Parameter name
     */
    private static final String PRM_RGNO 			= "rg";
    /**
     * The size parameter is read as an int array in createVolumeSet, so one create call adds one
     * volume per value given.
     */
    private static final String PRM_SIZE 			= "size";
    /**
     * The volume parameter takes a list of volume numbers in delete and format; each is matched
     * against entry 0 of the 402C volume records.
     */
    private static final String PRM_VOLUME 			= "volume";
    /**
     * Optional in create; when given, it needs exactly as many values as size, and each value must
     * pass OrcajAliasTable.isValidAlias.
     */
    private static final String PRM_NAME 			= "name";
    
    /**
     * About options
     */
    private static final String[] a_options   		= {"-A", "-a", "-p", "-V", "-o", "-o result"};
    /**
     * Option lists handed to pp.checkOption by the matching action: d_ for delete, v_ for the full
     * list, v_free_ for the unmapped list, s_format_ for format.
     */
    private static final String[] d_options   		= {"-A", "-d", "-p", "-V", "-o"};
    private static final String[] v_options   		= {"-A", "-v", "-V", "-o", "-f", "-p"};
    private static final String[] v_free_options   	= {"-A", "-v", "-V", "-o", "-f", "-p"};
    private static final String[] s_format_options  = {"-A", "-s", "-p", "-V", "-o"};
    
    /**
     * About parameter names
     */
    private static final String[] a_keys     		= {PRM_RGNO, PRM_SIZE, PRM_NAME, "type", "vsize", "encryption"};
    /**
     * Parameter name lists handed to pp.checkParam. Create also requires rg and size to be present
     * before this check; delete and format require volume.
     */
    private static final String[] d_keys     		= {PRM_VOLUME, "mode"};
    private static final String[] v_keys     		= {"mode"};
    private static final String[] v_free_keys		= {"mode"};
    private static final String[] s_format_keys 	= {PRM_VOLUME};
    
    /**
     * About the character string of the value of an object
     */
    private static final String OBJ_FREE   = "free";
    private static final String OBJ_FORMAT = "format";
    
    /**
     * About size minimum value and maximum value in the case that 1 OLU
     */
    private static final int SIZE_MIN  = 24;
    /**
     * Upper size limits in the same unit as the size parameter, which creation turns into blocks
     * at 1024 × 1024 / 512 = 2048 per unit. The 2TB limit is 2 × 1024 × 1024 − 1 = 2097151. The
     * 8TB limit, 8388607, applies only when the device reports isSupportOluOver2Tb.
     */
    private static final int SIZE_8TB  = (8 * 1024 * 1024 - 1);
    private static final int SIZE_2TB  = (2 * 1024 * 1024 - 1);
    
    /**
     * About Volume Type
     */
    private final static int TYPE_OLU    = 1; // OLU
    /**
     * Volume type codes as found in entry 2 of 402C records and 402E volume details; create,
     * delete, the free listing and format each accept a different subset of them.
     */
    private final static int TYPE_SDV    = 4; // SDV
    private final static int TYPE_SDPV   = 7; // SDPV
    
    /**
     * About OLU status
     */
    private static final Set NORMAL_CE_PARTS_STATUS_SET = new HashSet();
    
    static
    {
        NORMAL_CE_PARTS_STATUS_SET.add(Integer.valueOf(0x20));
        NORMAL_CE_PARTS_STATUS_SET.add(Integer.valueOf(0x30));
    }

    /**
     * About following instance.
     * <p>
     * It distinguishes according to the interface of the device with which this Class is compatible.
     * </p>
     */
    private OrcajCMD_402C cmd402C = null;
    /**
     * Command objects cached by the getters near the end: each is built on first request and
     * reused. The 402C, 402D and 402E objects can be cleared by the matching releaseCmd...Obj
     * method, so only a release makes the next getter call query the device again.
     */
    private OrcajCMD_402D cmd402D = null;
    private OrcajCMD_402E cmd402E = null;
    private OrcajCMD_400A cmd400A = null;
    private OrcajCMD_409B cmd409B = null;
    private OrcajCMD_413A cmd413A = null;
    private OrcajCMD_0131 cmd0131 = null;
    
    /**
     *
     * @see AbstractVolumeSet#createVolumeSet()
     */
    @SuppressWarnings("unchecked")
	protected void createVolumeSet() throws ETLException
    {
        // The method name is reused in the entry and exit trace logs and in the 9002 error that
        // wraps unexpected exceptions.
        String methodName = "createVolumeSet";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        // -1 marks that no lock is held. The finally block unlocks only when the value differs
        // from -1, and the success path resets it to -1 after its own unlock, so the lock is never
        // released twice.
        int lockNumber = -1;
        try
        {
            // 1a.Check option
            pp.checkOption(a_options);

            // 1b.Check parameter
            if (!pp.existName(PRM_RGNO))
            {
                // Both rg and size are required; the 1026 error carries the parameter name as the
                // user typed it.
                throw new ETLException(1026, new Object[] {pp.getOriginalParameter(PRM_RGNO)});
            }
            if (!pp.existName(PRM_SIZE))
            {
                throw new ETLException(1026, new Object[] {pp.getOriginalParameter(PRM_SIZE)});
            }
            // checkParam runs after the presence checks, so a missing rg or size is reported as
            // 1026 before any other parameter problem.
            pp.checkParam(a_keys);

            // 1c.Check Parameter Value
            checkTypeAndVsizeParameter();
            // 1c-1.Check RAID Group Number
            int rgId = pp.getValue(PRM_RGNO);
            // 1c-2.Check size
            int[] sizes = pp.getValues(PRM_SIZE, false);

            // Every size must lie in the inclusive range SIZE_MIN to max, where max depends on the
            // device. Example: under the 2TB limit, 24 and 2097151 pass, while 23 or 2097152
            // raises 1027 naming the first bad value in order.
            for (int i = 0; i < sizes.length; i++)
            {
                if (!isSizeValidity(sizes[i]))
                {
                    throw new ETLException(1027,
                        new Object[] {pp.getOriginalParameter(PRM_SIZE), Integer.valueOf(sizes[i])});
                }
            }

            // 1c-3.Check volume name
            String[] names = pp.getStringValues(PRM_NAME);
            // Without names, the array is filled with one empty string per size, so the alias loop
            // after allocation can index names in step with the new volume numbers.
            if (null == names || 0 == names.length)
            {
                names = new String[sizes.length];
                Arrays.fill(names, "");
            }
            else
            {
                // Alias syntax is checked before the counts are compared, so a bad alias is
                // reported with 1011 even when the counts also differ.
                for (int i = 0; i < names.length; i++)
                {
					if (!OrcajAliasTable.isValidAlias(names[i]))
                    {
                        throw new ETLException(1011,
                            new Object[] {pp.getOriginalParameter(PRM_NAME), names[i]});
                    }
                }
                // Names must pair one-to-one with sizes. 1037 reports both counts; for example,
                // size=10,20 with name=a reports 2 and 1.
                if (sizes.length != names.length)
                {
                    throw new ETLException(1037,
                        new Object[] {
                            pp.getOriginalParameter(PRM_SIZE),
                            Integer.valueOf(sizes.length),
                            pp.getOriginalParameter(PRM_NAME),
                            Integer.valueOf(names.length)});
                }
            }

            // 1c-4.Check volume encryption
            int iEncrypt = checkAndGetEncryption();
            
            // 1c-5.volume type
            String volumeType = getTypeParameter();
            // vlbas[j] is added to volume j's user block count when space is reserved, so the
            // reserved space can exceed the user size that is recorded for the volume.
            int[] virtualSize = getVsizes();
            long[] vlbas = getVirtualLBA(volumeType,sizes,virtualSize);
            int createType;

            // The lock is taken only after all parameter checks, so invalid input never holds it;
            // everything from here to the explicit unlock runs under it.
            lockNumber = OrcajLock.commandLock(this.address);

            // 2.Allocation of an OLU number and SLU number
            // 2-1.CMD_402E(Get RAID Group Management Information).
            if ("sdv".equals(volumeType))
            {
                // Only the type value sdv creates SDV volumes. Any other value, including none,
                // creates plain OLU volumes. The choice also decides whether a virtual block count
                // is recorded.
                createType = TYPE_SDV;
            }
            else
            {
                createType = TYPE_OLU;
            }
            
            OrcajCMD_402E cmd402E = new OrcajCMD_402E(this.address);
            // Each row describes one RAID group: entry 0 is the group number, 1 the status, 7 the
            // multiple that allocations round up to, 8 the capacity in the same units as start
            // addresses, 9 the volume count and 10 the per-volume detail list. In each detail, 0
            // is the SLU number, 2 the type, 8 the OLU number, 9 the start RLBA and 10 the length.
            ArrayList rgInfoList = cmd402E.getRLUAreaInfoList();
            ArrayList rgInfo = null;

            // 2-2.Collect the OLU and SLU numbers in use.
            Set setOluNumbers = new HashSet();         // OLU numbers in use
            Set setSluNumbers = new HashSet();         // SLU numbers in use
            // Each row built here stands for one new volume. Slot 0 is the SLU number, 1 the RAID
            // group, 2 the OLU number, 3 the stripe count, 4 the start offset, 5 the user block
            // count and 6 the virtual block count. Steps 2-3, 2-4 and 3 fill them in that order.
            ArrayList luInfoList = new ArrayList();    // OLU information for Volume Set
            // Set when any RAID group row carries rgId; the missing-group error is raised only
            // later, at step 3, after the numbers are chosen.
            int iSameRGNumber = 0; // Whether RAID Group number 'rgId' exists
            // Repeat by number of RAID Group
            for (int i = 0; i < rgInfoList.size(); i++)
            {
                rgInfo = (ArrayList) rgInfoList.get(i);
                int curRGno = ((Integer) rgInfo.get(0)).intValue();
                int luCnt   = ((Integer) rgInfo.get(9)).intValue();
                ArrayList luDetail = (ArrayList) rgInfo.get(10);
                // Repeat by number of OLU of RAID Group
                for (int j = 0; j < luCnt; j++)
                {
                    ArrayList luInfo = (ArrayList) luDetail.get(j);
                    int type = ((Integer) luInfo.get(2)).intValue();
                    // Set SLU number belonging to RAID Group in 'setSluNumbers'.
                    setSluNumbers.add(luInfo.get(0));
                    // Set OLU number belonging to RAID Group in 'setOluNumbers'.
                    if (type == TYPE_OLU || type == TYPE_SDV || type == TYPE_SDPV)
                    {
                        // SLU numbers are collected from every detail row, but OLU numbers only
                        // from OLU, SDV and SDPV rows, so other types never block an OLU number.
                        setOluNumbers.add(luInfo.get(8));
                    }
                }

                if (curRGno == rgId)
                {
                    iSameRGNumber = 1;
                }
            }

            // 2-3.The OLU number of a new LUN is determined.
            int maxCountOlu = OrcajDeviceConfig.getMaxCountOlu();
            int cnt = 0;
            Integer unManagedNum;
            // First-fit over 0 to max − 1: the lowest unused numbers are taken in ascending order,
            // one new row per size. Example: with OLU numbers 0, 1 and 3 in use and two sizes, the
            // new volumes get 2 and 4.
            for (int i = 0; i < maxCountOlu; i++)
            {
                unManagedNum = Integer.valueOf(i);
                if (setOluNumbers.contains(unManagedNum))
                {
                    continue;
                }
                ArrayList volumeInfo = new ArrayList();
                // Seven slots are added so later steps can set values by index; slot 2 gets the
                // OLU number now, and the rest stay null until filled.
                volumeInfo.add(null);
                volumeInfo.add(null);
                volumeInfo.add(unManagedNum);
                volumeInfo.add(null);
                volumeInfo.add(null);
                volumeInfo.add(null);
                volumeInfo.add(null);

                luInfoList.add(volumeInfo);
                cnt++;
                if (sizes.length <= cnt)
                {
                    break;
                }
            }
            // Fewer free numbers than sizes means the request cannot be numbered; 4070 names the
            // device address.
            if (cnt < sizes.length)
            {
                throw new ETLException(4070, new Object[] {this.address.getHostAddress()});
            }

            // 2-4.The SLU number of a new LUN is determined.
            maxCountOlu = OrcajDeviceConfig.getMaxCountSlu();
            cnt = 0;
            int i = 0;
            // The same lowest-free search for SLU numbers, bounded by the device's SLU maximum. It
            // writes into slot 0 of the rows in creation order, so the i-th new OLU number is
            // paired with the i-th free SLU number.
            for (i = 0; i < maxCountOlu; i++)
            {
                unManagedNum = Integer.valueOf(i);
                if (setSluNumbers.contains(unManagedNum))
                {
                    continue;
                }

                ((ArrayList) luInfoList.get(cnt)).set(0, unManagedNum);
                cnt++;
                if (sizes.length <= cnt)
                {
                    break;
                }
            }
            if (cnt < sizes.length)
            {
                throw new ETLException(4070, new Object[] {this.address.getHostAddress()});
            }

            // 3.Allocation on RAID Group
            if (iSameRGNumber == 0)
            {
                // The group check happens only here, after both number searches have succeeded.
                throw new ETLException(4018, new Object[] {rgId});
            }

            boolean bNewRg;
            // Repeat by number of RAID Group
            for (i = 0; i < rgInfoList.size(); i++)
            {
                rgInfo = (ArrayList) rgInfoList.get(i);
                int curRGno = ((Integer) rgInfo.get(0)).intValue();
                int luCnt   = ((Integer) rgInfo.get(9)).intValue();
                ArrayList luDetail = (ArrayList) rgInfo.get(10);
                // 3-3.Select RAID Group if the IF RAID Group number equals new RAID Group number.
                if (curRGno != rgId)
                {
                    continue;
                }
                // 3-3-1.If the number of RAID Group is a range over, it generates an error.
                if (curRGno >= OrcajDeviceConfig.getMaxCountRlu())
                {
                    // Group numbers at or above the device's RLU count are refused here;
                    // isTmpRaidGroup uses the same bound.
                    throw new ETLException(4028, new Object[] {curRGno});
                }
                // 3-3-2.If the number of OLU exceeds the maximum number of OLU which can be allocated to one RAID
                // Group, it generates an error.
                if (OrcajDeviceConfig.getMaxCountOluInRlu() < luCnt + sizes.length)
                {
                    // The limit counts existing volumes plus all new ones together. For example,
                    // 14 existing plus 3 new fails when the per-group maximum is 16.
                    throw new ETLException(4067, new Object[] {curRGno});
                }

                // 3-3-4. Retrieve the empty region in RAID Group.
                TreeMap treeMap = new TreeMap();
                // Existing volumes are keyed by start RLBA so the gap scan below walks them in
                // address order; with a duplicate key, only the last row stays in the map.
                for (int j = 0; j < luCnt; j++)
                {
                    ArrayList luInfo = (ArrayList) luDetail.get(j);
                    Long key = (Long) luInfo.get(9);
                    // A duplicated start RLBA is only logged.
                    Object obj = treeMap.put(key, luInfo);
                    if(obj != null){
                    	TraceTool.addTraceLog(this, methodName,
    		                    "CMD_402E:Start RLBA invalid data ?? = " + MyString.Format("%#X",key.longValue()), TraceTool.TRACE_LEVEL_FUNCTION);
                    }
                }
                // 3-3-3. Status of RAID Group is judged.
                int status = ((Integer) rgInfo.get(1)).intValue();
                // Only the low byte is compared with the accepted codes 0x00, 0x06 and 0x42, which
                // equal the 0, 6 and 66 returned by getValidRaidGroupStatusesOfMigration. The
                // 0x0200 bit is tested separately on the full value.
                status = status & 0xff;
                if (status != 0x00 && status != 0x06 && status != 0x42)
                {
                    throw new ETLException(4068,
                            new Object[] {curRGno, OrcajStatusUtility.getRLUStatusString(status)});
                }

                // A group with bit 0x0200 set is refused with 4071; formatVolume refuses volumes
                // on groups with the same bit in their 402E status.
                if ((((Integer) rgInfo.get(1)).intValue() & 0x0200) == 0x0200)
                {
                    throw new ETLException(4071, new Object[] {curRGno});
                }
                // 3-3-4.  Retrieve the empty region in RAID Group.
                long capacity = ((Long) rgInfo.get(8)).longValue();
                int parity = ((Integer) rgInfo.get(7)).intValue();
                // Tracks the end of the previous volume; any space between it and the next start
                // becomes a free region. Example: capacity 1000 with volumes at 100..199 and
                // 300..499 gives regions (0,100), (200,100) and (500,500) as start and length.
                long lastLastBlock = 0;
                // Free regions keyed by start address, so the allocation loop tries them from the
                // lowest address upward.
                TreeMap vacuumTree = new TreeMap();
                for (Iterator it = treeMap.values().iterator(); it.hasNext();)
                {
                    ArrayList luInfo = (ArrayList) it.next();
                    long startLBA = ((Long) luInfo.get(9)).longValue();
                    long length   = ((Long) luInfo.get(10)).longValue();

                    // bottom
                    if (lastLastBlock < startLBA)
                    {
                        long[] vacuum = new long[] {lastLastBlock, startLBA - lastLastBlock};
                        vacuumTree.put(Long.valueOf(lastLastBlock) , vacuum);
                    }

                    lastLastBlock = startLBA + length;
                }

                // Adds the tail after the last volume; with no volumes at all, the whole capacity
                // becomes one region starting at 0.
                if (lastLastBlock < capacity)
                {
                    long[] vacuum = new long[] {lastLastBlock, capacity - lastLastBlock};
                    vacuumTree.put(Long.valueOf(lastLastBlock), vacuum);
                }

                // 3-3-5. For the allocation for new OLU.
                for (int j = 0; j < sizes.length; j++)
                {
                    // Space needed is the user size in blocks plus that volume's vlbas count,
                    // rounded up to a multiple of the group's parity value. Example: size 100
                    // gives 204800 blocks; with vlbas 0 and parity 3, 204800 % 3 is 2, so the
                    // reservation becomes 68267 × 3 = 204801. A parity of 0 throws
                    // ArithmeticException, reported as 9002.
                    long newSize = ((long) sizes[j] * 1024 * 1024 / 512) + vlbas[j];
                    if (newSize % parity != 0)
                    {
                        newSize = (newSize / parity + 1) * parity;
                    }

                    bNewRg = false;
                    long[] innerSpace;
                    // Repeat by number of empty region             
                    for (Iterator its = vacuumTree.values().iterator(); its.hasNext();)
                    {
                        innerSpace = (long[]) its.next();
                        // First fit: the lowest-addressed region large enough wins, even when a
                        // later one would fit more tightly.
                        if (newSize <= innerSpace[1])
                        {
                            // Allocation
                            ArrayList startArea = (ArrayList) luInfoList.get(j);
                            startArea.set(1, Integer.valueOf(rgId));
                            startArea.set(3, Integer.valueOf(0x00)); // Stripe_Count[Hex]
                            startArea.set(4, Long.valueOf(innerSpace[0])); // Start_RBAオフセット[Hex]
                            // The recorded size is the user block count without vlbas or parity
                            // rounding; only the space taken from the region includes them.
                            startArea.set(5, Long.valueOf((long) sizes[j] * 1024 * 1024 / 512)); // Num_RBA(ユーザーサイズ)[Hex]
                            if(TYPE_SDV == createType){
                            	// SDV volumes also record their virtual size, converted the same
                            	// way at 2048 blocks per unit; OLU volumes record 0.
                            	startArea.set(6, Long.valueOf((long) virtualSize[j] * 1024 * 1024 / 512));
                            }else{
                            	// Num_VRBA
                            	startArea.set(6,Long.valueOf(0L));
                            }

                            // 新しいサイズをセット
                            innerSpace[0] += newSize;
                            // Shrinking the region in place lets later volumes of the same request
                            // use what remains. The map key keeps the old start, but regions never
                            // overlap, so iteration order is still by address.
                            innerSpace[1] -= newSize;
                            bNewRg = true;
                            break;
                        }
                    }
                    if (!bNewRg)
                    {
                        // One volume that fits nowhere fails the whole request with 4069; the
                        // trimmed regions exist only inside this method.
                        throw new ETLException(4069, new Object[] {rgId});
                    }
                }
            }

            // 4.Creation of SLU
            // 4-1.CMD_402D(Get RAID Group Information/Detailed Information).
            List sluInfoList = new OrcajCMD_402D(this.address).getRLUInfoList();
            List sluInfo = null;

            // 4-2. Check whether RAID groupID exists.
            bNewRg = false;
            // Looks up rgId in the 402D list. A match whose entry 10 equals 1 is refused with
            // 4099, any other match passes, and no match is only traced.
            for (i = 0; i < sluInfoList.size(); i++)
            {
                sluInfo = (List) sluInfoList.get(i);
                int curId   = ((Integer) sluInfo.get(0)).intValue();
                int curType = ((Integer) sluInfo.get(10)).intValue();
                if (curId == rgId)
                {
                    if (curType == 1)
                    {
                        throw new ETLException(4099, new Object[] {curId});
                    }
                    bNewRg = true;
                    break;
                }
            }
            if (!bNewRg)  // In case of a new RAID group, it is only logged
            {
                TraceTool.addTraceLog(this, methodName, "This RAID Group is not registered in [402D].", TraceTool.TRACE_LEVEL_FUNCTION);
            }

            // 4-3. Creation of SLU
            int[] olunos = new int[sizes.length];
            int[] slunos = new int[sizes.length];
            ArrayList slu_data = new ArrayList();
            // Builds one request row per new volume: OLU number, volume type, encryption value,
            // three zero fields, and a one-element list holding the volume's allocation row.
            // olunos and slunos keep the numbers for formatting, aliases and the result table.
            for (i = 0; i < sizes.length; i++)
            {
                ArrayList luInfo = (ArrayList) luInfoList.get(i);
                ArrayList tmp = new ArrayList();
                tmp.add(luInfo);
                ArrayList create_data = new ArrayList();
                create_data.add(luInfo.get(2));                                  // 論理ユニットNo.
                create_data.add(Integer.valueOf(createType));                // 論理ユニットタイプ
                create_data.add(Integer.valueOf(iEncrypt));                      // 暗号化ステータス
                create_data.add(Integer.valueOf(0));                               // ノーマルリクラメーションサポートフラグ
                create_data.add(Integer.valueOf(0));                               // ライトアフターリクラメーションサポートフラグ
                create_data.add(Integer.valueOf(0));                               // 予約
                create_data.add(tmp);
                slu_data.add(create_data);
                olunos[i] = ((Integer) luInfo.get(2)).intValue();
                slunos[i] = ((Integer) luInfo.get(0)).intValue();
            }

            // 4-3a. CMD_000C(CE Parts Batch Online Check).
            OrcajCMD_000C.checkConfigurationChange(this.address);
            
            // 4-3b. CMD_8032(Allocate SLU).
            new OrcajCMD_8032(this.address, slu_data);

            // 4-3c. CMD_004F(Get Progress).
            OrcajCMD_004F.checkProgress(this.address, 0x8032);
            
            // 4-3d. CMD_00AE(Configuration Information Update).
            new OrcajCMD_00AE(this.address);

            // 4-4. CMD_809D(Format).
            new OrcajCMD_809D(this.address, slunos);
            
            //4-4. CMD_409E(Get Format Info).
            OrcajCMD_409E.checkFormatStarted(this.address);

            // 5.The alias registration to an OLU
            OrcajAliasTable aliasTable = new OrcajAliasTable(this.address, OrcajAliasTable.MODE_LOGICAL_VOLUME);

            // Before this loop the code has run the configuration check, the 8032 allocation, the
            // progress wait on 0x8032, a configuration update, the 809D format of the new SLU
            // numbers and the format-start check. names[i] is then set on olunos[i], and
            // commitChange is called once after the loop.
            for (i = 0; i < olunos.length; i++)
            {
                aliasTable.setAlias(olunos[i], names[i]);
            }
            aliasTable.commitChange();
            
            // 6. CMD_00AE(Configuration Information Update)
            new OrcajCMD_00AE(this.address);

            // 7-1. 排他解除
            OrcajLock.commandUnLock(this.address, lockNumber);
            // Reset after the explicit unlock so the finally block does not unlock again; the
            // result table below is printed without holding the lock.
            lockNumber = -1;

            // 7-2. If '-o result' is valid result is output.
            if (ParameterParser.isOutputResult())
            {
                // With -o result, prints a one-column table of the new volume numbers. The first
                // two dataList rows are the column format and a placeholder row, the same layout
                // the listing methods use.
                ArrayList tableSizeFormat = new ArrayList();
                ArrayList tableTitleFormat = new ArrayList();
                tableSizeFormat.add("%-7s|");
                tableTitleFormat.add("Num");
                // Table contents outputs data
                ArrayList  dataList;
                List  detailList;
                List dataSizeFormat = new ArrayList();
                List dataDataFormat = new ArrayList();
                dataSizeFormat.add("%+7s|");
                dataDataFormat.add("dummy");
                dataList = new ArrayList();
                dataList.add(dataSizeFormat);
                dataList.add(dataDataFormat);

                for (i = 0; i < olunos.length; i++)
                {
                    detailList = new ArrayList();
                    detailList.add(String.valueOf(olunos[i]));
                    dataList.add(detailList);
                }

                Table.showRet();
                Table.showTableHeader(tableSizeFormat, tableTitleFormat);
                Table.showTable(dataList);
                Table.showRet();
            }
        }
        catch (ETLException e)
        {
            // An ETLException passes through unchanged. Any other exception is wrapped as 9002
            // with the method name, including a ClassCastException from an unexpected record
            // layout.
            throw e; 
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] {e, methodName});
        }
        finally
        {
            if (lockNumber != -1)
            {
                OrcajLock.commandUnLock(this.address, lockNumber);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /**
     *
     * @see AbstractVolumeSet#delVolumeSet()
     */
    @SuppressWarnings("unchecked")
	protected void delVolumeSet() throws ETLException
    {
        String methodName = "delVolumeSet";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        int lockNumber = -1;
        try
        {
            // 1a.オプション確認
            pp.checkOption(d_options);

            // 1b.パラメータ確認
            if (!pp.existName(PRM_VOLUME))
            {
                throw new ETLException(1026, new Object[] {pp.getOriginalParameter(PRM_VOLUME)});
            }
            pp.checkParam(d_keys);

            // Duplicates in volume collapse in delIDs, which decides which records are processed,
            // while volumeIDs keeps them for the existence and session checks.
            int[] volumeIDs = pp.getValues(PRM_VOLUME);
            // convert to Set
            Set delIDs = new HashSet();
            for (int i = 0; i < volumeIDs.length; i++)
            {
                delIDs.add(Integer.valueOf(volumeIDs[i]));
            }

            // The lock is taken only after the parameter checks; every device query and
            // deallocation below runs under it.
            lockNumber = OrcajLock.commandLock(this.address);

            // 2. LU存在確認処理
            // 2-1. 402C発効
            OrcajCMD_402C luCmd = new OrcajCMD_402C(this.address, 1);
            // Records from the one-argument 402C query. Entry 0 is the volume number, 2 the type
            // and 4 the SLU count. One SLU entry per SLU follows from entry 5, each with its SLU
            // number at entry 0.
            ArrayList luInfoList = luCmd.getLUinfoList();

            // 2-2. 引数のLUNoの存在確認
            ArrayList  luInfo     = null;
            ArrayList useLUList = new ArrayList();
            boolean bFound = false;
            // Every requested number must exist among the first getLUCount records; the first
            // missing one raises 4042 before any session check.
            for (int i = 0; i < volumeIDs.length; i++)
            {
                bFound = false;
                for (int j = 0; j < luCmd.getLUCount(); j++)
                {
                    luInfo = (ArrayList) luInfoList.get(j);
                    if (volumeIDs[i] == ((Integer) luInfo.get(0)).intValue())
                    {
                        useLUList.add(luInfo);
                        bFound = true;
                        break;
                    }
                }

                if (!bFound)
                {
                    // A specified volume number does not exist.
                    throw new ETLException(4042, new Object[] {volumeIDs[i]});
                }
            }

            // 4. セッションチェック
            // 4-1. データ移行
            OrcajDISKUtility.checkDataMigrationSession(this.address, volumeIDs);
            
            // 4-2. OPC
            OrcajDISKUtility.checkOPCSession(this.address, volumeIDs);
            
            // 4-3. EC
            OrcajDISKUtility.checkECSession(this.address, volumeIDs);

            // 4-4. SLLU数のチェック
            ArrayList setSluNo = null;
            // Counts the SLUs already placed in the current batch; batches keep each 8033 request
            // within getMaxCountDeleteSlu SLUs.
            int preSLUCnt = 0;
            int maxSluCount = OrcajDeviceConfig.getMaxCountDeleteSlu();
            // A list of batches: the first batch is created up front, and setSluNo always points
            // at the batch being filled.
            ArrayList slunos = new ArrayList();
            setSluNo = new ArrayList();
            slunos.add(setSluNo);
            
            // Keep SDPV LU
            ArrayList sdpvnos = new ArrayList();
            Integer sluno = null, lutype = null;

            // 2-5. SLUno & LU type
            for (int i = 0; i < luInfoList.size(); i++)
            {
                // Walks all device records rather than the requested list, so SLUs are batched in
                // record order and each distinct requested volume is handled once.
                luInfo = (ArrayList) luInfoList.get(i);
                sluno = (Integer) luInfo.get(0);
                lutype = Integer.valueOf(((Integer) luInfo.get(2)).intValue());
                // Check LUN
                if (!delIDs.contains(sluno))
                {
                    continue;
                }
                // SDPV volumes are only collected; they add no SLUs to any batch.
                if (lutype.intValue() == TYPE_SDPV)
                {
                    sdpvnos.add(sluno);
                }
                else if (lutype.intValue() == TYPE_OLU || lutype.intValue() == TYPE_SDV)
                {
                    // Entry 4 holds the SLU count and the SLU entries follow it, so subList(5, 5 +
                    // count) is exactly this volume's SLUs.
                    final int sluIdx = 4;
                    int slucnt = ((Integer) luInfo.get(sluIdx)).intValue();

					// slus saves SLU number
                    List slus = luInfo.subList(sluIdx + 1, sluIdx + 1 + slucnt);
					// Set the start point of the next step.
                    if (maxSluCount < preSLUCnt + slucnt)
                    {
                        // When this volume's SLUs would push the batch past the limit, a new batch
                        // is started, so a volume's SLUs are never split. Example: limit 4 with
                        // volumes of 3 and 2 SLUs gives batches of 3 and 2.
                        preSLUCnt = 0;
                        setSluNo = new ArrayList();
                        slunos.add(setSluNo);
                    }
                    
                    for (int j = 0; j < slucnt; j++)
                    {
                        setSluNo.add(((ArrayList) slus.get(j)).get(0));
                    }
                    preSLUCnt += slucnt;

                }
                else
                {
                    // Released error volume
                    throw new ETLException(4088, new Object[] {sluno});
                }
            }
            // By now, any requested volume that is neither OLU, SDV nor SDPV has already raised
            // 4088, before anything is deallocated.
            TraceTool.addTraceLog(this, methodName, "SDPV Volumes=[" + sdpvnos + "]", TraceTool.TRACE_LEVEL_FUNCTION);
            // Volumes are deleted unless the specified volumes are all SDPV
            if (delIDs.size() != sdpvnos.size())
            {
                // Mapping is checked only when at least one requested volume is not SDPV. The
                // comparison uses the distinct counts, so when every requested volume is SDPV
                // nothing is deallocated and only a trace is written.
                OrcajDISKUtility.checkLUNMapping(this.address, volumeIDs);
                
                // 6. 解放順番による形状チェック
                int[] nos = null;
                // Each batch runs its own configuration check, 8033 deallocation, progress wait on
                // 0x8033 and configuration update before the next batch starts. A failure stops at
                // the current batch, and earlier batches stay deallocated.
                for (int i = 0; i < slunos.size(); i++)
                {
                    // 6-1.
                    setSluNo = (ArrayList) slunos.get(i);
                    nos = new int[setSluNo.size()];
                    for (int act = 0; act < nos.length; act++)
                    {
                        nos[act] = ((Integer) setSluNo.get(act)).intValue();
                    }
                    
                    // 6-2. CMD_000C(CE parts batch online check)
                    OrcajCMD_000C.checkConfigurationChange(this.address);
                    
                    // 6-3. CMD_8033(De-Allocate SLU)
                    new OrcajCMD_8033(this.address, nos);

                    // 6-4. CMD_004F(Get Progress)
                    OrcajCMD_004F.checkProgress(this.address, 0x8033);
                    
                    // 6-5. CMD_00AE(Configuration Information Update)
                    new OrcajCMD_00AE(this.address);
                }
            }
            else
            {
                TraceTool.addTraceLog(this, methodName, "Type of specifiled volume is all SDPV.", TraceTool.TRACE_LEVEL_FUNCTION);
            }
        }
        catch (ETLException e)
        {
            throw e; 
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] {e, methodName});
        }
        finally
        {
            if (lockNumber != -1)
            {
                OrcajLock.commandUnLock(this.address, lockNumber);
            }
        }
        
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /**
     *
     * @see AbstractVolumeSet#showVolumeSet()
     */
    @SuppressWarnings("unchecked")
	protected void showVolumeSet() throws ETLException
    {
        String methodName = "showVolumeSet";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        try
        {
            // 1.オプション確認
            pp.checkOption(v_options);
            // No parameter is required. The mode comes from getModeForShowAndShowFree, and mode 1
            // adds the Virtual Capacity and Copy Protection columns.
            pp.checkParam(v_keys);
            int mode = getModeForShowAndShowFree();
            // 2. We acquire LU information.
            OrcajCMD_402C luCmd = new OrcajCMD_402C(this.address);
            // Each record holds the volume number at 0, the status at 1, the type at 2 and the SLU
            // count at 4. SLU entries follow from 5, each with the SLU number at 0, the RAID group
            // at 3 and the block count at 4. Entries 21 and 22 hold the encryption value and flag.
            ArrayList luInfoList = luCmd.getLUinfoList();

            // 3. table format setup
            ArrayList tableSizeFormat = new ArrayList();  // Table List Size
            ArrayList tableTitleFormat = new ArrayList(); // Table List Title  
            String tNum = "No";
            String tName = "Name";
            String tCapacity;
            String tState = "Status";
            String tType = "Type";                   String tLink = "Concatenation";
            String tRG = "RG No";                    String tEncrypt = "Encrypt";
            String tFunc = "TPP No";         
            // Text output uses the spaced and hyphenated label forms; CSV output uses the plain
            // ones.
            if (ParameterParser.isFormatCSV())
            {
                tCapacity = "Total Capacity";
                tLink = "Concatenation";
            }
            else
            {                
                tCapacity = "Total     Capacity";
                tLink = "Concate-nation";
            }
                        
            // 3a.Table header setup
            List  tableSizeFormatCom = new ArrayList();
            List  tableTitleFormatCom = new ArrayList();
            // Nine base columns: the width formats here, the titles and the data formats below
            // must stay in the same order and count.
            tableSizeFormat.add("%-7s|");
            tableSizeFormat.add("%-13s|");
            tableSizeFormat.add("%-10s|");
            tableSizeFormat.add("%-10s|");
            tableSizeFormat.add("%-7s|");
            tableSizeFormat.add("%-8s|");
            tableSizeFormat.add("%-5s|");
            tableSizeFormat.add("%-7s|");
            tableSizeFormat.add("%-4s|");
            // The two mode 1 columns live in separate lists and are appended only after
            // toCompatibleRowTable has processed the nine base columns.
            if (mode == 1)
            {
                tableSizeFormatCom.add("%-10s|");
                tableSizeFormatCom.add("%-10s|");
            }
            
            tableTitleFormat.add(tNum);
            tableTitleFormat.add(tName);
            tableTitleFormat.add(tCapacity);
            tableTitleFormat.add(tState);
            tableTitleFormat.add(tType);
            tableTitleFormat.add(tLink);
            tableTitleFormat.add(tRG);
            tableTitleFormat.add(tEncrypt);
            tableTitleFormat.add(tFunc);
            if (mode == 1)
            {
                tableTitleFormatCom.add("Virtual Capacity");
                tableTitleFormatCom.add("Copy Protection");
            }

            // 3b.Table Contents data setup
            ArrayList dataList = new ArrayList();
            List dataSizeFormat = new ArrayList();
            List dataDataFormat = new ArrayList();
            List dataListCom = new ArrayList();
            List dataSizeFormatCom = new ArrayList();
            List dataDataFormatCom = new ArrayList();
            dataSizeFormat.add("%+7s|");   // Num
            dataSizeFormat.add("%-13s|");  // Name
            dataSizeFormat.add("%+10d|");  // Total Size
            dataSizeFormat.add("%-10s|");  // Status
            dataSizeFormat.add("%-7s|");   // Type
            dataSizeFormat.add("%+8s|");   // Link
            dataSizeFormat.add("%-5s|");   // RG No
            dataSizeFormat.add("%-7s|");   // Encrypt
            dataSizeFormat.add("%+4s|");   // TPP No
            if (mode == 1)
            {
                dataSizeFormatCom.add("%+10s|");
                dataSizeFormatCom.add("%-10s|");
            }
            
            // The placeholder row has one entry per base column; with the format row, it forms the
            // two leading rows of dataList ahead of the volume rows.
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            
            // dataListCom mirrors dataList row for row, starting with its own format and
            // placeholder rows, so the append loop can pair entry i of each. In mode 0 those rows
            // and every volume's extra list are empty.
            dataListCom.add(dataSizeFormatCom);
            dataListCom.add(dataDataFormatCom);
            if (mode == 1)
            {   
                dataDataFormatCom.add("dummy");
                dataDataFormatCom.add("dummy");
            }
            
            dataList.add(dataSizeFormat);
            dataList.add(dataDataFormat);            

            // 4. OLU数 分ループ回す（LUテーブル作成）
            ArrayList luInfo = null;
            // Detailed information of each data
            List detailList = null;
            String   status = null;
            Integer  sNum   = null;
            int luType;

            // Both are created once and reused for every row: 400A answers the concatenation and
            // encryption support checks, and the alias table supplies each volume's name.
            OrcajCMD_400A cmd400A = new OrcajCMD_400A(this.address);
            OrcajAliasTable alias = new OrcajAliasTable(this.address, OrcajAliasTable.MODE_LOGICAL_VOLUME);

            // 4-3. Selection of OLU within the disclosure range
            for (int i = 0; i < luInfoList.size(); i++)
            {
                // Every record is listed, whatever its type or mapping.
                luInfo = (ArrayList) luInfoList.get(i);
                sNum   = (Integer) luInfo.get(0);
                
                int iStatus = ((Integer) luInfo.get(1)).intValue();
                luType = ((Integer) luInfo.get(2)).intValue();
                int iSluCount = ((Integer) luInfo.get(4)).intValue();
                
                detailList = new ArrayList();
                detailList.add(String.valueOf(sNum));
                detailList.add(alias.getAlias(sNum.intValue()));

                long lWork = 0L;
                // Total capacity sums the block counts of the SLUs and divides by 2 × 1024.
                // Example: SLUs of 2048000 and 1024000 blocks give 3072000 / 2048 = 1500.
                for (int j = 0; j < iSluCount; j++)
                {
                	lWork += ((Long) ((ArrayList) luInfo.get(5 + j)).get(4)).longValue();
                }
                detailList.add(Long.valueOf(lWork / 2 / 1024));
                // Only the low byte of the status is turned into text.
                status = OrcajStatusUtility.getOLUStatusString(iStatus & 0xff);
                detailList.add(status);
                detailList.add(OrcajDISKUtility.getLuTypeString(luType));

                // SLU Link
                int slucnt = ((Integer) luInfo.get(4)).intValue();
                // Shows the SLU count only when the device supports concatenation and there are at
                // least two SLUs; otherwise shows a dash, padded to the column width in text
                // output.
                if (cmd400A.isSupportSluConcate() && slucnt > 1)
                {
                    detailList.add(String.valueOf(slucnt));
                }
                else
                {
                    if (!ParameterParser.isFormatCSV())
                    {
                        detailList.add("-       ");
                    }
                    else
                    {
                        detailList.add("-");
                    }
                }

                // RG Numbers
                String slu_RG_temp = "";
                Set sluRgNo = null;
                Integer[] _Rgno = null;

                // A TreeSet drops duplicate group numbers and sorts them, and substring(1) cuts
                // the leading comma. Example: SLUs on groups 3, 1, 3 give "1,3"; with no SLUs the
                // column reads Unknown.
                sluRgNo = new TreeSet();
                final int sluIdx = 5;
                List slus = luInfo.subList(sluIdx, sluIdx + slucnt);

                for (int j = 0; j < slucnt; j++)
                {
                    sluRgNo.add(((ArrayList) slus.get(j)).get(3));
                }
                _Rgno = (Integer[]) sluRgNo.toArray(new Integer[0]);

                for (int k = 0; k < _Rgno.length; k++)
                {
                    slu_RG_temp = slu_RG_temp + "," + String.valueOf(_Rgno[k]);
                }

                if (_Rgno.length == 0)
                {
                    detailList.add("Unknown");
                }
                else
                {
                    detailList.add(slu_RG_temp.substring(1));
                }
                
                // Use DKC Encryption
                if (cmd400A.isSupportEncryptionSecond())
                {
                    // Read only when isSupportEncryptionSecond is true, otherwise the column is a
                    // dash. Value 0 gives a dash, and 1 gives Yes only when the flag is 0, a dash
                    // otherwise. Any other value gives Unknown.
                    int iEncrypt = ((Integer) luInfo.get(21)).intValue();
                    int iEncFlg  = ((Integer) luInfo.get(22)).intValue();
                    switch(iEncrypt)
                    {
                        case 0: //no Encryption
            		        detailList.add("-");
                            break;
                        case 1: //Encryption
                            if (iEncFlg == 0)
                            {
                            	detailList.add("Yes");
                            }
                            else
                            {
                            	detailList.add("-");
                            }
                            break;
                        default:
                        	detailList.add("Unknown");
                    }
                }else{
                	detailList.add("-");
                }

                // TPP No
                detailList.add("");
                
                // Created for every row, even outside mode 1, so dataListCom always holds one
                // entry per volume row.
                List detailListCom = new ArrayList();
                // Additional columns for mode 1
                if (mode == 1)
                {
                	// Type 4 is TYPE_SDV. Its virtual capacity sums, over its SLUs, the logical
                	// LBA returned by one 00F4 query per SLU, shown in the same units as Total
                	// Capacity. This costs one device query per SLU of every SDV volume.
                	if (4 == luType)
                	{
                        // Virtual Capacity will be output. 
                		long slu_Virtual_capa = 0L;

                        for (int j = 0; j < iSluCount; j++)
                        {
                        	ArrayList sluInfo = (ArrayList) luInfo.get(5 + j);
                        	
                            CMD_00F4Demander cmd00f4 = new OrcajCMD_00F4Demander();
                            cmd00f4.setSluNo(((Integer) sluInfo.get(0)).intValue());
                            slu_Virtual_capa += new OrcajCMD_00F4(this.address, cmd00f4).getIOPCVolumeInfo().getLogicalLBA();
                        }

                        detailListCom.add(String.valueOf(Long.valueOf(slu_Virtual_capa / 2 / 1024)));
                        
                    }
                	else
                	{
                        if (!ParameterParser.isFormatCSV())
                        {
                        	detailListCom.add("-         ");
                        }
                        else
                        {
                        	detailListCom.add("-");
                        }                    		
                	}
                    // The Copy Protection column always holds a dash.
                    detailListCom.add("-");
                }
  
                // 5. Output
                dataList.add(detailList);
                dataListCom.add(detailListCom);
            }

            // 6. Internal Ver to external Ver
            // 6-1a. Integer -> String
            // LU
            if (ParameterParser.isFormatCSV())
            {
                // Runs before the mode 1 columns are appended, so it only sees the nine base
                // columns; tFunc is passed as the TPP No column title.
                StxUtility.toCompatibleRowTable(tableSizeFormat, tableTitleFormat, dataList, 1003000, tFunc);
            }
            else
            {
                StxUtility.toCompatibleRowTable(tableSizeFormat, tableTitleFormat, dataList, 1003000, tFunc);
            }
            // Formats and titles for the extra columns follow the base ones; in mode 0 the added
            // lists are empty and nothing changes.
            tableSizeFormat.addAll(tableSizeFormatCom);
            tableTitleFormat.addAll(tableTitleFormatCom);
            // 6-1b. Append the additional columns
            for (int i = 0; i < dataList.size(); i++)
            {
                ((List) dataList.get(i)).addAll((List) dataListCom.get(i));
            }
            // 7. 出力情報設定する
            Table.showRet();
            Table.showTitle("Volume Set List");
            Table.showTableHeader(tableSizeFormat, tableTitleFormat);
            Table.showTable(dataList);
            Table.showRet();
        }
        catch (ETLException e)
        {
            throw e; 
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] {e, methodName});
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /**
     *
     * @see AbstractVolumeSet#showVolumeSetFree()
     */
    @SuppressWarnings("unchecked")
	protected void showVolumeSetFree() throws ETLException
    {
        String methodName = "showVolumeSetFree";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        try
        {
            // 1.オプション確認
            pp.checkOption(v_free_options);
            // Same parameter handling and mode as the full listing; only the row filter in the
            // loop below differs.
            pp.checkParam(v_free_keys);
            int mode = getModeForShowAndShowFree();

            // 2. we acquire LU informantion.
            OrcajCMD_402C luCmd = new OrcajCMD_402C(this.address);
            ArrayList luInfoList = luCmd.getLUinfoList();
            //getAffinityInfo
            ArrayList sluCuList = new ArrayList();
            // Volume numbers to exclude come from affinity groups whose entry 1 equals 0x80. Every
            // value in the group's int array at entry 5 is added once, except values equal to
            // 0xFFFF.
            OrcajCMD_4036 affinitygroup = new OrcajCMD_4036(this.address);
            int agCount = affinitygroup.getAffinityGroupList().size();
            ArrayList afforinfo = null;
            for (int i = 0 ; i < agCount; i++)
            {

            	afforinfo = affinitygroup.getAffinityGroup(i);
            	if (((Integer)afforinfo.get(1)).intValue() == 0x80)
            	{
            		int[] array = (int[])afforinfo.get(5);
            		for (int j = 0; j < array.length; j++)
            		{
                        Integer work = array[j];
            			// contains prevents duplicates. The values are boxed Integers, so the
            			// later sluCuList.contains(sNum) matches by value.
            			if (array[j] != 0xFFFF && !sluCuList.contains(work))
            			{
            				sluCuList.add(work);
            			}
            		}
            	}
            }
            
            // 3. Table format setup
            ArrayList tableSizeFormat = new ArrayList(); // Table List Size
            ArrayList tableTitleFormat = new ArrayList(); // Table List Title
            String tNum = "No";
            String tName = "Name";
            String tCapacity;
            String tState = "Status";
            String tType = "Type";
            String tLink = "Concatenation";
            String tRG = "RG No";
            String tEncrypt = "Encrypt";
            String tFunc = "TPP No";
            if (ParameterParser.isFormatCSV())
            {
                tCapacity = "Total Capacity";
                tLink = "Concatenation";
            }
            else
            {
                tCapacity = "Total     Capacity";
                tLink = "Concate-nation";
            }

            // 3a.Table header setup
            List tableSizeFormatCom = new ArrayList();
            List tableTitleFormatCom = new ArrayList();
            // Columns, titles and data formats match showVolumeSet exactly, so both lists print
            // the same layout.
            tableSizeFormat.add("%-7s|");
            tableSizeFormat.add("%-13s|");
            tableSizeFormat.add("%-10s|");
            tableSizeFormat.add("%-10s|");
            tableSizeFormat.add("%-7s|");
            tableSizeFormat.add("%-8s|");
            tableSizeFormat.add("%-5s|");
            tableSizeFormat.add("%-7s|");
            tableSizeFormat.add("%-4s|");
            if (mode == 1)
            {
                tableSizeFormatCom.add("%-10s|");
                tableSizeFormatCom.add("%-10s|");
            }

            tableTitleFormat.add(tNum);
            tableTitleFormat.add(tName);
            tableTitleFormat.add(tCapacity);
            tableTitleFormat.add(tState);
            tableTitleFormat.add(tType);
            tableTitleFormat.add(tLink);
            tableTitleFormat.add(tRG);
            tableTitleFormat.add(tEncrypt);
            tableTitleFormat.add(tFunc);
            if (mode == 1)
            {
                tableTitleFormatCom.add("Virtual Capacity");
                tableTitleFormatCom.add("Copy Protection");
            }

            // 3b.Table Contents data setup
            ArrayList dataList = new ArrayList();
            List dataSizeFormat = new ArrayList();
            List dataDataFormat = new ArrayList();
            List dataListCom = new ArrayList();
            List dataSizeFormatCom = new ArrayList();
            List dataDataFormatCom = new ArrayList();
            dataSizeFormat.add("%+7s|");// Num
            dataSizeFormat.add("%-13s|");// Name
            dataSizeFormat.add("%+10d|");// Total Size
            dataSizeFormat.add("%-10s|");// Status
            dataSizeFormat.add("%-7s|");// Type
            dataSizeFormat.add("%+8s|");// Link
            dataSizeFormat.add("%-5s|");// RG No
            dataSizeFormat.add("%-7s|");// Encrypt
            dataSizeFormat.add("%+4s|");// TPP No
            if (mode == 1)
            {
                dataSizeFormatCom.add("%+10s|");
                dataSizeFormatCom.add("%-10s|");
            }

            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");
            dataDataFormat.add("dummy");

            dataListCom.add(dataSizeFormatCom);
            dataListCom.add(dataDataFormatCom);
            if (mode == 1)
            {
                dataDataFormatCom.add("dummy");
                dataDataFormatCom.add("dummy");
            }
            
            dataList.add(dataSizeFormat);
            dataList.add(dataDataFormat);
            
            // 4. OLU ループ回す（LUテーブル表示用）
            ArrayList luInfo    = null;
            Integer   sNum      = null;       // Num (OLU No.)
            String    status    = null;       // Status
            // Detailed information of each data
            List  detailList = null;
            int iStatus;
            int luType;
            int iSluCount;
            long lWork;

            String   slu_RG_temp ="";
            Set sluRgNo = null;
            Integer[] _Rgno = null;
            int slucnt;
            int iEncrypt;
            int iEncFlg;
            OrcajCMD_400A cmd400A = new OrcajCMD_400A(this.address);
            OrcajAliasTable alias = new OrcajAliasTable(this.address, OrcajAliasTable.MODE_LOGICAL_VOLUME);

            // 4's. データ表示
            for (int i = 0; i < luInfoList.size(); i++)
            {
                // 4-1. 1データ取出
                luInfo  = (ArrayList) luInfoList.get(i);
                sNum    = (Integer) luInfo.get(0);
                iStatus = ((Integer) luInfo.get(1)).intValue();
                luType  = ((Integer) luInfo.get(2)).intValue();
                iSluCount = ((Integer) luInfo.get(4)).intValue();
                // Only OLU and SDV volumes which are not mapped are shown
                if (sluCuList.contains(sNum) || (luType != TYPE_OLU && luType != TYPE_SDV))
                {
                    // Excluded numbers, and any type other than OLU or SDV, are skipped before a
                    // row is built. Skipped volumes add nothing to dataList or dataListCom, so the
                    // two stay aligned.
                    continue;
                }
                // 4-2. Detailed information for each data is entered.
                detailList = new ArrayList();
                detailList.add(String.valueOf(sNum));
                detailList.add(alias.getAlias(sNum.intValue()));
                lWork = 0L;

                // The capacity, status, type, concatenation, group and encryption columns are
                // computed exactly as in showVolumeSet.
                for (int j = 0; j < iSluCount; j++)
                {
                    lWork += ((Long) ((ArrayList) luInfo.get(5 + j)).get(4)).longValue();
                }

                detailList.add(Long.valueOf(lWork / 2 / 1024));
                status = OrcajStatusUtility.getOLUStatusString(iStatus & 0xff);
                detailList.add(status);
                detailList.add(OrcajDISKUtility.getLuTypeString(luType));

                // SLU Link
                slucnt = ((Integer) luInfo.get(4)).intValue();
                if (cmd400A.isSupportSluConcate() && slucnt > 1)
                {
                    detailList.add(String.valueOf(slucnt));
                }
                else
                {
                    if (!ParameterParser.isFormatCSV())
                    {
                        detailList.add("-       ");
                    }
                    else
                    {
                        detailList.add("-");
                    }
                }

                // RG Numbers
                slu_RG_temp = "";
                // Reset per row, because these variables are declared outside the loop; no group
                // numbers carry over from the previous volume.
                sluRgNo = new TreeSet();
                final int sluIdx = 5;
                List slus = luInfo.subList(sluIdx, sluIdx + slucnt);

                for (int j = 0; j < slucnt; j++)
                {
                    sluRgNo.add(((ArrayList) slus.get(j)).get(3));
                }
                _Rgno = (Integer[]) sluRgNo.toArray(new Integer[0]);

                for (int k = 0; k < _Rgno.length; k++)
                {
                    slu_RG_temp = slu_RG_temp + "," + String.valueOf(_Rgno[k]);
                }

                if (_Rgno.length == 0)
                {
                    detailList.add("Unknown");
                }
                else
                {
                    detailList.add(slu_RG_temp.substring(1));
                }
                
                if (cmd400A.isSupportEncryptionSecond())
                {
                    iEncrypt = ((Integer) luInfo.get(21)).intValue();
                    iEncFlg  = ((Integer) luInfo.get(22)).intValue();
                    switch(iEncrypt)
                    {
                        case 0: //no Encryption
            		        detailList.add("-");
                            break;
                        case 1: //Encryption
                            if (iEncFlg == 0)
                            {
                            	detailList.add("Yes");
                            }
                            else
                            {
                            	detailList.add("-");
                            }
                            break;
                        default:
                        	detailList.add("Unknown");
                    }
                }else{
                	detailList.add("-");
                }
                
                // TPP No
                detailList.add("");
                
                List detailListCom = new ArrayList();
                // Additional columns for mode 1
                if (mode == 1)
                {
                	// The SDV virtual capacity branch matches showVolumeSet, with one 00F4 query
                	// per SLU.
                	if (4 == luType)
                	{
                        // Virtual Capacity will be output. 
                		long slu_Virtual_capa = 0L;

                        for (int j = 0; j < iSluCount; j++)
                        {
                        	ArrayList sluInfo = (ArrayList) luInfo.get(5 + j);
                        	
                            CMD_00F4Demander cmd00f4 = new OrcajCMD_00F4Demander();
                            cmd00f4.setSluNo(((Integer) sluInfo.get(0)).intValue());
                            slu_Virtual_capa += new OrcajCMD_00F4(this.address, cmd00f4).getIOPCVolumeInfo().getLogicalLBA();
                        }

                        detailListCom.add(String.valueOf(Long.valueOf(slu_Virtual_capa / 2 / 1024)));
                        
                    }
                	else
                	{
                        if (!ParameterParser.isFormatCSV())
                        {
                        	detailListCom.add("-         ");
                        }
                        else
                        {
                        	detailListCom.add("-");
                        }                    		
                	}
                    detailListCom.add("-");
                }

                // 4-3. Output
                dataList.add(detailList);
                dataListCom.add(detailListCom);
            }

            // 5. Internal Ver to external Ver
            // 5-1a. Integer -> String
            // LU
            if (ParameterParser.isFormatCSV())
            {
                StxUtility.toCompatibleRowTable(tableSizeFormat, tableTitleFormat, dataList,
                    1003000, tFunc);
            }
            else
            {
                StxUtility.toCompatibleRowTable(tableSizeFormat, tableTitleFormat, dataList,
                    1003000, tFunc);
            }

            tableSizeFormat.addAll(tableSizeFormatCom);
            tableTitleFormat.addAll(tableTitleFormatCom);
            // 5.1b. Append the additional columns
            for (int i = 0; i < dataList.size(); i++)
            {
                ((List) dataList.get(i)).addAll((List) dataListCom.get(i));
            }

            // 6. 出力情報設定
            Table.showRet();
            Table.showTitle("Free Volume Set List");
            Table.showTableHeader(tableSizeFormat, tableTitleFormat);
            Table.showTable(dataList);
            Table.showRet();
        }
        catch (ETLException e)
        {
            throw e; 
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] {e, methodName});
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /**
     * Validity of SIZE is checked.
     * <p>
     * Validity of SIZE is checked.<br>
     * If it is judged that it is proper by check of the maximum and the minimum value, it returns 'true'.<br>
     * </p>
     * 
     * @param iSize int - Size
     * 
     * @return false if the size is out of range, otherwise true.
     * @throws ETLException
     */
    private boolean isSizeValidity(int iSize) throws ETLException
    {
    	String methodName = "isSizeValidity";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {Integer.valueOf(iSize)}, TraceTool.TRACE_LEVEL_FUNCTION);
    	// A new 400A query is issued on every call, so createVolumeSet sends one per size value;
    	// getMaxSizeLun computes the same limit but caches the command object.
    	OrcajCMD_400A cmd400A = new OrcajCMD_400A(this.address);
        int maxSize = SIZE_2TB;
    	if (cmd400A.isSupportOluOver2Tb())
    	{
    		maxSize = SIZE_8TB;
    	}
        // Both bounds are inclusive: SIZE_MIN itself and maxSize itself are accepted.
        if (SIZE_MIN > iSize || maxSize < iSize)
        {
        	TraceTool.addMethodExitLog(this, methodName, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION);
            return false;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[] {Boolean.TRUE}, TraceTool.TRACE_LEVEL_FUNCTION);
        return true;
    }

    
    /**
     *
     * @see AbstractVolumeSet#formatVolume()
     */
    @SuppressWarnings("unchecked")
	protected void formatVolume() throws ETLException
    {
        String methodName = "formatVolume";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        // Errors are collected by category across all volumes. Only the first entry of the first
        // non-empty category is reported, in the order status, type, encryption conversion, then
        // the group 0x200 bit.
        ArrayList error1 = new ArrayList();
        ArrayList error2 = new ArrayList();
        ArrayList error3 = new ArrayList();
        ArrayList error4 = new ArrayList();
        int[] volumes;
        // -1 means no lock is held; the success path resets it after unlocking so the finally
        // block does not unlock twice.
        int iLockRet = -1;
        
        try
        {
            // 1.オプション確認
            pp.checkOption(s_format_options);

            // 2.パラメータ確認
            if (!pp.existName(PRM_VOLUME))
            {
                throw new ETLException(1026, new Object[] {pp.getOriginalParameter(PRM_VOLUME)});
            }
            pp.checkParam(s_format_keys);
            volumes = pp.getValues(PRM_VOLUME);

            // 3. LU Lock (exclusive control) 
            iLockRet = OrcajLock.commandLock(this.address);
            // 3a.402CCommand activates.
            OrcajCMD_402C cmd = new OrcajCMD_402C(this.address);
            ArrayList luInfoList = cmd.getLUinfoList();

            // 3b. Check volume number for 402C.
            int i   = 0;
            int j   = 0;
            int k   = 0;
            ArrayList luInfo = null;
            ArrayList setLuinfo = new ArrayList();
            boolean bCheck = false;
            // setLuinfo gets exactly one record per requested number, in request order, or the
            // loop throws 4042. That is why volumes[al] below names the volume of setLuinfo row
            // al.
            for (i = 0; i < volumes.length; i++)
            {
                bCheck = false;
                for (j = 0; j < cmd.getLUCount(); j++)
                {
                    luInfo = (ArrayList) luInfoList.get(j);
                    if (volumes[i] == ((Integer) luInfo.get(0)).intValue())
                    {
                        setLuinfo.add(luInfo);
                        bCheck = true;
                        break;
                    }
                }

                if (!bCheck)
                {
                    // A specified volume number does not exist.
                    throw new ETLException(4042, new Object[] {volumes[i]});
                }
            }

            // CMD_402E(Get RAID Group Management Information)
            OrcajCMD_402E cmd402e = new OrcajCMD_402E(this.address);
            // The 402E rows are used twice: for the group 0x200 status check and by getSluList to
            // order SLUs by start RLBA.
            ArrayList array = cmd402e.getRLUAreaInfoList();

            // 9c. For Encrypted Boundary
            OrcajCMD_400A cmd400A = new OrcajCMD_400A(this.address);
            ArrayList sluEncInfoList = null;
            // The 413A SLU list is fetched only when isSupportEncryptionSecond is true, and the
            // same condition guards its only use below, so it is never read while null.
            if (cmd400A.isSupportEncryptionSecond())
            {
                sluEncInfoList = new OrcajCMD_413A(this.address).getSluInfoList();
            }

            int al = 0;
            for (al = 0; al < setLuinfo.size(); al++)
            {
                luInfo = (ArrayList) setLuinfo.get(al);
                // 7a. Format can perform only a volume, which its status is normal status or shredding status.
                if (!isValidFormatStatus(luInfo))
                {
                    // If status excludes normal and shredding status, it generates an error.
                    String str = getLuStatus(luInfo);
                    // Records the volume number with its status text as the two arguments of error
                    // 4091.
                    error1.add(new Object[] {Integer.valueOf(volumes[al]), str});
                }

                // 7b. Format can perform only OLU, SDV or SDPV.
                if (!isValidFormatType(luInfo))
                {
                    error2.add(Integer.valueOf(volumes[al]));
                }

                // 7c. Format can perform only a volume,which is not under acting SE or CE.
                Set set = new HashSet();
                // Collects the RAID groups this volume's SLUs sit on. Where supported, it also
                // marks the volume when an SLU has a conversion running; a volume is added once
                // per such SLU, but only the first entry is reported.
                int sluCnt = ((Integer) luInfo.get(4)).intValue();
                for (k = 0; k < sluCnt; k++)
                {
                    ArrayList sluInfo = (ArrayList) luInfo.get(5 + k);
                    Integer sluNo = (Integer) sluInfo.get(0);
                    set.add(sluInfo.get(3)); // RAID Group number

                    if (cmd400A.isSupportEncryptionSecond())
                    {
                        if (isConvertEncryptionOperateSLU(sluEncInfoList, sluNo))
                        {
                            // If CE or SE is under acting, it creates an error.
                            error3.add(Integer.valueOf(volumes[al]));
                        }
                    }
                }

                // Whether it is LDE range of RG should be checked.
                for (k = 0; k < array.size(); k++)
                {
                    // A volume is marked when any of its groups has bit 0x200 set in its full 402E
                    // status, the same bit getLDEBitOfLuStatus returns.
                    ArrayList cmd_402eInfo = (ArrayList) array.get(k);
                    if (!set.contains((Integer) cmd_402eInfo.get(0)))
                    {
                        continue;
                    }
                    int iStatus = ((Integer) cmd_402eInfo.get(1)).intValue();
                    if ((iStatus & 0x200) == 0x200)
                    {
                        error4.add(Integer.valueOf(volumes[al]));
                    }
                }
            }

            // If there exists an error, the first one is reported.
            if (error1.size() > 0)
            {
                // Checks run in fixed priority. For example, a volume failing both the status and
                // the type check is reported with 4091, not 4043.
                Object[] objFormat = (Object[]) error1.get(0);
                throw new ETLException(4091, objFormat);
            }

            if (error2.size() > 0)
            {
                throw new ETLException(4043,
                    new Object[] {(Integer) error2.get(0)});
            }

            if (error3.size() > 0)
            {
                // Format cannot perform in case where CE or SE is under acting.
                throw new ETLException(4122,
                    new Object[] {(Integer) error3.get(0)});
            }

            if (error4.size() > 0)
            {
                // The RAID Group which makes up the Volume Set is under LDE.
                throw new ETLException(4095, new Object[] {(Integer) error4.get(0)});
            }
            
            // 7d. Volume under data migration session cannot perform format.
            OrcajDISKUtility.checkDataMigrationSession(this.address, volumes);
            
            // 7e. The Volume under OPC session cannot perform format.
            OrcajDISKUtility.checkOPCSession(this.address, volumes);
            
            // 7f. EC session
            OrcajDISKUtility.checkECSession(this.address, volumes);
            
            // 7g. Rearrangment of volume & SLU
            int[] sluNos = getSluList(array, setLuinfo);
            
            // 7h CMD_000C(CE parts batch online check)
            OrcajCMD_000C.checkConfigurationChange(this.address);
            
            // 7i. CMD_809D(Format)
            new OrcajCMD_809D(this.address, sluNos);
            
            //4-6. CMD_409E(Get Format Info)
            OrcajCMD_409E.checkFormatStarted(this.address);
            
        	// 7j. LU Lock 解除
            OrcajLock.commandUnLock(this.address, iLockRet);
            // Before this reset, the session checks, the SLU ordering, the configuration check,
            // the 809D format and the format-start check all ran under the lock. The format
            // request carries SLUs ordered by start RLBA.
            iLockRet = -1;
        }
        catch (ETLException e)
        {
            throw e; 
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] {e, methodName});
        }
        finally
        {
            // 8. If LU lock (exclusive control) is done but Format ends in abnormal state, it unlocks it at 'finally'.
            if (iLockRet != -1)
            {
                OrcajLock.commandUnLock(this.address, iLockRet);
            }
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

    }
    
    /**
     *
     * @see AbstractVolumeSet#setTpAlarm()
     */
    protected void setTpAlarm() throws ETLException
    {
        // Both thin provisioning actions are refused with 4114, naming the function and action
        // from the parsed parameters.
        throw new ETLException(4114, new Object[] {pp.getETLParameter().getFunctionAndAction()});
    }
    
    /**
     *
     * @see AbstractVolumeSet#expandTpVolume()
     */
    protected void expandTpVolume() throws ETLException
    {
        throw new ETLException(4114, new Object[] {pp.getETLParameter().getFunctionAndAction()});
    }

    /**
     * Whether the status of the volume allows format (normal or 0x08).
     */
    private boolean isValidFormatStatus(ArrayList luInfo)
    {
        String methodName = "isValidFormatStatus";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {luInfo}, TraceTool.TRACE_LEVEL_FUNCTION);
        // Only the low byte of entry 1 is tested: 0x00 and 0x08 pass, any other value fails.
        int status = ((Integer) luInfo.get(1)).intValue() & 0xff;
        if (status != 0x00 && status != 0x08)
        {
            TraceTool.addMethodExitLog(this, methodName, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION);
            return false;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[] {Boolean.TRUE}, TraceTool.TRACE_LEVEL_FUNCTION);
        return true;
    }

    /**
     * Whether the type of the volume allows format (OLU, SDV or SDPV).
     */
    private boolean isValidFormatType(ArrayList luInfo)
    {
        String methodName = "isValidFormatType";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {luInfo}, TraceTool.TRACE_LEVEL_FUNCTION);
        int luType = ((Integer) luInfo.get(2)).intValue();
        if (luType != TYPE_OLU && luType != TYPE_SDV && luType != TYPE_SDPV)
        {
            TraceTool.addMethodExitLog(this, methodName, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION);
            return false;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[] {Boolean.TRUE}, TraceTool.TRACE_LEVEL_FUNCTION);
        return true;
    }

    /**
     * Whether an encryption conversion is running on the SLU.
     */
    @SuppressWarnings("unchecked")
    protected boolean isConvertEncryptionOperateSLU(ArrayList sluInfoList, Integer sluNo)
    {
        String methodName = "isConvertEncryptionOperateSLU";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {sluInfoList, sluNo}, TraceTool.TRACE_LEVEL_FUNCTION);
        // Stops at the first entry whose entry 0 equals sluNo and returns true when its entry 2 is
        // non-zero, false otherwise. It also returns false when no entry matches.
        for (ArrayList sluInfo : (ArrayList<ArrayList>) sluInfoList)
        {
            if (!sluNo.equals(sluInfo.get(0)))
            {
                continue;
            }
            if (((Integer) sluInfo.get(2)).intValue() != 0)
            {
                TraceTool.addMethodExitLog(this, methodName, new Object[] {Boolean.TRUE}, TraceTool.TRACE_LEVEL_FUNCTION);
                return true;
            }
            break;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION);
        return false;
    }

    /**
     * Returns the SLU numbers of the volumes sorted by their start RLBA.
     */
    @SuppressWarnings("unchecked")
    private int[] getSluList(ArrayList rgInfoList, ArrayList luInfoList)
    {
        String methodName = "getSluList";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {rgInfoList, luInfoList}, TraceTool.TRACE_LEVEL_FUNCTION);
        // First gathers every SLU number of the selected volumes, volume by volume in record
        // order.
        ArrayList sluNos = new ArrayList();
        for (int i = 0; i < luInfoList.size(); i++)
        {
            ArrayList luInfo = (ArrayList) luInfoList.get(i);
            int sluCnt = ((Integer) luInfo.get(4)).intValue();
            for (int j = 0; j < sluCnt; j++)
            {
                sluNos.add((Integer) ((ArrayList) luInfo.get(5 + j)).get(0));
            }
        }

        // Start RLBA of each SLU
        HashMap startLbaMap = new HashMap();
        // Maps each of those SLU numbers to its start RLBA from the 402E details. Every SLU must
        // appear there: a missing one unboxes null in the sort, and the NullPointerException
        // becomes a 9002 error in formatVolume.
        for (int i = 0; i < rgInfoList.size(); i++)
        {
            ArrayList rgInfo = (ArrayList) rgInfoList.get(i);
            int luCnt = ((Integer) rgInfo.get(9)).intValue();
            ArrayList luDetail = (ArrayList) rgInfo.get(10);
            for (int j = 0; j < luCnt; j++)
            {
                ArrayList sluInfo = (ArrayList) luDetail.get(j);
                Integer sluNo = (Integer) sluInfo.get(0);
                if (sluNos.contains(sluNo))
                {
                    startLbaMap.put(sluNo, (Long) sluInfo.get(9));
                }
            }
        }

        // Sort the SLU numbers by start RLBA
        for (int i = 0; i < sluNos.size() - 1; i++)
        {
            // Selection-style sort by ascending start RLBA: position i swaps with any later SLU
            // that starts lower, tracking the new minimum. Example: starts 30, 10, 20 become 10,
            // 30, 20 after i = 0 and 10, 20, 30 after i = 1.
            Integer sluNo = (Integer) sluNos.get(i);
            long startLba = ((Long) startLbaMap.get(sluNo)).longValue();
            for (int j = i + 1; j < sluNos.size(); j++)
            {
                Integer otherSluNo = (Integer) sluNos.get(j);
                long otherStartLba = ((Long) startLbaMap.get(otherSluNo)).longValue();
                if (otherStartLba < startLba)
                {
                    sluNos.set(i, otherSluNo);
                    sluNos.set(j, sluNo);
                    sluNo = otherSluNo;
                    startLba = otherStartLba;
                }
            }
        }

        int[] result = new int[sluNos.size()];
        for (int i = 0; i < sluNos.size(); i++)
        {
            result[i] = ((Integer) sluNos.get(i)).intValue();
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[] {result}, TraceTool.TRACE_LEVEL_FUNCTION);
        return result;
    }

    /**
     * Returns text for the low byte of entry 1 of a volume record, the same conversion the
     * listings use for their Status column.
     */
    protected String getLuStatus(ArrayList luInfo) throws Exception
    {
        String methodName = "getLuStatus";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {luInfo}, TraceTool.TRACE_LEVEL_FUNCTION);
        String status = OrcajStatusUtility.getOLUStatusString(((Integer) luInfo.get(1)).intValue() & 0xff);
        TraceTool.addMethodExitLog(this, methodName, new Object[] {status}, TraceTool.TRACE_LEVEL_FUNCTION);
        return status;
    }

    /**
     * Binds the shared lock helper to this device's address; the returned number must be passed
     * back to commandUnLock.
     */
    protected int commandLock() throws ETLException
    {
        return OrcajLock.commandLock(this.address);
    }

    protected void commandUnLock(int lockNumber) throws ETLException
    {
        OrcajLock.commandUnLock(this.address, lockNumber);
    }

    protected void checkConfigurationChange() throws ETLException
    {
        OrcajCMD_000C.checkConfigurationChange(this.address);
    }

    /**
     * Returns whatever OrcajCMD_004F.checkProgress returns for the given command code, such as the
     * 0x8032 and 0x8033 codes used above.
     */
    protected int checkProgress(int command) throws ETLException
    {
        return OrcajCMD_004F.checkProgress(this.address, command);
    }

    protected int checkProgress(int command, int[] sluNos) throws ETLException
    {
        return OrcajCMD_004F.checkProgress(this.address, command);
    }

    /**
     * Creating OrcajCMD_00AE sends the configuration update, the same way createVolumeSet and
     * delVolumeSet issue it; no object is kept.
     */
    protected void updateConfiguration() throws ETLException
    {
        new OrcajCMD_00AE(this.address);
    }

    protected void checkFormatStarted() throws ETLException
    {
        OrcajCMD_409E.checkFormatStarted(this.address);
    }

    protected CMCommand executeCMD009C(CMD_009CDemander demander) throws ETLException
    {
        // Each executeCMD method sends its command by constructing the Orcaj command object for
        // this address and returns that object as a CMCommand.
        return new OrcajCMD_009C(this.address, demander);
    }

    protected CMCommand executeCMD8032(ArrayList sluData) throws ETLException
    {
        return new OrcajCMD_8032(this.address, sluData);
    }

    protected CMCommand executeCMD809D(int[] sluNos) throws ETLException
    {
        return new OrcajCMD_809D(this.address, sluNos);
    }

    protected CMD_009CDemander get009CDemander() throws ETLException
    {
        return new OrcajCMD_009CDemander();
    }

    protected CMD_402DResponseInterface getCmdObj402D() throws ETLException
    {
        // Built on first call and reused; releaseCmd402DObj clears it so the next call queries the
        // device again.
        if (cmd402D == null)
        {
            cmd402D = new OrcajCMD_402D(this.address);
        }
        return cmd402D;
    }

    protected CMD_402EResponseInterface getCmdObj402E() throws ETLException
    {
        if (cmd402E == null)
        {
            cmd402E = new OrcajCMD_402E(this.address);
        }
        return cmd402E;
    }

    protected CMD_409BResponseInterface getCmdObj409B() throws ETLException
    {
        // This class has no release method for this object, so the first 409B response object is
        // reused for the life of this instance.
        if (cmd409B == null)
        {
            cmd409B = new OrcajCMD_409B(this.address);
        }
        return cmd409B;
    }

    protected ArrayList getEncryptionSLUInfomation() throws ETLException
    {
        // Caches the 413A command object but calls getSluInfoList on it for every request.
        if (cmd413A == null)
        {
            cmd413A = new OrcajCMD_413A(this.address);
        }
        return cmd413A.getSluInfoList();
    }

    /**
     * Status bit masks for this device: 0x100 here for format and 0x200 below. The 0x200 value
     * matches the bit tested in createVolumeSet and formatVolume.
     */
    protected int getFormatBitOfLuStatus()
    {
        return 0x100;
    }

    protected int getLDEBitOfLuStatus()
    {
        return 0x200;
    }

    protected int getMaxSizeLun() throws ETLException
    {
        // Same limit rule as isSizeValidity, but the 400A object is cached in the field and shared
        // with isSupportEncryptionSecond.
        int maxSize = SIZE_2TB;
        if (cmd400A == null)
        {
            cmd400A = new OrcajCMD_400A(this.address);
        }
        if (cmd400A.isSupportOluOver2Tb())
        {
            maxSize = SIZE_8TB;
        }
        return maxSize;
    }

    protected Set getMigratableVolumeStatuses()
    {
        // The migration check sets hold boxed Integer values: status 0 here, and type 1, the
        // TYPE_OLU code, in the next method.
        Set set = new HashSet();
        set.add(0);
        return set;
    }

    protected Set getMigratableVolumeTypes()
    {
        Set set = new HashSet();
        set.add(1);
        return set;
    }

    protected void checkCopyOperate(int volumeNo) throws Exception
    {
        // Runs the OPC check before the EC check; the first failing check's exception propagates.
        OrcajDISKUtility.checkOPCSession(this.address, new int[] {volumeNo});
        OrcajDISKUtility.checkECSession(this.address, new int[] {volumeNo});
    }

    protected void checkCopyOperate(int[] volumeNos) throws Exception
    {
        OrcajDISKUtility.checkOPCSession(this.address, volumeNos);
        OrcajDISKUtility.checkECSession(this.address, volumeNos);
    }

    protected void checkMigraionOperate(int volumeNo) throws Exception
    {
        OrcajDISKUtility.checkDataMigrationSession(this.address, new int[] {volumeNo});
    }

    protected void checkMigraionOperate(int[] volumeNos) throws Exception
    {
        OrcajDISKUtility.checkDataMigrationSession(this.address, volumeNos);
    }

    protected boolean isSupportEncryptionSecond() throws ETLException
    {
        if (cmd400A == null)
        {
            cmd400A = new OrcajCMD_400A(this.address);
        }
        return cmd400A.isSupportEncryptionSecond();
    }

    protected boolean isTmpRaidGroup(int rgNo)
    {
        // True for group numbers at or above the device's RLU count, the same bound that
        // createVolumeSet rejects with 4028.
        boolean isTmp = false;
        if (rgNo >= OrcajDeviceConfig.getMaxCountRlu())
        {
            isTmp = true;
        }
        return isTmp;
    }

    protected CMD_402CResponseInterface getCmdObj402C() throws ETLException
    {
        if (cmd402C == null)
        {
            cmd402C = new OrcajCMD_402C(this.address);
        }
        return cmd402C;
    }

    protected int getSluMaxCount()
    {
        // Returns the device's OLU maximum from OrcajDeviceConfig.
        return OrcajDeviceConfig.getMaxCountOlu();
    }

    protected int getMaxCountOluInRlu()
    {
        return OrcajDeviceConfig.getMaxCountOluInRlu();
    }

    protected Set getValidRaidGroupStatusesOfMigration()
    {
        // Accepted group statuses 0, 6 and 66 are the same values as the 0x00, 0x06 and 0x42
        // accepted when creating.
        Set set = new HashSet();
        set.add(0);
        set.add(6);
        set.add(66);
        return set;
    }

    protected String getRluStatusString(int status) throws Exception
    {
        return OrcajStatusUtility.getRLUStatusString(status);
    }

    protected int getMaxCountMigrationSession()
    {
        return OrcajDeviceConfig.getMaxCountMigrationSession();
    }

    protected long getMaxSizeMigrationSession()
    {
        return OrcajDeviceConfig.getMaxSizeMigrationSession();
    }

    protected int getScsiCodeMask()
    {
        // 0xff keeps the low byte; the disk type mask below, 0x1f, keeps the low five bits.
        return 0xff;
    }

    protected int getDiskTypeMask()
    {
        return 0x1f;
    }

    protected Set getUnsupportDiskTypeOfMigration()
    {
        Set set = new HashSet();
        set.add(1);
        set.add(2);
        return set;
    }

    protected Set getValidRaidGroupUsageOfMigration()
    {
        // Usage values 1, 4 and 7 are numerically the TYPE_OLU, TYPE_SDV and TYPE_SDPV codes.
        Set set = new HashSet();
        set.add(1);
        set.add(4);
        set.add(7);
        return set;
    }

    protected void releaseCmd402CObj()
    {
        // Dropping the cached object makes the next getCmdObj402C call query the device again.
        cmd402C = null;
    }

    protected void releaseCmd402DObj()
    {
        cmd402D = null;
    }

    protected void releaseCmd402EObj()
    {
        cmd402E = null;
    }

    protected CMCommand executeCMD81B7(CMD_81B7Demander demander) throws ETLException
    {
        return null;
    }

    protected CMCommand executeCMD81BB(CMD_81BBDemander demander) throws ETLException
    {
        return null;
    }

    protected CMD_81B7Demander get81B7Demander(int volumeNo) throws ETLException
    {
        return null;
    }

    protected CMD_81BBDemander get81BBDemander(int volumeNo) throws ETLException
    {
        return null;
    }

    protected int getDevelopmentPoolVolumeMaximumSize() throws ETLException
    {
        return 0;
    }

    protected int getDevelopmentPoolVolumeMinimumSize() throws ETLException
    {
        return 0;
    }

    protected int getPvThresholdMaximumRatio() throws ETLException
    {
        return 0;
    }

    protected int getPvThresholdMinimumRatio() throws ETLException
    {
        return 0;
    }

    protected CMD_01C1.ThinProvisioningMode getThinProvisioningModeData() throws ETLException
    {
        return null;
    }

    protected CMD_41BE.TpLuAlarmInfo getTpLuAlarmInfo() throws ETLException
    {
        return null;
    }

    protected CMD_41B1.TpPoolList getTpPoolList() throws ETLException
    {
        return null;
    }

    protected boolean isSupportThinProvisioning() throws ETLException
    {
        // Reports thin provisioning as unsupported, in line with setTpAlarm and expandTpVolume
        // refusing with 4114.
        return false;
    }

    protected String getPoolStatusString(int status) throws ETLException
    {
        return null;
    }

    protected CMD_0010.DeviceStatus getDeviceStatus() throws ETLException
    {
        return null;
    }

    protected CMD_0060 getCMD_0060(InetAddress address) throws ETLException
    {
        // Builds a 0060 command for the address passed in, which need not be this object's own
        // address.
        return new OrcajCMD_0060(address);
    }

    protected CMD_0131.EncryptionLicense getEncryptionLicense() throws ETLException
    {
        if (cmd0131 == null)
        {
            // Cached on first call; each call still reads getEncryptionLicenseData from the cached
            // object.
            cmd0131 = new OrcajCMD_0131(this.address);
        }
        return cmd0131.getEncryptionLicenseData();
    }

    protected boolean isDisableEncryption() throws ETLException
    {
        return false;
    }
}
