/*
 * Filters log messages for the storage system, formats them and sends them to three logs: the stxs
 * trace log, the network log and the command log. A static bitmask decides which trace, method
 * entry/exit and NIM byte-dump messages pass. It is set from a space-separated list of category
 * keywords through loadProperties or setOutputPlace. Warnings, errors, stack traces and command
 * messages are written whatever the mask holds. Each public method turns its caller argument into
 * a class name, puts a one-letter type tag such as "[W] " in front of the message and passes it to
 * writeToFile, which picks a log manager by the target file name.
 */
package com.belnonex.storagesystem.io;

import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMLogManager;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Logger;

public class TraceTool {
    
    /**
     * Bitmask of enabled TRACE_LEVEL_* categories. It starts at 0x00, so every gated message is
     * dropped until setOutputPlace runs, and each call to setOutputPlace replaces the whole value.
     */
    private static int logPlace = 0x00;
    
	// 出力位置情報
	public static final int TRACE_LEVEL_NONE = 0x00;
	/**
	 * Each level is its own bit, so configuration and callers can combine them; a gated message
	 * passes when its category shares at least one bit with logPlace.
	 */
	public static final int TRACE_LEVEL_NIM = 0x01;
	public static final int TRACE_LEVEL_SEND_CMD = 0x02;
	public static final int TRACE_LEVEL_RECV_CMD = 0x04;
	public static final int TRACE_LEVEL_COMMON = 0x08;
	public static final int TRACE_LEVEL_FUNCTION = 0x10;
	public static final int TRACE_LEVEL_FUNCTION_EX = 0x20;
	/**
	 * Union of all six bits, which is 0x3F; setOutputPlace treats a keyword that maps to this
	 * value as final and stops scanning.
	 */
	public static final int TRACE_LEVEL_ALL = (
			TRACE_LEVEL_NIM | 
			TRACE_LEVEL_SEND_CMD | 
			TRACE_LEVEL_RECV_CMD | 
			TRACE_LEVEL_COMMON | 
			TRACE_LEVEL_FUNCTION |
			TRACE_LEVEL_FUNCTION_EX
		);
    
	// プロパティファイルの該当定義が設定されていない場合
	private static final int DEFAULT_OUTPUT_PLACE = TRACE_LEVEL_FUNCTION;
	
    // メソッド呼び出し開始/終了
	public static final String MSG_START = "start";
	public static final String MSG_END = "end";

	// ログファイル名
	private static String traceLogFile = "stxs.0";
	/**
	 * These names are only compared with File.getName() in writeToFile to choose a log manager; no
	 * file is opened here.
	 */
	private static String networkLogFile = "network.0";
	private static String commandLogFile = "command.0";

	// プロパティファイル定義
	private static HashMap<String, Integer> outputMap = new HashMap<String, Integer>();

	private static final String SEPARATOR = " ";
	
	// プロパティファイル定義
	private static final String DEFINE_KEY_NIM = "NIM";
	private static final String DEFINE_KEY_SEND_CMD = "SEND_CMD";
	private static final String DEFINE_KEY_RECV_CMD = "RECV_CMD";
	private static final String DEFINE_KEY_COMMON = "COMMON";
	private static final String DEFINE_KEY_FUNCTION = "FUNCTION";
	private static final String DEFINE_KEY_FUNCTION_EX = "FUNCTION_EX";
	private static final String DEFINE_KEY_ALL = "ALL";
	private static final String DEFINE_KEY_NONE = "NONE";
	
	// ログタイプ
	private static final char LOG_TYPE_TRACE = 'T';
	private static final char LOG_TYPE_WARNING = 'W';
	private static final char LOG_TYPE_ERROR = 'E';
	private static final char LOG_TYPE_NIM = 'N';
	private static final char LOG_TYPE_COMMAND = 'C';
	
	// プロパティファイル定義コード情報設定関連
	// 全ログファイル
	public static final int LOG_FILE_CODE_ALL = -1;
	// stxsログファイル
	public static final int LOG_FILE_CODE_STANDARD = 1;
	// networkログファイル
	public static final int LOG_FILE_CODE_NETWORK = 2;
    // commandログファイル
	public static final int LOG_FILE_CODE_COMMAND = 3;

