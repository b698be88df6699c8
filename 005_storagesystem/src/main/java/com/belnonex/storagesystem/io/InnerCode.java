package com.belnonex.storagesystem.io;

/**
 * 内部コード（例外コードとリソース関連情報）に管理する機能を提供するクラスです。<br />
 */
public class InnerCode {

    /**
     * 内部コード（例外コードとリソース関連情報）に管理オブジェクトのシングルトンインスタンスです。<br />
     */
    private static InnerCode icInstance = new InnerCode();

    /**
     * 内部コードです。<br />
     */
    private int innerCode;

    /**
     * 例外コードが検出時のクラスオブジェクトです。<br />
     */
    private Object classObject;

    /**
     * 例外コードが検出時のオペレーション名です。<br />
     */
    private String methodName; 

    /**
     * 例外コードが検出時の付加情報です。<br />
     */
    private Object[] detail;

    /**
     * コンストラクタです。<br />
     */
    private InnerCode() {
        // 内部コード（例外コードとリソース関連情報）に管理を初期化する
        init();
    }

    /**
     * 内部コード（例外コードとリソース関連情報）に管理オブジェクトのシングルトンインスタンスを取得します。<br />
     * @return 該当オブジェクト
     */
    public static InnerCode getInstance() {
        // Every caller gets this one shared instance, so a setInnerCode call replaces whatever an
        // earlier caller stored.
        return (icInstance);
    }

    /**
     * 内部コード（例外コードとリソース関連情報）に管理を初期化します。<br />
     */
    public void init() {
        // Resets to code 0 with all references null, the same state the constructor leaves.
        this.innerCode = 0;                // 内部コードを設定する

        // 例外コードが検出時のクラスオブジェクトを設定する
        this.classObject = null;

        // 例外コードが検出時のオペレーション名を設定する
        this.methodName = null;

        // 例外コードが検出時の付加情報を設定する
        this.detail = null;
    }

    /**
     * 内部コード（例外コードとリソース関連情報）に設定します。<br />
     * @param innerCode Inner code
     * @param classObject Detected class object
     * @param operation Detected method name
     * @param detail Detected detail
     */
    public void setInnerCode(final int innerCode, final Object classObject,
                             final String operation, final Object[] detail) {
        // All four fields are overwritten together. The detail array is kept by reference, so
        // later changes to it show through getDetail.
        this.innerCode = innerCode;       // 内部コードを設定する

        // 例外コードが検出時のクラスオブジェクトを設定する
        this.classObject = classObject;

        // 例外コードが検出時のオペレーション名を設定する
        this.methodName = operation;

        // 例外コードが検出時の付加情報を設定する
        this.detail = detail;
    }

    /**
     * 内部コードを取得します。<br />
     * @return Inner code
     */
    public int getInnerCode() {
        // Returns 0 until setInnerCode is called, and again after init.
        return (innerCode);
    }

    /**
     * 例外コードが検出時のクラスオブジェクトを取得します。<br />
     * @return Detected class object
     */
    public Object getClassObject() {
        return (classObject);
    }

    /**
     * 例外コードが検出時のオペレーション名を取得します。<br />
     * @return Detected operation（method name）
     */
    public String getMethodName() {
        return (methodName);
    }

    /**
     * 例外コードが検出時の付加情報を取得します。<br />
     * @return Detected detail
     */
    public Object[] getDetail() {
        return (detail);
    }
}
