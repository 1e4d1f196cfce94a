// Stand-in for Forge's SimpleChannel, not the real one.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    // The server player of the local connection, set by the host.
    public static ServerPlayer serverPlayer;
    private final List<MessageBuilder<?>> messages = new ArrayList<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id);
    }

    /**
     * Instead of going over a connection, the message is encoded, its id read back, then decoded
     * and handled at once on this thread.
     */
    public void sendToServer(Object message) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        messages.stream().filter(m -> m.type == message.getClass()).findFirst().orElseThrow().encode(message, buf);
        int id = buf.readInt();
        messages.stream().filter(m -> m.id == id).findFirst().orElseThrow().receive(buf);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * The handler is called directly when a message arrives, where Forge queues it onto the
         * main thread.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.messages.add(this);
        }

        private void encode(Object message, FriendlyByteBuf buf) {
            buf.writeInt(id);
            encoder.accept(type.cast(message), buf);
        }

        private void receive(FriendlyByteBuf buf) {
            NetworkEvent.Context context = new NetworkEvent.Context(serverPlayer);
            consumer.accept(decoder.apply(buf), () -> context);
        }
    }
}
