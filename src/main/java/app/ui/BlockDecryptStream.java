/*
 * Turns a stream of 16-byte ciphertext blocks into plaintext bytes as they are read. refill is the
 * only place that reads the source: it keeps one byte of look-ahead so it knows when a block is
 * the last one, decrypts the block into outputBlock, and trims the last block by the pad count in
 * its final byte. read, skip and available all go through refill and share bufferPos and
 * bufferLimit as a cursor over outputBlock. Mark and reset do nothing, and markSupported reports
 * false.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BlockDecryptStream extends FilterInputStream {
    /**
     * decryptBlock runs numRounds - 1 table rounds plus one final substitution round, so it uses 4
     * * (numRounds + 1) round-key words.
     */
    private final int numRounds;
    /**
     * Entry [b][c] names the state word that byte b of output column c is read from; decryptBlock
     * indexes four tables of four entries each, with values 0 to 3.
     */
    private final byte[][] inverseTables;
    private final int[] roundKeys;
    /**
     * Blocks 1 to blockCounterLimit of each cycle of maxBlockCounter blocks are decrypted and the
     * rest are copied, but only when the two limits differ.
     */
    private final int blockCounterLimit;
    private final int maxBlockCounter;
    private final byte[] cipherBlock = new byte[16];
    private final byte[] outputBlock = new byte[16];
    private final int[] state = new int[4];
    private static final int[] table0 = CipherTables.table0;
    private static final int[] table1 = CipherTables.table1;
    private static final int[] table2 = CipherTables.table2;
    private static final int[] table3 = CipherTables.table3;
    private static final byte[] sbox = CipherTables.sbox;
    /**
     * Integer.MAX_VALUE means no look-ahead byte has been read yet; otherwise this holds the next
     * source byte, or -1 at end of input.
     */
    private int pendingByte = Integer.MAX_VALUE;
    private int counter = 1;
    /**
     * Starting at 16 marks the empty block as fully consumed, so the first refill reads a block.
     */
    private int bufferPos = 16;
    private int bufferLimit = 16;

    private BlockDecryptStream(InputStream in, int numRounds, byte[] key, byte[][] tables, byte ignored) {
        // The buffer matters because refill pulls its look-ahead from the source one byte at a
        // time.
        super(new BufferedInputStream(in, 4096));
        this.numRounds = numRounds;
        this.roundKeys = CipherTables.expandKey(key, numRounds);
        // Invert each permutation table: position of value j becomes index j
        byte[][] inverse = new byte[tables.length][];
        for (int i = 0; i < tables.length; ++i) {
            inverse[i] = new byte[tables[i].length];
            for (int j = 0; j < tables[i].length; ++j) {
                // Table values are used as indexes, so they must be distinct and lie in 0 to
                // length - 1; for example {2,0,1,3} becomes {1,2,0,3}.
                inverse[i][tables[i][j]] = (byte)j;
            }
        }
        this.inverseTables = inverse;
        // With both limits at 100, refill takes its decrypt-every-block branch.
        this.blockCounterLimit = 100;
        this.maxBlockCounter = 100;
    }

    public BlockDecryptStream(InputStream in, int numRounds, byte[] key, byte[][] tables) {
        this(in, numRounds, key, tables, (byte)0);
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public synchronized void reset() {
    }

    @Override
    public synchronized void mark(int unused) {
    }

    @Override
    public void close() throws IOException {
        super.close();
    }

    /**
     * Refilling first means the result counts the decrypted bytes left in the current block, and
     * it is 0 only at the end.
     */
    @Override
    public int available() throws IOException {
        this.refill();
        return this.bufferLimit - this.bufferPos;
    }

    @Override
    public long skip(long count) throws IOException {
        // Each skipped byte goes through read, so skipped blocks are still decrypted; the loop
        // stops early at end of input and returns the number actually skipped.
        long i;
        for (i = 0L; i < count && this.read() != -1; ++i) {
        }
        return i;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Copies one byte at a time and refills whenever a block is used up; a zero length skips
        // the loop and returns 0.
        int end = offset + length;
        int pos = offset;
        while (pos < end) {
            this.refill();
            if (this.bufferPos >= this.bufferLimit) {
                // Returns the number of bytes copied so far, pos - offset; with 3 bytes left and a
                // request for 10, it returns 3.
                return pos == offset ? -1 : length - (end - pos);
            }
            buffer[pos] = this.outputBlock[this.bufferPos++];
            ++pos;
        }
        return length;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public int read() throws IOException {
        this.refill();
        if (this.bufferPos >= this.bufferLimit) {
            return -1;
        }
        // The mask keeps byte values in 0 to 255, so -1 can only mean end of input.
        return this.outputBlock[this.bufferPos++] & 0xFF;
    }

    /**
     * Reads a new block only after all 16 bytes of the current one have been consumed, then
     * returns the new limit.
     */
    private int refill() throws IOException {
        // One byte of look-ahead tells whether the current block is the last one
        if (this.pendingByte == Integer.MAX_VALUE) {
            this.pendingByte = this.in.read();
        }
        if (this.bufferPos == 16) {
            this.cipherBlock[0] = (byte)this.pendingByte;
            // Input must be a nonzero multiple of 16 bytes; an empty source fails here on the
            // first read.
            if (this.pendingByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int read = 1;
            do {
                int n;
                // A single read may return fewer bytes than asked for, so the loop keeps reading
                // until the block is full or the source returns 0 or -1.
                if ((n = this.in.read(this.cipherBlock, read, 16 - read)) <= 0) break;
                read += n;
            } while (read < 16);
            if (read < 16) {
                throw new IllegalStateException("unexpected block size");
            }
            if (this.blockCounterLimit == this.maxBlockCounter) {
                this.decryptBlock(this.cipherBlock, this.outputBlock);
            } else {
                // Only the first blocks of each cycle are encrypted; the rest pass through
                if (this.counter <= this.blockCounterLimit) {
                    this.decryptBlock(this.cipherBlock, this.outputBlock);
                } else {
                    System.arraycopy(this.cipherBlock, 0, this.outputBlock, 0, this.cipherBlock.length);
                }
                if (this.counter < this.maxBlockCounter) {
                    ++this.counter;
                } else {
                    this.counter = 1;
                }
            }
            // The byte after the block is read only once the block is decrypted; -1 there shows
            // this block is the last.
            this.pendingByte = this.in.read();
            this.bufferPos = 0;
            // The last byte of the final block holds the padding length
            this.bufferLimit = this.pendingByte < 0 ? 16 - (this.outputBlock[15] & 0xFF) : 16;
        }
        return this.bufferLimit;
    }

    /**
     * k walks through roundKeys in order: four words for the initial whitening, four for each
     * round, and four for the final round.
     */
    private void decryptBlock(byte[] data, byte[] out) {
        int k = 0;
        // data[0] needs no mask because its sign-extended bits are shifted out past bit 31.
        this.state[0] = (data[0] << 24 | (data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | data[3] & 0xFF) ^ this.roundKeys[k++];
        this.state[1] = (data[4] << 24 | (data[5] & 0xFF) << 16 | (data[6] & 0xFF) << 8 | data[7] & 0xFF) ^ this.roundKeys[k++];
        this.state[2] = (data[8] << 24 | (data[9] & 0xFF) << 16 | (data[10] & 0xFF) << 8 | data[11] & 0xFF) ^ this.roundKeys[k++];
        this.state[3] = (data[12] << 24 | (data[13] & 0xFF) << 16 | (data[14] & 0xFF) << 8 | data[15] & 0xFF) ^ this.roundKeys[k++];
        for (int round = 1; round < this.numRounds; ++round) {
            // Each new word XORs one table lookup per byte position, taking the top byte from the
            // word named by inverseTables[0][c] and so on down; with identity tables, column c
            // reads all four bytes from word c.
            int newS0 = table0[this.state[this.inverseTables[0][0]] >>> 24] ^ table1[this.state[this.inverseTables[1][0]] >>> 16 & 0xFF] ^ table2[this.state[this.inverseTables[2][0]] >>> 8 & 0xFF] ^ table3[this.state[this.inverseTables[3][0]] & 0xFF] ^ this.roundKeys[k++];
            int newS1 = table0[this.state[this.inverseTables[0][1]] >>> 24] ^ table1[this.state[this.inverseTables[1][1]] >>> 16 & 0xFF] ^ table2[this.state[this.inverseTables[2][1]] >>> 8 & 0xFF] ^ table3[this.state[this.inverseTables[3][1]] & 0xFF] ^ this.roundKeys[k++];
            int newS2 = table0[this.state[this.inverseTables[0][2]] >>> 24] ^ table1[this.state[this.inverseTables[1][2]] >>> 16 & 0xFF] ^ table2[this.state[this.inverseTables[2][2]] >>> 8 & 0xFF] ^ table3[this.state[this.inverseTables[3][2]] & 0xFF] ^ this.roundKeys[k++];
            int newS3 = table0[this.state[this.inverseTables[0][3]] >>> 24] ^ table1[this.state[this.inverseTables[1][3]] >>> 16 & 0xFF] ^ table2[this.state[this.inverseTables[2][3]] >>> 8 & 0xFF] ^ table3[this.state[this.inverseTables[3][3]] & 0xFF] ^ this.roundKeys[k++];
            // The new words are stored only after all four are computed, because every one of them
            // reads from the old state.
            this.state[0] = newS0;
            this.state[1] = newS1;
            this.state[2] = newS2;
            this.state[3] = newS3;
        }
        // Final round: substitution only, then the last round key
        int rk = this.roundKeys[k++];
        // The final round maps each byte through sbox and XORs the matching byte of the round key;
        // the byte cast discards the upper bits of rk.
        out[0] = (byte)(sbox[this.state[this.inverseTables[0][0]] >>> 24] ^ rk >>> 24);
        out[1] = (byte)(sbox[this.state[this.inverseTables[1][0]] >>> 16 & 0xFF] ^ rk >>> 16);
        out[2] = (byte)(sbox[this.state[this.inverseTables[2][0]] >>> 8 & 0xFF] ^ rk >>> 8);
        out[3] = (byte)(sbox[this.state[this.inverseTables[3][0]] & 0xFF] ^ rk);
        rk = this.roundKeys[k++];
        out[4] = (byte)(sbox[this.state[this.inverseTables[0][1]] >>> 24] ^ rk >>> 24);
        out[5] = (byte)(sbox[this.state[this.inverseTables[1][1]] >>> 16 & 0xFF] ^ rk >>> 16);
        out[6] = (byte)(sbox[this.state[this.inverseTables[2][1]] >>> 8 & 0xFF] ^ rk >>> 8);
        out[7] = (byte)(sbox[this.state[this.inverseTables[3][1]] & 0xFF] ^ rk);
        rk = this.roundKeys[k++];
        out[8] = (byte)(sbox[this.state[this.inverseTables[0][2]] >>> 24] ^ rk >>> 24);
        out[9] = (byte)(sbox[this.state[this.inverseTables[1][2]] >>> 16 & 0xFF] ^ rk >>> 16);
        out[10] = (byte)(sbox[this.state[this.inverseTables[2][2]] >>> 8 & 0xFF] ^ rk >>> 8);
        out[11] = (byte)(sbox[this.state[this.inverseTables[3][2]] & 0xFF] ^ rk);
        rk = this.roundKeys[k++];
        out[12] = (byte)(sbox[this.state[this.inverseTables[0][3]] >>> 24] ^ rk >>> 24);
        out[13] = (byte)(sbox[this.state[this.inverseTables[1][3]] >>> 16 & 0xFF] ^ rk >>> 16);
        out[14] = (byte)(sbox[this.state[this.inverseTables[2][3]] >>> 8 & 0xFF] ^ rk >>> 8);
        out[15] = (byte)(sbox[this.state[this.inverseTables[3][3]] & 0xFF] ^ rk);
    }
}
