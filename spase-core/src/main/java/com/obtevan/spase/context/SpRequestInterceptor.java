/*
 * Resolves the calling user for each MVC request from HTTP headers, loads user and tenant through
 * ContextService, fills in a missing current benity, and stores the result in
 * SpRequestThreadLocal. preHandle builds that data and afterCompletion removes it;
 * afterPropertiesSet must run first, because it loads the platform tenant that preHandle copies
 * into each SpRequest.
 */
package com.obtevan.spase.context;

import com.obtevan.spase.context.service.ContextService;
import com.obtevan.spase.domain.model.Benity;
import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.domain.model.User;
import com.obtevan.spase.exception.ApplicationException;
import com.obtevan.spase.exception.SpExceptionCode;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class SpRequestInterceptor extends HandlerInterceptorAdapter implements InitializingBean {

    private final Log logger = LogFactory.getLog(SpRequestInterceptor.class);

    private String requestedUserIdHeaderName = ContextConstants.USER_ID;

    private String requestedUserNameHeaderName = ContextConstants.USER_NAME;

    private Tenant platformTenant;

    @Autowired
    private ContextService contextService;

    public SpRequestInterceptor() {
    }

    public void setRequestedUserIdHeaderName(String requestedUserIdHeaderName) {
        this.requestedUserIdHeaderName = requestedUserIdHeaderName;
    }

    public void setRequestedUserNameHeaderName(String requestedUserNameHeaderName) {
        this.requestedUserNameHeaderName = requestedUserNameHeaderName;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        SpRequestThreadLocal.unset();
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Clears anything left on a reused thread before building new data, so a stale user cannot
        // leak in if an earlier afterCompletion did not run.
        SpRequestThreadLocal.unset();

        String username = resolveUsername(request);
        String userId = resolveUserId(request);

        // Missing and empty headers both count as absent, e.g. an empty username header with no id
        // header is rejected.
        if (StringUtils.isEmpty(username) && StringUtils.isEmpty(userId)) {
            logger.error("X-CIP-USERNAME , X-CIP-USERID and ACTOR_USERNAME are all empty in http header.");
            throw new ApplicationException(SpExceptionCode.HEADER_USER_NOT_FOUND);
        }

        User user = null;
        // The username wins when both headers are given; the id is used only without a name.
        if (!StringUtils.isEmpty(username)) {
            user = contextService.findUserByName(username);
        } else {
            user = contextService.findUserById(userId);
        }

        if (user == null) {
            logger.warn(String.format("User[id=%s, username=%s] not found in system.", userId, username));
            throw new ApplicationException(SpExceptionCode.USER_NOT_FOUND);
        }

        // Replace the header value with the stored id, so the benity lookup and the debug log use
        // the user's real id even when the lookup was by name.
        userId = user.getId();

        Tenant userTenant = contextService.findTenantById(user.getTenantId());


        if (userTenant == null) {
            logger.warn(String.format("User's Tenant not found in system for %s ", user.getUserName()));
            throw new ApplicationException(SpExceptionCode.TENANT_NOT_FOUND);
        }

        // 为用户补充“当前机构”信息
        String userCurrentBenityId = user.getCurrentBenityId();
        // When no current benity is stored, the first benity in the returned list is chosen,
        // persisted, and also set on this user object so the SpRequest sees it.
        if (StringUtils.isEmpty(userCurrentBenityId)) {
            List<Benity> benityList = contextService.findUserBenities(userId);  // 获取当前用户关联的所有Benity
            if (benityList.isEmpty()) {
                throw new ApplicationException(SpExceptionCode.USER_HAS_NO_BENITY);
            } else {
                userCurrentBenityId = benityList.get(0).getId();
            }
            contextService.updateUserCurrentBenityId(user, userCurrentBenityId);
            user.setCurrentBenityId(userCurrentBenityId);
        }


        // Platform admin needs both flags, e.g. an admin of an ordinary tenant gets false.
        boolean isPlatformAdmin = user.isAdmin() && userTenant.isPlatformTenant();

        SpRequest data = new SpRequest();
        data.setUser(user);
        data.setUserTenant(userTenant);
        data.setPlatformAdmin(isPlatformAdmin);
        // platformTenant comes from afterPropertiesSet; it is loaded once and shared by all
        // requests.
        data.setPlatformTenantId(platformTenant.getId());

        SpRequestThreadLocal.set(data);

        if (logger.isDebugEnabled()) {
            logger.debug(String.format("Resolved User Id = %s, User Name = %s, Tenant Id = %s, Tenant Code = %s ",
                    userId, username, userTenant.getId(), userTenant.getTenantCode()));
        }

        return true;
    }

    private String resolveUserId(HttpServletRequest request) throws UnsupportedEncodingException {
        String userId = request.getHeader(requestedUserIdHeaderName);
        if (userId != null) {
            // Header values are URL-decoded as UTF-8, so "a+b" becomes "a b".
            userId = URLDecoder.decode(userId, "UTF-8");
        }
        return userId;
    }

    private String resolveUsername(HttpServletRequest request) throws UnsupportedEncodingException {
        String username = request.getHeader(requestedUserNameHeaderName);
        // The deprecated header is only a fallback when the primary header is missing entirely; a
        // present but empty primary header is kept as is.
        if (username == null) {
            username = request.getHeader(ContextConstants.ACTOR_USERNAME);
        }
        if (username != null) {
            username = URLDecoder.decode(username, "UTF-8");
        }
        return username;
    }

    @Override
    public void afterPropertiesSet() {
        Assert.notNull(this.contextService, "contextService must not be null.");

        // Gives the static helper its ContextService for the code lookups it offers.
        SpRequestThreadLocal.setContextService(contextService);
        this.platformTenant = this.contextService.findPlatformTenant();

        Assert.notNull(platformTenant, "Platform tenant must not be null.");
    }


}
