package com.belnonex.storagesystem.micc.ssh.raid;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.DedicatedHotSpareDisk;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoModeInfo;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleEveryDay;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleEveryWeek;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleSpecificDay;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleSpecificWeek;
import com.belnonex.storagesystem.micc.ssh.raid.data.SExpandRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.SRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoSchedule;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroupDetail;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroupProgress;

import java.util.List;
import java.util.Map;

/**
 * Two kinds of reads are offered. The no-argument getRaidGroups() returns basic TRaidGroup entries
 * for every group, while getRaidGroups(list) returns TRaidGroupDetail entries, with extended
 * information, only for the numbers given. AbstractRaidInfoAccessor builds getRaidGroupNoList and
 * getRaidGroupsMap from the first. For the second, it returns an empty result for an empty list
 * without querying the device. Progress reads follow the same all-or-listed split.
 */
public interface RaidInfoAccessor {

  /**
   * デバイス情報を返します。
   * @return デバイス情報
   */
  DeviceInfo getDeviceInfo();

  /**
   * RAIDグループを作成します。
   * <pre>
   * 指定された情報に従って、RAIDグループを作成し、
   * 作成したRAIDグループ番号を返します。
   * </pre>
   * @param raidGroup 作成するRAIDグループ情報 
   * @param diskNos 作成するRAIDグループを構成する物理ドライブ番号のリスト
   * @return 作成されたRAIDグループ番号
   * @throws ETLException 
   */
  PositiveInt createRaidGroup(SRaidGroup raidGroup, List<PositiveInt> diskNos) throws ETLException;
  
  /**
   * RAIDグループを構成します。
   * @param raidGroup 構成対象のRAIDグループ情報
   * @throws ETLException エラーが発生した場合
   */
  void setRaidGroup(SRaidGroup raidGroup) throws ETLException;
  
  /**
   * RAIDグループを削除します。
   * @param raidGroupNos 削除対象のRAIDグループ番号のリスト
   * @throws ETLException エラーが発生した場合
   */
  void deleteRaidGroup(List<PositiveInt> raidGroupNos) throws ETLException;
  
  
  /**
   * RAIDグループ情報を取得します。
   * <pre>
   * 現在のすべてのRAIDグループの情報を取得します。
   * </pre>
   * @return すべてのRAIDグループ情報
   * @throws ETLException エラーが発生した場合
   */
  List<TRaidGroup> getRaidGroups() throws ETLException;

  /**
   * RAIDグループ番号のリストを取得します。
   * @return RAIDグループ番号のリスト
   * @throws ETLException エラーが発生した場合
   */
  List<PositiveInt> getRaidGroupNoList() throws ETLException;

  /**
   * RAIDグループ番号と情報のMapを取得します。
   * @return RAIDグループ番号と情報のMap
   * @throws ETLException エラーが発生した場合
   */
  Map<PositiveInt, TRaidGroup> getRaidGroupsMap() throws ETLException;

  /**
   * 拡張情報付きRAIDグループ情報を取得します。
   * <pre>
   * 現在の、指定されたRAIDグループのすべての情報を取得します。
   * </pre>
   * @param raidGroupNos RAIDグループ番号のリスト
   * @return 指定されたRAIDグループ番号の、拡張情報付きRAIDグループ情報
   * @throws ETLException エラーが発生した場合
   */
  List<TRaidGroupDetail> getRaidGroups(List<PositiveInt> raidGroupNos) throws ETLException;
  
  /**
   * RAIDグループの進捗情報を取得します。
   * <pre>
   * 現在すべてのRAIDグループのすべての情報を取得します。
   * </pre>
   * @return すべての進捗情報
   * @throws ETLException
   */
  List<TRaidGroupProgress> getRaidGroupProgress() throws ETLException;

  /**
   * RAIDグループの進捗情報を取得します。
   * @param raidGroupNos 指定するRAIDグループ番号のリスト
   * @return 指定されたRAIDグループ番号のすべての進捗情報
   * @throws ETLException
   */
  List<TRaidGroupProgress> getRaidGroupProgress(List<PositiveInt> raidGroupNos) throws ETLException;

