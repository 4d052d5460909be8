/*
 * Builds the non-cancelable policy dialog from rhythm_pop_policy and wires its two controls in
 * setupViews. inflateBinding needs only the back icon and the agree text. The caller's
 * confirmAction is held here; the agree listener reads it and the back listener ignores it.
 */
package popup;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import base.BaseDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import databinding.PolicyPopupBinding;

import zentetro.rhythm.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Policy popup. Its back button calls dismiss and then exitApp. Its agree button calls dismiss and then runs
 * confirmAction.
 */
public final class PolicyPopup extends BaseDialogFragment {
    public final Function0<Unit> confirmAction;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rhythmPopPolicy = inflater.inflate(R.layout.rhythm_pop_policy, container, false);
        // i tracks the current lookup so the exception names the missing view: the back icon is
        // checked first, then the agree text.
        int i = R.id.rhythm_iv_pop_agree_back;
        ImageView rhythmIvPopAgreeBack = ViewBindings.findChildViewById(rhythmPopPolicy, R.id.rhythm_iv_pop_agree_back);
        if (rhythmIvPopAgreeBack != null) {
            i = R.id.rhythm_tv_pop_agree_agree;
            TextView rhythmTvPopAgreeAgree = ViewBindings.findChildViewById(rhythmPopPolicy, R.id.rhythm_tv_pop_agree_agree);
            if (rhythmTvPopAgreeAgree != null) {
                return new PolicyPopupBinding((ConstraintLayout) rhythmPopPolicy, rhythmIvPopAgreeBack, rhythmTvPopAgreeAgree);
            }
        }
        String name = rhythmPopPolicy.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void setupViews() {
        // Once the binding exists, its views are used without null checks, since inflateBinding
        // built it only after both were found. Both listeners are therefore attached together or
        // not at all.
        PolicyPopupBinding policyPopupBinding = (PolicyPopupBinding) this.binding;
        if (policyPopupBinding != null) {
            View backView = policyPopupBinding.backView;
            backView.setOnClickListener(new PolicyBackListener(backView, this));
            View agreeView = policyPopupBinding.agreeView;
            agreeView.setOnClickListener(new PolicyAgreeListener(agreeView, this));
        }
    }

    @Override
    public final int getThemeResId() {
        return -1;
    }

    @Override
    public final void show(FragmentManager manager) {
        // An existing Dialog is made non-cancelable, so back presses and outside taps do not close
        // it. With no Dialog yet, only the fragment's flag changes before showing.
        setCancelable(false);
        Dialog dialogInstance = getDialog();
        if (dialogInstance != null) {
            dialogInstance.setCancelable(false);
        }
        super.show(manager);
    }

    /**
     * The callback is stored as given and runs only after an accepted agree tap.
     */
    public PolicyPopup(Function0<Unit> confirmAction) {
        this.confirmAction = confirmAction;
    }
}
