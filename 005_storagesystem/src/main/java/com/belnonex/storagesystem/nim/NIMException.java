/*
 * Checked exception for NIM communication failures that can carry a command code string (default
 * "0000") and a completion state (-1 until it is set). Both setters return the exception itself,
 * so calls can be chained.
 */
package com.belnonex.storagesystem.nim;

/**
 * NIM 通信の例外です。
 * 
 */
public class NIMException extends Exception {

    private static final long serialVersionUID = 4972250694276377339L;

    private int _state = -1;

    private String _commandCode = "0000";

    public NIMException() {
        super();
    }

    public NIMException(String message) {
        super(message);
    }

    public NIMException(Throwable t) {
        super(t);
    }

    public NIMException(String message, Throwable t) {
        super(message, t);
    }

    public int getStatus() {
        return this._state;
    }

    public String getCommandCode() {
        return this._commandCode;
    }

    public final NIMException setCommandCode(String commandCode) {

        this._commandCode = commandCode;

        return this;
    }

    public final NIMException initState(int state) {

        // The state may be set only once: -1 marks it as unset, a second call throws
        // IllegalStateException, and a negative state is rejected with IllegalArgumentException.
        checkFirstCall();

        Assertion.zeroOrPositive(state);

        this._state = state;

        return this;
    }

    private void checkFirstCall() {

        if (this._state != -1) {

            throw new IllegalStateException("can't overwrite state");
        }
    }
}
