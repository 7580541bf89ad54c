/*
 * Adapts View.OnClickListener to a two-argument callback. Each handler keeps the listener and id
 * it was built with, so one listener registered under ids 1 and 2 receives (1, view) or (2, view)
 * and branches on the number.
 */
package click;

import android.view.View;

/**
 * Click listener that a binding attaches to its views: each one carries a source id, so one
 * callback on the binding can tell the views apart.
 */
public final class ClickHandler implements View.OnClickListener {
    public final ClickListener mListener;
    public final int mSourceId;

    public ClickHandler(ClickListener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickListener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
