/*
 * Builds command 0x4040, which reads a bitmap of PLU failures for each reset group. It carries no
 * extended parameters of its own and hands parsing to OrcaeReadResetGroupResponse, whose code
 * matches getCommandCode.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * リセットグループ単位で、グループに属するPLUの障害を表示します。<br>
 * リセットグループが障害発生後PLUの交換及び回線リセット等で
 * オンラインされ、先頭メモリ情報まで回復できたかどうかを判定し、
 * リセットを発行できるかはこの情報によります。(LDセット成功ステータスや
 * PLUオンライン成功ステータスから先頭メモリ情報が回復できたかどうかは判定できない)<br>
 * また、トポロジーの違いによるReseIドライブが存在する
 * DE/CMのグループ(GL_SB+GL_DE)に対応しています。<br>
 * <br>
 * @see NIMBaseRequest
 */
public class OrcaeReadResetGroupRequest extends NIMBaseRequest {

	/**
	 * 本コマンドを生成します。<br>
	 * @param id									要求ID
	 */
	public OrcaeReadResetGroupRequest(int id) {
		super(id);
	}

	@Override
	public int getCommandCode() {
		return 0x4040;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadResetGroupResponse();
	}

}