  /**
   * グローバルスペアドライブを作成します。
   * @param diskNos 作成するドライブ番号
   * @throws ETLException
   */
  void setGlobalSpareDisks(List<PositiveInt> diskNos) throws ETLException;

  /**
   * グローバルスペアドライブを解除します。
   * @param diskNos 解除するドライブ番号のリスト
   * @throws ETLException
   */
  void releaseGlobalSpareDisks(List<PositiveInt> diskNos) throws ETLException;

  /**
   * 専用スペアドライブを作成します。
   * @param hotSpareDisks 作成する情報のリスト 
   * @throws ETLException
   */
  void setDedicatedSpareDisks(List<DedicatedHotSpareDisk> hotSpareDisks) throws ETLException;

  /**
   * 専用スペアドライブを解除します。
   * @param diskNos 解除対象の専用スペアドライブ番号のリスト
   * @throws ETLException
   */
  void releaseDedicatedSpareDisks(List<PositiveInt> diskNos) throws ETLException;

  /**
   * ECOモードを設定します。
   * <pre>
   * 時間指定しないECOモードを作成します。
   * 複数のRAIDグループ番号により指定されたRAIDグループに対してECOモードを設定します。
   * 作成済みの時間指定を利用して時間制御モードでスケジューリングすることもできます。
   * </pre>
   * @param ecoMode ECOモード情報
   * @throws ETLException
   */
  void setEcoMode(SEcoModeInfo ecoMode) throws ETLException;

  /**
   * ECOモードを取得します。
   * <pre>
   * 時間指定しないECOモードの現在の定義を取得します。
   * </pre>
   * @return ECOモード情報
   * @throws ETLException
   */
  EcoModeInfo getEcoMode() throws ETLException;

  /**
   * Everydayスケジュールを作成します。
   * @param ecoSchedule 作成するスケジュール情報 
   * @return 作成されたeventNo
   * @throws ETLException
   */
  PositiveInt createEcoScheduleEveryDay(SEcoScheduleEveryDay ecoSchedule) throws ETLException;

  /**
   * Everyweekスケジュールを作成します。
   * @param ecoSchedule 作成するスケジュール情報 
   * @return 作成されたeventNo
   * @throws ETLException
   */
  PositiveInt createEcoScheduleEveryWeek(SEcoScheduleEveryWeek ecoSchedule) throws ETLException;

  /**
   * Specific Dayスケジュールを作成します。
   * @param ecoSchedule 作成するスケジュール情報 
   * @return 作成されたeventNo
   * @throws ETLException
   */
  PositiveInt createEcoScheduleSpecificDay(SEcoScheduleSpecificDay ecoSchedule) throws ETLException;

  /**
   * Specific Weekスケジュールを作成します。
   * @param ecoSchedule 作成するスケジュール情報 
   * @return 作成されたeventNo
   * @throws ETLException
   */
  PositiveInt createEcoScheduleSpecificWeek(SEcoScheduleSpecificWeek ecoSchedule) throws ETLException;
  
  /**
   * Everydayスケジュールをグループ単位で割り当てます。<br />
   * 複数のRAIDグループ番号による指定が可能です。<br />
   * 定時制モードでスケジューリングするときには、作成した時間指定を利用してください。<br />
   * 時間指定を作成してない場合、時間指定の作成も同時に実行されます。<br />
   * 実行中の時間指定内容は変更できません。
   * @param ecoSchedule 割り当て対象
   * @throws ETLException
   */
  void setEcoScheduleEveryDay(SEcoScheduleEveryDay ecoSchedule) throws ETLException;

