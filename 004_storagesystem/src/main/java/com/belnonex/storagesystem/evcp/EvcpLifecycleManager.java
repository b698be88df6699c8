/*
 * Brings the service up when the web context starts and takes it down when it stops.
 * contextInitialized wires seven java.util.logging loggers from VcpLogManager into the per-area
 * log managers, copies configuration, sets feature system properties, loads the message catalogs,
 * gives DataBaseHolder the install paths, initializes CachedVimPortType and FJConnection, applies
 * a pending plugin upgrade, resets tasks, starts the schedules and launches the database update
 * thread. contextDestroyed stops that thread, every Quartz scheduler, the connections and the
 * cached port, then flushes and closes the handlers of the same seven loggers. Only the update
 * thread is held in instance state; everything else goes through static or singleton members.
 */
package com.belnonex.storagesystem.evcp;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.connection.FJConnection;
import com.belnonex.storagesystem.evcp.db.AutoUpdateOfDB;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.fileio.FileUtil;
import com.belnonex.storagesystem.evcp.log.AutoUpdateLogManager;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.evcp.log.ConnectionLogManager;
import com.belnonex.storagesystem.evcp.log.DatabaseLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.RmiLogManager;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.log.UpgradePluginLogManager;
import com.belnonex.storagesystem.evcp.log.VcpLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.message.MiccCliMessage;
import com.belnonex.storagesystem.evcp.scheduler.ScheduleInitializer;
import com.belnonex.storagesystem.evcp.utils.CachedVimPortType;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * EVCPライフサイクルを管理するリスナークラスです。
 * 
 */
public class EvcpLifecycleManager implements ServletContextListener {
    /**
     * SLF4J logger used only for the start and end markers of contextInitialized; most other
     * output goes through the java.util.logging based managers wired below.
     */
    private static final Logger log = LoggerFactory
            .getLogger(EvcpLifecycleManager.class);
    /**
     * Database update thread started at the end of contextInitialized; it is null before startup
     * and is reset to null when contextDestroyed finds it alive and interrupts it.
     */
    private AutoUpdateOfDB _autoUpdate;

