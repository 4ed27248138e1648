package common

import app.databinding.PhoneLoginBaseBinding

/**
 * A delayed step of the phone prompt's entry; kind 1 plays the logo animation once the input row
 * has scaled in.
 */
class DemographicsConstants(private val kind: Int, private val binding: PhoneLoginBaseBinding) : Runnable {
    override fun run() {
        when (kind) {
            else -> binding.logoAnimation.playAnimation()
        }
    }
}
