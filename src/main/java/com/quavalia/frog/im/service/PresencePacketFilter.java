/*
 * Packet filter that accepts only Presence packets; the service passed to the constructor is not
 * kept.
 */
package com.quavalia.frog.im.service;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

final class PresencePacketFilter implements PacketFilter {
	PresencePacketFilter(IMService paramIMService) {
	}

	public final boolean accept(Packet paramPacket) {
		return paramPacket instanceof Presence;
	}
}
