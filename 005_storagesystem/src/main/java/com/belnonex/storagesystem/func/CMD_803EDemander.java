package com.belnonex.storagesystem.func;

import java.util.ArrayList;

/**
 * 
 * 803E指令のdemander
 *
 */
public class CMD_803EDemander {

    /** CA adapter情報 */
    protected CaInfoData caInfo;
    
    /**
     * CA adapter 情報を設定します
     * @param caInfo CA adapter 情報
     */
    public void setCaInfo(CaInfoData caInfo) {
        // Must be called before toArrayList, which reads caInfo without a null check and would
        // throw NullPointerException if it was never set.
        this.caInfo = caInfo;
    }
    
    /**
     * CA パラメータ設定情報の設定値をArrayListとしてreturn
     * @return パラメータ設定情報の設定値
     */
    public ArrayList toArrayList() {
        // The result holds one element: the CA's own list, nested as a single entry rather than
        // flattened into this list.
        ArrayList argList = new ArrayList(2);
        argList.add(caInfo.toArrayList());
        return argList;
    }
    
    /**
     * Each implementation supplies its settings as an ArrayList whose element order is fixed by
     * that implementation.
     */
    public interface CaInfoData {
        public ArrayList toArrayList();
    }

//  ******************************************************************************************************************************************//
//  @                                                          以下、CA馬印 関連                                                            @//
//  ******************************************************************************************************************************************//

    /** 
     * FCCA パラメータ設定情報
     */
    public static class Fcca implements CaInfoData {
        /**
         * Any field whose setter is never called stays 0. That equals CONNECT_LOOP,
         * METHOD_AUTO_ASC, TRANSFER_RATE_AUTO, AFFINITY_OFF and RESERVE_CANCEL_OFF, but matches no
         * FC_FRAME_SIZE or LU Reset Scope constant.
         */
        protected int moduleId;
        protected int portNo;
        protected int caModuleType;
        protected int connect;
        protected int method;
        protected int loopId;
        protected int transferRate;
        protected int serviceClass;
        protected int raMode;
        protected int affinity;
        protected int hostResponseNo;
        protected int fcFrameSize;
        protected int luResetScope;
        protected int reserveCancel;
        protected int uaSense;

        /**
         * CA パラメータ情報の設定値をArrayList形式で返します
         * @return CA パラメータ情報設定値
         */
        @Override
        public ArrayList toArrayList() {
            // The list always has 15 entries in exactly this order, so each value's position comes
            // from the order of these adds. Reordering them, or inserting a new field anywhere but
            // the end, moves every later value to a different index.
            ArrayList fccaInfo = new ArrayList(16);
            fccaInfo.add(new Integer(moduleId));
            fccaInfo.add(new Integer(portNo));
            fccaInfo.add(new Integer(caModuleType));
            fccaInfo.add(new Integer(connect));
            fccaInfo.add(new Integer(method));
            fccaInfo.add(new Integer(loopId));
            fccaInfo.add(new Integer(transferRate));
            fccaInfo.add(new Integer(serviceClass));
            fccaInfo.add(new Integer(raMode));
            fccaInfo.add(new Integer(affinity));
            fccaInfo.add(new Integer(hostResponseNo));
            fccaInfo.add(new Integer(fcFrameSize));
            fccaInfo.add(new Integer(luResetScope));
            fccaInfo.add(new Integer(reserveCancel));
            fccaInfo.add(new Integer(uaSense));
            return fccaInfo;
        }

