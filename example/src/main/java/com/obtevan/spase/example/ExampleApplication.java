package com.obtevan.spase.example;

import com.obtevan.spase.context.SpRequestThreadLocal;
import com.obtevan.spase.exception.AbstractI18nExceptionHandler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Hosts the five modules: the request context and error answers of spase-core, the audit store of
 * spase-audit-es and spase-audit-starter with audit through logging of spase-log, and the STOMP
 * endpoint of spase-websocket.
 */
@SpringBootApplication
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * The request context that SpRequestInterceptor resolved from the headers.
     */
    @GetMapping("/context")
    public Map<String, Object> context() {
        // A LinkedHashMap keeps the keys in insertion order, so the JSON answer lists them in the
        // order they are put here.
        Map<String, Object> context = new LinkedHashMap<>();
        context.put("username", SpRequestThreadLocal.getUsername());
        context.put("tenantCode", SpRequestThreadLocal.getTenantCode());
        context.put("platformAdmin", SpRequestThreadLocal.isPlatformAdmin());
        context.put("currentBenityId", SpRequestThreadLocal.getUserBenityId());
        return context;
    }

    @ControllerAdvice
    public static class ExceptionHandler extends AbstractI18nExceptionHandler {
    }

}
