/*
 * Spring Boot entry point that starts the application from main and registers two servlet
 * components as beans: SessionFilter over requests under /rest/, and EvcpLifecycleManager as a
 * context listener, so its startup and shutdown sequence runs with the container's context.
 */
package com.belnonex.storagesystem.evcp;

import com.belnonex.storagesystem.evcp.filter.SessionFilter;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Spring Bootのエントリークラス。
 * 
 */
@SpringBootApplication
@Configuration
public class EvcpRemoteServiceApplication {

    /**
     * Main method.
     * 
     * @param args
     *            Arguments
     */
    public static void main(String[] args) {
        SpringApplication.run(EvcpRemoteServiceApplication.class, args);
    }

    /**
     * webフィルタ登録.
     * 
     * @return フィルタレジストレーション
     */
    @Bean
    protected FilterRegistrationBean<SessionFilter> privilegeFilterRegistration() {
        FilterRegistrationBean<SessionFilter> privilegeFilterRegistration = new FilterRegistrationBean<SessionFilter>();
        privilegeFilterRegistration.setFilter(new SessionFilter());
        // Only paths under /rest/ pass through SessionFilter; order 0 puts it ahead of filters
        // registered with a higher order value.
        privilegeFilterRegistration.addUrlPatterns("/rest/*");
        privilegeFilterRegistration.setName("sessionFilter");
        privilegeFilterRegistration.setOrder(0);
        return privilegeFilterRegistration;
    }

    /**
     * EVCPのライフサイクルマネージャーリスナーをServletContextへ登録します。
     * 
     * @return ライフサイクルマネージャーリスナーのServletListenerRegistrationBean
     */
    @Bean
    protected ServletListenerRegistrationBean<EvcpLifecycleManager> evcpLifecycleListenerRegistration() {
        ServletListenerRegistrationBean<EvcpLifecycleManager> evcpLifecycleListenerRegistration = new ServletListenerRegistrationBean<EvcpLifecycleManager>();
        // A new listener instance is created for this bean; the container calls its
        // contextInitialized on start and contextDestroyed on stop.
        evcpLifecycleListenerRegistration.setListener(new EvcpLifecycleManager());
        return evcpLifecycleListenerRegistration;
    }
}