	static{
		// Maps each configuration keyword to its bit. Lookups in setOutputPlace are
		// case-sensitive, so "nim" counts as an unknown word.
		outputMap.put(DEFINE_KEY_NIM, TRACE_LEVEL_NIM);
		outputMap.put(DEFINE_KEY_SEND_CMD, TRACE_LEVEL_SEND_CMD);
		outputMap.put(DEFINE_KEY_RECV_CMD, TRACE_LEVEL_RECV_CMD);
		outputMap.put(DEFINE_KEY_COMMON, TRACE_LEVEL_COMMON);
		outputMap.put(DEFINE_KEY_FUNCTION, TRACE_LEVEL_FUNCTION);
		outputMap.put(DEFINE_KEY_FUNCTION_EX, TRACE_LEVEL_FUNCTION_EX);
		outputMap.put(DEFINE_KEY_ALL, TRACE_LEVEL_ALL);
		outputMap.put(DEFINE_KEY_NONE, TRACE_LEVEL_NONE);
	}

	/**
	 * ETLプロパティ情報の読み込み
	 */
	public static void loadProperties(ETLProperty properties){
        // Applies the configured output string through setOutputPlace, which replaces the current
        // mask.
        String output = properties.getConfigurationLogOutput();
        setOutputPlace(output);
	}//loadProperties

	/**
	 * 出力設定の確定
	 */
	public static void setOutputPlace(String output){
		// Words are split on single spaces, and output must not be null. Two adjacent spaces
		// produce an empty word, which is not a key and so triggers the default. An empty string
		// also splits into one empty word and gives DEFAULT_OUTPUT_PLACE (0x10).
		String[] outputWords = output.split(SEPARATOR);
		// Reset first so the result depends only on the words of this call.
		logPlace = 0x00;
		for(int i=0; i<outputWords.length; i++){
			Integer outputed = outputMap.get(outputWords[i]);
			// An unknown word throws away any bits gathered so far: "NIM FOO COMMON" ends as 0x10,
			// not 0x09.
			if(outputed == null){
				logPlace = DEFAULT_OUTPUT_PLACE;
				break;
			}
			// ALL ends the scan, so words after it are ignored. "NONE" maps to 0 and adds nothing,
			// so "NONE NIM" still gives 0x01.
			if(outputed.intValue() == TRACE_LEVEL_ALL){
				logPlace = TRACE_LEVEL_ALL;
				break;
			}
			// Bits are OR-ed, so a repeated key is harmless, e.g. "NIM COMMON" gives 0x09.
			logPlace |= outputed.intValue();
		}
		return;
	}//setOutputPlace

    /**
     * 警告ログをstxsログに出力します
     */
	public static void addWarningLog(Object calledClassObject, String calledMethodName, String logMessage){
	    // The caller may be an object, a Class (useful from static code) or a ready-made name
	    // string. Null becomes the text "null", and anything else uses its runtime class name.
	    // Every public logging method repeats this same resolution.
	    String calledClassName = null;
        if (calledClassObject == null) {
            calledClassName = "null";
        } else if (calledClassObject.getClass().getName().equals("java.lang.Class")) {
            calledClassName = ((Class) calledClassObject).getName();
        } else if (calledClassObject.getClass().getName().equals("java.lang.String")) {
            calledClassName = (String) calledClassObject;
        } else {
            calledClassName = calledClassObject.getClass().getName();
        }
        // Warnings are not checked against logPlace and always reach the stxs log.
        logMessage = "[" + TraceTool.LOG_TYPE_WARNING + "] " + logMessage;
        
        writeToFile(traceLogFile, calledClassName, calledMethodName, logMessage);
	}//addWarningLog

    /**
     * エラーログをstxsログに出力します
     */
    public static void addErrorLog(Object calledClassObject, String calledMethodName, String logMessage){
        String calledClassName = null;
        if (calledClassObject == null) {
            calledClassName = "null";
            
        }else if (calledClassObject.getClass().getName().equals("java.lang.Class")) {
            calledClassName = ((Class) calledClassObject).getName();
            
        } else if (calledClassObject.getClass().getName().equals("java.lang.String")) {
            calledClassName = (String) calledClassObject;
            
        } else {
            calledClassName = calledClassObject.getClass().getName();
        }
        logMessage = "[" + TraceTool.LOG_TYPE_ERROR + "] " + logMessage;
        
        writeToFile(traceLogFile, calledClassName, calledMethodName, logMessage);
    }//addErrorLog
	
