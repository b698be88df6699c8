package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameter Common Operation
 *
 */
public class ParameterCom {
    /**
     * Decides how toInt and toPositiveInt interpret the stored values. Only INT and POSITIVEINT
     * produce a converted result.
     */
    private ParameterDef.Type _type;

    private String _paramName;

    /**
     * Values are kept untyped. After setParamValue the list holds exactly one element, which may
     * be null.
     */
    private List<Object> _paramValueList;

    public ParameterCom() {
        this._paramValueList = new ArrayList<Object>();
    }

    void setName(String paramName) {
        this._paramName = paramName;
    }

    /**
     * Gets the parameter name.
     *
     * @return the parameter name
     */
    public String getName() {
        return _paramName;
    }

    /**
     * Set the parameter type.
     *
     * @param type
     *            the parameter type
     */
    public void setType(ParameterDef.Type type) {
        this._type = type;
    }

    /**
     * Set one parameter value.<br>
     * After this method call, you can get one parameter value by calling {@link
     * #getParamValue()} and {@link #getParamValue(int)}<br>
     * If call this when the parameter value already set, old value will be
     * deleted<br>
     *
     * @param value
     *            the parameter value
     */
    public void setParamValue(Object value) {
        // Clearing first makes this a replace. Earlier values, including those added by
        // addParamValue, are discarded.
        this._paramValueList.clear();
        this._paramValueList.add(value);
    }

    /**
     * Add one parameter value.<br>
     * After this method call, you can get parameter(s) value by calling {@link
     * #getParamValue(int)}.<br>
     * If call this when the parameter value already set, this value will be
     * added to the parameter value list<br>
     *
     * @param value
     *            the parameter value
     */
    public void addParamValue(Object value) {
        this._paramValueList.add(value);
    }

    /**
     * Concatenate the specified list to the end of the parameter value
     * list.<br>
     *
     * @param valueList
     *            list which contains the parameter value(s)
     */
    public void addAllParamValue(List<Object> valueList) {
        this._paramValueList.addAll(valueList);
    }

    /**
     * Add one parameter value (list).<br>
     * After this method call, you can get parameter value(s) by calling {@link
     * #getParamValue(int)} with specifying index(0 origin).
     *
     * @param value
     *            list which contains the parameter value(s)
     */
    public void addParamValueList(Object value) {
        // The argument is stored as a single element, unlike addAllParamValue, which appends each
        // element of the list separately.
        this._paramValueList.add(value);
    }

    /**
     * Gets the first parameter value, or null if no value is set.
     *
     * @return one parameter value (Object reference type)
     */
    public Object getParamValue() {
        if (this._paramValueList.size() == 0) {
            return null;
        }
        return getParamValue(0);
    }

    /**
     * Gets the list of all parameter values.
     *
     * @return the parameter value list
     */
    public List<?> getParamValueList() {
        // Returns the internal list itself, so changes made through it change this object.
        return this._paramValueList;
    }

    /**
     * Returns one parameter value, with type converted. If parameter not set or
     * set as null, returns 0.
     *
     * @return one parameter value.
     */
    public int getParamValueInt() {
        return toInt(getParamValue(), this._type);
    }

    /**
     * Returns one parameter value, with type converted. If parameter not set or
     * set as null, returns null.
     *
     * @return one parameter value.
     */
    public PositiveInt getParamValuePositiveInt() {
        return toPositiveInt(getParamValue(), this._type);
    }

    /**
     * Gets a specified index parameter value set or added. The index specified
     * zero origin. If the specified parameter value is not set or added, null
     * is returned.
     *
     * @param index
     *            parameter value index
     * @return the parameter value (Object reference type)
     */
    public Object getParamValue(int index) {
        // An index at or past the end yields null instead of an exception.
        if (index < this._paramValueList.size()) {
            return this._paramValueList.get(index);
        }
        return null;
    }

    /**
     * Returns the specified index parameter value, with type converted. If
     * parameter not set or set as null, returns 0.
     *
     * @param index
     *            parameter value index
     * @return the parameter value
     */
    public int getParamValueInt(int index) {
        return toInt(getParamValue(index), this._type);
    }

    /**
     * Returns the specified index parameter value, with type converted. If
     * parameter not set or set as null, returns null.
     *
     * @param index
     *            parameter value index
     * @return the parameter value
     */
    public PositiveInt getParamValuePositiveInt(int index) {
        return toPositiveInt(getParamValue(index), this._type);
    }

    /**
     * Get all parameter values converted to int.<br>
     * If parameter value is not set or added, you can get empty array.<br>
     *
     * <p>
     * <b>Note:</b><br>
     * Only INT and POSITIVEINT parameter types are converted.<br>
     * Null values and values of other types become 0.<br>
     *
     * @return An int array of converted parameter values
     */
    public int[] getParamValueArrayInt() {
        // The array has one slot per stored value. Null values and unconverted types leave 0 in
        // their slot.
        int[] a = new int[this._paramValueList.size()];

        for (int i = 0; i < a.length; ++i) {
            a[i] = toInt(this._paramValueList.get(i), this._type);
        }

        return a;
    }

    /**
     * Get all parameter values converted to PositiveInt.<br>
     * If parameter value is not set or added, you can get empty list.<br>
     *
     * <p>
     * <b>Note:</b><br>
     * Only INT and POSITIVEINT parameter types are converted.<br>
     * Null values and values of other types become null.<br>
     *
     * @return A list of converted parameter values
     */
    public List<PositiveInt> getParamValueArrayPositiveInt() {
        List<PositiveInt> a = new ArrayList<PositiveInt>();

        for (int i = 0; i < this._paramValueList.size(); ++i) {
            a.add(toPositiveInt(this._paramValueList.get(i), this._type));
        }

        return a;
    }

    /**
     * Returns the size of the parameter value set or added list.<br>
     * When you call this method for the parameter using {@link
     * #setParamValue(Object)} , you can get 1(one) if the parameter value was
     * null.<br>
     *
     * @return size of the parameter value list
     */
    public int size() {
        return this._paramValueList.size();
    }


    /**
     * Null maps to 0. The switch uses the field _type, and the stored value must match it: an
     * Integer for INT, a PositiveInt for POSITIVEINT. Otherwise the cast throws
     * ClassCastException. All other types return 0.
     */
    private int toInt(Object value, ParameterDef.Type type) {
        if (value == null) {
            return 0;
        }

        switch (this._type) {
            case INT:
                return ((Integer)value).intValue();

            case POSITIVEINT:
                return ((PositiveInt)value).intValue();

        }

        return 0;
    }

    /**
     * Null maps to null. For INT the stored Integer is wrapped through PositiveInt.valueOf, and
     * for POSITIVEINT it is returned as is. All other types return null.
     */
    private PositiveInt toPositiveInt(Object value, ParameterDef.Type type) {
        if (value == null)
            return null;

        switch (this._type) {
            case INT:
                return PositiveInt.valueOf(((Integer)value).intValue());

            case POSITIVEINT:
                return ((PositiveInt)value);

        }

        return null;
    }
}
