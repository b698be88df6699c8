/*
 * Lists every thin volume of the connected array as a balancing entry. Each entry holds the volume
 * number, name, converted status and balancing level, logical capacity in MB, and pool number. ODX
 * volumes are skipped when the property is set. The SSH session is opened here and closed in a
 * finally block, so it ends even if a query or conversion throws.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPVisibleBalancingAction;
import com.belnonex.storagesystem.micc.data.Balancing;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.ETLUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * TPP balancing visibleコマンドのActionクラス実装。<br>
 * 
 *
 */
public class NOrcaTPPVisibleBalancingAction extends NOrcaBaseAction
        implements TPPVisibleBalancingAction {

    @Override
    public List<Balancing> visibleBalancing() throws ETLException {
        // The ODX exclusion setting is read once, before the session opens, and applies to the
        // whole listing.
        ETLProperty property   = ETLProperty.getInstance();
        // ODXボリュームを除外するか
        boolean excludeodxvol = property.getExcludeODXVolume();

        // 返却値
        List<Balancing> list = new ArrayList<Balancing>();

        // コンバータ
        NOrcaVolumeConverter converter = new NOrcaVolumeConverter();

        // SSH接続後、処理
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        try {
            sshAccessor.start();
            // The volume accessor is built directly on the raw session.
            VolumeInfoAccessor infoAccessor = new VolumeInfoAccessorImpl(sshAccessor);
            // ボリューム取得
            List<TVolume> allvolume = infoAccessor.getAllThinProVolumes();
            for (TVolume vol : allvolume) {
                // ODXボリュームの排除
                if (excludeodxvol && vol.isODX()) {
                    continue;
                }

                Balancing balancing = new Balancing();
                // The entry is added before its fields are set; since the list holds the same
                // object, the entry still receives them.
                list.add(balancing);

                balancing.setNo(vol.getNumber());
                balancing.setName(vol.getName());
                balancing.setStatus(converter.getStatus(vol.getStatus()));
                balancing.setBalancingLevel(converter.getBalancingLevel(vol.getBalancingLevel()));
                // The volume size comes in LBA units and is reported in MB.
                balancing.setLogicalCapacity(ETLUtilities.convLBA2MB(vol.getSize()));
                balancing.setTppNo(vol.getTppNo());
            }
        } finally {
            sshAccessor.end();
        }

        return list;
    }

}
