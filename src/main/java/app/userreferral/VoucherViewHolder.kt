/*
 * Keeps the voucher card's binding so the adapter can reach its views directly.
 */
package app.userreferral

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PickupCardBaseBinding

class VoucherViewHolder(val binding: PickupCardBaseBinding) : RecyclerView.ViewHolder(binding.root)
