package app.ui;

/**
 * A Session2 that also fills a caller buffer from a stream at a byte offset.
 */
public interface ChunkReader extends Session2 {

    /**
     * Reads a chunk of data into the given bytes buffer
     *
     * @param uri         source to read from
     * @param bytes       buffer where to read the chunk
     * @param offsetBytes offset at which to start reading the chunk
     */
    DataStreamError read(StreamSession uri, byte[] bytes, long offsetBytes);

}
