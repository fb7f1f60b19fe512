package com.quavalia.frog.im;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.muc.MultiUserChat;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import stubs.chat.ChatServer;
import stubs.start.AppDriver;

/** A second user on the chat server, with a plain Smack client, for tests that cross it. */
public final class ChatPeer implements PacketListener {

	public final XMPPConnection connection;
	private final BlockingQueue<Message> received = new LinkedBlockingQueue<Message>();

	public ChatPeer(ChatServer server, String userNo, String password) throws XMPPException {
		SmackConfiguration.setPacketReplyTimeout(30000); // the machine may be busy
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", server.port(), server.domain());
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setCompressionEnabled(false);
		config.setReconnectionAllowed(false);
		// On a busy machine a login can fail on its way ("Not connected to server", no answer to the
		// resource binding): it is tried again on a new connection.
		XMPPConnection tried;
		for (int attempt = 1;; attempt++) {
			tried = new XMPPConnection(config);
			try {
				tried.connect();
				tried.addPacketListener(this, new PacketTypeFilter(Message.class));
				tried.login(userNo, password, "peer");
				break;
			} catch (XMPPException | IllegalStateException e) {
				disconnect(tried);
				if (attempt == 3) {
					throw e;
				}
			}
		}
		connection = tried;
	}

	@Override
	public void processPacket(Packet packet) {
		received.add((Message) packet);
	}

	/** The next message that came in, or null after 5 s; the app's main thread runs meanwhile. */
	public Message next() {
		AppDriver.waitFor(() -> !received.isEmpty(), 5000);
		return received.poll();
	}

	/** Sends a chat message as the app does: subject, body and the sender's properties. */
	public void send(String toUserNo, String subject, String body, String nick) throws XMPPException {
		Chat chat = connection.getChatManager().createChat(toUserNo + "@" + connection.getServiceName(), null);
		Message message = new Message();
		message.setSubject(subject);
		message.setBody(body);
		message.setProperty("chat_object_portrait", "");
		message.setProperty("chat_object_nick", nick);
		message.setProperty("send_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		message.setProperty("userNo", StringUtils.parseName(connection.getUser()));
		chat.sendMessage(message);
	}

	/** Sends a text to the room as the app does: the room's name, the sender's nick and the time. */
	public static void sendToRoom(MultiUserChat room, String groupName, String nick, String body, String sendTime)
			throws XMPPException {
		Message message = room.createMessage();
		message.setSubject("1");
		message.setBody(body);
		message.setProperty("chat_group_name", groupName);
		message.setProperty("chat_object_nick", nick);
		message.setProperty("send_time", sendTime);
		room.sendMessage(message);
	}

	/** The room's next message that passes the test, the app's main thread running meanwhile; null after 8 s. */
	public static Message nextInRoom(MultiUserChat room, java.util.function.Predicate<Message> wanted) {
		for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end;) {
			Message next = room.nextMessage(200);
			if (next != null && wanted.test(next)) {
				return next;
			}
			AppDriver.settle(10);
		}
		return null;
	}

	public void close() {
		disconnect(connection);
	}

	/**
	 * Disconnects on a thread of its own: Smack 3's disconnect waits for its reader thread, which
	 * is blocked reading the socket until the server closes it, so a test goes on after 3 s and
	 * the server's stop lets that thread end.
	 */
	public static void disconnect(XMPPConnection connection) {
		Thread closing = new Thread(connection::disconnect, "chat-disconnect");
		closing.setDaemon(true);
		closing.start();
		try {
			closing.join(3000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
