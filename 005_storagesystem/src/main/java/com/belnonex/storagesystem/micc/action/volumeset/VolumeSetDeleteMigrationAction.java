/*
 * Deletes the data migration sessions whose source volumes the caller lists. deleteMigration
 * validates the list and stores it with the device info in fields that the inner classes read. It
 * then picks a strategy: ActionForTP when isOrcae and the model's isThinProMigrationLeveling are
 * both true, otherwise the plain Action. Action.execute maps each session returned by
 * getDataMigrationSessionInfoListExcludeMLU by source OLU, runs every check against that map, and
 * only then deletes the sessions one by one in the caller's order. ActionForTP overrides the type
 * check, the availability check and the delete step.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.ThinProvisioningInformation;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.copy.data.DataMigrationSessionInfo;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.ControlDataMigrationSession;
import com.belnonex.storagesystem.micc.nim.disk.data.MigrationLU;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VolumeSetDeleteMigrationAction extends BaseUpdateAction implements IVolumeSetDeleteMigrationAction {

    /**
     * Parameter name given to the validation helpers and placed in the CD_4108 message, so error
     * texts name the argument.
     */
    private static final String PARM_VOLUME = "volume";

    /**
     * Set by deleteMigration before any Action runs; the inner classes read these instead of
     * taking arguments, so they hold the values of the latest call.
     */
    private List<PositiveInt> _volume;
    private DeviceInfo _deviceInfo;
    private boolean _isTPMigration;


    @Override
    public void deleteMigration(List<PositiveInt> volume)
        throws ETLException {
        
        // Validation runs before getDeviceInfo or any session lookup, so a rejected list never
        // reaches the device.
        ParameterUtilities pu = ParameterUtilities.getInstance();
        pu.checkRequiredParam(PARM_VOLUME, volume);
        pu.checkNoNullElements(PARM_VOLUME, volume);
        pu.checkDuplication(PARM_VOLUME, volume);
        _volume = volume;
        _deviceInfo = getDeviceInfo();
        _isTPMigration = (_deviceInfo.isOrcae() && _deviceInfo.getModelInformation().isThinProMigrationLeveling());

        Action action = _isTPMigration ? new ActionForTP() : new Action();
        action.execute();
        
    }

    private class Action {
        
        void execute()
            throws ETLException {
            
            Map<PositiveInt, DataMigrationSessionInfo> volumeMap = getDestinationVolumeMap();

            // Every check runs before the first delete, so a bad volume anywhere in the list
            // leaves all sessions in place. checkTPAvailability must follow checkVolumeExist
            // because it reads each volume's session without a null test.
            checkSessionType(volumeMap);
            checkVolumeExist(volumeMap);
            checkTPAvailability(volumeMap);
            checkConfigurationChange();  // 装置構成変更中のチェック
            
            // Deletes follow the caller's order; if one fails, sessions deleted earlier in this
            // loop stay deleted.
            for (PositiveInt pn : _volume) {
                executeDeleteMigrationSession(volumeMap.get(pn));
            }
        }


        /**
         * Keys are the sessions' source OLU numbers, which is what the caller's volume list is
         * matched against. If two sessions share a source OLU, the later one in the returned list
         * replaces the earlier.
         */
        Map<PositiveInt, DataMigrationSessionInfo> getDestinationVolumeMap()
            throws ETLException {
            
            MethodName mn = new MethodName(getClass(), "getDestinationVolumeMap");
            try {
                List<DataMigrationSessionInfo> llist = new CopyInfoAccessFactory().create(_deviceInfo)
                    .getDataMigrationSessionList().getDataMigrationSessionInfoListExcludeMLU();

                Map<PositiveInt, DataMigrationSessionInfo> volumeLIst = new HashMap<PositiveInt, DataMigrationSessionInfo>();
                for (DataMigrationSessionInfo dd : llist) {
                    volumeLIst.put(new PositiveInt(dd.getSourceOlun()), dd);
                }
                
                return volumeLIst;
            }
            catch (NIMException e) {
                throw Nim2Etl.toETLException(mn, e);
            }
        }

        void checkSessionType(Map<PositiveInt, DataMigrationSessionInfo> volumeLIst)
            throws ETLException {
            // do nothing.
        }
        
        /**
         * Throws CD_4108 for the first listed volume with no session; e.g. volumes [5, 9] with
         * only 5 in the map fail naming volume 9.
         */
        void checkVolumeExist(Map<PositiveInt, DataMigrationSessionInfo> volumeList)
            throws ETLException {
            MethodName mn = new MethodName(getClass(), "checkVolumeExist");

            for (PositiveInt pi : _volume) {
                if (!volumeList.containsKey(pi)) {
                    throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4108, new Object[]{PARM_VOLUME, pi});
                }
            }
        }

        void checkTPAvailability(Map<PositiveInt, DataMigrationSessionInfo> volumeList)
            throws ETLException {
        }

        /**
         * Sends one control request naming the session's source and destination LUNs with mode 1,
         * then refreshes the configuration.
         */
        void executeDeleteMigrationSession(DataMigrationSessionInfo session)
            throws ETLException {
            // Execute.
            MethodName mn = new MethodName(getClass(), "executeDeleteMigrationSession");
            try {
                DiskInfoAccess dia = new DiskInfoAccessFactory().create(_deviceInfo);
                ControlDataMigrationSession cdms = new ControlDataMigrationSession();

                // Delete
                cdms.setMode(1);
                cdms.setSourceLUN(session.getSourceOlun());
                cdms.setDestinationLUN(session.getDestinationOlun());

                dia.controlDataMigrationSession(cdms);
            }
            catch (NIMException e) {
                throw Nim2Etl.toETLException(mn, e);
            }
            // Outside the try, so only NIM failures of the request are converted;
            // updateConfiguration runs only after the request succeeded.
            updateConfiguration();
        }
        
    }


    /*
     * ORCAE spec
     */
    private class ActionForTP
        extends Action {

        // Session types that may be deleted
        Set<Integer> _possibleSessionTypeSet = new HashSet<Integer>();
        {
            // Only session types 1 to 4 pass checkSessionType; any other type rejects the whole
            // call with CD_4043.
            _possibleSessionTypeSet.add(1);
            _possibleSessionTypeSet.add(2);
            _possibleSessionTypeSet.add(3);
            _possibleSessionTypeSet.add(4);
        }
        
        @Override
        void checkSessionType(Map<PositiveInt, DataMigrationSessionInfo> volumeMap)
            throws ETLException {
            
            MethodName mn = new MethodName(getClass(), "checkSessionType");

            for (PositiveInt pi : _volume) {
                DataMigrationSessionInfo session = volumeMap.get(pi);
                // Volumes with no session are left for checkVolumeExist, which runs next, to
                // report.
                if (session == null) {
                    continue;
                }
                if (!_possibleSessionTypeSet.contains(session.getType())) {
                    throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4043, new Object[]{pi});
                }
            }
        }
        
        /**
         * Runs the thin provisioning availability check at most once, and only when some listed
         * session has a type other than 1; e.g. types [1, 3, 2] trigger it at the second volume
         * and the loop stops there. A list of only type-1 sessions skips it.
         */
        @Override
        void checkTPAvailability(Map<PositiveInt, DataMigrationSessionInfo> volumeMap)
            throws ETLException {
            
            for (PositiveInt pi : _volume) {
                DataMigrationSessionInfo session = volumeMap.get(pi);
                if (session.getType() != 1) {
                    new ThinProvisioningInformation(_deviceInfo).checkTPAvailability();
                    break;
                }
            }
        }

        @Override
        void executeDeleteMigrationSession(DataMigrationSessionInfo session)
            throws ETLException {
            
            MethodName mn = new MethodName(getClass(), "executeDeleteMigrationSession");
            // Type 1 sessions go through the base control-request delete; other types are removed
            // with a migrationLU request in operation mode 1 carrying the type and source LUN,
            // followed by checkProgress with 33218 before the configuration refresh.
            if (session.getType() == 1) {
                super.executeDeleteMigrationSession(session);
            }
            else {
                try {
                    DiskInfoAccess dia = new DiskInfoAccessFactory().create(_deviceInfo);
                    MigrationLU lu = new MigrationLU();

                    lu.setOperationMode(1);
                    lu.setType(session.getType());
                    lu.setSourceLUN(session.getSourceOlun());
            
                    dia.migrationLU(lu);
                }
                catch (NIMException e) {
                    throw Nim2Etl.toETLException(mn, e);
                }
                checkProgress(33218);
                updateConfiguration();
            }
        }
        
    }
    
}
