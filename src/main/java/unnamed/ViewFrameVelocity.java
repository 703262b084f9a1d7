package unnamed;

import android.view.View;

/**
 * Static helper; callers need no version check because a missing platform method is swallowed.
 */
public abstract class ViewFrameVelocity {
  /**
   * Passes the velocity of the content within a view to the platform.
   *
   * @param view the view which contains a moving content.
   * @param velocityFps the velocity of the content
   */
  public static void setFrameVelocity(View view, float velocityFps) {
    try {
      view.setFrameContentVelocity(velocityFps);
    } catch (LinkageError ignored) {
      // The platform is too old, no-op.
    }
  }
}
