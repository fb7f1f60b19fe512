/*
 * Routes each incoming XMPP message to an IMService handler according to its subject code.
 * Subjects 300, 301, 302, 305, 309 and 311 go to dedicated static IMService methods. Subject 303
 * becomes a broadcast. Subjects 304, 306, 307, 308 and 310 are treated as system notices with a
 * sound, and 312 to 316 go to the service's onMessageReceived. Any other message is handled by its
 * XMPP type only when it has both a type and a subject, so a message with no subject is dropped.
 */
package com.quavalia.frog.im.service;

import android.content.Intent;

import com.quavalia.frog.system.image.Logger;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

final class ChatPacketListener implements PacketListener {
    private IMService service;

    ChatPacketListener(IMService paramIMService) {
        this.service = paramIMService;
    }

    @Override
    public final void processPacket(Packet message) {
        // The cast assumes only Message packets reach this listener; any other Packet type throws
        // ClassCastException here.
        Message chatMessage = (Message) message;
        String str1 = chatMessage.getSubject();
        Logger.logWithTag("ChatListener==>>", chatMessage.toXML());
        if ("300".equals(str1)) {
            IMService.handleUserHelp(this.service, chatMessage);
        } else if ("301".equals(str1)) {
            IMService.handleUserSignUp(this.service, chatMessage);
        } else if ("302".equals(str1)) {
            IMService.handleVolunteerHelp(this.service, chatMessage);
        } else if ("303".equals(str1)) {
            Intent intent = new Intent();
            intent.setAction("com.quavalia.frog.volunteersHelpComplete");
            service.sendBroadcast(intent);
        } else if ("305".equals(str1)) {
            IMService.handleLiveMessage(this.service, chatMessage);
        } else if (!"304".equals(str1) && !"306".equals(str1) && !"307".equals(str1) && !"308".equals(str1) && !"310".equals(str1)) {
            if ("309".equals(str1)) {
                IMService.dispatchChatMessage(this.service, chatMessage);
            } else if ("311".equals(str1)) {
                IMService.dispatchGroupMessage(this.service, chatMessage);
            } else if (!"312".equals(str1) && !"313".equals(str1) && !"314".equals(str1) && !"315".equals(str1) && !"316".equals(str1)) {
                // A null subject can reach this point because each equals check above returns
                // false for null, and it is then ignored here. A chat or groupchat type goes to
                // its handler, and any other type is ignored as well.
                if (chatMessage.getType() != null && chatMessage.getSubject() != null) {
                    if (Message.Type.chat.equals(chatMessage.getType())) {
                        IMService.handleChatMessage(this.service, chatMessage);
                    } else if (Message.Type.groupchat.equals(chatMessage.getType())) {
                        IMService.handleGroupChatMessage(this.service, chatMessage);
                    }
                }
            } else {
                service.onMessageReceived(chatMessage);
            }
        } else {
            Logger.log("系统推送==〉〉" + chatMessage.toXML());
            this.service.playNotificationSound();
            IMService.handleSystemNotice(this.service, chatMessage);
        }
    }

}
