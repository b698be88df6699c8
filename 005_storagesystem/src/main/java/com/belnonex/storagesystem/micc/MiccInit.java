/*
 * Runs process-wide setup once: paths, properties, logging, system messages, then the NIM and SSH
 * layers; Micc.newInstance calls initialize before any other work. A single eager instance with a
 * synchronized init and a flag means repeated or concurrent calls perform the setup only once.
 */
package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.Message;
import com.belnonex.storagesystem.micc.nim.NIMInitilizer;
import com.belnonex.storagesystem.micc.ssh.SshInitilizer;
import com.belnonex.storagesystem.micc.util.ETLLogManager;
import com.belnonex.storagesystem.micc.util.ETLProperty;

/**
 * <PRE>
 * Micc初期化クラス
 *
 * </PRE>
 */
public class MiccInit {
	
	private static final MiccInit _instance = new MiccInit();
	
	private boolean _initialized = false;
	
	/**
	 * 初期化処理を行う。<br>
	 * 呼び出し元はMiccクラスのnewInstanceメソッドであることを想定している。
	 * 同じプロセス内で複数回に渡りこのメソッドが呼び出された場合、初期化は二回以上行われない。
	 * @throws ETLException 施工ツール例外
	 */
	public static void initialize() throws ETLException{
		_instance.init();
	}

	/**
	 * 初期化処理
	 * @throws ETLException 施工ツール例外
	 */
	private synchronized void init() throws ETLException {
		if (_initialized) {
			return;
		}
		ETLPath.getInstance().init();
		ETLProperty.getInstance().initProperty();//ETL Log処理では、そのプロパティファイルを参照する必要がある
        ETLLogManager.getInstance();//ETL系 Loggerを初期化する
        Message.initMessage();//システムメッセージを読み込む
		NIMInitilizer.init();
		SshInitilizer.init();
		
		// Set only after every step returns, so if one throws, the next call starts the whole
		// sequence again.
		_initialized = true;
	}
}
