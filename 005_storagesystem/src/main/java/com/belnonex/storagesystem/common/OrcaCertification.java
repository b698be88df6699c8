package com.belnonex.storagesystem.common;

import com.belnonex.storagesystem.common.orcae.OrcaeCertification;

/**
 * ORCA用の認証クラスです。ORCA と ORCAE は同じ認証コマンドを使うため、OrcaeCertification の処理を使います。
 */
public class OrcaCertification extends OrcaeCertification {

    private static OrcaCertification instance = new OrcaCertification();

    public static OrcaCertification getInstance() {
        return instance;
    }
}
