/*
 * Keeps five JAXB-bound XML files in a reference directory under the var path from DataBaseHolder,
 * and serves reads and updates of them through one shared instance. The files hold backup
 * schedules, snapshot volumes, backup VMs, backup VMDKs and single item restores. Each update that
 * writes takes the class-wide write lock and copies the reference directory into a temporary
 * directory. It then edits the files it needs in that copy and publishes the copy with renameDir,
 * so readers see either the old files or the new ones. Reads first repair the directories with
 * checkXmlFile, then parse under the read lock.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.BackupSchedules;
import com.belnonex.storagesystem.evcp.data.BackupVm;
import com.belnonex.storagesystem.evcp.data.BackupVmdk;
import com.belnonex.storagesystem.evcp.data.BackupVmdks;
import com.belnonex.storagesystem.evcp.data.BackupVms;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.SingleItemRestore;
import com.belnonex.storagesystem.evcp.data.SingleItemRestores;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.SnapshotVolumes;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.Micc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileChannel;
import java.nio.channels.NonReadableChannelException;
import java.nio.channels.NonWritableChannelException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXB;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * <p>
 * Title: XmlReadWriteAction
 * </p>
 * <p>
 * Description: Reads and writes the backup configuration XML files.
 * </p>
 * 
 */
public class XmlReadWriteAction {
    /** Read-Write Lock */
    private static final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    /** Read Lock */
    private static final Lock rLock = rwLock.readLock();
    /** Write Lock */
    private static final Lock wLock = rwLock.writeLock();
    
    /** The vcp path */
    private static final String vcpPath = DataBaseHolder.getInstance().getVarPath();
    /** xml directory name */
    private static final String xmlDirName = "backupconf";

    /** XML temporary directory name */
    private static final String xmlTempDirName = "backupconf_temp";
    /** XML rename directory name */
    private static final String renameXmlDirName = "backupconf_rename";
    /** Singleton */
    private static XmlReadWriteAction instance = new XmlReadWriteAction();

    /**
     * Constructor
     */
    private XmlReadWriteAction() {
        // Do nothing
    }

    /**
     * <p>
     * Get a XmlReadWriteAction instance.
     * </p>
     * @return XmlReadWriteAction instance
     */
    public static XmlReadWriteAction getInstance() {
        // Created eagerly in a static initializer, and the constructor is private. All state is
        // static, so every caller shares the same locks, paths and directories.
        return instance;
    }

