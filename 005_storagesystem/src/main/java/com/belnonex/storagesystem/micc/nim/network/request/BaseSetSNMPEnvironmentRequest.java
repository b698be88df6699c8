package com.belnonex.storagesystem.micc.nim.network.request;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.nim.NIMBaseRequest;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Base class for requests that send an SNMP environment as fixed-size, NUL-separated strings.
 */
public abstract class BaseSetSNMPEnvironmentRequest extends NIMBaseRequest {

    public BaseSetSNMPEnvironmentRequest(int requestNo) {
        super(requestNo);
    }

    /**
     * Builds a SNMP Environment.
     *
     * @param list
     *            String list to build SNMP
     * @param maxBytes
     *            Maximum length of the SNMP Environment
     * @return SNMP Environment
     */
    protected byte[] buildSNMP(List<String> list, int maxBytes) {
        // Since there is a terminating NULL at the end, one byte will be subtracted.
        maxBytes = maxBytes - 1;

        // The List is converted to Environment.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        for (String str : list) {
            // Encodes with the platform default charset, so the limit applies to the byte count,
            // not the character count.
            byte[] array = str.getBytes();
            baos.write(array, 0, array.length);
            // An empty string adds only this NUL, and parseSNMP drops it when the data is read
            // back.
            baos.write(0x00);
        }

        int size = baos.size();

        // For example, ["ab", "c"] takes 5 bytes: ab\0c\0. With maxBytes 8 the limit is 7, so this
        // passes. Six or more bytes with maxBytes 6 would throw.
        if (size > maxBytes) {
            throw new OverMaxSizeException(size + " > " + maxBytes);
        }

        // The Environment is NULL padded according to the size if the length
        // is insufficient.
        if (size < maxBytes) {
            // After padding, the size is exactly maxBytes - 1. An empty list gives only zero
            // bytes.
            byte[] array = new byte[maxBytes - size];
            baos.write(array, 0, array.length);
        }

        // This final NUL makes the result exactly the maxBytes that was passed in. In the example,
        // 5 + 2 + 1 = 8.
        baos.write(0x00);

        return baos.toByteArray();
    }
}
