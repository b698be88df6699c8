/*
 * Extends the 0x0062 command so that its subsystem mode info also carries the Mode16 byte read
 * from parameter offset 0x10. getSubsysModeInfo builds this info once, copying Mode1 from the
 * superclass view, and caches it in subsysModeInfo. Mode16InfoImple then answers the
 * encryption-disable flag from bit 0 of that byte.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_0062;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * ORCAj3における,
 * 0x0062コマンドのオブジェクト。CMD_0062を継承する。
 * パラメータ部のMode16項目を扱う。
 */
public class Orcaj3CMD_0062 extends CMD_0062 {
	
	/** 
	 * 暗号鍵のモード情報のオフセット位置定義
	 */
	private static final int OFFSET_SUBSYS_MODE16 = 0x10;
	
	/**
	 * 暗号化無効設定(0=有効化/1=無効化)
	 */
	private static final int DISABLE_ENCRYPTION = 0x01;
	
	/**
	 * サブシステムモード情報(解析済みの情報)
	 */
	protected SubsysModeInfoImple subsysModeInfo = null;
	


	/**
	 * SubsysModeInfo の 実装クラス。
	 * 上位クラスのモード情報に加え,
	 * 暗号鍵のモード情報を表現するMode16Infoのインスタンスを
	 * 保持する。
	 */
	public static class SubsysModeInfoImple extends CMD_0062.SubsysModeInfoImple implements SubsysModeInfo {
		/**
		 * 暗号鍵のモード情報(Mode16)
		 */
		private Mode16Info mode16;

		/**
		 * Returns null until getSubsysModeInfo of the outer command has set this field.
		 */
		@Override
		public Mode16Info getMode16() {
			return mode16;
		}

	}

	
	/**
	 * コンストラクタ
	 * 
	 * @param machine_name
	 *            引数
	 * @throws ETLException
	 *             InetAddressでキャストしたときの例外
	 * 
	 */
	public Orcaj3CMD_0062(InetAddress machine_name) throws ETLException {
		// 上位クラスに処理を委譲する
		super(machine_name);
	}
	
	
	
	/**
	 * サブシステムモード情報を返す。
	 * 初回呼び出し時はパラメータを解析する。
	 * 
	 * @return サブシステムモード情報
	 *           暗号鍵のモード情報を取得できる。
	 *           
	 */
	@Override
	public CMD_0062.SubsysModeInfo getSubsysModeInfo() {
		TraceTool.addMethodEntranceLog(this, "getSubsysModeInfo", null,
				TraceTool.TRACE_LEVEL_COMMON);
		
		// Later calls return the cached object without reading the parameter bytes again.
		if (subsysModeInfo != null) {
			// パラメータ情報を返す
			TraceTool.addMethodExitLog(this, "getSubsysModeInfo", new Object[]{subsysModeInfo}, TraceTool.TRACE_LEVEL_COMMON);
			return subsysModeInfo;
		}
		
		// パラメータ情報を構築する
		this.subsysModeInfo = new SubsysModeInfoImple();
		
		// 上位クラス情報を取得
		CMD_0062.SubsysModeInfo _subsysModeInfo = super.getSubsysModeInfo();
		// Only Mode1 is copied here from the superclass view.
		this.subsysModeInfo.setMode1(_subsysModeInfo.getMode1());
		
		// 暗号鍵のモード情報を取得する
		Mode16InfoImple mode16 = new Mode16InfoImple();
		// Offset 0x10 is byte 16 of the parameter bytes. An array shorter than 17 bytes raises
		// ArrayIndexOutOfBoundsException.
		mode16.mode16 = super.getParamBytes()[OFFSET_SUBSYS_MODE16];
		this.subsysModeInfo.mode16 = mode16;
		
		// パラメータ情報を返す
		TraceTool.addMethodExitLog(this, "getSubsysModeInfo", new Object[]{subsysModeInfo}, TraceTool.TRACE_LEVEL_COMMON);
		
		return subsysModeInfo;
	}
	
	/**
	 * 暗号鍵のモード情報を表す。
	 */
	public interface Mode16Info {
		/**
		 * 暗号化無効設定(0=有効化/1=無効化)のフラグを取得する。
		 * @return true:暗号化無効化設定の場合
		 */
		public boolean isDisableEncryption();
	}
	
	
	/**
	 * Private, so only getSubsysModeInfo creates instances and fills in the byte.
	 */
	private static class Mode16InfoImple implements Mode16Info {
		/**
		 * Mode16情報
		 */
		private byte mode16;
		
		@Override
		public boolean isDisableEncryption() {
			boolean flag = false;
			// Only bit 0 counts: a byte of 0x03 gives 0x03 & 0x01 = 1, so true, while 0x02 gives
			// 0, so false.
			if ((mode16 & DISABLE_ENCRYPTION) == DISABLE_ENCRYPTION) {
				flag = true;
			}
			return flag;
		}
	}
	

	
	/**
	 * サブシステムモード情報を表す。
	 * Mode16情報を提供する
	 * 
	 */
	public interface SubsysModeInfo extends CMD_0062.SubsysModeInfo {
		
		/**
		 * 暗号鍵のモード情報を取得する
		 * @return 暗号鍵モード情報
		 */
		public Mode16Info getMode16();
	}
	
}
