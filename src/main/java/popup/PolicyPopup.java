package popup;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.d0_2;

import base.BaseDialogFragment;

import ca.k_2;

import databinding.PolicyPopupBinding;

import zentetro.rhythm.R;

import na.h_2;

import q1.a_2;

/**
 * Policy popup. Its back button calls m0 and then exitApp. Its agree button calls m0 and then runs
 * confirmAction.
 */
public final class PolicyPopup extends BaseDialogFragment {
    public final ma.a_2<k_2> confirmAction;

    @Override
    public final a_2 inflateBinding(LayoutInflater inflater, ViewGroup container) {
        h_2.h(inflater, "inflater");
        View rhythmPopPolicy = inflater.inflate(R.layout.rhythm_pop_policy, container, false);
        // i tracks the id being checked, so the exception names the first required view that came
        // back null.
        int i = R.id.rhythm_iv_pop_agree_back;
        ImageView rhythmIvPopAgreeBack = (ImageView) p7.a_2.c(rhythmPopPolicy, R.id.rhythm_iv_pop_agree_back);
        if (rhythmIvPopAgreeBack != null) {
            i = R.id.rhythm_tv_pop_agree_agree;
            TextView rhythmTvPopAgreeAgree = (TextView) p7.a_2.c(rhythmPopPolicy, R.id.rhythm_tv_pop_agree_agree);
            if (rhythmTvPopAgreeAgree != null) {
                return new PolicyPopupBinding((ConstraintLayout) rhythmPopPolicy, rhythmIvPopAgreeBack, rhythmTvPopAgreeAgree);
            }
        }
        String name = rhythmPopPolicy.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void setupViews() {
        // Both listeners are attached only when a binding exists. With none, neither button gets a
        // handler.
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
    public final void show(d0_2 transaction) {
        // An existing Dialog is made non-cancelable, so back presses and outside taps do not close
        // it. With no Dialog yet, only v0 changes before showing.
        this.v0 = false;
        Dialog dialogInstance = this.A0;
        if (dialogInstance != null) {
            dialogInstance.setCancelable(false);
        }
        super.show(transaction);
    }

    public PolicyPopup(ma.a_2<k_2> confirmAction) {
        this.confirmAction = confirmAction;
    }
}
