/*
 * Turns each log record into one line: a millisecond timestamp, the first letter of the level,
 * source class and method, thread ID and the raw message (parameters are not filled in). When a
 * throwable is attached, its stack trace follows the line.
 */
package com.belnonex.storagesystem.accc.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * ログの出力形式
 *
 */
public class ETLFormatter extends SimpleFormatter {
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	public ETLFormatter() {
		super();
	}

	public String format(LogRecord record) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		long millis = record.getMillis();
		String date = this.dateFormat.format(new Date(millis));
		String level = record.getLevel().toString().substring(0, 1);
		String msg = record.getMessage();
		String sourceClass = record.getSourceClassName();
		String sourceMethod = record.getSourceMethodName();
		int threadId = record.getThreadID();
		pw.format("%s [%s] %s.%s ID=%d: %s%n", date, level, sourceClass,
				sourceMethod, threadId, msg);
		Throwable t = record.getThrown();
		if (t != null) {
			t.printStackTrace(pw);
		}
		return sw.toString();
	}
}
