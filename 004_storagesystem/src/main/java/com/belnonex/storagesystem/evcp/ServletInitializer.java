/*
 * Used when the WAR runs in an external servlet container; it points the builder at
 * EvcpRemoteServiceApplication so the same filter and listener beans are registered as when
 * started from main.
 */
package com.belnonex.storagesystem.evcp;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

/**
 * WARファイルが外部サーバーへデプロイされた場合の設定クラス
 * 
 */
public class ServletInitializer extends SpringBootServletInitializer {

    @Override
    protected SpringApplicationBuilder configure(
            SpringApplicationBuilder application) {
        return application.sources(EvcpRemoteServiceApplication.class);
    }

}
