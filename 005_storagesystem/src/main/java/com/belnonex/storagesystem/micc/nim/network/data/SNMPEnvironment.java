package com.belnonex.storagesystem.micc.nim.network.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * SNMP settings: mode, four identifier slots, a string list, trap send type and LAN port. Each
 * slot has its own "on" value (1 to 4 for slots 0 to 3) and a shared "off" value of 0. Any other
 * value counts as neither on nor off. In that case isAllIdentifierOn and isAllIdentifierOff can
 * both be false.
 */
public class SNMPEnvironment {

    /* Values at Setting and Default Value at Creation */
    /* Invalid */
    private static final int IDENTIFIER_INVALID = 0;
    /* Valid Setting Value */
    private static final int IDENTIFIRE0_VALID = 1;
    /**
     * The on values cannot be swapped between slots. Setting identifier1 to 1 leaves
     * isIdentifier1On false, because slot 1 expects 2.
     */
    private static final int IDENTIFIRE1_VALID = 2;
    private static final int IDENTIFIRE2_VALID = 3;
    private static final int IDENTIFIRE3_VALID = 4;
    /* Buffer Size */
    public static final int SNMP_ENV_SIZE = 65532;
    /* Buffer Size in New Format */
    public static final int SNMP_ENV_NEW_FORMAT_SIZE = 65528;

    /* Mode */
    private int _mode;
    /* Identifier0 */
    private int _identifier0;
    /* Identifier1 */
    private int _identifier1;
    /* Identifier2 */
    private int _identifier2;
    /* Identifier3 */
    private int _identifier3;
    /* List */
    private List<String> _list;
    /* TrapSendType */
    private int _trapType;
    /* LanPort */
    private int _lanPort;

    /**
     * The list starts empty. The int fields default to 0, so a new object has every identifier
     * off.
     */
    public SNMPEnvironment() {
        _list = new ArrayList<String>();
    }

    /**
     * Method <code>setIdentifiers</code> sets all identifiers on or off.
     */
    public void setIdentifiers(boolean isOn) {

        // Writes each slot's own value, so isAllIdentifierOn is true after setIdentifiers(true).
        // Passing false writes 0 into all four slots.
        if (isOn) {
            setIdentifier0(IDENTIFIRE0_VALID);
            setIdentifier1(IDENTIFIRE1_VALID);
            setIdentifier2(IDENTIFIRE2_VALID);
            setIdentifier3(IDENTIFIRE3_VALID);
        } else {
            setIdentifier0(IDENTIFIER_INVALID);
            setIdentifier1(IDENTIFIER_INVALID);
            setIdentifier2(IDENTIFIER_INVALID);
            setIdentifier3(IDENTIFIER_INVALID);
        }
    }

    /**
     * Method <code>getMode</code> returns mode.
     * 
     * @return mode
     */
    public int getMode() {
        return _mode;
    }

    /**
     * Method <code>setMode</code> sets mode.
     * 
     * @param mode
     */
    public void setMode(int mode) {
        this._mode = mode;
    }

    /**
     * Method <code>getIdentifier0</code> returns identifier0.
     * 
     * @return identifier0
     */
    public int getIdentifier0() {
        return _identifier0;
    }

    /**
     * Method <code>setIdentifier0</code> set identifier0.
     * 
     * @param identifier0
     */
    public void setIdentifier0(int identifier0) {
        this._identifier0 = identifier0;
    }

    /**
     * Method <code>isIdentifier0On</code> return whether identifier0 is on.
     * 
     * @return whether identifier0 is on
     */
    public boolean isIdentifier0On() {
        // Compares with this slot's own on value, 1. The value 2 here counts as neither on nor
        // off.
        return _identifier0 == IDENTIFIRE0_VALID;
    }

    /**
     * Method <code>isIdentifier0Off</code> return whether identifier0 is off.
     * 
     * @return whether identifier0 is off
     */
    public boolean isIdentifier0Off() {
        return _identifier0 == IDENTIFIER_INVALID;
    }

    /**
     * Method <code>getIdentifier1</code> returns identifier1.
     * 
     * @return identifier1
     */
    public int getIdentifier1() {
        return _identifier1;
    }

    /**
     * Method <code>setIdentifier1</code> set identifier1.
     * 
     * @param identifier1
     */
    public void setIdentifier1(int identifier1) {
        this._identifier1 = identifier1;
    }

    /**
     * Method <code>isIdentifier1On</code> return whether identifier1 is on.
     * 
     * @return whether identifier1 is on
     */
    public boolean isIdentifier1On() {
        return _identifier1 == IDENTIFIRE1_VALID;
    }

