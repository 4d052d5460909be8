/*
 * Shows a connection-error dialog with a main button and a back icon. Both end in
 * acknowledgeAndDismiss, which sets the shared RhythmState enabled flag to true and dismisses the
 * dialog. Only the button's listener also runs the caller-supplied callback beforehand. setupViews
 * attaches listeners only when the base class's binding field is non-null, so it relies on
 * inflateBinding having filled it.
 */
package popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.RhythmState;

import databinding.ConnectErrorPopupBinding;

import zentetro.rhythm.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConnectErrorPopup extends BaseDialogFragment {
    /**
     * The callback is supplied at construction. Of the shown code, only ConnectErrorButtonListener
     * invokes it, once per accepted tap.
     */
    public final Function0<Unit> confirmAction;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.rhythm_pop_connect_error, container, false);
        // i follows each lookup so that a failure reports the first missing view. All five ids
        // must exist in the layout.
        int i = R.id.rhythm_connect_error_content;
        TextView textView = ViewBindings.findChildViewById(inflate, R.id.rhythm_connect_error_content);
        if (textView != null) {
            i = R.id.rhythm_iv_connect_error;
            ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.rhythm_iv_connect_error);
            if (imageView != null) {
                i = R.id.rhythm_iv_connect_error_back;
                ImageView imageView2 = ViewBindings.findChildViewById(inflate, R.id.rhythm_iv_connect_error_back);
                if (imageView2 != null) {
                    i = R.id.rhythm_tv_connect_error_btn;
                    TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.rhythm_tv_connect_error_btn);
                    if (textView2 != null) {
                        i = R.id.rhythm_v_connect_error;
                        View view = ViewBindings.findChildViewById(inflate, R.id.rhythm_v_connect_error);
                        if (view != null) {
                            // The binding keeps the root, the back icon, the button text and the
                            // rhythm_v_connect_error view. The content text and the
                            // rhythm_iv_connect_error image only have to be present.
                            return new ConnectErrorPopupBinding((ConstraintLayout) inflate, imageView2, textView2, view);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        View btnView;
        View backView;
        ConnectErrorPopupBinding connectErrorPopupBinding = (ConnectErrorPopupBinding) this.binding;
        if (connectErrorPopupBinding != null && (btnView = connectErrorPopupBinding.btnView) != null) {
            btnView.setOnClickListener(new ConnectErrorButtonListener(btnView, this));
        }
        ConnectErrorPopupBinding connectErrorPopupBinding2 = (ConnectErrorPopupBinding) this.binding;
        if (connectErrorPopupBinding2 != null && (backView = connectErrorPopupBinding2.backView) != null) {
            backView.setOnClickListener(new ConnectErrorBackListener(backView, this));
        }
    }

    @Override
    public final int getThemeResId() {
        return -1;
    }

    /**
     * Both buttons pass through here, so either one sets enabled to true before dismiss is called.
     */
    public static final void acknowledgeAndDismiss(ConnectErrorPopup connectErrorPopup) {
        // RhythmState is a shared singleton, so this write is seen by every reader of enabled, not
        // just this popup.
        RhythmState.companion.getInstance().enabled = true;
        connectErrorPopup.dismiss();
    }

    /**
     * The callback is stored as given and is first used when the button is tapped.
     */
    public ConnectErrorPopup(Function0<Unit> confirmAction) {
        this.confirmAction = confirmAction;
    }
}
