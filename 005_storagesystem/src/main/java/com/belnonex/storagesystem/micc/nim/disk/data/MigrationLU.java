/*
 * Carries the parameters for an LU migration request: an operation mode (start or stop), a
 * migration type, the source LUN, and two nested LU description objects. Both nested objects are
 * created with the instance, so their getters return an object unless a setter replaces it with
 * null. toString nests each object's own string output under its label.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class MigrationLU {

    public static final int OPERATION_MODE_STOP = 1;
    public static final int OPERATION_MODE_START = 2;

    public static final int TYPE_VOLUME_TO_TPV = 2;
    public static final int TYPE_TPV_TO_VOLUME = 3;
    public static final int TYPE_TPV_TO_TPV = 4;

    public static final int STATUS_BIND_IN_CACHE_STATE = 0x76;
    public static final int STATUS_VOLUME_CAPACITY_MAX_OVER = 0x7B;
    public static final int STATUS_SHIFT_COURSE_STATE = 0xBE;

    
    /**
     * Zero matches neither OPERATION_MODE_STOP nor OPERATION_MODE_START, so a new instance holds
     * neither mode until one is set.
     */
    private int _operationMode = 0;
    private int _type = 0;
    private int _sourceLUN = 0;

    /**
     * Both holders start as fresh objects; setLuInfo and setTpLUInfo replace the reference rather
     * than copying, so the caller's object is shared.
     */
    private RegisterLUInfo _luInfo = new RegisterLUInfo();
    
    private RegistTPLuInfo _tpLUInfo = new RegistTPLuInfo();

    
    /**
     * @return _operationMode
     */
    public int getOperationMode() {
        return _operationMode;
    }

    /**
     * @param operationMode 設定する _operationMode
     */
    public void setOperationMode(int operationMode) {
        this._operationMode = operationMode;
    }

    /**
     * @return _type
     */
    public int getType() {
        return _type;
    }

    /**
     * @param type 設定する _type
     */
    public void setType(int type) {
        this._type = type;
    }

    /**
     * @return _sourceLUN
     */
    public int getSourceLUN() {
        return _sourceLUN;
    }

    /**
     * @param sourceLUN 設定する _sourceLUN
     */
    public void setSourceLUN(int sourceLUN) {
        this._sourceLUN = sourceLUN;
    }
    
    /**
     * @return _luInfo
     */
    public RegisterLUInfo getLuInfo() {
        return _luInfo;
    }
    
    /**
     * @param luInfo 設定する _luInfo
     */
    public void setLuInfo(RegisterLUInfo luInfo) {
        this._luInfo = luInfo;
    }
    
    /**
     * @return _tpLUInfo
     */
    public RegistTPLuInfo getTpLUInfo() {
        return _tpLUInfo;
    }
    
    /**
     * @param tpLUInfo 設定する _tpLUInfo
     */
    public void setTpLUInfo(RegistTPLuInfo tpLUInfo) {
        this._tpLUInfo = tpLUInfo;
    }

    @Override
    public String toString(){
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart( this.getClass().getSimpleName() );
        b.append( "OperationMode" , _operationMode );
        b.append( "Type" , _type );
        b.append( "SourceLUN" , _sourceLUN );
        // Appends the nested objects themselves, so their toString output appears inline under
        // LuInfo and TpLUInfo.
        b.append( "LuInfo" , _luInfo );
        b.append( "TpLUInfo" , _tpLUInfo );
        b.appendEnd();
        return b.toString();
    }
}
