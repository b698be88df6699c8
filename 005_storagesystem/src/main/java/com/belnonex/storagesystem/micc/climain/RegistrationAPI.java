/*
 * Executes the device registration actions and offers static helpers for the registration
 * database. execAPI dispatches on verb and sub-action to add, add check, set or delete. Each of
 * these logs its start through StxsLogManager and calls the matching RegistrationFunction method.
 * When result output is requested, they print the resulting box ID. Both delete paths read user
 * and pw, prompting the console when pw is absent, and compare them with stored credentials before
 * anything is removed. The static methods look up a registration by the box ID read from a device,
 * delete entries, and decide whether a definition/action pair is a registration delete.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.MiccUser;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.Registration;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.func.RegistrationFunction;
import com.belnonex.storagesystem.micc.nim.machine.InitMachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.BoxId;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.util.StxConsole;

import java.net.InetAddress;

/**
 * デバイス登録操作のAPI実装クラスです。
 *
 */
public class RegistrationAPI extends FunctionAPI {

	/**
	 * コンストラクタです。
	 *
	 * @param cl
	 *            コマンドライン
	 * @param micc
	 *            MICC
	 */
	public RegistrationAPI(CommandLine cl, Micc micc) {
		super(cl, micc);
	}

	@Override
	public void execAPI(final Micc micc) throws ETLException {
		RegistrationFunction func = micc.getRegistrationFunction();
		// Dispatch pairs a verb with a sub-action: ("a", "") is plain -a, while ("a", "check") is
		// "-a check". Any other combination falls through to invalidAction.
		if (isAction("a", "")) {
			add(func);
		} else if (isAction("a", "check")) {
			addCheck(func);
		} else if (isAction("s", "")) {
			set(func);
		} else if (isAction("d", "")) {
			// The device's MiccUser comes from casting micc.getDevice() to DeviceInfo. It supplies
			// the stored username and password that delete checks the typed credentials against.
			delete(func, ((DeviceInfo)micc.getDevice()).getUser());
		} else {
			invalidAction();
		}
	}

	private void add(RegistrationFunction func) throws ETLException {
	    MethodName method = new MethodName(this.getClass(), "add");
	    StxsLogManager.getInstance().start(method);

		// func.add returns the box ID string, which is printed only when result output was
		// requested.
		String boxID = func.add();
		if (isResult()) {
			showBoxId(boxID);
		}
	}

