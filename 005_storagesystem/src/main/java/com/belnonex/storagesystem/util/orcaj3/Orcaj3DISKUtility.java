/*
 * Constants for disk, RAID and LU codes, plus helpers that check physical disks (PLUs) before they
 * are used. getAllDiskList flattens the per-DE PLU rows of a 4013 result, drops empty slots and
 * orders them by PLU number. checkPLUStatus uses that list to validate PLUs for a RAID group and
 * throws one ETLException picked by a fixed priority. The check*Session methods and
 * checkLUNMapping each run one command against the address, gather the LU numbers in use and throw
 * on the first requested PLU found among them. getCMD4013 picks the 4013 command variant for the
 * device, and row positions come from Orcaj3CMD_4013Interface so every helper works with either
 * variant.
 */
package com.belnonex.storagesystem.util.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.SelectDevice;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4036;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4090;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4091;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4092;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_409B;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3eCMD_4013;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

public class Orcaj3DISKUtility {
    
    /**
     * Mode codes for checkPLUStatus. Only MODE_SET_RAID lets it treat a disk as matching a
     * requested PLU.
     */
    public static final int MODE_SET_HS = 0x00;
    public static final int MODE_DEL_HS = 0x01;
    public static final int MODE_SET_RAID = 0x03;

    /**
     * Each is a single bit from 0x8000 down to 0x0100, so several flags can be combined with | and
     * tested with &.
     */
    public static final int LUS_DEFINE     = 0x00008000;
    public static final int LUS_FORMAT     = 0x00004000;
    public static final int LUS_ENABLE_IO  = 0x00002000;
    public static final int LUS_UNMOUNT    = 0x00001000;
    public static final int LUS_WRITE_FAIL = 0x00000800;
    public static final int LUS_SMART      = 0x00000400;
    public static final int LUS_LDE        = 0x00000200;
    public static final int LUS_QF         = 0x00000100;
    
    public static final int RLU_AVAILABLE          = 0x00000000;
    public static final int RLU_SPARE_IN_USE = 0x00000041;
    public static final int RLU_AVAILABLE_NON_REDUNDANCY = 0x00000042;
    
    public static final int PLU_AVAILABLE = 0x00000000;
    public static final int PLU_PRESENT = 0x00000004;
    public static final int PLU_SPARE = 0x00000041;
    public static final int PLU_NOT_EXIST = 0x00000044;
    
    /**
     * Round status that getAllDiskList treats as an empty slot and drops from the disk list.
     */
    public static final int CMM_RND_STS_EMPTY = 0x00000010;
    
    /**
     * Bits of a disk's usage value, tested with & in isSystemDisk and checkPLUStatus. A disk can
     * carry more than one bit at once.
     */
    public static final int USAGE_DATA = 0x01;
    public static final int USAGE_HOT_SPARE = 0x02;
    public static final int USAGE_SYSTEM = 0x04;
    
    public static final int DISK_TYPE_9GB = 0x01;
    public static final int DISK_TYPE_18GB = 0x02;
    public static final int DISK_TYPE_36GB = 0x03;
    public static final int DISK_TYPE_73GB = 0x04;
    public static final int DISK_TYPE_146GB = 0x05;
    public static final int DISK_TYPE_300GB = 0x06;
    public static final int DISK_TYPE_400GB = 0x07;
    public static final int DISK_TYPE_500GB = 0x08;
    public static final int DISK_TYPE_250GB = 0x09;
    public static final int DISK_TYPE_750GB = 0x0A;
    /**
     * Five low bits, wide enough for every disk type code listed above, up to 0x0A.
     */
    public static final int DISK_TYPE_MASK = 0x1F;

    // DE Type : type10
    public static final int DE_TYPE10 = 0x04;
    // DE Type : type12
    public static final int DE_TYPE12 = 0x05;

    public static final String  CHAR_RAID_0                   = "raid0"; //$NON-NLS-1$
    public static final String  CHAR_RAID_1                   = "raid1"; //$NON-NLS-1$
    public static final String  CHAR_RAID_10                  = "raid1_0"; //$NON-NLS-1$
    public static final String  CHAR_RAID_5                   = "raid5"; //$NON-NLS-1$
    public static final String  CHAR_RAID_6                   = "raid6"; //$NON-NLS-1$
    public static final String  CHAR_RAID_50                  = "raid5_0"; //$NON-NLS-1$

