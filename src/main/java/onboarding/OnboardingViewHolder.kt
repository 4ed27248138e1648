/*
 * Keeps the inflated page binding so that onBindViewHolder can fill its views.
 */
package onboarding

import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.databinding.OnboardingViewBinding

class OnboardingViewHolder(val binding: OnboardingViewBinding) : RecyclerView.ViewHolder(binding.root)
