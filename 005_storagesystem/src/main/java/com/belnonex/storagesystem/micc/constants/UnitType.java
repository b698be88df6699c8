package com.belnonex.storagesystem.micc.constants;

/**
 * Indicates the unit type of a storage system
 */
public enum UnitType {
    /**
     * value() is not the ordinal. 3 is skipped, so from NORCA1 on value() is ordinal() + 1, e.g.
     * NORCA1 has ordinal 3 and value 4.
     */
    ETERNUS4000_8000("ETERNUS4000_8000", 0),
    ETERNUSDX400_DX8000("ETERNUSDX400_DX8000", 1),
    ETERNUSDX90("ETERNUSDX90", 2),
    NORCA1("NORCA1", 4),
    NORCA2("NORCA2", 5),
    NORCA3("NORCA3", 6),
    SPINNER("Spinner", 7),
    HUMPBACK("Humpback", 8),
    BELUGA("Beluga", 9),
    ROCKHOPPER("Rockhopper", 10), 
    FAIRY1("Fairy1", 11),
    FAIRY2("Fairy2", 12),
    FAIRY3("Fairy3", 13), 
    ADELIE("Adelie", 14), 
    MAGELLANIC("Magellanic", 15), 
    /**
     * toString() text is not the constant name, so UnitType.valueOf(String) needs
     * "STRIPED_MARLIN", not "striped marlin".
     */
    STRIPED_MARLIN("striped marlin", 16), 
    BLACK_MARLIN("black marlin", 17),
    SAILFISH("sailfish", 18);
    
    private UnitType(String text, int value) {
        this._text = text;
        this._value = value;
    }
    
    @Override
    public String toString() {
        return _text;
    }
    
    /**
     * Returns the numeric value of the unit type
     */
    public int value() {
        return _value;
    }
    
    /**
     * check if the UnitType matches with the one in the set
     * @param types
     */
    public boolean matches(UnitType[] types) {
        for (UnitType type: types) {
            if (this == type) {
                return true;
            }
        }
        return false;
    }

    private String _text;
    private int _value;
}