    /*
     * @see
     * javax.servlet.ServletContextListener#contextInitialized(javax.servlet.
     * ServletContextEvent)
     */
    public void contextInitialized(ServletContextEvent sce) {
        log.info("contextInitialized start.");

        // get path info
        String vcpPath = CommonConstant.INSTALL_PATH;
        // The three roots come from EVCP_HOME, EVCP_ETC and EVCP_VAR; unset, they name the same
        // directory. Each is passed on separately, so changing one affects only the consumers of
        // that value.
        String varPath = CommonConstant.INSTALL_VAR_PATH;
        // vcpPath goes only to DataBaseHolder.setPath and the command log; the configuration copy
        // uses varPath and both message catalogs use etcPath.
        String etcPath = CommonConstant.INSTALL_ETC_PATH;

        // initialize logger for all service
        java.util.logging.Logger serviceLogger = VcpLogManager.getInstance()
                .getServiceLogger();
        // Each of the seven VcpLogManager loggers becomes the default of one area log manager;
        // contextDestroyed closes the handlers of exactly these seven, so a logger added here must
        // also be added to its list there.
        ServiceLogManager.setDefaultLogger(serviceLogger);

        // initialize logger for Command
        java.util.logging.Logger cmdLogger = VcpLogManager.getInstance()
                .getCommandLogger();
        CommandLogManager.setDefaultLogger(cmdLogger);

        // initialize logger for AutoUpdate
        java.util.logging.Logger updateLogger = VcpLogManager.getInstance()
                .getAutoUpdateLogger();
        AutoUpdateLogManager.setDefaultLogger(updateLogger);

        // initialize logger for RMI
        java.util.logging.Logger rmiLogger = VcpLogManager.getInstance()
                .getRmiLogger();
        RmiLogManager.setDefaultLogger(rmiLogger);

        // initialize logger for Connection
        java.util.logging.Logger connectionLogger = VcpLogManager.getInstance()
                .getConnectionLogger();
        ConnectionLogManager.setDefaultLogger(connectionLogger);

        // initialize logger for DB
        java.util.logging.Logger databaseLogger = VcpLogManager.getInstance()
                .getDatabaseLogger();
        DatabaseLogManager.setDefaultLogger(databaseLogger);
        
        // initialize logger for UpgradePlugin
        java.util.logging.Logger upgradeLogger = VcpLogManager.getInstance()
                .getUpgradePluginLogger();
        UpgradePluginLogManager.setDefaultLogger(upgradeLogger);

        // set initial information
        MethodName methodName = new MethodName(this.getClass(),
                "contextInitialized");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // This start and the end call at the close of the method bracket the startup in the
        // command log, and the path values below are logged under the same MethodName; an
        // exception in between leaves the end unlogged, as no finally block surrounds it.
        cmdLog.start(methodName);

        // 設定情報をコピー
        FileUtil.initConfigFiles(varPath);
        //effective Micc Command  for DX60S2
        effectiveMiccFuncOfDX60S2();
        
        // メッセージを読み込み
        Message.initMessage(etcPath);
        // Micc メッセージを読み込み
        MiccCliMessage.initMiccCliMessage(etcPath);

        // initialize DataBase
        DataBaseHolder holder = DataBaseHolder.getInstance();
        // The three paths are set on the object returned by DataBaseHolder.getInstance before
        // CachedVimPortType, FJConnection, the upgrade step and the update thread are started.
        holder.setPath(vcpPath);
        holder.setEtcPath(etcPath);
        holder.setVarPath(varPath);
        // set initial information to CommandLog
        cmdLog.info(methodName, "vcpPath=" + vcpPath);
        cmdLog.info(methodName, "etcPath=" + etcPath);
        cmdLog.info(methodName, "varPath=" + varPath);

        
        // initialize CachedVimPortType
        CachedVimPortType.initialize();
        
        FJConnection.initFJConnection();

        // plugin upgrade
        UpgradePluginLogManager upgradePluginLogManager = UpgradePluginLogManager.getInstance();
        upgradePluginLogManager.start(methodName);

        // A pending plugin upgrade is signalled by this file, read as a flat JSON object of string
        // keys and values; for example {} selects the no-argument updatePlugin, while any entry
        // selects the overload that takes the map.
        File taskFile = new File(CommonConstant.EVCP_UPGRADE_TASK_FILE_PATH);
        if (taskFile.exists()) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                Map<String, String> taskInfo = mapper.readValue(taskFile, new TypeReference<Map<String, String>>() {
                });

                upgradePluginLogManager.info(methodName, CommonConstant.EVCP_UPGRADE_TASK_FILE_PATH + " file exits, update plugin start.");
                int result;
                if (taskInfo.size() == 0) {
                    result = UpgradeUtil.updatePlugin();
                } else {
                    result = UpgradeUtil.updatePlugin(taskInfo);
                }
                // The task file is removed whatever updatePlugin returned, so the upgrade is not
                // attempted again on the next start; if reading or parsing throws an IOException
                // (Jackson's parse errors are IOExceptions), this line is never reached and the
                // file stays for the next start.
                FileUtil.deleteDir(taskFile);
                File evcpBackupDirectory = new File(CommonConstant.EVCP_WEB_BACK_PATH);
                // Cleanup of the backup directory, the RPM files and the LEGACY_TOMCAT7_DIR
                // directory happens only when result is 0 and the backup path is an existing
                // directory; any other result leaves the backup in place.
                if (evcpBackupDirectory.exists() && evcpBackupDirectory.isDirectory() && 0 == result) {
                    FileUtil.deleteDir(evcpBackupDirectory);
                    UpgradeUtil.deleteRPMFile();
                    upgradePluginLogManager.info(methodName, "update success, delete backup and RPM directory.");
                File tomcat7Dir=new File(CommonConstant.LEGACY_TOMCAT7_DIR);
                if(tomcat7Dir.isDirectory())
                {
                    FileUtil.deleteDir(tomcat7Dir);
                }
                }
            } catch (IOException e) {
                // Only IOException is caught; a runtime exception from the upgrade leaves
                // contextInitialized and skips every remaining startup step.
                upgradePluginLogManager.error(methodName, e, "read task info failed.");
            }
        }
        // Closes the upgrade log section opened above, whether or not the task file existed.
        upgradePluginLogManager.end(methodName);

        // initialize Tasks
        TaskManagerAction.getInstance().initTaskSetError();

        // Schedule開始
        ScheduleInitializer.initSchedule();

        // start update thread
        _autoUpdate = new AutoUpdateOfDB();
        // Started last and kept in the field so contextDestroyed can interrupt it.
        _autoUpdate.start();

        cmdLog.end(methodName);
        log.info("contextInitialized end.");
    }

    /*
     * @see
     * javax.servlet.ServletContextListener#contextDestroyed(javax.servlet.
     * ServletContextEvent)
     */
    public void contextDestroyed(ServletContextEvent sce) {
        // The seven loggers are gathered first and their handlers are closed only at the very end,
        // so anything logged while the thread, schedulers and connections stop still reaches open
        // handlers.
        List<java.util.logging.Logger> loggers = new ArrayList<java.util.logging.Logger>();
        loggers.add(VcpLogManager.getInstance().getServiceLogger());
        loggers.add(VcpLogManager.getInstance().getCommandLogger());
        loggers.add(VcpLogManager.getInstance().getAutoUpdateLogger());
        loggers.add(VcpLogManager.getInstance().getRmiLogger());
        loggers.add(VcpLogManager.getInstance().getConnectionLogger());
        loggers.add(VcpLogManager.getInstance().getDatabaseLogger());
        loggers.add(VcpLogManager.getInstance().getUpgradePluginLogger());

        //update Threadが起動している場合停止
        if (null != _autoUpdate && _autoUpdate.isAlive()) {
            // interrupt only requests a stop and there is no join, so the thread may still be
            // running during the steps below; clearing the field makes a repeated call skip this
            // block.
            _autoUpdate.interrupt();
            _autoUpdate = null;
        }

        // Scheduler停止
        SchedulerFactory sf = new StdSchedulerFactory();
        Collection<Scheduler> schedulers;
        try {
            // getAllSchedulers returns every scheduler Quartz has registered in this JVM, whoever
            // created it; shutdown(false) does not wait for running jobs to finish.
            schedulers = sf.getAllSchedulers();
            for (Scheduler sched : schedulers) {
                sched.shutdown(false);
            }
        } catch (SchedulerException e) {
            // A SchedulerException from listing or from one shutdown ends the loop, leaving later
            // schedulers running, but the connection, port and handler cleanup below still runs.
            e.printStackTrace();
        }

        FJConnection.shutdownConnections();

        // terminate CachedVimPortType
        CachedVimPortType.close();

        for (java.util.logging.Logger logger : loggers) {
            Handler[] handlers = logger.getHandlers();
            // The null check and the per-handler catch keep a failure on one handler from stopping
            // the flush and close of the rest.
            for (Handler handler : handlers) {
                try {
                    if (null != handler) {
                        handler.flush();
                        handler.close();
                    }
                } catch (Exception e) {
                    // There are no processing even if it becomes the error in
                    // closing process
                    e.printStackTrace();
                }
            }
        }
    }
    
    /*
     * effective Micc Command  for DX60S2
     */
    private void effectiveMiccFuncOfDX60S2(){
    	//for disk
        System.setProperty("com.belnonex.storagesystem.disk.view.list","Enable");
    	//for volumeSet
        System.setProperty("com.belnonex.storagesystem.volumeset.view.all","Enable");
    	//for raid
        System.setProperty("com.belnonex.storagesystem.raid.view.list","Enable");
        // These keys are set JVM-wide to "Enable" on every startup, after the configuration copy
        // and before the message catalogs load, so any code in the same JVM that reads them sees
        // that value.
        System.setProperty("com.belnonex.storagesystem.raid.view.detail","Enable");
    	//for fcport
        System.setProperty("com.belnonex.storagesystem.fcport.view","Enable");
    }

}
