/*
 * Wires the footer's three texts to outside apps: two open fixed web pages through ACTION_VIEW,
 * and the mail text opens a chooser for an email to the address it shows, with a fixed subject.
 * Exceptions while setting the listeners are swallowed, but errors inside the click handlers, such
 * as no app handling the intent, are not caught here.
 */
package elvenix.offers.groups

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.FooterTermsBinding
import gg.elvenix.data.model.response.OfferGroup

class SupportLinksViewHolder(val binding: FooterTermsBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(model: OfferGroup,context: Context) {
        val urlTermsAndConditions = "https://blog.offerhub.example/terms-of-service/"
        val urlPrivacyPolicy = "https://blog.offerhub.example/privacy-policy/"
        try {
            binding.termsAndConditionsText.setOnClickListener { openTermsLink(urlTermsAndConditions,context, it) }
            binding.privacyPolicyText.setOnClickListener { openPrivacyLink(urlPrivacyPolicy,context, it) }
            // The recipient address is read from the support-mail text at click time, so that
            // text must hold the support address.
            binding.supportMailText.setOnClickListener { sendSupportEmail(context, this, it) }
        }catch (e:Exception){
        }
    }

    companion object {

        private fun openTermsLink(url: String, context: Context, view: View) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        private fun openPrivacyLink(url: String, context: Context, view: View) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        private fun sendSupportEmail(context: Context, holder: SupportLinksViewHolder, view: View) {
            val intent = Intent()
            // ACTION_SEND with type message/rfc822 narrows the chooser to apps that handle email
            // messages.
            intent.action = Intent.ACTION_SEND
            intent.type = "message/rfc822"
            // EXTRA_EMAIL takes an array of recipients; here it holds only the one read from the
            // view.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(holder.binding.supportMailText.text.toString()))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Support Mail")
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // The chooser asks the user to pick an app each time, even when a default is set.
            context.startActivity(Intent.createChooser(intent, "Send E-mail"))
        }

    }

}
