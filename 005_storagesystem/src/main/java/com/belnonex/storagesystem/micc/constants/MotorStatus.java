/*
 * Five motor states whose toString returns a readable phrase, such as "In the boot process" for
 * MOTOR_BOOT, rather than the constant name.
 */
package com.belnonex.storagesystem.micc.constants;

public enum MotorStatus {
    MOTOR_ACTIVE("Active"),
    MOTOR_IDLE("Idle"),
    MOTOR_BOOT("In the boot process"),
    MOTOR_STOP("In the stop process"),
    MOTOR_POWEROFF("Power off");

    private String _text;

    MotorStatus(String text) {
        _text = text;
    }
    
    public String toString() {
        return _text;
    }
}
