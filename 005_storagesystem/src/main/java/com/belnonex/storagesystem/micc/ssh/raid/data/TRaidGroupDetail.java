package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * RG詳細情報保持クラス
 *
 */
public class TRaidGroupDetail {
    /* RG情報 */
    private TRaidGroupInfoHolder _unused;
}
