package stubs.chat;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.modules.core.base.handler.DefaultIQHandler;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Affiliation;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Conference;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import org.apache.vysper.xmpp.delivery.failure.DeliveryException;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Occupant;
import org.apache.vysper.xmpp.stanza.PresenceStanzaType;

import java.util.LinkedHashMap;
import java.util.function.Consumer;
import java.util.Map;

/**
 * The room configuration form (XEP-0045 muc#owner), which Vysper's MUC module lacks: the owner of
 * a room gets the form (name, description, owners, persistent, members only, invites, and the
 * portrait and labels the app's groups carry) and submits it; the submitted answers go to the
 * listener (room name, owner's user number, variable -> value, several values comma-joined). The
 * owner's destroy request removes the room, its occupants told, and goes to the other listener.
 */
final class RoomConfigHandler extends DefaultIQHandler {

	static final String NAMESPACE = "http://jabber.org/protocol/muc#owner";
	private static final String DATA = "jabber:x:data";
	private static final String[] FIELDS = { "muc#roomconfig_roomname", "muc#roomconfig_roomdesc",
			"muc#roomconfig_roomowners", "muc#roomconfig_persistentroom", "muc#roomconfig_membersonly",
			"muc#roomconfig_allowinvites", "muc#roomconfig_portrait", "muc#roomconfig_labels" };

	interface Listener {
		void configured(String room, String ownerUserNo, Map<String, String> form);
	}

	private final Conference conference;
	private final Listener listener;
	private final Consumer<String> destroyed;

	RoomConfigHandler(Conference conference, Listener listener, Consumer<String> destroyed) {
		this.conference = conference;
		this.listener = listener;
		this.destroyed = destroyed;
	}

	@Override
	protected boolean verifyNamespace(Stanza stanza) {
		return verifyInnerNamespace(stanza, NAMESPACE);
	}

	@Override
	protected Stanza handleGet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
		if (!isOwner(stanza)) {
			return error(stanza);
		}
		StanzaBuilder reply = reply(stanza, IQStanzaType.RESULT).startInnerElement("query", NAMESPACE)
				.startInnerElement("x", DATA).addAttribute("type", "form");
		// The form sent lists the fields with no current values and no FORM_TYPE field, unlike the
		// XEP-0045 owner form, which carries both.
		for (String field : FIELDS) {
			reply.startInnerElement("field", DATA).addAttribute("var", field)
					.addAttribute("type", field.endsWith("owners") ? "jid-multi"
							: field.endsWith("room") || field.endsWith("only") || field.endsWith("invites") ? "boolean" : "text-single")
					.endInnerElement();
		}
		return reply.endInnerElement().endInnerElement().build();
	}

	@Override
	protected Stanza handleSet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
		if (!isOwner(stanza)) {
			return error(stanza);
		}
		// Unlike a XEP-0045 service, which applies a submitted configuration to the room, this
		// handler only passes the answers to the listener and leaves the Room itself unchanged; a
		// form of type cancel is read like a submitted one.
		Map<String, String> answers = new LinkedHashMap<String, String>();
		for (XMLElement query : stanza.getInnerElementsNamed("query", NAMESPACE)) {
			if (!query.getInnerElementsNamed("destroy", NAMESPACE).isEmpty()) {
				Room room = conference.findRoom(stanza.getTo().getBareJID());
				for (Occupant occupant : room.getOccupants()) {
					Stanza gone = StanzaBuilder.createPresenceStanza(occupant.getJidInRoom(), occupant.getJid(), null,
							PresenceStanzaType.UNAVAILABLE, null, null).startInnerElement("x", "http://jabber.org/protocol/muc#user")
							.startInnerElement("destroy", "http://jabber.org/protocol/muc#user").endInnerElement()
							.endInnerElement().build();
					try {
						context.getStanzaRelay().relay(occupant.getJid(), gone, IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY);
					} catch (DeliveryException e) {
						throw new IllegalStateException("cannot tell " + occupant.getJid(), e);
					}
				}
				conference.deleteRoom(room.getJID());
				destroyed.accept(stanza.getTo().getNode());
				return reply(stanza, IQStanzaType.RESULT).build();
			}
			for (XMLElement x : query.getInnerElementsNamed("x", DATA)) {
				for (XMLElement field : x.getInnerElementsNamed("field", DATA)) {
					StringBuilder values = new StringBuilder();
					for (XMLElement value : field.getInnerElementsNamed("value", DATA)) {
						values.append(values.length() > 0 ? "," : "")
								.append(value.getInnerText() == null ? "" : value.getInnerText().getText());
					}
					answers.put(field.getAttributeValue("var"), values.toString());
				}
			}
		}
		listener.configured(stanza.getTo().getNode(), stanza.getFrom().getNode(), answers);
		return reply(stanza, IQStanzaType.RESULT).build();
	}

	private boolean isOwner(IQStanza stanza) {
		Room room = conference.findRoom(stanza.getTo().getBareJID());
		Entity from = stanza.getFrom();
		return room != null && from != null
				&& room.getAffiliations().getAffiliation(from.getBareJID()) == Affiliation.Owner;
	}

	private static StanzaBuilder reply(IQStanza stanza, IQStanzaType type) {
		return StanzaBuilder.createIQStanza(stanza.getTo(), stanza.getFrom(), type, stanza.getID());
	}

	private static Stanza error(IQStanza stanza) {
		return reply(stanza, IQStanzaType.ERROR).startInnerElement("error", "jabber:client")
				.addAttribute("type", "auth").startInnerElement("forbidden", "urn:ietf:params:xml:ns:xmpp-stanzas")
				.endInnerElement().endInnerElement().build();
	}
}
