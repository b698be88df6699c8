package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.common.SelectDevice;
import com.belnonex.storagesystem.io.IntegerFunctionParameter;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.StringFunctionParameter;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.OrcajAliasTable;
import com.belnonex.storagesystem.util.OrcajCMDUtility;
import com.belnonex.storagesystem.util.OrcajHostResponseTable;
import com.belnonex.storagesystem.util.StxUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Obtain LUN Mapping information, set it, delete the record.
 *
 */
public class OrcajLunMapping extends AbstractLunMapping {
        /**
         * コンストラクタ。必要なパラメタをセットする。
         *
         * @param pp    パラメータ情報
         * @throws ETLException
         */
        public OrcajLunMapping(ParameterParser pp) throws ETLException {
                // Only passes the parameters to the superclass; the fields below are filled per
                // call by the mapping methods.
                super(pp);
        }

        /**
         * Port number
         */
        private String port = null;
        /**
         * Affinity group number
         */
        private int affinity_no;
        /**
         * Affinity group name
         */
        private String affinity_name = null;
        /**
         * Lun
         */
        private int[] lun = null;
        /**
         * Volume
         */
        private int[] lunV = null;

        /**
         * Volume type OLU
         */
        private static final int TYPE_OLU            = 1;
        /**
         * Volume type SDV
         */
        private static final int TYPE_SDV            = 4;

        /**
         * Max length of Affinity Group Name
         */
        private static final int MAX_NAME_LEN       = 8;

        /**
         * Table of Affinity Group LUN Mapping
         */
        private OrcajCMD_4036 cmd4036;


        /**
         * This method gets the max length of Affinity Group Name for the machine
         *
         * @return The max length of Affinity Group Name
         */
        protected int getMaxNameLen() {
                // Fixed at 8 characters for this machine and not read from the device.
                return MAX_NAME_LEN;
        }

