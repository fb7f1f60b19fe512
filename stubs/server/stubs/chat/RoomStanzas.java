package stubs.chat;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.delivery.failure.DeliveryException;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.protocol.StanzaProcessor;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

/**
 * What the group chat service does beyond Vysper's MUC module: an invitation sent through a room
 * (a message to the room with muc#user invite, which the app sends with its subject, body and
 * message properties beside it) reaches the invitee from the room with those parts kept; and each
 * user who enters a room is reported to the listener (room name, user number), the rooms' members
 * being the backend's.
 */
final class RoomStanzas implements StanzaProcessor {

	private static final String MUC_USER = "http://jabber.org/protocol/muc#user";

	interface JoinListener {
		void joined(String room, String userNo);
	}

	private final StanzaProcessor rooms;
	private final JoinListener listener;

	RoomStanzas(StanzaProcessor rooms, JoinListener listener) {
		this.rooms = rooms;
		this.listener = listener;
	}

	@Override
	public void processStanza(ServerRuntimeContext context, SessionContext session, Stanza stanza, SessionStateHolder state) {
		Entity to = stanza.getTo();
		XMLElement invite = invite(stanza);
		if (invite != null && to != null && stanza.getFrom() != null) {
			Entity invitee = EntityImpl.parseUnchecked(invite.getAttributeValue("to"));
			StanzaBuilder forward = StanzaBuilder.createMessageStanza(to.getBareJID(), invitee, null, null);
			forward.startInnerElement("x", MUC_USER).startInnerElement("invite", MUC_USER)
					.addAttribute("from", stanza.getFrom().getBareJID().getFullQualifiedName());
			for (XMLElement reason : invite.getInnerElementsNamed("reason", MUC_USER)) {
				forward.addPreparedElement(reason);
			}
			forward.endInnerElement().endInnerElement();
			for (XMLElement part : stanza.getInnerElements()) {
				if (!"x".equals(part.getName())) {
					forward.addPreparedElement(part);
				}
			}
			try {
				context.getStanzaRelay().relay(invitee, forward.build(), IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY);
			} catch (DeliveryException e) {
				throw new IllegalStateException("cannot relay an invitation to " + invitee, e);
			}
			return;
		}
		rooms.processStanza(context, session, stanza, state);
		if ("presence".equals(stanza.getName()) && stanza.getAttributeValue("type") == null && to != null
				&& to.getNode() != null && stanza.getFrom() != null) {
			listener.joined(to.getNode(), stanza.getFrom().getNode());
		}
	}

	/** The invite element of a message to a room, or null. */
	private static XMLElement invite(Stanza stanza) {
		if (!"message".equals(stanza.getName())) {
			return null;
		}
		for (XMLElement x : stanza.getInnerElementsNamed("x", MUC_USER)) {
			for (XMLElement invite : x.getInnerElementsNamed("invite", MUC_USER)) {
				return invite;
			}
		}
		return null;
	}

	@Override
	public void processTLSEstablished(SessionContext session, SessionStateHolder state) {
		rooms.processTLSEstablished(session, state);
	}
}
