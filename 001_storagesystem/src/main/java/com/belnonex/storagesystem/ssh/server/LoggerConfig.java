/*
 * Holds the log destination, size limit, rotation count and level that LaunchParameter parses from
 * the launch arguments. The setters normalise their input: null strings become empty strings and
 * negative numbers become zero. The getters therefore never return a null path or file name, or a
 * negative size or rotation count. The level is the exception and stays null until setLevel is
 * called.
 */
package com.belnonex.storagesystem.ssh.server;

import java.util.logging.Level;

/**
 * ロガーコンフィグです。
 */
public class LoggerConfig {

    /** ログ格納パスです。 */
    private String _pathName = "";
    /** ログファイル名です。 */
    private String _fileName = "";
    /** ファイルの最大サイズです。 */
    private int _size = 0;
    /** ログファイル世代数です。 */
    private int _rotate = 0;
    /** ログレベルです。 */
    private Level _level;

    /**
     * @return pathName ログ格納パス
     */
    public String getPathName() {
        return _pathName;
    }

    /**
     * @return fileName ログファイル名
     */
    public String getFileName() {
        return _fileName;
    }

    /**
     * @return size ファイルの最大サイズ
     */
    public int getSize() {
        return _size;
    }

    /**
     * @return rotate 世代数
     */
    public int getRotate() {
        return _rotate;
    }

    /**
     * @return level ログレベル
     */
    public Level getLevel() {
        return _level;
    }

    /**
     * @param pathName ログ格納パス
     */
    public void setPathName(String pathName) {
        if (pathName == null) {
            this._pathName = "";
        } else {
            this._pathName = pathName;
        }
    }

    /**
     * @param fileName ログファイル名
     */
    public void setFileName(String fileName) {
        if (fileName == null) {
            this._fileName = "";
        } else {
            this._fileName = fileName;
        }
    }

    /**
     * @param size ファイルの最大サイズ
     */
    public void setSize(int size) {
        if (size < 0) {
            this._size = 0;
        } else {
            this._size = size;
        }
    }

    /**
     * @param rotate 世代数
     */
    public void setRotate(int rotate) {
        if (rotate < 0) {
            this._rotate = 0;
        } else {
            this._rotate = rotate;
        }
    }

    /**
     * @param level ログレベル
     */
    public void setLevel(Level level) {
        // No normalisation here: passing null leaves the level null.
        this._level = level;
    }

    @Override
    public String toString() {

        // Produces one space-separated line such as "pathName=logs fileName=app.log size=1024
        // rotate=3 level=INFO"; an unset level prints as "level=null".
        StringBuilder sb = new StringBuilder();

        sb.append("pathName=").append(this._pathName).append(" ");
        sb.append("fileName=").append(this._fileName).append(" ");
        sb.append("size=").append(this._size).append(" ");
        sb.append("rotate=").append(this._rotate).append(" ");
        sb.append("level=").append(this._level);

        return sb.toString();
    }
}
