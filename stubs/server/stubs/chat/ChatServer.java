package stubs.chat;

import org.apache.vysper.storage.StorageProviderRegistry;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.EntityFormatException;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountCreationException;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.delivery.StanzaRelay;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.MUCModule;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Conference;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Occupant;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.RoomType;
import org.apache.vysper.xmpp.modules.extension.xep0160_offline_storage.AbstractOfflineStorageProvider;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.server.components.ComponentStanzaProcessor;
import org.apache.vysper.xmpp.protocol.StanzaProcessor;

import stubs.backend.BackendServer;

import org.apache.vysper.xmpp.delivery.failure.DeliveryException;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.stanza.MessageStanza;
import org.apache.vysper.xmpp.stanza.MessageStanzaType;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app's chat (XMPP) server stand-in: Apache Vysper 0.7 on 127.0.0.1, users held in memory.
 *
 * <p>Clients log in without TLS (Smack: SecurityMode.disabled, SASL on; the server offers PLAIN;
 * or SASL off: the older jabber:iq:auth login of {@link IqAuthLogin}, which the app uses) as "user" with the password given to {@link #addUser}; their JID is user@domain. The server
 * assigns its own resource name on bind, whatever the client asks for. Group chat (XEP-0045) is
 * at {@link #mucDomain()} ("groupservice." + domain, where the app looks): a room is created by its first join, the
 * joiner becoming its owner (MultiUserChat.create() and room configuration forms don't work
 * against Vysper). Messages to a user who is offline are kept and handed over when he next comes
 * online (XEP-0160, Vysper's offline storage). See /work/shared/vysper.md.
 */
public final class ChatServer {

	/** The app addresses its rooms as groupId@groupservice.<domain>. */
	public static final String MUC_SUBDOMAIN = "groupservice";

	/** Smack's namespace for message properties. */
	private static final String PROPERTIES = "http://www.jivesoftware.com/xmlns/xmpp/properties";

	private final String domain;
	private final XMPPServer server;
	private final AccountManagement accounts;
	private final LoopbackEndpoint endpoint;
	private FriendRosters rosters;
	private boolean stopped;
	/** The group chat service's rooms. */
	private Conference conference;
	/** Told of each room configuration its owner submits. */
	private volatile RoomConfigHandler.Listener roomListener = (room, owner, form) -> { };
	/** Told of each room its owner destroys. */
	private volatile java.util.function.Consumer<String> destroyListener = room -> { };
	/** Told of each user who enters a room. */
	private volatile RoomStanzas.JoinListener joinListener = (room, user) -> { };

	private ChatServer(String domain, XMPPServer server, AccountManagement accounts, LoopbackEndpoint endpoint) {
		this.domain = domain;
		this.server = server;
		this.accounts = accounts;
		this.endpoint = endpoint;
	}

	/** Starts a server for the domain (e.g. "frog.local") on 127.0.0.1; port 0 picks a free one. */
	public static ChatServer start(String domain, int port) {
		if (domain == null || domain.trim().isEmpty()) {
			throw new IllegalArgumentException("empty domain");
		}
		domain = domain.trim();
		XMPPServer server = new XMPPServer(domain);
		FriendRosters rosters = new FriendRosters(domain);
		StorageProviderRegistry storage = new MemoryStorageProviderRegistry() {
			{
				overridePolicy = OverridePolicy.ACCEPT; // the rosters below in place of Vysper's own
				add(rosters);
				add(new OfflineStore()); // XEP-0160: kept for a user offline, handed over at his login
			}
		};
		AccountManagement accounts = (AccountManagement) storage.retrieve(AccountManagement.class);
		server.setStorageProviderRegistry(storage);
		// Required or start() fails; with no certificate STARTTLS just fails, which plain clients don't use.
		server.setTLSCertificateInfo((InputStream) null, "x");
		LoopbackEndpoint endpoint = new LoopbackEndpoint(port);
		server.addEndpoint(endpoint);
		ChatServer chat = new ChatServer(domain, server, accounts, endpoint);
		chat.rosters = rosters;
		try {
			server.start();
			// One thread each (Vysper has ten), so a user's messages are taken in, kept while he is
			// offline and handed over at his login in the order they were sent.
			oneThread(readField(readField(server.getServerRuntimeContext().getStanzaRelay(), "internalRelay"), "executor"));
			oneThread(readField(server.getServerRuntimeContext().getStanzaProcessor(), "executor"));
			// The app's messages all carry a subject (its message type): every occupant may send one.
			final Conference conference = new Conference("Conference") {
				@Override
				public Room createRoom(Entity jid, String name, RoomType... types) {
					RoomType[] open = Arrays.copyOf(types, types.length + 1);
					open[types.length] = RoomType.OpenSubject;
					return super.createRoom(jid, name, open);
				}
			};
			chat.conference = conference;
			server.addModule(new MUCModule(MUC_SUBDOMAIN, conference) {
				private StanzaProcessor stanzas;

				@Override
				public void initialize(ServerRuntimeContext context) {
					super.initialize(context);
					((ComponentStanzaProcessor) super.getStanzaProcessor()).addHandler(new RoomConfigHandler(conference,
							(room, owner, form) -> chat.roomListener.configured(room, owner, form),
							room -> chat.destroyListener.accept(room)));
					stanzas = new RoomStanzas(super.getStanzaProcessor(), (room, user) -> chat.joinListener.joined(room, user));
				}

				@Override
				public StanzaProcessor getStanzaProcessor() {
					return stanzas;
				}
			});
		} catch (Exception e) {
			chat.stop();
			throw new IllegalStateException("cannot start the chat server on 127.0.0.1:" + port, e);
		}
		return chat;
	}

	/**
	 * Starts a server (domain "frog.local", a free port) told of every user the backend registers
	 * and every password it sets from now on: user number and login password, which is the app's
	 * XMPP login.
	 */
	public static ChatServer startBeside(BackendServer backend) {
		ChatServer chat = start("frog.local", 0);
		backend.onUserAdded(chat::addUser);
		backend.onChatPush(chat::send);
		chat.roomListener = backend.rooms::roomConfigured;
		chat.joinListener = backend.rooms::memberJoined;
		chat.destroyListener = backend.rooms::roomDestroyed;
		backend.rooms.onRoomNotice(chat::sendToRoom);
		// Friends are kept both ways: by the rosters the users' subscriptions build, and by the backend.
		chat.rosters.listener = backend::friendsChanged;
		backend.onFriendsChanged((user, contact, friends) -> {
			if (friends) {
				chat.rosters.befriend(user, contact);
			} else {
				chat.rosters.unfriend(user, contact);
			}
		});
		return chat;
	}

	public int port() {
		return endpoint.port();
	}

	/** The XMPP domain (service name), e.g. "frog.local". */
	public String domain() {
		return domain;
	}

	/** The group chat service, e.g. "conference.frog.local"; rooms are room@mucDomain(). */
	public String mucDomain() {
		return MUC_SUBDOMAIN + "." + domain;
	}

	/**
	 * Creates a user (local part only, e.g. a user number; the JID is user@domain) with the
	 * password. Adding an existing user again sets the password.
	 */
	public void addUser(String user, String password) {
		if (user == null || user.trim().isEmpty()) {
			throw new IllegalArgumentException("empty user");
		}
		if (password == null) {
			throw new IllegalArgumentException("null password");
		}
		try {
			accounts.addUser(EntityImpl.parse(user.trim() + "@" + domain), password);
		} catch (EntityFormatException e) {
			throw new IllegalArgumentException("bad user name: " + user, e);
		} catch (AccountCreationException e) {
			throw new IllegalArgumentException("cannot add user " + user + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Sends a chat message, as the backend pushes its notices: from user@domain (a user number, or
	 * a name of the backend's own such as "admin") to user@domain, with the subject, the body and
	 * the properties Smack clients read (message.getProperty). A user not online gets it at his
	 * next login.
	 */
	public void send(String from, String to, String subject, String body, Map<String, String> properties) {
		StanzaBuilder message = StanzaBuilder.createMessageStanza(EntityImpl.parseUnchecked(from + "@" + domain),
				EntityImpl.parseUnchecked(to + "@" + domain), MessageStanzaType.CHAT, null, body);
		message.startInnerElement("subject", "jabber:client").addText(subject).endInnerElement();
		message.startInnerElement("properties", PROPERTIES);
		for (Map.Entry<String, String> property : properties.entrySet()) {
			message.startInnerElement("property", PROPERTIES)
					.startInnerElement("name", PROPERTIES).addText(property.getKey()).endInnerElement()
					.startInnerElement("value", PROPERTIES).addAttribute("type", "string")
					.addText(property.getValue()).endInnerElement().endInnerElement();
		}
		message.endInnerElement();
		try {
			// as a MessageStanza, which the offline storage keeps for a user not online
			server.getServerRuntimeContext().getStanzaRelay().relay(EntityImpl.parseUnchecked(to + "@" + domain),
					new MessageStanza(message.build()), IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY);
		} catch (DeliveryException e) {
			throw new IllegalStateException("cannot send to " + to, e);
		}
	}

	/**
	 * Sends a message of the room itself (from room@mucDomain, no occupant's nick), as the group
	 * service announces a change: groupchat, with the subject and body, to everyone in the room.
	 */
	public void sendToRoom(String room, String subject, String body) {
		Entity roomJid = EntityImpl.parseUnchecked(room + "@" + mucDomain());
		Room found = conference.findRoom(roomJid);
		if (found == null) {
			return;
		}
		for (Occupant occupant : found.getOccupants()) {
			StanzaBuilder message = StanzaBuilder.createMessageStanza(roomJid, occupant.getJid(),
					MessageStanzaType.GROUPCHAT, null, body);
			message.startInnerElement("subject", "jabber:client").addText(subject).endInnerElement();
			try {
				server.getServerRuntimeContext().getStanzaRelay().relay(occupant.getJid(), message.build(),
						IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY);
			} catch (DeliveryException e) {
				throw new IllegalStateException("cannot send to " + occupant.getJid(), e);
			}
		}
	}

	/**
	 * The messages kept for users offline, as Vysper's MemoryOfflineStorageProvider keeps them,
	 * but without its thread that drops week-old ones: that thread never ends, one a server.
	 */
	private static final class OfflineStore extends AbstractOfflineStorageProvider {
		private final Map<String, List<Stanza>> kept = new HashMap<String, List<Stanza>>();

		@Override
		protected synchronized void storeStanza(Stanza stanza) {
			kept.computeIfAbsent(stanza.getTo().getBareJID().getFullQualifiedName(), user -> new ArrayList<Stanza>()).add(stanza);
		}

		@Override
		public synchronized Collection<Stanza> getStanzasForBareJID(String bareJid) {
			List<Stanza> stanzas = kept.remove(bareJid);
			return stanzas == null ? Collections.<Stanza>emptyList() : stanzas;
		}
	}

	/** Stops listening, closes the sessions and ends the threads Vysper leaves behind. */
	public synchronized void stop() {
		if (stopped) {
			return;
		}
		stopped = true;
		try {
			server.stop();
		} catch (RuntimeException e) {
			endpoint.stop(); // server.stop() can fail when start() did not get far
		} finally {
			shutDownThreadPools();
		}
	}

	/**
	 * XMPPServer.stop() leaves three executors running (non-daemon threads, so the JVM would not
	 * exit): the internal and external stanza relays' and the queued stanza processor's. They are
	 * only reachable by reflection.
	 */
	private void shutDownThreadPools() {
		ServerRuntimeContext context = server.getServerRuntimeContext();
		if (context == null) {
			return;
		}
		StanzaRelay broker = context.getStanzaRelay();
		shutDown(readField(readField(broker, "internalRelay"), "executor"));
		shutDown(readField(readField(broker, "externalRelay"), "executor"));
		shutDown(readField(context.getStanzaProcessor(), "executor"));
	}

	private static void oneThread(Object executor) {
		((ThreadPoolExecutor) executor).setCorePoolSize(1);
		((ThreadPoolExecutor) executor).setMaximumPoolSize(1);
	}

	private static void shutDown(Object executor) {
		if (executor instanceof ExecutorService) {
			((ExecutorService) executor).shutdownNow();
		}
	}

	private static Object readField(Object target, String name) {
		if (target == null) {
			return null;
		}
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (ReflectiveOperationException | RuntimeException e) {
				return null;
			}
		}
		return null;
	}

	public static void main(String[] args) {
		int port = Integer.parseInt(System.getProperty("frog.chat.port", "5222"));
		String domain = System.getProperty("frog.chat.domain", "frog.local");
		final ChatServer server = start(domain, port);
		// frog.chat.users=user:password,user:password seeds users (default none).
		String seed = System.getProperty("frog.chat.users", "");
		for (String pair : seed.split(",")) {
			int colon = pair.indexOf(':');
			if (colon > 0) {
				String user = pair.substring(0, colon).trim();
				server.addUser(user, pair.substring(colon + 1).trim());
				System.out.println("user " + user + "@" + server.domain());
			}
		}
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop, "frog-chat-stop"));
		System.out.println("xmpp://127.0.0.1:" + server.port() + " domain=" + server.domain()
				+ " muc=" + server.mucDomain());
	}
}
