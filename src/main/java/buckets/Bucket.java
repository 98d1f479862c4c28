/*
 * A Bucket holds a raw set of keys, and each Bucket.Key pairs a Class tag with a raw list of
 * values; every getter returns the reference it was given, uncopied.
 */
package buckets;

import java.util.List;
import java.util.Set;

public final class Bucket {
    private final Set keys;

    public Bucket(Set keys) {
        this.keys = keys;
    }

    public final Set getKeys() {
        return this.keys;
    }

    public static final class Key {
        private final Class tag;
        private final List values;

        public Key(Class tag, List values) {
            this.tag = tag;
            this.values = values;
        }

        public final Class getTag() {
            return this.tag;
        }

        public final List getValues() {
            return this.values;
        }
    }
}
