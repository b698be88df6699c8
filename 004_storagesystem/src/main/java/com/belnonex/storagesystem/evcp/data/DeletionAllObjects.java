package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects DeletionObject entries plus one message. The list starts empty, never null.
 */
public class DeletionAllObjects {

	private List<DeletionObject> delObjList = new ArrayList<DeletionObject>();
	
	private String message = null;

	/**
     * delObjList を返します。
     *
     // @return delObjList
     */
	public List<DeletionObject> getDeletionObjectList() {
		// Returns the live list, not a copy, so changes made by the caller show up here.
		return delObjList;
	}
	
    /**
     * delObjList を設定します。
     *
     // @param delObjList delObjList
     */
	public void setDeletionObjectList(List<DeletionObject> delObjList) {
		// Keeps the given list itself. Later add calls write into it, and a null list makes them
		// throw.
		this.delObjList = delObjList;
	}

    /**
     * delObjList に追加します。
     *
     // @param delObj delObj
     */
	public void addDeletionObjectList(DeletionObject delObj) {
		this.delObjList.add(delObj);
	}

    /**
     * delObjList に追加します。
     *
     // @param delObjList delObjList
     */
	public void addAllDeletionObjectList(List<DeletionObject> delObjList) {
		// Appends in the given order. A null argument throws NullPointerException.
		this.delObjList.addAll(delObjList);
	}

	/**
     * message を返します。
     *
     // @return message
     */
	public String getMessage() {
		return message;
	}
	
    /**
     * message を設定します。
     *
     // @param message message
     */
	public void setMessage(String message) {
		this.message = message;
	}
}