        /**
         * LUN Mapping setting
         *
         * <ul>
         * <li>Check the validity of the given parameters. Tha values of the parameters
         * to be acquired are as follows.
         *  <ul>
         *  <li>port: Port ID</li>
         *  <li>name: Affinity Group Name</li>
         *  <li>volume: Volume number</li>
         *  <li>lun: LUN</li>
         *  </ul>
         * </li>
         * <li>Check target port and host affinity.</li>
         * <li>Check if the Affinity Group Name is duplicated</li>
         * <li>Acquire configuration and LV information.</li>
         * <li>Check validity of LV and range of LUN.</li>
         * <li>Change the content of the Reply and store it.</li>
         * <li>Configure the Affinity configuration.</li>
         * </ul>
         *
         * @throws ETLException
         */
        protected void addMapping() throws ETLException {

                String methodName = "addMapping";

                TraceTool.addMethodEntranceLog(this, methodName, null,
                        TraceTool.TRACE_LEVEL_FUNCTION);

                // The options and parameters are checked before the device lock is taken, so bad
                // input fails without locking anything.
                checkOptionAndParameterCommon(a_options, paramMap);

                int l_id     = -1;
                // lflg turns true only after commandLock returns. If commandLock throws, the
                // finally block has nothing to release.
                boolean lflg = false;
                try {
                        // Obtain parameters
                        this.port = ((StringFunctionParameter)(paramMap.get("port"))).getValue();
                        this.affinity_name = ((StringFunctionParameter)(paramMap.get("name"))).getValue();
                        // The volume list is used below without a null check, so it must be given.
                        // The LUN list is optional.
                        lunV = ((IntegerFunctionParameter)(paramMap.get("volume"))).getValueList();
                        lun  = ((IntegerFunctionParameter)(paramMap.get("lun"))).getValueList();

                        if (lun != null){
                        	// Runs only when explicit LUNs are given, because the loops below pair
                        	// lun[i] with lunV[i] by position.
                        	pp.checkParameterNumbers(new String[]{"volume" , "lun"});
                        }

                        // Lock
                        l_id = commandLock();
                        lflg = true;

                        // Validity check
                        CAInfo cainfo = new OrcajCAInfo(address);
                        // Check port validity
                        checkPortValidity(cainfo);

                        // Obtain port information
                        affinity_no = cainfo.getAffinityGroupNo(port);

                        // Get current Affinity configuration
                        // Get the existing table as table4036
                        getAllAffinityGroupInfos();
                        // Get the information of the Affinity Group of this port
                        ArrayList affinity_table = getAffinityGroupInfo(affinity_no);

                        // Acquire Affinity Group
                        Integer no = (Integer)affinity_table.get(0);
                        String name;
                        // A given name replaces the stored one. Without one, the group's current
                        // name (row index 2) is checked instead.
                        if(affinity_name != null) {
                        	name = affinity_name;
                        } else {
							name = (String)affinity_table.get(2);
                        }

                        // Check Affinity Group name duplicate
                        if (name.length() > 0) {
                        	// The group itself is passed as the number to skip, so keeping its own
                        	// name is not a duplicate. An empty name is rejected with the same
                        	// error code 4045.
                        	if(isNameDuplicated(no, null, name)){
                        	throw new ETLException(4045,
                        			new Object[] {name});
                        	}
                        }else {
                            // An empty name, whether given or stored, ends the request here.
                            throw new ETLException(4045,
                                    new Object[] {name});
                        }
                        // Validity check
                        checkLvValidity();
                        // Check that the volumes are not mapped yet
                        int comMaxLun = getMaxLunCount(cainfo);
                        // No requested volume may already sit in this group's map. Only the first
                        // comMaxLun slots are scanned; with comMaxLun 256, that is slots 0 to 255.
                        for(int i = 0; i < lunV.length; i++){
	                        int iniVolFrom = lunV[i];
	                        int[] affinity_table_5 = (int[])affinity_table.get(5);
	                        for (int j = 0; j < comMaxLun; j++) {
								if (iniVolFrom == affinity_table_5[j]) {
									throw new ETLException(4048,
											new Object[] {new Integer(iniVolFrom)});
								}
	                        }
                        }

                        if(lun != null){
                        	// Range is checked only for explicit LUNs. Without them, the slot is
                        	// chosen inside the first comMaxLun entries.
                        	checkLunRange(lun, comMaxLun);
                        }

                        // Whole Affinity Group table
                        ArrayList cmd4036Table = cmd4036.getAffinityGroupList();

                        if(affinity_name != null) {
                                // This changes only the in-memory row. The device sees the name
                                // only when the whole table is registered below.
                                affinity_table.set(2, affinity_name);
                        }

                        // Reflect new LunMap in the table
                        // Only partial change of OrcajCMD_4036 is possible.
                        int[] new_lunMap = new int[((int[])affinity_table.get(5)).length];
                        // Changes go to a copy of the map. A failed change throws before the
                        // group's own array (row index 5) is touched.
                        System.arraycopy(affinity_table.get(5), 0, new_lunMap, 0, new_lunMap.length);
                        if(lun != null){
                        	for(int i = 0; i < lun.length; i++){
                                // A false result aborts with 4096 naming the LUN. Nothing has been
                                // registered yet.
                                if (!StxUtility.changeLunMapByLun(new_lunMap, lun[i], lunV[i]))
                                        throw new ETLException(4096,
                                                        new Object[] {new Integer(lun[i])});
                        	}
                        }else{
                        	for(int i = 0; i < lunV.length; i++){
	                            // 65535 is the value this class writes to mark an unmapped slot.
	                            // It is passed with each volume and the comMaxLun bound. A false
	                            // result aborts with 4100.
	                            if (!StxUtility.changeLunMapTableByVolume(
	                                            new_lunMap, comMaxLun, 65535, lunV[i]))
	                                    throw new ETLException(4100,
	                                                    null);
                        	}
                        }
                        // The map is copied back into the group's own array only after every
                        // change succeeded. The row then goes into the whole table, and the whole
                        // table is registered.
                        System.arraycopy(new_lunMap, 0, affinity_table.get(5), 0, new_lunMap.length);

                        // Reflect the settings in MCU
                        cmd4036Table.set(affinity_no, affinity_table);
                        // Registration of Affinity settings
                        registLunMapping(cmd4036Table);
                } finally {
                        if (lflg) {
                                // Runs on success and on every exception thrown after the lock was
                                // taken.
                                commandUnLock(l_id);
                        }
                }
                // Not reached when an exception is thrown; only the lock release runs then.
                TraceTool.addMethodExitLog(this, methodName, null,
                        TraceTool.TRACE_LEVEL_FUNCTION);
        }

