/*
 * Shows the fixed onboarding pages in a RecyclerView. onCreateViewHolder inflates and binds each
 * page layout by hand, and onBindViewHolder fills it from OnboardingPage.pages at the item's
 * position, so positions run from zero to the pages size minus one.
 */
package app.ui

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class OnboardingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder returns only ItemViewHolder or throws.
		val itemHolder = holder as ItemViewHolder
		val page = OnboardingPage.pages[position]

		val styledTitle = SpannableStringBuilder(itemHolder.binding.primaryText.context.getString(page.titleRes))
		// The title passes 0.4f to superscriptRegisteredMarks, while the message below uses the
		// default argument.
		TextUtils2.superscriptRegisteredMarks(styledTitle, 0.4f)
		itemHolder.binding.primaryText.text = styledTitle
		itemHolder.binding.image.setBackgroundResource(page.backgroundRes)
		val styledMessage = SpannableStringBuilder(itemHolder.binding.secondaryText.context.getString(page.messageRes))
		TextUtils2.superscriptRegisteredMarks(styledMessage)
		itemHolder.binding.secondaryText.text = styledMessage
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(2131623965, parent, false)
		if (view == null) {
			throw NullPointerException("rootView")
		}
		val rootBinding = RootViewHolder(view as RootLayout)
		val root: View = rootBinding.root
		// missingId always holds the ID of the next required view to be looked up, so the
		// exception names the first one missing; for example, a found image with an absent title
		// reports the title's ID.
		var missingId = 2131427444
		val image = ViewBindings.findChildViewById<ImageView>(root, 2131427444)
		if (image != null) {
			missingId = 2131427449
			val title = ViewBindings.findChildViewById<TextView>(root, 2131427449)
			if (title != null) {
				missingId = 2131427450
				val message = ViewBindings.findChildViewById<TextView>(root, 2131427450)
				if (message != null) {
					// This view is optional in the layout
					val include = ViewBindings.findChildViewById<IncludeBinding>(root, 2131427671)
					val binding = ItemViewHolder3(root, image, title, message, include)
					return ItemViewHolder(binding)
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
	}

	override fun getItemCount(): Int = OnboardingPage.pages.size
}
