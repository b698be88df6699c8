/*
 * Derives the group-number list and the number-keyed map from getRaidGroups, and routes detailed
 * lookups to the subclass hook getRaidGroupDetails. Nothing is cached, so each call queries
 * getRaidGroups or the hook again.
 */
package com.belnonex.storagesystem.micc.ssh.raid;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroupDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractRaidInfoAccessor 
  implements RaidInfoAccessor {
  
  /** {@inheritDoc} */  
  @Override
  public List<PositiveInt> getRaidGroupNoList() throws ETLException {
    List<PositiveInt> resultList = new ArrayList<PositiveInt>();
    for (TRaidGroup tRaidGroup : this.getRaidGroups()) {
      resultList.add(tRaidGroup.getRgNo());
    }
    return resultList;
  }

  /** {@inheritDoc} */  
  @Override
  public List<TRaidGroupDetail> getRaidGroups(List<PositiveInt> raidGroupNos) throws ETLException {
    
    // An empty request returns a new empty list and skips the subclass hook.
    if (raidGroupNos.isEmpty()) {
      return new ArrayList<TRaidGroupDetail>();
    }
    
    // 個別指定されたときは、拡張情報も取得する。
    return this.getRaidGroupDetails(raidGroupNos);
  }
  
  /**
   * 拡張情報付きRAIDグループ情報を取得します。
   * @param raidGroupNos RAIDグループ番号のリスト
   * @return 拡張情報付きRAIDグループ情報
   */
  protected abstract List<TRaidGroupDetail> getRaidGroupDetails(List<PositiveInt> raidGroupNos) throws ETLException;

  @Override
  public Map<PositiveInt, TRaidGroup> getRaidGroupsMap() throws ETLException {
    List<TRaidGroup> list = this.getRaidGroups();
    Map<PositiveInt, TRaidGroup> map = new HashMap<PositiveInt, TRaidGroup>();
    for (TRaidGroup tRaidGroup : list) {
      // If two groups share a number, the later one in the list replaces the earlier one in the
      // map.
      map.put(tRaidGroup.getRgNo(), tRaidGroup);
    }
    return map;
  }

}
