package com.belnonex.storagesystem.micc.util;

/**
 * 時間に対する処理を行うユーティリティ関数群。
 */
public class ETLTimeUtil {
    /**
     * 引数の秒数をミリ秒に変換する。
     * @param second 秒数
     * @return 変換後のミリ秒数
     */
    public static int secondToMillis(final int second) {
        // Plain int arithmetic. Inputs above 2147483 seconds overflow, so callers cap seconds at
        // that value.
        return second * 1000;
    }
    
    /**
     * 引数の時間(分)を秒に変換する。
     * @param minute 時間(分)
     * @return 変換後の秒数
     */
    public static int minuteToSecond(final int minute) {
        return minute * 60;
    }
    
    /**
     * 引数の時間(分)をミリ秒に変換する。
     * @param minute 時間(分)
     * @return 変換後のミリ秒数
     */
    public static int minuteToMillis(final int minute) {
        // Overflows above 35791 minutes, since 35791 × 60,000 = 2,147,460,000.
        return minute * 60 * 1000;
    }
}
