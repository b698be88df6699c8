/*
 * Static helpers that read results of Orcaj3 commands already executed by the caller.
 * getFreeFirstRAIDGroupNumber scans the 402D RLU list for the lowest unused RAID group number
 * below the configured maximum. isDataMigrationSessionOLU checks whether an OLU is the source or
 * destination of a running session in a 409B result. The int constants give shared codes for
 * return values, existence and host response tables.
 */
package com.belnonex.storagesystem.util.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_402D;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_409B;
import com.belnonex.storagesystem.io.TraceTool;

import java.util.ArrayList;
import java.util.HashSet;

public class Orcaj3CMDUtility {
	
    /**
     * Returned by getFreeFirstRAIDGroupNumber when every number from 0 up to the configured
     * maximum is in use.
     */
    public static final int INVALID_VALUE = -1;
    public static final int OK_VALUE = 0;
    public static final int NG_VALUE = 1;
    public static final int EXIST_VALUE = 0;
    public static final int NOT_EXIST_VALUE = 1;
    public static final int INVALID_HOST_RESPONSE_TABLE = 0;
    public static final int VALID_HOST_RESPONSE_TABLE = 1;

    // Session Copy OLU        
    public static final int COPY_NON    =0;
    /**
     * Codes for an OLU's role in a session copy, where 0 means the OLU takes no part.
     */
    public static final int COPY_SOURCE =1;
    public static final int COPY_DESTINATION =2;
        
    /**
     * 未使用RAIDGroup番号のうち、最小の番号を取得する。
     * <br>
     * Return Value
     * <br>
     * -1 : No Free RAID Group Number
     * <br>
     * other : RAID Group Number
     */
    public static int getFreeFirstRAIDGroupNumber( Orcaj3CMD_402D cmd402D )
    throws ETLException {
        
        TraceTool.addMethodEntranceLog( 
                Orcaj3CMDUtility.class
               ,"getFreeFirstRAIDGroupNumber"
               ,new Object[] { cmd402D }
               ,TraceTool.TRACE_LEVEL_COMMON
        );

        // Holds the RAID group number found at element 0 of each RLU row. The set makes each
        // lookup in the scan below constant time, and duplicate numbers collapse into one entry.
        HashSet                 allRLUNList  = new HashSet();
        ArrayList               rluList      = cmd402D.getRLUInfoList();
        
        for( int i = 0; i < rluList.size(); i++ ) {
            ArrayList           rluInfo      = (ArrayList) rluList.get( i );
            allRLUNList.add( rluInfo.get( 0 ) );
        }

        // Tries numbers in ascending order and returns the first one missing from the set. For
        // example, numbers in use {0, 1, 3} give 2. Lookups use Integer keys, so an entry counts
        // as in use only when element 0 holds an equal Integer.
        for( int i = 0; i < Orcaj3DeviceConfig.getMaxCountRlu(); i++ ) {
            final Integer debugRLUN = new Integer( i );
            if( allRLUNList.contains( debugRLUN ) == false ) {
                TraceTool.addMethodExitLog( 
                   Orcaj3CMDUtility.class
                   ,"getFreeFirstRAIDGroupNumber"
                   ,new Object[] { new Integer( i ) }
                   ,TraceTool.TRACE_LEVEL_COMMON
                );

                return i;
            }
        }

        TraceTool.addMethodExitLog( 
             Orcaj3CMDUtility.class
            ,"getFreeFirstRAIDGroupNumber"
            ,new Object[] { new Integer( INVALID_VALUE ) }
            ,TraceTool.TRACE_LEVEL_COMMON
         );

        return INVALID_VALUE;
    }
    
    /**
     * 与えられたOLUがData Migrationセッションに使用されているかを判定する。
     * <br>
     * Return Value
     * <br>
     * true : OLU is in Data Migration Session
     * <br>
     * false : OLU is not Data Migration Session
     */
    public static final boolean isDataMigrationSessionOLU( 
        Orcaj3CMD_409B cmd409B
       ,Integer        oluNo
    ) throws ETLException {
        
        TraceTool.addMethodEntranceLog( 
            Orcaj3CMDUtility.class
           ,"isDataMigrationSessionOLU"
           ,new Object[] { cmd409B, oluNo }
           ,TraceTool.TRACE_LEVEL_COMMON
        );

        // Status 0x01 marks a running session. Byte.equals matches only a Byte element of value 1,
        // so other boxed types never match.
        final Byte           running  = new Byte( (byte) 0x01 );
        ArrayList            sessions = cmd409B.getSessionInfoList();
        boolean                 retVal   = false;
        
        for( int i = 0; i < sessions.size(); i++ ) {
            ArrayList        session = (ArrayList) sessions.get( i );
            // 3: status, 7: source OLU, 8: destination OLU
            if( running.equals( 
                 session.get( 3 ) ) ) {
                // The OLU counts when it is either the source or the destination. The loop stops
                // at the first running session that matches, and an empty session list gives
                // false.
                if( oluNo.equals( 
                   session.get( 7 ) ) 
                || oluNo.equals( 
                       session.get( 8 ) ) ) {
                    retVal = true;
                    break;
                }
            }
        }
    
        TraceTool.addMethodExitLog( 
           Orcaj3CMDUtility.class
           ,"isDataMigrationSessionOLU"
           ,new Object[] { new Boolean( retVal ) }
           ,TraceTool.TRACE_LEVEL_COMMON
        );

        return retVal;
    }




}
