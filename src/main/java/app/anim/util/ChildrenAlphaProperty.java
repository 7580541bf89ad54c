/*
 * Animatable Float property for a ViewGroup: set stores the alpha in a view tag and applies it to
 * each current child, and get reads it back from that tag.
 */
package app.anim.util;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.safewifi.applock.connection.easy.protect.R;

public class ChildrenAlphaProperty extends Property {

    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Object get(Object object) {
        ViewGroup viewGroup = (ViewGroup) object;

        Float alpha = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        // No tag means set was never called, so report fully opaque.
        if (alpha == null) {
            return 1f;
        }
        return alpha;
    }

    @Override
    public void set(Object object, Object value) {
        ViewGroup viewGroup = (ViewGroup) object;
        float alpha = (Float) value;
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
        int childCount = viewGroup.getChildCount();
        // Only current children are updated; views added later keep their own alpha.
        for (int index = 0; index < childCount; index++) {
            View child = viewGroup.getChildAt(index);
            child.setAlpha(alpha);
        }
    }
}