    /**
     * ex must not be null. The exception's toString() is logged first. Then its full stack trace
     * is logged as a second entry, credited to the class and method of the top frame.
     */
    public static void addErrorLog(Object calledClassObject, String calledMethodName, Throwable ex){
        addErrorLog(calledClassObject, calledMethodName, ex.toString());
        StackTraceElement[] ste = ex.getStackTrace();
        // An exception with an empty stack trace produces only the first entry.
        if (ste.length > 0) {
            addStackTraceLog(ste[0].getClassName(), ste[0].getMethodName(), ste);
        }
    }//addErrorLog
    
    public static void addStackTraceLog(Object calledClassObject, String calledMethodName, StackTraceElement[] stackTraceElements){
        String calledClassName = null;
        if (calledClassObject == null) {
            calledClassName = "null";
            
        }else if (calledClassObject.getClass().getName().equals("java.lang.Class")) {
            calledClassName = ((Class) calledClassObject).getName();
            
        } else if (calledClassObject.getClass().getName().equals("java.lang.String")) {
            calledClassName = (String) calledClassObject;
            
        } else {
            calledClassName = calledClassObject.getClass().getName();
        }
        String logMessage = "[" + TraceTool.LOG_TYPE_ERROR + "] ";
        // A null array leaves just the "[E] " tag. Otherwise each frame is followed by the
        // platform line separator, so the entry has one line per frame.
        if (stackTraceElements != null) {
            StringBuilder stackMsgRows = new StringBuilder();
            for (int i=0; i<stackTraceElements.length; i++) {
                stackMsgRows.append(stackTraceElements[i].toString());
                stackMsgRows.append(System.getProperty("line.separator"));
            }
            logMessage += stackMsgRows.toString();
        }
        
        writeToFile(traceLogFile, calledClassName, calledMethodName, logMessage);
    }//addStackTraceLog

	public static void addTraceLog(Object calledClassObject, String calledMethodName, String logMessage, int logCategory){
		// Levels are single low bits, so a positive AND means at least one requested category is
		// enabled. logCategory may combine bits: 0x03 passes when either NIM or SEND_CMD is on.
		if((logCategory & logPlace) > 0){
			String calledClassName = null;
			if (calledClassObject == null) {
			    calledClassName = "null";
			    
			}else if (calledClassObject.getClass().getName().equals("java.lang.Class")) {
				calledClassName = ((Class) calledClassObject).getName();
				
			} else if (calledClassObject.getClass().getName().equals("java.lang.String")) {
				calledClassName = (String) calledClassObject;
			
			} else {
				calledClassName = calledClassObject.getClass().getName();
			}
			logMessage = "[" + TraceTool.LOG_TYPE_TRACE + "] " + logMessage;

			writeToFile(traceLogFile, calledClassName, calledMethodName, logMessage);
		}

		return;
	}//addTraceLog

