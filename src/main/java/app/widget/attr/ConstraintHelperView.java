/*
 * Abstract base over b_2 that calls c() after each elevation or visibility change, leaves e()
 * empty, and builds its superclass with a null argument.
 */
package app.widget.attr;

public abstract class ConstraintHelperView extends androidx.constraintlayout.widget.b_2 {
   @Override
   public final void e() {
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
   }

   @Override
   public void setElevation(float elevation) {
      super.setElevation(elevation);
      c();
   }

   @Override
   public void setVisibility(int visibility) {
      super.setVisibility(visibility);
      c();
   }

   protected ConstraintHelperView() {
      super(null);
   }
}
