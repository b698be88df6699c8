/*
 * Callable that authenticates the connection with a user name and password and returns the
 * library's true or false result; an IOException passes on to the executor. list wraps the task in
 * a one-element list, the form invokeAny takes.
 */
package com.belnonex.storagesystem.ssh;

import ch.ethz.ssh2.Connection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SshAuthenticationTask implements Callable<Boolean> {

  private Connection _con;
  private String _user;
  private String _password;

  public SshAuthenticationTask(Connection con, String user, String password) {
    _con = con;
    _user = user;
    _password = password;
  }

  @Override
  public Boolean call() throws IOException {
    return _con.authenticateWithPassword(_user, _password);
  }

  public List<Callable<Boolean>> list() {
    List<Callable<Boolean>> list = new ArrayList<Callable<Boolean>>();
    list.add(this);
    return list;
  }
}
