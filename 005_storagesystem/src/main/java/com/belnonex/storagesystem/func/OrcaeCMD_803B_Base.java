package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 *	Remove Host WWN
 *	コマンドに対してCM電文で要求するところを担うクラス。<br>
 *
 */
 public abstract class OrcaeCMD_803B_Base extends CMCommand {

	/***************************************************************************************
	 * 定数定義
	 **************************************************************************************/
	/** Command Code **/
	private static final String CMD_CODE = "803B";

	/** host No & Affinity Groupのリストのインデックス **/
	public static final int INDEX_CA_MODULE_ID	=  0;
	public static final int INDEX_PORT_NO		=  1;
	public static final int INDEX_HOST_NO		=  2;

	/** 内部定数定義**/
	/** HostNoリストの最大個数 **/
	private static final int COUNT_HOST_NUMBER = 64;

	/***************************************************************************************
	 * メソッド：コンストラクタ <br>
	 **************************************************************************************/
	/**
	 * コンストラクタ 以下の処理を順次行う
	 * <ol>
	 * <li>CM電文の発行パラメータを作成
	 * <li>発行
	 * </ol>
	 * @param	mnt_IP	マウント対象のストレージのIPアドレス
	 *			この値を元に通信コネクション等を設定する
	 * @param	ca_mod	CA Module ID
	 * @param	port	Port No
	 * @param	host_list	Host No & Affinity Groupのリスト(int[2]をHostNo個分繰り返し)
	 */
	public OrcaeCMD_803B_Base(InetAddress mnt_IP,
			int ca_mod,
			int port,
			List host_list
			) throws ETLException{

		/* コンストラクタ：スーパークラスの生成 */
		super(mnt_IP,
				Integer.parseInt(CMD_CODE, 16),
				new byte[0],
				toExparam(ca_mod,port, host_list)
				);
		// The host list is encoded in the super(...) arguments, so validation fails before this
		// log and before the command is sent.
		final String mthName = "OrcaeCMD_803B_Base";
		TraceTool.addMethodEntranceLog(this, mthName,
				new Object[]{ mnt_IP, new Integer(ca_mod), new Integer(port) ,host_list}, TraceTool.TRACE_LEVEL_COMMON);

		//HostWWNの削除
		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, mthName, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	/**
	 * Remove Host& Affiity IDのリストを指定して削除するCM電文のexParamを生成する
	 * @param	ArrayList
		 *			+-INDEX_CA_MODULE_ID
		 *			+-INDEX_PORT_NO
		 *			+-INDEX_HOST_NO(ArrayList)
	 *			(上の3要素のLIST+)
	 * @return         CM電文の発行パラメータ
	 */
	 protected static byte[] toExparam( ArrayList mods ) throws ETLException {

		final String mthName = "toExparam";
		// メソッドの開始をログに記録
		TraceTool.addMethodEntranceLog(OrcaeCMD_803B_Base.class, mthName,
		         new Object[]{ mods }, TraceTool.TRACE_LEVEL_COMMON);

		//変数宣言
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		int mods_size;
		mods_size = mods.size();

		// The module count is 16-bit little-endian, followed by two reserved bytes. Each module
		// record is 260 bytes (4 + 64 * 4), so the total length is 4 + 260 * n.
		bo.write((mods_size >>> 0 ) & 0x000000ff );
		bo.write((mods_size >>> 8 ) & 0x000000ff );
		//Reservedを0でパディング
		bo.write(0);
		bo.write(0);

		for(int i =0; i < mods_size; i++ ){
			// Each element is an ArrayList laid out by the INDEX_* constants, with INDEX_HOST_NO
			// holding an ArrayList or null. The CA module ID and port keep only their low byte.
			ArrayList param = (ArrayList)mods.get(i);
			//CA Module IDを書き出す
			bo.write((int)((Integer) param.get(INDEX_CA_MODULE_ID)) & 0x000000ff);
			//Port No
			bo.write((int)(Integer) param.get(INDEX_PORT_NO) & 0x000000ff);
			//Reservedを0でパディング
			bo.write(0);
			bo.write(0);

			//Host No& Affinity Group のArrayListからに分割処理を行う
			ArrayList hosts = (ArrayList) param.get(INDEX_HOST_NO);

			//要素があるとき
			if(hosts != null){
				//MAX要素数は、COUNT_HOST_NUMBER
				if(hosts.size() > COUNT_HOST_NUMBER){
					//引数個数不正
					throw new ETLException(9032,
							new Object[]{
							"Invalid parameter: Host No & Affinity Group No list size ("
							+hosts.size() + ")",
							mthName});
				}

				//1要素は{Host No, Affinity Group No}のint配列

				for(int j =0; j < COUNT_HOST_NUMBER; j++ ){
					// The host table always has COUNT_HOST_NUMBER slots. Each used slot is {host
					// no, affinity group no} as two 16-bit little-endian values, so each int[]
					// needs at least two elements. Unused slots are FF FF FF FF.
					if(j < hosts.size()){
						//要素があるとき
						int[] map = (int[]) hosts.get(j);
						//Host No
						bo.write(map[0] >>> 0 & 0x000000ff);
						bo.write(map[0] >>> 8 & 0x000000ff);
						//Affinity GroupNo
						bo.write(map[1] >>> 0 & 0x000000ff);
						bo.write(map[1] >>> 8 & 0x000000ff);
					}else{
						//要素ないテーブルを0xffで埋める
						bo.write(0xff);
						bo.write(0xff);
						bo.write(0xff);
						bo.write(0xff);
					}
				}
			}else{
				//Nullの時は全てのをffでパディング
				for(int m =0 ; m<COUNT_HOST_NUMBER;m++){
					// A null host list fills all 64 slots with 0xFF, the same bytes an empty list
					// produces.
					bo.write(0xff);
					bo.write(0xff);
					bo.write(0xff);
					bo.write(0xff);
				}
			}
		}

		TraceTool.addMethodExitLog(OrcaeCMD_803B_Base.class, mthName,
		         new Object[]{ bo.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);
		return bo.toByteArray();
	}
	/**
	 * CM電文発行のためのexparamを生成
	 * @param	moduleID	CA Module ID
	 * @param	port	Port No
	 * @param	host_list	Host No & Affinity Groupのリスト(int[2]をHostNo個分繰り返し)
	 *
	 * @return         CM電文の発行パラメータ
	 */
	 protected static byte[] toExparam(int moduleID, int port , List host_list) throws ETLException {
		final String mthName = "toExparam";
		// メソッドの開始をログに記録
		TraceTool.addMethodEntranceLog(OrcaeCMD_803B_Base.class, mthName,
		         new Object[]{ new Integer(moduleID), new Integer(port), host_list }, TraceTool.TRACE_LEVEL_COMMON);

		// Builds one [module, port, host list] entry in INDEX_* order. Because
		// toExparam(ArrayList) casts the host list to ArrayList, host_list must be an ArrayList or
		// null even though the parameter type is List.
		ArrayList mods = new ArrayList(0);
		mods.add(new Integer(moduleID));
		mods.add(new Integer(port));
		mods.add(host_list);

		ArrayList params = new ArrayList(0);
		params.add(mods);
		// With a single module the result is 264 bytes, starting 01 00 00 00.
		byte[] ret = toExparam(params);

		// メソッドの終了をログに記録
		TraceTool.addMethodExitLog(OrcaeCMD_803B_Base.class, mthName,
		         new Object[]{ ret }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
}
