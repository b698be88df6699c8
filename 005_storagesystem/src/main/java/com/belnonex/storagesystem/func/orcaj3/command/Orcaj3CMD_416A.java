/*
 * Subclass that passes the target address and the demander unchanged to CMD_416A and adds no
 * behaviour of its own.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_416A;
import com.belnonex.storagesystem.func.CMD_416ADemander;

import java.net.InetAddress;

/**
 * IOM情報取得(Show CM State)コマンド
 */
public class Orcaj3CMD_416A extends CMD_416A {

	public Orcaj3CMD_416A(InetAddress ip, CMD_416ADemander demander)
			throws ETLException {
		super(ip, demander);
	}
}
