package stubs.chat;

import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.modules.roster.RosterException;
import org.apache.vysper.xmpp.modules.roster.RosterItem;
import org.apache.vysper.xmpp.modules.roster.SubscriptionType;
import org.apache.vysper.xmpp.modules.roster.persistence.MemoryRosterManager;
import org.apache.vysper.xmpp.modules.roster.persistence.RosterManager;

/**
 * The chat server's rosters (held in memory, as Vysper's own), telling a listener whether two
 * users are friends each time a roster entry is stored or removed: friends are the users whose
 * presence subscription goes both ways. The backend keeps its friend lists by it, and seeds
 * the rosters of the friends it makes itself through {@link #befriend} and {@link #unfriend}.
 */
final class FriendRosters extends MemoryRosterManager implements RosterManager {

	interface Listener {
		void changed(String user, String contact, boolean friends);
	}

	volatile Listener listener = (user, contact, friends) -> { };
	private final String domain;

	FriendRosters(String domain) {
		this.domain = domain;
	}

	@Override
	public void addContact(Entity jid, RosterItem item) throws RosterException {
		super.addContact(jid, item);
		listener.changed(jid.getNode(), item.getJid().getNode(), item.isBoth());
	}

	@Override
	public void removeContact(Entity jid, Entity contact) throws RosterException {
		super.removeContact(jid, contact);
		listener.changed(jid.getNode(), contact.getNode(), false);
	}

	/** Both users' rosters hold the other with a subscription both ways. */
	void befriend(String user, String contact) {
		try {
			if (getContact(jid(user), jid(contact)) == null || !getContact(jid(user), jid(contact)).isBoth()) {
				addContact(jid(user), new RosterItem(jid(contact), SubscriptionType.BOTH));
			}
			if (getContact(jid(contact), jid(user)) == null || !getContact(jid(contact), jid(user)).isBoth()) {
				addContact(jid(contact), new RosterItem(jid(user), SubscriptionType.BOTH));
			}
		} catch (RosterException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Neither roster holds the other. */
	void unfriend(String user, String contact) {
		try {
			if (getContact(jid(user), jid(contact)) != null) {
				removeContact(jid(user), jid(contact));
			}
			if (getContact(jid(contact), jid(user)) != null) {
				removeContact(jid(contact), jid(user));
			}
		} catch (RosterException e) {
			throw new IllegalStateException(e);
		}
	}

	private Entity jid(String user) {
		return EntityImpl.parseUnchecked(user + "@" + domain);
	}
}
