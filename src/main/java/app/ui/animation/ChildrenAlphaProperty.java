/*
 * Float property that stores an alpha value in a view tag on a ViewGroup and applies it to each
 * current child, so property animators can fade a group's children without touching the group's
 * own alpha.
 */
package app.ui.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.zte.remotecontroller.R;

 public final class ChildrenAlphaProperty extends Property<ViewGroup, Float>
{

    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty()
    {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public final Float get(ViewGroup object)
    {
        Float float1 = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        // With no tag set yet, the value reads as fully opaque, 1.0.
        return float1 == null ? Float.valueOf(1.0F) : float1;
    }

    @Override
    public final void set(ViewGroup object, Float float1)
    {
        // The tag lets get return the last value set; children added afterwards are not updated by
        // this call.
        object.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(float1.floatValue()));
        float f = float1.floatValue();
        int i = 0;
        for(int j = object.getChildCount(); i < j; i++)
        {
            object.getChildAt(i).setAlpha(f);
        }

    }

}