	// addTraceLogメソッドと同等、ログメッセージにバイトデータの16進数表記を追加
	public static void addNIMCommandLog(Object calledClassObject, String calledMethodName, byte[] message, String logMessage, int logCategory){
	    // Uses the same category check as addTraceLog. message must not be null, because its
	    // length is read to build the dump.
	    if((logCategory & logPlace) > 0){
			String bnc = null;
	        if (calledClassObject == null) {
	            bnc = "null";

	        }else if (calledClassObject.getClass().getName().equals("java.lang.Class")) {
	        	bnc = ((Class) calledClassObject).getName();
	            
	        } else if (calledClassObject.getClass().getName().equals("java.lang.String")) {
	        	bnc = (String) calledClassObject;
	            
	        } else {
	        	bnc = calledClassObject.getClass().getName();
	        }
	        
	        StringBuilder sb = new StringBuilder();
	        String lineSeparator = System.getProperty("line.separator");

	        sb.append("[" + LOG_TYPE_NIM + "] " + logMessage);

	        // An empty array gives a one-line entry with " (No data)" in place of the hex table.
	        if (message.length == 0) {
	            sb.append(" (No data)");
	            
	        } else {
	            sb.append(lineSeparator);
	            sb.append("          +0 +1 +2 +3 +4 +5 +6 +7 +8 +9 +A +B +C +D +E +F  0123456789ABCDEF");
	            sb.append(lineSeparator);
	            sb.append("---------------------------------------------------------------------------");
	            
	            // Each row covers 16 bytes: an 8-digit hex offset, two spaces, up to sixteen
	            // two-digit byte values, one space and a column of printable characters.
	            for (int row = 0; row <= message.length / 16; row++) {
	                sb.append(lineSeparator);
	                sb.append(toHexString(row*16));
	                sb.append("  ");
	                
	                for (int column = 0; column <= 15; column++) {
	                    
	                    // 最終行であればメッセージの有無を確認する
	                    if (message.length <= row*16 + column) {
	                        break;
	                    }
	                    
	                    // Bytes are separated by a space, except the eighth (column 7), which is
	                    // followed by a hyphen. This splits a row into two halves, as in "00 01 02
	                    // 03 04 05 06 07-08 ...".
	                    if (column == 7) {
	                        // バイト内の8byte目はハイフン
	                        sb.append(toHexString(message[row*16 + column]));
	                        sb.append("-");
	                        
	                    } else {
	                        sb.append(toHexString(message[row*16 + column]));
	                        sb.append(" ");
	                    }
	                }
	                // 最終行の空データ追加 （1byteにつき半角スペース3文字分）
	                if (row == message.length / 16) {
	                    if (message.length % 16 != 0) {
	                        // Pads 3 spaces for each missing byte so the character column lines
	                        // up. With 20 bytes, row 1 starts at offset 00000010, shows 4 bytes,
	                        // then adds 12 × 3 = 36 spaces.
	                        int space = (16 - message.length % 16);
	                        for (int i=0; i<space; i++) {
	                            sb.append("   ");
	                        }
	                    }
	                }
	                sb.append(" ");
	                // toAscii stops at the end of the array, so on a short last row the character
	                // column holds fewer than 16 characters.
	                sb.append(toAscii(message, row*16, row*16+16));
	            }
	        }
		    
			logMessage = sb.toString();
		    calledClassObject = null;
		    // The resolved caller name is passed as both class and method name; the network route
		    // in writeToFile writes only the message text.
		    writeToFile(networkLogFile, bnc, bnc, logMessage);
	    }

		return;
	}//addNIMCommandLog
        
    /**
     * commandログ（コマンドファイル）出力処理
     * @param logMessage ログメッセージ 
     */
    public static void addETLCommandLog(Object calledClassObject, String calledMethodName, String logMessage){

        String calledClassName = null;
        if (calledClassObject == null) {
            calledClassName = "null";
            
        }else if (calledClassObject.getClass().getName().equals("java.lang.Class")) {
            calledClassName = ((Class) calledClassObject).getName();
            
        } else if (calledClassObject.getClass().getName().equals("java.lang.String")) {
            calledClassName = (String) calledClassObject;
            
        } else {
            calledClassName = calledClassObject.getClass().getName();
        }
        // Command messages are tagged "[C] " and are not checked against logPlace.
        logMessage = "[" + TraceTool.LOG_TYPE_COMMAND + "] " + logMessage;
        
        writeToFile(commandLogFile, calledClassName, calledMethodName, logMessage);
        
        return;
    }//addETLCommandLog

	/**
	 * メソッド呼び出し開始ログの追加
	 */
	public static void addMethodEntranceLog(Object calledClassObject, String calledMethodName, Object[] paramItems, int logCategory){
		// Checking the category here skips building the argument text when the category is off;
		// addTraceLog checks again before writing. A typical result is "[T] start [5, abc, null]".
		if((logCategory & logPlace) > 0){
			String message = TraceTool.MSG_START;
			String argumentMessage = createMethodEntranceExitLogMessage(paramItems);
			
			// Null or empty paramItems give an empty string, so the message stays just "start".
			if (argumentMessage.length() > 0) {
			    message += " " + argumentMessage;
			}
			addTraceLog(calledClassObject, calledMethodName, message, logCategory);
		}
		
		return;
	}//addMethodEntranceLog
	
    /**
     * メソッド呼び出し終了ログの追加
     */
    public static void addMethodExitLog(Object calledClassObject, String calledMethodName, Object[] paramItems, int logCategory){
        if((logCategory & logPlace) > 0){
            String message = TraceTool.MSG_END;
            String argumentMessage = createMethodEntranceExitLogMessage(paramItems);
            
            // Same layout as the entrance log, but with "end"; callers may pass return values or
            // final parameter values here.
            if (argumentMessage.length() > 0) {
                message += " " + argumentMessage;
            }
            addTraceLog(calledClassObject, calledMethodName, message, logCategory);
        }
        
        return;
    }//addMethodExitLog

