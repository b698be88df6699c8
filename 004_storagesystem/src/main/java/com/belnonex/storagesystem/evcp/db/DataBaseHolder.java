/*
 * Holds process-wide state in one eagerly built instance: the inventory DataBase object, the
 * install, etc and var directory paths, and a VimService. Each value is set and read through plain
 * accessors.
 */
package com.belnonex.storagesystem.evcp.db;

import com.belnonex.storagesystem.evcp.data.DataBase;
import com.vmware.vim25.VimService;

/**
 * DB情報保持クラス
 * 
 */
public class DataBaseHolder {

    /**
     * Built at class load; getInstance always returns this object, so every caller shares one
     * DataBase.
     */
    private static final DataBaseHolder instance = new DataBaseHolder();

    /** インベントリ情報 */
    private DataBase _db = new DataBase();

    /** VCPのインストールディレクトリパス */
    private String _vcpPath;

    /** ETCディレクトリパス */
    private String _etcPath;

    /** VARディレクトリパス */
    private String _varPath;

    /** VimService */
    private VimService _vimService;

    private DataBaseHolder() {
    }

    public static DataBaseHolder getInstance() {
        return instance;
    }

    /**
     * Returns the same DataBase object each time; DBUtil stores rebuilt results into it through
     * its setters rather than replacing it.
     */
    public DataBase getDataBase() {
        return _db;
    }

    public String getPath() {
        // Null until setPath is called; DBUtil passes this value to its action classes on every
        // rebuild.
        return _vcpPath;
    }

    public void setPath(String vcpPath) {
        _vcpPath = vcpPath;
    }

    /**
     * ETCディレクトリパス取得
     * 
     * @return ETCディレクトリパス
     */
    public String getEtcPath() {
        return _etcPath;
    }

    /**
     * ETCディレクトリパス設定
     * 
     * @param etcPath
     *            ETCディレクトリパス
     */
    public void setEtcPath(String etcPath) {
        _etcPath = etcPath;
    }

    /**
     * VARディレクトリパス取得
     * 
     * @return VARディレクトリパス
     */
    public String getVarPath() {
        return _varPath;
    }

    /**
     * VARディレクトリパス設定
     * 
     * @param varPath
     *            VARディレクトリパス
     */
    public void setVarPath(String varPath) {
        _varPath = varPath;
    }

    /**
     * VimServiceを取得
     * 
     * @return VimService
     */
    public VimService getVimService() {
        return _vimService;
    }

    /**
     * VimService設定
     * 
     * @param vimService
     *            VimService
     */
    public void setVimService(VimService vimService) {
        _vimService = vimService;
    }

}
