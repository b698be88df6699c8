package com.belnonex.storagesystem.micc.nim.network.request;

import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Base class for responses that carry an SNMP environment as NUL-separated strings.
 */
public abstract class BaseGetSNMPEnvironmentResponse extends NIMBaseResponse {
    //--------------------------------------------------------------------------
    // The protected function
    //--------------------------------------------------------------------------
    /**
     * Parses a SNMP Environment.
     *
     * @param array
     *         byte array filled with SNMP Environment
     * @return SNMP Environment
     */
    protected List<String> parseSNMP(byte[] array) {
        // The byte array of the SNMP Environment is converted as a character string.
        String result = new String(array, 0, array.length);

        // Decoding uses the platform default charset, which should match the one buildSNMP encodes
        // with.
        List<String> list = new ArrayList<String>();
        // Runs of NULs count as one separator, so empty entries and trailing padding are dropped.
        // For example, a\0\0b\0\0 gives [a, b], and an empty array gives an empty list.
        StringTokenizer st = new StringTokenizer(result, "\0", false);

        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }

        return list;
    }
}
