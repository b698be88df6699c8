/*
 * Base for validators of REC path settings. One constructor keeps the path info's storage and link
 * lists for subclasses, and the unit type checks share a deny list that subclasses supply by
 * overriding getDenyUnitType.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.data.RECLinkInfo;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.data.RECStorageInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

public abstract class AbstractRECPathSetValidator implements RECPathSetValidator {
    private static final String PARAM_STORAGE_NO = "storageNo";

    private static final String PARAM_UNITTYPE = "unitType";

    private List<RECStorageInfo> _storageInfoList;

    private List<RECLinkInfo> _linkInfoList;

    private ParameterUtilities _util = ParameterUtilities.getInstance();

    /**
     * Leaves both lists null, so getStorageInfoList and getLinkInfoList return null on instances
     * built this way.
     */
    public AbstractRECPathSetValidator() {
    }

    public AbstractRECPathSetValidator(RECPathInfo recPathInfo) throws ETLException {

        // A null path info is reported as an omitted storageNo parameter rather than as a missing
        // path info.
        if (recPathInfo == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_STORAGE_NO);
        }
        this._storageInfoList = recPathInfo.getStorageInfoList();
        this._linkInfoList = recPathInfo.getLinkInfoList();
    }

    protected List<RECStorageInfo> getStorageInfoList() {
        return _storageInfoList;
    }
    
    protected List<RECLinkInfo> getLinkInfoList(){
        return _linkInfoList;
    }

    /**
     * Only the presence check; validateUnitType adds the deny-list check on top of it.
     */
    @Override
    public void requiredUnitType(UnitType unitType) throws ETLException {
        _util.checkRequiredParam(PARAM_UNITTYPE, unitType);
    }

    @Override
    public void validateUnitType(UnitType unitType) throws ETLException {
        // Null is rejected before matches is called, with the same omitted-parameter error.
        if (unitType == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_UNITTYPE);
        }

        // A match against the deny list fails with CD_4170, whose text names unitType and its
        // value.
        if (unitType.matches(getDenyUnitType())) {
            MethodName methodName = new MethodName(getClass(), "validateUnitType");
            String paramMessage = " [parameter name=" + PARAM_UNITTYPE + ", parameter value="
                    + unitType.toString() + "]";
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4170,
                    new Object[] { paramMessage });
        }
    }

    @Override
    public UnitType[] getDenyUnitType() {
        // A fresh empty array is returned on each call; subclasses override this to supply the
        // unit types to reject.
        return new UnitType[0];
    }

}
