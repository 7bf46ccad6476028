/*
 * Defines a proto3 message with seven scalar fields (two 32-bit ints, three UTF-8 strings, a byte
 * string and a 64-bit int), together with the descriptor, parser and builder that
 * GeneratedMessageV3 reflection relies on. The static initializer builds a file descriptor from
 * its serialized form, takes its first message type and wraps it in a field accessor table, and
 * both Message and Builder route reflective access through that shared table. Data enters either
 * through the parsing constructor, which reads tagged fields off a CodedInputStream until tag 0,
 * or through Builder setters followed by buildPartial, which copies the builder's fields into a
 * new Message. writeTo and getSerializedSize emit only fields that differ from their defaults,
 * followed by any retained unknown fields.
 */
package com.drakeet.purewriter;

import com.google.protobuf.*;
import java.io.IOException;

/**
 * Holds the descriptor state that Message and its Builder share; reflection, parsing and hashing
 * all read these statics.
 */
public final class MessageProto {
    /**
     * Descriptor of the one message type, assigned in the static block below; getDescriptor,
     * getDescriptorForType and hashCode all read it.
     */
    static final Descriptors.Descriptor DESCRIPTOR;
    /**
     * Maps each descriptor field to accessor methods by property name;
     * ensureFieldAccessorsInitialized binds it to the Message and Builder classes on first use.
     */
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    
    public static Descriptors.FileDescriptor getDescriptor() {
        return MessageProto.fileDescriptor;
    }

