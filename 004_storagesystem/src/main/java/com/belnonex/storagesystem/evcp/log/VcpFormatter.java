/*
 * Turns each log record into one line "<time> [<level initial>] class.method[thread] (message)".
 * If the record carries a Throwable, its stack trace follows on the next lines.
 */
package com.belnonex.storagesystem.evcp.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

public class VcpFormatter extends SimpleFormatter {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    @Override
    public String format(LogRecord record) {
        StringWriter strWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(strWriter);

        // <time> [<level>] <classname>.<method>[<threadId>] (<message>)
        long time = record.getMillis();
        String date = dateFormat.format(new Date(time));
        // Keeps only the first letter of the level name, so INFO becomes "I" and WARNING becomes
        // "W".
        String level = record.getLevel().toString().substring(0, 1);
        // getMessage gives the raw message text, without substituting the record's parameters.
        String message = record.getMessage();
        String classname = record.getSourceClassName();
        String methodName = record.getSourceMethodName();
        String threadID = String.valueOf(record.getThreadID());
        writer.format("%s [%s] %s.%s[%s] (%s)%n", date, level, classname, methodName, threadID, message);

        // throwable
        Throwable th = record.getThrown();
        if (th != null) {
            th.printStackTrace(writer);
        }

        return strWriter.toString();
    }

}