        /**
         * Setting to delete all LUN Mapping of the whole system
         *
         * <ul>
         * <li>Get the value of the port parameter.</li>
         * <li>Configuration change check</li>
         * <li>Check that the target port is fiber channel port</li>
         * <li>Get Affinity group number</li>
         * <li>Get all Affinity Group information</li>
         * <li>Get Affinity group information</li>
         * <li>Initialize all LunMap information of the corresponding port.</li>
         * <li>Call OrcajCMD_8037 and execute the instruction that are internally
         * complete to registration.</li>
         * <li>Issue SSB Clear</li>
         * </ul>
         *
         * @throws ETLException
         */
        protected void delMappingAll() throws ETLException {

                String methodName = "delMappingAll";

                TraceTool.addMethodEntranceLog(this, methodName, null,
                        TraceTool.TRACE_LEVEL_FUNCTION);

                // Uses the delete-all option set (d_options), not the per-mapping one.
                checkOptionAndParameterCommon(d_options, paramMap);

                int l_id     = -1;
                boolean lflg = false;
                try {
                        // Obtain parameters
                        this.port = ((StringFunctionParameter)(paramMap.get("port"))).getValue();
                        // Lock
                        l_id = commandLock();
                        // From here the finally block releases the lock on any failure.
                        lflg = true;
                        // Validity check
                        CAInfo cainfo = new OrcajCAInfo(address);
                        // Check validity of port
                        checkPortValidity(cainfo);

                        // ポート情報を取得する
                        affinity_no = cainfo.getAffinityGroupNo(port);
                        // 全Affinity情報を取得する
                        getAllAffinityGroupInfos();
                        // Acquire Affinity Group information
                        ArrayList affinity_table =
                                getAffinityGroupInfo(affinity_no);

                        // Whole Affinity Group table
                        ArrayList cmd4036Table = cmd4036.getAffinityGroupList();

                        // Initialize Lunmap of all corresponding ports
                        int[] new_lunMap = new int[((int[])affinity_table.get(5)).length];
                        // Every slot gets 65535, the unmapped marker. This covers the full stored
                        // length, not just comMaxLun, so the group is left with no LUNs at all.
                        Arrays.fill(new_lunMap, 65535);
                        // The marker is written into the group's own array, so the row placed in
                        // cmd4036Table carries the change.
                        System.arraycopy(new_lunMap, 0, affinity_table.get(5), 0, new_lunMap.length);

                        // Reflect the settings in MCU
                        cmd4036Table.set(affinity_no, affinity_table);
                        // The whole table is sent even though only one group changed.
                        registLunMapping(cmd4036Table);
                }finally {
                        if (lflg) {
                                commandUnLock(l_id);
                        }
                }
                TraceTool.addMethodExitLog(this, methodName, null,
                        TraceTool.TRACE_LEVEL_FUNCTION);
        }