    /**
     * Static initializers run in textual order, so this field must stay above the static block: if
     * it were declared below, getDescriptor() would return null there and class initialization
     * would fail. The empty array means the descriptor imports no other files.
     */
    private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\012\015message.proto\042\204\001\012\007Message\022\017\012\007version\030\001 \001(\005\022\024\012\014content_type\030\002 \001(\005\022\024\012\014message_type\030\003 \001(\011\022\017\012\007content\030\004 \001(\011\022\014\012\004data\030\005 \001(\011\022\017\012\007payload\030\006 \001(\014\022\014\012\004time\030\007 \001(\003b\006proto3"},
            new Descriptors.FileDescriptor[0]);

    static {
        // the message is the first type declared in the file descriptor
        DESCRIPTOR = getDescriptor().getMessageTypes().get(0);
        // The names are matched positionally to the descriptor's fields, so the i-th name must
        // belong to the i-th field, and each name N must have matching getN/setN style accessors
        // on Message and Builder.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                DESCRIPTOR, 
                new String[]{"Version", "ContentType", "MessageType", "Content", "Data", "Payload", "Time", });
    }
    
    /**
     * Holds one decoded or built instance; values are set only by the constructors and by
     * Builder.buildPartial, and the class exposes no setters.
     */
    public static final class Message extends GeneratedMessageV3 implements MessageOrBuilder {
        int version;
        int contentType;
        /**
         * Each string field holds either a String or a ByteString; the getters swap it to
         * whichever form was last requested, and volatile makes the cached conversion visible to
         * other threads.
         */
        volatile Object messageType;
        volatile Object content;
        volatile Object data;
        ByteString payload;
        long time;
        /**
         * -1 means not yet computed and 1 means initialized; isInitialized fills it in on first
         * call.
         */
        private byte memoizedIsInitialized;
        private static final Message DEFAULT_INSTANCE;
        static final Parser<Message> PARSER;
        
        /**
         * Leaves every field at its Java default, including null for the string fields, so
         * buildPartial must assign all seven right after this call.
         */
        Message(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }
        
        /**
         * Sets the proto3 defaults (0, empty string, empty bytes); used for DEFAULT_INSTANCE and
         * as the starting state of the parsing constructor.
         */
        private Message() {
            this.memoizedIsInitialized = -1;
            this.messageType = "";
            this.content = "";
            this.data = "";
            this.payload = ByteString.EMPTY;
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        
        /**
         * Reads fields until end of input; a field seen twice keeps its last value, and a field
         * absent from the input keeps the default set by this().
         */
        Message(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input or at the end of a length limit, which is
                    // what stops the loop.
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        // Each tag is (fieldNumber << 3) | wireType; 8 is field 1 with wire type 0
                        // (varint), 16 is field 2 as a varint.
                        case 8: {
                            this.version = input.readInt32();
                            continue;
                        }
                        case 16: {
                            this.contentType = input.readInt32();
                            continue;
                        }
                        // 26 = (3 << 3) | 2, field 3 length-delimited; readStringRequireUtf8
                        // throws on invalid UTF-8 instead of storing replacement characters.
                        case 26: {
                            this.messageType = input.readStringRequireUtf8();
                            continue;
                        }
                        case 34: {
                            this.content = input.readStringRequireUtf8();
                            continue;
                        }
                        case 42: {
                            this.data = input.readStringRequireUtf8();
                            continue;
                        }
                        case 50: {
                            // 50 = (6 << 3) | 2; the bytes are stored as-is, with no UTF-8 check,
                            // unlike the three string fields.
                            this.payload = input.readBytes();
                            continue;
                        }
                        // 56 = (7 << 3) | 0, field 7 as a varint read into the 64-bit time.
                        case 56: {
                            this.time = input.readInt64();
                            continue;
                        }
                        // Any other tag, including a known field with an unexpected wire type
                        // (field 1 sent as tag 10, say), goes into unknownFields;
                        // parseUnknownField returns false on an end-group tag, which ends the
                        // loop.
                        default: {
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                continue;
                            }
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // Attaching the partially filled message lets callers such as Builder.mergeFrom
                // recover the fields read before the error.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e2) {
                // Other I/O failures are wrapped so the constructor only ever throws
                // InvalidProtocolBufferException, still carrying the partial message.
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            }
            finally {
                // Runs on success and on failure alike, so a partial message also carries whatever
                // unknown fields were collected.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return MessageProto.DESCRIPTOR;
        }
        
        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.fieldAccessorTable.ensureFieldAccessorsInitialized(Message.class, Builder.class);
        }
        
        public int getVersion() {
            return this.version;
        }
        
        public int getContentType() {
            return this.contentType;
        }
        
        /**
         * After parsing the field is a ByteString; the first call decodes it as UTF-8 and caches
         * the String so later calls skip the decode.
         */
        public String getMessageType() {
            final Object messageType = this.messageType;
            if (messageType instanceof String) {
                return (String)messageType;
            }
            final String messageType2 = ((ByteString)messageType).toStringUtf8();
            this.messageType = messageType2;
            return messageType2;
        }
        
        /**
         * The reverse of getMessageType: encodes a String once and caches the ByteString; writeTo
         * and getSerializedSize call this for their emptiness checks, which leaves the field in
         * byte form.
         */
        public ByteString getMessageTypeBytes() {
            Object messageType = this.messageType;
            if (messageType instanceof String) {
                messageType = ByteString.copyFromUtf8((String)messageType);
                this.messageType = messageType;
                return (ByteString)messageType;
            }
            return (ByteString)messageType;
        }
        
        /**
         * Same String/ByteString caching as getMessageType, applied to the content field.
         */
        public String getContent() {
            final Object content = this.content;
            if (content instanceof String) {
                return (String)content;
            }
            final String content2 = ((ByteString)content).toStringUtf8();
            this.content = content2;
            return content2;
        }
        
        /**
         * Caches the UTF-8 encoding of content, in the same way as getMessageTypeBytes.
         */
        public ByteString getContentBytes() {
            Object content = this.content;
            if (content instanceof String) {
                content = ByteString.copyFromUtf8((String)content);
                this.content = content;
                return (ByteString)content;
            }
            return (ByteString)content;
        }
        
        /**
         * Same String/ByteString caching as getMessageType, applied to the data field.
         */
        public String getData() {
            final Object data = this.data;
            if (data instanceof String) {
                return (String)data;
            }
            final String data2 = ((ByteString)data).toStringUtf8();
            this.data = data2;
            return data2;
        }
        
        /**
         * Caches the UTF-8 encoding of data, in the same way as getMessageTypeBytes.
         */
        public ByteString getDataBytes() {
            Object data = this.data;
            if (data instanceof String) {
                data = ByteString.copyFromUtf8((String)data);
                this.data = data;
                return (ByteString)data;
            }
            return (ByteString)data;
        }
        
        public ByteString getPayload() {
            return this.payload;
        }
        
        public long getTime() {
            return this.time;
        }
        
        /**
         * With no required fields, a new message (memo -1) is recorded as 1 on first call, and
         * every later call returns true from the cache.
         */
        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        /**
         * Proto3 implicit presence: a field equal to its default is skipped, so version 0 or an
         * empty content writes no bytes. Fields go out in field-number order, followed by the
         * unknown fields.
         */
        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (this.version != 0) {
                output.writeInt32(1, this.version);
            }
            if (this.contentType != 0) {
                output.writeInt32(2, this.contentType);
            }
            // The emptiness check also converts the field to a ByteString, so writeString then
            // finds bytes and does not need to encode again.
            if (!this.getMessageTypeBytes().isEmpty()) {
                writeString(output, 3, this.messageType);
            }
            if (!this.getContentBytes().isEmpty()) {
                writeString(output, 4, this.content);
            }
            if (!this.getDataBytes().isEmpty()) {
                writeString(output, 5, this.data);
            }
            if (!this.payload.isEmpty()) {
                output.writeBytes(6, this.payload);
            }
            if (this.time != 0L) {
                output.writeInt64(7, this.time);
            }
            this.unknownFields.writeTo(output);
        }
        
        /**
         * memoizedSize is -1 until the first call. The conditions must match writeTo exactly, or
         * buffers sized from this value will not fit the output: for example, version 150 costs 1
         * tag byte plus 2 varint bytes, which is 3.
         */
        @Override
        public int getSerializedSize() {
            final int memoizedSerializedSize = this.memoizedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            int size = 0;
            if (this.version != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.version);
            }
            if (this.contentType != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.contentType);
            }
            if (!this.getMessageTypeBytes().isEmpty()) {
                size += computeStringSize(3, this.messageType);
            }
            if (!this.getContentBytes().isEmpty()) {
                size += computeStringSize(4, this.content);
            }
            if (!this.getDataBytes().isEmpty()) {
                size += computeStringSize(5, this.data);
            }
            if (!this.payload.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(6, this.payload);
            }
            if (this.time != 0L) {
                size += CodedOutputStream.computeInt64Size(7, this.time);
            }
            // The total is cached; that is only sound because Message fields are not changed after
            // construction or buildPartial.
            return this.memoizedSize = size + this.unknownFields.getSerializedSize();
        }
        
        /**
         * Compares the decoded strings rather than the raw String/ByteString objects, so a parsed
         * message equals a built one with the same text. Non-Message objects fall back to the
         * superclass comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Message)) {
                return super.equals(obj);
            }
            final Message message = (Message)obj;
            return this.getVersion() == message.getVersion() && this.getContentType() == message.getContentType() && this.getMessageType().equals(message.getMessageType()) && this.getContent().equals(message.getContent()) && this.getData().equals(message.getData()) && this.getPayload().equals(message.getPayload()) && this.getTime() == message.getTime() && this.unknownFields.equals(message.unknownFields);
        }
        
        /**
         * A 0 in memoizedHashCode means not yet computed, so a hash that happens to evaluate to 0
         * is recomputed on every call.
         */
        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Starts from 41, mixes in the descriptor hash with factor 19, then for each field
            // applies 37*h + fieldNumber followed by 53*h + valueHash, and finishes with 29*h +
            // the unknown-field hash; time goes through Internal.hashLong.
            return this.memoizedHashCode = (29 * (53 * (37 * (53 * (37 * (53 * (37 * (53 * (37 * (53 * (37 * (53 * (37 * (53 * (37 * (19 * 41 + getDescriptor().hashCode()) + 1) + this.getVersion()) + 2) + this.getContentType()) + 3) + this.getMessageType().hashCode()) + 4) + this.getContent().hashCode()) + 5) + this.getData().hashCode()) + 6) + this.getPayload().hashCode()) + 7) + Internal.hashLong(this.getTime()))+ this.unknownFields.hashCode());
        }
        
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        public static Builder newBuilder() {
            // Going through toBuilder on the default instance yields a fresh Builder with no
            // merge.
            return Message.DEFAULT_INSTANCE.toBuilder();
        }
        
        public Builder toBuilder() {
            // The default instance holds only defaults, so merging it would change nothing; any
            // other message is copied in through mergeFrom.
            return (this == Message.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }
        
        /**
         * Used when this message is built inside a parent builder; the parent is notified through
         * onChanged.
         */
        protected Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }
        
        public static Message getDefaultInstance() {
            return Message.DEFAULT_INSTANCE;
        }
        
        public static Parser<Message> parser() {
            return Message.PARSER;
        }
        
        @Override
        public Parser<Message> getParserForType() {
            return Message.PARSER;
        }
        
        public Message getDefaultInstanceForType() {
            return Message.DEFAULT_INSTANCE;
        }
        
        static {
            // DEFAULT_INSTANCE is created first because newBuilder and mergeFrom compare against
            // it by identity.
            DEFAULT_INSTANCE = new Message();
            PARSER = new AbstractParser<Message>() {
                @Override
                public Message parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Returns a new Message on each call; as a partial parse it performs no
                    // initialization check of its own.
                    return new Message(input, extensionRegistry);
                }
            };
        }
        
        /**
         * Mutable counterpart of Message: fields ending in an underscore mirror Message's fields
         * and use the same String/ByteString dual form for the strings.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int version_;
            private int contentType_;
            private Object messageType_;
            private Object content_;
            private Object data_;
            private ByteString payload_;
            private long time_;
            
            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MessageProto.fieldAccessorTable.ensureFieldAccessorsInitialized(Message.class, Builder.class);
            }
            
            /**
             * Starts from the same defaults as Message(), so an untouched builder builds a message
             * equal to the default instance.
             */
            Builder() {
                this.messageType_ = "";
                this.content_ = "";
                this.data_ = "";
                this.payload_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }
            
            /**
             * The parent argument links this builder to an enclosing builder so that edits here
             * reach it through onChanged.
             */
            Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.messageType_ = "";
                this.content_ = "";
                this.data_ = "";
                this.payload_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }
            