        /**
         * Affinity creditを有効にします
         */
        public void setAffinityOn() {
            // AFFINITY_ON is 128, which is 0x80.
            affinity = CMD_803EResponseInterface.AFFINITY_ON;
        }
        /**
         * Affinity creditを無効にします
         */
        public void setAffinityOff() {
            affinity = CMD_803EResponseInterface.AFFINITY_OFF;
        }
        /**
         * CAの接続方式にFabric接続を設定します
         */
        public void setConnectFabric() {
            connect = CMD_803EResponseInterface.CONNECT_FABRIC;
        }
        /**
         * CAの接続方式にLoop接続を設定します
         */
        public void setConnectLoop() {
            connect = CMD_803EResponseInterface.CONNECT_LOOP;
        }
        /**
         * 転送速度にAutoを設定します
         */
        public void setTransferRateAuto() {
            // Transfer rates are stored as codes, not speeds. For example, 4Gbps is code 3 and
            // 8Gbps is code 4.
            transferRate = CMD_803EResponseInterface.TRANSFER_RATE_AUTO;
        }
        /**
         * 転送速度に1Gbpsを設定します
         */
        public void setTransferRate1G() {
            transferRate = CMD_803EResponseInterface.TRANSFER_RATE_1G;
        }
        /**
         * 転送速度に2Gbpsを設定します
         */
        public void setTransferRate2G() {
            transferRate = CMD_803EResponseInterface.TRANSFER_RATE_2G;
        }
        /**
         * 転送速度に4Gbpsを設定します
         */
        public void setTransferRate4G() {
            transferRate = CMD_803EResponseInterface.TRANSFER_RATE_4G;
        }
        /**
         * 転送速度に8Gbpsを設定します
         */
        public void setTransferRate8G() {
            transferRate = CMD_803EResponseInterface.TRANSFER_RATE_8G;
        }
        
        /**
         * Fc Frame Sizeを512byteとします
         */
        public void setFcFrameSize512() {
            // Frame sizes are stored as literal byte counts, so 512 is 0x200.
            fcFrameSize = CMD_803EResponseInterface.FC_FRAME_SIZE_512byte;
        }
        
        /**
         * Fc Frame Sizeを1024byteとします
         */
        public void setFcFrameSize1024() {
            fcFrameSize = CMD_803EResponseInterface.FC_FRAME_SIZE_1024byte;
        }
        
        /**
         * Fc Frame Sizeを2048byteとします
         */
        public void setFcFrameSize2048() {
            fcFrameSize = CMD_803EResponseInterface.FC_FRAME_SIZE_2048byte;
        }
        
        /**
         * Topology SequenceをAuto(ASC)とします
         */
        public void setMethodAsc() {
            method = CMD_803EResponseInterface.METHOD_AUTO_ASC;
        }
        