        /**
         * LUN Mapping deletion
         * Value of delete option is checked in advance
         * <ul>
         * <li>Check parameter value</li>
         * <li>Configuration change check</li>
         * <li>Retrieve information of the Affinity Group Number.</li>
         * <li>Access to the table of OrcajCMD_4036 to change</li>
         * <li>Delete target LUN</li>
         * <li>Registration of Affinity Configuration</li>
         * </ul>
         *
         * @throws ETLException
         */
        protected void delMapping() throws ETLException {

                String methodName = "delMapping";

                TraceTool.addMethodEntranceLog(this, methodName, null,
                        TraceTool.TRACE_LEVEL_FUNCTION);

                checkOptionAndParameterCommon(d_mapping_options, paramMap);

                int l_id     = -1;
                boolean lflg = false;
                try {
                        // Obtain parameters
                        this.port = ((StringFunctionParameter)(paramMap.get("port"))).getValue();
                        lunV = ((IntegerFunctionParameter)(paramMap.get("volume"))).getValueList();
                        // When both lists are given, the volume list wins and the LUN list is
                        // ignored.
                        lun  = ((IntegerFunctionParameter)(paramMap.get("lun"))).getValueList();

                        // Lock
                        l_id = commandLock();
                        // From here the finally block releases the lock on any failure.
                        lflg = true;
                        // Validity check
                        CAInfo cainfo = new OrcajCAInfo(address);
                        // Check validity of port
                        checkPortValidity(cainfo);

                        // Obtain port information
                        affinity_no = cainfo.getAffinityGroupNo(port);

                        // Get current Affinity configuration
                        // Get the existing table as table4036
                        getAllAffinityGroupInfos();
                        ArrayList affinity_table =
                                getAffinityGroupInfo(affinity_no);

                        // Whole Affinity Group table
                        ArrayList cmd4036Table = cmd4036.getAffinityGroupList();

                        // Reflect new LunMap in the table
                        // Only partial change of OrcajCMD_4036 is possible.
                        int[] new_lunMap = new int[((int[])affinity_table.get(5)).length];
                        System.arraycopy(affinity_table.get(5), 0, new_lunMap, 0, new_lunMap.length);
                        int comMaxLun = getMaxLunCount(cainfo);
                        if(lunV != null){
                        	for(int i = 0; i < lunV.length; i++){
		                        // Each volume's entry is set to 65535 (unmapped). A false result
		                        // aborts with 4055 naming the volume, and the stored map is not
		                        // touched, since only the copy was changed.
		                        if (!StxUtility.changeLunMapTableByVolume(
		                                        new_lunMap,
		                                        comMaxLun,
		                                        lunV[i],
		                                        65535))
		                                throw new ETLException(4055,
		                                                new Object[] {new Integer(lunV[i])});
                        	}
                        }else{
                        	// Range is checked only on the LUN path; volumes are found by value
                        	// instead.
                        	checkLunRange(lun, comMaxLun);
                        	for(int i = 0; i < lun.length; i++){
		                        // Sets the slot at that LUN to 65535. A false result aborts with
		                        // 4056 naming the LUN.
		                        if (!StxUtility.changeLunMapByLun(
		                                        new_lunMap,
		                                        lun[i],
		                                        65535))
		                                throw new ETLException(4056,
		                                                new Object[] {new Integer(lun[i])});
                        	}
                        }

                        // Copied back only after every removal succeeded.
                        System.arraycopy(new_lunMap, 0, affinity_table.get(5),
                                        0, new_lunMap.length);

                        // Reflect the settings in MCU
                        cmd4036Table.set(affinity_no, affinity_table);
                        registLunMapping(cmd4036Table);
                } finally {
                        if (lflg) {
                                commandUnLock(l_id);
                        }
                }
                TraceTool.addMethodExitLog(this, methodName, null,
                        TraceTool.TRACE_LEVEL_FUNCTION);
        }

