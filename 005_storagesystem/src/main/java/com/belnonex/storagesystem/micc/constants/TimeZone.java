/*
 * Wraps each of the 33 numbered zones in TimeZoneEnum as a public constant, and adds private
 * sentinel zones for unknown, invalid and directly entered values. Every instance carries a string
 * code, an int code, a display text and, for numbered zones only, its enum member. Lookups by int
 * go through a ConstMap built from this class. The static create methods hand out shared sentinel
 * objects rather than new ones, so callers can compare them by reference.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/**
 * The annotation names INT and intValue, which matches the int keys that valueOf and exists pass
 * to the map.
 */
@Constant(type = ValueOfType.INT, method = "intValue")
public final class TimeZone {

    @ConstValue
    public static final TimeZone TZ00_ENIWETOK_KWAJALEIN = new TimeZone(TimeZoneEnum.TZ00_ENIWETOK_KWAJALEIN);

    @ConstValue
    public static final TimeZone TZ01_SAMOA = new TimeZone(TimeZoneEnum.TZ01_SAMOA);

    @ConstValue
    public static final TimeZone TZ02_HONOLULU = new TimeZone(TimeZoneEnum.TZ02_HONOLULU);

    @ConstValue
    public static final TimeZone TZ03_ALASKA = new TimeZone(TimeZoneEnum.TZ03_ALASKA);

    @ConstValue
    public static final TimeZone TZ04_LOS_ANGELES_SAN_FRANCISCO_SAN_DIEGO = new TimeZone(
            TimeZoneEnum.TZ04_LOS_ANGELES_SAN_FRANCISCO_SAN_DIEGO);

    @ConstValue
    public static final TimeZone TZ05_ARIZONA = new TimeZone(TimeZoneEnum.TZ05_ARIZONA);

    @ConstValue
    public static final TimeZone TZ06_CHICAGO_MEXICO_CITY = new TimeZone(TimeZoneEnum.TZ06_CHICAGO_MEXICO_CITY);

    @ConstValue
    public static final TimeZone TZ07_NEW_YORK_BOGOTA = new TimeZone(TimeZoneEnum.TZ07_NEW_YORK_BOGOTA);

    @ConstValue
    public static final TimeZone TZ08_CARACAS = new TimeZone(TimeZoneEnum.TZ08_CARACAS);

    @ConstValue
    public static final TimeZone TZ09_NEWFOUNDLAND = new TimeZone(TimeZoneEnum.TZ09_NEWFOUNDLAND);

    @ConstValue
    public static final TimeZone TZ10_SAO_PAULO_BRASILIA = new TimeZone(TimeZoneEnum.TZ10_SAO_PAULO_BRASILIA);

    @ConstValue
    public static final TimeZone TZ11_MID_ATLANTIC_OCEAN = new TimeZone(TimeZoneEnum.TZ11_MID_ATLANTIC_OCEAN);

    @ConstValue
    public static final TimeZone TZ12_AZORES_CAPE_VERDE = new TimeZone(TimeZoneEnum.TZ12_AZORES_CAPE_VERDE);

    @ConstValue
    public static final TimeZone TZ13_DUBLIN_LONDON_MANCHESTER_LISBON = new TimeZone(
            TimeZoneEnum.TZ13_DUBLIN_LONDON_MANCHESTER_LISBON);

    @ConstValue
    public static final TimeZone TZ14_PARIS_MADRID_STOCKHOLM = new TimeZone(TimeZoneEnum.TZ14_PARIS_MADRID_STOCKHOLM);

    @ConstValue
    public static final TimeZone TZ15_ROME_VIENNA_BERLIN = new TimeZone(TimeZoneEnum.TZ15_ROME_VIENNA_BERLIN);

    @ConstValue
    public static final TimeZone TZ16_MILAN_AMSTERDAM = new TimeZone(TimeZoneEnum.TZ16_MILAN_AMSTERDAM);

    @ConstValue
    public static final TimeZone TZ17_ATHENS_HELSINKI_CAIRO = new TimeZone(TimeZoneEnum.TZ17_ATHENS_HELSINKI_CAIRO);

    @ConstValue
    public static final TimeZone TZ18_BEIRUT_CAPE_TOWN = new TimeZone(TimeZoneEnum.TZ18_BEIRUT_CAPE_TOWN);

    @ConstValue
    public static final TimeZone TZ19_NAIROBI_MOSCOW = new TimeZone(TimeZoneEnum.TZ19_NAIROBI_MOSCOW);

    @ConstValue
    public static final TimeZone TZ20_ABU_DHABI = new TimeZone(TimeZoneEnum.TZ20_ABU_DHABI);

    @ConstValue
    public static final TimeZone TZ21_ISLAMABAD_KARACHI = new TimeZone(TimeZoneEnum.TZ21_ISLAMABAD_KARACHI);

    @ConstValue
    public static final TimeZone TZ22_NEW_DELHI = new TimeZone(TimeZoneEnum.TZ22_NEW_DELHI);

    @ConstValue
    public static final TimeZone TZ23_DHAKA = new TimeZone(TimeZoneEnum.TZ23_DHAKA);

    @ConstValue
    public static final TimeZone TZ24_BANGKOK_JAKARTA = new TimeZone(TimeZoneEnum.TZ24_BANGKOK_JAKARTA);

