/*
 * Declares shared checks on advanced-copy parameters. The required methods check that a priority,
 * a table size, or at least one setting is present. The validate methods check single priority,
 * resolution and table-size values. Each check reports failure by throwing ETLException.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.Resolution;
import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;
import com.belnonex.storagesystem.micc.data.CopyTableSize;
import com.belnonex.storagesystem.micc.data.Size;

/*
 * 对高级复制参数的一些共通检查
 * 
 */
public interface AdvancedCopyParametersValidator {
	
	/**
	 * These constants name the priority, table-size and resolution parameters. Priority is named
	 * "mode", matching the mode argument of requiredParametersForPriority and validatePriority.
	 */
	public static final String PARAM_PRIORITY = "mode";
	public static final String PARAM_TABLESIZE = "size";
	public static final String PARAM_RESOLUTION = "resolution";
	
    /**
     * 必须参数。这些参数中，必须有优先度的参数
     * 
     * @param mode
     * @throws ETLException
     */
    void requiredParametersForPriority(EcOpcPriority mode) throws ETLException;

    /**
     * 必须参数。这些参数中，必须有差分管理テーブルサイズ的参数
     * 
     * @param size
     * @throws ETLException
     */
    void requiredParametersForTableSize(CopyTableSize size) throws ETLException;

    /**
     * 必须参数。这些参数中，必须有差分管理テーブルサイズ或复制速度或优先度的参数的至少其中之一，
     * 
     * @param params
     * @throws ETLException
     */
    void requiredOneOrMoreParameters(AdvancedCopyParameters params)  throws ETLException;

    /**
     * 高级复制优先度检查。
     * 
     * @param mode
     * @throws ETLException
     */
    void validatePriority(EcOpcPriority mode) throws ETLException;

    /**
     * 高级复制速度检查。
     * 
     * @param resolution
     * @throws ETLException
     */
    void validateResolution(Resolution resolution) throws ETLException;

    /**
     * 高级复制差分管理テーブルサイズ检查。
     * 
     * @param size
     * @throws ETLException
     */
    void validate(Size size) throws ETLException;
}
