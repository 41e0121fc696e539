/*
 * Holds one onboarding page binding; its root becomes the holder's item view.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(val binding: ItemViewHolder3) : RecyclerView.ViewHolder(binding.root)
