/*
 * Helper with no instances that encodes a string as UTF-8 bytes.
 */
package app.bytes;

import java.nio.charset.StandardCharsets;

final class ByteStrings {

	private ByteStrings() {
	}

	static byte[] toBytes(String string) {
		return string.getBytes(StandardCharsets.UTF_8);
	}

}
