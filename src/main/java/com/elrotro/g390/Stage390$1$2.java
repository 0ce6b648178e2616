package com.elrotro.g390;

class Stage390$1$2 implements Runnable {
   final Stage390$1 parent;

   Stage390$1$2(Stage390$1 parent) {
      this.parent = parent;
   }

   /**
    * img must be non-null here, and is removed before being cleared.
    */
   public void run() {
      this.parent.img.remove();
      this.parent.img = null;
      Stage390._access$000(this.parent.this$0, true);
   }

}
