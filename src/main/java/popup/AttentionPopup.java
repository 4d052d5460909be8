/*
 * Builds a modal attention dialog from rhythm_pop_attention and wires its OK and close views to
 * one shared outcome: the dialog is dismissed and AppConfig is told to exit the app.
 * inflateBinding produces the binding, and setupViews reads it back from the base class's binding
 * field to attach the two listeners. show makes the dialog non-cancelable, so those two controls
 * are the only way to close it.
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

import app.core.AppConfig;

import databinding.AttentionPopupBinding;

import zentetro.rhythm.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AttentionPopup extends BaseDialogFragment {
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rhythmPopAttention = inflater.inflate(R.layout.rhythm_pop_attention, container, false);
        // i always holds the id being looked up. If a lookup returns null, the exception below
        // names that first missing view.
        int i = R.id.rhythm_iv_pop_attention_close;
        ImageView rhythmIvPopAttentionClose = ViewBindings.findChildViewById(rhythmPopAttention, R.id.rhythm_iv_pop_attention_close);
        if (rhythmIvPopAttentionClose != null) {
            i = R.id.rhythm_tv_pop_attention_content;
            TextView rhythmTvPopAttentionContent = ViewBindings.findChildViewById(rhythmPopAttention, R.id.rhythm_tv_pop_attention_content);
            if (rhythmTvPopAttentionContent != null) {
                i = R.id.rhythm_tv_pop_attention_ok;
                TextView rhythmTvPopAttentionOk = ViewBindings.findChildViewById(rhythmPopAttention, R.id.rhythm_tv_pop_attention_ok);
                if (rhythmTvPopAttentionOk != null) {
                    i = R.id.rhythm_tv_pop_attention_title;
                    TextView rhythmTvPopAttentionTitle = ViewBindings.findChildViewById(rhythmPopAttention, R.id.rhythm_tv_pop_attention_title);
                    if (rhythmTvPopAttentionTitle != null) {
                        i = R.id.rhythm_v_pop_attention;
                        View rhythmVPopAttention = ViewBindings.findChildViewById(rhythmPopAttention, R.id.rhythm_v_pop_attention);
                        if (rhythmVPopAttention != null) {
                            // A binding is returned only when all five ids resolve. It keeps the
                            // root ConstraintLayout, the close icon, the OK text and the
                            // rhythm_v_pop_attention view.
                            return new AttentionPopupBinding((ConstraintLayout) rhythmPopAttention, rhythmIvPopAttentionClose, rhythmTvPopAttentionOk, rhythmVPopAttention);
                        }
                    }
                }
            }
        }
        // For example, if the OK text is absent, i was last set to its id, so the message ends
        // with that view's resource name.
        String name = rhythmPopAttention.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void setupViews() {
        View view;
        View view2;
        AttentionPopupBinding attentionPopupBinding = (AttentionPopupBinding) this.binding;
        // binding is read from the base class each time. If it is null, the OK view gets no
        // listener and no error is raised.
        if (attentionPopupBinding != null && (view2 = attentionPopupBinding.okView) != null) {
            view2.setOnClickListener(new AttentionOkListener(view2, this));
        }
        AttentionPopupBinding attentionPopupBinding2 = (AttentionPopupBinding) this.binding;
        if (attentionPopupBinding2 != null && (view = attentionPopupBinding2.closeView) != null) {
            view.setOnClickListener(new AttentionCloseListener(view, this));
        }
    }

    @Override
    public final void show(FragmentManager manager) {
        // Both the fragment flag and any Dialog already created are set non-cancelable before
        // showing. Back presses and outside taps then leave the popup open.
        setCancelable(false);
        Dialog dialogInstance = getDialog();
        if (dialogInstance != null) {
            dialogInstance.setCancelable(false);
        }
        super.show(manager);
    }

    /**
     * Shared by OK and close. dismiss is called on the popup first, then exitApp.
     */
    public static final void dismissAndProceed(AttentionPopup attentionPopup) {
        attentionPopup.dismiss();
        AppConfig.companion.getInstance().exitApp();
    }
}
