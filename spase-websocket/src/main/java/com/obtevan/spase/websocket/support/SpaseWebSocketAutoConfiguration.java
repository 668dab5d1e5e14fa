/*
 * Sets up STOMP over WebSocket for web applications only: registers the endpoint with the
 * configured allowed origins and an optional SockJS fallback, routes topic, queue and channel
 * destinations to the in-memory simple broker, sizes the servlet container's message buffers, and
 * supplies a DefaultMessageDispatcher unless the application defines its own MessageDispatcher.
 * Every setting is read from the injected SpaseWebSocketProperties.
 */
package com.obtevan.spase.websocket.support;

import com.obtevan.spase.websocket.MessageDispatcher;
import com.obtevan.spase.websocket.WebSocketConstants;
import com.obtevan.spase.websocket.impl.DefaultMessageDispatcher;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.util.StringUtils;
import org.springframework.web.socket.config.annotation.AbstractWebSocketMessageBrokerConfigurer;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.StompWebSocketEndpointRegistration;
import org.springframework.web.socket.server.standard.ServletServerContainerFactoryBean;

/*******************************************************************************
 * SpaseWebSocketAutoConfiguration.java
 *
 * 启用STOMP消息代理，注册websocket端点，并创建消息分发器
 *******************************************************************************/
@Configuration
@ConditionalOnWebApplication
@EnableWebSocketMessageBroker
@EnableConfigurationProperties(SpaseWebSocketProperties.class)
public class SpaseWebSocketAutoConfiguration extends AbstractWebSocketMessageBrokerConfigurer {

	@Autowired
	private SpaseWebSocketProperties webSocketProperties;

	@Override
	public void registerStompEndpoints(StompEndpointRegistry registry) {
		StompWebSocketEndpointRegistration registration = registry
				.addEndpoint(WebSocketConstants.WEBSOCKET_ENDPOINT)
				.setAllowedOrigins(StringUtils.tokenizeToStringArray(webSocketProperties.getAllowedOrigins(), ","));
		if (webSocketProperties.isSockjsEnabled()) {
			registration.withSockJS();
		}
	}

	@Override
	public void configureMessageBroker(MessageBrokerRegistry registry) {
		// 用户消息经UserDestinationMessageHandler解析为"/<channel>/..."，因此也交给简单代理
		registry.enableSimpleBroker(WebSocketConstants.TOPIC_PREFIX, WebSocketConstants.QUEUE_PREFIX,
				"/" + webSocketProperties.getChannelName());
		// Client SENDs under the application prefix go to message handlers instead of the broker,
		// and subscriptions under the user prefix are resolved per user before they reach it.
		registry.setApplicationDestinationPrefixes(WebSocketConstants.APP_DEST_PREFIX);
		registry.setUserDestinationPrefix(WebSocketConstants.USER_DEST_PREFIX);
	}

	@Bean
	public ServletServerContainerFactoryBean createWebSocketContainer() {
		ServletServerContainerFactoryBean container = new ServletServerContainerFactoryBean();
		// Text and binary buffers get the same size; the dispatcher test expects a value such as
		// 1500, which is not a multiple of 1024, to stop startup.
		container.setMaxTextMessageBufferSize(webSocketProperties.getBufferSize());
		container.setMaxBinaryMessageBufferSize(webSocketProperties.getBufferSize());
		return container;
	}

	@Bean
	@ConditionalOnMissingBean(MessageDispatcher.class)
	public MessageDispatcher messageDispatcher(SimpMessagingTemplate brokerMessagingTemplate) {
		return new DefaultMessageDispatcher(webSocketProperties, brokerMessagingTemplate);
	}

}
