/*
 * Holds a fraction as two longs, with field-wise equality and hashing so ratios can serve as map
 * keys.
 */
package com.id.photo.effect.filters.tiktok.trending.utility.raw;

public class Ratio {

    public final long denominator;

    public final long numerator;

    public Ratio(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public double toDouble() {
        // A zero denominator gives infinity or NaN from the double division, not an exception.
        return numerator / (double) denominator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ratio)) {
            return false;
        }

        final Ratio other = (Ratio) obj;
        // Fields are compared as stored, with no reduction, so 1/2 and 2/4 are not equal.
        return (this.numerator == other.numerator && this.denominator == other.denominator);
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(numerator) + Long.hashCode(denominator);
    }

    @Override
    public String toString() {
        return numerator + "/" + denominator;
    }
}
