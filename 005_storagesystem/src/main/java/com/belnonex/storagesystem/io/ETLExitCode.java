/*
 * Maps internal codes to exit codes using a properties table. readExitCodeTable loads the table
 * from the settings-folder file, or from a classpath resource beside this class when no such file
 * exists. getExitCode then looks codes up by their decimal string key.
 */
package com.belnonex.storagesystem.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 内部コードから STXS の終了コードを引く表です。<br>
 * 設定フォルダの ExitCode.properties を読み、なければ製品に同梱の表を読みます（1行: 内部コード=終了コード）。
 */
public class ETLExitCode {

    private static final String FILE_NAME = "ExitCode.properties";

    private final String _settingPath;

    private final Properties _table = new Properties();

    /** @param settingPath 設定フォルダ */
    public ETLExitCode(String settingPath) {
        _settingPath = settingPath;
    }

    /** @throws IOException 表が読めない場合 */
    public void readExitCodeTable() throws IOException {
        File file = new File(_settingPath, FILE_NAME);
        // A regular file in the settings folder takes precedence; otherwise the bundled resource
        // is opened, and a missing resource yields null rather than an exception.
        try (InputStream in = file.isFile() ? new FileInputStream(file) : ETLExitCode.class.getResourceAsStream(FILE_NAME)) {
            if (in == null) {
                throw new IOException(FILE_NAME + " not found");
            }
            // Loading again adds entries to the same table and overwrites keys that repeat.
            _table.load(in);
        }
    }

    /** @throws IllegalArgumentException 表にない内部コードの場合 */
    public int getExitCode(int innerCode) {
        // Keys are decimal strings, so inner code 4015 is looked up as "4015". The value is
        // trimmed before parsing, and a non-numeric value throws NumberFormatException.
        String value = _table.getProperty(String.valueOf(innerCode));
        if (value == null) {
            throw new IllegalArgumentException("no exit code for inner code " + innerCode);
        }
        return Integer.parseInt(value.trim());
    }
}
