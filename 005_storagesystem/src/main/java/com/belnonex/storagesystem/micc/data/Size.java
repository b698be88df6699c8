package com.belnonex.storagesystem.micc.data;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to store the size value which can specify the unit.
 */
public final class Size implements Comparable<Size> {

    private PositiveInt _mbValue;
    private Prefix _unit;
    private PositiveInt _value;
    private String _printValue;

    /**
     * This is matched after the string is lower-cased, so "0X" is accepted as well as "0x".
     */
    private static final String PREFIX_HEX = "0x";
    /**
     * Keys are the one-letter unit suffixes. Lookups run on the lower-cased string, so "G" and "g"
     * both match GB.
     */
    private static final Map<String, Prefix> PREFIXES = new HashMap<String, Prefix>();
    static {
        PREFIXES.put(Prefix.GB.getPrefix(), Prefix.GB);
        PREFIXES.put(Prefix.MB.getPrefix(), Prefix.MB);
        PREFIXES.put(Prefix.TB.getPrefix(), Prefix.TB);
    }

    /**
     * This method converts the original size into size in Mbytes. parameter original is not
     * checked.
     */
    public static PositiveInt toMB(PositiveInt original, Prefix unit) {
        // The result is the value times MB per unit, in int arithmetic. Example: 2 with GB gives 2
        // * 1024 = 2048.
        return PositiveInt.valueOf(original.intValue() * unit.getFactor());
    }

    /**
     * This method converts the string size into Mbytes. The size may be written in hex with
     * a "0x" prefix and may carry a unit indicator at the end.
     */
    private PositiveInt toMB(String string) {
        // Lower-casing first lets hex digits, the hex marker and the unit letter be written in
        // either case. None of the unit letters m, g, t is a hex digit, so the suffix can't be
        // mistaken for part of a hex number.
        String size = string.toLowerCase();
        int radix = size.startsWith(PREFIX_HEX) ? 16 : 10;

        Prefix prefix = extractPrefix(size);

        int unitLength = 0;
        int unitFactor = 1;
        if (prefix == null) {
            _unit = Prefix.MB;
        } else {
            _unit = prefix;
            unitLength = _unit.length();
            unitFactor = _unit.getFactor();
        }
        // Example: "0x10G" becomes "0x10g", radix 16, "10" is parsed as 16, and 16 * 1024 = 16384
        // MB. _value is then 16 and _unit is GB.
        int startIndex = (radix == 16) ? PREFIX_HEX.length() : 0;
        int endIndex = size.length() - unitLength;
        String sizeInNumber = size.substring(startIndex, endIndex);

        // Throws NumberFormatException when no digits are left (e.g. "g") or when an unknown
        // suffix remains (e.g. "5k").
        int result = Integer.parseInt(sizeInNumber, radix);
        PositiveInt mbSize = PositiveInt.valueOf(result * unitFactor);
        _value = new PositiveInt(result);
        return mbSize;
    }

    /**
     * Only the last character is examined. An empty string or an unknown final character gives
     * null, and the caller then defaults to MB.
     */
    private Prefix extractPrefix(String size) {
        Prefix prefix = null;

        if (size.length() > 0) {
            String unit = size.substring(size.length() - 1, size.length());
            prefix = PREFIXES.get(unit);
        }

        return prefix;
    }

    /**
     * Creates a size value from string.
     */
    public Size(String string) {
        // toMB also fills _unit and _value. If parsing throws, the constructor fails and no object
        // is created.
        _mbValue = toMB(string);
        // The text is kept exactly as given, so "1G" prints as "1G" and not as "1g" or "1024".
        _printValue = string;
    }

    /**
     * Creates a size value in MByte and de-associates it with user friendly representing string.
     * All other related operations that depends on printing will see the provided value as a
     * whole number. IE, no unit notation will be shown.
     */
    public Size(int mbValue) {
        _mbValue = PositiveInt.valueOf(mbValue);
        // Prints as the bare MB number, e.g. 2048 becomes "2048" and never "2g".
        _printValue = _mbValue.toString();
        _unit = Prefix.MB;
        _value = _mbValue;
    }

    /**
     * Returns underlying value as string that was used to create this object. Usually the
     * string still contains the unit suffix. No validation on the numeric value at can be
     * performed based on the output string of this method.
     */
    public String getPrintValue() {
        return _printValue;
    }

    /**
     * Returns original unit. When the original string is a pure number,
     * returns {@link Prefix#MB}.
     */
    public Prefix getOriginalUnit() {
        return _unit;
    }

    /**
     * Returns original value.
     */
    public PositiveInt getOriginalValue() {
        return _value;
    }

    @Override
    public int hashCode() {
        // Only _printValue is hashed. This agrees with equals, which also requires the print
        // values to match.
        return _printValue.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Size) {
            Size values = (Size) obj;
            // Both the MB value and the text must match. So "1g", "1G" and "1024" all hold 1024
            // MB, yet no two of them are equal.
            result = _mbValue.equals(values._mbValue) && this._printValue.equals(values._printValue);
        }
        return result;
    }

    /**
     * This method gets the capacity value.
     *
     * @return value as PositiveInt.
     */
    public PositiveInt getMBValue() {
        return _mbValue;
    }

    @Override
    public String toString() {
        return _printValue;
    }

    /**
     * Create instance of this class.
     *
     * @param string
     * @return instance of this class
     */
    public static Size valueOf(String string) {
        return new Size(string);
    }

    @Override
    public int compareTo(Size o) {
        // Ordering uses the MB value only, so compareTo returns 0 for "1g" and "1024" even though
        // equals returns false for them.
        return _mbValue.compareTo(o._mbValue);
    }

    /**
     * This enum is used to specify the unit that can be used for capacity
     * expression.
     */
    public enum Prefix {
        /**
         * Gigabyte
         */
        GB("g", 1024),
        /**
         * Terabyte
         */
        TB("t", 1048576),
        /**
         * MByte
         */
        MB("m", 1);

        /**
         * The factor is MB per unit: 1 for MB, 1024 for GB, and 1048576 = 1024 * 1024 for TB.
         */
        private final String _prefix;
        private final int _factor;

        Prefix(String prefix, int factor) {
            this._prefix = prefix;
            this._factor = factor;
        }

        /**
         * This method gets the prefix of the unit.
         *
         * @return String PrefixName of the unit.
         */
        public String getPrefix() {
            return _prefix;
        }

        private int getFactor() {
            return _factor;
        }

        /**
         * This is the suffix length used to strip the unit. It is 1 for every constant defined
         * here.
         */
        private int length() {
            return _prefix.length();
        }
    }
}
