// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by any
// registry). The project declares no binding adapters that need a component.
package androidx.databinding;

public interface DataBindingComponent {
}
