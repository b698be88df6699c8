package com.belnonex.storagesystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
}
