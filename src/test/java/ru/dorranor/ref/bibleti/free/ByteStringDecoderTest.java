/*
 * Checks ByteStringDecoder with a test-side encoder that splits UTF-8 text into 1000-byte chunks,
 * each followed by bytes 1 to 24, XORs with the second mask, swaps within each 1024-byte block per
 * shuffleOrder, then XORs with the first mask.
 */
package ru.dorranor.ref.bibleti.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class ByteStringDecoderTest {
  private final ByteStringDecoder decoder = new ByteStringDecoder();

  private byte[] encode(String text) {
    byte[] t = text.getBytes(StandardCharsets.UTF_8);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int s = 0; s < t.length; s += 1000) {
      out.write(t, s, Math.min(1000, t.length - s));
      for (int f = 1; f <= 24; f++) {
        out.write(f);
      }
    }
    byte[] b = out.toByteArray();
    for (int p = 0; p < b.length; p++) {
      // Masks are indexed by position plus one modulo 1024, so byte 1023 uses entry 0.
      b[p] ^= decoder.secondMaskTable[(p + 1) % 1024];
    }
    for (int j = 0; j < b.length; j += 1024) {
      int n = Math.min(1024, b.length - j);
      int[] map = new int[n];
      int m = 0;
      // For a short final block, only shuffle entries below its length are kept, in their original
      // order.
      for (int k : decoder.shuffleOrder) {
        if (k < n) {
          map[m++] = k;
        }
      }
      for (int q = 0; q < n; q++) {
        byte tmp = b[j + q];
        b[j + q] = b[j + map[q]];
        b[j + map[q]] = tmp;
      }
    }
    for (int p = 0; p < b.length; p++) {
      b[p] ^= decoder.firstMaskTable[(p + 1) % 1024];
    }
    return b;
  }

  @Test
  public void decodesWhatTheEncoderWrote() {
    String text = "Привет, мир! Hello, world. ".repeat(70);
    assertEquals(text, decoder.decode(encode(text)));
  }

  @Test
  public void edgesStatedInTheContract() {
    assertEquals("", decoder.decode(new byte[24]));
    // Twenty-four zero bytes decode to empty text, while empty input is expected to throw.
    assertThrows(NegativeArraySizeException.class, () -> decoder.decode(new byte[0]));
  }
}
