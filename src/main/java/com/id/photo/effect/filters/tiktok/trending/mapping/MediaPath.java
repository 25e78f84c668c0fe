package com.id.photo.effect.filters.tiktok.trending.mapping;

import java.util.ArrayList;

/**
 * A gallery media path such as "/cluster/{/local/all,/local/camera}/time": its segments, where a
 * "{...}" group of paths counts as one segment.
 */
public class MediaPath {
    public final String[] segments;

    public MediaPath(String[] segments) {
        this.segments = segments;
    }

    public String[] segments() {
        return segments;
    }

    public static MediaPath fromString(String path) {
        return new MediaPath(splitPath(path));
    }

    // "/a/{b,c}/d" gives a, {b,c}, d: a slash inside braces does not split.
    public static String[] splitPath(String path) {
        int n = path.length();
        if (n == 0 || path.charAt(0) != '/') {
            throw new RuntimeException("malformed path: " + path);
        }
        ArrayList<String> parts = new ArrayList<>();
        int i = 1;
        while (i < n) {
            int j = end(path, i, n, '/');
            parts.add(path.substring(i, j));
            i = j + 1;
        }
        return parts.toArray(new String[0]);
    }

    // "{a,b,{c,d}}" gives a, b, {c,d}: a comma inside nested braces does not split.
    public static String[] splitSequence(String sequence) {
        int n = sequence.length();
        if (n < 2 || sequence.charAt(0) != '{' || sequence.charAt(n - 1) != '}') {
            throw new RuntimeException("bad sequence: " + sequence);
        }
        ArrayList<String> parts = new ArrayList<>();
        int i = 1;
        while (i < n - 1) {
            int j = end(sequence, i, n - 1, ',');
            parts.add(sequence.substring(i, j));
            i = j + 1;
        }
        return parts.toArray(new String[0]);
    }

    // Index of the first separator at brace depth 0 from start, or limit.
    public static int end(String s, int start, int limit, char separator) {
        int depth = 0;
        for (int j = start; j < limit; j++) {
            char c = s.charAt(j);
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
            } else if (depth == 0 && c == separator) {
                return j;
            }
        }
        if (depth != 0) {
            throw new RuntimeException("unbalanced braces: " + s);
        }
        return limit;
    }
}
