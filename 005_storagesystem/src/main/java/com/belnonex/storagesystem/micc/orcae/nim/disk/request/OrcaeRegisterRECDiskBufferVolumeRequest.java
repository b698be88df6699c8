/*
 * Registers REC disk buffer volumes with command 33168 by sending the whole list in the transfer
 * data; the reply is a NIMDefaultResponse carrying this command code, not a decoded object.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.RECDiskBufferVolume;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * RECDiskbufferVolume情報登録コマンド要求を行います。
 */
public class OrcaeRegisterRECDiskBufferVolumeRequest  extends NIMBaseRequest {
    private List<RECDiskBufferVolume> _rdbvList;
    
    /**
     * OrcaeRegisterRECDiskBufferVolumeRequestクラスの新しいインスタンスを作成します。
     * 
     * @param deviceNo 装置番号
     * @param rdbvList RDBV情報のリスト
     */
    public OrcaeRegisterRECDiskBufferVolumeRequest(int deviceNo, List<RECDiskBufferVolume> rdbvList) {
        super(deviceNo);
        this._rdbvList = rdbvList;
    }
    
    @Override
    public int getCommandCode() {
        return 33168;
    }
    
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // The list is read here, when the data is built, and a null list throws
        // NullPointerException. The 16-byte header is a 2-byte count plus 2 + 12 reserved bytes.
        int rdbvNum = this._rdbvList.size();
        builder.appendShort(rdbvNum);
        int size = 2;
        builder.appendReserved(size);
        size = 12;
        builder.appendReserved(size);
        // Each volume adds 272 bytes: three 2-byte RLU/OLU/SLU numbers, 2 reserved, four single
        // bytes, a 2-byte encryption flag, 2 reserved and 128 two-byte PLU values; two volumes
        // make 16 + 544 = 560 bytes.
        for(RECDiskBufferVolume rdbv : this._rdbvList) {
            builder.appendShort(rdbv.getRluNumber());
            builder.appendShort(rdbv.getOluNumber());
            builder.appendShort(rdbv.getSluNumber());
            size = 2;
            builder.appendReserved(size);
            builder.appendByte(rdbv.getRaidLevel());//RAID LEVEL
            builder.appendByte(rdbv.getDluCount());//構成ドライブ数
            builder.appendByte(rdbv.getDluPluCount());//PLU割り当てブロック数
            builder.appendByte(rdbv.getAssignedCM());//CMコントローラ番号
            builder.appendShort(rdbv.getEncryptFlag());//暗号化フラグ
            size = 2;
            builder.appendReserved(size);
            int[] plun = rdbv.getPlun(); //PLU情報
            // Exactly 128 values are written: a shorter getPlun array throws
            // ArrayIndexOutOfBoundsException, and elements past index 127 are not sent.
            for(int index = 0; index < 128; index++){
                builder.appendShort(plun[index]);
            }
        }
        
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(this.getCommandCode());
    }
}
