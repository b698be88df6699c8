package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.disk.data.CaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.CaListInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.FcLinkPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.OcLinkPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.UnknownPortInfo;
import com.belnonex.storagesystem.micc.util.Arrays;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.net.InetAddress;

/**
 * OrcaeReadCaListInformationResponse.java
 */
@NIMCommandResponse(code = 16408)
public class OrcaeReadCaListInformationResponse extends NIMBaseResponse {

    private int CA_RAW_STATUS_UNMOUNT = 0x0000;
    private int CA_MODULE_TYPE_FC = 0x8000;
    private int CA_MODULE_TYPE_OC_LINK = 0x1000;
    private int CA_MODULE_TYPE_FC_LINK = 0x2000;
    private int CA_MODULE_TYPE_ISCSI = 0x4000;

    /**
     * コマンドコード
     *
     * @return コマンドコード
     */
    @Override
    public int getCommandCode() {
        return 16408;
    }

    /**
     * Confidential Information
     *
     * @return Confidential Information
     */
    @Override
    public boolean hasConfidential() {
        // The parsed data includes iSCSI CHAP user names and passwords, read in
        // createIscsiPortInfo.
        return true;
    }

    /**
     * The number of CA records comes from CaListInformation.getCaInfoSize(), not from the payload.
     * Each record is a 56-byte header followed by getPortInfoSize() port slots of 1172 bytes.
     */
    @Override
    public <T> T getData() {

        CaListInformation caListInformation = new CaListInformation();

        ByteArrayParser parser = new ByteArrayParser(this.getTransferData());

        int caInfoSize = caListInformation.getCaInfoSize();

        for (int i = 0; i < caInfoSize; i++) {
            caListInformation.addCaInfo(createCaInfo(parser));
        }

        printEnd(parser.isEOF());

        return (T) caListInformation;
    }

    private CaInfo createCaInfo(ByteArrayParser parser) {

        CaInfo caInfo = new CaInfo();

        //CA アイテム No
        caInfo.setCaItemId(parser.readInt());

        /*

        	"0x00：装着中。
        	0x01：未装着。
        	0x02：装着したが不正な構成により起動できません
        	0x03：“未対応のユニット”のため装着認識不可。"
         */
        caInfo.setCaRawStatus(parser.readShort());

        //予約	0x0000
        parser.skip(2);

        /*
        CAの状態が「異常」の場合に値が有効になります。その他の状態(装着中／未装着)のときの値は無効です。
        メーカ固有コード（コントローラの異常情報を 16 進コードで表します)	xxxx xxxx
        汎用ファクターコード+メーカ固有コード	xxxx xxxx
        異常要因と状態は推奨処理を以下に示します(介入処理なし,交換処理は記載省略）。
        65:"+メーカ固有コードBIOS のバージョン／ホット PLUG 情報整合性不整合
        FF: +メーカ固有コード:外因異常

        CA0／CA1共通の情報は先に出力し、管理部情報は後に出力します。
         */
        caInfo.setCaFactorCode(parser.readShort());

        //予約	0x0000
        parser.skip(2);

        /*
        CA 機種タイプ
        0x0000：CA 未装着。
        0x8000 ビット：FC CA
        0x1000 ビット：OC-LINK CA
        0x2000 ビット：FC-LINK CA
        0x4000 ビット：iSCSI CA
         */
        caInfo.setCaModuleType(parser.readShort());

        // CA 実機種タイプ	0x0000：CA 未装着／0x0002：8G CA 搭載／0x0004：16G CA 搭載
        caInfo.setCaRealType(parser.readShort());

        //CA シリアルナンバー	16Byte
        caInfo.setCaSerialNumber(parser.readBytes(16));

        //ＣＡのハードウェア版数	4Byte
        caInfo.setCaHardwareVersion(parser.readUnsignedInt());

        //CA ECアクティビティ	00h:EC1アクティビティ／01h:EC2アクティビティ／FFh:無効
        caInfo.setCaActiveEc(parser.readByte());

        //CA ECネクスト	00h:EC1ネクスト／01h:EC2ネクスト／FFh:無効
        caInfo.setCaNextEc(parser.readByte());

        //CA 予約	0x0000
        parser.skip(2);

        //CAファームウェア版数EC1	"ストレージ運用状態表示に表示する版数 00h 00h が設定される CA 種別もある"
        caInfo.setCaFirmwareVersionEc1(parser.readString(8));

        //CAファームウェア版数EC2	"ストレージ運用状態表示に表示する版数 00h 00h : 01h 01h が設定される CA 種別もある"
        caInfo.setCaFirmwareVersionEc2(parser.readString(8));

        // The slot count comes from CaInfo, so every CA, mounted or not, uses the same number of
        // 1172-byte slots.
        int portInfoSize = caInfo.getPortInfoSize();

        //ポート情報
        for (int i = 0; i < portInfoSize; i++) {
            PortInfo portInfo = createPortInfo(caInfo, parser);

            // Null means no byte of the slot was read. The whole 1172 bytes are skipped so the
            // next slot and the next CA stay aligned.
            if (portInfo != null) {
                caInfo.addPortInfo(portInfo);
            } else {
                // 未装着CAのポート領域を読み飛ばす
                parser.skip(1172);
            }

        }

        return caInfo;
    }

