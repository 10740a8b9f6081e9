/*
 * Computes the Adler-32 checksum, which keeps two running sums modulo 65521: s1 is the sum of the
 * bytes, and s2 is the sum of the s1 values after each byte. The caller passes the previous
 * checksum back in, so data can be fed in pieces. Each piece is handled in blocks of at most 5552
 * bytes, and both sums are reduced only at the end of each block.
 */
package unnamed;

public final class Adler32 {
    private static final int BASE = 65521;	// the largest prime number smaller than 65536

    /**
     * Updates a running Adler-32 checksum with the bytes buf[off..off+len-1] and returns the
     * updated value.
     */
    public static long update(long adler, byte[] buf, int off, int len) {
        // A null buffer gives 1, which is the starting checksum (s1 = 1, s2 = 0).
        if (buf == null) {
            return 1L;
        }

        // The low 16 bits of the running value hold s1 and the high 16 bits hold s2.
        long s1 = adler & 0xffff;
        long s2 = (adler >> 16) & 0xffff;
        int k;

        while (len > 0) {
            // Capping a block at 5552 bytes makes the modulo step run at least once per block, so
            // the sums stay bounded however long len is.
            k = len < 5552 ? len : 5552;
            len -= k;
            while (k >= 16) {
                //do by 16
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;

                k -= 16;
            }
            if (k != 0) {
                do {
                    s1 += buf[off++] & 0xff;
                    s2 += s1;
                } while (--k != 0);
            }
            s1 %= BASE;
            s2 %= BASE;
        }

        // Example: starting from 1 with the single byte 97, s1 = 98 and s2 = 98, so the result is
        // 0x00620062.
        return (s2 << 16) | s1;
    }
}
