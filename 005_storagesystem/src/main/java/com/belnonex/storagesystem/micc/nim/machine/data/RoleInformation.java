/*
 * Collects RoleInfo entries in an ordered list. The INDEX_ constants name the positions for the
 * expert, standard, advanced and factory modes.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * RoleInformationクラス。<br/>
 *  
 */
public class RoleInformation {

    /** エキスパートモード用ロール情報のインデックス */
    public static final int INDEX_ROLE_INFO_EXPERT = 0;
    /** スタンダードモード用ロール情報のインデックス */
    public static final int INDEX_ROLE_INFO_STANDARD = 1;
    /** アドバンスドモード用ロール情報のインデックス */
    public static final int INDEX_ROLE_INFO_ADVANCED = 2;
    /** ファクトリモード用ロール情報のインデックス */
    public static final int INDEX_ROLE_INFO_FACTORY = 3;

    /** 状態表示用ロール情報のリスト */
    private List<RoleInfo> _list = new ArrayList<RoleInfo>();

    public RoleInformation() {
    }

    /**
     * 状態表示用ロール情報を返します。
     * 
     * @return 状態表示用ロール情報
     */
    public List<RoleInfo> getRoleInfoList() {
        return _list;
    }

    /**
     * 状態表示用ロール情報を追加します。
     * 
     * @param info
     *            状態表示用ロール情報
     */
    public void addRoleInfo(RoleInfo info) {
        // Only appends, so an entry's position equals the number of entries added before it. The
        // INDEX_ constants therefore match only if entries are added in that order.
        _list.add(info);
    }

    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("RoleInformation");
        int listIdx = 0;
        for (RoleInfo info : _list) {
            // Labels each entry with its position, for example RoleInfo[0] for the first.
            b.append("RoleInfo[" + listIdx + "]", info);
            ++listIdx;
        }
        b.appendEnd();
        return b.toString();
    }

}
