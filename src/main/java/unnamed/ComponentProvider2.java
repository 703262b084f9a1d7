/*
 * Lazily supplies one of three objects built from the two stored values, chosen by type when get
 * is called. first and second hold different types in each case and are cast accordingly, so a
 * mismatched pairing fails with ClassCastException inside get rather than at construction.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;

public final class ComponentProvider2 implements Provider {
  public final int type;
  public final Object first;
  public final Object second;

  public ComponentProvider2(int type, Object first, Object second) {
    this.type = type;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object get() {
    switch (this.type) {
      case 0: {
        ExportJob job = (ExportJob)this.first;
        final ExportScheduler scheduler = (ExportScheduler)this.second;
        return scheduler.factory.create(new ExportWorker(scheduler, job));
      }
      case 1:
        final Context cc = (Context)this.first;
        final String str = (String)this.second;
        return new HeartbeatStorage(cc, str);
      // Any type other than 0 or 1, negatives included, lands here, and the Publisher is read from
      // the dependency's container at call time.
      default: {
        final FirebaseAppInput dependency = (FirebaseAppInput)this.first;
        final Context context = (Context)this.second;
        return new PublisherClient(context, dependency.info(), dependency.container.get(Publisher.class));
      }
    }
  }
}
