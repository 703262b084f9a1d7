/*
 * Serializable wrapper around one fixed regex that is compiled in the constructor; its string form
 * is the pattern source.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class PathPattern implements Serializable {
  public final Pattern pattern;

  public PathPattern() {
    Pattern compile = Pattern.compile("com/google/firebase/sessions//");
    this.pattern = compile;
  }

  @Override
  public final String toString() {
    String pattern = this.pattern.toString();
    return pattern;
  }
}
