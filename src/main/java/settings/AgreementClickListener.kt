/*
 * Opens an agreement's URL when its list item is tapped. It first asks for a PDF viewer and, if no
 * activity accepts that type, retries with a plain ACTION_VIEW of the same URI; a second failure
 * of any kind is logged and dropped.
 */
package settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.ui.screens.ListAdapter
import timber.log.Timber
import com.cybedex.driver2.model.api.Agreement

/**
 * Launches the PDF file directly if possible.
 */
class AgreementClickListener(val fragment: TermsFragment) : ListAdapter.OnItemClickListener {

    override fun onItemClick(`object`: Any) {
        // A tapped item that is not an Agreement throws ClassCastException here.
        val agreement = `object` as Agreement

        val pdfLink = agreement.getAgreementUrl()
        // A null or empty URL launches nothing, but the tap is still logged below.
        if (!TextUtils.isEmpty(pdfLink)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(pdfLink), "application/pdf")
            try {
                fragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.d("launchPdfLink: error=$e")
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(pdfLink))
                    fragment.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    Timber.d("launchPdfLink: error=$e")
                }
            }
        }
        Timber.d("onItemClick: agreement=%s", `object`)
    }
}