	/**
	 * メソッド呼び出し開始/終了ログメッセージ作成
	 */
	private static String createMethodEntranceExitLogMessage(Object[] paramItems) {
        StringBuilder argParam = new StringBuilder();
        
        // The output is a bracketed, comma-separated list. For example, {5, "abc", null} becomes
        // "[5, abc, null]".
        if (paramItems != null && paramItems.length > 0) {
            argParam.append("[");
            for (int i = 0; i < paramItems.length; i++) {
            	
                if (i != 0) {
                    argParam.append(", ");
                }
                try{
                    Object paramItem = paramItems[i];
                    if (paramItem != null) {
                        Class paramClass = paramItem.getClass();
                        String paramClassName = paramClass.getName();
                        // An array is shown by its default toString (type code and hash) inside
                        // "(Array Data:{...})". The text is cut to 32 characters, with "..." added
                        // when it was longer.
                        if(paramClass.isArray()){
                        	String paramStr = null;
                            try{
	                            paramStr = paramItem.toString();
                            }catch(Exception e){}
                            argParam.append("(Array Data");
                            if(paramStr != null && paramStr.length() > 0){
                                argParam.append(":{");
                                if(paramStr.length() > 32){
                                	argParam.append(paramStr.substring(0, 32));
                                	argParam.append("...");
                                }else{
                                	argParam.append(paramStr);
                                }
                                argParam.append("}");
                            }
                            argParam.append(")");
                        }else if(paramClass.isInterface()){
                            argParam.append("(Interface Class:");
                            argParam.append(paramClassName);
                            argParam.append(")");
                        } else if(paramClass.isPrimitive()){
                            argParam.append("(Primitive Data:");
                            argParam.append(paramClassName);
                            argParam.append(")");
                        } else{
                        	// Boxed numbers, Character, Boolean and the three string types are
                        	// matched by simple class name and written as plain text, with no
                        	// 32-character limit.
                        	String shortClassName = getShortClassName(paramClassName);
                        	if (shortClassName.equals("Byte"))
                        	{
                        		argParam.append(paramItem.toString());
                        	} else if (shortClassName.equals("Character"))
                        	{
                        		argParam.append(paramItem.toString());
                        	} else if (shortClassName.equals("Double"))
                        	{
                        		argParam.append(paramItem.toString());
                        	} else if (shortClassName.equals("Float"))
                        	{
                        		argParam.append(paramItem.toString());
                        	} else if (shortClassName.equals("Integer"))
                        	{
                        		argParam.append(paramItem.toString());
                        	} else if (shortClassName.equals("Long"))
                        	{
                        		argParam.append(paramItem.toString());
                        	} else if (shortClassName.equals("Short"))
                        	{
                        		argParam.append(paramItem.toString());
                        	} else if (shortClassName.equals("String"))
                        	{
                        		argParam.append(paramItem);
                        	} else if (shortClassName.equals("StringBuffer"))
                        	{
                        		argParam.append(paramItem);
                        	} else if (shortClassName.equals("StringBuilder"))
                        	{
                        		argParam.append(paramItem);
                        	} else if (shortClassName.equals("Boolean"))
                        	{
                        		argParam.append(paramItem.toString());
                        	}else{
                        		// Any other object is written as "(ShortName:text)", its toString
                        		// cut to 32 characters plus "...". If toString throws or returns
                        		// empty text, only "(ShortName:)" appears.
                        		String paramStr = null;
                                try{
        	                            paramStr = paramItem.toString();
                                }catch(Exception e){}
                                argParam.append("(");
                                argParam.append(shortClassName);
                                argParam.append(":");
                                if(paramStr != null && paramStr.length() > 0){
	                                if(paramStr.length() > 32){
	                                    argParam.append(paramStr.substring(0, 32));
	                                    argParam.append("...");
	                                }else{
	                                    argParam.append(paramStr);
	                                }
                                }
                                argParam.append(")");
                        	}
                        }
                    }else{
                        argParam.append("null");
                    }
                }catch(Exception e){
                    // A failure while formatting one item replaces only that item, so the rest of
                    // the list still prints.
                    argParam.append("(Etc Data)");
                }
            }//for
            argParam.append("]");
        }//if

        return argParam.toString();
    }//createMethodEntranceExitLogMessage
	
