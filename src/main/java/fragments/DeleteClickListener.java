/*
 * A click listener shared by four screens. The int kind chosen at construction selects the action,
 * and target is cast to that screen's class only when the click arrives. The About case reads the
 * bundled licence JSON from raw resources, turns each library into one text line and shows them in
 * a plain list dialog. The other cases show a help sheet, send an email intent, or open the
 * delete-account dialog wired to DeleteAccountHandler.
 */
package fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cybedex.driver2.R;
import com.cybedex.driver2.ui.registration.RegistrationHelpActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.driver.HomeFragment;
import app.libraries.LibraryCatalog;
import app.signature.DeleteAccountDialog;
import app.signature.HelpBottomSheetDialog;
import model.Library;
import profile.DeleteAccountHandler;
import settings.EditAccountFragment;

/**
 * Click handler whose action depends on kind: 0 lists the open source licences (About), 1 opens
 * the help sheet (home), 2 writes to the support email (registration help), any other value asks
 * before deleting the account (edit profile). The target must be of the matching class.
 */
public final class DeleteClickListener implements View.OnClickListener {
    /**
     * Kept as Object and cast at click time. A target of the wrong class for kind throws
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;
    public final int kind;

    public DeleteClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                AboutFragment fragment = (AboutFragment) target;
                List<String> lines = new ArrayList<>();
                // Each library becomes one line: its name, then " — " and a licence name for every
                // licence, for example "Lib — MIT — Apache-2.0".
                for (Library library : new LibraryCatalog(readLicences(view)).getLibraries()) {
                    StringBuilder line = new StringBuilder(library.getName());
                    for (model.License license : library.getLicenses()) {
                        line.append(" \u2014 ").append(license.getName());
                    }
                    lines.add(line.toString());
                }
                // setItems gets no listener, so the list is only for reading; OK is the only
                // button.
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.open_source_licenses)
                        .setItems(lines.toArray(new String[0]), null)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
            }
            case 1: {
                HomeFragment fragment = (HomeFragment) target;
                new HelpBottomSheetDialog().show(fragment.requireActivity());
                break;
            }
            case 2: {
                RegistrationHelpActivity activity = (RegistrationHelpActivity) target;
                // binding can be null once the activity's views are gone, so the address is read
                // only while it exists.
                CharSequence email = activity.binding != null ? activity.binding.emailView.getText() : null;
                // ACTION_SENDTO with a mailto: URI asks for a mail app. The typed address is
                // trimmed, so spaces around it do not end up in the URI.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + String.valueOf(email).trim()));
                activity.startActivity(intent);
                break;
            }
            default: {
                EditAccountFragment fragment = (EditAccountFragment) target;
                DeleteAccountDialog dialog = new DeleteAccountDialog(fragment.requireContext());
                // The listener is set before show(), so the driver's answer always reaches
                // DeleteAccountHandler for this fragment.
                dialog.listener = new DeleteAccountHandler(fragment);
                dialog.show();
                break;
            }
        }
    }

    /** The licences of the libraries the app is built with (res/raw/aboutlibraries.json). */
    private static String readLicences(View view) {
        // try-with-resources closes the raw resource stream on both the normal and the failing
        // path; the bytes are decoded as UTF-8.
        try (InputStream in = view.getResources().openRawResource(R.raw.aboutlibraries)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // A read failure gives null instead of throwing, and onClick passes that null to
            // LibraryCatalog.
            return null;
        }
    }
}
