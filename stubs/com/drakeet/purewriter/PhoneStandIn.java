/*
 * Stand-in for the phone app, which can't run here: a Netty server on loopback port 19621 that
 * speaks the desktop's wire format (one MessageProto.Message a frame, varint32 length-prefixed,
 * JSON content). On a connection it prints the handshake, sends the article from its file
 * (JSON: title, content, selectionStart, selectionEnd, theme) and prints every message it gets.
 * Input lines: "article FILE", "stats TEXT", "settings THEME", "reset", "close".
 */
package com.drakeet.purewriter;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class PhoneStandIn {

    /** What came in, decoded, one line a message: the program's tests read it too. */
    public final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final NioEventLoopGroup group = new NioEventLoopGroup(1);
    private final String article;
    private volatile Channel desktop;
    private Channel server;

    public PhoneStandIn(String article) {
        this.article = article;
    }

    public void start(int port) throws InterruptedException {
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(),
                                new ProtobufDecoder(MessageProto.Message.getDefaultInstance()),
                                new ProtobufVarint32LengthFieldPrepender(), new ProtobufEncoder(), new Handler());
                    }
                }).bind("127.0.0.1", port).sync().channel();
    }

    public void send(String messageType, String content) {
        Channel channel = desktop;
        if (channel != null) {
            channel.writeAndFlush(MessageProto.Message.newBuilder().setVersion(1).setMessageType(messageType)
                    .setContent(content).setTime(System.currentTimeMillis()).build());
        }
    }

    public void closeConnection() throws InterruptedException {
        Channel channel = desktop;
        if (channel != null) {
            channel.close().sync();
        }
    }

    public void stop() throws InterruptedException {
        closeConnection();
        server.close().sync();
        group.shutdownGracefully();
    }

    private void print(String line) {
        System.out.println(line);
        received.add(line);
    }

    private final class Handler extends SimpleChannelInboundHandler<MessageProto.Message> {
        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            desktop = ctx.channel();
            print("connected " + ctx.channel().remoteAddress());
            send("Article", article);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            print("disconnected");
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MessageProto.Message message) {
            String type = message.getMessageType();
            if (type.equals("Article")) {
                ArticleMessage a = JsonUtils.fromJson(message.getContent(), com.google.gson.reflect.TypeToken.get(ArticleMessage.class));
                print("Article title=" + a.getTitle() + " text=" + a.getContent() + " selection="
                        + a.getSelectionStart() + ".." + a.getSelectionEnd());
            } else {
                print(type + " " + message.getContent());
            }
        }
    }

    public static void main(String[] args) throws Exception {
        PhoneStandIn phone = new PhoneStandIn(Files.readString(Path.of(args[0]), StandardCharsets.UTF_8));
        phone.start(19621);
        System.out.println("listening on 127.0.0.1:19621");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.trim().split(" ", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            switch (parts[0]) {
                case "article" -> phone.send("Article", Files.readString(Path.of(arg), StandardCharsets.UTF_8));
                case "stats" -> phone.send("Stats", JsonUtils.toJson(Map.of("indent", arg)));
                case "settings" -> phone.send("Settings", JsonUtils.toJson(Map.of("theme", Integer.parseInt(arg))));
                case "reset" -> phone.send("Reset", "{}");
                case "close" -> phone.closeConnection();
                default -> System.out.println("article FILE | stats TEXT | settings THEME | reset | close");
            }
        }
        phone.stop();
    }
}
