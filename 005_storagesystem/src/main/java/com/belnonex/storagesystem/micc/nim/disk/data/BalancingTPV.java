package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The Balancing TPV Setting class.
 *
 */
public class BalancingTPV {

    /** The Operation Mode Of Stop. */
    public static final int OPERATION_MODE_STOP = 1;

    /** The Operation Mode Of Start. */
    public static final int OPERATION_MODE_START = 2;

    /** The Operation mode. */
    private int _operationMode;

    /** The Source LUN. */
    private int _sourceLun;

    /**
     * The BalancingTPV constructor.
     */
    public BalancingTPV() {
        // 0 matches neither OPERATION_MODE_STOP (1) nor OPERATION_MODE_START (2), so a new object
        // has no valid mode until one is set.
        _operationMode = 0;
        _sourceLun = 0;
    }

    /**
     * Sets the 'operationMode'.
     * @param operationMode the operationMode to set
     */
    public void setOperationMode(final int operationMode) {
        // Any int is accepted. Nothing limits the value to the two mode constants.
        this._operationMode = operationMode;
    }

    /**
     * Gets the 'operationMode'.
     * @return the operationMode
     */
    public int getOperationMode() {
        return _operationMode;
    }

    /**
     * Sets the 'sourceLun'.
     * @param sourceLun the sourceLun to set
     */
    public void setSourceLun(final int sourceLun) {
        this._sourceLun = sourceLun;
    }

    /**
     * Gets the 'sourceLun'.
     * @return the sourceLun
     */
    public int getSourceLun() {
        return _sourceLun;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Use ToStringBuilder for the output.
        final ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("OperationMode", _operationMode);
        builder.append("SourceLUN", _sourceLun);
        builder.appendEnd();

        return builder.toString();
    }
}