        /**
         * Display LUN Mapping setting information
         *
         * <ul>
         * <li>Check parameter value</li>
         * <li>Get the port parameter. Checking the validity of the name and get the
         * port information.</li>
         * <li>Checking the port(CA) using the information.</li>
         * <li>Acquire Affinity-Group ID</li>
         * <li>Get Affinity group table.</li>
         * <li>Acquire the information of LunMapTable and display.</li>
         * </ul>
         *
         * @throws ETLException
         */
        protected void dispMapping() throws ETLException {

                String methodName = "dispMapping";

                TraceTool.addMethodEntranceLog(this, methodName, null,
                        TraceTool.TRACE_LEVEL_FUNCTION);

                // Display only reads the device, so no command lock is taken.
                checkOptionAndParameterCommon(v_mapping_options, paramMap);

                int[] mapping = null;

                // Number of volume column groups per row
                int lvNum = 1;

                // Preparation of display information
                ArrayList disp = new ArrayList();
                ArrayList form = new ArrayList();
                ArrayList from_clm = new ArrayList();
                ArrayList clm = new ArrayList();
                ArrayList head = new ArrayList();
                ArrayList fwrite = new ArrayList();

                // Obtain parameters
                this.port = ((StringFunctionParameter)(paramMap.get("port"))).getValue();

                // Validity check
                CAInfo cainfo = new OrcajCAInfo(address);
                // Check validity of port

                checkPortValidity(cainfo);

                // Obtain port information
                affinity_no = cainfo.getAffinityGroupNo(port);
                boolean isSASCA = cainfo.isSASCA(port);
                SelectDevice sd = new SelectDevice();
                sd.getDevice(address);
                int portNo = sd.getMachineInfo().getHostIFPort();

                // True only for a SAS CA when the host interface port count is even. For example,
                // 4 gives true and 3 gives false. It changes only how the port name is shown.
                boolean isSASCAeven = isSASCA && (portNo & 1) == 0;

                // Get current Affinity configuration
                // Get the existing one in mcu as table4036
                getAllAffinityGroupInfos();

                ArrayList affinity_table =
                        getAffinityGroupInfo(affinity_no);
                String title = "LUN Mapping(s) in " + OrcajCAInfo.displayString(port,isSASCAeven);
                // Title setting
                String ptname, agnum, agname, lunname, voname, vonick;
                ptname = "Name";
                agnum  = "Affinity Group Number";
                agname = "Affinity Group Name";
                lunname = "LUN";
                voname = "Volume";
                vonick = "Volume Name";
                // Width 23 fits the longest label, "Affinity Group Number" (21 characters).
                String name_form = "%-23s|";
                ArrayList head_form = new ArrayList();
                head_form.add(name_form);
                head_form.add("%-12s|");
                head.add(head_form);
                ArrayList head_clm = new ArrayList();
                // Two placeholder entries, one per head_form column.
                head_clm.add("dummy");
                head_clm.add("dummy");
                head.add(head_clm);

                // Creating subtitle
                ArrayList name_line = new ArrayList();
                name_line.add(ptname);
                String s_ptname = OrcajCAInfo.displayString(port,isSASCAeven);
                name_line.add(s_ptname);
                head.add(name_line);

                ArrayList num_line = new ArrayList();
                num_line.add(agnum);
                String s_agnum = String.valueOf(affinity_no);
                // Right-aligned to the 12-character value column of head_form.
                num_line.add(MyString.Format("%+12s", s_agnum));
                head.add(num_line);

                ArrayList aname_line = new ArrayList();
                aname_line.add(agname);
                String s_agname = (String)affinity_table.get(2);
                aname_line.add(s_agname);
                head.add(aname_line);

                // Setting of title
                // In the case of CSV format
                if (ParameterParser.isFormatCSV()) {
                    // In CSV the three header values become leading columns of every row, and the
                    // header table is not printed.
                    form.add("%-1s");
                    form.add("%-1s");
                    form.add("%-1s");
                    from_clm.add("%-1s");
                    from_clm.add("%-1s");
                    from_clm.add("%-1s");
                    fwrite.add(ptname);
                    fwrite.add(agnum);
                    fwrite.add(agname);
                }
                // In the case of Table format
                else {
                    // In table format the header block is printed once, before the body.
                    Table.showRet();
                    Table.showTitle(title);
                    Table.setLabelCol();
                    Table.showTableHeader(head_form, null);
                    Table.showTable(head);
                    Table.showRet();
                }

                // Display of body
                OrcajAliasTable at_lv = new OrcajAliasTable(address,
                                OrcajAliasTable.MODE_LOGICAL_VOLUME);

                // Lun
                for (int i=0;i<lvNum;i++) {
                        // lvNum is 1, so one LUN, Volume and Volume Name column group is added.
                        form.add("%-6s|");
                        fwrite.add(lunname);
                        form.add("%-8s|");
                        fwrite.add(voname);
                        form.add("%-20s|");
                        fwrite.add(vonick);
                }

                for (int i=0;i<lvNum;i++) {
                        // LUN and volume numbers are right-aligned; the alias is left-aligned.
                        from_clm.add("%+6s|");
                        clm.add("dummy");
                        from_clm.add("%+8s|");
                        clm.add("dummy");
                        from_clm.add("%-20s|");
                        clm.add("dummy");
                }

                // disp holds the column formats, then placeholder columns, then one list per
                // mapped LUN.
                disp.add(from_clm);
                disp.add(clm);

                int CUNum = getMaxLunCount(cainfo);
                mapping = new int[CUNum];
                // The stored map must hold at least CUNum entries, or arraycopy throws
                // IndexOutOfBoundsException. Slots past CUNum are not shown.
                System.arraycopy(affinity_table.get(5), 0, mapping, 0, CUNum);

                for (int i=0;i<mapping.length;i++) {
                        // The array index is the LUN number itself.
                        String entryNum = String.valueOf(i);

                        // 65535 marks an unmapped slot, and such slots produce no row.
                        if (mapping[i] != 65535) {
                                String lMap = String.valueOf(mapping[i]);
                                String item = at_lv.getAlias(mapping[i]);

                                // Display
                                ArrayList thatLine = new ArrayList();
                                // These three values in CSV match the three extra leading form
                                // columns added above.
                                if (ParameterParser.isFormatCSV()) {
                                        thatLine.add(s_ptname);
                                        thatLine.add(s_agnum);
                                        thatLine.add(s_agname);
                                }
                                thatLine.add(entryNum);
                                thatLine.add(lMap);
                                thatLine.add(item);
                                disp.add(thatLine);
                        }
                }

                Table.setLabelRow();
                // Display body
                Table.showTableHeader(form, fwrite);
                Table.showTable(disp);
                Table.showRet();

                TraceTool.addMethodExitLog(this, methodName, null,
                        TraceTool.TRACE_LEVEL_FUNCTION);
        }

