/*
 * Stops balancing of one thin-provisioning volume over SSH. deleteBalancing checks that a volume
 * number was given before any session is started. It then opens the session, calls
 * stopBalancingThinProVolume for that volume, and ends the session in a finally block, also when
 * the call throws.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPDeleteBalancingAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * ThinPro平準化停止クラス。
 */
public class NOrcaTPPDeleteBalancingAction extends NOrcaBaseAction implements
        TPPDeleteBalancingAction {
    /** 引数名: volume。 */
    private static final String PARAM_VOLUME = "volume";

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteBalancing(final PositiveInt volumeId)
            throws ETLException {
        //パラメータチェック
        checkParameters(volumeId);

        // Fetched outside the try so that the finally block can end the same session that start
        // opened.
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        try {
            sshAccessor.start();

            //ThinProボリューム平準化停止
            new VolumeInfoAccessorImpl(sshAccessor).stopBalancingThinProVolume(volumeId);
        } finally {
            //SSHアクセサ終了処理
            sshAccessor.end();
        }

    }

    /**
     * パラメータチェック。
     * @param volumeId VolumeID
     * @throws ETLException チェック例外
     */
    private void checkParameters(final PositiveInt volumeId)
            throws ETLException {
        // Only presence is checked here; no range or existence check on the volume number happens
        // in this class.
        ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

        // 必須チェック
        parameterUtilities.checkRequiredParam(PARAM_VOLUME, volumeId);
    }
}
