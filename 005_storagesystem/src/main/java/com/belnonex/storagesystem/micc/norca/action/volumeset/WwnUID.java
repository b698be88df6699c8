/*
 * Builds a fixed 32-character uppercase hex identifier from a WWN and a flag, then stamps a LUN
 * into it. The constructor rearranges WWN bytes 0 to 6 into a 16-byte sequence and converts it
 * once to hex chars. Each convert call overwrites chars 24 to 27 of that shared array and returns
 * a copy as a String, so every other char stays the same for the instance.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

public class WwnUID {

    private char[] chars;

    private char[] tables = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public WwnUID(Wwn wwn, boolean bCmz9)
    {
        init(wwn, bCmz9);
    }

    // WWNのバイト列からWWN-UIDの16バイトを組み立てる
    private void init(Wwn wwn, boolean bCmz9)
    {
        // Indexes 0 to 6 are read, so a WWN shorter than 7 bytes throws
        // ArrayIndexOutOfBoundsException.
        byte[] b = wwn.getBytes();

        byte b3 = b[3];
        byte b4 = b[4];
        byte b5 = b[5];

        byte[] seq = new byte[16];
        seq[0] = (byte)(b[0] ^ 0x30);       // #01
        seq[1] = b[1];                      // #02
        seq[2] = b[2];                      // #03
        seq[3] = (byte)(b3 & 0xF0);         // #04
        seq[4] = (byte)(((b3 & 0xF) << 4) | ((b4 & 0xF0) >> 4));    // #05
        seq[5] = (byte)(((b4 & 0xF) << 2) | ((b5 & 0x80) >> 2) | (bCmz9 ? 0x1 : 0x0));  // #06
        seq[6] = 0x0;               // #07
        seq[7] = 0x0;               // #08
        seq[8] = 0x0;               // #09
        seq[9] = seq[5];            // #10
        seq[10] = (byte)(b5 & 0x3F);// #11
        seq[11] = b[6];             // #12
        seq[12] = 0x0;              // #13
        seq[13] = 0x0;              // #14
        seq[14] = 0x0;              // #15
        seq[15] = 0x0;              // #16
        chars = toCharArray(seq);
    }

    private char[] toCharArray(byte[] data)
    {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < data.length; i++)
        {
            byte b = data[i];
            // Masking before the shift keeps the index in 0 to 15 even for negative bytes, e.g.
            // (byte)0xA5 gives 'A' then '5'.
            sb.append(tables[(b & 0xF0) >> 4]);
            sb.append(tables[b & 0xF]);
        }
        return sb.toString().toCharArray();
    }

    public String convert(PositiveInt lun){
        return convert(lun.intValue());
    }

    public String convert(int lun)
    {
        // Only the low 16 bits are used: lun 300 (0x012C) writes "012C" over the hex of the zero
        // bytes seq[12] and seq[13].
        fillLunv((24), (lun & 0xFF00) >> 8);
        fillLunv((26), (lun & 0x00FF));
        return new String(chars);
    }

    private void fillLunv(int pos, int v)
    {
        chars[pos] = tables[v >> 4];
        chars[pos+1] = tables[v & 0xf];
    }

}