        /**
         * ポートの妥当性のチェック<br>
         * <ul>
         * <li>ポートIDのチェック</li>
         * <li>ファイバーチャネルのチェック</li>
         * <li>SASCAのチェック</li>
         * <li>iSCSI CAのチェック</li>
         * <li>NAS Affinity Mode のチェック</li>
         * </ul>
         *
         * @param cainfo    CAInfoクラス
         * @exception       ETLException 処理対象のポートがファイバーチャネルではない場合
         */
        private void checkPortValidity(CAInfo cainfo) throws ETLException {
                String methodName = "checkPortValidity";

                // The order of the checks sets which error is reported: an invalid ID gives 4102
                // before any type check.
                TraceTool.addMethodEntranceLog(this, methodName,
                                new Object[] {cainfo}, TraceTool.TRACE_LEVEL_FUNCTION);

                // Check validity of port
                if(!cainfo.isValidatedPortID(port)){
                        throw new ETLException(4102,
                                new Object[] {port});
                }
                // Check FCCA
                else if (!cainfo.isFCCA(port) && !cainfo.isSASCA(port) && !cainfo.isiSCSICA(port)) {
                        // FC, SAS and iSCSI CAs are all accepted. Any other port type gives 4059.
                        throw new ETLException(4059,
                                        new Object[] {port});
                }
                // Check if it is NAS Affinity mode
                else if (cainfo.isAffinityModeOn(port)) {
                        // Only a valid port of an accepted type reaches this check.
                        throw new ETLException(4130,
                                        new Object[] {port});
                }

                TraceTool.addMethodExitLog(this, methodName, null,
                                TraceTool.TRACE_LEVEL_FUNCTION);
        }
        /**
         * Volume check
         * <ul>
         * <li>Get LVtable</li>
         * <li>Look up each given Volume in the table.</li>
         * <li>Check validity of Volume.</li>
         * <li>Throw exception for the first invalid volume found.</li>
         * </ul>
         *
         * @throws ETLException
         */
        private void checkLvValidity() throws ETLException {
                String methodName = "checkLvValidity";

                TraceTool.addMethodEntranceLog(this, methodName, null,
                        TraceTool.TRACE_LEVEL_FUNCTION);

                // Creating information of Volume table
                OrcajCMD_402C lv = new OrcajCMD_402C(address, 1);
                // The 409B reply is read once and reused for the migration check of every volume.
                OrcajCMD_409B mcu = new OrcajCMD_409B(address);
                ArrayList table402C = lv.getLUinfoList();

                ArrayList existedVolume = new ArrayList();
                ArrayList invalidVolume = new ArrayList();
                ArrayList invalidType = new ArrayList();
                ArrayList migratingVolume = new ArrayList();

                // All volumes are examined first. Errors are then raised in this priority: not
                // found, not visible, wrong type, migrating. Only the first volume of a list is
                // named. For example, for {5, 9} with 9 missing and 5 not visible, 4042 names 9.
                for (int i=0;i<lunV.length;i++) {
                        int nowVolume = lunV[i];

                        boolean find = false;
                        ArrayList info = null;
                        // A linear scan for the volume number at index 0 of each LU entry.
                        for (int j=0;j<lv.getLUCount();j++) {
                                info = (ArrayList)table402C.get(j);
                                if (nowVolume == ((Integer)info.get(0)).intValue()) {
                                        find = true;
                                        break;
                                }
                        }

                        // Is it in MCU?
                        if (!find) {
                                // Holds volumes not found. The remaining checks are skipped for
                                // them.
                                existedVolume.add(new Integer(nowVolume));
                                continue;
                        }

                        // Visibility check
                        if ((((Integer)info.get(1)).intValue() &
                                                0x8000) == 0)
                                invalidVolume.add(new Integer(nowVolume));

                        // Check type
                        if (!isValidVolumeType(info))
                                invalidType.add(new Integer(nowVolume));
                        // Check Volume.
                        if (OrcajCMDUtility.isDataMigrationSessionOLU(mcu, (Integer)(info.get(0)))) {
                        	// Checked even if the volume already failed an earlier check.
                        	migratingVolume.add(new Integer(nowVolume));
                        }

                }

                // Volume not found
                if (existedVolume.size() > 0)
                        throw new ETLException(4042,
                                new Object[] {(Integer)existedVolume.get(0)});

                // Volume not visible
                if (invalidVolume.size() > 0)
                        throw new ETLException(4042,
                                new Object[] {(Integer)invalidVolume.get(0)});

                // Volume type not allowed
                if (invalidType.size() > 0)
                        throw new ETLException(4043,
                                    new Object[] {(Integer)invalidType.get(0)});

                // Raised only when every volume is present, visible and of an allowed type.
                if (migratingVolume.size() > 0) {
                	throw new ETLException(4089,
                			new Object[] {(Integer)migratingVolume.get(0)});
                }

                TraceTool.addMethodExitLog(this, methodName, null,
                                TraceTool.TRACE_LEVEL_FUNCTION);
        }


