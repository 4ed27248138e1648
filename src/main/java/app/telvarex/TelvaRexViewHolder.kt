/*
 * Holds the inflated item binding so the adapter can reach each row's typed views.
 */
package app.telvarex

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TelvaRexItemBinding

public class TelvaRexViewHolder(
    public val binding: TelvaRexItemBinding,
) : RecyclerView.ViewHolder(binding.root)
