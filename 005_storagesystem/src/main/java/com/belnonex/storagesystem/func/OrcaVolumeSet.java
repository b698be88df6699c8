/*
 * Implements the volume-set add, delete, show, show-free and format actions for one storage
 * device, plus the device-specific hooks its abstract parent calls. Each action checks options and
 * keys first, then reads device state through OrcaCMD query objects. Actions that change the
 * device take a command lock and then issue a configuration-change check, the change command, a
 * progress wait and a follow-up command, releasing the lock in a finally block. Query objects are
 * kept in fields and reused by the hook getters; the 402C, 402D and 402E objects can be cleared by
 * release methods. Any failure that is not an ETLException becomes ETLException 9002 carrying the
 * cause and the method name.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.OrcaDISKUtility;
import com.belnonex.storagesystem.util.OrcaDeviceConfig;
import com.belnonex.storagesystem.util.OrcaStatusUtility;
import com.belnonex.storagesystem.util.StxUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * This class is Function - Volume Set for Orca device.
 */
public class OrcaVolumeSet extends AbstractVolumeSet
    implements FunctionCommon
{

    /**
     * Device IPaddress
     */
    private InetAddress address;

    /**
     * parameterParser holder.
     */
    private ParameterParser pp;

    /**
     * Parameter keys read from the command line: the RAID group number, one size per volume, the
     * volume numbers to delete or format, and a name key that createVolumeSet refuses when it is
     * present.
     */
    private static final String  PRM_RGNO  = "rg";
    private static final String  PRM_SIZE  = "size";
    private static final String  PRM_VOLUME  = "lv";
    private static final String  PRM_NAME  = "name";

    /** Available option for Add VolumeSet. */
    private static final String[] a_options = { "-A", "-a", "-p", "-V", "-o", "-o result"};

    /** Available option for Remove VolumeSet. */
    private static final String[] d_options = { "-A", "-d", "-p", "-V", "-o"};

    /** Available option for View VolumeSet. */
    private static final String[] v_options = { "-A", "-v", "-V", "-o", "-f",
                                               "-p" };

    /** Available option for View VolumeSet Free. */
    private static final String[] v_free_options = { "-A", "-v", "-V", "-o", "-f",
                                                    "-p" };

    /** Available option for Format VolumeSet. */
    private static final String[] s_format_options = { "-A", "-s", "-p", "-V", "-o" };

    /** Available parameter keys for Add VolumeSet. */
    private static final String[] a_keys = { PRM_RGNO, PRM_SIZE, PRM_NAME, "type", "vsize", "encryption"};

    /** Available parameter keys for Remove VolumeSet. */
    private static final String[] d_keys = { PRM_VOLUME, "mode" };

    /** Available parameter keys for View VolumeSet. */
    private static final String[] v_keys = {  "mode" };

    /** Available parameter keys for View VolumeSet Free. */
    private static final String[] v_free_keys = { "mode" };

    /** Available parameter keys for Format VolumeSet. */
    private static final String[] s_format_keys = { PRM_VOLUME };


    private static final String OBJ_FREE = "free";
    private static final String OBJ_FORMAT = "format";

    /**
     * Inclusive size bounds that isSizeValidity applies to each size value; getMaxSizeLun picks
     * between the two upper bounds the same way. A size is multiplied by 2048 to get logical
     * blocks when regions are allocated, so the smallest allowed size of 24 gives 49152 blocks.
     */
    private static final int SIZE_MIN = 24;

    private static final int SIZE_8TB = 8388607;

    private static final int SIZE_2TB = 2097151;

   /**
    * LU type codes as they appear in element 2 of each LU entry from the 402C and 402E queries.
    * MLU entries are skipped when volume numbers are matched and when SLU numbers are collected.
    * The other five types are the only ones accepted on a RAID group that is to receive a new
    * volume.
    */
   private static final int TYPE_OLU = 1;
    private static final int TYPE_MLU = 2;
    private static final int TYPE_SDV = 4;
    private static final int TYPE_TEMP_OLU = 5;
    private static final int TYPE_TEMP_SDV = 6;
    private static final int TYPE_SDPV = 7;

    /**
     * Cached query objects, each null until a hook first asks for it. releaseCmd402CObj,
     * releaseCmd402DObj and releaseCmd402EObj set the first three back to null, so the next
     * request queries the device again. showVolumeSet, showVolumeSetFree and isSizeValidity
     * overwrite cmd400A with a fresh object.
     */
    private OrcaCMD_402C cmd402C = null;
    private OrcaCMD_402D cmd402D = null;
    private OrcaCMD_402E cmd402E = null;
    private OrcaCMD_400A cmd400A = null;
    private OrcaCMD_409B cmd409B = null;
    private OrcaCMD_413A cmd413A = null;
    private OrcaCMD_0131 cmd0131 = null;

    /**
     * Constructor.
     *
     * @param pp Parameter Parser object
     */
    public OrcaVolumeSet( ParameterParser pp ) {
        // The parent gets the same parser. The device address is read once here and then used for
        // the commands and locks this object issues.
        super( pp );
        this.pp = pp;
        address = this.pp.getAddress();
    }

    /**
     * Create Volume set.
     *
     * @throws ETLException The function fail.
     */
    @Override
    protected void createVolumeSet() throws ETLException {

        // Creates one volume per value of the size parameter on the given RAID group. After
        // checking options and parameters it reserves free SLU and LU numbers, places each volume
        // in a free gap of the group, and sends one create command covering all of them. It then
        // starts formatting them and can print their SLU numbers. The device lock is held from
        // before the 402E query until format start is confirmed.
        final String methodName = "createVolumeSet";

        TraceTool.addMethodEntranceLog( this, methodName, null,
                                        TraceTool.TRACE_LEVEL_FUNCTION );

        // -1 means no lock is held. The finally block unlocks only when this is not -1, so it must
        // be reset after the explicit unlock further down.
        int lockid = -1;
        try {

            pp.checkOption( a_options );

            // error if RAID group parameter does not specified.
            if ( !pp.existName( PRM_RGNO )) {
                throw new ETLException(
                    1026,
                    new Object[]{ pp.getOriginalParameter(PRM_RGNO) } );
            }

            // error if size parameter does not specified.
            if ( !pp.existName( PRM_SIZE )) {
                throw new ETLException(
                    1026,
                    new Object[]{ pp.getOriginalParameter(PRM_SIZE) } );
            }

            // name is one of the allowed keys, so checkParam accepts it; it is then refused
            // explicitly with 4031. A missing rg or size is reported before either of these checks
            // runs.
            pp.checkParam( a_keys );

            // check parameter type and vsize value
            checkTypeAndVsizeParameter();

            // error if name parameter is specified.
            if ( pp.existName( PRM_NAME ) ) {
                throw new ETLException(
                           4031,
                           new Object[]{ pp.getOriginalParameter( PRM_NAME ) } );
            }

            // change parameter keys to internal value
            int rgno = pp.getValue( PRM_RGNO );
            int[] lunsize = pp.getValues( PRM_SIZE, false );

            // parameter size value check
            for (int i = 0; i < lunsize.length; i++){
                // One out-of-range entry aborts the whole request with 1027, naming the key and
                // the bad value. No lock has been taken at this point.
                if ( !this.isSizeValidity( lunsize[i] ) ) {
                    throw new ETLException(
                                  1027,
                                  new Object[]{ pp.getOriginalParameter( PRM_SIZE ),
                                                lunsize[i] } );
                }
            }

            // 4. ENCRYPTION
            int encryption = checkAndGetEncryption();

            // 5. LV type
            String volumeset_type = getTypeParameter();

            // 6. LV virtual size
            int[] vsize = getVsizes();

            // initialize virtual address list
            long[] address_logical_blocks = getVirtualLBA( volumeset_type, lunsize, vsize );

            // command double lock
            lockid = OrcaLock.commandLock( address );

            int type;
            // Any type value other than sdv creates an ordinary OLU. Only TYPE_SDV volumes get a
            // virtual size recorded in their region entry.
            if ( "sdv".equals( volumeset_type) ) {
                type  = TYPE_SDV;
            }
            else {
                type = TYPE_OLU;
            }

            // get Raid Group infomation
            ArrayList rgAreasList = new OrcaCMD_402E( address ).getRLUAreaInfoList();
            // Column positions inside the 402E area entries (AREA_*) and inside each LU entry of
            // an area's LU list (LU_*, SLU_NO_COL). Only the first luNum entries of an area's LU
            // list are read.
            final int LU_NO_COL = 0;
            final int LU_TYPE_COL = 2;
            final int LU_START_COL = 9;
            final int LU_SIZE_COL = 10;
            final int AREA_RG_NO_COL = 0;
            final int AREA_CAPACITY_COL = 8;
            final int AREA_SECTOR_COL = 7;
            final int AREA_EXTERNAL_COL = 5;
            final int AREA_LU_INFO_LIST_COL = 10;
            final int AREA_LU_NUM_COL = 9;
            final int AREA_STATUS_COL = 1;
            final int SLU_NO_COL = 8;

            // Both sets are filled from every RAID group, not only the target one, so a number
            // used anywhere on the device is never reserved again. They hold the values exactly as
            // read from the entries, and the later contains checks with int indices match them
            // only when those values are Integer.
            HashSet existLUs = new HashSet();
            HashSet existSLUs = new HashSet();
            boolean rgExist = false;

            // setup existLUs and existSLUs.
            for ( int rlu = 0 ; rlu < rgAreasList.size(); rlu++) {
                ArrayList rgArea = (ArrayList)rgAreasList.get(rlu);
                int tmpRgNo = ((Integer)rgArea.get(AREA_RG_NO_COL)).intValue();
                int luNum   = ((Integer)rgArea.get(AREA_LU_NUM_COL)).intValue();
                ArrayList luList = (ArrayList)rgArea.get(AREA_LU_INFO_LIST_COL);
                for (int lu = 0 ; lu < luNum; lu++ ) {
                    ArrayList luInfo = (ArrayList)luList.get(lu);
                    int luType = ((Integer)luInfo.get(LU_TYPE_COL)).intValue();
                    existLUs.add(luInfo.get(LU_NO_COL));

                    // slu numbers are collected for every volume except MLU.
                    if (luType != TYPE_MLU ) {
                        existSLUs.add( luInfo.get(SLU_NO_COL) );
                    }
                }

                // check RaidGroup exists
                if (tmpRgNo == rgno) {
                    rgExist = true;
                }
            }

            //find SLU number for volume set
            final int lu_no_col = 0;
            // Positions inside each reserved volume entry built below: LU number, RAID group
            // number, SLU number, protect flag, region start block, region size and virtual size,
            // in that order. The entry later travels inside the create command.
            final int rgno_col = 1;
            final int slu_no_col = 2;
            final int protect_col = 3;
            final int region_col = 4;
            final int region_size_col = 5;
            final int region_vsize_col = 6;

            // Reserves the lowest free SLU numbers below the device's OLU limit, one per requested
            // volume. For example, with used SLUs {0,1,3} and two sizes requested, entries for SLU
            // 2 and SLU 4 are created and the loop stops.
            int count = OrcaDeviceConfig.getMaxCountOlu();
            int pick_up_slu = 0;
            ArrayList volume_set_list = new ArrayList();

            for( int slu_idx = 0 ; slu_idx < count ; slu_idx++ ){

                if( !existSLUs.contains( slu_idx ) ){

                    ArrayList add_vlist = new ArrayList();

                    // infomation
                    add_vlist.add( null );                          // lu number (dummy)
                    add_vlist.add( null );                          // raid group number (dummy)
                    add_vlist.add( slu_idx );                       // slu number
                    add_vlist.add( null );                          // protect (dummy)

                    add_vlist.add( null );                          // region logical block
                    add_vlist.add( null );                          // region size
                    add_vlist.add( null );                          // region logical virtual size

                    // add slu ( slu number and logical block) list.
                    volume_set_list.add( add_vlist );
                    pick_up_slu ++;

                    // goal
                    if( lunsize.length <= pick_up_slu ){
                        break;
                    }
                }
            }

            // check reserve slu count of volume set
            if( pick_up_slu < lunsize.length ){
                // Reached when the limit runs out before enough free SLU numbers are found; the
                // message carries the device address.
                throw new ETLException(
                           4070,
                           new Object[]{ address.getHostAddress() } );
            }

            // The same scan for LU numbers fills the LU slot of the entries in order, so the nth
            // reserved SLU is paired with the nth free LU number. With used LUs {0,2} and two
            // volumes, the entries get LU 1 and LU 3.
            pick_up_slu = 0;
            count = OrcaDeviceConfig.getMaxCountOlu();
            for( int lu_idx = 0 ; lu_idx < count ; lu_idx++ ){

                if( !existLUs.contains( lu_idx ) ){

                    ArrayList vslu_list = (ArrayList)volume_set_list.get( pick_up_slu );
                    vslu_list.set(lu_no_col, lu_idx );

                    pick_up_slu++;

                    // goal
                    if( lunsize.length <= pick_up_slu ){
                        break;
                    }
                }
            }

            // check reserve lu count of volume set
            if( pick_up_slu < lunsize.length ){
                throw new ETLException(
                           4070,
                           new Object[]{ address.getHostAddress() } );
            }

            // check RaidGroup information
            if ( !rgExist ) {
                // The RAID group existence check comes only after number reservation, so a device
                // without enough free numbers reports 4070 even when the group is unknown.
                throw new ETLException(
                        4018,
                        new Object[]{ Integer.valueOf( rgno ) } );
            }

            // allocate regions on the specified raid group.
            for ( int rlu = 0 ; rlu < rgAreasList.size(); rlu++) {
                ArrayList rgArea = (ArrayList)rgAreasList.get(rlu);
                int tmpRgNo = ((Integer)rgArea.get(AREA_RG_NO_COL)).intValue();
                int luNum   = ((Integer)rgArea.get(AREA_LU_NUM_COL)).intValue();
                int external = ((Integer)rgArea.get(AREA_EXTERNAL_COL)).intValue();
                ArrayList luList = (ArrayList)rgArea.get(AREA_LU_INFO_LIST_COL);

                // Only the requested group is processed, and the break at the end of this branch
                // stops the scan after it. A group number at or above the RLU limit (the same test
                // isTmpRaidGroup uses) fails with 4028, and a nonzero external flag fails with
                // 4126.
                if (tmpRgNo == rgno) {
                    if (tmpRgNo >= OrcaDeviceConfig.getMaxCountRlu()) {
                        throw new ETLException(
                                4028,
                                new Object[]{ tmpRgNo } );
                    } else if (external != 0) {
                        throw new ETLException(
                                4126,
                                new Object[]{ Integer.valueOf( rgno ) } );
                    }
                    // check this raid group has free LU or not.
                    if ( OrcaDeviceConfig.getMaxCountOluInRlu() < (luNum + lunsize.length) ) {
                        // The group's current LU count plus the number of new volumes must not
                        // exceed the per-group limit. For example, if that limit were 16, a group
                        // already holding 15 LUs could not take two more.
                        throw new ETLException(
                                4067,
                                new Object[]{ Integer.valueOf( rgno ) } );
                    }

                    // Keyed by start block, so the walk below visits existing LUs in ascending
                    // address order. A duplicate start block replaces the earlier entry and is
                    // only written to the trace.
                    TreeMap  tmpSluList = new TreeMap();

                    for (int lu = 0 ; lu < luNum; lu++ ) {
                        ArrayList luInfo = (ArrayList)luList.get(lu);
                        int luType = ((Integer)luInfo.get(LU_TYPE_COL)).intValue();
                        // check LU type
                        if ( luType != TYPE_OLU &&
                            luType != TYPE_SDV &&
                            luType != TYPE_TEMP_OLU &&
                            luType != TYPE_TEMP_SDV &&
                            luType != TYPE_SDPV
                            ) {
                            throw new ETLException(
                                    4030,
                                    new Object[]{ Integer.valueOf( rgno ) } );
                        }

                        //merge all areas in this raid group
                        Long tmpStartLBA = (Long)luInfo.get(LU_START_COL);
                        if (tmpSluList.put( tmpStartLBA, luInfo ) != null) {
                            TraceTool.addTraceLog( this, methodName,
                                "CMD_402E:Start RLBA invalid data ?? = " + MyString.Format("%#X",tmpStartLBA.longValue()), TraceTool.TRACE_LEVEL_FUNCTION);
                        }
                    }

                    int status = ((Integer)rgArea.get(AREA_STATUS_COL)).intValue();

                    // Raid Group status is unformatted, formatting or formatted.
                    int status_byte = status & 0x000000FF;
                    if( status_byte != 0x00 &&
                        status_byte != 0x06 &&
                        status_byte != 0x42 ){
                        // The message carries the group number and the status text for the low
                        // byte that failed the check.
                        throw new ETLException(
                                   4068,
                                   new Object[]{ Integer.valueOf( tmpRgNo ),
                                                 OrcaStatusUtility.getRLUStatusString( status_byte ) } );
                    }

                    // check affinity status.
                    if( ( status & 0x00000200 ) == 0x00000200 ){
                        throw new ETLException(
                                   4071,
                                   new Object[]{ Integer.valueOf( tmpRgNo ) } );
                    }

                    // get total size.
                    long tmpRgSize = ((Long)rgArea.get(AREA_CAPACITY_COL)).longValue();
                    int sectorSize = ((Integer)rgArea.get(AREA_SECTOR_COL)).intValue();

                    // Builds the group's free gaps by walking the LUs in address order. Each gap
                    // runs from the end of the previous LU (start plus size) to the next LU's
                    // start, and a final gap runs from the last end to the group capacity. For
                    // example, capacity 1000 with LUs at 100 (size 200) and at 400 (size 100)
                    // gives gaps [0,100], [300,100] and [500,500] as start and length.
                    long min_lba = 0;
                    TreeMap freeList = new TreeMap();
                    Iterator it = tmpSluList.values().iterator();
                    while (it.hasNext()) {
                        ArrayList slu = (ArrayList)it.next();
                        long next_lba = ((Long)slu.get(LU_START_COL)).longValue();
                        long max_lba = ((Long)slu.get(LU_SIZE_COL)).longValue();
                        // check min. size between SLU regions
                        if (min_lba < next_lba) {

                            freeList.put( Long.valueOf( min_lba ), new long[] {min_lba, (next_lba - min_lba)} );
                        }
                        // get next lba
                        min_lba = next_lba + max_lba;
                    }

                    if (min_lba < tmpRgSize) {
                        freeList.put( Long.valueOf( min_lba ), new long[] {min_lba, (tmpRgSize - min_lba)} );
                    }

                    // set lba to new slus
                    for( int slu_idx = 0 ; slu_idx < lunsize.length ; slu_idx++ ){

                        //pick up slu
                        long request_size = (long)lunsize[slu_idx] * 2048;
                        // The request is size × 2048 plus the extra blocks getVirtualLBA computed
                        // for this volume. For example, size 100 with no extra blocks gives
                        // 204800.
                        request_size += address_logical_blocks[slu_idx];

                        // round up to a multiple of the sector size
                        if( ( request_size % sectorSize ) != 0 ){
                            // Rounds up to a multiple of the group's sector size: 204801 with
                            // sector size 1024 becomes (200 + 1) × 1024 = 205824. A sector size of
                            // zero would raise ArithmeticException, which the outer catch turns
                            // into 9002.
                            request_size = ( ( request_size / sectorSize ) + 1 ) * sectorSize;
                        }

                        // First fit: gaps are tried in ascending start order, and the first one at
                        // least as large as the rounded request is used. Its start and length are
                        // then shrunk in place, so the next volume in the same request cannot
                        // overlap it. If no gap fits, 4069 aborts the request before any command
                        // is sent.
                        boolean aloc_sw = false;
                        it = freeList.values().iterator();
                        while (it.hasNext()) {
                            long[] range = (long[])it.next();
                            // min. size SLU ..
                            if( request_size <= range[1]) {
                                aloc_sw = true;
                                ArrayList add_vlist = (ArrayList)volume_set_list.get( slu_idx );

                                add_vlist.set( rgno_col, rgno );
                                // protect
                                add_vlist.set( protect_col, 0 );
                                // The recorded region size is the unrounded size × 2048, while the
                                // gap shrinks by the rounded request including the extra blocks.
                                add_vlist.set( region_col, range[0] );
                                add_vlist.set( region_size_col, lunsize[slu_idx] * 2048L );
                                if( TYPE_SDV == type ){
                                    add_vlist.set( region_vsize_col, vsize[slu_idx] * 2048L );
                                }
                                else {
                                    add_vlist.add( region_vsize_col, Long.valueOf( 0 ) );
                                }

                                // reload
                                range[0] += request_size;
                                range[1] -= request_size;
                                break;
                            }
                        }
                        if ( aloc_sw == false ) {
                            throw new ETLException(
                                   4069,
                                   new Object[]{ Integer.valueOf( tmpRgNo ) } );
                        }
                    }
                    break;
                }
            }

            // check this raid group is registered in cmd402d or not
            boolean rluInCmd402D = false;
            // Uses a fresh 402D query, not the cached getCmdObj402D object. A usage value of 1 in
            // element 10 for this group blocks creation with 4099. A group missing from the list
            // is only written to the trace, and creation continues.
            List rgInfoList = new OrcaCMD_402D( address ).getRLUInfoList();
            for ( int rluIdx = 0 ; rluIdx < rgInfoList.size() ; rluIdx++ ) {
                List rgInfo = (List)rgInfoList.get(rluIdx);
                int rfRgNo = ((Integer)rgInfo.get(0)).intValue();
                int usage = ((Integer)rgInfo.get(10)).intValue();
                if ( rfRgNo == rgno ) {
                    if ( usage == 1 ) {
                        throw new ETLException(
                            4099, new Object[]{rfRgNo} );
                    }
                    rluInCmd402D = true;
                    break;
                }
            }
            if( !rluInCmd402D ){
                TraceTool.addTraceLog( this, methodName,
                                       "This RAID Group is not registered in [402D].", TraceTool.TRACE_LEVEL_FUNCTION);
            }

            // Builds one create-command entry per volume: SLU number, type, encryption, three zero
            // fields, and a list holding that volume's reserved entry. lu_no_list feeds the format
            // command and slu_no_list feeds the result output.
            int[] lu_no_list = new int[ lunsize.length ];
            int[] slu_no_list = new int[ lunsize.length ];
            ArrayList rlu_list = new ArrayList();
            for( int lu_idx = 0 ; lu_idx < lunsize.length ; lu_idx++ ){

                ArrayList vslu_list = (ArrayList)volume_set_list.get( lu_idx );
                ArrayList rlu_slu_list = new ArrayList();

                rlu_slu_list.add( vslu_list );

                ArrayList rlu_info_list = new ArrayList();
                rlu_info_list.add( vslu_list.get( slu_no_col ) );
                rlu_info_list.add( type );          //type (olu or sdv )
                rlu_info_list.add( encryption );    //encryption
                rlu_info_list.add( 0 );
                rlu_info_list.add( 0 );
                rlu_info_list.add( 0 );
                rlu_info_list.add( rlu_slu_list );   //slu information

                rlu_list.add( rlu_info_list );

                // for olu setting
                lu_no_list[ lu_idx ] = ( (Integer)(vslu_list.get( 0 )) ).intValue();

                // for sdv setting
                slu_no_list[ lu_idx ] = ( (Integer)(vslu_list.get( 2 )) ).intValue();
            }

            // Device sequence: configuration-change check, create command, wait for the 0x8032
            // progress, the 00AE command (the same call updateConfiguration makes), format of the
            // new LU numbers, and confirmation that formatting started. If any step throws, lockid
            // is still set and the finally block releases the lock.
            OrcaCMD_000F.checkConfigurationChange( address );

            // create volume set
            new OrcaCMD_8032( address, rlu_list );

            // wait for progress finish
            OrcaCMD_004F.checkProgress( address, 0x8032 );

            new OrcaCMD_00AE( address );

            // format created volumes
            new OrcaCMD_809D( address, lu_no_list );

            OrcaCMD_409E.checkFormatStarted( address );

           // The lock is released before printing so the output step does not hold the device.
           // lockid is reset so the finally block does not unlock a second time.
           OrcaLock.commandUnLock( address, lockid );
            lockid = -1;

            // output as result format.

            if ( ParameterParser.isOutputResult() ) {

                // Prints a one-column table titled Num with one row per created volume, giving its
                // SLU number. As in the show methods, a header-format row and a placeholder title
                // row come before the data rows.
                ArrayList section1 = new ArrayList();
                ArrayList titles_section1    = new ArrayList();
                section1.add("%-7s|");
                titles_section1.add("Num");

                // define table
                ArrayList table           = new ArrayList();
                ArrayList header          = new ArrayList();
                ArrayList inner_table     = new ArrayList();

                // title format
                header.add("%+7s|");
                inner_table .add("dummy");

                // add header
                table.add(header);

                // add title
                table.add(inner_table);

                // appear data
                for (int idx = 0; idx < volume_set_list.size(); idx++ ) {

                    ArrayList dataList = new ArrayList();
                    dataList.add( String.valueOf( slu_no_list[ idx ]) );
                    table.add(dataList);
                }

                Table.showRet();
                Table.showTableHeader(section1, titles_section1);
                Table.showTable(table);
                Table.showRet();
            }

        }
        catch( ETLException e ) {
            // ETLException passes through unchanged so its code is kept; anything else is wrapped
            // as 9002 below.
            throw e;
        }
        catch( Exception e ) {
            throw new ETLException( 9002,
                                    new Object[]{ e, methodName });
        }
        finally {
            // command unlock
            if ( lockid != -1 ) {
                OrcaLock.commandUnLock( address, lockid );
            }
        }

        TraceTool.addMethodExitLog( this, methodName, null,
                                    TraceTool.TRACE_LEVEL_FUNCTION );

    }

    /**
     * Remove Volume set.
     *
     * @throws ETLException The function fail.
     */
    @Override
    protected void delVolumeSet() throws ETLException {

        // Deletes the volume sets named by lv. Every number must match a non-MLU LU from a 402C
        // query, otherwise 4042 is thrown. The data-migration, OPC, EC and REC session checks then
        // run for all named numbers. The SLUs of OLU and SDV volumes are deleted in batches no
        // larger than the device's delete limit. SDPV volumes are left out of the batches, and
        // when every named volume is SDPV no command is sent.
        final String methodName = "delVolumeSet";

        TraceTool.addMethodEntranceLog( this, methodName, null,
                                        TraceTool.TRACE_LEVEL_FUNCTION );

        int lockid = -1;
        try {

            // 1. check common option
            pp.checkOption( d_options );

            if ( !pp.existName( PRM_VOLUME )) {
                throw new ETLException(
                    1026,
                    new Object[]{ pp.getOriginalParameter(PRM_VOLUME) } );
                }

            pp.checkParam( d_keys );

            // 2. get lu number from parameter string
            int[] paramLuList = pp.getValues( PRM_VOLUME );

            // command double lock
            lockid = OrcaLock.commandLock( address );

            // The requested numbers in set form, used for the membership test in the batching
            // loop.
            HashSet paramLuListSet = new HashSet();
            for ( int i = 0 ; i < paramLuList.length ; i++ ) {
                paramLuListSet.add( Integer.valueOf( paramLuList[i] ) );
            }
            // 3. check lu number is used or not
            OrcaCMD_402C cmd402c = new OrcaCMD_402C( address );
            ArrayList lunInfoList = cmd402c.getLUinfoList();

            ArrayList specifiedLuList = new ArrayList();
            boolean match = false;
            // For each requested number, the first non-MLU entry with that number among the first
            // getLUCount entries is taken. MLU entries are never matched, so an MLU number fails
            // with 4042 just like an unused one. specifiedLuList keeps parameter order.
            for ( int i = 0 ; i < paramLuList.length ; i++ ) {
                match = false;
                for ( int j = 0 ; j < cmd402c.getLUCount() ; j++ ) {
                    ArrayList luInfo = (ArrayList)lunInfoList.get(j);
                    int lunType = ((Integer)luInfo.get(2)).intValue();
                    if ( lunType == TYPE_MLU ) {
                        continue;
                    }
                    if ( paramLuList[i] == ((Integer)luInfo.get(0)).intValue() ) {
                        specifiedLuList.add( luInfo );
                        match = true;
                        break;
                    }
                    else {
                        continue;
                    }
                }
                // if specified lu is not used, throw error
                if ( match == false ) {
                    // if specified lu number is not used in this storagesystem, throw error
                    throw new ETLException(
                        4042, new Object[]{ paramLuList[i] } );
                }
            }

            // 4. data migration session
            Object pvList = null;
            OrcaDISKUtility.checkDataMigrationSession( address, paramLuList );

            // 6. check OPC, EC, REC sessions
            OrcaDISKUtility.checkOPCSession( address, paramLuList );
            OrcaDISKUtility.checkECSession( address, paramLuList );
            OrcaDISKUtility.checkRECSession( address, paramLuList );

            // create slu lu informatino set
            final int lu_no_idx = 0;
            // Positions in a 402C LU entry: number at 0, type at 2, SLU count at 4, and SLU
            // entries from index 5. reserve_size is zero, so the batch limit is the delete limit
            // itself.
            final int lu_type_idx = 2;
            final int slu_list_idx = 5;
            final int reserve_size = 0;

            // delCmdParamList holds the batches, and each batch is a list of SLU numbers sent as
            // one 8033 command. The first batch is added up front and filled until the next volume
            // would push it over the limit.
            ArrayList delCmdParamList = new ArrayList();
            ArrayList delCmdParam = new ArrayList();
            delCmdParamList.add( delCmdParam );
            int deleteSluMaxCount = OrcaDeviceConfig.getMaxCountDeleteSlu();
            List sdpvList = new ArrayList();

            for( int lu_idx = 0 ; lu_idx < specifiedLuList.size() ; lu_idx++ ){
                ArrayList rlu_info = (ArrayList)specifiedLuList.get( lu_idx );
                Integer lu_no = (Integer)rlu_info.get( lu_no_idx );

                int lu_type = ((Integer)rlu_info.get( lu_type_idx )).intValue();
                if ( paramLuListSet.contains( lu_no ) ) {
                    // SDPV volumes are collected only for the trace and the all-SDPV test below.
                    // Any type other than OLU, SDV and SDPV stops the whole deletion with 4088
                    // before anything is sent.
                    if ( lu_type == TYPE_SDPV ) {
                        sdpvList.add( lu_no );
                        continue;
                    }
                    else if ( lu_type != TYPE_OLU 
                        && lu_type != TYPE_SDV
                        ) {
                        throw new ETLException( 4088,
                                                new Object[] { lu_no });
                    }
                    // sluCount SLU entries follow from index 5, and one volume's SLUs are never
                    // split across batches. For example, with a limit of 4, a volume of 3 SLUs
                    // followed by one of 2 gives two batches, because 0 + 3 + 2 exceeds 4.
                    int sluCount = ((Integer)rlu_info.get(4)).intValue();
                    List sluList = rlu_info.subList( slu_list_idx, (slu_list_idx + sluCount) );

                    // get sLU number to delete and add slu to sLU list.
                    if( deleteSluMaxCount < ( reserve_size + delCmdParam.size() + sluCount ) ){

                        // new delete command
                        delCmdParam = new ArrayList();
                        delCmdParamList.add( delCmdParam );
                    }
                    for( int slu_idx = 0 ; slu_idx < sluCount ; slu_idx++ ){
                        delCmdParam.add( ((ArrayList)sluList.get( slu_idx )).get( 0 ) );
                    }
                }
            }

            TraceTool.addTraceLog( this, methodName, "SDPV Volumes=[" + sdpvList + "]", TraceTool.TRACE_LEVEL_FUNCTION);

            // When the count of requested numbers equals the count of SDPV entries, the mapping
            // check and the delete commands are skipped and the method returns without sending
            // anything.
            if ( paramLuList.length == sdpvList.size() ) {
                TraceTool.addTraceLog( this, methodName, "Type of specifiled volume is all SDPV.", TraceTool.TRACE_LEVEL_FUNCTION);
            }
            else {
                // check LUN mapping
                OrcaDISKUtility.checkLUNMapping( address, paramLuList );

                // for each command parameter, delete slu for rlu
                for( int slu_list_idx2 = 0 ; slu_list_idx2 < delCmdParamList.size() ; slu_list_idx2++ ){

                    // For each batch: configuration-change check, 8033 delete, wait for the 0x8033
                    // progress, then 00AE, all before the next batch starts.
                    ArrayList del_slu_list = (ArrayList)delCmdParamList.get( slu_list_idx2 );

                    int[] lu_dele_list = new int[ del_slu_list.size() ];

                    for( int pars_idx = 0 ; pars_idx < del_slu_list.size() ; pars_idx++ ){
                        lu_dele_list[ pars_idx ] = ((Integer)del_slu_list.get( pars_idx )).intValue();
                    }

                    // delete volume set.
                    OrcaCMD_000F.checkConfigurationChange( address );

                    new OrcaCMD_8033( address, lu_dele_list );

                    // wait for progress finish
                    OrcaCMD_004F.checkProgress( address, 0x8033 );

                    new OrcaCMD_00AE( address );
                }
            }
        }
        catch( ETLException e ) {
            throw e;
        }
        catch( Exception e ) {
            throw new ETLException( 9002,
                                    new Object[]{ e, methodName });
        }
        finally {
            // command unlock
            if ( lockid != -1 ) {
                OrcaLock.commandUnLock( address, lockid );
            }
        }

        TraceTool.addMethodExitLog( this, methodName, null,
                                    TraceTool.TRACE_LEVEL_FUNCTION );

    }

    /**
     * View Volume set.
     *
     * @throws ETLException The function fail.
     */
    @Override
    protected void showVolumeSet() throws ETLException {

        // Prints every LU from a 402C query as a table row: number, empty name, capacity, status,
        // type, concatenation count, RAID groups, encryption and an empty TPP column. Mode 1
        // appends virtual capacity and copy protection. No lock is taken.
        final String methodName = "showVolumeSet";

        TraceTool.addMethodEntranceLog( this, methodName, null,
                                        TraceTool.TRACE_LEVEL_FUNCTION );

        int mode = 0;
        try {

            //1. check common option
            pp.checkOption( v_options );

            //2. check parameter keys
            pp.checkParam( v_keys );

            // Only mode 1 adds the section-two columns; any other value leaves them empty.
            mode = getModeForShowAndShowFree();

            // 3.get LU information
            OrcaCMD_402C cmd402c = new OrcaCMD_402C( address );
            ArrayList lunInfoList = cmd402c.getLUinfoList();

            // 5.display for table-format.
            ArrayList section1 = new ArrayList();
            ArrayList section2 = new ArrayList();
            ArrayList titles_section1    = new ArrayList();
            ArrayList titles_section2    = new ArrayList();

            // CSV titles differ from the table titles only in how the capacity and concatenation
            // titles are written.
            if (ParameterParser.isFormatCSV()) {

                titles_section1.add("No");
                titles_section1.add("Name");
                titles_section1.add("Total Capacity");
                titles_section1.add("Status");
                titles_section1.add("Type");
                // add element of section A
                titles_section1.add("Concatenation");
                // add element of section B
                titles_section1.add("RG No");
                // add element of section C
                titles_section1.add("Encrypt");
                // add element of section D
                titles_section1.add("TPP No");
            } else {
                titles_section1.add("No");
                titles_section1.add("Name");
                // Using half size of Capacity parameter("Total Capacity").
                titles_section1.add("Total     Capacity");
                titles_section1.add("Status");
                titles_section1.add("Type");
                // add element of section A
                // Using half size of function parameter("Concate-nation").
                titles_section1.add("Concate-nation");
                // add element of section B
                titles_section1.add("RG No");
                // add element of section C
                titles_section1.add("Encrypt");
                // add element of section D
                titles_section1.add("TPP No");

            }

            // section B
            if( mode == 1 ) {
                titles_section2.add("Virtual Capacity");
                titles_section2.add("Copy Protection");
            }
            // A+B  - - - > align
            section1.add("%-7s|");
            section1.add("%-13s|");
            section1.add("%-10s|");
            section1.add("%-10s|");
            section1.add("%-7s|");
            // add element of section A
            section1.add("%-8s|");
            // add element of section B
            section1.add("%-5s|");
            // add element of section C
            section1.add("%-7s|");
            // add element of section D
            section1.add("%-4s|");
            if( mode == 1 ) {
                section2.add("%-10s|");
                section2.add("%-10s|");
            }

            // define table
            ArrayList table           = new ArrayList();
            ArrayList header          = new ArrayList();
            ArrayList inner_table     = new ArrayList();
            ArrayList table2          = new ArrayList();
            ArrayList header2         = new ArrayList();
            ArrayList inner_table2    = new ArrayList();

            // header holds one cell format per column for the data rows, and section1 holds the
            // header-line formats. inner_table is a placeholder title row of nine entries, one per
            // section-one column. The capacity cell is a Long, which matches the only d conversion
            // here.
            header.add("%+7s|");
            header.add("%-13s|");
            header.add("%+10d|");
            header.add("%-10s|");
            header.add("%-7s|");
            header.add("%+8s|");
            header.add("%-5s|");
            header.add("%-7s|");
            header.add("%+4s|");
            if( mode == 1 ) {
                header2.add("%+10s|");
                header2.add("%-10s|");
            }

            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");

            // section B table
            table2.add(header2);
            // table2 mirrors table row for row: header, title, then one list per LU, which is
            // empty when mode is not 1. This lets the rows be joined by index later.
            table2.add(inner_table2);
            if( mode == 1 ) {
                inner_table2.add("dummy");
                inner_table2.add("dummy");
            }

            // add header
            table.add(header);

            // add title
            table.add(inner_table);

            // Kept in the field so the concatenation and encryption capability checks in the loop
            // use one query.
            cmd400A  = new OrcaCMD_400A( address );

            // section A  - - -> A
            for (int i = 0; i < lunInfoList.size(); ++i) {
                ArrayList luInfo = (ArrayList)lunInfoList.get(i);
                Integer luNo = (Integer)luInfo.get(0);
                int luStatus = ((Integer)luInfo.get( 1 )).intValue();
                int luType = ((Integer)luInfo.get(2)).intValue();
                int contanationNum = ((Integer)luInfo.get(4)).intValue();

                String tmpTitle;
                // No
                ArrayList dataList = new ArrayList();
                // An LU whose type is outside the five known codes is still listed, with No shown
                // as Unknown rather than skipped.
                if ( luType == TYPE_OLU ||
                     luType == TYPE_SDV ||
                     luType == TYPE_SDPV ||
                     luType == TYPE_TEMP_OLU ||
                     luType == TYPE_TEMP_SDV ) {
                    tmpTitle = luNo.toString();

                } else {
                    tmpTitle = "Unknown";
                }
                dataList.add( tmpTitle );

                // Name
                dataList.add( "" );

                // Total Capacity
                long total_capa = 0;
                // Capacity is the sum of element 4 of each SLU entry, divided by 2048. For
                // example, two SLUs of 204800 blocks each give 409600 / 2048 = 200.
                for( int idx = 0 ; idx < contanationNum ; idx++ ){

                    ArrayList inf_list = (ArrayList)luInfo.get( 5 + idx );

                    total_capa += ((Long)inf_list.get( 4 )).longValue();
                }
                dataList.add( Long.valueOf( total_capa/2048L ) );

                // Status
                dataList.add( OrcaStatusUtility.getOLUStatusString
                              ( (luStatus & 0x000000FF) ) );

                // Type
                int concatenation = ((Integer)luInfo.get(3)).intValue();
                dataList.add( OrcaDISKUtility.getLuTypeString( luType, concatenation ));

                // add element of section A ( Concatenation )
                if( cmd400A.isSupportSluConcate() && 1 < contanationNum ){
                    // The count is shown only when the device supports SLU concatenation and there
                    // is more than one SLU. Otherwise a dash is shown, padded to the column width
                    // outside CSV.
                    dataList.add( String.valueOf( contanationNum ) );
                }
                else if ( ! ParameterParser.isFormatCSV() ) {
                    dataList.add( "-       " );
                } else {
                    dataList.add( "-" );
                }

                // RG No
                String strRgNo = "";
                // The TreeSet removes duplicate group numbers and sorts them, so SLUs on groups 3,
                // 1 and 3 give 1,3. substring(1) cuts the leading comma from the join. With no
                // SLUs the cell reads Unknown.
                TreeSet rgNoList = new TreeSet();

                List sluList2d = luInfo.subList( 5, 5 + contanationNum );
                for ( int idx = 0 ; idx < contanationNum ; idx++ ) {
                    rgNoList.add( ((ArrayList)sluList2d.get( idx )).get( 3 ) );
                }
                Object[] tmp_rg_no = rgNoList.toArray( new Integer[0] );

                for ( int rgIdx = 0 ; rgIdx < tmp_rg_no.length ; rgIdx++ ) {
                    strRgNo = strRgNo + "," + tmp_rg_no[rgIdx].toString();
                }

                if ( tmp_rg_no.length == 0 ) {
                    strRgNo = "Unknown";
                } else {
                    // delete "," of the top of string
                    strRgNo = strRgNo.substring(1);
                }

                dataList.add( strRgNo );

                // section C == Encrypt
                if( cmd400A.isSupportEncryptionSecond() ){
                    // Elements 21 and 22 are read only when the second encryption capability is
                    // reported. State 1 shows Yes only when the update flag is 0. State 0 and
                    // state 1 with a pending update both show a dash, and any other state shows
                    // Unknown.
                    int encryState = ((Integer)luInfo.get(21)).intValue();
                    int needDekUpdate = ((Integer)luInfo.get(22)).intValue();

                    switch ( encryState ) {
                    case 0:         // no encryption lu
                        dataList.add( "-" );
                        break;
                    case 1:         // encryption lu
                        if ( needDekUpdate == 0 ) {
                            dataList.add( "Yes" );
                        } else {
                            dataList.add( "-" );
                        }
                        break;
                    default:
                        dataList.add( "Unknown" );
                        break;
                    }
                }
                else{
                  dataList.add( "-" );
                }

                // section D == TPP no ( other )
                dataList.add( "" );

                ArrayList dataList2 = new ArrayList();
                if( mode == 1 ) {
                    // SECTION B
                    if( TYPE_SDV == luType ){

                        long total_avaneable = 0;
                        for( int idx = 0 ; idx < contanationNum ; idx++ ){

                            ArrayList sluList = (ArrayList)luInfo.get( 5 + idx );
                            // For SDV volumes in mode 1, one 00F4 query is sent per SLU and the
                            // logical LBAs are summed. The sum is then divided by 2048, like the
                            // capacity.
                            CMD_00F4Demander cmd00F4Demander = new OrcaCMD_00F4Demander();
                            cmd00F4Demander.setSluNo( ((Integer)sluList.get( 0 )).intValue() );
                            OrcaCMD_00F4 cmd00F4 = new OrcaCMD_00F4( address, cmd00F4Demander );

                            CMD_00F4.IOPCVolumeInfo ioInfo = cmd00F4.getIOPCVolumeInfo();

                            total_avaneable += ioInfo.getLogicalLBA();
                        }
                        dataList2.add( String.valueOf( Long.valueOf( total_avaneable/2048L ) ) );
                    }
                    else {
                        if ( ! ParameterParser.isFormatCSV() ) {
                            dataList2.add( "-         " );
                        } else {
                            dataList2.add( "-" );
                        }
                    }
                    // copy protect
                    dataList2.add( "-" );
                }
                // add data list
                table.add(dataList);

                table2.add(dataList2);

            }

            // create summary title
            if( ParameterParser.isFormatCSV() ) {
                // Applied to the section-one formats, titles and rows before the section-two
                // formats, titles and cells are appended.
                StxUtility.toCompatibleRowTable(
                        section1, titles_section1, table, 1003000, "TPP No" );
            } else {
                StxUtility.toCompatibleRowTable(
                        section1, titles_section1, table, 1003000, "TPP No" );
            }

            section1.addAll( section2 );
            titles_section1.addAll( titles_section2 );

            // Joins each row with its table2 counterpart by index, which relies on both tables
            // having received the same number of rows.
            for (int j = 0; j < table.size() ; j++ ) {

                List add_list = (List)table.get( j );
                List add_ary = (List)table2.get( j );

                add_list.addAll( add_ary );
            }

            Table.showRet();
            Table.showTitle( "Volume Set List" );
            Table.showTableHeader( section1, titles_section1 );
            Table.showTable( table );
            Table.showRet();
        }
        catch( ETLException e ) {
            throw e;
        }
        catch( Exception e ) {
            throw new ETLException( 9002,
                                    new Object[]{ e, methodName });
        }
        TraceTool.addMethodExitLog( this, methodName, null,
                                    TraceTool.TRACE_LEVEL_FUNCTION );
    }

    /**
     * Display Volume set free.
     *
     * @throws ETLException The function fail.
     */
    @Override
    protected void showVolumeSetFree() throws ETLException {

        // Prints the same table as showVolumeSet under the title Free Volume Set List. It lists
        // only OLU and SDV volumes that are not in any affinity group whose element 1 is 0x80. No
        // lock is taken.
        final String methodName = "showVolumeSetFree";

        TraceTool.addMethodEntranceLog( this, methodName, null,
                                        TraceTool.TRACE_LEVEL_FUNCTION );
        int mode = 0;
        try {

            //1. check common option
            pp.checkOption( v_free_options );

            //2. check parameter keys
            pp.checkParam( v_free_keys );

            mode = getModeForShowAndShowFree();

            // 3.get LU information
            OrcaCMD_402C cmd402c = new OrcaCMD_402C( address );
            ArrayList lunInfoList = cmd402c.getLUinfoList();

            // 4-3.get affinity information.
            OrcaCMD_4036 cmd4036 = new OrcaCMD_4036( address );
            ArrayList affinityList = new ArrayList();
            // Collects distinct LU numbers from the element-5 arrays of groups whose element 1
            // equals 0x80, skipping entries equal to 0xFFFF. LUs that belong only to other groups
            // can still appear in the list.
            int total = cmd4036.getAffinityGroupList().size();
            for( int i = 0 ; i < total ; i++ ){
                ArrayList set_info = cmd4036.getAffinityGroup( i );
                if( ( (Integer)set_info.get( 1 ) ).intValue() == 0x80 ){
                    int[] lun_list = (int[])set_info.get( 5 );
                    for( int j = 0 ; j < lun_list.length ; j++ ){
                        Integer lun_num = Integer.valueOf( lun_list[j] );
                        if( lun_list[j] != 0xFFFF && ! affinityList.contains( lun_num ) ){
                            affinityList.add( lun_num );
                        }
                    }
                }
            }

            // 5.display for table-format.
            ArrayList section1 = new ArrayList();
            ArrayList section2 = new ArrayList();
            ArrayList titles_section1    = new ArrayList();
            ArrayList titles_section2    = new ArrayList();

            if (ParameterParser.isFormatCSV()) {

                titles_section1.add("No");
                titles_section1.add("Name");
                titles_section1.add("Total Capacity");
                titles_section1.add("Status");
                titles_section1.add("Type");
                // add element of section A
                titles_section1.add("Concatenation");
                // add element of section B
                titles_section1.add("RG No");
                // add element of section C
                titles_section1.add("Encrypt");
                // add element of section D
                titles_section1.add("TPP No");
            } else {
                titles_section1.add("No");
                titles_section1.add("Name");
                // Using half size of Capacity parameter("Total Capacity").
                titles_section1.add("Total     Capacity");
                titles_section1.add("Status");
                titles_section1.add("Type");
                // add element of section A
                // Using half size of function parameter("Concate-nation").
                titles_section1.add("Concate-nation");
                // add element of section B
                titles_section1.add("RG No");
                // add element of section C
                titles_section1.add("Encrypt");
                // add element of section D
                titles_section1.add("TPP No");

            }

            // sectioN B
            if( mode == 1 ) {
                titles_section2.add("Virtual Capacity");
                titles_section2.add("Copy Protection");
            }

            // A + B == - - - > align
            section1.add("%-7s|");
            section1.add("%-13s|");
            section1.add("%-10s|");
            section1.add("%-10s|");
            section1.add("%-7s|");
            // add element of section A
            section1.add("%-8s|");
            // add element of section B
            section1.add("%-5s|");
            // add element of section C
            section1.add("%-7s|");
            // add element of section D
            section1.add("%-4s|");
            if( mode == 1 ) {
                section2.add("%-10s|");
                section2.add("%-10s|");
            }

            // define table
            ArrayList table           = new ArrayList();
            ArrayList header          = new ArrayList();
            ArrayList inner_table     = new ArrayList();
            ArrayList table2          = new ArrayList();
            ArrayList header2         = new ArrayList();
            ArrayList inner_table2    = new ArrayList();

            header.add("%+7s|");
            header.add("%-13s|");
            header.add("%+10d|");
            header.add("%-10s|");
            header.add("%-7s|");
            header.add("%+8s|");
            header.add("%-5s|");
            header.add("%-7s|");
            header.add("%+4s|");
            if( mode == 1 ) {
                header2.add("%+10s|");
                header2.add("%-10s|");
            }

            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");
            inner_table.add("dummy");

            // section B table
            table2.add(header2);
            table2.add(inner_table2);
            if( mode == 1 ) {
                inner_table2.add("dummy");
                inner_table2.add("dummy");
            }

            // add header
            table.add(header);

            // add title
            table.add(inner_table);

            cmd400A  = new OrcaCMD_400A( address );

            // section A  - - -> A
            for (int i = 0; i < lunInfoList.size(); ++i) {
                ArrayList luInfo = (ArrayList)lunInfoList.get(i);
                Integer   luNo  = (Integer)luInfo.get(0);
                int       luStatus = ((Integer)luInfo.get( 1 )).intValue();
                int       luType = ((Integer)luInfo.get(2)).intValue();
                int       contanationNum = ((Integer)luInfo.get(4)).intValue();

                // free keyword is only for olu or sdv
                if ( ( luType != TYPE_OLU )
                     && ( luType != TYPE_SDV )
                     ){
                     continue;
                }

                // 4-4.not view , this group is exist affinity group 0x80
                if( affinityList.contains( luNo ) ){
                    continue;
                }

                // No
                ArrayList dataList = new ArrayList();
                // Unlike showVolumeSet, No is always the number here, since only OLU and SDV
                // volumes get this far.
                dataList.add( luNo.toString() );

                // Name
                dataList.add( "" );

                // Total Capacity
                long total_capa = 0;
                for( int idx = 0 ; idx < contanationNum ; idx++ ){

                    ArrayList inf_list = (ArrayList)luInfo.get( 5 + idx );

                    total_capa += ((Long)inf_list.get( 4 )).longValue();
                }
                dataList.add( Long.valueOf( total_capa/2048L ) );

                // Status
                dataList.add( OrcaStatusUtility.getOLUStatusString
                              ( (luStatus & 0x000000FF) ) );

                // Type
                int concatenation = ((Integer)luInfo.get(3)).intValue();
                dataList.add( OrcaDISKUtility.getLuTypeString( luType, concatenation ) );

                // add element of section A ( Concatenation )
                if( cmd400A.isSupportSluConcate() && 1 < contanationNum ){
                    dataList.add( String.valueOf( contanationNum ) );
                }
                else if ( ! ParameterParser.isFormatCSV() ) {
                    dataList.add( "-       " );
                } else {
                    dataList.add( "-" );
                }

                // RG No
                String strRgNo = "";
                TreeSet rgNoList = new TreeSet();
                List sluList2d = luInfo.subList( 5, 5 + contanationNum );
                for ( int idx = 0 ; idx < contanationNum ; idx++ ) {
                    rgNoList.add( ((ArrayList)sluList2d.get( idx )).get( 3 ) );
                }
                Object[] tmp_rg_no = rgNoList.toArray( new Integer[0] );

                for ( int rgIdx = 0 ; rgIdx < tmp_rg_no.length ; rgIdx++ ) {
                    strRgNo = strRgNo + "," + tmp_rg_no[rgIdx].toString();
                }

                if ( tmp_rg_no.length == 0 ) {
                    strRgNo = "Unknown";
                } else {
                    // delete "," of the top of string
                    strRgNo = strRgNo.substring(1);
                }

                dataList.add( strRgNo );

                // section C == Encrypt
                if( cmd400A.isSupportEncryptionSecond() ){
                    int encryState = ((Integer)luInfo.get(21)).intValue();
                    int needDekUpdate = ((Integer)luInfo.get(22)).intValue();

                    switch ( encryState ) {
                    case 0:         // no encryption lu
                        dataList.add( "-" );
                        break;
                    case 1:         // encryption lu
                        if ( needDekUpdate == 0 ) {
                            dataList.add( "Yes" );
                        } else {
                            dataList.add( "-" );
                        }
                        break;
                    default:
                        dataList.add( "Unknown" );
                        break;
                    }
                }
                else{
                  dataList.add( "-" );
                }
                // section D == TPP no ( other )
                dataList.add( "" );

                // A dataList2 is added for every listed LU, even an empty one, to keep table2
                // row-aligned with table.
                ArrayList dataList2 = new ArrayList();
                if( mode == 1 ) {
                    // SECTION B
                    if( TYPE_SDV == luType ){

                        long total_avaneable = 0;
                        for( int idx = 0 ; idx < contanationNum ; idx++ ){

                            ArrayList sluList = (ArrayList)luInfo.get( 5 + idx );
                            CMD_00F4Demander cmd00F4Demander = new OrcaCMD_00F4Demander();
                            cmd00F4Demander.setSluNo( ((Integer)sluList.get( 0 )).intValue() );
                            OrcaCMD_00F4 cmd00F4 = new OrcaCMD_00F4( address, cmd00F4Demander );

                            CMD_00F4.IOPCVolumeInfo ioInfo = cmd00F4.getIOPCVolumeInfo();

                            total_avaneable += ioInfo.getLogicalLBA();
                        }
                        dataList2.add( String.valueOf( Long.valueOf( total_avaneable/2048L ) ) );
                    }
                    else {
                        if ( ! ParameterParser.isFormatCSV() ) {
                            dataList2.add( "-         " );
                        } else {
                            dataList2.add( "-" );
                        }
                    }
                    // copy protect
                    dataList2.add( "-" );
                }

                // add data list
                table.add(dataList);

                table2.add(dataList2);
            }

            // create summary title
            if( ParameterParser.isFormatCSV() ) {
                StxUtility.toCompatibleRowTable(
                        section1, titles_section1, table, 1003000, "TPP No" );
            } else {
                StxUtility.toCompatibleRowTable(
                        section1, titles_section1, table, 1003000, "TPP No" );
            }

            section1.addAll( section2 );
            titles_section1.addAll( titles_section2 );

            for (int j = 0; j < table.size() ; j++ ) {

                List add_list = (List)table.get( j );
                List add_ary = (List)table2.get( j );

                add_list.addAll( add_ary );
            }

            Table.showRet();
            Table.showTitle( "Free Volume Set List" );
            Table.showTableHeader( section1, titles_section1 );
            Table.showTable( table );
            Table.showRet();
        }
        catch( ETLException e ) {
            throw e;
        }
        catch( Exception e ) {
            throw new ETLException( 9002,
                                    new Object[]{ e, methodName });
        }

        TraceTool.addMethodExitLog( this, methodName, null,
                                    TraceTool.TRACE_LEVEL_FUNCTION );
    }

    /**
     * Format Volume set.
     *
     * @throws ETLException The function fail.
     */
    @Override
    protected void formatVolume() throws ETLException {

        // Formats the volumes named by lv under the device lock. After matching them against 402C
        // entries, it runs status, type, encryption and RAID-group affinity checks over all of
        // them and reports the first failure. It then runs the session checks, sends one 809D
        // command with their distinct SLU numbers in ascending order, and waits for formatting to
        // start.
        final String methodName = "formatVolume";

        TraceTool.addMethodEntranceLog( this, methodName, null,
                                        TraceTool.TRACE_LEVEL_FUNCTION );

        // Failures are gathered for every volume before any is thrown, then reported in a fixed
        // order: status (4091), type (4043), encryption (4122), affinity (4095). Only the first
        // entry of the first non-empty list appears in the message.
        ArrayList olu_status_list  = new ArrayList();
        ArrayList olu_type_list    = new ArrayList();
        ArrayList encryption_list  = new ArrayList();
        ArrayList affinity_list    = new ArrayList();

        int lockid = -1;
        try {
            //1. check common option
            pp.checkOption( s_format_options );

            //2. Is lv parameter key specified ?
            if ( !pp.existName( PRM_VOLUME )) {
                throw new ETLException(
                      1026,
                      new Object[]{ pp.getOriginalParameter(
                                    PRM_VOLUME) } );
            }

            //3. check parameter KEY
            pp.checkParam( s_format_keys );

            // get lu number from parameter strings.
            int[] paramLuList = pp.getValues(PRM_VOLUME);

            // command double lock
            lockid = OrcaLock.commandLock( address );

            // 4. check lu number is used or not
            OrcaCMD_402C cmd402c = new OrcaCMD_402C( address );
            ArrayList lunInfoList = cmd402c.getLUinfoList();
            ArrayList specifiedLuList = new ArrayList();
            boolean match = false;
            // Same matching as in delVolumeSet. specifiedLuList ends up in parameter order, which
            // lets the loop below pair entry idx with paramLuList[idx].
            for ( int i = 0 ; i < paramLuList.length ; i++ ) {
                match = false;
                for ( int j = 0 ; j < cmd402c.getLUCount() ; j++ ) {
                    ArrayList luInfo = (ArrayList)lunInfoList.get(j);
                    int lunType = ((Integer)luInfo.get(2)).intValue();
                    if ( lunType == TYPE_MLU ) {
                        continue;
                    }
                    if ( paramLuList[i] == ((Integer)luInfo.get(0)).intValue() ) {
                        specifiedLuList.add( luInfo );
                        match = true;
                        break;
                    }
                    else {
                        continue;
                    }
                }
                // if specified lu is not used, throw error
                if ( match == false ) {
                    // if specified lu number is not used in this storagesystem, throw error
                    throw new ETLException(
                        4042, new Object[]{ paramLuList[i] } );
                }
            }

            Object pvList  = null;

            // raid group information list
            ArrayList rgInfoList = null;
            // A fresh 402E query. Element 0 of each entry is the group number, and bit 0x200 of
            // element 1 is the same bit createVolumeSet rejects as an affinity status.
            rgInfoList = new OrcaCMD_402E( address ).getRLUAreaInfoList();

            // A local 400A object; the cmd400A field is not changed here.
            OrcaCMD_400A cmd400A = new OrcaCMD_400A( address );

            // 6. check encryption
            ArrayList sluInfoList = null;
            // The 413A list is fetched only when the capability is reported, and
            // isConvertEncryptionOperateSLU is called under the same condition, so it never
            // receives the null list.
            if( cmd400A.isSupportEncryptionSecond() ){
                // encryption mode
                OrcaCMD_413A cmd413a = new OrcaCMD_413A( address );
                sluInfoList = cmd413a.getSluInfoList();
            }

            // 7. check
            for( int idx = 0 ; idx < specifiedLuList.size(); idx++ ){

                ArrayList tmp_olu_info = (ArrayList)specifiedLuList.get( idx );
                Integer lunNum = Integer.valueOf( paramLuList[idx] );

                // 7. lun status check
                if( !isValidFormatStatus( tmp_olu_info ) ){
                    String strOluStatus = getLuStatus( tmp_olu_info );
                    // Each status entry pairs the number with its status text, and error 4091
                    // receives both as message arguments.
                    olu_status_list.add( new Object[]{ lunNum, strOluStatus } );  // Object of Arrays
                }

                // 8. check type
                if ( !isValidFormatType( tmp_olu_info ) ) {
                    olu_type_list.add( lunNum );
                }

                // 9. check list
                int slu_list_count = ((Integer)tmp_olu_info.get( 4 )).intValue();

                // 10. check string lu in raid group affinity
                HashSet rgNoSet = new HashSet();

                // Each SLU entry adds its group number (element 3) to rgNoSet. When encryption is
                // supported, it is also checked for a nonzero encryption status, so a volume with
                // several such SLUs is added once per SLU.
                for( int idx2 = 0 ; idx2 < slu_list_count ; idx2++ ){

                    ArrayList area_info = (ArrayList)tmp_olu_info.get( 5 + idx2 );

                    // 11,13. encryption status and unpermit function check
                    Integer sluNo = (Integer)area_info.get( 0 );
                    rgNoSet.add( area_info.get( 3 ) );

                    if( cmd400A.isSupportEncryptionSecond() ){
                        if( isConvertEncryptionOperateSLU( sluInfoList, sluNo ) ){
                            encryption_list.add( lunNum );
                        }
                    }
                }

                // 14. check affinity status of the raid groups
                for ( int rg_idx = 0 ; rg_idx < rgInfoList.size() ; rg_idx++ ) {
                    ArrayList rgInfo = (ArrayList)rgInfoList.get( rg_idx );
                    // A volume is added once for each matching group entry in the 402E list.
                    if ( rgNoSet.contains( rgInfo.get( 0 ) )
                         && ( ((Integer)rgInfo.get( 1 )).intValue() & 0x200 ) == 0x200 ) {
                        affinity_list.add( lunNum );
                    }
                }
            }

            // 17. olu status error
            // 18. ouput message of olu status section
            if ( olu_status_list.size() > 0 ) {
                throw new ETLException(
                      4091, (Object[])olu_status_list.get(0) );
            }

            // 19. olu type error
            if ( olu_type_list.size() > 0 ) {
                throw new ETLException(
                      4043,
                      new Object[]{ olu_type_list.get(0) } );
            }

            // 12. encryption failed
            if ( encryption_list.size() > 0 ) {
                throw new ETLException(
                          4122,
                          new Object[]{ encryption_list.get(0) } );
            }

            // 16. affinity failed
            if ( affinity_list.size() > 0 ) {
                throw new ETLException(
                          4095,
                          new Object[]{ affinity_list.get(0) } );
            }

            // data migration session check
            OrcaDISKUtility.checkDataMigrationSession( address, paramLuList );

            // 21. check OPC, EC, REC sessions
            OrcaDISKUtility.checkOPCSession( address, paramLuList );
            OrcaDISKUtility.checkECSession( address, paramLuList );
            OrcaDISKUtility.checkRECSession( address, paramLuList );

            // create slu list
            int[] format_lun_list = getSluList( specifiedLuList );

            //format lun
            OrcaCMD_000F.checkConfigurationChange( address );

            // The format command receives SLU numbers from getSluList, not the LU numbers given on
            // the command line.
            new OrcaCMD_809D( address, format_lun_list );

            OrcaCMD_409E.checkFormatStarted( address );

            // command unlock
            OrcaLock.commandUnLock( address, lockid );
            // Reset so the finally block does not release the lock a second time.
            lockid = -1;
        }
        catch( ETLException e ) {
            throw e;
        }
        catch( Exception e ) {
            throw new ETLException( 9002,
                                    new Object[]{ e, methodName });
        }
        finally {
            // command unlock
            if ( lockid != -1 ) {
                OrcaLock.commandUnLock( address, lockid );
            }
        }

        TraceTool.addMethodExitLog( this, methodName, null,
                                    TraceTool.TRACE_LEVEL_FUNCTION );

    }

     /**
     * Stub method. Not has this function on Orca.
     */
    @Override
    protected void setTpAlarm() throws ETLException {
        // Always fails with 4114, passing the request's function-and-action text so the message
        // names the operation that is not available.
        throw new ETLException(
            4114,
            new Object[]{ pp.getETLParameter().getFunctionAndAction() } );
    }

     /**
     * Stub method. Not has this function on Orca.
     */
    @Override
    protected void expandTpVolume() throws ETLException {
        // Refuses the request the same way setTpAlarm does.
        throw new ETLException(
            4114,
            new Object[]{ pp.getETLParameter().getFunctionAndAction() } );
    }


    //+-----------------------------------------------------+//
    //|                     PRIVATE Method                  |//
    //+-----------------------------------------------------+//
    private boolean isSizeValidity( int size ) throws ETLException {

        // Returns true when size lies in the inclusive range from SIZE_MIN to a maximum. The
        // maximum is SIZE_8TB when a fresh 400A query reports the over-2TB capability, and
        // SIZE_2TB otherwise. For example, 24 passes and 23 fails, and 2097152 passes only on a
        // device with that capability. Each call replaces the cmd400A field.
        final String methodName = "isSizeValidity";
        TraceTool.addMethodEntranceLog( this, methodName,
                                        new Object[]{ Integer.valueOf( size ) },
                                        TraceTool.TRACE_LEVEL_FUNCTION );
        cmd400A = new OrcaCMD_400A( address );
        int maxSize;
        final int minSize = SIZE_MIN;
        if ( cmd400A.isSupportOluOver2Tb() ) {
            maxSize = SIZE_8TB;
        } else {
            maxSize = SIZE_2TB;
        }

        if ( ( minSize <= size ) && ( size <= maxSize ) ) {
            TraceTool.addMethodExitLog( this, methodName,
                                        new Object[]{ Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION );
                return true;
        } else {
            TraceTool.addMethodExitLog( this, methodName,
                                        new Object[]{ Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION );
            return false;
        }
    }

    /**
     * Accepts a volume for formatting when the low byte of element 1 is 0x00 or 0x08. Higher bits
     * are ignored, so 0x208 passes.
     */
    private boolean isValidFormatStatus( ArrayList tlist ) {

        final String methodName = "isValidFormatStatus";
        TraceTool.addMethodEntranceLog( this, methodName, new Object[]{ tlist }, TraceTool.TRACE_LEVEL_FUNCTION );

        int lu_status = ((Integer)tlist.get(1)).intValue() & 0x000000FF;

        // Only lu status 0x00 or 0x08 can be formatted.
        if(( lu_status != 0x00 ) &&
           ( lu_status != 0x08 ) ) {
            TraceTool.addMethodExitLog( this, methodName, new Object[]{ Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION );
            return false;
        }

        TraceTool.addMethodExitLog( this, methodName, new Object[]{ Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION );
        return true;
    }

    /**
     * Element 2 is the type. Every other type, including MLU and both TEMP types, returns false,
     * so formatVolume reports it under 4043.
     */
    private boolean isValidFormatType( ArrayList slist ){

        final String methodName = "isValidFormatType";
        TraceTool.addMethodEntranceLog( this, methodName, new Object[]{ slist }, TraceTool.TRACE_LEVEL_FUNCTION );

        int lu_type = ((Integer)slist.get(2)).intValue();

        // Only OLU, SDV and SDPV are valid.
        if(( lu_type != TYPE_OLU ) &&
           ( lu_type != TYPE_SDV ) &&
           ( lu_type != TYPE_SDPV ) ){
            TraceTool.addMethodExitLog( this, methodName, new Object[]{ Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION );
            return false;
        }

        TraceTool.addMethodExitLog( this, methodName, new Object[]{ Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION );
        return true;
    }

    /**
     * Finds the first entry whose element 0 equals target and returns true if its element 2 is
     * nonzero, false otherwise. It also returns false when no entry matches. Later entries with
     * the same number are not examined.
     */
    @Override
    protected boolean isConvertEncryptionOperateSLU( ArrayList sluInfoList, Integer target ){

        final String methodName = "isConvertEncryptionOperateSLU";
        TraceTool.addMethodEntranceLog( this, methodName, new Object[]{ sluInfoList }, TraceTool.TRACE_LEVEL_FUNCTION );

        boolean encryption = false;

        Iterator it = sluInfoList.iterator();
        // for each check
        while ( it.hasNext() ) {
            ArrayList sluInfo = (ArrayList)it.next();
            // skip sLUs other than the target
            if( ! target.equals( sluInfo.get( 0 ) ) ){
                continue;
            }

            // any non-zero encryption status blocks the operation
            if( ( ( (Integer)sluInfo.get(2) ).intValue() != 0 ) ){
                encryption = true;
                TraceTool.addMethodExitLog( this, methodName, new Object[]{ Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION );
                return encryption;
            }
            break;
        }

        // NO change
        TraceTool.addMethodExitLog( this, methodName, new Object[]{ Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION );
        return encryption;
    }

    /**
     * Collects the SLU numbers of all given volumes into a TreeSet, so duplicates within or across
     * volumes collapse and the array is in ascending order. For example, volumes with SLUs {5,2}
     * and {2,7} give [2,5,7].
     */
    private int[] getSluList( ArrayList specifiedLuList ){

        final String methodName = "getSluList";
        TraceTool.addMethodEntranceLog( this, methodName, new Object[]{ specifiedLuList }, TraceTool.TRACE_LEVEL_FUNCTION );

        TreeSet sluList = new TreeSet();
        for( int lu_idx = 0 ; lu_idx < specifiedLuList.size() ; lu_idx++ ){
            ArrayList lu_info = (ArrayList)specifiedLuList.get( lu_idx );
            int slu_count = ((Integer)lu_info.get( 4 )).intValue();
            for( int slu_idx = 0 ; slu_idx < slu_count ; slu_idx++ ){
                Integer slu_no = (Integer)((ArrayList)lu_info.get( 5 + slu_idx )).get( 0 );
                sluList.add( slu_no );
            }
        }

        int[] format_lun_list = new int[ sluList.size() ];
        int idx = 0;
        Iterator it2 = sluList.iterator();
        while( it2.hasNext() ) {
            format_lun_list[ idx ] = ((Integer)it2.next()).intValue();
            idx++;
        }
        TraceTool.addMethodExitLog( this, methodName, new Object[]{ format_lun_list }, TraceTool.TRACE_LEVEL_FUNCTION );
        return format_lun_list;

    }

    /**
     * Returns the status text for the low byte of element 1; formatVolume uses it as the argument
     * of error 4091.
     */
    @Override
    protected String getLuStatus( ArrayList luInfo ) throws ETLException {

        final String methodName = "getLuStatus";
        TraceTool.addMethodEntranceLog( this, methodName, new Object[]{ luInfo }, TraceTool.TRACE_LEVEL_FUNCTION );

        int formatWaitProgressStatus = ((Integer)luInfo.get(1)).intValue() & 0x000000FF;
        String returnStr = OrcaStatusUtility.getOLUStatusString( formatWaitProgressStatus );

        TraceTool.addMethodExitLog( this, methodName, new Object[]{ returnStr }, TraceTool.TRACE_LEVEL_FUNCTION );

        return returnStr;
    }

    /**
     * The lock, configuration and command hooks that follow pass this device's address to the
     * static helpers and command constructors.
     */
    @Override
    protected int commandLock() throws ETLException {
        return OrcaLock.commandLock( address );
    }

    @Override
    protected void commandUnLock( int lockid ) throws ETLException {
        OrcaLock.commandUnLock( address, lockid );
    }

    @Override
    protected void checkConfigurationChange() throws ETLException {
        OrcaCMD_000F.checkConfigurationChange( address );
    }

    @Override
    protected int checkProgress( int cmdCode ) throws ETLException {
        return OrcaCMD_004F.checkProgress( address, cmdCode );
    }

    @Override
    protected int checkProgress( int cmdCode, int[] luArray ) throws ETLException {
        return OrcaCMD_004F.checkProgress( address, cmdCode );
    }

    @Override
    protected void updateConfiguration() throws ETLException {
        new OrcaCMD_00AE( address );
    }

    @Override
    protected void checkFormatStarted() throws ETLException {
        OrcaCMD_409E.checkFormatStarted( address );
    }

    @Override
    protected CMCommand executeCMD009C( CMD_009CDemander cmd009CDemander ) throws ETLException {
        return new OrcaCMD_009C( address, cmd009CDemander );
    }

    @Override
    protected CMCommand executeCMD8032( ArrayList param8032List ) throws ETLException {
        return new OrcaCMD_8032( address, param8032List );
    }

    @Override
    protected CMCommand executeCMD809D( int[] lunArray ) throws ETLException {
        return new OrcaCMD_809D( address, lunArray );
    }

    @Override
    protected CMD_009CDemander get009CDemander() throws ETLException {
        return new OrcaCMD_009CDemander();
    }

    /**
     * Created on the first call and reused until releaseCmd402DObj, so later calls see the device
     * state from that first query.
     */
    @Override
    protected CMD_402DResponseInterface getCmdObj402D() throws ETLException {
        if( cmd402D == null ){
            cmd402D = new OrcaCMD_402D( address );
        }
        return cmd402D;
    }

    @Override
    protected CMD_402EResponseInterface getCmdObj402E() throws ETLException {
        if( cmd402E == null ){
            cmd402E = new OrcaCMD_402E( address );
        }
        return cmd402E;
    }

    @Override
    protected CMD_409BResponseInterface getCmdObj409B() throws ETLException {
        if ( cmd409B == null ) {
            cmd409B = new OrcaCMD_409B( address );
        }
        return cmd409B;
    }

    /**
     * The 413A object is created once and kept for this object's life, since no release method
     * clears it.
     */
    @Override
    protected ArrayList getEncryptionSLUInfomation() throws ETLException {
        if( cmd413A == null ){
            cmd413A = new OrcaCMD_413A( address );
        }
        return cmd413A.getSluInfoList();
    }

    /**
     * Fixed status bits supplied to the parent. The 0x200 value is the same bit createVolumeSet
     * and formatVolume test in RAID group status.
     */
    @Override
    protected int getFormatBitOfLuStatus() {
        return 0x00000100;
    }

    @Override
    protected int getLDEBitOfLuStatus() {
        return 0x00000200;
    }

    /**
     * Returns SIZE_8TB when the cached or newly created 400A object reports the over-2TB
     * capability, and SIZE_2TB otherwise. These are the same bounds isSizeValidity applies.
     */
    @Override
    protected int getMaxSizeLun() throws ETLException {
        int maxSize = SIZE_2TB;
        if( cmd400A == null ){
            cmd400A = new OrcaCMD_400A( address );
        }
        // can volume > 2TB ?
        if( cmd400A.isSupportOluOver2Tb() ){
            maxSize = SIZE_8TB;
        }
        return maxSize;
    }

    /**
     * Only status 0 counts as migratable here, and only type 1 (TYPE_OLU) in the next hook. Each
     * call returns a new set.
     */
    @Override
    protected java.util.Set getMigratableVolumeStatuses() {
        java.util.Set migratableVolumeStatuses = new HashSet();
        migratableVolumeStatuses.add( Integer.valueOf(0) ); // valid
        return migratableVolumeStatuses;
    }

    @Override
    protected java.util.Set getMigratableVolumeTypes() {
        java.util.Set migratableVolumeTypes = new HashSet();
        migratableVolumeTypes.add( Integer.valueOf(1) ); // TYPE_OLU
        return migratableVolumeTypes;
    }

    /**
     * Runs the OPC, EC and REC session checks in the order delVolumeSet and formatVolume use,
     * wrapping the single number in a one-element array.
     */
    @Override
    protected void checkCopyOperate( int volumeSetNo ) throws Exception {
        OrcaDISKUtility.checkOPCSession( address, new int[] {volumeSetNo} );
        OrcaDISKUtility.checkECSession( address, new int[] {volumeSetNo} );
        OrcaDISKUtility.checkRECSession( address, new int[] {volumeSetNo} );
    }

    @Override
    protected void checkCopyOperate( int[] volumeSetNo ) throws Exception {
        OrcaDISKUtility.checkOPCSession( address, volumeSetNo );
        OrcaDISKUtility.checkECSession( address, volumeSetNo );
        OrcaDISKUtility.checkRECSession( address, volumeSetNo );
    }

    /**
     * Both migration overloads pass straight to the data-migration session check; the single
     * number is wrapped in an array.
     */
    @Override
    protected void checkMigraionOperate( int volumeSetNo ) throws Exception {
        OrcaDISKUtility.checkDataMigrationSession( address, new int[] {volumeSetNo} );
    }

    @Override
    protected void checkMigraionOperate( int[] volumeSetNo ) throws Exception {
        OrcaDISKUtility.checkDataMigrationSession( address, volumeSetNo );
    }

    /**
     * Creates the 400A object only if no earlier call has set the field.
     */
    @Override
    protected boolean isSupportEncryptionSecond() throws ETLException {
        if( cmd400A == null ){
            cmd400A = new OrcaCMD_400A( address );
        }
        return cmd400A.isSupportEncryptionSecond();
    }

    /**
     * Group numbers at or above the RLU limit count as temporary; createVolumeSet refuses such a
     * group with 4028.
     */
    @Override
    protected boolean isTmpRaidGroup( int rgNo ) {
        boolean isTmp = false;
        if( rgNo >= OrcaDeviceConfig.getMaxCountRlu() ){
            isTmp = true;
        }
        return isTmp;
    }

    @Override
    protected CMD_402CResponseInterface getCmdObj402C() throws ETLException {        if ( cmd402C == null ) {
            cmd402C = new OrcaCMD_402C( address );
        }
        return cmd402C;
    }

    /**
     * The SLU ceiling is the OLU maximum, the same bound createVolumeSet scans when reserving SLU
     * and LU numbers.
     */
    @Override
    protected int getSluMaxCount() {
        return OrcaDeviceConfig.getMaxCountOlu();
    }

    @Override
    protected int getMaxCountOluInRlu() {
        return OrcaDeviceConfig.getMaxCountOluInRlu();
    }

    /**
     * The same three low-byte RAID group statuses createVolumeSet accepts; each call returns a new
     * set.
     */
    @Override
    protected java.util.Set getValidRaidGroupStatusesOfMigration() {
        java.util.Set validRaidGroupStatusesOfMigration = new HashSet();
        validRaidGroupStatusesOfMigration.add(Integer.valueOf(0x00)); // valid
        validRaidGroupStatusesOfMigration.add(Integer.valueOf(0x06));
        validRaidGroupStatusesOfMigration.add(Integer.valueOf(0x42));
        return validRaidGroupStatusesOfMigration;
    }

    @Override
    protected String getRluStatusString( int rgStatus ) throws Exception {
        return OrcaStatusUtility.getRLUStatusString( rgStatus );
    }

    @Override
    protected int getMaxCountMigrationSession() {
        return OrcaDeviceConfig.getMaxCountMigrationSession();
    }

    @Override
    protected long getMaxSizeMigrationSession() {
        return OrcaDeviceConfig.getMaxSizeMigrationSession();
    }

    @Override
    protected int getScsiCodeMask() {
        return 0x000000FF;
    }

    @Override
    protected int getDiskTypeMask() {
        return 0x0000001F;
    }

    @Override
    protected java.util.Set getUnsupportDiskTypeOfMigration() {
        java.util.Set UnsupportDiskTypeOfMigration = new HashSet();
        UnsupportDiskTypeOfMigration.add(Integer.valueOf(0x01));
        UnsupportDiskTypeOfMigration.add(Integer.valueOf(0x02));
        return UnsupportDiskTypeOfMigration;
    }

    @Override
    protected java.util.Set getValidRaidGroupUsageOfMigration() {
        java.util.Set validRaidGroupUsageOfMigration = new HashSet();
        validRaidGroupUsageOfMigration.add(Integer.valueOf(0x01));
        validRaidGroupUsageOfMigration.add(Integer.valueOf(0x04));
        validRaidGroupUsageOfMigration.add(Integer.valueOf(0x07));
        return validRaidGroupUsageOfMigration;
    }

    /**
     * Clearing the cache makes the next getCmdObj402C call send a fresh query; the next two
     * methods do the same for 402D and 402E.
     */
    @Override
    protected void releaseCmd402CObj() {
        cmd402C = null;
    }

    @Override
    protected void releaseCmd402DObj() {
        cmd402D = null;
    }

    @Override
    protected void releaseCmd402EObj() {
        cmd402E = null;
    }

    /**
     * Thin-provisioning hooks for this device: demanders, commands, pool data and status strings
     * return null, the size and ratio limits return 0, and isSupportThinProvisioning reports
     * false.
     */
    @Override
    protected CMCommand executeCMD81B7( CMD_81B7Demander paramValue ) throws ETLException {
        return null; // dummy
    }

    @Override
    protected CMCommand executeCMD81BB( CMD_81BBDemander paramValue ) throws ETLException {
        return null; // dummy
    }

    @Override
    protected CMD_81B7Demander get81B7Demander( int tpPoolNo ) throws ETLException {
        return null; // dummy
    }

    @Override
    protected CMD_81BBDemander get81BBDemander( int tpPoolNo ) throws ETLException {
        return null; // dummy
    }

    @Override
    protected int getDevelopmentPoolVolumeMaximumSize() throws ETLException {
        return 0; // dummy
    }

    @Override
    protected int getDevelopmentPoolVolumeMinimumSize() throws ETLException {
        return 0; // dummy
    }

    @Override
    protected int getPvThresholdMaximumRatio() throws ETLException {
        return 0; // dummy
    }

    @Override
    protected int getPvThresholdMinimumRatio() throws ETLException {
        return 0; // dummy
    }

    @Override
    protected CMD_01C1.ThinProvisioningMode getThinProvisioningModeData() throws ETLException {
        return null; // dummy
    }

    @Override
    protected CMD_41BE.TpLuAlarmInfo getTpLuAlarmInfo()
        throws ETLException
    {
        return null; // dummy
    }

    @Override
    protected CMD_41B1.TpPoolList getTpPoolList()
        throws ETLException
    {
        return null; // dummy
    }

    @Override
    protected boolean isSupportThinProvisioning() throws ETLException {
        return false;
    }

    @Override
    protected String getPoolStatusString( int tpPoolStatus ) throws ETLException {
        return null; // dummy
    }

    @Override
    protected CMD_0010.DeviceStatus getDeviceStatus() throws ETLException {
        return null; // dummy
    }

    /**
     * Uses the address passed in, not the field.
     */
    @Override
    protected CMD_0060 getCMD_0060(InetAddress address) throws ETLException {
        return new OrcaCMD_0060(address);
    }

    @Override
    protected CMD_0131.EncryptionLicense getEncryptionLicense()
        throws ETLException
    {
        // The 0131 object is created on first use and kept; each call reads its encryption license
        // data.
        if ( cmd0131 == null ) {
            cmd0131 = new OrcaCMD_0131( address );
        }
        return cmd0131.getEncryptionLicenseData();
    }

    /**
     * Encryption is never reported as disabled for this device.
     */
    @Override
    protected boolean isDisableEncryption() throws ETLException {
        return false;
    }

}
