/*
 * Byte-level helpers that read a string value out of JSON bytes without a full parse:
 * findPatternEnd finds a quoted key, getValueRange gives the inclusive bounds of the quoted value
 * after it, and extractString turns those bounds into a String.
 */
package com.amazon.weblab.mobile.repository;

import java.util.Arrays;

import org.json.JSONException;

class BytesUtils {

  public BytesUtils() {}

  /**
   * Returns the index of the key's last byte for the first match inside [start, end), or -1; a
   * mismatching byte restarts matching at the next byte.
   */
  public static int findPatternEnd(int start, int end, byte[] bytes, byte[] pattern) {
    if (pattern == null || isInvalidRange(bytes, start, end)) return -1;
    int patternIndex = 0;
    boolean found = false;
    int position = -1;
    while (start < end && !found) {
      if (pattern[patternIndex] == bytes[start]) {
        if (patternIndex == pattern.length - 1) {
          found = true;
          position = start - (pattern.length - 1);
        } else {
          start++;
          patternIndex++;
        }
      } else {
        start++;
        patternIndex = 0;
      }
    }

    if (position == -1) return -1;

    return position + pattern.length - 1;
  }

  public static int indexOfByte(byte[] bytes, byte byteToFind, int index) {
    if (isOutOfBounds(bytes, index)) return -1;
    while (index < bytes.length) {
      if (bytes[index] == byteToFind) return index;
      index++;
    }
    return -1;
  }

  public static int[] getValueRange(int start, int end, byte[] bytes, byte[] key) throws JSONException {
    if (isInvalidRange(bytes, start, end)) throw new JSONException("Index out of bounds");
    int index = findPatternEnd(start, end, bytes, key);
    if (index == -1) throw new JSONException("Property not found");
    // Steps past the colon and the opening quote, which assumes "key":"value" with no spaces; in
    // {"a":"b"} the key ends at 3 and the value starts at 6.
    index += 3;
    if (isOutOfBounds(bytes, index)) throw new JSONException("Malformed JSON");
    int valueEnd = indexOfByte(bytes, LazyJSONKeys.QUOTE, index);
    if (valueEnd == -1) throw new JSONException("Value not found");
    // The end is inclusive, the byte before the closing quote, so that example gives {6, 6}.
    return new int[] {index, valueEnd - 1};
  }

  public static String extractString(byte[] bytes, int[] range) throws JSONException {
    if (bytes == null || range.length != 2 || isInvalidRange(bytes, range[0], range[1]))
      throw new JSONException("Index out of bounds");
    int startIndex = range[0];
    int endIndex = range[1];
    byte[] extracted = Arrays.copyOfRange(bytes, startIndex, endIndex + 1);
    // Decodes with the platform default charset.
    return new String(extracted);
  }

  public static boolean isOutOfBounds(byte[] bytes, int index) {
    return bytes == null || index < 0 || index >= bytes.length;
  }

  public static boolean isInvalidRange(byte[] bytes, int start, int end) {
    return bytes == null || start < 0 || end >= bytes.length || start > end;
  }
}