    /**
     * RAID level codes that getRAIDLevelString turns into display text. A code not listed here
     * shows as Unknown.
     */
    public static final int VALUE_RAID0 = 0x08;
    public static final int VALUE_RAID1 = 0x04;
    public static final int VALUE_RAID1_0 = 0x1C;
    public static final int VALUE_RAID5 = 0x01;
    public static final int VALUE_RAID6 = 0x03;
    public static final int VALUE_RAID50 = 0x19;

    
    public static final int BLOCKADE = 0x01;
    public static final int NOT_BLOCKADE = 0x00;

    public static final int DISK_KIND_SAS = 0x01;
    public static final int DISK_KIND_SATA = 0x02;
    public static final int DISK_KIND_SSD = 0x03;

    // LUType
    public static final int LU_TYPE_OLU = 0x01;
    /**
     * LU type codes. getLuTypeString gives each temporary variant the same label as its base type.
     */
    public static final int LU_TYPE_SDV = 0x04;
    public static final int LU_TYPE_TEMP_OLU = 0x05;
    public static final int LU_TYPE_TEMP_SDV = 0x06;
    public static final int LU_TYPE_SDPV = 0x07;
        
    /**
     * 全DEの実装済みディスク(空きスロットを除く)のPLUリストを返す。
     * 戻り値のArrayListのPLU情報はPLU番号順にソートし、
     * PLU番号が重複するものはリストの末尾に追加する。
     * 
     */
    public ArrayList getAllDiskList( Orcaj3CMD_4013Interface cmd4013 )
        throws ETLException {
            
        TraceTool.addMethodEntranceLog( 
             Orcaj3DISKUtility.class
            ,"getAllDiskList"
            ,new Object[] { cmd4013 }
            ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );

        // Each DE row keeps its PLU list at the position the interface reports. Joining them keeps
        // DE order, and within a DE the order of that list.
        ArrayList                tmpDiskList = new ArrayList();
        ArrayList                deList      = cmd4013.getDEInfoList();
        for( int i = 0; i < deList.size(); i++ ) {
            ArrayList pluList = (ArrayList) deList.get( i );
            tmpDiskList.addAll( (ArrayList) 
                pluList.get( cmd4013.getDePluInfoIndex() ) );
        }

        ArrayList diskList = new ArrayList();
        for( int i = 0; i < tmpDiskList.size(); i++ ) {
            ArrayList plu = (ArrayList) tmpDiskList.get( i );
            // The round status is compared in full against 0x10, so a PLU is dropped only when its
            // round status is exactly CMM_RND_STS_EMPTY.
            int          roundStatus = 
                ((Integer) plu.get( cmd4013.getDiskRoundStatusIndex() ) )
                    .intValue();
            if( roundStatus != CMM_RND_STS_EMPTY )
            diskList.add( plu );
        }

        // The TreeMap keyed by PLU number returns rows in ascending order, and the first row seen
        // for a number wins. Later rows with the same number go to unremedied and are appended
        // after the sorted ones in arrival order. For example, numbers 5, 2, 5, 1 come out as 1,
        // 2, 5, then the second 5.
        TreeMap sorter = new TreeMap();
        ArrayList        unremedied = new ArrayList();
        for( int i = 0; i < diskList.size(); i++ ) {
            ArrayList plu = (ArrayList) diskList.get( i );
            Integer pluNo = (Integer)                                     
                             plu.get ( cmd4013.getPluNoIndex() );

            if( sorter.containsKey( pluNo ) ) {
                unremedied.add( plu );
            } else {
                sorter.put( pluNo, plu );
            }
        }
        ArrayList resultList = new ArrayList( sorter.values() );
        resultList.addAll( unremedied );

        TraceTool.addMethodExitLog( 
            Orcaj3DISKUtility.class
           ,"getAllDiskList"
           ,new Object[] { resultList }
           ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );
           
        return resultList;    
    }
    
    /*
     * ディスクがシステムディスクかどうかを調べる
     */
    public boolean isSystemDisk (int usage) {

        // True whenever the 0x04 bit is set, whatever the other bits are. For example, usage 0x05
        // gives true and 0x03 gives false.
        boolean result = false;
        
        // System Disk であるかどうかを調べる
        if(( (usage & USAGE_SYSTEM) ) == USAGE_SYSTEM ){
            result = true;
        }else{
            result = false;
        }
        return result;
    }      

