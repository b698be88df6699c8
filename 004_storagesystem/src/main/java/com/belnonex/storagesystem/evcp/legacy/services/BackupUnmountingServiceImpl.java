/*
 * Serves backup unmounting in two steps. getUnmountInfo collects the selected datastore, its
 * storage, its NAS volume and the snapshot list. execUnmount then runs the whole unmount as a
 * server task in the calling thread: it removes the NFS datastore from the host, deletes the NAS
 * volume through deleteNasTpv, deletes the snapshot, refreshes the database and marks the task
 * successful (progress 5, 20, 30, 60, 80 and 90). The action methods report failures by writing
 * into the shared UnMountResult, and a nonzero resultUnmount stops the sequence at that step.
 * Exceptions set the task to error and return result 1.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.BackupUnmountingAction;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExecUnmountParameter;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.UnMountResult;
import com.belnonex.storagesystem.evcp.data.UnmountInfo;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Service implementation for getting information about Backup Unmount on VSC
 * front end
 */
public class BackupUnmountingServiceImpl implements BackupUnmountingService {

	/**
	 * Task type for backup unmount
	 */
	private static final String TASK_TYPE_ID_BACKUP_UNMOUNT = "backup_unmount";
	
	/**
	 * Event posted after the task is created and the caller's parameters are read, before anything
	 * is deleted.
	 */
	private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";
	
	/**
	 * Event posted with a "nasName:" argument only after deleteNasTpv left resultUnmount at 0.
	 */
	private static final String EVENT_TYPE_ID_DELETE_NASVOLUME = "delete_nasvolume";

	/**
	 * Event posted only after snapshot deletion also left resultUnmount at 0.
	 */
	private static final String EVENT_TYPE_ID_DELETE_SNAPSHOT = "delete_snapshot";

	/**
	 * Result code set by the catch blocks. Failures reported by the action methods keep whatever
	 * code those methods wrote.
	 */
	private static final int RESULT_ERROR = 1;
	
   /**
    * get information about Backup Unmount
    *
    * @param ipAddress
    * @param resourceType
    * @param resourceValue
    * @return UnmountInfo object contain information about 
    *         Unmount
    */
   @Override
   public UnmountInfo getUnmountInfo(final String ipAddress, final String resourceType, final String resourceValue) {
       
       // Initialize
       // Get instance command log manager
       final MethodName methodName = new MethodName(getClass(), "getUnmountInfo");
       // The start call below is paired with cmdLog.end in finally, so every exit path is logged.
       final CommandLogManager cmdLog = CommandLogManager.getInstance();
       final String inParam = "ipAddress=" + ipAddress
                     + ", resourceType=" + resourceType 
                     + ", resourceValue=" + resourceValue;
       cmdLog.start(methodName, inParam);
       
       // Initialize result object
       final UnmountInfo retUnmountInfo = new UnmountInfo();
       // Declared outside try so finally can end its SSH session; it is assigned only when RMI is
       // off.
       Micc micc = null;
      
       try {
    	   // Get esx server
           final EsxAction esx = new EsxAction(ipAddress);
           // The ESF settings decide whether the snapshot query uses RMI or the Micc SSH
           // connection.
           final EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
           
           // Get nas_datastore
           // get nas_datastore in database
           final NfsDatastoreInfoOfStorage nfsDatastoreInfoOfStorage= UtilityAction.getInstance()
            .getNfsDatastoreInfoOfStorage(ipAddress, resourceValue, resourceType, esfRmi, esx);           
           final NfsDatastore nfsDatastore = nfsDatastoreInfoOfStorage.getNfsDatastore();
           final StorageInformation storage  = nfsDatastoreInfoOfStorage.getStorage();
           final NasVolume nasVolume  = nfsDatastoreInfoOfStorage.getNasVolume();
           // On the non-RMI path the Micc instance from the datastore lookup serves getSdvInfo and
           // is closed in finally.
           if (!esfRmi.isUseRmi()) {
   	        micc = nfsDatastoreInfoOfStorage.getMiccInstance();
           }
           
	       // Get backup schedule
           final BackupSchedule schedule = ScheduleAction.getInstance()
                        .getBackupSchedule(nasVolume.getNo(), storage.getSerial());
                   
		   // get Nas Snapshot Volume info
           final List<SnapshotVolume> snapshotList = UtilityAction.getInstance()
                        .getSdvInfo(storage, nasVolume, schedule, micc, esfRmi);
                                        
           // Set retUnmountInfo
           retUnmountInfo.setSelectedDatastore(nfsDatastore);
           // The snapshot list comes from getSdvInfo, using the backup schedule found by the NAS
           // volume number and the storage serial.
           retUnmountInfo.setSnapshotList(snapshotList);
           retUnmountInfo.setStorage(storage);
           // The NAS volume is included here, unlike in the mount info; execUnmount reads a NAS
           // volume from its parameter for deleteNasTpv and for the "nasName:" event.
           retUnmountInfo.setNasVol(nasVolume);
           
       } catch (final EvcpException ee) {
    	   // Errors are not rethrown. The user-facing message from the EvcpException goes into
    	   // UnmountInfo for the caller to check.
    	   cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
    	   
           // Set operation result message
           retUnmountInfo.setMessage(ee.getStxeMessage());
           
           // Returning here still runs finally, which ends SSH and logs the result.
           return retUnmountInfo;
       } catch (final Exception e) {
    	   // Any other exception is reduced to the generic internal-error message text.
    	   cmdLog.warning(methodName, e);
    	   
           // get message and set result message
           retUnmountInfo.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
           
           return retUnmountInfo;
       } finally {
          // Null when RMI is used or when the failure happened before the Micc instance was
          // obtained.
          if (micc != null) {
				micc.getDevice().endSSH();
			}
          // Builds the logged output from UnmountInfo's string form after all fields or the
          // message have been set.
          final String outParam = "unmountInfo=" + retUnmountInfo;
           cmdLog.end(methodName, outParam);
       }
       
       return retUnmountInfo;
   }
	
