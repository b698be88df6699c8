/*
 * Creates and reads backup volumes for a NAS volume, always through EsfAction using the given ESF
 * RMI information; unlike the export and LUN actions, there is no CLI path. Each method logs its
 * inputs and outcome around a single delegated call. No state is kept apart from the shared
 * instance.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.CreateNasBackupVolResult;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.NasBackupVolume;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

/**
 * NAS backup volume operations.
 * 
 */
public class NasBackupAction {

    private static NasBackupAction instance = new NasBackupAction();

    public static NasBackupAction getInstance() {
        return instance;
    }

    /**
     * Declares no checked exception. The outcome is reported through retResult, which EsfAction
     * fills in.
     */
    public void createNasBackupVol(StorageInformation storage, EsfInformation esfRmi, NasVolume nasVol,
            NasBackupVolume nasBackupVol, CreateNasBackupVolResult retResult) {
        MethodName methodName = new MethodName(this.getClass(), "createNasBackupVol");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "storage=" + storage + ", esfRmi=" + esfRmi + ", nasVol=" + nasVol + ", nasBackupVol="
                + nasBackupVol;
        cmdLog.start(methodName, inParam);

        EsfAction.getInstance().createNasBackupVol(esfRmi, storage, nasVol, nasBackupVol, retResult);

        cmdLog.end(methodName, "createNasBackupVolResult=" + retResult);
    }

    /**
     * The parameter order differs from the EsfAction call, which takes esfRmi first. An
     * EvcpException thrown there propagates without the end-of-method log line.
     */
    public NasBackupVolume getNasBackupVolume(StorageInformation storage, NasVolume nasVol, EsfInformation esfRmi)
            throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "getNasBackupVolume");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "storage=" + storage + ", nasVol=" + nasVol + ", esfRmi=" + esfRmi;
        cmdLog.start(methodName, inParam);

        NasBackupVolume retNasBackupVolume = EsfAction.getInstance().getNasBackupVolume(esfRmi, storage, nasVol);

        cmdLog.end(methodName, "nasBackupVolume=" + retNasBackupVolume);
        return retNasBackupVolume;
    }

}
