/*
 * A confirmation dialog for accepting agreements that cannot be cancelled. onCreate inflates
 * dialog_confirm_terms, looks up five required views in order, builds a DialogButtonsBinding and
 * shows the names from the repository's agreementsLive as a bulleted list. The yes button sends
 * the owning terms fragment's agreement ids to the API as one comma-separated string, with
 * TransactionsCallback handling the response. Any other clicked view dismisses the dialog. The
 * listener field has an empty interface type and is cast to ConfirmListener, whose owner is cast
 * to TermsFragment.
 */
package app.signature;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Agreement;

import java.util.List;

import app.binding.DialogButtonsBinding;
import app.ui.screens.MapViewModel;
import driver.repository.DriverRepository;
import driver.repository.TransactionsCallback;
import listeners.ConfirmListener;
import settings.TermsFragment;
import androidx.viewbinding.ViewBindings;

public class TermsConfirmDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Null until onCreate has found every required view.
     */
    public DialogButtonsBinding binding;
    /**
     * Optional; when it is null, the yes button does nothing, while the no button still dismisses.
     */
    public Listener listener;

    public TermsConfirmDialog(Context context) {
        super(context, R.style.DimBehindDialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_confirm_terms, null, false);
        // Id of the view currently looked up, reported when it is missing
        int missingId = R.id.illustration;
        AppCompatImageView illustration = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.illustration);
        if (illustration != null) {
            missingId = R.id.list_of_agreements;
            CustomTypefaceTextView agreementsList = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                    R.id.list_of_agreements);
            if (agreementsList != null) {
                missingId = R.id.no_button;
                AppCompatButton noButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.no_button);
                if (noButton != null) {
                    missingId = R.id.subtitle;
                    CustomTypefaceTextView subtitle = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                            R.id.subtitle);
                    if (subtitle != null) {
                        missingId = R.id.yes_button;
                        AppCompatButton yesButton = (AppCompatButton) ViewBindings.findChildViewById(view,
                                R.id.yes_button);
                        if (yesButton != null) {
                            // The layout's root element must be a FrameLayout for this cast.
                            FrameLayout root = (FrameLayout) view;
                            this.binding = new DialogButtonsBinding(root, illustration, agreementsList, noButton,
                                    subtitle, yesButton);
                            setContentView(root);
                            // Back presses and outside touches are ignored; in this class only the
                            // non-yes branch of onClick calls dismiss().
                            setCancelable(false);
                            setCanceledOnTouchOutside(false);
                            this.binding.yesButton.setOnClickListener(this);
                            this.binding.noButton.setOnClickListener(this);
                            // Read once at creation, so later changes to agreementsLive do not
                            // update the shown list. A null value leaves the list view's layout
                            // text in place.
                            List<Agreement> list = DriverRepository.getInstance().agreementsLive.getValue();
                            if (list != null) {
                                StringBuilder builder = new StringBuilder();
                                int i = 0;
                                // Names "A" and "B" become "• A\n• B"; there is no newline after
                                // the last entry, and an empty list sets an empty string.
                                while (i < list.size()) {
                                    Agreement agreement = list.get(i);
                                    builder.append("\u2022 ");
                                    builder.append(agreement.getName());
                                    if (i < list.size() - 1) {
                                        builder.append("\n");
                                    }
                                    i += 1;
                                }
                                this.binding.listOfAgreements.setText(builder.toString());
                            }
                            return;
                        }
                    }
                }
            }
        }
        // missingId names the view whose lookup returned null; for example, it is R.id.subtitle
        // when the subtitle is absent.
        String errorMessage = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMessage);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.yes_button) {
            if (listener != null) {
                // The listener must be a ConfirmListener whose owner is a TermsFragment; otherwise
                // a ClassCastException is thrown.
                TermsFragment termsFragment = (TermsFragment) ((ConfirmListener) listener).owner;

                // The ids sent come from the fragment's own list, not from the agreementsLive
                // value used for the displayed names.
                List agreements = termsFragment.agreements;
                if (agreements != null) {
                    DriverRepository repository = DriverRepository.getInstance();
                    MapViewModel mapViewModel = termsFragment.viewModel;
                    StringBuilder str = new StringBuilder();
                    // Ids 3, 7 and 9 become "3,7,9"; an empty list still sends a request with an
                    // empty string.
                    for (int i = 0; i < agreements.size(); i++) {
                        Agreement agreement = (Agreement) agreements.get(i);
                        str.append(agreement.getId());
                        if (i < agreements.size() - 1) {
                            str.append(",");
                        }
                    }
                    // This branch does not dismiss the dialog itself.
                    repository.api.confirmAgreements(str.toString()).enqueue(new TransactionsCallback(repository, mapViewModel, true, true, null, agreements));
                }
            }
        } else {
            dismiss();
        }
    }

    /**
     * Declares no methods and serves only as the field's type; onClick reaches the owner through
     * the ConfirmListener cast.
     */
    public interface Listener {
    }
}