	/**
	 * 16進数文字列への変換 (int型)
	 */
	private static String toHexString(int target)
	{
		// 16進数文字列に変換 (15 -> f)
		StringBuilder hex = new StringBuilder(Integer.toHexString(target));
		
		// 桁数が合わない場合、整形
		// int型の場合、8桁
		for(int i=(7-hex.length()); 0<=i; i--)
		{
			// Left-pads to 8 hex digits. For 16, Integer.toHexString gives "10", and the loop runs
			// i = 5 down to 0, adding six zeros to make "00000010".
			hex.insert(0, "0");
		}
		
		return hex.toString();
	}//toHexString

	/**
	 * 16進数文字列への変換 (byte型)
	 */
	private static String toHexString(byte target)
	{
		// 16進数文字列に変換 (15 -> f)
		String hexStr = Integer.toHexString(target & 0xFF);
		// Masking with 0xFF treats the byte as unsigned: (byte)-1 gives "ff" rather than
		// "ffffffff".
		StringBuilder hex = new StringBuilder(hexStr);
		
		// 桁数が合わない場合、整形
		// byte型の場合、2桁
		while(hex.length() % 2 != 0)
		{
			// Values below 0x10 have one digit and get a single leading zero, so 0x0A becomes
			// "0a".
			hex.insert(0, "0");
		}
		
		return hex.toString();
	}//toHexString

	/**
	 * 該当コードをASCII文字に変換
	 *  ＞0x20～0x7Eのコードはそのまま文字に変換される
	 *  ＞制御コードなど、表示出来ないコードは「.」に変換される
	 * 
	 * @param target 対象コード列
	 * @param start 処理ポイント（始まり）
	 * @param end 処理ポイント（終わり）
	 */
	private static String toAscii(byte[] target, int start, int end)
	{
		// ASCIIコードに変換
		StringBuilder ascii = new StringBuilder();
		
		// 置換文字
		String dot = new String(".");
		
		// Walks the half-open range start to end-1 and stops early at the end of the array.
		for(int i=start; i<end; i++)
		{
			if(target.length <= i)
			{
				// 中身がない
				break;
			}
			
			// The byte is compared as a signed value, so 0x80–0xFF are negative here and also
			// become dots.
			if(0x20 <= (int)target[i] && (int)target[i] <= 0x7E)
			{
				// スペースから～チルダ 範囲内のコードは、文字存在
				ascii.append(Character.toString((char) target[i]));
			}
			else
			{
				// それ以外のコードは置換文字
				ascii.append(dot);
			}
		}
		
		return ascii.toString();
	}//toAscii
	
	private static void writeToFile(String errlogFileName, String className, 
			String calledMethodName, String logMessage) {
		// The caller pair is used by the stxs and command routes; the network route logs only the
		// message text, at INFO level, through the NIM manager's java.util.logging Logger.
		MethodName caller = new MethodName(className, calledMethodName);
		
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();
		
		NIMLogManager nimLogManager = NIMLogManager.getInstance();
		
		File file = null;
		file = new File(errlogFileName);
		
		Logger logger = nimLogManager.getLogger();
		
		// Only the last part of the name is compared, so a path with a directory prefix still
		// matches. Any name other than the command and network files goes to the stxs log.
		if (file.getName().equals(commandLogFile)) {
			// 出力メッセージをログファイルに出力
			commandLogManager.log(caller, logMessage);
		} else if (file.getName().equals(networkLogFile)) {
			// 出力メッセージをログファイルに出力
			
			logger.info(logMessage);
		} else {
			// 出力メッセージをログファイルに出力
			stxsLogManager.info(caller, logMessage);
		}
	}

    /**
     * パッケージを除いたクラス名を取得
     */
    private static String getShortClassName(String paramClassName) {
        
        // Removes the package: "java.lang.Integer" gives "Integer". A name without a dot is
        // returned unchanged, and a nested class keeps its "$" part, so "a.B$C" gives "B$C".
        int index = paramClassName.lastIndexOf(".");
        if (index == -1) {
            return paramClassName;
        }
        
        return paramClassName.substring(index+1);
    }//getShortClassName
    
}
