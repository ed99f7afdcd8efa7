package androidx.databinding;

/**
 * What the data-binding compiler would generate: this app declares no binding adapters, so the
 * component that DataBindingUtil passes around has no members.
 */
public interface DataBindingComponent {
}
