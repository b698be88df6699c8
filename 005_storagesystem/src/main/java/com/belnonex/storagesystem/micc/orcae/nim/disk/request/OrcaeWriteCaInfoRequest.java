/*
 * Writes CA port settings with command 32830: getTransferData sends a count header and then one
 * 948-byte entry per PortInfo, in list order. setCaInfo picks the layout from the port's type
 * predicates and hands the shared builder to one of four writers, each of which appends its fields
 * in a fixed order and pads with appendInalidValue to the same total length. iSCSI entries include
 * CHAP user and password strings, and hasConfidential reports true for every instance. The reply
 * is a NIMDefaultResponse for this code, so nothing is decoded.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.FcLinkPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.OcLinkPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.net.InetAddress;
import java.util.List;

/**
 * CA情報設定のコマンド要求を実行。
 */
@NIMCommndRequest(code = 32830)
public class OrcaeWriteCaInfoRequest extends NIMBaseRequest {
    /**
     * This is read when getTransferData runs, in list order; each element must satisfy one of the
     * four port-type predicates.
     */
    private List<PortInfo> _portInfoList;
    
    /**
     * OrcaeWriteCaInfoRequestクラスの新しいインスタンスを作成します。
     * 
     * @param deviceNo  装置番号
     * @param portInfoList  Portの情報のリスト
     */
    public OrcaeWriteCaInfoRequest(int deviceNo, List<PortInfo> portInfoList) {
        super(deviceNo);
        this._portInfoList = portInfoList;
    }

    @Override
    public int getCommandCode() {        
        return 32830;
    }
    