	private void addCheck(RegistrationFunction func) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "addCheck"); 
        StxsLogManager stxsLogger = StxsLogManager.getInstance();
        stxsLogger.start(method);

        // user is declared required in RegistrationDef while pw is optional. When pw is missing,
        // the password is read from the console prompt instead of the command line.
        ParameterCom user = getParameter("user");
        ParameterCom pw = getParameter("pw");
        User set = new User();
        set.setUserName((String) user.getParamValue());
        if (pw == null) {
            // パスワード未指定時はコンソールから入力
            set.setPassword(StxConsole.readPassword("Password: "));
        } else {
            set.setPassword((String) pw.getParamValue());
        }

		// addCheck returns a DevSts. Only its box ID is displayed, but the whole object is written
		// to the end log entry.
		DevSts devSts = func.addCheck(set);
		if (isResult()) {
			showDevSts(devSts);
		}

		stxsLogger.end(method, "DevSts=" + devSts);
	}

	private void set(RegistrationFunction func) throws ETLException {
	    MethodName method = new MethodName(this.getClass(), "set");
	    StxsLogManager.getInstance().start(method);

		String boxID = func.set();
		if (isResult()) {
			showBoxId(boxID);
		}
	}

	private void delete(RegistrationFunction func, MiccUser deviceUser) throws ETLException {
	    MethodName method = new MethodName(this.getClass(), "delete");
	    StxsLogManager stxsLogger = StxsLogManager.getInstance();
	    stxsLogger.start(method);

		// 入力されたUser/PWで装置ユーザを認証
	    ParameterCom user = getParameter("user");
        ParameterCom pw = getParameter("pw");

	    User inputUser = new User();
	    inputUser.setUserName((String) user.getParamValue());
        if (pw == null) {
            // パスワード未指定時はコンソールから入力
            inputUser.setPassword(StxConsole.readPassword("Password: "));
        } else {
            inputUser.setPassword((String) pw.getParamValue());
        }

        // Both username and password must match exactly via String.equals. Any mismatch throws
        // before func.delete runs, so a wrong password removes nothing.
        if (!deviceUser.getUsername().equals(inputUser.getUserName())
                || !deviceUser.getPassword().equals(inputUser.getPassword())) {
            throw CertificationExceptionCreator.unregisteredUsernameAndPassword(inputUser.getUserName());
        }

		String boxID = func.delete();
		if (isResult()) {
			showBoxId(boxID);
		}

		stxsLogger.end(method, "BoxID="+boxID);
	}

    private void showBoxId(String boxID) {
        SimpleView view = new SimpleView();
        // Prints one "Box ID" row. showDevSts below uses the same header, so check output looks
        // like add, set and delete output.
        view.showList("Box ID", boxID);
    }

    private void showDevSts(DevSts devSts) {
        SimpleView view = new SimpleView();
        view.showList("Box ID", devSts.getBoxID());
    }

	/**
	 * デバイス登録情報を取得します。
	 *
	 * @param address
	 *            装置IPアドレス
	 * @return デバイス登録情報
	 * @throws ETLException
	 *             例外
	 */
	public static Registration getRegisteredInfo(InetAddress address, boolean ipv6, ModuleId modId) throws ETLException {
	    // Reads the box ID from the device through InitMachineInfoAccess, then uses it to find the
	    // stored registration.
	    final MethodName method = new MethodName(RegistrationAPI.class, "getRegisteredInfo");
	    final StxsLogManager stxsLogger = StxsLogManager.getInstance();

		// BOXID取得
		InitMachineInfoAccess initNimAccess = new InitMachineInfoAccess();
		// Access details (module id value, address, IPv6 flag) must be set before getBoxId is
		// called. A NIMException from the call is converted by Nim2Etl into an ETLException.
		initNimAccess.setNIMAccessInfo(modId.value(), address, ipv6);
		BoxId boxId = null;
		try {
			boxId = initNimAccess.getBoxId();
		}

		catch (NIMException ne) {
			throw Nim2Etl.toETLException(method, ne);
		}

		DeviceDatabase devsDB = new DeviceDatabase();
		// The database is keyed by the box ID string. A null result means the device is not
		// registered: a severe entry with messageCode=2004 is logged, then
		// DeviceNotRegisteredException(2004, host address) is thrown.
		Registration regInfo = devsDB.getDevice(boxId.getBoxId());
		if (regInfo == null) {
			// デバイス未登録
			stxsLogger.severe(method, "messageCode=2004", "address=" + address.getHostAddress());
			throw new DeviceNotRegisteredException(2004, address.getHostAddress());
		}

		return regInfo;
	}

	/**
	 * デバイス登録情報を削除します。
	 *
	 * @param cl
	 *            自装置に対する操作に必用となるデータ
	 * @param regInfo
	 *            デバイス登録情報（コマンド呼び出し時に対象とした装置のデバイス登録情報）
	 * @return boolean 成功の場合はtrue
	 * @throws ETLException
	 *             例外
	 */
	public static boolean deleteDeviceInfo(CommandLine cl, Registration regInfo) throws ETLException {

		// Applies the same credential check as delete, but against the stored Registration rather
		// than the connected device user. It returns true on success. Every failure surfaces as an
		// exception, so false is never returned.
		Parameters params = cl.getParameters();
		// 入力されたUser/PWで登録情報を認証
		ParameterCom user = cl.getParameter("user");
        ParameterCom pw = cl.getParameter("pw");

		User inputUser = new User();
        inputUser.setUserName((String) user.getParamValue());
        if (pw == null) {
            // パスワード未指定時はコンソールから入力
            inputUser.setPassword(StxConsole.readPassword("Password: "));
        } else {
            inputUser.setPassword((String) pw.getParamValue());
        }

        if (!regInfo.getUsername().equals(inputUser.getUserName())
                || !regInfo.getPassword().equals(inputUser.getPassword())) {
            throw CertificationExceptionCreator.unregisteredUsernameAndPassword(inputUser.getUserName());
        }

		DeviceDatabase devsDB = new DeviceDatabase();
		// The entry is removed by the box ID held in regInfo, not by one supplied on the command
		// line.
		devsDB.deleteDevice(regInfo.getBoxId());

		if (params.isResult()) {
			SimpleView view = new SimpleView();
			view.showList("Box ID", regInfo.getBoxId());
		}

		return true;
	}

	/**
	 * デバイス登録情報削除の実行を判定します。
	 *
	 * @param fDef
	 *            コマンド情報
	 * @param action
	 *            アクション
	 * @return デバイス登録情報削除が必要な場合はtrue、不要な場合はfalse
	 */
	public static boolean isDeleteDeviceInfo(FunctionDef fDef, Action action) {
		// True only when the definition is a RegistrationDef (or a subclass, since instanceof is
		// used) and the action is plain -d with an empty sub-action.
		if (isRegistrationFunction(fDef)
				 && isDeleteAction(action)) {
			return true;
		}

		return false;
	}

	/**
	 * BOXID指定によるデバイス登録情報削除の実行を判定します。
	 *
	 * @param cl
	 *            CLI引数情報
	 * @param fDef
	 *            コマンド情報
	 * @param action
	 *            アクション
	 * @return BOXIDが指定された削除の場合はtrue、それ以外の場合はfalse
	 */
	public static boolean isDeleteDeviceInfoByBoxId(CommandLine cl, FunctionDef fDef, Action action) {
		if (isRegistrationFunction(fDef)
				 && isDeleteAction(action)) {

			Parameters params = cl.getParameters();
			// Beyond the registration-delete test, a box ID must be present in the parsed
			// parameters. Without one, false is returned even for a registration delete.
			if (params.getBoxId() == null) {
				return false;
			}
			return true;
		}

		return false;
	}

	/**
	 * デバイス登録情報を削除します。
	 *
	 * @param boxId
	 *            BOXID
	 * @throws ETLException
	 *             例外
	 */
	public static void deleteDeviceInfoByBoxID(String boxId) throws ETLException {
        MethodName method = new MethodName(RegistrationAPI.class, "deleteDeviceInfoByBoxID");
        StxsLogManager stxsLogger = StxsLogManager.getInstance();
        stxsLogger.start(method, "Registration Delete Start");

		DeviceDatabase devsDB = new DeviceDatabase();
		// Deletes the entry for the given box ID directly, with no device access or credential
		// comparison, between start and end log lines.
		devsDB.deleteDevice(boxId);

        stxsLogger.end(method, "Registration Delete End");
	}


	/**
	 * デバイス登録情報操作かを判定します。
	 *
	 * @param fDef
	 *            コマンド情報
	 * @return デバイス登録情報操作の場合はtrue、それ以外の場合はfalse
	 */
    private static boolean isRegistrationFunction(FunctionDef fDef) {		
		return fDef instanceof RegistrationDef;
	}

	/**
	 * 削除アクションかを判定します。
	 *
	 * @param action
	 *            実行アクション
	 * @return 削除アクションの場合はtrue、それ以外の場合はfalse
	 */
	private static boolean isDeleteAction(Action action) {
		// The sub-action must be the empty string, so only plain -d counts as a delete here.
		if(action.isSame("d", "")) {
			return true;
		}
		return false;
	}
}