    /**
     * Get the object from XML
     * @param xmlFileName - the name of target xml file
     * @return unmarshalled object of the xml file
     * @throws EvcpException - When failed to get information from the xml file
     */
    public Object getObjectFromXml(String xmlFileName) throws EvcpException {
        // Returns the parsed root object of one managed file from the reference directory. The
        // caller must cast it to the container class that getUnmarshal picks for that name, for
        // example BackupSchedules for backup_schedule.xml.
        MethodName methodName = new MethodName(getClass(), "getObjectForXml");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "xmlfile=" + xmlFileName;
        cmdLog.start(methodName, inParam);
        Object obj = null;
        try {
            // checkXmlFile takes and releases the write lock itself, so it must run before
            // rLock.lock(). A thread holding a ReentrantReadWriteLock read lock cannot acquire the
            // write lock and would block forever. It also makes sure the reference directory and
            // all five files exist before the read.
            checkXmlFile();
            rLock.lock();
            try {
                // Only the five file names this class manages are accepted. Any other name is
                // rejected before a file is opened. A null name throws NullPointerException on
                // equals, and the generic catch below turns that into an EvcpException.
                if (!(xmlFileName.equals("backup_schedule.xml"))
                        && !(xmlFileName.equals("single_item_restore.xml"))
                        && !(xmlFileName.equals("snapshot_volume.xml"))
                        && !(xmlFileName.equals("backup_vm.xml")) 
                        && !(xmlFileName.equals("backup_vmdk.xml"))) {

                    EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                    String logMsg = "XMl File:" + xmlFileName + " is not supported.";
                    ee.setLogMessage(logMsg);
                    throw ee;
                } else {
                    // isEdit false resolves the path in the reference directory that renameDir
                    // publishes, not in the temporary copy that writers edit.
                    File file = getXmlFile(xmlFileName, false);
                    obj = getUnmarshal(file); // about xml data check, Do JAXB's unmarshal
                }
            } finally {
                // Released in its own finally, so the read lock is freed when the name is rejected
                // or parsing fails. The lock is taken only after checkXmlFile returned, so this
                // unlock is always paired with a lock.
                rLock.unlock();
            }
        } catch (EvcpException ee) {
            // Errors already wrapped by this method or by the helpers keep their code and log
            // message and are passed on as they are.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            // Any other failure, such as the NullPointerException from a null name, is wrapped
            // with the internal-error code and the original as cause.
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("XMl File:" + xmlFileName + " is not supported.");
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
        return obj;
    }

    /**
     * Set XML in create Schedule 
     * @param backupSchedule - backupSchedule instance
     * @param snapshotVolumeList - snapshot volume list
     * @throws EvcpException - When failed set Xml for create schedule
     */
    public void setXmlCreateSchedule(BackupSchedule backupSchedule,
            List<SnapshotVolume> snapshotVolumeList) throws EvcpException {
        // Adds one schedule and its snapshot volumes in a single directory swap. Both files are
        // rewritten in the temporary copy and become visible together when renameDir runs, so a
        // reader cannot see the schedule without its volumes.
        MethodName methodName = new MethodName(getClass(), "setXmlCreateSchedule");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "backupSchedule=" + backupSchedule + ", snapshotVolumeList="
                + snapshotVolumeList;
        cmdLog.start(methodName, inParam);
        try {
            // The write lock is held from the copy through the swap. This excludes readers and
            // other writers, so two updates never share the temporary directory at the same time.
            wLock.lock();
            try {
                // copyXmlFile refreshes the temporary directory from the reference files. Every
                // following read and write in this method uses that copy (isEdit true), leaving
                // the reference directory untouched until renameDir. No checkXmlFile call comes
                // first, so this path relies on the reference directory already existing.
                copyXmlFile();
                File backupScheduleFile = getXmlFile("backup_schedule.xml", true);
                File snapShotVolumeFile = getXmlFile("snapshot_volume.xml", true);
                // getUnmarshal chooses the JAXB class from the file name, so each cast matches the
                // name passed to getXmlFile just above.
                BackupSchedules backupSchedulesFromXml = (BackupSchedules) getUnmarshal(backupScheduleFile);
                List<BackupSchedule> backupScheduleListFromXml = backupSchedulesFromXml.getList();
                SnapshotVolumes snapshotVolumesFromXml = (SnapshotVolumes) getUnmarshal(snapShotVolumeFile);
                List<SnapshotVolume> snapshotVolumeListFromXml = snapshotVolumesFromXml.getList();
                //checks same Backup Schedule
                String paramBackupScheduleParentStorageSerial = backupSchedule
                        .getParentStorageSerial();
                int backupScheduleParentVolNo = backupSchedule
                        .getParentVolNo();
                // Two schedules are the same when both parent volume number and parent storage
                // serial match. For example, a stored schedule on volume 3 of serial "S1" blocks
                // another for volume 3 on "S1" but not volume 3 on "S2".
                for (BackupSchedule backupScheduleFromXml : backupScheduleListFromXml) {
                    if (backupScheduleFromXml.getParentVolNo() == backupScheduleParentVolNo
                            && backupScheduleFromXml
                                    .getParentStorageSerial()
                                    .equals(paramBackupScheduleParentStorageSerial)) {
                        String logMsg = "BackupSchedule information has already existed.";
                        cmdLog.warning(methodName, logMsg);
                        // The duplicate is reported with code 5100 instead of the internal-error
                        // code. It is thrown after the temporary copy was made but before anything
                        // was written, so the reference files keep their content. The leftover
                        // copy is overwritten by the next copyXmlFile or removed by the next
                        // checkXmlFile.
                        EvcpException ee = new EvcpException(5100);
                        ee.setLogMessage(logMsg);
                        throw ee;
                    }
                }
                OutputStream osBackupSchedule = null;
                OutputStream osSnapshotVolume = null;
                try {
                    // The new schedule is appended at the end once the uniqueness check has
                    // passed. The given snapshot volumes are appended as they are, with no
                    // duplicate check of their own.
                    backupScheduleListFromXml.add(backupSchedule);
                    backupSchedulesFromXml.setList(backupScheduleListFromXml);
                    // FileOutputStream truncates the temporary file before JAXB writes the whole
                    // container, so the file ends up holding exactly the updated list.
                    osBackupSchedule = new FileOutputStream(backupScheduleFile);
                    //saves data to backup_schedule.xml
                    JAXB.marshal(backupSchedulesFromXml, osBackupSchedule);

                    snapshotVolumeListFromXml.addAll(snapshotVolumeList);
                    snapshotVolumesFromXml.setList(snapshotVolumeListFromXml);
                    osSnapshotVolume = new FileOutputStream(snapShotVolumeFile);
                    //saves data to snapshot_volume.xml
                    JAXB.marshal(snapshotVolumesFromXml, osSnapshotVolume);
                } finally {
                    // Both streams are closed before renameDir, so their content is flushed and
                    // the handles are released before the directory is renamed. A failure in the
                    // first marshal still closes whatever was already opened.
                    if (osBackupSchedule != null) {
                        osBackupSchedule.close();
                    }
                    if (osSnapshotVolume != null) {
                        osSnapshotVolume.close();
                    }
                }
                // Reached only when both files were written. Any exception above skips the swap,
                // and the reference directory keeps its previous content.
                renameDir();
            } finally {
                // The lock is released even when renameDir throws, before the catch blocks below
                // log and wrap the error.
                wLock.unlock();
            }
        } catch (DataBindingException dbe) {
            // DataBindingException is the unchecked error JAXB.marshal raises.
            // FileNotFoundException must be caught before its superclass IOException, and
            // Exception comes last. Each branch logs the failure and rethrows an EvcpException
            // with the internal-error code and the cause attached.
            cmdLog.warning(methodName, dbe);
            EvcpException ee = new EvcpException(dbe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to Create schedule in Xml " + dbe.getMessage());
            throw ee;
        } catch (FileNotFoundException fnfe) {
            cmdLog.warning(methodName, fnfe);
            EvcpException ee = new EvcpException(fnfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to Create schedule in Xml " + fnfe.getMessage());
            throw ee;
        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            EvcpException ee = new EvcpException(ioe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to Create schedule in Xml " + ioe.getMessage());
            throw ee;
        } catch (EvcpException ee) {
            // EvcpExceptions from the helpers or the duplicate check keep their own code. The
            // duplicate case, already logged where it was raised, is logged a second time here.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to Create schedule in Xml " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Set XML in modify Schedule
     * @param backupSchedule - backupSchedule instance
     * @param addSnapshotVolumeList - snapshot volume list for addition, or null
     * @param deleteSnapshotVolumeList - snapshot volume list for delete, or null
     * @throws EvcpException - When failed set Xml for modify schedule
     */
    public void setXmlModifySchedule(BackupSchedule backupSchedule,
            List<SnapshotVolume> addSnapshotVolumeList,
            List<SnapshotVolume> deleteSnapshotVolumeList)
            throws EvcpException {
        // Replaces a schedule and reconciles its volumes across four files in one swap. It removes
        // the listed snapshot volumes with their backup VMs and VMDKs, copies the schedule's VM
        // snapshot flags into its undated volumes, then appends new volumes. Either list may be
        // null to skip its step.
        MethodName methodName = new MethodName(getClass(), "setXmlModifySchedule");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "backupSchedule=" + backupSchedule + ", addSnapshotVolumeList="
                + addSnapshotVolumeList + ", deleteSnapshotVolumeList=" + deleteSnapshotVolumeList;
        cmdLog.start(methodName, inParam);
        try {
            wLock.lock();
            try {
                // The copy comes first so all four files below are read from and written back to
                // the same published state.
                copyXmlFile();
                
                File backupScheduleFile = getXmlFile("backup_schedule.xml", true);
                File snapShotVolumeFile = getXmlFile("snapshot_volume.xml", true);
                File backupVmFile = getXmlFile("backup_vm.xml", true);
                File backupVmdkFile = getXmlFile("backup_vmdk.xml", true);
                
                BackupSchedules backupSchedulesFromXml = (BackupSchedules) getUnmarshal(backupScheduleFile);
                List<BackupSchedule> backupScheduleListFromXml = backupSchedulesFromXml.getList();
                SnapshotVolumes snapshotVolumesFromXml = (SnapshotVolumes) getUnmarshal(snapShotVolumeFile);
                List<SnapshotVolume> snapshotVolumeListFromXml = snapshotVolumesFromXml.getList();
                BackupVms backupVmsFromXml = (BackupVms) getUnmarshal(backupVmFile);
                List<BackupVm> backupVmListFromXml = backupVmsFromXml.getList();
                BackupVmdks backupVmdksFromXml = (BackupVmdks) getUnmarshal(backupVmdkFile);
                List<BackupVmdk> backupVmdkListFromXml = backupVmdksFromXml.getList();

                // replaces backup schedule
                int backupScheduleIndexCount = 0;
                String paramBackupScheduleParentStorageSerial = backupSchedule
                        .getParentStorageSerial();
                int backupScheduleParentVolNo = backupSchedule.getParentVolNo();
                // The stored schedule is replaced at the index of the first entry with the same
                // volume number and serial. If none matches, the list stays unchanged, no error is
                // raised, and the files are still rewritten and swapped.
                for (BackupSchedule backupScheduleFromXml : backupScheduleListFromXml) {
                    if (backupScheduleFromXml.getParentVolNo() == backupScheduleParentVolNo
                            && backupScheduleFromXml.getParentStorageSerial().equals(paramBackupScheduleParentStorageSerial)) {
                        // set replaces an element without changing the list's size, and the loop
                        // breaks straight after, so the for-each iterator is not advanced past the
                        // change.
                        backupScheduleListFromXml.set(backupScheduleIndexCount, backupSchedule);
                        break;
                    }
                    backupScheduleIndexCount++;
                }

                // delete entry
                if (deleteSnapshotVolumeList != null) {
                    // Collects the numbers of the volumes actually removed from the file. VMs and
                    // VMDKs are then cleared only for volumes that were stored.
                    List<Integer> deleteSnapshotVolNoList = new ArrayList<Integer>();
                    Iterator<SnapshotVolume> snapshotVolumeIte = snapshotVolumeListFromXml
                            .iterator();
                    while (snapshotVolumeIte.hasNext()) {
                        SnapshotVolume snapshotVolume = snapshotVolumeIte.next();
                        for (SnapshotVolume deleteSnapshotVolume : deleteSnapshotVolumeList) {
                            // A stored volume is removed when some entry of the delete list has
                            // the same number and parent storage serial. For example, deleting
                            // number 5 on "S1" removes 5/S1 but keeps 5/S2. Removal goes through
                            // the iterator, which avoids ConcurrentModificationException while the
                            // loop runs.
                            if (snapshotVolume.getNo() == deleteSnapshotVolume.getNo()
                                    && snapshotVolume.getParentStorageSerial().equals(deleteSnapshotVolume.getParentStorageSerial())) {
                                deleteSnapshotVolNoList.add(snapshotVolume.getNo());
                                snapshotVolumeIte.remove();
                                break;
                            }
                        }
                    }

                    Iterator<BackupVm> backupVmIte = backupVmListFromXml
                            .iterator();
                    while (backupVmIte.hasNext()) {
                        BackupVm backupVm = backupVmIte.next();
                        // Child VMs are matched by the removed volume numbers together with the
                        // schedule's serial, not each deleted volume's serial. List.contains boxes
                        // the int parent number and compares by value.
                        if (deleteSnapshotVolNoList.contains(backupVm
                                .getParentSdvNo()) && backupVm.getParentStorageSerial().equals(paramBackupScheduleParentStorageSerial)) {
                            backupVmIte.remove();
                        }
                    }

                    Iterator<BackupVmdk> backupVmdkIte = backupVmdkListFromXml
                            .iterator();
                    while (backupVmdkIte.hasNext()) {
                        BackupVmdk backupVmdk = backupVmdkIte.next();
                        // Same rule as for VMs: a VMDK goes when its parent volume number was
                        // removed above and its serial equals the schedule's.
                        if (deleteSnapshotVolNoList.contains(backupVmdk
                                .getParentSdvNo()) && backupVmdk.getParentStorageSerial().equals(paramBackupScheduleParentStorageSerial)) {
                            backupVmdkIte.remove();
                        }
                    }
                }

                // The schedule's three VM snapshot flags are read once and copied into matching
                // stored volumes below.
                boolean isTakenVmSnap = backupSchedule.getIsTakenVmSnap();
                boolean isMemory = backupSchedule.getIsMemory();
                boolean isQuiesce = backupSchedule.getIsQuiesce();

                int snapshotVolumeIndexCount = 0;
                // setIsTakenVmSnap for SDV without date after modifying backup schedule
                for (SnapshotVolume sv : snapshotVolumeListFromXml) {
                    // Only volumes of this schedule that have no date yet get the new flags; dated
                    // volumes keep the flags they already have. equals is called on the schedule's
                    // serial, so a stored volume with a null serial simply does not match.
                    if (sv.getDate() == null
                            && paramBackupScheduleParentStorageSerial.equals(
                                    sv.getParentStorageSerial())
                            && backupScheduleParentVolNo == sv
                            .getParentVolNo()) {
                        sv.setIsTakenVmSnap(isTakenVmSnap);
                        sv.setIsMemory(isMemory);
                        sv.setIsQuiesce(isQuiesce);
                        snapshotVolumeListFromXml.set(
                                snapshotVolumeIndexCount, sv);
                    }
                    snapshotVolumeIndexCount++;
                }

                // add snapshotVolume entry
                if (addSnapshotVolumeList != null) {
                    // New volumes are appended after the flag update, so they keep whatever flags
                    // the caller set on them.
                    snapshotVolumeListFromXml.addAll(addSnapshotVolumeList);
                }

                OutputStream osBackupSchedule = null;
                OutputStream osSnapshotVolume = null;
                OutputStream osBackupVm = null;
                OutputStream osBackupVmdk = null;
                try {
                    // saves Backup Schedule
                    backupSchedulesFromXml.setList(backupScheduleListFromXml);
                    // All four loaded containers are written back, including those that no step
                    // above changed.
                    osBackupSchedule = new FileOutputStream(backupScheduleFile);
                    JAXB.marshal(backupSchedulesFromXml, osBackupSchedule);
                    
                    // saves snapshot volume
                    snapshotVolumesFromXml.setList(snapshotVolumeListFromXml);
                    osSnapshotVolume = new FileOutputStream(snapShotVolumeFile);
                    JAXB.marshal(snapshotVolumesFromXml, osSnapshotVolume);
                    
                    //  refresh Backup Vm
                    backupVmsFromXml.setList(backupVmListFromXml);
                    osBackupVm = new FileOutputStream(backupVmFile);
                    JAXB.marshal(backupVmsFromXml, osBackupVm);
                    
                    // refresh Backup Vmdk
                    backupVmdksFromXml.setList(backupVmdkListFromXml);
                    osBackupVmdk = new FileOutputStream(backupVmdkFile);
                    JAXB.marshal(backupVmdksFromXml, osBackupVmdk);
                } finally {
                    // The streams are closed before renameDir so the data is flushed and the
                    // directory can be renamed. A stream that was never opened is still null and
                    // is skipped.
                    if (osBackupSchedule != null) {
                        osBackupSchedule.close();
                    }
                    if (osSnapshotVolume != null) {
                        osSnapshotVolume.close();
                    }
                    if (osBackupVm != null) {
                        osBackupVm.close();
                    }
                    if (osBackupVmdk != null) {
                        osBackupVmdk.close();
                    }
                }
                // Publishes all four rewritten files together; nothing above touched the reference
                // directory.
                renameDir();
            } finally {
                wLock.unlock();
            }
        } catch (DataBindingException dbe) {
            cmdLog.warning(methodName, dbe);
            EvcpException ee = new EvcpException(dbe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed modify schedule in Xml " + dbe.getMessage());
            throw ee;
        } catch (FileNotFoundException fnfe) {
            cmdLog.warning(methodName, fnfe);
            EvcpException ee = new EvcpException(fnfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed modify schedule in Xml " + fnfe.getMessage());
            throw ee;
        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            EvcpException ee = new EvcpException(ioe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed modify schedule in Xml " + ioe.getMessage());
            throw ee;
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed modify schedule in Xml " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Set XML in delete Schedule
     * @param backupSchedule - backupSchedule instance
     * @throws EvcpException - When failed set Xml for delete schedule
     */
    public void setXmlDeleteSchedule(BackupSchedule backupSchedule) throws EvcpException {
        // Removes one schedule together with every snapshot volume on its parent volume and
        // serial, and every backup VM and VMDK of those volumes, in one directory swap.
        MethodName methodName = new MethodName(getClass(), "setXmlDeleteSchedule");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "backupSchedule=" + backupSchedule;
        cmdLog.start(methodName, inParam);
        try {
            wLock.lock();
            try {
                copyXmlFile();
                File backupScheduleFile = getXmlFile("backup_schedule.xml", true);
                File snapShotVolumeFile = getXmlFile("snapshot_volume.xml", true);
                File backupVmFile = getXmlFile("backup_vm.xml", true);
                File backupVmdkFile = getXmlFile("backup_vmdk.xml", true);
                BackupSchedules backupSchedulesFromXml = (BackupSchedules) getUnmarshal(backupScheduleFile);
                List<BackupSchedule> backupScheduleListFromXml = backupSchedulesFromXml.getList();
                SnapshotVolumes snapshotVolumesFromXml = (SnapshotVolumes) getUnmarshal(snapShotVolumeFile);
                List<SnapshotVolume> snapshotVolumeListFromXml = snapshotVolumesFromXml.getList();
                BackupVms backupVmsFromXml = (BackupVms) getUnmarshal(backupVmFile);
                List<BackupVm> backupVmListFromXml = backupVmsFromXml.getList();
                BackupVmdks backupVmdksFromXml = (BackupVmdks) getUnmarshal(backupVmdkFile);
                List<BackupVmdk> backupVmdkListFromXml = backupVmdksFromXml.getList();

                String backupScheduleParentStorageSerial = backupSchedule.getParentStorageSerial();
                Iterator<BackupSchedule> backupScheduleIte = backupScheduleListFromXml.iterator();
                // Only the first schedule with the same volume number and serial is removed.
                // Nothing is raised if none matches, and the volume cleanup below still runs.
                while (backupScheduleIte.hasNext()) {
                    BackupSchedule deleteBackupSchedule = backupScheduleIte.next();
                    if (deleteBackupSchedule.getParentVolNo() == backupSchedule.getParentVolNo()
                            && deleteBackupSchedule.getParentStorageSerial().equals(backupScheduleParentStorageSerial)) {
                        backupScheduleIte.remove();
                        break;
                    }
                }

                // getMaxGeneration is only the initial capacity, and the list grows past it when
                // needed. A negative value makes the ArrayList constructor throw
                // IllegalArgumentException, which the generic catch wraps.
                List<Integer> deleteSnapshotVolNoList = new ArrayList<Integer>(backupSchedule.getMaxGeneration());
                Iterator<SnapshotVolume> snapshotVolumeIte = snapshotVolumeListFromXml.iterator();
                while (snapshotVolumeIte.hasNext()) {
                    SnapshotVolume snapshotVolume = snapshotVolumeIte.next();
                    // Unlike the schedule, every volume on the same parent volume and serial is
                    // removed, and each removed number is recorded for the VM and VMDK cleanup.
                    if (snapshotVolume.getParentVolNo() == backupSchedule.getParentVolNo() 
                            && snapshotVolume.getParentStorageSerial().equals(backupScheduleParentStorageSerial)) {
                        deleteSnapshotVolNoList.add(snapshotVolume.getNo());
                        snapshotVolumeIte.remove();
                    }
                }

                Iterator<BackupVm> backupVmIte = backupVmListFromXml.iterator();
                while (backupVmIte.hasNext()) {
                    BackupVm backupVm = backupVmIte.next();
                    // A VM goes when its parent volume number is among those removed and its
                    // serial matches. For example, volumes 4 and 7 removed on "S1" drop VMs with
                    // parent 4 or 7 on "S1" but keep one with parent 4 on "S2".
                    if (deleteSnapshotVolNoList.contains(backupVm.getParentSdvNo()) && backupVm.getParentStorageSerial().equals(backupScheduleParentStorageSerial)) {
                        backupVmIte.remove();
                    }
                }

                Iterator<BackupVmdk> backupVmdkIte = backupVmdkListFromXml.iterator();
                while (backupVmdkIte.hasNext()) {
                    BackupVmdk backupVmdk = backupVmdkIte.next();
                    // VMDKs follow the same number-and-serial rule as the VMs above.
                    if (deleteSnapshotVolNoList.contains(backupVmdk.getParentSdvNo()) && backupVmdk.getParentStorageSerial().equals(backupScheduleParentStorageSerial)) {
                        backupVmdkIte.remove();
                    }
                }

                OutputStream osBackupSchedule = null;
                OutputStream osSnapshotVolume = null;
                OutputStream osBackupVm = null;
                OutputStream osBackupVmdk = null;
                try {
                    // saves Backup Schedule
                    backupSchedulesFromXml.setList(backupScheduleListFromXml);
                    // The schedule file is written first, then the three dependent files. All of
                    // them land in the temporary copy and none is visible until renameDir.
                    osBackupSchedule = new FileOutputStream(backupScheduleFile);
                    JAXB.marshal(backupSchedulesFromXml, osBackupSchedule);

                    // saves Snapshot Volume and Backup Vm and Backup Vmdk
                    snapshotVolumesFromXml.setList(snapshotVolumeListFromXml);
                    osSnapshotVolume = new FileOutputStream(snapShotVolumeFile);
                    JAXB.marshal(snapshotVolumesFromXml, osSnapshotVolume);
                    backupVmsFromXml.setList(backupVmListFromXml);
                    osBackupVm = new FileOutputStream(backupVmFile);
                    JAXB.marshal(backupVmsFromXml, osBackupVm);
                    backupVmdksFromXml.setList(backupVmdkListFromXml);
                    osBackupVmdk = new FileOutputStream(backupVmdkFile);
                    JAXB.marshal(backupVmdksFromXml, osBackupVmdk);
                } finally {
                    if (osBackupSchedule != null) {
                        osBackupSchedule.close();
                    }
                    if (osSnapshotVolume != null) {
                        osSnapshotVolume.close();
                    }
                    if (osBackupVm != null) {
                        osBackupVm.close();
                    }
                    if (osBackupVmdk != null) {
                        osBackupVmdk.close();
                    }
                }
                renameDir();
            } finally {
                wLock.unlock();
            }
        } catch (DataBindingException dbe) {
            cmdLog.warning(methodName, dbe);
            EvcpException ee = new EvcpException(dbe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to delete schedule in Xml " + dbe.getMessage());
            throw ee;
        } catch (FileNotFoundException fnfe) {
            cmdLog.warning(methodName, fnfe);
            EvcpException ee = new EvcpException(fnfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to delete schedule in Xml " + fnfe.getMessage());
            throw ee;
        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            EvcpException ee = new EvcpException(ioe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to delete schedule in Xml " + ioe.getMessage());
            throw ee;
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to delete schedule in Xml " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Set XML in execute Schedule
     * @param backupSchedule - backupSchedule instance
     * @param addOrModSnapshotVolume - snapshotVolume instance for addition or modification
     * @param deleteSnapshotVolume - snapshotVolume instance for delete
     * @param addBackupVmList - backupVm instance list for addition
     * @param addBackupVmdkList backupVmdk instance list for addition
     * @throws EvcpException - When failed set Xml for execute schedule
     */
    public void setXmlExecSchedule(BackupSchedule backupSchedule,
            SnapshotVolume addOrModSnapshotVolume,
            SnapshotVolume deleteSnapshotVolume,
            List<BackupVm> addBackupVmList, List<BackupVmdk> addBackupVmdkList)
            throws EvcpException {
        // Records one run of a schedule. It replaces the stored schedule, drops one snapshot
        // volume with its VMs and VMDKs, inserts or replaces one volume, and appends the given VMs
        // and VMDKs. Each volume or list argument may be null to skip its step.
        MethodName methodName = new MethodName(getClass(), "setXmlExecSchedule");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "backupSchedule=" + backupSchedule + ", addOrModSnapshotVolume=" + addOrModSnapshotVolume 
                + ", deleteSnapshotVolume=" + deleteSnapshotVolume + ", addBackupVmList=" + addBackupVmList 
                + ", addBackupVmdkList=" + addBackupVmdkList;
        cmdLog.start(methodName, inParam);
        try {
            wLock.lock();
            try {
                copyXmlFile();
                File backupScheduleFile = getXmlFile("backup_schedule.xml", true);
                File snapShotVolumeFile = getXmlFile("snapshot_volume.xml", true);
                File backupVmFile = getXmlFile("backup_vm.xml", true);
                File backupVmdkFile = getXmlFile("backup_vmdk.xml", true);
                BackupSchedules backupSchedulesFromXml = (BackupSchedules) getUnmarshal(backupScheduleFile);
                List<BackupSchedule> backupScheduleListFromXml = backupSchedulesFromXml.getList();
                SnapshotVolumes snapshotVolumesFromXml = (SnapshotVolumes) getUnmarshal(snapShotVolumeFile);
                List<SnapshotVolume> snapshotVolumeListFromXml = snapshotVolumesFromXml.getList();
                BackupVms backupVmsFromXml = (BackupVms) getUnmarshal(backupVmFile);
                List<BackupVm> backupVmListFromXml = backupVmsFromXml.getList();
                BackupVmdks backupVmdksFromXml = (BackupVmdks) getUnmarshal(backupVmdkFile);
                List<BackupVmdk> backupVmdkListFromXml = backupVmdksFromXml.getList();

                // replaces backup schedule
                int backupScheduleIndexCount = 0;
                // Matching works as in setXmlModifySchedule: the first entry with the same parent
                // volume number and serial is replaced, and no error is raised if none matches.
                for (BackupSchedule backupScheduleFromXml : backupScheduleListFromXml) {
                    if (backupScheduleFromXml.getParentVolNo() == backupSchedule.getParentVolNo() 
                            && backupScheduleFromXml.getParentStorageSerial().equals(backupSchedule.getParentStorageSerial())) {
                        backupScheduleListFromXml.set(backupScheduleIndexCount, backupSchedule);
                        break;
                    }
                    backupScheduleIndexCount++;
                }
                // delete entry
                if (deleteSnapshotVolume != null) {
                    // The number and serial of the volume to drop are read once. Its children are
                    // matched by this volume's own serial, not the schedule's.
                    int deleteSDVNo = deleteSnapshotVolume.getNo();
                    String deleteSDVParentStorageSerial = deleteSnapshotVolume.getParentStorageSerial();

                    Iterator<SnapshotVolume> snapshotVolumeIte = snapshotVolumeListFromXml.iterator();
                    while (snapshotVolumeIte.hasNext()) {
                        SnapshotVolume snapshotVolume = snapshotVolumeIte.next();
                        // Only the first stored volume with that number and serial is removed.
                        if (snapshotVolume.getNo() == deleteSDVNo && snapshotVolume.getParentStorageSerial().equals(deleteSDVParentStorageSerial)) {
                            snapshotVolumeIte.remove();
                            break;
                        }
                    }

                    Iterator<BackupVm> backupVmIte = backupVmListFromXml.iterator();
                    while (backupVmIte.hasNext()) {
                        BackupVm backupVm = backupVmIte.next();
                        // Every VM whose parent volume number and serial equal the dropped
                        // volume's is removed, even when the volume itself was not in the file.
                        if (backupVm.getParentSdvNo() == deleteSDVNo && backupVm.getParentStorageSerial().equals(deleteSDVParentStorageSerial)) {
                            backupVmIte.remove();
                        }
                    }

                    Iterator<BackupVmdk> backupVmdkIte = backupVmdkListFromXml.iterator();
                    while (backupVmdkIte.hasNext()) {
                        BackupVmdk backupVmdk = backupVmdkIte.next();
                        // VMDKs follow the same rule as the VMs above.
                        if (backupVmdk.getParentSdvNo() == deleteSDVNo && backupVmdk.getParentStorageSerial().equals(deleteSDVParentStorageSerial)) {
                            backupVmdkIte.remove();
                        }
                    }
                }

                int snapshotVolumeIndexCount = 0;
                boolean isExist = false;
                // Insert-or-replace keyed by volume number and serial: a match is replaced at its
                // position, otherwise the volume is appended. Deletion runs first, so passing the
                // same volume as both arguments removes the old entry and its children and then
                // appends the new one. For example, number 2 moves from its old index to the end.
                if (addOrModSnapshotVolume != null) {
                    for (SnapshotVolume snapshotVolumeFromXml : snapshotVolumeListFromXml) {
                        if (snapshotVolumeFromXml.getNo() == addOrModSnapshotVolume.getNo() 
                                && snapshotVolumeFromXml.getParentStorageSerial().equals(addOrModSnapshotVolume.getParentStorageSerial())) {
                            // replaces snapshot volume
                            snapshotVolumeListFromXml.set(snapshotVolumeIndexCount, addOrModSnapshotVolume);
                            isExist = true;
                            break;
                        }
                        snapshotVolumeIndexCount++;
                    }
                    if (!isExist) {
                        // add snapshot volume
                        snapshotVolumeListFromXml.add(addOrModSnapshotVolume);
                    }
                }

                // add entry
                if (addBackupVmList != null) {
                    // Appended as given. No check is made against existing VMs or VMDKs with the
                    // same parent.
                    backupVmListFromXml.addAll(addBackupVmList);
                }
                if (addBackupVmdkList != null) {
                    backupVmdkListFromXml.addAll(addBackupVmdkList);
                }

                OutputStream osBackupSchedule = null;
                OutputStream osSnapshotVolume = null;
                OutputStream osBackupVm = null;
                OutputStream osBackupVmdk = null;
                try {
                    // saves Backup Schedule
                    backupSchedulesFromXml.setList(backupScheduleListFromXml);
                    // All four files are rewritten into the temporary copy before any of them
                    // becomes visible.
                    osBackupSchedule = new FileOutputStream(backupScheduleFile);
                    JAXB.marshal(backupSchedulesFromXml, osBackupSchedule);

                    // saves Snapshot Volume and Backup Vm and Backup Vmdk
                    snapshotVolumesFromXml.setList(snapshotVolumeListFromXml);
                    osSnapshotVolume = new FileOutputStream(snapShotVolumeFile);
                    JAXB.marshal(snapshotVolumesFromXml, osSnapshotVolume);
                    backupVmsFromXml.setList(backupVmListFromXml);
                    osBackupVm = new FileOutputStream(backupVmFile);
                    JAXB.marshal(backupVmsFromXml, osBackupVm);
                    backupVmdksFromXml.setList(backupVmdkListFromXml);
                    osBackupVmdk = new FileOutputStream(backupVmdkFile);
                    JAXB.marshal(backupVmdksFromXml, osBackupVmdk);
                } finally {
                    if (osBackupSchedule != null) {
                        osBackupSchedule.close();
                    }
                    if (osSnapshotVolume != null) {
                        osSnapshotVolume.close();
                    }
                    if (osBackupVm != null) {
                        osBackupVm.close();
                    }
                    if (osBackupVmdk != null) {
                        osBackupVmdk.close();
                    }
                }
                // The swap happens only after every opened stream has been closed.
                renameDir();
            } finally {
                wLock.unlock();
            }
        } catch (DataBindingException dbe) {
            cmdLog.warning(methodName, dbe);
            EvcpException ee = new EvcpException(dbe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to Exec schedule in Xml " + dbe.getMessage());
            throw ee;
        } catch (FileNotFoundException fnfe) {
            cmdLog.warning(methodName, fnfe);
            EvcpException ee = new EvcpException(fnfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to Exec schedule in Xml " + fnfe.getMessage());
            throw ee;
        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            EvcpException ee = new EvcpException(ioe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to Exec schedule in Xml " + ioe.getMessage());
            throw ee;
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to Exec schedule in Xml " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Set XML in Scheduling status
     * @param backupSchedule - backupSchedule instance
     * @throws EvcpException - When failed set Xml for scheduling status
     */
    public void setXmlStatusForSchedule(BackupSchedule backupSchedule) throws EvcpException {
        // Rewrites only the schedule file, replacing the stored schedule that has the same parent
        // volume number and serial with the given object. The other four files are still copied
        // into the temporary directory, so the swap republishes them unchanged.
        MethodName methodName = new MethodName(getClass(), "setXmlStatusForSchedule");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "backupSchedule=" + backupSchedule;
        cmdLog.start(methodName, inParam);
        try {
            wLock.lock();
            try {
                copyXmlFile();
                File backupScheduleFile = getXmlFile("backup_schedule.xml", true);
                BackupSchedules backupSchedulesFromXml = (BackupSchedules) getUnmarshal(backupScheduleFile);
                List<BackupSchedule> backupScheduleListFromXml = backupSchedulesFromXml.getList();

                // replaces backup schedule status
                int backupScheduleIndexCount = 0;
                // If no schedule matches, the list stays as it was, and the unchanged file is
                // still written and swapped in.
                for (BackupSchedule backupScheduleFromXml : backupScheduleListFromXml) {
                    if (backupScheduleFromXml.getParentVolNo() == backupSchedule.getParentVolNo()
                            && backupScheduleFromXml.getParentStorageSerial().equals(backupSchedule.getParentStorageSerial())) {
                        backupScheduleListFromXml.set(backupScheduleIndexCount, backupSchedule);
                        break;
                    }
                    backupScheduleIndexCount++;
                }

                OutputStream osBackupSchedule = null;
                try {
                    // saves Backup Schedule
                    backupSchedulesFromXml.setList(backupScheduleListFromXml);
                    osBackupSchedule = new FileOutputStream(backupScheduleFile);
                    JAXB.marshal(backupSchedulesFromXml, osBackupSchedule);
                } finally {
                    if (osBackupSchedule != null) {
                        osBackupSchedule.close();
                    }
                }
                renameDir();
            } finally {
                wLock.unlock();
            }
        } catch (DataBindingException dbe) {
            cmdLog.warning(methodName, dbe);
            EvcpException ee = new EvcpException(dbe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to update status for schedule in Xml " + dbe.getMessage());
            throw ee;
        } catch (FileNotFoundException fnfe) {
            cmdLog.warning(methodName, fnfe);
            EvcpException ee = new EvcpException(fnfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to update status for schedule in Xml " + fnfe.getMessage());
            throw ee;
        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            EvcpException ee = new EvcpException(ioe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to update status for schedule in Xml " + ioe.getMessage());
            throw ee;
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to update status for schedule in Xml " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Set XML in execute single item
     * @param singleItemRestore - singleItemRestore instance
     * @param isAdd - true to add the entry, false to remove it
     * @throws EvcpException - When failed set Xml for execute single item
     */
    public void setXmlExecAndEndSingleItem(SingleItemRestore singleItemRestore, boolean isAdd) throws EvcpException {
        // Adds (isAdd true) or removes (isAdd false) one single item restore entry. An entry is
        // identified by VM UUID, parent SDV number, parent storage serial and parent volume
        // number, all four matching.
        MethodName methodName = new MethodName(getClass(), "setXmlExecAndEndSingleItem");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "singleItemRestore=" + singleItemRestore + ", isAdd=" + isAdd;
        cmdLog.start(methodName, inParam);
        try {
            wLock.lock();
            try {
                copyXmlFile();
                File singleItemRestoreFile = getXmlFile("single_item_restore.xml", true);
                SingleItemRestores singleItemRestoresFromXml = (SingleItemRestores) getUnmarshal(singleItemRestoreFile);
                List<SingleItemRestore> singleItemRestoreListFromXml = singleItemRestoresFromXml.getList();

                // adds or removes single item restore
                String sirVmUuid = singleItemRestore.getVmUuid();
                int sirParentSdvNo = singleItemRestore.getParentSdvNo();
                String sirParentStorageSerial = singleItemRestore.getParentStorageSerial();
                int sirParentVolNo = singleItemRestore.getParentVolNo();
                // Removal drops only the first matching entry. A missing entry is not an error:
                // the file is rewritten unchanged.
                if (!isAdd) {
                    Iterator<SingleItemRestore> singleItemRestoreIte = singleItemRestoreListFromXml.iterator();
                    while (singleItemRestoreIte.hasNext()) {
                        SingleItemRestore deleteSingleItemRestore = singleItemRestoreIte.next();
                        // equals is called on the stored entry's UUID. A stored entry with a null
                        // UUID therefore throws NullPointerException, which reaches the caller as
                        // an internal-error EvcpException.
                        if (deleteSingleItemRestore.getVmUuid().equals(sirVmUuid)
                                && deleteSingleItemRestore.getParentSdvNo() == sirParentSdvNo
                                && deleteSingleItemRestore.getParentStorageSerial().equals(sirParentStorageSerial)
                                && deleteSingleItemRestore.getParentVolNo() == sirParentVolNo) {
                            singleItemRestoreIte.remove();
                            break;
                        }
                    }
                } else {
                    for (SingleItemRestore singleItemRestoreFromXml : singleItemRestoreListFromXml) {
                        // Adding checks the same four-field key first. For example, an entry for
                        // the same VM and volume but a different parent SDV number is accepted as
                        // new.
                        if (singleItemRestoreFromXml.getVmUuid().equals(sirVmUuid) 
                                && singleItemRestoreFromXml.getParentSdvNo() == sirParentSdvNo
                                && singleItemRestoreFromXml.getParentStorageSerial().equals(sirParentStorageSerial)
                                && singleItemRestoreFromXml.getParentVolNo() == sirParentVolNo) {
                            String logMsg = "SingleItemuRestore information has already existed.";
                            cmdLog.warning(methodName, logMsg);
                            // A duplicate is rejected with code 5224 before anything is written,
                            // so the reference file stays unchanged.
                            EvcpException ee = new EvcpException(5224);
                            ee.setLogMessage(logMsg);
                            throw ee;
                        }
                    }
                    // Appended at the end only after the whole list has been checked.
                    singleItemRestoreListFromXml.add(singleItemRestore);
                }

                OutputStream osSIR = null;
                try {
                    singleItemRestoresFromXml.setList(singleItemRestoreListFromXml);
                    osSIR = new FileOutputStream(singleItemRestoreFile);
                    JAXB.marshal(singleItemRestoresFromXml, osSIR);
                } finally {
                    if (osSIR != null) {
                        osSIR.close();
                    }
                }
                renameDir();
            } finally {
                wLock.unlock();
            }
        } catch (DataBindingException dbe) {
            cmdLog.warning(methodName, dbe);
            EvcpException ee = new EvcpException(dbe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to exec and end singleItem in Xml " + dbe.getMessage());
            throw ee;
        } catch (FileNotFoundException fnfe) {
            cmdLog.warning(methodName, fnfe);
            EvcpException ee = new EvcpException(fnfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to exec and end singleItem in Xml " + fnfe.getMessage());
            throw ee;
        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            EvcpException ee = new EvcpException(ioe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to exec and end singleItem in Xml " + ioe.getMessage());
            throw ee;
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to exec and end singleItem in Xml " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Set XML in single item status
     * @param singleItemRestore - singleItemRestore instance
     * @throws EvcpException - When failed set Xml for single item status
     */
    public void setXmlStatusForSingleItem(SingleItemRestore singleItemRestore) throws EvcpException {
        // Replaces the stored single item restore entry that has the same four-field key with the
        // given object, which carries the new status. If none matches, the file is rewritten
        // unchanged.
        MethodName methodName = new MethodName(getClass(), "setXmlStatusForSingleItem");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "singleItemRestore=" + singleItemRestore;
        cmdLog.start(methodName, inParam);
        try {
            wLock.lock();
            try {
                copyXmlFile();
                File singleItemRestoreFile = getXmlFile("single_item_restore.xml", true);
                SingleItemRestores singleItemRestoresFromXml = (SingleItemRestores) getUnmarshal(singleItemRestoreFile);
                List<SingleItemRestore> singleItemRestoreListFromXml = singleItemRestoresFromXml.getList();

                // replaces single item restore status
                String sirVmUuid = singleItemRestore.getVmUuid();
                int sirParentSdvNo = singleItemRestore.getParentSdvNo();
                String sirParentStorageSerial = singleItemRestore.getParentStorageSerial();
                int sirParentVolNo = singleItemRestore.getParentVolNo();
                int singleItemRestoreIndexCount = 0;
                for (SingleItemRestore singleItemRestoreFromXml : singleItemRestoreListFromXml) {
                    if (singleItemRestoreFromXml.getVmUuid().equals(sirVmUuid)
                            && singleItemRestoreFromXml.getParentSdvNo() == sirParentSdvNo 
                            && singleItemRestoreFromXml.getParentStorageSerial().equals(sirParentStorageSerial)
                            && singleItemRestoreFromXml.getParentVolNo() == sirParentVolNo) {
                        // The index counter is increased only for entries that do not match, so it
                        // equals the for-each position when the match is found.
                        singleItemRestoreListFromXml.set(singleItemRestoreIndexCount, singleItemRestore);
                        break;
                    }
                    singleItemRestoreIndexCount++;
                }

                OutputStream osSIR = null;
                try {
                    singleItemRestoresFromXml.setList(singleItemRestoreListFromXml);
                    osSIR = new FileOutputStream(singleItemRestoreFile);
                    JAXB.marshal(singleItemRestoresFromXml, osSIR);
                } finally {
                    if (osSIR != null) {
                        osSIR.close();
                    }
                }
                renameDir();
            } finally {
                wLock.unlock();
            }
        } catch (DataBindingException dbe) {
            cmdLog.warning(methodName, dbe);
            EvcpException ee = new EvcpException(dbe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to update status for singleItem in Xml " + dbe.getMessage());
            throw ee;
        } catch (FileNotFoundException fnfe) {
            cmdLog.warning(methodName, fnfe);
            EvcpException ee = new EvcpException(fnfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to update status for singleItem in Xml " + fnfe.getMessage());
            throw ee;
        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            EvcpException ee = new EvcpException(ioe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to update status for singleItem in Xml " + ioe.getMessage());
            throw ee;
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to update status for singleItem in Xml " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Get XML file 
     * @param fileName - target file name
     * @param isEdit - true for the temporary (edit) directory, false for the reference directory
     * @return XML file instance 
     * @throws EvcpException - When failed in getting XML file
     */
    private File getXmlFile(String fileName, boolean isEdit) throws EvcpException {
        // Resolves a file name in either the temporary copy (isEdit true) or the reference
        // directory, and checks only that the file exists. For example, "backup_vm.xml" with
        // isEdit true becomes the var path, backupconf_temp and backup_vm.xml joined by the
        // platform separator.
        MethodName methodName = new MethodName(getClass(), "getXmlFile");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "fileName=" + fileName + ", isEdit=" + isEdit;
        cmdLog.start(methodName, inParam);
        File file = null;
        try {
            if (isEdit) {
                file = new File(vcpPath + File.separator + xmlTempDirName + File.separator + fileName);
            } else {
                file = new File(vcpPath + File.separator + xmlDirName + File.separator + fileName);
            }
            // The existence check makes a missing file fail here, with its full path in the log
            // message, before getUnmarshal tries to open it.
            if (!file.exists()) {
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("\"" + file.getPath() + "\" is not found.");
                throw ee;
            }
        } catch (NullPointerException npe) {
            cmdLog.warning(methodName, npe);
            EvcpException ee = new EvcpException(npe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("There is null point in " + this.getClass());
            throw ee;
        } catch (SecurityException se) {
            // File.exists throws SecurityException when a security manager denies read access; it
            // is wrapped with its cause.
            cmdLog.warning(methodName, se);
            EvcpException ee = new EvcpException(se, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to get Xml file " + se.getMessage());
            throw ee;
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to get Xml file " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
        return file;
    }

    /**
     * Copy XML file 
     * @throws EvcpException - When failed in copying XML file
     */
    private void copyXmlFile() throws EvcpException {
        // Makes the temporary directory a fresh copy of every regular file in the reference
        // directory. It is the first step of each writer, so edits start from the published state.
        MethodName methodName = new MethodName(getClass(), "copyXmlFile");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        try {
            String srcDirPath = vcpPath + File.separator + xmlDirName + File.separator;
            File srcDir = new File(srcDirPath);
            // listFiles returns null when the reference directory is missing or unreadable. The
            // for loop then throws NullPointerException, which the inner catch turns into an
            // EvcpException.
            File[] srcFiles = srcDir.listFiles();
            String destDirPath = vcpPath + File.separator + xmlTempDirName + File.separator;
            File destDir = new File(destDirPath);
            // mkdir's result is ignored. It returns false both when the directory already exists,
            // as after an update that did not swap, and when creation fails. In the second case
            // the first FileOutputStream below throws FileNotFoundException.
            destDir.mkdir();
            try {
                for (File srcFile : srcFiles) {
                    // Subdirectories are skipped, so only the flat set of files is copied.
                    if (!(srcFile.isDirectory())) {
                        FileChannel inChannel = null;
                        FileChannel outChannel = null;
                        File destFile = new File(destDir.toString() + File.separator + srcFile.getName());
                        try {
                            inChannel = new FileInputStream(srcFile).getChannel();
                            // Opening the output stream truncates any file left in the temporary
                            // directory by an earlier attempt.
                            outChannel = new FileOutputStream(destFile).getChannel();
                            // Asks for the whole source, from offset zero to its current size, in
                            // one transferTo call from channel to channel.
                            inChannel.transferTo(0, inChannel.size(), outChannel);
                        } finally {
                            // Closing a channel obtained from a stream also closes that stream.
                            // Each opened channel is closed here even when the transfer throws.
                            if (inChannel != null) {
                                inChannel.close();
                            }
                            if (outChannel != null) {
                                outChannel.close();
                            }
                        }
                    }
                }
            } catch (FileNotFoundException fnfe) {
                // The catch order follows the exception hierarchy. ClosedByInterruptException
                // extends AsynchronousCloseException, which extends ClosedChannelException, and
                // FileNotFoundException and these all extend IOException. Each subclass is listed
                // before its parent, which the compiler requires.
                cmdLog.warning(methodName, fnfe);
                EvcpException ee = new EvcpException(fnfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to find file. " + fnfe.getMessage());
                throw ee;
            } catch (SecurityException se) {
                cmdLog.warning(methodName, se);
                EvcpException ee = new EvcpException(se, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to copy Xml file. " + se.getMessage());
                throw ee;
            } catch (IllegalArgumentException iae) {
                cmdLog.warning(methodName, iae);
                EvcpException ee = new EvcpException(iae, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to copy Xml file. " + iae.getMessage());
                throw ee;
            } catch (NonReadableChannelException nrce) {
                cmdLog.warning(methodName, nrce);
                EvcpException ee = new EvcpException(nrce, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to copy Xml file. " + nrce.getMessage());
                throw ee;
            } catch (NonWritableChannelException nwce) {
                cmdLog.warning(methodName, nwce);
                EvcpException ee = new EvcpException(nwce, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to copy Xml file. " + nwce.getMessage());
                throw ee;
            } catch (ClosedByInterruptException cbie) {
                cmdLog.warning(methodName, cbie);
                EvcpException ee = new EvcpException(cbie, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to copy Xml file. " + cbie.getMessage());
                throw ee;
            } catch (AsynchronousCloseException ace) {
                cmdLog.warning(methodName, ace);
                EvcpException ee = new EvcpException(ace, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to copy Xml file. " + ace.getMessage());
                throw ee;
            } catch (ClosedChannelException cce) {
                cmdLog.warning(methodName, cce);
                EvcpException ee = new EvcpException(cce, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to copy Xml file. " + cce.getMessage());
                throw ee;
            } catch (IOException ie) {
                cmdLog.warning(methodName, ie);
                EvcpException ee = new EvcpException(ie, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to copy Xml file" + ie.getMessage());
                throw ee;
            } catch (NullPointerException npe) {
                cmdLog.warning(methodName, npe);
                EvcpException ee = new EvcpException(npe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to copy Xml file" + npe.getMessage());
                throw ee;
            } catch (Exception e) {
                cmdLog.warning(methodName, e);
                EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to copy Xml file. " + e.getMessage());
                throw ee;
            }
        } catch (NullPointerException npe) {
            // The outer handlers receive the EvcpException thrown by the inner ones. A copy
            // failure is therefore logged by the inner branch and again by the EvcpException
            // branch below. The NullPointerException and SecurityException branches here cover the
            // steps before the loop.
            cmdLog.warning(methodName, npe);
            EvcpException ee = new EvcpException(npe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("There is null point in " + this.getClass());
            throw ee;
        } catch (SecurityException se) {
            cmdLog.warning(methodName, se);
            EvcpException ee = new EvcpException(se, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to copy Xml file. " + se.getMessage());
            throw ee;
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to copy Xml file" + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Rename directory
     * @throws EvcpException - When failed to rename directory
     */
    private void renameDir() throws EvcpException {
        // Publishes the temporary directory as the reference directory. Any old backupconf_rename
        // is deleted, the reference directory is renamed to backupconf_rename, the temporary
        // directory is renamed to the reference name, and the set-aside copy is deleted.
        MethodName methodName = new MethodName(getClass(), "renameDir");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        try {
            String referenceDirPath = vcpPath + File.separator + xmlDirName + File.separator;
            File referenceDir = new File(referenceDirPath);
            String renameReferenceDirPath = vcpPath + File.separator + renameXmlDirName + File.separator;
            File renameReferenceDir = new File(renameReferenceDirPath);
            // A backupconf_rename left by an earlier interrupted swap is removed first, so the
            // name is free for the rename below.
            if (renameReferenceDir.exists()) {
                deleteXmlFile(renameXmlDirName);
            }
            // When no reference directory exists, as on the repair path from checkXmlFile, this
            // step is skipped and the temporary directory is renamed straight into place. Only a
            // failed rename of an existing directory raises an error.
            if (referenceDir.exists() && !(referenceDir.renameTo(renameReferenceDir))) {
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to rename dir.");
                throw ee;
            }
            String editDirPath = vcpPath + File.separator + xmlTempDirName + File.separator;
            File editDir = new File(editDirPath);
            // File.renameTo signals failure only by returning false, so the result is checked. If
            // this fails after the rename above succeeded, the reference directory is absent. The
            // next checkXmlFile then finds only the temporary directory and calls this method
            // again.
            if (!(editDir.renameTo(referenceDir))) {
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage("Failed to rename dir.");
                throw ee;
            }
            // The previous content is deleted only after the new directory is in place.
            if (renameReferenceDir.exists()) {
                deleteXmlFile(renameXmlDirName);
            }
        } catch (SecurityException se) {
            cmdLog.warning(methodName, se);
            // These branches build the EvcpException without the caught exception as cause; the
            // original appears only in the warning log.
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to rename dir " + se.getMessage());
            throw ee;
        } catch (NullPointerException npe) {
            cmdLog.warning(methodName, npe);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("There is null point in " + this.getClass());
            throw ee;
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to rename dir " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Delete XML file
     * @param dirName - dir name
     * @throws EvcpException - When failed to delete xml file
     */
    private void deleteXmlFile(String dirName) throws EvcpException {
        // Deletes the files directly inside the named directory under the var path, then the
        // directory itself. File.delete results are not checked, so an entry that cannot be
        // deleted, such as a non-empty subdirectory, leaves the directory in place with no
        // exception.
        MethodName methodName = new MethodName(getClass(), "deleteXmlFile");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        try {
            String dirPath = vcpPath + File.separator + dirName + File.separator;
            File targetDir = new File(dirPath);
            // listFiles returns null for a missing directory, and the loop would then throw
            // NullPointerException. Both callers check that the directory exists before calling.
            File[] deleteFiles = targetDir.listFiles();
            for (File deleteFile : deleteFiles) {
                deleteFile.delete();
            }
            targetDir.delete();
        } catch (NullPointerException npe) {
            cmdLog.warning(methodName, npe);
            EvcpException ee = new EvcpException(npe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("There is null point in " + this.getClass());
            throw ee;
        } catch (SecurityException se) {
            cmdLog.warning(methodName, se);
            EvcpException ee = new EvcpException(se, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to delete Xml file " + se.getMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to delete Xml file " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Check XML file
     * @throws EvcpException - When XML file have some problems
     */
    private void checkXmlFile() throws EvcpException {
        // Repairs the directory layout before a read, under the write lock so no swap is in
        // progress. It branches on whether the reference and temporary directories exist, and each
        // branch ends with createXmlFile to add any of the five files still missing.
        MethodName methodName = new MethodName(getClass(), "checkXmlFile");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        // Taken before the try, so the unlock in finally runs only when the lock is held. Calling
        // this method while holding the read lock would block, because a read lock cannot be
        // upgraded.
        wLock.lock();
        try {
            String referenceDirPath = vcpPath + File.separator + xmlDirName + File.separator;
            File referenceDir = new File(referenceDirPath);
            boolean referenceDirExists = referenceDir.exists();
            String editDirPath = vcpPath + File.separator + xmlTempDirName + File.separator;
            File editDir = new File(editDirPath);
            boolean editDirExists = editDir.exists();
            // Both directories exist: a temporary copy is left by an update that did not complete
            // its swap. The copy is discarded, and the reference directory stays in force.
            if (referenceDirExists && editDirExists) {
                deleteXmlFile(xmlTempDirName);
                createXmlFile();
            } else if (!(referenceDirExists) && editDirExists) {
                renameDir();
                createXmlFile();
            } else if (!(referenceDirExists) && !(editDirExists)) {
                // Neither directory exists, as on first use. The reference directory is created,
                // and createXmlFile fills it with five empty containers. mkdir creates only the
                // last level, so the var path itself must already exist.
                referenceDir.mkdir();
                createXmlFile();
            } else {
                // Only the reference directory exists, which is the normal case. Only missing
                // files are created, and existing ones are left as they are.
                createXmlFile();
            }
        } catch (NullPointerException npe) {
            cmdLog.warning(methodName, npe);
            EvcpException ee = new EvcpException(npe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("There is null point in " + this.getClass());
            throw ee;
        } catch (SecurityException se) {
            cmdLog.warning(methodName, se);
            EvcpException ee = new EvcpException(se, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to check Xml file " + se.getMessage());
            throw ee;
        } catch (EvcpException ee) {
            // Logs the exception's message here, not its log message, then rethrows it unchanged.
            cmdLog.warning(methodName, ee, ee.getMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to check Xml file " + e.getMessage());
            throw ee;
        } finally {
            wLock.unlock();
            cmdLog.end(methodName);
        }
    }

    /**
     * Create XML file
     * @throws EvcpException - When failed to create XML file.
     */
    private void createXmlFile() throws EvcpException {
        // Writes an empty JAXB container into the reference directory for each of the five files
        // that does not exist yet. Existing files are never opened, so their content is kept. This
        // helper writes directly to the reference directory, not to the temporary copy.
        MethodName methodName = new MethodName(getClass(), "createXmlFile");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        try {
            String referenceDirPath = vcpPath + File.separator + xmlDirName + File.separator;
            File backupScheduleFile = new File(referenceDirPath + "backup_schedule.xml");
            File singleItemRestoreFile = new File(referenceDirPath + "single_item_restore.xml");
            File snapshotVolumeFile = new File(referenceDirPath + "snapshot_volume.xml");
            File backupVmFile = new File(referenceDirPath + "backup_vm.xml");
            File backupVmdkFile = new File(referenceDirPath + "backup_vmdk.xml");
            OutputStream osBackupSchedule = null;
            OutputStream osSnapshotVolume = null;
            OutputStream osBackupVm = null;
            OutputStream osBackupVmdk = null;
            OutputStream osSIR = null;
            try {
                if (!(backupScheduleFile.exists())) {
                    osBackupSchedule = new FileOutputStream(backupScheduleFile);
                    // Each file is created on its own, so a directory missing only one file, for
                    // example backup_vmdk.xml, gets only that file written.
                    JAXB.marshal(new BackupSchedules(), osBackupSchedule);
                }
                if (!(singleItemRestoreFile.exists())) {
                    osSIR = new FileOutputStream(singleItemRestoreFile);
                    JAXB.marshal(new SingleItemRestores(), osSIR);
                }
                if (!(snapshotVolumeFile.exists())) {
                    osSnapshotVolume = new FileOutputStream(snapshotVolumeFile);
                    JAXB.marshal(new SnapshotVolumes(), osSnapshotVolume);
                }
                if (!(backupVmFile.exists())) {
                    osBackupVm = new FileOutputStream(backupVmFile);
                    JAXB.marshal(new BackupVms(), osBackupVm);
                }
                if (!(backupVmdkFile.exists())) {
                    osBackupVmdk = new FileOutputStream(backupVmdkFile);
                    JAXB.marshal(new BackupVmdks(), osBackupVmdk);
                }
            } finally {
                // Streams that were opened are closed here, also when a later marshal fails.
                if (osBackupSchedule != null) {
                    osBackupSchedule.close();
                }
                if (osSnapshotVolume != null) {
                    osSnapshotVolume.close();
                }
                if (osBackupVm != null) {
                    osBackupVm.close();
                }
                if (osBackupVmdk != null) {
                    osBackupVmdk.close();
                }
                if (osSIR != null) {
                    osSIR.close();
                }
            }
        } catch (DataBindingException dbe) {
            cmdLog.warning(methodName, dbe);
            EvcpException ee = new EvcpException(dbe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to create Xml file " + dbe.getMessage());
            throw ee;
        } catch (NullPointerException npe) {
            cmdLog.warning(methodName, npe);
            EvcpException ee = new EvcpException(npe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("There is null point in " + this.getClass());
            throw ee;
        } catch (FileNotFoundException fnfe) {
            cmdLog.warning(methodName, fnfe);
            EvcpException ee = new EvcpException(fnfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to create Xml file " + fnfe.getMessage());
            throw ee;
        } catch (SecurityException se) {
            cmdLog.warning(methodName, se);
            EvcpException ee = new EvcpException(se, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to create Xml file " + se.getMessage());
            throw ee;
        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            EvcpException ee = new EvcpException(ioe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to create Xml file " + ioe.getMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to create Xml file " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Synchronize snapshot volume information
     * @param storage - storageInformation instance
     * @param nasVol - nasVolume instance
     * @param schedule - backupSchedule instance
     * @param esfRmi - esfInformation instance
     * @param micc - micc instance
     * @throws EvcpException - When failed to synchronize snapshot volume information
     */
    public void syncSDVInformation(StorageInformation storage, 
            NasVolume nasVol,
            BackupSchedule schedule, 
            EsfInformation esfRmi,
            Micc micc) throws EvcpException {
        // Reconciles the stored snapshot volumes of one NAS volume on one storage, and their
        // backup VMs and VMDKs, with the volume list from UtilityAction.getSdvInfo. Stored volumes
        // missing on the storage, or with a different date, are dropped with their children. When
        // a schedule is given, changed and new storage volumes are added. Schedules and single
        // item restores are not modified.
        MethodName methodName = new MethodName(getClass(), "syncSDVInformation");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        try {
            // The write lock is taken before the storage query, so reads and other updates wait
            // for the whole sync, including the getSdvInfo call.
            wLock.lock();
            try {
                boolean isPossibleSync = true;

                // get snapshot volume list from storage
                List<SnapshotVolume> snapVolListFromStorage = UtilityAction.getInstance().getSdvInfo(storage, nasVol, schedule, micc, esfRmi);

                // skip the sync when all storage SDVs share one non-null date
                boolean isNull = false;
                // With two or more storage volumes, their distinct dates are collected. The sync
                // is skipped only when there is exactly one distinct date and it is not null. For
                // example, dates d1, d1, d1 give one date and skip; null, null give one date but
                // set isNull and proceed; d1, d2 give two and proceed. Zero or one storage volume
                // always proceeds.
                if(snapVolListFromStorage.size() > 1){
                    HashSet<Date> dateHash = new HashSet<Date>(snapVolListFromStorage.size());
                    for (SnapshotVolume snapVol : snapVolListFromStorage) {
                        // HashSet accepts null, so a repeated null date is found by contains and
                        // skipped like any other repeat. isNull is set when the first null is
                        // added.
                        if (dateHash.contains(snapVol.getDate())) {
                            continue;
                        } else {
                            if(snapVol.getDate() == null){
                                isNull = true;
                            }
                            dateHash.add(snapVol.getDate());
                        }
                    }
                    if (dateHash.size() == 1 && !isNull) {
                        isPossibleSync = false;
                    }
                }
                if (isPossibleSync) {
                    // The copy is made only when syncing, so a skipped sync leaves both
                    // directories untouched and calls no renameDir.
                    copyXmlFile();

                    File snapShotFile = getXmlFile("snapshot_volume.xml", true);
                    File backupVmFile = getXmlFile("backup_vm.xml", true);
                    File backupVmdkFile = getXmlFile("backup_vmdk.xml", true);

                    SnapshotVolumes snapshotVolumes = (SnapshotVolumes) getUnmarshal(snapShotFile);
                    BackupVms backUpVms = (BackupVms) getUnmarshal(backupVmFile);
                    BackupVmdks backUpVmdks = (BackupVmdks) getUnmarshal(backupVmdkFile);

                    // Only entries whose parent volume number equals the NAS volume's and whose
                    // serial equals the storage's take part. Stored volumes of other NAS volumes
                    // or storages are kept, and storage entries for them are ignored.
                    String storageSerial = storage.getSerial();
                    int nasVolNo = nasVol.getNo();
                    List<SnapshotVolume> snapVolListFromXML = snapshotVolumes.getList();
                    List<BackupVm> backupVmListFromXML = backUpVms.getList();
                    List<BackupVmdk> backupVmdkListFromXML = backUpVmdks.getList();
                    List<SnapshotVolume> snapVolListForXML = new ArrayList<SnapshotVolume>();
                    List<Integer> sdvNumListFromXML = new ArrayList<Integer>();
                    // Stored numbers are captured before anything is removed. A volume dropped
                    // below because of a changed date still counts as known, so the adding loop
                    // further down does not queue it a second time.
                    for (SnapshotVolume snapshotVolumeFromXML : snapVolListFromXML) {
                        if (snapshotVolumeFromXML.getParentVolNo() == nasVolNo
                                && snapshotVolumeFromXML.getParentStorageSerial().equals(storageSerial)) {
                            sdvNumListFromXML.add(snapshotVolumeFromXML.getNo());
                        }
                    }
                    List<Integer> sdvNumListFromStorage = new ArrayList<Integer>();
                    for (SnapshotVolume snapshotVolumeFromStorage : snapVolListFromStorage) {
                        if (snapshotVolumeFromStorage.getParentVolNo() == nasVolNo
                                && snapshotVolumeFromStorage.getParentStorageSerial().equals(storageSerial)) {
                            sdvNumListFromStorage.add(snapshotVolumeFromStorage.getNo());
                        }
                    }

                    Iterator<SnapshotVolume> snapshotVolumeIteFromXML = snapVolListFromXML.iterator();
                    while (snapshotVolumeIteFromXML.hasNext()) {
                        SnapshotVolume snapshotVolumeFromXML = snapshotVolumeIteFromXML.next();
                        if (snapshotVolumeFromXML.getParentVolNo() == nasVolNo
                                && snapshotVolumeFromXML.getParentStorageSerial().equals(storageSerial)) {
                            //SDV no longer exists on the storage
                            if (!(sdvNumListFromStorage.contains(snapshotVolumeFromXML.getNo()))) {
                                //Delete Snapshot
                                snapshotVolumeIteFromXML.remove();
                                //Delete BU vms
                                Iterator<BackupVm> backupVmIte = backupVmListFromXML.iterator();
                                // The removed volume's children are dropped by its number and the
                                // storage serial. snapshotVolumeFromXML still refers to the
                                // removed element, so its number is still available here.
                                while (backupVmIte.hasNext()) {
                                    BackupVm backupVm = backupVmIte.next();
                                    if (backupVm.getParentSdvNo() == snapshotVolumeFromXML.getNo() 
                                            && backupVm.getParentStorageSerial().equals(storageSerial)) {
                                        backupVmIte.remove();
                                    }
                                }
                                //Delete Bu vmdks
                                Iterator<BackupVmdk> backupVmdkIte = backupVmdkListFromXML.iterator();
                                while (backupVmdkIte.hasNext()) {
                                    BackupVmdk backupVmdk = backupVmdkIte.next();
                                    if (backupVmdk.getParentSdvNo() == snapshotVolumeFromXML.getNo() 
                                            && backupVmdk.getParentStorageSerial().equals(storageSerial)) {
                                        backupVmdkIte.remove();
                                    }
                                }
                            } else {
                                //SDV still exists on the storage
                                for (SnapshotVolume svFromStorage : snapVolListFromStorage) {
                                    //Compare SnapshotVolumes with StorageInfo
                                    if (svFromStorage.getParentVolNo() == nasVolNo
                                            && svFromStorage.getParentStorageSerial().equals(storageSerial)
                                            && svFromStorage.getNo() == snapshotVolumeFromXML.getNo()) {
                                        // Dates decide whether the stored volume is stale. It is
                                        // deleted when exactly one of the two dates is null, or
                                        // when both are set and compareTo is not zero. It is kept
                                        // when both are null or both are equal. For example,
                                        // stored d1 against storage d2 deletes it, and null
                                        // against null keeps it.
                                        Date xmlDate = snapshotVolumeFromXML.getDate();
                                        Date sdvDate = svFromStorage.getDate();
                                        boolean isDelete = false;
                                        if(((xmlDate == null && sdvDate != null) || (xmlDate != null && sdvDate == null))){
                                            //Delete the Snapshot Volume
                                            isDelete = true;
                                        } else if(xmlDate != null && sdvDate != null && xmlDate.compareTo(sdvDate) != 0){ 
                                            // dates are different
                                            isDelete = true;
                                        }
                                            
                                        if(isDelete){
                                            //Delete Snapshot
                                            snapshotVolumeIteFromXML.remove();
                                            //Delete BU vms
                                            Iterator<BackupVm> backupVmIte = backupVmListFromXML.iterator();
                                            while (backupVmIte.hasNext()) {
                                                BackupVm backupVm = backupVmIte.next();
                                                if (backupVm.getParentSdvNo() == snapshotVolumeFromXML.getNo() 
                                                        && backupVm.getParentStorageSerial().equals(storageSerial)) {
                                                    backupVmIte.remove();
                                                }
                                            }
    
                                            Iterator<BackupVmdk> backupVmdkIte = backupVmdkListFromXML.iterator();
                                            while (backupVmdkIte.hasNext()) {
                                                BackupVmdk backupVmdk = backupVmdkIte.next();
                                                if (backupVmdk.getParentSdvNo() == snapshotVolumeFromXML.getNo()
                                                        && backupVmdk.getParentStorageSerial().equals(storageSerial)) {
                                                    backupVmdkIte.remove();
                                                }
                                            }
                                            // With a schedule, the storage version is queued to
                                            // replace the deleted entry and the inner loop stops.
                                            // Without one, the volume is only deleted.
                                            if(schedule != null){
                                                snapVolListForXML.add(svFromStorage);
                                                break;
                                            }
                                        }
                                        
                                    }
                                }
                            }
                        }
                    }

                    // Storage volumes of this NAS volume whose number was not stored before are
                    // queued as new, again only when a schedule is given. A sync with a null
                    // schedule can therefore only remove entries.
                    for (SnapshotVolume snapshotVolumeFromStorage : snapVolListFromStorage) {
                        //Add new SnapshotVolumes
                        if (snapshotVolumeFromStorage.getParentVolNo() == nasVolNo 
                                && snapshotVolumeFromStorage.getParentStorageSerial().equals(storageSerial) 
                                && (!(sdvNumListFromXML.contains(snapshotVolumeFromStorage.getNo())))) {
                            if(schedule != null){
                                snapVolListForXML.add(snapshotVolumeFromStorage);
                            }
                        }
                    }

                    OutputStream osSnapshotVolume = null;
                    OutputStream osBackupVm = null;
                    OutputStream osBackupVmdk = null;
                    try {
                        // Queued volumes are appended after the removals, so replaced volumes move
                        // to the end of the list. backup_schedule.xml and single_item_restore.xml
                        // are not rewritten and are republished as copied.
                        snapVolListFromXML.addAll(snapVolListForXML);
                        snapshotVolumes.setList(snapVolListFromXML);
                        osSnapshotVolume = new FileOutputStream(snapShotFile);
                        JAXB.marshal(snapshotVolumes, osSnapshotVolume);
                        backUpVms.setList(backupVmListFromXML);
                        osBackupVm = new FileOutputStream(backupVmFile);
                        JAXB.marshal(backUpVms, osBackupVm);
                        backUpVmdks.setList(backupVmdkListFromXML);
                        osBackupVmdk = new FileOutputStream(backupVmdkFile);
                        JAXB.marshal(backUpVmdks, osBackupVmdk);
                    } finally {
                        if (osSnapshotVolume != null) {
                            osSnapshotVolume.close();
                        }
                        if (osBackupVm != null) {
                            osBackupVm.close();
                        }
                        if (osBackupVmdk != null) {
                            osBackupVmdk.close();
                        }
                    }
                    renameDir();
                }
            } finally {
                wLock.unlock();
            }
        } catch (DataBindingException dbe) {
            cmdLog.warning(methodName, dbe);
            EvcpException ee = new EvcpException(dbe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to synchronization with SDV information " + dbe.getMessage());
            throw ee;
        } catch (FileNotFoundException fnfe) {
            cmdLog.warning(methodName, fnfe);
            EvcpException ee = new EvcpException(fnfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to synchronization with SDV information " + fnfe.getMessage());
            throw ee;
        } catch (SecurityException se) {
            cmdLog.warning(methodName, se);
            EvcpException ee = new EvcpException(se, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to synchronization with SDV information " + se.getMessage());
            throw ee;
        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            EvcpException ee = new EvcpException(ioe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to synchronization with SDV information " + ioe.getMessage());
            throw ee;
        } catch (EvcpException ee) {
            // EvcpExceptions from the helpers are rethrown without another warning from this
            // method.
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to synchronization with SDV information " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
    }

    /**
     * Get unmarshal object 
     * @param file - target file
     * @return Object
     * @throws EvcpException - When failed in getting XML file unmarshal object
     */
    private Object getUnmarshal(File file) throws EvcpException {
        // Opens the file and unmarshals it into the container class chosen by the file name. Only
        // the name is compared, so the file may be in either directory.
        MethodName methodName = new MethodName(getClass(), "getUnmarshal");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        Object obj = null;
        FileInputStream inputStream = null;
        try {
            // A FileNotFoundException from opening the file is caught below and wrapped with the
            // internal-error code.
            inputStream = new FileInputStream(file);  
            try {
                // callers hold the read or write lock
                if (file.getName().equals("backup_schedule.xml")) {
                    obj = JAXB.unmarshal(inputStream, BackupSchedules.class);
                } else if (file.getName().equals("snapshot_volume.xml")) {
                    obj = JAXB.unmarshal(inputStream, SnapshotVolumes.class);
                } else if (file.getName().equals("backup_vm.xml")) {
                    obj = JAXB.unmarshal(inputStream, BackupVms.class);
                } else if (file.getName().equals("backup_vmdk.xml")) {
                    obj = JAXB.unmarshal(inputStream, BackupVmdks.class);
                } else {
                    // Any name other than the four above, not only single_item_restore.xml, is
                    // read as SingleItemRestores. The callers shown pass only the five managed
                    // names.
                    obj = JAXB.unmarshal(inputStream, SingleItemRestores.class);
                }
            } finally {
                // The stream is closed in this inner finally even when JAXB fails. A file that
                // cannot be parsed surfaces as DataBindingException and is wrapped by the outer
                // catch.
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (DataBindingException dbe) {
            cmdLog.warning(methodName, dbe);
            EvcpException ee = new EvcpException(dbe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to JAXB.unmarshal " + dbe.getMessage());
            throw ee;
        } catch (FileNotFoundException fnfe) {
            cmdLog.warning(methodName, fnfe);
            EvcpException ee = new EvcpException(fnfe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to JAXB.unmarshal " + fnfe.getMessage());
            throw ee;
        } catch (IOException ioe) {
            cmdLog.warning(methodName, ioe);
            EvcpException ee = new EvcpException(ioe, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to JAXB.unmarshal " + ioe.getMessage());
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            ee.setLogMessage("Failed to JAXB.unmarshal " + e.getMessage());
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
        return obj;
    }
}
