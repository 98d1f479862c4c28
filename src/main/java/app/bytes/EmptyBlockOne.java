/*
 * A BlockBase subclass that hands its data to the base constructor and supplies ByteStrings'
 * conversion of an empty string as its payload.
 */
package app.bytes;

final class EmptyBlockOne extends BlockBase {

	EmptyBlockOne(byte[] data) {
		super(data);
	}

	@Override
	protected final byte[] emptyPayload() {
		// A new conversion runs on every call, and final keeps subclasses from changing it.
		return ByteStrings.toBytes("");
	}

}
