package com.elrotro.g390;

class Stage390$4$1$1 implements Runnable
{

    public void run()
    {
        // Reaches the outer Stage390 through two parent links, then passes true.
        Stage390._access$000(parent.this$1.this$0, true);
    }

    final Stage390$4$1 parent;

    Stage390$4$1$1(Stage390$4$1 parent)
    {
        this.parent = parent;
    }
}
