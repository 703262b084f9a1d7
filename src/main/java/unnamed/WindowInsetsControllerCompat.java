/*
 * Chooses a platform-specific insets controller implementation once at construction and keeps it
 * in a. Built from a window and view, API 35 and up uses the 35 variant, 30 to 34 the 30 variant,
 * 26 to 29 the 26 variant, and older levels the base one, each given a CallbackDispatcher made
 * from the view.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
   public final WindowInsetsControllerImpl a;

   public WindowInsetsControllerCompat(Window window, View view) {
      CallbackDispatcher callbackDispatcher = new CallbackDispatcher(view);
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 35) {
         this.a = new WindowInsetsControllerImpl35(window, callbackDispatcher);
      } else if (sdkInt >= 30) {
         this.a = new WindowInsetsControllerImpl30(window, callbackDispatcher);
      } else if (sdkInt >= 26) {
         this.a = new WindowInsetsControllerImpl26(window, callbackDispatcher);
      } else {
         this.a = new WindowInsetsControllerImplBase(window, callbackDispatcher);
      }
   }

   public WindowInsetsControllerCompat(WindowInsetsController windowInsetsController) {
      // WindowInsetsController exists only from API 30, so this form has two variants; for example
      // API 33 gets WindowInsetsControllerImpl30, and its dispatcher is built from the controller
      // rather than a view.
      if (Build.VERSION.SDK_INT >= 35) {
         this.a = new WindowInsetsControllerImpl35(windowInsetsController, new CallbackDispatcher(windowInsetsController));
      } else {
         this.a = new WindowInsetsControllerImpl30(windowInsetsController, new CallbackDispatcher(windowInsetsController));
      }
   }
}