    /**
     * Returns true whatever the port list holds, including lists with no iSCSI ports.
     */
    @Override
    public boolean hasConfidential() {
        return true;
    }
    
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // The header is the port count as a 4-byte int plus 4 filler bytes, so n ports give 8 +
        // 948 × n bytes; for example, 2 ports give 1904.
        int caNum = this._portInfoList.size();
        builder.appendInt(caNum);
        int size = 4;
        builder.appendInalidValue(size);
        for (PortInfo portInfo : this._portInfoList) {
            this.setCaInfo(portInfo, builder);
        }
        return builder.toArray();
    }
    
    /**
     * Checks the predicates in the order FC CA, OC link, FC link, iSCSI and uses the first that
     * holds; if none holds, the UnsupportedOperationException aborts getTransferData and no data
     * is produced.
     */
    private void setCaInfo(PortInfo portInfo, ByteArrayBuilder builder) {
        if (portInfo.isFcCaPort()) {
            this.setFcCaPortInfo(portInfo, builder);
        } else if (portInfo.isOcLinkPort()) {
            this.setOcLinkPortInfo(portInfo, builder);
        } else if (portInfo.isFcLinkPort()) {
            this.setFcLinkPortInfo(portInfo, builder);
        } else if (portInfo.isIscsiPort()) {
            this.setIscsiPortInfo(portInfo, builder);
        } else {
            throw new UnsupportedOperationException();
        }
    }
    
    private void setFcCaPortInfo(PortInfo portInfo, ByteArrayBuilder builder) {
        // The cast relies on isFcCaPort agreeing with the concrete class; a mismatch throws
        // ClassCastException.
        FcCaPortInfo fcCaPortInfo = (FcCaPortInfo)portInfo;
        builder.appendByte(fcCaPortInfo.getModuleId()); //宛先モジュールID / IMM Slot Number
        builder.appendByte(fcCaPortInfo.getPortNo());   //ポート番号
        builder.appendShort(fcCaPortInfo.getCaModuleType()); //モジュール種別
        int size = 4;
        builder.appendInalidValue(size); //ACA Slot Number / Reserved
        builder.appendByte(fcCaPortInfo.getConnect()); //接続要否
        builder.appendByte(fcCaPortInfo.getMethod()); //トポロジ
        builder.appendByte(fcCaPortInfo.getLoopId()); //LoopID
        builder.appendByte(fcCaPortInfo.getTransferRate()); //転送速度
        builder.appendByte(fcCaPortInfo.getServiceClass()); //サービスクラス
        builder.appendByte(fcCaPortInfo.getRaMode()); //Round Robin/Affinity/SSID Spare Mode
        builder.appendByte(fcCaPortInfo.getAffinity()); //Affinity Group
        size = 1;
        builder.appendInalidValue(size); //ACA Port Number / Reserved
        builder.appendShort(fcCaPortInfo.getHostResponseNo()); //Host Response No
        builder.appendShort(fcCaPortInfo.getFcFrameSize()); //FCフレームサイズ
        builder.appendByte(fcCaPortInfo.getLuResetScope());  //LUリセットイベントの発行範囲    
        builder.appendByte(fcCaPortInfo.getReserveCancel()); //リザーブ解放Reset処理
        builder.appendByte(fcCaPortInfo.getUaSense());   //UAセンス発行対象
        size = 1;
        //TODO：パスグループ情報の要否
        builder.appendInalidValue(size); //ACA Port Alias Number / ACA Player Alias Number / Reserved
        
        // The fixed fields take 24 bytes (an 8-byte module and port header, 7 settings plus 1
        // filler, two shorts, and 3 settings plus 1 filler), and 24 + 924 = 948 bytes per entry.
        int reserved = 924;  //Reserved
        builder.appendInalidValue(reserved);        
    }
    
    private void setOcLinkPortInfo(PortInfo portInfo, ByteArrayBuilder builder) {
        OcLinkPortInfo ocLinkInfo = (OcLinkPortInfo)portInfo;
        builder.appendByte(ocLinkInfo.getModuleId());
        builder.appendByte(ocLinkInfo.getPortNo());   //ポート番号
        builder.appendShort(ocLinkInfo.getCaModuleType()); //モジュール種別
        int size = 4;
        builder.appendInalidValue(size); //ACA Slot Number + Port Number / ACA Module Type + Reserved
        builder.appendByte(ocLinkInfo.getOsKind());    //OsKind
        builder.appendByte(ocLinkInfo.getXsp());   //XSP
        builder.appendByte(ocLinkInfo.getPortMode()); //ポートモード
        size = 1;
        builder.appendInalidValue(size);
        size = 4;
        builder.appendInalidValue(size); 
        // The LCU table is always 16 bytes, with getLcuTbl called for indexes 0 to 15.
        for (int i = 0; i < 16; i++) {
            builder.appendByte(ocLinkInfo.getLcuTbl(i));
        }
        
        // The fixed fields use 32 bytes (8 header, 3 settings, 1 + 4 filler, 16 LCU bytes), so 916
        // reserved bytes bring the entry to 948.
        int reserved = 916;  //Reserved
        builder.appendInalidValue(reserved);        
    }
    
    private void setFcLinkPortInfo(PortInfo portInfo, ByteArrayBuilder builder) {
        FcLinkPortInfo fcLinkInfo = (FcLinkPortInfo)portInfo;
        builder.appendByte(fcLinkInfo.getModuleId());
        builder.appendByte(fcLinkInfo.getPortNo());   //ポート番号
        builder.appendShort(fcLinkInfo.getCaModuleType()); //モジュール種別
        int size = 4;
        builder.appendInalidValue(size); //PLink Module Type / Reserved
        builder.appendByte(fcLinkInfo.getOsKind());    //OsKind
        builder.appendByte(fcLinkInfo.getXsp());   //XSP
        builder.appendByte(fcLinkInfo.getTransferRate());  //転送速度
        builder.appendByte(fcLinkInfo.getPortMode());   //ポートモード
        size = 4;
        builder.appendInalidValue(size);  //Reserved

        for (int i = 0; i < 16; i++) {
            builder.appendByte(fcLinkInfo.getLcuTbl(i));
        }
        
        // This is the same 948-byte size as the other layouts: 8 header, 4 settings, 4 filler and
        // 16 LCU bytes make 32, plus 916.
        int reserved = 916;  //Reserved
        builder.appendInalidValue(reserved);        
    }
    
    private void setIscsiPortInfo(PortInfo portInfo, ByteArrayBuilder builder) {
        IscsiPortInfo iscsiInfo = (IscsiPortInfo)portInfo;
        builder.appendByte(iscsiInfo.getModuleId());
        builder.appendByte(iscsiInfo.getPortNo());   //ポート番号
        
        builder.appendShort(iscsiInfo.getCaModuleType()); //モジュール種別
        int size = 4;
        builder.appendInalidValue(size); //ACA Slot Number + Port Number / ACA Module Type + Reserved
        
        // The strings sit at fixed widths (name 224, CHAP user 256, CHAP password 100, alias 31)
        // with filler between them; counting strings at those widths, the entry reaches 808 bytes
        // before the option fields.
        String name = iscsiInfo.getName();
        size = 224;
        builder.appendString(name, size);
        size = 32;
        builder.appendInalidValue(size);
        String chapUser = iscsiInfo.getChapUser();
        size = 256;
        builder.appendString(chapUser, size);
        String chapPassword = iscsiInfo.getChapPwd();
        size = 100;
        builder.appendString(chapPassword, size);
        size = 156;
        builder.appendInalidValue(size);
        String aliasName = iscsiInfo.getAliasName();
        size = 31;
        builder.appendString(aliasName, size);
        size = 1;
        builder.appendInalidValue(size);
        
        builder.appendShort(iscsiInfo.getIscsiOption()); //IP iSCSI Option
        builder.appendShort(iscsiInfo.getTcpOption());  //IP TCP Option
        builder.appendShort(iscsiInfo.getIscsiFlag());  //IP iSNS Option
        
        builder.appendByte(iscsiInfo.getTransferRate());  //転送速度
        builder.appendByte(iscsiInfo.getRaMode());//Round Robin/Affinity/SSID Spare Mode
        builder.appendByte(iscsiInfo.getAffinity());//Affinity Group
        size = 1;
        builder.appendInalidValue(size); //ACA Port Number / Reserved
        //TODO：パスグループ情報の要否
        builder.appendShort(iscsiInfo.getHostResponseNo());//Host Response No
        
        //TODO：LU情報の要否
        builder.appendByte(iscsiInfo.getLuResetScope());  //LUリセットイベントの発行範囲
        builder.appendByte(iscsiInfo.getReserveCancel());  //リザーブ解放Reset処理  
        builder.appendByte(iscsiInfo.getUaSense());  //UAセンス発行対象(CM)
        size = 1;
        builder.appendInalidValue(size); //Reserved
        
        builder.appendByte(iscsiInfo.getHeaderDigest());  //IP Header Digest / Reserved
        builder.appendByte(iscsiInfo.getDataDigest());  //IP Data Digest / Reserved
        builder.appendShort(iscsiInfo.getIscsiOptionFlag()); //IP iSNS Option Flag
        // Each address is written into a 16-byte slot through toBytes, so an IPv4 address fills
        // the first 4 bytes, followed by 12 zero bytes.
        builder.appendByteArray(toBytes(iscsiInfo.getIscsiIpAddress(), 16));//iSCSI IPアドレス
        builder.appendByteArray(toBytes(iscsiInfo.getIscsiSubnetMask(), 16));//iSCSI Subnet Mask
        builder.appendByteArray(toBytes(iscsiInfo.getIscsiGateway(), 16));//iSCSI Gateway
        builder.appendByteArray(toBytes(iscsiInfo.getPrimaryDnsIpAddress(), 16));//Primary DNS IPアドレス
        builder.appendByteArray(toBytes(iscsiInfo.getSecondaryDnsIpAddress(), 16));//Secondary DNS Address
        size = 16;
        builder.appendInalidValue(size);
        builder.appendByteArray(toBytes(iscsiInfo.getIsnsServerIpAddress(), 16));//IP iSNS Server Address
        builder.appendShort(iscsiInfo.getMtuSize());//iSCSI Frame Size
        builder.appendShort(iscsiInfo.getBandwidthLimit());//Bandwidth
        
        // The total is 808 bytes through the alias filler, 20 bytes of options and settings, 80
        // for five addresses, 16 filler, 16 for the iSNS server, and 4 for MTU and bandwidth, and
        // these 4 bytes make 948, matching the other port layouts.
        int reserved = 4;  //Reserved
        builder.appendInalidValue(reserved);
    }
    
    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(this.getCommandCode());
    }
    
    /**
     * Returns the raw address bytes, left-aligned in a zero-filled array of len bytes when they
     * are shorter; for example, a 4-byte IPv4 address becomes 16 bytes with bytes 4 to 15 zero,
     * while a 16-byte IPv6 address is returned as is. A null address throws NullPointerException.
     */
    private byte[] toBytes(InetAddress address, int len){
        byte[] tmp = address.getAddress();
        if(tmp.length < len){
            byte[] addr = new byte[len];
            System.arraycopy(tmp, 0, addr, 0, tmp.length);
            tmp = addr;
        }
        return tmp;
    }
}
