package androidx.databinding;

/**
 * The app's binding component. Every binding adapter in the app is static, so it needs no
 * instance and this interface declares no getters.
 */
public interface DataBindingComponent {
}
