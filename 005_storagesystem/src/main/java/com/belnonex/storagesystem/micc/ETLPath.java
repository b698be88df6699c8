package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 共通のパス情報を保持するクラスです。
 * 
 * 
 */
public class ETLPath {

	/** インスタンス */
	private static final ETLPath _instance = new ETLPath();

	/** ファイルパス取得済フラグ */
	private boolean _initFlag = false;

	/** プログラムパス */
	private File _programPath;

	/** 設定ファイル保存パス */
	private File _settingPath;

	/** データファイル保存パス */
	private File _dataPath;
	
	/** エラーコード */
	private Map<String, String> _errorCodeMap = initErrorCodeMap();

	/**
	 * コンストラクタです。
	 * 
	 * <p>
	 * 一度しかインスタンスを生成しません。
	 * </p>
	 * 
	 */
	private ETLPath() {
		
	}

	/**
	 * インスタンスを取得します。
	 * 
	 * @return インスタンス
	 * 
	 */
	public static ETLPath getInstance() {
		return _instance;
	}
	
	/**
	 * エラーコードを設定します。
	 * 
	 * @return エラーコード
	 * 
	 */
	private Map<String, String> initErrorCodeMap() {
		
		// Each key maps to the code passed to notExistsSystemDir; keys must match the property
		// names read in refresh, or the code passed becomes null.
		Map<String, String> map = new HashMap<>();
		map.put("StxsProgram.path", "2");
		map.put("StxsSetting.path", "3");
		map.put("StxsData.path", "4");
		return map;
		
	}
	
	/**
	 * パス情報を初期化します。
	 * 
	 * <p>
	 * 既に初期化済みの場合、無視します。
	 * </p>
	 * 
	 * @throws ETLException
	 * 				パス情報が取得できない場合
	 * 
	 */
	public synchronized void init() throws ETLException {
		
		// Only the first successful call reads the properties; use refresh to read them again. If
		// refresh throws, the flag stays false and the next init retries.
		if (_initFlag) {
			return;
		}
		
		refresh();
	}
	
	/**
	 * パス情報を初期化します。
	 * 
	 * <p>
	 * 既に初期化済みの場合、再設定を行います。
	 * </p>
	 * 
	 * @throws ETLException
	 * 				パス情報が取得できない場合
	 * 
	 */
	public synchronized void refresh() throws ETLException {
		
		this._programPath = getPath("StxsProgram.path");
		this._settingPath = getPath("StxsSetting.path");
		// Only the data path is created when missing; the program and setting paths must already
		// exist.
		this._dataPath = getPath("StxsData.path", true);
		// Set last, so a failure on any path leaves the flag false. Paths read before the failure
		// have already been replaced.
		this._initFlag = true;
	}
	
	/**
	 * パス情報を取得します。
	 * 
	 * @param key 		システムプロパティのキー
	 * @return 			ファイルパス状態
	 * @throws ETLException
	 * 				パスの取得時にエラーが発生した場合
	 * 
	 */
	private File getPath(String key) throws ETLException{
		
		return getPath(key, false);
	}
	
	/**
	 * パス情報を取得します。
	 * 
	 * @param key 		システムプロパティのキー
	 * @param create 	"true"ならmkdirsを行う。
	 * @return 			ファイルパス状態
	 * @throws ETLException
	 * 				パスの取得時にエラーが発生した場合
	 * 
	 */
	private File getPath(String key, boolean create) throws ETLException{
		
		//空文字の場合例外を出す。

		// パスを取得
		String s = System.getProperty(key, "");

		// An undefined property and an empty value both reach this check, since the default is an
		// empty string.
		if (s.length() == 0) {
			throw MsgCode2Exception.propertyNotDefined();
		}

		File f = new File(s);
		
		// ファイルが存在しない場合、例外をthrow
		if (!f.exists()) {
			
			if(!create) {
				throw MsgCode2Exception.notExistsSystemDir(this._errorCodeMap.get(key));
			}
			
			//ディレクトリを作成
			//作れなければ例外をthrow
			if(!f.mkdirs()) {
				// A failed mkdirs reports the same error as a missing directory when create is
				// false.
				throw MsgCode2Exception.notExistsSystemDir(this._errorCodeMap.get(key));
			}
			
		}
		
		return f;
	}

	/**
	 * プログラムパスを返します。
	 * 
	 * @return プログラムパス
	 * 
	 */
	public synchronized File getProgramPath() {
		// Returns null until init or refresh has completed.
		return _programPath;
	}

	/**
	 * 設定ファイル保存パスを返します。
	 * 
	 * @return 設定ファイル保存パス
	 * 
	 */
	public synchronized File getSettingPath() {
		return _settingPath;
	}

	/**
	 * データファイル保存パスを返します。
	 * 
	 * @return データファイル保存パス
	 * 
	 */
	public synchronized File getDataPath() {
		return _dataPath;
	}
	
	/**
	 * 状態を初期化します。
	 * 
	 */
	private void clear() {
		
		this._initFlag = false;
		this._programPath = null;
		this._settingPath = null;
		this._dataPath = null;
	}

	/**
	 * 文字列表現を返します。
	 * 
	 * @return 文字列表現
	 * 
	 */
	@Override
	public String toString() {
		
		final ToStringBuilder b = new ToStringBuilder();
		b.appendStart(this.getClass().getSimpleName());
		b.append("ProgramPath", this._programPath);
		b.append("SettingPath", this._settingPath);
		b.append("DataPath", this._dataPath);
		b.appendEnd();
		
		return b.toString();
	}
}
