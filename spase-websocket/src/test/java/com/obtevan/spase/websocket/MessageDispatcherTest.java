/*
 * Runs the application on a random port with two allowed origins and connects real
 * STOMP-over-WebSocket clients to check what MessageDispatcher delivers from MessageBuilder
 * messages: topic and queue broadcasts with their content types, per-user delivery, refusal of
 * incomplete messages, origin checks and a failed start on a bad buffer size. Host's filter
 * supplies the handshake principal from the X-User header, and subscriptions collect frames in
 * blocking queues polled with timeouts.
 */
package com.obtevan.spase.websocket;

import com.google.common.collect.ImmutableMap;
import com.obtevan.spase.websocket.exception.NotSupportedTargetException;
import com.obtevan.spase.websocket.exception.NullPayloadBodyException;
import com.obtevan.spase.websocket.payload.TextPayload;
import com.obtevan.spase.websocket.support.MessageBuilder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.embedded.LocalServerPort;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.web.filter.OncePerRequestFilter;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The space after the comma in the origins is trimmed when they are split, so both entries take
 * effect, as eachListedOriginMayConnect checks.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
		properties = "spase.ws.allowed-origins=http://good.example, http://other.example")
public class MessageDispatcherTest {

	@Configuration
	@EnableAutoConfiguration
	static class Host {

		/**
		 * The host application's authentication: the handshake's principal is named by X-User.
		 */
		@Bean
		public OncePerRequestFilter authentication() {
			// Wraps the request so getUserPrincipal returns the X-User name, or null when the
			// header is missing; the lambda implements getName, Principal's only abstract method.
			return new OncePerRequestFilter() {
				@Override
				protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
						throws ServletException, IOException {
					String name = request.getHeader("X-User");
					Principal user = name == null ? null : () -> name;
					chain.doFilter(new HttpServletRequestWrapper(request) {
						@Override
						public Principal getUserPrincipal() {
							return user;
						}
					}, response);
				}
			};
		}
	}

	@LocalServerPort
	private int port;

	@Autowired
	private MessageDispatcher dispatcher;

	/**
	 * JUnit makes a new test instance per method, so each test gets its own client.
	 */
	private final WebSocketStompClient client = new WebSocketStompClient(new StandardWebSocketClient());

	private StompSession connect(String user) throws Exception {
		return connect(user, null);
	}

	/**
	 * The headers travel with the HTTP handshake, where the filter reads X-User; a refused
	 * handshake fails the future, so get throws the ExecutionException the origin test expects,
	 * and waiting is capped at five seconds.
	 */
	private StompSession connect(String user, String origin) throws Exception {
		WebSocketHttpHeaders headers = new WebSocketHttpHeaders();
		headers.add("X-User", user);
		if (origin != null) {
			headers.setOrigin(origin);
		}
		return client.connect("ws://localhost:" + port + WebSocketConstants.WEBSOCKET_ENDPOINT, headers,
				new StompSessionHandlerAdapter() {
				}).get(5, SECONDS);
	}

	/**
	 * Records each frame as "type/subtype body", decoding the raw bytes as UTF-8, so assertions
	 * check content type and body together; every delivered frame is expected to carry a content
	 * type.
	 */
	private BlockingQueue<String> subscribe(StompSession session, String destination) throws InterruptedException {
		BlockingQueue<String> received = new LinkedBlockingQueue<>();
		session.subscribe(destination, new StompFrameHandler() {
			@Override
			public Type getPayloadType(StompHeaders headers) {
				return byte[].class;
			}

			@Override
			public void handleFrame(StompHeaders headers, Object payload) {
				received.add(headers.getContentType().getType() + "/" + headers.getContentType().getSubtype() + " "
						+ new String((byte[]) payload, StandardCharsets.UTF_8));
			}
		});
		// the simple broker sends no receipt for a subscription
		Thread.sleep(300);
		return received;
	}

	@Test
	public void topicsAndQueuesReceiveTheirMessages() throws Exception {
		StompSession session = connect("carol");
		BlockingQueue<String> news = subscribe(session, "/topic/spase/news");
		BlockingQueue<String> wrapped = subscribe(session, "/topic/spase");
		BlockingQueue<String> jobs = subscribe(session, "/queue/spase/jobs");

		MessageBuilder.broadcast("news").text("hi").accept(dispatcher);
		assertEquals("text/plain hi", news.poll(5, SECONDS));
		// A JSON body reaches the exact topic as is and the parent subscription /topic/spase
		// wrapped under its target name; the earlier text "hi" must not reach /topic/spase, since
		// it would be polled there first.
		MessageBuilder.broadcast("news").body(ImmutableMap.of("a", 1)).accept(dispatcher);
		assertEquals("application/json {\"a\":1}", news.poll(5, SECONDS));
		assertEquals("application/json {\"news\":{\"a\":1}}", wrapped.poll(5, SECONDS));

		MessageBuilder.queue("jobs").binary("ok".getBytes()).accept(dispatcher);
		assertEquals("application/octet-stream ok", jobs.poll(5, SECONDS));
		// base64 sends the two bytes of "ok" as four text characters, "b2s=", typed text/plain,
		// while binary sends them raw as application/octet-stream.
		MessageBuilder.queue("jobs").base64("ok".getBytes()).accept(dispatcher);
		assertEquals("text/plain b2s=", jobs.poll(5, SECONDS));
	}

	@Test
	public void userMessagesReachOnlyThatUser() throws Exception {
		// Both sessions subscribe to the same user destination, each with its own principal from
		// the filter, so only alice's session should be resolved as the target.
		BlockingQueue<String> alice = subscribe(connect("alice"), "/user/spase/inbox");
		BlockingQueue<String> bob = subscribe(connect("bob"), "/user/spase/inbox");

		MessageBuilder.user("alice").to("inbox").text("for alice").accept(dispatcher);

		assertEquals("text/plain for alice", alice.poll(5, SECONDS));
		// An empty poll only shows that nothing reached bob within 500 milliseconds.
		assertNull(bob.poll(500, MILLISECONDS));
	}

	@Test
	public void incompleteMessagesAreRefused() {
		// fail() throws an AssertionError, which none of these catch clauses match, so each block
		// passes only when the named exception is thrown.
		try {
			MessageBuilder.broadcast("news").text(null).accept(dispatcher);
			fail();
		} catch (NullPayloadBodyException expected) {
		}
		try {
			// Target's single abstract method returns the name, so this lambda makes a target of a
			// kind the dispatcher does not support.
			dispatcher.dispatch((Target<String>) () -> "elsewhere", new TextPayload("x"));
			fail();
		} catch (NotSupportedTargetException expected) {
		}
		try {
			MessageBuilder.queue("jobs").accept(dispatcher);
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void eachListedOriginMayConnect() throws Exception {
		connect("dave", "http://other.example");
		try {
			// evil.example is not among the allowed origins, so its handshake is refused.
			connect("dave", "http://evil.example");
			fail();
		} catch (ExecutionException expected) {
		}
	}

	@Test
	public void aBufferSizeThatIsNoMultipleOf1024StopsTheStart() {
		try {
			// Builds a separate application from Host on a free port; 1500 lies between 1024 and
			// 2048, so it is no multiple of 1024. close() runs only if startup succeeds, and the
			// AssertionError from fail() escapes the RuntimeException catch.
			new SpringApplicationBuilder(Host.class).run("--server.port=0", "--spase.ws.buffer-size=1500").close();
			fail();
		} catch (RuntimeException expected) {
		}
	}

}
