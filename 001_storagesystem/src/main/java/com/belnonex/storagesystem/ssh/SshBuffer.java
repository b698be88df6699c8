/*
 * Collects shell output chunks, moving finished lines into a list and keeping the unfinished tail,
 * which isPrompt checks for "CLI> ".
 */
package com.belnonex.storagesystem.ssh;

import java.util.ArrayList;
import java.util.List;

class SshBuffer {

  private List<String> _list;
  private StringBuilder _builder;

  public SshBuffer() {
    _list = new ArrayList<String>();
    _builder = new StringBuilder();
  }

  public void add(String str) {
    _builder.append(str);
    extractLine();
  }

  public boolean isPrompt() {
    return (_builder.indexOf("CLI> ") == 0);
  }

  /**
   * A line needs both CR and LF buffered; it ends at the first of them and is removed through the
   * first LF, so "abc\r\ndef" yields "abc" and keeps "def".
   */
  private void extractLine() {
    while (true) {
      final String CR = "\r";
      final String LF = "\n";
      int idx = _builder.indexOf(CR);
      int idy = _builder.indexOf(LF);
      if (idx == -1 || idy == -1)
        break;

      _list.add(_builder.substring(0, Math.min(idx, idy)));
      _builder.delete(0, idy + 1);
    }
  }

  public List<String> getData() {
    return _list;
  }
}
