package androidx.databinding;

/** Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served). */
public interface DataBindingComponent {
}