    /**
     * PLUがOPC セッションに使用されているかどうかをチェックする。
     * <br>PLUがOPC セッションに使用されている場合は、例外(4074)を発生させる。
     * <br>
     * @param addr Orcaj3 IP address.
     * @param plus PLULuNoList get From CMD4013 Result[0] PLU Status
     */
    public static void checkOPCSession( InetAddress addr, int[] plus ) 
        throws Exception {
        
        TraceTool.addMethodEntranceLog( 
             Orcaj3DISKUtility.class
            ,"checkOPCSession"
            ,new Object[] { addr, plus }
            ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );
            
        // The session list is fetched from the device on every call; nothing is cached between
        // calls.
        Orcaj3CMD_4091 cmd4091 = new Orcaj3CMD_4091( addr );
        ArrayList sessions     = cmd4091.getOPCSessionInfoList();

        // Only sessions whose status byte equals 0x01 count, and both LUs of each such session are
        // recorded. Using a set makes each later lookup independent of the number of sessions.
        final Byte copying    = new Byte( (byte)0x01 );
        HashSet copyLuSet = new HashSet();
        for( int i = 0; i < sessions.size(); i++ ) {
            ArrayList session = (ArrayList) sessions.get( i );
            // 5: status, 12/13: copy LUs
            if(  copying.equals( session.get( 5 ) ) ) {
                copyLuSet.add( session.get( 12 ) );
                copyLuSet.add( session.get( 13 ) );
            }
        }

        // PLUs are checked in array order, and the first one in use raises 4074 with its number.
        // An empty array, or no copying session, returns normally. The exit trace is written only
        // on that normal path.
        for( int i = 0; i < plus.length; i++ ) {
            final Integer pluNo = new Integer( plus[i] );
            if( copyLuSet.contains( pluNo ) ) {
                throw new ETLException( 4074, new Object[] { pluNo } );
            }
        }        

        TraceTool.addMethodExitLog( 
            Orcaj3DISKUtility.class
           ,"checkOPCSession"
           ,null
           ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );

    }

    /**
     * PLUがEC セッションに使用されているかどうかをチェックする。
     * <br>PLUがEC セッションに使用されている場合は、例外(4074)を発生させる。
     * <br>
     * @param addr Orcaj3 IP address.
     * @param plus PLULuNoList get From CMD4013 Result[0] PLU Status
     */
    public static void checkECSession( InetAddress addr, int[] plus ) 
        throws Exception {
        
        TraceTool.addMethodEntranceLog( 
             Orcaj3DISKUtility.class
            ,"checkECSession"
            ,new Object[] { addr, plus }
            ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );
            
        // Works like checkOPCSession but with the EC session list from 4090, and throws the same
        // error code 4074.
        Orcaj3CMD_4090 cmd4090 = new Orcaj3CMD_4090( addr );
        ArrayList sessions     = cmd4090.getECSessionInfoList();

        final Byte copying    = new Byte( (byte)0x01 );
        HashSet copyLuSet = new HashSet();
        for( int i = 0; i < sessions.size(); i++ ) {
            ArrayList session = (ArrayList) sessions.get( i );
            // 5: status, 11/12: copy LUs
            if(  copying.equals( session.get( 5 ) ) ) {
                copyLuSet.add( session.get( 11 ) );
                copyLuSet.add( session.get( 12 ) );
            }
        }

        for( int i = 0; i < plus.length; i++ ) {
            final Integer pluNo = new Integer( plus[i] );
            if( copyLuSet.contains( pluNo ) ) {
                throw new ETLException( 4074, new Object[] { pluNo } );
            }
        }        

        TraceTool.addMethodExitLog( 
            Orcaj3DISKUtility.class
           ,"checkECSession"
           ,null
           ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );

    }

