package com.drakeet.purewriter;

/**
 * An append-only buffer stored as a chain of fixed-size chunks.
 * The extra last slot of each chunk links to the next chunk.
 */
class ChunkedBuffer<E> {

    private final int chunkSize;
    private final Object[] head;
    private Object[] tail;
    private int tailIndex;

    ChunkedBuffer(int chunkSize) {
        this.chunkSize = chunkSize;
        // chunkSize + 1 slots: the extra last one holds the link to the next chunk, or null in the
        // final chunk.
        head = new Object[chunkSize + 1];
        tail = head;
    }
    /**
     * Add a element in this buffer.
     * @param e the new element to include into the buffer
     */
    void add(E e) {
        final int localChunkSize = this.chunkSize;
        int localTailIndex = this.tailIndex;
        // With chunkSize 3, the fourth add puts a new chunk in slot 3 of the first and stores the
        // element at index 0 of it.
        if (localTailIndex == localChunkSize) {
            // the current chunk is full: link a new one from its last slot
            final Object[] tmp = new Object[localChunkSize + 1];
            tail[localChunkSize] = tmp;
            tail = tmp;
            localTailIndex = 0;
        }
        tail[localTailIndex] = e;
        this.tailIndex = localTailIndex + 1;
    }
    /**
     * Passes the stored elements, in order, to the action.
     * Within a chunk, a null slot ends that chunk.
     * @param action the action to execute
     */
    @SuppressWarnings("unchecked")
    void forEach(Acceptor<? super E> action) {
        Object[] current = head;
        final int localChunkSize = chunkSize;
        while(current != null) {
            for (int i = 0; i < localChunkSize; i++) {
                Object val = current[i];
                // A null element is taken as the end of the chunk, so it and anything after it in
                // that chunk are skipped.
                if (val == null) {
                    break;
                }
                action.accept((E) val);
            }

            // The link slot is null in the last chunk, which ends the loop.
            current = (Object[]) current[localChunkSize];
        }
    }

}
