/*
 * Gives every popup the same creation path: onCreate applies an optional theme, then onCreateView
 * inflates the binding, calls setupViews and returns the binding's root. A subclass supplies
 * inflateBinding and setupViews, and may override getThemeResId.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the popups: the binding comes from inflateBinding, then the popup wires its views.
 */
public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment {
    /**
     * Null until onCreateView runs; it is assigned just before setupViews, so setupViews can rely
     * on it.
     */
    public VB binding;

    public abstract VB inflateBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void setupViews();

    /** -1 keeps the default dialog theme. */
    public int getThemeResId() {
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme goes in through setStyle in onCreate, before the dialog and its views exist,
        // so that it applies to them.
        if (getThemeResId() != -1) {
            setStyle(STYLE_NORMAL, getThemeResId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        setupViews();
        return binding.getRoot();
    }

    public void show(FragmentManager manager) {
        // The class's simple name serves as the fragment tag, so every popup class always shows
        // under one fixed tag.
        show(manager, getClass().getSimpleName());
    }
}
