/*
 * Declares hot spare deletion by PLU number, taken either as an int array or as a PositiveInt
 * list.
 */
package com.belnonex.storagesystem.micc.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

public interface IHotSpareDeleteAction extends Action {

    void delete(int[] pluNo) throws ETLException;

    void delete(List<PositiveInt> disk) throws ETLException;

}
