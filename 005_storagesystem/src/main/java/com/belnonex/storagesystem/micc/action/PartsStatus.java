package com.belnonex.storagesystem.micc.action;

import java.util.HashMap;

/**
 * This class has function that convert a definition value to a character string.
 * 
 *
 */
public class PartsStatus {

    /** Mapping table for Parts status */
    private static HashMap<Integer, String> mapPartsStatus =
            new HashMap<Integer, String>();
    
    /** Status string for values not in the mapping table */
    private static final String UNKNOWN = "Unknown";
    
    static {

        // == Online ==
        mapPartsStatus.put(0xC000, "Invalid");
        // The map is written only in this static block and afterwards only read by
        // createPartsStatus.
        mapPartsStatus.put(0xE000, "Ready");               // 0xE000 = 0x8000 + 0x6000
        mapPartsStatus.put(0xE001, "Online");
        mapPartsStatus.put(0xE003, "Online without LU");
        
        // == Maintenance ==
        mapPartsStatus.put(0x8000, "Unmounted");
        mapPartsStatus.put(0xD000, "Maintenance");        // 0xD000 = 0xC000 + 0x1000
        mapPartsStatus.put(0xD008, "Maintenance Boot");   // 0xD008 = 0xC000 + 0x1000 + 0x0008
        mapPartsStatus.put(0xF008, "Maintenance Connected"); // 0xF008 = 0xE000 + 0x1000 + 0x0008
        
        // == Boot ==
        mapPartsStatus.put(0xC008, "Boot");               // 0xC008 = 0xC000 + 0x0008
        mapPartsStatus.put(0xE008, "Boot Connected");     // 0xE008 = 0xE000 + 0x0008
        mapPartsStatus.put(0xC088, "3rd Boot");           // 0xC088 = 0xC000 + 0x0088
        mapPartsStatus.put(0xE088, "3rd Boot Connected"); // 0xE088 = 0xE000 + 0x0088
        mapPartsStatus.put(0xC100, "Degrade");            // 0xC100 = 0xC000 + 0x0100
        mapPartsStatus.put(0xC808, "Check-1");            // 0xC808 = 0xC000 + 0x0808
        mapPartsStatus.put(0xE808, "Check-1 Connected");  // 0xE808 = 0xE000 + 0x0808
        
        // == Undefined ==
        mapPartsStatus.put(0xC080, "Firmware Version Mismatch"); // 0xC080 = 0xC000 + 0x0080
        // Several codes share one string, such as 0xC080 and 0xE080 here, so a string cannot be
        // turned back into a single code.
        mapPartsStatus.put(0xE080, "Firmware Version Mismatch"); // 0xE080 = 0xE000 + 0x0080
        mapPartsStatus.put(0xC020, "Firmware Type Mismatch");    // 0xC020 = 0xC000 + 0x0020
        mapPartsStatus.put(0xC040, "Hardware Type Mismatch");    // 0xC040 = 0xC000 + 0x0040
        mapPartsStatus.put(0xE040, "Hardware Type Mismatch");    // 0xE040 = 0xE000 + 0x0040

        // == Firmware hot update
        mapPartsStatus.put(0xE200, "Connected in firmware hot update");     // 0xE200 = 0xE000 + 0x0200
        
        // == Initial parts status ==
        mapPartsStatus.put(0x0000, "Undefined");
        
        // These "Undefined" entries are the codes above with bit 0x8000 cleared. For example,
        // 0x6008 = 0xE008 - 0x8000 and 0x7008 = 0xF008 - 0x8000.
        mapPartsStatus.put(0x4000, "Undefined but Mounted");
        mapPartsStatus.put(0x6000, "Undefined Connected");
        mapPartsStatus.put(0x7000, "Undefined Maintenance Connected");
        
        mapPartsStatus.put(0x4080, "Undefined Version Mismatch");
        mapPartsStatus.put(0x6080, "Undefined Version Mismatch");
        
        mapPartsStatus.put(0x4100, "Undefined Degrade");
        
        mapPartsStatus.put(0x5008, "Undefined Maintenance Boot");
        
        mapPartsStatus.put(0x4008, "Undefined Boot");
        mapPartsStatus.put(0x6008, "Undefined Boot Connected");
        
        mapPartsStatus.put(0x4088, "Undefined 3rd Boot");
        mapPartsStatus.put(0x6088, "Undefined 3rd Boot Connected");
        
        mapPartsStatus.put(0x7008, "Undefined Maintenance Boot Connected");
        
        mapPartsStatus.put(0x4040, "Undefined Hardware Type Mismatch");
        mapPartsStatus.put(0x6040, "Undefined Hardware Type Mismatch");

        // Firmware hot update. initial status
        mapPartsStatus.put(0xF200, "Offline in firmware hot update");         // 0xF200 = 0xC200 + 0x3000
        mapPartsStatus.put(0xC208, "Boot in firmware hot update");            // 0xC208 = 0xC200 + 0x0008
        mapPartsStatus.put(0xE208, "Boot Connected in firmware hot update");  // 0xE208 = 0xE200 + 0x0008
        mapPartsStatus.put(0xC288, "3rd Boot in firmware hot update");        // 0xC288 = 0xC200 + 0x0088
        mapPartsStatus.put(0xE288, "3rd Boot Connected in firmware hot update"); // 0xE288 = 0xE200 + 0x0088
        
        /* abnormal status */
        mapPartsStatus.put(0xE401, "Warning");
        // 0xE081 = 0xE080 + 0x0001, which is Firmware Version Mismatch with the low bit that
        // Online (0xE001) also has.
        mapPartsStatus.put(0xE081, "Version Error and Normal"); // Parts status Height byte H bit. DKC. Ver.Mismatch/Normal  = 0xE081
 
    }

    /**
     * Changes a parts status definition which is an integer into a character
     * string.
     *
     * @param statusNumber a parts status data
     * @return a status string
     */
    public static String createPartsStatus(int statusNumber) {

        // if any element is in the mapping table, return its string
        if (mapPartsStatus.containsKey(statusNumber)) {
            // A code not put above gives "Unknown" and never null. This includes negative values
            // and values above 0xFFFF.
            return mapPartsStatus.get(statusNumber);
        }

        // Otherwise, return string for Unknown
        return UNKNOWN;
    }
}