    /**
     * PLUがREC セッションに使用されているかどうかをチェックする。
     * <br>PLUがREC セッションに使用されている場合は、例外(4074)を発生させる。
     * <br>
     * @param addr Orcaj3 IP address.
     * @param plus PLULuNoList get From CMD4013 Result[0] PLU Status
     */
    public static void checkRECSession( InetAddress addr, int[] plus ) 
        throws Exception {
        
        TraceTool.addMethodEntranceLog( 
             Orcaj3DISKUtility.class
            ,"checkRECSession"
            ,new Object[] { addr, plus }
            ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );
            
        Orcaj3CMD_4092 cmd4092 = new Orcaj3CMD_4092( addr );
        ArrayList sessions     = cmd4092.getRECSessionInfoList();

        // Only sessions in the copying state (0x01) contribute an LU here.
        final Byte copying    = new Byte( (byte)0x01 );
        HashSet copyLuSet = new HashSet();
        for( int i = 0; i < sessions.size(); i++ ) {
            ArrayList session = (ArrayList) sessions.get( i );
            // 8: status, 6: flags (bit 0x10 selects the LU at 17, otherwise 16)
            if(  copying.equals( session.get( 8 ) ) ) {
                // Each session contributes just one LU, picked by bit 0x10 of the flag byte. For
                // example, flags 0x12 select element 17 and flags 0x02 select element 16. The cast
                // requires element 6 to be a Byte.
                if((((Byte)session.get( 6 ))
                     .intValue() & 0x10) == 0x10) {  
                    copyLuSet.add( session.get( 17 ) );
                } else {
                    copyLuSet.add( session.get( 16 ) );
                }
            }
        }

        for( int i = 0; i < plus.length; i++ ) {
            final Integer pluNo = new Integer( plus[i] );
            if( copyLuSet.contains( pluNo ) ) {
                throw new ETLException( 4074, new Object[] { pluNo } );
            }
        }        

        TraceTool.addMethodExitLog( 
            Orcaj3DISKUtility.class
           ,"checkRECSession"
           ,null
           ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );

    }
    
    /**
     * PLUがData Migration セッションに使用されているかどうかをチェックする。
     * <br>PLUがData Migration セッションに使用されている場合は、例外(4089)を発生させる。
     * <br>
     * @param addr Orcaj3 IP address.
     * @param plus PLULuNoList get From CMD4013 Result[0] PLU Status
     */
    public static void checkDataMigrationSession( InetAddress addr, int[] plus )
        throws Exception {
        
        TraceTool.addMethodEntranceLog( 
             Orcaj3DISKUtility.class
            ,"checkDataMigrationSession"
            ,new Object[] { addr, plus }
            ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );
            
        // Uses the same running test and OLU positions as
        // Orcaj3CMDUtility.isDataMigrationSessionOLU, but fetches the 409B list itself and throws
        // 4089 instead of returning a boolean.
        Orcaj3CMD_409B cmd409B = new Orcaj3CMD_409B( addr );
        ArrayList sessions     = cmd409B.getSessionInfoList();

        final Byte copying    = new Byte( (byte)0x01 );
        HashSet copyLuSet = new HashSet();
        for( int i = 0; i < sessions.size(); i++ ) {
            ArrayList session = (ArrayList) sessions.get( i );
            // 3: status, 7/8: source and destination OLU
            if(  copying.equals( session.get( 3 ) ) ) {
                copyLuSet.add( session.get( 7 ) );
                copyLuSet.add( session.get( 8 ) );
            }
        }

        // The first requested PLU, in array order, that appears in a running migration session
        // raises 4089 with that number.
        for( int i = 0; i < plus.length; i++ ) {
            final Integer pluNo = new Integer( plus[i] );
            if( copyLuSet.contains( pluNo ) ) {
                throw new ETLException( 4089, new Object[] { pluNo } );
            }
        }

        TraceTool.addMethodExitLog( 
            Orcaj3DISKUtility.class
           ,"checkDataMigrationSession"
           ,null
           ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );

    }
        