    /**
     * Returns null only when the raw status equals CA_RAW_STATUS_UNMOUNT. Every other path must
     * consume exactly 1172 bytes.
     */
    private PortInfo createPortInfo(CaInfo caInfo, ByteArrayParser parser) {

        PortInfo portInfo = null;

        // Checked before the module type, so this status gives no PortInfo whatever the type bits
        // say.
        if (caInfo.getCaRawStatus() == CA_RAW_STATUS_UNMOUNT) {
            return portInfo;
        }

        int caModuleType = caInfo.getCaModuleType();

        // Bits are tested in the order FC, OC-LINK, FC-LINK, iSCSI, so a type with several bits
        // set takes the first match; for example, 0x9000 parses as FC. A type with none of these
        // bits goes to UnknownPortInfo.
        if ((caInfo.getCaModuleType() & CA_MODULE_TYPE_FC) == CA_MODULE_TYPE_FC) {
            portInfo = createFcPortInfo(parser, caModuleType);
        } else if ((caInfo.getCaModuleType() & CA_MODULE_TYPE_OC_LINK) == CA_MODULE_TYPE_OC_LINK) {
            portInfo = createOcLinkPortInfo(parser, caModuleType);
        } else if ((caInfo.getCaModuleType() & CA_MODULE_TYPE_FC_LINK) == CA_MODULE_TYPE_FC_LINK) {
            portInfo = createFcLinkPortInfo(parser, caModuleType);
        } else if ((caInfo.getCaModuleType() & CA_MODULE_TYPE_ISCSI) == CA_MODULE_TYPE_ISCSI) {
            portInfo = createIscsiPortInfo(parser, caModuleType);
        } else {
            portInfo = createUnknownPortInfo(parser, caModuleType);
        }

        return portInfo;
    }

    /**
     * FC slot: 4 common bytes, 16 setting bytes, 8-byte WWN and 1144 reserved, which makes 1172.
     */
    private PortInfo createFcPortInfo(ByteArrayParser parser, int caModuleType) {

        FcCaPortInfo portInfo = new FcCaPortInfo();

        setPortInfo(portInfo, parser, caModuleType);

        portInfo.setConnect(parser.readByte());
        portInfo.setMethod(parser.readByte());
        portInfo.setLoopId(parser.readByte());
        portInfo.setTransferRate(parser.readByte());
        portInfo.setServiceClass(parser.readByte());
        portInfo.setRaMode(parser.readByte());
        portInfo.setAffinity(parser.readByte());
        portInfo.setSfpType(parser.readByte());
        portInfo.setHostResponseNo(parser.readShort());
        portInfo.setFcFrameSize(parser.readShort());
        portInfo.setLuResetScope(parser.readByte());
        portInfo.setReserveCancel(parser.readByte());
        portInfo.setUaSense(parser.readByte());

        //予約
        parser.skip(1);

        // WWN
        portInfo.setWwn(new Wwn(parser.readBytes(8)));

        //予約
        parser.skip(1144);

        // Only these exact module types set a speed flag. For example, 0x8040 sets 8GFC, while
        // 0x8000 or 0x8030 sets neither.
        switch (caModuleType) {
            case 0x8001:
            case 0x8010:
            case 0x8011:
            case 0x8020:
            case 0x8021:
                portInfo.set4GFC(true);
                break;
            case 0x8040:
            case 0x8050:
            case 0x8060:
                portInfo.set8GFC(true);
                break;
            default:
                break;
        }

        return portInfo;
    }

