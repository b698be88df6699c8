package com.belnonex.storagesystem.io;

import com.belnonex.storagesystem.Message;

/**
 * STXS のメッセージ出力です。メッセージ表は {@link Message} と共通で、
 * 1行 "STXS&lt;code&gt; &lt;level&gt; &lt;text&gt;" を INFO は標準出力、それ以外は標準エラー出力に出します。
 */
public class ETLMessage {

    /** メッセージに埋め込む対象名（Advanced Copy） */
    public static final String TARGET_NAME_ADVCOPY = "Advanced Copy";

    /** @return the message line of the inner code with the details put in */
    public String getMessage(int innerCode, Object[] details) {
        return Message.getMessage(innerCode, details);
    }

    public void showMessage(int innerCode, Object[] details) {
        String line = getMessage(innerCode, details);
        if ("INFO".equals(Message.getLevel(innerCode))) {
            System.out.println(line);
        } else {
            System.err.println(line);
        }
    }
}
