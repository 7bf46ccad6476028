/*
 * Round-trips the protobuf Message through its byte form and checks its accessors, reported size
 * and text form. It then checks JsonUtils against ArticleMessage and SettingsMessage: the key
 * names written, a generic list read back through a TypeToken, and hashing of a message read from
 * an empty object.
 */
package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.google.protobuf.ByteString;
import java.util.List;
import org.junit.jupiter.api.Test;

class MessageProtoTest {

    @Test
    void messageSerializesAndParsesBack() throws Exception {
        MessageProto.Message message = MessageProto.Message.newBuilder()
                .setVersion(3).setContentType(1).setMessageType("Article").setContent("{\"title\":\"t\"}")
                .setData("d").setPayload(ByteString.copyFromUtf8("p")).setTime(42L).build();
        // Parsing the serialized bytes must give a message equal to the one built, so the fields
        // set above survive the wire format.
        MessageProto.Message parsed = MessageProto.Message.parser().parseFrom(message.toByteArray());
        assertEquals(message, parsed);
        assertEquals("Article", parsed.getMessageType());
        assertEquals(42L, parsed.getTime());
        assertEquals("p", parsed.getPayload().toStringUtf8());
        assertEquals(message.getSerializedSize(), message.toByteArray().length);
        // The text form is expected to use the proto field name message_type, with the value
        // quoted and ending its line; the whole text is passed as the failure message.
        assertTrue(message.toString().contains("message_type: \"Article\"\n"), message.toString());
    }

    @Test
    void jsonUsesTheAnnotatedNames() {
        ArticleMessage article = new ArticleMessage("t", "c", 1, 2, true);
        String json = JsonUtils.toJson(article);
        // The exact string pins both the key names and their order.
        assertEquals("{\"title\":\"t\",\"content\":\"c\",\"selectionStart\":1,\"selectionEnd\":2,\"isPlainText\":true}", json);
        // The generic type reaches Gson, so the elements come back as messages, not maps.
        List<ArticleMessage> list = JsonUtils.fromJson("[" + json + "]", new TypeToken<List<ArticleMessage>>() {});
        assertEquals(article, list.get(0));
        SettingsMessage settings = JsonUtils.fromJson("{\"indent\":\"12 words\",\"isIndentEnabled\":true,\"theme\":0}",
                TypeToken.get(SettingsMessage.class));
        assertEquals("12 words", settings.getIndent());
        assertTrue(settings.isIndentEnabled());
        assertEquals(0, settings.getTheme());
        // A message without an indent hashes like an equal one.
        SettingsMessage empty = JsonUtils.fromJson("{}", TypeToken.get(SettingsMessage.class));
        // Both messages come from {} and so lack an indent; hashCode has to cope with that missing
        // value and give equal results.
        assertEquals(JsonUtils.fromJson("{}", TypeToken.get(SettingsMessage.class)).hashCode(), empty.hashCode());
    }
}
