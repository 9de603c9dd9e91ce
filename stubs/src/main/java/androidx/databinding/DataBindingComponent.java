// Stand-in for the AndroidX data binding runtime (androidx.databinding), which no registry here serves:
// gives bindings the instances of non-static binding adapters (this app has none).
package androidx.databinding;

public interface DataBindingComponent {
}