        /**
         * Check for Volume type
         *
         * <ul>
         * <li>Confirm the type of the given volume information.</li>
         * </ul>
         *
         * @param a volume information
         * @return true if the type is OLU or SDV
         */

        private boolean isValidVolumeType(ArrayList a) {
                String methodName = "isValidVolumeType";

                TraceTool.addMethodEntranceLog(this, methodName, new Object [] {a},
                        TraceTool.TRACE_LEVEL_FUNCTION);

                // Index 2 of the LU entry is the type. Only OLU (1) and SDV (4) pass.
                int type = ((Integer)a.get(2)).intValue();

                if (type != TYPE_OLU &&
                    type != TYPE_SDV) {
                        TraceTool.addMethodExitLog(this, methodName, new Object [] {Boolean.FALSE},
                                TraceTool.TRACE_LEVEL_FUNCTION);

                        return false;
                }

                TraceTool.addMethodExitLog(this, methodName, new Object [] {Boolean.TRUE},
                        TraceTool.TRACE_LEVEL_FUNCTION);
                return true;
        }

        /**
         * LUN range check
         * <ul><li>Check that it falls within the appropriate range.</li></ul>
         *
         * @param lun        lun number of the inputted one
         * @param maxLunNum  Maximum LUN number
         * @throws ETLException
         */
        private void checkLunRange(int[] lun, int maxLunNum) throws ETLException {

                String methodName = "checkLunRange";

                TraceTool.addMethodEntranceLog(this, methodName,
                                new Object[] {lun, new Integer(maxLunNum)},
                                TraceTool.TRACE_LEVEL_FUNCTION);

                for (int lunNum: lun) {
                         // Valid LUNs are 0 to maxLunNum - 1. With 256, LUN 256 is rejected. The
                         // first bad LUN in input order is reported.
                         if(lunNum < 0 || lunNum > maxLunNum - 1) {
                                throw new ETLException(4098,
                                                new Object[] {new Integer(lunNum)});
                        }
                }
                TraceTool.addMethodExitLog(this, methodName, null,
                                TraceTool.TRACE_LEVEL_FUNCTION);
        }


        /**
         * Getting the Affinity information acquired in advance
         *
         * @throws ETLException
         */
        private void getAllAffinityGroupInfos() throws ETLException{

                String methodName = "getAllAffinityGroupInfos";

                TraceTool.addMethodEntranceLog(this, methodName, null,
                                TraceTool.TRACE_LEVEL_FUNCTION);

                // Re-reads the table on every call, replacing the previous one. Later lookups and
                // the duplicate check use this snapshot.
                cmd4036 = new OrcajCMD_4036(address);
                TraceTool.addMethodExitLog(this, methodName, null,
                                TraceTool.TRACE_LEVEL_FUNCTION);
        }

        /**
         * Acquisition of Affinity Group
         *
         * @param groupNo 取得対象のグループ番号
         * @return Affinity Groupの情報
         * @throws ETLException
         */
        private ArrayList getAffinityGroupInfo(int groupNo) throws ETLException{

                // Reads from cmd4036, so getAllAffinityGroupInfos must have run first.
                String methodName = "getAffinityGroupInfo";

                TraceTool.addMethodEntranceLog(this, methodName,
                                new Object[] {new Integer(groupNo)},
                                TraceTool.TRACE_LEVEL_FUNCTION);

                // Acquire the information of this Affinity Group
                ArrayList retObj = cmd4036.getAffinityGroup(affinity_no);

                TraceTool.addMethodExitLog(this, methodName,
                                new Object[] {retObj},
                                TraceTool.TRACE_LEVEL_FUNCTION);

                return retObj;
        }

