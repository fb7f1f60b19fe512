package stubs.chat;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xml.fragment.XMLText;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.UserAuthorization;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.protocol.StreamErrorCondition;
import org.apache.vysper.xmpp.server.response.ServerErrorResponses;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

/**
 * The older "jabber:iq:auth" login (XEP-0078), which the app uses (SASL off) and Vysper lacks:
 * a get answers with the fields asked for (username, password, resource: plain password, no
 * digest); a set checks the user's password, marks the session authenticated and binds a
 * resource, answering with the full JID in "to". A second login of the user with the same
 * requested resource ends the first session with a conflict stream error.
 */
final class IqAuthLogin {

	static final String NAMESPACE = "jabber:iq:auth";
	/** The session attribute holding the resource the client asked for. */
	private static final String RESOURCE = "iqauth.resource";

	private IqAuthLogin() {
	}

	/** True when the stanza is an iq:auth query, which {@link #answer} then handles. */
	static boolean handles(Object message) {
		if (!(message instanceof Stanza) || !"iq".equals(((Stanza) message).getName())) {
			return false;
		}
		XMLElement query = ((Stanza) message).getFirstInnerElement();
		return query != null && "query".equals(query.getName()) && NAMESPACE.equals(query.getNamespaceURI());
	}

	static void answer(SessionContext session, SessionStateHolder state, Stanza iq) throws Exception {
		String id = iq.getAttributeValue("id");
		XMLElement query = iq.getFirstInnerElement();
		StanzaBuilder reply = new StanzaBuilder("iq", "jabber:client").addAttribute("type", "result");
		if (id != null) {
			reply.addAttribute("id", id);
		}
		if ("get".equals(iq.getAttributeValue("type"))) {
			reply.startInnerElement("query", NAMESPACE).startInnerElement("username", NAMESPACE).endInnerElement()
					.startInnerElement("password", NAMESPACE).endInnerElement()
					.startInnerElement("resource", NAMESPACE).endInnerElement().endInnerElement();
			session.getResponseWriter().write(reply.build());
			return;
		}
		String user = text(query, "username");
		String password = text(query, "password");
		Entity jid = user.isEmpty() ? null : EntityImpl.parse(user + "@" + session.getServerJID().getDomain());
		UserAuthorization users = (UserAuthorization) session.getServerRuntimeContext()
				.getStorageProvider(UserAuthorization.class);
		if (jid == null || !users.verifyCredentials(jid, password, null)) {
			StanzaBuilder error = new StanzaBuilder("iq", "jabber:client").addAttribute("type", "error");
			if (id != null) {
				error.addAttribute("id", id);
			}
			error.startInnerElement("error", "jabber:client").addAttribute("code", "401").addAttribute("type", "auth")
					.startInnerElement("not-authorized", "urn:ietf:params:xml:ns:xmpp-stanzas").endInnerElement()
					.endInnerElement();
			session.getResponseWriter().write(error.build());
			return;
		}
		// A user logs in once a resource: an older session that asked for the same resource is
		// replaced, and told so with a conflict stream error.
		String resource = text(query, "resource");
		for (SessionContext older : session.getServerRuntimeContext().getResourceRegistry().getSessions(jid)) {
			if (resource.equals(older.getAttribute(RESOURCE))) {
				// the client closes the connection on the error (closing here could drop the error)
				older.getResponseWriter().write(ServerErrorResponses.getStreamError(StreamErrorCondition.CONFLICT,
						older.getXMLLang(), null, null));
				older.putAttribute(RESOURCE, null);
			}
		}
		session.putAttribute(RESOURCE, resource);
		session.setInitiatingEntity(jid);
		state.setState(SessionState.AUTHENTICATED);
		reply.addAttribute("to", jid.getFullQualifiedName() + "/" + session.bindResource());
		session.getResponseWriter().write(reply.build());
	}

	private static String text(XMLElement query, String name) {
		for (XMLElement element : query.getInnerElementsNamed(name)) {
			XMLText text = element.getFirstInnerText();
			return text == null ? "" : text.getText().trim();
		}
		return "";
	}
}
