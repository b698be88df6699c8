package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * ユーザ情報を扱う抽象クラス.<br>
 * <br>
 * 各機種毎のユーザ情報の属性を定義し<br>
 * 属性確認|入力チェックなどの処理を定義する<br>
 * 派生クラスは各機種毎の異なる処理を実装する<br>
 * 生成は UserInfoFactory を使用して生成する<br>
 *
 */
public abstract class UserInfo {

    /** パスワードの最小文字数 */
    private static final int MIN_PASSWORD_LENGTH = 1;
    /** ユーザー名の最小文字数 */
    private static final int MIN_USER_LENGTH = 1;
    /** ユーザー名 */
    protected final String user;
    /** パスワード */
    protected final String pw;
    /** 操作対象の装置の DeviceInfo */
    protected final DeviceInfo deviceInfo;
    /**
     *  権限.<br>
     *  継承したクラスは必要に応じて各機種毎の実装を行う
     */
    protected int authority = 0;

    /**
     * コンストラクタ<br>
     * 状況に応じてcreateでUserInfoFactoryより生成する
     * @param user ユーザー名
     * @param pw パスワード
     * @param deviceInfo 対象デバイス情報
     */
    public UserInfo(final String user, final String pw,
            final DeviceInfo deviceInfo) {
        // user and pw must not be null, because the length checks call length() on them.
        // deviceInfo is kept for subclasses.
        this.user = user;
        this.pw = pw;
        this.deviceInfo = deviceInfo;
    }

    /**
     * ユーザ情報の更新<br>
     * @throws ETLException 通信エラーなど
     */
    public abstract void update() throws ETLException;

    /**
     * Expertユーザか否かを判別する
     * @deprecated 呼び出し元はisExpert()へ置き換えて下さい。
     * @return true: Expertユーザ
     */
    @Deprecated
    public abstract boolean isExpart();

    /**
     * Expertユーザか否かを判別する
     * @return true: Expertユーザ
     */
    public boolean isExpert() {
        // Subclasses implement the deprecated isExpart. The two always agree unless a subclass
        // overrides isExpert.
        return this.isExpart();
    }

    /**
     * CEユーザか否かを判別する
     * @return true: CEユーザ
     */
    public abstract boolean isCe();

    /**
     * SEユーザか否かを判別する
     * @return true: SEユーザ
     */
    public abstract boolean isSe();

    /**
     * 権限を取得する
     * @return 権限
     */
    public int getAuthority() {
        // Stays 0 unless a subclass assigns it.
        return this.authority;
    }

    /**
     * パスワードの最大文字数を確認する
     * @return パスワードの最大文字数
     * @throws ETLException 通信エラーなど
     */
    protected abstract int getMaxPasswordLength() throws ETLException;

    /**
     * パスワードの最小文字数<br>
     * @return 最小文字数
     */
    private int getMinPasswordLength() {
        // MINは１固定
        return MIN_PASSWORD_LENGTH;
    }

    /**
     * User名の最大長を調べる<br>
     * @return User名の最大長
     */
    protected abstract int getMaxUserLegnth();

    /**
     * User名の最小文字数を取得する<br>
     * @return User名の最小文字数
     */
    private int getMinUserLength() {
        return MIN_USER_LENGTH;
    }

    /**
     * パスワードの文字数が範囲内に収まっているか<br>
     * @return true: 範囲内
     * @throws ETLException 通信エラーなど
     */
    public boolean isPasswordLengthCorrect() throws ETLException {
        // Both bounds are inclusive and the minimum is 1. With a maximum of 8, lengths 1 to 8 pass
        // and 0 or 9 fail. The maximum comes from the subclass and may need a device call, which
        // is why ETLException is declared.
        return (getMinPasswordLength() <= this.pw.length()
        && this.pw.length() <= getMaxPasswordLength());
    }

    /**
     * ユーザ名の文字数が範囲内に収まっているか<br>
     * @return true: 範囲内
     */
    public boolean isUserLengthCorrect() {
        // Same inclusive range, 1 up to the subclass maximum, so an empty user name fails.
        return (getMinUserLength() <= this.user.length()
        && this.user.length() <= getMaxUserLegnth());
    }

    /**
     * 管理権限が SE 以上か否かを返す<br>
     * @return Expert/CE/SEのいずれかのユーザ名・パスワードの場合はtrueを返す
     * @throws ETLException 通信エラーなど
     */
    public boolean isOverSe() throws ETLException {
        // Stops at the first role that matches, so isCe and isSe are not called for an Expert
        // user.
        return isExpart() || isCe() || isSe();
    }

    /**
     * 対象のUserが{@link ParameterUtilities#isPosixGraphString(String) POSIX的に合法な文字だけ}で構成されているかを調べる。
     * @return 合法ならtrue
     */
    public boolean isUserFormatCorrect() {
        return  ParameterUtilities.getInstance().isPosixGraphString(this.user);
    }

    /**
     * 対象のPasswordが{@link ParameterUtilities#isPosixGraphString(String) POSIX的に合法な文字だけ}で構成されているかを調べる。
     * @return 合法ならtrue
     */
    public boolean isPasswordFormatCorrect() {
        return  ParameterUtilities.getInstance().isPosixGraphString(this.pw);
    }
}
