package androidx.databinding;

/**
 * The component that binding adapters are looked up on. The app declares no instance binding
 * adapters, so it has no members; the data binding build would generate it into every app.
 */
public interface DataBindingComponent {
}
