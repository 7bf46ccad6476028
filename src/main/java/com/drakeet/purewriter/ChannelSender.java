/*
 * Writes protocol messages to a Netty channel, each stamped with version 1, a type string, its
 * content and the send time in milliseconds.
 */
package com.drakeet.purewriter;

import io.netty.channel.Channel;

/** Writes messages to the phone: the type names the kind, the content carries its JSON. */
final class ChannelSender {

    private ChannelSender() {}

    static void sendMessage(Channel channel, String messageType, String content) {
        // writeAndFlush does not wait; the write finishes on the channel's event loop and its
        // result is not checked here.
        channel.writeAndFlush(MessageProto.Message.newBuilder().setVersion(1).setMessageType(messageType)
                .setContent(content).setTime(System.currentTimeMillis()).build());
    }

    static void send(Channel channel, String title, String text, int selectionStart, int selectionEnd) {
        sendMessage(channel, "Article",
                JsonUtils.toJson(new ArticleMessage(title, text, selectionStart, selectionEnd, true)));
    }

    static void sendPing(Channel channel) {
        sendMessage(channel, "Ping", "");
    }
}
