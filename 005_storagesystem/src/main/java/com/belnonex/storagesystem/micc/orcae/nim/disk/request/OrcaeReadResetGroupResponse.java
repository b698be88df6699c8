/*
 * Parses the reply to command 0x4040 as one fixed-size bitmap, stored in a ResetGroup.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ResetGroup;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * リセットグループ単位で、グループに属するPLUの障害を表示します。<br>
 * リセットグループが障害発生後PLUの交換及び回線リセット等で
 * オンラインされ、先頭メモリ情報まで回復できたかどうかを判定し、
 * リセットを発行できるかはこの情報によります。(LDセット成功ステータスや
 * PLUオンライン成功ステータスから先頭メモリ情報が回復できたかどうかは判定できない)<br>
 * また、トポロジーの違いによるReseIドライブが存在する
 * DE/CMのグループ(GL_SB+GL_DE)に対応しています。<br>
 * <br>
 * @see NIMBaseResponse
 */
public class OrcaeReadResetGroupResponse extends NIMBaseResponse {
	/**
	 * Byte length of the bitmap. It both sizes the ResetGroup and sets the number of bytes read,
	 * so changing it changes both together.
	 */
	private static final int BITMAP_SIZE = 2048;

	
	@Override
	public int getCommandCode() {
		return 0x4040;
	}

	@Override
	public <T> T getData() {
		ResetGroup resetGroup = new ResetGroup(BITMAP_SIZE);
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		resetGroup.setResetGroupBitmap(parser.readBytes(BITMAP_SIZE));
		// Passes whether the 2048 bytes made up the whole transfer data.
		printEnd(parser.isEOF());
		
		return (T) resetGroup;
	}

}
