/*
 * Lists the 33 numbered time zones, each with a label and an int code 0 to 32. TimeZone wraps
 * every member in a constant of the same name and takes its codes and display text from here.
 */
package com.belnonex.storagesystem.micc.constants;

public enum TimeZoneEnum {
    // Timezone 0-32
    TZ00_ENIWETOK_KWAJALEIN("0:Eniwetok, Kwajalein", 0),
    TZ01_SAMOA("1:Samoa", 1),
    TZ02_HONOLULU("2:Honolulu", 2),
    TZ03_ALASKA("3:Alaska", 3),
    TZ04_LOS_ANGELES_SAN_FRANCISCO_SAN_DIEGO("4:Los Angeles, San Francisco, San Diego", 4),
    TZ05_ARIZONA("5:Arizona", 5),
    TZ06_CHICAGO_MEXICO_CITY("6:Chicago, Mexico City", 6),
    TZ07_NEW_YORK_BOGOTA("7:New York, Bogota", 7),
    TZ08_CARACAS("8:Caracas", 8),
    TZ09_NEWFOUNDLAND("9:Newfoundland", 9),
    TZ10_SAO_PAULO_BRASILIA("10:Sao Paulo, Brasilia", 10),
    TZ11_MID_ATLANTIC_OCEAN("11:Mid-Atlantic Ocean", 11),
    TZ12_AZORES_CAPE_VERDE("12:Azores, Cape Verde", 12),
    TZ13_DUBLIN_LONDON_MANCHESTER_LISBON("13:Dublin, London, Manchester, Lisbon", 13),
    TZ14_PARIS_MADRID_STOCKHOLM("14:Paris, Madrid, Stockholm", 14),
    TZ15_ROME_VIENNA_BERLIN("15:Rome, Vienna, Berlin", 15),
    TZ16_MILAN_AMSTERDAM("16:Milan, Amsterdam", 16),
    TZ17_ATHENS_HELSINKI_CAIRO("17:Athens, Helsinki, Cairo", 17),
    TZ18_BEIRUT_CAPE_TOWN("18:Beirut, Cape Town", 18),
    TZ19_NAIROBI_MOSCOW("19:Nairobi, Moscow", 19),
    TZ20_ABU_DHABI("20:Abu Dhabi", 20),
    TZ21_ISLAMABAD_KARACHI("21:Islamabad, Karachi", 21),
    TZ22_NEW_DELHI("22:New Delhi", 22),
    TZ23_DHAKA("23:Dhaka", 23),
    TZ24_BANGKOK_JAKARTA("24:Bangkok, Jakarta", 24),
    TZ25_HONG_KONG_MANILA_SINGAPORE("25:Hong Kong, Manila, Singapore", 25),
    TZ26_BEIJING_TAIPEI_KUALA_LUMPUR_PERTH("26:Beijing, Taipei, Kuala Lumpur, Perth", 26),
    TZ27_TOKYO_OSAKA_KYOTO_FUKUOKA_SAPPORO("27:Tokyo, Osaka, Kyoto, Fukuoka, Sapporo", 27),
    TZ28_SEOUL("28:Seoul", 28),
    TZ29_ADELAIDE("29:Adelaide", 29),
    TZ30_GUAM_SYDNEY_MELBOURNE("30:Guam, Sydney, Melbourne", 30),
    TZ31_SOLOMON_ISLANDS_NEW_CALEDONIA("31:Solomon Islands, New Caledonia", 31),
    /**
     * New members go before this semicolon and also need a TimeZone constant to be wrapped there.
     */
    TZ32_WELLINGTON_AUCKLAND_FIJI("32:Wellington, Auckland, Fiji", 32);

    /**
     * Each label starts with the code and a colon, e.g. "7:New York, Bogota" for 7, so the display
     * text already shows the number.
     */
    private TimeZoneEnum(String text, int value) {
        _text = text;
        _value = value;
    }

    /**
     * TimeZone turns this number into both its int code and its string code, so changing it here
     * changes the lookup keys there.
     */
    public int getValue() {
        return _value;
    }

    /**
     * Returns the label that TimeZone uses as its display text.
     */
    @Override
    public String toString() {
        return _text;
    }

    private String _text;

    private int _value;

}