    /**
     * OC-LINK slot: 4 common, 2 setting bytes, 6 reserved, 16-byte LCU table and 1144 reserved,
     * which makes 1172.
     */
    private PortInfo createOcLinkPortInfo(ByteArrayParser parser, int caModuleType) {

        OcLinkPortInfo portInfo = new OcLinkPortInfo();

        setPortInfo(portInfo, parser, caModuleType);

        //XSPIndex
        portInfo.setXsp(parser.readByte());

        /*
        Port Mode	"00h：駆動パス／01h: Point to Point／
        02h: Loop（N24／N25／N26で使用可能）／
        FFh: 無効値"
         */
        portInfo.setPortMode(parser.readByte());

        //予約		0000h
        parser.skip(2);

        //予約		00000000h
        parser.skip(4);

        //LCUテーブル	16Byte
        for (int i = 0; i < 16; i++) {
            portInfo.setLcuTbl(i, parser.readByte());
        }

        //予約
        parser.skip(1144);

        return portInfo;
    }

    /**
     * FC-LINK slot: 4 common, 4 setting bytes, 12 reserved, 8-byte WWN, 16-byte LCU table and 1128
     * reserved, which makes 1172.
     */
    private PortInfo createFcLinkPortInfo(ByteArrayParser parser, int caModuleType) {

        FcLinkPortInfo portInfo = new FcLinkPortInfo();

        setPortInfo(portInfo, parser, caModuleType);

        //XSPIndex
        portInfo.setXsp(parser.readByte());

        //転送速度
        portInfo.setTransferRate(parser.readByte());

        //ポートモード
        portInfo.setPortMode(parser.readByte());

        //予約	00h
        parser.skip(1);

        //予約	12Byte
        parser.skip(12);

        // WWN
        portInfo.setWwn(new Wwn(parser.readBytes(8)));

        //LCUテーブル	16Byte
        for (int i = 0; i < 16; i++) {
            portInfo.setLcuTbl(i, parser.readByte());
        }

        //予約
        parser.skip(1128);

        return portInfo;
    }

    /**
     * iSCSI slot: 4 common bytes, 1024 bytes of names and reserved areas, then 144 bytes of
     * options, addresses, MAC, MTU and bandwidth, which makes 1172. The 16-byte resource record
     * address is skipped rather than stored, but it must still be consumed.
     */
    private PortInfo createIscsiPortInfo(ByteArrayParser parser, int caModuleType) {

        IscsiPortInfo portInfo = new IscsiPortInfo();

        setPortInfo(portInfo, parser, caModuleType);

        //ターゲット名称	224Byte
        portInfo.setName(parser.readString(224));

        //予約	32Byte
        parser.skip(32);

        //CHAP ユーザ名 ISCSISC ターゲット用のみ設定を行います。
        portInfo.setChapUser(parser.readString(256));

        //CHAP パスワード（MD5）ISCSISC ターゲット用のみ設定を行います。
        portInfo.setChapPwd(parser.readString(100));

        //予約	156Byte
        parser.skip(156);

        //Alias Name（ISCSIS サービス用）	31Byte
        portInfo.setAliasName(parser.readString(31));

        //予約（旧 UA マージオプション）			0xFF
        parser.skip(1);

        //予約	224Byte
        parser.skip(224);

        //予約	オプション種別					0x00
        portInfo.setIscsiOption(parser.readShort());

        //TCP 設定情報ビット	0
        //1 ： 予約
        //1 ： Jumbo Frame 使用有無
        //0 ： 未使用
        //1 ： ウインドスケール使用有無
        //1 ： SACK 使用有無
        //0 ： 予約
        //1 ： 予約
        //1 ： 予約
        portInfo.setTcpOption(parser.readShort());

        //Bit0：keepalive オプション	Disable→0／Enable→1
        //Bit1：Redirect リジェクトオプション	Disable→0／Enable→1
        //Bit2：ヘッダオプション	Enable→0／Enableon_reserve→1／Disable→2
        //Bit3：データオプション		Enable→0／Enableon_reserve→1／Disable→2
        portInfo.setIscsiFlag(parser.readShort());

        //転送速度		当設定は無効です
        portInfo.setTransferRate(parser.readByte());

        //RAモード		当設定は無効です
        portInfo.setRaMode(parser.readByte());

        //Affinity		当設定は無効です
        portInfo.setAffinity(parser.readByte());

        //予約			0xFF
        parser.skip(1);

        //Host Response #		当設定は無効です。
        portInfo.setHostResponseNo(parser.readShort());

        // LU リセット範囲
        portInfo.setLuResetScope(parser.readByte());

        //Reserve Cancel
        portInfo.setReserveCancel(parser.readByte());

        //UA Sense
        portInfo.setUaSense(parser.readByte());

        //予約		0xFF
        parser.skip(1);

        //Header Digest	00h：使用しない
        portInfo.setHeaderDigest(parser.readByte());

        //Data Digest	00h：使用しない
        portInfo.setDataDigest(parser.readByte());

        //iSCSI オプションフラグ
        portInfo.setIscsiOptionFlag(parser.readShort());

        //IP アドレス（ビックエンディアン）
        portInfo.setIscsiIpAddress(toInetAddress(parser.readBytes(16)));

        //Subnet マスク（ビックエンディアン）
        portInfo.setIscsiSubnetMask(toInetAddress(parser.readBytes(16)));

        //ゲートウェイアドレス（ビックエンディアン）
        portInfo.setIscsiGateway(toInetAddress(parser.readBytes(16)));

        //プライマリ DNS サーバ IP アドレス（ビックエンディアン）
        portInfo.setPrimaryDnsIpAddress(toInetAddress(parser.readBytes(16)));

        //セカンダリ DNS サーバ IPアドレス（ビックエンディアン）
        portInfo.setSecondaryDnsIpAddress(toInetAddress(parser.readBytes(16)));

        //リソースレコード登録 IP アドレス（ビックエンディアン）	
        parser.skip(16);

        //iSNS サーバ IP アドレス（ビックエンディアン）
        portInfo.setIsnsServerIpAddress(toInetAddress(parser.readBytes(16)));

        //NIC MAC アドレス設定値
        portInfo.setMacAddress(parser.readBytes(6));

        //予約	0x0000
        parser.skip(2);

        //MTU サイズ 0x00：無効／0x01：通常フレーム (1500 バイト ) ／0x02：ジャンボフレーム (9000 バイト )
        portInfo.setMtuSize(parser.readShort());

        //帯域制限（1Gbps 接続時のみ設定）
        portInfo.setBandwidthLimit(parser.readShort());

        return portInfo;
    }