        /**
         * Check for Affinity Group Name duplicate
         * If it is included, it returns true.
         *
         * @param i_affi_no  Affinity group number
         * @param i_affi_no1 Affinity group number
         * @param s_name     Name
         * @return The result of return
         * @throws ETLException
         */
        private boolean isNameDuplicated(Integer i_affi_no, Integer i_affi_no1, String s_name)
                throws ETLException{

                TraceTool.addMethodEntranceLog(this, "isNameDuplicated",
                                new Object[] {	i_affi_no, i_affi_no1, s_name},
                                TraceTool.TRACE_LEVEL_FUNCTION);

                // Acquire name duplicate
                boolean nameDupFlag = false;

                // Uses the snapshot taken by getAllAffinityGroupInfos, not a fresh read.
                ArrayList affiInfo = cmd4036.getAffinityGroupList();
                for(Iterator ite = affiInfo.iterator(); ite.hasNext();){
                        ArrayList eachInfo = (ArrayList)(ite.next());

                        // Skip myself
                        if(eachInfo.get(0).equals(i_affi_no)) {
                                // A null number to skip never equals a group number, so passing
                                // null skips nothing.
                                continue;
                        }
                        else if (eachInfo.get(0).equals(i_affi_no1)) {
                                continue;
                        }

                        // Skip it if it is not defined
                        if(((Integer)eachInfo.get(1)).intValue() == 0) {
                                // Groups with 0 at index 1 are not defined, so their names cannot
                                // clash.
                                continue;
                        }

                        // An exact, case-sensitive comparison.
                        if(eachInfo.get(2).equals(s_name)){
                                // Duplicated!!!
                                TraceTool.addTraceLog(this, "isNameDuplicated",
                                                "This AffinityGroup name[" + s_name
                                                        + "] is duplicated.",
                                                TraceTool.TRACE_LEVEL_ALL);
                                nameDupFlag = true;
                                // Stops at the first clash.
                                break;
                        }
                }

                TraceTool.addMethodExitLog(this, "isNameDuplicated",
                                new Object[] {new Boolean(nameDupFlag)},
                                TraceTool.TRACE_LEVEL_FUNCTION);

                return nameDupFlag;
        }

        /**
         * Get Max LUN information in the machine.
         *
         * @return LUN number
         * @throws ETLException
         */
        private int getMaxLunCount(CAInfo cainfo) throws ETLException {

                TraceTool.addMethodEntranceLog(this, "getMaxLunCount",
                                new Object[] {cainfo}, TraceTool.TRACE_LEVEL_FUNCTION);

                OrcajHostResponseTable orcajHRT = new OrcajHostResponseTable(address);
                // A new host response table is read on each call, and the count is per port.
                int rv = cainfo.getMaxLunCount(port, orcajHRT);

                TraceTool.addMethodExitLog(this, "getMaxLunCount",
                                new Object[] {new Integer(rv)},
                                TraceTool.TRACE_LEVEL_FUNCTION);

                return rv;
        }

        /**
         * Registration of LUN Setting Change
         * <ul>
         * <li>Configuration change check</li>
         * <li>Issue to OrcajCMD_8037, and store registration command in the command
         * queue in MCU.</li>
         * <li>Check progress</li>
         * <li>Issue SSB Clear</li>
         * </ul>
         *
         * @param table4036 Affinity group setting information
         * @throws ETLException
         */
        protected void registLunMapping(ArrayList table4036)
                throws ETLException{

                TraceTool.addMethodEntranceLog(this, "registLunMapping",
                                new Object[] {table4036}, TraceTool.TRACE_LEVEL_FUNCTION);

                // The order matters. The configuration-change check runs before 8037 is issued,
                // progress is checked on that command's own number, and only then is 00AE issued.
                OrcajCMD_000C.checkConfigurationChange(address);

                OrcajCMD_8037 lm = new OrcajCMD_8037(address, table4036);

                OrcajCMD_004F.checkProgress(address, lm.getCmdInt());
                new OrcajCMD_00AE(address);

                TraceTool.addMethodExitLog(this, "registLunMapping", null,
                                TraceTool.TRACE_LEVEL_FUNCTION);
        }

        // lock class for lock procedure
        protected int commandLock() throws ETLException {
                // The same device lock as the other Orcaj functions, keyed by address.
                return OrcajLock.commandLock(address);
        }

        // lock class for unlock procedure
        protected void commandUnLock(int l_id) throws ETLException {
                OrcajLock.commandUnLock(address, l_id);
        }
}
// OrcajLunMapping
