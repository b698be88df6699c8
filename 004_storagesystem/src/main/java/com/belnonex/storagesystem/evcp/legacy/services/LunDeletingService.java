/*
 * Declares how deletion candidates are fetched for an array name, LUID and LDEVID. It also
 * declares how a chosen list, or all of them, are deleted with results returned as a list.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.DeleteObjectResult;
import com.belnonex.storagesystem.evcp.data.DeletionAllObjects;
import com.belnonex.storagesystem.evcp.data.DeletionObject;

import java.util.List;

public interface LunDeletingService {

    DeletionAllObjects getDeletionAllObjects(String arrayName, String LUID, String LDEVID);

    List<DeleteObjectResult> deleteLUN(String arrayName, List<DeletionObject> deleteObjectList, boolean isAll,
        String LUNLDEVID, String LUID, String operator);
}
