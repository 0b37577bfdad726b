/*
 * An alert bottom sheet that summarizes documents needing attention and sends the user to the
 * licenses screen in the settings activity when its action is clicked. setDocuments counts
 * document statuses and picks the title, subtitle and icon that it writes into the parent's views.
 */
package app.bottomsheet;

import android.content.Context;

import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.ui.settings.SettingsComponentActivity;

import app.util.AppConstants;
import settings.LicensesFragment;

import java.util.List;

/**
 * Used to display warnings to users to fix/verify their documents
 *
 * @see AlertBottomSheet
 */
public class DocumentsBottomSheet extends AlertBottomSheet {

    public DocumentsBottomSheet(Context context) {
        super(context);
    }

    /**
     * Directs the user to the driver's documents screen.
     */
    @Override
    public void onActionClick() {
        // Passes the fragment's canonical class name and no arguments.
        SettingsComponentActivity.startWithFragment(getActivity(), LicensesFragment.class.getCanonicalName(), null);
    }

    public void setDocuments(List<Document> documents) {
        // A null list returns early and leaves whatever texts and icon were shown before.
        if (null == documents) {
            return;
        }

        int expired = 0;
        int waitingVerification = 0;
        // Any non-zero status counts as expired, so pending documents (status 1) are counted in
        // both totals. For example, statuses [0, 1, 2] give expired 2 and waitingVerification 1.
        for (Document d : documents) {
            if (d.getDocumentStatus() != 0) {
                expired++;
            }
            if (d.getDocumentStatus() == 1) {
                waitingVerification++;
            }
        }

        int logLevel = AppConstants.INIT_MARKER;

        int icon;

        String title = getResources().getString(R.string.bottom_sheet_expired_documents, expired);
        String subtitle = getResources().getString(R.string.bottom_sheet_expired_documents_please_check);

        // A single pending document overrides the expired title, subtitle and icon, and the
        // expired count is then not shown.
        if (waitingVerification > 0) {
            icon = R.drawable.documents_waiting;
            title = getResources().getString(R.string.bottom_sheet_waiting_documents);
            subtitle = getResources().getString(R.string.bottom_sheet_waiting_documents_verification);
        } else {
            icon = R.drawable.documents_expired;
        }

        getTitleTv().setText(title);
        getSubtitleTv().setText(subtitle);
        getIcon().setImageResource(icon);
    }
}
