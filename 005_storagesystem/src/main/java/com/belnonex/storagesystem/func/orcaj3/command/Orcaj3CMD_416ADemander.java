package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.func.CMD_416ADemander;

/**
 * IOM状態情報取得のReceiver Webメモリクラス
 * 
 */
public class Orcaj3CMD_416ADemander extends CMD_416ADemander {

}
