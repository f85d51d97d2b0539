package android.databinding;

/**
 * The binding component interface the data binding compiler generates; the app's bindings use no
 * binding adapters of their own, so it declares nothing.
 */
public interface DataBindingComponent {
}
