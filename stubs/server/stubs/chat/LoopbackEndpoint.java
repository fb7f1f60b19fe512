package stubs.chat;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.stanza.Stanza;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * A client endpoint like Vysper's TCPEndpoint, but listening on 127.0.0.1 only (port 0 picks a
 * free one) and with every new session marked as already encrypted: Vysper offers SASL only after
 * STARTTLS, so this is what lets a plain (SecurityMode.disabled) client log in.
 */
final class LoopbackEndpoint implements Endpoint {

	/** How long stop() waits at most for the sessions to close. */
	private static final long STOP_MILLIS = 5000;

	private final int requestedPort;
	private ServerRuntimeContext serverRuntimeContext;
	private NioSocketAcceptor acceptor;
	private volatile int boundPort = -1;

	LoopbackEndpoint(int port) {
		this.requestedPort = port;
	}

	@Override
	public void setServerRuntimeContext(ServerRuntimeContext serverRuntimeContext) {
		this.serverRuntimeContext = serverRuntimeContext;
	}

	@Override
	public void start() throws IOException {
		NioSocketAcceptor acceptor = new NioSocketAcceptor();
		DefaultIoFilterChainBuilder filters = new DefaultIoFilterChainBuilder();
		filters.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
		acceptor.setFilterChainBuilder(filters);
		PlainSessionHandler handler = new PlainSessionHandler();
		handler.setServerRuntimeContext(serverRuntimeContext);
		acceptor.setHandler(handler);
		acceptor.setReuseAddress(true);
		// unbind() would wait, without bound, until every session has closed: stop() closes them itself
		acceptor.setCloseOnDeactivation(false);
		try {
			acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort));
		} catch (IOException | RuntimeException e) {
			acceptor.dispose();
			throw e;
		}
		boundPort = acceptor.getLocalAddress().getPort();
		this.acceptor = acceptor;
	}

	/** The port listened on (after start), or -1. */
	int port() {
		return boundPort;
	}

	@Override
	public void stop() {
		NioSocketAcceptor acceptor = this.acceptor;
		this.acceptor = null;
		if (acceptor != null) {
			acceptor.unbind();
			long deadline = System.currentTimeMillis() + STOP_MILLIS;
			for (IoSession session : acceptor.getManagedSessions().values()) {
				session.close(true).awaitUninterruptibly(Math.max(1, deadline - System.currentTimeMillis()));
			}
			acceptor.dispose();
		}
	}

	/**
	 * Vysper's handler, with each session starting in the ENCRYPTED state (no STARTTLS needed),
	 * and the older iq:auth login answered by {@link IqAuthLogin}.
	 */
	private static final class PlainSessionHandler extends XmppIoHandlerAdapter {
		@Override
		public void sessionCreated(IoSession session) throws Exception {
			super.sessionCreated(session);
			SessionStateHolder state = (SessionStateHolder) session.getAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER);
			state.setState(SessionState.ENCRYPTED);
		}

		@Override
		public void messageReceived(IoSession session, Object message) throws Exception {
			if (IqAuthLogin.handles(message)) {
				IqAuthLogin.answer((SessionContext) session.getAttribute(ATTRIBUTE_VYSPER_SESSION),
						(SessionStateHolder) session.getAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER), (Stanza) message);
			} else {
				super.messageReceived(session, message);
			}
		}
	}
}
