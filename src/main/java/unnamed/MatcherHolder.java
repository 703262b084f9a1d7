/*
 * Holds a regex Matcher, rejecting null at construction because getClass() throws on it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgtz;

import java.util.regex.Matcher;

public final class MatcherHolder extends zzgtz {
    public final Matcher matcher;

    public MatcherHolder(Matcher matcher) {
        matcher.getClass();
        this.matcher = matcher;
    }

}
