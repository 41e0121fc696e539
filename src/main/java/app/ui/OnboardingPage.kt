/*
 * The private constructor limits pages to this array of three, each holding title, message and
 * background resource IDs.
 */
package app.ui

class OnboardingPage private constructor(val titleRes: Int,
										 val messageRes: Int,
										 val backgroundRes: Int) {
	companion object {
		val pages = arrayOf(
			OnboardingPage(2132017491, 2132017207, 2131230914),
			OnboardingPage(2132017261, 2132017206, 2131230913),
			OnboardingPage(2132017694, 2132017208, 2131230915))
	}
}