        /**
         * Topology SequenceをAuto(DESC)とします
         */
        public void setMethodDesc() {
            method = CMD_803EResponseInterface.METHOD_AUTO_DESC;
        }
        /**
         * Topology SequenceをLoop IDとします
         */
        public void setMethodLoopId() {
            method = CMD_803EResponseInterface.METHOD_LOOP_ID;
        }
        /**
         * LU Reset ScopeをI→T→Lとします
         */
        public void setLuResetScopeITL() {
            // I→T→L is stored as 1 and T→L as 2. The default 0 matches neither.
            luResetScope = CMD_803EResponseInterface.RESET_FOR_I_T_L;
        }
        /**
         * LU Reset ScopeをT→Lとします
         */
        public void setLuResetScopeTL() {
            luResetScope = CMD_803EResponseInterface.RESET_FOR_T_L;
        }
        /**
         * Preferred Loop ID を設定します
         * @param loopId　Preferred Loop ID
         */
        public void setLoopId(int loopId) {
            // The value is stored as given, with no range check.
            this.loopId = loopId;
        }
        /**
         * Reserve Cancelを有効にします
         */
        public void setReserveCancelOn() {
            reserveCancel = CMD_803EResponseInterface.RESERVE_CANCEL_ON;
        }
        /**
         * Reserve Cancelを無効にします
         */
        public void setReserveCancelOff() {
            reserveCancel = CMD_803EResponseInterface.RESERVE_CANCEL_OFF;
        }
        /**
         * Affinity creditを以下の値に書き替えます<br>
         * ON時 : 0x80以上の制御用上位4ビット以外を値により変更します<br>
         * OFF時：　0x0000に設定します<br>
         * @param affinity Affinity creditの値
         */
        public void setAffinity(int affinity) {
            // The value is stored exactly as passed. No masking of the upper control bits happens
            // here.
            this.affinity = affinity;
        }
        /**
         * CAの接続方式を以下の値に書き替えます<br>
         * Fabric接続時  : 0x00000001<br>
         * Loop接続時　：　0x00000000<br>
         * @param connect CAの接続方式
         */
        public void setConnect(int connect) {
            // Raw setters like this one accept any int. The named setters above are the way to
            // stay within the listed constants.
            this.connect = connect;
        }
        /**
         * Fc frame sizeを以下の値に書き替えます<br>
         * 512byte : 0x00000200 <br>
         * 1024byte：　0x00000400<br>
         * 2048byte：　0x00000800<br>
         * @param fcFrameSize Fc frame sizeの値
         */
        public void setFcFrameSize(int fcFrameSize) {
            this.fcFrameSize = fcFrameSize;
        }
        /**
         * LU Reset Scopeを以下の値に変更します<br>
         * I→T→L : 0x00000001<br>
         * T→L　：　0x00000002<br>
         * @param luResetScope LU Reset Scopeの値
         */
        public void setLuResetScope(int luResetScope) {
            this.luResetScope = luResetScope;
        }
        /**
         * Topology Sequenceを以下の値に書き替えます<br>
         * Auto(ASC)：　0x00000000<br>
         * LoopID　　： 0x00000001<br>
         * Auto(DESC)：  0x00000002<br>
         * @param method Topology Sequenceの値
         */
        public void setMethod(int method) {
            this.method = method;
        }
        /**
         * Reduced Assignの値を以下の値に依存して変更します<br><br>
         * ONのとき : 0x00000001<br>
         * OFFのとき : 0x00000000<br>
         * @param raMode Reduced Assignの値
         */
        public void setRaMode(int raMode) {
            this.raMode = raMode;
        }
        /**
         * Reserve CancelのON/OFF値を設定します
         * ONのとき : 0x00000001<br>
         * OFFのとき : 0x00000000<br>
         * @param reserveCancel Reserve Cancelの値
         */
        public void setReserveCancel(int reserveCancel) {
            this.reserveCancel = reserveCancel;
        }
        /**
         * Servie Classの値を設定します
         * CLASS03 : 0x00000003<br>
         * @param serviceClass Servie Classの値
         */
        public void setServiceClass(int serviceClass) {
            this.serviceClass = serviceClass;
        }
        /**
         * 転送速度を設定します<br>
         * 以下のMAPを参照<br>
         * AUTO : 0x00000000<br>
         * 1Gbps : 0x00000001<br>
         * 2Gbps : 0x00000002<br>
         * 4Gbps : 0x00000003<br>
         * 8Gbps : 0x00000004<br>
         * @param transferRate 転送速度
         */
        public void setTransferRate(int transferRate) {
            this.transferRate = transferRate;
        }        
        /**
         * UA_SENSE情報の設定値を設定します<br>
         * @param uaSense UA_SENSE情報の設定値
         */
        public void setUaSense(int uaSense){
            this.uaSense = uaSense;
        }
        /**
         * アダプタ種別を示す値をセットします<br>
         * @param caModuleType アダプタ種別を示す値
         */
        public void setCaModuleType(int caModuleType) {
            this.caModuleType = caModuleType;
        }
        /**
         * ホスト応答番号をセットします<br>
         * @param hostResponseNo ホスト応答番号
         */
        public void setHostResponseNo(int hostResponseNo) {
            this.hostResponseNo = hostResponseNo;
        }
        /**
         * モジュール番号をセットします<br>
         * @param moduleId モジュール番号
         */
        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }
        /**
         * ポート番号をセットします<br>
         * @param portNo ポート番号
         */
        public void setPortNo(int portNo) {
            this.portNo = portNo;
        }
    }    
}
