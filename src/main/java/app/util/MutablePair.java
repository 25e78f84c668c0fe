/*
 * Pair holder with public mutable fields and value-style equality, hashing and text form.
 */
package app.util;

import androidx.core.util.Pair;

import text.MessageBuilder;

public class MutablePair<T> {
    public T first;
    public T second;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        // Elements match when both are null or the other pair's element equals this one's.
        if (!(p.first == this.first || (p.first != null && p.first.equals(this.first)))) {
            return false;
        }
        if (p.second == this.second || (p.second != null && p.second.equals(this.second))) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the element hashes, with null counting as 0. Swapped pairs such as (a, b) and (b,
        // a) therefore hash alike.
        int secondHash = 0;
        int firstHash = this.first == null ? 0 : this.first.hashCode();
        if (this.second != null) {
            secondHash = this.second.hashCode();
        }
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        // Renders as Pair{first second}, with a null element shown as "null".
        return MessageBuilder.start("Pair{").append(String.valueOf(this.first)).append(" ").append(String.valueOf(this.second)).append("}").toString();
    }
}