  /** 
   * Execute unmount nfsdatastore 
   * @param execUnmountParameter
   * @return UnMountResult
   */
	@Override
	public UnMountResult  execUnmount( final ExecUnmountParameter  execUnmountParameter) {
		 final MethodName methodName = new MethodName(getClass(), "execUnmount");
		    
		 final CommandLogManager cmdLog = CommandLogManager.getInstance();
		    
		 final String inParam = "execUnmountParameter=" + execUnmountParameter; 
		 cmdLog.start(methodName, inParam);
		 
		 // Passed into deleteNasTpv and deleteSnapshot, which write resultUnmount and errorCode
		 // into it, and also returned to the caller.
		 final UnMountResult retUnMountResult = new UnMountResult();
		 // Stays null if the failure happens before createTask, and is still passed to
		 // setTaskStateError in the catch blocks.
		 String taskMoId = null;
		 // Declared outside try so the catch blocks can report task errors through the same
		 // connection.
		 EsxAction esx = null;
		
		 try {
		    // Connects to the server address given in the parameter.
		    esx = new EsxAction(execUnmountParameter.getIpAddress());
		        
	    // Get objContentList
	    final List<ObjectContent> objContentList = 
	        	UtilityAction.getInstance().getObjectContent(esx);
	    // Get object ManagedObjectReference for task
        final ManagedObjectReference objMor = 
            UtilityAction.getInstance().getMorOfDatastore(objContentList, execUnmountParameter.getResourceValue());

       // A missing datastore becomes EvcpException 5110, which gives result 1 before any task is
       // created.
       if (null == objMor) {
    	    final EvcpException ee = new EvcpException(5110);
    	    ee.setLogMessage("Failed to get Datastore: " + execUnmountParameter.getResourceValue());
    	    throw ee;
       }
        // Create  task
        taskMoId = TaskManagerAction.getInstance().createTask(objMor, execUnmountParameter.getAccountName(), TASK_TYPE_ID_BACKUP_UNMOUNT, esx);
        
        // Start task, Update progress information
        TaskManagerAction.getInstance().updateTask(taskMoId,  5, esx);
        
        // Get RMI connection
        final EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();

        // Take parameter form client
        final StorageInformation storage  = execUnmountParameter.getStorage();
        // The storage, NAS volume, datastore and host all come from the caller, typically chosen
        // from what getUnmountInfo returned.
        final NasVolume nasVolume = execUnmountParameter.getNasVol();
        final NfsDatastore nfsDatastore = execUnmountParameter.getDatastoreInfo();
        // Host from which the NFS datastore is removed; the datastore reference found above is
        // passed alongside it.
        final ManagedObjectReference hostSystemMor = execUnmountParameter.getHostSystemMor();
        // Update progress information for preparation_completion
		TaskManagerAction.getInstance().postEvent(taskMoId, execUnmountParameter.getAccountName(), EVENT_TYPE_ID_PREPARATION, esx);
        // Update progress information
        TaskManagerAction.getInstance().updateTask(taskMoId,  20, esx);
        
        // Delete the NFS datastore from the host
        BackupUnmountingAction.getInstance().deleteNfsDatastoreForUnmount(esx, hostSystemMor, objMor);
        // The datastore is removed from the host before any storage-side deletion, and the later
        // steps do not roll this back.
        TaskManagerAction.getInstance().updateTask(taskMoId,  30, esx);
        
        // Delete Nas Tpv
        BackupUnmountingAction.getInstance().deleteNasTpv(storage, nasVolume, esfRmi, retUnMountResult);
        
        // Check result if fail then return error
        if ((retUnMountResult.getResultUnmount()) != 0) { 
        	 // A nonzero result from deleteNasTpv stops the unmount. The task takes the error code
        	 // that deleteNasTpv wrote, while the datastore stays removed from the host.
        	 cmdLog.warning(methodName, retUnMountResult.getErrorCode());
        	 
        	 // Set task state error
        	 TaskManagerAction.getInstance().setTaskStateError(taskMoId, retUnMountResult.getErrorCode(), esx);
        	 
        	 // Returns the result as deleteNasTpv filled it, without setting RESULT_ERROR here.
        	 return retUnMountResult; 
        }
        // Nas Volume delete successful  
        final String[] deleteNasVolArray = { "nasName:" + nasVolume.getName()};
        // Post event and update progress information
        TaskManagerAction.getInstance().postEventForChangeableMessage(taskMoId, execUnmountParameter.getAccountName(), EVENT_TYPE_ID_DELETE_NASVOLUME, deleteNasVolArray, esx);
        // Progress jumps from 30 to 60 once the NAS volume deletion has succeeded.
        TaskManagerAction.getInstance().updateTask(taskMoId,  60, esx);
        
        // Delete Snapshot
        BackupUnmountingAction.getInstance().deleteSnapshot(storage, nfsDatastore, esfRmi, retUnMountResult);
         // Check result if fail then return error 
        if ((retUnMountResult.getResultUnmount()) != 0 ) { 
       	 // Snapshot deletion failed after the NAS volume was already deleted; the task records the
       	 // code that deleteSnapshot wrote.
       	 cmdLog.warning(methodName, retUnMountResult.getErrorCode());

       	 // Set task state error
       	 TaskManagerAction.getInstance().setTaskStateError(taskMoId, retUnMountResult.getErrorCode(), esx);
       	
       	 // Returns the result as deleteSnapshot filled it.
       	 return retUnMountResult; 
       }
       // Remove nasSnapshot and nasTpv success, Update progress information
        TaskManagerAction.getInstance().postEvent(taskMoId, execUnmountParameter.getAccountName(), EVENT_TYPE_ID_DELETE_SNAPSHOT, esx);
        // Update progress information
        TaskManagerAction.getInstance().updateTask(taskMoId,  80, esx);
        // Update database for synchronization with VC server
		UtilityAction.getInstance().refreshDb(false, true, false, true);
		// Update progress information
        TaskManagerAction.getInstance().updateTask(taskMoId,  90, esx);

        // Everything is Ok , set status to success
        TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);
       
		 } catch (final EvcpException ee) {
			 // Exceptions from any step, including task and event calls, end here with the message
			 // code string used as the error code.
			 cmdLog.warning(methodName, ee, new Object[] {ee.getLogMessage() });
			    
			 retUnMountResult.setErrorCode(ee.getMessageCodeString());
			 // Result 1 marks failure; the steps already completed are not undone.
			 retUnMountResult.setResultUnmount(RESULT_ERROR);
			
			 // Set task state error
			 TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
			    
			 return retUnMountResult;
	   } catch (final Exception e) {
		   cmdLog.warning(methodName, e);
		   
		   // Any other exception gives code 5900 and result 1.
		   retUnMountResult.setErrorCode("5900");
		   retUnMountResult.setResultUnmount(RESULT_ERROR);
		   
           // Set task state error
		   TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
		        
		   return retUnMountResult;
       } finally {
    	   // Logs the final result on every path, including the early returns after a failed
    	   // action step.
    	   final String outParam = "retUnMountResult=" + retUnMountResult;
    	   cmdLog.end(methodName, outParam);
       }
		
      // Reached only on success, where both checks found resultUnmount at 0.
      return retUnMountResult;
	}   
}
