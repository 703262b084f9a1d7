/*
 * A connection task whose runTask passes null to the zaa method reached through the owner's a.H
 * chain.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaag;

public final class ApiCallbackTask extends ConnectionTask {
   public final zaag owner;

   public ApiCallbackTask(zaag owner, zaag manager) {
      super(manager);
      this.owner = owner;
   }

   @Override
   public final void runTask() {
      this.owner.a.H.zaa(null);
   }
}
