package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.sessions.SharedSessionRepository;

/**
 * Listens for activity lifecycle events and reports foreground and background transitions to the
 * session repository while enabled.
 */
public final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  public final SharedSessionRepository repository;
  /**
   * Public and mutable. While false, resume and pause events are dropped, not held for later.
   */
  public boolean isEnabled;

  public SessionLifecycleCallbacks(SharedSessionRepository repository) {
      this.repository = repository;
      this.isEnabled = true;
  }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Nothing to do
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Nothing to do
    }

    @Override
    public final void onActivityResumed(Activity activity) {
      // When one activity opens another, the old one pauses before the new one resumes. The
      // repository therefore sees a background report followed at once by a foreground report.
      if (isEnabled) {
        repository.appForeground();
      }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (isEnabled) {
          repository.appBackground();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Nothing to do
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Nothing to do
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Nothing to do
    }
}