    @ConstValue
    public static final TimeZone TZ25_HONG_KONG_MANILA_SINGAPORE = new TimeZone(
            TimeZoneEnum.TZ25_HONG_KONG_MANILA_SINGAPORE);

    @ConstValue
    public static final TimeZone TZ26_BEIJING_TAIPEI_KUALA_LUMPUR_PERTH = new TimeZone(
            TimeZoneEnum.TZ26_BEIJING_TAIPEI_KUALA_LUMPUR_PERTH);

    @ConstValue
    public static final TimeZone TZ27_TOKYO_OSAKA_KYOTO_FUKUOKA_SAPPORO = new TimeZone(
            TimeZoneEnum.TZ27_TOKYO_OSAKA_KYOTO_FUKUOKA_SAPPORO);

    @ConstValue
    public static final TimeZone TZ28_SEOUL = new TimeZone(TimeZoneEnum.TZ28_SEOUL);

    @ConstValue
    public static final TimeZone TZ29_ADELAIDE = new TimeZone(TimeZoneEnum.TZ29_ADELAIDE);

    @ConstValue
    public static final TimeZone TZ30_GUAM_SYDNEY_MELBOURNE = new TimeZone(TimeZoneEnum.TZ30_GUAM_SYDNEY_MELBOURNE);

    @ConstValue
    public static final TimeZone TZ31_SOLOMON_ISLANDS_NEW_CALEDONIA = new TimeZone(
            TimeZoneEnum.TZ31_SOLOMON_ISLANDS_NEW_CALEDONIA);

    @ConstValue
    public static final TimeZone TZ32_WELLINGTON_AUCKLAND_FIJI = new TimeZone(TimeZoneEnum.TZ32_WELLINGTON_AUCKLAND_FIJI);

    // special timezone for direct entry
    private static final TimeZone TZ_DIRECT_INPUT = new TimeZone("-3", "-", 250);

    private static final TimeZone TZ_DIRECT_INPUT_ORCAJ = new TimeZone("-4", "-", 255);

    private static final TimeZone TZ_DIRECT_INPUT_ORCAJ3 = new TimeZone("-5", "-", 33);

    // special timezone for unknown
    private static final TimeZone UNKNOWN = new TimeZone("-1", "Unknown", -1);

    /**
     * Returned by createInvalid. It shares the display "-" and int code 250 with TZ_DIRECT_INPUT,
     * so the two differ only by reference and by their string codes "-2" and "-3".
     */
    private static final TimeZone HYPHEN = new TimeZone("-2", "-", 250);

    /**
     * Declared after every constant so that, by Java's textual static-init order, all constant
     * fields are already assigned when createMap runs.
     */
    private static ConstMap<TimeZone> _map = ConstMap.createMap(TimeZone.class);

    /**
     * Derives both codes from the enum number: for TZ14 the string code is "14", the int code is
     * 14 and the display text is "14:Paris, Madrid, Stockholm".
     */
    private TimeZone(TimeZoneEnum tze) {
        _value = String.valueOf(tze.getValue());
        _visible = tze.toString();
        _intValue = tze.getValue();
        _enum = tze;
    }

    /**
     * Used only by the sentinels; it leaves the enum null, so getEnum returns null for them.
     */
    private TimeZone(String value, String visible, int intValue) {
        _value = value;
        _visible = visible;
        _intValue = intValue;
        _enum = null;
    }

    /**
     * Looks the int code up in the map; what comes back for a code with no entry, such as 33, is
     * decided by ConstMap.
     */
    public static TimeZone valueOf(int value) {
        return _map.valueOf(value);
    }

    public static boolean exists(int value) {
        return _map.contains(value);
    }

    public String value() {
        return _value;
    }

    public int intValue() {
        return _intValue;
    }

    /**
     * Display text is the enum label "n:places" for numbered zones, or the sentinel text such as
     * "Unknown" or "-".
     */
    public String toString() {
        return _visible;
    }

    /**
     * Returns the single shared sentinel with codes "-1" and -1, so a reference check against it
     * holds.
     */
    public static TimeZone createUnknown() {
        return UNKNOWN;
    }

    public static TimeZone createInvalid() {
        return HYPHEN;
    }

    /**
     * The Orcaj check runs first, so a model that passes both checks gets the "-4"/255 sentinel;
     * any other model gets "-3"/250. The model must not be null, since it is dereferenced at once.
     */
    public static TimeZone createDirectInput(Model model) {
        if (model.isOrcaj()) {
            return TZ_DIRECT_INPUT_ORCAJ;
        } else if (model.isOrcaj3()) {
            return TZ_DIRECT_INPUT_ORCAJ3;
        }
        return TZ_DIRECT_INPUT;
    }

    /**
     * Null for every sentinel; only the numbered zones carry an enum.
     */
    public TimeZoneEnum getEnum() {
        return _enum;
    }

    /**
     * Decimal form of the int code for numbered zones; for sentinels it is a negative text from
     * "-1" to "-5".
     */
    private String _value;

    private String _visible;

    /**
     * 0 to 32 for numbered zones; sentinels use -1, 33, 250 or 255.
     */
    private int _intValue;

    private TimeZoneEnum _enum;

}
