/*
 * Checks that EmptyBlockOne and EmptyBlockTwo both return a zero-length emptyPayload even when
 * built over a non-empty array.
 */
package app.bytes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EmptyBlocksTest {
    @Test
    public void bothBlocksGiveAnEmptyPayloadWhateverTheirData() {
        byte[] data = {1, 2, 3};

        assertEquals(0, new EmptyBlockOne(data).emptyPayload().length);
        assertEquals(0, new EmptyBlockTwo(data).emptyPayload().length);
    }
}
