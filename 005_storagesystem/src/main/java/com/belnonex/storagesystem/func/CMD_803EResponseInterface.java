package com.belnonex.storagesystem.func;

/**
 * 
 * パラメータ設定情報に関連する定数の定義をします
 *
 */
public interface CMD_803EResponseInterface {

//******************************************************************************************************************************************//
// @                                                          以下、CA 馬印 / Host Path 関連                                               @//
// ******************************************************************************************************************************************//
    /**
     * 定数定義：Loop接続
     */
    public static final int CONNECT_LOOP = 0;
    /**
     * 定数定義：Fabric接続
     */
    public static final int CONNECT_FABRIC = 1;
    
    /**
     * 定数定義：Auto(ASC)
     */
    public static final int METHOD_AUTO_ASC = 0;
    /**
     * 定数定義：Loop ID
     */
    public static final int METHOD_LOOP_ID = 1;
    /**
     * 定数定義：Auto(DESC)
     */
    public static final int METHOD_AUTO_DESC = 2;
    
    /**
     * 定数定義：転送レートAuto
     */
    public static final int TRANSFER_RATE_AUTO = 0;
    /**
     * 定数定義：転送レート1Gbps
     */
    public static final int TRANSFER_RATE_1G = 1;
    /**
     * 定数定義：転送レート2Gbps
     */
    public static final int TRANSFER_RATE_2G = 2;
    /**
     * 定数定義：転送レート4Gbps
     */
    public static final int TRANSFER_RATE_4G = 3;
    /**
     * 定数定義：転送レート8Gbps
     */
    public static final int TRANSFER_RATE_8G = 4;
    
    /**
     * 定数定義：Servie Class3の値
     */
    public static final int SERVICE_CLASS_3 = 3;
    
    /**
     * 定数定義：Affinity creditONの値
     */
    public static final int AFFINITY_ON = 128;
    /**
     * 定数定義：Affinity creditOFFの値
     */
    public static final int AFFINITY_OFF = 0;
    
    /**
     * 定数定義：Fc frame size 512byteの値
     */
    public static final int FC_FRAME_SIZE_512byte = 512;
    /**
     * 定数定義：Fc frame size 1024byteの値
     */
    public static final int FC_FRAME_SIZE_1024byte = 1024;
    /**
     * 定数定義：Fc frame size 2048byteの値
     */
    public static final int FC_FRAME_SIZE_2048byte = 2048;
    
    /**
     * 定数定義：LU Reset Scope I→T→Lの値
     */
    public static final int RESET_FOR_I_T_L = 1;
    /**
     * 定数定義：LU Reset Scope T→Lの値
     */
    public static final int RESET_FOR_T_L = 2;

    /**
     * 定数定義：Reserve Cancelを無効にする定数値
     */
    public static final int RESERVE_CANCEL_OFF = 0;
    /**
     * 定数定義：Reserve Cancelを有効にする定数値
     */
    public static final int RESERVE_CANCEL_ON = 1;
}