    /**
     * 指定したPLUのステータスが異常状態でないかをチェックする。
     * <p>
     * PLU種別がOpenDiskの場合は、例外(4033)を発生させる。
     * PLUがRAID構成済みの場合は、例外(4077)を発生させる。
     * PLUステータスが異常状態の場合は、例外(4076)を発生させる。
     * PLU種別が違う場合は、例外(4034)を発生させる。
     * PLUのディスクタイプが9GB/18GBの場合は、例外(4078)を発生させる。
     * PLU番号に対応したPLUが存在しない場合は例外(4073)を発生させる。
     * <p>
     * 本メソッドでチェックするのは以下。
     * <ol>
     *   <li>PLU番号に対応するPLUが存在するか？</li>
     *   <li>PLUステータスが正常状態か？</li>
     *   <li>PLUの利用状況がOpenDisk以外か？</li>
     *   <li>PLUをRAID装置へ登録可能な状態か？</li>
     *   <li>以下が全て満たされているか？
     *     <ol>
     *       <li>PLUのディスク種別が同じか？</li>
     *       <li>PLUのディスクタイプが9GB/18GBでないか？</li>
     *     </ol>
     *   </li>
     * </ol>
     * @param cmd4013 Orcaj3CMD_4013 の実行結果
     * @param plus PLU番号の配列
     * @param mode 実行モード ( MODE_SET_RAID の場合のみ一致するPLUを検査する )
     * @returns paramでSpecifyされたPLU番号配列
     * @throws ETLException
     */
    public int[] checkPLUStatus( 
         Orcaj3CMD_4013Interface cmd4013 
        ,int[]                      plus 
        ,int                        mode 
    )
      throws ETLException {

        // ETLExceptions thrown inside the try pass through unchanged. Any other exception, such as
        // a ClassCastException from an element of an unexpected type, is wrapped as ETLException
        // 9002 with the cause and this method name.
        String exceptionMethodName = "checkPLUStatus"; //$NON-NLS-1$

        try{
			TraceTool.addMethodEntranceLog(Orcaj3DISKUtility.class, exceptionMethodName, //$NON-NLS-1$
					new Object[] { plus, new Integer(mode) },
					TraceTool.TRACE_LEVEL_COMMON);

            
            // エラー報告用配列
            ArrayList disturbs            = new ArrayList();
            // Problems for all requested PLUs are gathered before anything is thrown. The error
            // reported therefore follows the priority order of the checks below, not the order of
            // the PLUs.
            ArrayList illegalStatus       = new ArrayList();
            ArrayList unknownStatus       = new ArrayList();
            ArrayList unsameKind          = new ArrayList();
            ArrayList IllegalType         = new ArrayList();
            ArrayList notFound            = new ArrayList();

            // ディスク種別の比較用
            int           firstKind      = -1;

            // The disk list is sorted by PLU number with empty slots removed. firstKind holds -1
            // until the first matched PLU supplies the reference disk kind.
            ArrayList    disks         = getAllDiskList( cmd4013 );
            
            for( int i = 0; i < plus.length; i++ ) {
                int j = 0;
                // j is declared outside the loop so it can be checked afterwards. A disk matches
                // only when its PLU number equals the requested one and mode is MODE_SET_RAID, and
                // the break stops at the first such disk, so a duplicated number uses its first
                // row in sorted order.
                for( ; j < disks.size(); j++ ) {
                    ArrayList disk          = (ArrayList) disks.get( j );
                    int                  pluNo     = 
                        ((Integer) disk.get( cmd4013.getPluNoIndex() ) ).intValue();
                    
                    if( pluNo == plus[i] && mode == MODE_SET_RAID ) {
                            
                            // 次の条件について、それぞれ後ほど判別する。									
                            //	(1)PLUの利用状況がOpenDisk?
                            //	(2)PLUがRAID装置へ登録済みか？
                            //	(3)PLUのステータスが正常状態か？
                            //
                            int usage =
                                 ((Integer) disk.get( 
                                   cmd4013.getUsageIndex() ) ).intValue();
                                                      
                            int rlun =
                                 ((Integer) disk.get( 
                                   cmd4013.getRlunIndex() ) ).intValue();

                            int rawStatus =
                                 ((Integer) disk.get( 
                                   cmd4013.getDiskRawStatusIndex() ) ).intValue();
                            
                            Integer oluNo = new Integer( pluNo );

                            // A disk without the 0x01 data bit is recorded for 4033. For example,
                            // usage 0x02 (hot spare) is recorded and usage 0x03 is not.
                            if( (usage & USAGE_DATA) != USAGE_DATA ) {
                                //    (1)OpenDiskの場合は例外(4033)を発生させる。
                                disturbs.add( oluNo );
                            }
                            // 0xFFFF in the RAID group number field means the disk belongs to no
                            // RAID group. Any other value records the PLU for 4077.
                            if( rlun != 0xFFFF ) {
                                //    (2)PLUがRAID装置へ登録済みの場合はテーブルにエントリする。
                                illegalStatus.add( oluNo );
                            }
                                
                                //    (3)PLUのステータスが正常状態か判断する。
                                boolean found = true;
                                // Only the low byte of the raw status is checked, and only 0x00
                                // and 0x04 count as normal. For example, raw 0x0141 has low byte
                                // 0x41 (PLU_SPARE), so its status text is recorded together with
                                // the PLU number for 4076.
                                switch( rawStatus & 0xFF ) {
                                case PLU_PRESENT:
                                    break;
                                case PLU_AVAILABLE:
                                    break;
                                default:
                                    found = false;
                                    break;
                                }
                                
                                if( found == false ) {
                                    // PLUのステータス表示文字列を取得
                                    final String STS_STRING = 
                                        Orcaj3StatusUtility.getPLUStatusString( rawStatus & 0xFF );
                                    // PLU異常検出通知
                                    Object[] args =
                                        new Object[] { oluNo, STS_STRING };
                                    unknownStatus.add( args );
                                }
                                
                                int diskKind = 
                                    ((Integer) disk.get(cmd4013.getDiskKindIndex())).intValue();
                                
                                // Each disk kind is compared with the first matched PLU's kind,
                                // not with its neighbour's. For example, kinds SAS, SATA, SATA
                                // flag both SATA disks.
                                if( firstKind == -1 ) {
                                    firstKind = diskKind;
                                } else {
                                    if( firstKind != diskKind ) {
                                        unsameKind.add( oluNo );
                                    }
                                }

                                final int diskType = 
                                    ((Integer) 
                                      disk.get( cmd4013.getDiskTypeIndex() ) ).intValue();
                                
                                // The full type value is compared, not masked with DISK_TYPE_MASK,
                                // so only values exactly 0x01 or 0x02 are rejected.
                                if( diskType == DISK_TYPE_9GB || 
                                    diskType == DISK_TYPE_18GB ) {
                                    // 9G、18Gは利用不可のため例外を発生させる。
                                    IllegalType.add( oluNo );
                                }
                            
                            break;
                    }
                }
                
                // j reaching the end of the list means no disk matched, so the requested number is
                // recorded for 4073.
                if( disks.size() <= j ) {
                    // 該当するものがない
                    final Integer debugOluNo = new Integer( plus[i] );
                    notFound.add( debugOluNo );                    
                }
            }
            
                // At most one exception is thrown, checked in this order: 4033, 4077, 4076, 4034,
                // 4078, 4073. Each carries only the first recorded entry of its list, except 4034,
                // which carries null. A missing PLU is reported only when no matched PLU had a
                // problem.
                if(disturbs.size() > 0){
                    throw new ETLException(
                        4033,
                        new Object[] {disturbs.get(0)}
                    );
                }
                if(illegalStatus.size() > 0){
                    throw new ETLException(
                        4077,
                        new Object[] {illegalStatus.get(0)}
                    );
                }
                if(unknownStatus.size() > 0){
                    Object[] args = (Object[])unknownStatus.get( 0 );
                    throw new ETLException( 4076, args );
                }
                if(unsameKind.size() > 0){
                    throw new ETLException(
                        4034,
                        new Object[] {null}
                    );
                }
                if(IllegalType.size() > 0){
                    throw new ETLException(
                        4078,
                        new Object[] {IllegalType.get( 0 )}
                    );
                }
                if(notFound.size() > 0){
                    throw new ETLException(
                        4073,
                        new Object[] {notFound.get(0)}
                    );
                }
            
            TraceTool.addMethodExitLog(
            Orcaj3DISKUtility.class,
            exceptionMethodName,
            new Object[] { plus }, TraceTool.TRACE_LEVEL_COMMON);

            // The caller's array is returned as given, in its original order.
            return plus;
        }
    	catch( ETLException ee ){
        	throw ee;
        }catch( Exception e ) {
        	final ETLException internalException = new ETLException( 9002, 
				new Object[] { e, exceptionMethodName });
          	throw internalException;
        }
    }
    
