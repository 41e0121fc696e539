/*
 * Groups three TextView labels so they travel together as one value.
 */
package app.ui

import android.widget.TextView

class LabelViews(val firstLabel: TextView, val secondLabel: TextView, val thirdLabel: TextView)
