/*
 * A FilenameFilter that accepts names beginning with the prefix followed by a dot. For example,
 * prefix "img" accepts "img.jpg" and "img.a.png" but rejects "img2.jpg" and "img".
 */
package app.filter;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFilenameFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix + ".");
    }
}