    /**
     * Maps a RAID level code to display text. For example, 0x1C gives "RAID1+0", and any code
     * without a case gives "Unknown".
     */
    public String getRAIDLevelString( int raidLevel ) {

        TraceTool.addMethodEntranceLog( 
             Orcaj3DISKUtility.class
            ,"getRAIDLevelString"
            ,new Object[] { new Integer( raidLevel ) }
            ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );

        String retVal  = "Unknown";
        switch( raidLevel ) {
        case VALUE_RAID0:
            retVal = "RAID0";
            break;
        case VALUE_RAID1:
            retVal = "RAID1";
            break;
        case VALUE_RAID1_0:
            retVal = "RAID1+0";
            break;
        case VALUE_RAID5:
            retVal = "RAID5";
            break;
        case VALUE_RAID6:
            retVal = "RAID6";
            break;
        case VALUE_RAID50:
            retVal = "RAID5+0";
            break;
        }
    
        TraceTool.addMethodExitLog( 
            Orcaj3DISKUtility.class
           ,"getRAIDLevelString"
           ,new Object[] { retVal }
           ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );

        return retVal;    
    }
    /**
     * Fetches affinity groups with 4036 and skips every entry whose element 1 is not 0x80. For the
     * rest, the int[] at element 5 supplies the LU numbers that are mapped. The first requested
     * PLU, in array order, found among them raises 4048 with its number.
     */
    public static void checkLUNMapping( InetAddress addr, int[] plus ) 
        throws Exception {
        
        TraceTool.addMethodEntranceLog( 
             Orcaj3DISKUtility.class
            ,"checkLUNMapping"
            ,new Object[] { addr, plus }
            ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );
            
        Orcaj3CMD_4036 cmd4036 = new Orcaj3CMD_4036( addr );
        ArrayList            agList  = cmd4036.getAffinityGroupList();

        
        HashSet mappingSet = new HashSet();
        for( int i = 0; i < agList.size(); i++ ) {
            ArrayList lunList = (ArrayList) agList.get( i );
            if( ((Integer) lunList.get( 1 )).intValue() != 0x80 ){
                continue;
            }
            int[] oluNoList = (int[]) lunList.get( 5 );
            for( int j = 0; j < oluNoList.length; j++ ) {
                mappingSet.add( new Integer( oluNoList[j] ) );
            }
        }    

        for( int i = 0; i < plus.length; i++ ) {
            final Integer pluNo = new Integer( plus[i] );
            if( mappingSet.contains( pluNo ) ) {
                throw new ETLException( 4048, new Object[] { pluNo } );
            }
        }
        
        TraceTool.addMethodExitLog( 
            Orcaj3DISKUtility.class 
           ,"checkLUNMapping"
           ,null
           ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );


    }
    
