package app.util;

public class StringTriple {
    public final String first;
    public final String second;
    public final String third;

    /**
     * The float argument is accepted but not stored; only the three strings are kept.
     */
    public StringTriple(String param, String param2, String param3, float value) {
        this.first = param;
        this.second = param2;
        this.third = param3;
    }
}
