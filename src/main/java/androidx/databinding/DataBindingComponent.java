package androidx.databinding;

/**
 * Supplies binding adapters that need an instance; the app's layouts use none.
 */
public interface DataBindingComponent {
}
