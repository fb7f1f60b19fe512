/*
 * Holds one XMPP connection in a static field that the tasks in this package read directly, and
 * manages its life. connect builds a fresh connection from a host and port, login authenticates
 * and announces availability, and disconnect tears it down. connect must run before login or any
 * listener method, because those use the static field without a null check. After a successful
 * connect, a ConnectionStateListener forwards close events to the callback set through
 * setCallback.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.im.callback.Callback;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.MultiUserChat;

public final class ConnectionManager {
	/**
	 * Null before the first connect, after a failed connect and after disconnect; isConnected
	 * relies on this.
	 */
	public static XMPPConnection connection = null;
	/**
	 * Kept in a static field so disconnect can drop the reference.
	 */
	private static GroupInviteListener inviteListener;
	Callback callback;
	private ConnectionConfiguration configuration;
	private ChatPacketListener messageListener;
	private PresenceListener presenceListener;

	public static void setInviteListener(GroupInviteListener inviteListener) {
		ConnectionManager.inviteListener = inviteListener;
		MultiUserChat.addInvitationListener(connection,
				ConnectionManager.inviteListener);
	}

	public static void login(String paramString1, String paramString2) {
		try {
			// TApplication.appName is passed as the resource part of the XMPP session.
			connection.login(paramString1, paramString2, TApplication.appName);
			Presence localPresence = new Presence(Presence.Type.available);
			// The status text travels in the presence packet that marks this account available to
			// its contacts.
			localPresence.setStatus("ANDROID");
			connection.sendPacket(localPresence);
			return;
		} catch (Exception localException) {
			localException.printStackTrace();
			// a connection that is not logged in counts as none, so the service connects again
			if (isConnected())
				connection.disconnect();
		}
	}

	public static boolean isConnected() {
		return (connection != null) && (connection.isConnected());
	}

	public final void setCallback(Callback paramCallback) {
		this.callback = paramCallback;
	}

	public final void addPresenceListener(PresenceListener paramPresenceListener,
			PacketFilter paramPacketFilter) {
		// Only the latest listener is remembered in the field; an earlier one stays registered on
		// the connection.
		this.presenceListener = paramPresenceListener;
		connection.addPacketListener(this.presenceListener, paramPacketFilter);
	}

	public final void addMessageListener(ChatPacketListener paramChatPacketListener,
			PacketFilter paramPacketFilter) {
		this.messageListener = paramChatPacketListener;
		connection.addPacketListener(this.messageListener, paramPacketFilter);
	}

	public final void connect(String paramString, int paramInt) {
		// This flag is static in Smack, so it turns on debug output for every connection, not just
		// this one.
		XMPPConnection.DEBUG_ENABLED = true;
		// Each call replaces the static connection with a new one, so any previous connection
		// should be closed first.
		this.configuration = new ConnectionConfiguration(paramString, paramInt);
		// With SASL disabled, Smack logs in using non-SASL authentication.
		this.configuration.setSASLAuthenticationEnabled(false);
		// the service reconnects by itself (IMService.onFailure): Smack's own reconnecting would bring a dropped connection back beside the new one, even after the service has ended
		this.configuration.setReconnectionAllowed(false);
		connection = new XMPPConnection(this.configuration);
		try {
			connection.connect();
			if ((connection != null) && (connection.isConnected())) {
				// The state listener is added only when connect succeeded and the connection
				// reports itself connected.
				connection.addConnectionListener(new ConnectionStateListener(
						this));
			}
		} catch (XMPPException localXMPPException) {
			// On a failed connect the half-open connection is closed and the field reset, so
			// isConnected then returns false.
			if ((connection != null) && (connection.isConnected()))
				connection.disconnect();
			connection = null;
			localXMPPException.printStackTrace();
		}
	}

	public final void disconnect() {
		if ((connection != null) && (connection.isConnected())) {
			this.messageListener = null;
			this.presenceListener = null;
			inviteListener = null;
			connection.disconnect();
		}
		// The field is reset even when the connection was already closed, so isConnected returns
		// false afterwards.
		connection = null;
		System.gc();
	}
}
