/*
 * Describes one SDP policy setting: a list of SDP IDs, a policy level and a threshold. IDs are
 * added in the order of the calls with no duplicate check. The level and the threshold are single
 * values held once for the whole list.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.SDPPolicyLevel;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * RM SDPPolicy のSDPPolicyを格納します。
 * 
 */
public class SettingSDPPolicy {

    private List<PositiveInt> _idList = new ArrayList<PositiveInt>();
    private SDPPolicyLevel _level;
    private PositiveInt _threshold;

 
    public void addId(PositiveInt id) {
        this._idList.add(id);
    }
    
    /**
     * Returns the backing list, not a copy, so edits made through it change this object.
     */
    public List<PositiveInt> getIdList() {
        return _idList;
    }
    
    public void setLevel(SDPPolicyLevel level) {
        this._level = level;
    }
    
    public SDPPolicyLevel getLevel() {
        return _level;
    }
    
    public void setThreshold(PositiveInt threshold) {
        this._threshold = threshold;
    }
    
    public PositiveInt getThreshold() {
        return this._threshold;
    }
    
    /**
     * SettingSDPPolicy の内容をすべてを編集した文字列を作成して返却します。<br>
     * 
     * @return 編集された文字列
     */
    @Override
    public String toString() {
        // The whole ID list goes into the output as one entry under "SDPIDList".
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("SDPIDList", _idList);
        builder.append("SnapDataPoolPolicyLevel", _level);
        builder.append("Threshold", _threshold);
        builder.appendEnd();
        return builder.toString();
    }
}
