/*
 * Renames a thin provisioning pool on the device by rewriting that pool's entry in the pool alias
 * list. The other setter here always rejects the call. setName runs its checks in a fixed order:
 * device type, pool support, TP availability, parameters and pool existence. It then returns early
 * if the name is unchanged, and otherwise runs a duplicate check and a configuration-change check.
 * Only after all of these pass is the alias list changed and written back, followed by
 * checkProgress and updateConfiguration from the update base class.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.UnsupportedTypeException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.ThinProvisioningInformation;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPPInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TPPの値を設定する{@link TPPSetAction}の実装クラスです。
 *
 */
public class TPPSetActionImpl
                 extends BaseUpdateAction
                 implements TPPSetAction
{
  /** 機能名 */
  private static final String FUNC_NAME = "Pool"; //$NON-NLS-1$

  /** パラメータ名(プールNo) */
  private static final String PARAM_POOL = "pool"; //$NON-NLS-1$
  /** パラメータ名(名前) */
  private static final String PARAM_NAME = "name"; //$NON-NLS-1$

  // ---- TPPSetAction ----

  /**
  {@inheritDoc}
  */
  public void setName(TPPInformation tppinfo) throws ETLException
  {
    // This device info drives the ORCAE check, the pool support check and the
    // ThinProvisioningInformation, and a non-ORCAE device is rejected before any other check runs.
    DeviceInfo di = this.getDeviceInfo();

    //--- ORCAEかチェック
    if (!di.isOrcae())
    {
      //--- ORCAE以外はエラー
      throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    //--- 対象装置がPooling対応かチェックする
    this.checkTppSupport(di);

    //--- TP機能の利用可否チェック
    ThinProvisioningInformation ti = new ThinProvisioningInformation(di);
    // Throws if thin provisioning cannot be used on this device; ti is kept because checkTppExist
    // later reads the pool list through it.
    ti.checkTPAvailability();

    //--- パラメータチェック
    this.checkParameters(tppinfo);

    //--- プールの存在チェック
    PositiveInt poolNo = tppinfo.getNo();
    // Runs after checkParameters, so the pool number has already been checked for presence before
    // it is looked up.
    this.checkTppExist(poolNo, ti);

    //--- TPP名称が変化しないときは何もしない
    AliasInformation ai = new AliasInformation(this.getDeviceInfo());
    List<String> aliasTpp = ai.getThinProPoolAliasList();
    String newTPPName = tppinfo.getName();   

    // The pool number is used directly as the list index, so pool 3 is compared with
    // aliasTpp.get(3); an identical name returns here without writing anything or calling
    // updateConfiguration.
    if (newTPPName.equals(aliasTpp.get(poolNo.intValue())))
    {
      return;
    }

    //--- 名前長チェック/重複チェック
    //--- 名前長はチェック済
    List<String> names = new ArrayList<String>();
    // The new name and its pool number go in as parallel one-element lists, so entry 0 of each
    // belongs together, and PARAM_NAME is the parameter name used in any error.
    List<PositiveInt> poolNos = new ArrayList<PositiveInt>();
    names.add(newTPPName);
    poolNos.add(poolNo);
    ai.checkDuplicationAlias(PARAM_NAME,
                             aliasTpp,
                             names,
                             poolNos
                            );

    //--- 設定中のチェック
    this.checkConfigurationChange();

    // The list read above is changed only after every check has passed, and only at this pool's
    // index.
    aliasTpp.set(poolNo.intValue(), newTPPName);

    // Writes the whole alias list back, not just the one changed entry.
    ai.updateThinProPoolAliasList(aliasTpp);

    // Runs after the alias list is written and before updateConfiguration, with a fixed code.
    checkProgress(0x81A1);

    updateConfiguration();
  }

  /** 
   * 対象となるディスク装置が、Pooling機能をサポートしているかを確認します。
   *   サポートしていない場合、例外を送出します。
   *
   * @param     di  {@link DeviceInfo}
   * @throws ETLException Pooling機能をサポートしていない場合
   */
  private void checkTppSupport(final DeviceInfo di) throws ETLException
  {
    // Support is taken from the model information; a model without thin provisioning fails with an
    // unsupported-firmware error naming the device address.
    if (!di.getModelInformation().isThinProvisioning())
    {
      //--- Pooling機能が利用できない場合
      throw MsgCode2Exception.unsupportedFirmVersion(di.getAddress());
    }
  }

  /** 
   * パラメータの共通チェックを行います。
   *
   * @param tinfo {@link TPPInformation}
   * @throws ETLException パラメータ不正の場合
   */
  private void checkParameters(TPPInformation tinfo) throws ETLException
  {
    // Pool number and name are checked for presence first, and the name is then tested as
    // printable ASCII with the bounds 0 and 16, which is the name-length check setName relies on.
    ParameterUtilities pu = ParameterUtilities.getInstance();
    String name = tinfo.getName();
    //--- プールNoと名称は必須
    pu.checkRequiredParam(PARAM_POOL, tinfo.getNo());
    pu.checkRequiredParam(PARAM_NAME, name);
    //--- Aliasとして設定可能な文字列か確認
    if (!pu.isPrintableAsciiString(name,
                                   0,
                                   16)
       )
    {
      // The rejected name itself is passed into the error.
      throw ParameterExceptionCreator.invalidParameterValue(PARAM_NAME,
                                                            name
                                                           );
    }
  }

  /** 
   * プールが存在するか確認します。
   * プールの存在が確認できない場合、例外をスローします。
   * 
   * @param poolNo プール番号
   * @param ti {@link ThinProvisioningInformation}
   * @throws ETLException プールが存在しない場合
   */
  private void checkTppExist(final PositiveInt poolNo,
                             final ThinProvisioningInformation ti
                            ) throws ETLException
  {
    // Identifies this method in the exception raised when the pool is missing.
    MethodName mname = new MethodName(this.getClass(), "checkTppExist"); //$NON-NLS-1$

    List<TPPoolInfo> pools = ti.readTPPoolList();

    //--- 存在チェック、パラメータをMapにするための変数
    Map<PositiveInt,TPPoolInfo> tpps =
        new HashMap<PositiveInt,TPPoolInfo>();
    //--- 存在チェック用のPoolIDを格納
    for (TPPoolInfo pool : pools)
    {
      // Keys the pools by their number wrapped as PositiveInt so the requested number can be
      // looked up; a repeated pool number keeps only the last entry.
      tpps.put(PositiveInt.valueOf(pool.getPoolNumber()), pool);
    }
    if (!tpps.containsKey(poolNo))
    {
      // The error carries the parameter name and the requested number, for example pool 7 when the
      // device reports only pools 0 to 3.
      throw MsgCode2Exception.toException(mname,
                                          MsgCode2Exception.MsgCode.CD_4108,
                                          new Object[] {PARAM_POOL, poolNo}
                                         );
    }
  }

  /**
   * Always rejects with an unsupported-type error for the Pool function, so setName is the only
   * setter here that does any work.
   */
  @Override
  public void set(TPPInformation tppinfo) throws UnsupportedTypeException
  {
    throw MsgCode2Exception.unsupportedType(FUNC_NAME);
  }
}