    /**
     * Unknown slot: 4 common bytes and 1168 reserved, which makes 1172.
     */
    private PortInfo createUnknownPortInfo(ByteArrayParser parser, int caModuleType) {

        UnknownPortInfo portInfo = new UnknownPortInfo();

        setPortInfo(portInfo, parser, caModuleType);

        //予約	1168Byte
        parser.skip(1168);

        return portInfo;
    }

    /**
     * Reads the 4 bytes every port type starts with, so each builder calls it before its own
     * fields. It also copies the CA module type onto the port.
     */
    private void setPortInfo(PortInfo portInfo, ByteArrayParser parser, int caModuleType) {

        //ポートItemNo
        portInfo.setPortNo(parser.readByte());

        //ファクターコード
        portInfo.setPortFactorCode(parser.readByte());

        /*
        状態異常の場合に値が有効になります。正常または閉塞の場合の値は無効です。
        以下のデータ構造で mode 選択用ポート、 共通情報をて表します。

        [Byte11]         Bit15～Bit10	Byte00 の項目が存在しない場合には“ 1 ”を格納します。
        [Byte10]         Bit07～Bit00	Byte01 の項目が存在しない場合には“ 1 ”を格納します。
        [Byte01]         Bit6	Byte02 の項目が存在しない場合には“ 1 ”を格納します。
        [Byte01]            Bit5	“ 1 ”：リンク未確立／“ 0 ”：リンク確立
        [Byte01]            Bit4	“ 1 ”：pin 外れ
        [Byte01]            Bit3	“ 1 ”：ループダウン
        [Byte01]            Bit2	“ 1 ”：RJT／“ 0 ”：ACK
        [Byte01]            Bit1	“ 1 ”：ビットエラー
        [Byte01]            Bit0	ポート状態異常	“ 1 ”：状態異常／“ 0 ”：正常
        [Byte00]         Bit7	“ 0 ” CA 状態	“ 1 ”：閉塞中／“ 0 ”：閉塞中ではない
        [Byte00]         Bit6	“ 0 ” ISCSI ポート種別	“ 1 ”：M2（ISCSISS サービス）ポート／
        “ 0 ”：M0, M1（ISCSIS サービス）ポート
        [Byte00]         Bit5	“ 0 ” ISCSI TOE 認証	“ 1 ”：TOE 認証異常／“ 0 ”：正常
        [Byte00]         Bit1-0		下記のとおり装着情報の結果を設定します。
        “11b”：リンク（コネクタ接続）
        “01b”：リンク（コネクタ未接続）
        “10b” ：未装着状態
        “00b” ：装着状態未確定

         */
        portInfo.setPortRawStatus(parser.readShort());

        portInfo.setCaModuleType(caModuleType);

    }

    /**
     * Address fields are 16 bytes wide in the slot. Only the 4-byte copy requested from
     * Arrays.copyOf reaches NetUtil.getAddress.
     */
    private InetAddress toInetAddress(byte[] bytes) {
        return NetUtil.getAddress(Arrays.copyOf(bytes, 4));
    }

}
