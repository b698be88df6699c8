package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * コンソールからパスワードやユーザー確認を行うUtilityクラス.
 * 
 */
public class StxConsole {
    public static final String JNI_LIBRARY_NAME = "StxConsole";

    /** パスワード入力を促す文字列. */
    private static final String MSG_INPUT_PASSWORD = "Password: ";

    /** Answer Yes. */
    private static final String ANSWER_YES = "y";

    /** Answer No. */
    private static final String ANSWER_NO = "n";

    static {
        String methodName = "static";

        try {
            // A failed load is only logged, so the class still initializes. The native methods
            // then throw UnsatisfiedLinkError on first call, and readPassword and readAnswer read
            // a line of standard input instead.
            System.loadLibrary(JNI_LIBRARY_NAME);
        } catch (UnsatisfiedLinkError ex) {
            // Any failure while logging is swallowed so it cannot abort class initialization.
            try {
                TraceTool.addErrorLog(StxConsole.class, methodName, ex.toString());
            } catch (Throwable t) {
                // 何もしない。
            }
        }
    }

    /** constructor. */
    private StxConsole() {
        // 何もしない。
    }

    /**
     * プロンプトを表示してパスワードを入力させた結果をString型で返す.
     * 
     * @param prompt パスワードの入力前に表示するプロンプト
     * @return 入力された文字列
     * @throws ETLException ETLException
     */
    public static String readPassword(final String prompt) throws ETLException {
        MethodName methodName = new MethodName(StxConsole.class, "readPassword");

        byte[] bytes = null;
        try {
            System.out.print(prompt);
            try {
                bytes = readPasswordBytes();
            } catch (UnsatisfiedLinkError ex) {
                bytes = readLine();
            }
            System.out.println();
        } catch (IOException ex) {
            throw MsgCode2Exception.systemError(ex, methodName);
        }

        // The bytes are decoded with the platform default charset.
        return new String(bytes);

    }

    /**
     * プロンプトを表示してYesとNoを選択させる.
     * YesかNo以外が入力された場合は再度入力させる.
     * 
     * @param prompt プロンプト
     * @return Yes（ANSWER_YES）はtrue,No（ANSWER_NO）はfalse
     * @throws ETLException ETLException
     */
    public static boolean readAnswer(final String prompt) throws ETLException {
        MethodName methodName = new MethodName(StxConsole.class, "readAnswer");

        String answer = "";
        try {
            // Repeats until the input is exactly "y" or "n". The match is case-sensitive and
            // nothing is trimmed, so empty input or "Y" prompts again.
            while (true) {
                System.out.print(prompt);
                try {
                    answer = new String(readStringBytes());
                } catch (UnsatisfiedLinkError ex) {
                    answer = new String(readLine());
                }
                System.out.println();
                if (answer.equals(ANSWER_YES)) {
                    return true;
                } else if (answer.equals(ANSWER_NO)) {
                    return false;
                }
            }
        } catch (IOException ex) {
            // Ends the prompt line before the error is thrown.
            System.out.println();
            throw MsgCode2Exception.systemError(ex, methodName);
        }

    }

    /**
     * パスワードをinputから受け取ってバイト配列にして返す.
     * 
     * @return 受け取ったパスワード
     */
    private static native byte[] readPasswordBytes();

    /**
     * メッセージをinputから受け取ってバイト配列にして返す.
     * 
     * @return 受け取ったメッセージ
     */
    private native static byte[] readStringBytes();

    /**
     * Without the native library: one line of standard input (as typed or piped, without the line end).
     *
     * @return the line
     * @throws IOException at the end of the input
     */
    private static byte[] readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b = System.in.read();
        if (b < 0) {
            throw new IOException("end of input");
        }
        for (; b >= 0 && b != '\n'; b = System.in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toByteArray();
    }

}
