package com.belnonex.storagesystem.micc.ssh.copy.data;

import java.util.ArrayList;
import java.util.List;

/**
 * ローカルBox IdとREC Pathの一覧を格納するクラスです。
 * 
 */
public class TRecPathInfo {
    private String _localBoxId; // ローカルBox Id
	private List<TRecPath> _recPathList;    // REC Path一覧

    /**
     * The list is created here, so getRecPathList never returns null. It returns this same list,
     * so caller edits change this object.
     */
    public TRecPathInfo(){
        _recPathList = new ArrayList<TRecPath>();
    }
    
    public void setLocalBoxId(String boxId){
        _localBoxId = boxId;
    }
    public String getLocalBoxId(){
        return _localBoxId;
    }
	/**
	 * REC Pathを追加します。
	 * 
	 * @param recPath
	 * 			REC Path。
	 */
	public void addRecPath(TRecPath  recPath) {
		_recPathList.add(recPath);
	}

    /**
     * REC Pathの一覧を取得します。
     * 
     * @return REC Pathの一覧。
     */
    public List<TRecPath> getRecPathList() {
        return _recPathList;
    }

}