  /**
   * Everyweekスケジュールをグループ単位で割り当てます。<br />
   * 複数のRAIDグループ番号による指定が可能です。<br />
   * 定時制モードでスケジューリングするときには、作成した時間指定を利用してください。<br />
   * 時間指定を作成してない場合、時間指定の作成も同時に実行されます。<br />
   * 実行中の時間指定内容は変更できません。
   * @param ecoSchedule 割り当て対象
   * @throws ETLException
   */
  void setEcoScheduleEveryWeek(SEcoScheduleEveryWeek ecoSchedule) throws ETLException;

  /**
   * Specific Dayスケジュールをグループ単位で割り当てます。<br />
   * 複数のRAIDグループ番号による指定が可能です。<br />
   * 定時制モードでスケジューリングするときには、作成した時間指定を利用してください。<br />
   * 時間指定を作成してない場合、時間指定の作成も同時に実行されます。<br />
   * 実行中の時間指定内容は変更できません。
   * @param ecoSchedule 割り当て対象
   * @throws ETLException
   */
  void setEcoScheduleSpecificDay(SEcoScheduleSpecificDay ecoSchedule) throws ETLException;
  
  /**
   * Specific Weekスケジュールをグループ単位で割り当てます。<br />
   * 複数のRAIDグループ番号による指定が可能です。<br />
   * 定時制モードでスケジューリングするときには、作成した時間指定を利用してください。<br />
   * 時間指定を作成してない場合、時間指定の作成も同時に実行されます。<br />
   * 実行中の時間指定内容は変更できません。
   * @param ecoSchedule 割り当て対象
   * @throws ETLException
   */
  void setEcoScheduleSpecificWeek(SEcoScheduleSpecificWeek ecoSchedule) throws ETLException;
  
  /**
   * Everydayスケジュールを1つ削除します。
   * @param eventNo event番号(Everydayスケジュールのtype:1の場合)
   * @throws ETLException
   */
  void deleteEcoSchedule(PositiveInt eventNo) throws ETLException;
  
  /**
   * スケジュールを1つ削除します。
   * @param eventNo event番号
   * @param eventDay event day(type:2の場合)
   * @throws ETLException
   */
  void deleteEcoSchedule(PositiveInt eventNo, PositiveInt eventDay) throws ETLException;
  
  /**
   * ECOスケジュール定義を取得します。
   * @return スケジュール定義一覧
   * @throws ETLException
   */
  List<TEcoSchedule> getEcoSchedules() throws ETLException;
  
  /**
   * ECOスケジュールが設定されているイベント情報を取得します。
   * @param eventNos 取得対象のイベント番号のリスト
   * @return スケジュール定義一覧
   * @throws ETLException
   */
  List<TEcoSchedule> getEcoScheduleEvents(List<PositiveInt> eventNos) throws ETLException;
  
  /**
   * ECOモードを定期制モードに変更する場合にECOスケジューリングを行います。
   * @param ecoRaidGroup 設定対象のglobal RAIDグループ単位のスケジュール情情報
   * @throws ETLException
   */
  void setEcoRaidGroup(SEcoRaidGroup ecoRaidGroup) throws ETLException;

  /**
   * ECO設定されたRaidグループ一覧を取得します。
   * @return ECO設定されているRaidグループ一覧
   * @throws ETLException
   */
  List<TEcoRaidGroup> getEcoRaidGroups() throws ETLException;

  /**
   * RAIDグループの回転状態を一括して変更します。
   * <pre>
   * 複数のRAIDグループ番号による指定が可能です。
   * </pre>
   * @param raidGroupNos ECOモードを更新するRAIDグループ番号のリスト
   * @param isSpinUp trueの場合は、回転状態UP、falseの場合はDOWNが設定されます
   * @throws ETLException
   */
  void setDiskMotorRaid(List<PositiveInt> raidGroupNos, boolean isSpinUp) throws ETLException;

  /** 
   * 指定されたRAIDグループの容量を拡張します。
   * @param expandRaidGroup 拡張指定するRAIDグループ情報
   * @throws ETLException エラーが発生した場合
   */
  void expandRaidGroup(SExpandRaidGroup expandRaidGroup) throws ETLException;

}
