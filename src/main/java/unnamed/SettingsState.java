/*
 * Mutable value holder compared field by field: equals requires exactly the same class and equal
 * flags, timestamps, mode and policy, and hashCode folds the same fields with the multiply-by-31
 * scheme. DEFAULT carries the same field values that the no-argument constructor produces.
 */
package unnamed;

import java.util.HashSet;

public final class SettingsState {
   public static final SettingsState DEFAULT;

   public int mode;

   public ItemSet policy;

   public boolean retained;

   public boolean sticky;

   public boolean stopped;

   public long lastTimestamp;

   public long maxAge;

   public boolean paused;

   static {
      ItemSet itemSet = new ItemSet();
      // The int constructor leaves Java defaults (mode 0, null policy), so every field DEFAULT
      // relies on has to be set explicitly here.
      SettingsState state = new SettingsState(0);
      state.mode = 1;
      state.lastTimestamp = -1L;
      state.maxAge = -1L;
      new HashSet<>();
      state.retained = false;
      state.sticky = false;
      state.mode = 1;
      state.paused = false;
      state.stopped = false;
      state.policy = itemSet;
      state.lastTimestamp = -1L;
      state.maxAge = -1L;
      DEFAULT = state;
   }

   public SettingsState() {
      this.mode = 1;
      this.lastTimestamp = -1L;
      this.maxAge = -1L;
      this.policy = new ItemSet();
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o != null) {
         Class oClass = o.getClass();
         Class aClass = getClass();
         if (aClass == oClass) {
            var other = (SettingsState) o;
            if (this.retained == other.retained
                  && this.sticky == other.sticky
                  && this.paused == other.paused
                  && this.stopped == other.stopped
                  && this.lastTimestamp == other.lastTimestamp
                  && this.maxAge == other.maxAge
                  && this.mode == other.mode) {
               return this.policy.equals(other.policy);
            }
            return false;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      int result = (SharedUtils.toZeroBased(mode) * 31 + (retained ? 1 : 0)) * 31 + (sticky ? 1 : 0);
      int combined = (result * 31 + (paused ? 1 : 0)) * 31 + (stopped ? 1 : 0);
      long lastTimestamp = this.lastTimestamp;
      long maxAge = this.maxAge;
      // Each long is folded to an int by XOR-ing its high and low 32 bits, as Long.hashCode does;
      // for the default -1 this gives 0.
      return ((combined * 31 + (int)(lastTimestamp ^ (lastTimestamp >>> 32))) * 31 + (int)(maxAge ^ (maxAge >>> 32))) * 31 + this.policy.items.hashCode();
   }

   /**
    * Leaves every field at its Java default; callers must assign mode, policy and the timestamps
    * themselves.
    */
   public SettingsState(int i) {
   }
}
