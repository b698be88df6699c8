package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.CMListInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * OrcaeReadCMListInformationResponse.java
 */
@NIMCommandResponse(code = 16412)
public class OrcaeReadCMListInformationResponse extends NIMBaseResponse {

    /**
     * コマンドコード
     *
     * @return コマンドコード
     */
    @Override
    public int getCommandCode() {
        return 16412;
    }

    /**
     * Parses exactly 8 CM records of 180 bytes each (1440 bytes). Every record is added, empty
     * slots included. Callers must inspect the status or module type fields to tell mounted CMs
     * from empty ones.
     */
    @Override
    public <T> T getData() {

        List<CMListInformation> cmList = new ArrayList<>();

        ByteArrayParser parser = new ByteArrayParser(this.getTransferData());

        // The count 8 is fixed and not taken from the payload. A different record size or count
        // would need this loop and every offset inside it changed together.
        for (int i = 0; i < 8; i++) {
            // Offsets within one record: item ID 0, CPU states 4 and 6, CPU factor codes 8 and 10,
            // module type 12, real type 14, serial 16–31, hardware version 32–35, CM EC bytes
            // 36–37, reserved 38–39, CM firmware EC1/EC2 40–55, BIOS EC bytes 56–57, reserved
            // 58–59, BIOS firmware 60–75, SMC/MMC block 76–103. Then come four DMA entries of 8
            // bytes at 104–135, memory size 136, CPU error counters 140 and 144, and eight LAN
            // entries at 148–179.
            CMListInformation cmListInformation = new CMListInformation();
            //CMアイテムID	情報を取得したCMのアイテムIDが表示されます。
            cmListInformation.setCmItemID(parser.readInt());

            //CMのCPU0状態		

/*
            00h	装着中。	xxxx xxxx
            01h	未装着。
            02h	装着したが不正な構成により起動できません。
            03h	未対応のユニットのため装着中を認識できません。
            04h	通電中。
            05h	NTP通信中。
 */
            cmListInformation.setCpuRawStatus0(parser.readShort());
            //CMのCPU1状態		

            /*
            00h	装着中。	xxxx xxxx
            01h	未装着。
            02h	装着したが不正な構成により起動できません。
            03h	未対応のユニットのため装着中を認識できません。
            04h	通電中。
            05h	NTP通信中。
             */
            cmListInformation.setCpuRawStatus1(parser.readShort());
            //CMのCPU0ファクターコード		

            /*
            コントローラの状態が「異常」の場合に値が有効になります。
            装着中、未装着状態のときの値は無効です。

            メーカ固有コード（コントローラの異常情報を16進コードで表します）	xxxx xxxx

            汎用ファクターコード。＋メーカ固有コード	xxxx xxxx
            異常要因と推奨処理を以下に示します（介入処理なし、交換処理は記載省略）。
            65:＋メーカ固有コード：BIOS のバージョン／ホット PLUG 情報整合性不整合
            FF:＋メーカ固有コード：外因異常
             */
            cmListInformation.setCpuFactorCode0(parser.readShort());

            //CMのCPU1ファクターコード		

            /*
            コントローラの状態が「異常」の場合に値が有効になります。
            装着中、未装着状態のときの値は無効です。

            メーカ固有コード（コントローラの異常情報を16進コードで表します）	xxxx xxxx

            汎用ファクターコード。＋メーカ固有コード	xxxx xxxx
            異常要因と推奨処理を以下に示します（介入処理なし、交換処理は記載省略）。
            65:＋メーカ固有コード：BIOS のバージョン／ホット PLUG 情報整合性不整合
            FF:＋メーカ固有コード：外因異常
             */
            cmListInformation.setCpuFactorCode1(parser.readShort());

            //CMモジュールタイプ	
            /*
            12K装着モード：	
            00h	当該スロット未装着。
            22h	12K CM（512G 搭載）
            23h	12K CM（1024G 搭載）
            24h	12K CM（2048G 搭載）
            25h	12K CM（4096G 搭載）
            10K 装着モー
            ド：	
            00h	当該スロット未装着。
            11h	10K CM（256G 搭載）
            12h	10K CM（512G 搭載）
            13h	10K CM（1024G 搭載）
            08K/04K 装着モード：	
            00h	当該スロット未装着。
            11h	8K CM（128G 搭載）
            12h	8K CM（256G 搭載）
            13h	04K CM（128G 搭載）
            FFh	未サポート CM
             */
            cmListInformation.setCmModuleType(parser.readShort());

            //CMリアルタイプ	
            /*
            00h	当該スロット未装着。
            12h	12K CM（512G 搭載）
            13h	12K CM（1024G 搭載）
            14h	12K CM（2048G 搭載）
            15h	12K CM（4096G 搭載）
             */
            cmListInformation.setCmRealType(parser.readShort());

            //CMシリアルナンバー	16Byteのデータをそれぞれ 2 行で 16 進コードで表します。
            cmListInformation.setCmSerialNumber(toHexString(parser.readBytes(16)));

            //CMのハードウェア版数	4Byteのデータをそれぞれ 2 行で 16 進コードで表します。
            cmListInformation.setCmHardwareVersion(toHexString(parser.readBytes(4)));

            //CM ECアクティビティ	00h:EC1アクティビティ／01h:EC2アクティビティ／FFh:無効
            cmListInformation.setCmActiveEC(parser.readByte());

            //CM ECネクスト	00h:EC1ネクスト／01h:EC2ネクスト／FFh:無効
            cmListInformation.setCmNextEC(parser.readByte());

            //CM 予約	 0x0000
            parser.skip(2);

            //CMファームウェア版数EC1	ストレージ運用状態表示に表示する版数
            cmListInformation.setCmFirmwareVersionEC1(parser.readString(8));

            //CMファームウェア版数EC2	ストレージ運用状態表示に表示する版数
            cmListInformation.setCmFirmwareVersionEC2(parser.readString(8));

            //BIOS ECアクティビティ	00h:EC1アクティビティ／01h:EC2アクティビティ／FFh:無効
            cmListInformation.setBiosActiveEC(parser.readByte());

            //BIOS ECネクスト	00h:EC1ネクスト／01h:EC2ネクスト／FFh:無効
            cmListInformation.setBiosNextEC(parser.readByte());

            //BIOS 予約	 0x0000
            parser.skip(2);

            //BIOSファームウェア版数EC1	ストレージ運用状態表示に表示する版数
            cmListInformation.setBiosFirmwareVersionEC1(parser.readString(8));

            //BIOSファームウェア版数EC2	ストレージ運用状態表示に表示する版数
            cmListInformation.setBiosFirmwareVersionEC2(parser.readString(8));

            //SMC／MMC 状態
            cmListInformation.setSmcMMCRawStatus(parser.readShort());

            //SMC／MMC 予約			 0x0000
            parser.skip(2);

            //SMC／MMC ファクターコード			
            /*
            SMC／MMCの状態が「異常」の場合に値が有効になります。
            その他の状態のときの値は無効です。

            メーカ固有コード
            （コントローラの異常情報を16進コードで表します。）	xxxx xxxx

            汎用ファクターコード。+メーカ固有コード	xxxx xxxx
            異常要因と推奨処理を以下に示します（介入処理なし、交換処理は記載省略）。
            65:＋メーカ固有コード：BIOS のバージョン／ホット PLUG 情報整合性不整合
             */
            cmListInformation.setSmcMMCFactorCode(parser.readShort());

            //SMC／MMC 予約			 0x0000
            parser.skip(2);

            //SMC／MMC ECアクティビティ	00h:EC1アクティビティ／01h:EC2アクティビティ／FFh:無効
            cmListInformation.setSmcMMCActiveEC(parser.readByte());

            //SMC／MMC ECネクスト	00h:EC1ネクスト／01h:EC2ネクスト／FFh:無効
            cmListInformation.setSmcMMCNextEC(parser.readByte());

            //SMC／MMC 予約			 0x0000
            parser.skip(2);

            //SMC／MMCファームウェア版数EC1	ストレージ運用状態表示に表示する版数
            cmListInformation.setSmcMMCFirmwareVersionEC1(parser.readString(8));

            //SMC／MMCファームウェア版数EC2	ストレージ運用状態表示に表示する版数
            cmListInformation.setSmcMMCFirmwareVersionEC2(parser.readString(8));

            //DMA-NPアイテム No(0)	00H
            cmListInformation.setDmaNPNo0(parser.readByte());

            // 予約	00H
            parser.skip(1);

            //状態異常（NP0）	
            /*
            使用中。	xxxx xxxx
            未使用。
            一次閉塞中。
            使用不可。
            I/O経路運用外閉塞中。
             */
            cmListInformation.setDmaNPRawStatus0(parser.readShort());

            //ファクターコード	
            /*
            状態異常の場合に値が有効になります。
            正常時の値は無効です。

            メーカ固有コード
            （コントローラの異常情報を 16 進コードで表します）	xxxx xxxx

            汎用ファクターコード+メーカ固有コード	xxxx xxxx
             */
            cmListInformation.setDmaNPFactor0(parser.readShort());

            //予約			0x0000
            parser.skip(2);

            //DMA-NPアイテム No(1)	01H
            cmListInformation.setDmaNPNo1(parser.readByte());

            // 予約	00H
            parser.skip(1);

            // 状態異常（NP1）	
            /*
            使用中。	xxxx xxxx
            未使用。
            一次閉塞中。
            使用不可。
            I/O経路運用外閉塞中。
             */
            cmListInformation.setDmaNPRawStatus1(parser.readShort());

            //ファクターコード	
            /*
            状態異常の場合に値が有効になります。
            正常時の値は無効です。

            メーカ固有コード
            （コントローラの異常情報を 16 進コードで表します）	xxxx xxxx

            汎用ファクターコード＋メーカ固有コード	xxxx xxxx
             */
            cmListInformation.setDmaNPFactor1(parser.readShort());

            //予約			0x0000
            parser.skip(2);

            //DMA-SPアイテム No(0)	00H
            cmListInformation.setDmaSPNo0(parser.readByte());

            // 予約	00H
            parser.skip(1);

            //状態異常（SP0）	
            /*
            使用中。	xxxx xxxx
            未使用。
            一次閉塞中。
            使用不可。
            I/O経路運用外閉塞中。
             */
            cmListInformation.setDmaSPRawStatus0(parser.readShort());

            //ファクターコード	
            /*            
            状態異常の場合に値が有効になります。
            正常時の値は無効です。
            メーカ固有コード
            （コントローラの異常情報を 16 進コードで表します）	xxxx xxxx

            汎用ファクターコード＋メーカ固有コード	xxxx xxxx
             */
            cmListInformation.setDmaSPFactor0(parser.readShort());

            //予約			0x0000
            parser.skip(2);

            //DMA-SPアイテム No(1)	01H
            cmListInformation.setDmaSPNo1(parser.readByte());

            // 予約	00H
            parser.skip(1);

            //状態異常（SP1）	
            /*
            使用中。	xxxx xxxx
            未使用。
            一次閉塞中。
            使用不可。
            I/O経路運用外閉塞中。
             */
            cmListInformation.setDmaSPRawStatus1(parser.readShort());

            //ファクターコード	
            /*
            状態異常の場合に値が有効になります。
            正常時の値は無効です。

            メーカ固有コード（コントローラの
            異常情報を 16 進コードで表します）	xxxx xxxx

            汎用ファクターコード＋メーカ固有コード	xxxx xxxx
             */
            cmListInformation.setDmaSPFactor1(parser.readShort());

            //予約			0x0000
            parser.skip(2);

            //実装メモリサイズ	
            cmListInformation.setInstalledMemorySize(parser.readInt());

            //CPU-0 メモリエラー訂正可能情報
            /*
            CPU0 のメモリエラー訂正可能情報をチップセットのカウンターで表します。（BANK1 の情報）

            注）
            CPU 未添着の場合メモリカウンタは 0となります。

             */
            cmListInformation.setCpuInformation0(parser.readInt());

            //CPU-1 メモリエラー訂正可能情報	
            /*
            CPU1 のメモリエラー訂正可能情報をチップセットのカウンターで表します。
            （BANK2 の情報）

            注）
            CPU 未添着の場合メモリカウンタは 0となります。

             */
            cmListInformation.setCpuInformation1(parser.readInt());

            //ポートタイプ、LANデバイス情報No(0)	00H
            cmListInformation.setDiPortNo0(parser.readByte());

            //ファクターコード	
            /*
            CPU に接続された LAN ポートの情報を表します。
            無効（正常）時の値は 00h ＼です
            （Bit7,Bit5 を除く) 。
            000xxxxx b 

            0 　： ポートコネクタ未接続の状態を表します。
            1　　： ポートコネクタ接続の状態を表します。（緑色に点灯します）

            0    ： LAN ポート未使用の状態を表します。
            1    ： LAN ポート使用中の状態を表します。

            0    ： ポートコネクタ未接続の状態を表します。
            1    ： ポートコネクタ接続の状態を表します。（黄色に点灯します）

            0    :
            未使用

            0    ： 未使用
            0    ： 未使用
            0    ： 未使用
            0    ： 未使用

             */
            cmListInformation.setDiPortFactorCode0(parser.readByte());

            //状態異常（LAN0）	
            /*
            各LANポートの状態を示します。
            使用不可の場合に値を有効になります。
            以下のデータ構造でLANポートの状態を表します。
                        
            マネージメント部 4 ポートの状態を確認する UNIX コマンドの戻り値を表します。
            0000ｈ      ： 　UP, 100Mbps, Full-Duplex
            0001ｈ      ： 　UP, 1000Mbps, Full-Duplex
            0002ｈ      ： 　DOWN, 10Mbps, Full-Duplex
            0003ｈ      ： 　DOWN, 100Mbps, Full-Duplex
            0004ｈ      ： 　DOWN, 1000Mbps, Full-Duplex

            FFFFｈ      ： 　無効値
            上記値以外  ： 　UNIXコマンド戻り値が未定義の状態を表します。
             */
            cmListInformation.setDiPortRawStatus0(parser.readShort());

            //ポートタイプ、LANデバイス情報No(1)	01H
            cmListInformation.setDiPortNo1(parser.readByte());

            //ファクターコード	
            /*
             
            CPU に接続された LAN ポートの情報を表します。
            無効（正常）時の値は00h ＼ です（Bit7,Bit5 を除く) 。
            000xxxxx b

            0    ： ポートコネクタ未接続の状態を表します。
            1    ： ポートコネクタ接続の状態を表します。（緑色に点灯します）

            0    ： LAN ポート未使用の状態を表します。
            1    ： LAN ポート使用中の状態を表します。

            0    ： ポートコネクタ未接続の状態を表します。
            1    ： ポートコネクタ接続の状態を表します。（黄色に点灯します）

            0    :
            未使用

            0    ： 未使用
            0    ： 未使用
            0    ： 未使用
            0    ： 未使用
             */
            cmListInformation.setDiPortFactorCode1(parser.readByte());

            //状態異常（LAN1）
            /*
            各LANポートの状態を示します。
            使用不可の場合に値を有効になります。
            以下のデータ構造でLANポートの状態を表します。

            マネージメント部 4 ポートの状態を確認する UNIX コマンドの戻り値を表します。
            0000ｈ             ： UP, 100Mbps, Full-Duplex
            0001ｈ             ： UP, 1000Mbps, Full-Duplex
            0002ｈ             ： DOWN, 10Mbps, Full-Duplex
            0003ｈ             ： DOWN, 100Mbps, Full-Duplex
            0004ｈ             ： DOWN, 1000Mbps, Full-Duplex

            FFFFｈ             ： 無効値

            上記値以外 ： UNIXコマンド戻り値が未定義の状態を表します。
             */
            cmListInformation.setDiPortRawStatus1(parser.readShort());

            //ポートタイプ、LANデバイス情報No(2)	02H
            cmListInformation.setDiPortNo2(parser.readByte());

            //ファクターコード(2/LAN2)
            cmListInformation.setDiPortFactorCode2(parser.readByte());

            //状態異常（LAN2）
            cmListInformation.setDiPortRawStatus2(parser.readShort());

            //ポートタイプ、LANデバイス情報No(3)	03H
            cmListInformation.setDiPortNo3(parser.readByte());

            //ファクターコード(3/LAN3)
            cmListInformation.setDiPortFactorCode3(parser.readByte());

            //状態異常（LAN3）
            cmListInformation.setDiPortRawStatus3(parser.readShort());

            //ポートタイプ、LANデバイス情報No(4)	04H
            cmListInformation.setDiPortNo4(parser.readByte());

            //ファクターコード(4/LAN4)
            cmListInformation.setDiPortFactorCode4(parser.readByte());

            //状態異常（LAN4）
            cmListInformation.setDiPortRawStatus4(parser.readShort());

            //ポートタイプ、LANデバイス情報No(5)	05H
            cmListInformation.setDiPortNo5(parser.readByte());

            //ファクターコード(5/LAN5)
            cmListInformation.setDiPortFactorCode5(parser.readByte());

            //状態異常（LAN5）
            cmListInformation.setDiPortRawStatus5(parser.readShort());

            //ポートタイプ、LANデバイス情報No(6)	06H
            cmListInformation.setDiPortNo6(parser.readByte());

            //ファクターコード(6/LAN6)
            cmListInformation.setDiPortFactorCode6(parser.readByte());

            //状態異常（LAN6）
            cmListInformation.setDiPortRawStatus6(parser.readShort());
            
            //ＮＣＮｏ(7/LAN7)	07H
            cmListInformation.setDiPortNo7(parser.readByte());
            
            //ファクターコード(7/LAN7)
            /*
            CPUに接続されたLAN ポートの情報を表します。
            無効（正常）時の値は   00h \Bで
            す(Bit7,Bit5 を除く) 。
            000xxxxx b
            
            0 ： ポートコネクタ未接続の状態を表します。
            1 ： ポートコネクタ接続の状態を表します。（緑色に点灯します）
            
            0 ： LAN ポート未使用の状態を表します。
            1 ： LAN ポート使用中の状態を表します。
            
            0 ： ポートコネクタ未接続の状態を表します。
            1 ： ポートコネクタ接続の状態を表します。（黄色に点灯します）
            
            0 ： 未使用
            
            0 ： 未使用
            0 ： 未使用
            0 ： 未使用
            0 ： 未使用
            */
            cmListInformation.setDiPortFactorCode7(parser.readByte());
            
            //状態異常（LAN7）	
            /*
            各LAN ポートの状態を示します。
            使用不可の場合に値を有効になります。
            以下のデータ構造でLAN ポートの状態を表します。
            
            マネージメント部 4 ポートの状態を確認する UNIX コマンドの戻り値を表します。
            0000ｈ             ： UP, 100Mbps, Full-Duplex
            0001ｈ             ： UP, 1000Mbps, Full-Duplex
            0002ｈ             ： DOWN, 10Mbps, Full-Duplex
            0003ｈ             ： DOWN, 100Mbps, Full-Duplex
            0004ｈ             ： DOWN, 1000Mbps, Full-Duplex
            
            FFFFｈ             ： 無効値
            
            上記値以外 ： UNIX コマンド戻り値が未定義の状態を表します。
            */
            cmListInformation.setDiPortRawStatus7(parser.readShort());

            // DMA entries carry their own padding: number, 1 reserved, status 2, factor 2, 2
            // reserved. LAN entries are a packed 4 bytes each (number, factor, status) with none.
            // A skip added or lost in either moves every following field and every later CM
            // record.
            cmList.add(cmListInformation);
        }

        // isEOF is false if more than the 1440 bytes read above were returned.
        printEnd(parser.isEOF());

        // Unchecked cast: the caller must expect a List of CMListInformation.
        return (T) cmList;
    }

    /**
     * Renders bytes as upper-case hex, two digits per byte, with no separators. Unlike the CA list
     * response, which keeps the serial as raw bytes, this class stores the serial and hardware
     * version as text.
     */
    private String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Formatter treats a negative byte as unsigned, so (byte)0xF3 gives "F3", not
            // "FFFFFFF3". Example: {0x0A, (byte)0xF3} becomes "0AF3". The 16-byte serial becomes
            // 32 characters and the 4-byte hardware version 8.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
