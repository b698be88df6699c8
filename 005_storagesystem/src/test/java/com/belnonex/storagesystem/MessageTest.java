/*
 * Checks that ETLException subclasses build their text from the message code: getMessageCode gives
 * the code as a string, getMessage gives the STXS prefix, the level, the text and the parameters
 * in brackets, and Message.getExceptionName maps the code back to the exception class. The second
 * test checks that a cause passed first is kept as getCause and that the status is 1.
 */
package com.belnonex.storagesystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.belnonex.storagesystem.micc.action.sensorinfo.NoInformationException;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class MessageTest {

    @Test
    void exceptionReportsTheMessageOfItsCodeWithItsParameters() {
        ETLException e = new BusyProcessException(4015, "dev01");

        assertEquals("4015", e.getMessageCode());
        assertEquals("STXS4015 ERROR The device is busy (locked by another process). [dev01]", e.getMessage());
        // the class a code is reported by, as LegacyCodeExecutor and MsgCode2Exception look it up
        assertEquals(BusyProcessException.class.getName(), Message.getExceptionName(4015));
        // a parameter not given leaves its placeholder out
        assertEquals("STXS4015 ERROR The device is busy (locked by another process).",
                new BusyProcessException(4015).getMessage());
    }

    @Test
    void exceptionMadeWithACauseKeepsTheCauseAndItsParameters() {
        IOException cause = new IOException("read failed");
        // The cause comes first, then the code, then two parameters, which appear comma-separated
        // inside one bracket.
        ETLException e = new NoInformationException(cause, 1008, "mode", "3");

        assertSame(cause, e.getCause());
        assertEquals("STXS1008 ERROR The option value is not valid. [mode, 3]", e.getMessage());
        assertEquals(1, e.getStatus());
    }
}
