/*
 * Rebuilds the three in-memory databases and stores each one into the shared DataBase held by
 * DataBaseHolder. Each method reads the install path and the server list, runs its action class
 * (MainAction, VvolMainAction or NfsMainAction) over the list, and hands the result to the
 * matching setter. All three are synchronized on the one instance, so rebuilds from different
 * threads run one at a time. The VVOL and NFS builds also report progress to the given
 * DBTaskManagerMonitor.
 */
package com.belnonex.storagesystem.evcp.db;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.MainAction;
import com.belnonex.storagesystem.evcp.action.NfsMainAction;
import com.belnonex.storagesystem.evcp.action.VvolMainAction;
import com.belnonex.storagesystem.evcp.data.VcpDataBase;
import com.belnonex.storagesystem.evcp.data.VcpNfsDataBase;
import com.belnonex.storagesystem.evcp.data.VcpVvolDataBase;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.fileio.ServerFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.List;

/**
 * DB処理クラス
 * 
 */
public class DBUtil {

	/**
	 * Created eagerly at class load; the private constructor keeps this the only instance, and the
	 * synchronized methods lock on it.
	 */
	private static final DBUtil instance = new DBUtil();

	private DBUtil() {
	}

	public static DBUtil getInstance() {
		return instance;
	}

	/**
	 * DB作成処理
	 * 
	 * @throws Exception
	 */
	public synchronized void createDb() throws Exception {
		final MethodName MN = new MethodName(this.getClass(), "createDb");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(MN);

		// Read from DataBaseHolder, so setPath must have run before any rebuild.
		String vcpPath = DataBaseHolder.getInstance().getPath();

		// Only this method refreshes the cache before reading the server list; the VVOL and NFS
		// builds read it as is, and AutoUpdateOfDB calls this one before the other two.
		ServerFile.updateCache(); // キャッシュ更新
		List<ServerInformation> serverList = ServerFile.readServerFile();

		MainAction main = new MainAction(vcpPath);
		VcpDataBase vcpDB = main.updateVcpDb(serverList);
		DataBaseHolder.getInstance().getDataBase().setVcpDB(vcpDB);

		cmdLog.end(MN);
	}

	/**
	 * DB作成処理(NFS)
	 * 
	 * @param taskMonitor
	 *            タスクマネージャー
	 * @param isManual
	 *            手動更新か否か
	 * @throws Exception
	 */
	public synchronized void createNfsDb(DBTaskManagerMonitor taskMonitor, boolean isManual) throws Exception {
		final MethodName MN = new MethodName(this.getClass(), "createNfsDb");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(MN, "isManual = " + isManual);

		String vcpPath = DataBaseHolder.getInstance().getPath();
		List<ServerInformation> serverList;
		serverList = ServerFile.readServerFile();
		try {
			NfsMainAction nfsMain = new NfsMainAction(vcpPath, taskMonitor);
			VcpNfsDataBase vcpNfsDb = nfsMain.updateVcpNfsDb(serverList, isManual);
			DataBaseHolder.getInstance().getDataBase().setVcpNfsDb(vcpNfsDb);
			// Marks 99% once the NFS result is stored; taskMonitor must be non-null, and this step
			// is skipped when the update throws.
			taskMonitor.update(99);
		} catch (EvcpException ee) {
			cmdLog.warning(MN, ee);
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(MN, e);
			throw e;
		} finally {
			cmdLog.end(MN);
		}

	}

	/**
	 * vCPとのVCPDB更新処理を呼び出す処理
	 * 
	 * @param taskMonitor
	 *            タスクマネージャー
	 * @param isManual
	 *            手動更新か否か
	 * @throws Exception
	 */
	public synchronized void createVvolDb(DBTaskManagerMonitor taskMonitor, boolean isManual) throws Exception {
		final MethodName MN = new MethodName(this.getClass(), "createVvolDb");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(MN, "isManual = " + isManual);

		String vcpPath = DataBaseHolder.getInstance().getPath();

		List<ServerInformation> serverList;
		serverList = ServerFile.readServerFile();
		try {
			VvolMainAction vvolMain = new VvolMainAction(vcpPath,taskMonitor);
			// vCPのDBの情報を更新し、EBのDBにセットする処理を呼び出す処理
			VcpVvolDataBase vcpVvolDb = vvolMain.updateVcpVvolDb(serverList, isManual);
			// vCPのDBを返却されたら、EBのDBにセットする
			DataBaseHolder.getInstance().getDataBase().setVcpVvolDb(vcpVvolDb);
			// Reports 75% after the VVOL result is stored; in AutoUpdateOfDB this falls between
			// the 50 set after createDb and the 99 from createNfsDb.
			taskMonitor.update(75);
		} catch (EvcpException ee) {
			cmdLog.warning(MN, ee);
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(MN, e);
			throw e;
		} finally {
			cmdLog.end(MN);
		}

	}

}
