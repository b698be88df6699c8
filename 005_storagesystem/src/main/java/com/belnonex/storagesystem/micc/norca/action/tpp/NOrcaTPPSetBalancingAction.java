/*
 * Starts balancing of one ThinPro volume over SSH. The volume number is checked and a connection
 * is opened. VolumeInfoAccessorImpl then issues the start command, and end is called in finally
 * whether or not it succeeds.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPSetBalancingAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * NOrcaにおける、ThinProボリュームのバランシング開始時のアクション
 * です。
 * 
 */
public class NOrcaTPPSetBalancingAction extends NOrcaBaseAction 
                                          implements TPPSetBalancingAction {
    /**
     * Name reported when the volume number fails the required check.
     */
    private static final String PARAM_VOLUME = "volume";

    /** 
     * ThinProボリュームのバランシングを開始します。
     * 
     * @param volumeNo ボリュームNo
     * @throws ETLException 処理失敗時にこの例外が発生します。
     */
    public void setBalancing(PositiveInt volumeNo) throws ETLException {
        // The check runs before getMiccSshAccessor, so a rejected volume number is reported
        // without opening a connection.
        checkParameters(volumeNo);
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            // ssh接続
            accessor.start();
            VolumeInfoAccessorImpl volAccessor = new VolumeInfoAccessorImpl(accessor);
            volAccessor.startBalancingThinProVolume(volumeNo);
        }
        finally {
            accessor.end();
        }
    }
    
    /**
     * システムのもつパラメータの妥当性をチェックします。
     * @param volumeNo ボリュームNo
     * @throws ETLException 処理失敗時にこの例外が発生します。
     */
    private void checkParameters(PositiveInt volumeNo) throws ETLException {
        ParameterUtilities util = ParameterUtilities.getInstance();
        util.checkRequiredParam(PARAM_VOLUME, volumeNo);
    }
}
