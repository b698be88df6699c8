package com.belnonex.storagesystem.micc.climain;

/**
 * Definition of command-line parameters.
 *
 */
public class ParameterDef {


    /**
     * Kinds of value a parameter can hold. Of these, ParameterCom converts only INT and
     * POSITIVEINT to numbers.
     */
    public enum Type {
        CHIPRESET, CM, CONNECTION, CONVERSION, COPYPROTECT, DAY, DAYWEEK, DELETIONMODE, DIGEST, DISKSIZE,
        DISKCONTROLSTATUS, ECOMODE, ECOPCPRIORITY, ENCLOSURETYPE, ENCRYPTION, ENCRYPTIONLICENSE, ENCRYPTIONTYPE,
        EVENTMONTH, EXTENT, FCTRANSFERRATE, FCOETRANSFERRATE, FCPORTTYPE, FRAMESIZE, HOSTSPECIFICMODE,
        HOTSPARETYPE, HOUR, HISTORYOFSENSOR, INETADDRESS, INQUIRYOFSTANDARDDATAVERSION, INQUIRYOFRESPONSEBYTE0,
        INQUIRYOFVPDIDTYPE, INT, INTERVALOFSENSOR, INTERNETADDRESS, INTERNETADDRESSEX, ISCSIRSVRANGETYPE,
        LANPORT, LEVEL, METHOD, MODULEIDOFPERFORMANCE, MONITORTIME, MONTH, MTUSIZE, NOTIFICATION, ONOFF, PORTID,
        PORTRAMODE, PORTTYPE, POSITIVEINT, RAIDLEVEL, RECBUFFERSIZE, RECBUFFERTYPE, RECHALTWAITTIMER,
        RECINTERVALTIME, RECMONITORINGTIME, RECPATHTYPE, REPORTOFLUNCHANGE, REPORTOFLUNEXPANSION,
        REPORTOFSENSECODE, RESETSCOPE, RESOLUTION, RESPONSEOFRESERVATIONCONFLICT, RESPONSESTATUSOFOVERLOAD,
        SASTRANSFERRATE, SIZE, SDPE, SPEEDDUPLEX, STRING, SYMMETRIC, SYNC, TPPDISKKIND, TPPRELIABILITY,
        TRANSFERRATE, TYPE, UNITTYPE, VLAN, VOLUMETYPE, WAITOFPERFORMANCE, WEEK, WWN, ZONE
    }

    /**
     * All flags start false. Each setter returns this, so a definition can be built in one
     * expression, for example new ParameterDef("x", Type.INT).setRequired().setAllowMultiValue().
     */
    private String _name = "";

    private ParameterDef.Type _type;

    private boolean _required = false;

    private boolean _multiple = false;

    private boolean _range = false;

    private boolean _allowNull = false;

    private boolean _multipleGroup = false;

    /**
     * Name and type are fixed at construction. There are no setters for them.
     */
    public ParameterDef(String name, ParameterDef.Type type) {
        this._name = name;
        this._type = type;
    }

    /**
     * Set this object as required command-line parameters.
     *
     * @return this definition of command-line parameters
     */
    public ParameterDef setRequired() {
        this._required = true;
        return this;
    }

    /**
     * Set this object as multiple value command-line parameters.
     *
     * @return this definition of command-line parameters
     */
    public ParameterDef setAllowMultiValue() {
        this._multiple = true;
        return this;
    }

    /**
     * Set this object as range value command-line parameters.
     *
     * @return this definition of command-line parameters
     */
    public ParameterDef setAllowRangeValue() {
        // Allowing a range also allows multiple values, so isAllowMultiple is true afterwards. No
        // method clears either flag.
        this._multiple = true;
        this._range = true;
        return this;
    }

    /**
     * Set this object as accept null command-line parameters.
     *
     * @return this definition of command-line parameters
     */
    public ParameterDef setAllowNull() {
        this._allowNull = true;
        return this;
    }

    /**
     * Set this object as accept double nest parentheses command-line
     * parameters.
     *
     * @return this definition of command-line parameters
     */
    public ParameterDef setAllowMultipleGroup() {
        this._multipleGroup = true;
        return this;
    }

    /**
     * @return the name of command-line parameters
     */
    public String getName() {
        return this._name;
    }

    /**
     * @return the type of command-line parameters values
     */
    public ParameterDef.Type getType() {
        return this._type;
    }

    /**
     * @return the required flag. true is required.
     */
    public boolean isRequired() {
        return this._required;
    }

    /**
     * @return the multiple flag. true is allow multiple.
     */
    public boolean isAllowMultiple() {
        return this._multiple;
    }

    /**
     * @return the range flag. true is allow range.
     */
    public boolean isAllowRange() {
        return this._range;
    }

    /**
     * @return the null flag. true is allow null.
     */
    public boolean isAllowNull() {
        return this._allowNull;
    }

    /**
     * @return the double nest parentheses flag. true is allow double nest
     *         parentheses.
     */
    public boolean isAllowMultipleGroup() {
        return this._multipleGroup;
    }

    @Override
    public String toString() {
        // Lists every field for diagnostic output. The field order matches the declarations.
        String value = "ParameterDef {";
        value += "name=" + this._name + ", ";
        value += "type=" + this._type + ", ";
        value += "required=" + this._required + ", ";
        value += "multiple=" + this._multiple + ", ";
        value += "range=" + this._range + ", ";
        value += "allowNull=" + this._allowNull + ", ";
        value += "multipleGroup=" + this._multipleGroup + "}";
        return value;
    }
}
