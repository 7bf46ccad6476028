package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.protobuf.ByteString;
import org.junit.jupiter.api.Test;

class MessageProtoTest {

    @Test
    void messageSerializesAndParsesBack() throws Exception {
        MessageProto.Message message = MessageProto.Message.newBuilder()
                .setVersion(3).setContentType(1).setMessageType("Article").setContent("{\"title\":\"t\"}")
                .setData("d").setPayload(ByteString.copyFromUtf8("p")).setTime(42L).build();
        MessageProto.Message parsed = MessageProto.Message.parser().parseFrom(message.toByteArray());
        assertEquals(message, parsed);
        assertEquals("Article", parsed.getMessageType());
        assertEquals(42L, parsed.getTime());
        assertEquals("p", parsed.getPayload().toStringUtf8());
        assertEquals(message.getSerializedSize(), message.toByteArray().length);
    }
}
