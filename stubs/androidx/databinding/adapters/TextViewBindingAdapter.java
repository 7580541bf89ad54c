// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding adapters, not
// served by any registry): the setText adapter that generated bindings call.
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets text on view unless it already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Skips a Spanned with equal characters, where the runtime compares Spanned text with
        // equals.
        if (text != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
