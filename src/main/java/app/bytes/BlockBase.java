/*
 * Keeps a byte array as package-visible data and leaves emptyPayload to each subclass.
 */
package app.bytes;

abstract class BlockBase {

	final byte[] data;

	BlockBase(byte[] data) {
		this.data = data;
	}

	protected abstract byte[] emptyPayload();

}
