/*
 * Packet filter that accepts only Message packets; the service passed to the constructor is not
 * kept.
 */
package com.quavalia.frog.im.service;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

final class MessagePacketFilter implements PacketFilter {
	MessagePacketFilter(IMService paramIMService) {
	}

	public final boolean accept(Packet paramPacket) {
		return paramPacket instanceof Message;
	}
}