            /**
             * Kept as the hook the base class expects; with only scalar fields there is nothing to
             * create.
             */
            private void maybeForceBuilderInitialization() {
                // this message has no nested field builders to create
                if (Message.alwaysUseFieldBuilders) {}
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MessageProto.DESCRIPTOR;
            }
            
            public Message getDefaultInstanceForType() {
                return Message.getDefaultInstance();
            }
            
            /**
             * A Message fresh from buildPartial has memo -1, so isInitialized returns true and
             * build behaves like buildPartial.
             */
            public Message build() {
                final Message buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }
            
            /**
             * The new Message shares the builder's String or ByteString references; both types are
             * immutable, so later setter calls replace the builder's reference without altering
             * the built message.
             */
            public Message buildPartial() {
                final Message message = new Message(this);
                message.version = this.version_;
                message.contentType = this.contentType_;
                message.messageType = this.messageType_;
                message.content = this.content_;
                message.data = this.data_;
                message.payload = this.payload_;
                message.time = this.time_;
                // Tells the base builder a message was produced, so its change tracking restarts
                // from here.
                this.onBuilt();
                return message;
            }
            
            public Builder clone() {
                return super.clone();
            }
            
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }
            
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }
            
            /**
             * Takes the field-by-field path for this type and falls back to reflective merging
             * through the descriptor for any other message.
             */
            public Builder mergeFrom(final com.google.protobuf.Message other) {
                if (other instanceof Message) {
                    return this.mergeFrom((Message)other);
                }
                super.mergeFrom(other);
                return this;
            }
            
            /**
             * Proto3 merge: only non-default fields of other overwrite this builder, so merging a
             * message whose version is 0 leaves an existing version of 5 as it is.
             */
            public Builder mergeFrom(final Message other) {
                if (other == Message.getDefaultInstance()) {
                    return this;
                }
                if (other.getVersion() != 0) {
                    this.setVersion(other.getVersion());
                }
                if (other.getContentType() != 0) {
                    this.setContentType(other.getContentType());
                }
                // getMessageType has just converted other's field to a String, so the reference
                // copied here is that cached String.
                if (!other.getMessageType().isEmpty()) {
                    this.messageType_ = other.messageType;
                    this.onChanged();
                }
                if (!other.getContent().isEmpty()) {
                    this.content_ = other.content;
                    this.onChanged();
                }
                if (!other.getData().isEmpty()) {
                    this.data_ = other.data;
                    this.onChanged();
                }
                if (other.getPayload() != ByteString.EMPTY) {
                    this.setPayload(other.getPayload());
                }
                if (other.getTime() != 0L) {
                    this.setTime(other.getTime());
                }
                // Unknown fields are merged, not replaced, so fields already held by this builder
                // are kept.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            /**
             * Parses a complete message and merges it; on a parse error the finally block still
             * merges the fields read before the failure, then the exception is rethrown.
             */
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                Message parsedMessage = null;
                try {
                    parsedMessage = Message.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Message)e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the parse error
                    // only wrapped one.
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            public int getVersion() {
                return this.version_;
            }
            
            /**
             * Setting 0 is stored, but writeTo will then omit the field, the same as clearVersion.
             */
            public Builder setVersion(final int value) {
                this.version_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder clearVersion() {
                this.version_ = 0;
                this.onChanged();
                return this;
            }
            
            public int getContentType() {
                return this.contentType_;
            }
            
            public Builder setContentType(final int value) {
                this.contentType_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder clearContentType() {
                this.contentType_ = 0;
                this.onChanged();
                return this;
            }
            
            public String getMessageType() {
                final Object messageType = this.messageType_;
                if (messageType instanceof String) {
                    return (String)messageType;
                }
                final String messageType2 = ((ByteString)messageType).toStringUtf8();
                this.messageType_ = messageType2;
                return messageType2;
            }
            
            public ByteString getMessageTypeBytes() {
                Object messageType = this.messageType_;
                if (messageType instanceof String) {
                    messageType = ByteString.copyFromUtf8((String)messageType);
                    this.messageType_ = messageType;
                }
                return (ByteString)messageType;
            }
            
            /**
             * Null is rejected because the field always needs a String or ByteString for the
             * getters' instanceof checks.
             */
            public Builder setMessageType(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.messageType_ = value;
                this.onChanged();
                return this;
            }
            
            /**
             * Bytes that are not valid UTF-8 are rejected with an exception before they are
             * stored, keeping the field decodable by getMessageType.
             */
            public Builder setMessageTypeBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                this.messageType_ = value;
                this.onChanged();
                return this;
            }
            
            /**
             * Resets to the empty string, which writeTo treats as absent.
             */
            public Builder clearMessageType() {
                this.messageType_ = "";
                this.onChanged();
                return this;
            }
            
            public String getContent() {
                final Object content = this.content_;
                if (content instanceof String) {
                    return (String)content;
                }
                final String content2 = ((ByteString)content).toStringUtf8();
                this.content_ = content2;
                return content2;
            }
            
            public ByteString getContentBytes() {
                Object content = this.content_;
                if (content instanceof String) {
                    content = ByteString.copyFromUtf8((String)content);
                    this.content_ = content;
                }
                return (ByteString)content;
            }
            
            /**
             * Rejects null for the same reason as setMessageType.
             */
            public Builder setContent(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.content_ = value;
                this.onChanged();
                return this;
            }
            
            /**
             * Validates UTF-8 in the same way as setMessageTypeBytes before storing raw bytes.
             */
            public Builder setContentBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                this.content_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder clearContent() {
                this.content_ = "";
                this.onChanged();
                return this;
            }
            
            public String getData() {
                final Object data = this.data_;
                if (data instanceof String) {
                    return (String)data;
                }
                final String data2 = ((ByteString)data).toStringUtf8();
                this.data_ = data2;
                return data2;
            }
            
            public ByteString getDataBytes() {
                Object data = this.data_;
                if (data instanceof String) {
                    data = ByteString.copyFromUtf8((String)data);
                    this.data_ = data;
                }
                return (ByteString)data;
            }
            
            /**
             * Rejects null for the same reason as setMessageType.
             */
            public Builder setData(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.data_ = value;
                this.onChanged();
                return this;
            }
            
            /**
             * Validates UTF-8 in the same way as setMessageTypeBytes before storing raw bytes.
             */
            public Builder setDataBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);
                this.data_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder clearData() {
                this.data_ = "";
                this.onChanged();
                return this;
            }
            
            public ByteString getPayload() {
                return this.payload_;
            }
            
            /**
             * Any bytes are accepted with no UTF-8 check, since field 6 is a bytes field; only
             * null is rejected.
             */
            public Builder setPayload(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.payload_ = value;
                this.onChanged();
                return this;
            }
            
            /**
             * Restores ByteString.EMPTY, the value writeTo skips and the Builder constructors
             * start from.
             */
            public Builder clearPayload() {
                this.payload_ = ByteString.EMPTY;
                this.onChanged();
                return this;
            }
            
            public long getTime() {
                return this.time_;
            }
            
            /**
             * Any long is stored; only 0 is omitted on output.
             */
            public Builder setTime(final long value) {
                this.time_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder clearTime() {
                this.time_ = 0L;
                this.onChanged();
                return this;
            }
            
            /**
             * Replaces the whole unknown-field set, whereas mergeUnknownFields below combines the
             * two sets.
             */
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
            
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
