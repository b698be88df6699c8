/*
 * Builds text of the form "Name {a=1, b=2}" in one StringBuilder. appendStart writes the header,
 * each named append overload turns its value into a String and passes it to append(String,
 * String), and appendEnd closes the brace. Callers must keep that order, because the brace and
 * separator placement are not checked.
 */
package com.belnonex.storagesystem.evcp.log;

import java.util.Arrays;

public class ToStringBuilder {

    private StringBuilder sb = new StringBuilder();
    /**
     * Becomes true after the first name=value pair and is never reset, so every later pair gets a
     * leading ", ".
     */
    private boolean valid = false;


    public void appendStart(String name) {
        sb.append(String.format("%s {", name));
    }

    public void appendStart(Class<?> clazz) {
        sb.append(String.format("%s {", clazz.getSimpleName()));
    }

    public void appendEnd() {
        sb.append(String.format("}"));
    }

    public void append(String name, String value) {
        if (this.valid) {
            sb.append(String.format(", %s=%s", name, value));
        } else {
            sb.append(String.format("%s=%s", name, value));
        }
        this.valid = true;
    }

    public void append(String name, String format, String value) {
        String str = String.format(format, value);
        append(name, str);
    }

    public void append(String name, String format, Object value) {
        String str = String.format(format, value);
        append(name, str);
    }

    public void append(String name, Object value) {
        String str = "null";
        if (value != null) {
            str = value.toString();
        }
        append(name, str);
    }

    public void append(String name, int value) {
        append(name, Integer.valueOf(value));
    }

    public void appendHex(String name, int value) {
        // Example: 255 gives "0xff", and -1 gives "0xffffffff" because toHexString uses the
        // unsigned bit pattern.
        append(name, "0x" + Integer.toHexString(value));
    }

    public void append(String name, boolean value) {
        append(name, Boolean.valueOf(value));
    }

    public void append(String name, byte[] values) {
        String str = "null";
        if (values != null) {
            // Rendered as, for example, "[1, -2]", with each byte signed.
            str = Arrays.toString(values);
        }
        append(name, str);
    }

    public void append(String value) {
        String str = "null";
        if (value != null) {
            str = value.toString();
        }
        // Writes the text as is, with no name and no separator, and leaves valid unchanged.
        sb.append(str);
    }

    public void append(Object value) {
        String str = "null";
        if (value != null) {
            str = value.toString();
        }
        sb.append(str);
    }

    @Override
    public String toString() {
        return sb.toString();
    }

}
