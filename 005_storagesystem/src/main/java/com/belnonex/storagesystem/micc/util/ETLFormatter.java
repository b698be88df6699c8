/*
 * Writes each log record as one line holding the time to the millisecond, the first letter of the
 * level, the source class and method, the thread ID and the message, then the stack trace if the
 * record carries a throwable. ETLLogManager attaches one instance to each file handler it creates.
 */
package com.belnonex.storagesystem.micc.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * 本クラスは、ログフォーマットを設定するためのクラスです。
 * 
 * ログ出力例:
 * 2015-02-18 17:32:00.032 [E] com.belnonex.storagesystem.micc.setting.SettingSwitchFile.validate[1] (MZ400010:xxxxxxx)
 * 
 * ログ出力形式:
 * 日付 [Level] クラス名.メソッド名[スレッドID] (メッセージ)
 */
public class ETLFormatter extends SimpleFormatter {
    /**
     * SimpleDateFormat keeps mutable state while formatting, which is why format is synchronized
     * on this formatter.
     */
    private SimpleDateFormat dateFormat;
    
    public ETLFormatter() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized String format(LogRecord record) {
        StringWriter s = new StringWriter();
        PrintWriter p = new PrintWriter(s);
        
        long millis = record.getMillis();
        String dateTime = dateFormat.format(new Date(millis));
        // Only the first letter of the level name is kept, so SEVERE gives S, WARNING gives W, and
        // FINE, FINER and FINEST all give F.
        String levelStr = record.getLevel().toString().substring(0, 1);
        // The raw message text is written as it is, and no record parameters are merged into it.
        String message = record.getMessage();
        String className = record.getSourceClassName();
        String method = record.getSourceMethodName();
        String threadId = String.valueOf(record.getThreadID());
        p.format("%s [%s] %s.%s[%s] (%s)%n",
                dateTime,
                levelStr,
                className,
                method,
                threadId,
                message);
        
        Throwable throwable = record.getThrown();
        if (throwable != null) {
            throwable.printStackTrace(p);
        }
        
        return s.toString();
    }
}
