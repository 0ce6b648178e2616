package com.elrotro.g390;

/**
 * Runs once img exists; it is detached before the field is cleared.
 */
class Stage390$1$1 implements Runnable {
   final Stage390$1 parent;

   Stage390$1$1(Stage390$1 parent) {
      this.parent = parent;
   }

   public void run() {
      this.parent.img.remove();
      this.parent.img = null;
      Stage390._access$000(this.parent.this$0, true);
   }
}