    /**
     * OLU and temporary OLU both give "Open", SDV and temporary SDV both give "SDV", and any other
     * code gives "Unknown".
     */
    public String getLuTypeString( int luType ) {
        
        TraceTool.addMethodEntranceLog( 
            Orcaj3DISKUtility.class
            ,"getLuTypeString"
            ,new Object[] { new Integer( luType ) }
            ,TraceTool.TRACE_LEVEL_FUNCTION_EX
        );
            
        Object luTypeString = null;

        final String retVal;
        switch( luType ) {
            case LU_TYPE_OLU:
            case LU_TYPE_TEMP_OLU:
                retVal = "Open";
                break;
            case LU_TYPE_SDPV:
                retVal = "SDPV";
                break;
            case LU_TYPE_SDV:
            case LU_TYPE_TEMP_SDV:
                retVal = "SDV";
                break;
            default:
                retVal = "Unknown";
                break;
        }
    
        TraceTool.addMethodExitLog( 
            Orcaj3DISKUtility.class, "getLuTypeString", //$NON-NLS-1$
            new Object[] { retVal }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        return retVal;
    }
    /**
     * True for DISK_KIND_SSD (0x03).
     */
    public boolean isSsdDisk( int diskKindData ) {
        return diskKindData == DISK_KIND_SSD;
    }
    
    /**
     * Returns the Orcaj3eCMD_4013 variant when the device reports isORCAJ3e, and otherwise the
     * standard command. Callers use only the interface, so the field positions used by
     * getAllDiskList and checkPLUStatus come from whichever variant is picked.
     */
    public Orcaj3CMD_4013Interface getCMD4013( SelectDevice device, InetAddress addr )throws ETLException{
        if( device.isORCAJ3e() ) {
            return new Orcaj3eCMD_4013(addr);
        }else{
            return new Orcaj3CMD_4013( addr );
        }
    }
    /**
     * Fills a new SelectDevice with getDevice(addr) before delegating, so the variant choice uses
     * the device information found for that address.
     */
    public Orcaj3CMD_4013Interface getCMD4013( InetAddress addr )throws ETLException{
        SelectDevice device = new SelectDevice();
        device.getDevice(addr);
        return getCMD4013(device, addr);
    }
}