    /**
     * Method <code>isIdentifier1Off</code> return whether identifier1 is off.
     * 
     * @return whether identifier1 is off
     */
    public boolean isIdentifier1Off() {
        return _identifier1 == IDENTIFIER_INVALID;
    }

    /**
     * Method <code>getIdentifier2</code> returns identifier2.
     * 
     * @return identifier2
     */
    public int getIdentifier2() {
        return _identifier2;
    }

    /**
     * Method <code>setIdentifier2</code> set identifier2.
     * 
     * @param identifier2
     */
    public void setIdentifier2(int identifier2) {
        this._identifier2 = identifier2;
    }

    /**
     * Method <code>isIdentifier2On</code> return whether identifier2 is on.
     * 
     * @return whether identifier2 is on
     */
    public boolean isIdentifier2On() {
        return _identifier2 == IDENTIFIRE2_VALID;
    }

    /**
     * Method <code>isIdentifier2Off</code> return whether identifier2 is off.
     * 
     * @return whether identifier2 is off
     */
    public boolean isIdentifier2Off() {
        return _identifier2 == IDENTIFIER_INVALID;
    }

    /**
     * Method <code>getIdentifier3</code> returns identifier3.
     * 
     * @return identifier3
     */
    public int getIdentifier3() {
        return _identifier3;
    }

    /**
     * Method <code>setIdentifier3</code> set identifier3.
     * 
     * @param identifier3
     */
    public void setIdentifier3(int identifier3) {
        this._identifier3 = identifier3;
    }

    /**
     * Method <code>isIdentifier3On</code> return whether identifier3 is on.
     * 
     * @return whether identifier3 is on
     */
    public boolean isIdentifier3On() {
        return _identifier3 == IDENTIFIRE3_VALID;
    }

    /**
     * Method <code>isIdentifier3Off</code> return whether identifier3 is off.
     * 
     * @return whether identifier3 is off
     */
    public boolean isIdentifier3Off() {
        return _identifier3 == IDENTIFIER_INVALID;
    }

    /**
     * Method <code>isAllIdentifierOn</code> return whether all identifiers is
     * on.
     * 
     * @return whether all identifiers is on
     */
    public boolean isAllIdentifierOn() {
        // True only when every slot holds its own on value. Any mixed or unknown state makes both
        // this and isAllIdentifierOff false.
        return (isIdentifier0On() && isIdentifier1On() && isIdentifier2On() && isIdentifier3On());
    }

    /**
     * Method <code>isAllIdentifierOff</code> return whether all identifiers is
     * off.
     * 
     * @return whether all identifiers is off
     */
    public boolean isAllIdentifierOff() {
        return (isIdentifier0Off() && isIdentifier1Off() && isIdentifier2Off() && isIdentifier3Off());
    }

    /**
     * Method <code>getList</code> returns string list.
     * 
     * @return string list
     */
    public List<String> getList() {
        // Returns the live list, so a caller's changes show up in this object.
        return _list;
    }

    /**
     * Method <code>setList</code> sets string list.
     * 
     * @param list
     */
    public void setList(List<String> list) {
        // Stores the caller's list by reference. A null list makes the loop in toString throw
        // NullPointerException.
        this._list = list;
    }

    /**
     * Method <code>getTrapType</code> returns TrapSendType.
     * 
     * @return TrapSendType
     */
    public int getTrapType() {
        return _trapType;
    }
    
    /**
     * Method <code>setTrapType</code> sets TrapSendType.
     * 
     * @param trapType
     */
    public void setTrapType(int trapType) {
        this._trapType = trapType;
    }
    
    /**
     * Method <code>getLanPort</code> returns LAN port.
     * 
     * @return LAN port
     */
    public int getLanPort() {
        return _lanPort;
    }
    
    /**
     * Method <code>setLanPort</code> sets LAN port.
     * 
     * @param lanPort
     */
    public void setLanPort(int lanPort) {
        this._lanPort = lanPort;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("TodDstNtp");
        b.append("Mode", _mode);
        b.append("Identifier0", _identifier0);
        b.append("Identifier1", _identifier1);
        b.append("Identifier2", _identifier2);
        b.append("Identifier3", _identifier3);
        // List entries are appended without labels, between Identifier3 and TrapType.
        for (String str : _list) {
            b.append(str);
        }
        b.append("TrapType", _trapType);
        b.append("LanPort", _lanPort);
        b.appendEnd();

        return b.toString();
    }
}
